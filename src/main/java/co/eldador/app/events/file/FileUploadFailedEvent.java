/*
 * Reports a failed file upload by bundling the queued file, the exception thrown and an ErrorCode
 * classifying the failure. All three are final and set in the single constructor.
 */
package co.eldador.app.events.file;

import co.eldador.app.dao.QueueUploadFile;

/**
 * File upload failed event - used to raise bus event
 */
public class FileUploadFailedEvent
{
    private final QueueUploadFile mQueuedFile;
    private final Exception mException;
    private final ErrorCode mErrorCode;

    /**
     * Parameter order is exception, queued file, then code, which differs from the field order
     * above.
     */
    public FileUploadFailedEvent(Exception exception,  QueueUploadFile queuedFile, ErrorCode errorCode)
    {
        mQueuedFile = queuedFile;
        mException = exception;
        mErrorCode = errorCode;
    }

    public QueueUploadFile getQueuedFile()
    {
        return mQueuedFile;
    }

    public ErrorCode getErrorCode()
    {
        return mErrorCode;
    }

    public Exception getException()
    {
        return mException;
    }

    /**
     * A fixed set of failure categories that the sender picks from, so listeners can branch on it
     * without inspecting the exception.
     */
    public enum ErrorCode {
        GENERIC,
        BAD_FILE,
        FILE_TOO_LARGE,
        FILE_NOT_FOUND,
        CANCELED,
        TEST;
    }
}
