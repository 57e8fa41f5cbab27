/*
 * Footer row below a reviewer task list. Binding fixes the divider's height and keeps the task
 * type and range from the item data, and the view-all click later posts both in an EventBus event.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.event.DashboardViewAllReviewerTasksClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class DashboardReviewerTaskFooterViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.divider_top_margin)
    View view;
    /**
     * Hold the last bound item's values; both are null before the first bind.
     */
    private FokoTypes.ReviewerTaskType mTaskType;
    private FokoTypes.ReviewerTaskRangeType mTaskRangeType;

    public DashboardReviewerTaskFooterViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        // The divider height is reset to the 4dp dimension on every bind, converted to pixels by
        // getDimension and truncated to int.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) itemView.getContext().getResources().getDimension(R.dimen.dimen_4dp);
        view.setLayoutParams(layoutParams);

        DashboardReviewerTaskFooterViewModelProtocol models = (DashboardReviewerTaskFooterViewModelProtocol) recyclerViewItem.getData();

        // Stored because the click comes after binding and must report this item's type and range.
        mTaskType = models.getTaskType();
        mTaskRangeType = models.getTaskRangeType();
    }

    @OnClick(R.id.dashboard_assignee_task_view_all)
    public void onViewAllClick() {
        EventBus.getDefault().post(new DashboardViewAllReviewerTasksClickEvent(mTaskType, mTaskRangeType));
    }
}
