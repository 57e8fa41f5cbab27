/*
 * Event object that carries the date a user picked on the task calendar to event bus subscribers.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events;

import java.util.Date;

public class CalendarDateClickEvent {

    Date mSelectedDate;

    public CalendarDateClickEvent(Date selectedDate) {

        mSelectedDate = selectedDate;
    }

    public Date getSelectedDate() {

        return mSelectedDate;
    }
}
