/*
 * Robolectric tests of the favourites screen, whose favourites are created through
 * ArticleWebViewActivity's favourite menu item rather than written to storage directly. The static
 * helpers are package-visible, and SettingsActivityTest reuses addFavorites and list. titles reads
 * only the rows the RecyclerView has attached as children, in on-screen order.
 */
package com.pritatra.newslibrary.ui.source;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.IntentManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.view_online_article.ArticleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    /** Makes articles of a stored source favourites with ArticleWebViewActivity's favourite item. */
    static void addFavorites(String source, String... titles) {
        Fixtures.addSource(source, "Main", "http://localhost/" + source);
        for (String title : titles) {
            toggleFavorite(IntentManager.createArticleWebViewActivityIntent(Fixtures.app(), Article.build(source,
                    "Main", title, null, "About " + title, "http://example.com/" + title, "http://example.com/" + title + ".png")));
        }
    }

    /**
     * Each call flips the favourite state of the intent's article; calling it a second time for
     * the same article removes the favourite again.
     */
    static void toggleFavorite(Intent webView) {
        ArticleWebViewActivity activity = Robolectric.buildActivity(ArticleWebViewActivity.class, webView).setup().get();
        shadowOf(activity).clickMenuItem(R.id.article_web_view_favorite);
        activity.finish();
    }

    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.favorite_list);
    }

    /**
     * Idles first, so pending adapter changes are bound before the titles are read.
     */
    static List<String> titles(Activity activity) {
        ShadowLooper.idleMainLooper();
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.article_title))
                    .getText().toString());
        }
        return titles;
    }

    /**
     * "Newer", favourited after "Older", is listed first. View on row 1 starts the offline viewer
     * at position 1, and share wraps a text of "title - link" in a chooser.
     */
    @Test
    public void listsFavouritesNewestFirstWithViewAndShareOptions() {
        addFavorites("FavListSrc", "Older", "Newer");

        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();

        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("[Newer, Older]", titles(activity).toString());
        ShadowActivity shadow = shadowOf(activity);
        list(activity).getChildAt(1).findViewById(R.id.btn_article_options_view).performClick();
        Intent view = shadow.getNextStartedActivity();
        assertEquals(ArticleViewerActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra(Constants.INTENT_ARTICLE_START_POSITION, -1));
        list(activity).getChildAt(0).findViewById(R.id.btn_article_options_share).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Newer - http://example.com/Newer", ((Intent) share
                .getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The newest row ("Dropped") opens the web view for a result; it is unfavourited there, and
     * RESULT_OK makes the list reload without it.
     */
    @Test
    public void favouriteRemovedInWebViewIsGoneOnReturn() {
        addFavorites("FavRemoveSrc", "Kept", "Dropped");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();

        list(activity).getChildAt(0).findViewById(R.id.row_article).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ArticleWebViewActivity.class.getName(),
                started.intent.getComponent().getClassName());
        assertEquals(Constants.REQUESTED_CODE_WEB_VIEW_SELECTED, started.requestCode);
        Article opened = started.intent.getParcelableExtra(Constants.INTENT_ARTICLE);
        assertEquals("Dropped", opened.getTitle());

        toggleFavorite(started.intent);
        // receiveResult delivers the result to the activity's onActivityResult as if the web view
        // had finished.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);

        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("[Kept]", titles(activity).toString());
    }
}
