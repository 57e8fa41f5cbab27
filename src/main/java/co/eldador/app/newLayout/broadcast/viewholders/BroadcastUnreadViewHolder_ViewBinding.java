package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class BroadcastUnreadViewHolder_ViewBinding implements Unbinder {
    private BroadcastUnreadViewHolder target;

    public BroadcastUnreadViewHolder_ViewBinding(BroadcastUnreadViewHolder target, View source) {
        this.target = target;

        target.mUnreadIndicator = Utils.findRequiredViewAsType(source, R.id.unreadIndicator, "field 'mUnreadIndicator'", TextView.class);
    }

    @Override
    public void unbind() {
        BroadcastUnreadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUnreadIndicator = null;
    }
}
