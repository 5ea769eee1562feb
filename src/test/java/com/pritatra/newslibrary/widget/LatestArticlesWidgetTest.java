/*
 * Robolectric tests for the latest-articles home-screen widget, each against a fresh mock feed
 * server and one created widget instance. The main test follows a refresh end to end: the tap
 * hides the refresh button and starts the update service, the service is then run by hand, and the
 * row factory lists the fetched items. A tapped row is then forwarded to the source screen with
 * its hashes and position. The second test checks that a refresh intent with no widget id starts
 * nothing and leaves the widget unchanged.
 */
package com.pritatra.newslibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.ui.source.SourceActivity;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LatestArticlesWidgetTest {

    private final MockWebServer server = new MockWebServer();
    private CoreApplication app;
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = Fixtures.app();
        // Cleared so that a service started by an earlier test cannot satisfy the
        // getNextStartedService checks.
        shadowOf(app).clearStartedServices();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgetId = widgets.createWidget(LatestArticlesWidgetProvider.class, R.layout.widget_latest_articles);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Looks up a view in the widget's current rendered layout, so reading it after a change shows
     * what the widget now displays.
     */
    private View view(int id) {
        return widgets.getViewFor(widgetId).findViewById(id);
    }

    @Test
    public void refreshFetchesTopFeedsAndListsThemNewestFirst() throws Exception {
        // Only the two sources added next are active, so exactly two feeds are fetched and the
        // factory count is 2.
        Fixtures.deactivateAll();
        Fixtures.addSource("Widget A", "Main", server.url("/a").toString());
        Fixtures.addSource("Widget B", "Main", server.url("/b").toString());
        // The server answers in enqueue order, so the test expects Widget A to be fetched first
        // and get the older item.
        server.enqueue(new MockResponse().setBody(Fixtures.rss(
                new String[]{"Older", "Mon, 01 Jan 2024 08:00:00 GMT", "d", "http://a/1"})));
        server.enqueue(new MockResponse().setBody(Fixtures.rss(
                new String[]{"Newer", "Tue, 02 Jan 2024 08:00:00 GMT", "d", "http://b/1"})));

        view(R.id.latest_news_widget_refresh).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, view(R.id.latest_news_widget_refresh).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.latest_news_widget_progress_bar).getVisibility());
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(LatestArticlesUpdateService.class.getName(), update.getComponent().getClassName());

        // The update service is built and run synchronously here, so the fetch and the widget
        // reset finish before the visibility checks.
        Robolectric.buildIntentService(LatestArticlesUpdateService.class, update).create().handleIntent();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view(R.id.latest_news_widget_refresh).getVisibility());
        assertEquals(View.GONE, view(R.id.latest_news_widget_progress_bar).getVisibility());

        // An empty intent is enough here; onDataSetChanged loads the stored items before any row
        // is read.
        LatestArticlesWidgetRemoteViewsFactory factory = new LatestArticlesWidgetRemoteViewsFactory(app, new Intent());
        factory.onDataSetChanged();
        assertEquals(2, factory.getCount());
        // apply() inflates each RemoteViews into a real view so its text can be read; Newer (2
        // Jan) sorts before Older (1 Jan).
        View first = factory.getViewAt(0).apply(app, null);
        View second = factory.getViewAt(1).apply(app, null);
        assertEquals("Newer", ((TextView) first.findViewById(R.id.article_title)).getText().toString());
        assertEquals("Widget A", ((TextView) second.findViewById(R.id.article_source)).getText().toString());

        // A tapped row sends the provider the row's hashes and position
        ArrayList<Integer> hashes = new ArrayList<>(Arrays.asList(
                Fixtures.articles().getArticles("Widget B", "Main").get(0).getHash(),
                Fixtures.articles().getArticles("Widget A", "Main").get(0).getHash()));
        // The hashes are in display order, B then A, so start position 1 points at the Widget A
        // article.
        new LatestArticlesWidgetProvider().onReceive(app, new Intent(LatestArticlesWidgetProvider.OPEN_ARTICLE_ACTION)
                .putIntegerArrayListExtra(Constants.INTENT_ARTICLES, hashes)
                .putExtra(Constants.INTENT_ARTICLE_START_POSITION, 1));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SourceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("OPEN_APPLICATION_FROM_WIDGET_ACTION", opened.getAction());
        assertEquals(hashes, opened.getIntegerArrayListExtra(Constants.INTENT_ARTICLES));
        assertEquals(1, opened.getIntExtra(Constants.INTENT_ARTICLE_START_POSITION, -1));
    }

    @Test
    public void refreshWithoutAValidWidgetIdIsDiscarded() {
        // The intent carries no AppWidgetManager.EXTRA_APPWIDGET_ID, so the provider must ignore
        // it: no service starts and the refresh button stays visible.
        new LatestArticlesWidgetProvider().onReceive(app,
                new Intent(app, LatestArticlesWidgetProvider.class).setAction(LatestArticlesWidgetProvider.REFRESH_ACTION));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(View.VISIBLE, view(R.id.latest_news_widget_refresh).getVisibility());
    }
}
