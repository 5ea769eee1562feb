/*
 * Supplies AdManager by asking the held ApplicationModule on each get(); create() wraps a module
 * in a new factory.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.manager.AdManager;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideAdManagerFactory implements Factory<AdManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAdManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AdManager get() {
    AdManager provided = module.provideAdManager();
    // A null from the module is turned into an exception here, so callers never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AdManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAdManagerFactory(module);
  }
}
