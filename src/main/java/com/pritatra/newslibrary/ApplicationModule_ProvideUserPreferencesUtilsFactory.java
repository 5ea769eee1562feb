package com.pritatra.newslibrary;

import com.pritatra.newslibrary.manager.UserPreferencesManager;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideUserPreferencesUtilsFactory implements Factory<UserPreferencesManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserPreferencesUtilsFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserPreferencesManager get() {
    UserPreferencesManager provided = module.provideUserPreferencesUtils();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserPreferencesManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideUserPreferencesUtilsFactory(module);
  }
}
