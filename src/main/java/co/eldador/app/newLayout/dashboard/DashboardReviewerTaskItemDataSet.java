/*
 * Builds the row list for the reviewer task-due card from a list of server results. Each
 * constructor keeps one of two view models. generateReviewerTaskDueItems rebuilds the inherited
 * mRecyclerViewItems and tags each row with a Types value, which DashboardReviewerTaskItemAdapter
 * maps to a layout by ordinal.
 */
package co.eldador.app.newLayout.dashboard;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponseResult;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerAssigneePastDueViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskFooterViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskItemHeaderViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskItemViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardTaskHeaderViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

public class DashboardReviewerTaskItemDataSet extends RecyclerViewItemDataSet<DashboardReviewerTaskItemDataSet.Types> {
    /**
     * Only one of these two fields is set, depending on which constructor ran; the other stays
     * null.
     */
    DashboardReviewerTaskViewModel mDashboardReviewerTaskViewModel;
    DashboardReviewerAssigneePastDueViewModel  mDashboardReviewerAssigneePastDueViewModel;

    /**
     * The adapter matches view types against these ordinals, so a new constant or a new order must
     * also be handled in its factory.
     */
    public enum Types {
        TaskDueCountHeader,
        TaskDueCountItemHeader,
        TaskDueCountItem,
        TaskDueCountFooter,
        TaskDueDivider
    }

    public DashboardReviewerTaskItemDataSet(DashboardReviewerTaskViewModel dashboardTaskViewModel) {
        mDashboardReviewerTaskViewModel = dashboardTaskViewModel;
    }

    public DashboardReviewerTaskItemDataSet(DashboardReviewerAssigneePastDueViewModel dashboardReviewerAssigneePastDueViewModel) {
        mDashboardReviewerAssigneePastDueViewModel = dashboardReviewerAssigneePastDueViewModel;
    }

    public void generateReviewerTaskDueItems(List<DashboardReviewerTaskResponseResult> results, FokoTypes.ReviewerTaskType type, FokoTypes.ReviewerTaskRangeType rangeType, FokoTypes.DashboardReviewerItemsViewSource viewSource) {
        // Clearing first means each call replaces the previous rows rather than appending to them.
        mRecyclerViewItems.clear();

        // Null or empty results leave the list empty, so no header, divider or footer is shown
        // either.
        if (results == null || results.size() <= 0) {
            return;
        }

        // Rows always come in this order: header, item header, one row per result, divider,
        // footer. For 3 results that makes 7 rows. Type, range and view source go to the item
        // header and to every item; the footer gets only type and range.
        mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardTaskHeaderViewModel(), DashboardReviewerTaskItemDataSet.Types.TaskDueCountHeader));
        mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerTaskItemHeaderViewModel(type, rangeType, viewSource), DashboardReviewerTaskItemDataSet.Types.TaskDueCountItemHeader));

        for (DashboardReviewerTaskResponseResult result : results) {
            mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerTaskItemViewModel(result, type, rangeType, viewSource), DashboardReviewerTaskItemDataSet.Types.TaskDueCountItem));
        }

        // The divider carries only its type, with no view model.
        mRecyclerViewItems.add(new RecyclerViewItem(DashboardReviewerTaskItemDataSet.Types.TaskDueDivider));
        mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerTaskFooterViewModel(type, rangeType), DashboardReviewerTaskItemDataSet.Types.TaskDueCountFooter));
    }
}
