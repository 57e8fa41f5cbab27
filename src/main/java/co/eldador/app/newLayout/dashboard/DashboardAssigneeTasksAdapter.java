/*
 * Creates rows for the assignee task widget. The adapter gives its DashboardAssigneeTasksDataSet
 * and a private factory to RecyclerViewItemAdapter. The factory compares each view type with
 * DashboardAssigneeTasksDataSet.Types ordinals and maps it to a layout and a holder. The four task
 * groups share one item layout and DashboardTaskItemViewHolder. The widget header and the group
 * dividers use the plain base holder, while group headers and the footer get their own holders.
 */
package co.eldador.app.newLayout.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardTaskFooterViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardTaskHeaderViewHolder;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardTaskItemViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class DashboardAssigneeTasksAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, DashboardAssigneeTasksDataSet.Types> {

    public DashboardAssigneeTasksAdapter(DashboardAssigneeTasksDataSet dataSet) {
        // One factory instance with no state serves every view type.
        super(dataSet, new DashboardAssigneeViewHolderFactory());
    }

    private static class DashboardAssigneeViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            View view;
            // The widget-level header gets the base holder, while the per-group headers in the
            // next branch use DashboardTaskHeaderViewHolder.
            if (viewType == DashboardAssigneeTasksDataSet.Types.AssigneeTaskHeader.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_task_header, parent, false);
                return new RecyclerViewViewHolder(view);
            } else if (viewType == DashboardAssigneeTasksDataSet.Types.AssigneeTaskItemHeader.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_task_item_header, parent, false);
                return new DashboardTaskHeaderViewHolder(view);
            } else if (viewType == DashboardAssigneeTasksDataSet.Types.AssigneePastDueTasks.ordinal()) {
                // The four group branches build the same holder from the same layout; the groups
                // differ only in the item's data and view type.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_assignee_task_list_items, parent, false);
                return new DashboardTaskItemViewHolder(view);
            } else if (viewType == DashboardAssigneeTasksDataSet.Types.AssigneeTodayDueTasks.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_assignee_task_list_items, parent, false);
                return new DashboardTaskItemViewHolder(view);
            } else if (viewType == DashboardAssigneeTasksDataSet.Types.AssigneeThisWeekDueTasks.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_assignee_task_list_items, parent, false);
                return new DashboardTaskItemViewHolder(view);
            } else if (viewType == DashboardAssigneeTasksDataSet.Types.AssigneeOngoingTasks.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_assignee_task_list_items, parent, false);
                return new DashboardTaskItemViewHolder(view);
            } else if (viewType == DashboardAssigneeTasksDataSet.Types.AssigneeTaskListDivider.ordinal()) {
                // Dividers close each task group and bind no data.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_divider, parent, false);
                return new RecyclerViewViewHolder(view);
            } else if (viewType == DashboardAssigneeTasksDataSet.Types.AssigneeTaskFooter.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_task_footer, parent, false);
                return new DashboardTaskFooterViewHolder(view);
            } else {
                // Any Types constant without a branch throws here, so each new constant needs a
                // branch.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
        }
    }

}
