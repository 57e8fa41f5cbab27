/*
 * Command that opens the legal document destination through the activity's navigation host and
 * passes it the document URL.
 */
package co.eldador.app.commands.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;

public class LaunchLegalDocFragmentCommand implements Command {

    private final FragmentActivity mActivity;
    private final String mUrl;

    public LaunchLegalDocFragmentCommand(FragmentActivity activity, String url) {
        mActivity = activity;
        mUrl = url;
    }

    @Override
    public void execute() {
        Fragment navHostFragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = NavHostFragment.findNavController(navHostFragment);
        Bundle bundle = new Bundle();
        // The URL is stored under "LegalDocUrl", the key the destination must read. A null URL is
        // stored as null.
        bundle.putString("LegalDocUrl", mUrl);
        navController.navigate(R.id.legalDocFragment, bundle);
    }
}
