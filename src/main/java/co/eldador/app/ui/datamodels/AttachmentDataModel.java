/*
 * Pairs a post, through PostDataModel, with one Attachment for a list row; the attachment is fixed
 * at construction.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Attachment;

public class AttachmentDataModel<ItemType> extends PostDataModel<ItemType> {

    private final Attachment mAttachment;

    public AttachmentDataModel(Post post, Attachment attachment, ItemType data) {
        super(post, data);
        mAttachment = attachment;
    }

    public Attachment getAttachment() {
        return mAttachment;
    }
}
