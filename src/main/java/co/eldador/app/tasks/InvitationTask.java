/*
 * Base for tasks that send invitations. run logs when the list is null or empty, still calls the
 * subclass's callServer, then posts a completion event. An exception from callServer skips the
 * event and propagates.
 */
package co.eldador.app.tasks;

import co.eldador.app.fokoud.models.Invitation;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

public abstract class InvitationTask implements AsyncExecutor.RunnableEx {

    private static final String TAG = "InvitationTask";

    protected final List<Invitation> mInvitiations;

    public InvitationTask(List<Invitation> invitations) {
        mInvitiations = invitations;
    }

    @Override
    public void run() throws Exception {

        if(mInvitiations == null || mInvitiations.size() == 0)
            Logger.i(TAG, "No contacts to invite");

        callServer();

        EventBus.getDefault().post(new InvitationCompleteEvent());
    }

    protected abstract void callServer();

    public class InvitationCompleteEvent { }
}
