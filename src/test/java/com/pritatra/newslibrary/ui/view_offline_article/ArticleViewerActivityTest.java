/*
 * Robolectric tests of the offline article pager, opened through IntentManager with a list of
 * articles and a start position. Pages are fragments: shown asks the pager's adapter for the
 * fragment at the current item and returns its view. Storage is checked through
 * Fixtures.articles(), looked up by each article's hash.
 */
package com.pritatra.newslibrary.ui.view_offline_article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.IntentManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.ui.view_online_article.ArticleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ArticleViewerActivityTest {

    /**
     * A fixed date string given to every stored article, so the tests are not tied to the current
     * time.
     */
    private static final String DATE = "Mon, 06 Jan 2020 10:00:00 GMT";

    /**
     * Idles after setup so the pager's adapter and its first page are in place.
     */
    private ArticleViewerActivity open(int position, Article... articles) {
        Intent intent = IntentManager.createArticleViewerActivityIntent(Fixtures.app(),
                Arrays.asList(articles), position);
        ArticleViewerActivity activity =
                Robolectric.buildActivity(ArticleViewerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The page the pager shows now. */
    private View shown(ArticleViewerActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.article_viewer_pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtStartSwipeMarksReadAndUpReturnsEndPosition() {
        Article first = Fixtures.storeArticle("ViewerSwipe", "Top", "Swipe one", DATE);
        Article second = Fixtures.storeArticle("ViewerSwipe", "Top", "Swipe two", DATE);
        Article third = Fixtures.storeArticle("ViewerSwipe", "Top", "Swipe three", DATE);
        ArticleViewerActivity activity = open(1, first, second, third);

        assertEquals("Swipe two", text(shown(activity), R.id.article_viewer_title));
        assertTrue(Fixtures.articles().getByHash(second.getHash()).getRead());

        ((ViewPager) activity.findViewById(R.id.article_viewer_pager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("Swipe three", text(shown(activity), R.id.article_viewer_title));
        assertTrue(Fixtures.articles().getByHash(third.getHash()).getRead());
        assertEquals(false, Fixtures.articles().getByHash(first.getHash()).getRead());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent()
                .getIntExtra(Constants.INTENT_ARTICLE_END_POSITION, -1));
    }

    @Test
    public void unstoredHashIsSkipped() {
        Article ghost = Article.build("ViewerGhost", "Top", "Never stored", DATE, "", "", "");
        Article stored = Fixtures.storeArticle("ViewerGhost", "Top", "Stored one", DATE);
        ArticleViewerActivity activity = open(0, ghost, stored);

        ViewPager pager = (ViewPager) activity.findViewById(R.id.article_viewer_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Stored one", text(shown(activity), R.id.article_viewer_title));
    }

    @Test
    public void pageShowsArticleAndItsButtonOpensWebView() {
        // A default source, so the source's image asset is resolved by name
        Article article = Fixtures.storeArticle("BBC News", "ViewerPage", "Page one", DATE);
        // Every text field comes from the stored article, and the source image is the bundled
        // drawable for "BBC News".
        View page = shown(open(0, article));

        assertEquals("Page one", text(page, R.id.article_viewer_title));
        assertEquals("BBC News", text(page, R.id.article_viewer_source));
        assertEquals(article.getDate(), text(page, R.id.article_viewer_date));
        assertEquals("About Page one", text(page, R.id.article_viewer_description));
        ImageView sourceImage = (ImageView) page.findViewById(R.id.article_viewer_source_image);
        assertEquals(R.drawable.source_bbc, shadowOf(sourceImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, page.findViewById(R.id.article_viewer_image).getVisibility());

        // The web button starts ArticleWebViewActivity through the application context, carrying
        // an article equal to the one shown.
        page.findViewById(R.id.article_viewer_open_web).performClick();
        Intent started = shadowOf(Fixtures.app()).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(article, started.getParcelableExtra(Constants.INTENT_ARTICLE));
    }
}
