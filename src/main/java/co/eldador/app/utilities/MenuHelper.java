/*
 * Builds and shows AlertDialogs: yes/no confirmations from resource ids or plain strings, an
 * OK-only notice, and two source pickers that turn the tapped list index into a call on a listener
 * the caller supplies. Every method calls show() itself, so callers get no dialog object back and
 * react only through the listeners they pass in. The document picker's item list depends on the
 * feature flags of the current community in the FokoSession singleton.
 */
package co.eldador.app.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import co.eldador.app.FokoSession;
import co.eldador.app.R;

import java.util.ArrayList;
import java.util.List;

public class MenuHelper {
    public interface PhotoSourceDialogListener {
        void onPhotoSourceCameraClick();

        void onPhotoSourceImageBrowserClick();
    }

    public interface DocumentSourceDialogListener {
        void onDocumentSourceDocumentBrowserClick();

        void onDocumentSourceMyDocsClick();
    }

    public static void BuildConfirmationDialog(Context context, final int titleId, final int messageId, final DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleId);
        builder.setMessage(messageId);

        // Set up the buttons
        builder.setPositiveButton(R.string.yes, clickListener);

        // Only the Yes button runs the caller's listener; No just cancels the dialog, so the
        // caller is never told about a decline.
        builder.setNegativeButton(R.string.no, (dialog, whichButton) -> dialog.cancel());

        builder.show();
    }

    public static void BuildConfirmationDialog(Context context, final String title, final String message, final DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);

        // Set up the buttons
        builder.setPositiveButton(R.string.yes, clickListener);

        builder.setNegativeButton(R.string.no, (dialog, whichButton) -> dialog.cancel());

        builder.show();
    }

    public static void BuildFileRequestReadyDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.file_request_ready_message);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.cancel());
        builder.show();
    }

    public static void BuildPhotoSourcePickerDialog(Context context, final PhotoSourceDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.add_photo)
                .setItems(context.getResources().getStringArray(R.array.pick_media_location_array), (dialog, which) -> {
                    // Only index 0 means camera; every other index, whatever the resource array
                    // holds, goes to the image browser.
                    if (which == 0) {
                        listener.onPhotoSourceCameraClick();
                    } else {
                        listener.onPhotoSourceImageBrowserClick();
                    }
                });
        builder.show();
    }

    public static void BuildDocumentSourcePickerDialog(Context context, final DocumentSourceDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        List<String> options = new ArrayList<>();
        // The document browser is always added first, so it keeps index 0 whatever flags are set.
        options.add(context.getResources().getString(R.string.use_document_browser));

        // The second item is added only when documents are enabled for the session's current
        // community; without it the list has one entry and onDocumentSourceMyDocsClick cannot be
        // reached.
        if (FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getDocEnabled()) {
            options.add(context.getResources().getString(R.string.docs));
        }

        CharSequence[] cs = options.toArray(new CharSequence[options.size()]);

        builder.setTitle(R.string.add_document)
                .setItems(cs, (dialog, which) -> {
                    if (which == 0) {
                        listener.onDocumentSourceDocumentBrowserClick();
                    } else {
                        listener.onDocumentSourceMyDocsClick();
                    }
                });
        builder.show();
    }
}
