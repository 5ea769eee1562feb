/*
 * Parses the bundled source list and a small hand-written list to check what SourceParser keeps.
 * Every bundled endpoint must get an http address, while in the hand-written list a malformed
 * entry ends the parse and a link that does not decrypt keeps its entry with no address.
 */
package com.pritatra.newslibrary.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SourceParserTest {

    @Test
    public void bundledSourcesParseWithAnAddressForEveryEndpoint() {
        // The \A delimiter makes the whole stream a single token, so next() returns the full file.
        String data = new Scanner(Fixtures.app().getResources().openRawResource(R.raw.data), "UTF-8")
                .useDelimiter("\\A").next();
        List<Source> sources = new SourceParser(data).getSources();

        int feeds = 0;
        int multi = 0;
        int webPages = 0;
        for (Source source : sources) {
            feeds += source.getWebPage() ? 0 : 1;
            webPages += source.getWebPage() ? 1 : 0;
            multi += source.getEndpoints().size() > 1 ? 1 : 0;
            for (SourceEndpoint endpoint : source.getEndpoints()) {
                // The endpoint itself is the assertion message, so a failure names the bad
                // address.
                assertTrue(endpoint.getEndpoint(), endpoint.getEndpoint().startsWith("http"));
            }
        }
        // Feeds and multi-endpoint sources are bounded only from below, so adding bundled sources
        // keeps this passing; exactly one source may be a web page.
        assertTrue(feeds >= 6);
        assertTrue(multi >= 2);
        assertEquals(1, webPages);
    }

    @Test
    public void badEntryStopsParsingAndBadCipherTextGivesNoAddress() {
        // Three entries: A with a link whose url is not valid cipher text, one without a title,
        // and a well-formed C after it.
        List<Source> sources = new SourceParser("[{\"title\":\"A\",\"links\":[{\"title\":\"T\",\"url\":\"bm90IGEgY2lwaGVy\"}]},"
                + "{\"links\":[]},{\"title\":\"C\",\"links\":[]}]").getSources();

        // A comes through, the title-less entry stops the parse, and so C is never reached.
        assertEquals(1, sources.size());
        assertEquals("A", sources.get(0).getTitle());
        // The undecryptable link still yields an endpoint, but with a null address.
        assertNull(sources.get(0).getEndpoints().get(0).getEndpoint());
    }
}
