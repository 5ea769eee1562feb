package com.pritatra.newslibrary.ui.source;

import android.support.v4.app.Fragment;

import com.pritatra.newslibrary.manager.AdManager;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourceFragment_MembersInjector implements MembersInjector<SourceFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;
  private final Provider<AdManager> adManagerProvider;
  private final Provider<SourceRepository> sourceRepositoryProvider;

  public SourceFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<SourceRepository> sourceRepositoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
  }

  @Override
  public void injectMembers(SourceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
    instance.adManager = adManagerProvider.get();
    instance.sourceRepository = sourceRepositoryProvider.get();
  }

  public static MembersInjector<SourceFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<SourceRepository> sourceRepositoryProvider) {
    return new SourceFragment_MembersInjector(supertypeInjector, analyticsManagerProvider, userPreferencesManagerProvider, adManagerProvider, sourceRepositoryProvider);
  }
}
