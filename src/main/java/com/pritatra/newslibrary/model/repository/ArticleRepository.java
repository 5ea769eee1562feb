package com.pritatra.newslibrary.model.repository;

import android.content.Context;
import android.util.Log;

import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.db.DatabaseManager;
import com.pritatra.newslibrary.model.db.DatabaseOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * Singleton to manage and hide the details of how we persist the articles in the application
 * layer.
 */
public class ArticleRepository {

    /**
     * Not thread safe: two threads calling at once may each construct a repository.
     */
    private static final String TAG = ArticleRepository.class.getSimpleName();

    private static ArticleRepository instance;

    private Dao<Article, Integer> dao;

    /**
     * Obtain an instance of ArticleRepository
     */
    public static ArticleRepository getInstance(final Context context) {
        // The first caller's context builds the singleton, and later contexts are ignored.
        if (instance == null) {
            instance = new ArticleRepository(context);
        }

        return instance;
    }

    /**
     * Private constructor of ArticleRepository
     *
     * @param context Context of the current Activity
     */
    private ArticleRepository(final Context context) {

        // If getting the DAO fails, dao stays null and every later method throws
        // NullPointerException instead of SQLException.
        DatabaseOpenHelper databaseOpenHelper = new DatabaseManager().getDatabaseOpenHelper(context);

        try {
            dao = databaseOpenHelper.getArticleDao();
        } catch (SQLException sqlException) {
            Log.e(TAG, "Error getting DAO, message : " + sqlException.getMessage());
        }
    }

    /**
     * Returns null when no row matches or the query fails; if several rows share the hash, the
     * first one returned is used.
     */
    public Article getByHash(final int hash) {
        Article article;
        try {
            // Look up the entry in the table with the given hash.
            PreparedQuery<Article> stmt = dao.queryBuilder().where().eq(Article.HASH, hash).prepare();
            List<Article> result = dao.query(stmt);

            if (result.size() == 0) {
                Log.w(TAG, "Not able to find article with hash " + hash);
                article = null;
            } else {
                article = result.get(0);
            }
        } catch (SQLException sqlException) {
            Log.e(TAG, "Error fetching game by hash " + hash + ", with message " + sqlException.getMessage());
            article = null;
        }

        return article;
    }

    /**
     * Obtain the list of {@link Article} contained in a requested endpoint. The list of articles will
     * be ordered by the process of ordering articles from {@link Article.ArticleComparator}.
     *
     * @param endpointName Name of the endpoint of the list to return.
     * @return The list of articles contained on the specified endpoint.
     */
    public List<Article> getArticles(final String sourceName, final String endpointName) {
        // Returns null when the query fails, not an empty list, so callers must check.
        List<Article> articles = null;

        int sourceHashcode = Article.generateSourceHash(sourceName, endpointName);

        try {
            // The created_at order from the database is replaced by the comparator sort below; it
            // only decides the starting order for that sort, which stays stable for equal
            // elements.
            PreparedQuery<Article> preparedQuery = dao.queryBuilder().orderBy(Article.CREATED_AT, true)
                    .where().eq(Article.SOURCE_HASH, sourceHashcode).prepare();
            // Fetch all rows from the database and sort them according to our definition.
            articles = dao.query(preparedQuery);
            Collections.sort(articles, new Article.ArticleComparator());
        } catch (SQLException sqlException) {
            Log.e(TAG, "Error dao, message : " + sqlException.getMessage());
        }

        return articles;
    }

    /**
     * Save the list of specified articles in the database, one by one.
     *
     * @param articles The list of articles to save in the database.
     * @return If at least one of the articles was saved in the database, return true. Otherwise,
     * return false.
     */
    public boolean saveArticles(final List<Article> articles) {
        // Counts articles that were saved, so the result says nothing about whether all of them
        // were.
        int numLinesChanged = 0;

        for (Article article : articles) {
            numLinesChanged += saveArticle(article) ? 1 : 0;
        }

        // True means that at least one article was saved in the database.
        return numLinesChanged > 0;
    }

    /**
     * Save a single article in the database, inserting or updating it. If an entry with the same
     * hash already exists, its read state and creation date are kept.
     *
     * @param article The article to be saved in the database.
     * @return If the article was saved, return true. Otherwise, return false.
     */
    public boolean saveArticle(final Article article) {
        // The read flag is ORed, so an article once marked read stays read, and the stored
        // creation date always wins; this keeps refreshed articles from looking new again.
        int numLinesChanged = 0;

        try {
            // Check if there is already an entry in the table with the same hash.
            Article entry = dao.queryBuilder().where().eq(Article.HASH, article.getHash()).queryForFirst();

            if (entry != null) {
                // Maintaining data.
                article.setRead(article.getRead() || entry.getRead());
                article.setCreatedAt(entry.getCreatedAt());
            }

            // Insert or update is chosen by the DAO's id field, not by hash, so the id must match
            // the stored row for an update to happen.
            Dao.CreateOrUpdateStatus createOrUpdateStatus = dao.createOrUpdate(article);

            numLinesChanged = createOrUpdateStatus.getNumLinesChanged();
        } catch (SQLException sqlException) {
            Log.e(TAG, "Error create or update article, message : " + sqlException.getMessage());
        }

        // Return true if article was saved in database.
        return numLinesChanged > 0;
    }

    /**
     * Removes the specified article from the database.
     *
     * @param article Article to remove from the database.
     * @return If the article was removed, return true. Otherwise, return false.
     */
    public boolean removeArticle(final Article article) {
        int rowsDeleted = 0;

        try {
            // Succeeds only when exactly one row was deleted, matched by the article's id.
            rowsDeleted = dao.delete(article);
        } catch (SQLException sqlException) {
            Log.e(TAG, "Error deleting article, message : " + sqlException.getMessage());
        }

        // Return true if article was removed from database.
        return rowsDeleted == 1;


    }

}
