/*
 * Deletes a post after the user confirms in a dialog, reporting progress through EventBus events.
 * Execute picks the dialog's title and message from the kind of post. On confirmation it posts
 * PostDeleteConfirmedEvent, asks the post to delete itself on the server, and turns the success or
 * error callback into the matching event.
 */
package co.eldador.app.commands.post;

import android.content.Context;

import co.eldador.app.R;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.Notifier;
import co.eldador.app.dao.Post;
import co.eldador.app.utilities.MenuHelper;

import de.greenrobot.event.EventBus;

public class PostDeleteCommand implements Command {

    Context mContext;
    Post mPost;

    public PostDeleteCommand(Context context, Post post) {
        this.mContext = context;
        this.mPost = post;
    }


    @Override
    public void execute() {
        // The checks run in order and the first match wins, so a DM post that is also a comment
        // gets the message wording.
        int titleResId, messageResId;
        if (mPost.isDMPost()) {
            titleResId = R.string.menu_delete_message;
            messageResId = R.string.delete_message_dialog_text;
        } else if (mPost.isCommentPost()) {
            titleResId = R.string.menu_delete_comment;
            messageResId = R.string.delete_comment_dialog_text;
        } else if (mPost.isTaskCompletedPost()) {
            titleResId = R.string.menu_delete_task;
            messageResId = R.string.delete_task_dialog_text;
        } else {
            titleResId = R.string.menu_post_delete;
            messageResId = R.string.delete_post_dialog_text;
        }

        MenuHelper.BuildConfirmationDialog(mContext, titleResId, messageResId, (dialog, which) -> {
            // This is posted before the server call starts, so subscribers hear of the
            // confirmation ahead of either outcome event.
            EventBus.getDefault().post(new PostDeleteConfirmedEvent());

            Notifier notifier = new Notifier() {

                @Override
                public void notifySuccess(Object o) {
                    // mPost is read when the callback fires, after the reassignment below, so for
                    // a completed-task container item the event carries the parent post.
                    EventBus.getDefault().post(new PostDeleteSuccessfulEvent(mPost));
                }

                @Override
                public void notifyError(Object o) {
                    EventBus.getDefault().post(new PostDeleteFailedEvent());
                }
            };

            // For a completed task that sits inside a container, the parent post is loaded from
            // the content resolver and deleted in place of the item.
            if (mPost.isContainerItemPost() && mPost.isTaskCompletedPost()) {
                mPost = Post.getPostWithId(mPost.getParentPostId(), mContext.getContentResolver());
            }
            mPost.deleteFromServer(notifier, mContext);
        });

    }

    /**
     * These event classes are inner classes, so each instance keeps a reference to the command
     * that created it.
     */
    public class PostDeleteSuccessfulEvent {

        Post mPost;

        PostDeleteSuccessfulEvent(Post post) {
            mPost = post;
        }

        public Post getPost() {
            return mPost;
        }
    }

    public class PostDeleteFailedEvent {

    }

    public class PostDeleteConfirmedEvent {

    }
}
