/*
 * Flattens the controller's per-user assignee groups into the ordered row list the adapter shows.
 * generateDataSetItems rebuilds mRecyclerViewItems from scratch on each call. It reads the header
 * values, the grouped map, the task id, title, status and viewer type back through the model
 * controller that owns this set. The controller calls it after each page arrives.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList;

import co.eldador.app.network.task.servicesTask.response.ServicesTaskReviewAssigneeResponse;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders.ServicesTaskReviewAssigneeHeaderViewModel;
import co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders.ServicesTaskReviewAssigneeViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServicesTaskReviewAssigneeListDataSet extends RecyclerViewItemDataSet<ServicesTaskReviewAssigneeListDataSet.Types> {

    public enum Types {
        Header,
        Item,
        Place,
        Divider
    }

    /**
     * Back-reference to the owning controller. All row content is read through it at generation
     * time rather than stored here.
     */
    private final ServicesTaskReviewAssigneeListModelController mModelController;

    public ServicesTaskReviewAssigneeListDataSet(final ServicesTaskReviewAssigneeListModelController modelController) {

        mModelController = modelController;
    }

    public void generateDataSetItems() {

        // Clearing first means every call yields the complete list for all pages loaded so far,
        // not just the newest page.
        mRecyclerViewItems.clear();

        ServicesTaskReviewAssigneeHeaderViewModel headerViewModel = new ServicesTaskReviewAssigneeHeaderViewModel(mModelController.getAssigneeCount(), mModelController.getTaskStatus());
        mRecyclerViewItems.add(new RecyclerViewItem<ServicesTaskReviewAssigneeListDataSet.Types>(headerViewModel, Types.Header));

        LinkedHashMap<String, List<ServicesTaskReviewAssigneeResponse>> assigneesMap = mModelController.getAssigneesMap();

        int count = assigneesMap.size();
        if (count > 0) {
            for (Map.Entry<String, List<ServicesTaskReviewAssigneeResponse>> user : assigneesMap.entrySet()) {

                List<ServicesTaskReviewAssigneeResponse> places = user.getValue();

                // A user with one entry gets a divider and a single Item row with the
                // approve/reject buttons shown. A user with several entries gets a divider, an
                // Item row for the first entry with the buttons hidden, then one Place row for
                // every entry, the first included. For entries B1, A1, A2, grouped as B:[B1] and
                // A:[A1,A2], the rows after the header are Divider, Item B1, Divider, Item A1,
                // Place A1, Place A2.
                if (places.size() == 1) {

                    mRecyclerViewItems.add(new RecyclerViewItem<ServicesTaskReviewAssigneeListDataSet.Types>(Types.Divider));
                    addAssigneeDataSetItem(places.get(0), true, Types.Item);
                } else {

                    mRecyclerViewItems.add(new RecyclerViewItem<ServicesTaskReviewAssigneeListDataSet.Types>(Types.Divider));
                    addAssigneeDataSetItem(places.get(0), false, Types.Item);

                    for (ServicesTaskReviewAssigneeResponse place : places) {
                        addAssigneeDataSetItem(place, false, Types.Place);
                    }
                }
            }
        }
    }

    /**
     * Every Item or Place row carries the same task-level values from the controller plus its own
     * assignee entry. Only the button flag and the row type differ.
     */
    private void addAssigneeDataSetItem(ServicesTaskReviewAssigneeResponse assignee, boolean showApproveRejectButton, Types type) {

        ServicesTaskReviewAssigneeViewModel viewModel = new ServicesTaskReviewAssigneeViewModel(mModelController.getTaskId(), mModelController.getTaskTitle(), assignee, mModelController.getTaskStatus(), showApproveRejectButton, mModelController.getViewerType());
        mRecyclerViewItems.add(new RecyclerViewItem<ServicesTaskReviewAssigneeListDataSet.Types>(viewModel, type));
    }
}
