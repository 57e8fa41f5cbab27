/*
 * Connects the option header holder's four view fields to the inflated row and wires a click on
 * the container to the holder's click method. Unbind reverses both.
 */
package co.eldador.app.newLayout.poll.responders.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PollRespondersOptionHeaderViewHolder_ViewBinding implements Unbinder {
    private PollRespondersOptionHeaderViewHolder target;

    private View view2131297363;

    @UiThread
    public PollRespondersOptionHeaderViewHolder_ViewBinding(final PollRespondersOptionHeaderViewHolder target, View source) {
        this.target = target;

        View view;
        target.sectionHeaderOptionCount = Utils.findRequiredViewAsType(source, R.id.poll_responders_section_header_option_count, "field 'sectionHeaderOptionCount'", TextView.class);
        target.sectionHeaderOptionPercentage = Utils.findRequiredViewAsType(source, R.id.poll_responders_section_header_option_percentage, "field 'sectionHeaderOptionPercentage'", TextView.class);
        target.sectionHeaderOptionText = Utils.findRequiredViewAsType(source, R.id.poll_responders_section_header_option_text, "field 'sectionHeaderOptionText'", TextView.class);
        // One lookup serves both the container field and the click handler, and the view is then
        // cast to ConstraintLayout.
        view = Utils.findRequiredView(source, R.id.poll_responders_list_item_section_header_container, "field 'containerLayout' and method 'onPollRespondersHeaderClick'");
        target.containerLayout = Utils.castView(view, R.id.poll_responders_list_item_section_header_container, "field 'containerLayout'", ConstraintLayout.class);
        // The container is kept in view2131297363 so unbind can remove the listener from it.
        view2131297363 = view;
        // DebouncingOnClickListener drops a further click that arrives before the main thread
        // re-enables clicks, so a quick double tap posts one header event, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPollRespondersHeaderClick();
            }
        });
    }

    @Override
    public void unbind() {
        PollRespondersOptionHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeated unbind throw.
        this.target = null;

        target.sectionHeaderOptionCount = null;
        target.sectionHeaderOptionPercentage = null;
        target.sectionHeaderOptionText = null;
        target.containerLayout = null;

        // Removing the listener stops the container from calling into a holder whose view fields
        // have been cleared.
        view2131297363.setOnClickListener(null);
        view2131297363 = null;
    }
}
