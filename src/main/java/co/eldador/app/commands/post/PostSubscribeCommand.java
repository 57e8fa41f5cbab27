/*
 * Subscribes to or unsubscribes from a post, depending on the flag given at construction, by
 * delegating to the post.
 */
package co.eldador.app.commands.post;

import android.content.Context;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;

public class PostSubscribeCommand implements Command {


    private final Context mContext;
    private final Post mPost;
    private final boolean mSubscribe;

    public PostSubscribeCommand(Context context, Post post, boolean subscribe) {
        mContext = context;
        mPost = post;
        mSubscribe = subscribe;
    }

    @Override
    public void execute() {
        mPost.markSubscribe(mContext,mSubscribe);
    }
}
