// Stand-in for com.haibin.calendarview.WeekView (the CalendarView library is not served by any registry
// here), written from its callers in this tree, not from the library's source: the one-row strip of the
// selected day's week (Sunday first), whose cells a subclass draws in the hooks below (named by
// CalendarView's week_view attribute).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

	public WeekView(Context context) {
		super(context, 1);
	}

	protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

	protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

	protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

	void setup(Calendar selected, int shownYear, int shownMonth) {
		Calendar first = selected.plusDays(-selected.getWeek());
		mItems.clear();
		for (int i = 0; i < 7; i++) {
			Calendar day = first.plusDays(i);
			day.mCurrentMonth = day.getYear() == shownYear && day.getMonth() == shownMonth;
			mItems.add(day);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mItems.isEmpty() || mItemWidth == 0) {
			return;
		}
		prepareDraw();
		for (int i = 0; i < mItems.size(); i++) {
			Calendar calendar = mItems.get(i);
			int x = i * mItemWidth;
			boolean isSelected = isSelected(calendar);
			boolean hasScheme = applyScheme(calendar);
			if (hasScheme) {
				if (!isSelected || onDrawSelected(canvas, calendar, x, true)) {
					onDrawScheme(canvas, calendar, x);
				}
			} else if (isSelected) {
				onDrawSelected(canvas, calendar, x, false);
			}
			onDrawText(canvas, calendar, x, hasScheme, isSelected);
		}
	}
}
