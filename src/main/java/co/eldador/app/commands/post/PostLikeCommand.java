/*
 * Toggles the like state of a post by delegating to the post with the given context.
 */
package co.eldador.app.commands.post;

import android.content.Context;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;

public class PostLikeCommand implements Command {

    Context mContext;
    Post mPost;

    public PostLikeCommand(Context context, Post post) {
        mContext = context;
        mPost = post;
    }

    @Override
    public void execute() {
        mPost.toggleLike(mContext);
    }
}
