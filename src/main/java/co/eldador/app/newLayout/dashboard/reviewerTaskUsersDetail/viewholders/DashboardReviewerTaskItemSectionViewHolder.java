/*
 * Binds a section header row in the reviewer task users list. Each bind reads a project id and a
 * task status from the item's data through the section protocol. It then sets the title text and a
 * tinted start icon for NOT_COMPLETED or COMPLETED, and shows the message-all control only for
 * NOT_COMPLETED. Tapping that control posts a DashboardReviewerMessageAllClickEvent on the default
 * EventBus, carrying the project id stored by the latest bind.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerMessageAllClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class DashboardReviewerTaskItemSectionViewHolder extends RecyclerViewViewHolder {

    /**
     * Written by updateViewWithData and read by the click handler; it is null until the first
     * bind.
     */
    private String mProjectId;

    @BindView(R.id.dashboard_reviewer_task_detail_item_section_title) TextView mTaskSectionTitle;

    @BindView(R.id.dashboard_reviewer_task_detail_item_section_message_all) TextView mDirectMessageAll;

    public DashboardReviewerTaskItemSectionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        // Item data that does not implement the section protocol throws ClassCastException here.
        DashboardReviewerTaskItemSectionViewModelProtocol viewModelProtocol = (DashboardReviewerTaskItemSectionViewModelProtocol) item.getData();

        mProjectId = viewModelProtocol.getProjectId();

        // Any other status reaches default and changes nothing, so a recycled holder keeps the
        // title, icon and visibility from its previous bind.
        switch (viewModelProtocol.getTaskStatus()) {
            case NOT_COMPLETED:
                this.setDashboardReviewerTaskUsersDetailSectionTitle(
                    this.itemView.getContext(),
                    FokoTypes.ReviewerTaskUserDetailsTaskType.NOT_COMPLETED.getDisplayName(),
                    R.drawable.ic_task_not_started,
                    R.color.red
                );

                mDirectMessageAll.setVisibility(View.VISIBLE);

                break;
            case COMPLETED:
                this.setDashboardReviewerTaskUsersDetailSectionTitle(
                    this.itemView.getContext(),
                    FokoTypes.ReviewerTaskUserDetailsTaskType.COMPLETED.getDisplayName(),
                    R.drawable.ic_task_complete,
                    R.color.green
                );

                mDirectMessageAll.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    /**
     * Puts the drawable that AndroidUtil.getAdjustedDrawable returns for the icon and colour
     * resources in the start slot and clears the other three slots.
     */
    private void setDashboardReviewerTaskUsersDetailSectionTitle(Context context, String title, int textViewDrawableStartIcon, int textViewDrawableStartIconTintColor) {
        mTaskSectionTitle.setText(title);
        mTaskSectionTitle.setCompoundDrawablesWithIntrinsicBounds(
            AndroidUtil.getAdjustedDrawable(
                textViewDrawableStartIcon,
                context,
                textViewDrawableStartIconTintColor
            ),
            null,
            null,
            null
        );
    }

    /**
     * Reached through the debouncing listener the binding class attaches to the message-all view.
     */
    @OnClick(R.id.dashboard_reviewer_task_detail_item_section_message_all)
    public void onMessageAllButtonClicked() {
        EventBus.getDefault().post(new DashboardReviewerMessageAllClickEvent(mProjectId));
    }
}
