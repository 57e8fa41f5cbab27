/*
 * Declares the comment count text that a task action bar's data object must supply.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

interface TaskItemActionBarViewModelProtocol {
    String getCommentCountText();
}
