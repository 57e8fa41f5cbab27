/*
 * Binds the action bar's due-date text and overflow button, and sends debounced overflow clicks to
 * onOverflowClick. unbind nulls both fields and removes the listener, throwing if the binding was
 * already cleared.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectItemActionBarViewHolder_ViewBinding implements Unbinder {
  private ProjectItemActionBarViewHolder target;

  private View view2131296792;

  public ProjectItemActionBarViewHolder_ViewBinding(final ProjectItemActionBarViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mDueDate = Utils.findRequiredViewAsType(source, R.id.project_action_bar_due_date, "field 'mDueDate'", TextView.class);
    // The overflow view is looked up once for both the field and the click method, and castView
    // checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.feed_item_btn_overflow, "field 'mOverflow' and method 'onOverflowClick'");
    target.mOverflow = Utils.castView(view, R.id.feed_item_btn_overflow, "field 'mOverflow'", ImageButton.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectItemActionBarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDueDate = null;
    target.mOverflow = null;

    // Clearing the listener drops the captured holder reference that the anonymous class kept.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
