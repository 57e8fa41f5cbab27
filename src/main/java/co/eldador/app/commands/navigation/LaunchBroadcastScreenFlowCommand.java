/*
 * Command that shows one broadcast's detail screen as a short flow. It selects the channels tab in
 * a fresh MainModelController, then opens the broadcast channel screen, then opens the message
 * detail screen.
 */
package co.eldador.app.commands.navigation;

import androidx.fragment.app.FragmentActivity;

import co.eldador.app.commands.Command;
import co.eldador.app.commands.Invoker;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.newLayout.MainModelController;

public class LaunchBroadcastScreenFlowCommand implements Command {

    private final FragmentActivity mActivity;
    private final BroadcastMessage mBroadcastMessage;

    public LaunchBroadcastScreenFlowCommand(FragmentActivity activity, BroadcastMessage broadcastMessage) {
        mActivity = activity;
        mBroadcastMessage = broadcastMessage;
    }

    @Override
    public void execute() {
        MainModelController mainModelController = new MainModelController();
        mainModelController.createTabModel(mActivity);
        mainModelController.setCurrentTab(mainModelController.getTab(mainModelController.getIndexOfTab(MainModelController.MainTabOptions.CHANNELS_TAB)));

        // The channel screen is navigated to before the detail screen, so the detail screen is
        // pushed on top of it. The unread id passed here is an empty string.
        Invoker.storeAndExecute(new BroadcastChannelClickCommand(mActivity, ""));
        Invoker.storeAndExecute(new BroadcastFeedItemClickCommand(mActivity, mBroadcastMessage));
    }
}
