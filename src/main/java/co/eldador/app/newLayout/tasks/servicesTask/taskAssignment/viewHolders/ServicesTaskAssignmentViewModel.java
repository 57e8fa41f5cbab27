/*
 * Base model for assignment rows, wrapping a server assignment item with the due-date enforcement
 * flag and the viewer type; the action and image row models extend it and get their protocols'
 * shared getters from here.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentItem;

public class ServicesTaskAssignmentViewModel {

    public final ServicesTaskAssignmentItem mAssignmentItem;
    public final boolean mIsEnforceDueDate;
    public final FokoTypes.ServicesTaskViewerType mViewerType;

    public ServicesTaskAssignmentViewModel(ServicesTaskAssignmentItem assignmentItem, boolean enforceDueTime, FokoTypes.ServicesTaskViewerType viewerType) {
        mAssignmentItem = assignmentItem;
        mIsEnforceDueDate = enforceDueTime;
        mViewerType = viewerType;
    }

    public String getOrderNumber() {
        // The numeric order becomes display text, e.g. order 3 gives "3".
        return String.valueOf(mAssignmentItem.getOrder());
    }

    public String getTitle() {
        return mAssignmentItem.getTitle();
    }

    public String getItemId() { return mAssignmentItem.getId(); }

    public FokoTypes.ServicesTaskViewerType getViewerType() {
        return mViewerType;
    }

    public boolean isEnforceDueDate() {
        return mIsEnforceDueDate;
    }
}
