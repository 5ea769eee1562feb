/*
 * Runs the launcher screen as a user would and checks where each tap leads. The h1000dp qualifier
 * makes the screen tall enough that the ListView lays out every source row as a child, which
 * titles, row and tap rely on because they read children only. start keeps the ActivityController
 * in a field and idles, and the theme test reads controller.get() after each switch instead of
 * holding one activity. tap finds a row by its title, clicks it and returns the intent it started.
 */
package com.pritatra.newslibrary.ui.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.edit_source.EditSourceActivity;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedActivity;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launcher screen with the bundled sources, run as a user runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SourceActivityTest {

    /**
     * Set by start; the theme test reads the current activity through it.
     */
    private ActivityController<SourceActivity> controller;

    /**
     * Idles after setup so work posted during start-up, such as list loading or dialogs, has run.
     */
    private SourceActivity start(Intent intent) {
        controller = Robolectric.buildActivity(SourceActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.source_list);
    }

    /** Titles of the rows on screen. */
    private static List<String> titles(Activity activity) {
        ListView list = list(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.source_row_title)).getText().toString());
        }
        return titles;
    }

    /**
     * The title must be on screen; otherwise indexOf gives -1 and no row is found.
     */
    private static View row(Activity activity, String title) {
        return list(activity).getChildAt(titles(activity).indexOf(title));
    }

    /** Taps the row with the title and returns the activity it started. */
    private static Intent tap(Activity activity, String title) {
        int position = titles(activity).indexOf(title);
        list(activity).performItemClick(list(activity).getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startListsActiveDefaultSourcesInOrderWithTheirImages() {
        // Flips the status of the source at position 0; the expected titles leave it out, so only
        // active sources are listed.
        Fixtures.sources().changeStatusFromSourceWithPosition(0);
        SourceActivity activity = start(null);

        assertEquals(Arrays.asList("The Guardian", "The New York Times", "CNN", "NPR", "Al Jazeera",
                "Hacker News", "AP News"), titles(activity));
        View image = row(activity, "CNN").findViewById(R.id.source_row_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // getCreatedFromResId shows the row image was loaded from the source's bundled drawable.
        assertEquals(R.drawable.source_cnn, shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingFeedSourceOpensHubFeedWithThatSource() {
        Intent started = tap(start(null), "The New York Times");

        assertEquals(HubFeedActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("The New York Times",
                ((Source) started.getParcelableExtra(Constants.INTENT_SOURCE)).getTitle());
    }

    /**
     * A source that is a web page opens its address with ACTION_VIEW instead of the in-app feed
     * screen.
     */
    @Test
    public void tappingWebPageSourceViewsItsAddress() {
        Intent started = tap(start(null), "AP News");

        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://apnews.com/", started.getDataString());
    }

    /**
     * Eight default sources come first, so a source added while Manage Sources is open appears at
     * index 8 once RESULT_OK is delivered, with its image hidden.
     */
    @Test
    public void sourceAddedInManageSourcesShowsAfterReturning() {
        SourceActivity activity = start(null);
        shadowOf(activity).clickMenuItem(R.id.source_manage_sources);
        ShadowActivity.IntentForResult manage = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditSourceActivity.class.getName(), manage.intent.getComponent().getClassName());
        assertEquals(Constants.EDITSOURCEACTIVITY_REQUEST_CODE, manage.requestCode);

        Fixtures.addSource("Main Screen Added", "Feed", "http://example.com/feed");
        shadowOf(activity).receiveResult(manage.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();

        assertEquals("Main Screen Added", titles(activity).get(8));
        assertEquals(View.GONE, row(activity, "Main Screen Added").findViewById(R.id.source_row_image).getVisibility());
    }

    @Test
    public void themeItemsStoreTheThemeAndRecreateInIt() {
        start(null);
        shadowOf(controller.get()).clickMenuItem(R.id.source_theme_dark);
        ShadowLooper.idleMainLooper();
        assertEquals(Constants.DARK_THEME, controller.get().userPreferencesManager.getTheme());
        assertFalse(isLightTheme(controller.get()));

        shadowOf(controller.get()).clickMenuItem(R.id.source_theme_light);
        ShadowLooper.idleMainLooper();
        assertEquals(Constants.LIGHT_THEME, controller.get().userPreferencesManager.getTheme());
        assertTrue(isLightTheme(controller.get()));
    }

    /**
     * Reads the theme's boolean isLightTheme attribute; a non-zero value means true.
     */
    private static boolean isLightTheme(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void cookieNoticeShowsOnTheFirstStartOnly() {
        SourceActivity activity = start(null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        ((AlertDialog) notice).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.userPreferencesManager.displayCookieLaw());

        start(null);
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void widgetActionOpensArticleViewerWithTheTappedRow() {
        Intent intent = new Intent("OPEN_APPLICATION_FROM_WIDGET_ACTION");
        intent.putIntegerArrayListExtra(Constants.INTENT_ARTICLES, new ArrayList<>(Arrays.asList(11, 22, 33)));
        intent.putExtra(Constants.INTENT_ARTICLE_START_POSITION, 1);
        intent.putExtra(Constants.INTENT_ARTICLE_END_POSITION, 1);

        Intent started = shadowOf(start(intent)).getNextStartedActivity();

        assertEquals(ArticleViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList(11, 22, 33), started.getIntegerArrayListExtra(Constants.INTENT_ARTICLES));
        assertEquals(1, started.getIntExtra(Constants.INTENT_ARTICLE_START_POSITION, -1));
        assertEquals(1, started.getIntExtra(Constants.INTENT_ARTICLE_END_POSITION, -1));
    }

    @Test
    public void eachSourceTapCountsAndTheAdIsDueOnTheInterval() {
        SourceActivity activity = start(null);
        SourceFragment fragment = (SourceFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.source_content);
        int interval = Integer.parseInt(activity.getString(R.string.admob_interstitial_source_interval));

        for (int tap = 1; tap <= interval; tap++) {
            assertEquals(HubFeedActivity.class.getName(), tap(activity, "NPR").getComponent().getClassName());
            assertEquals(tap == interval, fragment.adManager.showAdWhenSourceFragment());
        }
    }

    @Test
    public void menuOpensLatestNewsFavouritesSettingsShareAndRate() {
        SourceActivity activity = start(null);
        ShadowActivity shadow = shadowOf(activity);
        String playStoreUrl = Constants.PLAY_STORE_URL_PREFIX + activity.getPackageName();

        shadow.clickMenuItem(R.id.source_latest_news);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.source_content) instanceof LatestNewsFragment);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("NPR", titles(activity).get(4));

        shadow.clickMenuItem(R.id.source_favorites);
        assertEquals(FavoriteActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.source_settings);
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.source_share_app);
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(playStoreUrl));
        shadow.clickMenuItem(R.id.source_rate_app);
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(playStoreUrl, rate.getDataString());
    }
}
