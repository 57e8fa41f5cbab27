/*
 * Base class for paged feeds: each subclass builds one task per page, and this class runs that
 * task on a greenrobot AsyncExecutor. mRequest being null is the only check that lets a request
 * start. The tasks shown in this package reset it themselves. Results arrive on the default
 * EventBus as RefreshCompleteEvent or NextPageCompleteEvent, tagged with this manager's random
 * sender id, and failures arrive as FeedExceptionEvent. Once a task marks the end of the feed,
 * requestNextPage posts EndOfFeedEvent instead of fetching.
 */
package co.eldador.app.sync.feed;

import android.content.Context;

import co.eldador.app.dao.EntityWithServerId;
import co.eldador.app.fokoud.models.FokoudEntity;
import co.eldador.app.tasks.GenericTask;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;
import java.util.UUID;

/**
 * Abstract class for a class that manages and paginates a feed of data
 */
public abstract class FeedManager<N> {

    /**
     * Non-null while a request is outstanding; both request methods do nothing until a task sets
     * it back to null.
     */
    protected AsyncExecutor mRequest;
    protected Context mContext;
    protected UUID mSenderId;
    /**
     * requestRefresh does not clear this flag; it changes only when a task calls
     * setHasReachedEndOfFeed.
     */
    private boolean mReachedEndOfFeed;

    public FeedManager(Context context) {
        this.mContext=context;
        mSenderId = UUID.randomUUID();
    }

    /**
     * Call this to request a complete refresh of the feed.
     * You'll receive either a #RefreshCompleteEvent or #FeedExceptionEvent event
     */
    public void requestRefresh() {
        if (mRequest == null) {
            // A new executor is built for each request, and FeedExceptionEvent is its failure
            // type, so an exception thrown from the task's run is posted on the EventBus instead
            // of propagating.
            mRequest = AsyncExecutor.builder()
                    .failureEventType(FeedExceptionEvent.class)
                    .build();
            mRequest.execute(buildFeedSyncTask(true));
        }
    }

    /**
     * Request the next page
     */
    public boolean requestNextPage() {

        // The end-of-feed check runs before the busy check, so once the end is reached every call
        // posts EndOfFeedEvent and returns false.
        if (hasReachedEndOfFeed()) {
            EventBus.getDefault().post(new EndOfFeedEvent(mSenderId));
            return false;
        }

        // Returns true only when a fetch actually starts; a call made while another request is
        // running is dropped, not queued.
        if (mRequest == null) {
            mRequest = AsyncExecutor.builder()
                    .failureEventType(FeedExceptionEvent.class)
                    .build();
            mRequest.execute(buildFeedSyncTask(false));
            return true;
        } else {
            return false;
        }
    }

    public boolean hasReachedEndOfFeed() {
        return mReachedEndOfFeed;
    }

    abstract protected GetFeedTask buildFeedSyncTask(boolean isRefresh);

    public abstract List<N> getLocalRefresh();

    /**
     * Check to see if an event is targeted at this FeedManager
     */
    public boolean isEventSender(UUID senderId) {
        return mSenderId.equals(senderId);
    }

    /**
     * The task for fetching a page of results
     */
    protected static abstract class GetFeedTask<T extends FokoudEntity> implements AsyncExecutor.RunnableEx {

        protected final Context mContext;
        protected boolean mIsRefresh;
        protected UUID mSenderId;

        protected GetFeedTask(UUID senderId, Context context, boolean isRefresh) {
            this.mContext = context;
            this.mSenderId = senderId;
            this.mIsRefresh = isRefresh;
        }

    }

    protected void setHasReachedEndOfFeed(boolean reachedEndOfFeed) {
        mReachedEndOfFeed = reachedEndOfFeed;
    }

    public static class RefreshCompleteEvent<N extends EntityWithServerId> {
        private final UUID mSenderId;
        private final List<N> mResults;


        public RefreshCompleteEvent(UUID senderId, List<N> results) {
            mSenderId = senderId;
            mResults = results;
        }

        public List<N> getResults() {
            return mResults;
        }

        public UUID getSenderId() {
            return mSenderId;
        }
    }

    public static class NextPageCompleteEvent<N extends EntityWithServerId> {

        private final UUID mSenderId;
        private final List<N> mResults;

        public NextPageCompleteEvent(UUID senderId, List<N> results) {
            mSenderId = senderId;
            mResults = results;
        }

        public List<N> getResults() {
            return mResults;
        }

        public UUID getSenderId() {
            return mSenderId;
        }
    }

    /**
     * when we reach the end of the feed
     */
    public static class EndOfFeedEvent  {
        private final UUID mSenderId;

        public EndOfFeedEvent(final UUID senderId) {
            this.mSenderId = senderId;
        }

        public UUID getSenderId() {
            return this.mSenderId;
        }
    }

    /**
     * Any failure during a feed dispatch
     */
    public static class FeedExceptionEvent extends GenericTask.ExceptionEvent {

        /**
         * AsyncExecutor builds this failure event from the thrown exception through this
         * constructor, so it has to keep taking a single Throwable.
         */
        public FeedExceptionEvent(Throwable e) {
            super(e);
        }
    }

}
