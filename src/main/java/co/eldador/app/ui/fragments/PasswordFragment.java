/*
 * Collects the user's password during sign-in and authenticates it against the server, using the
 * email and organization name already held in the FokoSession singleton. The newInstance factories
 * pack the onboarding types and an optional temporary login token into the fragment arguments,
 * onCreate reads them back, and onCreateView binds the views, applies branding and decides which
 * link buttons show. Submitting, by button or by the keyboard's done action, calls
 * AuthNetworkController.authenticate. On success the token is stored, a migrated user is fetched
 * and saved locally, and navigateAfterSignin finishes the login. Failures become inline messages
 * or dialogs, chosen by HTTP status and the first server error key.
 */
package co.eldador.app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.NetworkConstants;
import co.eldador.app.network.authenticate.AuthNetworkController;
import co.eldador.app.network.authenticate.AuthService;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.network.authenticate.response.adapter.AuthenticateResponseAdapter;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.tasks.FokoAuthException;
import co.eldador.app.tasks.FokoAuthLoginTask;
import co.eldador.app.transformers.AsteriskPasswordTransformationMethod;
import co.eldador.app.ui.activities.HelpActivity;
import co.eldador.app.ui.activities.TermsAndConditionsActivity;
import co.eldador.app.ui.viewmodels.RegistrationViewModel;
import co.eldador.app.utilities.CrashLogger;
import co.eldador.app.utilities.DialogUtil;
import co.eldador.app.utilities.InstallationUtil;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import retrofit.RetrofitError;

public class PasswordFragment extends BaseSignupFragment {

    private static final String TAG = PasswordFragment.class.getSimpleName();

    @BindView(R.id.registration_magic_link)
    Button magicLinkButton;

    @BindView(R.id.registration_sso)
    Button ssoLinkButton;

    @BindView(R.id.registration_submit)
    Button submitButton;

    @BindView(R.id.registration_password)
    EditText passwordText;

    @BindView(R.id.content_area)
    RelativeLayout mLayout;

    @BindView(R.id.button_container)
    LinearLayout mButtonContainer;

    @BindView(R.id.child_layout)
    ConstraintLayout mChildLayout;

    @BindView(R.id.registration_back)
    ImageView mBack;

    @BindView(R.id.registration_error_container)
    LinearLayout mErrorContainer;

    @BindView(R.id.emailregistration_txt_error)
    TextView mErrorText;

    /**
     * Assigned in onCreateView and used later by the network callbacks, the installation lookup
     * and navigation, so those paths rely on the view having been created first.
     */
    private Context mContext;
    /**
     * Stays null when the fragment has no arguments, and getCurrentOnboardingType then returns
     * null.
     */
    private List<NetworkConstants.OnboardingType> mOnboardingTypes;
    /**
     * Temporary login token from Services. When set, the magic link button becomes a "Forgot Password?" link
     * and the token is sent along with authentication and forgot password requests.
     */
    private String mServicesTemporaryLoginToken = null;

    /**
     * The system re-creates the fragment through this constructor; onCreate then reads the values
     * back from the arguments that the private constructors, used by the newInstance factories, set.
     */
    public PasswordFragment() {
    }

    private PasswordFragment(List<NetworkConstants.OnboardingType> onboardingTypes) {
        this(onboardingTypes, null);
    }

    /**
     * The list is copied into an ArrayList so it can be stored as a Serializable; a null list
     * throws here because the ArrayList copy constructor reads its size. A null token is still
     * stored, so onCreate reads it back as null.
     */
    private PasswordFragment(List<NetworkConstants.OnboardingType> onboardingTypes, String servicesTemporaryLoginToken) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("onboardingTypes", new ArrayList<>(onboardingTypes));
        arguments.putString("servicesTemporaryLoginToken", servicesTemporaryLoginToken);
        setArguments(arguments);
    }

    /**
     * @return A new instance of fragment PasswordFragment.
     */
    public static Fragment newInstance(List<NetworkConstants.OnboardingType> onboardingTypes) {
        return new PasswordFragment(onboardingTypes);
    }

    /**
     * The token comes first here but second in the constructor, so callers must keep this argument
     * order.
     */
    public static Fragment newInstance(String servicesTemporaryLoginToken, List<NetworkConstants.OnboardingType> onboardingTypes) {
        return new PasswordFragment(onboardingTypes, servicesTemporaryLoginToken);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast: the stored value is the ArrayList that the private constructor put
            // under the same key.
            mOnboardingTypes = (List<NetworkConstants.OnboardingType>) getArguments().getSerializable("onboardingTypes");
            mServicesTemporaryLoginToken = getArguments().getString("servicesTemporaryLoginToken");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registration_password, container, false);
        // Binding has to come before any use of the annotated view fields below, which stay null
        // until then.
        ButterKnife.bind(this, v);

        // Resize the window when the keyboard is shown
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mContext = getContext();

        BrandingHelper.setViewGroupBackground(mContext, mLayout, R.drawable.wfs_gradient);
        BrandingHelper.setViewBackground(mContext, mBack, R.drawable.ic_signin_back, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        BrandingHelper.setViewGroupBackground(mContext, mChildLayout, R.drawable.wfs_gradient);
        BrandingHelper.setViewBackground(mContext, mErrorContainer, R.drawable.rounded_corner_4dp_red);
        BrandingHelper.setTextViewTextColor(mContext, mErrorText, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        BrandingHelper.setViewGroupMargins(mContext, mErrorContainer, R.dimen.dimen_15dp, R.dimen.dimen_0dp, R.dimen.dimen_15dp, R.dimen.dimen_0dp);
        BrandingHelper.setViewPadding(mContext, mErrorText, R.dimen.padding_5, R.dimen.padding_5, R.dimen.padding_5, R.dimen.padding_5);

        initPickerViewItems(mContext);

        // Prefill password button disabled & enabled state
        submitButton.setEnabled(passwordText.getText().length() > 0);

        // The SSO button shows only when the session holds an SSO URL, and onSSOClick loads that
        // same URL.
        ssoLinkButton.setVisibility(FokoSession.getInstance().getSSOUrl() != null ? View.VISIBLE : View.GONE);

        // With a temporary token the magic link button is repurposed as a forgot-password link,
        // and onMagicLinkClick then sends a reset email instead of a magic link.
        if (mServicesTemporaryLoginToken != null) {
            magicLinkButton.setText(getString(R.string.signin_forgot_password));
            magicLinkButton.setVisibility(View.VISIBLE);
        } else {
            // Otherwise it shows only for the two existing-user types. For example, types [SIMPLE,
            // EXISTING_USER] resolve to SIMPLE, so the button is hidden even though EXISTING_USER
            // is in the list.
            magicLinkButton.setVisibility((getCurrentOnboardingType() == NetworkConstants.OnboardingType.EXISTING_USER_MAGIC_LINK
                    || getCurrentOnboardingType() == NetworkConstants.OnboardingType.EXISTING_USER)
                    ? View.VISIBLE : View.GONE);
            magicLinkButton.setText(getString(R.string.signup_magic_link));
        }


        passwordText.setImeActionLabel(getString(R.string.submit), KeyEvent.KEYCODE_ENTER);
        // Only IME_ACTION_DONE submits, and submit itself re-checks the button state. Returning
        // false leaves the editor's default handling of the action in place.
        passwordText.setOnEditorActionListener((v1, actionId, event)  -> {
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
            }
            return false;
        });


        passwordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int start, int before, int count) {
                // Each edit clears any error, re-enables submit only for non-empty text, and
                // replaces the red error border that onLoginError may have set with the plain
                // white one.
                clearErrorMessage();
                submitButton.setEnabled(passwordText.getText().length() > 0);
                passwordText.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.rounded_corner_4dp_white));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //do nothing
            }
        });

        KeyboardVisibilityEvent.setEventListener(getActivity(), isOpen -> {
            //do nothing for now
        });

        // Masks the typed characters with asterisks instead of showing them.
        passwordText.setTransformationMethod(new AsteriskPasswordTransformationMethod());

        return v;
    }

    @Override
    protected void clearErrorMessage() {
        super.clearErrorMessage();
    }

    @Override
    protected void showErrorMessage(String msg) {
        super.showErrorMessage(msg);
    }

    @OnClick(R.id.registration_back)
    public void onBackClick() {
        getRegistrationActivity().onBackPressed();
    }

    @OnClick(R.id.registration_sso)
    public void onSSOClick() {
        if (!NetworkController.hasActiveConnection()) {
            showErrorDialogMessage(getString(R.string.error_no_connection));
        } else {
            loadSsoWebView(FokoSession.getInstance().getSSOUrl());
        }
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick(R.id.registration_magic_link)
    public void onMagicLinkClick() {
        if (!NetworkController.hasActiveConnection()) {
            showErrorDialogMessage(getString(R.string.error_no_connection));
            return;
        }
        // With a token, a reset email is requested for the session's email and organization. Only
        // a RetrofitError is passed to sendResetPasswordLinkFailed; errors of other types show no
        // message here.
        if (mServicesTemporaryLoginToken != null) {
            String organizationName = FokoSession.getInstance().getOrganizationName();
            AuthNetworkController.sendResetPasswordEmail(FokoSession.getInstance().getCurrentUserEmail(), organizationName, mServicesTemporaryLoginToken, new NetworkCompletion<Void>(getActivity()) {
                @Override
                protected void handleSuccess(Void object) {
                    ToastUtil.showToast(PasswordFragment.this.getString(R.string.password_reset_link_success_message), Toast.LENGTH_LONG);
                }

                @Override
                protected void handleError(Throwable error) {
                    if (error instanceof RetrofitError) {
                        sendResetPasswordLinkFailed((RetrofitError) error);
                    }
                }
            });
        } else {
            // The activity sends the magic link for the current onboarding type, which can be null
            // when no types were given.
            getRegistrationActivity().sendMagicLink(getCurrentOnboardingType());
        }
    }

    @OnClick(R.id.registration_submit)
    public void onNextClick() {
        submit();
    }

    /**
     * Shared by the submit button and the keyboard done action. The enabled check matters for the
     * keyboard path, because the field can be submitted from the keyboard while it is empty and
     * the button is disabled.
     */
    public void submit() {
        // The keyboard is hidden first, so even a submit that is ignored below closes it.
        hideKeyboard();

        if (!submitButton.isEnabled()) {
            return;
        }
        clearErrorMessage();
        if (!NetworkController.hasActiveConnection()) {
            showErrorDialogMessage(getString(R.string.error_no_connection));
            return;
        }
        String organizationName = FokoSession.getInstance().getOrganizationName();
        // The indicator stays up on the success path. Only the error callbacks and the
        // password-expired branch hide it; the normal path leaves the screen by starting
        // DispatchActivity.
        showLoadingIndicator();
        String password = passwordText.getText().toString();
        AuthNetworkController.authenticate(FokoSession.getInstance().getCurrentUserEmail(), password, organizationName, mServicesTemporaryLoginToken,
                InstallationUtil.getInstallation(mContext), getCurrentOnboardingType(),
                new NetworkCompletion<AuthenticateResponseAdapter>(getActivity()) {

                    @Override
                    public void handleSuccess(AuthenticateResponseAdapter result) {
                        // The registration user state is cleared before the new token is written,
                        // and the later session calls build on that token.
                        RegistrationViewModel.clearUserState(PasswordFragment.this.getActivity());
                        FokoSession.getInstance().setToken(result.getFokoudToken());
                        // The services user id is optional in the response, so a missing id leaves
                        // the session's previous value in place.
                        if (result.getServicesUserId() != null) {
                            FokoSession.getInstance().setServicesCurrentUserId(result.getServicesUserId());
                        }

                        // For migrated users the full user is fetched by id and attached to the
                        // result, so that onLogin in navigateAfterSignin receives it. Otherwise
                        // the result goes on with whatever user the authenticate response carried.
                        if (FokoSession.getInstance().isUserMigrated()) {
                            // Retrieve user from Fokoud
                            UserNetworkController.getUser(result.getFokoudUserId(), new NetworkCompletion<User>(PasswordFragment.this.getActivity()) {

                                @Override
                                public void handleSuccess(User user) {
                                    co.eldador.app.dao.User daoUser = FokoudModelConverter.toDAOUser(user);
                                    // Insert-or-update by user id keeps at most one local row per
                                    // user, using the converted model in both cases.
                                    if (co.eldador.app.dao.User.getUserWithId(user.getId(), FokoApplication.getCR()) == null) {
                                        daoUser.insert(FokoApplication.getCR());
                                    } else {
                                        daoUser.update(FokoApplication.getCR());
                                    }
                                    result.setUser(user);
                                    navigateAfterSignin(result);
                                }

                                @Override
                                public void handleError(Throwable e) {
                                    hideLoadingIndicator();
                                    // A failed user fetch is reported through EventBus as a
                                    // FokoAuthException, and navigation does not happen.
                                    EventBus.getDefault().post(new FokoAuthException(e));
                                }
                            });
                        } else {
                            navigateAfterSignin(result);
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        hideLoadingIndicator();

                        // Only a RetrofitError carries the HTTP response that
                        // passwordAuthenticateFailed needs; any other throwable is posted to
                        // EventBus.
                        if (error instanceof RetrofitError) {
                            passwordAuthenticateFailed((RetrofitError) error);
                        } else {
                            EventBus.getDefault().post(new FokoAuthException(error));
                        }
                    }
                });
    }

    /**
     * Passes every login field of the response to the session, then loads the user's communities.
     * The choice between the password-expired dialog and DispatchActivity is made only inside that
     * callback, after onLogin has already run.
     */
    private void navigateAfterSignin(AuthenticateResponseAdapter authenticateResponse) {
        FokoSession.getInstance().onLogin(authenticateResponse.getServicesUserId(), authenticateResponse.getServicesToken(), authenticateResponse.getFokoudToken(),
                authenticateResponse.getUser(), authenticateResponse.getPasswordLastSetAt(), authenticateResponse.getWebsocketUrl());
        FokoSession.getInstance().setIsSharedUser(authenticateResponse.isSharedUser());

        CrashLogger.updateUserMetaData();
        NetworkController.sendAppActivated();

        NetworkController.getUserCommunities(() -> {
            if (FokoSession.getInstance().isPasswordExpired()) {
                // The expired branch posts to the UI thread before it hides the indicator and
                // shows the dialog. The normal branch starts DispatchActivity directly, using the
                // fragment's stored context.
                getActivity().runOnUiThread(() -> {
                    hideLoadingIndicator();
                    DialogUtil.showErrorDialog(getActivity(),
                            getString(R.string.error_password_expired_title),
                            getString(R.string.error_password_expired_message),
                            FokoTypes.AuthenticationValidationErrorType.PASSWORD_EXPIRED);
                });
            } else {
                DispatchActivity.start(mContext);
            }
        });
    }

    /**
     * Prefers SIMPLE when present, otherwise the first onboarding type.
     *
     * @return Current onboarding type or null when there are none
     */
    private NetworkConstants.OnboardingType getCurrentOnboardingType() {
        // For example, [EXISTING_USER, SIMPLE] gives SIMPLE, and [EXISTING_USER_MAGIC_LINK,
        // EXISTING_USER] gives EXISTING_USER_MAGIC_LINK.
        if (mOnboardingTypes != null && mOnboardingTypes.size() > 0) {
            return mOnboardingTypes.contains(NetworkConstants.OnboardingType.SIMPLE) ? NetworkConstants.OnboardingType.SIMPLE : mOnboardingTypes.get(0);
        } else {
            return null;
        }
    }

    /**
     * Any failure other than HTTP 409, including one with no response, is shown as an incorrect
     * password. For a 409, only the key that the errors map's iterator yields first decides the
     * outcome. ACCOUNT_LOCKED and PLATFORM_LOGIN_DISABLED get dialogs, any other key gets the
     * inline message, and a 409 with an empty or missing errors map shows nothing.
     */
    private void passwordAuthenticateFailed(RetrofitError error) {
        ServicesErrorResponse response = ServicesErrorResponse.buildFromError(error);
        if (error.getResponse() == null || error.getResponse().getStatus() != 409) {
            showErrorMessage(getString(R.string.error_password_incorrect));
        } else if (response.getErrors() != null && response.getErrors().size() > 0) {
            String errKey = response.getErrors().keySet().iterator().next();
            switch (errKey) {
                case "ACCOUNT_LOCKED":
                    DialogUtil.showErrorDialog(getActivity(), getString(R.string.error_password_authenticate_acount_locked_title),
                            getString(R.string.error_password_authenticate_acount_locked_message), FokoTypes.AuthenticationValidationErrorType.ACCOUNT_LOCKED);
                    break;
                case "PLATFORM_LOGIN_DISABLED":
                    DialogUtil.showErrorDialog(getActivity(), getString(R.string.error_password_authenticate_platform_login_disabled_title),
                            getString(R.string.error_password_authenticate_platform_login_disabled_message), FokoTypes.AuthenticationValidationErrorType.PLATFORM_LOGIN_DISABLED);
                    break;
                default:
                    showErrorMessage(getString(R.string.error_password_incorrect));
                    break;
            }
        }
    }

    /**
     * Only a 409 with a non-empty errors map produces feedback. Its first key picks one of three
     * dialogs, and any other key, any other status or a missing response shows no message.
     */
    private void sendResetPasswordLinkFailed(RetrofitError error) {
        ServicesErrorResponse response = ServicesErrorResponse.buildFromError(error);
        if (error.getResponse() != null && error.getResponse().getStatus() == 409) {
            if (response.getErrors() != null && response.getErrors().size() > 0) {
                String errKey = response.getErrors().keySet().iterator().next();
                switch (errKey) {
                    case "ONLY_ADMIN_CAN_UPDATE_PASSWORD":
                        DialogUtil.showErrorDialog(getActivity(), getString(R.string.error_reset_password_admin_update_title),
                                getString(R.string.error_reset_password_admin_update_description), FokoTypes.AuthenticationValidationErrorType.ONLY_ADMIN_CAN_UPDATE_PASSWORD);
                        break;
                    case "AUTHENTICATION_ERROR":
                        DialogUtil.showErrorDialog(getActivity(), getString(R.string.error_forgot_password_expired_token_title),
                                getString(R.string.error_forgot_password_expired_token_message), FokoTypes.AuthenticationValidationErrorType.FORGOT_PASSWORD_LINK_TOKEN_EXPIRED);
                        break;
                    case "USER_HAS_NO_EMAIL":
                        DialogUtil.showErrorDialog(getActivity(), getString(R.string.error_reset_password_no_email_title),
                                getString(R.string.error_reset_password_no_email_description), FokoTypes.AuthenticationValidationErrorType.USER_HAS_NO_EMAIL);
                        break;
                }
            }
        }
    }

    /**
     * Help and Terms share one pattern: they require a connection, clear any inline error, then
     * open the activity with a fade transition instead of the default animation.
     */
    @OnClick(R.id.btn_support)
    public void onSupportClick() {
        if (!NetworkController.hasActiveConnection()) {
            showErrorDialogMessage(getString(R.string.error_no_connection));
            return;
        }
        clearErrorMessage();
        Intent showHelp = new Intent(getActivity(), HelpActivity.class);
        getActivity().startActivity(showHelp);
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @OnClick(R.id.password_btn_terms_conditions)
    public void onTermsConditionsClick() {
        if (!NetworkController.hasActiveConnection()) {
            showErrorDialogMessage(getString(R.string.error_no_connection));
            return;
        }
        clearErrorMessage();
        Intent showTermsAndConditions = new Intent(getActivity(), TermsAndConditionsActivity.class);
        getActivity().startActivity(showTermsAndConditions);
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    /**
     * Tapping outside the inputs dismisses the keyboard.
     */
    @OnClick(R.id.content_area)
    public void onBackgroundClick() {
        hideKeyboard();
    }

    /**
     * Maps a login task's completion event to an inline error. LOGIN_FAILED reads as an incorrect
     * password, an error flagged for forced display shows the server's own message, and anything
     * else shows the generic registration error. msg is null only when a forced error carries a
     * null message, and that case restores the normal border instead of the error border.
     */
    @Override
    protected void onLoginError(FokoAuthLoginTask.CompleteEvent event) {
        super.onLoginError(event);
        String msg;
        if (event.getErrorResponse().getError() != null
                && event.getErrorResponse().getError().isCode(AuthService.LoginErrorCodes.LOGIN_FAILED)) {
            msg = getString(R.string.error_password_incorrect);
        } else if (event.getErrorResponse().getError() != null
                && event.getErrorResponse().getError().isDisplayForced()) {
            msg = event.getErrorResponse().getError().getMessage();
        } else {
            msg = getString(R.string.error_registration);
        }

        if (msg != null) {
            showErrorMessage(msg);
            passwordText.setBackground(getResources().getDrawable(R.drawable.ic_signin_error_border));
        } else {
            passwordText.setBackground(getResources().getDrawable(R.drawable.ic_signin_border));
        }
    }

    /**
     * Delegates to the base class overload, passing this fragment and the context stored in
     * onCreateView.
     */
    @OnClick(R.id.btn_language)
    public void onLanguageClick() {
        onLanguageClick(this, mContext);
    }
}
