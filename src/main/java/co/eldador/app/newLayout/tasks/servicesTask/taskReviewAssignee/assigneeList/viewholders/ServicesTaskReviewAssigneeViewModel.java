/*
 * Adapts one assignee entry from the network response, plus task-wide values supplied by the
 * caller, to the row protocol. Task id, title, status, the ad hoc flag and viewer type are stored
 * as given. Name, completion date, assignment id and place are read from the response on each
 * call, with empty strings substituted for a missing user or place.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoTypes.ServicesTaskStatus;
import co.eldador.app.FokoTypes.ServicesTaskViewerType;
import co.eldador.app.R;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskPlace;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskReviewAssigneeResponse;

import java.util.Date;

public class ServicesTaskReviewAssigneeViewModel implements ServicesTaskReviewAssigneeViewModelProtocol {

    /**
     * Must be non-null, because every response-backed getter dereferences it.
     */
    private final ServicesTaskReviewAssigneeResponse mResponse;
    private final ServicesTaskStatus mTaskStatus;
    private final String mTaskId;
    private final String mTaskTitle;
    private final boolean mIsAdHocAssignee;
    private final ServicesTaskViewerType mViewerType;

    public ServicesTaskReviewAssigneeViewModel(String taskId, String taskTitle,
                                               ServicesTaskReviewAssigneeResponse response,
                                               ServicesTaskStatus taskStatus, boolean isAdHocAssignee,
                                               ServicesTaskViewerType viewerType) {
        mTaskId = taskId;
        mTaskTitle = taskTitle;
        mResponse = response;
        mTaskStatus = taskStatus;
        mIsAdHocAssignee = isAdHocAssignee;
        mViewerType = viewerType;
    }

    @Override
    public String getAssigneeName() {
        // Joins the first name, the R.string.space resource and the last name. A null user gives
        // an empty string, while a null first or last name is concatenated as the text null.
        return (mResponse.getUser() != null)
                ? mResponse.getUser().getFirstName() + FokoApplication.getContext().getResources().getString(R.string.space) + mResponse.getUser().getLastName()
                : "";
    }

    @Override
    public Date getTaskCompletedDate() {
        // Passed through unchanged; the base holder renders null as an empty date label.
        return mResponse.getCompletedAt();
    }

    @Override
    public ServicesTaskStatus getTaskStatus() {
        return mTaskStatus;
    }

    @Override
    public String getTaskId() {
        return mTaskId;
    }

    @Override
    public String getTaskTitle() {
        return mTaskTitle;
    }

    @Override
    public String getAssignmentId() {
        return mResponse.getAssignmentId();
    }

    @Override
    public ServicesTaskPlace getAssigneePlace() {
        return mResponse.getPlace();
    }

    @Override
    public String getAssigneePlaceName() {
        // A null place gives an empty string; otherwise the place's own name is returned as is.
        return (mResponse.getPlace() == null)
                ? ""
                : getAssigneePlace().getName();
    }

    @Override
    public boolean isAdHocAssignee() {
        return mIsAdHocAssignee;
    }

    @Override
    public ServicesTaskViewerType getViewerType() {
        return mViewerType;
    }
}
