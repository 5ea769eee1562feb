/*
 * Shows one article's web page in a WebView. onCreate reads the Article and its list position from
 * the intent, marks the article read and saves it, loads its link and starts loading an
 * interstitial ad. The options menu toggles the article in FavoriteRepository and shares it
 * through a chooser. finish() returns the position to the caller unchanged and shows the
 * interstitial only when AdManager allows it and the ad has finished loading.
 */
package com.pritatra.newslibrary.ui.view_online_article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AdManager;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.manager.IntentManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.FavoriteRepository;
import com.pritatra.newslibrary.ui.common.AppCompactBaseActivity;

import javax.inject.Inject;

/**
 * Activity showing an article's page in a WebView, with favourite and share actions.
 */
public class ArticleWebViewActivity extends AppCompactBaseActivity {
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    AdManager adManager;
    @Inject
    FavoriteRepository favoriteRepository;
    @Inject
    ArticleRepository articleRepository;
    /**
     * Read from the intent in onCreate. The menu, favourites and share actions all use it, so the
     * intent must carry INTENT_ARTICLE.
     */
    private Article mArticle;
    /**
     * The caller's list position, echoed back in finish() so the caller knows which item was
     * opened.
     */
    private int mPosition;
    /**
     * Created and loaded in onCreate and checked in finish(), so finish() relies on onCreate
     * having run.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_web_view);
        ((CoreApplication) getApplication()).getApplicationComponent().inject(this);
        analyticsManager.sendScreenView(Constants.ACTIVITY_ARTICLE_WEBVIEW);

        mArticle = getIntent().getParcelableExtra(Constants.INTENT_ARTICLE);
        // Defaults to -1 when the caller passes no position, and that -1 is what finish() returns.
        mPosition = getIntent().getIntExtra(Constants.INTENT_ARTICLE_POSITION, -1);

        // Create toolbar with the article's title and show back arrow
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The toolbar title is the article's title, set only when an action bar exists.
            getSupportActionBar().setTitle(mArticle.getTitle());
        }

        mArticle.markAsRead();
        // The read flag is saved as soon as the page opens, before anything has loaded.
        articleRepository.saveArticle(mArticle);

        // The default WebViewClient keeps followed links inside this WebView
        final WebView webView = (WebView) findViewById(R.id.article_web_view);
        // Without a WebViewClient, a followed link would open outside this activity.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(mArticle.getLink());

        // Interstitial ad, shown on closing if one has loaded by then
        adManager.incrementAdCountWhenWebViewActivity();
        // incrementAdCountWhenWebViewActivity, above, updates AdManager's count on every opening;
        // showAdWhenWebViewActivity reads AdManager's decision again in finish().
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_article_web_view));
        mInterstitialAd.loadAd(adManager.buildAdRequest());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The favourite item's title is recomputed each time the menu is created, which is why the
        // toggle below invalidates the menu.
        getMenuInflater().inflate(R.menu.article_web_view, menu);
        // The favourite item's title tells what a tap does
        menu.findItem(R.id.article_web_view_favorite).setTitle(favoriteRepository.contains(mArticle)
                ? R.string.article_web_view_remove_favorite : R.string.article_web_view_add_favorite);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();

        if (id == android.R.id.home) {

            finish();
            return true;

        } else if (id == R.id.article_web_view_favorite) {

            analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_VIEW,
                    Constants.FAVORITE_TRACKING_ACTION);
            // Toggles the article: removes it if FavoriteRepository already holds it, otherwise
            // adds it, with a toast for each case.
            if (favoriteRepository.contains(mArticle)) {

                favoriteRepository.remove(mArticle);
                Toast.makeText(this, R.string.article_web_view_favorite_removed,
                        Toast.LENGTH_SHORT).show();
            } else {

                favoriteRepository.add(mArticle);
                Toast.makeText(this, R.string.article_web_view_favorite_added,
                        Toast.LENGTH_SHORT).show();
            }
            // Rebuilds the menu so the favourite item's title matches the new state.
            supportInvalidateOptionsMenu();
            return true;

        } else if (id == R.id.article_web_view_share) {

            analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_SOCIAL,
                    Constants.SHARE_TRACKING_ACTION);
            // The chooser lets the user pick the target app for the share intent that
            // IntentManager builds.
            startActivity(Intent.createChooser(IntentManager.createShareArticleIntent(mArticle),
                    getString(R.string.article_web_view_share)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the article's position, both for up navigation and back.
     */
    @Override
    public void finish() {

        final Intent data = new Intent();
        data.putExtra(Constants.INTENT_ARTICLE_POSITION, mPosition);
        setResult(RESULT_OK, data);
        // The result is set before the ad and before super.finish(). The ad is shown only if
        // AdManager allows it on this opening and the interstitial has already loaded; otherwise
        // the activity simply closes.
        if (adManager.showAdWhenWebViewActivity() && mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
        }
        super.finish();
    }
}
