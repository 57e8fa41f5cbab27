/*
 * Wraps an Exception so a receiver can read it back through getError.
 */
package co.eldador.app.newLayout.docs.events;

public class FolderContentSyncErrorEvent {

    private final Exception mException;

    public FolderContentSyncErrorEvent(Exception e) {
        mException = e;
    }

    public Exception getError() {
        return mException;
    }
}
