/*
 * Connects a SortHeaderViewHolder to its views: the constructor finds the sort area, title, caret
 * and toggle by id, assigns them to the holder, and attaches click listeners that forward to
 * onSortClick and onDisplayToggleClick. unbind clears the four view fields, detaches both
 * listeners, and may run only once.
 */
package co.eldador.app.newLayout.docs.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SortHeaderViewHolder_ViewBinding implements Unbinder {
  private SortHeaderViewHolder target;

  /**
   * Kept only so unbind can remove the sort area's click listener.
   */
  private View view2131297747;

  private View view2131296705;

  @UiThread
  public SortHeaderViewHolder_ViewBinding(final SortHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the holder's layout must contain all four
    // ids.
    view = Utils.findRequiredView(source, R.id.sort, "field 'mSort' and method 'onSortClick'");
    target.mSort = Utils.castView(view, R.id.sort, "field 'mSort'", LinearLayout.class);
    view2131297747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCaret = Utils.findRequiredViewAsType(source, R.id.caret, "field 'mCaret'", ImageView.class);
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
    SortHeaderViewHolder target = this.target;
    // Fails on a repeated unbind because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSort = null;
    target.mTitle = null;
    target.mCaret = null;
    target.mToggle = null;

    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
