/*
 * Builds the flat list of rows for the assignments screen from the response held by the model
 * controller. Each row is tagged with a Types value to mark its kind.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignments;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignment;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignments.viewHolders.ServicesTaskAssignmentViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.Date;
import java.util.List;

public class ServicesTaskAssignmentsDataSet extends RecyclerViewItemDataSet<ServicesTaskAssignmentsDataSet.Types> {

    private final ServicesTaskAssignmentsModelController mModelController;

    public ServicesTaskAssignmentsDataSet(ServicesTaskAssignmentsModelController modelController) {
        super();
        mModelController = modelController;
    }

    /**
     * Rows are rebuilt from scratch on each call, so repeated successes replace rows rather than
     * append them. The controller's response must already be set, or getAssignments is called on
     * null. For 3 assignments the list becomes Divider, Assignments, Divider, Assignments,
     * Divider, Assignments, six rows in all. A null or empty list leaves no rows.
     */
    public void generateDataSetItems(String taskId, String taskTitle, Date startDate, FokoTypes.ServicesTaskViewerType viewerType) {
        mRecyclerViewItems.clear();
        final List<ServicesTaskAssignment> assignments = mModelController.getTaskAssignmentResponse().getAssignments();
        if (assignments != null && assignments.size() > 0) {
            for (ServicesTaskAssignment assignment : assignments) {
                mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));
                final ServicesTaskAssignmentViewModel assignmentViewModel = new ServicesTaskAssignmentViewModel(assignment, taskId, taskTitle, startDate, viewerType);
                mRecyclerViewItems.add(new RecyclerViewItem(assignmentViewModel, Types.Assignments));
            }
        }
    }

    public enum Types {
        Assignments, Divider, EmptySpace
    }
}
