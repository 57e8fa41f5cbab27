/*
 * Starts the new direct message activity from the stored activity, with no extras and no result
 * expected. Each call to execute issues a fresh start request.
 */
package co.eldador.app.commands.navigation;

import android.app.Activity;
import android.content.Intent;

import co.eldador.app.commands.Command;
import co.eldador.app.ui.activities.NewDirectMessageActivity;

public class LaunchNewDirectMessageViewCommand implements Command {
    private final Activity mActivity;

    public LaunchNewDirectMessageViewCommand(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(mActivity, NewDirectMessageActivity.class);
        mActivity.startActivity(intent);
    }
}
