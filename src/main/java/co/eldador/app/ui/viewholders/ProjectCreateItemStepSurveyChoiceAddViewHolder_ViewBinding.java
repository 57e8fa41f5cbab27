/*
 * Wires the add button in the item view to onAddClick through a debouncing listener, which drops
 * clicks arriving in quick succession. No field is bound; the button is kept only so unbind can
 * remove the listener, and a second unbind throws.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateItemStepSurveyChoiceAddViewHolder_ViewBinding implements Unbinder {
  private ProjectCreateItemStepSurveyChoiceAddViewHolder target;

  private View addButtonView;

  public ProjectCreateItemStepSurveyChoiceAddViewHolder_ViewBinding(ProjectCreateItemStepSurveyChoiceAddViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.project_create_item_step_survey_choice_add, "method 'onAddClick'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectCreateItemStepSurveyChoiceAddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
