/*
 * Shows the week-day header row. It inflates its labels from a layout, marks the label of the
 * selected day as selected, and relabels the columns when the first day of the week changes.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import co.eldador.app.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

public class TaskCalendarWeekBar extends WeekBar {

    /**
     * Starts at 0, so the first selection clears column 0 before marking the new column.
     */
    private int mPreSelectedIndex;

    public TaskCalendarWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.task_calendar_week_bar, this, true);
        setBackgroundColor(getResources().getColor(R.color.primary, null));
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // Only the previously marked column is cleared, so exactly one label stays selected after
        // each call.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int newIndex = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(newIndex).setSelected(true);
        mPreSelectedIndex = newIndex;
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setText(getWeekString(i, weekStart));
        }
    }

    private String getWeekString(int day, int weekStart) {
        String weekString = "";
        final String[] weekStringArr = getContext().getResources().getStringArray(R.array.week_string_array);
        // With weekStart 2, column 0 shows entry 1 and column 6 wraps to entry 0. Any other value
        // besides 1 takes the last branch, where column 0 shows entry 6.
        if (weekStart == 1) { // Sunday
            weekString = weekStringArr[day];
        } else if (weekStart == 2) { // monday
            weekString = weekStringArr[day == 6 ? 0 : day + 1];
        } else { // Saturday
            weekString = weekStringArr[day == 0 ? 6 : day - 1];
        }
        return weekString;
    }
}
