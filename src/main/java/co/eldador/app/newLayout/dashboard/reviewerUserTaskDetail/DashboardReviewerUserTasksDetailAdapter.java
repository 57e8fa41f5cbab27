/*
 * Supplies the RecyclerView adapter for a reviewer's view of one user's tasks. The generic base
 * adapter receives the data set and a private factory. The factory turns each view type into an
 * inflated row and its view holder. View types are the ordinals of the data set's Types enum, so
 * the data set's item order decides which factory branch builds each row.
 */
package co.eldador.app.newLayout.dashboard.reviewerUserTaskDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerUserTasksDetailListTitleViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerUserTasksDetailListViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerUserTasksDetailSpinnerViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerUserTasksDetailTitleViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class DashboardReviewerUserTasksDetailAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, DashboardReviewerUserTasksDetailDataSet.Types> {

    public DashboardReviewerUserTasksDetailAdapter(DashboardReviewerUserTasksDetailDataSet dataSet) {
        // The data set and the factory must agree on the Types enum, because the factory decodes
        // view types only as ordinals of that enum.
        super(dataSet, new DashboardReviewerUserTasksDetailViewHolderFactory());
    }

    private static class DashboardReviewerUserTasksDetailViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            View convertView;
            // Each branch compares viewType with a Types ordinal, e.g. 0 for the header and 4 for
            // a list item. Reordering the enum constants changes these numbers for both sides
            // together.
            if (viewType == DashboardReviewerUserTasksDetailDataSet.Types.ReviewerUserTasksDetailHeader.ordinal()) {
                // attachToRoot is false because RecyclerView attaches the row view itself; the
                // parent is still passed so the layout params are resolved.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_detail_item_title, parent, false);
                return new DashboardReviewerUserTasksDetailTitleViewHolder(convertView);
            } else if (viewType == DashboardReviewerUserTasksDetailDataSet.Types.ReviewerUserTasksDetailSpinner.ordinal()) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_detail_task_type, parent, false);
                return new DashboardReviewerUserTasksDetailSpinnerViewHolder(convertView);
            } else if (viewType == DashboardReviewerUserTasksDetailDataSet.Types.ReviewerUserTasksDetailListTitle.ordinal()) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_detail_list_items_title, parent, false);
                return new DashboardReviewerUserTasksDetailListTitleViewHolder(convertView);
            } else if (viewType == DashboardReviewerUserTasksDetailDataSet.Types.ReviewerUserTasksDetailListItemDivider.ordinal()) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_divider_without_left_right_bar, parent, false);
                // The divider row binds no data, so a plain RecyclerViewViewHolder is enough.
                return new RecyclerViewViewHolder(convertView);
            } else if (viewType == DashboardReviewerUserTasksDetailDataSet.Types.ReviewerUserTasksDetailListItem.ordinal()) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_detail_list_item, parent, false);
                return new DashboardReviewerUserTasksDetailListViewHolder(convertView);
            } else throw new IllegalStateException("Unknown viewType:"+viewType);
        }
    }
}
