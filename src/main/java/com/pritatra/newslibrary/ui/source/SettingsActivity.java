package com.pritatra.newslibrary.ui.source;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import javax.inject.Inject;

/**
 * Activity that shows the user settings.
 *
 */
public class SettingsActivity extends AppCompactBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Create toolbar and show back arrow
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.settings_title);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Added once; a recreated activity restores it by itself
        if (savedInstanceState == null) {

            getFragmentManager().beginTransaction()
                    .add(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Preferences read by UserPreferencesManager, and the clearing of the favourites.
     *
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Inject
        FavoriteRepository favoriteRepository;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ((CoreApplication) getActivity().getApplication()).getApplicationComponent()
                    .inject(this);
            addPreferencesFromResource(R.xml.settings);

            // Clear favourites after a confirmation
            findPreference(getString(R.string.pref_clear_favorites_key))
                    .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            showClearFavoritesDialog();
                            return true;
                        }
                    });
        }

        private void showClearFavoritesDialog() {

            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.pref_clear_favorites_message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            favoriteRepository.clear();
                            Toast.makeText(getActivity(), R.string.pref_clear_favorites_done,
                                    Toast.LENGTH_LONG).show();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
