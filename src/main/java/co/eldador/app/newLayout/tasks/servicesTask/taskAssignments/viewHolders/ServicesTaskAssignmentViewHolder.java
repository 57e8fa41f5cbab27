/*
 * Binds one services-task assignment row in a list and opens the task completion screen when the
 * row is tapped. updateViewWithData reads what it needs from the row's view model and caches the
 * task id, task title and assignment id in fields. onAssignmentClicked later reads those fields
 * and the cached view model to build a LaunchServicesTaskCompletionCommand, which Invoker runs. A
 * tap only works after the row has been bound at least once.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignments.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchServicesTaskCompletionCommand;
import co.eldador.app.newLayout.commonViews.TaskStatusView;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class ServicesTaskAssignmentViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.task_assignment_title) TextView mTitle;
    @BindView(R.id.task_assignment_place) TextView mPlace;
    @BindView(R.id.task_assignment_status) TextView mStatus;

    private Context mContext;
    private ServicesTaskAssignmentViewModelProtocol mViewModelProtocol;
    private String mTaskId;
    private String mTaskTitle;
    private String mAssignmentId;

    public ServicesTaskAssignmentViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        mContext = this.itemView.getContext();
        // The item's data must implement ServicesTaskAssignmentViewModelProtocol, otherwise this
        // cast throws ClassCastException.
        mViewModelProtocol = (ServicesTaskAssignmentViewModelProtocol) recyclerViewItem.getData();
        mTaskId = mViewModelProtocol.getTaskId();
        mTaskTitle = mViewModelProtocol.getTaskTitle();
        mAssignmentId = mViewModelProtocol.getAssignmentId();
        // Workflow assignments show the place as the title and clear mPlace. Other
        // assignments show the fixed title plus the place.
        if(mViewModelProtocol.isWorkflowTask()) {
            mTitle.setText(mViewModelProtocol.getPlace());
            mPlace.setText("");
        } else {
            mTitle.setText(mViewModelProtocol.getTitle());
            mPlace.setText(mViewModelProtocol.getPlace());
        }
        // The TaskStatusView is built from mStatus and the current status on every rebind, and the
        // instance is not stored.
        new TaskStatusView(mContext, mStatus, mViewModelProtocol.getStatus());
    }

    @OnClick(R.id.main_layout)
    public void onAssignmentClicked() {
        // The context cached at bind time must be a FragmentActivity for this cast; the start date
        // and viewer type come straight from the cached view model.
        Invoker.storeAndExecute(new LaunchServicesTaskCompletionCommand((FragmentActivity) mContext
                , mTaskId
                , mTaskTitle
                , mAssignmentId
                , mViewModelProtocol.getStartDate()
                , mViewModelProtocol.getViewerType()));
    }
}
