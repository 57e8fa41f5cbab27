package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * Used to signal that uploading a post should be retried
 */
public class PostUploadRetryEvent
{
    private final Post mPost;

    /**
     * Constructor for PostUploadRetryEvent
     *
     * @param post Post object
     */
    public PostUploadRetryEvent(Post post)
    {
        // Carries the Post itself, not its QueueUploadPost, and is not a PostEvent subclass.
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
