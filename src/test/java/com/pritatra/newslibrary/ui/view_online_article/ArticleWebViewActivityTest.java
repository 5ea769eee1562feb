/*
 * Robolectric tests for the in-app article web view: each test opens the activity through the real
 * intent builder with list position 4, then drives it through its toolbar menu, its WebView and
 * its ad manager. The first test checks that the article link loads, that links stay inside the
 * view, that the stored article becomes read, and that Up returns the position. The favourite test
 * checks that repeated taps toggle and retitle the menu item. The share test checks the chooser
 * text. The last test checks that the ad counter persists across separate activity instances.
 */
package com.pritatra.newslibrary.ui.view_online_article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.IntentManager;
import com.pritatra.newslibrary.model.Article;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleWebViewActivityTest {

    /**
     * A fixed RFC 1123 date string, so every fixture article parses to the same publication time.
     */
    private static final String DATE = "Mon, 06 Jan 2020 10:00:00 GMT";

    /**
     * setup() runs the activity through create, start and resume, so its toolbar, menu and WebView
     * exist before any assertion; position 4 is what the Up test expects back.
     */
    private ArticleWebViewActivity open(Article article) {
        Intent intent = IntentManager.createArticleWebViewActivityIntent(Fixtures.app(), article, 4);
        return Robolectric.buildActivity(ArticleWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsLinkMarksReadAndUpReturnsPosition() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("<html><body>Story</body></html>"));
        server.start();
        try {
            Article article = Article.build("WebLoad", "Top", "Web story", DATE, "About",
                    server.url("/story").toString(), null);
            // The article is saved first so that the read flag can be looked up by hash after the
            // activity opens.
            Fixtures.articles().saveArticle(article);
            ArticleWebViewActivity activity = open(article);

            assertEquals("Web story", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
            WebView webView = (WebView) activity.findViewById(R.id.article_web_view);
            assertEquals(server.url("/story").toString(), shadowOf(webView).getLastLoadedUrl());
            // A false return means the WebView follows other links itself instead of handing them
            // to another app.
            assertFalse(shadowOf(webView).getWebViewClient()
                    .shouldOverrideUrlLoading(webView, server.url("/other").toString()));
            assertTrue(Fixtures.articles().getByHash(article.getHash()).getRead());

            // Up must finish with RESULT_OK and echo the position from open(), 4 here, so the
            // caller can find the row again.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(4, shadowOf(activity).getResultIntent()
                    .getIntExtra(Constants.INTENT_ARTICLE_POSITION, -1));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void favouriteItemAddsThenRemovesAndShowsState() {
        Article article = Fixtures.storeArticle("WebFavourite", "Top", "Fav story", DATE);
        ArticleWebViewActivity activity = open(article);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Add favourite", toolbar.getMenu().findItem(R.id.article_web_view_favorite).getTitle());

        shadowOf(activity).clickMenuItem(R.id.article_web_view_favorite);
        // Running the queued main-looper work makes sure whatever the click posted, such as the
        // toast and the menu retitle, has happened before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.favoriteRepository.contains(article));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("Remove favourite", toolbar.getMenu().findItem(R.id.article_web_view_favorite).getTitle());

        shadowOf(activity).clickMenuItem(R.id.article_web_view_favorite);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.favoriteRepository.contains(article));
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("Add favourite", toolbar.getMenu().findItem(R.id.article_web_view_favorite).getTitle());
    }

    @Test
    public void shareItemSendsTitleAndLinkThroughChooser() {
        Article article = Fixtures.storeArticle("WebShare", "Top", "Share story", DATE);
        ArticleWebViewActivity activity = open(article);

        shadowOf(activity).clickMenuItem(R.id.article_web_view_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is the title, a spaced dash and the link the fixture gives the stored
        // article.
        assertEquals("Share story - http://example.com/Share-story", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachOpeningCountsTowardsTheInterstitial() {
        // The interval is 3: the third opening is the one that shows the ad
        Article article = Fixtures.storeArticle("WebAd", "Top", "Ad story", DATE);
        open(article);
        // Each open() builds a new activity, so the count must live beyond one instance; the first
        // opening is never queried and only advances the count.
        assertFalse(open(article).adManager.showAdWhenWebViewActivity());
        assertTrue(open(article).adManager.showAdWhenWebViewActivity());
    }
}
