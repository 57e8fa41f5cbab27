/*
 * Runs the first signup screen, where the user enters an email, agrees to the terms and is sent to
 * the next signup step or to an SSO web login. When branding enforces SSO the email field is
 * hidden and submit opens the branding SSO URL directly; otherwise submit sends the email,
 * organization name and installation to the auth-methods endpoint. Its success handler may make a
 * second request for an SSO URL. Its error handler turns server error codes into dialogs, inline
 * messages or an auth-exception event. Keyboard-visibility listeners and a one-shot layout pass
 * resize the logo and its margins to fit the space around the form.
 */
package co.eldador.app.ui.fragments;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import co.eldador.app.BrandingSettingsData;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.fokoud.models.ErrorResponse;
import co.eldador.app.fokoud.models.Installation;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.NetworkConstants;
import co.eldador.app.network.authenticate.AuthNetworkController;
import co.eldador.app.network.authenticate.AuthService;
import co.eldador.app.network.authenticate.response.SSOLoginResponse;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.network.authenticate.response.adapter.AuthMethodsResponseAdapter;
import co.eldador.app.tasks.FokoAuthException;
import co.eldador.app.ui.activities.HelpActivity;
import co.eldador.app.ui.activities.TermsAndConditionsActivity;
import co.eldador.app.utilities.DialogUtil;
import co.eldador.app.utilities.InstallationUtil;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import retrofit.RetrofitError;

/**
 * This is a first screen of signup screens flow. It is responsible for checking organizations onboarding methods for
 * the entered user email and, based on the result, forwards the user to the next signup screen or to the SSO login
 * screen.
 */
public class EmailRegistrationFragment extends BaseSignupFragment {

    /**
     * Log tag used for the auth request and error traces in submit.
     */
    private static final String TAG = "EmailRegistrationFrag";

    /**
     * Countdown for the hidden email field: while the field is hidden, each logo tap decrements
     * it, and the tap that finds it at 1 shows the field. Starting at 10, taps one to nine bring
     * it down to 1 and the tenth tap reveals the input.
     */
    private int hiddenUsernameTapCount = 10;

    @BindView(R.id.actionbar_title) TextView mTitle;
    @BindView(R.id.emailregistration_btn_submit) Button submitButton;
    @BindView(R.id.login_username_text_view) TextView mUserNameTextView;
    @BindView(R.id.emailregistration_edt_email) EditText emailEdt;
    @BindView(R.id.signup_splash) ImageView imgLogo;
    @BindView(R.id.btn_support) Button mSupportButton;
    @BindView(R.id.custom_action_bar) LinearLayout mActionBar;
    @BindView(R.id.email_container) RelativeLayout mEmailContainer;

    @BindView(R.id.registration_terms_checkbox) CheckBox mTermsCheckbox;
    @BindView(R.id.registration_terms_textView) TextView mTermsTextView;
    @BindView(R.id.email_container_without_image_layout) LinearLayout mEmailContainerWithoutImageLayout;
    @BindView(R.id.linearLayoutTerms) LinearLayout mLinearLayoutTerms;

    /**
     * Branding read from the session in onCreateView; the checkbox listener reads its SSO-enforced
     * flag, while submit fetches the settings again from the session.
     */
    private BrandingSettingsData mBrandingSettings;
    /**
     * Context captured once in onCreate and reused for branding, span colors, installation setup
     * and picker items.
     */
    private Context mContext;

    /**
     * Share of the space left above the logo's minimum that goes to the logo's top margin; with
     * MARGIN_TOP_USERNAME_PERCENTAGE the two shares add up to the whole surplus (0.55 + 0.45 =
     * 1.0).
     */
    private static final double MARGIN_TOP_IMAGE_PERCENTAGE = 0.55;
    /**
     * Share of the same surplus given to the email block's top margin before it is capped by
     * username_maximum_top_margin.
     */
    private static final double MARGIN_TOP_USERNAME_PERCENTAGE = 0.45;

    public EmailRegistrationFragment() {
        //Empty constructor for creating this fragment
    }

    /**
     * Factory that takes no arguments, so the fragment carries no argument bundle.
     */
    public static EmailRegistrationFragment newInstance() {
        return new EmailRegistrationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by onCreate, so getContext returns the host context here.
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated unattached (false) so the container only supplies layout params and
        // the fragment manager adds it later.
        View view = inflater.inflate(R.layout.fragment_signin_wfs, container, false);
        // Binding must come first so that every @BindView field used below is set before it is
        // read.
        ButterKnife.bind(this, view);
        super.onCreateView(view);
        mActionBar.setVisibility(View.VISIBLE);
        Toolbar toolbar = view.findViewById(R.id.activity_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Asked right after setSupportActionBar, so this returns the bar built from the toolbar
        // just installed and the calls on ab rely on that.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        BrandingHelper.setActionBarHomeIcon(mContext, ab, R.drawable.ic_nav_back_black,
                FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);

        mBrandingSettings = FokoSession.getInstance().getBrandingSettings();
        // Hides the username label and email field when SSO is enforced, so submit later takes the
        // direct SSO branch; otherwise it shows them and pre-fills the session email.
        showUserNameInput(!mBrandingSettings.isSSOEnforced());

        // Panning and resizing are disabled while the view is built; onResume switches the window
        // to ADJUST_RESIZE, and onResume runs after onCreateView.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Initial state requires the terms box to be checked and the field to have text. Later
        // the checkbox gates it.
        submitButton.setEnabled(mTermsCheckbox.isChecked() && emailEdt.getText().length() > 0);

        // Registered after showUserNameInput has already pre-filled the field, so that pre-fill
        // does not pass through this watcher, which is why the enabled state is computed by hand
        // just above.
        emailEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit clears the inline error and resets the field background, undoing the
                // red border that the error handler sets.
                clearErrorMessage();
                // The text only decides the button while the terms box is checked; unchecked, the
                // button stays disabled whatever is typed.
                if (mTermsCheckbox.isChecked()) {
                    submitButton.setEnabled(emailEdt.getText().length() > 0);
                }
                emailEdt.setBackground(
                        getResources().getDrawable(R.drawable.rounded_corner_4dp_white, null));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // When checked with SSO enforced, the button is enabled even with an empty field, because
        // that path never reads the email; when not enforced it needs at least one character, and
        // unchecking always disables it.
        mTermsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (mBrandingSettings.isSSOEnforced()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(emailEdt.getText().length() > 0);
                }
            } else {
                submitButton.setEnabled(false);
            }
        });

        clearErrorMessage();
        // Ties keyboard open and close events for this activity to the logo resizing in
        // wfsKeyboardVisibilityListner.
        KeyboardVisibilityEvent.setEventListener(getActivity(), wfsKeyboardVisibilityListner);

        // Set span on Terms and Conditions text.
        SpannableString text = new SpannableString(getString(R.string.terms_conditions_agreement));
        // Span that makes the agreement sentence open the terms screen and draws that part bold,
        // underlined and white.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Without a connection the terms screen is not opened and an error dialog is shown
                // instead.
                if (!NetworkController.hasActiveConnection()) {
                    showErrorDialogMessage(getString(R.string.error_no_connection));
                    return;
                }
                clearErrorMessage();

                Intent intent = new Intent(getActivity(), TermsAndConditionsActivity.class);
                getActivity().startActivity(intent);
                // Both activity launches in this fragment use the same fade-in and fade-out
                // transition.
                getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(mContext.getResources().getColor(R.color.white, null));
            }
        };
        // The clickable part runs from character offset 15 to the end of the localized string, so
        // every translation must be at least 15 characters long or setSpan throws
        // IndexOutOfBoundsException.
        text.setSpan(clickableSpan, 15, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTermsTextView.setText(text);
        // LinkMovementMethod is what routes touches on the TextView to the ClickableSpan; without
        // it the span never receives onClick.
        mTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the span from flashing a colored background when tapped.
        mTermsTextView.setHighlightColor(Color.TRANSPARENT);

        // View heights are zero until the first layout pass, so the first logo sizing waits for
        // it.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this a one-shot; later sizing comes
                        // only from the keyboard listener.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adjustImageHeight(getAvailableSpaceForLogoWithKeyboardClose(), (int)
                                getResources().getDimension(R.dimen.image_logo_minimum_height_keyboard_close));
                    }
                });

        // Passes the stored context to the picker set-up method.
        initPickerViewItems(mContext);
        return view;
    }

    @Override
    public void hideLoadingIndicator() {
        super.hideLoadingIndicator();
        // The logo is hidden while loading and shown again afterwards, so the loading indicator
        // takes its place.
        imgLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingIndicator() {
        super.showLoadingIndicator();
        imgLogo.setVisibility(View.GONE);
    }

    @OnClick(R.id.emailregistration_btn_submit)
    public void onSubmitClick() {
        submit();
    }

    private void submit() {
        // The keyboard is hidden even when submit returns early below.
        hideKeyboard();
        // Needed because the keyboard's DONE action calls submit directly and would otherwise
        // bypass the disabled button.
        if (!submitButton.isEnabled()) {
            return;
        }
        clearErrorMessage();
        if (!NetworkController.hasActiveConnection()) {
            showErrorDialogMessage(getString(R.string.error_no_connection));
            return;
        }
        final BrandingSettingsData brandingSettings = FokoSession.getInstance().getBrandingSettings();
        // The direct SSO route needs both a hidden email field and enforced SSO; once the field is
        // revealed by logo taps, the normal email lookup runs even under enforced SSO.
        if (emailEdt.getVisibility() == View.GONE && brandingSettings.isSSOEnforced()) {
            String ssoUrl = FokoSession.getInstance().getBrandingSettings().getSsoUrl();
            loadSsoWebView(ssoUrl);
        } else {
            showLoadingIndicator();

            // Creating the installation first means the following read has one to return.
            InstallationUtil.createInstallation(mContext);
            final Installation installation = InstallationUtil.getInstallation(mContext);

            final String email = emailEdt.getText().toString();
            final String organizationUniqueName = FokoSession.getInstance().getOrganizationName();
            // Both callbacks below capture email, organization name and installation so the
            // follow-up SSO request and session updates use the same values.
            AuthNetworkController.getAuthMethods(email,
                    organizationUniqueName, installation,
                    new NetworkCompletion<AuthMethodsResponseAdapter>(getActivity()) {
                        @Override
                        protected void handleError(Throwable error) {
                            // Errors that are not Retrofit errors skip all parsing and reach the
                            // event post at the end.
                            if (error instanceof RetrofitError) {
                                RetrofitError retrofitError = (RetrofitError) error;
                                ServicesErrorResponse servicesResponse =
                                        ServicesErrorResponse.buildFromError(retrofitError);
                                // The services-style error body is checked first; only when it has
                                // no errors is the older ErrorResponse format tried.
                                if ((servicesResponse != null &&
                                        servicesResponse.getErrors() != null &&
                                        servicesResponse.getErrors().size() > 0)) {

                                    // Only the first key of the errors map is examined, in that
                                    // map's iteration order.
                                    String firstErrorKey = servicesResponse.getErrors().keySet().iterator().next();
                                    switch (firstErrorKey) {
                                        // After this dialog, as after any other key, control
                                        // leaves the if block and continues to the event post at
                                        // the end of handleError.
                                        case "ACCOUNT_DISABLED": {
                                            DialogUtil.showErrorDialog(getActivity(),
                                                    getActivity().getResources().getString(
                                                            R.string.error_account_disabled_title),
                                                    getActivity().getResources().getString(
                                                            R.string.error_account_disabled_message),
                                                    FokoTypes.AuthenticationValidationErrorType.ACCOUNT_DISABLED);
                                            break;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                } else {
                                    // When this body cannot be parsed or has no error, control
                                    // also falls through to the event post.
                                    ErrorResponse errorResponse = ErrorResponse.buildFromError(retrofitError);
                                    if (errorResponse != null && errorResponse.getError() != null) {
                                        Logger.i(TAG, "ERROR:" + errorResponse.getError().getStatusCode() + " - " + errorResponse.getError().getCode());
                                        String errorMessage = null;
                                        if (errorResponse.getError() != null
                                                && errorResponse.getError().isCode(AuthService.SignupErrorCodes.SSO_REQUIRED)) {
                                            Logger.i(TAG, "SSO!");
                                            // An existing user who may use SSO but is not forced
                                            // to is treated as a new signup with that user id and
                                            // SSO URL and moved on without a magic link. This
                                            // branch returns without hiding the loading indicator.
                                            if(errorResponse.getError().getDetails() != null &&
                                                    !errorResponse.getError().getDetails().isEnforced() &&
                                                    errorResponse.getError().getDetails().getUserId() != null){
                                                hideKeyboard();//hide soft keyboard
                                                // Trigger Registration workflow again with new parameters
                                                FokoSession.getInstance().onSignup(errorResponse.getError().getDetails().getUserId() , email, errorResponse.getError().getDetails().getSSOUrl());
                                                getRegistrationActivity().navigateAfterSignup(null , Arrays.asList(NetworkConstants.OnboardingType.EXISTING_USER_NO_MAGIC_LINK));
                                                return;
                                            }
                                            // An SSO requirement that carries a URL opens the SSO
                                            // web view; without one the user gets the SSO
                                            // configuration message.
                                            if (errorResponse.getError().getDetails() != null && errorResponse.getError().getDetails
                                                    ().getSSOUrl() != null) {
                                                hideLoadingIndicator();
                                                loadSsoWebView(errorResponse.getError().getDetails().getSSOUrl());
                                                return;
                                            } else {
                                                errorMessage = getString(R.string.error_registration_sso_config);
                                            }
                                        } else if (errorResponse.getError().isCode(AuthService.SignupErrorCodes
                                                .ACCOUNT_DISABLED)) {
                                            // This branch leaves errorMessage null, so the user
                                            // sees only the dialog, with no inline message or red
                                            // border.
                                            DialogUtil.showErrorDialog(getActivity(),
                                                    getActivity().getResources().getString(
                                                            R.string.error_account_disabled_title),
                                                    getActivity().getResources().getString(
                                                            R.string.error_account_disabled_message),
                                                    FokoTypes.AuthenticationValidationErrorType.ACCOUNT_DISABLED);
                                        } else if (errorResponse.getError() != null
                                                && errorResponse.getError().isCode(AuthService.SignupErrorCodes
                                                .INVALID_EMAIL)) {
                                            errorMessage = getString(R.string.error_email_invalid);
                                        } else if (errorResponse.getError() != null
                                                && errorResponse.getError().isCode(AuthService.SignupErrorCodes
                                                .PUBLIC_EMAIL)) {
                                            errorMessage = getString(R.string.error_email_personal);
                                        } else if (errorResponse.getError() != null
                                                && errorResponse.getError().isCode(AuthService.SignupErrorCodes
                                                .USER_NOT_FOUND)) {
                                            errorMessage = getString(R.string.error_user_not_found);
                                        } else if (errorResponse.getError() != null && errorResponse.getError().isDisplayForced
                                                ()) {
                                            errorMessage = errorResponse.getError().getMessage();
                                        } else {
                                            errorMessage = getString(R.string.error_registration);
                                        }

                                        // Every branch that reaches here hides the keyboard and
                                        // loading indicator and returns, so the event post below
                                        // is skipped.
                                        if (errorMessage != null) {
                                            showErrorMessage(errorMessage);
                                            emailEdt.setBackground(getResources().getDrawable(R.drawable
                                                    .border_rounded_4dp_red, null));
                                        }
                                        hideKeyboard();
                                        hideLoadingIndicator();
                                        return;
                                    }
                                }
                            }
                            // Reached for non-Retrofit errors, unparsed bodies and the
                            // services-error path; EventBus delivers it to onEventMainThread,
                            // which shows the generic message.
                            EventBus.getDefault().post(new FokoAuthException(error));
                        }


                        @Override
                        protected void handleSuccess(final AuthMethodsResponseAdapter result) {
                            Logger.i(TAG, "SUCCESS:" + result.getFokoudUserId() + "," +
                                    result.getOnboardingTypes());
                            // The loading indicator is hidden before the possible SSO URL request,
                            // so that second request runs with the logo visible.
                            hideLoadingIndicator();
                            // SSO in the onboarding types triggers a second request for the SSO
                            // login URL, authorized by the temporary login token from this
                            // response.
                            if (result.getOnboardingTypes().contains(NetworkConstants.OnboardingType.SSO)) {
                                AuthNetworkController.getSSOUrl(email,
                                        organizationUniqueName,
                                        installation,
                                        result.getTemporaryLoginToken(),
                                        new NetworkCompletion<SSOLoginResponse>(getActivity()) {
                                            @Override
                                            protected void handleError(Throwable error) {
                                                // A failed SSO URL request shows the same empty-URL
                                                // dialog as a response with no URL.
                                                DialogUtil.showErrorDialog(getActivity(),
                                                        getString(R.string.error_services_sso_title),
                                                        getActivity().getResources().getString(
                                                                R.string.error_services_sso_message,
                                                                getString(R.string.error_services_sso_url_empty)),
                                                        FokoTypes.AuthenticationValidationErrorType.SSO_URL_EMPTY);
                                            }

                                            @Override
                                            protected void handleSuccess(SSOLoginResponse response) {
                                                // A null response, a null URL and an empty URL are
                                                // all treated as a missing SSO URL.
                                                if (response != null && response.getSsoLoginUrl() != null && !response
                                                        .getSsoLoginUrl().isEmpty()) {
                                                    // When SIMPLE onboarding is also offered, the SSO
                                                    // URL is stored in the session and the normal signup
                                                    // flow continues; with SSO alone the user goes
                                                    // straight to the SSO web view.
                                                    if (result.getOnboardingTypes().contains(NetworkConstants
                                                            .OnboardingType.SIMPLE)) {
                                                        FokoSession.getInstance().onSignup
                                                                (result.getFokoudUserId(), email, response
                                                                        .getSsoLoginUrl());
                                                        getRegistrationActivity().navigateAfterSignup(
                                                                result.getTemporaryLoginToken(),
                                                                result.getOnboardingTypes());
                                                    } else {
                                                        loadSsoWebView(response.getSsoLoginUrl());
                                                    }
                                                } else {

                                                    DialogUtil.showErrorDialog(getActivity(),
                                                            getString(R.string.error_services_sso_title),
                                                            getActivity().getResources().getString(
                                                                    R.string.error_services_sso_message,
                                                                    getString(R.string.error_services_sso_url_empty)),
                                                            FokoTypes.AuthenticationValidationErrorType
                                                                    .SSO_URL_EMPTY);
                                                }
                                            }
                                        });
                            } else {
                                // Without SSO, the session records the user id and email with no
                                // SSO URL plus the shared-user flag, and the activity picks the
                                // next screen from the onboarding types.
                                FokoSession.getInstance().onSignup(result.getFokoudUserId(), email, null);
                                FokoSession.getInstance().setIsSharedUser(result.isSharedUser());
                                getRegistrationActivity().navigateAfterSignup(
                                        result.getTemporaryLoginToken(),
                                        result.getOnboardingTypes());
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        // Window resizing is switched on here so the keyboard visibility listener sees layout
        // changes while the screen is active.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideKeyboard();
        super.onResume();
    }

    // Auth error - show a generic error message
    @Override
    public void onEventMainThread(FokoAuthException event) {
        // Shows a fixed English message and an error border when EventBus delivers a
        // FokoAuthException on the main thread.
        hideLoadingIndicator();
        showErrorMessage("An Error has occured");
        emailEdt.setBackground(getResources().getDrawable(R.drawable.ic_signin_error_border));
    }

    @SuppressWarnings("WeakerAccess")
    @Optional
    @OnClick(R.id.btn_support)
    public void onSupportClick() {
        // Like the terms link, help is opened only when a connection is present.
        if (!NetworkController.hasActiveConnection()) {
            showErrorDialogMessage(getString(R.string.error_no_connection));
            return;
        }
        clearErrorMessage();

        Intent intent = new Intent(getActivity(), HelpActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.signin_background_relative_layout})
    public void onBackgroundClick() {
        hideKeyboard();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.signup_splash)
    public void onImageClick() {
        // Taps count only while both the label and the field are hidden; once shown, further taps
        // are ignored.
        if (!isUserNameInputHidden()) {
            return;
        }
        // The check comes before the decrement, so the reveal happens on the tap that sees the
        // count at 1.
        if (hiddenUsernameTapCount <= 1) {
            showUserNameInput(true);
        }
        hiddenUsernameTapCount--;
    }

    private boolean isUserNameInputHidden() {
        // Both views are always toggled together by showUserNameInput, so checking both matches
        // that pairing.
        return mUserNameTextView.getVisibility() == View.GONE && emailEdt.getVisibility() == View.GONE;
    }

    private void showUserNameInput(boolean shouldBeVisible) {
        if (shouldBeVisible) {
            mUserNameTextView.setVisibility(View.VISIBLE);
            emailEdt.setVisibility(View.VISIBLE);
            emailEdt.setImeActionLabel(getString(R.string.signin_button_signin), KeyEvent.KEYCODE_ENTER);
            // The keyboard's DONE action submits the form, and returning false still lets the
            // system handle the action as well.
            emailEdt.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                }
                return false;
            });
            // Pre-fills the field with the session's current email; when called after the watcher
            // is attached, this also re-evaluates the button state.
            emailEdt.setText(FokoSession.getInstance().getCurrentUserEmail());
        } else {
            mUserNameTextView.setVisibility(View.GONE);
            emailEdt.setVisibility(View.GONE);
        }
    }

    /**
     * On keyboard open it clears the error and animates the logo with fadeOutListener; on close it
     * resets the container margins to 0dp, restores the logo icon and animates it back with
     * fadeInListener.
     */
    private final KeyboardVisibilityEventListener defaultKeyboardVisibilityListener =
            isKeyboardOpen -> {
                // The params are built on every call, but only the keyboard-closed branch changes
                // and applies them.
                @SuppressWarnings("UnusedAssignment") FrameLayout.LayoutParams param =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                if (isKeyboardOpen) {
                    clearErrorMessage();
                    // The fade-out listener acts when the animation starts, so the container shift
                    // and logo hiding happen immediately, not after the slide.
                    imgLogo.animate().translationY(2.1311663E09F).setListener(this.fadeOutListener);
                } else {
                    param.setMargins((int) getResources().getDimension(R.dimen.dimen_0dp),
                            (int) getResources().getDimension(R.dimen.dimen_0dp),
                            (int) getResources().getDimension(R.dimen.dimen_0dp),
                            (int) getResources().getDimension(R.dimen.dimen_0dp)
                    );
                    imgLogo.setImageResource(R.drawable.ic_logo_icon);
                    mEmailContainer.setLayoutParams(param);
                    imgLogo.animate()
                            .translationY(getResources().getDimension(R.dimen.translation_y_0))
                            .setListener(this.fadeInListener);
                }
            };

    /**
     * When the slide starts, moves the email container down by 60% of the logo's current height
     * and hides the logo; for a 200 px logo the top margin becomes 120 px.
     */
    Animator.AnimatorListener fadeOutListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            FrameLayout.LayoutParams param =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            double verticalSpace = imgLogo.getHeight();
            param.setMargins(0, (int) (verticalSpace * 0.6), 0, 0);
            mEmailContainer.setLayoutParams(param);
            imgLogo.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Makes the logo visible as soon as the slide back begins, so it is seen moving into place.
     */
    Animator.AnimatorListener fadeInListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            imgLogo.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * This listener is used by email input view in WFS.
     */
    private final KeyboardVisibilityEventListener wfsKeyboardVisibilityListner = isKeyboardOpen -> {
        // Keyboard events can arrive after the fragment is detached, and getResources would then
        // throw, so the listener returns early.
        if (getContext() == null) return;
        if (isKeyboardOpen) {
            // With the keyboard open, the logo is sized against a smaller minimum height dimension
            // than when it is closed.
            adjustImageHeight(getAvailableSpaceForLogoWithKeyboardOpen(), (int) getResources().getDimension(R
                    .dimen.image_logo_minimum_height_keyboard_open));
        } else {
            adjustImageHeight(getAvailableSpaceForLogoWithKeyboardClose(), (int) getResources().getDimension(R
                    .dimen.image_logo_minimum_height_keyboard_close));
        }
    };

    /**
     * Returns the space that is left for logo image and signup layout with keyboard open.
     *
     * @return available space for both imgLogo and signup layout height.
     */
    private int getAvailableSpaceForLogoWithKeyboardOpen() {
        // Adds the support button's full height to the closed-keyboard space and subtracts the
        // action bar height; for a closed space of 500, a support button of 60 and a bar of 56,
        // this gives 504.
        return getAvailableSpaceForLogoWithKeyboardClose() + getCompleteHeight(mSupportButton) - mActionBar.getHeight();
    }

    /**
     * Returns the space that is left for logo image with keyboard close.
     *
     * @return available space for imgLogo height.
     */
    private int getAvailableSpaceForLogoWithKeyboardClose() {
        // The email container's height minus the full height of the form below the logo; this is
        // only meaningful after layout, when both heights are non-zero.
        return mEmailContainer.getHeight() - getCompleteHeight(mEmailContainerWithoutImageLayout);
    }

    /**
     * Returns the height of the view including all the paddings and margins.
     *
     * @return the height of the view including all the paddings and margins.
     */
    private int getCompleteHeight(View view) {
        // The view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
        return view.getHeight() + params.topMargin + params.bottomMargin + view.getPaddingTop() + view
                .getPaddingBottom();
    }

    /**
     * Adjusts the height of the ImageView and margins of email container.
     *
     * @param availableSpace       Space available for adjusting the image and margins
     * @param minimumImageViewSpace Minimum space to be reserved to display the ImageView
     */
    private void adjustImageHeight(int availableSpace, int minimumImageViewSpace) {
        // The height starts at the given minimum and can only shrink below, so the minimum is also
        // the logo's largest height.
        int imageViewHeight = minimumImageViewSpace;
        int usernameTopMargin = (int) getResources().getDimension(R.dimen.username_minimum_top_margin);
        int imageTopMargin = (int) getResources().getDimension(R.dimen.image_logo_minimum_top_margin);

        // At or below the minimum, both margins keep their minimum dimensions; above it, the
        // surplus is split 55/45 between the logo margin and the email block margin, each capped
        // by its maximum dimension.
        if (availableSpace > minimumImageViewSpace) {
            double heightLeft = availableSpace - minimumImageViewSpace;
            int maxAllowedMargin = (int) getResources().getDimension(R.dimen.image_logo_maximum_top_margin);
            // With availableSpace 600 and a minimum of 200, heightLeft is 400, so the logo margin
            // becomes min(cap, 220) and the username margin min(cap, 180).
            imageTopMargin = Math.min(maxAllowedMargin, (int) (heightLeft * MARGIN_TOP_IMAGE_PERCENTAGE));

            usernameTopMargin = Math.min((int) getResources().getDimension(R.dimen.username_maximum_top_margin),
                    (int) (heightLeft * MARGIN_TOP_USERNAME_PERCENTAGE));
        }

        // Continuing that example with an action bar of 56, the height is min(200, 600 - 180 - 220
        // - 56) = 144. No lower bound is applied to this result.
        imageViewHeight = Math.min(imageViewHeight, availableSpace - usernameTopMargin - imageTopMargin - mActionBar.getHeight());

        ViewGroup.MarginLayoutParams emailContainerParams = ((ViewGroup.MarginLayoutParams) mEmailContainerWithoutImageLayout
                .getLayoutParams());
        // The top margin is written directly into the form's existing params object, and the
        // requestLayout on the logo below applies it in the same layout pass.
        emailContainerParams.topMargin = usernameTopMargin;

        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) imgLogo.getLayoutParams());
        layoutParams.topMargin = imageTopMargin;
        layoutParams.height = imageViewHeight;
        // A new layout pass is requested because changing height and margins in place does not
        // trigger one.
        imgLogo.requestLayout();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_language)
    public void onLanguageClick() {
        // Delegates to the inherited overload, passing this fragment and the stored context.
        onLanguageClick(this, mContext);
    }
}
