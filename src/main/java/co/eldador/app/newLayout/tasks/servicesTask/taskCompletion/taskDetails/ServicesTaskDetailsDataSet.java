/*
 * Builds the rows of the task details list from the controller's task response: a title, a
 * description and a trailing empty-space row, in that order. Each row is tagged with a Types value
 * that the list adapter uses to pick a view holder.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskResponse;
import co.eldador.app.newLayout.commonViewHolders.EmptySpaceViewModel;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders.ServicesTaskDetailsDescriptionViewModel;
import co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders.ServicesTaskDetailsTitleViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

public class ServicesTaskDetailsDataSet extends RecyclerViewItemDataSet<ServicesTaskDetailsDataSet.Types> {

    private final ServicesTaskDetailsModelController mModelController;

    public ServicesTaskDetailsDataSet(ServicesTaskDetailsModelController mModelController) {
        this.mModelController = mModelController;
    }

    public void generateDataSetItems() {
        // Clearing first keeps repeated calls from stacking a second copy of the rows.
        this.mRecyclerViewItems.clear();

        ServicesTaskResponse taskDetails = this.mModelController.getTaskResponse();

        // With no response yet, the list stays empty, so the screen shows no rows.
        if (taskDetails != null) {
            this.mRecyclerViewItems.add(new RecyclerViewItem(new ServicesTaskDetailsTitleViewModel(taskDetails), Types.Title));

            this.mRecyclerViewItems.add(new RecyclerViewItem(new ServicesTaskDetailsDescriptionViewModel(taskDetails), Types.Description));

            this.mRecyclerViewItems.add(new RecyclerViewItem(new EmptySpaceViewModel(FokoTypes.EmptySpaceSourceType.SERVICES_TASK_DETAILS), Types.EmptySpace));
        }
    }

    /**
     * Row kinds. The method above only adds Title, Description and EmptySpace; the adapter's
     * factory also builds holders for Images and Attachments.
     */
    public enum Types {
        Title,
        Description,
        Images,
        Attachments,
        EmptySpace
    }
}
