/*
 * Binds the icon and name views of a DocumentViewHolder by resource id, throwing if either view is
 * missing or has the wrong type. unbind nulls both fields and throws if it is called again. This
 * class is also the parent of the edit holder's binding.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DocumentViewHolder_ViewBinding implements Unbinder {
    private DocumentViewHolder target;

    public DocumentViewHolder_ViewBinding(DocumentViewHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_feed_document_image, "field 'mIcon'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.item_feed_document_name, "field 'mName'", TextView.class);
    }

    @Override
    public void unbind() {
        DocumentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mName = null;
    }
}
