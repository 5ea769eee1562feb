package com.pritatra.newslibrary.ui.view_hub_feed;

import android.os.Bundle;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import javax.inject.Inject;

public class HubFeedActivity extends AppCompactBaseActivity {
    @Inject
    UserPreferencesManager userPreferencesManager;
    @Inject
    AnalyticsManager analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);
    }
}
