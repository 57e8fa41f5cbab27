/*
 * Header row for a reviewer task section that picks title text, a left icon and its tint from the
 * task type and range. Only three combinations set anything: tasks ongoing, tasks due today and
 * users past due. Any other pair leaves the title as the view last showed it, including on a
 * recycled holder.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

public class DashboardReviewerTaskItemHeaderViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.dashboard_task_item_header_title)
    TextView mTitle;

    public DashboardReviewerTaskItemHeaderViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        DashboardReviewerTaskItemHeaderViewModelProtocol viewModel = (DashboardReviewerTaskItemHeaderViewModelProtocol) recyclerViewItem.getData();

        // A null task type makes this switch throw NullPointerException, and so does a null range
        // in either inner switch.
        switch (viewModel.getTaskType()) {
            case TASKS:
                switch (viewModel.getRangeType()) {
                    case ONGOING:
                        setTitleAndLayout(itemView.getContext(), R.string.dashboard_reviewer_ongoing_task, R.drawable.ic_task_in_progress, R.color.grey_40);
                        break;
                    case TODAY:
                        setTitleAndLayout(itemView.getContext(), R.string.dashboard_task_due_today, R.drawable.ic_today, R.color.yellow_10);
                        break;
                   // Other task ranges set nothing.
                   default:
                        break;
                }
                break;
            case USERS:
                switch (viewModel.getRangeType()) {
                    case PAST_DUE:
                        setTitleAndLayout(itemView.getContext(), R.string.dashboard_reviewer_assignee_past_due, R.drawable.ic_due, R.color.red);
                        break;
                    // Only past due is handled for users.
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Puts the tinted drawable in the left slot at its intrinsic size and clears the other three
     * slots.
     */
    private void setTitleAndLayout(Context context, int string, int drawable, int color) {
        mTitle.setText(context.getResources().getString(string));
        mTitle.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(drawable, context, color), null, null, null);
    }

}
