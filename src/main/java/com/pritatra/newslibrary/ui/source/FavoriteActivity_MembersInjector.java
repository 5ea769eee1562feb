/*
 * Injects a FavoriteActivity. The AppCompactBaseActivity injector sets the inherited fields first,
 * then favoriteRepository and analyticsManager are set from their providers. create() builds the
 * injector from the supertype injector and both providers.
 */
package com.pritatra.newslibrary.ui.source;

import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  private final MembersInjector<AppCompactBaseActivity> supertypeInjector;
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public FavoriteActivity_MembersInjector(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // The asserts take effect only with Java assertions enabled; a null argument otherwise fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    // A null activity fails at once, before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is asked once per injection, so the fields get whatever instance it returns at
    // that moment.
    instance.favoriteRepository = favoriteRepositoryProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static MembersInjector<FavoriteActivity> create(
      MembersInjector<AppCompactBaseActivity> supertypeInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FavoriteActivity_MembersInjector(supertypeInjector, favoriteRepositoryProvider, analyticsManagerProvider);
  }
}
