/*
 * Empty marker event posted when the Today button is tapped.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events;

public class TodayButtonClickEvent {

    public TodayButtonClickEvent() {

    }
}
