/*
 * Binds one assignee row: the name always, and the place and completion date only for ad hoc
 * assignees. It inherits the date layout and the row click from the base holder, so whether the
 * row can be clicked depends on which branch ran on the latest bind.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class ServicesTaskReviewAssigneeItemViewHolder extends ServicesTaskReviewAssigneeViewHolder {

    @BindView(R.id.task_review_assignee_name)
    TextView mTaskReviewAssigneeName;
    @BindView(R.id.task_review_assignee_place)
    TextView mTaskReviewAssigneePlace;
    @BindView(R.id.task_review_assignee_message_date)
    TextView mTaskReviewCompletionDate;

    public ServicesTaskReviewAssigneeItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        ServicesTaskReviewAssigneeViewModelProtocol viewModelProtocol =
                (ServicesTaskReviewAssigneeViewModelProtocol) item.getData();

        // Set on both branches; when the response has no user, the view model gives an empty
        // string.
        mTaskReviewAssigneeName.setText(viewModelProtocol.getAssigneeName());

        if (viewModelProtocol.isAdHocAssignee()) {
            mTaskReviewAssigneePlace.setVisibility(View.VISIBLE);
            mTaskReviewAssigneePlace.setText(viewModelProtocol.getAssigneePlaceName());
            // This call also stores the view model that the row click reads. The other branch
            // clears it, so a user's heading row opens nothing.
            generateCompletionDateLayout(viewModelProtocol);
        } else {
            mTaskReviewAssigneePlace.setVisibility(View.GONE);
            mViewModelProtocol = null;
            // mTaskReviewCompletionDate is bound to the same view id as the base holder's date
            // field, so this hides the very view that the other branch may have shown.
            mTaskReviewCompletionDate.setVisibility(View.GONE);
        }
    }
}
