package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders;

import java.util.Date;

public class TaskCalendarSelectedDateAndTodayViewModel extends TaskCalendarBaseViewModel implements TaskCalendarSelectedDateAndTodayViewModelProtocol {

    public TaskCalendarSelectedDateAndTodayViewModel(Date selectedDate) {
        super(selectedDate);
    }

    @Override
    public boolean isTodaySelected() {

        // Compares only month name and day, so the same day in another year also counts as today.
        return getSelectedDate() == null || (getFormattedDate(getSelectedDate())).equals(getFormattedDate(getTodayDate()));
    }

}
