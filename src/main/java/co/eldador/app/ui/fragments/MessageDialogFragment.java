/*
 * Shows an alert with one OK button and the string resource given through setMessageId as its
 * text. The id is saved with the instance state and read back in onCreateDialog, so a recreated
 * dialog shows the same message without another setMessageId call.
 */
package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import co.eldador.app.R;

public class MessageDialogFragment extends DialogFragment {

    private int messageId;

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("messageId", messageId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to the current field value if the key is missing.
            messageId = savedInstanceState.getInt("messageId", messageId);
        }
        // Use the Builder class for convenient dialog construction
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(getResources().getString(messageId))
                .setPositiveButton(R.string.ok, (dialog, id) -> {
                    // Do nothing
                });

        // Create the AlertDialog object and return it
        return builder.create();
    }

}
