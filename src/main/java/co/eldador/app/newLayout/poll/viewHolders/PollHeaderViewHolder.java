/*
 * Shows a poll's header row: an editable description, an error message, and either a remove icon
 * or a refresh icon. Binding fills the field from a PollHeaderViewModelProtocol and shows the
 * remove icon only when the poll can be edited. Typing in the focused field clears the error look
 * and posts the new text on the EventBus, and icon taps post events that carry the current row
 * item. Binding can turn the error highlight on, but only prepareForReuse or typing turns it off.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewHolder;
import co.eldador.app.newLayout.poll.events.PollDescriptionUpdatedEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickRefreshResultsEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickRemoveButtonEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class PollHeaderViewHolder extends PostCardViewHolder {

    @BindView(R.id.poll_header)
    TextView mPollHeader;

    @BindView(R.id.poll_remove)
    ImageView mPollRemove;

    @BindView(R.id.poll_refresh_results)
    ImageView mPollRefreshResults;

    @BindView(R.id.poll_description)
    EditText mPollDescription;

    @BindView(R.id.error_message)
    TextView mErrorMessageText;

    // ----------------------------------------------
    // main lifecycle
    // ----------------------------------------------

    public PollHeaderViewHolder(View itemView) {
        super(itemView);

        // ensure this view is ready for first use
        prepareForReuse();

        // Field initializers run before this constructor body, so the watcher already exists when
        // it is attached. It is attached once and kept for the holder's whole life.
        mPollDescription.addTextChangedListener(mPollDescriptionWatcher);
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();

        // Clears the error background and message so a recycled row does not keep another item's
        // validation state.
        mPollDescription.setBackground(itemView.getContext().getDrawable(R.color.transparent));
        mErrorMessageText.setVisibility(View.GONE);

    }

    // ----------------------------------------------
    // refresh
    // ----------------------------------------------

    @Override
    public void updateViewWithData(RecyclerViewItem viewItem) {
        super.updateViewWithData(viewItem);

        // The row data must implement PollHeaderViewModelProtocol, or this cast throws.
        PollHeaderViewModelProtocol model = (PollHeaderViewModelProtocol) viewItem.getData();

        // setText fires the watcher, but the watcher posts nothing unless the field has focus, so
        // filling the row does not count as user input.
        mPollDescription.setText(model.getPollDescription());
        mPollDescription.setEnabled(model.canEditPoll());

        // Exactly one icon is shown: editable polls get remove, all others get refresh.
        if (model.canEditPoll()) {
            mPollRemove.setVisibility(View.VISIBLE);
            mPollRefreshResults.setVisibility(View.GONE);
        } else {
            mPollRemove.setVisibility(View.GONE);
            mPollRefreshResults.setVisibility(View.VISIBLE);
        }

        // This only turns the error on. A row that showed it is cleared through prepareForReuse or
        // typing, never here.
        if (model.showValidationErrors()) {
            mPollDescription.setBackground(itemView.getContext().getDrawable(R.drawable.ic_error_bg));
            mErrorMessageText.setVisibility(View.VISIBLE);
        }
    }

    // ----------------------------------------------
    // handle user input via event
    // ----------------------------------------------

    TextWatcher mPollDescriptionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        // Focus separates user edits from programmatic ones. The posted event carries the whole
        // current text, not just the change.
        @Override
        public void afterTextChanged(Editable editable) {
            if(mPollDescription.isFocused()) {
                mPollDescription.setBackground(itemView.getContext().getDrawable(R.color.transparent));
                mErrorMessageText.setVisibility(View.GONE);

                EventBus.getDefault().post(new PollDescriptionUpdatedEvent(editable.toString()));
            }
        }
    };

    @OnClick(R.id.poll_remove)
    public void onRemovePollClicked() {
        // Sends the holder's current row item so receivers can tell which row was tapped.
        EventBus.getDefault().post(new PollDidClickRemoveButtonEvent(mRecyclerViewItem));
    }

    @OnClick(R.id.poll_refresh_results)
    public void onRefreshResultsClicked() {
        EventBus.getDefault().post(new PollDidClickRefreshResultsEvent(mRecyclerViewItem));
    }

}
