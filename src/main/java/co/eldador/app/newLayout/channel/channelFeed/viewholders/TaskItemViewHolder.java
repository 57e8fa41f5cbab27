/*
 * Base holder for task-item cards that records each bound item's view source and routes taps on
 * child_layout according to it. The extra-count, note and numeric holders extend it and call
 * super.updateViewWithData first, so mSource is set before their own casts run.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;

import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.events.PostImageDidCommentIconClickEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.TaskItemDidClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class TaskItemViewHolder extends PostCardViewHolder {

    /**
     * Stays null until the first bind, so a tap before then takes the TaskItemDidClickEvent
     * branch.
     */
    FokoTypes.ViewSource mSource;

    public TaskItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(final RecyclerViewItem dataItem) {
        super.updateViewWithData(dataItem);

        // Item data must be a PostCardViewModel, or this cast throws ClassCastException.
        mSource = ((PostCardViewModel) dataItem.getData()).getPostSource();

    }

    @OnClick({R.id.child_layout})
    public void onTaskDescriptionClicked() {
         if (mSource == FokoTypes.ViewSource.POST_DETAILS){
            EventBus.getDefault().post(new PostImageDidCommentIconClickEvent(itemView.getContext(), mRecyclerViewItem));
        } else {
            EventBus.getDefault().post(new TaskItemDidClickEvent(mRecyclerViewItem));
        }
    }
}
