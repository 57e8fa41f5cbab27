/*
 * Connects ServicesTaskDetailsAttachmentsViewHolder's fields to views in its layout and
 * disconnects them again. The constructor first lets the parent binding fill the base holder's
 * fields, then looks up each attachment view by id in source. unbind clears these fields and then
 * hands over to the parent's unbind; it can run only once per binding.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskDetailsAttachmentsViewHolder_ViewBinding extends ServicesTaskDetailsViewHolder_ViewBinding {
    private ServicesTaskDetailsAttachmentsViewHolder target;

    public ServicesTaskDetailsAttachmentsViewHolder_ViewBinding(ServicesTaskDetailsAttachmentsViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Utils.findRequiredViewAsType throws, naming the field, when the id is missing from
        // source or the view is of another type, so the layout must contain all six ids.
        target.mDocumentIcon = Utils.findRequiredViewAsType(source, R.id.post_document_image, "field 'mDocumentIcon'", ImageView.class);
        target.mDocumentName = Utils.findRequiredViewAsType(source, R.id.post_document_name, "field 'mDocumentName'", TextView.class);
        target.mDocumentType = Utils.findRequiredViewAsType(source, R.id.post_document_type, "field 'mDocumentType'", TextView.class);
        target.mDocumentCount = Utils.findRequiredViewAsType(source, R.id.post_document_count, "field 'mDocumentCount'", TextView.class);
        target.mDocumentSize = Utils.findRequiredViewAsType(source, R.id.post_document_size, "field 'mDocumentSize'", TextView.class);
        target.mDocumentExtraCountLayout = Utils.findRequiredViewAsType(source, R.id.post_document_extra_count_layout, "field 'mDocumentExtraCountLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ServicesTaskDetailsAttachmentsViewHolder target = this.target;

        // A second unbind finds target already null and throws here rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mDocumentIcon = null;
            target.mDocumentName = null;
            target.mDocumentType = null;
            target.mDocumentCount = null;
            target.mDocumentSize = null;
            target.mDocumentExtraCountLayout = null;

            // The parent's unbind runs last, after this class's own fields are cleared.
            super.unbind();
        }
    }
}
