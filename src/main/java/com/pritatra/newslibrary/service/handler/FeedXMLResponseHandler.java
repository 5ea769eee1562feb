package com.pritatra.newslibrary.service.handler;

import android.util.Log;

import com.pritatra.newslibrary.model.Article;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Helper class to retrieve the articles from an RSS Feed.
 */

public class FeedXMLResponseHandler {

    /**
     * Used only in log messages when parsing fails.
     */
    private static final String TAG = FeedXMLResponseHandler.class.getSimpleName();

    // Feed keys
    private static final String ITEM = "item";
    /**
     * These tag names are matched regardless of nesting, so the channel's own title, link and
     * description also overwrite the current fields before the first item.
     */
    private static final String ITEM_TITLE = "title";
    private static final String ITEM_DESCRIPTION = "description";
    private static final String ITEM_PUBLISHEDDATE = "pubDate";
    private static final String ITEM_LINK = "link";
    private static final String ITEM_ENCLOSURE = "enclosure";
    /**
     * Matched against getName(), which gives the prefixed name "media:content" only when the
     * parser is not namespace-aware, as the default factory parser is.
     */
    private static final String ITEM_MEDIA = "media:content";

    // Source
    private final String mSourceTitle;
    // SourceEndpoint
    private final String mSourceEndpointTitle;

    // Article parts
    private String mTitle;
    private String mDescription;
    private String mDate;
    private String mLink;
    private String mImage;

    // Article list
    private final List<Article> mArticles = new ArrayList<>();

    public FeedXMLResponseHandler(String sourceTitle, String sourceEndpointTitle){
        mSourceTitle = sourceTitle;
        mSourceEndpointTitle = sourceEndpointTitle;
    }

    /**
     * Parse the RSS feed and look for all new articles in it.
     * @param in the incoming stream containing the xml
     * @return a list of RSS articles or null if parsing failed
     */
    public List<Article> handleResponse(InputStream in) {
        // Stays null unless the whole document is parsed, which the caller treats as a failure.
        List<Article> articles = null;
        try {
            // Grab a new instance of parser
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            // Get the parser
            XmlPullParser xpp = xmlPullParserFactory.newPullParser();
            // Feed the parser with the xml response
            xpp.setInput(in, null);

            // Loop the XML
            int eventType = xpp.getEventType();
            // Only START_TAG and END_TAG events matter; text is read directly through nextText()
            // inside startTag.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        startTag(xpp);
                        break;
                    case XmlPullParser.END_TAG:
                        endTag(xpp.getName());
                        break;
                    default:
                        break;
                }
                eventType = xpp.next();
            }

            // Items completed before a parse error are discarded, because null is returned
            // instead.
            articles = mArticles;
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "Something wrong happened when parsing the xml :" + e.getMessage());
        }

        return articles;
    }

    /**
     * Handles a XML item start tag.
     * @param xpp the parser containing the xml stream
     */
    private void startTag(XmlPullParser xpp) throws XmlPullParserException, IOException {
        final String localName = xpp.getName();

        switch (localName) {
            case ITEM_DESCRIPTION:
                // nextText throws XmlPullParserException if the element contains child tags, and
                // that aborts the whole parse.
                mDescription = xpp.nextText().trim();
                break;
            case ITEM_LINK:
                mLink = xpp.nextText().trim();
                break;
            case ITEM_TITLE:
                mTitle = xpp.nextText().trim();
                break;
            case ITEM_PUBLISHEDDATE:
                mDate = xpp.nextText().trim();
                break;
            case ITEM_ENCLOSURE:
                // A type attribute containing "image", for example "image/jpeg", picks the
                // enclosure url as the image; mime-type is checked next and can overwrite it.
                String mimeType = xpp.getAttributeValue(null, "type");
                if (mimeType != null && mimeType.contains("image")) {
                    mImage = xpp.getAttributeValue(null, "url");
                }
                mimeType = xpp.getAttributeValue(null, "mime-type");
                if (mimeType != null && mimeType.contains("image")) {
                    mImage = xpp.getAttributeValue(null, "url");
                }
                break;
            case ITEM_MEDIA:
                // Any media:content url is accepted without checking its type, and a later one in
                // the same item overwrites an earlier one.
                mImage = xpp.getAttributeValue(null, "url");
                break;
            default:
                // Nothing to do
                break;

        }
    }

    /**
     * Handles a XML item end tag.
     * @param localName the key of the parsed string
     */
    private void endTag(String localName){
        // Grabs the news items
        if (localName.equals(ITEM)) {
            // Fields that the item never set stay null, so the Article may be built with null
            // parts.
            Article article = Article.build(
                    mSourceTitle, mSourceEndpointTitle,
                    mTitle, mDate, mDescription, mLink, mImage);
            mArticles.add(article);

            // Reset all values
            mTitle = null;
            mDescription = null;
            mDate = null;
            mLink = null;
            mImage = null;
        }
    }
}
