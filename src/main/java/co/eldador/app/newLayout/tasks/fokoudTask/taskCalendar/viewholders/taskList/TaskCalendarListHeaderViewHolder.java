/*
 * Binds a section header in the task calendar list. It reads the header type and count from the
 * item's view model and sets the title text, the icon and the icon tint for either assigned or
 * in-review tasks.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders.taskList;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

public class TaskCalendarListHeaderViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.task_header)
    TextView mTitle;

    public TaskCalendarListHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        // The item's data must implement TasksCalendarListHeaderViewModelProtocol; any other type
        // fails the cast.
        TasksCalendarListHeaderViewModelProtocol viewModel = (TasksCalendarListHeaderViewModelProtocol) item.getData();
        final Context context = itemView.getContext();
        final FokoTypes.TaskCalendarListHeaderType taskCalendarListHeaderType = viewModel.getTaskCalendarListHeaderType();

        // Only ASSIGNED and IN_REVIEW are handled; any other header type leaves the title as it
        // was from an earlier bind.
        switch (taskCalendarListHeaderType) {
            case ASSIGNED:
                setTitleLayout(context, itemView.getContext().getString(R.string.task_calendar_list_assigned_header, viewModel.getCount()), R.drawable.ic_user, R.color.grey_60);
                break;
            case IN_REVIEW:
                setTitleLayout(context, itemView.getContext().getString(R.string.task_calendar_list_in_review_header, viewModel.getCount()), R.drawable.ic_task_in_review, R.color.yellow);
                break;
        }
    }

    /**
     * Sets the top and right padding from dimension resources, puts the formatted count text in,
     * and places the tinted icon at the start of the text.
     */
    private void setTitleLayout(Context context, String message, final int drawableIconRes, int tintColor) {
        mTitle.setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.padding_35), context.getResources().getDimensionPixelOffset(R.dimen.padding_15), 0);
        mTitle.setText(message);
        mTitle.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(drawableIconRes, context, tintColor), null, null, null);
    }
}
