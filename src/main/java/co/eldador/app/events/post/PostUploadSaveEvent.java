package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * Used to signal that uploading a post is in progress
 */
public class PostUploadSaveEvent
{
    private final Post mPost;

    /**
     * Constructor for PostUploadSaveEvent
     *
     * @param post Post object
     */
    public PostUploadSaveEvent(Post post)
    {
        // Holds the Post rather than a queue entry, and is not a PostEvent subclass.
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
