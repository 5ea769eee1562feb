/*
 * Shows a yes/no dialog; pressing yes calls onReset on the listener, and pressing no just cancels
 * the dialog.
 */
package com.pritatra.newslibrary.ui.edit_source.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.ui.edit_source.listener.OnSourceListener;

/**
 * Dialog asking whether to restore the default sources.
 */
public class ResetSourceFragment extends DialogFragment {

    /**
     * This listener is not saved with the instance state; after recreation it is taken from the
     * host activity instead.
     */
    private OnSourceListener mOnSourceListener;

    /**
     * This must be called before the dialog is first shown, or pressing yes throws a
     * NullPointerException.
     */
    public void setListener(OnSourceListener onSourceListener) {
        mOnSourceListener = onSourceListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After a rotation, take the listener back
        if (savedInstanceState != null) {
            // The host activity must implement OnSourceListener, or this cast throws
            // ClassCastException.
            mOnSourceListener = (OnSourceListener) getActivity();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(R.string.dialog_message_reset_source)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        mOnSourceListener.onReset();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling closes the dialog without calling the listener.
                        dialog.cancel();
                    }
                })
                .create();
    }
}
