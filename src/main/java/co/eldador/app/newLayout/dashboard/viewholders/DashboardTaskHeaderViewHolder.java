/*
 * Fills a section header in the assignee task list with a title and a start-side icon. Both are
 * chosen by the task type the row's view model supplies. Each of the four handled types maps to a
 * title string, an icon and a color resource. These three resources are then passed to
 * setTitleAndLayout.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.DashboardAssigneeTasksDataSet;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

public class DashboardTaskHeaderViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.dashboard_task_item_header_title) TextView mTitle;

    public DashboardTaskHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        // The cast throws ClassCastException unless the row data implements the header protocol.
        DashboardTaskHeaderViewModelProtocol data = (DashboardTaskHeaderViewModelProtocol) recyclerViewItem.getData();
        DashboardAssigneeTasksDataSet.Types taskType = data.getTaskType();
        Context context = itemView.getContext();

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTitle.getLayoutParams();
        // A null task type throws NullPointerException here. Any type not listed leaves the title
        // and icon as they were, which on a recycled holder means the previous row's.
        switch (taskType) {
            case AssigneeTodayDueTasks:
                setTitleAndLayout(context, R.string.dashboard_task_due_today, R.drawable.ic_today, R.color.yellow_10);
                break;

            case AssigneePastDueTasks:
                setTitleAndLayout(context, R.string.dashboard_task_past_due, R.drawable.ic_due, R.color.red);
                break;

            case AssigneeThisWeekDueTasks:
                // This-week and ongoing headers share the accent color and differ only in text and
                // icon.
                setTitleAndLayout(context, R.string.dashboard_task_due_this_week, R.drawable.ic_this_week, R.color.accent);
                break;

            case AssigneeOngoingTasks:
                setTitleAndLayout(context, R.string.dashboard_task_ongoing, R.drawable.ic_ongoing, R.color.accent);
                break;

        }
    }

    /**
     * Sets the title text and places the drawable that AndroidUtil.getAdjustedDrawable builds from
     * the icon and color as the left compound drawable at its intrinsic size.
     */
    private void setTitleAndLayout(Context context, int titleResource, int drawabeResourceId, int textColorResource) {
        mTitle.setText(context.getResources().getString(titleResource));
        mTitle.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(drawabeResourceId, context, textColorResource), null, null, null);
    }
}
