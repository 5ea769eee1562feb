package com.pritatra.newslibrary.widget;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.TopSource;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.TopSourceRepository;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Factory to generate articles views on Latest Articles Widget.
 */
public class LatestArticlesWidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private static final String TAG = LatestArticlesWidgetRemoteViewsFactory.class.getSimpleName();
    @Inject
    TopSourceRepository topSourceRepository;
    @Inject
    ArticleRepository articleRepository;
    /**
     * Rebuilt in onDataSetChanged and read by getCount and getViewAt.
     */
    private final List<Article> latestArticles = new ArrayList<>();
    private final Context context;

    public LatestArticlesWidgetRemoteViewsFactory(Application application, Intent intent) {

        // Inject repositories
        ((CoreApplication) application).getApplicationComponent().inject(this);

        context = application.getApplicationContext();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {

        // Clear latest articles
        latestArticles.clear();

        // Get all top sources
        List<TopSource> topSources = topSourceRepository.getTopFeeds();

        // Loop all top sources to get articles
        for (TopSource topSource : topSources) {
            // Get articles by source
            List<Article> articleList = articleRepository.getArticles(topSource.getSourceTitle(), topSource.getSourceEndpointTitle());
            latestArticles.addAll(articleList);
        }

        // Sort list using the article comparator
        Collections.sort(latestArticles, new Article.ArticleComparator());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        // Size of articles list
        return latestArticles.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {

        // Get the article data for this position
        Article article = latestArticles.get(position);

        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.row_latest_article_widget_adapter);

        // Add the article image to the RemoteViews
        String imageUrl = article.getImage();

        if ((imageUrl != null) && !imageUrl.equals("")) {
            try {
                // A blocking Picasso load; getViewAt runs off the main thread, so get() is
                // allowed.
                Bitmap imageBitmap = Picasso.with(context).load(imageUrl).get();

                if (imageBitmap != null) {
                    // Show post image view
                    remoteView.setViewVisibility(R.id.article_image, View.VISIBLE);

                    remoteView.setImageViewBitmap(R.id.article_image, imageBitmap);
                } else {
                    // Hide post image view if image is not available anymore
                    remoteView.setViewVisibility(R.id.article_image, View.GONE);
                }
            } catch (Exception e) {
                // Exception loading bitmap remote view will be GONE
                remoteView.setViewVisibility(R.id.article_image, View.GONE);
            }
        } else {
            // Hide image if not exists
            remoteView.setViewVisibility(R.id.article_image, View.GONE);
        }

        // Add the article title to the RemoteViews
        remoteView.setTextViewText(R.id.article_title, Html.fromHtml(article.getTitle()));

        // Add the article source to the RemoteViews
        remoteView.setTextViewText(R.id.article_source, article.getSource());

        // Add the article date to the RemoteViews
        remoteView.setTextViewText(R.id.article_date, article.getDate());

        // Every row carries the full hash list, so the opened screen can page through all articles
        // starting at this position.
        ArrayList<Integer> articleHashes = new ArrayList<>();
        for (Article latestArticle : latestArticles) {
            articleHashes.add(latestArticle.getHash());
        }

        Bundle extras = new Bundle();
        extras.putIntegerArrayList(Constants.INTENT_ARTICLES, articleHashes);
        extras.putInt(Constants.INTENT_ARTICLE_START_POSITION, position);
        extras.putInt(Constants.INTENT_ARTICLE_END_POSITION, position);
        Intent fillIntent = new Intent();
        fillIntent.setAction(LatestArticlesWidgetProvider.OPEN_ARTICLE_ACTION);
        fillIntent.putExtras(extras);
        remoteView.setOnClickFillInIntent(R.id.row_article, fillIntent);

        // Return the RemoteViews object
        return remoteView;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null makes the system use its default loading row.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are list positions, which shift whenever the sorted list changes.
        return false;
    }
}
