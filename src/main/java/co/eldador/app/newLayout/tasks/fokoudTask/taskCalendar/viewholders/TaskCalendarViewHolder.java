/*
 * Drives the task calendar row built on the haibin CalendarView. On each bind it takes the view
 * model from the recycler item, refreshes the month labels, colors task statuses on the first
 * load, and then attaches its listeners. Date picks are written to the view model and posted as
 * CalendarDateClickEvent. Month changes clear and recolor the markers, Today clicks arrive through
 * the view model's LiveData, and switching between month and week view resizes the main layout and
 * forces CalendarLayout's private default status through reflection. mViewModelProtocol must be
 * set before setMonths or any listener runs, because all of them read it.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events.CalendarDateClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.DateUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

public class TaskCalendarViewHolder extends RecyclerViewViewHolder implements CalendarView.OnCalendarSelectListener, View.OnClickListener {

    /**
     * Name of a private field inside CalendarLayout; if the library renames it, setDefaultStatus
     * only logs an error.
     */
    private static final String CALENDAR_LAYOUT_DEFAULT_STATUS_FIELD = "mDefaultStatus";
    /**
     * Minimum vertical travel, in the same units as MotionEvent coordinates (pixels), before a
     * phone drag is handed on to CalendarLayout.
     */
    private static final int SCROLL_MINIMUM_THRESHOLD = 20;
    /**
     * Handle bar height as a fraction of the week bar height, for example 100 becomes 80.
     */
    private static final double CALENDAR_HANDLE_BAR_SECTION_HEIGHT_FACTOR = 0.8;
    /**
     * Number of week rows assumed in month view; one week-view row is the calendar height divided
     * by this.
     */
    private static final int CALENDAR_ROWS = 6;
    @BindView(R.id.task_calendar_view)
    CalendarView mCalendarView;
    @BindView(R.id.main_layout)
    ConstraintLayout mMainLayout;
    @BindView(R.id.task_calendar_layout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.task_calendar_month)
    TextView mMonth;
    @BindView(R.id.task_calendar_month_prev)
    TextView mPreviousMonth;
    @BindView(R.id.task_calendar_month_next)
    TextView mNextMonth;
    @BindView(R.id.task_calendar_month_navigation)
    ConstraintLayout mMonthView;
    @BindView(R.id.week_bar_day_1)
    TextView mWeekBar;

    private TaskCalendarViewModelProtocol mViewModelProtocol;
    /**
     * Remembers which LiveData currently has mTodayClickedObserver, so a rebind with the same
     * instance does not add it again.
     */
    private LiveData<Boolean> mTodayClickedData;
    /**
     * A single final observer instance lets the exact same object be removed later; only a true
     * value scrolls to today, and false is ignored.
     */
    private final Observer<Boolean> mTodayClickedObserver = isTodayClicked -> {
        if (isTodayClicked) {
            mCalendarView.scrollToCurrent();
        }
    };

    public TaskCalendarViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {

        super.updateViewWithData(recyclerViewItem);
        mViewModelProtocol = (TaskCalendarViewModelProtocol) recyclerViewItem.getData();

        // The labels follow the widget's own selected calendar, not the view model's date.
        setMonths(mCalendarView.getSelectedCalendar());

        // Colors are set here only on the initial load; after that the month change listener
        // recolors each month the user scrolls to.
        if (mViewModelProtocol.isCalendarInitialLoad()) {

            mViewModelProtocol.setCalendarTaskStatusColors(mCalendarView, mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        }

        // Runs on every bind. The set-listener calls replace the earlier listeners, and the
        // LiveData observer is attached again only when the instance changes.
        addListeners();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        setMonths(calendar);
        // The library's month is lowered by one to match the zero-based indexing that setMonths
        // and getMonthName use.
        mViewModelProtocol.setSelectedDate(DateUtils.getDate(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay()));
        // The event carries the view model's date after the update, not the library Calendar
        // object.
        EventBus.getDefault().post(new CalendarDateClickEvent(mViewModelProtocol.getSelectedDate()));
    }

    /**
     * Shows the names of the previous, current and next month.
     *
     * @param calendar object representing current month
     */
    private void setMonths(Calendar calendar) {

        // Example: month 1 gives index 0, so the labels read index 11, 0 and 1; month 12 gives 11,
        // and its next label wraps to 0 inside getMonthName.
        int currentMonth = calendar.getMonth() - 1;
        mPreviousMonth.setText(mViewModelProtocol.getMonthName(currentMonth - 1));
        mMonth.setText(mViewModelProtocol.getMonthName(currentMonth));
        mNextMonth.setText(mViewModelProtocol.getMonthName(currentMonth + 1));
    }

    private void addListeners() {

        mCalendarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On phones, mostly horizontal or short vertical moves are consumed here
                if (event.getAction() == MotionEvent.ACTION_MOVE && !mViewModelProtocol.isTablet()) {
                    // With fewer than two history points the direction is unknown, so the move is
                    // swallowed.
                    if (event.getHistorySize() > 1) {
                        float dx = Math.abs(event.getHistoricalX(0) - event.getHistoricalX(event.getHistorySize() - 1));
                        float dy = Math.abs(event.getHistoricalY(0) - event.getHistoricalY(event.getHistorySize() - 1));
                        // Example: dx 10 and dy 15 is swallowed because 15 < 20; dx 5 and dy 40
                        // goes on because 40 is neither below 10 nor below 20.
                        if (dy < dx * 2 || dy < SCROLL_MINIMUM_THRESHOLD) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
                return mCalendarLayout.onTouchEvent(event);
            }
        });

        // The height is worked out from the week bar height at the moment of the switch, so the
        // views must already be laid out; before layout every getHeight call returns 0.
        mCalendarView.setOnViewChangeListener(isMonthView -> {
            int weekBarHeight = mWeekBar.getHeight();

            if (!isMonthView) {

                mMonthView.setVisibility(View.GONE);
                // Week view keeps one row. Example: week bar 100 and calendar view 700 gives a
                // calendar height of 600, one row of 100 and a handle of 80, so the height is 280,
                // truncated to int.
                mMainLayout.getLayoutParams().height = (int) (weekBarHeight + (getCalendarHeight(weekBarHeight) / CALENDAR_ROWS) + getHandleBarHeight(weekBarHeight));
                // Keeps CalendarLayout's default state in line with the mode that is now showing.
                setDefaultStatus(isMonthView);

            } else {

                mMonthView.setVisibility(View.VISIBLE);
                // Month view adds the navigation bar and the full calendar height. With the same
                // numbers and a 90 tall navigation bar, 100 + 90 + 600 + 80 gives 870.
                mMainLayout.getLayoutParams().height = (int) (weekBarHeight + mMonthView.getHeight() + getCalendarHeight(weekBarHeight) + getHandleBarHeight(weekBarHeight));
                setDefaultStatus(isMonthView);
            }
        });

        LiveData<Boolean> todayClicked = mViewModelProtocol.isTodayClicked();
        // Holders are reused for other items, so the old LiveData must lose the observer before
        // the new one gains it; otherwise one observer would listen to two sources.
        if (todayClicked != mTodayClickedData) {
            if (mTodayClickedData != null) {
                mTodayClickedData.removeObserver(mTodayClickedObserver);
            }
            mTodayClickedData = todayClicked;
            // The item view's context must implement LifecycleOwner or this cast throws; the
            // observer then follows that owner's lifecycle.
            todayClicked.observe((LifecycleOwner) itemView.getContext(), mTodayClickedObserver);
        }

        mCalendarView.setOnCalendarSelectListener(this);

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Old markers are cleared first so the previous month's colors do not remain while
                // the new month is colored.
                mCalendarView.clearSchemeDate();
                // The flag is set before recoloring, so the view model knows this coloring comes
                // from a month change.
                mViewModelProtocol.setIsMonthChanged(true);
                mViewModelProtocol.setCalendarTaskStatusColors(mCalendarView, year, month);
            }
        });
    }

    private double getHandleBarHeight(int weekBarHeight) {

        return weekBarHeight * CALENDAR_HANDLE_BAR_SECTION_HEIGHT_FACTOR;
    }

    private int getCalendarHeight(int weekBarHeight) {

        // The CalendarView height includes the week bar, so the bar is subtracted to leave only
        // the date grid.
        return mCalendarView.getHeight() - weekBarHeight;
    }

    @OnClick(R.id.task_calendar_month_prev)
    public void goToPrevMonth(View view) {

        // Scrolling fires the month change listener, which recolors the new month; the labels
        // update through onCalendarSelect when the library reports a selection.
        mCalendarView.scrollToPre();
    }

    @OnClick(R.id.task_calendar_month_next)
    public void goToNextMonth(View view) {

        mCalendarView.scrollToNext();
    }

    /**
     * Set the default status of the {@link CalendarLayout} through reflection.
     *
     * @param isVisible true when the month view is shown (status 0), else status 1.
     */
    private void setDefaultStatus(boolean isVisible) {

        // Uses getDeclaredField on the runtime class, so it finds the field only if that class
        // itself declares it, not a superclass.
        try {
            Field f = mCalendarLayout.getClass().getDeclaredField(CALENDAR_LAYOUT_DEFAULT_STATUS_FIELD);
            f.setAccessible(true);
            // Status 0 is written for month view and 1 for week view.
            f.set(mCalendarLayout, isVisible ? 0 : 1);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // On failure the layout keeps its previous status, and only a log entry records the
            // problem.
            Log.e(getClass().getSimpleName(), "Unable to change default calendar status", e);
        }
    }
}
