/*
 * Renders a post card's action bar, showing the like icon and the like, comment and viewer counts
 * read through PostActionbarViewController from the bound item's data. The card border and
 * activity bar are set first by the parent holder's update. Each tap on the like button, like
 * count, comment area, viewer area or overflow button posts a matching event on the default
 * EventBus. Each event carries the bound item, and whatever subscriber listens for it does the
 * handling.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.events.PostCardDidClickCommentEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickLikeCountEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickLikeEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickOverflowEvent;
import co.eldador.app.newLayout.channel.channelFeed.events.PostDidClickViewerCountEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class PostActionbarViewHolder extends PostCardViewHolder
{
  @BindView(R.id.post_btn_like) ImageView mLikeButton;
  @BindView(R.id.post_textView_like_count) TextView mLikeCount;

  @BindView(R.id.post_btn_comment) ImageView mCommentButton;
  @BindView(R.id.post_textView_comment_count) TextView mCommentCount;

  @BindView(R.id.post_btn_viewers) ImageView mViewerButton;
  @BindView(R.id.post_textView_viewers_count) TextView mViewerCount;

  @BindView(R.id.post_btn_overflow) ImageView mOverflow;

  public PostActionbarViewHolder(View itemView)
  {
    super(itemView);
  }

  @Override
  public void updateViewWithData(RecyclerViewItem item)
  {
    super.updateViewWithData(item);

    // The item's data must implement PostActionbarViewController, as PostActionbarViewModel does;
    // any other type throws ClassCastException here.
    PostActionbarViewController postActionbarViewController = (PostActionbarViewController) item.getData();

    mLikeButton.setImageResource(postActionbarViewController.isLiked() ? R.drawable.ic_heart_filled : R.drawable.ic_heart);

    // Unboxing throws NullPointerException on a null Integer, which is why PostActionbarViewModel
    // maps missing counts to 0. A count above 0 is shown as its digits (3 shows "3"). A count of 0
    // or less gets empty text and INVISIBLE, which hides it but keeps its layout space.
    int likeCount = postActionbarViewController.getLikeCount();
    mLikeCount.setText(likeCount > 0 ? String.valueOf(likeCount) : "");
    mLikeCount.setVisibility(likeCount > 0 ? View.VISIBLE : View.INVISIBLE);

    int commentCount = postActionbarViewController.getCommentCount();
    mCommentCount.setText(commentCount > 0 ? String.valueOf(commentCount) : "");
    mCommentCount.setVisibility(commentCount > 0 ? View.VISIBLE : View.INVISIBLE);

    int viewerCount = postActionbarViewController.getViewerCount();
    mViewerCount.setText(viewerCount > 0 ? String.valueOf(viewerCount) : "");
    mViewerCount.setVisibility(viewerCount > 0 ? View.VISIBLE : View.INVISIBLE);
  }

  @OnClick(R.id.post_btn_like)
  public void onLikeClick()
  {
    EventBus.getDefault().post(new PostDidClickLikeEvent(mRecyclerViewItem));
  }

  @OnClick(R.id.post_textView_like_count)
  public void onLikeCountClicked()
  {
    EventBus.getDefault().post(new PostDidClickLikeCountEvent(mRecyclerViewItem));
  }

  @OnClick(R.id.comment_layout)
  public void onCommentButtonClick()
  {
    EventBus.getDefault().post(new PostCardDidClickCommentEvent(mRecyclerViewItem));
  }

  @OnClick(R.id.viewer_layout)
  public void onViewerCountClicked()
  {
    EventBus.getDefault().post(new PostDidClickViewerCountEvent(mRecyclerViewItem));
  }

  @OnClick(R.id.post_btn_overflow)
  public void onOverflowClick()
  {
    // Unlike the other events, this one also carries the overflow button view itself.
    EventBus.getDefault().post(new PostDidClickOverflowEvent(mRecyclerViewItem, mOverflow));
  }
}
