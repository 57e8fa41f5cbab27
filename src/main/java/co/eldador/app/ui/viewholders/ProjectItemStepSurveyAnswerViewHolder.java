/*
 * Shows one choice of a survey step as a coloured box beside its description, and turns taps on it
 * into a selection command. updateViewWithData caches the task, result step, project step and
 * choice from the data model. The click handler reuses those cached values, so it needs at least
 * one bind before a tap. The box is a rounded square for multi-choice steps and a circle
 * otherwise. It is outlined in the choice's colour and filled with that colour only when the
 * result has this choice picked.
 */
package co.eldador.app.ui.viewholders;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.project.StepSurveyAnswerSelectCommand;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.ProjectResultStepChoiceDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

public class ProjectItemStepSurveyAnswerViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.project_item_step_survey_answer_layout) RelativeLayout mLayout;
    @BindView(R.id.project_item_step_survey_answer_box) View mBox;
    @BindView(R.id.project_item_step_survey_answer_description) TextView mDescription;

    Task mTask;
    Task.ResultStep mResultStep;
    Project.ProjectStep mStep;
    Project.ProjectStepChoice mProjectStepChoice;

    //** Constructor **//
    public ProjectItemStepSurveyAnswerViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {

        ProjectResultStepChoiceDataModel dataModel = (ProjectResultStepChoiceDataModel) data;
        mTask = dataModel.getTask();
        mResultStep = dataModel.getResultStep();
        mStep = dataModel.getProjectStep();
        mProjectStepChoice = dataModel.getProjectStepChoice();
        //set color
        if(mStep.isMultiSurveyStep()){
            mBox.setBackground(AndroidUtil.getDrawable(itemView.getContext(), R.drawable.round_corners));
        }
        else {
            mBox.setBackground(AndroidUtil.getDrawable(itemView.getContext(), R.drawable.circle_black));
        }
        // mutate gives this view its own drawable state, so changing the stroke and fill does not
        // leak into other rows that loaded the same resource. The cast expects both shapes to be
        // GradientDrawables. Color.parseColor throws IllegalArgumentException if the choice's
        // colour string is not a valid colour.
        GradientDrawable drawable = (GradientDrawable) mBox.getBackground().mutate();
        drawable.setStroke(itemView.getResources().getDimensionPixelSize(R.dimen.survey_box_stroke), Color.parseColor(mProjectStepChoice.getColor()));

        // The box is filled only when the step is not skipped and the result's choices hold an
        // entry for this choice's id; a null choices collection counts as not selected.
        if (!mResultStep.isSkipped() && mResultStep.getChoices() != null && mResultStep.getChoices().get(mProjectStepChoice.getId()) != null)
            drawable.setColor(Color.parseColor(mProjectStepChoice.getColor()));
        else
            drawable.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.primary));

        //round the bottom corners of the last option when the step is skipped
        if(mResultStep.isSkipped() && mProjectStepChoice.getId().equals(mStep.getChoices().get(mStep.getChoices().size() - 1).getId())){
            // When the step is skipped, the step's choice list is indexed at size - 1, so it must
            // not be empty then. Only the last choice gets the rounded-bottom background, which
            // closes off the list.
            mLayout.setBackground(AndroidUtil.getDrawable(itemView.getContext(), R.drawable.round_corners_bottom));
        }
        else{
            mLayout.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), R.color.primary));
        }

        mDescription.setText(mProjectStepChoice.getDescription());
    }


    //** Listener **//
    @OnClick({R.id.project_item_step_survey_answer_layout, R.id.project_item_step_survey_answer_box, R.id.project_item_step_survey_answer_description})
    public void onAnswerBoxClick(){
        // Approved results are read-only, so taps do nothing.
        if(mResultStep.isApproved())
            return;

        // The selection logic lives in the command, and Invoker.storeAndExecute runs it with the
        // values cached by the last updateViewWithData.
        Invoker.storeAndExecute(new StepSurveyAnswerSelectCommand(mTask, mResultStep, mStep, mProjectStepChoice));
    }
}
