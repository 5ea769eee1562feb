/*
 * Supplies UserPreferencesManager by calling the held ApplicationModule on each get() and
 * returning the result; create() builds the factory from a module.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.manager.UserPreferencesManager;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideUserPreferencesManagerFactory implements Factory<UserPreferencesManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserPreferencesManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserPreferencesManager get() {
    // Nothing is cached here, so each get() returns whatever provideUserPreferencesManager gives
    // at that moment, and null is rejected below.
    UserPreferencesManager provided = module.provideUserPreferencesManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserPreferencesManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideUserPreferencesManagerFactory(module);
  }
}
