/*
 * Supplies SourceRepository by forwarding each get() to the held ApplicationModule and returning
 * its non-null result; create() builds the factory from that module.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.model.repository.SourceRepository;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideSourceRepositoryFactory implements Factory<SourceRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSourceRepositoryFactory(ApplicationModule module) {
    // This is only checked with Java assertions enabled; otherwise a null module makes get() throw
    // a NullPointerException instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public SourceRepository get() {
    SourceRepository provided = module.provideSourceRepository();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SourceRepository> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSourceRepositoryFactory(module);
  }
}
