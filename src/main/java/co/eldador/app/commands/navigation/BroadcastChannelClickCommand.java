/*
 * Command that opens the broadcast channel destination through the activity's navigation host and
 * passes the given unread broadcast id to it as an argument.
 */
package co.eldador.app.commands.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;

public class BroadcastChannelClickCommand implements Command {

    private final FragmentActivity mActivity;
    /**
     * The value may be an empty string: LaunchBroadcastScreenFlowCommand passes "" here.
     */
    private final String mUnreadBroadcastId;

    public BroadcastChannelClickCommand(FragmentActivity activity, String unreadBroadcastId) {
        mActivity = activity;
        mUnreadBroadcastId = unreadBroadcastId;
    }

    @Override
    public void execute() {
        Fragment navHostFragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = NavHostFragment.findNavController(navHostFragment);

        Bundle bundle = new Bundle();
        // The id is stored under the key "BroadcastUnreadId". The destination must read that exact
        // key to get it.
        bundle.putSerializable("BroadcastUnreadId", mUnreadBroadcastId);

        navController.navigate(R.id.broadcastFragment, bundle);
    }
}
