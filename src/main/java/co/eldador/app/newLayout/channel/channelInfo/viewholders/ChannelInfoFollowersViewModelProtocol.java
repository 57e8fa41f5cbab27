/*
 * Gives the followers row its count already formatted as a String.
 */
package co.eldador.app.newLayout.channel.channelInfo.viewholders;

interface ChannelInfoFollowersViewModelProtocol {

    String getFollowersCount();
}
