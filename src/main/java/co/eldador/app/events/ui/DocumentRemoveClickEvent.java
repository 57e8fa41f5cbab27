/*
 * Pairs a remove action with the Document it targets, stored once and returned unchanged by its
 * single getter.
 */
package co.eldador.app.events.ui;

import co.eldador.app.fokoud.models.Document;

public class DocumentRemoveClickEvent {
    private final Document mDocument;

    public DocumentRemoveClickEvent(Document document) {
        mDocument = document;
    }

    public Document getDocument() {
        return mDocument;
    }
}
