/*
 * Fills the injected fields of an EditSourceActivity. injectMembers first runs the
 * AppCompactBaseActivity injector on the same instance, then takes one AnalyticsManager and one
 * SourceRepository from their providers and writes them into the activity's fields. create is a
 * static factory that only forwards to the constructor, and the three collaborators are kept for
 * the life of the injector.
 */
package com.pritatra.newslibrary.ui.edit_source;

import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.repository.SourceRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSourceActivity_MembersInjector implements MembersInjector<EditSourceActivity> {
  private final MembersInjector<AppCompactBaseActivity> supertypeInjector;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<SourceRepository> sourceRepositoryProvider;

  public EditSourceActivity_MembersInjector(
      MembersInjector<AppCompactBaseActivity> supertypeInjector, 
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<SourceRepository> sourceRepositoryProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider is stored and fails later, on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
  }

  @Override
  public void injectMembers(EditSourceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled before this class's own two fields.
    supertypeInjector.injectMembers(instance);
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.sourceRepository = sourceRepositoryProvider.get();
  }

  public static MembersInjector<EditSourceActivity> create(
      MembersInjector<AppCompactBaseActivity> supertypeInjector, 
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<SourceRepository> sourceRepositoryProvider) {
    return new EditSourceActivity_MembersInjector(supertypeInjector, analyticsManagerProvider, sourceRepositoryProvider);
  }
}
