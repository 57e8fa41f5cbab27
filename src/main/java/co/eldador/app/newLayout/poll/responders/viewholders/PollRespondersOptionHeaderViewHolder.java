/*
 * Binds an option header row, showing the choice's vote count, its percentage text and its
 * description, and turns a tap on the row into an event posted on the default EventBus. The holder
 * keeps the item it was last bound to. The posted event therefore carries the choice of whichever
 * item the holder was most recently bound to.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.poll.responders.events.PollRespondersHeaderClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class PollRespondersOptionHeaderViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.poll_responders_section_header_option_count)
    TextView sectionHeaderOptionCount;

    @BindView(R.id.poll_responders_section_header_option_percentage)
    TextView sectionHeaderOptionPercentage;

    @BindView(R.id.poll_responders_section_header_option_text)
    TextView sectionHeaderOptionText;

    @BindView(R.id.poll_responders_list_item_section_header_container)
    ConstraintLayout containerLayout;

    /**
     * Null until the first bind and replaced on every bind.
     */
    private RecyclerViewItem mRecyclerViewItem;

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        mRecyclerViewItem = recyclerViewItem;
        PollRespondersOptionHeaderProtocol pollRespondersOptionHeaderProtocol = (PollRespondersOptionHeaderProtocol) recyclerViewItem.getData();

        // The count is turned into a String first, because setText with a bare int would be looked
        // up as a string resource id.
        sectionHeaderOptionCount.setText(String.valueOf(pollRespondersOptionHeaderProtocol.getPollChoice().getVoteCount()));
        sectionHeaderOptionPercentage.setText(pollRespondersOptionHeaderProtocol.getOptionPercentageText());
        sectionHeaderOptionText.setText(pollRespondersOptionHeaderProtocol.getPollChoice().getDescription());
    }

    @OnClick(R.id.poll_responders_list_item_section_header_container)
    public void onPollRespondersHeaderClick() {
        EventBus.getDefault().post(new PollRespondersHeaderClickEvent(mRecyclerViewItem));
    }


    public PollRespondersOptionHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
