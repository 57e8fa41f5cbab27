/*
 * Exposes an archived task's flags, dates and role to the row holder by reading the wrapped
 * TaskItem. Dates go through DateUtils for the past check and the simple datestamp formatting.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskArchived.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewModel;
import co.eldador.app.utilities.DateUtils;

import java.util.Date;
import java.util.List;

public class TaskArchivedItemViewModel extends TaskItemViewModel implements TaskArchivedItemViewModelProtocol {


    public TaskArchivedItemViewModel(TaskItem taskItem) {
        super(taskItem);
    }

    @Override
    public boolean isMultiComplete() {
        return getTaskItem().getIsMultiComplete();
    }

    @Override
    public Date getTaskDueDate() {
        return getTaskItem().getDueAt();
    }

    @Override
    public Date getTaskEndDate() {
        return getTaskItem().getEndAt();
    }

    /**
     * Collapses the task's role list to one label. A null or empty list gives "". More than one
     * role, or a lone MANAGER role, gives the REVIEWER display name. Any other single role goes
     * through getValueForDisplayName. For example, ["MANAGER"] and a two-role list both show as
     * reviewer.
     */
    @Override
    public String getRole() {
        List<String> roles = getTaskItem().getRoles();
        if (roles == null || roles.size() <= 0) {
            return "";
        } else {
            return (roles.size() > 1 || (roles.size() == 1 && roles.get(0).equals(FokoTypes.TaskRole.MANAGER.toString())))
                    ? FokoTypes.TaskRole.REVIEWER.getDisplayName()
                    : FokoTypes.TaskRole.getValueForDisplayName(roles.get(0));
        }
    }

    /**
     * Decided from the end date only; the due date plays no part.
     */
    @Override
    public boolean isPastTaskEndDate() {
        return DateUtils.isPast(getTaskEndDate());
    }

    @Override
    public String getFormattedTaskEndDate() {
        return DateUtils.formatDateAsSimpleDatestamp(getTaskEndDate());
    }

    @Override
    public String getFormattedTaskDueDate() {
        return DateUtils.formatDateAsSimpleDatestamp(getTaskDueDate());
    }
}
