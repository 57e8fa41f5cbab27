/*
 * Card for a skipped task that shows only the base post card content and reports a tap on
 * child_layout as a TaskItemDidClickEvent on the default EventBus.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;

import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.events.TaskItemDidClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class TaskItemSkippedViewHolder extends PostCardViewHolder {

    public TaskItemSkippedViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(final RecyclerViewItem dataItem) {
        super.updateViewWithData(dataItem);
    }

    /**
     * Unlike in TaskItemViewHolder, the event type here does not depend on the view source.
     */
    @OnClick({R.id.child_layout})
    public void onTaskDescriptionClicked() {
        EventBus.getDefault().post(new TaskItemDidClickEvent(mRecyclerViewItem));
    }
}
