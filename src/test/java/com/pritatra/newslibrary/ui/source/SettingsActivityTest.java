/*
 * Checks that settings rows write values that UserPreferencesManager reads, and that other screens
 * follow them: favourite rows, JanitorService's deletion age and the clearing of favourites.
 * clickPreferences opens a new SettingsActivity on each call and clicks rows by preference key.
 * firstRow builds a new FavoriteActivity, so its rows are bound with the preferences current at
 * that moment.
 */
package com.pritatra.newslibrary.ui.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.UserPreferencesManager;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.service.JanitorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Opens the settings screen and clicks the preference rows with the given keys. */
    private static void clickPreferences(String... keys) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A PreferenceActivity lists its preferences in the standard android.R.id.list view, and
        // each adapter item is the Preference object itself.
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        for (String key : keys) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        // Idles so dialogs and toasts raised by the clicks are shown before the caller reads them.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles before reading child 0 so the RecyclerView has bound its first row.
     */
    private static View firstRow() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return FavoriteActivityTest.list(activity).getChildAt(0);
    }

    @Test
    public void checkBoxesAreReadByPreferencesAndChangeNewArticleLists() {
        FavoriteActivityTest.addFavorites("SetCheckSrc", "Pictured");
        // Kept from before the change so its title size can be compared with a row built
        // afterwards.
        View before = firstRow();
        assertEquals(View.VISIBLE, before.findViewById(R.id.article_image).getVisibility());

        clickPreferences("prefBlockImage", "prefLargeTextSize", "prefKeepScreenOn");

        UserPreferencesManager preferences = new UserPreferencesManager(Fixtures.app());
        assertTrue(preferences.getPrefBlockImage());
        assertTrue(preferences.getPrefLargeTextSize());
        assertTrue(preferences.getPrefKeepScreenOn());
        View after = firstRow();
        assertEquals(View.GONE, after.findViewById(R.id.article_image).getVisibility());
        // Turning on prefLargeTextSize must give newly built rows a larger title text size than
        // before.
        float sizeBefore = ((TextView) before.findViewById(R.id.article_title)).getTextSize();
        float sizeAfter = ((TextView) after.findViewById(R.id.article_title)).getTextSize();
        assertTrue(sizeBefore + " -> " + sizeAfter, sizeAfter > sizeBefore);
    }

    @Test
    public void keptDaysChosenInSettingsDriveJanitorService() {
        Fixtures.addSource("SetDaysSrc", "Main", "http://localhost/days");
        Article article = Article.build("SetDaysSrc", "Main", "Two days old", null, null, "x", null);
        // 2 * 24 * 60 * 60 * 1000L = 172,800,000 ms, two days back; the long literal keeps the
        // arithmetic in long.
        article.setCreatedAt(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
        Fixtures.articles().saveArticle(article);

        // Kept three days by default
        Robolectric.buildIntentService(JanitorService.class, new Intent()).create().handleIntent();
        // Two days old is within the default keep time, so the janitor run leaves the article
        // stored.
        assertNotNull(Fixtures.articles().getByHash(article.getHash()));

        clickPreferences("prefRemoveArticles");
        // First entry: 1 day
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // Idles so the chosen entry is saved before it is read back.
        ShadowLooper.idleMainLooper();

        assertEquals(1, new UserPreferencesManager(Fixtures.app()).getPrefRemoveArticles());
        Robolectric.buildIntentService(JanitorService.class, new Intent()).create().handleIntent();
        // With one day kept, the two-day-old article is now older than the limit, and the janitor
        // deletes it.
        assertNull(Fixtures.articles().getByHash(article.getHash()));
    }

    @Test
    public void clearingFavouritesAsksFirstAndCancelKeepsThem() {
        FavoriteActivityTest.addFavorites("SetClearSrc", "Loved");

        clickPreferences("prefClearFavorites");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, FavoriteActivityTest.list(Robolectric.buildActivity(FavoriteActivity.class)
                .setup().get()).getAdapter().getItemCount());

        clickPreferences("prefClearFavorites");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Favourites cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(0, FavoriteActivityTest.list(Robolectric.buildActivity(FavoriteActivity.class)
                .setup().get()).getAdapter().getItemCount());
    }
}
