/*
 * Command that opens the main docs destination through the activity's navigation host, with one
 * string argument.
 */
package co.eldador.app.commands.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;

public class LaunchDocsViewCommand implements Command {

    private final FragmentActivity mActivity;

    public LaunchDocsViewCommand(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void execute() {
        Fragment navHostFragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = NavHostFragment.findNavController(navHostFragment);
        Bundle bundle = new Bundle();
        // The string "DocActionbarVisibility" serves as both the key and the value of this
        // argument.
        bundle.putString("DocActionbarVisibility", "DocActionbarVisibility");
        navController.navigate(R.id.mainDocFragment ,bundle);
    }

}
