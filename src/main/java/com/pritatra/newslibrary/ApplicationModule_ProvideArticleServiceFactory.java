/*
 * Supplies ArticleService by forwarding each get() to the held ApplicationModule; create() builds
 * the factory from that module.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.service.ArticleService;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideArticleServiceFactory implements Factory<ArticleService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideArticleServiceFactory(ApplicationModule module) {
    // This assert has effect only with Java assertions on; otherwise a null module surfaces on the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleService get() {
    ArticleService provided = module.provideArticleService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArticleService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideArticleServiceFactory(module);
  }
}
