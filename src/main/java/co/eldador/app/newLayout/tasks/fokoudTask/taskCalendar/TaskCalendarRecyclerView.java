/*
 * Lets touches on the calendar header reach the calendar instead of being taken by the list for
 * scrolling. The list intercepts as usual unless the calendar handle bar is on screen and there
 * are at least two children. Even then, it intercepts only when the touch lands below the second
 * child and the calendar is not switching between month and week display.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.R;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.lang.reflect.Field;

public class TaskCalendarRecyclerView extends RecyclerView {
    private static final String IS_WEEK_VIEW = "isWeekView";

    public TaskCalendarRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TaskCalendarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskCalendarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Example: with the calendar shown, a touch whose y is at or above the second child's top
        // returns false and leaves the gesture to the calendar child.
        return !(isCalendarVisible() && getChildCount() > 1) || (!isCalendarTouched(event) && !isCalendarChangingState()) ?
            super.onInterceptTouchEvent(event) :
            false;
    }

    private boolean isCalendarVisible() {
        // Visibility is judged by whether the handle bar view exists anywhere under the root view.
        return getRootView().findViewById(R.id.task_calendar_handle_bar_section) != null;
    }

    private boolean isCalendarTouched(MotionEvent event) {
        // Only reached after getChildCount() > 1 has been checked, so child 1 exists.
        return event.getY() <= getChildAt(1).getY();
    }

    private boolean isCalendarChangingState() {
        boolean isWeekView = false;
        try {
            CalendarLayout calendarLayout = getChildAt(0).findViewById(R.id.task_calendar_layout);
            if (calendarLayout != null) {
                View calendarView = calendarLayout.getChildAt(0);
                if (calendarView != null) {
                    Field isWeekViewField = calendarLayout.getClass().getDeclaredField(IS_WEEK_VIEW);
                    isWeekViewField.setAccessible(true);
                    // A mismatch between the layout's private week flag and whether the week pager
                    // is visible is treated as a transition in progress, and the method returns
                    // true.
                    isWeekView = Boolean.valueOf(String.valueOf(isWeekViewField.get(calendarLayout))) != (((CalendarView)calendarView).getWeekViewPager().getVisibility() == View.VISIBLE);
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If reflection fails, the method reports no transition, so interception falls back to
            // the position check alone.
            Log.e(this.getClass().getSimpleName(), "Unable to get isWeekView", e);
        }

        return isWeekView;
    }
}
