/*
 * Carries the tapped Document; both document view holders post it on the default EventBus.
 */
package co.eldador.app.newLayout.docs.events;

import co.eldador.app.fokoud.models.Document;

public class DocsDocumentViewDidClickEvent {

    private final Document mDocument;

    public DocsDocumentViewDidClickEvent(Document document) {
        mDocument = document;
    }

    public Document getDocument() {
        return mDocument;
    }
}
