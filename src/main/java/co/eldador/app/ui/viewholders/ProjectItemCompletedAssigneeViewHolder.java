/*
 * Binds a completed-task row for one project step. It loads the completing post and the assignee,
 * shows the task index and location, and renders the step result as a value, note, survey color
 * bar or skipped-type icon. updateViewWithData stores the task, post and step in fields that the
 * handlers read, so it must run first. Clicking the note or square opens the post for this step,
 * falling back to the task's post, and a long press on the date shows its full time.
 */
package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.AssigneeDataModel;
import co.eldador.app.ui.datamodels.CompletedAssigneeDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.utilities.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.List;

public class ProjectItemCompletedAssigneeViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.project_item_assignee_avatar) CircleImageView mAvatar;
    @BindView(R.id.project_item_assignee_name) TextView mAssigneeName;
    @BindView(R.id.project_item_assignee_info) TextView mAssigneeInfo;
    @BindView(R.id.project_item_assignee_date) TextView mDate;
    @BindView(R.id.project_item_assignee_location) TextView mLocation;
    @BindView(R.id.location_icon) ImageView mLocationIcon;
    @BindView(R.id.result_step_value) TextView mValue;
    @BindView(R.id.feed_item_description_content) TextView mContent;
    @BindView(R.id.item_square) View mItemSquare;
    @BindView(R.id.icon_layout) LinearLayout mIcons;

    private Task mTask;
    /**
     * Null when the task's post is not in the local store; onClick then does nothing.
     */
    private Post mPost;
    /**
     * Step this row renders; a null or image step makes onClick ignore clicks.
     */
    private Project.ProjectStep mProjectStep;

    private final RequestManager mAvatarRequestManager;

    public ProjectItemCompletedAssigneeViewHolder(View itemView) {
        super(itemView);
        mAvatarRequestManager = Glide.with(itemView.getContext());
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        CompletedAssigneeDataModel assigneeDataModel = (CompletedAssigneeDataModel) data;

        mTask = assigneeDataModel.getTask();

        // Looked up once per bind and kept for onClick; a missing post leaves the date blank.
        mPost = Post.getPostWithId(mTask.getPostId(), itemView.getContext().getContentResolver());

        CharSequence postDate;
        if (mPost == null) {
            postDate = "";
        } else {
            postDate = DateUtils.getTimePosted(mPost.getReadyAtOrCreatedAt());
        }
        mDate.setText(postDate);

        User assignee = User.getUserWithId(mTask.getUserId(), itemView.getContext().getContentResolver());
        mAssigneeName.setText(assignee.getFullName());
        mAvatar.init(assignee, mAvatarRequestManager);
        mAvatar.setVisibility(View.VISIBLE);

        // if the user is assigned multiple tasks, show which of them this is

        String assigneeInfo = null;
        // Only users with more than one task get index text, for example task 2 of 3 formatted
        // with 2 and 3; a single task hides the info line.
        if (assigneeDataModel.getUserTasksTotal() > 1) {
            assigneeInfo = itemView.getContext().getResources().getString(R.string.assignee_tasks_completed,
                    assigneeDataModel.getTaskIndex(),
                    assigneeDataModel.getUserTasksTotal());
        }
        if (assigneeInfo != null) {
            mAssigneeInfo.setVisibility(View.VISIBLE);
            mAssigneeInfo.setText(assigneeInfo);

        } else {
            mAssigneeInfo.setVisibility(View.GONE);
        }

        // A null location hides both the icon and the text.
        String location = getTaskLocation(assigneeDataModel);
        if (location != null) {
            mLocationIcon.setVisibility(View.VISIBLE);
            mLocation.setVisibility(View.VISIBLE);
            mLocation.setText(location);
        } else {
            mLocationIcon.setVisibility(View.GONE);
            mLocation.setVisibility(View.GONE);
        }

        mProjectStep = assigneeDataModel.getProjectStep();
        // Image steps show the date and hide the icon row; every other step shows the icons
        // instead.
        if (mProjectStep.isImageStep()) {
            mIcons.setVisibility(View.GONE);
            mDate.setVisibility(View.VISIBLE);
        } else {
            mIcons.setVisibility(View.VISIBLE);
            mDate.setVisibility(View.GONE);
        }

        // Only the first result for this step is used. Value and note start hidden and are shown
        // below only when present, so recycled rows don't keep old text.
        List<Task.ResultStep> resultsToDisplay = assigneeDataModel.getTask().getResultStepsByProjectStepId(mProjectStep.getId());
        mValue.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        // A result is drawn only if it exists and isn't skipped; otherwise the square shows a
        // skipped icon.
        if (resultsToDisplay.size() != 0 && !resultsToDisplay.get(0).isSkipped()) {
            // Resetting the background gives the survey branch a fresh shape to color.
            mItemSquare.setBackgroundResource(R.drawable.round_corners);

            Task.ResultStep resultStep = resultsToDisplay.get(0);

            if (mProjectStep.isTextStep()) {
                if (resultStep.getValue() != null && !resultStep.getValue().isEmpty()) {
                    mValue.setVisibility(View.VISIBLE);
                    mValue.setText(resultStep.getValue());
                }
            }

            // The note appears only when the model allows notes and the content is non-empty.
            if (assigneeDataModel.showNote() && resultStep.getContent() != null && !resultStep.getContent().isEmpty()) {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText(resultStep.getContent());
            }


            if (mProjectStep.isSurveyStep()) {
                // The cast relies on round_corners inflating to a GradientDrawable.
                GradientDrawable shape = (GradientDrawable) mItemSquare.getBackground();

                List<Integer> colors = new ArrayList<>();
                // Each step choice, in the step's order, that the result marks true adds its color
                // three times. Example: red and blue selected give red, red, red, blue, blue,
                // blue; with evenly spaced stops this draws solid bands with a short blend between
                // them.
                for (Project.ProjectStepChoice projectStepChoice : mProjectStep.getChoices()) {
                    for (String s : resultStep.getChoices().keySet()) {
                        if (resultStep.getChoices().get(s) && s.equals(projectStepChoice.getId())) {
                            int color = Color.parseColor(projectStepChoice.getColor());
                            colors.add(color);
                            colors.add(color);
                            colors.add(color);
                        }
                    }
                }
                int[] colorArray = new int[colors.size()];
                int i = 0;
                for (Integer colorInt : colors) {
                    colorArray[i] = colorInt;
                    i++;
                }
                // mutate gives this view its own drawable state, so recoloring doesn't change
                // other views drawn from the same resource.
                shape.mutate();
                shape.setColors(colorArray);
                shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                mItemSquare.setVisibility(View.VISIBLE);
            } else {
                mItemSquare.setVisibility(View.GONE);
            }

        } else {
            // With no result or a skipped one, the square shows an icon for the step type, falling
            // back to an unknown-type icon.
            mItemSquare.setVisibility(View.VISIBLE);
            if (mProjectStep.isImageStep()) {
                mItemSquare.setBackgroundResource(R.drawable.ic_action_photo_skipped);
            } else if (mProjectStep.isSurveyStep()) {
                mItemSquare.setBackgroundResource(R.drawable.ic_action_poll_skipped);
            } else if (mProjectStep.isActionStep()) {
                mItemSquare.setBackgroundResource(R.drawable.ic_action_skipped);
            } else if (mProjectStep.isTextStep()) {
                mItemSquare.setBackgroundResource(R.drawable.ic_action_text_skipped);
            } else if (mProjectStep.isAttachmentStep()) {
                mItemSquare.setBackgroundResource(R.drawable.ic_action_attachment_skipped);
            } else {
                mItemSquare.setBackgroundResource(R.drawable.ic_action_unknown_type);
            }
        }
    }

    /**
     * One location returns it as is, several return the first plus a plural count of the rest (3
     * locations give 2), and none returns null, which hides the location views.
     */
    private String getTaskLocation(AssigneeDataModel assigneeDataModel) {
        if (assigneeDataModel.getLocationTotal() == 1) {
            return assigneeDataModel.getFirstLocation();
        } else if (assigneeDataModel.getLocationTotal() > 1) {
            return itemView.getContext().getResources().getQuantityString(R.plurals.locations_total, assigneeDataModel.getLocationTotal() - 1, assigneeDataModel.getFirstLocation(), assigneeDataModel.getLocationTotal() - 1);
        } else {
            return null;
        }
    }

    /**
     * A container post found for this step is opened in preference to the task's post. The cast
     * requires the item view to carry an Activity context.
     */
    @OnClick({R.id.feed_item_description_content, R.id.item_square})
    public void onClick() {
        if (mPost == null) {
            // No post for this task
            return;
        }
        if (mProjectStep == null || mProjectStep.isImageStep()) {
            // Don't respond to a click on an image step
            return;
        }
        // Find the post on this step
        Post post = Post.getContainerItemPostForProjectStep(mPost.getId(), mProjectStep.getId(), itemView.getContext().getContentResolver());
        if (post == null) {
            post = mPost;
        }

        // launch the post where this task was completed in the feed
        Invoker.storeAndExecute(new LaunchPostDetailViewCommand((Activity) itemView.getContext(), post.getId(), true));
    }

    /**
     * A missing post still returns true, so the long press is consumed without showing a tooltip.
     */
    @OnLongClick(R.id.project_item_assignee_date)
    public boolean onDateClick() {
        Post post = Post.getPostWithId(mTask.getPostId(), itemView.getContext().getContentResolver());
        if (post == null) {
            return true;
        }

        new SimpleTooltip.Builder(itemView.getContext())
                .anchorView(mDate)
                .text(DateUtils.formatDatePretty(post.getReadyAtOrCreatedAt()))
                .gravity(Gravity.START)
                .animated(false)
                .transparentOverlay(true)
                .build()
                .show();
        return true;
    }
}
