/*
 * Binds an archived task row. The base holder fills the shared task fields first. Then the item's
 * data is cast to TaskArchivedItemViewModelProtocol, which drives the multi-complete icon, the
 * role label and a single date line. The date line is chosen in a fixed order: an end date already
 * passed, then a due date, then a future end date, otherwise it is hidden.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskArchived.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskItemViewHolder;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

public class TaskArchivedItemViewHolder extends TaskItemViewHolder {

    @BindView(R.id.task_role)
    TextView mTaskRole;
    @BindView(R.id.task_multi_complete)
    ImageView mMultiComplete;
    @BindView(R.id.task_type_date)
    TextView mTaskTypeDate;

    public TaskArchivedItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        // The cast requires every item bound here to carry a TaskArchivedItemViewModelProtocol as
        // its data; any other data type throws ClassCastException.
        TaskArchivedItemViewModelProtocol vm = (TaskArchivedItemViewModelProtocol) item.getData();
        mMultiComplete.setVisibility(vm.isMultiComplete() ? View.VISIBLE : View.GONE);
        // An empty role string from the view model means no role, so the label is removed from the
        // layout rather than left blank.
        if (vm.getRole().isEmpty()) {
            mTaskRole.setVisibility(View.GONE);
        } else {
            mTaskRole.setVisibility(View.VISIBLE);
            mTaskRole.setText(vm.getRole());
        }

        Context context = itemView.getContext();
        // The past end date is checked first, so an ended task shows the ended-at text with a
        // calendar icon even if it also has a due date; a due date outranks an upcoming end date.
        if (vm.isPastTaskEndDate()) {
            setDueDateLayout(context, context.getString(R.string.task_ended_at, vm.getFormattedTaskEndDate()), R.drawable.ic_calendar);
        } else if (vm.getTaskDueDate() != null) {
            setDueDateLayout(context, context.getString(R.string.task_due, vm.getFormattedTaskDueDate()), R.drawable.ic_clock);
        } else if (vm.getTaskEndDate() != null) {
            setDueDateLayout(context, context.getString(R.string.task_ends_at, vm.getFormattedTaskEndDate()), R.drawable.ic_clock);
        } else {
            mTaskTypeDate.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the date line with the given text and a left icon tinted grey_40; when the text equals
     * the today_due string it is replaced by the shorter today string.
     */
    private void setDueDateLayout(Context context, String dueDate, int artResource) {
        mTaskTypeDate.setVisibility(View.VISIBLE);
        mTaskTypeDate.setText(dueDate.equals(context.getString(R.string.today_due)) ? context.getString(R.string.today) : dueDate);
        mTaskTypeDate.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(artResource, context, R.color.grey_40), null, null, null);

    }
}
