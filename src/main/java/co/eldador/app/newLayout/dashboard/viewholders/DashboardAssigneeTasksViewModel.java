/*
 * Splits the assignee's task list, held in a shared live data, into four due-date buckets and then
 * asks its data set to build display items from them. generateAssigneeTaskItems runs filterTasks
 * before the data set's generateItems, so the buckets are filled before items are built. The data
 * set receives this model in its constructor and can read the buckets back through the getters.
 * Buckets are rebuilt from scratch on each run and are capped at ten tasks in total.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskResponse;
import co.eldador.app.newLayout.dashboard.DashboardAssigneeTasksDataSet;
import co.eldador.app.utilities.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DashboardAssigneeTasksViewModel implements DashboardAssigneeTaskViewModelProtocol {
    /**
     * Caps the combined count across all four buckets, not each bucket separately.
     */
    private static final int TASKS_LIMIT = 10;

    /**
     * Shared with the caller that passed it in. filterTasks reads its current value, which must
     * already be set before filtering.
     */
    MutableLiveData<FokoLiveData<List<DashboardAssigneeTaskResponse>>> mAssigneeTasks;
    private List<DashboardAssigneeTaskResponse> mTodayDueTasks;
    private List<DashboardAssigneeTaskResponse> mThisWeekDueTasks;
    private List<DashboardAssigneeTaskResponse> mPastDueTasks;
    private List<DashboardAssigneeTaskResponse> mOngoingTasks;
    private final DashboardAssigneeTasksDataSet mDataset;

    public DashboardAssigneeTasksViewModel(MutableLiveData<FokoLiveData<List<DashboardAssigneeTaskResponse>>> assigneeTasksData) {
        mAssigneeTasks = assigneeTasksData;
        // Passing this lets the data set reach the bucket getters later.
        mDataset = new DashboardAssigneeTasksDataSet(this);
    }

    public MutableLiveData<FokoLiveData<List<DashboardAssigneeTaskResponse>>> getAssigneeTaskData() {
        return mAssigneeTasks;
    }

    @Override
    public DashboardAssigneeTasksDataSet getAssigneeDataSet() {
        return mDataset;
    }

    @Override
    public void generateAssigneeTaskItems() {
        filterTasks();
        mDataset.generateItems();
    }

    public List<DashboardAssigneeTaskResponse> getPastDueTasks() {
        return mPastDueTasks;
    }

    public List<DashboardAssigneeTaskResponse> getTodayDueTasks() {
        return mTodayDueTasks;
    }

    public List<DashboardAssigneeTaskResponse> getThisWeekDueTasks() {
        return mThisWeekDueTasks;
    }

    public List<DashboardAssigneeTaskResponse> getOngoingTasks() {
        return mOngoingTasks;
    }

    private void filterTasks() {
        // getValue() must already be non-null here; only a null task list is tolerated. On a null
        // list the buckets keep their previous lists, which are null before the first successful
        // run.
        List<DashboardAssigneeTaskResponse> assigneeData = mAssigneeTasks.getValue().mData;
        if (assigneeData == null) {
            return;
        }
        mTodayDueTasks = new ArrayList<>();
        mPastDueTasks = new ArrayList<>();
        mOngoingTasks = new ArrayList<>();
        mThisWeekDueTasks = new ArrayList<>();
        int resultCount = 0;
        for (int i = 0; i < assigneeData.size(); i++) {
            DashboardAssigneeTaskResponse result = assigneeData.get(i);
            // Tasks with no status or with status completed are skipped and do not count toward
            // the limit.
            if (result.getStatus() == null || result.getStatus().equals("completed")) {
                continue;
            }
            // The check runs before bucketing, so the loop stops at the first open task found
            // after ten have been placed. For example, with twelve open tasks the eleventh and
            // twelfth are dropped.
            if (resultCount >= TASKS_LIMIT) {
                break;
            }
            // Order matters: a past-due task never reaches the later checks, and a task due today
            // is taken before the weekly check.
            if (isPastDue(result)) {
                mPastDueTasks.add(result);
            } else if (isDueToday(result)) {
                mTodayDueTasks.add(result);
            } else if (isThisWeekDue(result)) {
                mThisWeekDueTasks.add(result);
            } else if (isOngoing(result)) {
                mOngoingTasks.add(result);
            } else {
                continue;
            }
            resultCount++;
        }
    }

    private boolean isDueToday(DashboardAssigneeTaskResponse taskResult) {
        return taskResult.getDueAt() != null &&
                DateUtils.isToday(taskResult.getDueAt());
    }

    private boolean isPastDue(DashboardAssigneeTaskResponse taskResult) {
        return taskResult.getDueAt() != null &&
                DateUtils.isPast(taskResult.getDueAt());
    }

    private boolean isThisWeekDue(DashboardAssigneeTaskResponse taskResult) {
        // Past dates are excluded here as well, so this check also holds on its own outside the
        // chain.
        return taskResult.getDueAt() != null &&
                !DateUtils.isPast(taskResult.getDueAt()) &&
                DateUtils.isInCurrentWeek(taskResult.getDueAt());
    }

    private boolean isOngoing(DashboardAssigneeTaskResponse taskResult) {
        // A task with no due date lands here. A dated task qualifies only if it is neither past
        // nor due today.
        return taskResult.getDueAt() == null ||
                (!DateUtils.isPast(taskResult.getDueAt()) &&
                        !DateUtils.isToday(taskResult.getDueAt()));
    }
}
