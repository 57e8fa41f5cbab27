/*
 * Fetches one user from the REST user service, writes it into the local database through the
 * content resolver, stores the user's avatar if there is one, and then posts a completion event on
 * the default EventBus. run() takes the RunnableEx form used with greenrobot's AsyncExecutor, so
 * an exception from the network call or a database write leaves run() before the event is posted.
 */
package co.eldador.app.tasks;

import android.content.Context;

import co.eldador.app.FokoSession;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.network.user.UserService;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class SyncUserTask implements AsyncExecutor.RunnableEx {
    String mUserId;
    Context mContext;

    public SyncUserTask(String userId, Context context) {
        mUserId = userId;
        mContext = context;
    }

    @Override
    public void run() throws Exception {
        User user;
        co.eldador.app.dao.User daoUser;

        user = RestAPIFactory.create(UserService.class).getUser(mUserId);

        // User sync'd, store it in the database:
        daoUser = FokoudModelConverter.toDAOUser(user);

        // see if the user exists in the database:
        if (null == co.eldador.app.dao.User.getUserWithId(user.getId(), mContext.getContentResolver())) {
            // A user not yet stored is inserted; a stored one is updated, passing the session's
            // migration flag through to the update.
            daoUser.insert(mContext.getContentResolver());
        } else {
            daoUser.update(mContext.getContentResolver(), FokoSession.getInstance().isUserMigrated());
        }

        // Also, store the avatar:
        File avatar = user.getAvatar();
        if (null != avatar) {
            // The avatar is tied to the local user id before conversion, so the stored file row
            // points at the user just written.
            avatar.setUserId(daoUser.getId());
            FokoudModelConverter.toDAOFile(avatar).insertOrUpdate(mContext.getContentResolver());
        }

        // Subscribers receive the DAO user, not the REST model.
        EventBus.getDefault().post(new SyncUserTaskCompleteEvent(daoUser));
    }

    public static class SyncUserTaskCompleteEvent {
        public co.eldador.app.dao.User getUser() {
            return mUser;
        }

        co.eldador.app.dao.User mUser;

        public SyncUserTaskCompleteEvent(co.eldador.app.dao.User user) {
            mUser = user;
        }
    }

    public static class SyncUserExceptionEvent extends GenericTask.ExceptionEvent {
        public SyncUserExceptionEvent(Throwable t) {
            super(t);
        }
    }
}
