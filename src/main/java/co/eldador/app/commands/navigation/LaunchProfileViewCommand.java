/*
 * Opens a user's profile activity and waits for its result, sending the user id and an optional
 * last selected tab index.
 */
package co.eldador.app.commands.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import co.eldador.app.FokoConstants;
import co.eldador.app.commands.Command;
import co.eldador.app.ui.activities.ProfileActivity;

/**
 * Opens a user's profile for a result. The context must be an Activity, or the cast in execute
 * fails.
 */
public class LaunchProfileViewCommand implements Command {

    private final Context mContext;
    private final String mUserId;
    /**
     * Boxed so that the two-argument constructor can leave it null.
     */
    private final Integer mLastSelectedTabIndex;

    public LaunchProfileViewCommand(Context context, String userId) {
        this.mContext = context;
        this.mUserId = userId;
        this.mLastSelectedTabIndex = null;
    }

    public LaunchProfileViewCommand(Context context, String userId, int lastSelectedTabIndex) {
        this.mContext = context;
        this.mUserId = userId;
        this.mLastSelectedTabIndex = lastSelectedTabIndex;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(mContext, ProfileActivity.class);
        intent.putExtra("userId", mUserId);
        // Because the value is a boxed Integer, Java picks the Serializable overload of putExtra
        // (no unboxing in the first matching phase). The key is always present and holds null when
        // no tab index was given.
        intent.putExtra("LastSelectedTabIndex", mLastSelectedTabIndex);
        ((Activity) mContext).startActivityForResult(intent, FokoConstants.REQUEST_CODE_NEW_DIRECT_MESSAGE);
    }
}
