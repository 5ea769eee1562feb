package com.pritatra.newslibrary;

import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.model.repository.ArticleRepository;
import com.pritatra.newslibrary.model.repository.SourceRepository;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared test data: sources added through the app's own repository, stored articles and RSS
 * documents for MockWebServer. The article database outlives a test within one Robolectric
 * sandbox, so each test uses source titles of its own.
 */
public class Fixtures {

    public static CoreApplication app() {
        return (CoreApplication) RuntimeEnvironment.getApplication();
    }

    public static SourceRepository sources() {
        return app().sourceRepository;
    }

    public static ArticleRepository articles() {
        return app().articleRepository;
    }

    /** Deactivates every stored source, so only sources added afterwards are active. */
    public static void deactivateAll() {
        // The size and each position are read afresh on every pass. Only checked sources are
        // changed, by position.
        for (int i = 0; i < sources().getAll().size(); i++) {
            if (sources().get(i).getChecked()) {
                sources().changeStatusFromSourceWithPosition(i);
            }
        }
    }

    /** Adds an active manual feed source with endpoints given as title, url pairs. */
    public static Source addSource(String title, String... titleUrlPairs) {
        Source source = new Source().setTitle(title).setManual(true);
        for (int i = 0; i < titleUrlPairs.length; i += 2) {
            source.getEndpoints().add(new SourceEndpoint(titleUrlPairs[i], titleUrlPairs[i + 1], true));
        }
        sources().addSource(source);
        return source;
    }

    /** Stores an article of the given source and endpoint; the date is an RSS date. */
    public static Article storeArticle(String source, String endpoint, String title, String rssDate) {
        Article article = Article.build(source, endpoint, title, rssDate, "About " + title,
                "http://example.com/" + title.replace(' ', '-'), null);
        articles().saveArticle(article);
        return article;
    }

    /** An RSS 2.0 document with one item per {title, pubDate, description, link}. */
    public static String rss(String[]... items) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Feed</title>");
        for (String[] item : items) {
            // Values go in unescaped, so they must already be valid XML text.
            xml.append("<item><title>").append(item[0]).append("</title><pubDate>").append(item[1])
                    .append("</pubDate><description>").append(item[2]).append("</description><link>")
                    .append(item[3]).append("</link></item>");
        }
        // The channel is always titled Feed, with the items in the order given.
        return xml.append("</channel></rss>").toString();
    }
}
