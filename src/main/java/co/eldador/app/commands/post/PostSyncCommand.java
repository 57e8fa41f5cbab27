/*
 * Refreshes a single post from the server on a background executor, then posts
 * PostSyncCompleteEvent with the same post object.
 */
package co.eldador.app.commands.post;

import android.content.Context;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;
import co.eldador.app.newLayout.poll.events.PostSyncCompleteEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class PostSyncCommand implements Command {

    private final Context mContext;
    private final Post mPost;

    public PostSyncCommand(Post post, Context context){
        mPost = post;
        mContext = context;
    }

    @Override
    public void execute() {
        AsyncExecutor.create()
                .execute(()-> {
                    // The event is posted only after syncPost returns on the same thread, so
                    // subscribers can reread the post's stored data knowing the sync has finished.
                    Post.syncPost(mPost.getId(), mContext);
                    EventBus.getDefault().post(new PostSyncCompleteEvent(mPost));
                });
    }
}
