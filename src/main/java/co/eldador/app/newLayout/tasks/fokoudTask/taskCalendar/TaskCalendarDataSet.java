/*
 * Builds the flat, ordered row list for the task calendar screen from what a
 * TaskCalendarModelController currently holds. generateItems clears and refills the inherited list
 * on every call. It adds the calendar row, then the selected-date row, then either one empty-list
 * row or each non-empty task section as a header plus divider-and-item pairs, ending with an
 * empty-space row. Row kinds come from Types, whose ordinals the adapter uses as view types.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar;

import androidx.annotation.NonNull;

import co.eldador.app.FokoTypes;
import co.eldador.app.FokoTypes.TaskCalendarListHeaderType;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.newLayout.commonViewHolders.EmptySpaceViewModel;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.TaskCalendarSelectedDateAndTodayViewModel;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.TaskCalendarViewModel;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.taskList.TaskCalendarListHeaderViewModel;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.taskList.TaskCalendarListItemViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

public class TaskCalendarDataSet extends RecyclerViewItemDataSet<TaskCalendarDataSet.Types> {
    private final TaskCalendarModelController mModelController;

    public TaskCalendarDataSet(@NonNull TaskCalendarModelController modelController) {
        mModelController = modelController;
    }

    /**
     * Example: two assigned tasks and one in review give 11 rows. These are Calendar,
     * SelectedDateAndToday, the ASSIGNED header with count 2, divider, item, divider, item, the
     * IN_REVIEW header with count 1, divider, item and empty space.
     */
    public void generateItems(boolean isMonthChanged) {
        mRecyclerViewItems.clear();

        mRecyclerViewItems.add(new RecyclerViewItem(new TaskCalendarViewModel(isMonthChanged, mModelController.isTodayClicked()), Types.Calendar));
        mRecyclerViewItems.add(new RecyclerViewItem(new TaskCalendarSelectedDateAndTodayViewModel(mModelController.getSelectedDate()), Types.CalendarSelectedDateAndToday));

        // The empty check looks only at the counts. If a count is above zero but both lists are
        // null, no section is added and only the trailing empty space follows.
        if (mModelController.getAssignedTasksListCount() == 0 && mModelController.getReviewingTasksListCount() == 0) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.CalendarTasksListEmpty));
        } else {
            if (mModelController.getAssignedTasksList() != null && mModelController.getAssignedTasksListCount() > 0) {
                mRecyclerViewItems.add(new RecyclerViewItem(new TaskCalendarListHeaderViewModel(mModelController.getAssignedTasksListCount(), TaskCalendarListHeaderType.ASSIGNED), Types.CalendarTasksListHeader));
                addTaskItems(mModelController.getAssignedTasksList(), TaskCalendarListHeaderType.ASSIGNED);
            }

            if (mModelController.getReviewingTasksList() != null && mModelController.getReviewingTasksListCount() > 0) {
                mRecyclerViewItems.add(new RecyclerViewItem(new TaskCalendarListHeaderViewModel(mModelController.getReviewingTasksListCount(), TaskCalendarListHeaderType.IN_REVIEW), Types.CalendarTasksListHeader));
                addTaskItems(mModelController.getReviewingTasksList(), TaskCalendarListHeaderType.IN_REVIEW);
            }

            // Trailing empty space after the task lists
            mRecyclerViewItems.add(new RecyclerViewItem(new EmptySpaceViewModel(FokoTypes.EmptySpaceSourceType.CALENDAR), Types.CalendarTasksListEmptySpace));
        }
    }

    /**
     * Each task is preceded by a divider row, so a header is followed by a divider before its
     * first item. The section type is stored in every item's view model.
     */
    private void addTaskItems(@NonNull List<TaskItem> taskItems, @NonNull TaskCalendarListHeaderType taskCalendarListHeaderType) {
        for (TaskItem taskItem : taskItems) {
            mRecyclerViewItems.add(new RecyclerViewItem(Types.CalendarTasksListDivider));
            mRecyclerViewItems.add(new RecyclerViewItem(new TaskCalendarListItemViewModel(taskItem, taskCalendarListHeaderType), Types.CalendarTasksListItem));
        }
    }

    public enum Types {
        Calendar, CalendarSelectedDateAndToday, CalendarTasksListHeader, CalendarTasksListItem, CalendarTasksListEmpty,
        CalendarTasksListDivider, CalendarTasksListEmptySpace
    }
}
