/*
 * Looks up the base detail holder's container layout and red bar in the row view and assigns them
 * to its fields. unbind nulls both fields and refuses to run a second time.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskDetailsViewHolder_ViewBinding implements Unbinder {
  private ServicesTaskDetailsViewHolder target;

  @UiThread
  public ServicesTaskDetailsViewHolder_ViewBinding(ServicesTaskDetailsViewHolder target,
      View source) {
    this.target = target;

    // Binding fails here if main_layout is missing or is not a ConstraintLayout, and on the next
    // line if post_card_red_bar is missing. Any layout used with a subclass must therefore contain
    // both views.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", ConstraintLayout.class);
    target.mRedBar = Utils.findRequiredView(source, R.id.post_card_red_bar, "field 'mRedBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesTaskDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mRedBar = null;
  }
}
