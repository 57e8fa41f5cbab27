/*
 * Creates a direct message channel of type "dm" in the current community between the given users
 * and the current user, stores the returned channel locally and posts it in a CompletedEvent. The
 * member list is either a new one-element list or the list the caller passed in. Exceptions from
 * the server call or the local write propagate from run.
 */
package co.eldador.app.tasks;

import co.eldador.app.FokoDataManager;
import co.eldador.app.FokoSession;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.ChannelService;
import co.eldador.app.fokoud.RestAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class NewDirectMessageTask implements AsyncExecutor.RunnableEx {

    public static class ExceptionEvent extends GenericTask.ExceptionEvent {
        public ExceptionEvent(Throwable e) {
            super(e);
        }
    }

    public class CompletedEvent {

        private final co.eldador.app.dao.Channel directMessage;

        public CompletedEvent(co.eldador.app.dao.Channel channel) {
            directMessage = channel;
        }

        public co.eldador.app.dao.Channel getDirectMessage() {
            return directMessage;
        }
    }

    private final List<String> mUserIds;

    public NewDirectMessageTask(String userId) {
        mUserIds = new ArrayList<>();
        mUserIds.add(userId);
    }

    public NewDirectMessageTask(List<String> userIds) {
        mUserIds = userIds;
    }

    @Override
    public void run() throws Exception {

        ChannelService channelService = RestAPIFactory.create(ChannelService.class);

        co.eldador.app.fokoud.models.Channel fokoudchannel = new co.eldador.app.fokoud.models.Channel();
        fokoudchannel.setType("dm");
        fokoudchannel.setCommunityId(FokoSession.getInstance().getCurrentCommunityId());

        // Adds the current user only when absent, so they are never listed twice. For example,
        // ["u1"] with current user "me" goes out as ["u1","me"]. With the list constructor, this
        // changes the caller's own list.
        if (!mUserIds.contains(FokoSession.getInstance().getCurrentUserId()))
            mUserIds.add(FokoSession.getInstance().getCurrentUserId());

        fokoudchannel.setUserIds(mUserIds);

        // The reply replaces the request object, so the stored channel reflects the server's
        // values.
        fokoudchannel = channelService.create(fokoudchannel);
        co.eldador.app.dao.Channel newChannel = FokoudModelConverter.toDAOChannel(fokoudchannel);
        newChannel.insertOrUpdate(FokoDataManager.getInstance().getContext().getContentResolver());

        EventBus.getDefault().post(new CompletedEvent(newChannel));
    }
}
