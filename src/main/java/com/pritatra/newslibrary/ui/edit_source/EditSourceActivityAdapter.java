/*
 * Shows the editable list of news sources as card rows. Each row has a title, an enabled checkbox,
 * up and down arrows, and delete and edit buttons for manually added sources. The adapter changes
 * no data itself: each tap sends an analytics event where shown and then calls the
 * OnSourceListener with the row's position, so the list changes only when the listener updates it
 * and notifies. Deletion waits for a yes in a confirmation dialog, and editing opens an
 * EditSourceFragment wired to the same listener.
 */
package com.pritatra.newslibrary.ui.edit_source;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.edit_source.dialog.EditSourceFragment;
import com.pritatra.newslibrary.ui.edit_source.listener.OnSourceListener;

import java.util.List;

import javax.inject.Inject;

/**
 * Adapter to show {@link Source}s into a RecyclerView.
 *
 */
public class EditSourceActivityAdapter
        extends RecyclerView.Adapter<EditSourceActivityAdapter.ViewHolder> {

    private static final String TAG = EditSourceActivityAdapter.class.getSimpleName();
    /**
     * Used to build the AlertDialog and cast to AppCompatActivity to show the edit fragment, so it
     * must be an activity of that type.
     */
    private final Context mContext;
    private final OnSourceListener mListener;
    /**
     * Held by reference, not copied; the owning activity refills this same list in place before
     * notifying, so positions here follow its contents.
     */
    private final List<Source> mSources;
    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Constructor.
     *
     * @param application Application
     * @param context  Context
     * @param listener OnSourceListener
     * @param sources  List with sources to set to Adapter
     */
    public EditSourceActivityAdapter(final Application application, final Context context,
                                     final OnSourceListener listener, final List<Source> sources) {

        ((CoreApplication) application).getApplicationComponent().inject(this);
        // Injection has already run at this point, so analyticsManager is set before any row is
        // bound.
        mContext = context;
        mListener = listener;
        mSources = sources;
    }

    @Override
    public EditSourceActivityAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                                   final int i) {

        // Inflate the layout
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_edit_source_list_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Set strings
        final Source source = mSources.get(position);

        // Item selected
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // Reports the bound position; the owning activity opens the endpoint editor for
                // that position.
                mListener.onSelected(position);
            }
        });

        // Show delete and edit buttons by default
        viewHolder.deleteImageView.setVisibility(View.VISIBLE);
        viewHolder.editImageView.setVisibility(View.VISIBLE);

        // Because a recycled row may have had them hidden, both buttons were made visible first;
        // only sources whose getManual() is true keep them.
        if (!source.getManual()) {

            // Hide delete and edit buttons if source was not added manually
            viewHolder.deleteImageView.setVisibility(View.GONE);
            viewHolder.editImageView.setVisibility(View.GONE);
        }

        // Set source title
        viewHolder.titleTextView.setText(source.getTitle());

        // Set source status
        viewHolder.checkBox.setChecked(source.getChecked());
        // This is a click listener, not a change listener, so the setChecked call above, which
        // runs on every bind, never reports a change. Only a user tap does, and the box flips on
        // screen before the listener updates the data.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The title label comes from the Source captured when this row was bound.
                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_EDIT,
                        Constants.STATUS_SOURCE_TRACKING_ACTION,
                        source.getTitle());
                mListener.onChangeStatus(position);
            }
        });

        // Delete source
        viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_EDIT,
                        Constants.DELETE_SOURCE_TRACKING_ACTION,
                        source.getTitle());

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

                // With setCancelable(false), back or an outside touch cannot dismiss the dialog,
                // so the user must pick yes or no, and only yes calls onRemoved.
                alertDialogBuilder
                        .setTitle(mContext.getResources().getString(R.string.app_name))
                        .setMessage(R.string.dialog_message_remove_source)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        mListener.onRemoved(position);
                                    }
                                })
                        .setNegativeButton(R.string.no,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.cancel();
                                    }
                                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            };
        });

        // Edit source
        viewHolder.editImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_EDIT,
                        Constants.EDIT_SOURCE_TRACKING_ACTION,
                        source.getTitle());
                // Show edit fragment with a preselected source for editing
                EditSourceFragment editSourceFragment = new EditSourceFragment();
                // The add action in the activity shows this fragment without a source; here the
                // row's source and position are passed along with the listener.
                editSourceFragment.setListener(mListener);
                editSourceFragment.setSource(source);
                editSourceFragment.setSourcePosition(position);
                editSourceFragment.show(((AppCompatActivity)mContext).getSupportFragmentManager(),
                        "fragment_edit_source");
            }
        });

        // Move up
        viewHolder.upImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_EDIT,
                        Constants.MOVE_UP_SOURCE_TRACKING_ACTION,
                        source.getTitle());
                // The position is forwarded unchanged, and nothing here stops the first row from
                // moving up or the last from moving down; that is left to the listener.
                mListener.onMoveUp(position);
            }
        });

        // Move down
        viewHolder.downImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_EDIT,
                        Constants.MOVE_DOWN_SOURCE_TRACKING_ACTION,
                        source.getTitle());
                mListener.onMoveDown(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSources.size();
    }

    /**
     * Class with the view of a row of the adapter.
     *
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final CardView layout;
        private final TextView titleTextView;
        private final ImageView deleteImageView;
        private final ImageView editImageView;
        private final CheckBox checkBox;
        private final ImageView upImageView;
        private final ImageView downImageView;

        /**
         * Constructor.
         *
         * @param itemView View
         */
        public ViewHolder(final View itemView) {

            super(itemView);
            // Views are found once per holder, so binding does not search the view tree again.
            layout = (CardView) itemView.findViewById(R.id.edit_list_row);
            titleTextView = (TextView) itemView.findViewById(R.id.source_title);
            deleteImageView = (ImageView) itemView.findViewById(R.id.source_delete);
            editImageView = (ImageView) itemView.findViewById(R.id.source_edit);
            checkBox = (CheckBox) itemView.findViewById(R.id.source_checkbox);
            upImageView = (ImageView) itemView.findViewById(R.id.source_up);
            downImageView = (ImageView) itemView.findViewById(R.id.source_down);
        }
    }
}
