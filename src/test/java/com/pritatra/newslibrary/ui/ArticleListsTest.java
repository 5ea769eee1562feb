/*
 * Each test adds a source through Fixtures whose endpoint URLs point at a fresh MockWebServer,
 * opens HubFeedActivity with that source as an extra, and drives it through Robolectric shadows.
 * Feeds load off the main thread, so waitForRows sleeps and idles the main looper until the list
 * has the expected number of child views. Activities started for a result are answered through
 * returnRead, which saves the article as read and hands back its position, after which the row's
 * title colour is compared with the read colour.
 */
package com.pritatra.newslibrary.ui;

import static com.pritatra.newslibrary.Fixtures.addSource;
import static com.pritatra.newslibrary.Fixtures.rss;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.source.LatestNewsFragment;
import com.pritatra.newslibrary.ui.view_hub_feed.HubFeedActivity;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.view_online_article.ArticleWebViewActivity;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.QueueDispatcher;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The article lists: HubFeedActivity with its HubFeedFragment pages and LatestNewsFragment, fed by
 * MockWebServer through manual sources.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleListsTest {

    /**
     * Feed items as title, RSS date, description and link; NEW is a day later than OLD, so it
     * lists first.
     */
    private static final String[] OLD = {"Old one", "Mon, 04 Mar 2019 10:00:00 GMT", "Old text", "http://e.com/old"};
    private static final String[] NEW = {"New one", "Tue, 05 Mar 2019 14:30:00 GMT", "New text", "http://e.com/new"};
    /**
     * Replaced before each test and shut down after it, so queued responses never leak between
     * tests.
     */
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Requests nothing was queued for get a 404 instead of waiting
        QueueDispatcher dispatcher = new QueueDispatcher();
        dispatcher.setFailFast(true);
        server.setDispatcher(dispatcher);
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void sourceWithTwoEndpointsOpensWithTwoTitledPages() {
        // Nothing is queued, so both page fetches get a 404 at once and the test only looks at the
        // pages and tabs.
        Activity activity = open(addSource("Pages", "Politics", server.url("/p").toString(),
                "Sports", server.url("/s").toString()));
        ShadowLooper.idleMainLooper();

        assertEquals("Pages", ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.hub_feed_pager)).getAdapter().getCount());
        ViewGroup strip = (ViewGroup) activity.findViewById(R.id.hub_feed_tab_strip);
        // The tab views begin at child 1 of the strip, one per endpoint in endpoint order.
        assertEquals("Politics", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("Sports", ((TextView) strip.getChildAt(2)).getText().toString());
    }

    @Test
    public void keepScreenOnFollowsTheSetting() {
        Source source = addSource("Screen", "Top", server.url("/a").toString());
        int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Each open builds a new activity, which reads the setting as it starts; with no
        // preference stored the flag is clear.
        assertEquals(0, open(source).getWindow().getAttributes().flags & flag);

        // commit writes synchronously, so the activity opened next already sees the setting.
        PreferenceManager.getDefaultSharedPreferences(Fixtures.app()).edit()
                .putBoolean("prefKeepScreenOn", true).commit();
        assertEquals(flag, open(source).getWindow().getAttributes().flags & flag);
    }

    @Test
    public void pageListsFeedItemsNewestFirst() throws Exception {
        // The feed lists OLD before NEW; the rows must show the reverse.
        server.enqueue(new MockResponse().setBody(rss(OLD, NEW)));
        RecyclerView list = waitForRows(open(addSource("Order", "Top", server.url("/a").toString())), 2);

        assertEquals("New one", text(list, 0, R.id.article_title));
        // The RSS date is shown in the app's short format, not as served.
        assertEquals("05 Mar 2019 14:30", text(list, 0, R.id.article_date));
        assertEquals("New text", text(list, 0, R.id.article_description));
        assertEquals("Old one", text(list, 1, R.id.article_title));
    }

    @Test
    public void failingFeedStillShowsStoredArticles() throws Exception {
        // Stored under the same source and endpoint titles the new source uses, so the page finds
        // it.
        Fixtures.storeArticle("Broken", "Top", "Stored one", OLD[1]);
        server.enqueue(new MockResponse().setResponseCode(500));
        Activity activity = open(addSource("Broken", "Top", server.url("/a").toString()));

        // Waits until the fetch has reached the server, so its failure is underway before the rows
        // are counted.
        server.takeRequest(10, TimeUnit.SECONDS);
        RecyclerView list = waitForRows(activity, 1);
        // Extra rounds give any late update from the failed fetch time to change the list; it must
        // still hold just the one stored row.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getChildCount());
        assertEquals("Stored one", text(list, 0, R.id.article_title));
    }

    @Test
    public void refreshAddsTheItemTheServerAdded() throws Exception {
        // The first response serves the initial load and the second the refresh, which adds NEW on
        // top.
        server.enqueue(new MockResponse().setBody(rss(OLD)));
        server.enqueue(new MockResponse().setBody(rss(OLD, NEW)));
        Activity activity = open(addSource("Refresh", "Top", server.url("/a").toString()));
        waitForRows(activity, 1);

        shadowOf(activity).clickMenuItem(R.id.hub_feed_refresh);
        RecyclerView list = waitForRows(activity, 2);
        assertEquals("New one", text(list, 0, R.id.article_title));
    }

    @Test
    public void rowOpensWebViewAndTheReadArticleShowsAsReadOnReturn() throws Exception {
        server.enqueue(new MockResponse().setBody(rss(OLD, NEW)));
        Activity activity = open(addSource("Rows", "Top", server.url("/a").toString()));
        RecyclerView list = waitForRows(activity, 2);

        // Row 1 holds OLD after sorting; the intent started for a result carries that article and
        // its position.
        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ArticleWebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        Article article = started.intent.getParcelableExtra(Constants.INTENT_ARTICLE);
        assertEquals("Old one", article.getTitle());
        assertEquals(1, started.intent.getIntExtra(Constants.INTENT_ARTICLE_POSITION, -1));

        // Only the returned row takes the read colour; row 0 keeps its own.
        returnRead(activity, started, article);
        ShadowLooper.idleMainLooper();
        assertEquals(readColor(activity), titleColor(list, 1));
        assertNotEquals(readColor(activity), titleColor(list, 0));
    }

    @Test
    public void viewOptionOpensViewerAndShareGivesChooser() throws Exception {
        server.enqueue(new MockResponse().setBody(rss(OLD, NEW)));
        Activity activity = open(addSource("Options", "Top", server.url("/a").toString()));
        RecyclerView list = waitForRows(activity, 2);

        // View on row 1 passes the hashes of every row in shown order, newest first, and starts at
        // the tapped position.
        list.getChildAt(1).findViewById(R.id.btn_article_options_view).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ArticleViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(Article.generateHash("Options", "Top", "New one"),
                Article.generateHash("Options", "Top", "Old one")),
                viewer.getIntegerArrayListExtra(Constants.INTENT_ARTICLES));
        assertEquals(1, viewer.getIntExtra(Constants.INTENT_ARTICLE_START_POSITION, -1));

        // Share on row 0 starts a chooser wrapping an intent whose text is the title, a dash and
        // the link.
        list.getChildAt(0).findViewById(R.id.btn_article_options_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("New one - http://e.com/new", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The tall-screen qualifier lets all five rows be laid out as child views at once, which
     * getChildCount and getChildAt below depend on.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void latestNewsMergesFirstEndpointsOfFirstFiveActiveSources() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths are /t1 to /t6 and /m1 to /m6; dropping the first two characters leaves
                // the digit, so /t3 gives 3, which becomes the day of April and makes a higher
                // number newer.
                String n = request.getPath().substring(2);
                // Top endpoints answer with Story n and the others with Other n, so any Other row
                // would show a second endpoint was read.
                String[] item = {(request.getPath().startsWith("/t") ? "Story " : "Other ") + n,
                        "Mon, 0" + n + " Apr 2019 10:00:00 GMT", "Text", "http://e.com/" + n};
                return new MockResponse().setBody(rss(item));
            }
        });
        Fixtures.deactivateAll();
        for (int i = 1; i <= 6; i++) {
            addSource("Latest" + i, "Top", server.url("/t" + i).toString(), "More", server.url("/m" + i).toString());
        }
        // A bare FragmentActivity hosts the fragment; commitNow attaches it before the wait
        // begins.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LatestNewsFragment()).commitNow();

        // Five rows, Story 5 down to Story 1: only the first endpoint of each of the first five
        // sources appears, ordered by day newest first, and Latest6 is left out.
        RecyclerView list = waitForRows(activity, 5);
        for (int row = 0; row < 5; row++) {
            assertEquals("Story " + (5 - row), text(list, row, R.id.article_title));
            assertEquals("Latest" + (5 - row), text(list, row, R.id.article_source_title));
        }

        list.getChildAt(2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        returnRead(activity, started, (Article) started.intent.getParcelableExtra(Constants.INTENT_ARTICLE));
        // Up to 200 rounds of 50 ms, about ten seconds, until row 2 takes the read colour; the
        // assertion after it reports a timeout.
        for (int i = 0; i < 200 && titleColor(list, 2) != readColor(activity); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(readColor(activity), titleColor(list, 2));
    }

    /**
     * The cast picks the Parcelable overload of putExtra; setup takes the activity through create,
     * start and resume before it is returned.
     */
    private static Activity open(Source source) {
        Intent intent = new Intent(Fixtures.app(), HubFeedActivity.class)
                .putExtra(Constants.INTENT_SOURCE, (Parcelable) source);
        return Robolectric.buildActivity(HubFeedActivity.class, intent).setup().get();
    }

    /** Marks the article read as the article screen does and returns its position as result. */
    private static void returnRead(Activity activity, ShadowActivity.IntentForResult started, Article article) {
        // Saved before the result goes back, so a reload from the store on return already sees it
        // read.
        article.markAsRead();
        Fixtures.articles().saveArticle(article);
        // The position sent out is handed back unchanged, so the screen knows which row to
        // refresh.
        int position = started.intent.getIntExtra(Constants.INTENT_ARTICLE_POSITION, -1);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(Constants.INTENT_ARTICLE_POSITION, position));
    }

    /** Waits for the background work until the shown list has the given number of rows. */
    private static RecyclerView waitForRows(Activity activity, int rows) throws InterruptedException {
        // HubFeedActivity shows hub_feed_list; when that id is absent the LatestNewsFragment list
        // is used instead.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.hub_feed_list);
        if (list == null) {
            list = (RecyclerView) activity.findViewById(R.id.latest_news_list);
        }
        // Gives up after 200 rounds of 50 ms and returns the list anyway, so a wrong count fails
        // at the caller's assertions. Child count counts laid-out views, not adapter items.
        for (int i = 0; i < 200 && list.getChildCount() != rows; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is a child index, which matches the adapter position only while the list sits at its
        // top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int titleColor(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.article_title)).getCurrentTextColor();
    }

    private static int readColor(Activity activity) {
        return ContextCompat.getColor(activity, R.color.read_text);
    }
}
