/*
 * Marks a post as read, clearing its notifications first. A null post makes execute do nothing.
 */
package co.eldador.app.commands.post;

import android.content.Context;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;

public class PostMarkAsReadCommand implements Command {

    Context mContext;
    Post mPost;

    public PostMarkAsReadCommand(Context context, Post post) {
        mContext = context;
        mPost = post;
    }

    @Override
    public void execute() {
        if(mPost != null) {
            // Notifications are cleared by post id through a static call, before the post's own
            // read state changes.
            Post.removeNotifications(mPost.getId()); //remove any Notifications related to this post
            mPost.markAsRead(mContext);
        }
    }
}
