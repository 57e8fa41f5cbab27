package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.commands.post.PostLikeCommand;
import co.eldador.app.commands.project.TaskStepApprovalCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.LaunchAviaryRequestEvent;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.helpers.OverflowHelper;
import co.eldador.app.ui.activities.PostDetailActivity;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

/**
 * Drives the action bar under a feed post: overflow menu, comment, like, annotate, and approve or
 * disapprove. updateViewWithData copies the post into fields, and for a PostDataModel also the
 * project, task and result step, so the click handlers can use them later. It then dims the bar
 * for local-only posts and refreshes the icons. When the project is active and the user is an
 * approver, the like button acts as an approve button and the disapprove button is shown. Actions
 * run as commands through Invoker or as events posted on the active fragment bus.
 */
public class FeedItemActionBarViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.feed_item_action_bar_layout)
    LinearLayout mLayout;
    @BindView(R.id.feed_item_btn_overflow)
    ImageButton mOverflow;
    @BindView(R.id.feed_item_btn_comment)
    ImageButton mCommentButton;
    @BindView(R.id.feed_item_btn_like)
    ImageButton mLikeButton;
    @BindView(R.id.feed_item_btn_annotate)
    ImageButton mAnnotateButton;
    @BindView(R.id.feed_item_spacer_annotate)
    LinearLayout mAnnotateSpacer;
    @BindView(R.id.btn_disapprove)
    ImageButton mDisapproveButton;
    @BindView(R.id.result_step_status_separator)
    View mResultStepStatusSeparator;

    private Post mPost;
    private Project mProject;
    private Task.ResultStep mResultStep;
    private Task mTask;

    public FeedItemActionBarViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem mModelData) {

        // Cleared on every bind, so a project left from an earlier post cannot turn approval mode
        // on. A ProjectResultStepDataModel never sets it, so approval mode stays off for that
        // model.
        mProject = null;

        if (mModelData instanceof PostDataModel) {

            PostDataModel dataModel = (PostDataModel) mModelData;
            mPost = dataModel.getPost();
            mProject = dataModel.getProject();

            mTask = dataModel.getTask();

            // The result step is found by the id stored in the post's meta, and it is null when
            // the model carries no task.
            mResultStep = mTask != null ? mTask.getResultStep(mPost.getPostMeta().getResultStepId()) : null;

        } else if (mModelData instanceof ProjectResultStepDataModel) {
            ProjectResultStepDataModel projectDataModel = (ProjectResultStepDataModel) mModelData;
            mPost = projectDataModel.getPost();
        }

        // Posts that exist only locally are drawn at half opacity.
        final float alpha = mPost.getIsLocalOnly() ? 0.5f : 1.0f;
        mLayout.setAlpha(alpha);

        updateLikeIcon();
        updateAnnotateIcon();
    }

    @OnClick(R.id.feed_item_btn_overflow)
    public void onOverflowClick(){
        OverflowHelper.generateOverflow(itemView.getContext(),mOverflow, mPost).show();
    }

    @OnClick(R.id.feed_item_btn_comment)
    public void onCommentButtonClick(){
        // The comment button does nothing inside PostDetailActivity. Anywhere else the context
        // must be an Activity, because of the cast below.
        if (itemView.getContext() instanceof PostDetailActivity) return;

        FokoApplication.instance.getTracker().sendEvent("Feed","Comment bubble");
        Invoker.storeAndExecute(new LaunchPostDetailViewCommand((Activity) itemView.getContext(), mPost.getId(),true));
    }

    @OnClick(R.id.feed_item_btn_like)
    public void onLikeClick() {

        // In approval mode a tap on the like button sends an approval (true) for the result step.
        // Otherwise it records an analytics event and toggles the like.
        if (isProjectApprovalPost()) {
            Invoker.storeAndExecute(new TaskStepApprovalCommand(itemView.getContext(), mProject, mTask, mResultStep, true));
        } else {
            FokoApplication.instance.getTracker().sendEvent("Feed","Like heart");
            Invoker.storeAndExecute(new PostLikeCommand(itemView.getContext(), mPost));
        }
    }

    @OnClick(R.id.btn_disapprove)
    public void onDisapproveClick() {
        // This button is visible only in approval mode; updateLikeIcon hides it otherwise.
        Invoker.storeAndExecute(new TaskStepApprovalCommand(itemView.getContext(), mProject, mTask, mResultStep, false));
    }

    @OnClick(R.id.feed_item_btn_annotate)
    public void onAnnotateClick() {
        FokoApplication.getActiveFragmentBus().post(new LaunchAviaryRequestEvent(mPost));
    }

    private void updateLikeIcon() {

        // Approval mode needs both an approver project and a result step that was found. For
        // example, an approver whose task has no step for the post's id still sees the plain
        // heart.
        if (!isProjectApprovalPost() || mResultStep == null) {

            mResultStepStatusSeparator.setVisibility(View.GONE);
            mDisapproveButton.setVisibility(View.GONE);

            mLikeButton.setImageResource(mPost.isLiked() ? R.drawable.ic_heart_filled : R.drawable.ic_heart);
        } else {
            mResultStepStatusSeparator.setVisibility(View.VISIBLE);
            mDisapproveButton.setVisibility(View.VISIBLE);
            mLikeButton.setImageResource(mResultStep.isApproved() ? R.drawable.ic_action_approved : R.drawable.ic_action_approve);
            mDisapproveButton.setImageResource(mResultStep.isDisapproved() ? R.drawable.ic_action_disapproved : R.drawable.ic_action_disapprove);
        }

    }

    private boolean isProjectApprovalPost() {
        // All three conditions must hold: a project is present, it is active, and the user is one
        // of its approvers.
        return (mProject != null && mProject.isActive() && mProject.isApprover());
    }

    private void updateAnnotateIcon() {
        mAnnotateButton.setVisibility(mPost.isImagePost() ? View.VISIBLE : View.GONE);
        // The spacer copies the button's visibility, so the spacing disappears together with the
        // annotate button on non-image posts.
        mAnnotateSpacer.setVisibility(mAnnotateButton.getVisibility());
    }
}
