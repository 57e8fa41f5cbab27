/*
 * Package-private contract through which PostDocumentViewHolder reads a document's labels, icon,
 * disabled state, the post's document count and the detail flag.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.fokoud.models.Document;

interface PostDocumentViewModelProtocol {
    String getDocumentName();
    String getDocumentType();
    String getDocumentSize();
    int getDocumentsCount();
    int getDocumentDrawable();
    boolean isDocumentDisable();
    boolean isPostDetail();
    Document getDocument();
}
