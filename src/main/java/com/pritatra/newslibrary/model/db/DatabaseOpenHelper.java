/*
 * Opens the SQLite database through OrmLite. It creates the Article table on first open and drops
 * and recreates that table when the schema version rises. getArticleDao returns the data access
 * object for that table.
 */
package com.pritatra.newslibrary.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.pritatra.newslibrary.model.Article;

import java.sql.SQLException;

/**
 * Opens the application database, which holds the article table.
 */
public class DatabaseOpenHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "newslibrary.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops the article table
     * together with its rows.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Article.class);
        } catch (SQLException e) {
            // The overridden callback cannot throw the checked SQLException, so it is rethrown
            // unchecked and opening the database fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            // The true flag makes the drop ignore errors, such as the table not existing.
            TableUtils.dropTable(connectionSource, Article.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    public Dao<Article, Integer> getArticleDao() throws SQLException {
        return getDao(Article.class);
    }
}
