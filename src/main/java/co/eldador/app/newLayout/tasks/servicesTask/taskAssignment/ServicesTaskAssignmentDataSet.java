/*
 * Turns the model controller's task-assignment data into the ordered rows of a recycler list.
 * generateDataSet rebuilds mRecyclerViewItems from the response: an optional header for reviewing
 * and archived viewers, an optional read-only banner, one row plus a divider per assignment item,
 * then trailing empty space. The viewer type decides which rows appear and is passed into each
 * row's model; the adapter then maps each row's Types value to a view.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentItem;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentResponse;
import co.eldador.app.newLayout.commonViewHolders.EmptySpaceViewModel;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders.ServicesTaskActionItemViewModel;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders.ServicesTaskAssignmentHeaderViewModel;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders.ServicesTaskImagesItemViewModel;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders.ServicesTaskReadOnlyBannerViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

public class ServicesTaskAssignmentDataSet extends RecyclerViewItemDataSet<ServicesTaskAssignmentDataSet.Types> {

    /**
     * Each constant's ordinal is the view type number that the adapter's factory matches on.
     */
    public enum Types {Header, ReadOnlyBanner, ActionItem, ImageItem, Divider, EmptySpace}

    /**
     * Supplies the response, item list, assignee name, images, start date and due-date flags the
     * rows are built from.
     */
    private final ServicesTaskAssignmentModelController mModelController;

    public ServicesTaskAssignmentDataSet(ServicesTaskAssignmentModelController modelController) {
        mModelController = modelController;
    }

    public void generateDataSet(FokoTypes.ServicesTaskViewerType taskViewerType) {
        ServicesTaskAssignmentResponse tasks = mModelController.getTaskAssignmentResponse();

        // Without a response the old rows stay as they were; the list is cleared only once there
        // is data to rebuild from.
        if (tasks != null) {
            mRecyclerViewItems.clear();
            List<ServicesTaskAssignmentItem> assignmentItems = mModelController.getTaskAssignmentItemList();

            // Assignees get no header; reviewers, read-only reviewers and archived viewers see the
            // assignee name and place at the top.
            if (taskViewerType == FokoTypes.ServicesTaskViewerType.REVIEWER
                    || taskViewerType == FokoTypes.ServicesTaskViewerType.READ_ONLY_REVIEWER
                    || taskViewerType == FokoTypes.ServicesTaskViewerType.ARCHIVED) {
                mRecyclerViewItems.add(new RecyclerViewItem<>(new ServicesTaskAssignmentHeaderViewModel(mModelController.getAssigneeName(),
                        tasks.getPlace()), Types.Header));
            }

            if (mModelController.canAddReadOnlyBanner()) {
                addReadOnlyBanner(taskViewerType);
            }

            // A null or empty item list yields no item rows and no trailing empty space, so the
            // list may hold only the header and banner.
            if (assignmentItems != null && assignmentItems.size() > 0) {
                FokoTypes.ServicesTaskAssignmentItemType itemType;
                for (ServicesTaskAssignmentItem assignmentItem : assignmentItems) {
                    // The raw type from the response is mapped to an enum; types other than ACTION
                    // and IMAGE add no row.
                    itemType = FokoTypes.ServicesTaskAssignmentItemType.getEnumValue(assignmentItem.getType());
                    switch (itemType) {
                        case ACTION:
                            // Example: a reviewer with no banner and items ACTION then IMAGE gets
                            // Header, ActionItem, Divider, ImageItem, Divider, EmptySpace, six
                            // rows in all.
                            mRecyclerViewItems.add(new RecyclerViewItem<>(new ServicesTaskActionItemViewModel(assignmentItem,
                                    mModelController.isPastEnforcedDueDate(), taskViewerType), Types.ActionItem));
                            addDivider();
                            break;
                        case IMAGE:
                            mRecyclerViewItems.add(new RecyclerViewItem<>(new ServicesTaskImagesItemViewModel(assignmentItem,
                                    mModelController.getImages(), mModelController.isPastEnforcedDueDate(), taskViewerType), Types.ImageItem));
                            addDivider();
                            break;
                    }
                }

                // Added once after the last divider, giving space below the final item.
                mRecyclerViewItems.add(new RecyclerViewItem<>(new EmptySpaceViewModel(FokoTypes.EmptySpaceSourceType.SERVICES_TASK_DETAILS),
                        Types.EmptySpace));
            }
        }
    }

    private void addReadOnlyBanner(FokoTypes.ServicesTaskViewerType taskViewerType) {
        // For archived tasks the enforced-due-date flag is passed as false whatever the controller
        // reports; other viewer types pass the controller's value.
        mRecyclerViewItems.add(new RecyclerViewItem<>(
                new ServicesTaskReadOnlyBannerViewModel(
                        mModelController.getStartDate(),
                        taskViewerType != FokoTypes.ServicesTaskViewerType.ARCHIVED && mModelController.isEnforceDueDate(),
                        taskViewerType),
                Types.ReadOnlyBanner));
    }

    private void addDivider() {
        // Dividers carry only a type and no view model.
        mRecyclerViewItems.add(new RecyclerViewItem<>(Types.Divider));
    }
}
