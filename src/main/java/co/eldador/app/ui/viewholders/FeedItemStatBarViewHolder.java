/*
 * Fills the stat bar under a feed post with viewer, comment and like counts and routes a tap on
 * each count to another screen. updateViewWithData takes the post from either supported item type,
 * dims the bar for local-only posts, then refreshes the three counts. The click handlers read the
 * post stored by that call, so a bind must come before any tap.
 */
package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.commands.navigation.LaunchUserListViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.ui.activities.PostDetailActivity;
import co.eldador.app.ui.datamodels.PostDataModel;
import co.eldador.app.ui.datamodels.ProjectResultStepDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class FeedItemStatBarViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.feed_item_stat_bar_layout)
    RelativeLayout mLayout;
    @BindView(R.id.feed_item_txt_viewer_count)
    TextView mViewerCount;
    @BindView(R.id.feed_item_txt_cmt_count)
    TextView mCommentCount;
    @BindView(R.id.feed_item_txt_like_count)
    TextView mLikeCount;

    private Post mPost;

    public FeedItemStatBarViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem viewDataModel) {
        // Only PostDataModel and ProjectResultStepDataModel are read; for any other item, mPost
        // keeps the post from the previous bind.
        if (viewDataModel instanceof PostDataModel) {
            mPost = ((PostDataModel)viewDataModel).getPost();
        } else if (viewDataModel instanceof ProjectResultStepDataModel) {
            mPost = ((ProjectResultStepDataModel)viewDataModel).getPost();
        }

        // Posts held only on the device draw the whole bar at half opacity.
        float alpha = 1f;
        if (mPost.getIsLocalOnly()) {
            alpha = 0.5f;
        }
        mLayout.setAlpha(alpha);

        updateViewerIcon();
        updateCommentIcon();
        updateLikeIcon();
    }

    @OnClick(R.id.feed_item_txt_viewer_count)
    public void onViewerCountClicked() {
        // Opens the user list in viewer mode for this post.
        Invoker.storeAndExecute(new LaunchUserListViewCommand(itemView.getContext(), mPost.getId(), FokoConstants.USERLIST_VIEWERS));
    }

    @OnClick(R.id.feed_item_txt_like_count)
    public void onLikeCountClicked() {
        Invoker.storeAndExecute(new LaunchUserListViewCommand(itemView.getContext(), mPost.getId(), FokoConstants.USERLIST_LIKERS));
    }

    @OnClick(R.id.feed_item_txt_cmt_count)
    public void onCommentCountClick() {
        // Inside PostDetailActivity the tap does nothing; elsewhere it logs a tracker event and
        // then opens the post's detail view.
        if (! (itemView.getContext() instanceof PostDetailActivity)) {
            FokoApplication.instance.getTracker().sendEvent("Feed", "Comment bubble");
            Invoker.storeAndExecute(new LaunchPostDetailViewCommand((Activity) itemView.getContext(), mPost.getId(), true));
        }
    }

    private void updateCommentIcon() {
        // A null count is treated as zero; with 3, getQuantityString picks the plural form for 3
        // and formats the number into it.
        int commentCount = mPost.getCommentCount() == null ? 0 : mPost.getCommentCount();
        if (commentCount > 0) {
            String comments = itemView.getResources().getQuantityString(R.plurals.comments_total, commentCount, commentCount);
            mCommentCount.setText(comments);
        }
        // At zero the text is not reset, so text from an earlier bind of a recycled row stays but
        // is hidden.
        mCommentCount.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateLikeIcon() {
        int likeCount = mPost.getLikeCount() == null ? 0 : mPost.getLikeCount();
        if (likeCount > 0) {
            String viewers = itemView.getResources().getQuantityString(R.plurals.likes_total, likeCount, likeCount);
            mLikeCount.setText(viewers);
            mLikeCount.setVisibility(View.VISIBLE);
        } else {
            mLikeCount.setVisibility(View.GONE);
        }
    }

    private void updateViewerIcon() {
        // Same pattern as the other counts: null becomes zero, and the label is hidden unless the
        // count is positive.
        int viewerCount = mPost.getViewerCount() == null ? 0 : mPost.getViewerCount();
        if (viewerCount > 0) {
            String viewers = itemView.getResources().getQuantityString(R.plurals.viewers_total, viewerCount, viewerCount);
            mViewerCount.setText(viewers);
            mViewerCount.setVisibility(View.VISIBLE);
        } else {
            mViewerCount.setVisibility(View.GONE);
        }
    }
}
