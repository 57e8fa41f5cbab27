/*
 * Connects MainActivity's optional loading overlay and spinner views to their fields, and
 * disconnects them on unbind. Because both views are optional, either field stays null when the
 * layout has no such view, and binding does not fail.
 */
package co.eldador.app.newLayout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.activities.FokoActionBarActivity_ViewBinding;

public class MainActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLoadingOverlay = source.findViewById(R.id.loading_overlay);
    target.mLoadingSpinner = Utils.findOptionalViewAsType(source, R.id.loading_spinner_view, "field 'mLoadingSpinner'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A binding can be cleared only once. After target is set to null, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingOverlay = null;
    target.mLoadingSpinner = null;

    super.unbind();
  }
}
