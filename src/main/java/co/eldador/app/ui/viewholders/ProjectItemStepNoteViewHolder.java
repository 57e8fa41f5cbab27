/*
 * Shows and edits the free-text note of a task's result step. updateViewWithData detaches
 * mTextListener, loads the step's content and colors, and then reattaches the listener, so only
 * user edits reach afterTextChanged. Each edit is written back into the result step along with the
 * hashtags and mentions parsed by the text view, and a StepNoteEditedEvent is posted on the
 * default EventBus.
 */
package co.eldador.app.ui.viewholders;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.events.project.StepNoteEditedEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.AutoCompleteTagMentionTextView;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.KeyboardUtil;

import de.greenrobot.event.EventBus;

public class ProjectItemStepNoteViewHolder extends RecyclerViewViewHolder {

    Project.ProjectStep mStep;
    Task mTask;
    Task.ResultStep mResultStep;

    @BindView(R.id.project_item_step_note)
    AutoCompleteTagMentionTextView mNote;

    public ProjectItemStepNoteViewHolder(View itemView) {
        super(itemView);
        //Update Keyboard
        mNote.setOnFocusChangeListener((View v, boolean gotFocus) -> {
            KeyboardUtil.showKeyboard(v, gotFocus);
        });
    }

    @Override
    public void updateViewWithData(RecyclerViewItem theDataModel) {

        //Detach the watcher so that setting the text below does not update the result step
        mNote.removeTextChangedListener(mTextListener);
        ProjectResultStepDataModel dm = (ProjectResultStepDataModel)theDataModel;
        mTask = dm.getTask();
        mResultStep = dm.getResultStep();
        mStep = dm.getProjectStep();

        // Focusability is restored on every bind, because a recycled holder may have been made
        // unfocusable by an approved step.
        mNote.setFocusable(true);
        mNote.setFocusableInTouchMode(true);
        // mutate gives this view its own drawable state, so recoloring it does not affect other
        // views that share the same background. The cast assumes the background is a
        // GradientDrawable.
        GradientDrawable background = (GradientDrawable) mNote.getBackground().mutate();
        background.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.primary));

        //Set note to empty if there is no result step
        if(mResultStep == null)
        {
            mNote.setText("");
        }
        else
        {
            // An approved note becomes unfocusable and takes the off-white color instead of the
            // primary color.
            if (mResultStep.isApproved()) {
                mNote.setFocusable(false);
                background.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.off_white));
            }

            mNote.setText(mResultStep.getContent());
        }

        mNote.addTextChangedListener(mTextListener);
    }

    /**
     * The watcher is created once per holder and reused across binds, which is why
     * updateViewWithData can remove and re-add the same instance.
     */
    TextWatcher mTextListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Without a result step there is nowhere to store the edit, so nothing is saved or
            // posted.
            if (mResultStep == null) {
                return;
            }
            mResultStep.setContent(s.toString());
            mResultStep.setHashtags(mNote.getHashtags());
            mResultStep.setMentions(mNote.getMentions());
            // Send an event that the step note was edited
            StepNoteEditedEvent ev = new StepNoteEditedEvent(mTask, mResultStep, mStep);
            EventBus.getDefault().post(ev);
        }
    };
}
