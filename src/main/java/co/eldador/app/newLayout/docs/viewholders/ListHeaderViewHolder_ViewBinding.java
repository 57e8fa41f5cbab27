/*
 * Wires a ListHeaderViewHolder to its inflated views: the constructor looks up the title text and
 * the toggle button by id, stores them in the holder's fields, and routes toggle clicks to
 * onDisplayToggleClick. unbind reverses all of this and may run only once per binding.
 */
package co.eldador.app.newLayout.docs.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ListHeaderViewHolder_ViewBinding implements Unbinder {
  private ListHeaderViewHolder target;

  /**
   * Kept so unbind can detach the toggle's click listener after the holder's field has been
   * cleared.
   */
  private View view2131296705;

  @UiThread
  public ListHeaderViewHolder_ViewBinding(final ListHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_toggle, "field 'mToggle' and method 'onDisplayToggleClick'");
    target.mToggle = Utils.castView(view, R.id.display_toggle, "field 'mToggle'", ImageButton.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayToggleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListHeaderViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToggle = null;

    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
