package com.pritatra.newslibrary.ui.source;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import javax.inject.Inject;

public class SettingsActivity extends AppCompactBaseActivity {

    public static class SettingsFragment extends PreferenceFragment {
        @Inject
        FavoriteRepository favoriteRepository;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ((CoreApplication) getActivity().getApplication()).getApplicationComponent()
                    .inject(this);
        }
    }
}
