/*
 * Binds a section header row. It reads the task type from the row's view model and, for six listed
 * types, shows the type's toString text with a left icon and tint chosen per type. setTitleLayout
 * applies the padding, text and drawable together, so every matched type gets the same spacing.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

public class ServicesTaskListHeaderViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.task_header)
    TextView mTitle;

    public ServicesTaskListHeaderViewHolder(View v) {
        super(v);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        // The cast expects header rows to carry a ServicesTaskListHeaderViewModelProtocol, such as
        // ServicesTaskListHeaderViewModel.
        ServicesTaskListHeaderViewModelProtocol viewModelProtocol = (ServicesTaskListHeaderViewModelProtocol) item.getData();
        Context context = itemView.getContext();

        FokoTypes.TaskType taskType = viewModelProtocol.getTaskType();

        // Types without a case here leave the title, padding and icon untouched, and a null type
        // throws NullPointerException at the switch. PAST_DUE and IN_REVIEW share the red tint but
        // use different icons.
        switch (taskType){
            case PAST_DUE:
                setTitleLayout(context, taskType.toString(), R.drawable.ic_due, R.color.red);
                break;
            case ONGOING:
                setTitleLayout(context, taskType.toString(), R.drawable.ic_clock, R.color.grey_50);
                break;
            case DUE_TODAY:
                setTitleLayout(context, taskType.toString(), R.drawable.ic_today, R.color.yellow_10);
                break;
            case IN_REVIEW:
                setTitleLayout(context, taskType.toString(), R.drawable.ic_task_in_review, R.color.red);
                break;
            case CREATED:
                setTitleLayout(context, taskType.toString(), R.drawable.ic_task_creator, R.color.grey_70);
                break;
            case ASSIGNED:
                setTitleLayout(context, taskType.toString(), R.drawable.ic_task_assignee, R.color.grey_70);
                break;
        }

    }

    private void setTitleLayout(Context context, String title, int image, int imageTint) {
        // The arguments are left, top, right and bottom: left and bottom are zero, while top and
        // right come from dimension resources converted to pixels.
        mTitle.setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.padding_35),  context.getResources().getDimensionPixelOffset(R.dimen.padding_15),0);
        mTitle.setText(title);
        // The tinted icon is placed on the left only; the other three drawable slots are cleared.
        mTitle.setCompoundDrawablesWithIntrinsicBounds(AndroidUtil.getAdjustedDrawable(image, context, imageTint), null, null, null);
    }
}
