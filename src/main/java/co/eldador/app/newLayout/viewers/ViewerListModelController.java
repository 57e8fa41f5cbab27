/*
 * Loads a broadcast's viewers page by page and feeds them to ViewersDataSet. Each load fetches a
 * page of viewer ids, then fetches the matching user records and attaches them to the viewers
 * before appending to the shared list. loadViewerList resets state for a fresh load,
 * requestNextPage continues from the current skip count, and mIsLoading blocks overlapping page
 * requests. Results reach the UI as ViewersLoadCompleteEvent or NetworkErrorEvent on the default
 * EventBus.
 */
package co.eldador.app.newLayout.viewers;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.broadcast.model.BroadcastMessageViewer;
import co.eldador.app.network.broadcast.model.BroadcastMessageViewerResponse;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.network.viewers.ViewersNetworkController;
import co.eldador.app.network.viewers.model.UserResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.viewers.events.ViewersLoadCompleteEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ViewerListModelController {
    /**
     * Built with this in the field initializer, so the data set reads the accumulated list back
     * through getViewerList.
     */
    public ViewersDataSet mItemDataSet = new ViewersDataSet(this);

    private final List<BroadcastMessageViewer> mViewerList;

    private final String mObjectId;
    /**
     * Count known before loading, used as a floor by getTotalViewersCount.
     */
    private final int mFeedViewersCount;

    private int mSkipCount;
    private int mTotalViewersCount;

    /**
     * Starts false and is set only once a page has arrived, so requestNextPage does nothing before
     * the first load completes.
     */
    private boolean mCanLoadMoreData;
    private boolean mIsLoading;
    /**
     * Size of the latest server response, counted before any user matching.
     */
    private int mServerPageSize;

    public ViewerListModelController(String objectId, int viewersCount) {
        mObjectId = objectId;
        mFeedViewersCount = viewersCount;

        mViewerList = new ArrayList<>();
        mSkipCount = 0;
        mTotalViewersCount = 0;
    }

    void loadViewerList() {
        mIsLoading = true;
        // Zeroing before the request makes the first response start a new list at offset zero.
        mViewerList.clear();
        mSkipCount = 0;
        mTotalViewersCount = 0;
        loadViewersData();
    }

    private void loadNextPage() {
        mIsLoading = true;
        loadViewersData();
    }

    private void loadViewersData() {
        // The offset is mSkipCount, the number of viewers the server has returned so far.
        ViewersNetworkController.getBroadcastMessageViewers(FokoSession.getInstance().getCurrentCommunity().getServicesId(), mObjectId, mSkipCount, new NetworkCompletion<BroadcastMessageViewerResponse>() {
            @Override
            public void handleSuccess(final BroadcastMessageViewerResponse result) {
                ArrayList<String> viewerIDList = new ArrayList<>();
                // Set before either callback path, so generateViewerItems always sees this page's
                // size.
                mServerPageSize = result.getViewers().size();

                for (BroadcastMessageViewer viewer : result.getViewers()) {
                    viewerIDList.add(viewer.getId());
                }
                // On an empty page the user lookup is skipped, but generateViewerItems still runs
                // to update counts and clear mIsLoading.
                if (viewerIDList.size() > 0) {
                    // We have viewers, load viewer user details
                    UserNetworkController.getServicesUsers(FokoSession.getInstance().getCurrentCommunity().getServicesId(), viewerIDList, new NetworkCompletion<UserResponse>() {
                        @Override
                        protected void handleSuccess(UserResponse response) {
                            // Holds only the matched viewers, in the order their users come back
                            // in the response.
                            List<BroadcastMessageViewer> newViewerList = new ArrayList<>();

                            if (response != null) {
                                // Set viewer User data to BroadcastMessageViewer object for each BroadcastMessageViewer found
                                for (User user : response.getFoundList()) {

                                    for (BroadcastMessageViewer viewer : result.getViewers()) {

                                        if (user.getId().equals(viewer.getId())) {
                                            viewer.setViewer(user);

                                            // This keeps a viewer from being added twice when more
                                            // than one user record has its id.
                                            if (!newViewerList.contains(viewer)) {
                                                newViewerList.add(viewer);
                                            }
                                        }
                                    }
                                }
                                // If no user matched, the server's list is kept as is, so the page
                                // is still shown.
                                if (newViewerList.size() > 0) {
                                    result.setViewers(newViewerList);
                                }

                                // Generate viewer data
                                generateViewerItems(result.getViewers());
                            }
                        }

                        // A failed user lookup still shows the page, with viewers that have no
                        // user attached.
                        @Override
                        protected void handleError(Throwable e) {
                            // Generate viewer data with all the data we have
                            generateViewerItems(result.getViewers());
                        }
                    });

                } else {
                    // No viewers, just generate viewer data with all the data we have
                    generateViewerItems(result.getViewers());
                }
            }

            @Override
            public void handleError(Throwable e) {
                // Clearing mIsLoading lets requestNextPage try again; the skip count is unchanged,
                // so a retry asks for the same offset.
                mIsLoading = false;
                EventBus.getDefault().post(new NetworkErrorEvent(e));
            }
        });
    }

    public void requestNextPage() {
        // This needs a previous full page and no request in flight.
        if (mCanLoadMoreData && !mIsLoading) {
            loadNextPage();
        }
    }

    private void generateViewerItems(List<BroadcastMessageViewer> viewerList) {
        // The total uses the list passed in, which after matching can be smaller than the server page.
        // Paging and the skip count use the server page size. For example, 20 returned and 18
        // matched advances the skip count by 20 and keeps mCanLoadMoreData true.
        mTotalViewersCount = mTotalViewersCount + viewerList.size();
        mCanLoadMoreData = mServerPageSize >= FokoConstants.VIEWERS_REQUEST_LIMIT;
        mSkipCount = mSkipCount + mServerPageSize;
        mIsLoading = false;

        // Appends this page; the data set then rebuilds every row from the whole list.
        mViewerList.addAll(viewerList);

        mItemDataSet.generateViewerList();
        EventBus.getDefault().post(new ViewersLoadCompleteEvent());
    }

    public List<BroadcastMessageViewer> getViewerList() {
        return mViewerList;
    }

    public int getTotalViewersCount() {
        // For example, a feed count of 30 with 25 loaded gives 30; once 32 are loaded it gives 32.
        return Math.max(mFeedViewersCount, mTotalViewersCount);
    }
}
