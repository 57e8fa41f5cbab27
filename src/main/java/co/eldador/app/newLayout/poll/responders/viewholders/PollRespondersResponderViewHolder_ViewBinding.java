/*
 * Connects the responder holder's name, date, avatar and container fields to the inflated row and
 * clears them on unbind. No listeners are set, so unbind only nulls fields.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class PollRespondersResponderViewHolder_ViewBinding implements Unbinder {
    private PollRespondersResponderViewHolder target;

    @UiThread
    public PollRespondersResponderViewHolder_ViewBinding(PollRespondersResponderViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view is of another type; for
        // example, the avatar must be a CircleImageView.
        target.pollResponderName = Utils.findRequiredViewAsType(source, R.id.poll_responder_name, "field 'pollResponderName'", TextView.class);
        target.pollResponderDateResponded = Utils.findRequiredViewAsType(source, R.id.poll_responder_date_responded, "field 'pollResponderDateResponded'", TextView.class);
        target.pollResponderResponderImage = Utils.findRequiredViewAsType(source, R.id.poll_responders_responder_avatar, "field 'pollResponderResponderImage'", CircleImageView.class);
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.poll_responders_list_item_responder, "field 'containerLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        PollRespondersResponderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind throw IllegalStateException.
        this.target = null;

        target.pollResponderName = null;
        target.pollResponderDateResponded = null;
        target.pollResponderResponderImage = null;
        target.containerLayout = null;
    }
}
