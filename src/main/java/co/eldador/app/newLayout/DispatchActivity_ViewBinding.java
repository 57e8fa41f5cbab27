/*
 * Connects the loading spinner view in DispatchActivity's layout to its mSpinner field, and
 * disconnects it again on unbind. The view is required, so binding fails if the layout lacks it.
 */
package co.eldador.app.newLayout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.activities.FokoActionBarActivity_ViewBinding;

public class DispatchActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private DispatchActivity target;

  @UiThread
  public DispatchActivity_ViewBinding(DispatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchActivity_ViewBinding(DispatchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner_view, "field 'mSpinner'", ImageView.class);
  }

  @Override
  public void unbind() {
    DispatchActivity target = this.target;
    // unbind may run once per binding. After target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;

    super.unbind();
  }
}
