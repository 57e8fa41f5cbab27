/*
 * Shows the footer under a poll's options, with two underlined links: view details and change
 * answer. prepareForReuse sets the underlined text. Binding shows the change-answer link only when
 * the post has a choices list. Each link tap posts an event on the EventBus that carries the row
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
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewModel;
import co.eldador.app.newLayout.poll.events.PollDidClickChangeAnswerEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickViewDetailsEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class PollOptionsFooterViewHolder extends PostCardViewHolder {

    @BindView(R.id.poll_view_details)
    TextView mPollViewDetails;

    @BindView(R.id.poll_change_answer)
    TextView mPollChangeAnswer;

    @BindView(R.id.layout_change_answer)
    LinearLayout mPollChangeAnswerLayout;

    // ----------------------------------------------
    // main lifecycle
    // ----------------------------------------------

    public PollOptionsFooterViewHolder(View itemView) {
        super(itemView);

        // ensure this view is ready for first use
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        // Rebuilt on every reuse, so both links always take fresh text from resources, underlined.
        super.prepareForReuse();

        // Create spannables so the link texts can be underlined
        SpannableString viewSS = new SpannableString(itemView.getContext().getResources().getString(R.string.poll_view_details));
        SpannableString answerSS = new SpannableString(itemView.getContext().getResources().getString(R.string.poll_change_answer));

        // A span from 0 to length underlines the whole string, and a flags value of 0 sets no
        // special span behaviour.
        viewSS.setSpan(new UnderlineSpan(), 0, viewSS.length(), 0);
        answerSS.setSpan(new UnderlineSpan(), 0, answerSS.length(), 0);

        mPollViewDetails.setText(viewSS);
        mPollChangeAnswer.setText(answerSS);

    }

    @Override
    public void updateViewWithData(RecyclerViewItem viewItem) {
        super.updateViewWithData(viewItem);

        // Only the PostCardViewModel base is read, so any subclass works, but the post must not be
        // null.
        PostCardViewModel model = (PostCardViewModel) viewItem.getData();

        // The change-answer link is shown whenever the post has a choices list, even an empty one.
        // Otherwise it is hidden.
        if (model.getPost().getPollChoices() != null) {
            mPollChangeAnswerLayout.setVisibility(View.VISIBLE);
        } else {
            mPollChangeAnswerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The tap target is the whole layout, not just the text, and the event carries the row item so
     * receivers know which poll was tapped.
     */
    @OnClick(R.id.layout_view_details)
    public void onViewDetailsClicked() {
        EventBus.getDefault().post(new PollDidClickViewDetailsEvent(mRecyclerViewItem));
    }

    @OnClick(R.id.layout_change_answer)
    public void onChangeAnswerClicked() {
        EventBus.getDefault().post(new PollDidClickChangeAnswerEvent(mRecyclerViewItem));
    }

}
