/*
 * Loads a month of calendar tasks in two chained network calls, assigned projects first and
 * reviewing projects second, and keeps each result as a sorted month list. Only the reviewing
 * call's success handler narrows both month lists to one day. It uses today on the first load
 * after loadCalendar, and the selected date after a month change, so loadCalendar must run before
 * loadCalendarTasksList for the today filter to happen. Narrowing replaces the per-day lists,
 * regenerates the TaskCalendarDataSet items and posts TaskLoadCompleteEvent.
 * TaskCalendarLoadedEvent is posted after each reviewing response, success or failure.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.TaskNetworkController;
import co.eldador.app.network.task.response.TaskCalendarListResponse;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadCompleteEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events.TaskCalendarLoadedEvent;
import co.eldador.app.utilities.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTimeComparator;

public class TaskCalendarModelController {
    /**
     * Set by loadCalendarTasksList and lowered only by a successful reviewing call that takes the
     * month-change branch.
     */
    private boolean mIsMonthChanged;
    /**
     * Raised by loadCalendar and lowered only by a successful reviewing call, so a failed call
     * leaves the today filter pending for the next load.
     */
    private boolean mIsInitialLoad;
    private Date mSelectedDate;

    /**
     * Receives this controller as its constructor argument and is regenerated through
     * generateDataSetItems after every filter.
     */
    TaskCalendarDataSet mItemDataSet = new TaskCalendarDataSet(this);
    private final MutableLiveData<Boolean> mIsTodayClicked = new MutableLiveData<>(false);
    private List<TaskItem> mTaskCalendarAssignedListForMonth = new ArrayList<>();
    private List<TaskItem> mTaskCalendarReviewingListForMonth = new ArrayList<>();;
    private List<TaskItem> mTaskCalendarAssignedListForSelectedDate = new ArrayList<>();;
    private List<TaskItem> mTaskCalendarReviewingListForSelectedDate = new ArrayList<>();;
    /**
     * True only until the first generateItems call, which is therefore the single call that
     * receives true.
     */
    private boolean mIsCalendarInitialLoad = true;


    TaskCalendarModelController() {}
    public void loadCalendar() {
        generateDataSetItems();
        // The flag is raised after generating, so the today filter is applied by the first
        // reviewing response, not by this call.
        mIsInitialLoad = true;
    }

    public void loadCalendarTasksList(List<String> assignedProjectIds, List<String> reviewingProjectIds, boolean isMonthChanged) {
        // Cleared up front, so a failed assigned call leaves the month list empty instead of
        // holding the previous month's tasks.
        mTaskCalendarAssignedListForMonth.clear();
        mTaskCalendarReviewingListForMonth.clear();
        mIsMonthChanged = isMonthChanged;
        getTaskCalendarAssignedList(assignedProjectIds, reviewingProjectIds);
    }

    private void getTaskCalendarAssignedList(List<String> assignedProjectIds, List<String> reviewingProjectIds) {
        TaskNetworkController.getTaskCalendarAssignedList(assignedProjectIds, new NetworkCompletion<TaskCalendarListResponse>() {
            @Override
            protected void handleSuccess(TaskCalendarListResponse response) {
                mTaskCalendarAssignedListForMonth = new ArrayList<>(getSortedTasksList(response.getTasks()));
                // The reviewing request starts only after the assigned one answers, so the
                // reviewing handler filters the final assigned list.
                getTaskCalendarReviewingList(reviewingProjectIds);
            }

            @Override
            protected void handleError(Throwable error) {
                // A failure still moves on to the reviewing request, so one failed call does not
                // stop the chain before the loaded event.
                getTaskCalendarReviewingList(reviewingProjectIds);
            }
        });
    }


    private void getTaskCalendarReviewingList(List<String> reviewingProjectIds) {
        TaskNetworkController.getTaskCalendarReviewingList(reviewingProjectIds, new NetworkCompletion<TaskCalendarListResponse>() {
            @Override
            protected void handleSuccess(TaskCalendarListResponse response) {
                mTaskCalendarReviewingListForMonth = new ArrayList<>(getSortedTasksList(response.getTasks()));
                // When both flags are set, only the initial-load branch runs, and mIsMonthChanged
                // stays true until a later successful load.
                if (mIsInitialLoad) {
                    filterTaskCalendarListByDate(new Date());
                    mIsInitialLoad = false;
                } else if (mIsMonthChanged) {
                    // The stored date is null if setSelectedDate was never called, and
                    // filterTasksList then returns empty lists for both.
                    filterTaskCalendarListByDate(getSelectedDate());
                    mIsMonthChanged = false;
                }
                EventBus.getDefault().post(new TaskCalendarLoadedEvent());
            }

            @Override
            protected void handleError(Throwable error) {
                // On failure the per-day lists, the data set and both flags are left as they were.
                EventBus.getDefault().post(new TaskCalendarLoadedEvent());
            }
        });
    }

    private void generateDataSetItems() {
        mItemDataSet.generateItems(mIsCalendarInitialLoad);
        mIsCalendarInitialLoad = false;
    }

    public void filterTaskCalendarListByDate(Date selectedDate) {
        // Both lists are replaced before the items are regenerated and the event is posted, so
        // both follow the new day.
        filterAssignedTasksList(selectedDate);
        filterReviewingTasksList(selectedDate);
        generateDataSetItems();
        // The event carries only the reviewing list; callers read the assigned list through
        // getAssignedTasksList.
        EventBus.getDefault().post(new TaskLoadCompleteEvent(mTaskCalendarReviewingListForSelectedDate));
    }

    private void filterAssignedTasksList(@Nullable Date selectedDate) {
        // clear() empties the list object handed out earlier by getAssignedTasksList before the
        // field points at a new list, so callers still holding the old reference see it empty.
        mTaskCalendarAssignedListForSelectedDate.clear();
        mTaskCalendarAssignedListForSelectedDate = filterTasksList(mTaskCalendarAssignedListForMonth, selectedDate);
    }

    private void filterReviewingTasksList(@Nullable Date selectedDate) {
        // Same clearing as for the assigned list: callers holding the previous reviewing list see
        // it emptied.
        mTaskCalendarReviewingListForSelectedDate.clear();
        mTaskCalendarReviewingListForSelectedDate = filterTasksList(mTaskCalendarReviewingListForMonth, selectedDate);
    }

    /**
     * Returns an empty list for a null date. Dates compare by day only. With a due date, a task
     * matches from its start day to its due day: start 3rd, due 5th shows on the 3rd, 4th and 5th.
     * A missing start date matches every day up to the due day. With only a start date, it matches
     * from that day on. With only an end date, it matches up to that day. Tasks with no dates
     * never match.
     */
    private List<TaskItem> filterTasksList(List<TaskItem> tasksList, @Nullable Date selectedDate) {
        List<TaskItem> allTaskEventList = new ArrayList<>();
        if (selectedDate != null) {
            DateTimeComparator dateCompare = DateTimeComparator.getDateOnlyInstance();
            for (TaskItem tasksItem : tasksList) {
                Date startDate = tasksItem.getStartAt();
                Date endDate = tasksItem.getEndAt();
                Date dueDate = tasksItem.getDueAt();
                // When a due date exists, the end date is ignored even if it is set.
                if (dueDate != null) {
                    // The due and start dates are both shifted to the device time zone.
                    if (dateCompare.compare(selectedDate, DateUtils.getDateOnDeviceTimeZone(dueDate)) <= 0 && (startDate == null || dateCompare.compare(selectedDate, DateUtils.getDateOnDeviceTimeZone(startDate)) >= 0)) {
                        allTaskEventList.add(tasksItem);
                    }
                } else if (startDate != null) {
                    if (dateCompare.compare(selectedDate, DateUtils.getDateOnDeviceTimeZone(startDate)) >= 0) {
                        allTaskEventList.add(tasksItem);
                    }
                } else if(endDate != null) {
                    if (dateCompare.compare(selectedDate, DateUtils.getDateOnDeviceTimeZone(endDate)) <= 0) {
                        allTaskEventList.add(tasksItem);
                    }
                }
            }
        }
        return allTaskEventList;
    }

    private List<TaskItem> getSortedTasksList(List<TaskItem> tasksList) {
        List<TaskItem> noDueDateTaskItems = new ArrayList<>();
        List<TaskItem> tasksItemsWithDueDate = new ArrayList<>();
        for (TaskItem taskItem : tasksList) {
            // A task with only a start date also lands here, since only the end and due dates are
            // checked.
            if (taskItem.getEndAt() == null && taskItem.getDueAt() == null) {
                noDueDateTaskItems.add(taskItem);
            } else {
                tasksItemsWithDueDate.add(taskItem);
            }
        }
        // Example: for [A with due date, B with no dates, C with end date only], the result is B,
        // then A and C in the order TaskItemDateComparator gives.
        Collections.sort(tasksItemsWithDueDate, new TaskCalendarListResponse.TaskItemDateComparator());
        // Undated tasks keep their response order and come before all dated ones.
        noDueDateTaskItems.addAll(tasksItemsWithDueDate);
        return noDueDateTaskItems;
    }

    public MutableLiveData<Boolean> isTodayClicked() {
        return mIsTodayClicked;
    }

    public Date getSelectedDate() {
        return mSelectedDate;
    }

    public void setSelectedDate(Date selectedDate) {
        mSelectedDate = selectedDate;
    }

    public void setIsTodayClicked(boolean isTodayClicked) {
        // LiveData.setValue is only allowed on the main thread, so this setter must be called from
        // there.
        mIsTodayClicked.setValue(isTodayClicked);
    }

    public List<TaskItem> getAssignedTasksList() {
        // Returns the field itself, which the next filter clears and then replaces with a new
        // list.
        return mTaskCalendarAssignedListForSelectedDate;
    }

    public List<TaskItem> getReviewingTasksList() {
        return mTaskCalendarReviewingListForSelectedDate;
    }

    public int getAssignedTasksListCount() {
        return mTaskCalendarAssignedListForSelectedDate.size();
    }

    public int getReviewingTasksListCount() {
        return mTaskCalendarReviewingListForSelectedDate.size();
    }
}
