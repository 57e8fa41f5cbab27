/*
 * Declares the values an assigned-task row reads from its item data: the multi-complete flag, a
 * nullable status, the task type and three nullable dates.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned.viewholders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.eldador.app.FokoTypes.TaskStatus;
import co.eldador.app.FokoTypes.TaskType;

import java.util.Date;

interface TaskAssignedItemViewModelProtocol {
    boolean isMultiComplete();
    @Nullable TaskStatus getTaskStatus();
    @NonNull TaskType getTaskType();
    @Nullable Date getTaskStartDate();
    @Nullable Date getTaskDueDate();
    @Nullable Date getTaskEndDate();
}
