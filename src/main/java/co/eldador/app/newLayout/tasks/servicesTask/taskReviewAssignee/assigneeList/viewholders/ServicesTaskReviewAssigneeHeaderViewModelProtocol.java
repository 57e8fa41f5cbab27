/*
 * Package-private contract that the header view holder casts its item data to.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import co.eldador.app.FokoTypes.ServicesTaskStatus;

interface ServicesTaskReviewAssigneeHeaderViewModelProtocol {

    String getAssigneeCount();

    ServicesTaskStatus getTaskStatus();
}
