/*
 * Connects the count holder's text field to its view in the inflated row, and clears that link
 * again on unbind.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PollRespondersCountViewHolder_ViewBinding implements Unbinder {
    private PollRespondersCountViewHolder target;

    @UiThread
    public PollRespondersCountViewHolder_ViewBinding(PollRespondersCountViewHolder target, View source) {
        this.target = target;

        // Fails at once if the row has no view with this id or that view is not a TextView.
        target.textRespondersCount = Utils.findRequiredViewAsType(source, R.id.poll_responders_list_item_count_text, "field 'textRespondersCount'", TextView.class);
    }

    @Override
    public void unbind() {
        PollRespondersCountViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.textRespondersCount = null;
    }
}
