/*
 * Dialog that collects a title and URL for a source endpoint and reports them to a listener. It
 * calls onAdded when no endpoint was set, and onUpdated with the stored position otherwise. The
 * endpoint and position survive recreation through the saved state, while the listener is taken
 * back from the host activity.
 */
package com.pritatra.newslibrary.ui.edit_source_endpoint.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.SourceEndpoint;
import com.pritatra.newslibrary.ui.edit_source_endpoint.listener.OnSourceEndpointListener;

/**
 * Dialog for adding or editing a source endpoint; it is in edit mode only when an endpoint was set
 * before it is shown.
 */
public class EditSourceEndpointFragment extends DialogFragment {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreateDialog.
     */
    private static final String STATE_SOURCE_ENDPOINT = "STATE_SOURCE_ENDPOINT";
    private static final String STATE_SOURCE_ENDPOINT_POSITION = "STATE_SOURCE_ENDPOINT_POSITION";

    private OnSourceEndpointListener mOnSourceEndpointListener;
    /**
     * Null selects add mode; it decides the dialog title, whether the fields are prefilled and
     * which listener method OK calls.
     */
    private SourceEndpoint mSourceEndpoint;
    /**
     * Only read in edit mode; it is passed unchanged to onUpdated and stays 0 when never set.
     */
    private int mSourceEndpointPosition;

    public void setListener(OnSourceEndpointListener onSourceEndpointListener) {
        mOnSourceEndpointListener = onSourceEndpointListener;
    }

    /**
     * If we pass an endpoint then the fragment goes into edit mode, otherwise it is in add mode
     * @param sourceEndpoint The endpoint to be edited
     */
    public void setSourceEndpoint(SourceEndpoint sourceEndpoint) {
        mSourceEndpoint = sourceEndpoint;
    }

    public void setSourceEndpointPosition(int sourceEndpointPosition) {
        mSourceEndpointPosition = sourceEndpointPosition;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After a rotation, take the listener, endpoint and position back
        if (savedInstanceState != null) {
            mOnSourceEndpointListener = (OnSourceEndpointListener) getActivity();
            // A null endpoint is saved as null and read back as null, so an add dialog stays in
            // add mode after rotation.
            mSourceEndpoint = savedInstanceState.getParcelable(STATE_SOURCE_ENDPOINT);
            mSourceEndpointPosition = savedInstanceState.getInt(STATE_SOURCE_ENDPOINT_POSITION);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(mSourceEndpoint == null
                ? R.string.dialog_edit_source_endpoint_add : R.string.dialog_edit_source_endpoint_edit);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // The layout is inflated without a parent because the AlertDialog takes it as its content
        // view.
        builder.setView(inflater.inflate(R.layout.fragment_edit_source_endpoint, null))
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {

                    // The fields are looked up through the dialog each time OK is pressed, so the
                    // text read is whatever the user typed, which may be empty.
                    EditText titleEditText = (EditText) getDialog().findViewById(R.id.source_endpoint_title);
                    EditText urlEditText = (EditText) getDialog().findViewById(R.id.source_endpoint_url);

                    String title = titleEditText.getText().toString();
                    String url = urlEditText.getText().toString();

                    // Example of edit mode: an endpoint set with position 3 leads to
                    // onUpdated(title, url, 3), and the listener applies that list index.
                    if (mSourceEndpoint == null) {
                        mOnSourceEndpointListener.onAdded(title, url);
                    } else {
                        mOnSourceEndpointListener.onUpdated(title, url, mSourceEndpointPosition);
                    }

                    // Closes the dialog after the listener has run.
                    getDialog().cancel();
                }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    getDialog().cancel();
                }
            });

        AlertDialog dialog = builder.create();
        // Shown here so that findViewById finds the fields to fill in edit mode.
        dialog.show();

        // Prefilling needs an endpoint; in add mode both fields start empty.
        if (mSourceEndpoint != null) {
            ((EditText) dialog.findViewById(R.id.source_endpoint_title)).setText(mSourceEndpoint.getTitle());
            ((EditText) dialog.findViewById(R.id.source_endpoint_url)).setText(mSourceEndpoint.getEndpoint());
        }

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the endpoint and position so that onCreateDialog can restore edit mode; the
        // listener is not saved.
        outState.putParcelable(STATE_SOURCE_ENDPOINT, mSourceEndpoint);
        outState.putInt(STATE_SOURCE_ENDPOINT_POSITION, mSourceEndpointPosition);
    }
}
