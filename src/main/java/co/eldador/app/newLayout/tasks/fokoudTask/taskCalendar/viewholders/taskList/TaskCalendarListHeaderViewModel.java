/*
 * Holds, unchanged after construction, the item count and the header type that
 * TaskCalendarListHeaderViewHolder reads to pick and format its title.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.taskList;

import co.eldador.app.FokoTypes;

public class TaskCalendarListHeaderViewModel implements TasksCalendarListHeaderViewModelProtocol {

    private final int mCount;
    private final FokoTypes.TaskCalendarListHeaderType mTaskCalendarListHeaderType;


    /**
     * The count is stored as given, with no range check, and is formatted into the header string.
     */
    public TaskCalendarListHeaderViewModel(int count, FokoTypes.TaskCalendarListHeaderType taskCalendarListHeaderType) {
        mCount = count;
        mTaskCalendarListHeaderType = taskCalendarListHeaderType;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public FokoTypes.TaskCalendarListHeaderType getTaskCalendarListHeaderType() {
        return mTaskCalendarListHeaderType;
    }
}
