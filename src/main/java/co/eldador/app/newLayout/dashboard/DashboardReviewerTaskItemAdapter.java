/*
 * Turns the view-type numbers of the reviewer task-due list into inflated rows. The adapter hands
 * its data set and a private factory to RecyclerViewItemAdapter, and the factory's create picks a
 * layout and view holder for each type. Types are matched by the ordinals of
 * DashboardReviewerTaskItemDataSet.Types, so that enum's order decides which number means which
 * row.
 */
package co.eldador.app.newLayout.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskFooterViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskItemHeaderViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardReviewerTaskItemViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class DashboardReviewerTaskItemAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, DashboardReviewerTaskItemDataSet.Types> {

    /**
     * The data set supplies the rows. A new factory is built for every adapter and keeps no state
     * of its own.
     */
    public DashboardReviewerTaskItemAdapter(DashboardReviewerTaskItemDataSet dataSet) {
        super(dataSet, new DashboardReviewerViewHolderFactory());
    }

    private static class DashboardReviewerViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            RecyclerViewViewHolder itemViewHolder;
            // Each branch compares against an ordinal, so reordering Types swaps layouts. The view
            // is inflated with parent so it gets layout params, but with attachToRoot false,
            // because RecyclerView attaches it itself.
            if(viewType == DashboardReviewerTaskItemDataSet.Types.TaskDueCountHeader.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_task_header, parent, false);
                // The top header here, and the divider below, are wrapped in the plain
                // RecyclerViewViewHolder rather than a dedicated holder.
                itemViewHolder =new RecyclerViewViewHolder(view);
            } else if(viewType == DashboardReviewerTaskItemDataSet.Types.TaskDueCountItemHeader.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_task_item_header, parent, false);
                itemViewHolder =new DashboardReviewerTaskItemHeaderViewHolder(view);
            } else if(viewType == DashboardReviewerTaskItemDataSet.Types.TaskDueCountItem.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_reviewer_task_list_items, parent, false);
                itemViewHolder =new DashboardReviewerTaskItemViewHolder(view);
            } else if(viewType == DashboardReviewerTaskItemDataSet.Types.TaskDueCountFooter.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_task_footer, parent, false);
                itemViewHolder =new DashboardReviewerTaskFooterViewHolder(view);
            } else if(viewType == DashboardReviewerTaskItemDataSet.Types.TaskDueDivider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_divider, parent, false);
                itemViewHolder =new RecyclerViewViewHolder(view);
            }else {
                // Any number outside the five ordinals fails at once instead of returning a null
                // holder.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }

            return itemViewHolder;
        }
    }
}
