package com.pritatra.newslibrary.ui.source;

import android.preference.PreferenceFragment;

import com.pritatra.newslibrary.model.repository.FavoriteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity$SettingsFragment_MembersInjector implements MembersInjector<SettingsActivity.SettingsFragment> {
  private final MembersInjector<PreferenceFragment> supertypeInjector;
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public SettingsActivity$SettingsFragment_MembersInjector(
      MembersInjector<PreferenceFragment> supertypeInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public void injectMembers(SettingsActivity.SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.favoriteRepository = favoriteRepositoryProvider.get();
  }

  public static MembersInjector<SettingsActivity.SettingsFragment> create(
      MembersInjector<PreferenceFragment> supertypeInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new SettingsActivity$SettingsFragment_MembersInjector(supertypeInjector, favoriteRepositoryProvider);
  }
}
