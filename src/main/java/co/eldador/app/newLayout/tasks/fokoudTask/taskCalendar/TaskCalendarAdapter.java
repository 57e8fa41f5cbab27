/*
 * Drives the task calendar list: the base adapter takes items from a TaskCalendarDataSet and asks
 * a factory for a holder for each view type. The factory turns the view type int back into a row
 * kind by comparing it with Types ordinals, then inflates the matching layout and wraps it in the
 * matching holder. Calendar, selected-date, header, item and empty-space rows each get their own
 * holder class. Divider and empty-list rows use a plain RecyclerViewViewHolder with nothing to
 * bind.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import co.eldador.app.R;
import co.eldador.app.newLayout.commonViewHolders.EmptySpaceViewHolder;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.TaskCalendarSelectedDateAndTodayViewHolder;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.TaskCalendarViewHolder;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.taskList.TaskCalendarListHeaderViewHolder;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.taskList.TaskCalendarListItemViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class TaskCalendarAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, TaskCalendarDataSet.Types> {
    public TaskCalendarAdapter(@NonNull TaskCalendarDataSet dataSet) {
        // The factory holds no state and is created once per adapter.
        super(dataSet, new TaskCalendarViewHolderFactory());
    }

    private static class TaskCalendarViewHolderFactory implements RecyclerViewItemAdapter.RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(@NonNull ViewGroup parent, int viewType) {
            // Matching relies on the view type being the Types ordinal. A new Types constant
            // therefore needs its own branch here, or creating that row fails with the exception
            // at the end.
            if (viewType == TaskCalendarDataSet.Types.Calendar.ordinal()) {
                // attachToRoot is false because RecyclerView adds the row view to itself. The
                // parent is still passed so the layout's params are resolved against it.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_calendar, parent, false);
                return new TaskCalendarViewHolder(view);
            } else if (viewType == TaskCalendarDataSet.Types.CalendarSelectedDateAndToday.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_calendar_selected_date_and_today, parent, false);
                return new TaskCalendarSelectedDateAndTodayViewHolder(view);
            } else if (viewType == TaskCalendarDataSet.Types.CalendarTasksListHeader.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_header, parent, false);
                return new TaskCalendarListHeaderViewHolder(view);
            } else if (viewType == TaskCalendarDataSet.Types.CalendarTasksListItem.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item, parent, false);
                return new TaskCalendarListItemViewHolder(view);
            } else if (viewType == TaskCalendarDataSet.Types.CalendarTasksListDivider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_divider, parent, false);
                return new RecyclerViewViewHolder(view);
            } else if (viewType == TaskCalendarDataSet.Types.CalendarTasksListEmpty.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_calendar_list_empty, parent, false);
                return new RecyclerViewViewHolder(view);
            } else if (viewType == TaskCalendarDataSet.Types.CalendarTasksListEmptySpace.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty_space, parent, false);
                return new EmptySpaceViewHolder(view);
            }

            // Reached for any view type not matched above, so a missing branch fails loudly on
            // first use instead of showing a blank row.
            throw new IllegalStateException("Unknown viewType:" + viewType);
        }
    }
}
