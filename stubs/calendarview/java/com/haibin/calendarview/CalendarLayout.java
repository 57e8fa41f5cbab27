// Stand-in for com.haibin.calendarview.CalendarLayout (the CalendarView library is not served by any
// registry here), written from its callers in this tree, not from the library's source: a vertical layout
// whose first child is a CalendarView. Dragging up collapses the calendar to the selected day's week and
// moves the children below it up; dragging down shows the whole month again. Callers read and set the
// private fields isWeekView and mDefaultStatus by reflection.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

	private static final int STATUS_SHRINK = 1;

	private boolean isWeekView;
	/**
	 * The state the layout takes when it is attached: 0 the month, 1 the week.
	 */
	private int mDefaultStatus;
	private float mDownY;
	private float mDownX;

	public CalendarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if ((mDefaultStatus == STATUS_SHRINK) != isWeekView) {
			setWeekView(mDefaultStatus == STATUS_SHRINK);
		}
	}

	/**
	 * Takes over a mostly vertical drag that starts on the calendar's days.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = event.getX();
			mDownY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = Math.abs(event.getY() - mDownY);
			return dy > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dy > Math.abs(event.getX() - mDownX);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = event.getX();
			mDownY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dy = event.getY() - mDownY;
			if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				setWeekView(dy < 0);
			}
		}
		return true;
	}

	private void setWeekView(boolean isWeek) {
		if (getChildCount() == 0 || !(getChildAt(0) instanceof CalendarView)) {
			return;
		}
		CalendarView calendarView = (CalendarView) getChildAt(0);
		isWeekView = isWeek;
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setTranslationY(isWeek ? -calendarView.getShrinkOffset() : 0);
		}
		calendarView.showWeek(isWeek);
	}
}
