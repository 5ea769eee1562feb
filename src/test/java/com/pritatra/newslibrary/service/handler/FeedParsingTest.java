/*
 * Feeds hand-written RSS through FeedXMLResponseHandler to check how items become articles, then
 * checks RssUtils date formatting and the newest-first article ordering.
 */
package com.pritatra.newslibrary.service.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.util.RssUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedParsingTest {

    private static List<Article> parse(String xml) {
        // getBytes uses the platform charset; every fixture here is ASCII, so that does not change
        // the bytes.
        return new FeedXMLResponseHandler("Src", "End").handleResponse(new ByteArrayInputStream(xml.getBytes()));
    }

    @Test
    public void itemsTakeTheirImagesFromImageEnclosuresAndMediaContent() {
        // One item per rule: an image enclosure, media:content with escaped markup, an audio
        // enclosure with a padded link, and an item with neither title nor image.
        List<Article> articles = parse("<rss xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>Channel</title>"
                + "<item><title>One</title><enclosure type=\"image/jpeg\" url=\"http://i/1.jpg\"/></item>"
                + "<item><title>Two</title><media:content url=\"http://i/2.jpg\"/><description>&lt;b&gt;Bold&lt;/b&gt; text</description></item>"
                + "<item><title>Three</title><enclosure type=\"audio/mpeg\" url=\"http://a/3.mp3\"/><link> http://l/3 </link></item>"
                + "<item><link>http://l/4</link></item>"
                + "</channel></rss>");

        assertEquals(4, articles.size());
        assertEquals("http://i/1.jpg", articles.get(0).getImage());
        assertEquals("http://i/2.jpg", articles.get(1).getImage());
        // The entity-escaped markup is decoded and its tags removed, leaving plain text.
        assertEquals("Bold text", articles.get(1).getDescription());
        // A non-image enclosure gives an empty image rather than null; the link is trimmed and the
        // source is the one passed to the handler.
        assertEquals("", articles.get(2).getImage());
        assertEquals("http://l/3", articles.get(2).getLink());
        assertEquals("Src", articles.get(2).getSource());
        // A missing title becomes the empty string.
        assertEquals("", articles.get(3).getTitle());
    }

    @Test
    public void malformedXmlGivesNull() {
        // The title element is never closed, so the XML is not well-formed; the handler gives null
        // instead of a partial list.
        assertNull(parse("<rss><channel><item><title>Cut</item></channel></rss>"));
    }

    @Test
    public void rssDatesAreStoredInOneFormatAndSortedNewestFirst() {
        // RFC 822, ISO 8601 and day.month.year inputs all come out as day, short month, year and
        // 24-hour time; text that matches none of them is returned as is.
        assertEquals("05 Mar 2019 14:30", RssUtils.formatRSSDate("Tue, 05 Mar 2019 14:30:00 GMT"));
        assertEquals("05 Mar 2019 14:30", RssUtils.formatRSSDate("2019-03-05T14:30:00Z"));
        assertEquals("05 Mar 2019 14:30", RssUtils.formatRSSDate("05.03.2019 14:30:00"));
        assertEquals("yesterday", RssUtils.formatRSSDate("yesterday"));
        // The offset is applied: 14:30 at +0100 is 13:30 GMT.
        assertEquals(RssUtils.formatRSSDate("Tue, 05 Mar 2019 13:30:00 GMT"),
                RssUtils.formatRSSDate("Tue, 05 Mar 2019 14:30:00 +0100"));

        Article undated = Article.build("S", "E", "Undated", "yesterday", null, null, null);
        Article older = Article.build("S", "E", "Older", "Mon, 04 Mar 2019 09:00:00 GMT", null, null, null);
        Article newer = Article.build("S", "E", "Newer", "Tue, 05 Mar 2019 14:30:00 GMT", null, null, null);
        // Arrays.asList is fixed-size but allows set, which is all Collections.sort needs.
        List<Article> articles = Arrays.asList(undated, older, newer);
        Collections.sort(articles, new Article.ArticleComparator());
        // Newest first, and the article whose date does not parse goes last.
        assertEquals(Arrays.asList(newer, older, undated), articles);
    }
}
