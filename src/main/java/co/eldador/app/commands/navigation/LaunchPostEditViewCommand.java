package co.eldador.app.commands.navigation;

import android.app.Activity;
import android.content.Intent;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;
import co.eldador.app.ui.activities.ShareActivity;

/**
 * Opens ShareActivity in edit mode, marked by the postId extra. The stored post decides whether
 * polls are offered.
 */
public class LaunchPostEditViewCommand implements Command {

    Activity mActivity;
    String mPostId;

    public LaunchPostEditViewCommand(Activity activity, String postId) {
        mActivity = activity;
        mPostId = postId;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(mActivity, ShareActivity.class);
        intent.putExtra("postId", mPostId);

        // Load the post from the db
        Post post = Post.getPostWithId(mPostId, FokoApplication.getCR());

        // When the post is unknown, no parentPostId extra is sent.
        if (post != null) {
            intent.putExtra("parentPostId", post.getParentPostId());

            // Comments and direct messages don't allow voting
            intent.putExtra("pollDisplay", !(post.isCommentPost() || post.isDMPost()));
        } else {
            // If we can't find the post in db, let's just allow voting.
            intent.putExtra("pollDisplay", true);
        }
        mActivity.startActivityForResult(intent, FokoConstants.REQUEST_CODE_POST_EDIT);
    }
}
