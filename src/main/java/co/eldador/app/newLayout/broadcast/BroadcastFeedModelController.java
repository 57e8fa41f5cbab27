package co.eldador.app.newLayout.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.broadcast.BroadcastNetworkController;
import co.eldador.app.network.broadcast.model.BroadcastBadgeResponse;
import co.eldador.app.network.broadcast.model.BroadcastFeedResponse;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.newLayout.broadcast.events.BroadcastMarkAsReadEvent;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the loaded messages, paging offset, load flags and pending read ids. The pending read map
 * isn't parcelled and starts empty after restore.
 */
public class BroadcastFeedModelController implements Parcelable {
    public BroadcastFeedDataSet mItemDataSet;
    public List<BroadcastMessage> mBroadcastMessages;
    private boolean mCanLoadMoreData;
    private boolean mIsLoading;
    private Map<String, BroadcastMessage> mBroadcastIdMessageMap;
    private int mSkipCount;
    public String mLastUnreadBroadcastId;

    public BroadcastFeedModelController(String unreadBroadcastId) {
        mItemDataSet = new BroadcastFeedDataSet(this);
        mBroadcastMessages = new ArrayList<>();
        mBroadcastIdMessageMap = new HashMap<>();
        mSkipCount = 0;
        mLastUnreadBroadcastId = unreadBroadcastId;
    }

    /**
     * The read order must match writeToParcel exactly: list, canLoadMore, isLoading, skipCount,
     * unread id.
     */
    protected BroadcastFeedModelController(Parcel in) {
        mItemDataSet = new BroadcastFeedDataSet(this);
        mBroadcastIdMessageMap = new HashMap<>();
        mBroadcastMessages = in.createTypedArrayList(BroadcastMessage.CREATOR);
        // Booleans travel as bytes 1 or 0.
        mCanLoadMoreData = in.readByte() != 0;
        mIsLoading = in.readByte() != 0;
        mSkipCount = in.readInt();
        mLastUnreadBroadcastId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mBroadcastMessages);
        dest.writeByte((byte) (mCanLoadMoreData ? 1 : 0));
        dest.writeByte((byte) (mIsLoading ? 1 : 0));
        dest.writeInt(mSkipCount);
        dest.writeString(mLastUnreadBroadcastId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BroadcastFeedModelController> CREATOR = new Creator<BroadcastFeedModelController>() {
        @Override
        public BroadcastFeedModelController createFromParcel(Parcel in) {
            return new BroadcastFeedModelController(in);
        }

        @Override
        public BroadcastFeedModelController[] newArray(int size) {
            return new BroadcastFeedModelController[size];
        }
    };

    void loadBroadcastMessages() {
        setIsLoading(true);
        // A full reload drops loaded messages and restarts the offset at 0.
        mBroadcastMessages.clear();
        mSkipCount = 0;
        BroadcastNetworkController.getFeedBroadcastMessages(FokoSession.getInstance().getCurrentCommunity().getServicesId(), FokoSession.getInstance().getServicesCurrentUserId(), mSkipCount, new NetworkCompletion<BroadcastFeedResponse>() {
            @Override
            public void handleSuccess(BroadcastFeedResponse response) {
                generateFeedItems(response.getFeed());
            }

            @Override
            public void handleError(Throwable throwable) {
                setIsLoading(false);
                EventBus.getDefault().post(new NetworkErrorEvent(throwable));
            }
        });
    }

    private void loadNextPage() {
        setIsLoading(true);
        // The current skip count is the offset, so results are appended after already loaded
        // messages.
        BroadcastNetworkController.getFeedBroadcastMessages(FokoSession.getInstance().getCurrentCommunity().getServicesId(), FokoSession.getInstance().getServicesCurrentUserId(), mSkipCount, new NetworkCompletion<BroadcastFeedResponse>() {
            @Override
            public void handleSuccess(BroadcastFeedResponse response) {
                generateFeedItems(response.getFeed());
            }

            @Override
            public void handleError(Throwable throwable) {
                setIsLoading(false);
                EventBus.getDefault().post(new NetworkErrorEvent(throwable));
            }
        });
    }

    public void requestNextPage() {
        // Prevents overlapping page requests and any request after a short page.
        if (mCanLoadMoreData && !isLoading()) {
            loadNextPage();
        }
    }

    private void generateFeedItems(List<BroadcastMessage> broadcastMessages) {
        // A full page of 20 means more may follow
        mCanLoadMoreData = broadcastMessages.size() >= FokoConstants.BROADCAST_FEED_REQUEST_LIMIT;
        // Example: pages of 20 then 7 give a skip count of 27 and stop further paging.
        mSkipCount += broadcastMessages.size();
        setIsLoading(false);
        mBroadcastMessages.addAll(broadcastMessages);
        // Rebuilds every item from the whole list, placing the unread marker.
        mItemDataSet.generateItems(mLastUnreadBroadcastId);
        EventBus.getDefault().post(new NetworkSuccessEvent());
    }

    private void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

    private boolean isLoading() {
        return mIsLoading;
    }

    public void generateBroadcastIdsToMarkAsRead(int firstItem, int lastItem) {
        if (lastItem < firstItem) {
            return;
        }
        // The range is inclusive. Positions with no message are skipped, and an id already pending
        // isn't added twice.
        for (int i = firstItem; i <= lastItem; i++) {
            BroadcastMessage broadcastMessage = mItemDataSet.getBroadcastMessageFromRecyclerViewItems(i);
            if (broadcastMessage != null && !broadcastMessage.getIsRead()) {
                if (!mBroadcastIdMessageMap.containsKey(broadcastMessage.getBroadcastId())) {
                    mBroadcastIdMessageMap.put(broadcastMessage.getBroadcastId(), broadcastMessage);
                }
            }
        }
    }

    public void markBroadcastMessages(boolean shouldUpdateUI) {
        // An empty map sends no request.
        if (mBroadcastIdMessageMap.size() > 0) {
            // The map is cleared only on success with shouldUpdateUI true. Otherwise the same ids
            // are sent again next time.
            BroadcastNetworkController.markBroadcastAsRead(FokoSession.getInstance().getCurrentCommunity().getServicesId(), mBroadcastIdMessageMap.keySet(), new NetworkCompletion<Void>() {
                @Override
                public void handleSuccess(Void v) {
                    if (shouldUpdateUI) {
                        markLocalBroadcastMessageAsRead();
                    }
                }

                @Override
                public void handleError(Throwable throwable) {
                }
            });
        }
    }

    public void loadUnreadBroadcastId() {
        BroadcastNetworkController.getBroadcastBadges(FokoSession.getInstance().getCurrentCommunity().getServicesId(), FokoSession.getInstance().getServicesCurrentUserId(), new NetworkCompletion<BroadcastBadgeResponse>() {
            @Override
            public void handleSuccess(BroadcastBadgeResponse response) {
                // Async: the value is stored only when the response arrives. The response id must
                // be non-null for the isEmpty check.
                mLastUnreadBroadcastId = response.getUnreadBroadcastId();

                // An empty id resets the session's broadcast badge count.
                if (mLastUnreadBroadcastId.isEmpty()) {
                    FokoSession.getInstance().resetBroadcastBadgeCount();
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                EventBus.getDefault().post(new NetworkErrorEvent(throwable));
            }
        });
    }

    public int getReadListPosition() {
        return mItemDataSet.getReadLinePosition();
    }

    private void markLocalBroadcastMessageAsRead() {
        // Sets read on the pending message objects, then empties the pending map and notifies the
        // adapter.
        for (Map.Entry<String, BroadcastMessage> entry : mBroadcastIdMessageMap.entrySet()) {
            entry.getValue().setRead(true);
        }

        mBroadcastIdMessageMap.clear();
        EventBus.getDefault().post(new BroadcastMarkAsReadEvent());
    }

    public void insertBroadcastMessage(BroadcastMessage broadcastMessage) {
        // A duplicate id replaces the existing message instead of adding a second copy.
        if (listContainsBroadcastMessage(broadcastMessage.getBroadcastId())) {
            replaceBroadcastMessage(broadcastMessage);
        } else {
            mBroadcastMessages.add(broadcastMessage);
            // The new message joins the pending read ids and goes out with the next mark request.
            mBroadcastIdMessageMap.put(broadcastMessage.getBroadcastId(), broadcastMessage);
            // Requires a non-null marker id. With none set, the new message becomes the unread
            // marker.
            if (mLastUnreadBroadcastId.isEmpty()) {
                mLastUnreadBroadcastId = broadcastMessage.getBroadcastId();
            }
            BroadcastMessage.sortBroadcastMessageByDate(mBroadcastMessages);
            // The field now points to a fresh list; anyone holding the old reference won't see
            // later changes.
            mBroadcastMessages = new ArrayList<>(mBroadcastMessages);
        }

        refreshDataSet();
    }

    private boolean listContainsBroadcastMessage(String broadcastMessageId) {
        for (BroadcastMessage broadcastMessage : mBroadcastMessages) {
            if (broadcastMessage.getBroadcastId().equals(broadcastMessageId)) {
                return true;
            }
        }
        return false;
    }

    public void replaceBroadcastMessage(BroadcastMessage broadcastMessage) {
        replaceBroadcastMessageDataSet(broadcastMessage);

        refreshDataSet();
    }

    private void replaceBroadcastMessageDataSet(BroadcastMessage broadcastMessage) {
        int oldMessageIndex = getOldBroadcastMessageIndex(broadcastMessage.getBroadcastId());

        if (oldMessageIndex >= 0) {
            // Remove then add at the same index keeps the position; no resort happens.
            mBroadcastMessages.remove(oldMessageIndex);
            mBroadcastMessages.add(oldMessageIndex, broadcastMessage);
        }
    }

    /**
     * Rebuilds items without posting NetworkSuccessEvent, so the caller must refresh the UI.
     */
    public void updateBroadcastFeedDataSet(BroadcastMessage broadcastMessage) {
        replaceBroadcastMessageDataSet(broadcastMessage);
        mItemDataSet.generateItems(mLastUnreadBroadcastId);
    }

    private void refreshDataSet() {
        mItemDataSet.generateItems(mLastUnreadBroadcastId);
        // This event makes the feed fragment notify its adapter and stop the spinner.
        EventBus.getDefault().post(new NetworkSuccessEvent());
    }

    /**
     * Returns the index of the first match, or -1 when absent.
     */
    private int getOldBroadcastMessageIndex(String newBroadcastId) {
        for (int i = 0; i < mBroadcastMessages.size(); i++) {
            BroadcastMessage message = mBroadcastMessages.get(i);
            String oldBroadcastId = message.getBroadcastId();
            if (newBroadcastId.equals(oldBroadcastId)) {
                return i;
            }
        }
        return -1;
    }
}
