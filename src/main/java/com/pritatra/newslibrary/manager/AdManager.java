package com.pritatra.newslibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritatra.newslibrary.R;
import com.google.android.gms.ads.AdRequest;

/**
 * Manages advertisements. The num of seen ads is kept in the shared preferences.
 */
public class AdManager {

    private static final String TAG = AdManager.class.getSimpleName();

    /**
     * Name of the preferences file that holds the per-screen view counters, separate from the
     * user's default preferences.
     */
    private static final String AD_KEY = "AD_KEY";

    private static final String SOURCE_FRAGMENT_AD_OPEN = "SOURCE_FRAGMENT_AD_OPEN";
    private static final String WEB_VIEW_AD_OPEN = "WEB_VIEW_AD_OPEN";

    private final Context mContext;
    private final SharedPreferences mSharedPreferences;

    public AdManager(Context context) {
        mContext = context;
        mSharedPreferences = context.getSharedPreferences(AD_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Builds an AdRequest for AdMob.
     *
     * @return AdRequest object.
     */
    public AdRequest buildAdRequest() {
        // The test device ids are fixed strings passed through as given; requests from those
        // devices are served test ads.
        return new AdRequest.Builder()
                .addTestDevice("ED0FDA4CFA45833E32D7D40A0233C744")
                .addTestDevice("1F3498ED1B6E3E354FC78FECD1CBDA5A")
                .addTestDevice("F958207758A3F4509FDB408977CC728C")
                .addTestDevice("593D101B10416D86B9F678D5BE21C0E4")
                .addTestDevice("E4F83B0FA7DEBCA434CA7A9F5CC26A34")
                .build();
    }

    public boolean showAdWhenSourceFragment() {
        // The interval comes from a string resource, so a non-numeric value throws
        // NumberFormatException here and a value of 0 makes showAd divide by zero.
        int interval = Integer.parseInt(
                mContext.getString(R.string.admob_interstitial_source_interval));
        return showAd(SOURCE_FRAGMENT_AD_OPEN, interval);
    }

    public void incrementAdCountWhenSourceFragment() {
        incrementCount(SOURCE_FRAGMENT_AD_OPEN);
    }

    public boolean showAdWhenWebViewActivity() {
        int interval = Integer.parseInt(
                mContext.getString(R.string.admob_interstitial_web_view_interval));
        return showAd(WEB_VIEW_AD_OPEN, interval);
    }

    public void incrementAdCountWhenWebViewActivity() {
        incrementCount(WEB_VIEW_AD_OPEN);
    }

    /**
     * Checks if the current action should display an ad.
     *
     * @param adCountKey Key for the current ad count.
     * @param adModulus  Interval to show ad.
     * @return True if it should display the ad.
     */
    private boolean showAd(String adCountKey, int adModulus) {
        // The default of 1 differs from incrementCount's default of 0, so before any increment the
        // check is 1 % interval, which is 0 only for an interval of 1.
        long currentCount = mSharedPreferences.getLong(adCountKey, 1);

        // With an interval of 3 the ad shows when the stored count is 3, 6, 9 and so on.
        return (currentCount % adModulus) == 0;
    }

    private void incrementCount(String key) {
        // The first increment stores 1, so the ad logic sees the same count whether or not a write
        // has happened.
        long currentCount = mSharedPreferences.getLong(key, 0);
        currentCount++;

        // apply() writes asynchronously, so an immediate showAd call still reads the new value
        // from the in-memory preferences.
        mSharedPreferences.edit().putLong(key, currentCount).apply();
    }
}
