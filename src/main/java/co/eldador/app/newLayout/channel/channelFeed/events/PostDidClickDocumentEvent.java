/*
 * Pairs the RecyclerViewItem with a Document, so a receiver knows both the row and which document
 * of it was picked. Neither is checked for null.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.fokoud.models.Document;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostDidClickDocumentEvent {
    RecyclerViewItem mRecyclerViewItem;
    Document mDocument;

    public PostDidClickDocumentEvent(RecyclerViewItem recyclerViewItem, Document document) {
        mRecyclerViewItem = recyclerViewItem;
        mDocument = document;
    }

    public RecyclerViewItem getRecyclerViewItem() {
        return mRecyclerViewItem;
    }

    public Document getDocument() {
        return mDocument;
    }
}
