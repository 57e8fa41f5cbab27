/*
 * Data contract the scheduled row holder casts each item's data to; it supplies the two flags and
 * three dates that holder reads.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskScheduled.viewholders;

import java.util.Date;

interface TaskScheduledItemViewModelProtocol {

    boolean isMultiComplete();

    Date getTaskStartDate();

    Date getTaskDueDate();

    Date getTaskEndDate();

    boolean isFutureTask();
}
