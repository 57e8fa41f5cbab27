/*
 * Defines what a task calendar list section header exposes: its count and its header type.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.taskList;

import co.eldador.app.FokoTypes.TaskCalendarListHeaderType;

interface TasksCalendarListHeaderViewModelProtocol
{
    int getCount();
    TaskCalendarListHeaderType getTaskCalendarListHeaderType();
}
