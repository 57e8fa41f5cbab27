/*
 * Connects LoginOrganizationNameFragment's fields to views in its inflated layout and routes
 * clicks on the support, submit, language and background views to the fragment's handler methods.
 * The constructor looks up each view by id, failing with an exception if one is missing or has the
 * wrong type. It keeps each clickable view so unbind can detach its listener. unbind clears every
 * field and listener and may run only once per binding.
 */
package co.eldador.app.newLayout.login;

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
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class LoginOrganizationNameFragment_ViewBinding extends FKFragment_ViewBinding {

    private LoginOrganizationNameFragment target;

    private View supportClickView;
    private View submitClickView;
    private View languageClickView;
    private View backgroundClickView;

    public LoginOrganizationNameFragment_ViewBinding(LoginOrganizationNameFragment target, View source) {
        // The superclass binds FKFragment's own views first.
        super(target, source);
        this.target = target;

        target.mEmailContainerWithoutImageLayout = Utils
                .findRequiredViewAsType(source, R.id.email_container_without_image_layout, "field 'mEmailContainerWithoutImageLayout'",
                        LinearLayout.class);
        target.mOrganizationName = Utils
                .findRequiredViewAsType(source, R.id.emailregistration_edt_email, "field 'mOrganizationName'",
                        EditText.class);

        // findRequiredView throws IllegalStateException with this description when the id isn't in
        // the layout; castView throws when the view isn't a Button.
        View view = Utils.findRequiredView(source, R.id.btn_support, "field 'mSupport' and method 'onSupportClick'");
        target.mSupport = Utils.castView(view, R.id.btn_support, "field 'mSupport'", Button.class);
        supportClickView = view;
        // DebouncingOnClickListener drops a click that follows another debounced click too
        // closely, so a fast double tap calls onSupportClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSupportClick();
            }
        });

        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.signup_splash, "field 'imgLogo'", ImageView.class);
        target.mErrorContainer = Utils
                .findRequiredView(source, R.id.registration_error_container, "field 'mErrorContainer'");
        target.mErrorTxt = Utils
                .findRequiredViewAsType(source, R.id.emailregistration_txt_error, "field 'mErrorTxt'",
                        TextView.class);
        target.mOrganizationtext = Utils
                .findRequiredViewAsType(source, R.id.login_username_text_view, "field 'mOrganizationtext'",
                        TextView.class);
        target.mTermsText = Utils
                .findRequiredViewAsType(source, R.id.registration_terms_textView, "field 'mTermsText'",
                        TextView.class);
        target.mEmailContainer = Utils
                .findRequiredViewAsType(source, R.id.email_container, "field 'mEmailContainer'",
                        RelativeLayout.class);
        target.mTermsCheckBox = Utils
                .findRequiredViewAsType(source, R.id.registration_terms_checkbox, "field 'mTermsCheckBox'",
                        CheckBox.class);

        view = Utils.findRequiredView(source, R.id.emailregistration_btn_submit, "field 'submitButton' and method 'signIn'");
        target.submitButton = Utils.castView(view, R.id.emailregistration_btn_submit, "field 'submitButton'", Button.class);
        submitClickView = view;
        // Debounced, so a fast double tap on submit starts only one organization check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signIn();
            }
        });

        target.mLinearLayoutTerms = Utils
                .findRequiredViewAsType(source, R.id.linearLayoutTerms, "field 'mLinearLayoutTerms'",
                        LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_language, "field 'mLanguage' and method 'onLanguageClick'");
        target.mLanguage = Utils.castView(view, R.id.btn_language, "field 'mLanguage'", Button.class);
        languageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLanguageClick();
            }
        });

        // The background view has no field, only a click handler, so it is kept here solely so
        // unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.login_img_bkg, "method 'onBackgroundClick'");
        backgroundClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackgroundClick();
            }
        });
    }

    @Override
    public void unbind() {
        LoginOrganizationNameFragment target = this.target;
        // target is nulled below, so a second unbind call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the view references keeps the fragment from holding views after they are gone.
        target.mEmailContainerWithoutImageLayout = null;
        target.mOrganizationName = null;
        target.mSupport = null;
        target.imgLogo = null;
        target.mErrorContainer = null;
        target.mErrorTxt = null;
        target.mOrganizationtext = null;
        target.mTermsText = null;
        target.mEmailContainer = null;
        target.mTermsCheckBox = null;
        target.submitButton = null;
        target.mLinearLayoutTerms = null;
        target.mLanguage = null;

        // Each stored view loses its listener so it stops calling into the fragment; super.unbind
        // then clears the superclass bindings last.
        supportClickView.setOnClickListener(null);
        supportClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        languageClickView.setOnClickListener(null);
        languageClickView = null;
        backgroundClickView.setOnClickListener(null);
        backgroundClickView = null;

        super.unbind();
    }
}
