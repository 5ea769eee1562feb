/*
 * Dagger members injector that fills the views factory's two @Inject repository fields from their
 * providers. Unlike the service injector it has no supertype injector, so only these two fields
 * are set.
 */
package com.pritatra.newslibrary.widget;

import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LatestArticlesWidgetRemoteViewsFactory_MembersInjector
    implements MembersInjector<LatestArticlesWidgetRemoteViewsFactory> {
  private final Provider<ArticleRepository> articleRepositoryProvider;
  private final Provider<TopSourceRepository> topSourceRepositoryProvider;

  public LatestArticlesWidgetRemoteViewsFactory_MembersInjector(
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<TopSourceRepository> topSourceRepositoryProvider) {
    // The null checks on the providers run only when assertions are enabled.
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
    assert topSourceRepositoryProvider != null;
    this.topSourceRepositoryProvider = topSourceRepositoryProvider;
  }

  @Override
  public void injectMembers(LatestArticlesWidgetRemoteViewsFactory instance) {
    // A null instance is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again. Field order does not matter, since neither value
    // depends on the other.
    instance.articleRepository = articleRepositoryProvider.get();
    instance.topSourceRepository = topSourceRepositoryProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, with the same argument order.
   */
  public static MembersInjector<LatestArticlesWidgetRemoteViewsFactory> create(
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<TopSourceRepository> topSourceRepositoryProvider) {
    return new LatestArticlesWidgetRemoteViewsFactory_MembersInjector(
        articleRepositoryProvider, topSourceRepositoryProvider);
  }
}
