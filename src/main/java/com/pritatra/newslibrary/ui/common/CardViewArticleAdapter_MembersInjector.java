/*
 * Fills the two @Inject fields of CardViewArticleAdapter through Dagger's MembersInjector
 * interface. Each injectMembers call runs the supertype injector first and then sets each field
 * from its provider. The adapter must be injected this way before it reads either field.
 */
package com.pritatra.newslibrary.ui.common;

import android.support.v7.widget.RecyclerView;

import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardViewArticleAdapter_MembersInjector implements MembersInjector<CardViewArticleAdapter> {
  private final MembersInjector<RecyclerView.Adapter<CardViewArticleAdapter.ViewHolder>> supertypeInjector;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public CardViewArticleAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<CardViewArticleAdapter.ViewHolder>> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    // These checks run only when Java assertions are enabled; without them a null provider
    // surfaces later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  @Override
  public void injectMembers(CardViewArticleAdapter instance) {
    // A null target fails with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.sourceRepository = sourceRepositoryProvider.get();
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
  }

  public static MembersInjector<CardViewArticleAdapter> create(
      MembersInjector<RecyclerView.Adapter<CardViewArticleAdapter.ViewHolder>> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    return new CardViewArticleAdapter_MembersInjector(
        supertypeInjector, sourceRepositoryProvider, userPreferencesManagerProvider);
  }
}
