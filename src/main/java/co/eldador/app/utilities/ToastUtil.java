/*
 * Shows centred toasts through the application context and remembers only the latest one, so
 * cancelToast can dismiss it.
 */
package co.eldador.app.utilities;

import android.view.Gravity;
import android.widget.Toast;

import co.eldador.app.FokoApplication;

public class ToastUtil {

    private static Toast toast;
    private static boolean canCancelToast = true;

    public static void showToast(String message, int duration) {
        showToast(message, duration, true);
    }

    public static void showToast(String message, int duration, boolean canCancel) {
        toast = Toast.makeText(FokoApplication.getContext(), message, duration);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        toast.show();
        // The flag follows the latest toast: one shown with canCancel false cannot be cancelled
        // until another toast replaces it.
        canCancelToast = canCancel;
    }

    public static void cancelToast() {
        if (toast != null && canCancelToast) {
            toast.cancel();
        }
    }
}
