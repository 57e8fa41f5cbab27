/*
 * Empty marker event that signals the task calendar is loading.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events;

public class TaskCalendarLoadingEvent {

    public TaskCalendarLoadingEvent() {
    }
}
