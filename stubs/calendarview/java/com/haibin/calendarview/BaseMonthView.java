// Stand-in for com.haibin.calendarview.BaseMonthView (the CalendarView library is not served by any
// registry here), written from its callers in this tree, not from the library's source: the six weeks of
// days (Sunday first) that show one month.
package com.haibin.calendarview;

import android.content.Context;

public abstract class BaseMonthView extends BaseView {

	static final int ROWS = 6;

	BaseMonthView(Context context) {
		super(context, ROWS);
	}

	void setup(int year, int month) {
		Calendar first = Calendar.of(year, month, 1);
		mItems.clear();
		for (int i = 0; i < ROWS * 7; i++) {
			Calendar day = first.plusDays(i - first.getWeek());
			day.mCurrentMonth = day.getYear() == year && day.getMonth() == month;
			mItems.add(day);
		}
		invalidate();
	}
}
