/*
 * Stores one article two days old and one just over three days old under a registered source, runs
 * the janitor service synchronously and checks that only the younger one is left.
 */
package com.pritatra.newslibrary.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JanitorServiceTest {

    /**
     * Milliseconds in a day, 86,400,000; the long literal keeps the multiples below in long
     * arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private void store(String title, long age) {
        // Only the creation time matters for this test, so the date and remaining fields are left
        // null.
        Article article = Article.build("Janitor", "Main", title, null, null, null, null);
        article.setCreatedAt(System.currentTimeMillis() - age);
        Fixtures.articles().saveArticle(article);
    }

    @Test
    public void removesArticlesStoredLongerThanTheKeptDays() {
        Fixtures.addSource("Janitor", "Main", "http://example.com/feed");
        store("Fresh", 2 * DAY);
        store("Old", 3 * DAY + 1000);

        Robolectric.buildIntentService(JanitorService.class, new Intent()).create().handleIntent();

        List<Article> left = Fixtures.articles().getArticles("Janitor", "Main");
        assertEquals(1, left.size());
        assertEquals("Fresh", left.get(0).getTitle());
    }
}
