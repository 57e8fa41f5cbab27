/*
 * Lists what an archived task row reads from its view model: two flags, raw dates, a role label
 * and formatted dates.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskArchived.viewholders;

import java.util.Date;

interface TaskArchivedItemViewModelProtocol {
    boolean isMultiComplete();
    Date getTaskDueDate();
    Date getTaskEndDate();
    String getRole();
    boolean isPastTaskEndDate();
    String getFormattedTaskEndDate();
    String getFormattedTaskDueDate();
}
