/*
 * Shows approve-all, disapprove-all and comment controls for a task post. updateViewWithData
 * stores the project, task and post and swaps the two icons between filled and outline forms from
 * the task's step states. Approve and disapprove taps send a TaskStepApprovalCommand with true or
 * false. When that would overwrite an opposite decision already on some step, a confirmation
 * dialog comes first. The comment tap opens the post's detail screen unless the bar is already
 * shown inside it.
 */
package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.commands.project.TaskStepApprovalCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.activities.PostDetailActivity;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class ApproveAllStepsBarViewHolder
        extends RecyclerViewViewHolder
{
    /**
     * The LinearLayout rows receive the approve and disapprove taps. The ImageButtons inside them
     * only display state, while mCommentBtn itself is clickable.
     */
    @BindView(R.id.approve)
    LinearLayout mApproveAll;
    @BindView(R.id.btn_approve)
    ImageButton mApproveBtn;
    @BindView(R.id.disapprove)
    LinearLayout mDisapproveAllBtn;
    @BindView(R.id.btn_disapprove)
    ImageButton mDisapproveBtn;
    @BindView(R.id.btn_comment)
    ImageButton mCommentBtn;

    private Project mProject;
    private Task mTask;
    private Post mPost;

    public ApproveAllStepsBarViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        // The cast throws ClassCastException for any item that is not a PostDataModel.
        PostDataModel approvalData = (PostDataModel) item;
        mProject = approvalData.getProject();
        mTask = approvalData.getTask();
        mPost = approvalData.getPost();
        // A null task gets the outline icon, the same as a task with unapproved steps. Only a task
        // whose steps are all approved gets ic_action_approved.
        mApproveBtn.setImageResource(mTask != null && mTask.isAllStepsApproved() ? R.drawable.ic_action_approved
                                                                                 : R.drawable.ic_action_approve);
        mDisapproveBtn.setImageResource(mTask != null && mTask.isAllStepsDisapproved() ? R.drawable.ic_action_disapproved
                                                                                       : R.drawable.ic_action_disapprove);
    }

    @OnClick(R.id.approve)
    public void onApproveAllClicked() {
        // With no task there is nothing to approve, so the tap is ignored, matching the null guard
        // used for the icons.
        if (mTask == null)
            return;
        // An existing disapproval must not be replaced silently: Cancel closes the dialog, and
        // only Overwrite sends the approve-all command.
        if (mTask.hasDisapprovedStep()) {
            AlertDialog.Builder approveBuilder = new AlertDialog.Builder(itemView.getContext());
            approveBuilder.setMessage(itemView.getResources()
                                              .getString(R.string.overwrite_disapproval));
            approveBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.cancel();
            });
            approveBuilder.setPositiveButton(R.string.overwrite, (dialog, which) -> {
                TaskStepApprovalCommand command = new TaskStepApprovalCommand(itemView.getContext(),
                                                                              mProject, mTask,
                                                                              true);
                Invoker.storeAndExecute(command);
            });
            approveBuilder.show();
        } else {
            // No disapproved step exists, so approving everything needs no confirmation.
            TaskStepApprovalCommand command = new TaskStepApprovalCommand(itemView.getContext(),
                                                                          mProject, mTask, true);
            Invoker.storeAndExecute(command);
        }
    }

    @OnClick(R.id.disapprove)
    public void onDisapproveAllClicked() {
        if (mTask == null)
            return;
        // Mirror of the approve path: an existing approval is overwritten only after the user
        // picks Overwrite.
        if (mTask.hasApprovedStep()) {
            AlertDialog.Builder approveBuilder = new AlertDialog.Builder(itemView.getContext());
            approveBuilder.setMessage(itemView.getResources()
                                              .getString(R.string.overwrite_approval));
            approveBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.cancel();
            });
            approveBuilder.setPositiveButton(R.string.overwrite, (dialog, which) -> {
                TaskStepApprovalCommand command = new TaskStepApprovalCommand(itemView.getContext(),
                                                                              mProject, mTask,
                                                                              false);
                Invoker.storeAndExecute(command);
            });
            approveBuilder.show();
        } else {
            // No approved step exists, so disapproving everything is sent directly.
            TaskStepApprovalCommand command = new TaskStepApprovalCommand(itemView.getContext(),
                                                                          mProject, mTask, false);
            Invoker.storeAndExecute(command);
        }
    }

    @OnClick(R.id.btn_comment)
    public void onCommentClicked() {
        // Inside the detail activity the comment box is already on screen, so opening the detail
        // view again is skipped.
        if (itemView.getContext() instanceof PostDetailActivity)
            return;

        // Requires the row's context to be an Activity and mPost to have been set by
        // updateViewWithData. Passes true, the value CarouselItemViewHolder passes as
        // setCommentFocus.
        Invoker.storeAndExecute(new LaunchPostDetailViewCommand((Activity) itemView.getContext(),
                                                                mPost.getId(), true));
    }
}
