package co.eldador.app.events.file;

/**
 * File upload canceled event
 */
public class FileUploadCanceledEvent
{
    private final String mFileId;

    /**
     * Constructor for FileUploadCanceledEvent
     *
     * @param fileId String file id
     */
    public FileUploadCanceledEvent(String fileId)
    {
        // Only the id travels with this event, not the queued file object.
        mFileId = fileId;
    }

    /**
     * Return the file id
     *
     * @return String file id
     */
    public String getFileId()
    {
        return mFileId;
    }
}
