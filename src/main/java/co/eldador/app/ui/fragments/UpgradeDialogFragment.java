/*
 * Shows a dialog asking the user to upgrade the app, with a single button that finishes the
 * current activity and opens an upgrade page through an ACTION_VIEW intent.
 */
package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import co.eldador.app.R;
import co.eldador.app.helpers.SharedPreferencesHelper;

public class UpgradeDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();

        return new AlertDialog.Builder(activity)
                .setTitle(getResources().getString(R.string.upgrade_app_title))
                .setMessage(getResources().getString(R.string.upgrade_app_message))
                .setPositiveButton(R.string.upgrade_btn, (dialog, which) -> {
                    // The activity captured before building the dialog is finished first and then
                    // still used to start the view intent.
                    activity.finish();

                    final SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
                    final String forceUpgradeUrl = sharedPreferencesHelper.getForceUpgradeUrl();

                    // The page address is the forced-upgrade URL stored in shared preferences;
                    // when none is stored, a fixed store page address is used instead.
                    final Uri appPageUrl = Uri.parse(forceUpgradeUrl != null ? forceUpgradeUrl : "http://play.google.com/store/apps/details?id=com.workforcesoftware.wfx");

                    Intent upgradeIntent = new Intent(Intent.ACTION_VIEW, appPageUrl);
                    activity.startActivity(upgradeIntent);
                })
                .create();
    }
}
