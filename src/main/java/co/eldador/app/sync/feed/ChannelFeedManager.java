/*
 * Pages through the current community's channels and hands back only those missing from the
 * followed list. A local refresh reads up to one page of channels from the content resolver. The
 * task fetches a page from CommunityService and filters out followed channels. It then advances
 * the manager's skip by the server count, posts a refresh or next-page event, and finally stores
 * every fetched channel locally. The State passed in sets the boolean argument of the server
 * request.
 */
package co.eldador.app.sync.feed;

import android.content.Context;

import co.eldador.app.FokoSession;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.ui.fragments.ChannelListFragment;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

public class ChannelFeedManager extends FeedManager {

    /**
     * Every page, local or remote, is filtered against this list. It is held by reference, so
     * changes its owner makes later affect filtering.
     */
    private final List<Channel> mFollowedChannels;
    private final ChannelListFragment.State mState;
    /**
     * Offset of the next server page, written only by tasks; a refresh restarts it at the size of
     * the refreshed page.
     */
    protected int mSkip=0;

    protected static final int FEED_PAGE_SIZE = 20;

    public ChannelFeedManager(Context context, List<Channel> followedChannels, ChannelListFragment.State state) {
        super(context);
        this.mFollowedChannels = followedChannels;
        this.mState= state;
    }

    @Override
    public List<Channel> getLocalRefresh() {
        // Reads at most FEED_PAGE_SIZE channels and leaves mSkip untouched, so the next server
        // page still starts where the last task left off.
        List<Channel> allPublicChannels = Channel.getChannelWithCommunityId(
                FokoSession.getInstance().getCurrentCommunityId(),
                mContext.getContentResolver(),
                FEED_PAGE_SIZE
        );
        List<Channel> unfollowedPublicChannels = Channel.removeChannels(allPublicChannels,mFollowedChannels);
        return unfollowedPublicChannels;
    }

    @Override
    protected GetFeedTask buildFeedSyncTask(boolean isRefresh) {
        if (isRefresh) {
            return new ChannelGetFeedTask(mSenderId, mContext, isRefresh);
        }
        // The current mSkip is copied into the task when it is built; a refresh uses offset 0
        // instead.
        return new ChannelGetFeedTask(mSenderId, mContext, mSkip);
    }

    public class ChannelGetFeedTask extends GetFeedTask {
        /**
         * Per-request offset; it shadows the manager's mSkip, which is written through
         * ChannelFeedManager.this.
         */
        private final int mSkip;

        public ChannelGetFeedTask(UUID senderId, Context context, int skip) {
            super(senderId, context, false);
            mSkip=skip;
        }

        public ChannelGetFeedTask(UUID senderId, Context context, boolean isRefresh) {
            super(senderId, context, isRefresh);
            mSkip=0;
        }

        @Override
        public void run() throws InterruptedException {
            // mRequest is cleared only once this request has finished, so the manager accepts no
            // other request while this one is still running.
            try {
            final List<co.eldador.app.fokoud.models.Channel> channels = RestAPIFactory.create(CommunityService.class)
                    .getChannels(
                            FokoSession.getInstance().getCurrentCommunityId(),
                            mState== ChannelListFragment.State.TaskCreationPicker,
                            FEED_PAGE_SIZE,
                            mSkip
                    );

            List<Channel> unfollowedPublicChannels=Channel.removeChannels(FokoudModelConverter.toDAOChannels(channels),mFollowedChannels);


            // The feed ends when the server returns no channel; a page made up only of followed
            // channels does not end it.
            setHasReachedEndOfFeed(channels==null || channels.size()==0);
            // Skip grows by the server count, followed channels included. For example, skip 0
            // with 20 returned and 5 followed gives a next skip of 20.
            int newSkip= channels!=null?channels.size():0;
            // For example, a refresh fetches at offset 0 and gets 20 back, so the manager's skip
            // becomes 20 even if it had already reached 60.
            ChannelFeedManager.this.mSkip=mSkip+newSkip;
            if (mIsRefresh) {
                EventBus.getDefault().post(new RefreshCompleteEvent<>(mSenderId, unfollowedPublicChannels));
            } else {
                EventBus.getDefault().post(new NextPageCompleteEvent<>(mSenderId, unfollowedPublicChannels));
            }
            // Storing happens after the event is posted and covers all fetched channels, followed
            // ones included.
            Channel.bulkInsertOrUpdate(FokoudModelConverter.toDAOChannels(channels),mContext.getContentResolver());
            } finally {
                mRequest = null;
            }
        }
    }

}
