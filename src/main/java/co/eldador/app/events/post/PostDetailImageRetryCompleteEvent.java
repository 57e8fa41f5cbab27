package co.eldador.app.events.post;

import co.eldador.app.dao.Post;

/**
 * PostDetailImageRetryCompleteEvent
 * <p/>
 * Signals that the retry request has completed.
 */
public class PostDetailImageRetryCompleteEvent
{
    private final Post mPost;

    public PostDetailImageRetryCompleteEvent(Post post)
    {
        // Not a PostEvent subclass, so checks for PostEvent do not match it.
        mPost = post;
    }

    public Post getPost()
    {
        return mPost;
    }
}
