/*
 * Fills the injected fields of a JanitorService. injectMembers first runs the injector for
 * IntentService, then assigns the source repository, article repository and preferences manager
 * from their providers. It writes these fields directly, so they cannot be private in
 * JanitorService. onHandleIntent reads all three, so injection must happen before an intent is
 * handled.
 */
package com.pritatra.newslibrary.service;

import android.app.IntentService;

import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JanitorService_MembersInjector implements MembersInjector<JanitorService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<SourceRepository> sourceRepositoryProvider;
  private final Provider<ArticleRepository> articleRepositoryProvider;
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public JanitorService_MembersInjector(MembersInjector<IntentService> supertypeInjector, Provider<SourceRepository> sourceRepositoryProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<UserPreferencesManager> userPreferencesManagerProvider) {  
    // These checks run only when assertions are enabled; with them off, a null provider shows up
    // as a NullPointerException during injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  @Override
  public void injectMembers(JanitorService instance) {  
    // Unlike the asserts above, this check always runs, so a null instance fails at once with a
    // clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, then the three fields below.
    supertypeInjector.injectMembers(instance);
    instance.sourceRepository = sourceRepositoryProvider.get();
    instance.articleRepository = articleRepositoryProvider.get();
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
  }

  public static MembersInjector<JanitorService> create(MembersInjector<IntentService> supertypeInjector, Provider<SourceRepository> sourceRepositoryProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<UserPreferencesManager> userPreferencesManagerProvider) {  
    return new JanitorService_MembersInjector(supertypeInjector, sourceRepositoryProvider, articleRepositoryProvider, userPreferencesManagerProvider);
  }
}
