/*
 * Binds a row that shows only a place name and the completion date layout.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class ServicesTaskReviewAssigneePlaceViewHolder extends ServicesTaskReviewAssigneeViewHolder {

    @BindView(R.id.task_review_assignee_place)
    TextView mTaskReviewAssigneePlace;

    public ServicesTaskReviewAssigneePlaceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        ServicesTaskReviewAssigneeViewModelProtocol viewModelProtocol =
                (ServicesTaskReviewAssigneeViewModelProtocol) item.getData();

        // A missing place yields an empty string from the view model.
        mTaskReviewAssigneePlace.setText(viewModelProtocol.getAssigneePlaceName());
        // Called on every bind, so unlike the item holder every place row stores its view model
        // and opens the assignment on click.
        generateCompletionDateLayout(viewModelProtocol);
    }
}
