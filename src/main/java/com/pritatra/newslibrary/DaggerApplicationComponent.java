/*
 * Builds and holds the object graph for the app from a single ApplicationModule. The Builder takes
 * the module, and build() rejects a missing one before the private constructor calls initialize.
 * initialize wraps each module factory in a ScopedProvider, so each dependency is created at most
 * once per component and then shared. It then creates one members injector per target type, each
 * capturing the providers it needs. Each inject method hands its target to the matching injector,
 * which fills the target's fields from those shared providers.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.manager.AdManager;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
import com.pritatra.newslibrary.service.ArticleService;
import com.pritatra.newslibrary.service.JanitorService;
import com.pritatra.newslibrary.service.JanitorService_MembersInjector;
import com.pritatra.newslibrary.ui.common.CardViewArticleAdapter;
import com.pritatra.newslibrary.ui.common.CardViewArticleAdapter_MembersInjector;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivity;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivityAdapter;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivityAdapter_MembersInjector;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivity_MembersInjector;
import com.pritatra.newslibrary.ui.edit_source_endpoint.EditSourceEndpointActivity;
import com.pritatra.newslibrary.ui.edit_source_endpoint.EditSourceEndpointActivityAdapter;
import com.pritatra.newslibrary.ui.edit_source_endpoint.EditSourceEndpointActivityAdapter_MembersInjector;
import com.pritatra.newslibrary.ui.edit_source_endpoint.EditSourceEndpointActivity_MembersInjector;
import com.pritatra.newslibrary.ui.source.FavoriteActivity;
import com.pritatra.newslibrary.ui.source.FavoriteActivity_MembersInjector;
import com.pritatra.newslibrary.ui.source.LatestNewsFragment;
import com.pritatra.newslibrary.ui.source.LatestNewsFragment_MembersInjector;
import com.pritatra.newslibrary.ui.source.SettingsActivity;
import com.pritatra.newslibrary.ui.source.SettingsActivity$SettingsFragment_MembersInjector;
import com.pritatra.newslibrary.ui.source.SourceActivity;
import com.pritatra.newslibrary.ui.source.SourceActivity_MembersInjector;
import com.pritatra.newslibrary.ui.source.SourceFragment;
import com.pritatra.newslibrary.ui.source.SourceFragment_MembersInjector;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedActivity;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedActivity_MembersInjector;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedFragment;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedFragment_MembersInjector;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity_MembersInjector;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerFragment;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerFragment_MembersInjector;
import com.pritatra.newslibrary.ui.view_online_article.ArticleWebViewActivity;
import com.pritatra.newslibrary.ui.view_online_article.ArticleWebViewActivity_MembersInjector;
import com.pritatra.newslibrary.widget.LatestArticlesUpdateService;
import com.pritatra.newslibrary.widget.LatestArticlesUpdateService_MembersInjector;
import com.pritatra.newslibrary.widget.LatestArticlesWidgetRemoteViewsFactory;
import com.pritatra.newslibrary.widget.LatestArticlesWidgetRemoteViewsFactory_MembersInjector;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Every dependency lives as long as this component instance, because the scoped providers and the
 * injectors are stored in fields and are never replaced after initialize.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each Provider field wraps a module factory in a ScopedProvider, so the module method runs at
   * most once for this component and later get calls return the cached object. SourceRepository,
   * for example, is shared by the application, both edit screens, the article viewer fragment, the
   * source fragment, the card adapter and JanitorService.
   */
  private Provider<SourceRepository> provideSourceRepositoryProvider;

  private Provider<ArticleRepository> provideArticleRepositoryProvider;

  /**
   * Each MembersInjector field is built once in initialize and reused for every inject call on its
   * type, holding the provider references it needs.
   */
  private MembersInjector<CoreApplication> coreApplicationMembersInjector;

  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

  private Provider<UserPreferencesManager> provideUserPreferencesManagerProvider;

  private MembersInjector<SourceActivity> sourceActivityMembersInjector;

  private MembersInjector<HubFeedActivity> hubFeedActivityMembersInjector;

  private MembersInjector<EditSourceActivity> editSourceActivityMembersInjector;

  private MembersInjector<EditSourceEndpointActivity> editSourceEndpointActivityMembersInjector;

  private Provider<AdManager> provideAdManagerProvider;

  private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;

  private MembersInjector<ArticleWebViewActivity> articleWebViewActivityMembersInjector;

  private MembersInjector<FavoriteActivity> favoriteActivityMembersInjector;

  private MembersInjector<ArticleViewerFragment> articleViewerFragmentMembersInjector;

  private MembersInjector<ArticleViewerActivity> articleViewerActivityMembersInjector;

  private MembersInjector<SourceFragment> sourceFragmentMembersInjector;

  private Provider<ArticleService> provideArticleServiceProvider;

  private MembersInjector<HubFeedFragment> hubFeedFragmentMembersInjector;

  private Provider<TopSourceRepository> provideTopSourceRepositoryProvider;

  private MembersInjector<LatestNewsFragment> latestNewsFragmentMembersInjector;

  private MembersInjector<SettingsActivity.SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<EditSourceActivityAdapter> editSourceActivityAdapterMembersInjector;

  private MembersInjector<EditSourceEndpointActivityAdapter> editSourceEndpointActivityAdapterMembersInjector;

  private MembersInjector<CardViewArticleAdapter> cardViewArticleAdapterMembersInjector;

  private MembersInjector<JanitorService> janitorServiceMembersInjector;

  /**
   * Only the LatestArticlesUpdateService injector receives this provider, so no other injected
   * type triggers creation of the HTTP client.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private MembersInjector<LatestArticlesUpdateService> latestArticlesUpdateServiceMembersInjector;

  private MembersInjector<LatestArticlesWidgetRemoteViewsFactory> latestArticlesWidgetRemoteViewsFactoryMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that the module is
   * set.
   */
  private DaggerApplicationComponent(Builder builder) {  
    // This check runs only when JVM assertions are enabled; without them, a null builder would
    // fail in initialize instead.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call, so separate builders never share a module or any state.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each provider field must be assigned before any injector that takes it as
   * an argument, because create receives the field's current value and would otherwise capture
   * null. The TopSourceRepository provider must precede the latest news, update service and widget
   * injectors, and the OkHttpClient provider must precede the update service injector.
   */
  private void initialize(final Builder builder) {  
    // Nothing is constructed yet; the ScopedProvider calls the factory on its first get, which
    // usually happens inside an inject call, and it caches that result.
    this.provideSourceRepositoryProvider = ScopedProvider.create(ApplicationModule_ProvideSourceRepositoryFactory.create(builder.applicationModule));
    this.provideArticleRepositoryProvider = ScopedProvider.create(ApplicationModule_ProvideArticleRepositoryFactory.create(builder.applicationModule));
    // Every injector except the widget one gets the library's no-op injector as its first
    // argument, followed by the providers for its fields.
    this.coreApplicationMembersInjector = CoreApplication_MembersInjector.create(MembersInjectors.noOp(), provideSourceRepositoryProvider, provideArticleRepositoryProvider);
    this.provideAnalyticsManagerProvider = ScopedProvider.create(ApplicationModule_ProvideAnalyticsManagerFactory.create(builder.applicationModule));
    this.provideUserPreferencesManagerProvider = ScopedProvider.create(ApplicationModule_ProvideUserPreferencesManagerFactory.create(builder.applicationModule));
    this.sourceActivityMembersInjector = SourceActivity_MembersInjector.create(MembersInjectors.noOp(), provideAnalyticsManagerProvider, provideUserPreferencesManagerProvider);
    this.hubFeedActivityMembersInjector = HubFeedActivity_MembersInjector.create(MembersInjectors.noOp(), provideUserPreferencesManagerProvider, provideAnalyticsManagerProvider);
    this.editSourceActivityMembersInjector = EditSourceActivity_MembersInjector.create(MembersInjectors.noOp(), provideAnalyticsManagerProvider, provideSourceRepositoryProvider);
    this.editSourceEndpointActivityMembersInjector = EditSourceEndpointActivity_MembersInjector.create(MembersInjectors.noOp(), provideAnalyticsManagerProvider, provideSourceRepositoryProvider);
    this.provideAdManagerProvider = ScopedProvider.create(ApplicationModule_ProvideAdManagerFactory.create(builder.applicationModule));
    this.provideFavoriteRepositoryProvider = ScopedProvider.create(ApplicationModule_ProvideFavoriteRepositoryFactory.create(builder.applicationModule));
    // Uses four shared providers, so the AdManager and FavoriteRepository instances this activity
    // sees are the same ones that later fragments and activities receive.
    this.articleWebViewActivityMembersInjector = ArticleWebViewActivity_MembersInjector.create(MembersInjectors.noOp(), provideAnalyticsManagerProvider, provideAdManagerProvider, provideFavoriteRepositoryProvider, provideArticleRepositoryProvider);
    this.favoriteActivityMembersInjector = FavoriteActivity_MembersInjector.create(MembersInjectors.noOp(), provideFavoriteRepositoryProvider, provideAnalyticsManagerProvider);
    this.articleViewerFragmentMembersInjector = ArticleViewerFragment_MembersInjector.create(MembersInjectors.noOp(), provideSourceRepositoryProvider, provideAnalyticsManagerProvider);
    this.articleViewerActivityMembersInjector = ArticleViewerActivity_MembersInjector.create(MembersInjectors.noOp(), provideAnalyticsManagerProvider, provideAdManagerProvider, provideArticleRepositoryProvider);
    this.sourceFragmentMembersInjector = SourceFragment_MembersInjector.create(MembersInjectors.noOp(), provideAnalyticsManagerProvider, provideUserPreferencesManagerProvider, provideAdManagerProvider, provideSourceRepositoryProvider);
    // Must come before the hub feed and latest news injectors, which both capture this provider
    // for their ArticleService field.
    this.provideArticleServiceProvider = ScopedProvider.create(ApplicationModule_ProvideArticleServiceFactory.create(builder.applicationModule));
    this.hubFeedFragmentMembersInjector = HubFeedFragment_MembersInjector.create(MembersInjectors.noOp(), provideAnalyticsManagerProvider, provideArticleRepositoryProvider, provideArticleServiceProvider);
    this.provideTopSourceRepositoryProvider = ScopedProvider.create(ApplicationModule_ProvideTopSourceRepositoryFactory.create(builder.applicationModule));
    this.latestNewsFragmentMembersInjector = LatestNewsFragment_MembersInjector.create(MembersInjectors.noOp(), provideTopSourceRepositoryProvider, provideArticleServiceProvider, provideAnalyticsManagerProvider);
    // The settings fragment is injected with the FavoriteRepository provider alone.
    this.settingsFragmentMembersInjector = SettingsActivity$SettingsFragment_MembersInjector.create(MembersInjectors.noOp(), provideFavoriteRepositoryProvider);
    this.editSourceActivityAdapterMembersInjector = EditSourceActivityAdapter_MembersInjector.create(MembersInjectors.noOp(), provideAnalyticsManagerProvider);
    this.editSourceEndpointActivityAdapterMembersInjector = EditSourceEndpointActivityAdapter_MembersInjector.create(MembersInjectors.noOp(), provideAnalyticsManagerProvider);
    this.cardViewArticleAdapterMembersInjector = CardViewArticleAdapter_MembersInjector.create(MembersInjectors.noOp(), provideSourceRepositoryProvider, provideUserPreferencesManagerProvider);
    this.janitorServiceMembersInjector = JanitorService_MembersInjector.create(MembersInjectors.noOp(), provideSourceRepositoryProvider, provideArticleRepositoryProvider, provideUserPreferencesManagerProvider);
    this.provideOkHttpClientProvider = ScopedProvider.create(ApplicationModule_ProvideOkHttpClientFactory.create(builder.applicationModule));
    this.latestArticlesUpdateServiceMembersInjector = LatestArticlesUpdateService_MembersInjector.create(MembersInjectors.noOp(), provideOkHttpClientProvider, provideTopSourceRepositoryProvider, provideArticleRepositoryProvider);
    // Unlike the others, this create takes no no-op injector, only the article and top source
    // repository providers.
    this.latestArticlesWidgetRemoteViewsFactoryMembersInjector = LatestArticlesWidgetRemoteViewsFactory_MembersInjector.create(provideArticleRepositoryProvider, provideTopSourceRepositoryProvider);
  }

  /**
   * Each inject method forwards to one stored injector, which calls get on its providers to set
   * the target's fields. If inject(SourceActivity) runs first, it creates AnalyticsManager and
   * UserPreferencesManager; a later inject(HubFeedActivity) receives those same two objects.
   */
  @Override
  public void inject(CoreApplication application) {
    coreApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(SourceActivity activity) {
    sourceActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HubFeedActivity activity) {
    hubFeedActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditSourceActivity activity) {
    editSourceActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditSourceEndpointActivity activity) {
    editSourceEndpointActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ArticleWebViewActivity activity) {
    articleWebViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FavoriteActivity activity) {
    favoriteActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ArticleViewerFragment fragment) {
    articleViewerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ArticleViewerActivity activity) {
    articleViewerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SourceFragment fragment) {
    // A SourceFragment pulls four dependencies, so injecting one may create the AdManager and
    // SourceRepository if no earlier target needed them.
    sourceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HubFeedFragment fragment) {
    // Receives the ArticleService instance that LatestNewsFragment also gets, because both
    // injectors hold the same scoped provider.
    hubFeedFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LatestNewsFragment fragment) {
    latestNewsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsActivity.SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EditSourceActivityAdapter adapter) {
    editSourceActivityAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(EditSourceEndpointActivityAdapter adapter) {
    editSourceEndpointActivityAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(CardViewArticleAdapter adapter) {
    cardViewArticleAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(JanitorService service) {
    // JanitorService shares the source, article and preferences objects with the UI targets, so
    // changes it makes through them act on the same instances the screens use.
    janitorServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(LatestArticlesUpdateService latestArticlesUpdateService) {
    // The first call here is what builds the OkHttpClient, since no other injector holds its
    // provider.
    latestArticlesUpdateServiceMembersInjector.injectMembers(latestArticlesUpdateService);
  }

  @Override
  public void inject(LatestArticlesWidgetRemoteViewsFactory remoteViewsFactory) {
    // The widget factory shares the ArticleRepository and TopSourceRepository instances with the
    // update service and the fragments.
    latestArticlesWidgetRemoteViewsFactoryMembersInjector.injectMembers(remoteViewsFactory);
  }

  /**
   * Gathers the single required module; each build() call produces a new component with its own
   * providers, so instances are not shared between two built components.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called; if it is called more than once, the last
     * value wins.
     */
    private ApplicationModule applicationModule;
  
    private Builder() {  
    }
  
    /**
     * Returns the interface type, so callers reach dependencies only through the inject methods.
     */
    public ApplicationComponent build() {  
      // Throws IllegalStateException when the setter was never called, so initialize never runs
      // with a null module.
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  
    public Builder applicationModule(ApplicationModule applicationModule) {  
      // A null module is rejected right away with a NullPointerException naming the parameter,
      // rather than at build time.
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      // Returns this for chaining, as in builder().applicationModule(module).build().
      return this;
    }
  }
}
