/*
 * Binds one assignee row in the reviewer task users list: the user's name, a status badge coloured
 * and iconed by task status, and a trailing icon. updateViewWithData copies the ids, task name,
 * deep link and a completed flag from the item's data into fields, because itemClicked runs later
 * and reads them from there. When the flag is set, a tap launches the project view for the task
 * through Invoker. Otherwise it posts DashboardReviewerTaskUsersItemClickEvent on the default
 * EventBus. The completed flag comes from the view model separately from the status that drives
 * the styling.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchProjectViewCommand;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.newLayout.dashboard.event.DashboardReviewerTaskUsersItemClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

public class DashboardReviewerTaskListItemViewHolder extends RecyclerViewViewHolder {

    /**
     * Bottom spacing in dp, converted to pixels by DimensionUtil.dpToPx on each bind.
     */
    private static final int MAIN_LAYOUT_MARGIN_BOTTOM = 15;

    /**
     * Item view context saved at bind time. itemClicked casts it to Activity, so the completed
     * path needs the row to sit in an Activity context.
     */
    private Context mContext;
    private boolean mIsTaskCompleted;
    private String mTaskId;
    private String mTaskName;
    private String mProjectId;
    private String mUserId;
    private String mDeepLink;

    @BindView(R.id.main_layout) ConstraintLayout mMainLayout;
    @BindView(R.id.dashboard_reviewer_task_detail_list_item_name) TextView mTaskUserName;
    @BindView(R.id.dashboard_reviewer_task_detail_list_item_status) TextView mTaskItemStatus;
    @BindView(R.id.dashboard_reviewer_task_detail_list_item_message) View mTaskItemMessage;

    public DashboardReviewerTaskListItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        mContext = this.itemView.getContext();

        // setting the margin between the main-layouts
        ViewGroup.MarginLayoutParams markLayoutParams = new ViewGroup.MarginLayoutParams(mMainLayout.getLayoutParams());
        markLayoutParams.setMargins(0, 0, 0, DimensionUtil.dpToPx(MAIN_LAYOUT_MARGIN_BOTTOM));
        mMainLayout.setLayoutParams(markLayoutParams);

        // Item data that does not implement the list item protocol throws ClassCastException here.
        DashboardReviewerTaskListItemViewModelProtocol viewModelProtocol = (DashboardReviewerTaskListItemViewModelProtocol) item.getData();

        mIsTaskCompleted = viewModelProtocol.isTaskCompleted();
        mTaskId = viewModelProtocol.getTaskId();
        mTaskName = viewModelProtocol.getTaskName();
        mProjectId = viewModelProtocol.getProjectId();
        mUserId = viewModelProtocol.getUserId();
        mDeepLink = viewModelProtocol.getDeepLink();

        mTaskUserName.setText(viewModelProtocol.getUserName());

        // Each case passes a badge background colour, a text and icon colour, and an icon. For
        // example, IN_REVIEW gives a light_yellow badge, grey_60 text and icon, ic_task_in_review,
        // and a chevron as the trailing icon. Unlisted statuses reach default and keep the
        // previous bind's styling.
        switch (viewModelProtocol.getTaskStatus()) {
            case ACTIVE:
                this.setStatusAndLayoutDetails(
                    mContext,
                    FokoTypes.TaskStatus.ACTIVE.getDisplayName(),
                    R.color.grey_5,
                    R.color.grey_50,
                    R.drawable.ic_task_not_started
                );
                this.setDashboardReviewerTaskDetailItemIcon(this.itemView.getContext(), FokoTypes.TaskStatus.ACTIVE);

                break;
            case IN_PROGRESS:
                this.setStatusAndLayoutDetails(
                    mContext,
                    FokoTypes.TaskStatus.IN_PROGRESS.getDisplayName(),
                    R.color.light_green,
                    R.color.dark_green,
                    R.drawable.ic_task_in_progress
                );
                this.setDashboardReviewerTaskDetailItemIcon(this.itemView.getContext(), FokoTypes.TaskStatus.IN_PROGRESS);

                break;
            case IN_REVIEW:
                this.setStatusAndLayoutDetails(
                    mContext,
                    FokoTypes.TaskStatus.IN_REVIEW.getDisplayName(),
                    R.color.light_yellow,
                    R.color.grey_60,
                    R.drawable.ic_task_in_review
                );
                this.setDashboardReviewerTaskDetailItemIcon(this.itemView.getContext(), FokoTypes.TaskStatus.IN_REVIEW);

                break;
            case NEEDS_CHANGES:
                this.setStatusAndLayoutDetails(
                    mContext,
                    FokoTypes.TaskStatus.NEEDS_CHANGES.getDisplayName(),
                    R.color.red,
                    R.color.white,
                    R.drawable.ic_task_need_changes
                );
                this.setDashboardReviewerTaskDetailItemIcon(this.itemView.getContext(), FokoTypes.TaskStatus.NEEDS_CHANGES);

                break;
            case APPROVED:
                this.setStatusAndLayoutDetails(
                    mContext,
                    FokoTypes.TaskStatus.APPROVED.getDisplayName(),
                    R.color.dark_green,
                    R.color.white,
                    R.drawable.ic_task_complete
                );
                this.setDashboardReviewerTaskDetailItemIcon(this.itemView.getContext(), FokoTypes.TaskStatus.APPROVED);

                break;
            case COMPLETED:
                this.setStatusAndLayoutDetails(
                    mContext,
                    FokoTypes.TaskStatus.COMPLETED.getDisplayName(),
                    R.color.dark_green,
                    R.color.white,
                    R.drawable.ic_check
                );
                this.setDashboardReviewerTaskDetailItemIcon(this.itemView.getContext(), FokoTypes.TaskStatus.COMPLETED);
                break;
            default:
                break;
        }
    }

    /**
     * The badge needs a background drawable to tint. SRC_IN keeps the drawable's shape and
     * replaces its colour. The start icon is tinted with the text colour so the icon and label
     * match.
     */
    private void setStatusAndLayoutDetails(Context context, String statusDisplayName, int backgroundColor, int textColor, int textViewDrawableStartIcon) {
        mTaskItemStatus.setText(statusDisplayName);
        mTaskItemStatus.getBackground().setColorFilter(context.getColor(backgroundColor), PorterDuff.Mode.SRC_IN);

        mTaskItemStatus.setTextColor(this.itemView.getContext().getResources().getColor(textColor, null));

        mTaskItemStatus.setCompoundDrawablesWithIntrinsicBounds(
            AndroidUtil.getAdjustedDrawable(
                textViewDrawableStartIcon,
                context,
                textColor
            ),
            null,
            null,
            null
        );
    }

    /**
     * ACTIVE and IN_PROGRESS get the bubble, while the four later statuses get a chevron; any
     * other value leaves the current background.
     */
    private void setDashboardReviewerTaskDetailItemIcon(Context context, FokoTypes.TaskStatus status) {
        switch (status) {
            case ACTIVE:
            case IN_PROGRESS:
                mTaskItemMessage.setBackground(context.getResources().getDrawable(R.drawable.ic_bubble));

                break;
            case IN_REVIEW:
            case NEEDS_CHANGES:
            case APPROVED:
            case COMPLETED:
                mTaskItemMessage.setBackground(context.getResources().getDrawable(R.drawable.ic_chevron_right));

                break;
            default:
                break;
        }
    }

    /**
     * Called through the binding's debouncing listener on the main layout. It uses the fields from
     * the latest bind, so mIsTaskCompleted, not the displayed status, chooses the path.
     */
    @OnClick(R.id.main_layout)
    public void itemClicked() {
        if (mIsTaskCompleted) {
            // launching the task details page
            Invoker.storeAndExecute(new LaunchProjectViewCommand((Activity) mContext, mProjectId, mTaskId));
        } else {
            EventBus.getDefault().post(
                new DashboardReviewerTaskUsersItemClickEvent(mTaskId, mTaskName, mUserId, mDeepLink)
            );
        }
    }
}
