package com.pritatra.newslibrary.ui.source;

import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourceActivity_MembersInjector implements MembersInjector<SourceActivity> {
  private final MembersInjector<AppCompactBaseActivity> supertypeInjector;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public SourceActivity_MembersInjector(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  @Override
  public void injectMembers(SourceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
  }

  public static MembersInjector<SourceActivity> create(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    return new SourceActivity_MembersInjector(supertypeInjector, analyticsManagerProvider, userPreferencesManagerProvider);
  }
}
