/*
 * Footer row whose only action is an add button. A tap posts a PollDidClickAddChoiceButtonEvent
 * carrying the bound item.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.view.View;

import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.poll.events.PollDidClickAddChoiceButtonEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class PollCreationFooterViewHolder extends RecyclerViewViewHolder {

    public PollCreationFooterViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Adds nothing to the parent's binding, because the row has no views that depend on data.
     */
    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
    }

    @OnClick(R.id.poll_add_answer_button)
    public void onAddPollClicked() {
        EventBus.getDefault().post(new PollDidClickAddChoiceButtonEvent(mRecyclerViewItem));
    }
}
