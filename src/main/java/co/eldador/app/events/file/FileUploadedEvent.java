package co.eldador.app.events.file;

import co.eldador.app.dao.File;
import co.eldador.app.dao.QueueUploadFile;

/**
 * Used to signal that uploading a file successfully occurred
 */
public class FileUploadedEvent
{
    private final QueueUploadFile mQueuedFile;
    private final File mServerFile;


    /**
     * Constructor for FileUploadedEvent
     *
     * @param queuedFile QueueUploadFile object
     */
    public FileUploadedEvent(QueueUploadFile queuedFile)
    {
        // This form sets the server file to null.
        mQueuedFile = queuedFile;
        mServerFile = null;
    }

    /**
     * Constructor for FileUploadedEvent
     *
     * @param queuedFile QueueUploadFile object
     * @param serverFile File object
     */
    public FileUploadedEvent(QueueUploadFile queuedFile, File serverFile)
    {
        mQueuedFile = queuedFile;
        mServerFile = serverFile;
    }

    /**
     * Return the QueueUploadFile object
     *
     * @return QueueUploadFile object
     */
    public QueueUploadFile getQueuedFile()
    {
        return mQueuedFile;
    }

    /**
     * Return the File object
     *
     * @return File object
     */
    public File getServerFile()
    {
        // Returns null when the event was built with the one-argument constructor, so callers must
        // handle null.
        return mServerFile;
    }
}
