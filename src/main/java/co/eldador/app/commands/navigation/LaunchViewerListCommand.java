/*
 * Navigates to the viewer list screen for a post or broadcast. It passes the object id and the
 * viewer count in a Bundle to the NavController of the activity's nav_host_fragment.
 */
package co.eldador.app.commands.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;

public class LaunchViewerListCommand implements Command {

    private final FragmentActivity mActivity;
    private final int mViewersCount;
    private final String mObjectId;

    public LaunchViewerListCommand(FragmentActivity activity,
                                   String objectId,
                                   int viewersCount) {
        mActivity = activity;
        mObjectId = objectId;
        mViewersCount = viewersCount;
    }

    @Override
    public void execute() {
        Bundle bundle = new Bundle();
        bundle.putString("PostBroadcastId", mObjectId);
        // The count is whatever the caller supplies; nothing here checks it against the real
        // number of viewers.
        bundle.putInt("ViewersCount", mViewersCount);

        // Unlike the other navigation commands, the fragment lookup is not wrapped in
        // Objects.requireNonNull here.
        NavController navController = NavHostFragment.findNavController(mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
        navController.navigate(R.id.viewerListFragment, bundle);
    }
}
