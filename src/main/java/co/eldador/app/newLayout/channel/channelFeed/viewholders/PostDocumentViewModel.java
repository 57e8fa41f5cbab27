/*
 * Adapts one Document of a post for PostDocumentViewHolder: name, display type, display size,
 * drawable resource, disabled flag and the document itself come from the Document given at
 * construction. The document count comes from the Post, and the detail flag from the view source
 * held by PostCardViewModel.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import co.eldador.app.FokoTypes;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Document;

public class PostDocumentViewModel extends PostCardViewModel implements PostDocumentViewModelProtocol {

    /**
     * Final; one view model describes exactly one document.
     */
    private final Document mDocument;

    public PostDocumentViewModel(Post post, Document document, FokoTypes.ViewSource viewSource) {
        super(post, viewSource);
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
    public int getDocumentsCount() {
        // Counts all of the post's documents, this one included; the holder subtracts one for its
        // badge.
        return mPost.getDocuments().size();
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
    public boolean isPostDetail() {
        // True only when the view source is POST_DETAILS.
        return mPostSource == FokoTypes.ViewSource.POST_DETAILS;
    }

    @Override
    public Document getDocument() {
        return mDocument;
    }
}
