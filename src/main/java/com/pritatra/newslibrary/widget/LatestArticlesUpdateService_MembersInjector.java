/*
 * Dagger members injector for the service. It first runs the injector for the IntentService
 * supertype, then sets the service's three @Inject fields from their providers. Each injectMembers
 * call asks every provider for a value, so whether instances are shared depends on each provider's
 * scope.
 */
package com.pritatra.newslibrary.widget;

import android.app.IntentService;

import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LatestArticlesUpdateService_MembersInjector
    implements MembersInjector<LatestArticlesUpdateService> {
  /**
   * Injects any members declared on the supertype. It runs first, so the subclass fields are set
   * last.
   */
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<TopSourceRepository> topSourceRepositoryProvider;
  private final Provider<ArticleRepository> articleRepositoryProvider;

  public LatestArticlesUpdateService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<TopSourceRepository> topSourceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored
    // without a check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert topSourceRepositoryProvider != null;
    this.topSourceRepositoryProvider = topSourceRepositoryProvider;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public void injectMembers(LatestArticlesUpdateService instance) {
    // Rejects null explicitly, before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.okHttpClient = okHttpClientProvider.get();
    instance.topSourceRepository = topSourceRepositoryProvider.get();
    instance.articleRepository = articleRepositoryProvider.get();
  }

  /**
   * Static factory that stands in for the constructor and takes the same arguments in the same
   * order.
   */
  public static MembersInjector<LatestArticlesUpdateService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<TopSourceRepository> topSourceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new LatestArticlesUpdateService_MembersInjector(
        supertypeInjector, okHttpClientProvider, topSourceRepositoryProvider, articleRepositoryProvider);
  }
}
