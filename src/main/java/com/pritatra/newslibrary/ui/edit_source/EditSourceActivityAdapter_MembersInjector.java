/*
 * Fills the injectable fields of an EditSourceActivityAdapter. It first runs the injector for the
 * RecyclerView.Adapter supertype, then sets analyticsManager from its provider. create() builds it
 * from those two dependencies.
 */
package com.pritatra.newslibrary.ui.edit_source;

import android.support.v7.widget.RecyclerView;

import com.pritatra.newslibrary.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSourceActivityAdapter_MembersInjector implements MembersInjector<EditSourceActivityAdapter> {
  private final MembersInjector<RecyclerView.Adapter<EditSourceActivityAdapter.ViewHolder>> supertypeInjector;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public EditSourceActivityAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<EditSourceActivityAdapter.ViewHolder>> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(EditSourceActivityAdapter instance) {
    // A null target fails at once with a NullPointerException rather than part-way through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // A fresh get() runs for each injected adapter, so whether adapters share one AnalyticsManager
    // depends on the provider.
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static MembersInjector<EditSourceActivityAdapter> create(
      MembersInjector<RecyclerView.Adapter<EditSourceActivityAdapter.ViewHolder>> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new EditSourceActivityAdapter_MembersInjector(supertypeInjector, analyticsManagerProvider);
  }
}
