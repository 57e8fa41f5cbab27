/*
 * Looks up main_layout and post_card_red_bar in the item view and assigns them to
 * BroadcastCardViewHolder's fields; unbind() sets both fields to null.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class BroadcastCardViewHolder_ViewBinding implements Unbinder {
    private BroadcastCardViewHolder target;

    public BroadcastCardViewHolder_ViewBinding(BroadcastCardViewHolder target, View source) {
        this.target = target;

        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mParentLayout'", ConstraintLayout.class);
        target.mVerticalBar = Utils.findRequiredView(source, R.id.post_card_red_bar, "field 'mVerticalBar'");
    }

    /**
     * A second call fails, because the target reference is cleared first. Subclass bindings call
     * this last.
     */
    @Override
    public void unbind() {
        BroadcastCardViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");


        this.target = null;


        target.mParentLayout = null;
        target.mVerticalBar = null;
    }
}
