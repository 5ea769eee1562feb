/*
 * Supplies ArticleRepository by passing each get() to the held ApplicationModule and returning its
 * result unchanged; create() is the static way to build this factory from a module.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.model.repository.ArticleRepository;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideArticleRepositoryFactory implements Factory<ArticleRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideArticleRepositoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleRepository get() {
    ArticleRepository provided = module.provideArticleRepository();
    // A null result is rejected with a NullPointerException, because the provider method is not
    // marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArticleRepository> create(ApplicationModule module) {
    return new ApplicationModule_ProvideArticleRepositoryFactory(module);
  }
}
