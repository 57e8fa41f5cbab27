/*
 * Binds the pie, header text and caret views of ProjectItemProgressHeaderViewHolder to its fields
 * and routes debounced clicks on the header layout to onHeaderClick. The layout view is kept so
 * unbind can detach its listener. unbind clears the fields and that view, and it throws
 * IllegalStateException if the binding was already cleared.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.PieView;

public class ProjectItemProgressHeaderViewHolder_ViewBinding implements Unbinder {
  private ProjectItemProgressHeaderViewHolder target;

  /**
   * Holds the header layout so unbind can remove its click listener.
   */
  private View view2131297491;

  public ProjectItemProgressHeaderViewHolder_ViewBinding(
      final ProjectItemProgressHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.mPieView = Utils.findRequiredViewAsType(source, R.id.project_item_pie, "field 'mPieView'", PieView.class);
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.project_item_progress_header_text, "field 'mHeaderText'", TextView.class);
    target.mCaretImage = Utils.findRequiredViewAsType(source, R.id.project_item_progress_header_caret, "field 'mCaretImage'", ImageView.class);
    // The header layout is looked up only as a click target and is not assigned to any holder
    // field.
    view = Utils.findRequiredView(source, R.id.project_item_progress_header_layout, "method 'onHeaderClick'");
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectItemProgressHeaderViewHolder target = this.target;
    // Because target is cleared before the fields, any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieView = null;
    target.mHeaderText = null;
    target.mCaretImage = null;

    // Removing the listener drops the anonymous class's captured reference to the holder.
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
  }
}
