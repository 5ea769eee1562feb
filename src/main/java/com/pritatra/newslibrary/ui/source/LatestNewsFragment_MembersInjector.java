package com.pritatra.newslibrary.ui.source;

import android.support.v4.app.Fragment;

import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
import com.pritatra.newslibrary.service.ArticleService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LatestNewsFragment_MembersInjector implements MembersInjector<LatestNewsFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<TopSourceRepository> topSourceRepositoryProvider;
  private final Provider<ArticleService> articleServiceProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public LatestNewsFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<TopSourceRepository> topSourceRepositoryProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert topSourceRepositoryProvider != null;
    this.topSourceRepositoryProvider = topSourceRepositoryProvider;
    assert articleServiceProvider != null;
    this.articleServiceProvider = articleServiceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(LatestNewsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.topSourceRepository = topSourceRepositoryProvider.get();
    instance.articleService = articleServiceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static MembersInjector<LatestNewsFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<TopSourceRepository> topSourceRepositoryProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LatestNewsFragment_MembersInjector(supertypeInjector, topSourceRepositoryProvider, articleServiceProvider, analyticsManagerProvider);
  }
}
