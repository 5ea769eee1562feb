/*
 * Fills the three injected fields of a HubFeedFragment from providers that are held since
 * construction. injectMembers first runs the Fragment supertype injector. It then takes one value
 * from each provider and writes it straight into the fragment's package-visible fields, so the
 * fragment needs no setters. create is a static factory that only forwards to the constructor.
 */
package com.pritatra.newslibrary.ui.view_hub_feed;

import android.support.v4.app.Fragment;

import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.service.ArticleService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HubFeedFragment_MembersInjector implements MembersInjector<HubFeedFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<ArticleRepository> articleRepositoryProvider;
  private final Provider<ArticleService> articleServiceProvider;

  public HubFeedFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ArticleService> articleServiceProvider) {
    // These null checks are assert statements, so they run only when assertions are enabled.
    // Otherwise a null provider is stored and fails later, at get() inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
    assert articleServiceProvider != null;
    this.articleServiceProvider = articleServiceProvider;
  }

  @Override
  public void injectMembers(HubFeedFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Members declared on the Fragment supertype are injected first, and the fragment's own fields
    // are set after them.
    supertypeInjector.injectMembers(instance);
    // get() is called once per field on every injection. Whether the same instance comes back each
    // time depends on how the provider is bound, not on this class.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.articleRepository = articleRepositoryProvider.get();
    instance.articleService = articleServiceProvider.get();
  }

  public static MembersInjector<HubFeedFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ArticleService> articleServiceProvider) {
    return new HubFeedFragment_MembersInjector(supertypeInjector, analyticsManagerProvider, articleRepositoryProvider, articleServiceProvider);
  }
}
