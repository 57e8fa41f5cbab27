/*
 * Supplies the action bar's liked state and counts from the wrapped Post, inheriting border and
 * activity data from PostCardViewModel.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;

public class PostActionbarViewModel extends PostCardViewModel implements PostActionbarViewController
{
  public PostActionbarViewModel(Post post, FokoTypes.ViewSource postSource)
  {
    super(post, postSource);
  }

  @Override
  public boolean isLiked()
  {
    return mPost.isLiked();
  }

  @Override
  public Integer getLikeCount()
  {
    // A missing count becomes 0, so the view holder never unboxes null; otherwise the value is
    // narrowed with intValue().
    return mPost.getLikeCount() == null ? Integer.valueOf(0) : mPost.getLikeCount().intValue();
  }

  @Override
  public Integer getCommentCount()
  {
    return mPost.getCommentCount() == null ? Integer.valueOf(0) : mPost.getCommentCount().intValue();
  }

  @Override
  public Integer getViewerCount()
  {
    return mPost.getViewerCount() == null ? Integer.valueOf(0) : mPost.getViewerCount().intValue();
  }
}
