/*
 * Connects the approval bar's two buttons to ApprovalBarViewHolder's fields and routes their
 * clicks to its handlers. The constructor looks up each view in source, assigns it to the holder,
 * keeps a reference in a view field and attaches a click listener. unbind undoes all of that
 * exactly once.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ApprovalBarViewHolder_ViewBinding
        implements Unbinder
{
    private ApprovalBarViewHolder target;

    private View view2131297149;
    private View view2131297243;

    public ApprovalBarViewHolder_ViewBinding(final ApprovalBarViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming this description if the layout lacks the
        // id. castView fails the same way if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.mark_as_done, "field 'mMarkAsDone' and method 'onMarkAsDoneClicked'");
        target.mMarkAsDone = Utils.castView(view, R.id.mark_as_done, "field 'mMarkAsDone'", Button.class);
        view2131297149 = view;
        // The debouncing listener drops extra taps that arrive in quick succession, so one tap
        // yields one onMarkAsDoneClicked call and one command.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onMarkAsDoneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.needs_changes, "field 'mNeedsChanges' and method 'onNeedsChangesClicked'");
        target.mNeedsChanges = Utils.castView(view, R.id.needs_changes, "field 'mNeedsChanges'",
                                              Button.class);
        // Kept only so unbind can remove the listener later.
        view2131297243 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onNeedsChangesClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ApprovalBarViewHolder target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.mMarkAsDone = null;
        target.mNeedsChanges = null;

        // Clearing the listeners breaks the link from the views back to the holder, whose handlers
        // capture target.
        view2131297149.setOnClickListener(null);
        view2131297149 = null;
        view2131297243.setOnClickListener(null);
        view2131297243 = null;
    }
}
