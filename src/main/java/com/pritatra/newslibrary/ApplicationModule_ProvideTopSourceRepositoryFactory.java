/*
 * Supplies TopSourceRepository by passing every get() to the held ApplicationModule, which remains
 * the one place instances come from; create() builds the factory from a module.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.model.repository.TopSourceRepository;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideTopSourceRepositoryFactory implements Factory<TopSourceRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTopSourceRepositoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TopSourceRepository get() {
    TopSourceRepository provided = module.provideTopSourceRepository();
    // A null from the module is rejected with a NullPointerException, so fields of this type are
    // never injected as null through this factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TopSourceRepository> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTopSourceRepositoryFactory(module);
  }
}
