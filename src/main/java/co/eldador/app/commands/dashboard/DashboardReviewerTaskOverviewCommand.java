/*
 * Navigates to the reviewer task overview destination with the given bundle as its arguments. It
 * uses the NavController of the activity's nav_host_fragment, not that of the calling fragment.
 */
package co.eldador.app.commands.dashboard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;

public class DashboardReviewerTaskOverviewCommand implements Command {

    private final Fragment mFragment;
    private final Bundle mBundle;

    public DashboardReviewerTaskOverviewCommand(Fragment fragment,
                                                Bundle bundle) {
        mFragment = fragment;
        mBundle = bundle;
    }

    @Override
    public void execute() {
        // execute must run while the fragment is attached, so that getActivity() is non-null and
        // the activity's layout contains nav_host_fragment for the lookup.
        NavController navController =
                NavHostFragment.findNavController(mFragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));

        navController.navigate(R.id.dashboardReviewerTaskOverviewFragment, mBundle);
    }
}
