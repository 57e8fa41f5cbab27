/*
 * Moves the activity's navigation host to the legal destination. The host fragment is looked up
 * again on each execute, so it must already be in the activity's fragment manager at that point.
 */
package co.eldador.app.commands.navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;

public class LaunchLegalFragmentCommand implements Command {


    private final FragmentActivity mActivity;

    public LaunchLegalFragmentCommand(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void execute() {
        NavHostFragment.findNavController(mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).navigate(R.id.legalFragment);
    }
}
