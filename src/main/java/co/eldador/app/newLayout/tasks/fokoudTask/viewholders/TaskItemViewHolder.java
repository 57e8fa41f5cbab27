/*
 * Base holder for task rows: binding stores the row's TaskItem and shows its title, a tap on the
 * row posts a TaskItemClickEvent on the default EventBus, and setupTaskDateView fills the date
 * label. Subclasses such as the scheduled holder call super first and then setupTaskDateView with
 * the task's start, due and end dates.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.newLayout.tasks.fokoudTask.event.TaskItemClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.MiddleEllipsizeMultilineTextView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class TaskItemViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.task_title)
    MiddleEllipsizeMultilineTextView mTitle;

    @BindView(R.id.task_type_date)
    TextView mTaskTypeDate;

    /**
     * Null until the first bind, so a click before then posts nothing.
     */
    private TaskItem mTaskItem;

    public TaskItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        TaskItemViewModelProtocol data = (TaskItemViewModelProtocol) item.getData();
        mTaskItem = data.getTaskItem();
        
        mTitle.setText(data.getTaskTitle());
    }

    /**
     * Branches are checked in order and the first match wins: a future start date beats every
     * due-date state, so a task starting later with a past due date still shows its start. With no
     * future start and no due date the end date is used, and with neither the label is hidden.
     */
    public void setupTaskDateView(Context context, Date startAtDate, Date dueAtDate, Date endAtDate) {
        String dueDateString;

        if (DateUtils.isFuture(startAtDate)){
            dueDateString = context.getString(R.string.task_start_at, DateUtils.formatDateAsSimpleDatestamp(startAtDate));
            setDueDateLayout(context, dueDateString, R.color.grey_40, R.drawable.ic_event);
        }else if (dueAtDate != null) {
            // For a due date, past is tested before today, and any other due date shows the
            // formatted date with the clock icon.
            if (DateUtils.isPast(dueAtDate)){
                dueDateString = FokoTypes.TaskType.PAST_DUE.toString();
                setDueDateLayout(context, dueDateString, R.color.red, R.drawable.ic_due);
            } else if (DateUtils.isToday(dueAtDate)){
                dueDateString = FokoTypes.TaskType.DUE_TODAY.toString();
                setDueDateLayout(context, dueDateString, R.color.yellow, R.drawable.ic_today);
            } else {
                String formattedDate = DateUtils.formatDateAsSimpleDatestamp(dueAtDate);
                dueDateString = context.getString(R.string.task_due, formattedDate);
                setDueDateLayout(context, dueDateString, R.color.grey_40, R.drawable.ic_clock);
            }
        } else if (endAtDate != null){
            dueDateString = context.getString(R.string.task_ends_at, DateUtils.formatDateAsSimpleDatestamp(endAtDate));
            setDueDateLayout(context, dueDateString, R.color.grey_40, R.drawable.ic_calendar);
        } else {
            mTaskTypeDate.setVisibility(View.GONE);
        }
    }

    private void setDueDateLayout(Context context, String dateText, int dateTextColorRes, int drawableId) {
        mTaskTypeDate.setVisibility(View.VISIBLE);
        // Text equal to the today_due string resource is replaced by the today string; all other
        // text passes through unchanged.
        mTaskTypeDate.setText(dateText.equals(context.getString(R.string.today_due)) ? context.getString(R.string.today) : dateText);
        mTaskTypeDate.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(drawableId, context, dateTextColorRes), null, null, null);
    }

    @OnClick(R.id.main_layout)
    public void onTaskItemClick() {
        // Keeps a tap on a never-bound row from posting an event with a null task.
        if (mTaskItem != null) {
            EventBus.getDefault().post(new TaskItemClickEvent(mTaskItem));
        }
    }
}
