/*
 * Finds the multi-survey switch in the item view, stores it in the holder, and routes its
 * checked-change callbacks to onToggleMultiSelect. The view is also kept in multiSurveySwitchView
 * so unbind can detach the listener. The listener ignores the checked value it receives; the
 * holder reads isChecked itself.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateItemStepMultiSurveyToggleViewHolder_ViewBinding implements Unbinder {
  private ProjectCreateItemStepMultiSurveyToggleViewHolder target;

  private View multiSurveySwitchView;

  public ProjectCreateItemStepMultiSurveyToggleViewHolder_ViewBinding(ProjectCreateItemStepMultiSurveyToggleViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.project_create_item_step_multi_survey_switch, "field 'mMultiSurveySwitch' and method 'onToggleMultiSelect'");
    target.mMultiSurveySwitch = Utils.castView(view, R.id.project_create_item_step_multi_survey_switch, "field 'mMultiSurveySwitch'", Switch.class);
    // Kept because unbind must remove the listener after the holder's field has been nulled.
    multiSurveySwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onToggleMultiSelect();
        }
      });
  }

  @Override
  public void unbind() {
    ProjectCreateItemStepMultiSurveyToggleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the check above and throws.
    this.target = null;

    target.mMultiSurveySwitch = null;

    ((CompoundButton) multiSurveySwitchView).setOnCheckedChangeListener(null);
    multiSurveySwitchView = null;
  }
}
