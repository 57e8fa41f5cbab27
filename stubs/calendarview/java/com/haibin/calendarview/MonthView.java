// Stand-in for com.haibin.calendarview.MonthView (the CalendarView library is not served by any registry
// here), written from its callers in this tree, not from the library's source: the month grid, whose
// cells a subclass draws in the hooks below (named by CalendarView's month_view attribute).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseMonthView {

	public MonthView(Context context) {
		super(context);
	}

	/**
	 * Draws the selection of a selected day; returning true lets its scheme be drawn over it too.
	 */
	protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

	/**
	 * Draws the mark of a day with a scheme; mSchemePaint has the day's scheme colour.
	 */
	protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

	protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

	/**
	 * Runs before each cell is drawn.
	 */
	protected void onLoopStart(int x, int y) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mItems.isEmpty() || mItemWidth == 0) {
			return;
		}
		prepareDraw();
		for (int i = 0; i < mItems.size(); i++) {
			Calendar calendar = mItems.get(i);
			int x = (i % 7) * mItemWidth;
			int y = (i / 7) * mItemHeight;
			onLoopStart(x, y);
			boolean isSelected = isSelected(calendar);
			boolean hasScheme = applyScheme(calendar);
			if (hasScheme) {
				if (!isSelected || onDrawSelected(canvas, calendar, x, y, true)) {
					onDrawScheme(canvas, calendar, x, y);
				}
			} else if (isSelected) {
				onDrawSelected(canvas, calendar, x, y, false);
			}
			onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
		}
	}
}
