/*
 * Command that opens the folder screen with a given bundle and picks one of three routes. It
 * navigates through the navigation host when one exists. Otherwise it runs a fragment transaction
 * when it was built from a fragment, or starts MainActivity carrying the bundle when it was built
 * from an activity.
 */
package co.eldador.app.commands.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.newLayout.MainActivity;
import co.eldador.app.newLayout.docs.FolderFragment;

public class DocsFolderClickCommand implements Command {

    private final Bundle mBundle;
    /**
     * Exactly one of mActivity and mFragment is set, depending on which constructor was used; the
     * other stays null.
     */
    private FragmentActivity mActivity;
    private Fragment mFragment;

    public DocsFolderClickCommand(Fragment fragment, Bundle bundle) {
        mFragment = fragment;
        mBundle = bundle;
    }

    public DocsFolderClickCommand(FragmentActivity activity, Bundle bundle) {
        mActivity = activity;
        mBundle = bundle;
    }

    @Override
    public void execute() {
        // Prefers the activity passed in directly. Otherwise it uses the fragment's host activity,
        // which is null if the fragment is detached.
        FragmentActivity activity = mActivity != null ? mActivity : mFragment.getActivity();
        Fragment navHostFragment = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment != null) {
            NavController navController = NavHostFragment.findNavController(navHostFragment);
            navController.navigate(R.id.folderFragment, mBundle);
        } else if (mFragment != null) {
            FolderFragment folderFragment = new FolderFragment();
            folderFragment.setArguments(mBundle);
            mFragment.getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, folderFragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            // Reached only for an activity-built command with no navigation host. The bundle
            // becomes the MainActivity intent's extras.
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.putExtras(mBundle);
            mActivity.startActivity(intent);
        }
    }
}
