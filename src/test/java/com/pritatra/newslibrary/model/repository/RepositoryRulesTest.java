/*
 * Exercises repository rules on stored state: how the stored source order merges with manually
 * added sources and the bundled defaults, how the top-feed list is picked, and what re-saving an
 * existing article keeps. State is written straight through Utils.saveInMemory or the Fixtures
 * repositories before the code under test reads it.
 */
package com.pritatra.newslibrary.model.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.model.TopSource;
import com.pritatra.newslibrary.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RepositoryRulesTest {

    /**
     * Maps each item to its title by type; anything that is neither a Source nor a SourceEndpoint
     * is cast to TopSource, so it must be one or the cast throws.
     */
    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            titles.add(item instanceof Source ? ((Source) item).getTitle()
                    : item instanceof SourceEndpoint ? ((SourceEndpoint) item).getTitle() : ((TopSource) item).getSourceTitle());
        }
        return titles;
    }

    @Test
    public void storedSourcesMergeWithAddedAndDefaultSources() {
        List<Source> defaults = Fixtures.sources().getAll();
        Source guardian = defaults.get(1);
        SourceEndpoint technology = guardian.getEndpoints().get(1);
        // The stored copy of the second default lists one of its own endpoints first, followed by
        // one the defaults do not have, and is unchecked.
        guardian.setEndpoints(new ArrayList<>(Arrays.asList(technology, new SourceEndpoint("Gone", "http://gone", false))));
        guardian.setChecked(false);
        // Both are manual, but only the second is also listed under sources-added.
        Source dropped = new Source("Dropped", null).setManual(true);
        Source added = new Source("Added", null).setManual(true);
        Utils.saveInMemory(Fixtures.app(), "sources-ordered", new ArrayList<>(Arrays.asList(guardian, dropped, added)));
        Utils.saveInMemory(Fixtures.app(), "sources-added", new ArrayList<>(Arrays.asList(added)));

        // The repository is built after both keys are written, so it reads them.
        List<Source> merged = new SourceRepository(Fixtures.app()).getAll();

        // Stored order comes first, the manual source missing from sources-added is gone, and the
        // defaults absent from the stored list follow in their own order.
        List<String> expected = new ArrayList<>(Arrays.asList(guardian.getTitle(), "Added"));
        expected.addAll(titles(defaults.subList(0, 1)));
        expected.addAll(titles(defaults.subList(2, defaults.size())));
        assertEquals(expected, titles(merged));
        // The stored endpoint keeps its place, the unknown one is dropped, and the default
        // endpoint missing from the stored copy comes after it; the stored unchecked state is kept
        // too.
        assertEquals(Arrays.asList("Technology", "World"), titles(merged.get(0).getEndpoints()));
        assertFalse(merged.get(0).getChecked());
    }

    @Test
    public void topFeedsAreTheFirstEndpointsOfTheFirstFiveActiveFeedSources() {
        Fixtures.deactivateAll();
        // A web-page source and a source with no endpoints come first, so the test can show both
        // are passed over.
        Fixtures.sources().addSource(new Source("Web", null).setWebPage(true)
                .setEndpoints(new ArrayList<>(Arrays.asList(new SourceEndpoint("Page", "http://web", true)))));
        Fixtures.addSource("Empty");
        for (int i = 1; i <= 6; i++) {
            Fixtures.addSource("Feed " + i, "First", "http://feed/" + i, "Second", "http://feed/" + i + "b");
        }

        List<TopSource> top = new TopSourceRepository(Fixtures.sources()).getTopFeeds();

        // Of the six feeds only the first five count, each represented by its first endpoint's
        // title and address.
        assertEquals(Arrays.asList("Feed 1", "Feed 2", "Feed 3", "Feed 4", "Feed 5"), titles(top));
        assertEquals("First", top.get(0).getSourceEndpointTitle());
        assertEquals("http://feed/1", top.get(0).getUrl());
    }

    @Test
    public void savingAnArticleAgainKeepsItsReadStateAndCreationTime() {
        Article stored = Article.build("Rules", "Main", "Kept", "Mon, 01 Jan 2024 08:00:00 GMT", "Old text", null, null);
        stored.markAsRead();
        stored.setCreatedAt(1000L);
        assertTrue(Fixtures.articles().saveArticle(stored));

        // refreshed repeats source, endpoint, title and date, so it lands on the same stored
        // entry; only the description differs.
        Article refreshed = Article.build("Rules", "Main", "Kept", "Mon, 01 Jan 2024 08:00:00 GMT", "New text", null, null);
        assertTrue(Fixtures.articles().saveArticles(Arrays.asList(refreshed)));

        // Read state and creation time come from the stored row, the description from the new one,
        // and no second row appears.
        Article read = Fixtures.articles().getByHash(stored.getHash());
        assertTrue(read.getRead());
        assertEquals(1000L, read.getCreatedAt());
        assertEquals("New text", read.getDescription());
        assertEquals(1, Fixtures.articles().getArticles("Rules", "Main").size());
    }
}
