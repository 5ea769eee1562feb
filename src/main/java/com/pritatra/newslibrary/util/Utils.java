package com.pritatra.newslibrary.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.UserPreferencesManager;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * General helper methods: objects kept in the app's private storage and the app theme.
 */
public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Returns the object saved under the given key, or null when there is none or it can't be read.
     */
    public static Object loadFromMemory(Context context, String key) {
        try {
            // The key is used as a file name in the app's private files directory. A missing file
            // throws, which returns null.
            ObjectInputStream in = new ObjectInputStream(context.openFileInput(key));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure ends here with null, so callers can't tell a missing object from an
            // unreadable one.
            return null;
        }
    }

    /**
     * Saves a Serializable object under the given key in the app's private storage.
     */
    public static void saveInMemory(Context context, String key, Object object) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(
                    context.openFileOutput(key, Context.MODE_PRIVATE));
            try {
                out.writeObject(object);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // Failures are only logged, and the caller isn't told.
            Log.e(TAG, "Error saving " + key + ", message : " + e.getMessage());
        }
    }

    /**
     * Applies the light or dark app theme that the user chose.
     */
    public static void setTheme(Activity activity) {
        int theme = new UserPreferencesManager(activity).getTheme();
        // Any value other than DARK_THEME gives the light theme.
        activity.setTheme(theme == Constants.DARK_THEME ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
    }
}
