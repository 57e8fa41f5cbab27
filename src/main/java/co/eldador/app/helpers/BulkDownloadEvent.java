package co.eldador.app.helpers;

import co.eldador.app.fokoud.models.SuccessResponse;
import co.eldador.app.tasks.GenericTask;

/**
 * Posted when a bulk download request was accepted by the server; the files are then sent to the
 * user separately.
 */
public class BulkDownloadEvent {

    private final SuccessResponse mBulkDownloadResponse;

    public BulkDownloadEvent(SuccessResponse bulkDownloadResponse) {
        mBulkDownloadResponse = bulkDownloadResponse;
    }

    public SuccessResponse getBulkDownloadResponse() {
        return mBulkDownloadResponse;
    }

    /**
     * Posted by the AsyncExecutor when a bulk download request fails.
     */
    public static class BulkDownloadExceptionEvent extends GenericTask.ExceptionEvent {

        public BulkDownloadExceptionEvent(Throwable throwable) {
            super(throwable);
        }
    }
}
