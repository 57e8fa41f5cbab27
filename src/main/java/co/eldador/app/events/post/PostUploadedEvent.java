package co.eldador.app.events.post;

import co.eldador.app.dao.QueueUploadPost;

/**
 * Used to signal that uploading a post successfully occurred
 */
public class PostUploadedEvent
{
    private final QueueUploadPost mQueuedPost;

    public PostUploadedEvent(QueueUploadPost queuedPost)
    {
        // Carries the queue entry, not the Post, the same as PostUploadFailedEvent does.
        mQueuedPost = queuedPost;
    }

    public QueueUploadPost getQueuedPost()
    {
        return mQueuedPost;
    }
}
