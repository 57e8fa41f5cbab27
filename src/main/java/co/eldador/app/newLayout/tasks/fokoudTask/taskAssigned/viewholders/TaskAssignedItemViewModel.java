/*
 * Adapts a TaskItem to the assigned-row protocol. It passes the multi-complete flag and the three
 * dates straight through and turns the raw status string into a TaskStatus. The row view holder
 * reads only through the protocol, so this class is where stored status text is matched against
 * the enum.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned.viewholders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.eldador.app.FokoTypes.TaskStatus;
import co.eldador.app.FokoTypes.TaskType;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewModel;

import java.util.Date;

public class TaskAssignedItemViewModel extends TaskItemViewModel implements TaskAssignedItemViewModelProtocol {
    public TaskAssignedItemViewModel(@NonNull TaskItem taskItem, @NonNull TaskType taskType) {
        super(taskItem, taskType);
    }

    @Override
    public boolean isMultiComplete() {
        return getTaskItem().getIsMultiComplete();
    }

    @Override
    @Nullable
    public TaskStatus getTaskStatus() {
        // Each branch compares against the enum constant's toString(), so a match must be exact
        // and case-sensitive. ACTIVE and NOT_STARTED both return NOT_STARTED. Null or unmatched
        // text returns null, which the view holder turns into a hidden badge.
        String taskStatus = getTaskItem().getStatus();
        if (taskStatus == null) {
            return null;
        }

        if (taskStatus.equals(TaskStatus.ACTIVE.toString()) || taskStatus.equals(TaskStatus.NOT_STARTED.toString())) {
            return TaskStatus.NOT_STARTED;
        } else if (taskStatus.equals(TaskStatus.IN_PROGRESS.toString())) {
            return TaskStatus.IN_PROGRESS;
        } else if (taskStatus.equals(TaskStatus.IN_REVIEW.toString())) {
            return TaskStatus.IN_REVIEW;
        } else if (taskStatus.equals(TaskStatus.NEEDS_CHANGES.toString())) {
            return TaskStatus.NEEDS_CHANGES;
        } else if (taskStatus.equals(TaskStatus.COMPLETED.toString())) {
            return TaskStatus.COMPLETED;
        }

        return null;
    }

    @Override
    @Nullable
    public Date getTaskStartDate() {
        return getTaskItem().getStartAt();
    }

    @Override
    @Nullable
    public Date getTaskDueDate() {
        return getTaskItem().getDueAt();
    }

    @Override
    @Nullable
    public Date getTaskEndDate() {
        return getTaskItem().getEndAt();
    }
}
