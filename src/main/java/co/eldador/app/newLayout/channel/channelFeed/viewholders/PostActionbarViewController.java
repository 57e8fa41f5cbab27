/*
 * Read-only contract that the action-bar view holder casts its item data to.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

interface PostActionbarViewController
{
  boolean isLiked();

  Integer getLikeCount();

  Integer getCommentCount();

  Integer getViewerCount();
}
