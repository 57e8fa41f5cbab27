/*
 * Shows a two-button approval bar for a task and turns taps into approval commands.
 * updateViewWithData casts the row item to PostDataModel, keeps its project and task, and picks
 * which buttons are visible from the task's state. Both click handlers build a TaskApprovalCommand
 * from the project and task stored by the most recent updateViewWithData call and run it through
 * Invoker.storeAndExecute. The mark-as-done path passes true and every needs-changes path passes
 * false, sometimes only after a dialog.
 */
package co.eldador.app.ui.viewholders;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.project.TaskApprovalCommand;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class ApprovalBarViewHolder
        extends RecyclerViewViewHolder
{
    @BindView(R.id.mark_as_done)
    Button mMarkAsDone;
    @BindView(R.id.needs_changes)
    Button mNeedsChanges;

    private Project mProject;
    private Task mTask;

    public ApprovalBarViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        // The cast throws ClassCastException if the adapter hands this holder any other
        // RecyclerViewItem type.
        PostDataModel approvalData = (PostDataModel) item;
        mProject = approvalData.getProject();
        mTask = approvalData.getTask();

        // Order decides ties: needs-changes is tested first, so a task that reports both
        // needs-changes and completed shows only mark-as-done.
        if (mTask.needsChanges()) {
            mMarkAsDone.setVisibility(View.VISIBLE);
            mNeedsChanges.setVisibility(View.GONE);
        } else if (mTask.isCompleted()) {
            mMarkAsDone.setVisibility(View.GONE);
            mNeedsChanges.setVisibility(View.VISIBLE);
        } else {
            mMarkAsDone.setVisibility(View.VISIBLE);
            mNeedsChanges.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.mark_as_done)
    public void onMarkAsDoneClicked() {
        // Sends immediately with no confirmation; true here is the only place this class passes
        // true to TaskApprovalCommand.
        Invoker.storeAndExecute(new TaskApprovalCommand(itemView.getContext(),
                                                        mProject, mTask,
                                                        true));
    }

    @OnClick(R.id.needs_changes)
    public void onNeedsChangesClicked() {
        // When every step is already approved, only an informational dialog appears and its OK
        // button just closes it, so no command is sent.
        if (mTask.isAllStepsApproved()) {
            AlertDialog.Builder approveBuilder = new AlertDialog.Builder(itemView.getContext());
            approveBuilder.setMessage(itemView.getResources()
                                              .getString(R.string.please_disapprove));
            approveBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
                dialog.cancel();
            });
            approveBuilder.show();
        } else if (mTask.hasNeutralOrDisapprovedStepWithNoComments(itemView.getContext())) {
            AlertDialog.Builder approveBuilder = new AlertDialog.Builder(itemView.getContext());
            approveBuilder.setMessage(itemView.getResources()
                                              .getString(R.string.needs_changes_can_comment));
            approveBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
                Invoker.storeAndExecute(new TaskApprovalCommand(itemView.getContext(),
                                                                mProject, mTask,
                                                                false));

            });
            approveBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.cancel();
            });
            approveBuilder.show();
        } else {
            // No blocking condition, so the needs-changes command is sent at once.
            Invoker.storeAndExecute(new TaskApprovalCommand(itemView.getContext(), mProject, mTask,
                                                            false));
        }
    }
}
