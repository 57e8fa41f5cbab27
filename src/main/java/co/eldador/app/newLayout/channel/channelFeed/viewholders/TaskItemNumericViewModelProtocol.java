/*
 * The numeric holder casts its item data to this contract to read the raw value.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

interface TaskItemNumericViewModelProtocol {


    String getTaskItemNumericValue();

}
