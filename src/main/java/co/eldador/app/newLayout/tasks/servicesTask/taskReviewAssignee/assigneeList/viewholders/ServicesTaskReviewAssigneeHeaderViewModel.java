/*
 * Immutable holder for the header row's data, exposing the assignee count and task status exactly
 * as passed in.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import co.eldador.app.FokoTypes.ServicesTaskStatus;

public class ServicesTaskReviewAssigneeHeaderViewModel implements ServicesTaskReviewAssigneeHeaderViewModelProtocol {

    /**
     * Kept as text, so any formatting of the number happens before construction.
     */
    private final String mAssigneeCount;
    private final ServicesTaskStatus mTaskStatus;

    public ServicesTaskReviewAssigneeHeaderViewModel(String assigneeCount, ServicesTaskStatus taskStatus) {
        mAssigneeCount = assigneeCount;
        mTaskStatus = taskStatus;
    }

    @Override
    public String getAssigneeCount() {
        return mAssigneeCount;
    }

    @Override
    public ServicesTaskStatus getTaskStatus() {
        return mTaskStatus;
    }
}
