/*
 * Base for assignee and place rows: it shows a completion date with a trailing chevron and opens
 * the assignment screen when the row is clicked. generateCompletionDateLayout is the only method
 * here that stores the view model the click handler reads. A subclass must therefore call it
 * during binding, or clear the field, for clicks to act on the current row.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskReviewAssignee.assigneeList.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes.ServicesTaskStatus;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchServicesTaskAssignmentCommand;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.DateUtils;

public class ServicesTaskReviewAssigneeViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.task_review_assignee_message_date)
    TextView mTaskReviewAssigneeMessageDate;

    /**
     * Taken once at construction. The click handler casts it to FragmentActivity, so the item view
     * must be inflated with an activity context.
     */
    private final Context mContext;
    /**
     * Package-private so subclasses in this package can reset it; while it is null, clicks do
     * nothing.
     */
    ServicesTaskReviewAssigneeViewModelProtocol mViewModelProtocol;

    public ServicesTaskReviewAssigneeViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public void generateCompletionDateLayout(ServicesTaskReviewAssigneeViewModelProtocol viewModelProtocol) {

        mViewModelProtocol = viewModelProtocol;


        // NOT_STARTED and ACTIVE hide the date; every other status shows it.
        if (mViewModelProtocol.getTaskStatus()
                == ServicesTaskStatus.NOT_STARTED

                || mViewModelProtocol.getTaskStatus()
                == ServicesTaskStatus.ACTIVE) {
            mTaskReviewAssigneeMessageDate.setVisibility(View.GONE);
        } else {
            // Example: an IN_REVIEW task with no completion time shows an empty label with only
            // the chevron; when a date is present, DateUtils.getTimePosted supplies the text.
            String completionDate = (mViewModelProtocol.getTaskCompletedDate() == null)
                    ? ""
                    : DateUtils.getTimePosted(mViewModelProtocol.getTaskCompletedDate());
            createCompletionDateLayout(completionDate, R.drawable.ic_chevron_right);
        }
    }

    private void createCompletionDateLayout(String completionDate, int drawableId) {
        mTaskReviewAssigneeMessageDate.setVisibility(View.VISIBLE);
        mTaskReviewAssigneeMessageDate.setText(completionDate);
        // Zeros mean no drawable on those sides, so only the right side gets the chevron.
        mTaskReviewAssigneeMessageDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    @OnClick(R.id.main_layout)
    public void onAssigneeNameClicked() {
        if (mViewModelProtocol != null) {
            Invoker.storeAndExecute(new LaunchServicesTaskAssignmentCommand((FragmentActivity) mContext,
                    mViewModelProtocol.getTaskId(), mViewModelProtocol.getTaskTitle(),
                    mViewModelProtocol.getAssignmentId(),
                    mViewModelProtocol.getAssigneeName(), mViewModelProtocol.getViewerType()));
        }
    }
}
