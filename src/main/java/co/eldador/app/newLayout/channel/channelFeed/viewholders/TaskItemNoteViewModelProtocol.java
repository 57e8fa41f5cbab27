/*
 * The note holder casts its item data to this contract to read the note text.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

interface TaskItemNoteViewModelProtocol {

    String getText();

}
