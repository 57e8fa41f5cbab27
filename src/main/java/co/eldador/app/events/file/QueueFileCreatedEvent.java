/*
 * Announces a newly created queued upload file by carrying that QueueUploadFile in a final field
 * read through one getter.
 */
package co.eldador.app.events.file;

import co.eldador.app.dao.QueueUploadFile;

/**
 * Queue Upload File created event
 */
public class QueueFileCreatedEvent
{
    private final QueueUploadFile mQueuedFile;

    public QueueFileCreatedEvent(QueueUploadFile queuedFile)
    {
        mQueuedFile = queuedFile;
    }

    public QueueUploadFile getQueuedFile()
    {
        return mQueuedFile;
    }
}
