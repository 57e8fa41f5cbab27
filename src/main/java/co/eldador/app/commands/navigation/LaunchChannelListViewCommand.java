/*
 * Command that starts ChannelListActivity for a result. It uses REQUEST_CODE_CHANNEL_LIST so the
 * calling activity can tell this reply apart from other results.
 */
package co.eldador.app.commands.navigation;

import android.app.Activity;
import android.content.Intent;

import co.eldador.app.FokoConstants;
import co.eldador.app.commands.Command;
import co.eldador.app.ui.activities.ChannelListActivity;

public class LaunchChannelListViewCommand implements Command {
    Activity mActivity;

    public LaunchChannelListViewCommand(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void execute() {
        Intent forwardIntent = new Intent(mActivity, ChannelListActivity.class);
        // The result is delivered to the activity's onActivityResult.
        mActivity.startActivityForResult(forwardIntent, FokoConstants.REQUEST_CODE_CHANNEL_LIST);
    }
}
