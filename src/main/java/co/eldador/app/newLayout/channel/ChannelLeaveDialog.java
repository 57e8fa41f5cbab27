package co.eldador.app.newLayout.channel;

import android.app.Activity;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.channel.ChannelLeaveCommand;
import co.eldador.app.dao.Channel;
import co.eldador.app.utilities.MenuHelper;

/**
 * Asks the user to confirm leaving a channel. Yes runs ChannelLeaveCommand, which unfollows on the
 * server and then locally and posts ChannelLeftEvent with this same Channel instance; no only
 * closes the dialog.
 */
public class ChannelLeaveDialog {

    private final Activity mActivity;
    private final Channel mChannel;

    public ChannelLeaveDialog(Activity activity, Channel channel) {
        mActivity = activity;
        mChannel = channel;
    }

    public void show() {
        MenuHelper.BuildConfirmationDialog(mActivity,
                mActivity.getString(R.string.leave_channel),
                mActivity.getString(R.string.leave_channel_confirm_message, mChannel.getName()),
                (dialog, which) -> Invoker.storeAndExecute(new ChannelLeaveCommand(mActivity, mChannel)));
    }
}
