/*
 * Deletes every container item post of an album on the server, reading the items from the local
 * store, then deletes the album itself. It then reports success and returns the album.
 */
package co.eldador.app.tasks;

import android.content.Context;

import co.eldador.app.dao.Notifier;
import co.eldador.app.dao.Post;

import java.util.List;

public class DeleteAlbumTask extends Task {

    private final Post albumPost;

    public DeleteAlbumTask(Post albumPost, Notifier notifier, Context context) {
        super(notifier, context);
        this.albumPost = albumPost;
    }

    @Override
    public Object go() {

        List<Post> posts = Post.getContainerItemPosts(albumPost.getId(), resolver);
        for (Post p: posts) {
            p.deleteOnServer(context);
        }

        albumPost.deleteOnServer(context);
        notifier.notifySuccess(albumPost);
        return albumPost;
    }
}
