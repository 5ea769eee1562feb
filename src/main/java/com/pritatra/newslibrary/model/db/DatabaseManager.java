package com.pritatra.newslibrary.model.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Class to manage database-oriented operations
 */
public class DatabaseManager {

    /**
     * Filled on first use and reused afterwards, so every later call returns the same helper
     * regardless of the context passed.
     */
    private DatabaseOpenHelper databaseOpenHelper;

    /**
     * Obtains the instance of a class that extends {@link OrmLiteSqliteOpenHelper}.
     *
     * @param context A parent context, if ever needed.
     * @return A database open helper (extends OrmLiteSqliteOpenHelper).
     */
    public DatabaseOpenHelper getDatabaseOpenHelper(final Context context) {
        // Only the first call's context reaches OpenHelperManager, and the helper is never
        // released here.
        if (databaseOpenHelper == null) {
            databaseOpenHelper = OpenHelperManager.getHelper(context, DatabaseOpenHelper.class);
        }

        return databaseOpenHelper;
    }

}
