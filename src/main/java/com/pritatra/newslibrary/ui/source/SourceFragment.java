package com.pritatra.newslibrary.ui.source;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.manager.AdManager;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import javax.inject.Inject;

public class SourceFragment extends Fragment {
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    UserPreferencesManager userPreferencesManager;
    @Inject
    AdManager adManager;
    @Inject
    SourceRepository sourceRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication) getActivity().getApplication()).getApplicationComponent()
                .inject(this);
    }
}
