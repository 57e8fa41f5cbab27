/*
 * Command that moves the activity's navigation host to the help destination, with no arguments.
 */
package co.eldador.app.commands.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;

public class LaunchHelpFragmentCommand implements Command {
    private final FragmentActivity mActivity;

    public LaunchHelpFragmentCommand(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void execute() {
        // The activity's layout must contain the nav_host_fragment host when this runs.
        Fragment navHostFragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = NavHostFragment.findNavController(navHostFragment);
        navController.navigate(R.id.helpFragment);
    }
}
