/*
 * Renders one task-result post: an icon and type label for the step's kind, the step description,
 * the recorded value, the survey choices with the picked ones filled in, and the result content.
 * loadPost reads the step and the result step from the post's task meta and sets every bound view,
 * so it can be called again to show another post. The step is dereferenced unconditionally and
 * must be non-null. A null result step is handled throughout and shows the unknown-type icon and
 * label.
 */
package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PostMetaTask;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.utilities.AndroidUtil;

public class TaskContainerPostView extends LinearLayout {
    @BindView(R.id.task_step_type_unknown)
    TextView mTaskStepTypeUnknown;

    @BindView(R.id.task_step_icon)
    ImageView mTaskStepIcon;

    @BindView(R.id.task_step_type)
    TextView mTaskStepType;

    @BindView(R.id.task_step_description)
    TextView mTaskStepDescription;

    @BindView(R.id.task_step_value)
    TextView mTaskStepValue;

    @BindView(R.id.task_step_choices)
    LinearLayout mTaskStepChoices;

    @BindView(R.id.task_resultStep_content)
    TextView mTaskResultStepContent;


    public TaskContainerPostView(Context context) {
        this(context, null);
    }

    public TaskContainerPostView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_resultstep_texttype, this, true);

        ButterKnife.bind(this, rootView);
    }

    public void loadPost(Post post, boolean isChecked, boolean isPreview) {
        LayoutParams taskStepChoicesParams = (LayoutParams) mTaskStepChoices.getLayoutParams();
        // A negative start margin of one screen-edge padding lets the choice rows extend past the
        // container's start padding; the assignment is absolute, so repeated calls do not add up.
        taskStepChoicesParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.padding_screen_edge) * -1);

        PostMetaTask postMetaTask = post.getPostMeta().getTask();
        Project.ProjectStep step = postMetaTask.getStep();
        Task.ResultStep resultStep = postMetaTask.getResultStep();

        // Reset first, because only the fallback branch below makes the unknown-type label visible
        // again.
        mTaskStepTypeUnknown.setVisibility(GONE);

        // Each branch needs a result step; with none, or with a step of no listed kind, the
        // fallback shows the unknown icon. A skipped result switches to that kind's skipped icon.
        if (resultStep != null && step.isActionStep()) {
            mTaskStepIcon.setImageDrawable(AndroidUtil.getDrawable(getContext(), resultStep.isSkipped() ? R.drawable.ic_action_skipped : R.drawable.ic_action_task_checked_gray));
        } else if (resultStep != null && step.isSurveyStep()) {
            int iconResource;
            if (resultStep.isSkipped()) {
                iconResource = R.drawable.ic_action_poll_skipped;
            } else if (step.isMultiSurveyStep()) {
                iconResource = R.drawable.ic_action_multi_poll_gray;
            } else {
                iconResource = R.drawable.ic_action_poll_gray;
            }
            mTaskStepIcon.setImageDrawable(AndroidUtil.getDrawable(getContext(), iconResource));
        } else if (resultStep != null && step.isImageStep()) {
            mTaskStepIcon.setImageDrawable(AndroidUtil.getDrawable(getContext(), resultStep.isSkipped() ? R.drawable.ic_action_photo_skipped : R.drawable.ic_media_camera_gray));
        } else if (resultStep != null && step.isTextStep()) {
            mTaskStepIcon.setImageDrawable(AndroidUtil.getDrawable(getContext(), resultStep.isSkipped() ? R.drawable.ic_action_text_skipped : R.drawable.ic_media_text_gray));
        } else if (resultStep != null && step.isAttachmentStep()) {
            mTaskStepIcon.setImageDrawable(AndroidUtil.getDrawable(getContext(), resultStep.isSkipped() ? R.drawable.ic_action_attachment_skipped : R.drawable.ic_media_attachment_gray));
        } else {
            mTaskStepIcon.setImageDrawable(AndroidUtil.getDrawable(getContext(), R.drawable.ic_action_unknown_type));
            mTaskStepTypeUnknown.setVisibility(VISIBLE);
        }

        // The default label is the raw type string; kinds not matched below keep it, such as an
        // unskipped plain text, image, attachment or action step.
        String stepType = step.getType();

        if (resultStep != null && resultStep.isSkipped()) {
            if (step.isActionStep()) {
                stepType = getContext().getString(R.string.project_step_type_skipped_action);
            } else if (step.isMultiSurveyStep()) {
                stepType = getContext().getString(R.string.project_step_type_skipped_multi_survey);
            } else if (step.isSurveyStep()) {
                stepType = getContext().getString(R.string.project_step_type_skipped_survey);
            } else if (step.isImageStep()) {
                stepType = getContext().getString(R.string.project_step_type_skipped_image);
            } else if (step.isNumericTextStep()) {
                stepType = getContext().getString(R.string.project_step_type_skipped_numeric);
            } else if (step.isTextStep()) {
                stepType = getContext().getString(R.string.project_step_type_skipped_text);
            } else if (step.isAttachmentStep()) {
                stepType = getContext().getString(R.string.project_step_type_skipped_attachment);
            }
        } else if (step.isMultiSurveyStep()) {
            stepType = getContext().getString(R.string.project_create_item_step_multi_survey);
        } else if (step.isSurveyStep()) {
            stepType = getContext().getString(R.string.project_create_item_type_select);
        } else if (step.isNumericTextStep()) {
            stepType = getContext().getString(R.string.project_step_type_numeric);
        }

        mTaskStepType.setText(stepType);

        mTaskStepDescription.setText(step.getDescription());
        mTaskStepDescription.setTextColor(AndroidUtil.getColor(getContext(), isChecked ? R.color.primary : R.color.black));

        if (resultStep != null && resultStep.getValue() != null) {
            mTaskStepValue.setText(resultStep.getValue());
            mTaskStepValue.setVisibility(VISIBLE);
        } else {
            mTaskStepValue.setVisibility(GONE);
        }

        // Clears the choice rows left by a previous loadPost so that they are not added twice.
        mTaskStepChoices.removeAllViews();

        if (step.isSurveyStep() && step.getChoices() != null) {
            for (Project.ProjectStepChoice choice : step.getChoices()) {
                // Inflated without a parent, so the row's root gets default params from addView;
                // the inner layout's params are cast below, which requires its parent in the row
                // layout to be a LinearLayout.
                View answerView = LayoutInflater.from(getContext()).inflate(R.layout.project_item_step_survey_answer, null);
                mTaskStepChoices.addView(answerView);

                RelativeLayout taskStepChoice = answerView.findViewById(R.id.project_item_step_survey_answer_layout);
                taskStepChoice.setBackgroundColor(AndroidUtil.getColor(getContext(), R.color.transparent));
                LinearLayout.LayoutParams answerLayoutParams = (LinearLayout.LayoutParams) taskStepChoice.getLayoutParams();
                answerLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.padding_small);

                View taskStepChoiceBox = answerView.findViewById(R.id.project_item_step_survey_answer_box);
                TextView taskStepChoiceDescription = answerView.findViewById(R.id.project_item_step_survey_answer_description);

                GradientDrawable taskStepChoiceBoxDrawable = (GradientDrawable) taskStepChoiceBox.getBackground();
                // Color.parseColor throws IllegalArgumentException if the choice's color string is
                // not a recognized color; the stroke takes the choice color whether or not the
                // choice was picked.
                taskStepChoiceBoxDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.survey_box_stroke), Color.parseColor(choice.getColor()));

                // A choice counts as picked when the result step's choices hold an entry for its
                // id; a picked box is filled with the choice color and its text follows isChecked,
                // while the others stay transparent with gray text.
                if (resultStep != null && resultStep.getChoices() != null && resultStep.getChoices().get(choice.getId()) != null) {
                    taskStepChoiceBoxDrawable.setColor(Color.parseColor(choice.getColor()));
                    taskStepChoiceDescription.setTextColor(AndroidUtil.getColor(getContext(), isChecked ? R.color.primary : R.color.black));
                } else {
                    taskStepChoiceBoxDrawable.setColor(AndroidUtil.getColor(getContext(), R.color.transparent));
                    taskStepChoiceDescription.setTextColor(AndroidUtil.getColor(getContext(), R.color.gray));
                }

                taskStepChoiceDescription.setText(choice.getDescription());

            }
        }

        // An empty string when there is no result step, which hides the content view below.
        mTaskResultStepContent.setText(resultStep != null ? resultStep.getContent() : "");
        mTaskResultStepContent.setTextColor(AndroidUtil.getColor(getContext(), isChecked ? R.color.primary : R.color.black));

        mTaskStepIcon.setVisibility(!isPreview ? VISIBLE : GONE);
        mTaskStepType.setVisibility(!isPreview ? VISIBLE : GONE);

        // Visibility is set after the texts so it can test them: in preview the icon, type and
        // description hide, while the content still shows whenever it is non-empty.
        mTaskStepDescription.setVisibility(!isPreview && !mTaskStepDescription.getText().toString().isEmpty() ? VISIBLE : GONE);
        mTaskResultStepContent.setVisibility(!mTaskResultStepContent.getText().toString().isEmpty() ? VISIBLE : GONE);
    }

}
