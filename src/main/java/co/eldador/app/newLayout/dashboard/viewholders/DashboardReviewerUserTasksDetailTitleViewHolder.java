/*
 * Shows a user name in the title row of reviewer task details, reading it from the item's view
 * model on each bind.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class DashboardReviewerUserTasksDetailTitleViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.dashboard_reviewer_task_detail_title) TextView mUserName;

    public DashboardReviewerUserTasksDetailTitleViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        // Reads the item through the superclass field mRecyclerViewItem, not the parameter, so it
        // relies on the super call above. The cast requires data that implements the title
        // protocol.
        DashboardReviewerUserTasksTitleViewModelProtocol data = (DashboardReviewerUserTasksTitleViewModelProtocol) mRecyclerViewItem.getData();
        mUserName.setText(data.getUserName());
    }
}
