/*
 * Fills the four injected fields of an ArticleWebViewActivity from providers that are held since
 * construction. injectMembers first runs the AppCompactBaseActivity supertype injector. It then
 * writes one value from each provider into the activity's package-visible fields, in declaration
 * order. create is a static factory that only forwards to the constructor, taking its arguments in
 * the same order.
 */
package com.pritatra.newslibrary.ui.view_online_article;

import com.pritatra.newslibrary.manager.AdManager;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleWebViewActivity_MembersInjector implements MembersInjector<ArticleWebViewActivity> {
  private final MembersInjector<AppCompactBaseActivity> supertypeInjector;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<AdManager> adManagerProvider;
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;
  private final Provider<ArticleRepository> articleRepositoryProvider;

  public ArticleWebViewActivity_MembersInjector(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    // Each check is an assert statement, so it runs only when assertions are enabled. Otherwise a
    // null provider is stored and fails at get() in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public void injectMembers(ArticleWebViewActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's members are injected first, so this class's fields are set after
    // anything that injector sets.
    supertypeInjector.injectMembers(instance);
    // One get() per field on every injection. Whether the same object comes back each time depends
    // on how the provider is bound.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.adManager = adManagerProvider.get();
    instance.favoriteRepository = favoriteRepositoryProvider.get();
    instance.articleRepository = articleRepositoryProvider.get();
  }

  public static MembersInjector<ArticleWebViewActivity> create(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new ArticleWebViewActivity_MembersInjector(supertypeInjector, analyticsManagerProvider, adManagerProvider, favoriteRepositoryProvider, articleRepositoryProvider);
  }
}
