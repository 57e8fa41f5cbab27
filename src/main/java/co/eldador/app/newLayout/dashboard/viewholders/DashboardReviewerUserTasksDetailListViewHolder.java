/*
 * Shows one task row in a reviewer user's task list: the task name, an optional line with round
 * number and start date, and a status chip. The chip's background tint, text, text color and icon
 * depend on the status string. Data comes through DashboardReviewerUserTasksListViewModelProtocol.
 * The bound result object is kept so that a tap on the row posts it on the default EventBus inside
 * a DashboardReviewerUserTasksDetailListItemClickEvent.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.network.dashboard.response.DashboardReviewerUserTaskResponseResult;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerUserTasksDetailListItemClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class DashboardReviewerUserTasksDetailListViewHolder extends RecyclerViewViewHolder {


    @BindView(R.id.dashboard_reviewer_task_detail_list_item_name)
    TextView mTaskListItemName;

    @BindView(R.id.dashboard_reviewer_task_detail_list_round_hash)
    TextView mRoundHashAndDate;

    @BindView(R.id.dashboard_reviewer_task_detail_list_item_status)
    TextView mTaskItemStatus;

    @BindView(R.id.dashboard_reviewer_task_detail_list_item_message)
    View mTaskItemMessage;

    /**
     * Replaced on each bind and sent with the click event; it is null if the view model holds no
     * result.
     */
    private DashboardReviewerUserTaskResponseResult mDashboardReviewerUserTaskResponseResult;

    public DashboardReviewerUserTasksDetailListViewHolder(@NonNull View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        // Reads the item from the base class field rather than the parameter, so the super call
        // above must come first.
        DashboardReviewerUserTasksListViewModelProtocol data =
                (DashboardReviewerUserTasksListViewModelProtocol) mRecyclerViewItem.getData();
        mDashboardReviewerUserTaskResponseResult = data.getDashboardReviewerUserTaskResponseResult();
        mTaskListItemName.setText(data.getTaskName());

        // The line is made visible again on each bind because a recycled row may have been hidden
        // for an item without a round.
        mRoundHashAndDate.setVisibility(View.VISIBLE);
        if (data.getRoundHash() != null) {
            // The round is converted with String.valueOf before formatting, so round 12 fills the
            // first placeholder as the text 12, followed by the formatted start date.
            mRoundHashAndDate.setText(itemView.getContext().getResources().getString(
                    R.string.dashboard_reviewer_task_detail_list_round_hash,
                    String.valueOf(data.getRoundHash()), data.getDate()));
        } else {
            mRoundHashAndDate.setVisibility(View.GONE);
        }

        // Status must be non-null, since a switch on a null String throws. Any status not listed
        // clears the status text, icon and background tint.
        switch(data.getStatus()) {
            // Both active and notStarted show the grey not-started chip.
            case "active":
            case "notStarted":
                setStatusAndLayoutDetails(itemView.getContext(), mTaskItemStatus.getBackground(),
                        R.color.grey_5, R.string.not_started, R.color.grey_50, R.drawable.ic_task_not_started);
                break;
            case "inProgress":
                setStatusAndLayoutDetails(itemView.getContext(), mTaskItemStatus.getBackground(),
                        R.color.light_green, R.string.task_in_progress, R.color.dark_green, R.drawable.ic_task_in_progress);
                break;
            default:
                // Clears the tint, text and icon left by an earlier bind, so an unknown or empty
                // status shows a blank chip.
                mTaskItemStatus.getBackground().clearColorFilter();
                mTaskItemStatus.setText(null);
                mTaskItemStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }
    }

    private void setStatusAndLayoutDetails(Context context, Drawable background, int colorId, int textId,
                                     int textColorId, int roundDrawableId) {
        // MULTIPLY blends the chip background with the given color rather than replacing it.
        background.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.MULTIPLY);
        mTaskItemStatus.setText(textId);
        // Resources.getColor with a theme argument needs API level 23 or later.
        mTaskItemStatus.setTextColor(context.getResources().getColor(textColorId, null));
        // The status icon is tinted with the same color as the status text.
        mTaskItemStatus.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(roundDrawableId,
                context, textColorId), null, null, null);
    }

    @OnClick(R.id.main_layout)
    public void onDashboardReviewerTaskDetailListItemMessageClick() {
        // Sends the result stored at the last bind, which may be null.
        EventBus.getDefault().post(new DashboardReviewerUserTasksDetailListItemClickEvent(
                mDashboardReviewerUserTaskResponseResult));
    }
}
