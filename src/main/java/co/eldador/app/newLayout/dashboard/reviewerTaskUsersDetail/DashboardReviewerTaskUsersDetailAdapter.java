/*
 * Supplies the reviewer task users detail list with its cells: the adapter passes the given data
 * set and a private view holder factory to RecyclerViewItemAdapter. The factory maps each view
 * type number, the ordinal of a DashboardReviewerTaskUsersDetailDataSet.Types constant, to an
 * inflated layout and its holder. Title, section and task item rows get their own holder classes,
 * while the divider row uses a plain RecyclerViewViewHolder.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders.DashboardReviewerTaskItemSectionViewHolder;
import co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders.DashboardReviewerTaskItemTitleViewHolder;
import co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders.DashboardReviewerTaskListItemViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class DashboardReviewerTaskUsersDetailAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, DashboardReviewerTaskUsersDetailDataSet.Types> {

    // region Constructors
    public DashboardReviewerTaskUsersDetailAdapter(DashboardReviewerTaskUsersDetailDataSet dataSet) {
        // The factory has no fields, so a fresh instance per adapter is enough; the data set
        // decides which Types value each row carries.
        super(dataSet, new DashboardReviewerTaskUsersDetailViewHolderFactory());
    }
    // endregion

    // region DashboardReviewerTaskUsersDetailViewHolderFactory
    private static class DashboardReviewerTaskUsersDetailViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        /**
         * viewType is matched against Types ordinals, for example ReviewerTaskUsersDetailSection
         * is 1 and ReviewerTaskUsersDetailDivider is 3; a Types constant added without a branch
         * here reaches the exception below.
         */
        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {

            if (viewType == DashboardReviewerTaskUsersDetailDataSet.Types.ReviewerTaskUsersDetailTitle.ordinal()) {
                // Inflating with attachToRoot false returns the new row view unattached, leaving
                // the RecyclerView to add it to parent itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_detail_item_title, parent, false);
                return new DashboardReviewerTaskItemTitleViewHolder(view);
            }
            else if (viewType == DashboardReviewerTaskUsersDetailDataSet.Types.ReviewerTaskUsersDetailSection.ordinal()) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_detail_item_section, parent, false);
                return new DashboardReviewerTaskItemSectionViewHolder(view);
            }
            else if (viewType == DashboardReviewerTaskUsersDetailDataSet.Types.ReviewerTaskUsersDetailTaskItem.ordinal()) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_detail_list_item, parent, false);
                return new DashboardReviewerTaskListItemViewHolder(view);
            }
            else if (viewType == DashboardReviewerTaskUsersDetailDataSet.Types.ReviewerTaskUsersDetailDivider.ordinal()) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_user_detail_divider, parent, false);
                return new RecyclerViewViewHolder(view);
            }
            else {
                // Any viewType outside the four handled ordinals fails here at once instead of
                // yielding a null holder.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
        }
    }
    // endregion
}
