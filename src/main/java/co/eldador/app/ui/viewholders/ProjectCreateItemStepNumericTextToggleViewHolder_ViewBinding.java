/*
 * Finds the numeric-text switch in the item view, assigns it to the holder, and forwards every
 * checked change to onToggleNumericText, ignoring the boolean it receives. The constructor fails
 * if the id is missing or the view is not a Switch.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateItemStepNumericTextToggleViewHolder_ViewBinding implements Unbinder {
  private ProjectCreateItemStepNumericTextToggleViewHolder target;

  private View numericTextSwitchView;

  public ProjectCreateItemStepNumericTextToggleViewHolder_ViewBinding(ProjectCreateItemStepNumericTextToggleViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.project_create_item_step_numeric_text_switch, "field 'mNumericTextSwitch' and method 'onToggleNumericText'");
    target.mNumericTextSwitch = Utils.castView(view, R.id.project_create_item_step_numeric_text_switch, "field 'mNumericTextSwitch'", Switch.class);
    // Held so unbind can clear the listener even after the holder's field is set to null.
    numericTextSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onToggleNumericText();
        }
      });
  }

  @Override
  public void unbind() {
    ProjectCreateItemStepNumericTextToggleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the listener is cleared, so a repeated unbind throws above instead of touching
    // views twice.
    this.target = null;

    target.mNumericTextSwitch = null;

    ((CompoundButton) numericTextSwitchView).setOnCheckedChangeListener(null);
    numericTextSwitchView = null;
  }
}
