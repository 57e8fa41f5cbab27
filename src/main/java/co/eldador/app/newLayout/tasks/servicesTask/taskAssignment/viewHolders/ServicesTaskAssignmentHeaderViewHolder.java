/*
 * Binds the header row of the assignment list, showing the assignee's name and place and hiding
 * whichever is empty.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ServicesTaskAssignmentHeaderViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.main_layout) ConstraintLayout mMainLayout;
    @BindView(R.id.services_task_assignment_assignee_name) TextView mAssigneeName;
    @BindView(R.id.services_task_assignment_assignee_place) TextView mAssigneePlace;

    public ServicesTaskAssignmentHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        super.updateViewWithData(data);

        // getAssigneeName must not return null, because isEmpty is called on it directly;
        // ServicesTaskAssignmentHeaderViewModel returns an empty place name instead of null.
        ServicesTaskAssignmentHeaderViewModelProtocol viewModelProtocol = (ServicesTaskAssignmentHeaderViewModelProtocol) data.getData();

        String assigneeName = viewModelProtocol.getAssigneeName();
        updateView(mAssigneeName, assigneeName, assigneeName.isEmpty() ? View.GONE : View.VISIBLE);

        String assigneePlaceName = viewModelProtocol.getAssigneePlaceName();
        updateView(mAssigneePlace, assigneePlaceName, assigneePlaceName.isEmpty() ? View.GONE : View.VISIBLE);

        // The whole header hides only when both strings are empty; e.g. an empty name with place
        // "Lobby" keeps the layout with just the place line.
        mMainLayout.setVisibility(assigneeName.isEmpty() && assigneePlaceName.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void updateView(TextView textView, String text, int visibility) {
        textView.setVisibility(visibility);
        textView.setText(text);
    }
}
