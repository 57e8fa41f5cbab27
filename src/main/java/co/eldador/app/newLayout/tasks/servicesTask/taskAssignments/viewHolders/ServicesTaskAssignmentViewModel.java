/*
 * Adapts a ServicesTaskAssignment, plus task-level values (task id, title, start date, viewer
 * type), to the protocol that the assignment row reads. The task-level values are fixed at
 * construction, while place, status and assignment id are read from the wrapped assignment on each
 * call.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignments.viewHolders;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignment;

import java.util.Date;

public class ServicesTaskAssignmentViewModel implements ServicesTaskAssignmentViewModelProtocol {

    private final ServicesTaskAssignment mAssignment;
    private final String mTaskId;
    private final String mTaskTitle;
    private final Date mStartDate;
    private final FokoTypes.ServicesTaskViewerType mViewerType;

    public ServicesTaskAssignmentViewModel(ServicesTaskAssignment assignment
            , String taskId
            , String taskTitle
            , Date startDate
            , FokoTypes.ServicesTaskViewerType viewerType) {
        mAssignment = assignment;
        mTaskId = taskId;
        mTaskTitle = taskTitle;
        mStartDate = startDate;
        mViewerType = viewerType;
    }

    @Override
    public String getTitle() {
        // This constant title is shown by the row only for assignments without a place.
        return "Ad hoc";
    }

    @Override
    public String getPlace() {
        // Returns the place name, or "" when either the place or its name is null.
        if(mAssignment.getPlace() != null && mAssignment.getPlace().getName() != null) {
            return mAssignment.getPlace().getName();
        }
        return "";
    }

    @Override
    public FokoTypes.ServicesTaskStatus getStatus() {
        // Converts the assignment's raw status through getEnumValue on each call.
        return FokoTypes.ServicesTaskStatus.getEnumValue(mAssignment.getStatus());
    }

    @Override
    public String getTaskTitle() {
        return mTaskTitle;
    }

    @Override
    public String getTaskId() {
        return mTaskId;
    }

    @Override
    public String getAssignmentId() {
        return mAssignment.getAssignmentId();
    }

    @Override
    public boolean isWorkflowTask() {
        // Only the presence of a place decides this. So a place with a null name gives a workflow
        // row whose title is "" and whose place text is cleared.
        return mAssignment.getPlace() != null;
    }

    @Override
    public Date getStartDate() {
        return mStartDate;
    }

    @Override
    public FokoTypes.ServicesTaskViewerType getViewerType() {
        return mViewerType;
    }
}
