/*
 * Fills CoreApplication's repository fields: injectMembers first lets the Application injector
 * handle inherited members, then takes one SourceRepository and one ArticleRepository from their
 * providers and assigns them. The static create method is the factory that wires the three
 * collaborators together.
 */
package com.pritatra.newslibrary;

import android.app.Application;

import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreApplication_MembersInjector implements MembersInjector<CoreApplication> {
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<SourceRepository> sourceRepositoryProvider;
  private final Provider<ArticleRepository> articleRepositoryProvider;

  public CoreApplication_MembersInjector(
      MembersInjector<Application> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    // These null checks only run when Java assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public void injectMembers(CoreApplication instance) {
    // Null input fails with an explicit message before any injector or provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so the subclass fields are assigned last.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; whether the same instance comes back depends on the
    // provider's scope, not on this class.
    instance.sourceRepository = sourceRepositoryProvider.get();
    instance.articleRepository = articleRepositoryProvider.get();
  }

  public static MembersInjector<CoreApplication> create(
      MembersInjector<Application> supertypeInjector,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new CoreApplication_MembersInjector(supertypeInjector, sourceRepositoryProvider, articleRepositoryProvider);
  }
}
