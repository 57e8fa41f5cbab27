/*
 * Builds and shows the app's alert dialogs from the error_dialog layout, with a title, message and
 * okay button. Every public method goes through createDialog, which fills the text, centers a
 * wrap-content window and shows it; callers then swap the background and wire the buttons.
 * Authentication errors map each error type to an okay-button action such as dismissing, opening
 * password change or registration, or logging out. A single static dismiss listener is shared by
 * every dialog from showDialog and fires before that dialog closes.
 */
package co.eldador.app.utilities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchChangePasswordCommand;
import co.eldador.app.ui.activities.RegistrationActivity;

public class DialogUtil {
    private static final int LIMIT_MESSAGE_SHORT = 200;
    /**
     * Static and never cleared here: one listener serves all later showDialog calls until
     * replaced, and it holds whatever object was passed in.
     */
    private static DialogDismissListener mDialogDismissListener;
    public interface DialogDismissListener{
        void onOkayButtonPressed();
    }

    public static void setDialogDismissListener(DialogDismissListener listener){
            DialogUtil.mDialogDismissListener = listener;
    }

    /**
     * content must contain dialog_title and dialog_message views, or findViewById returns null and
     * setText throws. The dialog is already showing on return, so callers change its background
     * and buttons while it is visible.
     */
    private static AlertDialog createDialog(Activity activity, String title, String message, View content) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(content);
        TextView titleTextView = content.findViewById(R.id.dialog_title);
        titleTextView.setText(title);
        TextView messageTextView = content.findViewById(R.id.dialog_message);
        messageTextView.setText(message);
        AlertDialog alertDialog = alertDialogBuilder.create();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings; only size and
        // gravity are overridden.
        params.copyFrom(alertDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(params);
        alertDialog.getWindow().setBackgroundDrawable(FokoApplication.getContext().getResources()
                .getDrawable(R.drawable.border_rounded_16dp, null));
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        return alertDialog;
    }

    public static void showDialog(Activity activity, String title, String message, boolean finishActivity,boolean isCancelable) {
        View content = LayoutInflater.from(activity).inflate(R.layout.error_dialog, null);
        AlertDialog alertDialog = createDialog(activity, title, message, content);
        // Messages under 200 characters keep the plain rounded background; longer ones, and a null
        // message, get the error border.
        if (message != null && message.length() < LIMIT_MESSAGE_SHORT) {
            alertDialog.getWindow().setBackgroundDrawable(ResourcesCompat
                    .getDrawable(FokoApplication.getContext().getResources(), R.drawable.border_rounded_16dp, null));
        } else {
            alertDialog.getWindow().setBackgroundDrawable(ResourcesCompat
                    .getDrawable(FokoApplication.getContext().getResources(), R.drawable.error_dialog_rounded_border, null));
        }
        alertDialog.setCancelable(isCancelable);

        Button okayButton = content.findViewById(R.id.okay_button);
        okayButton.setOnClickListener(view -> {
            // The shared listener runs before dismissal, so it sees the dialog still open and the
            // activity not yet finished.
            if(mDialogDismissListener != null) mDialogDismissListener.onOkayButtonPressed();
            dismissDialog(activity, alertDialog, finishActivity);
        });
    }

    public static void showErrorDialog(Activity activity, String title, String message,
                                       FokoTypes.AuthenticationValidationErrorType errorType) {
        View content = LayoutInflater.from(activity).inflate(R.layout.error_dialog, null);
        AlertDialog alertDialog = createDialog(activity, title, message, content);
        createAuthenticationErrorOkayButton(activity, content, errorType, alertDialog);
        // These three types keep the plain rounded background set by createDialog; every other
        // type gets the error border.
        if (errorType == FokoTypes.AuthenticationValidationErrorType.ACCOUNT_DISABLED ||
                errorType == FokoTypes.AuthenticationValidationErrorType.NETWORK_ALERT ||
                errorType == FokoTypes.AuthenticationValidationErrorType.FORCE_LOGOUT) {
            return;
        }
        alertDialog.getWindow().setBackgroundDrawable(
                FokoApplication.getContext().getResources().getDrawable(R.drawable.error_dialog_rounded_border, null));
    }

    private static void createAuthenticationErrorOkayButton(Activity activity, View content,
                                                            FokoTypes.AuthenticationValidationErrorType errorType, AlertDialog alertDialog) {
        Button okayButton = content.findViewById(R.id.okay_button);
        okayButton.setOnClickListener(view -> {
            // The switch has no default, so a type with no case here leaves the dialog open when
            // okay is pressed.
            switch (errorType) {
                case ACCOUNT_DISABLED:
                case PLATFORM_LOGIN_DISABLED:
                case USER_HAS_NO_EMAIL:
                case ONLY_ADMIN_CAN_UPDATE_PASSWORD:
                case ACCOUNT_LOCKED:
                case NETWORK_ALERT:
                case SSO_URL_EMPTY:
                    alertDialog.dismiss();
                    break;
                case PASSWORD_EXPIRED:
                    // The cast requires the activity to be a FragmentActivity, or a
                    // ClassCastException is thrown on click.
                    Invoker.storeAndExecute(new LaunchChangePasswordCommand((FragmentActivity) activity));
                    alertDialog.dismiss();
                    break;

                case SSO_MISSING_SUCEESSFUL_RESPONSE:
                case SSO_USER_NOT_FOUND:
                    activity.startActivity(new Intent(activity, RegistrationActivity.class));
                    alertDialog.dismiss();
                    break;

                case RESET_PASSWORD_DEEPLINK_TOKEN_EXPIRED:
                case FORGOT_PASSWORD_LINK_TOKEN_EXPIRED:
                case FORCE_LOGOUT:
                    // Logs the user out through the application before the dialog is closed.
                    FokoApplication.instance.onLogout();
                    alertDialog.dismiss();
                    break;
            }
        });

        // The SSO types get a white button with grey text instead of the layout's default style.
        if (errorType == FokoTypes.AuthenticationValidationErrorType.SSO_URL_EMPTY ||
                errorType == FokoTypes.AuthenticationValidationErrorType.SSO_MISSING_SUCEESSFUL_RESPONSE ||
                errorType == FokoTypes.AuthenticationValidationErrorType.SSO_USER_NOT_FOUND) {
            okayButton.setBackground(FokoApplication.getContext().getResources().
                    getDrawable(R.drawable.button_rounded_white_background, null));
            okayButton.setTextColor(FokoApplication.getContext().getResources().getColor(R.color.grey_70, null));
        }

    }

    /**
     * Unlike showDialog, the okay button here does not call the shared dismiss listener.
     */
    public static void createCopyErrorDialog(Activity activity, String title, String message, boolean finishActivity) {
        View content = LayoutInflater.from(activity).inflate(R.layout.error_dialog, null);
        AlertDialog alertDialog = createDialog(activity, title, message, content);
        alertDialog.getWindow().setBackgroundDrawable(ResourcesCompat.getDrawable(FokoApplication.getContext().getResources(),
                R.drawable.border_rounded_16dp, null));

        Button okayButton = content.findViewById(R.id.okay_button);
        okayButton.setOnClickListener(view -> dismissDialog(activity, alertDialog, finishActivity));

        Button copyErrorButton = content.findViewById(R.id.copy_error_button);
        copyErrorButton.setVisibility(View.VISIBLE);
        // Copies the message under a label from R.string.alert_dialog_title, shows a short toast
        // and then closes the dialog like okay.
        copyErrorButton.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) FokoApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(FokoApplication.getContext().getString(R.string.alert_dialog_title), message);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(FokoApplication.getContext(), FokoApplication.getContext().getString(R.string.toast_copy_error), Toast.LENGTH_SHORT).show();
            dismissDialog(activity, alertDialog, finishActivity);
        });
        alertDialog.show();
    }

    public static void showErrorDialog(Activity activity, String title, String message, boolean finishActivity) {
        // Always non-cancelable, so only the okay button closes it.
        showDialog(activity, title, message, finishActivity,false);

    }

    private static void dismissDialog(Activity activity, AlertDialog alertDialog, boolean finishActivity) {
        // Dismissing before finish lets the dialog close while its window still exists.
        alertDialog.dismiss();
        if (finishActivity) {
            activity.finish();
        }
    }
}
