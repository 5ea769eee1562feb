/*
 * Runs ArticleService against a MockWebServer that serves one feed and then a 500, with one
 * article already stored for the same source and endpoint. The combined call emits the stored list
 * and then stored and fetched articles together; later network calls that fail, by status or by a
 * closed server, still return what is stored, now including the fetched item.
 */
package com.pritatra.newslibrary.service;

import static org.junit.Assert.assertEquals;

import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.model.Article;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleServiceTest {

    @Test
    public void storedArticlesComeFirstThenTheFetchedOnesAndAFailingFeedStillGivesTheStored() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(Fixtures.rss(
                new String[]{"Fetched", "Tue, 02 Jan 2024 08:00:00 GMT", "d", "http://f/1"})));
        // Enqueued responses are used once each, in order: the feed for the combined call, the 500
        // for the next fetch.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        String url = server.url("/feed").toString();
        Fixtures.storeArticle("Service", "Main", "Stored", "Mon, 01 Jan 2024 08:00:00 GMT");
        ArticleService service = new ArticleService(Fixtures.articles(), new OkHttpClient());

        // toList gathers every emitted list and single waits for completion, so lists holds the
        // stored snapshot and then the merged one.
        List<List<Article>> lists = service.getFromDatabaseAndNetwork("Service", "Main", url)
                .toList().toBlocking().single();
        assertEquals(2, lists.size());
        assertEquals(1, lists.get(0).size());
        assertEquals("Fetched", lists.get(1).get(0).getTitle());
        // Fetched, dated a day later, sorts ahead of Stored.
        assertEquals("Stored", lists.get(1).get(1).getTitle());

        List<Article> afterFailure = service.getFromNetwork("Service", "Main", url).toBlocking().single();
        assertEquals(2, afterFailure.size());
        server.shutdown();
        // After shutdown the connection itself fails, not just the status.
        List<Article> unreachable = service.getFromNetwork("Service", "Main", url).toBlocking().single();
        assertEquals(2, unreachable.size());
    }
}
