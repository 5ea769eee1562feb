/*
 * Fills the three injected fields of an ArticleViewerActivity from providers that are held since
 * construction. injectMembers first runs the AppCompactBaseActivity supertype injector. It then
 * writes one value from each provider into the activity's package-visible fields. create is a
 * static factory that only forwards to the constructor.
 */
package com.pritatra.newslibrary.ui.view_offline_article;

import com.pritatra.newslibrary.manager.AdManager;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleViewerActivity_MembersInjector implements MembersInjector<ArticleViewerActivity> {
  private final MembersInjector<AppCompactBaseActivity> supertypeInjector;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<AdManager> adManagerProvider;
  private final Provider<ArticleRepository> articleRepositoryProvider;

  public ArticleViewerActivity_MembersInjector(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    // These are assert statements, so they check for null only when assertions are enabled.
    // Otherwise a null provider surfaces later as a failure in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public void injectMembers(ArticleViewerActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's members are injected first, then the fields declared on
    // ArticleViewerActivity.
    supertypeInjector.injectMembers(instance);
    // One get() per field on every injection. Whether instances are shared across injections
    // depends on the provider's binding.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.adManager = adManagerProvider.get();
    instance.articleRepository = articleRepositoryProvider.get();
  }

  public static MembersInjector<ArticleViewerActivity> create(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new ArticleViewerActivity_MembersInjector(supertypeInjector, analyticsManagerProvider, adManagerProvider, articleRepositoryProvider);
  }
}
