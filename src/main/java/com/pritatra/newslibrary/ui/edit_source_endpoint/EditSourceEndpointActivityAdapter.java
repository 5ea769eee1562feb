/*
 * Shows a source's endpoints as rows in a RecyclerView and turns each row's delete, edit, up and
 * down taps into calls on an OnSourceEndpointListener, sending an analytics event before each one.
 * The adapter keeps the list reference it was given. The activity changes that same list and then
 * calls notifyDataSetChanged, and getItemCount and onBindViewHolder read it directly.
 */
package com.pritatra.newslibrary.ui.edit_source_endpoint;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatra.newslibrary.Constants;
import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.manager.AnalyticsManager;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.ui.edit_source_endpoint.dialog.EditSourceEndpointFragment;
import com.pritatra.newslibrary.ui.edit_source_endpoint.listener.OnSourceEndpointListener;

import java.util.List;

import javax.inject.Inject;

public class EditSourceEndpointActivityAdapter
        extends RecyclerView.Adapter<EditSourceEndpointActivityAdapter.ViewHolder> {

    private static final String TAG = EditSourceEndpointActivityAdapter.class.getSimpleName();

    /**
     * Set by the inject call in the constructor, which casts the Application to CoreApplication;
     * the click handlers read this field.
     */
    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Builds the delete confirmation and, cast to AppCompatActivity, supplies the fragment manager
     * for the edit dialog, so it must be the activity rather than the Application.
     */
    private final Context mContext;
    private final OnSourceEndpointListener mListener;
    /**
     * Changes the activity makes to this list show up here after notifyDataSetChanged.
     */
    private final List<SourceEndpoint> mSourceEndpoints;

    public EditSourceEndpointActivityAdapter(Application application, Context context,
                                             OnSourceEndpointListener listener, List<SourceEndpoint> sourceEndpoints) {

        // Inject all annotated dependencies in this adapter
        ((CoreApplication) application).getApplicationComponent().inject(this);

        mContext = context;
        mListener = listener;
        mSourceEndpoints = sourceEndpoints;
    }

    @Override
    public EditSourceEndpointActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params apply.
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_edit_source_endpoint_list_adapter, parent, false);

        return new EditSourceEndpointActivityAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final EditSourceEndpointActivityAdapter.ViewHolder viewHolder,
                                 final int position) {

        // Get the source
        final SourceEndpoint sourceEndpoint = mSourceEndpoints.get(position);

        // Show the delete and edit buttons by default
        viewHolder.deleteImageView.setVisibility(View.VISIBLE);
        // Visibility is reset on every bind because holders are reused; otherwise a holder that
        // once showed a non-manual endpoint would keep its buttons hidden.
        viewHolder.editImageView.setVisibility(View.VISIBLE);

        // If this source is not a manual source
        if (!sourceEndpoint.getManual()) {

            // Hide the delete and edit buttons
            viewHolder.deleteImageView.setVisibility(View.GONE);
            // Only delete and edit depend on the manual flag; the up and down arrows stay visible
            // on every row.
            viewHolder.editImageView.setVisibility(View.GONE);
        }

        viewHolder.titleTextView.setText(sourceEndpoint.getTitle());
        viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_EDIT,
                        Constants.DELETE_SOURCE_ENDPOINT_TRACKING_ACTION, sourceEndpoint.getTitle());
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setTitle(mContext.getString(R.string.app_name));
                alertDialogBuilder
                        .setMessage(R.string.dialog_message_remove_source)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // position is the index captured at bind time. After the activity
                                // removes the entry it calls notifyDataSetChanged, so visible rows
                                // are rebound with fresh indexes. For example, removing index 1 of
                                // 3 turns the old row 2 into index 1.
                                mListener.onRemoved(position);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            }
        });
        viewHolder.editImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_EDIT,
                        Constants.EDIT_SOURCE_ENDPOINT_TRACKING_ACTION, sourceEndpoint.getTitle());
                // Create a new instance of EditSourceEndpointFragment
                EditSourceEndpointFragment fragment = new EditSourceEndpointFragment();
                // The dialog reports back through this listener's onUpdated with the position set
                // below, and the activity replaces that list entry.
                fragment.setListener(mListener);

                // Set the source
                fragment.setSourceEndpoint(sourceEndpoint);
                fragment.setSourceEndpointPosition(position);

                // Throws ClassCastException if mContext is not an AppCompatActivity.
                fragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
                        Constants.FRAGMENT_EDIT_SOURCE_ENDPOINT_TAG);
            }
        });
        viewHolder.upImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_EDIT,
                        Constants.MOVE_UP_SOURCE_ENDPOINT_TRACKING_ACTION, sourceEndpoint.getTitle());
                // The activity's onMoveUp ignores index 0 and one-item lists, so tapping up on the
                // first row changes nothing.
                mListener.onMoveUp(position);
            }
        });
        viewHolder.downImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsManager.sendEvent(Constants.UI_CATEGORY_ACTION_EDIT,
                        Constants.MOVE_DOWN_SOURCE_ENDPOINT_TRACKING_ACTION, sourceEndpoint.getTitle());
                // The activity's onMoveDown ignores the last index, for example index 2 in a list
                // of 3.
                mListener.onMoveDown(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so endpoints added by the activity appear once notifyDataSetChanged
        // runs.
        return mSourceEndpoints.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleTextView;

        // Image views
        public final ImageView deleteImageView;
        public final ImageView editImageView;
        public final ImageView upImageView;
        public final ImageView downImageView;

        /**
         * The row views are looked up once per holder and reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            // Get elements from the row
            titleTextView = (TextView)itemView.findViewById(R.id.source_endpoint_title);
            deleteImageView = (ImageView)itemView.findViewById(R.id.source_endpoint_delete);
            editImageView = (ImageView)itemView.findViewById(R.id.source_endpoint_edit);
            upImageView = (ImageView)itemView.findViewById(R.id.source_endpoint_up);
            downImageView = (ImageView)itemView.findViewById(R.id.source_endpoint_down);
        }
    }
}
