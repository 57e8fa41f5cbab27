/*
 * Binds PostDocumentViewHolder's six view fields from the item view and attaches debouncing click
 * listeners: the count text calls onMoreDocumentsClicked, while both the icon layout and the
 * detail layout call onClick. The three clickable views are kept in fields so unbind can remove
 * their listeners after the holder's fields are cleared. unbind works once and throws
 * IllegalStateException if called again. The base binding is built first and unbound last.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PostDocumentViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {

    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private PostDocumentViewHolder target;

    /**
     * These three views are held only so unbind can detach their click listeners.
     */
    private View mDocumentCountView;
    private View mDocumentIconLayoutView;
    private View mDocumentDetailLayoutView;

    public PostDocumentViewHolder_ViewBinding(final PostDocumentViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class; the string names the field in that error.
        target.mDocumentIcon = Utils.findRequiredViewAsType(source, R.id.post_document_image, "field 'mDocumentIcon'", ImageView.class);
        target.mDocumentName = Utils.findRequiredViewAsType(source, R.id.post_document_name, "field 'mDocumentName'", TextView.class);
        target.mDocumentType = Utils.findRequiredViewAsType(source, R.id.post_document_type, "field 'mDocumentType'", TextView.class);
        target.mDocumentExtraCountLayout = Utils.findRequiredViewAsType(source, R.id.post_document_extra_count_layout, "field 'mDocumentExtraCountLayout'", ConstraintLayout.class);

        // The count view is both a field and a click target, so it is found once and then cast.
        View mDocumentCount = Utils.findRequiredView(source, R.id.post_document_count, "field 'mDocumentCount' and method 'onMoreDocumentsClicked'");
        target.mDocumentCount = Utils.castView(mDocumentCount, R.id.post_document_count, "field 'mDocumentCount'", TextView.class);
        mDocumentCountView = mDocumentCount;
        mDocumentCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Clicks on the count go to onMoreDocumentsClicked, not onClick.
                target.onMoreDocumentsClicked();
            }
        });

        target.mDocumentSize = Utils.findRequiredViewAsType(source, R.id.post_document_size, "field 'mDocumentSize'", TextView.class);

        // The icon and detail layouts have no fields in the holder; they are found only to attach
        // listeners.
        View mDocumentIconLayout = Utils.findRequiredView(source, R.id.post_document_icon_layout, "method 'onClick'");
        mDocumentIconLayoutView = mDocumentIconLayout;
        mDocumentIconLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        View mDocumentDetailLayout = Utils.findRequiredView(source, R.id.post_document_detail_layout, "method 'onClick'");
        mDocumentDetailLayoutView = mDocumentDetailLayout;
        // Both layouts call the same handler, so either one opens the document.
        mDocumentDetailLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PostDocumentViewHolder target = this.target;
        // A second unbind fails here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, marking the binding as finished.
        this.target = null;

        // After this, using any of the holder's views throws NullPointerException.
        target.mDocumentIcon = null;
        target.mDocumentName = null;
        target.mDocumentType = null;
        target.mDocumentExtraCountLayout = null;
        target.mDocumentCount = null;
        target.mDocumentSize = null;

        // Removing the listeners stops the views from calling back into the holder.
        mDocumentCountView.setOnClickListener(null);
        mDocumentCountView = null;
        mDocumentIconLayoutView.setOnClickListener(null);
        mDocumentIconLayoutView = null;
        mDocumentDetailLayoutView.setOnClickListener(null);
        mDocumentDetailLayoutView = null;

        // The base binding is unbound after this class's own fields.
        super.unbind();
    }
}
