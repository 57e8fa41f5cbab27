/*
 * Connects an InboxItemMarkAllAsReadViewHolder to its layout: it finds the button, stores it in
 * the holder and routes its clicks to onMarkAllAsReadClicked. unbind removes the listener and
 * drops both references.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class InboxItemMarkAllAsReadViewHolder_ViewBinding implements Unbinder {
  private InboxItemMarkAllAsReadViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View markAllAsReadView;

  public InboxItemMarkAllAsReadViewHolder_ViewBinding(final InboxItemMarkAllAsReadViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mark_all_as_read_button, "field 'mMarkAllAsReadButton' and method 'onMarkAllAsReadClicked'");
    target.mMarkAllAsReadButton = Utils.castView(view, R.id.mark_all_as_read_button, "field 'mMarkAllAsReadButton'", Button.class);
    markAllAsReadView = view;
    // The debouncing listener drops further clicks that arrive before it re-enables itself, which
    // limits rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkAllAsReadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InboxItemMarkAllAsReadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarkAllAsReadButton = null;

    // Detaching the listener stops the view from keeping a reference to the holder after unbind.
    markAllAsReadView.setOnClickListener(null);
    markAllAsReadView = null;
  }
}
