/*
 * Connects PasswordFragment's annotated fields and click handlers to the views of its inflated
 * layout, and undoes that when the bindings are released. The constructor looks up each view by
 * id, casts it into the target's field, and for clickable views keeps a reference and sets a
 * debouncing listener that calls the matching fragment method. unbind clears those fields,
 * detaches each listener and then lets the superclass release its own bindings. unbind may run
 * only once, because a second call finds target already cleared and throws.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PasswordFragment_ViewBinding extends BaseSignupFragment_ViewBinding {
  /**
   * Held until unbind, which uses its null state to detect a repeated call.
   */
  private PasswordFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View view7f09011a;

  private View view7f09050c;

  private View view7f09050e;

  private View view7f09050f;

  private View view7f090509;

  private View view7f0900bf;

  private View view7f0900b9;

  private View view7f09040f;

  public PasswordFragment_ViewBinding(final PasswordFragment target, View source) {
    // The superclass binds the base fragment's own views before this class binds
    // PasswordFragment's.
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method involved and is used in the exception
    // findRequiredView throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.registration_magic_link, "field 'magicLinkButton' and method 'onMagicLinkClick'");
    target.magicLinkButton = Utils.castView(view, R.id.registration_magic_link, "field 'magicLinkButton'", Button.class);
    view7f09050c = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled,
    // so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMagicLinkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registration_sso, "field 'ssoLinkButton' and method 'onSSOClick'");
    target.ssoLinkButton = Utils.castView(view, R.id.registration_sso, "field 'ssoLinkButton'", Button.class);
    view7f09050e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSSOClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registration_submit, "field 'submitButton' and method 'onNextClick'");
    target.submitButton = Utils.castView(view, R.id.registration_submit, "field 'submitButton'", Button.class);
    view7f09050f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The password field has no click handler, so it is looked up and cast in one step and kept by
    // no extra reference.
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.registration_password, "field 'passwordText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.content_area, "field 'mLayout' and method 'onBackgroundClick'");
    target.mLayout = Utils.castView(view, R.id.content_area, "field 'mLayout'", RelativeLayout.class);
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'mButtonContainer'", LinearLayout.class);
    target.mChildLayout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'mChildLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.registration_back, "field 'mBack' and method 'onBackClick'");
    target.mBack = Utils.castView(view, R.id.registration_back, "field 'mBack'", ImageView.class);
    view7f090509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mErrorContainer = Utils.findRequiredViewAsType(source, R.id.registration_error_container, "field 'mErrorContainer'", LinearLayout.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.emailregistration_txt_error, "field 'mErrorText'", TextView.class);
    // Support, terms and language have handler methods but no fields, so only their views are
    // kept, for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_support, "method 'onSupportClick'");
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_btn_terms_conditions, "method 'onTermsConditionsClick'");
    view7f09040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsConditionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_language, "method 'onLanguageClick'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageClick();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordFragment target = this.target;
    // Guards against a double unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicLinkButton = null;
    target.ssoLinkButton = null;
    target.submitButton = null;
    target.passwordText = null;
    target.mLayout = null;
    target.mButtonContainer = null;
    target.mChildLayout = null;
    target.mBack = null;
    target.mErrorContainer = null;
    target.mErrorText = null;

    // Removing the listeners means the views no longer hold references to the fragment once unbind
    // returns.
    view7f09050c.setOnClickListener(null);
    view7f09050c = null;
    view7f09050e.setOnClickListener(null);
    view7f09050e = null;
    view7f09050f.setOnClickListener(null);
    view7f09050f = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f090509.setOnClickListener(null);
    view7f090509 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f09040f.setOnClickListener(null);
    view7f09040f = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;

    // The superclass is released last, after this class has cleared the subclass bindings.
    super.unbind();
  }
}
