/*
 * Robolectric tests that drive the feed editing screen for one stored source, chosen by the
 * "INTENT_SOUCE_POSITION" extra, the way a user would. They tap the helper, the menu item and the
 * row buttons, fill the add or edit dialog, and then check the endpoints held under
 * Fixtures.sources(). open builds the activity and stores its RecyclerView in the list field,
 * which row lays out, so open (or the direct assignment in the rotation test) must run before row.
 * fill acts on whichever dialog was shown last, so the click that opens a dialog must come just
 * before it. stored looks the source up again on each call, so checks see what was saved rather
 * than what the screen shows.
 */
package com.pritatra.newslibrary.ui.edit_source_endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.SourceEndpoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditSourceEndpointActivityTest {

    /**
     * Set by open or by the rotation test, and read by row; it is null until one of them runs.
     */
    private RecyclerView list;

    /**
     * Returns the laid-out row view for an adapter position; the position must have a bound view
     * holder, or the lookup gives null and the itemView access fails.
     */
    private View row(int position) {
        // Runs queued main-thread work first, so the adapter reflects the last add, edit, move or
        // delete before layout.
        ShadowLooper.idleMainLooper();
        // Exact specs give the list a size without a real window, so layout creates and binds the
        // view holders the lookup needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private EditSourceEndpointActivity open(int position) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and options menu exist when the test starts clicking.
        EditSourceEndpointActivity activity = Robolectric.buildActivity(EditSourceEndpointActivity.class,
                new Intent().putExtra("INTENT_SOUCE_POSITION", position)).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.edit_source_endpoint_list);
        return activity;
    }

    /**
     * Types the title and URL into the latest dialog, presses its positive button and idles so the
     * save and the list refresh finish before the caller asserts.
     */
    private AlertDialog fill(String title, String url) {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.source_endpoint_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.source_endpoint_url)).setText(url);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Always reads the source again by position, so each call reflects the latest stored state.
     */
    private List<SourceEndpoint> stored(int position) {
        return Fixtures.sources().get(position).getEndpoints();
    }

    /**
     * Walks one manual source from empty to two endpoints and back to one, checking storage after
     * each user action.
     */
    @Test
    public void addEditMoveAndDeleteEndpointsOfAManualSource() {
        Fixtures.addSource("Endpoint test");
        // The source just added is taken to be the last entry of getAll().
        int position = Fixtures.sources().getAll().size() - 1;
        EditSourceEndpointActivity activity = open(position);
        View helper = activity.findViewById(R.id.edit_source_endpoint_helper);
        // With no endpoints, the list is hidden and the helper view is shown in its place.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, helper.getVisibility());

        // The empty-list helper opens the add dialog
        helper.performClick();
        // An unparseable URL must end in the error toast and leave the stored list empty.
        fill("Bad", "not a url");
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored(position).size());

        shadowOf(activity).clickMenuItem(R.id.edit_source_add_source_endpoint);
        fill("One", "http://example.com/one");
        assertNotEquals(View.VISIBLE, helper.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.edit_source_add_source_endpoint);
        fill("Two", "http://example.com/two");
        assertEquals(View.VISIBLE, list.getVisibility());
        // Endpoints are stored in the order they were added, each with true as the third
        // constructor argument.
        assertEquals(Arrays.asList(new SourceEndpoint("One", "http://example.com/one", true),
                new SourceEndpoint("Two", "http://example.com/two", true)), stored(position));

        // The edit dialog opens pre-filled with the row's current URL; fill then replaces the
        // title and URL of that same endpoint at index 0 instead of adding one.
        row(0).findViewById(R.id.source_endpoint_edit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://example.com/one",
                ((EditText) edit.findViewById(R.id.source_endpoint_url)).getText().toString());
        fill("First", "http://example.com/first");
        assertEquals("First", stored(position).get(0).getTitle());

        // Each press swaps two neighbours. [First, Two] becomes [Two, First] after Up on row 1,
        // and Down on row 0 then restores [First, Two].
        row(1).findViewById(R.id.source_endpoint_up).performClick();
        assertEquals("Two", stored(position).get(0).getTitle());
        row(0).findViewById(R.id.source_endpoint_down).performClick();
        assertEquals("First", stored(position).get(0).getTitle());

        // Delete asks first; only after the positive button is "First" removed, from both storage
        // and the adapter.
        row(0).findViewById(R.id.source_endpoint_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(new SourceEndpoint("Two", "http://example.com/two", true)), stored(position));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Position 0 is a bundled, non-manual source: its feeds are listed without the helper, and its
     * toolbar has no add item.
     */
    @Test
    public void aSourceWithFeedsShowsThemWithoutTheHelperAndABundledOneOffersNoAdd() {
        EditSourceEndpointActivity activity = open(0);
        assertEquals(false, Fixtures.sources().get(0).getManual());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(stored(0).size(), list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.edit_source_endpoint_helper).getVisibility());
        // Runs queued main-thread work before the toolbar menu is read.
        ShadowLooper.idleMainLooper();
        assertNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.edit_source_add_source_endpoint));

        // A manual source that already has one feed also opens with the list shown and the helper
        // hidden.
        Fixtures.addSource("Reopened", "One", "http://example.com/one");
        activity = open(Fixtures.sources().getAll().size() - 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.edit_source_endpoint_helper).getVisibility());
    }

    /**
     * Opens the edit dialog, recreates the activity, then fills the dialog; the only feed must be
     * changed, and no second one added.
     */
    @Test
    public void theEditDialogStillEditsItsFeedAfterARotation() {
        Fixtures.addSource("Rotated", "One", "http://example.com/one");
        int position = Fixtures.sources().getAll().size() - 1;
        ActivityController<EditSourceEndpointActivity> controller = Robolectric.buildActivity(
                EditSourceEndpointActivity.class, new Intent().putExtra("INTENT_SOUCE_POSITION", position)).setup();
        // Assigned here because open() is bypassed to keep the controller that recreate() needs.
        list = (RecyclerView) controller.get().findViewById(R.id.edit_source_endpoint_list);
        row(0).findViewById(R.id.source_endpoint_edit).performClick();
        ShadowLooper.idleMainLooper();
        controller.recreate();

        fill("First", "http://example.com/first");
        assertEquals(Arrays.asList(new SourceEndpoint("First", "http://example.com/first", true)), stored(position));
    }
}
