/*
 * Fills the two injected fields of an ArticleViewerFragment from providers that are held since
 * construction. injectMembers runs the Fragment supertype injector first, then writes one value
 * from each provider into the fragment's package-visible fields. create is a static factory that
 * only forwards to the constructor.
 */
package com.pritatra.newslibrary.ui.view_offline_article;

import android.support.v4.app.Fragment;

import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleViewerFragment_MembersInjector implements MembersInjector<ArticleViewerFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<SourceRepository> sourceRepositoryProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ArticleViewerFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These null checks run only when assertions are enabled, since they are assert statements.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(ArticleViewerFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Members declared on Fragment come first, then this fragment's own fields.
    supertypeInjector.injectMembers(instance);
    instance.sourceRepository = sourceRepositoryProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static MembersInjector<ArticleViewerFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ArticleViewerFragment_MembersInjector(supertypeInjector, sourceRepositoryProvider, analyticsManagerProvider);
  }
}
