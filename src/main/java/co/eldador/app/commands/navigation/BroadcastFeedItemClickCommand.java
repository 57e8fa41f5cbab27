/*
 * Command that opens the broadcast message detail destination through the activity's navigation
 * host, handing it the whole BroadcastMessage object as an argument.
 */
package co.eldador.app.commands.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.network.broadcast.model.BroadcastMessage;

public class BroadcastFeedItemClickCommand implements Command {

    private final FragmentActivity mActivity;
    private final BroadcastMessage mBroadcastMessage;

    public BroadcastFeedItemClickCommand(FragmentActivity activity, BroadcastMessage broadcastMessage) {
        mActivity = activity;
        mBroadcastMessage = broadcastMessage;
    }

    @Override
    public void execute() {
        Fragment navHostFragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = NavHostFragment.findNavController(navHostFragment);

        Bundle bundle = new Bundle();
        // The message object itself goes into the bundle under "BroadcastMessage" through
        // putSerializable, so BroadcastMessage must be Serializable for this to be saved and
        // restored with the back stack.
        bundle.putSerializable("BroadcastMessage", mBroadcastMessage);

        navController.navigate(R.id.broadcastMessageDetailFragment, bundle);
    }
}
