package co.eldador.app.newLayout.poll.viewHolders;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewHolder;
import co.eldador.app.newLayout.poll.events.PollDidClickSubmitButtonEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickViewDetailsEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

/**
 * Footer with the submit button and, for some poll states, a view-details link.
 */
public class PollSubmitFooterViewHolder extends PostCardViewHolder {

    @BindView(R.id.poll_view_details)
    TextView mPollViewDetails;

    @BindView(R.id.layout_view_details)
    LinearLayout mPollViewDetailsLayout;

    @BindView(R.id.poll_submit_button)
    Button mPollSubmitButton;

    // ----------------------------------------------
    // main lifecycle
    // ----------------------------------------------

    public PollSubmitFooterViewHolder(View itemView) {
        // Unlike the other footers, this does not call prepareForReuse. The link text is set only
        // when the link is shown.
        super(itemView);

    }

    // ----------------------------------------------
    // refresh
    // ----------------------------------------------

    @Override
    public void updateViewWithData(RecyclerViewItem viewItem) {
        super.updateViewWithData(viewItem);

        PollSubmitFooterViewModel model = (PollSubmitFooterViewModel) viewItem.getData();

        // The link appears only in CHANGE_ANSWER or INVALID_SUBMISSION. The post's poll state must
        // not be null, and the link is hidden again for other states.
        if (model.getPost().getPollState().equals(FokoTypes.PollState.CHANGE_ANSWER) || model.getPost().getPollState().equals(FokoTypes.PollState.INVALID_SUBMISSION) ) {
            // Create a spannable so the link text can be underlined
            SpannableString viewSS = new SpannableString(itemView.getContext().getResources().getString(R.string.poll_view_details));

            // set underlines for main text
            viewSS.setSpan(new UnderlineSpan(), 0, viewSS.length(), 0);

            // Apply spans
            mPollViewDetails.setText(viewSS);

            // Display view details link
            mPollViewDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            mPollViewDetailsLayout.setVisibility(View.GONE);
        }

    }

    // ----------------------------------------------
    // handle user input via event
    // ----------------------------------------------

    @OnClick(R.id.poll_submit_button)
    public void onSubmitPollClicked() {
        // The event carries the bound row item so subscribers know which row was submitted.
        EventBus.getDefault().post(new PollDidClickSubmitButtonEvent(mRecyclerViewItem));
    }

    @OnClick(R.id.layout_view_details)
    public void onViewDetailsClicked() {
        EventBus.getDefault().post(new PollDidClickViewDetailsEvent(mRecyclerViewItem));
    }

}
