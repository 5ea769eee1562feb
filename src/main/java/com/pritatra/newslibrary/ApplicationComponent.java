/*
 * Declares the app-wide Dagger graph, built from ApplicationModule, that fills @Inject fields in
 * the application and in the services, activities, fragments, adapters and widget classes listed
 * here. Each inject method takes one concrete type, so a class gets its fields filled only if its
 * exact type has a method here and it calls that method on the component that CoreApplication
 * builds and exposes through getApplicationComponent.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.service.JanitorService;
import com.pritatra.newslibrary.ui.common.CardViewArticleAdapter;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivity;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivityAdapter;
import com.pritatra.newslibrary.ui.edit_source_endpoint.EditSourceEndpointActivity;
import com.pritatra.newslibrary.ui.edit_source_endpoint.EditSourceEndpointActivityAdapter;
import com.pritatra.newslibrary.ui.source.FavoriteActivity;
import com.pritatra.newslibrary.ui.source.LatestNewsFragment;
import com.pritatra.newslibrary.ui.source.SettingsActivity;
import com.pritatra.newslibrary.ui.source.SourceActivity;
import com.pritatra.newslibrary.ui.source.SourceFragment;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedActivity;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedFragment;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerFragment;
import com.pritatra.newslibrary.ui.view_online_article.ArticleWebViewActivity;
import com.pritatra.newslibrary.widget.LatestArticlesUpdateService;
import com.pritatra.newslibrary.widget.LatestArticlesWidgetRemoteViewsFactory;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                ApplicationModule.class
        }
)
public interface ApplicationComponent {
    // Called by CoreApplication.onCreate right after the component is built, to fill the
    // application's repository fields.
    void inject(CoreApplication application);
    void inject(JanitorService janitorService);
    void inject(CardViewArticleAdapter cardViewArticleAdapter);
    void inject(EditSourceActivity editSourceActivity);
    void inject(EditSourceActivityAdapter editSourceActivityAdapter);
    void inject(EditSourceEndpointActivity editSourceEndpointActivity);
    void inject(EditSourceEndpointActivityAdapter editSourceEndpointActivityAdapter);
    void inject(FavoriteActivity favoriteActivity);
    void inject(LatestNewsFragment latestNewsFragment);
    // Takes the nested fragment type, so only members visible on SettingsFragment and its
    // supertypes are injected, even if a subclass instance is passed.
    void inject(SettingsActivity.SettingsFragment settingsFragment);
    void inject(SourceActivity sourceActivity);
    void inject(SourceFragment sourceFragment);
    void inject(HubFeedActivity hubFeedActivity);
    void inject(HubFeedFragment hubFeedFragment);
    void inject(ArticleViewerActivity articleViewerActivity);
    void inject(ArticleViewerFragment articleViewerFragment);
    void inject(ArticleWebViewActivity articleWebViewActivity);
    void inject(LatestArticlesUpdateService latestArticlesUpdateService);
    void inject(LatestArticlesWidgetRemoteViewsFactory latestArticlesWidgetRemoteViewsFactory);
}
