/*
 * Binds a ProjectItemCompletionItemViewHolder to its layout by assigning the square, stats and
 * description views to the holder's fields and sending debounced clicks on the background view to
 * onClick. unbind clears those fields and the listener, and it throws if it is called twice.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectItemCompletionItemViewHolder_ViewBinding implements Unbinder {
  private ProjectItemCompletionItemViewHolder target;

  private View view2131296392;

  public ProjectItemCompletionItemViewHolder_ViewBinding(
      final ProjectItemCompletionItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.mSquare = Utils.findRequiredView(source, R.id.item_square, "field 'mSquare'");
    target.mStats = Utils.findRequiredViewAsType(source, R.id.item_stats, "field 'mStats'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'mDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.background, "method 'onClick'");
    // Kept so unbind can remove the click listener later.
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectItemCompletionItemViewHolder target = this.target;
    // target was cleared by the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSquare = null;
    target.mStats = null;
    target.mDescription = null;

    // Detaching the listener drops the anonymous class's captured reference to the holder.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
