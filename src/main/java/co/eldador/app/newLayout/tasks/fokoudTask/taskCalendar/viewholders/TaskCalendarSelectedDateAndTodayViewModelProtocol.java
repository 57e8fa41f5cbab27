/*
 * Contract the date-and-today row needs: the selected date, a way to format it, and whether it is
 * today.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders;

import java.util.Date;

interface TaskCalendarSelectedDateAndTodayViewModelProtocol {

    Date getSelectedDate();

    String getFormattedDate(Date date);

    boolean isTodaySelected();
}
