/*
 * Injects an EditSourceEndpointActivityAdapter in two steps: the RecyclerView.Adapter supertype
 * injector runs first, then analyticsManager is set from its provider. create() builds the
 * injector from both.
 */
package com.pritatra.newslibrary.ui.edit_source_endpoint;

import android.support.v7.widget.RecyclerView;

import com.pritatra.newslibrary.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSourceEndpointActivityAdapter_MembersInjector implements MembersInjector<EditSourceEndpointActivityAdapter> {
  private final MembersInjector<RecyclerView.Adapter<EditSourceEndpointActivityAdapter.ViewHolder>> supertypeInjector;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public EditSourceEndpointActivityAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<EditSourceEndpointActivityAdapter.ViewHolder>> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts only run with Java assertions enabled; otherwise a null argument surfaces
    // later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(EditSourceEndpointActivityAdapter instance) {
    if (instance == null) {
      // Rejecting null here keeps the supertype injector from ever receiving a null target.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injected adapter, so whether adapters share an instance is up
    // to the provider.
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static MembersInjector<EditSourceEndpointActivityAdapter> create(
      MembersInjector<RecyclerView.Adapter<EditSourceEndpointActivityAdapter.ViewHolder>> supertypeInjector,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new EditSourceEndpointActivityAdapter_MembersInjector(supertypeInjector, analyticsManagerProvider);
  }
}
