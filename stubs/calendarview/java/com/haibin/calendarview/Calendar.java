// Stand-in for com.haibin.calendarview.Calendar (the CalendarView library is not served by any registry
// here), written from its callers in this tree, not from the library's source: one day of the calendar
// (1-based month), with the scheme colour a caller marks it with.
package com.haibin.calendarview;

import java.util.GregorianCalendar;

public class Calendar {

	private int mYear;
	private int mMonth;
	private int mDay;
	private int mSchemeColor;
	boolean mCurrentMonth;
	boolean mCurrentDay;

	public int getYear() {
		return mYear;
	}

	public void setYear(int year) {
		mYear = year;
	}

	public int getMonth() {
		return mMonth;
	}

	public void setMonth(int month) {
		mMonth = month;
	}

	public int getDay() {
		return mDay;
	}

	public void setDay(int day) {
		mDay = day;
	}

	public int getSchemeColor() {
		return mSchemeColor;
	}

	public void setSchemeColor(int schemeColor) {
		mSchemeColor = schemeColor;
	}

	/**
	 * Whether the day lies in the month the view shows.
	 */
	public boolean isCurrentMonth() {
		return mCurrentMonth;
	}

	public boolean isCurrentDay() {
		return mCurrentDay;
	}

	/**
	 * Builds the day year-month-day (a month or day out of range rolls over), marked as today when it is.
	 */
	static Calendar of(int year, int month, int day) {
		GregorianCalendar date = new GregorianCalendar(year, month - 1, day);
		GregorianCalendar today = new GregorianCalendar();
		Calendar calendar = new Calendar();
		calendar.mYear = date.get(GregorianCalendar.YEAR);
		calendar.mMonth = date.get(GregorianCalendar.MONTH) + 1;
		calendar.mDay = date.get(GregorianCalendar.DAY_OF_MONTH);
		calendar.mCurrentDay = calendar.mYear == today.get(GregorianCalendar.YEAR)
				&& calendar.mMonth == today.get(GregorianCalendar.MONTH) + 1
				&& calendar.mDay == today.get(GregorianCalendar.DAY_OF_MONTH);
		return calendar;
	}

	static Calendar today() {
		GregorianCalendar today = new GregorianCalendar();
		return of(today.get(GregorianCalendar.YEAR), today.get(GregorianCalendar.MONTH) + 1, today.get(GregorianCalendar.DAY_OF_MONTH));
	}

	Calendar plusDays(int days) {
		return of(mYear, mMonth, mDay + days);
	}

	/**
	 * Day of the week, 0 for Sunday to 6 for Saturday.
	 */
	int getWeek() {
		return new GregorianCalendar(mYear, mMonth - 1, mDay).get(GregorianCalendar.DAY_OF_WEEK) - 1;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Calendar)) {
			return false;
		}
		Calendar other = (Calendar) o;
		return mYear == other.mYear && mMonth == other.mMonth && mDay == other.mDay;
	}

	@Override
	public int hashCode() {
		return (mYear * 100 + mMonth) * 100 + mDay;
	}

	/**
	 * The day as yyyyMMdd, the key of the scheme map given to CalendarView.addSchemeDate.
	 */
	@Override
	public String toString() {
		return mYear + (mMonth < 10 ? "0" : "") + mMonth + (mDay < 10 ? "0" : "") + mDay;
	}
}
