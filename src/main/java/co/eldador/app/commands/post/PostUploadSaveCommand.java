/*
 * Saves a post on the calling thread by passing the context's content resolver to its update
 * method. It then posts a PostUploadSaveEvent carrying the same post object on the default event
 * bus.
 */
package co.eldador.app.commands.post;

import android.content.Context;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;
import co.eldador.app.events.post.PostUploadSaveEvent;

import de.greenrobot.event.EventBus;

public class PostUploadSaveCommand implements Command {

    Post mPost;
    Context mContext;

    public PostUploadSaveCommand(Context context, Post p)
    {
        mContext = context;
        mPost = p;
    }

    @Override
    public void execute() {
        mPost.update(mContext.getContentResolver());
        EventBus.getDefault().post(new PostUploadSaveEvent(mPost));
    }
}
