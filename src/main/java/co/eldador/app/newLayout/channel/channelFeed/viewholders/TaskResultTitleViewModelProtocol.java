/*
 * The result-title holder casts its item data to this contract to read the title and link.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

interface TaskResultTitleViewModelProtocol {

    String getTitle();
    String getLink();
}
