/*
 * Opens the member activity with a plain startActivity, so no result is expected. The caller's
 * last selected tab index is forwarded as the LastSelectedTabIndex extra.
 */
package co.eldador.app.commands.navigation;

import android.content.Context;
import android.content.Intent;

import co.eldador.app.commands.Command;
import co.eldador.app.ui.activities.MemberActivity;

public class LaunchMemberFragmentCommand implements Command {

    private final Context mContext;
    private final int mLastSelectedTabIndex;

    public LaunchMemberFragmentCommand(Context context, int lastSelectedTabIndex) {
        this.mContext = context;
        this.mLastSelectedTabIndex = lastSelectedTabIndex;
    }

    @Override
    public void execute() {
        Intent myIntent = new Intent(mContext, MemberActivity.class);
        // The field is a primitive int, so this resolves to the int overload of putExtra.
        myIntent.putExtra("LastSelectedTabIndex", mLastSelectedTabIndex);
        mContext.startActivity(myIntent);
    }
}
