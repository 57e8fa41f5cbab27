/*
 * Shows a task item's comment count on a post card and turns taps on that count into an EventBus
 * event, so opening the comment window is left to whoever subscribes.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.events.PostImageDidCommentIconClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class TaskItemActionBarViewHolder extends PostCardViewHolder {

    @BindView(R.id.comment_count_text)
    TextView commentCountText;

    public TaskItemActionBarViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        // The item's data must implement TaskItemActionBarViewModelProtocol, or this cast throws
        // ClassCastException.
        TaskItemActionBarViewModelProtocol data = (TaskItemActionBarViewModelProtocol) recyclerViewItem.getData();
        commentCountText.setText(data.getCommentCountText());
    }

    /**
     * Runs on taps of the count text, wired up in the binding class, and the event carries this
     * view's context and the bound item.
     */
    @OnClick(R.id.comment_count_text)
    public void onTaskItemCommentClicked() {
        // Prompt activity to open comment window.
        EventBus.getDefault().post(new PostImageDidCommentIconClickEvent(itemView.getContext(), mRecyclerViewItem));
    }

}
