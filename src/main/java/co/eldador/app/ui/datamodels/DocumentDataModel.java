/*
 * Post row that also holds one of the post's documents, so each document gets its own row sharing
 * the same post.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Document;

public class DocumentDataModel<ItemType> extends PostDataModel<ItemType> {
    private final Document mDocument;

    public DocumentDataModel(Post post, Document document, ItemType type) {
        super(post, type);
        mDocument = document;
    }

    public Document getDocument() {
        return mDocument;
    }
}
