/*
 * Describes upload progress as bytes uploaded out of a total for a local file id. A post id is
 * attached only by the four-argument constructor.
 */
package co.eldador.app.events.file;

/**
 * FileUploadProgress event - used to raise bus event
 */
public class FileUploadProgressEvent
{
    private final long  mUploaded;
    private final long  mTotalSize;
    private final String mLocalFileId;
    /**
     * Not final because the three-argument constructor leaves it null.
     */
    private String      mPostId;

    public FileUploadProgressEvent(long uploaded, long totalSize, String localFileId)
    {
        mUploaded = uploaded;
        mTotalSize = totalSize;
        mLocalFileId = localFileId;
    }
    
    public FileUploadProgressEvent(long uploaded, long totalSize, String localFileId, String postId)
    {
        mUploaded = uploaded;
        mTotalSize = totalSize;
        mLocalFileId = localFileId;
        mPostId = postId;
    }

    /**
     * Converts to a whole percentage by float division and then truncation. For example, 512 of
     * 2048 gives 25, and 1023 of 1024 gives 99.9, which truncates to 99. A total of 0 yields
     * Integer.MAX_VALUE when uploaded is positive, and 0 when both are 0.
     */
    public int getProgress()
    {
        return (int) (mUploaded * 100.0f / mTotalSize);
    }

    public long getTotalSize()
    {
        return mTotalSize;
    }

    public String getLocalFileId()
    {
        return mLocalFileId;
    }

    public long getUploaded()
    {
        return mUploaded;
    }

    public String getPostId()
    {
        return mPostId;
    }
}
