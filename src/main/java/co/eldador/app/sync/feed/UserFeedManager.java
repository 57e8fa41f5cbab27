/*
 * Loads the user list for the current community or channel, or for a new DM a mixed list of DM
 * channels and users, and posts each result on EventBus. buildFeedSyncTask creates a
 * UserGetFeedTask whose run calls the REST service, marks whether the feed has ended, advances the
 * shared mSkip offset and posts a RefreshCompleteEvent or NextPageCompleteEvent tagged with
 * mSenderId. Its finally block clears the inherited mRequest. getLocalRefresh supplies cached
 * community users while the server call is pending.
 */
package co.eldador.app.sync.feed;

import android.content.Context;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.ChannelService;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.Channel;
import co.eldador.app.fokoud.models.SearchDmsResponse;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UserFeedManager extends FeedManager {
    /**
     * Number of users asked for per REST page and the row limit of the local community query; a
     * page shorter than this marks the end of the feed.
     */
    public static final int FEED_PAGE_SIZE = 20;
    /**
     * When true, run ignores paging and the channel flag and fetches DMs and users through the
     * search call instead.
     */
    private final boolean mIsNewDm;
    protected boolean mIsChannel;
    /**
     * Offset of the next page, shared by the manager and its tasks: a refresh task resets it to 0
     * and each finished fetch advances it by the rows returned.
     */
    protected int mSkip = 0;
    private List<String> mUserIds;

    public UserFeedManager( Context context,
                            boolean isChannel){
    super(context);
    mIsChannel = isChannel;
    mIsNewDm = false;
    }

    public UserFeedManager( Context context,
                            boolean isChannel, boolean isNewDm) {
        super(context);
        mIsChannel = isChannel;
        mIsNewDm = isNewDm;
    }

    /**
     * Keeps the given ids, then asks the base class for a refresh.
     */
    public void setSelectedUserIds(List<String> userIds) {
        mUserIds = userIds;
        requestRefresh();
    }

    @Override
    public List<User> getLocalRefresh() {
        // Channels have no local fallback and give an empty list until the server answers;
        // communities read up to FEED_PAGE_SIZE cached users of the current community.
        return mIsChannel ?
                new ArrayList<>()  :
                User.usersInCommunity( FokoSession.getInstance().getCurrentCommunityId(), mContext.getContentResolver() , FEED_PAGE_SIZE);
    }

    @Override
    protected GetFeedTask buildFeedSyncTask(boolean isRefresh) {
        GetFeedTask request;
        // A refresh builds a task that resets mSkip to 0; otherwise the task continues from the
        // current mSkip.
        if(isRefresh ) {
            request = new UserGetFeedTask(mSenderId, mContext, isRefresh);
        } else {
            request = new UserGetFeedTask(mSenderId, mContext, mSkip);
        }
        return request;
    }


    public class UserGetFeedTask extends GetFeedTask {

        public UserGetFeedTask(UUID senderId, Context context, boolean isRefresh) {
            super(senderId, context, isRefresh);
            mSkip = 0;
        }

        public UserGetFeedTask(UUID senderId, Context context, int skip) {
            super(senderId, context, false);
            mSkip = skip;
        }
        @Override
        public void run() throws InterruptedException {
            Logger.i("rangeRequest", "UserGetFeedTask.run");
            try {
            // Holds both DM channels and users when searching for a new DM
            List daoList;
            if (mIsNewDm){
                CommunityService service = RestAPIFactory.create(CommunityService.class);
                // The search takes an empty query and no offset, so the feed is marked ended after
                // this single call.
                SearchDmsResponse fokoudSearch = service.searchDms(FokoSession.getInstance().getCurrentCommunityId(),"",null);
                daoList = new ArrayList<>();
                if (fokoudSearch.getDms() != null) {
                    for(Channel channel: fokoudSearch.getDms())  {
                        // Each DM's user infos are stored locally before the channel itself is
                        // added to the mixed list.
                        User.insertIfDoesNotExist(channel.getDmUserInfos(), FokoApplication.getContext());
                        daoList.add(channel);
                    }
                }
                if (fokoudSearch.getUsers() != null) {
                    User.insertIfDoesNotExist(fokoudSearch.getUsers(), FokoApplication.getContext());
                    daoList.addAll(FokoudModelConverter.toDAOUsers(fokoudSearch.getUsers()));
                }
                setHasReachedEndOfFeed(true);

                mSkip += daoList.size();
                if(mIsRefresh) {
                    EventBus.getDefault().post(new RefreshCompleteEvent<>(mSenderId, daoList));
                } else {
                    EventBus.getDefault().post(new NextPageCompleteEvent<>(mSenderId, daoList));
                }
            } else {
                List<co.eldador.app.fokoud.models.User> restUserGetResponses;

                if (mIsChannel) {
                    ChannelService channelService = RestAPIFactory.create(ChannelService.class);
                    restUserGetResponses = channelService.followers(FokoSession.getInstance().getCurrentChannelId(), FEED_PAGE_SIZE, mSkip);
                } else {
                    CommunityService service = RestAPIFactory.create(CommunityService.class);
                    restUserGetResponses = service.getUsers(FokoSession.getInstance().getCurrentCommunityId(), FEED_PAGE_SIZE, mSkip);
                }

                daoList = FokoudModelConverter.toDAOUsers(restUserGetResponses);
                // Example: a full page of 20 leaves the feed open and moves mSkip from 0 to 20; a
                // following page of 7 ends the feed and leaves mSkip at 27.
                setHasReachedEndOfFeed(daoList.size() < FEED_PAGE_SIZE);
                mSkip += daoList.size();
                if (mIsRefresh) {
                    EventBus.getDefault().post(new RefreshCompleteEvent<>(mSenderId, daoList));
                } else {
                    EventBus.getDefault().post(new NextPageCompleteEvent<>(mSenderId, daoList));
                }
                // Listeners get the page before its users are written to the local store.
                User.insertOrUpdate(restUserGetResponses, mContext);
            }
            } finally {
            // Cleared also when a call above throws, so later requests still start.
            mRequest = null;
            }
        }
    }
}
