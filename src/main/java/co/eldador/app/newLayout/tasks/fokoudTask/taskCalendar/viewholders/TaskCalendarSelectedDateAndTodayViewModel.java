/*
 * Today-aware view model for the date-and-today row, built on the base class's selected date and
 * formatting.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders;

import co.eldador.app.utilities.DateUtils;

import java.util.Date;

public class TaskCalendarSelectedDateAndTodayViewModel extends TaskCalendarBaseViewModel implements TaskCalendarSelectedDateAndTodayViewModelProtocol {

    public TaskCalendarSelectedDateAndTodayViewModel(Date selectedDate) {
        super(selectedDate);
    }

    /**
     * The formatted string holds only the month name and the value from DateUtils.getDate, so the
     * same month and day in different years match there; the separate year check is what tells
     * them apart.
     */
    @Override
    public boolean isTodaySelected() {

        // Compares month name, day and year.
        return getSelectedDate() == null || ((getFormattedDate(getSelectedDate())).equals(getFormattedDate(getTodayDate()))
                && DateUtils.getYear(getSelectedDate()) == DateUtils.getYear(getTodayDate()));
    }

}
