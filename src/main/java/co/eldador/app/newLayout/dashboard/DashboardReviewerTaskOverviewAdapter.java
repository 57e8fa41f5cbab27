/*
 * Maps the view types of the reviewer task overview list to inflated rows. The adapter hands
 * DashboardReviewerTasksOverviewDataSet and a private factory to RecyclerViewItemAdapter, and the
 * factory's create picks a layout and holder per type. Types are matched by the ordinals of
 * DashboardReviewerTasksOverviewDataSet.Types, so that enum's order ties numbers to layouts.
 */
package co.eldador.app.newLayout.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskItemViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskOverviewSpinnerViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerUserTasksDetailListTitleViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class DashboardReviewerTaskOverviewAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder,
        DashboardReviewerTasksOverviewDataSet.Types> {

    /**
     * Package-private: DashboardReviewerTaskOverviewFragment builds it with the model controller's
     * data set.
     */
    DashboardReviewerTaskOverviewAdapter(DashboardReviewerTasksOverviewDataSet dataSet) {
        super(dataSet, new DashboardReviewerTaskOverviewViewHolderFactory());
    }

    private static class DashboardReviewerTaskOverviewViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            RecyclerViewViewHolder itemViewHolder;
            // Inflated with attachToRoot false, so the RecyclerView adds the view itself while the
            // parent still supplies layout params.
            if(viewType == DashboardReviewerTasksOverviewDataSet.Types.ReviewerTaskOverviewSpinner.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_overview_spinner, parent, false);
                itemViewHolder = new DashboardReviewerTaskOverviewSpinnerViewHolder(view);
            } else if(viewType == DashboardReviewerTasksOverviewDataSet.Types.ReviewerTaskOverviewDivider.ordinal()){
                // The divider uses the plain RecyclerViewViewHolder rather than a dedicated
                // holder.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_divider, parent, false);
                itemViewHolder = new RecyclerViewViewHolder(view);
            } else if(viewType == DashboardReviewerTasksOverviewDataSet.Types.ReviewerTaskOverviewListTitle.ordinal()){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_detail_list_items_title, parent, false);
                itemViewHolder = new DashboardReviewerUserTasksDetailListTitleViewHolder(view);
            } else if(viewType == DashboardReviewerTasksOverviewDataSet.Types.ReviewerTaskOverviewTableItems.ordinal()){
                // Table rows reuse the same layout and DashboardReviewerTaskItemViewHolder as the
                // item rows of the task-due card.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_list_items, parent, false);
                itemViewHolder = new DashboardReviewerTaskItemViewHolder(view);
            } else {
                // An unknown number fails at once rather than returning a null holder.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }

            return itemViewHolder;
        }
    }
}
