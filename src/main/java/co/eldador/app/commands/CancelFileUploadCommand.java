/*
 * Cancels the queued upload of one file, identified by id, when executed; a RetrofitError from the
 * cancel call is caught, so a failed network cancel is not reported to the caller.
 */
package co.eldador.app.commands;

import co.eldador.app.dao.QueueUploadFile;

import retrofit.RetrofitError;

public class CancelFileUploadCommand implements Command {

    private final String mFileId;

    public CancelFileUploadCommand(String fileId) {
        mFileId = fileId;
    }

    @Override
    public void execute() {
        try {
            QueueUploadFile.cancelUploadFile(mFileId);
        } catch (RetrofitError error) {
            // Cancel failures are ignored.
        }
    }
}
