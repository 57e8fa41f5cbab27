/*
 * Binds the intro view holder's welcome text view and main layout to views from its layout and
 * clears them on unbind. It builds on the base dashboard binding.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class DashboardIntroViewHolder_ViewBinding extends DashboardViewHolder_ViewBinding {
  private DashboardIntroViewHolder target;

  @UiThread
  public DashboardIntroViewHolder_ViewBinding(DashboardIntroViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // message names the field.
    target.mDashboardWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.dashboard_welcome_message, "field 'mDashboardWelcomeMessage'", TextView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_main_layout, "field 'mMainLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DashboardIntroViewHolder target = this.target;
    // Unbinding twice throws. This class's fields are nulled before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDashboardWelcomeMessage = null;
    target.mMainLayout = null;

    super.unbind();
  }
}
