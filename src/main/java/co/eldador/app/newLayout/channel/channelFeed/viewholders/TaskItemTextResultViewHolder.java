/*
 * Shows a task's text result on a post card and reports a tap on child_layout as a
 * TaskItemDidClickEvent on the default EventBus. It extends PostCardViewHolder directly, so it has
 * none of TaskItemViewHolder's source-based click routing.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.events.TaskItemDidClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class TaskItemTextResultViewHolder extends PostCardViewHolder {

    @BindView(R.id.task_item_text_result)
    TextView mTextResult;

    public TaskItemTextResultViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem dataItem) {
        super.updateViewWithData(dataItem);

        // Item data must implement TaskItemTextResultViewModelProtocol, as
        // TaskItemTextResultViewModel does, or the cast throws ClassCastException.
        TaskItemTextResultViewModelProtocol taskItem = ((TaskItemTextResultViewModelProtocol) dataItem.getData());
        mTextResult.setText(String.valueOf(taskItem.getText()));
    }

    @OnClick({R.id.child_layout})
    public void onTaskItemTextResultClicked() {
        EventBus.getDefault().post(new TaskItemDidClickEvent(mRecyclerViewItem));
    }
}
