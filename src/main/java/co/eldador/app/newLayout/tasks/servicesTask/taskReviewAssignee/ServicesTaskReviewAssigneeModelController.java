/*
 * Holds the status tab models for the assignee review screen and fetches the task's review summary
 * stats. getReviewSummaryStats stores the response and posts a success or error event. The
 * fragment then calls createTabModel or updateTab, and both read that stored response. Tabs are
 * always not started and in progress, followed by either three approval tabs or one completed tab.
 * The current tab is tracked both by position and by reference, and getCurrentTab returns the
 * entry at the position.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.servicesTask.ServicesTaskNetworkController;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskReviewSummaryStatsResponse;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.ServicesTaskReviewAssigneeListFragment;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.events.TaskReviewSummaryStatsError;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.events.TaskReviewSummaryStatsSuccess;
import co.eldador.app.utilities.NumberConverterUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ServicesTaskReviewAssigneeModelController {

  /**
   * List order is the order of the tab bar, so an index here is also a TabLayout position.
   */
  private final ArrayList<TaskStatusTabDetails> mTabList;
  /**
   * Stays null until the first success. createTabModel and getAssigneeCountValue read it, so they
   * must run only after a success event.
   */
  private ServicesTaskReviewSummaryStatsResponse mTaskReviewSummaryStatsResponse;
  private FokoTypes.ServicesTaskStatus mTaskStatus;
  private final String mTaskId;
  private final String mTaskTitle;
  private final boolean mIsApprovalTask;
  private final FokoTypes.ServicesTaskViewerType mViewerType;
  private int mCurrentTabPosition;
  private TaskStatusTabDetails mCurrentTab;

  ServicesTaskReviewAssigneeModelController(String taskId, String taskTitle, boolean isApprovalTask, FokoTypes.ServicesTaskViewerType viewerType) {
    mTaskId = taskId;
    mTaskTitle = taskTitle;
    mIsApprovalTask = isApprovalTask;
    mViewerType = viewerType;
    mTabList = new ArrayList<>();
    mTaskStatus = FokoTypes.ServicesTaskStatus.NOT_STARTED;
  }

  void addTab(TaskStatusTabDetails tabDetails) {
    mTabList.add(tabDetails);
  }

  TaskStatusTabDetails getTab(int position) {
    return mTabList.get(position);
  }

  ArrayList<TaskStatusTabDetails> getTabList() {
    return mTabList;
  }

  /**
   * If no reference is set yet, the first tab is stored as current, but the value returned is
   * always the entry at mCurrentTabPosition. An empty list makes get throw.
   */
  public TaskStatusTabDetails getCurrentTab() {
    if(mCurrentTab == null){
      mCurrentTab = mTabList.get(0);
    }

    return mTabList.get(mCurrentTabPosition);
  }

  public void setCurrentTab(TaskStatusTabDetails taskStatusTabDetails) {
    mCurrentTab = taskStatusTabDetails;
  }

  public void setDefaultTaskStatus(FokoTypes.ServicesTaskStatus servicesTaskStatus) {
    mTaskStatus = servicesTaskStatus;
  }

  public int getCurrentTabPosition() {
    return mCurrentTabPosition;
  }

  public void setCurrentTabPosition(int position) {
    mCurrentTabPosition = position;
  }

  /**
   * isInitialLoad is echoed back in the success event so the fragment can pick its path. Error
   * events do not carry it.
   */
  public void getReviewSummaryStats(boolean isInitialLoad) {
    ServicesTaskNetworkController.getReviewSummaryStats(mTaskId, new NetworkCompletion<ServicesTaskReviewSummaryStatsResponse>() {

      @Override public void handleSuccess(ServicesTaskReviewSummaryStatsResponse response) {
        mTaskReviewSummaryStatsResponse = response;
        EventBus.getDefault().post(new TaskReviewSummaryStatsSuccess(isInitialLoad));
      }

      @Override public void handleError(Throwable error) {
        EventBus.getDefault().post(new TaskReviewSummaryStatsError(error));
      }
    });
  }

  /**
   * Clearing first keeps repeated calls from duplicating tabs. An approval task gets five tabs
   * whose last three start at 0; any other task gets three.
   */
  void createTabModel() {
    mTabList.clear();
    createTab(R.color.grey_10, R.drawable.ic_task_not_started, R.color.grey_60, mTaskReviewSummaryStatsResponse.getNotStarted(),
        R.color.accent, FokoTypes.ServicesTaskStatus.NOT_STARTED);
    createTab(R.color.grey_0, R.drawable.ic_task_in_progress, R.color.grey_60, mTaskReviewSummaryStatsResponse.getInProgress(),
        R.color.accent, FokoTypes.ServicesTaskStatus.IN_PROGRESS);

    if (mIsApprovalTask) {
      createTab(R.color.light_pink, R.drawable.ic_task_in_review, R.color.red_10, 0, R.color.red_10, FokoTypes.ServicesTaskStatus.IN_REVIEW);
      createTab(R.color.light_yellow, R.drawable.ic_task_need_changes, R.color.grey_60, 0, R.color.accent, FokoTypes.ServicesTaskStatus.NEEDS_CHANGES);
      createTab(R.color.light_green, R.drawable.ic_task_complete, R.color.dark_green, 0, R.color.accent, FokoTypes.ServicesTaskStatus.APPROVED);
    } else {
      createTab(R.color.light_green, R.drawable.ic_action, R.color.dark_green, mTaskReviewSummaryStatsResponse.getCompleted(),
          R.color.accent, FokoTypes.ServicesTaskStatus.COMPLETED);
    }
  }

  private void createTab(int backgroundColor, int imageResource, int imageColor, float count, int textColor, FokoTypes.ServicesTaskStatus taskStatus) {
    addTab(getTabWithDetails(backgroundColor, imageResource, imageColor, count, textColor, taskStatus));
  }

  /**
   * Keeps the tab's colours and icon but builds a new object and fragment, so references held to
   * the old entry, such as mCurrentTab, go stale.
   */
  public void updateTab(int position, float updatedCount, FokoTypes.ServicesTaskStatus taskStatus) {
    TaskStatusTabDetails tab =
        getTabWithDetails(mTabList.get(position).mBackground, mTabList.get(position).mIcon, mTabList.get(position).mIconColor, updatedCount,
            mTabList.get(position).mTextColor, taskStatus);
    mTabList.set(position, tab);
  }

  private TaskStatusTabDetails getTabWithDetails(int backgroundColor, int imageResource, int imageColor, float count, int textColor,
      FokoTypes.ServicesTaskStatus taskStatus) {
    TaskStatusTabDetails tab = new TaskStatusTabDetails();
    // The cast truncates, so a count of 4.9 gives "4". The same formatted text is passed to the
    // fragment and used as the tab name.
    tab.mFragment = new ServicesTaskReviewAssigneeListFragment(mTaskId, mTaskTitle, NumberConverterUtils.formatNumber((int) count), taskStatus, mViewerType);
    tab.mBackground = backgroundColor;
    tab.mIcon = imageResource;
    tab.mIconColor = imageColor;
    tab.mName = NumberConverterUtils.formatNumber((int) count);
    tab.mTextColor = textColor;
    tab.mTaskStatus = taskStatus;
    return tab;
  }

  /**
   * Returns the first tab with the given status, or null if none has it.
   */
  public TaskStatusTabDetails getTabFromType(FokoTypes.ServicesTaskStatus taskStatus) {
    for (TaskStatusTabDetails tab : mTabList) {
      if (tab.mTaskStatus == taskStatus) {
        return tab;
      }
    }
    return null;
  }

  /**
   * Returns -1 when the stored reference is no longer in the list. It returns 0 when no reference
   * has been set.
   */
  public int getCurrentTabIndex() {
    if (mCurrentTab != null) {
      return mTabList.indexOf(mCurrentTab);
    }
    return 0;
  }

  public float getAssigneeCountValue(FokoTypes.ServicesTaskStatus taskStatus) {
    float value = 0;
    // ACTIVE shares the not-started count. Statuses without a case, such as IN_REVIEW,
    // NEEDS_CHANGES and APPROVED, return 0.
    switch (taskStatus) {
      case ACTIVE:
      case NOT_STARTED:
        value = mTaskReviewSummaryStatsResponse.getNotStarted();
        break;
      case IN_PROGRESS:
        value = mTaskReviewSummaryStatsResponse.getInProgress();
        break;

      case COMPLETED:
        value = mTaskReviewSummaryStatsResponse.getCompleted();
        break;
    }
    return value;
  }
}
