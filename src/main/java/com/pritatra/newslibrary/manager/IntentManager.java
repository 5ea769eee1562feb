/*
 * Builds Intents for sharing an article as plain text and for opening articles in the online web
 * view or the offline viewer activity. Every method is static and keeps no state: it packs its
 * arguments into Bundle extras under keys from Constants and points the Intent at the target
 * activity class. The single-article web-view builder delegates to its three-argument overload.
 */
package com.pritatra.newslibrary.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.ui.view_offline_article.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.view_online_article.ArticleWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class IntentManager {

    /**
     * Creates the share intent to share the given article.
     *
     * @param article Article to share.
     * @return Share Intent.
     */
    public static Intent createShareArticleIntent(Article article) {
        // The text is the title, a spaced dash, then the link; a title "Rain" with link L gives
        // "Rain - L". A null title or link becomes the word "null" through string concatenation.
        String shareMessage = article.getTitle() + " - " + article.getLink();
        return createShareMessageIntent(shareMessage);
    }

    public static Intent createShareMessageIntent(String shareMessage) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // EXTRA_TEXT with type text/plain lets any app that accepts ACTION_SEND for plain text
        // receive the message.
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.setType("text/plain");

        return shareIntent;
    }

    public static Intent createArticleWebViewActivityIntent(Context context, Article article) {
        // Passes -1 as the start position, so the receiving activity always finds an int under
        // INTENT_ARTICLE_POSITION.
        return createArticleWebViewActivityIntent(context, article, -1);
    }

    public static Intent createArticleWebViewActivityIntent(Context context, Article selectedArticle, int startPos) {
        Bundle bundle = new Bundle();
        // Article is Parcelable, so the whole object travels in the bundle rather than just its
        // key.
        bundle.putParcelable(Constants.INTENT_ARTICLE, selectedArticle);
        bundle.putInt(Constants.INTENT_ARTICLE_POSITION, startPos);

        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    public static Intent createArticleViewerActivityIntent(Context context, List<Article> articles, int position) {
        // Only each article's hash is sent, in list order, so position still indexes the same
        // article; an empty list gives an empty hash list.
        ArrayList<Integer> articleHashList = new ArrayList<>();
        for (Article article : articles) {
            articleHashList.add(article.getHash());
        }

        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(Constants.INTENT_ARTICLES, articleHashList);
        // Start and end positions are both set to the chosen position.
        bundle.putInt(Constants.INTENT_ARTICLE_START_POSITION, position);
        bundle.putInt(Constants.INTENT_ARTICLE_END_POSITION, position);

        Intent intent = new Intent(context, ArticleViewerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }
}
