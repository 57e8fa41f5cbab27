/*
 * Shows an underlined details link under a poll only when the poll has been answered and the
 * viewer owns the post. A tap on the link area posts a PollDidClickViewDetailsEvent with the bound
 * item.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewHolder;
import co.eldador.app.newLayout.poll.events.PollDidClickViewDetailsEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class PollFooterViewHolder extends PostCardViewHolder {

    @BindView(R.id.layout_view_details) LinearLayout mPollViewDetailsLayout;
    @BindView(R.id.poll_view_details) TextView mPollViewDetails;

    public PollFooterViewHolder(View itemView) {
        super(itemView);
        prepareForReuse();
    }

    /**
     * Hides the link before each bind. updateViewWithData only ever makes it visible, so a
     * recycled row would otherwise keep it.
     */
    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mPollViewDetailsLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        PollFooterModelProtocol viewModel = (PollFooterModelProtocol) recyclerViewItem.getData();


        if (viewModel.isPollAnswered() && viewModel.isOwnerPost()) {
            // The underline covers the whole string, from 0 to its length, and flag 0 sets no span
            // flags.
            SpannableString content = new SpannableString(itemView.getContext().getResources().getString(R.string.poll_view_details));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            mPollViewDetails.setText(content);
            mPollViewDetailsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tap target is the whole layout, so it responds only while that layout is visible.
     */
    @OnClick(R.id.layout_view_details)
    public void onViewDetailsClicked() {
        EventBus.getDefault().post(new PollDidClickViewDetailsEvent(mRecyclerViewItem));
    }
}
