/*
 * Moves the activity's navigation host to the services task destination with no arguments and
 * default navigation options.
 */
package co.eldador.app.commands.navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;

public class LaunchServicesTaskCommand implements Command {

    private final FragmentActivity mActivity;

    public LaunchServicesTaskCommand(FragmentActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void execute() {
        // There is no requireNonNull here, so the fragment found for nav_host_fragment, even if
        // null, goes straight into findNavController.
        NavController navController = NavHostFragment.findNavController(mActivity.
                getSupportFragmentManager().
                findFragmentById(R.id.nav_host_fragment));
        navController.navigate(R.id.servicesTaskFragment);
    }
}
