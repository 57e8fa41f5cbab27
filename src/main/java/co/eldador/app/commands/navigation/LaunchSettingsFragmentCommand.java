/*
 * Navigates to the settings screen and hands it the index of the tab that was last selected, so
 * the caller's tab position travels with the navigation.
 */
package co.eldador.app.commands.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;

import java.util.Objects;

public class LaunchSettingsFragmentCommand implements Command {

    private final FragmentActivity mActivity;
    private final int mLastSelectedTabIndex;

    public LaunchSettingsFragmentCommand(FragmentActivity activity, int lastSelectedTabIndex) {
        mActivity = activity;
        mLastSelectedTabIndex = lastSelectedTabIndex;
    }

    @Override
    public void execute() {
        Bundle bundle = new Bundle();
        // The index is passed through unchanged with no range check, so any int the caller
        // supplies, including a negative one, reaches the settings fragment.
        bundle.putInt("LastSelectedTabIndex", mLastSelectedTabIndex);

        NavController navController = NavHostFragment.findNavController(Objects.requireNonNull(mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)));
        navController.navigate(R.id.settingsFragment, bundle);
    }
}
