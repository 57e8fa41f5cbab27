/*
 * Loads one user's reviewer tasks from the network, one page at a time, into an accumulating
 * result list. After each page it asks the data set to rebuild its items.
 * loadDashboardReviewerUserTasks starts over from skip 0. requestNextPage continues only when the
 * last page came back full and no request is in flight. A load counter tags each request, so an
 * answer that arrives after a newer load has begun is dropped. Success and failure are both posted
 * on the default EventBus.
 */
package co.eldador.app.newLayout.dashboard.reviewerUserTaskDetail;

import android.app.Activity;
import android.content.Context;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.dashboard.DashboardNetworkController;
import co.eldador.app.network.dashboard.response.DashboardReviewerUserTaskResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerUserTaskResponseResult;
import co.eldador.app.newLayout.events.NetworkErrorEvent;
import co.eldador.app.newLayout.events.NetworkSuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DashboardReviewerUserTasksDetailModelController {

  /**
   * Used both as the page size sent to the server and as the threshold that decides whether
   * another page may exist.
   */
  private static final int PAGINATION_DATA_REQUEST_LIMIT = 30;

  /**
   * Offset sent with each request. It equals the number of results received since the last full
   * reload.
   */
  private int mSkipCount;
  /**
   * Starts false, so requestNextPage does nothing until a load returns a full page.
   */
  private boolean mCanLoadMoreData;
  /**
   * Blocks overlapping requests. It is set before a request goes out and cleared in
   * generateDashboardReviewerUserTaskItems, or in handleError when the request fails.
   */
  private boolean mIsLoading;
  /**
   * Generation number. Each full reload increments it, and each callback compares it with the
   * value captured when its request was made.
   */
  private int mLoadCount;

  /**
   * The data set is built around this controller and regenerated through generateItems after every
   * accepted page.
   */
  public DashboardReviewerUserTasksDetailDataSet mDataSet;

  /**
   * Cast to Activity when a request is built, so it must be an Activity.
   */
  private final Context mContext;
  private final String mUserName;
  private final String mUserId;
  private FokoTypes.ReviewerTaskRangeType mTaskRangeType;
  /**
   * Final and cleared in place. The getter hands out this same list, so a caller sees it change on
   * reload and on each new page.
   */
  private final List<DashboardReviewerUserTaskResponseResult> mResults = new ArrayList<>();

  public DashboardReviewerUserTasksDetailModelController(Context context, String userName, String userId,
                                                         FokoTypes.ReviewerTaskRangeType taskRangeType) {
    mDataSet = new DashboardReviewerUserTasksDetailDataSet(this);

    mTaskRangeType = taskRangeType;
    mUserName = userName;
    mUserId = userId;
    mContext = context;

    mSkipCount = 0;
  }


  public void requestNextPage() {
    // Both checks are needed: the first stops paging past a short page, and the second prevents
    // two requests asking for the same skip offset.
    if (mCanLoadMoreData && !mIsLoading) {
      mIsLoading = true;
      getDashboardReviewerUserTasks();
    }
  }

  private void getDashboardReviewerUserTasks() {
    // Captures the generation that this request belongs to.
    final int load = mLoadCount;
    NetworkCompletion<DashboardReviewerUserTaskResponse> completion =
        new NetworkCompletion<DashboardReviewerUserTaskResponse>((Activity) mContext) {
          @Override
          protected void handleSuccess(DashboardReviewerUserTaskResponse response) {
            // A later load cleared the results meanwhile: this answer is not for it
            if (load != mLoadCount) {
              return;
            }
            generateDashboardReviewerUserTaskItems(response.getResults());
            EventBus.getDefault().post(new NetworkSuccessEvent());
          }

          @Override
          protected void handleError(Throwable throwable) {
            // An error from a superseded load leaves the flag alone, because the newer load is
            // still running. The error event is posted either way.
            if (load == mLoadCount) {
              mIsLoading = false;
            }
            //send error to event bus.
            EventBus.getDefault().post(new NetworkErrorEvent(throwable));
          }
        };

    // The range type is sent as its toString form.
    DashboardNetworkController.getReviewerUserTasks(mTaskRangeType.toString(), mUserId,
        PAGINATION_DATA_REQUEST_LIMIT, mSkipCount, completion);
  }

  private void generateDashboardReviewerUserTaskItems(List<DashboardReviewerUserTaskResponseResult> results) {
    // With a limit of 30: a page of 30 sets the flag to true and adds 30 to the skip count, while
    // a page of 12 sets it to false and stops further paging.
    mCanLoadMoreData = results.size() >= PAGINATION_DATA_REQUEST_LIMIT;
    mSkipCount += results.size();

    mResults.addAll(results);

    // Cleared before the data set rebuilds, so a page requested from that rebuild is not blocked.
    mIsLoading = false;
    mDataSet.generateItems();

  }

  /**
   * Replaces the range, then reloads from the first page.
   */
  public void loadDashboardReviewerUserTasks(FokoTypes.ReviewerTaskRangeType taskRangeType) {
    mTaskRangeType = taskRangeType;
    loadDashboardReviewerUserTasks();
  }

  public void loadDashboardReviewerUserTasks() {
    // Setting the flag and bumping the counter before the request goes out makes any answer still
    // pending from an earlier load fail the generation check.
    mIsLoading = true;
    mLoadCount++;
    mResults.clear();
    mSkipCount = 0;
    getDashboardReviewerUserTasks();
  }


  public List<DashboardReviewerUserTaskResponseResult> getDashboardReviewerUserTaskResponseResults() {
    return mResults;
  }

  public FokoTypes.ReviewerTaskRangeType getTaskRangeType() {
    return mTaskRangeType;
  }

  public String getUserId() {
    return mUserId;
  }

  public String getUserName() {
    return mUserName;
  }

}
