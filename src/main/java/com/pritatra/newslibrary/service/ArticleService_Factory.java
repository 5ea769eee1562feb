/*
 * Supplies ArticleService objects to Dagger: it keeps the two providers and, on each get call,
 * asks them for a repository and an HTTP client to pass to the constructor.
 */
package com.pritatra.newslibrary.service;

import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleService_Factory implements Factory<ArticleService> {
  private final Provider<ArticleRepository> articleRepositoryProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ArticleService_Factory(Provider<ArticleRepository> articleRepositoryProvider, Provider<OkHttpClient> okHttpClientProvider) {  
    // These null checks run only when assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ArticleService get() {  
    // Every call builds a new ArticleService, while whether the repository and client are shared
    // depends on the providers' own scoping.
    return new ArticleService(articleRepositoryProvider.get(), okHttpClientProvider.get());
  }

  public static Factory<ArticleService> create(Provider<ArticleRepository> articleRepositoryProvider, Provider<OkHttpClient> okHttpClientProvider) {  
    return new ArticleService_Factory(articleRepositoryProvider, okHttpClientProvider);
  }
}
