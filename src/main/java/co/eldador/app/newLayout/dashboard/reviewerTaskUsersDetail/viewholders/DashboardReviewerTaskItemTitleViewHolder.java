/*
 * Binds a task title row by casting the item's data to the title protocol and showing its task
 * name in the bound text view.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class DashboardReviewerTaskItemTitleViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.dashboard_reviewer_task_detail_title) TextView mTaskItemTitle;
    public DashboardReviewerTaskItemTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        // Data that does not implement the title protocol throws ClassCastException; a null name
        // leaves the text empty.
        DashboardReviewerTaskItemTitleViewModelProtocol viewModelProtocol = (DashboardReviewerTaskItemTitleViewModelProtocol) item.getData();
        mTaskItemTitle.setText(viewModelProtocol.getTaskName());
    }
}
