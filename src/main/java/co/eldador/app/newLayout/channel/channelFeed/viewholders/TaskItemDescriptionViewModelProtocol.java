/*
 * Declares the text, one-based number and optional flag that a step header row reads.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

interface TaskItemDescriptionViewModelProtocol {
    String getTaskDescriptionText();
    int getTaskItemIndex();
    boolean isOptionalTask();
}
