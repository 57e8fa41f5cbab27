/*
 * Command that starts MemberActivity for a channel, adding boolean flags that describe the kind of
 * channel.
 */
package co.eldador.app.commands.navigation;

import android.app.Activity;
import android.content.Intent;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Channel;
import co.eldador.app.ui.activities.MemberActivity;

public class LaunchDirectoryViewCommand implements Command {
    Activity mActivity;
    Channel mChannel;


    public LaunchDirectoryViewCommand(Activity activity, Channel channel) {
        mActivity = activity;
        mChannel = channel;
    }

    @Override
    public void execute() {
        Intent forwardIntent = new Intent(mActivity, MemberActivity.class);
        // Each flag is added only when true and is otherwise absent. A DM channel that is not
        // general usage gets both isChannel and isDM.
        if (!mChannel.isGeneralUsage()) {
            forwardIntent.putExtra("isChannel", true);
        }
        if (mChannel.isDMChannel()) {
            forwardIntent.putExtra("isDM", true);
        }
        mActivity.startActivity(forwardIntent);
    }
}
