/*
 * Loads, pages and stores the users assigned to one task for the reviewer dashboard. Users are
 * fetched in two sequences, each with its own skip count. The first holds not-completed users
 * (ACTIVE, IN_PROGRESS). When it runs out, the second holds users who are in review, need changes
 * or are completed. Every page is added to one response list, the shared data set rebuilds its
 * items from that list, and then a success or error event is posted on the EventBus. A full load
 * bumps a generation counter so that callbacks from earlier requests are dropped.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail;

import android.app.Activity;
import android.content.Context;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.dashboard.DashboardNetworkController;
import co.eldador.app.network.dashboard.response.dashboardReviewerTaskUserDetail.DashboardReviewerTaskUsersDetailResponse;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DashboardReviewerTaskUsersDetailModelController {

    private final Context mContext;
    /**
     * Built with this controller and handed to the adapter; generateItems rebuilds it from the
     * accumulated responses.
     */
    public DashboardReviewerTaskUsersDetailDataSet mDataSet;
    /**
     * Holds every page from both sequences, not-completed users first; only a full load clears it.
     */
    private final List<DashboardReviewerTaskUsersDetailResponse> mDashboardReviewerTaskUsersDetailResponses;
    private final String mTaskId;
    private final String mTaskName;
    private final String mDeepLink;

    /**
     * Prevents page requests from overlapping. It is set before each request and cleared when that
     * request's page or error arrives.
     */
    private boolean mIsLoading;

    /**
     * Bumped on each full load, so responses to requests made before it are ignored.
     */
    private int mLoadGeneration;

    /**
     * True while the last not-completed page was full. It starts false, so paging waits for the
     * first load.
     */
    private boolean mCanLoadMoreNotCompletedData;
    private boolean mCanLoadMoreCompletedData;

    /**
     * Offsets passed as the skip parameter, each advanced by the size of every page received.
     */
    private int mNotCompletedSkipCount;
    private int mCompletedSkipCount;

    public DashboardReviewerTaskUsersDetailModelController(
            Context context,
            String taskId,
            String taskName,
            String deepLink) {

        mContext = context;
        mTaskId = taskId;
        mTaskName = taskName;
        mDeepLink = deepLink;

        mDataSet = new DashboardReviewerTaskUsersDetailDataSet(this);
        mDashboardReviewerTaskUsersDetailResponses = new ArrayList<>();

        mNotCompletedSkipCount = 0;
        mCompletedSkipCount = 0;
    }

    /**
     * Not-completed paging takes priority, and completed paging starts only after the first
     * sequence has ended. Nothing happens while a request is in flight or when neither sequence
     * can load more.
     */
    public void requestNextPage() {
        if (mCanLoadMoreNotCompletedData && !mIsLoading) {
            mIsLoading = true;
            getDashboardReviewerNotCompleteTaskUsersDetails();
        } else if (mCanLoadMoreCompletedData && !mIsLoading) {
            mIsLoading = true;
            getDashboardReviewerCompletedTaskUsersDetails();
        }
    }

    public void getDashboardReviewerNotCompleteTaskUsersDetails() {
        // Captured when the request is made and compared in both callbacks. If a refresh starts
        // while this request is still pending, its result is ignored.
        final int generation = mLoadGeneration;

        // The status slots get the two not-completed statuses and the other three are left empty;
        // the completed request fills those three instead.
        DashboardNetworkController.getDashboardReviewerTaskUserDetails(
                mTaskId,
                FokoTypes.TaskStatus.ACTIVE.toString(),
                FokoTypes.TaskStatus.IN_PROGRESS.toString(),
                "",
                "",
                "",
                FokoConstants.DASHBOARD_REQUEST_LIMIT,
                mNotCompletedSkipCount,
                new NetworkCompletion<List<DashboardReviewerTaskUsersDetailResponse>>((Activity) mContext) {

                    @Override
                    protected void handleSuccess(List<DashboardReviewerTaskUsersDetailResponse> response) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        generateDashboardReviewerNotCompletedTaskUsersDetails(response);
                        EventBus.getDefault().post(new NetworkSuccessEvent());
                    }

                    @Override
                    protected void handleError(Throwable error) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        // The skip count is not advanced on error, so a later requestNextPage asks
                        // for the same offset again.
                        mIsLoading = false;
                        EventBus.getDefault().post(new NetworkErrorEvent(error));
                    }
                });
    }

    public void getDashboardReviewerCompletedTaskUsersDetails() {
        final int generation = mLoadGeneration;

        DashboardNetworkController.getDashboardReviewerTaskUserDetails(
                mTaskId,
                "",
                "",
                FokoTypes.TaskStatus.IN_REVIEW.toString(),
                FokoTypes.TaskStatus.NEEDS_CHANGES.toString(),
                FokoTypes.TaskStatus.COMPLETED.toString(),
                FokoConstants.DASHBOARD_REQUEST_LIMIT,
                mCompletedSkipCount,
                new NetworkCompletion<List<DashboardReviewerTaskUsersDetailResponse>>((Activity) mContext) {

                    @Override
                    protected void handleSuccess(List<DashboardReviewerTaskUsersDetailResponse> response) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        generateDashboardReviewerCompletedTaskUsersDetails(response);
                        EventBus.getDefault().post(new NetworkSuccessEvent());
                    }

                    @Override
                    protected void handleError(Throwable error) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        mIsLoading = false;
                        EventBus.getDefault().post(new NetworkErrorEvent(error));
                    }
                });
    }

    private void generateDashboardReviewerNotCompletedTaskUsersDetails(List<DashboardReviewerTaskUsersDetailResponse> notCompletedResponseList) {

        // A full page means more users may follow. With a limit of 20, a first page of 20 sets
        // this true and the skip to 20. A next page of 7 then sets it false and the skip to 27,
        // and it opens the completed sequence.
        mCanLoadMoreNotCompletedData = notCompletedResponseList.size() >= FokoConstants.DASHBOARD_REQUEST_LIMIT;
        mNotCompletedSkipCount += notCompletedResponseList.size();
        mDashboardReviewerTaskUsersDetailResponses.addAll(notCompletedResponseList);
        mIsLoading = false;

        // Items are regenerated before the success event is posted, so the adapter sees the new
        // rows.
        mDataSet.generateItems();

        // Once the not-completed users are exhausted, paging continues with the completed ones
        if (!mCanLoadMoreNotCompletedData) {
            mCanLoadMoreCompletedData = true;
        }

        // An empty page leaves nothing new to scroll to, so the completed sequence is fetched
        // right away instead of waiting for a scroll. A short page that is not empty waits for
        // requestNextPage.
        if (!mCanLoadMoreNotCompletedData && notCompletedResponseList.size() == 0) {
            mIsLoading = true;
            getDashboardReviewerCompletedTaskUsersDetails();
        }

    }

    private void generateDashboardReviewerCompletedTaskUsersDetails(List<DashboardReviewerTaskUsersDetailResponse> completedResponseList) {
        // The same full-page rule as for not-completed users; once this is false, paging stops.
        mCanLoadMoreCompletedData = completedResponseList.size() >= FokoConstants.DASHBOARD_REQUEST_LIMIT;
        mCompletedSkipCount += completedResponseList.size();
        mDashboardReviewerTaskUsersDetailResponses.addAll(completedResponseList);
        mIsLoading = false;
        mDataSet.generateItems();
    }

    /**
     * Entry point the fragment uses for a full reload.
     */
    public void loadDashboardReviewerTaskUsersData() {
        loadDashboardReviewerTaskUsersDetails();
    }

    /**
     * Resets the list and both skip counts, then starts again from the first not-completed page.
     */
    public void loadDashboardReviewerTaskUsersDetails() {
        mIsLoading = true;
        mLoadGeneration++;

        mDashboardReviewerTaskUsersDetailResponses.clear();
        mNotCompletedSkipCount = 0;
        mCompletedSkipCount = 0;

        getDashboardReviewerNotCompleteTaskUsersDetails();
    }

    /**
     * Returns the live list rather than a copy; the data set reads it to build its items.
     */
    public List<DashboardReviewerTaskUsersDetailResponse> getDashboardReviewerTaskUserDetailResponse() {
        return mDashboardReviewerTaskUsersDetailResponses;
    }

    public String getTaskTitle() {
        return mTaskName;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getDeepLink() {
        return mDeepLink;
    }
}
