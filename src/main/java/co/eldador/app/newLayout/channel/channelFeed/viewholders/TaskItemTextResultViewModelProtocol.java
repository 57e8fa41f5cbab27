/*
 * The text-result holder casts its item data to this contract to read the text.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

interface TaskItemTextResultViewModelProtocol {

    String getText();

}
