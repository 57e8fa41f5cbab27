/*
 * Edits a text step's answer and its attached note inside a list row. updateViewWithData loads the
 * task, result step and project step. It detaches both text watchers while filling the fields and
 * reattaches them afterwards, so filling the views does not count as a user edit. The answer
 * watcher keeps the result step's skipped flag and value in line with the trimmed text, and posts
 * StepTextEditedEvent when the answer becomes empty or comes back. The note watcher copies the
 * note's text, hashtags and mentions into the result step on every change. Each watcher posts
 * ProjectItemTextLimitExceededEvent with the row position once its limit is reached.
 */
package co.eldador.app.ui.viewholders;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.events.project.StepNoteEditedEvent;
import co.eldador.app.events.project.StepTextEditedEvent;
import co.eldador.app.events.ui.ProjectItemTextLimitExceededEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.KeyboardUtil;

import de.greenrobot.event.EventBus;

public class ProjectItemStepTextPanelViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.project_item_step_text) EditText mText;
    @BindView(R.id.project_item_step_note) AutoCompleteTagMentionTextView mNote;
    @BindView(R.id.text_error_layout) LinearLayout mTextErrorLayout;
    @BindView(R.id.error_message) TextView mTextErrorMessage;
    @BindView(R.id.note_error_layout) LinearLayout mNoteErrorLayout;

    /**
     * Not bound by annotation: mNoteErrorLayout holds its own view with the id error_message, so
     * that view is searched inside the layout on each bind rather than bound from the whole row.
     */
    TextView mNoteErrorMessage;

    Task mTask;
    Task.ResultStep mResultStep;
    Project.ProjectStep mStep;

    //** Constructor **//
    public ProjectItemStepTextPanelViewHolder(View view) {
        super(view);

        // This runs after super and uses mText and mNote, so it depends on those fields being
        // bound by the time super returns. Each focus change calls KeyboardUtil.showKeyboard with
        // the new focus state.
        mText.setOnFocusChangeListener((v, hasFocus) -> KeyboardUtil.showKeyboard(v, hasFocus));
        mNote.setOnFocusChangeListener((v, hasFocus) -> KeyboardUtil.showKeyboard(v, hasFocus));
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {

        //remove text change listeners
        mText.removeTextChangedListener(mTextListener);
        mNote.removeTextChangedListener(mNoteTextListener);

        mNoteErrorMessage = mNoteErrorLayout.findViewById(R.id.error_message);

        ProjectResultStepDataModel dataModel = (ProjectResultStepDataModel) data;
        mTask = dataModel.getTask();
        mResultStep = dataModel.getResultStep();
        mStep = dataModel.getProjectStep();

        //set edittext type
        if(mStep.isNumericTextStep()){
            // Numeric steps get a number keyboard; all other steps allow multi-line free text.
            mText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else {
            mText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        // Focusability is reset on every bind because a recycled row may have had it turned off
        // for an approved step.
        mText.setFocusable(true);
        mText.setFocusableInTouchMode(true);

        //setting background if step is approved
        if (mResultStep.isApproved()) {
            mText.setFocusable(false);
            mText.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), R.color.off_white));
        } else if (!mResultStep.isSkipped())
            mText.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(),R.color.primary));
        else
            mText.setBackgroundResource(R.drawable.round_corners_bottom);

        // Both error banners start hidden, and the watchers show one again only when its text
        // reaches the limit.
        mTextErrorLayout.setVisibility(View.GONE);
        mNoteErrorLayout.setVisibility(View.GONE);
        mText.setText(mResultStep.getValue());
        mNote.setText(mResultStep.getContent());

        // The note is offered only once the answer has a value; a null or empty value hides it.
        if (mResultStep.getValue() == null || mResultStep.getValue().isEmpty())
            mNote.setVisibility(View.GONE);
        else
            mNote.setVisibility(View.VISIBLE);

        //add back text change listeners
        mText.addTextChangedListener(mTextListener);
        mNote.addTextChangedListener(mNoteTextListener);
    }


    //** Listeners **//
    TextWatcher mTextListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This also triggers when the length equals the limit, and it posts the event again on
            // every change while the text stays at or above it.
            if (mText.getText().length() >= FokoConstants.TEXT_LENGTH_LIMIT) {
                mTextErrorLayout.setVisibility(View.VISIBLE);
                mTextErrorMessage.setText(itemView.getContext().getResources().getString(R.string.error_text_limit, FokoConstants.TEXT_LENGTH_LIMIT));

                // getLayoutPosition identifies which row reached the limit.
                EventBus.getDefault().post(new ProjectItemTextLimitExceededEvent(getLayoutPosition()));
            } else
                mTextErrorLayout.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The value is stored trimmed, so whitespace-only input counts as empty and marks the
            // step skipped.
            String text = s.toString().trim();
            if (text.isEmpty()) {
                mResultStep.setSkipped(true);
                mResultStep.setValue(text);
                EventBus.getDefault().post(new StepTextEditedEvent(mTask, mResultStep, mStep));
                mNote.setVisibility(View.GONE);
            } else if (mResultStep.isSkipped()) {
                mResultStep.setSkipped(false);
                mResultStep.setValue(text);
                EventBus.getDefault().post(new StepTextEditedEvent(mTask, mResultStep, mStep));
                mNote.setVisibility(View.VISIBLE);
            } else {
                mResultStep.setValue(text);
            }
        }
    };

    TextWatcher mNoteTextListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mNote.getText().length() >= FokoConstants.NOTE_TEXT_LENGTH_LIMIT) {
                mNoteErrorLayout.setVisibility(View.VISIBLE);
                mNoteErrorMessage.setText(itemView.getContext().getResources().getString(R.string.error_text_limit, FokoConstants.NOTE_TEXT_LENGTH_LIMIT));
                EventBus.getDefault().post(new ProjectItemTextLimitExceededEvent(getLayoutPosition()));
            } else
                mNoteErrorLayout.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Unlike the answer, the note is stored untrimmed, and every change posts
            // StepNoteEditedEvent.
            mResultStep.setContent(s.toString());
            // Hashtags and mentions are read from the view on each change, so they always match
            // the current note text.
            mResultStep.setHashtags(mNote.getHashtags());
            mResultStep.setMentions(mNote.getMentions());

            EventBus.getDefault().post(new StepNoteEditedEvent(mTask, mResultStep, mStep));
        }
    };
}
