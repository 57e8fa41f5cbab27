/*
 * Gives the follow/leave row the one flag that picks its label and icon.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

interface ChannelInfoLeaveViewModelProtocol {

    boolean isFollowing();
}
