/*
 * Binds the three extra views and the two click targets of a DocumentEditViewHolder. The parent
 * binding has already bound the icon and the name. Taps on the document background go to
 * onDocumentClick and taps on the delete control go to onDocumentDeleteClick, each through a
 * debouncing listener. unbind clears this level's fields and listeners before it lets the parent
 * clear the base fields. Each level keeps its own target reference and its own check against a
 * second unbind.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DocumentEditViewHolder_ViewBinding extends DocumentViewHolder_ViewBinding {
    private DocumentEditViewHolder target;

    private View view7f090222;
    private View view7f0902f2;

    public DocumentEditViewHolder_ViewBinding(final DocumentEditViewHolder target, View source) {
        // The parent constructor binds mIcon and mName first, so by the time this subclass
        // finishes, every field used by the holder is set.
        super(target, source);

        this.target = target;

        View view;
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.item_feed_document_progress, "field 'mProgress'", ProgressBar.class);
        target.mDocumentType = Utils.findRequiredViewAsType(source, R.id.item_feed_document_type, "field 'mDocumentType'", TextView.class);
        target.mDocumentSize = Utils.findRequiredViewAsType(source, R.id.item_feed_document_size, "field 'mDocumentSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.feed_item_document_background, "method 'onDocumentClick'");
        view7f090222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDocumentClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_feed_document_delete, "method 'onDocumentDeleteClick'");
        view7f0902f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDocumentDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        DocumentEditViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgress = null;
        target.mDocumentType = null;
        target.mDocumentSize = null;

        view7f090222.setOnClickListener(null);
        view7f090222 = null;
        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;

        // The parent is unbound last. It has its own target check, so it too throws if it is
        // called a second time.
        super.unbind();
    }
}
