/*
 * Edits one project step in a modal. The step and its index come from the fragment arguments, and
 * the user can change the step's type and its required flag. After every change the type buttons,
 * the header icon and the header title are redrawn from the step, so they always match it. Closing
 * passes the edited step and its index back to ProjectCreateActivity; deleting passes null with
 * the same index. The fragment casts its host to ProjectCreateActivity in several places, so it
 * only works inside that activity.
 */
package co.eldador.app.ui.fragments;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.ui.activities.ProjectCreateActivity;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.MenuHelper;

import java.util.ArrayList;
import java.util.List;

public class ProjectStepOptionModalFragment extends Fragment {
    @BindView(R.id.project_step_options_header)
    View mHeader;

    @BindView(R.id.project_step_options_footer)
    View mFooter;

    @BindView(R.id.project_step_options_header_icon)
    ImageView mHeaderIcon;

    @BindView(R.id.project_step_options_title)
    TextView mHeaderTitle;

    @BindView(R.id.project_step_options_required)
    CheckBox mRequired;

    @BindView(R.id.project_step_options_type_photo)
    Button mTypePhoto;
    @BindView(R.id.project_step_options_type_action)
    Button mTypeAction;

    @BindView(R.id.project_step_options_type_survey)
    Button mTypeSurvey;

    @BindView(R.id.project_step_options_new_types)
    LinearLayout mNewTypesLayout;
    @BindView(R.id.project_step_options_type_attach)
    Button mTypeAttach;
    @BindView(R.id.project_step_options_type_text)
    Button mTypeText;


    /**
     * The step being edited. Every click and checkbox listener changes this object in place, and
     * onCloseClick returns it to the activity.
     */
    private Project.ProjectStep mProjectStep;
    /**
     * Position of the step in the activity's list. It is passed back unchanged so the activity
     * knows which entry to replace or remove.
     */
    private int mProjectStepIndex;


    public ProjectStepOptionModalFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments Bundle so they are still there when the fragment is
     * recreated. The keys must match the ones read in onCreate.
     */
    public static ProjectStepOptionModalFragment newInstance(Project.ProjectStep step, int projectStepIndex) {
        ProjectStepOptionModalFragment fragment = new ProjectStepOptionModalFragment();
        Bundle args = new Bundle();
        args.putParcelable("projectStep", step);
        args.putInt("projectStepIndex", projectStepIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only set by newInstance. A fragment created with the bare constructor
        // has no arguments, and this line fails.
        mProjectStep = getArguments().getParcelable("projectStep");
        mProjectStepIndex = getArguments().getInt("projectStepIndex");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_step_options_modal, container, false);
        ButterKnife.bind(this, view);

        // The cast requires the header's background to be a GradientDrawable. setColor tints that
        // shape without replacing it.
        GradientDrawable headerDrawable = (GradientDrawable) mHeader.getBackground();
        headerDrawable.setColor(AndroidUtil.getColor(getContext(), R.color.black_80));
        // This is the dao Project, a different class from the imported models Project, so it is
        // written with its full name.
        co.eldador.app.dao.Project project = null;

        // If the activity has no project id, project stays null and the footer remains visible.
        if (((ProjectCreateActivity)getActivity()).getProjectId() != null)
            project = co.eldador.app.dao.Project.getProjectWithId(
                    ((ProjectCreateActivity)getActivity()).getProjectId(),getContext().getContentResolver());

        // The footer is hidden once the stored project has any completed task. For example, 3
        // completed tasks hides it; 0 tasks, or no project, keeps it and tints it primary.
        if(project!=null && project.getStatusDetails().getTotalCompletedTasks()!=0)
            mFooter.setVisibility(View.GONE);
        else {
            GradientDrawable footerDrawable = (GradientDrawable) mFooter.getBackground();
            footerDrawable.setColor(AndroidUtil.getColor(getContext(), R.color.primary));
        }

        // The checked state is set before the listener is attached, so this first setChecked does
        // not run the listener.
        mRequired.setChecked(mProjectStep.isRequired());
        // The title text depends on the required flag, so it is rebuilt after the flag is written
        // into the step.
        mRequired.setOnCheckedChangeListener((checkBox, checked) -> {
            mProjectStep.setRequired(checked);
            updateHeaderTitle();
        });

        // First sync of the view with the step. updateTypeButtonStyles throws
        // IllegalStateException if the step's type matches none of its five checks.
        updateHeaderTitle();
        updateTypeButtonStyles();

        // The community feature flag controls whether the row holding the attachment and text type
        // buttons is shown.
        mNewTypesLayout.setVisibility(
                FokoSession.getInstance().getCurrentCommunity().getFeatureFlags().getNewTaskItemTypes() ?
                        View.VISIBLE : View.GONE
        );

        return view;
    }

    /**
     * Also runs from onBackPressed, so a back press and the close button finish the same way.
     */
    @OnClick(R.id.project_step_options_close)
    public void onCloseClick() {
        // Make sure that all choice steps have some options
        if (mProjectStep.getType().equals(Project.ProjectStep.Types.select.name()) &&
                (mProjectStep.getChoices() == null || mProjectStep.getChoices().size() == 0)) {
            // Only a select step whose choices are null or empty gets these defaults, yes with
            // palette color 0 and no with color 1. Choices that already exist are left alone.
            List<Project.ProjectStepChoice> choices = new ArrayList<>();
            Project.ProjectStepChoice firstChoice = new Project.ProjectStepChoice();
            firstChoice.setDescription(getString(R.string.yes));
            firstChoice.setColor(Project.ProjectStepChoice.getColor(0));
            choices.add(firstChoice);
            Project.ProjectStepChoice secondChoice = new Project.ProjectStepChoice();
            secondChoice.setDescription(getString(R.string.no));
            secondChoice.setColor(Project.ProjectStepChoice.getColor(1));
            choices.add(secondChoice);
            mProjectStep.setChoices(choices);
        }

        ((ProjectCreateActivity) getActivity()).closeProjectStepOptionModel(mProjectStep, mProjectStepIndex);
    }

    /**
     * Each type handler sets the type first, so both refresh calls below read the new type.
     */
    @OnClick(R.id.project_step_options_type_action)
    public void onActionTypeClick() {
        mProjectStep.setType(Project.ProjectStep.Types.action.name());
        updateTypeButtonStyles();
        updateHeaderTitle();
    }

    @OnClick(R.id.project_step_options_type_photo)
    public void onPhotoTypeClick() {
        mProjectStep.setType(Project.ProjectStep.Types.image.name());
        updateTypeButtonStyles();
        updateHeaderTitle();
    }

    @OnClick(R.id.project_step_options_type_survey)
    public void onSurveyTypeClick() {
        mProjectStep.setType(Project.ProjectStep.Types.select.name());
        updateTypeButtonStyles();
        updateHeaderTitle();
    }
    @OnClick(R.id.project_step_options_type_attach)
    public void onAttachmentTypeClick() {
        mProjectStep.setType(Project.ProjectStep.Types.attachment.name());
        updateTypeButtonStyles();
        updateHeaderTitle();
    }
    @OnClick(R.id.project_step_options_type_text)
    public void onTextTypeClick() {
        mProjectStep.setType(Project.ProjectStep.Types.text.name());
        updateTypeButtonStyles();
        updateHeaderTitle();
    }

    /**
     * The step is removed only if the user confirms. Passing null as the step tells the activity
     * to drop the entry at mProjectStepIndex.
     */
    @OnClick(R.id.project_step_options_delete)
    public void onRemoveClick() {
        MenuHelper.BuildConfirmationDialog(getContext(),
                R.string.project_step_options_delete,
                R.string.project_step_options_delete_description,
                (dialogInterface, i) -> ((ProjectCreateActivity)getActivity()).closeProjectStepOptionModel(null, mProjectStepIndex)
        );
    }

    /**
     * All five buttons are first set to gray, then the one matching the step's type is drawn in
     * the accent color. The header icon gets the small gray version of the same icon.
     */
    private void updateTypeButtonStyles() {
        // Unselect all buttons
        setButtonStyle(mTypePhoto, R.drawable.ic_media_camera_gray, R.color.gray);
        setButtonStyle(mTypeAction, R.drawable.ic_action_task_checked_gray, R.color.gray);
        setButtonStyle(mTypeSurvey, R.drawable.ic_action_poll_gray, R.color.gray);
        setButtonStyle(mTypeAttach, R.drawable.ic_media_attachment_gray, R.color.gray);
        setButtonStyle(mTypeText, R.drawable.ic_media_text_gray, R.color.gray);

        // Select active button
        Button selectedTypeButton;
        int selectedIcon;
        int smallIcon;

        // The checks run in order and the first one that matches wins.
        if (mProjectStep.isSurveyStep()) {
            selectedTypeButton = mTypeSurvey;
            selectedIcon = R.drawable.ic_action_poll_blue;
            smallIcon = R.drawable.ic_action_poll_gray_small;
        } else if (mProjectStep.isImageStep()) {
            selectedTypeButton = mTypePhoto;
            selectedIcon = R.drawable.ic_media_camera_blue;
            smallIcon = R.drawable.ic_media_camera_gray_small;
        } else if (mProjectStep.isActionStep()) {
            selectedTypeButton = mTypeAction;
            selectedIcon = R.drawable.ic_action_task_checked_blue;
            smallIcon = R.drawable.ic_action_task_checked_gray_small;
        } else if (mProjectStep.isAttachmentStep()) {
            selectedTypeButton = mTypeAttach;
            selectedIcon = R.drawable.ic_media_attachment_large;
            smallIcon = R.drawable.ic_media_attachment_gray_small;
        } else if (mProjectStep.isTextStep()) {
            selectedTypeButton = mTypeText;
            selectedIcon = R.drawable.ic_media_text_blue;
            smallIcon = R.drawable.ic_media_text_gray_small;
        } else {
            // Only reached when the type matches none of the five checks. By then every button is
            // already gray and the header icon is unchanged.
            throw new IllegalStateException("Unknown project step type:" + mProjectStep.getType());
        }

        mHeaderIcon.setBackground(ContextCompat.getDrawable(getContext(), smallIcon));
        setButtonStyle(selectedTypeButton, selectedIcon, R.color.accent);
    }

    /**
     * The icon goes above the button text at its natural size. The color argument is a resource id
     * that is turned into a color here.
     */
    private void setButtonStyle(Button button, int icon, int color) {
        button.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(getContext(), icon),
                null,
                null
        );
        button.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    private void updateHeaderTitle() {
        mHeaderTitle.setText(generateTitle(mProjectStep.getType()));
    }

    /**
     * typeDescription is a format string, either the required one or the optional one, and the
     * type label is filled into it. For example, a required image step formats the required string
     * with the image label.
     */
    private String generateTitle(String type) {
        int typeLabel = 0;
        int typeDescription = mProjectStep.isRequired() ? R.string.project_create_item_title_required : R.string.text_optional;

        if (Project.ProjectStep.Types.image.name().equals(type)) {
            typeLabel = R.string.project_create_item_type_image;
        } else if (Project.ProjectStep.Types.action.name().equals(type)) {
            typeLabel = R.string.project_create_item_type_action;
        }else if (Project.ProjectStep.Types.select.name().equals(type)) {
            typeLabel = R.string.project_create_item_type_select;
        }else if (Project.ProjectStep.Types.attachment.name().equals(type)) {
            typeLabel = R.string.project_create_item_type_attachment;
        }else if (Project.ProjectStep.Types.text.name().equals(type)) {
            typeLabel = R.string.project_create_item_type_text;
        }

        return getContext().getString(typeDescription, getContext().getString(typeLabel));
    }

    /**
     * Runs the same close path as the close button and always returns true.
     */
    public boolean onBackPressed() {
        onCloseClick();
        return true;
    }
}
