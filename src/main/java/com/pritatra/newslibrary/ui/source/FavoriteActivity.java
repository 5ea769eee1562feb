/*
 * Shows the favourite articles in a RecyclerView of article cards and handles the card actions:
 * opening an article in the web view, opening the viewer, or sharing. The list is filled from
 * FavoriteRepository when the screen is created and again when the web view returns. Each action
 * is also sent as an analytics event.
 */
package com.pritatra.newslibrary.ui.source;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.IntentManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;
import com.pritatra.newslibrary.ui.common.CardViewArticleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity that lists the favourite articles, newest favourite first.
 *
 */
public class FavoriteActivity
        extends AppCompactBaseActivity
        implements CardViewArticleAdapter.OnClickListener
{
    /**
     * Both injected fields stay null until the component injects this activity in onCreate.
     */
    @Inject
    FavoriteRepository favoriteRepository;
    @Inject
    AnalyticsManager analyticsManager;
    /**
     * The adapter keeps this same list, so it is refilled in place rather than replaced.
     */
    private final List<Article> mArticles = new ArrayList<>();
    private CardViewArticleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);

        // Create toolbar and show back arrow
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.favorite_title);
        if (getSupportActionBar() != null) {

            // The back arrow shown here is handled in onOptionsItemSelected through
            // android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Set RecyclerView with the favourites
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.favorite_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CardViewArticleAdapter(this, this, mArticles);
        // On this screen cards show their source and are never drawn as read.
        mAdapter.setShowArticleSource(true);
        mAdapter.setShowArticleAsRead(false);
        recyclerView.setAdapter(mAdapter);
        // This runs last, after injection and adapter setup, because it uses both
        // favoriteRepository and mAdapter.
        notifyAdapter();
    }

    /**
     * Reloads the list when the web view returns, as the article may no longer be a favourite.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the web view is started for a result; the viewer and the share chooser return
        // nothing here, so the list is not reloaded after them.
        if (requestCode == Constants.REQUESTED_CODE_WEB_VIEW_SELECTED) {

            notifyAdapter();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // Up closes this activity rather than starting a new parent screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onArticleSelected(int position) {

        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                Constants.ARTICLE_TRACKING_ACTION);
        // The adapter position goes into the intent with the article, and the result brings
        // control back to onActivityResult.
        startActivityForResult(IntentManager.createArticleWebViewActivityIntent(this,
                mArticles.get(position), position), Constants.REQUESTED_CODE_WEB_VIEW_SELECTED);
    }

    @Override
    public void onOptionViewSelected(int position) {

        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                Constants.ARTICLE_VIEWER_TRACKING_ACTION);
        // The whole list and the tapped position are passed, not just one article.
        startActivity(IntentManager.createArticleViewerActivityIntent(this, mArticles, position));
    }

    @Override
    public void onOptionShareSelected(int position) {

        analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_SOCIAL,
                Constants.SHARE_TRACKING_ACTION);
        startActivity(Intent.createChooser(
                IntentManager.createShareArticleIntent(mArticles.get(position)),
                getString(R.string.favorite_share)));
    }

    /**
     * Refills the list the adapter holds with the current favourites.
     */
    private void notifyAdapter() {

        mArticles.clear();
        // Reads the repository on the calling thread, which here is the main thread.
        mArticles.addAll(favoriteRepository.get());
        mAdapter.notifyDataSetChanged();
    }
}
