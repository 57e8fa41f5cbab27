/*
 * Displays a post's latest image in the feed, either for a plain post or for one result step of a
 * project task. Tapping the image opens the post detail unless the post is local-only.
 * updateViewWithData dims local-only posts and shows the upload spinner for local-only DM or
 * comment posts. It sizes the image from the window width and shows left and right arrows for the
 * step's position among its sibling result steps. One long-click listener, shared by the row and
 * the image, is given the current post on every bind.
 */
package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.listeners.PopupMenuLongClickListener;
import co.eldador.app.ui.viewcomponents.FokoImageView;

import java.util.List;

public class FeedItemImageMediaViewHolder extends RecyclerViewViewHolder {
    @BindView(R.id.feed_item_image_media_layout)
    FrameLayout mLayout;

    @BindView(R.id.dm_uploading_progress)
    ProgressBar mUploading;

    @BindView(R.id.feed_item_image_media_image)
    FokoImageView mImageView;

    @BindView(R.id.album_right_arrow)
    ImageView mRightArrow;

    @BindView(R.id.album_left_arrow)
    ImageView mLeftArrow;

    /**
     * A single instance serves both the row and the image; setPost on each bind keeps it pointing
     * at the post now shown.
     */
    private final PopupMenuLongClickListener mLongClickListener = new PopupMenuLongClickListener();

    private Post mPost;

    private Task.ResultStep mResultStep;
    private Task mTask;
    private Project.ProjectStep mProjectStep;

    public FeedItemImageMediaViewHolder(View itemView) {
        super(itemView);
        itemView.setOnLongClickListener(mLongClickListener);
        // mImageView must already be bound by the base constructor, since it is used right after
        // super returns.
        mImageView.setOnLongClickListener(mLongClickListener);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        Post post = null;
        // The task fields are reset on every bind so a recycled holder does not keep arrows or
        // steps from a previous task item.
        mTask = null;
        mProjectStep = null;
        mResultStep = null;
        // Only these two model types supply a post.
        if (item instanceof PostDataModel) {
            post = (Post) item.getData();
        } else if(item instanceof ProjectResultStepDataModel){
            ProjectResultStepDataModel dataModel = (ProjectResultStepDataModel) item;
            post = dataModel.getPost();
            mTask = dataModel.getTask();
            mProjectStep = dataModel.getProjectStep();
            mResultStep = dataModel.getResultStep();
        }
        // The spinner is hidden by default and shown only for local-only DM or comment posts.
        mUploading.setVisibility(View.GONE);
        float alpha = 1f;
        if (post.getIsLocalOnly()) {
            alpha = 0.5f;
            if (post.isDMPost() || post.isCommentPost()) {
                mUploading.setVisibility(View.VISIBLE);
            }
        }
        mLayout.setAlpha(alpha);
        mImageView.reset(itemView.getWidth(), itemView.getHeight());
        // The target is a square sized to the window width minus 100 dp; a 1080 px wide window at
        // density 3 gives 1080 - 300 = 780 px.
        int size = FeedActivity.getWindowSize().x - dpToPx(100);
        mImageView.scalePhoto(post.getLatestImageFile(), "small", size, size);
        mPost = post;
        mLongClickListener.setPost(post);

        mLeftArrow.setVisibility(View.GONE);
        mRightArrow.setVisibility(View.GONE);

        if (mTask != null) {
            // The arrows mark the current step's index among steps sharing its project step.
            // Example: with 3 steps, index 0 shows only the right arrow, index 1 shows both, and
            // index 2 shows only the left; a single step shows neither. When mTask is set,
            // mProjectStep and mResultStep must be set too.
            List<Task.ResultStep> resultSteps = mTask.getResultStepsByProjectStepId(mProjectStep.getId());
            for (int i = 0; i < resultSteps.size(); i++) {
                if (resultSteps.get(i).getId().equals(mResultStep.getId())) {
                    if (i > 0) {
                        mLeftArrow.setVisibility(View.VISIBLE);
                    }
                    if (i < resultSteps.size() - 1) {
                        mRightArrow.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @OnClick(R.id.feed_item_image_media_image)
    public void onImageClick() {
        // Local-only posts do not open; the context is cast to Activity, so the row must be hosted
        // in an Activity.
        if (!mPost.getIsLocalOnly()) {
            Invoker.storeAndExecute(new LaunchPostDetailViewCommand((Activity) itemView.getContext(), mPost.getId(), false));
        }
    }

    /**
     * Multiplies dp by the screen density and truncates; 100 dp at density 2.75 gives 275 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = itemView.getContext().getResources().getDisplayMetrics();
        return (int) ((double) displayMetrics.density * dp);
    }
}
