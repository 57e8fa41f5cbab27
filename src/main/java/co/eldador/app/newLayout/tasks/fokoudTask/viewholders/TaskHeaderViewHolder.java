/*
 * Renders a section header in the task list: the header's task type picks an icon and tint color,
 * and the type's string form becomes the title. setTitleLayout applies the padding, text and
 * tinted left drawable in one place, so every handled type gets the same spacing.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

public class TaskHeaderViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.task_header)
    TextView mTitle;

    public TaskHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {

        TaskHeaderViewModelProtocol data = (TaskHeaderViewModelProtocol) item.getData();

        final Context context = itemView.getContext();

        FokoTypes.TaskType taskType = data.getTaskType();

        // PAST_DUE and IN_REVIEW share the red tint, ONGOING and UPCOMING the grey one; any other
        // type falls to default and leaves the header's text, padding and icon as they were.
        switch (taskType) {
            case PAST_DUE:
                setTitleLayout(context, taskType.toString(), R.drawable.ic_due, R.color.red);
                break;
            case ONGOING:
                setTitleLayout(context, taskType.toString(), R.drawable.ic_task_in_progress, R.color.grey_50);
                break;
            case DUE_TODAY:
                setTitleLayout(context, taskType.toString(), R.drawable.ic_today, R.color.yellow_10);
                break;
            case IN_REVIEW:
                setTitleLayout(context, taskType.toString(), R.drawable.ic_task_in_review, R.color.red);
                break;
            case UPCOMING:
                setTitleLayout(context, taskType.toString(), R.drawable.ic_next_week, R.color.grey_50);
                break;
            default:
                break;
        }
    }

    private void setTitleLayout(Context context, String title, int iconRes, int tintColor) {
        // Padding is left 0, top padding_35, right padding_15, bottom 0, the two nonzero values
        // read as pixel offsets from dimension resources.
        mTitle.setPadding(0,
                context.getResources().getDimensionPixelOffset(R.dimen.padding_35),
                context.getResources().getDimensionPixelOffset(R.dimen.padding_15), 0);
        mTitle.setText(title);
        // The icon goes on the left only; the other three compound drawable slots are cleared.
        mTitle.setCompoundDrawablesWithIntrinsicBounds(
                AndroidUtil.getAdjustedDrawable(
                        iconRes,
                        context, tintColor), null, null, null);
    }
}
