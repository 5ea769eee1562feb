/*
 * Runs on an IntentService worker thread. It fetches each top feed over HTTP, parses the
 * successful responses into articles and saves them. It then broadcasts FINISH_REFRESH_ACTION back
 * to the widget provider with the widget id it was started with. Dagger fills the three injected
 * fields in onCreate, which must happen before onHandleIntent uses them. A failed fetch for one
 * source is logged, and the loop moves on to the next source.
 */
package com.pritatra.newslibrary.widget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.util.Log;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.TopSource;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
import com.pritatra.newslibrary.service.handler.FeedXMLResponseHandler;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

/**
 *Service to update articles on Widget Latest Articles.
 */
public class LatestArticlesUpdateService extends IntentService {

    private static final String TAG = LatestArticlesUpdateService.class.getSimpleName();

    @Inject
    OkHttpClient okHttpClient;
    @Inject
    TopSourceRepository topSourceRepository;
    @Inject
    ArticleRepository articleRepository;

    public LatestArticlesUpdateService() {
        // The TAG string is also the worker thread name passed to IntentService.
        super(TAG);
    }

    @Override
    public void onCreate() {
        // The client and repositories stay null until the inject call below, so injection has to
        // finish before any intent is handled.
        super.onCreate();

        // Inject service using Dagger 2
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Gives -1 when the extra is missing. The value is passed on unchanged in the finish
        // broadcast, and the provider discards -1 there.
        int appWidgetID = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                -1);

        List<TopSource> topSources = topSourceRepository.getTopFeeds();
        for (TopSource source : topSources) {
            String sourceName = source.getSourceTitle();
            String sourceEndpointName = source.getSourceEndpointTitle();
            String url = source.getUrl();
            try {
                Request request = new Request.Builder().url(url).build();
                Response response = okHttpClient.newCall(request).execute();
                // Non-2xx responses are skipped without saving anything, but the body is still
                // closed below.
                if (response.isSuccessful()) {

                    // Handle response using Xml handler
                    FeedXMLResponseHandler responseHandler = new FeedXMLResponseHandler(sourceName, sourceEndpointName);

                    // Use body string as an input stream
                    InputStream is = response.body().byteStream();

                    // Handle response and return articles
                    List<Article> articlesReturned = responseHandler.handleResponse(is);

                    // A null result from the handler means there is nothing to save for this
                    // source.
                    if (articlesReturned != null) {
                        articleRepository.saveArticles(articlesReturned);
                    }
                }
                // Closes the body for both successful and unsuccessful responses.
                response.body().close();
            } catch (IOException e) {
                // Logs the TopSource object itself through its toString.
                Log.e(TAG, "Error fetching articles Source " + source);
            }
        }

        // Update Latest News Widget
        Intent updateIntent = new Intent(this, LatestArticlesWidgetProvider.class);
        // Sent even when every source failed, so the widget still leaves its loading state.
        updateIntent.setAction(LatestArticlesWidgetProvider.FINISH_REFRESH_ACTION);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetID);
        sendBroadcast(updateIntent);
    }
}
