/*
 * Wraps one Google Analytics tracker and sends screen-view and event hits through it; every method
 * writes to that single tracker.
 */
package com.pritatra.newslibrary.manager;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pritatra.newslibrary.R;

/**
 * Sends screen views and events to Google Analytics.
 */
public class AnalyticsManager {

    private final Tracker mTracker;

    public AnalyticsManager(Context context) {
        // The tracking id is read from a string resource of the app, through the given Context.
        mTracker = GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.ga_tracking_id));
    }

    public void sendScreenView(String screenName) {
        mTracker.setScreenName(screenName);
        // The screen name stays set on the tracker after this call, so later hits from sendEvent
        // carry it too.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void sendEvent(String category, String action) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }

    public void sendEvent(String category, String action, String label) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category).setAction(action).setLabel(label).build());
    }
}
