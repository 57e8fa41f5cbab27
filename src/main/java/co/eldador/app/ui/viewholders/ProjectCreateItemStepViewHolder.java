/*
 * Renders one project step as a card: a header with a type icon and title, an editable
 * description, and a footer whose shape depends on the step type. Binding copies the step's
 * description into the field, then attaches a text watcher that writes edits back into the step.
 * Once the text reaches the limit, the watcher also shows an error and posts
 * ProjectItemTextLimitExceededEvent. The header menu button posts ProjectStepOptionViewOpenEvent
 * with the step and its index, and a payload rebind only moves focus to the description.
 */
package co.eldador.app.ui.viewholders;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.events.ui.ProjectItemTextLimitExceededEvent;
import co.eldador.app.events.ui.ProjectStepOptionViewOpenEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.ui.datamodels.ProjectStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProjectCreateItemStepViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.project_create_item_step_header) View mHeader;
    @BindView(R.id.project_create_item_step_header_icon) ImageView mStepTypeIcon;
    @BindView(R.id.project_create_item_step_header_title) TextView mStepTitle;
    @BindView(R.id.project_create_item_content) EditText mContent;
    @BindView(R.id.project_create_item_step_root) View mRoot;
    @BindView(R.id.project_create_item_step_footer) View mFooter;
    @BindView(R.id.task_item_error_layout) LinearLayout mTextErrorLayout;
    @BindView(R.id.error_message) TextView mTextErrorMessage;
    private Project.ProjectStep mProjectStep;
    private int mProjectStepIndex;

    public ProjectCreateItemStepViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        super.updateViewWithData(data);
        // Detached before anything else, so the setText call below neither runs the limit check
        // and its event nor writes into the step. The watcher is reattached once the text is
        // loaded.
        mContent.removeTextChangedListener(mTextListener);

        ProjectStepDataModel projectStepDataModel = (ProjectStepDataModel) data;
        this.mProjectStep = projectStepDataModel.getProjectStep();
        this.mProjectStepIndex = projectStepDataModel.getIndex();

        mStepTitle.setText(generateTitle(mProjectStep.getType()));
        mStepTypeIcon.setImageDrawable(getDrawableForProjectStepType(mProjectStep.getType()));
        mContent.setText(mProjectStep.getDescription());
        mContent.addTextChangedListener(mTextListener);

        // The header background must be a GradientDrawable for this cast; only its fill color is
        // changed.
        GradientDrawable headerBg = (GradientDrawable) mHeader.getBackground();
        headerBg.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.primary));

        int padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen
                .padding_default);

        // Survey and text steps get a flat footer and no bottom padding on the root. Other types
        // get a rounded-bottom footer tinted primary and padding on all four sides.
        if (mProjectStep.isSurveyStep() || mProjectStep.isTextStep()) {
            mFooter.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color
                    .primary));
            mRoot.setPadding(padding, padding, padding, 0);

        } else {
            mFooter.setBackground(
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable
                            .round_corners_bottom));
            // Read back after setBackground so the tint applies to the drawable just set, which
            // must be a GradientDrawable.
            GradientDrawable footerBg = (GradientDrawable) mFooter.getBackground();
            footerBg.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.primary));
            mRoot.setPadding(padding, padding, padding, padding);
        }
    }

    private final TextWatcher mTextListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The check is inclusive: text exactly TASK_ITEM_TEXT_LIMIT characters long already
            // counts. The event is posted again on every change while the text is at or above the
            // limit, carrying the holder's layout position.
            if (mContent.getText().length() >= FokoConstants.TASK_ITEM_TEXT_LIMIT) {
                mTextErrorLayout.setVisibility(View.VISIBLE);
                mTextErrorMessage.setText(itemView.getContext().getResources().getString(R
                        .string.error_text_limit, FokoConstants.TASK_ITEM_TEXT_LIMIT));
                EventBus.getDefault().post(new ProjectItemTextLimitExceededEvent(getLayoutPosition
                        ()));
            } else {
                // Hiding here clears the error once the text falls back under the limit.
                mTextErrorLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on each user edit, so the step holds the field's current text.
            mProjectStep.setDescription(s.toString());
        }
    };

    @Override
    public void updateViewWithData(RecyclerViewItem data, List<Object> payload) {
        super.updateViewWithData(data, payload);
        mContent.requestFocus();
    }

    private Drawable getDrawableForProjectStepType(String type) {
        // Maps the type name to a small gray icon by comparing it against the Types enum names; a
        // null type yields no drawable.
        if (type == null) return null;
        int drawableId = 0;
        //@formatter:off
        drawableId = Project.ProjectStep.Types.image.name().equals(type) ? R.drawable.ic_media_camera_gray_small : // Camera Icon
                Project.ProjectStep.Types.action.name().equals(type) ? R.drawable.ic_action_task_checked_gray_small : // Checked Icon
                Project.ProjectStep.Types.select.name().equals(type) ? R.drawable.ic_action_poll_gray_small : // Poll Icon
                Project.ProjectStep.Types.attachment.name().equals(type) ? R.drawable.ic_media_attachment_gray_small : // Attachment Icon
                Project.ProjectStep.Types.text.name().equals(type) ? R.drawable.ic_media_text_gray_small : 0;
        //@formatter:on
        return ContextCompat.getDrawable(itemView.getContext(), drawableId);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.project_create_item_step_header_menu_button)
    public void onMenuClick() {
        // Passes the index cached at bind time along with the step.
        EventBus.getDefault().post(new ProjectStepOptionViewOpenEvent(mProjectStep, mProjectStepIndex));
    }

    /**
     * Builds the title by formatting the required or optional string with the type's label. For
     * example, a required image step uses project_create_item_title_required with the text of
     * project_create_item_type_image as its argument.
     */
    private String generateTitle(String projectStepType) {
        int stepTypeStringResId = 0;
        int stringResId;
        //@formatter:off
        stepTypeStringResId = Project.ProjectStep.Types.image.name().equals(projectStepType) ? R.string.project_create_item_type_image :
                Project.ProjectStep.Types.action.name().equals(projectStepType) ? R.string.project_create_item_type_action :
                        Project.ProjectStep.Types.select.name().equals(projectStepType) ? R.string.project_create_item_type_select :
                                Project.ProjectStep.Types.attachment.name().equals(projectStepType) ? R.string.project_create_item_type_attachment :
                                        Project.ProjectStep.Types.text.name().equals(projectStepType) ? R.string.project_create_item_type_text : 0;

        // Chosen from the step's isRequired flag alone, independent of the type.
        stringResId = mProjectStep.isRequired() ? R.string.project_create_item_title_required : R.string.text_optional;
        //@formatter:on
        return itemView.getContext().getString(stringResId, itemView.getContext().getString(stepTypeStringResId));
    }
}
