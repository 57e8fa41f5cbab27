/*
 * Supplies header text from an assignee name and an optional place.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import co.eldador.app.network.task.servicesTask.response.ServicesTaskPlace;

public class ServicesTaskAssignmentHeaderViewModel implements ServicesTaskAssignmentHeaderViewModelProtocol{
    private final String mAssigneeName;
    private final ServicesTaskPlace mPlace;

    public ServicesTaskAssignmentHeaderViewModel(String assigneeName, ServicesTaskPlace place) {
        mAssigneeName = assigneeName;
        mPlace = place;
    }

    @Override
    public String getAssigneeName() {
        return mAssigneeName;
    }

    @Override
    public String getAssigneePlaceName() {
        // A null place or a place without a name yields an empty string, which the header holder
        // takes as the cue to hide the place line.
        return mPlace != null && mPlace.getName() != null ? mPlace.getName() : "";
    }
}
