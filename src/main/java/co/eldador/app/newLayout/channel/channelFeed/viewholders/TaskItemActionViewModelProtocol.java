/*
 * Empty marker interface that tags data objects for task action rows.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

interface TaskItemActionViewModelProtocol {
}
