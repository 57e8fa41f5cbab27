package co.eldador.app.newLayout.dashboard;

import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

/**
 * Rows of the dashboard home. Each widget row holds the view model whose LiveData the fragment
 * fills; the widgets shown follow the community's flags (see DashboardFragment).
 */
public class DashboardDataSet extends RecyclerViewItemDataSet<DashboardDataSet.Types> {

	public enum Types {
		DashboardIntro,
		DashboardAnnouncementsHeader,
		DashboardAnnouncementPostContainer,
		DashboardBroadcastAnnouncementContainer,
		DashboardUnreadHeader,
		DashboardUnreadChannel,
		DashboardUnreadDM,
		DashboardLatestDocHeader,
		DashboardLatestDocsContainer,
		DashboardAssigneeTaskCount,
		DashboardAssigneeTask,
		DashboardReviewerTaskCount,
		DashboardReviewerAssigneePastDue,
		DashboardReviewerDueTodayTask,
		DashboardReviewerOngoingTask,
		DashboardWidgetDivider
	}

	public void clear() {
		mRecyclerViewItems.clear();
	}

	public void addItem(Object viewModel, Types type) {
		mRecyclerViewItems.add(new DashboardRecyclerViewItem<>(viewModel, type));
	}

	public void addDivider() {
		mRecyclerViewItems.add(new RecyclerViewItem<>(Types.DashboardWidgetDivider));
	}
}
