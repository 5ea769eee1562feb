package com.pritatra.newslibrary.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import java.util.List;

import javax.inject.Inject;

/**
 * Responsible for cleaning up articles in the background.
 * Articles must be set up to be deleted x number of days after receiving the article.
 */
public class JanitorService extends IntentService {


    /**
     * The tag is also passed to IntentService as the name of its worker thread.
     */
    private static final String TAG = JanitorService.class.getSimpleName();

    /**
     * Inject article repository
     */
    @Inject
    ArticleRepository articleRepository;

    /**
     * Inject source repository
     */
    @Inject
    SourceRepository sourceRepository;

    /**
     * Inject user preferences manager
     */
    @Inject
    UserPreferencesManager userPreferencesManager;

    public JanitorService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize Dagger
        // Injection must happen in onCreate, before onHandleIntent runs, because the repositories
        // and preferences are used there.
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final long currentTimestamp = System.currentTimeMillis();
        // The number of days an article may be kept, taken from the user's preferences.
        final int daysAllowed = userPreferencesManager.getPrefRemoveArticles();

        // Get all sources
        List<Source> sources = sourceRepository.getAll();

        for (Source source : sources) {
            // Check each source's SourceEndpoint for old articles
            for (SourceEndpoint sourceEndpoint : source.getEndpoints()) {
                // Get all articles from database and loop through them
                List<Article> articles = articleRepository.getArticles(
                        source.getTitle(),
                        sourceEndpoint.getTitle());

                // Check the age of the article stored in the database
                for (Article article : articles) {
                    // Check how long ago the article was stored
                    long createdAt = article.getCreatedAt();
                    // Whole days since the article was stored, rounded down: 86,400,000 ms per
                    // day, so 36 hours gives 1.
                    int daysStored =
                            (int) ((currentTimestamp - createdAt) / (1000 * 60 * 60 * 24));

                    // Articles whose age is exactly the allowed number of days are removed; with
                    // daysAllowed at 0 or below, every article is removed.
                    if (daysStored >= daysAllowed) {
                        Log.d(TAG, "Removing expired article " + article);
                        // Removal happens while iterating the list returned by getArticles, which
                        // depends on that list not being the repository's live backing collection.
                        articleRepository.removeArticle(article);
                    }
                }
            }
        }

        Log.d(TAG, "Finish janitor service...");
    }
}
