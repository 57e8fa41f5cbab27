/*
 * Lets a user set a new password from a reset link. newInstance stores the launch URI and a
 * services flag in the arguments, and onSubmitClick reads them back to send the new password
 * together with the link's hash. A successful response starts a local session and opens the
 * dispatch screen, or returns to registration when the body is empty. Retrofit failures become an
 * on-screen message, and any other failure is posted on the shared event bus. Login errors
 * reported through the base class either close the screen or log the app out when the hash is
 * rejected.
 */
package co.eldador.app.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.deeplink.DeepLink;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.authenticate.AuthNetworkController;
import co.eldador.app.network.authenticate.AuthService;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.network.authenticate.response.adapter.AuthenticateResponseAdapter;
import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.tasks.FokoAuthException;
import co.eldador.app.tasks.FokoAuthLoginTask;
import co.eldador.app.ui.activities.RegistrationActivity;
import co.eldador.app.ui.interfaces.PasswordResetView;
import co.eldador.app.ui.viewmodels.RegistrationViewModel;
import co.eldador.app.utilities.CrashLogger;
import co.eldador.app.utilities.InstallationUtil;
import co.eldador.app.utilities.KeyboardUtil;
import co.eldador.app.utilities.PasswordResetUtility;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class PasswordResetFragment extends BaseSignupFragment implements PasswordResetView {

  /**
   * Argument key for the launch URI string; getMagicHash reads it back with this same key.
   */
  private static final String HASH_URI = "hashUri";

  @BindView(R.id.resetpassword_password) EditText txtPassword;
  @BindView(R.id.resetpassword_password_confirm) EditText txtPasswordConfirm;
  @BindView(R.id.resetpassword_next) Button nextButton;

  /**
   * Built in onCreateView with this fragment as its PasswordResetView, so it can reach the
   * password fields and next button through the getters below; a new one replaces the old each
   * time the view is recreated.
   */
  private PasswordResetUtility mPasswordResetUtility;

  /**
   * Requires launchIntent to carry a data URI, since getData() is dereferenced without a check.
   * The "ServicesEnabledUser" literal must match the key read in isServicesEnabledUser.
   */
  public static Fragment newInstance(Intent launchIntent, boolean isServicesEnabledUser) {
    PasswordResetFragment fragment = new PasswordResetFragment();
    Bundle args = new Bundle();
    args.putString(HASH_URI, launchIntent.getData().toString());
    args.putBoolean("ServicesEnabledUser", isServicesEnabledUser);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_passwordreset, container, false);
    // Fills txtPassword, txtPasswordConfirm and nextButton and attaches the click handlers
    // declared below.
    ButterKnife.bind(this, view);

    mPasswordResetUtility = new PasswordResetUtility(this, getActivity());

    return view;
  }

  @OnClick(R.id.resetpassword_close)
  public void onBackClick() {
    getActivity().finish();
  }

  @OnClick(R.id.resetpassword_next)
  public void onSubmitClick() {
    // A click is ignored while the next button is disabled, so the enabled state alone decides
    // whether a submit can start.
    if (!nextButton.isEnabled()) return;

    // Clearing first keeps a stale message from an earlier attempt from staying beside a new
    // result; the offline check returns before the loading indicator appears, so nothing needs
    // hiding on that path.
    clearErrorMessage();

    if (!NetworkController.hasActiveConnection()) {
      showErrorMessage(getString(R.string.error_no_connection));
      return;
    }

    showLoadingIndicator();

    // Only the first field's text is sent; the confirm field plays no part in the request.
    String newPassword = txtPassword.getText().toString();

    // The hash comes from the stored link and the installation record from the context; the
    // completion callback is bound to the hosting activity.
    AuthNetworkController.resetPassword(isServicesEnabledUser(), newPassword, getMagicHash(), InstallationUtil.getInstallation(getContext()),
        new NetworkCompletion<AuthenticateResponseAdapter>(getActivity()) {
          @Override
          protected void handleSuccess(AuthenticateResponseAdapter response) {

            KeyboardUtil.hide(getView());

            // we got a user, log them in locally and take them to the app
            RegistrationViewModel.clearUserState(getActivity());
            // An empty response body leads back to registration instead of a local login, because
            // there is no token or user to start a session with.
            if (response == null) {
              Intent intent = new Intent(getActivity(), RegistrationActivity.class);
              startActivity(intent);
            } else {
              // Starts the session from the response's token, user, password-set time and
              // websocket URL, then updates crash metadata and reports activation before the
              // dispatch screen opens.
              FokoSession.getInstance().onLogin(null, null, response.getFokoudToken(), response.getUser(),
                  response.getPasswordLastSetAt(), response.getWebsocketUrl());
              CrashLogger.updateUserMetaData();
              NetworkController.sendAppActivated();
              DispatchActivity.start(getContext());
            }
          }

          @Override
          protected void handleError(Throwable error) {
            KeyboardUtil.hide(getView());
            // Only the error path hides the loading indicator here; the success path leaves the
            // screen by starting another activity.
            hideLoadingIndicator();

            // Retrofit failures are turned into a message on this screen; any other throwable is
            // wrapped in a FokoAuthException and posted on the default EventBus for its
            // subscribers.
            if (error instanceof RetrofitError) {
              passwordResetFailed((RetrofitError) error);
            } else {
              EventBus.getDefault().post(new FokoAuthException(error));
            }
          }
        });
  }

  /**
   * Shows the keyed message for a 409 that carries at least one error key. Any other failure shows
   * a generic message. Known keys map to localized strings, and any other key is shown as its raw text.
   */
  private void passwordResetFailed(RetrofitError retroFitError) {
    ServicesErrorResponse errorResponse = ServicesErrorResponse.buildFromError(retroFitError);
    // All four tests must pass: a response exists, its status is 409, and the parsed error map is
    // present and non-empty. A network failure with no response falls to the generic message.
    if ((retroFitError.getResponse() != null) && (retroFitError.getResponse().getStatus() == 409) && (errorResponse.getErrors() != null) && (errorResponse.getErrors().size() > 0)) {

      // Takes whichever key the map yields first, so with several keys the one shown depends on
      // iteration order. For example, a 409 whose errors hold only WEAK_PASSWORD shows
      // error_password_weak.
      String error = errorResponse.getErrors().keySet().iterator().next();
      switch (error) {
      case "PASSWORD_PREVIOUSLY_USED":
        error = getString(R.string.error_password_repeating);
        break;

      case "WEAK_PASSWORD":
        error = getString(R.string.error_password_weak);
        break;

      default:
        break;
      }
      
      if (error != null) {
        showErrorMessage(error);
      }
    } else {
      showErrorMessage(getString(R.string.error_password_change));
    }
  }

  @Override
  public EditText getNewPasswordView() {
    return txtPassword;
  }

  @Override
  public EditText getPasswordConfirmView() {
    return txtPasswordConfirm;
  }

  /**
   * This layout has no old-password field and no per-field error labels, so these getters return
   * null to users of PasswordResetView.
   */
  @Override
  public EditText getOldPasswordView() {
    return null;
  }

  @Override
  public Button getNextButton() {
    return nextButton;
  }

  @Override
  public TextView getOldPasswordErrorView() {
    return null;
  }

  @Override
  public TextView getNewPasswordErrorView() {
    return null;
  }

  @Override
  public TextView getPasswordConfirmErrorView() {
    return null;
  }

  /**
   * Returns null when the argument is missing or the parse yields nothing; otherwise
   * DeepLink.getHash pulls the hash out of the stored link URI.
   */
  private String getMagicHash() {
    String urlString = getArguments().getString(HASH_URI);
    if (urlString == null) return null;
    Uri uri = Uri.parse(urlString);
    if (uri == null) return null;
    return DeepLink.getHash(uri);
  }

  private boolean isServicesEnabledUser() {
    return getArguments().getBoolean("ServicesEnabledUser");
  }

  /**
   * Taps on the root or the content area dismiss the keyboard.
   */
  @OnClick({R.id.fragment_rootview, R.id.content_area})
  public void onBackgroundClick() {
    hideKeyboard();
  }

  @Override
  protected void onLoginError(FokoAuthLoginTask.CompleteEvent event) {
    // A login error here may mean the magic hash has expired.  If the user is
    // already logged in to the app, tell them and close; otherwise end the local session.

    super.onLoginError(event);
    // Stays null on the expired-hash branch, where the screen closes or the app logs out instead
    // of showing text.
    String errorMessage = null;
    // Rejected credentials and an unknown magic hash are both treated as an expired link;
    // getError() is checked for null before either code test.
    if ((event.getErrorResponse().getError() != null) && (event.getErrorResponse().getError().isCode(AuthService.LoginErrorCodes.LOGIN_FAILED)
        || event.getErrorResponse().getError().isCode(AuthService.LoginErrorCodes.USER_BY_MAGIC_HASH_NOT_FOUND))) {

      // Logged OUT! This happens if they clicked on a DeepLink outside of the app and did not sign in.
      // Killing the local session lets them try again.

      if (FokoSession.getInstance().isAuthenticated()) // logged in the app, but it was expired
      {
        // Display message displayed after finishing
        final String expiredLinkMessage = "The link in your email has expired and your password was not reset.";
        ToastUtil.showToast(expiredLinkMessage, Toast.LENGTH_SHORT);
        getActivity().finish();
      } else // not logged in the app
      {
        ((FokoApplication) getActivity().getApplication()).onLogout();
      }
    } else if ((event.getErrorResponse().getError() != null) && event.getErrorResponse().getError().isDisplayForced()) {
      // A forced message is used as is, so if it is null nothing is shown. Otherwise any non-null
      // message is used, and with no error object the generic password-change string appears.
      errorMessage = event.getErrorResponse().getError().getMessage();
    } else if ((event.getErrorResponse().getError() != null) && (event.getErrorResponse().getError().getMessage() != null)) {
      errorMessage = event.getErrorResponse().getError().getMessage();
    } else {
      errorMessage = getString(R.string.error_password_change);
    }

    if (errorMessage != null) {
      showErrorMessage(errorMessage);
    }
  }


  @Override
  public void clearPasswordErrorMessage() {
    clearErrorMessage();
  }

  @Override
  public void showPasswordErrorMessage(String errorMessage, EditText passwordText, TextView passwordErrorTextView) {
    showErrorMessage(errorMessage);
  }

}
