/*
 * Wraps a single dao Post, stored at construction and exposed through one getter.
 */
package co.eldador.app.events.ui;

import co.eldador.app.dao.Post;

public class LaunchAviaryRequestEvent {
    private final Post mPost;

    public LaunchAviaryRequestEvent(Post post) {
        mPost = post;
    }

    public Post getPost() {
        return mPost;
    }
}
