/*
 * Supplies FavoriteRepository by forwarding each get() to the held ApplicationModule and passing
 * its result through; create() builds the factory from a module.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.model.repository.FavoriteRepository;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideFavoriteRepositoryFactory implements Factory<FavoriteRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFavoriteRepositoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FavoriteRepository get() {
    FavoriteRepository provided = module.provideFavoriteRepository();
    // Guards the non-null contract: if the module returns null, get() throws instead of handing
    // null on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FavoriteRepository> create(ApplicationModule module) {
    return new ApplicationModule_ProvideFavoriteRepositoryFactory(module);
  }
}
