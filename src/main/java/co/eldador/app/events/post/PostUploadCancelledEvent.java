package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * Used to signal that uploading a post has been cancelled
 */
public class PostUploadCancelledEvent
{
    private final Post mPost;

    /**
     * Constructor for PostUploadCancelledEvent
     *
     * @param post Post object
     */
    public PostUploadCancelledEvent(Post post)
    {
        // Carries the Post itself, while PostUploadFailedEvent and PostUploadedEvent carry a
        // QueueUploadPost.
        mPost = post;
    }

    /**
     * Return the Post object
     *
     * @return Post object
     */
    public Post getPost()
    {
        return mPost;
    }
}
