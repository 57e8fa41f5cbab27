/*
 * Contract for the task calendar view model: month names, the selected date, the first-load flag,
 * the today-click LiveData, the month-changed flag, the tablet check and the fetch that colours
 * the calendar.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders;

import androidx.lifecycle.MutableLiveData;

import com.haibin.calendarview.CalendarView;

import java.util.Date;

interface TaskCalendarViewModelProtocol {

    String getMonthName(int month);

    Date getSelectedDate();

    boolean isCalendarInitialLoad();

    MutableLiveData<Boolean> isTodayClicked();

    void setCalendarTaskStatusColors(CalendarView calendarView, int year, int month);

    void setIsMonthChanged(boolean isMonthChanged);

    boolean isTablet();

    void setSelectedDate(Date selectedDate);
}
