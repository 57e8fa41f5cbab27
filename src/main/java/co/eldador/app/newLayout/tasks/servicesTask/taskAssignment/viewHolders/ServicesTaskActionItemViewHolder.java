/*
 * Binds one checkbox row of a services-task assignment list. updateViewWithData casts the row data
 * to ServicesTaskActionItemViewModelProtocol, fills number, title and checked state, then sets the
 * label, enabled state and look from the viewer type and due-date flag. A tap relabels the
 * checkbox and posts a SaveAssignmentEvent holding a one-result save request on the default
 * EventBus, leaving the save to that event's subscriber.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.task.servicesTask.request.AssignmentResult;
import co.eldador.app.network.task.servicesTask.request.ServicesTaskSaveAssignmentResultRequest;
import co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.event.SaveAssignmentEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ServicesTaskActionItemViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.services_task_assignment_item_number) TextView mNumber;
    @BindView(R.id.services_task_assignment_item_title) TextView mTitle;
    @BindView(R.id.services_task_assignment_action_item_checkbox) CheckBox mAction;

    private final Context mContext;
    /**
     * Set on each bind and read again by the click handler for the item id and viewer type.
     */
    private ServicesTaskActionItemViewModelProtocol mViewModelProtocol;

    public ServicesTaskActionItemViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        super.updateViewWithData(data);

        mViewModelProtocol = (ServicesTaskActionItemViewModelProtocol) data.getData();

        mNumber.setText(mViewModelProtocol.getOrderNumber());
        mTitle.setText(mViewModelProtocol.getTitle());
        // Must run before setCompleteActionText and updateView, which both read
        // mAction.isChecked().
        mAction.setChecked(mViewModelProtocol.isChecked());
        setCompleteActionText();
        updateView();
    }

    private void updateView() {

        // Locked when the due date is enforced or the viewer is not the assignee; e.g. an assignee
        // with enforcement off can still tap it.
        if (mViewModelProtocol.isEnforceDueDate() || mViewModelProtocol.getViewerType() != FokoTypes.ServicesTaskViewerType.ASSIGNEE) {
            disableActionItem();
        }

        // Non-assignees get a custom drawable, tinted dark green when checked and grey when not.
        if (mViewModelProtocol.getViewerType() != FokoTypes.ServicesTaskViewerType.ASSIGNEE) {
            mAction.setButtonDrawable(AndroidUtil.getDrawable(mContext, R.drawable.task_result_checkbox_background));

            if (mAction.isChecked()) {
                mAction.setButtonTintList(ColorStateList.valueOf(mContext.getColor(R.color.dark_green)));
            } else {
                mAction.setButtonTintList(ColorStateList.valueOf(mContext.getColor(R.color.grey_40)));
            }
        }
    }

    private void disableActionItem() {
        mAction.setEnabled(false);
        mAction.setTextColor(AndroidUtil.getColor(mContext, R.color.accent));
    }

    /**
     * The checkbox has already toggled when this runs, so both the label and the saved value use
     * the new state.
     */
    @OnClick(R.id.services_task_assignment_action_item_checkbox)
    public void onCompletionActionChecked() {
        setCompleteActionText();
        saveActionItemResult(mViewModelProtocol.getItemId(), mAction.isChecked());
    }

    private void setCompleteActionText() {

        // The unchecked label is the same for every viewer; the checked label differs between the
        // assignee and others.
        if (mViewModelProtocol.getViewerType() == FokoTypes.ServicesTaskViewerType.ASSIGNEE) {
            mAction.setText(mAction.isChecked() ? mContext.getString(R.string.completed) : mContext.getString(R.string.services_task_completion_item_not_completed));
        } else {
            mAction.setText(mAction.isChecked() ? mContext.getString(R.string.services_task_item_completed) : mContext.getString(R.string.services_task_completion_item_not_completed));
        }

    }

    /**
     * The request takes a list of results, so the single result is wrapped in a one-element list.
     */
    public void saveActionItemResult(String itemId, boolean checked) {

        List<AssignmentResult> list = new ArrayList<>();
        list.add(new AssignmentResult(itemId, checked));
        ServicesTaskSaveAssignmentResultRequest request = new ServicesTaskSaveAssignmentResultRequest(list);

        EventBus.getDefault().post(new SaveAssignmentEvent(request));
    }
}
