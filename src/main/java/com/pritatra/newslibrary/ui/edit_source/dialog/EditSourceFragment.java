package com.pritatra.newslibrary.ui.edit_source.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.edit_source.listener.OnSourceListener;

/**
 * Dialog for adding or editing a source title; it is in edit mode only when a source was set
 * before it is shown.
 */
public class EditSourceFragment extends DialogFragment {

    private static final String TAG = EditSourceFragment.class.getSimpleName();
    private static final String STATE_SOURCE = "STATE_SOURCE";
    private static final String STATE_SOURCE_POSITION = "STATE_SOURCE_POSITION";

    private OnSourceListener mOnSourceListener;
    private Source mSource;
    private int mSourcePosition;

    /**
     * Must be called before the dialog is shown; a recreated dialog takes its activity instead.
     */
    public void setListener(OnSourceListener onSourceListener) {
        mOnSourceListener = onSourceListener;
    }

    /**
     * If we pass source then the fragment goes into edit mode, otherwise it is in add mode
     * @param source The source to be edited
     */
    public void setSource(Source source) {
        mSource = source;
    }

    /**
     * Only read in edit mode; it is passed back unchanged to the listener in onUpdated.
     */
    public void setSourcePosition(int sourcePosition) {
        mSourcePosition = sourcePosition;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After a rotation, take the listener, source and position back
        if (savedInstanceState != null) {
            mOnSourceListener = (OnSourceListener) getActivity();
            mSource = savedInstanceState.getParcelable(STATE_SOURCE);
            mSourcePosition = savedInstanceState.getInt(STATE_SOURCE_POSITION);
        }

        // Build the dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Set the title according to what we are doing (adding or editing)
        builder.setTitle(mSource == null ? R.string.dialog_edit_source_add : R.string.dialog_edit_source_edit);

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        builder.setView(inflater.inflate(R.layout.fragment_edit_source, null))

            // Add action buttons
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {

                    // Get values
                    EditText titleEditText = (EditText) getDialog().findViewById(R.id.source_title);

                    // Convert from Editable to String
                    String title = titleEditText.getText().toString();

                    // If we are in add mode
                    if (mSource == null) {
                        // The title is passed as typed, so it may be empty; any checking is left
                        // to the listener.
                        mOnSourceListener.onAdded(title);

                    // If we are in edit mode
                    } else {
                        Log.i(TAG, String.format("Edit source title : %s, position : %s", title, mSourcePosition));
                        // Send the values back to the parent
                        mOnSourceListener.onUpdated(title, mSourcePosition);
                    }

                    // Cancel the dialog
                    getDialog().cancel();
                }
            })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                getDialog().cancel();
            }
        });

        // Create the dialog object and show it
        AlertDialog dialog = builder.create();
        // The dialog is shown here so that its content view exists; findViewById on an AlertDialog
        // finds nothing before then, and the edit text below could not be filled.
        dialog.show();

        // If we are in edit mode, populate the dialog fields with the source details
        if (mSource != null) {

            // Get the edit text for news source name
            EditText titleEditText = (EditText) dialog.findViewById(R.id.source_title);

            // Set the current name of the news source
            titleEditText.setText(mSource.getTitle());
        }

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_SOURCE, mSource);
        outState.putInt(STATE_SOURCE_POSITION, mSourcePosition);
    }
}
