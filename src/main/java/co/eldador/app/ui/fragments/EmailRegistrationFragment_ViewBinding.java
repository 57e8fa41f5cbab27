/*
 * Binds the email registration layout's views to the target fragment's fields and attaches click
 * handlers, after the base signup binding has bound its own views. The constructor looks up each
 * view in the source view. Optional lookups leave a field null when the layout lacks that id,
 * while required lookups stop binding when the view is absent. Each clickable view is remembered
 * so that unbind can detach its listener. unbind clears this class's fields and listeners, then
 * lets the base class clear its own, and a second call throws.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class EmailRegistrationFragment_ViewBinding extends BaseSignupFragment_ViewBinding {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private EmailRegistrationFragment target;

  /**
   * Each of these holds a view that got a click listener, so unbind can detach it; the background
   * and language views have no field on the target at all.
   */
  private View imgLogoView;
  private View submitButtonView;
  private View supportButtonView;
  private View backgroundView;
  private View languageView;

  public EmailRegistrationFragment_ViewBinding(final EmailRegistrationFragment target, View source) {
    // The base signup binding runs first and binds the inherited fields before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // An optional lookup yields null when the id is missing from the layout, so fragment code must
    // null-check mTitle, mActionBar and mEmailContainerWithoutImageLayout.
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.actionbar_title, "field 'mTitle'", TextView.class);
    target.mActionBar = Utils.findOptionalViewAsType(source, R.id.custom_action_bar, "field 'mActionBar'", LinearLayout.class);
    target.mEmailContainerWithoutImageLayout = Utils.findOptionalViewAsType(source, R.id.email_container_without_image_layout, "field 'mEmailContainerWithoutImageLayout'", LinearLayout.class);
    // A required lookup throws with this description when the view is missing, so a layout without
    // it fails at bind time rather than later.
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.login_username_text_view, "field 'mUserNameTextView'", TextView.class);
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.emailregistration_edt_email, "field 'emailEdt'", EditText.class);
    // The view is found once and then cast, because the same view is both a typed field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.signup_splash, "field 'imgLogo' and method 'onImageClick'");
    target.imgLogo = Utils.castView(view, R.id.signup_splash, "field 'imgLogo'", ImageView.class);
    imgLogoView = view;
    // The debouncing listener suppresses rapid repeat clicks, so onImageClick is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.emailregistration_btn_submit, "field 'submitButton' and method 'onSubmitClick'");
    target.submitButton = Utils.castView(view, R.id.emailregistration_btn_submit, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.mEmailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'mEmailContainer'", RelativeLayout.class);
    target.mLinearLayoutTerms = Utils.findRequiredViewAsType(source, R.id.linearLayoutTerms, "field 'mLinearLayoutTerms'", LinearLayout.class);
    target.mTermsCheckbox = Utils.findRequiredViewAsType(source, R.id.registration_terms_checkbox, "field 'mTermsCheckbox'", CheckBox.class);
    target.mTermsTextView = Utils.findRequiredViewAsType(source, R.id.registration_terms_textView, "field 'mTermsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_support, "field 'mSupportButton'");
    target.mSupportButton = Utils.castView(view, R.id.btn_support, "field 'mSupportButton'", Button.class);
    supportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClick();
      }
    });
    // Only a click handler is bound here, so this view is reachable from the target only through
    // onBackgroundClick.
    view = Utils.findRequiredView(source, R.id.login_img_bkg, "method 'onBackgroundClick'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_language, "method 'onLanguageClick'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageClick();
      }
    });
  }

  @Override
  public void unbind() {
    EmailRegistrationFragment target = this.target;
    // The target reference is cleared before the fields are nulled, so a repeated unbind fails at
    // this check instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mActionBar = null;
    target.mEmailContainerWithoutImageLayout = null;
    target.mUserNameTextView = null;
    target.emailEdt = null;
    target.imgLogo = null;
    target.submitButton = null;
    target.mEmailContainer = null;
    target.mLinearLayoutTerms = null;
    target.mTermsCheckbox = null;
    target.mTermsTextView = null;
    target.mSupportButton = null;

    // Removing each listener drops the anonymous listener's captured reference to the fragment.
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    supportButtonView.setOnClickListener(null);
    supportButtonView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    languageView.setOnClickListener(null);
    languageView = null;

    // The base binding is cleared last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
