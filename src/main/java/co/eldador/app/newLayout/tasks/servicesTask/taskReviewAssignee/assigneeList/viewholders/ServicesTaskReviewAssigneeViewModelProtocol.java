/*
 * Package-private contract that both row holders cast their item data to. It supplies the display
 * text, the status that controls the date label, and the ids that the row click passes on.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import co.eldador.app.FokoTypes.ServicesTaskStatus;
import co.eldador.app.FokoTypes.ServicesTaskViewerType;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskPlace;

import java.util.Date;

interface ServicesTaskReviewAssigneeViewModelProtocol {

    String getAssigneeName();

    Date getTaskCompletedDate();

    ServicesTaskStatus getTaskStatus();

    String getTaskId();

    String getTaskTitle();

    String getAssignmentId();

    ServicesTaskPlace getAssigneePlace();

    String getAssigneePlaceName();

    boolean isAdHocAssignee();

    ServicesTaskViewerType getViewerType();
}
