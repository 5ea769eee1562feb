/*
 * Pages through stored articles chosen by the caller. The intent carries a list of article hashes,
 * and each hash is resolved through ArticleRepository into mArticles. A FragmentStatePagerAdapter
 * then builds one ArticleViewerFragment per entry of that list. The first page shown and every
 * page swiped to are marked read and saved back. When the activity finishes, by the up arrow or by
 * back, it returns the current page index to the caller, and a banner ad is loaded under the
 * pager.
 */
package com.pritatra.newslibrary.ui.view_offline_article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AdManager;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity to page through stored articles, one {@link ArticleViewerFragment} per article.
 */
public class ArticleViewerActivity extends AppCompactBaseActivity {
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    AdManager adManager;
    @Inject
    ArticleRepository articleRepository;
    /**
     * Resolved articles in intent order. The adapter and markAsRead both index into this list, and
     * it is only filled in onCreate, before the adapter is set.
     */
    private final List<Article> mArticles = new ArrayList<>();
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_viewer);
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);

        // Create toolbar and show back arrow
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Resolve the hashes; articles no longer stored are skipped
        for (Integer hash : getIntent().getIntegerArrayListExtra(Constants.INTENT_ARTICLES)) {
            // getByHash gives null for a hash with no stored article, and those entries are
            // dropped. For hashes [a, b, c] with b gone, the pager shows two pages: a at 0 and c
            // at 1.
            final Article article = articleRepository.getByHash(hash);
            if (article != null) {
                mArticles.add(article);
            }
        }

        mViewPager = (ViewPager) findViewById(R.id.article_viewer_pager);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return ArticleViewerFragment.newInstance(mArticles.get(position));
            }

            @Override
            public int getCount() {
                return mArticles.size();
            }
        });
        // The start position defaults to 0 when the caller passes no INTENT_ARTICLE_START_POSITION
        // extra.
        mViewPager.setCurrentItem(getIntent().getIntExtra(Constants.INTENT_ARTICLE_START_POSITION, 0));
        // Every hash may be unknown, which leaves nothing to show
        if (!mArticles.isEmpty()) {
            // The first page has to be marked read here, because the page-change listener is not
            // yet attached when setCurrentItem runs.
            markAsRead(mViewPager.getCurrentItem());
        }

        // Added after the start position is set, so only swipes are tracked
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each page the user swipes to sends one swipe event and marks that article read.
                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                        Constants.SWIPE_ARTICLE_VIEWER);
                markAsRead(position);
            }
        });

        // Banner ad
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.admob_banner_article_viewer));
        ((FrameLayout) findViewById(R.id.article_viewer_ad)).addView(adView);
        // The AdView is placed in its frame before the request from AdManager is loaded.
        adView.loadAd(adManager.buildAdRequest());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // Goes through the overridden finish() below, so the up arrow hands back the same
            // result as the back key.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the position last shown, both for up navigation and back.
     */
    @Override
    public void finish() {

        final Intent data = new Intent();
        // The index counts only the resolved articles in mArticles. mViewPager must already be
        // set, which onCreate does.
        data.putExtra(Constants.INTENT_ARTICLE_END_POSITION, mViewPager.getCurrentItem());
        setResult(RESULT_OK, data);
        super.finish();
    }

    private void markAsRead(int position) {

        // The position must be a valid index into mArticles. The Article in the list is changed in
        // place and then saved, so its read state lasts beyond this activity.
        final Article article = mArticles.get(position);
        article.markAsRead();
        articleRepository.saveArticle(article);
    }
}
