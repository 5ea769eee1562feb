/*
 * Supplies AnalyticsManager by calling the held ApplicationModule's provider method on every
 * get(), so whether callers share one instance depends on that method and not on this factory.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.manager.AnalyticsManager;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAnalyticsManagerFactory(ApplicationModule module) {
    // This is checked only with Java assertions enabled; otherwise a null module fails later, at
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {
    AnalyticsManager provided = module.provideAnalyticsManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAnalyticsManagerFactory(module);
  }
}
