/*
 * Data contract that the context-clues view holder casts its item data to.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

interface PostCardContextCluesViewModelProtocol
{
  String getAttachmentContent();

  String getLinkUrl();

  PostCardContextCluesViewModel.AttachmentType getAttachmentType();
}
