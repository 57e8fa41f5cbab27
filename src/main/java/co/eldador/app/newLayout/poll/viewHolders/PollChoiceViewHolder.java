/*
 * Binds one poll answer row to its view model and turns user input into EventBus events.
 * updateViewWithData picks one of three layouts from the view source, the poll state and post
 * ownership: an editable row while a poll is created, a checkbox row for choosing, or a row with a
 * progress bar, vote count and percentage. getChoiceBackground and getProgressDrawable color the
 * row by whether this choice is the first selected one or among the submitted ones. Typing,
 * removing and choosing are reported as events and do not change the view model here.
 * prepareForReuse returns every view to the editable, empty state before the next bind.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewHolder;
import co.eldador.app.newLayout.poll.events.PollChoiceButtonDidClickEvent;
import co.eldador.app.newLayout.poll.events.PollChoiceDescriptionUpdatedEvent;
import co.eldador.app.newLayout.poll.events.PollDidClickRemoveChoiceButtonEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class PollChoiceViewHolder extends PostCardViewHolder {

    /**
     * Set on each bind. The click handlers and both drawable helpers read it, so they depend on
     * updateViewWithData having run first.
     */
    PollChoiceViewModelProtocol viewModel;

    @BindView(R.id.choiceLayout) ConstraintLayout mChoiceViewLayout;
    @BindView(R.id.poll_choice_description) EditText mPollChoiceDescription;
    @BindView(R.id.poll_choice_description_text) TextView mPollChoiceDescriptionText;
    @BindView(R.id.poll_choice_checkbox) CheckBox mPollChoiceCheckbox;
    @BindView(R.id.error_message) TextView mErrorMessageText;
    @BindView(R.id.divider) View mDivider;
    @BindView(R.id.poll_choice_select_user_count) TextView mPollChoiceSelectCountText;
    @BindView(R.id.poll_select_choice_percentage) TextView mPollChoiceSelectPercentage;
    @BindView(R.id.poll_choice_progress) ProgressBar mPollChoiceProgress;
    @BindView(R.id.poll_choice_remove) ImageView mRemovePollChoice;

    /**
     * Reports each edit of the choice text as a PollChoiceDescriptionUpdatedEvent. It is attached
     * only in the selection branch of updateViewWithData.
     */
    TextWatcher mPollChoiceDescriptionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only edits made while the field has focus are posted, so a setText during binding or
            // reuse on an unfocused field sends nothing.
            if (mPollChoiceDescription.isFocused()) {
                // Typing clears the error background and message that updateViewWithData shows
                // when showValidationErrors is true.
                mPollChoiceDescription.setBackground(itemView.getContext().getDrawable(R.color.transparent));
                mErrorMessageText.setVisibility(View.GONE);
                // The choice is taken from the currently bound item, so after reuse the event
                // names the choice now shown, together with the full new text.
                PollChoiceViewModelProtocol vm = (PollChoiceViewModelProtocol) mRecyclerViewItem.getData();
                EventBus.getDefault().post(new PollChoiceDescriptionUpdatedEvent(vm.getPollChoice(), s.toString()));
            }
        }
    };

    public PollChoiceViewHolder(View itemView) {
        // prepareForReuse touches the bound views, so they must already be bound when
        // super(itemView) returns.
        super(itemView);
        prepareForReuse();
    }

    /**
     * Resets the row to the creation look: editable text visible, static text hidden, counts and
     * progress cleared, error hidden, checkbox unchecked and a grey border. updateViewWithData
     * sets some of these only in some branches, so this reset keeps a recycled row from carrying
     * the previous choice's state.
     */
    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mPollChoiceDescription.setText("");
        mPollChoiceDescription.setVisibility(View.VISIBLE);
        mPollChoiceDescriptionText.setVisibility(View.GONE);
        mPollChoiceSelectCountText.setText("");
        mPollChoiceSelectPercentage.setText("");
        mPollChoiceProgress.setProgress(0);
        mErrorMessageText.setVisibility(View.GONE);
        mPollChoiceDescription.setBackground(itemView.getContext().getDrawable(R.color.transparent));
        mPollChoiceCheckbox.setChecked(false);

        mChoiceViewLayout.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.border_rounded_8dp_grey));

    }

    /**
     * Applies the bound item in three steps: editing controls by view source, then the border from
     * getChoiceBackground, then the state-specific layout. Later steps can overwrite visibility
     * set by earlier ones.
     */
    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);
        viewModel = (PollChoiceViewModelProtocol) recyclerViewItem.getData();

        // POST_CREATE shows the editable field and the remove icon, and any other source shows the
        // read-only text. The selection branch below may hide the remove icon again.
        if (viewModel.getPostSource().equals(FokoTypes.ViewSource.POST_CREATE)) {
            mRemovePollChoice.setVisibility(View.VISIBLE);
            mPollChoiceDescription.setVisibility(View.VISIBLE);
            mPollChoiceDescriptionText.setVisibility(View.GONE);
        } else {
            mRemovePollChoice.setVisibility(View.GONE);
            mPollChoiceDescription.setVisibility(View.GONE);
            mPollChoiceDescriptionText.setVisibility(View.VISIBLE);
        }

        mChoiceViewLayout.setBackground(getChoiceBackground());

        // Results layout: the checkbox is hidden and the bar, count, percentage and divider are
        // shown. Validation errors and the checked state are not applied in this state.
        if (viewModel.getPollState() == FokoTypes.PollState.SUBMITTED) {
            mPollChoiceCheckbox.setVisibility(View.GONE);
            mPollChoiceProgress.setVisibility(View.VISIBLE);
            mPollChoiceSelectCountText.setVisibility(View.VISIBLE);
            mPollChoiceSelectPercentage.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);

            mPollChoiceDescriptionText.setText(viewModel.getPollChoiceDescription());

            mPollChoiceProgress.setProgress(viewModel.getVotePercentage());
            mPollChoiceProgress.setProgressDrawable(getProgressDrawable());

            // Shows votes over the total. For example, 3 of 12 votes gives "3/12" and, on the next
            // line, "25%".
            mPollChoiceSelectCountText.setText(viewModel.getVoteCount() + "/" + viewModel.getTotalVoteCount());
            mPollChoiceSelectPercentage.setText(viewModel.getVotePercentage() + "%");

        } else {
            // This is the selection layout. It is used when the poll is not being re-answered and
            // the row is either being created or seen by someone other than the post owner.
            // POST_CREATE is tested first, so isOwner is read only outside creation. The owner
            // outside creation, and anyone in CHANGE_ANSWER, get the combined layout below.
            if (viewModel.getPollState() != FokoTypes.PollState.CHANGE_ANSWER && (viewModel.getPostSource().equals(FokoTypes.ViewSource.POST_CREATE) || !viewModel.getPost().isOwner())) {
                mPollChoiceCheckbox.setVisibility(View.VISIBLE);
                mPollChoiceProgress.setVisibility(View.GONE);
                mPollChoiceSelectCountText.setVisibility(View.GONE);
                mPollChoiceSelectPercentage.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);


                // The text goes into both views because which one is visible depends on the view
                // source, decided just below.
                mPollChoiceDescription.setText(viewModel.getPollChoiceDescription());
                mPollChoiceDescriptionText.setText(viewModel.getPollChoiceDescription());
                // Removing before adding keeps exactly one copy of the watcher attached across
                // repeated binds of the same holder. A second copy would post every edit twice.
                mPollChoiceDescription.removeTextChangedListener(mPollChoiceDescriptionWatcher);
                mPollChoiceDescription.addTextChangedListener(mPollChoiceDescriptionWatcher);

                if (viewModel.getPostSource().equals(FokoTypes.ViewSource.POST_CREATE)) {
                    // A choice can be removed only while the poll has more than
                    // FokoConstants.POLL_MINIMUM_CHOICE_OPTIONS choices. This overrides the
                    // VISIBLE set earlier in the method.
                    mRemovePollChoice.setVisibility(viewModel.canRemoveChoices() ? View.VISIBLE : View.GONE);
                    mPollChoiceDescription.setVisibility(View.VISIBLE);
                    mPollChoiceDescriptionText.setVisibility(View.GONE);
                } else {
                    mPollChoiceDescription.setVisibility(View.GONE);
                    mPollChoiceDescriptionText.setVisibility(View.VISIBLE);
                }
            } else {
                // Combined layout: the checkbox stays usable next to the current counts, so a
                // voter changing an answer or the owner sees results while choosing.
                mPollChoiceCheckbox.setVisibility(View.VISIBLE);
                mPollChoiceProgress.setVisibility(View.VISIBLE);
                mPollChoiceSelectCountText.setVisibility(View.VISIBLE);
                mPollChoiceSelectPercentage.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);

                mPollChoiceDescriptionText.setText(viewModel.getPollChoiceDescription());

                mPollChoiceProgress.setProgress(viewModel.getVotePercentage());
                mPollChoiceProgress.setProgressDrawable(getProgressDrawable());
                mPollChoiceSelectCountText.setText(viewModel.getVoteCount() + "/" + viewModel.getTotalVoteCount());
                mPollChoiceSelectPercentage.setText(viewModel.getVotePercentage() + "%");

            }

            // Only sets the error look. It is reset in prepareForReuse or when the user types.
            if (viewModel.showValidationErrors()) {
                mPollChoiceDescription.setBackground(itemView.getContext().getDrawable(R.drawable.ic_error_bg));
                mErrorMessageText.setVisibility(View.VISIBLE);
            }

            // Checked when this choice is the first selected one, or when it was submitted and no
            // selection list exists. See isPollChoiceSelected and isPollChoiceSubmitted.
            mPollChoiceCheckbox.setChecked(viewModel.isPollChoiceSelected() || viewModel.isPollChoiceSubmitted());
        }
    }

    /**
     * Yellow marks this row as the voter's answer and grey marks everything else. In CHANGE_ANSWER
     * a selection list takes precedence: only its first entry is yellow, and submitted choices are
     * yellow only while no selection list exists. In SUBMITTED the submitted list decides, and in
     * other states the bar is grey.
     */
    private Drawable getProgressDrawable() {
        if (viewModel.getPollState() == FokoTypes.PollState.CHANGE_ANSWER) {
            if (viewModel.getSelectedPollChoices() != null && viewModel.getSelectedPollChoices().get(0).equals(viewModel.getPollChoice().getId())) {
                return itemView.getContext().getResources().getDrawable(R.drawable.progress_horizontal_yellow);
            } else if (viewModel.getSelectedPollChoices() == null && viewModel.getSubmittedPollChoices() != null && viewModel.getSubmittedPollChoices().contains(viewModel.getPollChoice().getId())) {
                return itemView.getContext().getResources().getDrawable(R.drawable.progress_horizontal_yellow);
            } else {
                return itemView.getContext().getResources().getDrawable(R.drawable.progress_horizontal_grey);
            }
        } else if (viewModel.getPollState() == FokoTypes.PollState.SUBMITTED && viewModel.getSubmittedPollChoices().contains(viewModel.getPollChoice().getId())) {
            return itemView.getContext().getResources().getDrawable(R.drawable.progress_horizontal_yellow);
        } else {
            return itemView.getContext().getResources().getDrawable(R.drawable.progress_horizontal_grey);
        }
    }

    /**
     * Sets the row border. In CHANGE_ANSWER it is yellow only for the first selected choice. In
     * SELECTED it is the accent color for the first selected choice. In SUBMITTED it is yellow for
     * any submitted choice. Unlike getProgressDrawable, a CHANGE_ANSWER row with no selection list
     * stays grey even if it was submitted.
     */
    private Drawable getChoiceBackground() {
        if (viewModel.getPollState() == FokoTypes.PollState.CHANGE_ANSWER) {
            if (viewModel.getSelectedPollChoices() != null && viewModel.getSelectedPollChoices().get(0).equals(viewModel.getPollChoice().getId())) {
                return itemView.getContext().getResources().getDrawable(R.drawable.border_rounded_8dp_yellow);
            }
        } else if (viewModel.getPollState() == FokoTypes.PollState.SELECTED) {
            if (viewModel.getSelectedPollChoices().get(0).equals(viewModel.getPollChoice().getId())) {
                return itemView.getContext().getResources().getDrawable(R.drawable.border_rounded_8dp_accent);
            }
        } else if (viewModel.getPollState() == FokoTypes.PollState.SUBMITTED && viewModel.getSubmittedPollChoices().contains(viewModel.getPollChoice().getId())) {
            return itemView.getContext().getResources().getDrawable(R.drawable.border_rounded_8dp_yellow);
        }

        // Reached by every case not matched above, including states whose inner check failed.
        return itemView.getContext().getResources().getDrawable(R.drawable.border_rounded_8dp_grey);
    }

    /**
     * Posts the choice to remove. The list itself is changed by the event's handler.
     */
    @OnClick(R.id.poll_choice_remove)
    public void onRemoveChoiceClicked() {
        EventBus.getDefault().post(new PollDidClickRemoveChoiceButtonEvent(viewModel.getPollChoice()));
    }

    /**
     * Bound to both the checkbox and the read-only description text, so tapping the text also
     * chooses. No event is posted without a post or once the poll is SUBMITTED. A CheckBox flips
     * its own checked state on a tap, and updateViewWithData sets it again from the view model on
     * the next bind.
     */
    @OnClick({R.id.poll_choice_checkbox, R.id.poll_choice_description_text})
    public void onCheckboxClicked() {
        if (viewModel.getPost() != null && viewModel.getPollState() != FokoTypes.PollState.SUBMITTED) {
            EventBus.getDefault().post(new PollChoiceButtonDidClickEvent(mRecyclerViewItem, viewModel.getPollChoice()));
        }
    }
}
