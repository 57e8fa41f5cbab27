package co.eldador.app.newLayout.dashboard;

import co.eldador.app.FokoTypes;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskResponseResult;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskItemViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskOverviewSpinnerViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerUserTasksDetailListTitleViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

/**
 * Rows of the reviewer overview: the options spinner, a divider, the list title with the count,
 * then one row per result loaded so far.
 */
public class DashboardReviewerTasksOverviewDataSet extends RecyclerViewItemDataSet<DashboardReviewerTasksOverviewDataSet.Types> {

	public enum Types {
		ReviewerTaskOverviewSpinner,
		ReviewerTaskOverviewDivider,
		ReviewerTaskOverviewListTitle,
		ReviewerTaskOverviewTableItems
	}

	private final DashboardReviewerTaskOverviewModelController mModelController;

	public DashboardReviewerTasksOverviewDataSet(DashboardReviewerTaskOverviewModelController modelController) {
		mModelController = modelController;
	}

	public void generateItems() {
		mRecyclerViewItems.clear();
		FokoTypes.ReviewerTaskType taskType = mModelController.getTaskType();
		FokoTypes.ReviewerTaskRangeType rangeType = mModelController.getTaskRangeType();
		List<DashboardReviewerTaskResponseResult> results = mModelController.getDashboardReviewerTaskResult();

		mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerTaskOverviewSpinnerViewModel(taskType, rangeType), Types.ReviewerTaskOverviewSpinner));
		mRecyclerViewItems.add(new RecyclerViewItem(Types.ReviewerTaskOverviewDivider));
		mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerUserTasksDetailListTitleViewModel(results.size(), rangeType), Types.ReviewerTaskOverviewListTitle));
		for (DashboardReviewerTaskResponseResult result : results) {
			mRecyclerViewItems.add(new DashboardRecyclerViewItem(new DashboardReviewerTaskItemViewModel(result, taskType, rangeType,
					FokoTypes.DashboardReviewerItemsViewSource.DASHBOARD_REVIEWER_OVERVIEW), Types.ReviewerTaskOverviewTableItems));
		}
	}
}
