/*
 * Retries a failed upload by clearing the post's failed flag and saving it, then starting
 * UploadService and posting PostUploadRetryEvent.
 */
package co.eldador.app.commands.post;

import android.content.Context;

import co.eldador.app.UploadService;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;
import co.eldador.app.events.post.PostUploadRetryEvent;

import de.greenrobot.event.EventBus;

public class PostUploadRetryCommand implements Command {

    Context mContext;
    Post mPost;

    public PostUploadRetryCommand(Context ctx, Post post) {
        mContext = ctx;
        mPost = post;
    }

    @Override
    public void execute() {
        // The cleared flag is written through the content resolver before UploadService.start(),
        // so the stored post is no longer marked failed once the service starts.
        mPost.setUploadFailed(false);
        mPost.update(mContext.getContentResolver());

        UploadService.start();

        EventBus.getDefault().post(new PostUploadRetryEvent(mPost));
    }
}
