/*
 * Opens the post detail activity from an activity and waits for its result, carrying the post id,
 * whether to open comments and whether the feed should scroll.
 */
package co.eldador.app.commands.navigation;

import android.app.Activity;
import android.content.Intent;

import co.eldador.app.FokoConstants;
import co.eldador.app.commands.Command;
import co.eldador.app.ui.activities.PostDetailActivity;

public class LaunchPostDetailViewCommand implements Command {

    Activity mActivity;
    String mPostId;
    boolean mOpenComments;
    boolean mShouldScrollFeed;

    /**
     * This constructor never assigns mShouldScrollFeed, so it stays at the field default of false.
     */
    public LaunchPostDetailViewCommand(Activity activity, String postId, boolean openComments) {
        mActivity = activity;
        mPostId = postId;
        mOpenComments = openComments;
    }

    /**
     * The two constructors repeat the same assignments instead of chaining, so any new field has
     * to be set in both.
     */
    public LaunchPostDetailViewCommand(Activity activity, String postId, boolean openComments, boolean shouldScrollFeed) {
        mActivity = activity;
        mPostId = postId;
        mOpenComments = openComments;
        mShouldScrollFeed = shouldScrollFeed;
    }

    @Override
    public void execute() {

        // Launch post detail view
        Intent intent = new Intent(mActivity, PostDetailActivity.class);
        intent.putExtra("postId", mPostId);
        intent.putExtra("openComments", mOpenComments);
        intent.putExtra("shouldScrollFeed", mShouldScrollFeed);
        // The result comes back to the calling activity. All three extras are always sent,
        // including the default false.
        mActivity.startActivityForResult(intent, FokoConstants.REQUEST_CODE_POST_DETAIL);
    }
}
