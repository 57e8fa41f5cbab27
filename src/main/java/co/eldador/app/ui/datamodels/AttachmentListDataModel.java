/*
 * Pairs a post, through PostDataModel, with a list of attachments, kept as the same reference
 * passed in and returned as is by getAttachment.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Attachment;

import java.util.List;

public class AttachmentListDataModel<ItemType> extends PostDataModel<ItemType> {

    private final List<Attachment> mAttachments;

    public AttachmentListDataModel(Post post, List<Attachment> attachment, ItemType data) {
        super(post, data);
        mAttachments = attachment;
    }

    public List<Attachment> getAttachment() {
        return mAttachments;
    }
}
