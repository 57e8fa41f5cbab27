/*
 * Binds RegistrationActivity's logo image and fragment container from a view tree after the parent
 * binding fills its own fields, and nulls them again on unbind. The one-argument form searches the
 * window's decor view, so the content view must already be set.
 */
package co.eldador.app.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class RegistrationActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private RegistrationActivity target;

  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.login_image_logo, "field 'mImageLogo'", ImageView.class);
    target.mRegistrationContainer = Utils.findRequiredViewAsType(source, R.id.registration_fragment_container, "field 'mRegistrationContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // Target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageLogo = null;
    target.mRegistrationContainer = null;

    super.unbind();
  }
}
