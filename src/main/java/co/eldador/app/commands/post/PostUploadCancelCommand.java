/*
 * Cancels a pending upload. It deletes the post's local rows, including an album's child items,
 * removes it from the upload queue, and announces the cancellation with a
 * PostUploadCancelledEvent.
 */
package co.eldador.app.commands.post;

import android.content.Context;

import co.eldador.app.commands.Command;
import co.eldador.app.dao.Post;
import co.eldador.app.events.post.PostUploadCancelledEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PostUploadCancelCommand implements Command {

    Context mContext;
    Post mPost;

    public PostUploadCancelCommand(Context context, Post post) {
        mContext = context;
        mPost = post;
    }

    @Override
    public void execute() {

        // For an album, each container item is deleted locally before the album itself, so no
        // child rows remain after their parent is gone.
        if(mPost.isAlbumPost()){
            List<Post> posts = Post.getContainerItemPosts(mPost.getId(), mContext.getContentResolver());
            for(Post p : posts){
                p.localDelete(mContext.getContentResolver());
            }
        }

        // The post leaves the upload queue before its local row is deleted.
        mPost.dequeueForUploading(mContext);

        mPost.localDelete(mContext.getContentResolver());

        EventBus.getDefault().post(new PostUploadCancelledEvent(mPost));
    }
}
