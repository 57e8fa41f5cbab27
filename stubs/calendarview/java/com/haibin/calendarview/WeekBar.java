// Stand-in for com.haibin.calendarview.WeekBar (the CalendarView library is not served by any registry
// here), written from its callers in this tree, not from the library's source: the weekday header row
// above the days. It has no labels of its own: a subclass (named by CalendarView's week_bar_view
// attribute) adds them and is told the week start and each selected day.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {

	public WeekBar(Context context) {
		super(context);
	}

	/**
	 * A day was selected; isClick is true when the user tapped it.
	 */
	protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
	}

	/**
	 * weekStart: 1 Sunday, 2 Monday, 7 Saturday.
	 */
	protected void onWeekStartChange(int weekStart) {
	}

	/**
	 * The column, from 0, of the day's weekday in a week starting on weekStart.
	 */
	protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
		int week = calendar.getWeek();
		if (weekStart == 1) {
			return week;
		} else if (weekStart == 2) {
			return week == 0 ? 6 : week - 1;
		}
		return week == 6 ? 0 : week + 1;
	}
}
