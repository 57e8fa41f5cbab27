/*
 * Renders one carousel tile for a post: a photo, or for text task posts an icon chosen from the
 * task step's type and result. It then adds a corner badge showing either the step's approval
 * reaction or the post's comment count. The constructor binds the views and attaches the caller's
 * long-click listener to the image. setItem stores the post that both tap handlers later read, so
 * it must run before any tap. Taps open the post detail screen through a
 * LaunchPostDetailViewCommand.
 */
package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.dao.File;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PostMetaTask;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.viewcomponents.FokoImageView;
import co.eldador.app.utilities.AndroidUtil;

public class CarouselItemViewHolder
        extends RecyclerView.ViewHolder
{
    public static final String TAG = "CarouselItem";

    @BindView(R.id.album_item_image)
    FokoImageView mImage;
    @BindView(R.id.album_item_icon_layout)
    LinearLayout mIconLayout;
    @BindView(R.id.album_item_icon)
    ImageView mIconImage;
    @BindView(R.id.album_item_comment_count)
    TextView mCommentCount;

    private Post item;

    public CarouselItemViewHolder(View itemView, View.OnLongClickListener listener) {
        super(itemView);
        // This holder extends plain RecyclerView.ViewHolder, so it binds itself. Binding must come
        // before the next line because mImage is null until then.
        ButterKnife.bind(this, itemView);
        mImage.setOnLongClickListener(listener);
    }

    public void setItem(Post item, boolean forceNoIcon) {
        this.item = item;

        // Runs before every fill, so a reused holder starts from the same image state whatever
        // post it showed before.
        mImage.reset();
        if (item.isImagePost()) {
            File fokoFile = item.getLatestImageFile();
            // An image post with no latest file keeps the reset image.
            if (fokoFile != null) {
                mImage.fitPhoto(fokoFile);
            }
        } else if (item.isTextPost() && item.isTaskPost()) {
            mImage.setBackgroundColor(AndroidUtil.getColor(itemView.getContext(), R.color.off_white));
            mImage.getFokoImage().setScaleType(ImageView.ScaleType.CENTER);
            PostMetaTask task = item.getPostMeta().getTask();
            Project.ProjectStep step = task.getStep();
            Task.ResultStep resultStep = task.getResultStep();
            // Checks run in order: action, survey, image, text, attachment, then a fallback. An
            // image step always gets the skipped-photo icon, with or without a result. Other step
            // types with a null result fall to the unknown-type icon. Example: a survey step with
            // an unskipped result on a multi-survey step shows ic_action_multi_poll_gray.
            if (resultStep != null && step.isActionStep()) {
                mImage.getFokoImage().setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), resultStep.isSkipped() ? R.drawable.ic_action_skipped : R.drawable.ic_action_task_checked_gray));
            } else if (resultStep != null && step.isSurveyStep()) {
                mImage.getFokoImage().setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), resultStep.isSkipped() ? R.drawable.ic_action_poll_skipped : step.isMultiSurveyStep() ? R.drawable.ic_action_multi_poll_gray : R.drawable.ic_action_poll_gray));
            } else if (step.isImageStep()) {
                mImage.getFokoImage().setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), R.drawable.ic_action_photo_skipped));
            } else if (resultStep != null && step.isTextStep()) {
                mImage.getFokoImage().setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), resultStep.isSkipped() ? R.drawable.ic_action_text_skipped : R.drawable.ic_media_text_gray));
            } else if (resultStep != null && step.isAttachmentStep()) {
                mImage.getFokoImage().setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), resultStep.isSkipped() ? R.drawable.ic_action_attachment_skipped : R.drawable.ic_media_attachment_gray));
            } else {
                mImage.getFokoImage().setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), R.drawable.ic_action_unknown_type));
            }
        }

        // forceNoIcon skips only the reaction badge; the comment count badge below can still
        // appear.
        if (!forceNoIcon && item.isTaskPost()) {
            PostMetaTask task = item.getPostMeta().getTask();
            // Prefers the result step held by the stored project's assigned task over the copy
            // carried in the post meta. It looks the project up through the content resolver by
            // the post's project id.
            co.eldador.app.dao.Project project = co.eldador.app.dao.Project.getProjectWithId(item.getProjectId(),
                                                                                       itemView.getContext()
                                                                                               .getContentResolver());
            Task.ResultStep resultStep = null;
            if (project != null) {
                Task assignedTask = project.getAssignedTaskWithId(item.getTaskId());
                if (assignedTask != null && task.getResultStep() != null) {
                    resultStep = assignedTask.getResultStep(task.getResultStep()
                                                                .getId());
                }

            }

            // if project or task were null, assignedTask would be too, and resultStep would still be null here
            if (resultStep == null) {
                resultStep = task.getResultStep();
            }

            // A reaction takes the badge slot: the count text is hidden and the early return keeps
            // the comment badge from replacing it.
            if (resultStep != null && resultStep.hasReaction()) {
                mIconLayout.setVisibility(View.VISIBLE);

                if (resultStep != null && resultStep.isApproved()) {
                    mIconImage.setImageResource(R.drawable.ic_action_approved);
                } else if (resultStep != null && resultStep.isDisapproved()) {
                    mIconImage.setImageResource(R.drawable.ic_action_disapproved);
                }
                mCommentCount.setVisibility(View.GONE);
                return;
            }

        }

        // getCommentCount is a boxed value, so null is checked before comparing. Example: 3 shows
        // the comments icon with text "3", while 0 or null hides the badge.
        if (item.getCommentCount() != null && item.getCommentCount() > 0) {
            mIconLayout.setVisibility(View.VISIBLE);
            mIconLayout.setBackgroundResource(R.drawable.edit_photobox_button);
            mIconImage.setImageResource(R.drawable.ic_action_comments);
            mCommentCount.setVisibility(View.VISIBLE);
            mCommentCount.setText(item.getCommentCount()
                                         .toString());
        } else {
            mIconLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.album_item_image)
    public void onImageClick(){
        // Task posts open with the comment flag set, while other posts open without it.
        launchPostDetailViewCommand(item.isTaskPost());
    }

    @OnClick(R.id.album_item_icon_layout)
    public void onIconClick(){
        // The badge always opens with the comment flag set, whether it shows a reaction or a
        // count.
        launchPostDetailViewCommand(true);
    }

    private void launchPostDetailViewCommand(boolean setCommentFocus){
        // Posts with a local id open nothing.
        if(item.isLocalId())
            return;
        // The cast requires the tile's context to be an Activity.
        Invoker.storeAndExecute(new LaunchPostDetailViewCommand((Activity) itemView.getContext(),
                                                                item.getId(),
                                                                setCommentFocus));
    }
}
