/*
 * Pairs the RecyclerViewItem with a Document, the same two fields as the single-document click
 * event. Both are stored as plain references, with no copy or null check.
 */
package co.eldador.app.newLayout.channel.channelFeed.events;

import co.eldador.app.fokoud.models.Document;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class PostDidClickMoreDocumentsEvent {
    RecyclerViewItem mRecyclerViewItem;
    Document mDocument;

    public PostDidClickMoreDocumentsEvent(RecyclerViewItem recyclerViewItem, Document document) {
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
