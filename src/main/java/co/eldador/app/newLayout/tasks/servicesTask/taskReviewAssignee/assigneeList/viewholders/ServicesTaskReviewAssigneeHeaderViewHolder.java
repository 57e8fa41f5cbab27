/*
 * Fills the header row of the assignee list from a header view model: one line joins the assignee
 * count with a word chosen by task status, and a status label gets a tinted icon.
 * updateViewWithData drives everything. It first caches the item view's context, which
 * getHeaderSuffix and setStatusLayout both read, so those helpers only work after it has run. The
 * sort-by and message-all views are hidden on every bind.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.FokoTypes.ServicesTaskStatus;
import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

public class ServicesTaskReviewAssigneeHeaderViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.task_review_assignee_count)
    TextView mTaskReviewAssigneeCount;
    @BindView(R.id.task_review_assignee_sort_by)
    TextView mTaskReviewAssigneeSortBy;
    @BindView(R.id.task_review_assignee_message_all)
    TextView mTaskReviewAssigneeMessageAll;
    @BindView(R.id.task_review_assignee_task_status)
    TextView mTaskReviewAssigneeTaskStatus;
    /**
     * Set on each bind rather than in the constructor, and null until the first updateViewWithData
     * call.
     */
    private Context mContext;

    public ServicesTaskReviewAssigneeHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        mContext = itemView.getContext();

        // The item's data must implement the header protocol, otherwise this cast throws
        // ClassCastException.
        ServicesTaskReviewAssigneeHeaderViewModelProtocol viewModelProtocol =
                (ServicesTaskReviewAssigneeHeaderViewModelProtocol) item.getData();

        ServicesTaskStatus taskStatus = viewModelProtocol.getTaskStatus();

        // The header string resource takes two format arguments: the count string as given and the
        // suffix from getHeaderSuffix.
        mTaskReviewAssigneeCount.setText(mContext.getString(R.string.services_task_review_assignee_list_header,
                viewModelProtocol.getAssigneeCount(), getHeaderSuffix(taskStatus)));
        mTaskReviewAssigneeSortBy.setVisibility(View.GONE);
        mTaskReviewAssigneeMessageAll.setVisibility(View.GONE);

        createTaskStatusView(taskStatus);
    }

    private String getHeaderSuffix(ServicesTaskStatus taskStatus) {
        String headerSuffix = "";
        // Switching on a null status throws NullPointerException, so the view model must always
        // carry a status.
        switch (taskStatus) {
            case NOT_STARTED:
            case ACTIVE:
                headerSuffix = mContext.getString(R.string.assignee);
                break;
            case IN_PROGRESS:
                headerSuffix = mContext.getString(R.string.drafts);
                break;
            // The four review-stage statuses fall through to one shared case, so each of them gets
            // the completions word.
            case IN_REVIEW:

            case NEEDS_CHANGES:

            case APPROVED:

            case COMPLETED:
                headerSuffix = mContext.getString(R.string.completions);
                break;
        }

        // A status with no case here yields an empty suffix.
        return headerSuffix;
    }

    private void createTaskStatusView(ServicesTaskStatus status) {
        switch (status) {
            // NOT_STARTED falls through to ACTIVE, so both show the NOT_STARTED name and icon.
            case NOT_STARTED:

            case ACTIVE:
                setStatusLayout(ServicesTaskStatus.NOT_STARTED.getDisplayName(), R.drawable.ic_task_not_started, R.color.grey_50);
                break;
            case IN_PROGRESS:
                setStatusLayout(ServicesTaskStatus.IN_PROGRESS.getDisplayName(), R.drawable.ic_task_in_progress, R.color.grey_50);
                break;
            case IN_REVIEW:
                setStatusLayout(ServicesTaskStatus.IN_REVIEW.getDisplayName(), R.drawable.ic_task_in_review, R.color.red);
                break;
            case NEEDS_CHANGES:
                setStatusLayout(ServicesTaskStatus.NEEDS_CHANGES.getDisplayName(), R.drawable.ic_task_need_changes, R.color.red);
                break;
            case APPROVED:
                setStatusLayout(ServicesTaskStatus.APPROVED.getDisplayName(), R.drawable.ic_task_complete, R.color.dark_green);
                break;
            case COMPLETED:
                setStatusLayout(ServicesTaskStatus.COMPLETED.getDisplayName(), R.drawable.ic_action, R.color.dark_green);
                break;

        }
    }

    /**
     * Both the drawable and the color are resource ids; AndroidUtil.getAdjustedDrawable combines
     * them, and the result goes on the left side at its intrinsic size.
     */
    private void setStatusLayout(String taskStatus, int drawableId, int colorId) {
        mTaskReviewAssigneeTaskStatus.setVisibility(View.VISIBLE);
        mTaskReviewAssigneeTaskStatus.setText(taskStatus);
        mTaskReviewAssigneeTaskStatus.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(drawableId, mContext, colorId), null, null, null);
    }
}
