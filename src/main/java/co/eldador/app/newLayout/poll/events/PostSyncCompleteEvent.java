/*
 * Carries a single Post, held in a final field and returned unchanged by getPost.
 */
package co.eldador.app.newLayout.poll.events;

import co.eldador.app.dao.Post;

public class PostSyncCompleteEvent {
    private final Post mPost;


    public PostSyncCompleteEvent(Post post) {
        mPost = post;
    }

    public Post getPost() {
        return mPost;
    }
}
