package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;

/**
 * Binds the optional error message views shared by the sign-up screens, after BaseFragment's
 * optional views. A layout without them leaves the fields null.
 */
public class BaseSignupFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseSignupFragment target;

  public BaseSignupFragment_ViewBinding(BaseSignupFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mErrorMessageContainer = source.findViewById(R.id.registration_error_container);
    target.mErrorMessageText = Utils.findOptionalViewAsType(source, R.id.emailregistration_txt_error, "field 'mErrorMessageText'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSignupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorMessageContainer = null;
    target.mErrorMessageText = null;

    super.unbind();
  }
}
