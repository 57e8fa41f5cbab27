/*
 * Wraps one document attached to a task item and gives the attachment holder its name, display
 * type, display size, type drawable and disabled flag. Each getter reads the value straight from
 * the document on every call.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.PostMetaTask;

public class TaskItemAttachmentViewModel extends TaskItemViewModel implements TaskItemAttachmentViewModelProtocol {
    /**
     * Set once in the constructor, and every getter dereferences it, so a null document makes them
     * throw NullPointerException.
     */
    private final Document mDocument;

    public TaskItemAttachmentViewModel(Post post, PostMetaTask task, Document document, FokoTypes.ViewSource viewSource) {
        super(post, task, viewSource);
        mDocument = document;
    }

    @Override
    public String getDocumentName() {
        return mDocument.getName();
    }

    @Override
    public String getDocumentType() {
        return mDocument.getDisplayType();
    }

    @Override
    public String getDocumentSize() {
        return mDocument.getDisplaySize();
    }

    @Override
    public int getDocumentDrawable() {
        return mDocument.getDocumentTypeDrawable();
    }

    @Override
    public boolean isDocumentDisable() {
        return mDocument.getIsDisabled();
    }

    @Override
    public Document getDocument() {
        return mDocument;
    }
}
