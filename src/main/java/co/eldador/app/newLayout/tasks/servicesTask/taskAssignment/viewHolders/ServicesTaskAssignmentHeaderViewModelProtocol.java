/*
 * Header text the header row reads: assignee name and place name.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

interface ServicesTaskAssignmentHeaderViewModelProtocol {
    String getAssigneeName();
    String getAssigneePlaceName();
}
