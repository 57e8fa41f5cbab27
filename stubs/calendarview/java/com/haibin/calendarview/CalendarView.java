// Stand-in for com.haibin.calendarview.CalendarView (the CalendarView library is not served by any
// registry here), written from its callers in this tree, not from the library's source: a month calendar
// with a weekday bar, a six-week month grid and a one-week strip (shown instead of the grid while a
// CalendarLayout is collapsed). The weeks start on Sunday. Days are selected by a tap, and each day can
// carry a scheme colour. The month changes by scrollToPre/Next/Current or by tapping a day of another
// month (no swiping). The month grid, week strip and weekday bar classes are named in the layout by the
// string attributes month_view, week_view (both required) and week_bar_view; selected_text_color and
// current_month_text_color give the default paint colours.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {

	private static final int WEEK_START = 1;
	private static final int ROW_HEIGHT_DP = 48;

	private final WeekBar mWeekBar;
	private final MonthView mMonthView;
	private final WeekView mWeekView;
	private final Calendar mToday = Calendar.today();
	private Calendar mSelected = mToday;
	private int mYear = mToday.getYear();
	private int mMonth = mToday.getMonth();
	private int mItemHeight;
	final Map<String, Calendar> mSchemes = new HashMap<>();

	private OnCalendarSelectListener mCalendarSelectListener;
	private OnMonthChangeListener mMonthChangeListener;
	private OnViewChangeListener mViewChangeListener;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		String weekBarClass = null;
		String monthViewClass = null;
		String weekViewClass = null;
		int selectedTextColor = Color.WHITE;
		int currentMonthTextColor = 0xFF333333;
		for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
			String name = attrs.getAttributeName(i);
			if ("week_bar_view".equals(name)) {
				weekBarClass = attrs.getAttributeValue(i);
			} else if ("month_view".equals(name)) {
				monthViewClass = attrs.getAttributeValue(i);
			} else if ("week_view".equals(name)) {
				weekViewClass = attrs.getAttributeValue(i);
			} else if ("selected_text_color".equals(name)) {
				selectedTextColor = readColor(attrs, i, selectedTextColor);
			} else if ("current_month_text_color".equals(name)) {
				currentMonthTextColor = readColor(attrs, i, currentMonthTextColor);
			}
		}
		mWeekBar = weekBarClass == null ? new WeekBar(context) : (WeekBar) newView(weekBarClass);
		mMonthView = (MonthView) newView(monthViewClass);
		mWeekView = (WeekView) newView(weekViewClass);
		for (BaseView view : new BaseView[] {mMonthView, mWeekView}) {
			view.mParent = this;
			view.mSelectTextPaint.setColor(selectedTextColor);
			view.mCurMonthTextPaint.setColor(currentMonthTextColor);
		}
		mToday.mCurrentMonth = true;
		mWeekView.setVisibility(View.GONE);
		addView(mWeekBar);
		addView(mMonthView);
		addView(mWeekView);
		mWeekBar.onWeekStartChange(WEEK_START);
		mWeekBar.onDateSelected(mSelected, WEEK_START, false);
		refresh();
	}

	private int readColor(AttributeSet attrs, int index, int defaultColor) {
		int resId = attrs.getAttributeResourceValue(index, 0);
		return resId != 0 ? getResources().getColor(resId, null) : attrs.getAttributeIntValue(index, defaultColor);
	}

	private View newView(String className) {
		if (className == null) {
			throw new IllegalStateException("CalendarView needs the month_view and week_view attributes");
		}
		try {
			return (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Unable to create " + className, e);
		}
	}

	/**
	 * Always as tall as the weekday bar and six weeks, also while the week strip is shown. An exact height
	 * shares what the bar leaves among the six weeks; otherwise a week is 48dp.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		mWeekBar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int weekBarHeight = mWeekBar.getMeasuredHeight();
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			mItemHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - weekBarHeight) / BaseMonthView.ROWS;
		} else {
			mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP, getResources().getDisplayMetrics());
		}
		int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		mMonthView.measure(exactWidth, MeasureSpec.makeMeasureSpec(mItemHeight * BaseMonthView.ROWS, MeasureSpec.EXACTLY));
		mWeekView.measure(exactWidth, MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, weekBarHeight + mItemHeight * BaseMonthView.ROWS);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int weekBarHeight = mWeekBar.getMeasuredHeight();
		mWeekBar.layout(0, 0, width, weekBarHeight);
		mMonthView.layout(0, weekBarHeight, width, weekBarHeight + mMonthView.getMeasuredHeight());
		mWeekView.layout(0, weekBarHeight, width, weekBarHeight + mWeekView.getMeasuredHeight());
	}

	/**
	 * How far the parts below the calendar move up while only one week is shown.
	 */
	int getShrinkOffset() {
		return mItemHeight * (BaseMonthView.ROWS - 1);
	}

	public Calendar getSelectedCalendar() {
		return mSelected;
	}

	/**
	 * Today's year.
	 */
	public int getCurYear() {
		return mToday.getYear();
	}

	/**
	 * Today's month, 1 to 12.
	 */
	public int getCurMonth() {
		return mToday.getMonth();
	}

	/**
	 * Adds scheme marks: each value's scheme colour marks its day; keys are the days' toString().
	 */
	public void addSchemeDate(Map<String, Calendar> schemeDates) {
		for (Calendar scheme : schemeDates.values()) {
			mSchemes.put(scheme.toString(), scheme);
		}
		refresh();
	}

	public void clearSchemeDate() {
		mSchemes.clear();
		refresh();
	}

	public void scrollToCurrent() {
		select(Calendar.today(), false);
	}

	public void scrollToPre() {
		showMonth(mMonth - 1);
	}

	public void scrollToNext() {
		showMonth(mMonth + 1);
	}

	/**
	 * The week strip; it is visible while the week is shown instead of the month.
	 */
	public WeekView getWeekViewPager() {
		return mWeekView;
	}

	public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
		mCalendarSelectListener = listener;
	}

	public void setOnMonthChangeListener(OnMonthChangeListener listener) {
		mMonthChangeListener = listener;
	}

	public void setOnViewChangeListener(OnViewChangeListener listener) {
		mViewChangeListener = listener;
	}

	/**
	 * Shows the given month (0 and 13 roll into the next years) with today selected in it, or else its
	 * first day.
	 */
	private void showMonth(int month) {
		Calendar first = Calendar.of(mYear, month, 1);
		Calendar today = Calendar.today();
		boolean isTodaysMonth = first.getYear() == today.getYear() && first.getMonth() == today.getMonth();
		select(isTodaysMonth ? today : first, false);
	}

	/**
	 * Selects the day and shows its month, then tells the weekday bar and the listeners: the selection
	 * first, then the month change if the month is another one.
	 */
	void select(Calendar calendar, boolean isClick) {
		boolean isMonthChanged = calendar.getYear() != mYear || calendar.getMonth() != mMonth;
		calendar.mCurrentMonth = true;
		mSelected = calendar;
		mYear = calendar.getYear();
		mMonth = calendar.getMonth();
		refresh();
		mWeekBar.onDateSelected(calendar, WEEK_START, isClick);
		if (mCalendarSelectListener != null) {
			mCalendarSelectListener.onCalendarSelect(calendar, isClick);
		}
		if (isMonthChanged && mMonthChangeListener != null) {
			mMonthChangeListener.onMonthChange(mYear, mMonth);
		}
	}

	boolean isWeekShown() {
		return mWeekView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Shows the selected day's week instead of the month grid (or the grid again) and tells the view
	 * change listener.
	 */
	void showWeek(boolean isWeek) {
		if (isWeek == isWeekShown()) {
			return;
		}
		mWeekView.setVisibility(isWeek ? View.VISIBLE : View.GONE);
		mMonthView.setVisibility(isWeek ? View.GONE : View.VISIBLE);
		if (mViewChangeListener != null) {
			mViewChangeListener.onViewChange(!isWeek);
		}
	}

	private void refresh() {
		mMonthView.setup(mYear, mMonth);
		mWeekView.setup(mSelected, mYear, mMonth);
	}

	public interface OnCalendarSelectListener {

		/**
		 * Not called by this stand-in, which has no date range limits.
		 */
		void onCalendarOutOfRange(Calendar calendar);

		void onCalendarSelect(Calendar calendar, boolean isClick);
	}

	public interface OnMonthChangeListener {

		/**
		 * month is 1 to 12.
		 */
		void onMonthChange(int year, int month);
	}

	public interface OnViewChangeListener {

		void onViewChange(boolean isMonthView);
	}
}
