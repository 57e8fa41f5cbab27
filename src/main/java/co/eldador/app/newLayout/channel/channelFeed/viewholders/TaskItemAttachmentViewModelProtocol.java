/*
 * Declares what the attachment holder reads to draw a document row, and the document it sends when
 * the row is tapped.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.fokoud.models.Document;

interface TaskItemAttachmentViewModelProtocol {

    String getDocumentName();

    String getDocumentType();

    String getDocumentSize();

    int getDocumentDrawable();

    boolean isDocumentDisable();

    Document getDocument();
}
