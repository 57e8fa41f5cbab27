/*
 * Binds the only view of ProjectItemCompletionSummaryViewHolder, its PieView, to the holder's
 * field and clears it on unbind. No listeners are attached, so unbind only nulls the field, and a
 * second call throws IllegalStateException.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.PieView;

public class ProjectItemCompletionSummaryViewHolder_ViewBinding implements Unbinder {
  private ProjectItemCompletionSummaryViewHolder target;

  public ProjectItemCompletionSummaryViewHolder_ViewBinding(
      ProjectItemCompletionSummaryViewHolder target, View source) {
    this.target = target;

    target.mPieView = Utils.findRequiredViewAsType(source, R.id.pie_view, "field 'mPieView'", PieView.class);
  }

  @Override
  public void unbind() {
    ProjectItemCompletionSummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieView = null;
  }
}
