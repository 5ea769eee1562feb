package com.pritatra.newslibrary.ui.view_hub_feed;

import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HubFeedActivity_MembersInjector implements MembersInjector<HubFeedActivity> {
  private final MembersInjector<AppCompactBaseActivity> supertypeInjector;
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public HubFeedActivity_MembersInjector(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(HubFeedActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static MembersInjector<HubFeedActivity> create(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new HubFeedActivity_MembersInjector(supertypeInjector, userPreferencesManagerProvider, analyticsManagerProvider);
  }
}
