/*
 * Creates a channel on the server with the given name and type in the current community, with the
 * current user as its only member. The channel the server returns is stored locally and posted in
 * a CompletedEvent. A failure in the create call or the local write propagates out of run, so no
 * event is posted.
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

public class NewChannelTask implements AsyncExecutor.RunnableEx {

    public static class ExceptionEvent extends GenericTask.ExceptionEvent {

        /**
         * Exposed for subscribers to compare against; this task neither sets nor reads it.
         */
        public static final String CHANNEL_ALREADY_EXISTS = "CHANNEL_ALREADY_EXISTS";

        public ExceptionEvent(Throwable e) {
            super(e);
        }
    }

    public class CompletedEvent {

        private final co.eldador.app.dao.Channel newChannel;

        public CompletedEvent(co.eldador.app.dao.Channel channel) {
            newChannel = channel;
        }

        public co.eldador.app.dao.Channel getNewChannel() {
            return newChannel;
        }
    }

    private final String mChannelType;
    private final String mChannelName;

    public NewChannelTask(String channelName, String channelType) {
        mChannelName = channelName;
        mChannelType = channelType;
    }

    @Override
    public void run() throws Exception {

        ChannelService channelService = RestAPIFactory.create(ChannelService.class);

        co.eldador.app.fokoud.models.Channel fokoudchannel = new co.eldador.app.fokoud.models.Channel();
        fokoudchannel.setName(mChannelName);
        fokoudchannel.setType(mChannelType);
        fokoudchannel.setCommunityId(FokoSession.getInstance().getCurrentCommunityId());

        // The creator is the single initial member; no other members are added here.
        List<String> userIds = new ArrayList<>();
        userIds.add(FokoSession.getInstance().getCurrentUserId());
        fokoudchannel.setUserIds(userIds);

        // The server's reply replaces the request object, so the local row is built from the
        // values the server returned rather than from what was sent.
        fokoudchannel = channelService.create(fokoudchannel);
        co.eldador.app.dao.Channel newChannel = FokoudModelConverter.toDAOChannel(fokoudchannel);
        newChannel.insertOrUpdate(FokoDataManager.getInstance().getContext().getContentResolver());

        EventBus.getDefault().post(new CompletedEvent(newChannel));
    }
}
