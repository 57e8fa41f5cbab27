/*
 * Header row for one task-status section of a project. It draws one pie slice for that status's
 * share of all tasks, a progress caption and a caret showing whether the section is open or
 * closed. updateViewWithData stores the model, the project's status details and the header type,
 * then resets and redraws the pie and picks the caret. onHeaderClick uses those stored values to
 * post a ProjectProgressHeaderClickedEvent that asks for the section to be toggled. The header
 * type chooses which of the five status branches runs in both methods; any other type leaves the
 * pie empty, keeps the previous caption and hides the caret.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.events.ui.ProjectProgressHeaderClickedEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.ProjectItemDataSet;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.PieView;

import de.greenrobot.event.EventBus;

public class ProjectItemProgressHeaderViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.project_item_pie)
    PieView mPieView;
    @BindView(R.id.project_item_progress_header_text)
    TextView mHeaderText;
    @BindView(R.id.project_item_progress_header_caret)
    ImageView mCaretImage;

    ProjectDataModel mProjectDataModel;
    /**
     * Stored during the bind so that clicks test the same counts that were drawn.
     */
    Project.ProjectStatusDetails mProjectStatusDetails;
    /**
     * Also set during the bind; before the first bind it is null, so a click matches no branch and
     * posts nothing.
     */
    ProjectItemDataSet.Types mHeaderType;

    public ProjectItemProgressHeaderViewHolder(View v) {
        super(v);
    }

    @Override()
    public void updateViewWithData(final RecyclerViewItem data) {
        mProjectDataModel = (ProjectDataModel) data;
        mProjectStatusDetails = mProjectDataModel.getProject().getStatusDetails();
        // The item's type must be a ProjectItemDataSet.Types value, or this cast fails.
        mHeaderType = (ProjectItemDataSet.Types) data.getType();

        // The pie is reset on every bind before its single slice is added, so each bind starts
        // from the reset state.
        mPieView.reset();

        if (mHeaderType == ProjectItemDataSet.Types.CompletedHeader) {
            // The slice is the status count as a fraction of all tasks. For example, 3 completed
            // of 12 gives 0.25; the float cast keeps the division from truncating to 0.
            mPieView.addSlice(ContextCompat.getColor(mPieView.getContext(), R.color.green), (float) mProjectStatusDetails.getTotalCompletedTasks() / mProjectStatusDetails.getTotalTasks(), 0f);
            mHeaderText.setText(itemView.getResources().getString(R.string.task_completed_progress, mProjectStatusDetails.getTotalCompletedTasks(), mProjectStatusDetails.getTotalTasks()));
        } else if (mHeaderType == ProjectItemDataSet.Types.NeedsChangesHeader) {
            mPieView.addSlice(ContextCompat.getColor(mPieView.getContext(), R.color.yellow), (float) mProjectStatusDetails.getTotalNeedsChangesTasks() / mProjectStatusDetails.getTotalTasks(), 0f);
            mHeaderText.setText(itemView.getResources().getString(R.string.task_needs_changes_progress, mProjectStatusDetails.getTotalNeedsChangesTasks(), mProjectStatusDetails.getTotalTasks()));
        } else if (mHeaderType == ProjectItemDataSet.Types.InReviewHeader) {
            mPieView.addSlice(ContextCompat.getColor(mPieView.getContext(), R.color.naranja), (float) mProjectStatusDetails.getTotalInReviewTasks() / mProjectStatusDetails.getTotalTasks(), 0f);
            mHeaderText.setText(itemView.getResources().getString(R.string.task_in_review_progress, mProjectStatusDetails.getTotalInReviewTasks(), mProjectStatusDetails.getTotalTasks()));
        } else if (mHeaderType == ProjectItemDataSet.Types.InProgressHeader) {
            mPieView.addSlice(ContextCompat.getColor(mPieView.getContext(), R.color.errorange), (float) mProjectStatusDetails.getTotalInProgressTasks() / mProjectStatusDetails.getTotalTasks(), 0f);
            mHeaderText.setText(itemView.getResources().getString(R.string.task_in_progress_progress, mProjectStatusDetails.getTotalInProgressTasks(), mProjectStatusDetails.getTotalTasks()));
        } else if (mHeaderType == ProjectItemDataSet.Types.NotStartedHeader) {
            mPieView.addSlice(ContextCompat.getColor(mPieView.getContext(), R.color.ketchup), (float) mProjectStatusDetails.getTotalNotStartedAssignees() / mProjectStatusDetails.getTotalTasks(), 0f);
            mHeaderText.setText(itemView.getResources().getString(R.string.task_not_started_progress, mProjectStatusDetails.getTotalNotStartedAssignees(), mProjectStatusDetails.getTotalTasks()));
        }

        // The caret depends on the size of the section's assigned-task list, not on the counts in
        // the status details. The not-started section counts active assigned tasks, and an
        // unmatched type gives 0.
        int listSize = mHeaderType == ProjectItemDataSet.Types.CompletedHeader ?
                mProjectDataModel.getProject().getAssignedCompletedTasks(false).size() :
                mHeaderType == ProjectItemDataSet.Types.NeedsChangesHeader ?
                    mProjectDataModel.getProject().getAssignedNeedsChangesTasks(false).size() :
                    mHeaderType == ProjectItemDataSet.Types.InReviewHeader ?
                            mProjectDataModel.getProject().getAssignedInReviewTasks(false).size() :
                            mHeaderType == ProjectItemDataSet.Types.InProgressHeader ?
                                    mProjectDataModel.getProject().getAssignedInProgressTasks(false).size() :
                                    mHeaderType == ProjectItemDataSet.Types.NotStartedHeader ?
                                            mProjectDataModel.getProject().getAssignedActiveTasks(false).size() : 0;

        // An empty section hides the caret.
        if (listSize == 0) {
            mCaretImage.setVisibility(View.GONE);
        } else {
            // The caret points up when the model is open and down when it is closed.
            if (mProjectDataModel.isOpen()) {
                mCaretImage.setVisibility(View.VISIBLE);
                mCaretImage.setImageResource(R.drawable.ic_nav_caret_up_gray);
            } else {
                mCaretImage.setVisibility(View.VISIBLE);
                mCaretImage.setImageResource(R.drawable.ic_nav_caret_down_gray);
            }
        }
    }

    @OnClick(R.id.project_item_progress_header_layout)
    public void onHeaderClick() {
        // A click posts only when the status details show a count above zero for this header's
        // status, so headers with a zero count ignore taps.
        if (mHeaderType == ProjectItemDataSet.Types.CompletedHeader) {
            if (mProjectStatusDetails.getTotalCompletedTasks() > 0) {
                // The event carries the header type and the opposite of the current open state.
                // The holder changes neither the model nor the caret here.
                EventBus.getDefault().post(new ProjectProgressHeaderClickedEvent(mHeaderType, !mProjectDataModel.isOpen()));
            }
        } else if (mHeaderType == ProjectItemDataSet.Types.NeedsChangesHeader) {
            if (mProjectStatusDetails.getTotalNeedsChangesTasks() > 0) {
                EventBus.getDefault().post(new ProjectProgressHeaderClickedEvent(mHeaderType, !mProjectDataModel.isOpen()));
            }
        } else if (mHeaderType == ProjectItemDataSet.Types.InReviewHeader) {
            if (mProjectStatusDetails.getTotalInReviewTasks() > 0) {
                EventBus.getDefault().post(new ProjectProgressHeaderClickedEvent(mHeaderType, !mProjectDataModel.isOpen()));
            }
        } else if (mHeaderType == ProjectItemDataSet.Types.InProgressHeader) {
            if (mProjectStatusDetails.getTotalInProgressTasks() > 0) {
                EventBus.getDefault().post(new ProjectProgressHeaderClickedEvent(mHeaderType, !mProjectDataModel.isOpen()));
            }
        } else if (mHeaderType == ProjectItemDataSet.Types.NotStartedHeader) {
            if (mProjectStatusDetails.getTotalNotStartedAssignees() > 0) {
                EventBus.getDefault().post(new ProjectProgressHeaderClickedEvent(mHeaderType, !mProjectDataModel.isOpen()));
            }
        }
    }
}
