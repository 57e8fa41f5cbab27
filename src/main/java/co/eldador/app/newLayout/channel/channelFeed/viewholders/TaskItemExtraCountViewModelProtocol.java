/*
 * The extra-count holder casts its item data to this contract to read the count.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

interface TaskItemExtraCountViewModelProtocol {

    int getExtraItemsCount();

}
