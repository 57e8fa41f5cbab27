/*
 * Binds the pie holder's single PieView field from the row's root. It fails at bind time if the
 * view is missing or is of another type. unbind nulls the field again and may run only once.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.PieView;

public class ProjectItemStepSurveyPieViewHolder_ViewBinding implements Unbinder {
  private ProjectItemStepSurveyPieViewHolder target;

  public ProjectItemStepSurveyPieViewHolder_ViewBinding(
      ProjectItemStepSurveyPieViewHolder target, View source) {
    this.target = target;

    target.mPieView = Utils.findRequiredViewAsType(source, R.id.pie_view, "field 'mPieView'", PieView.class);
  }

  @Override
  public void unbind() {
    ProjectItemStepSurveyPieViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieView = null;
  }
}
