/*
 * Action-row model whose checked state comes from the assignment item's stored result, with
 * identity and flags from ServicesTaskAssignmentViewModel.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentItem;

public class ServicesTaskActionItemViewModel extends ServicesTaskAssignmentViewModel implements ServicesTaskActionItemViewModelProtocol {

    public ServicesTaskActionItemViewModel(ServicesTaskAssignmentItem assignmentItem, boolean enforceDueTime, FokoTypes.ServicesTaskViewerType viewerType) {
        super(assignmentItem, enforceDueTime, viewerType);
    }

    @Override
    public Boolean isChecked() {
        // A missing result or result value reads as unchecked; a value that is not a Boolean makes
        // the cast throw ClassCastException.
        Boolean checked = false;

        if (mAssignmentItem.getResult() != null && mAssignmentItem.getResult().getValue() != null) {
            checked = (Boolean) mAssignmentItem.getResult().getValue();
        }

        return checked;
    }
}
