/*
 * Drives EditSourceActivity through its menu, row buttons and alert dialogs and checks the stored
 * source list after each step. The activity controller is kept so a test can recreate the activity
 * as a rotation would; the list field then has to be looked up again. Rows are reached by laying
 * the list out far taller than the screen, and assertListMatchesRepository compares every row's
 * title and checkbox with the sources repository.
 */
package com.pritatra.newslibrary.ui.edit_source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.edit_source_endpoint.EditSourceEndpointActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditSourceActivityTest {

    /**
     * Kept across recreate so the activity and its list can be looked up again.
     */
    private ActivityController<EditSourceActivity> controller;
    private EditSourceActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(EditSourceActivity.class).setup();
        activity = controller.get();
        list = (RecyclerView) activity.findViewById(R.id.edit_source_list);
    }

    /** Recreates the activity, as a rotation does, with its open dialog. */
    private void recreate() {
        // Pending clicks and dialog shows run first, so the dialog exists when the activity is
        // recreated.
        ShadowLooper.idleMainLooper();
        // recreate yields a new instance; the old activity reference and its views are stale after
        // this.
        activity = controller.recreate().get();
        list = (RecyclerView) activity.findViewById(R.id.edit_source_list);
    }

    /** Lays the list out tall enough for every row and returns the row at the position. */
    private View row(int position) {
        // Pending updates are applied before layout so the holders reflect the current data.
        ShadowLooper.idleMainLooper();
        // At 20000 pixels every position gets a holder; a position not laid out would give a null
        // holder and itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Checks that the list shows the stored sources, in their order and state. */
    private void assertListMatchesRepository() {
        List<Source> stored = Fixtures.sources().getAll();
        assertEquals(stored.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < stored.size(); i++) {
            // Each position is laid out through row before its views are read.
            View row = row(i);
            assertEquals(stored.get(i).getTitle(), ((TextView) row.findViewById(R.id.source_title)).getText().toString());
            assertEquals(stored.get(i).getChecked(), ((android.widget.CheckBox) row.findViewById(R.id.source_checkbox)).isChecked());
        }
    }

    private void typeAndConfirm(int field, String text) {
        ShadowLooper.idleMainLooper();
        // The dialog is taken as the most recent one shown, and field is a view id inside it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addRenameAndDeleteThroughTheDialogs() {
        int defaults = Fixtures.sources().getAll().size();

        // An empty title is refused with the error toast and nothing is stored.
        shadowOf(activity).clickMenuItem(R.id.edit_source_add_source);
        typeAndConfirm(R.id.source_title, "");
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(defaults, Fixtures.sources().getAll().size());

        shadowOf(activity).clickMenuItem(R.id.edit_source_add_source);
        // A new source is appended at index defaults, marked manual, and its endpoint editor is
        // started for a result.
        typeAndConfirm(R.id.source_title, "My feeds");
        Source added = Fixtures.sources().get(defaults);
        assertEquals("My feeds", added.getTitle());
        assertTrue(added.getManual());
        assertEquals(EditSourceEndpointActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertListMatchesRepository();

        // Edit and delete act on the added row; delete only takes effect through the positive
        // button of its confirmation.
        row(defaults).findViewById(R.id.source_edit).performClick();
        typeAndConfirm(R.id.source_title, "Renamed");
        assertEquals("Renamed", Fixtures.sources().get(defaults).getTitle());
        assertListMatchesRepository();

        row(defaults).findViewById(R.id.source_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(defaults, Fixtures.sources().getAll().size());
        assertListMatchesRepository();
    }

    @Test
    public void moveToggleAndRestoreDefaults() {
        List<Source> before = Fixtures.sources().getAll();
        String first = before.get(0).getTitle();
        String second = before.get(1).getTitle();

        // Up on row 1 swaps the first two sources, and down on row 0 swaps them back.
        row(1).findViewById(R.id.source_up).performClick();
        assertEquals(second, Fixtures.sources().get(0).getTitle());
        row(0).findViewById(R.id.source_down).performClick();
        assertEquals(first, Fixtures.sources().get(0).getTitle());
        assertEquals(second, Fixtures.sources().get(1).getTitle());

        // Tapping the checkbox stores the third source as unchecked.
        row(2).findViewById(R.id.source_checkbox).performClick();
        assertFalse(Fixtures.sources().get(2).getChecked());
        // Up on the first row has nowhere to go; list and store must still agree.
        row(0).findViewById(R.id.source_up).performClick();
        assertListMatchesRepository();

        // Restore defaults asks for confirmation; after it the third source is checked again and
        // the list matches the store.
        shadowOf(activity).clickMenuItem(R.id.edit_source_restore_default);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Fixtures.sources().get(2).getChecked());
        assertListMatchesRepository();
    }

    @Test
    public void editAndResetDialogsStillWorkAfterARotation() {
        int count = Fixtures.sources().getAll().size();
        String second = Fixtures.sources().get(1).getTitle();

        // The edit dialog is opened and the activity recreated; typing into the latest dialog must
        // still rename the second source without adding one.
        row(1).findViewById(R.id.source_edit).performClick();
        recreate();
        typeAndConfirm(R.id.source_title, "Renamed");
        assertEquals("Renamed", Fixtures.sources().get(1).getTitle());
        assertEquals(count, Fixtures.sources().getAll().size());

        // The reset confirmation must also survive recreation and bring back the original second
        // title.
        shadowOf(activity).clickMenuItem(R.id.edit_source_restore_default);
        recreate();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(second, Fixtures.sources().get(1).getTitle());
        assertListMatchesRepository();
    }
}
