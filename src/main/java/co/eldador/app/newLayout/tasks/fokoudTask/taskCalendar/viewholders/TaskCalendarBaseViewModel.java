/*
 * Shared view-model base for calendar rows: it keeps an optional selected date and turns dates and
 * month indexes into display text.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.utilities.DateUtils;

import java.text.DateFormatSymbols;
import java.util.Date;

class TaskCalendarBaseViewModel {

    private Date mSelectedDate;

    TaskCalendarBaseViewModel() {

    }

    TaskCalendarBaseViewModel(Date selectedDate) {
        mSelectedDate = selectedDate;
    }

    public Date getSelectedDate() {

        // A null selection reads as the current moment, so callers of this getter never receive
        // null.
        return mSelectedDate == null ? getTodayDate() : mSelectedDate;
    }

    public void setSelectedDate(Date selectedDate) {

        mSelectedDate = selectedDate;
    }

    public Date getTodayDate() {

        return new Date();
    }

    public String getFormattedDate(Date date) {
        String monthName = getMonthName(DateUtils.getMonth(date));
        // The text is the month name, then the app's space string resource, then the value
        // DateUtils.getDate returns for the date; there is no year in it.
        return monthName + FokoApplication.getContext().getResources().getString(R.string.space) + DateUtils.getDate(date);
    }

    /**
     * Month indexes start at 0, as in the DateFormatSymbols month array: -1 wraps to 11 and 12
     * wraps to 0, so a caller can pass the current month plus or minus one.
     */
    public String getMonthName(int monthIndex) {

        // Only one 12 is added, so an index of -12 or lower is not brought into range.
        if (monthIndex < 0)
            monthIndex += 12;

        int newMonthIndex;
        if (monthIndex > 11) {
            newMonthIndex = monthIndex % 12;
        } else {
            newMonthIndex = monthIndex;
        }
        return new DateFormatSymbols().getMonths()[newMonthIndex];
    }
}
