/*
 * Starts project creation from a fragment, so the result comes back to that fragment under the
 * project-create request code.
 */
package co.eldador.app.commands.navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import co.eldador.app.FokoConstants;
import co.eldador.app.commands.Command;
import co.eldador.app.ui.activities.ProjectCreateActivity;

/**
 * Opens project creation for a result, optionally tied to a channel.
 */
public class LaunchProjectCreateViewCommand implements Command {

    private final Fragment mFragment;
    /**
     * Not final because only the two-argument constructor sets it. Otherwise it stays null, and
     * channelId is sent as a null extra.
     */
    private String mChannelId;

    public LaunchProjectCreateViewCommand(Fragment fragment) {
        this.mFragment = fragment;
    }

    public LaunchProjectCreateViewCommand(Fragment fragment, String channelId) {
        this.mFragment = fragment;
        this.mChannelId = channelId;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(mFragment.getContext(), ProjectCreateActivity.class);
        intent.putExtra("channelId", mChannelId);
        mFragment.startActivityForResult(intent, FokoConstants.REQUEST_CODE_PROJECT_CREATE);
    }
}
