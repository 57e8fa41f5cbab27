/*
 * Hosts the task calendar list and keeps it in step with a TaskCalendarModelController through
 * EventBus handlers. The controller and adapter are made once in onCreate and share the
 * controller's item data set. onCreateView binds the RecyclerView, attaches the adapter and starts
 * the first load. Date taps and the Today button filter by a date, a finished sync loads the task
 * lists, and a load-complete event turns the change in item count into range notifications.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskLoadCompleteEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events.CalendarDateClickEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events.CalendarEventsSyncCompletedEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events.TaskCalendarLoadedEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events.TaskCalendarLoadingEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events.TodayButtonClickEvent;
import co.eldador.app.ui.viewcomponents.LoadingSpinnerHandler;
import co.eldador.app.utilities.AnimationLessLinearLayoutManager;
import co.eldador.app.utilities.DateUtils;

import java.util.Date;

public class TaskCalendarFragment extends FKFragment {
    private TaskCalendarModelController mModelController;
    private TaskCalendarAdapter mAdapter;
    /**
     * Item count at the last notification. The load-complete handler compares the new count
     * against this baseline.
     */
    private int mShownItemCount;

    @BindView(R.id.task_calendar_recycler_view) TaskCalendarRecyclerView mRecyclerView;

    public static TaskCalendarFragment newInstance() {
        return new TaskCalendarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mModelController = new TaskCalendarModelController();
        // The adapter reads the same data set the controller fills, so controller changes reach
        // the screen through the notifications sent in the load-complete handler.
        mAdapter = new TaskCalendarAdapter(mModelController.mItemDataSet);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_task_calendar, container, false);
        ButterKnife.bind(this, rootView);

        init();

        return rootView;
    }

    private void init() {
        mRecyclerView.setLayoutManager(new AnimationLessLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mModelController.loadCalendar();
        // Records the count right after the first load as the starting baseline.
        mShownItemCount = mAdapter.getItemCount();
    }

    private void loadItems(@NonNull Date date) {
        mModelController.filterTaskCalendarListByDate(date);
    }

    // region EventBus Events
    public void onEventMainThread(TodayButtonClickEvent event) {
        mModelController.setIsTodayClicked(true);

        // Today is formatted as month-day-year text and parsed back, so the Date passed on keeps
        // only what that form holds. Unlike a date tap, this does not set the selected date.
        String currentDate = DateUtils.formatDateAsMonthDayYear(new Date());
        loadItems(DateUtils.parseDateAsMonthDayYear(currentDate));
    }

    public void onEventMainThread(CalendarDateClickEvent event) {
        mModelController.setSelectedDate(event.getSelectedDate());
        mModelController.setIsTodayClicked(false);

        loadItems(event.getSelectedDate());
    }

    public void onEventMainThread(CalendarEventsSyncCompletedEvent event) {
        mModelController.loadCalendarTasksList(event.getAssignedProjectIds(), event.getReviewingProjectIds(), event.isIsMonthChanged());
    }

    public void onEventMainThread(TaskLoadCompleteEvent event) {
        int previousSize = mShownItemCount;
        mRecyclerView.getRecycledViewPool().clear();
        int currentSize = mAdapter.getItemCount();
        mShownItemCount = currentSize;
        int minSize = Math.min(previousSize, currentSize);

        // Position 0, the calendar row, is left out of the change range. For example, 10 rows
        // before and 7 now marks rows 1 to 6 changed and removes 3 rows from position 7. 5 rows
        // before and 8 now marks rows 1 to 4 changed and inserts 3 rows at position 5.
        mAdapter.notifyItemRangeChanged(1, minSize - 1);

        if (previousSize > currentSize) {
            mAdapter.notifyItemRangeRemoved(minSize, previousSize - minSize);
        } else if (previousSize < currentSize) {
            mAdapter.notifyItemRangeInserted(minSize, currentSize - minSize);
        }
    }

    public void onEventMainThread(TaskCalendarLoadingEvent event) {
        mRecyclerView.setVisibility(View.GONE);
        LoadingSpinnerHandler.getInstance().showLoadingSpinner(getActivity());
    }

    public void onEventMainThread(TaskCalendarLoadedEvent event) {
        LoadingSpinnerHandler.getInstance().hideLoadingSpinner();
        mRecyclerView.setVisibility(View.VISIBLE);
    }
    // endregion
}
