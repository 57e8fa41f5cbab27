/*
 * Lists what an assignment row needs from its view model; it is package-private, so only code in
 * this package can implement or use it.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignments.viewHolders;

import co.eldador.app.FokoTypes;

import java.util.Date;

interface ServicesTaskAssignmentViewModelProtocol {
    String getTitle();
    String getPlace();
    FokoTypes.ServicesTaskStatus getStatus();
    String getTaskTitle();
    String getTaskId();
    String getAssignmentId();
    boolean isWorkflowTask();
    Date getStartDate();
    FokoTypes.ServicesTaskViewerType getViewerType();
}
