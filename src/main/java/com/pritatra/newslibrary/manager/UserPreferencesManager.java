/*
 * Reads and writes the user's settings in the app's default SharedPreferences, so these keys share
 * a store with any preference screen that uses the same file. Each getter returns a fixed default
 * when its key was never stored.
 */
package com.pritatra.newslibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pritatra.newslibrary.Constants;

public class UserPreferencesManager {

    private static final String PREF_BLOCK_IMAGE = "prefBlockImage";
    private static final String PREF_LARGE_TEXT_SIZE = "prefLargeTextSize";
    private static final String PREF_KEEP_SCREEN_ON = "prefKeepScreenOn";
    private static final String PREF_REMOVE_ARTICLES = "prefRemoveArticles";
    private static final String PREF_THEME = "prefTheme";
    private static final String PREF_COOKIE_LAW = "prefCookieLaw";

    private final SharedPreferences sharedPreferences;

    public UserPreferencesManager(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getPrefBlockImage() {
        return sharedPreferences.getBoolean(PREF_BLOCK_IMAGE, false);
    }

    public boolean getPrefLargeTextSize() {
        return sharedPreferences.getBoolean(PREF_LARGE_TEXT_SIZE, false);
    }

    public boolean getPrefKeepScreenOn() {
        return sharedPreferences.getBoolean(PREF_KEEP_SCREEN_ON, false);
    }

    public int getPrefRemoveArticles() {
        // This value is stored as a string with default "3" and parsed on every call; a stored
        // non-numeric string makes Integer.parseInt throw NumberFormatException.
        String stringRemoveArticles = sharedPreferences.getString(PREF_REMOVE_ARTICLES, "3");
        return Integer.parseInt(stringRemoveArticles);
    }

    public int getTheme() {
        // Falls back to Constants.LIGHT_THEME until setTheme has stored a value.
        return sharedPreferences.getInt(PREF_THEME, Constants.LIGHT_THEME);
    }

    public boolean setTheme(int theme) {
        // commit writes synchronously and returns whether the write succeeded, unlike the
        // asynchronous apply used in hideCookieLaw.
        return sharedPreferences.edit().putInt(PREF_THEME, theme).commit();
    }

    public boolean displayCookieLaw() {
        // Defaults to true, so the notice keeps showing until hideCookieLaw stores false.
        return sharedPreferences.getBoolean(PREF_COOKIE_LAW, true);
    }

    public void hideCookieLaw() {
        sharedPreferences.edit().putBoolean(PREF_COOKIE_LAW, false).apply();
    }

}
