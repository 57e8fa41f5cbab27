/*
 * Shows a task result title and a go button. Binding stores the item's link, and tapping the
 * button posts a TaskResultDidClickOpenTaskEvent with that link on the default EventBus.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.events.TaskResultDidClickOpenTaskEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class TaskResultTitleViewHolder extends PostCardViewHolder {

    @BindView(R.id.task_result_title)
    TextView mTextResult;

    /**
     * Null until the first bind; after that it holds the link of the last bound item.
     */
    String mLink;

    public TaskResultTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem dataItem) {
        super.updateViewWithData(dataItem);

        TaskResultTitleViewModelProtocol taskItemTitle = ((TaskResultTitleViewModelProtocol) dataItem.getData());
        mTextResult.setText(String.valueOf(taskItemTitle.getTitle()));
        // TaskResultTitleViewModel returns empty strings for a missing title or link, so with that
        // model String.valueOf never receives null.
        this.mLink = taskItemTitle.getLink();
    }

    @OnClick({R.id.task_result_go_button})
    public void onTaskItemTextResultClicked() {
        EventBus.getDefault().post(new TaskResultDidClickOpenTaskEvent(mLink));
    }
}
