/*
 * Builds the flat list of rows for one user's reviewer task screen from the model controller's
 * current state. generateItems clears the list and then rebuilds it in a fixed order: header,
 * range spinner, and then a title and the task rows when results exist. The adapter maps each
 * row's Types constant to a layout by its ordinal. The controller has to hold its results and
 * range before generateItems is called.
 */
package co.eldador.app.newLayout.dashboard.reviewerUserTaskDetail;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.dashboard.response.DashboardReviewerUserTaskResponseResult;
import co.eldador.app.newLayout.dashboard.DashboardRecyclerViewItem;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerUserTasksDetailListTitleViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerUserTasksDetailListViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerUserTasksDetailSpinnerViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerUserTasksDetailTitleViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

public class DashboardReviewerUserTasksDetailDataSet extends RecyclerViewItemDataSet<DashboardReviewerUserTasksDetailDataSet.Types> {

    /**
     * The declaration order fixes the ordinals that the adapter's factory uses as view types.
     */
    public enum Types {
        ReviewerUserTasksDetailHeader,
        ReviewerUserTasksDetailSpinner,
        ReviewerUserTasksDetailListTitle,
        ReviewerUserTasksDetailListItemDivider,
        ReviewerUserTasksDetailListItem
    }

    private final DashboardReviewerUserTasksDetailModelController mModelController;

    public DashboardReviewerUserTasksDetailDataSet(DashboardReviewerUserTasksDetailModelController modelController) {
        mModelController = modelController;
    }

    /**
     * The list is rebuilt from scratch on every call. For 3 results this gives header, spinner,
     * title, then three divider and item pairs, 9 rows in all. A null result list gives only the 2
     * fixed rows, and an empty list gives 3.
     */
    public void generateItems() {
        mRecyclerViewItems.clear();
        List<DashboardReviewerUserTaskResponseResult> dashboardReviewerUserTaskResponseResults = mModelController.getDashboardReviewerUserTaskResponseResults();
        FokoTypes.ReviewerTaskRangeType taskRangeType = mModelController.getTaskRangeType();

        mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerUserTasksDetailTitleViewModel(mModelController.getUserName()), Types.ReviewerUserTasksDetailHeader));
        mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerUserTasksDetailSpinnerViewModel(taskRangeType), Types.ReviewerUserTasksDetailSpinner));

        if (dashboardReviewerUserTaskResponseResults != null) {
            // The title receives the number of results and the current range so it can describe
            // the count.
            mRecyclerViewItems.add(new RecyclerViewItem(new DashboardReviewerUserTasksDetailListTitleViewModel(dashboardReviewerUserTaskResponseResults.size(), taskRangeType), Types.ReviewerUserTasksDetailListTitle));
            for (DashboardReviewerUserTaskResponseResult dashboardReviewerUserTaskResponseResult : dashboardReviewerUserTaskResponseResults) {
                // A divider comes before each task row, so the first task is also separated from
                // the title.
                mRecyclerViewItems.add(new RecyclerViewItem(Types.ReviewerUserTasksDetailListItemDivider));
                mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerUserTasksDetailListViewModel(dashboardReviewerUserTaskResponseResult), Types.ReviewerUserTasksDetailListItem));
            }
        }
    }
}
