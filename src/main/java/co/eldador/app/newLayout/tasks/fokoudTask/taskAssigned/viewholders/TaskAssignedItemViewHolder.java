/*
 * Binds one assigned-task row. After the base task row is filled in, it reads a
 * TaskAssignedItemViewModelProtocol from the item, shows or hides the multi-complete icon, styles
 * the status badge and sets the date views. A switch picks the background color, text color and
 * icon for each shown status, and setStatusLayout applies them all in one place. Both helpers
 * write to the bound view fields, so they can run only after binding has set those fields.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskAssigned.viewholders;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import co.eldador.app.FokoTypes.TaskStatus;
import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewHolder;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

public class TaskAssignedItemViewHolder extends TaskItemViewHolder {
    @BindView(R.id.task_multi_complete) ImageView mMultiComplete;
    @BindView(R.id.task_status) TextView mTaskStatus;

    public TaskAssignedItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(@NonNull RecyclerViewItem data) {
        super.updateViewWithData(data);

        // The cast throws ClassCastException if the item's data does not implement the protocol,
        // so the data set must supply such a view model for this row type.
        TaskAssignedItemViewModelProtocol viewModel = (TaskAssignedItemViewModelProtocol) data.getData();

        mMultiComplete.setVisibility(viewModel.isMultiComplete() ? View.VISIBLE : View.GONE);

        setupTaskStatusView(itemView.getContext(), viewModel.getTaskStatus());
        setupTaskDateView(itemView.getContext(), viewModel.getTaskStartDate(), viewModel.getTaskDueDate(), viewModel.getTaskEndDate());
    }

    private void setupTaskStatusView(@NonNull Context context, @Nullable TaskStatus taskStatus) {
        // A null status hides the badge entirely. The view model returns null for a missing or
        // unrecognised status string.
        if (taskStatus == null) {
            mTaskStatus.setVisibility(View.GONE);
            return;
        }

        int backgroundColor = 0, textColor = 0, imageResourceId = 0;
        switch (taskStatus) {
            // ACTIVE falls through and is relabelled NOT_STARTED, so both show the same grey badge
            // and the same display name.
            case ACTIVE:
            case NOT_STARTED:
                backgroundColor = R.color.grey_5;
                textColor = R.color.grey_50;
                imageResourceId = R.drawable.ic_task_not_started;
                taskStatus = TaskStatus.NOT_STARTED;
                break;
            case IN_PROGRESS:
                backgroundColor = R.color.light_green;
                textColor = R.color.dark_green;
                imageResourceId = R.drawable.ic_task_in_progress;
                taskStatus = TaskStatus.IN_PROGRESS;
                break;
            case NEEDS_CHANGES:
                backgroundColor = R.color.red;
                textColor = R.color.white;
                imageResourceId = R.drawable.ic_task_need_changes;
                taskStatus = TaskStatus.NEEDS_CHANGES;
                break;
            // Any other status, such as IN_REVIEW or COMPLETED, returns here before
            // setStatusLayout, so the badge's visibility, text and colors are not touched.
            default:
                return;
        }

        setStatusLayout(context, backgroundColor, taskStatus.getDisplayName(), textColor, imageResourceId);
    }

    private void setStatusLayout(@NonNull Context context, int backgroundColorResourceId, @NonNull String text, int colorResourceId, int drawableResourceId) {
        mTaskStatus.setVisibility(View.VISIBLE);
        mTaskStatus.setText(text);
        // The resource id is resolved to a color int first. SRC_IN keeps the background's shape
        // and alpha but paints it in that color.
        mTaskStatus.getBackground().setColorFilter(ContextCompat.getColor(context, backgroundColorResourceId), PorterDuff.Mode.SRC_IN);
        mTaskStatus.setTextColor(itemView.getContext().getResources().getColor(colorResourceId, null));
        // The icon goes on the left side. The text color resource is passed with it so the helper
        // can adjust the icon to match the text.
        mTaskStatus.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(drawableResourceId, context, colorResourceId), null, null, null);
    }
}
