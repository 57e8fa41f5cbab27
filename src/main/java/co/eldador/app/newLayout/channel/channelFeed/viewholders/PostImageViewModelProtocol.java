/*
 * What PostImageViewHolder reads to bind an image: the file, comment count text, the two indicator
 * flags and the view source.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.File;

interface PostImageViewModelProtocol {
    File getImage();
    String getCommentCount();
    boolean shouldDisplayComments();
    boolean shouldDisplayNotes();
    FokoTypes.ViewSource getViewSource();
}
