/*
 * Shows a loading screen while it signs the user in by one of three routes picked from its
 * arguments: a saved user name with an auth token, a magic login token, or a hash code with a
 * magic flag. The chosen FokoAuthLoginTask runs on an AsyncExecutor. Results come back as EventBus
 * events handled on the main thread. On success, tokens and user go to FokoApplication.onLogin. On
 * failure, the fragment either shows an error dialog or hands off to DispatchActivity through
 * finish. It registers on the bus in onResume and unregisters only in onDestroy.
 */
package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.ErrorResponse;
import co.eldador.app.network.authenticate.AuthService;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.newLayout.autoLogin.AutoLoginCompleted;
import co.eldador.app.newLayout.magicLogin.MagicLoginCompletedEvent;
import co.eldador.app.tasks.FokoAuthException;
import co.eldador.app.tasks.FokoAuthLoginTask;
import co.eldador.app.ui.activities.RegistrationActivity;
import co.eldador.app.utilities.DialogUtil;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

public class HashLoginFragment extends BaseFragment {
    private static final String TAG = "HashLoginFragment";

    /**
     * Argument keys: the three newInstance factories write them and onCreate reads them back into
     * the fields below.
     */
    private static final String HASH = "hash";
    private static final String MAGIC = "magic";
    private static final String MAGIC_LOGIN_TOKEN = "magicLoginToken";
    private static final String USER_NAME = "userName";
    private static final String AUTH_TOKEN = "authToken";

    private String mHashCode;
    /**
     * Stays false when the MAGIC key is absent, which is the case for the magic-token and
     * auto-login factories.
     */
    private boolean mIsMagic;
    private String mMagicLoginToken;
    private String mUserName;
    private String mAuthToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each field is read only if its key exists, so values the chosen factory did not set stay
        // null, and onCreateView relies on those nulls to pick the login route.
        if (getArguments() != null && getArguments().containsKey(HASH)) {
            mHashCode = getArguments().getString(HASH);
        }
        if (getArguments() != null && getArguments().containsKey(MAGIC)) {
            mIsMagic = getArguments().getBoolean(MAGIC);
        }
        if (getArguments() != null && getArguments().containsKey(MAGIC_LOGIN_TOKEN)) {
            mMagicLoginToken = getArguments().getString(MAGIC_LOGIN_TOKEN);
        }
        if (getArguments() != null && getArguments().containsKey(USER_NAME)) {
            mUserName = getArguments().getString(USER_NAME);
        }
        if (getArguments() != null && getArguments().containsKey(AUTH_TOKEN)) {
            mAuthToken = getArguments().getString(AUTH_TOKEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_hash_login, container, false);
        ButterKnife.bind(this, rootView);

        // Only the MagicLoginCompletedEvent handler hides this indicator; the other result
        // handlers leave it showing.
        showLoadingIndicator();

        // Route priority: a user name and auth token together win over a magic token, which wins
        // over the hash route. For example, a fragment from newInstance(userName, null) skips the
        // first branch and, with no magic token, lands in the hash branch with mHashCode null.
        // Each executor is built with failureEventType FokoAuthException, so an exception thrown
        // by a task arrives as that event and ends in finish().
        if(mUserName != null && mAuthToken!= null){
            AsyncExecutor.builder().failureEventType(FokoAuthException.class).build().
                    execute(FokoAuthLoginTask.buildAutoLoginTask(getActivity(), mUserName, mAuthToken));
        }else if(mMagicLoginToken != null){
            AsyncExecutor.builder().failureEventType(FokoAuthException.class).build().
                    execute(FokoAuthLoginTask.buildMagicLoginTask(getActivity(), mMagicLoginToken));
        }else {
            AsyncExecutor.builder().failureEventType(FokoAuthException.class).build().
                    execute(FokoAuthLoginTask.buildHashLoginTask(getActivity(), mHashCode, mIsMagic));
        }

        return rootView;
    }

    /**
     * Hash route; the magic flag is passed on to buildHashLoginTask.
     */
    public static HashLoginFragment newInstance(String hash, boolean magic)
    {
        final HashLoginFragment instance = new HashLoginFragment();
        final Bundle args = new Bundle();

        args.putString(HASH, hash);
        args.putBoolean(MAGIC, magic);

        instance.setArguments(args);

        return instance;
    }

    /**
     * Magic-token route; no hash or user name is stored, so onCreateView takes its second branch.
     */
    public static HashLoginFragment newInstance(String magicLoginToken)
    {
        final HashLoginFragment instance = new HashLoginFragment();
        final Bundle args = new Bundle();

        args.putString(MAGIC_LOGIN_TOKEN, magicLoginToken);

        instance.setArguments(args);

        return instance;
    }

    /**
     * Auto-login route; both values must be non-null for onCreateView to use it.
     */
    public static HashLoginFragment newInstance(String userName, String authToken)
    {
        final HashLoginFragment instance = new HashLoginFragment();
        final Bundle args = new Bundle();

        args.putString(USER_NAME, userName);
        args.putString(AUTH_TOKEN, authToken);

        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // onResume runs again after every pause, but unregistering happens only in onDestroy, so
        // this check skips registering a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Registered until destroyed, so a login that ends while the screen is paused is still
        // handled.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any task failure posted by the AsyncExecutor sends the user to DispatchActivity with no
     * dialog.
     */
    public void onEventMainThread(FokoAuthException exception) {
        finish();
    }

    /**
     * Handles the hash-route result. Success uses the three-argument onLogin. Failure logs the
     * status and error codes, then falls back to DispatchActivity.
     */
    public void onEventMainThread(FokoAuthLoginTask.CompleteEvent event)
    {
        if (event.isSuccess()) {
            Logger.i(TAG, "SUCCESS");

            hideKeyboard();
            FokoApplication.instance.onLogin(event.getResponse().getToken(), event.getResponse().getUser(),event.getResponse().getWebsocketUrl());
        } else {
            Logger.i(TAG, "ERROR:" + event.getErrorResponse().getError().getStatusCode() + " - " + event.getErrorResponse().getError().getCode());
            finish();
        }
    }

    public void onEventMainThread(MagicLoginCompletedEvent event){
        if(event.isSuccess()){
            Logger.i(TAG, "SUCCESS");

            // An already authenticated session is logged out first, so the magic login replaces it
            // instead of mixing with it.
            if(FokoSession.getInstance().isAuthenticated()){
                FokoApplication.instance.logout();
            }
            hideKeyboard();
            hideLoadingIndicator();
            FokoApplication.instance.onLogin(event.getAuthenticateResponseAdapter().getServicesUserId(), event.getAuthenticateResponseAdapter().getServicesToken(),
                    event.getAuthenticateResponseAdapter().getFokoudToken(), event.getAuthenticateResponseAdapter().getUser(),event.getAuthenticateResponseAdapter().getWebsocketUrl());
        } else {
            hideLoadingIndicator();
            // May be null if the error body cannot be parsed; the null check below covers that.
            ServicesErrorResponse errorResponse = ServicesErrorResponse.buildFromError(event.getRetrofitErrorResponse());

            // Dialogs are shown on the activity that FokoApplication picks for
            // RegistrationActivity's simple name, not on this fragment's own activity.
            final Activity activity = FokoApplication.getPreferredStackActivity(RegistrationActivity.class.getSimpleName());
            // Only an HTTP 409 with a non-empty error map shows a dialog. Any other failure,
            // including one with no HTTP response, only hides the indicator; it shows nothing and
            // does not call finish.
            if (event.getRetrofitErrorResponse().getResponse() != null && event.getRetrofitErrorResponse().getResponse().getStatus() == 409) {
                if (errorResponse != null && errorResponse.getErrors() != null && errorResponse.getErrors().size()>0) {
                    // Only the first key of the error map chooses the dialog. A key matching none
                    // of the three cases shows nothing.
                    String key = errorResponse.getErrors().keySet().iterator().next();
                    Log.e(TAG, "ERROR:" + errorResponse.getErrors().keySet() + " - " + key);
                    switch (key){
                        case "AUTHENTICATION_ERROR":
                            DialogUtil.showErrorDialog(
                                    activity,activity.getResources().getString(R.string.error_invalid_data_title),
                                     activity.getResources().getString(R.string.error_magic_login_message), true);
                            break;
                        case "USER_NOT_FOUND":
                            DialogUtil.showErrorDialog(
                                    activity,activity.getResources().getString(R.string.error_invalid_data_title),
                                    activity.getResources().getString(R.string.error_user_not_found), true);
                            break;
                        case "ACCOUNT_DISABLED":
                            DialogUtil.showErrorDialog(
                                    activity, activity.getResources().getString(R.string.error_account_disabled_title),
                                    activity.getResources().getString(R.string.error_account_disabled_message), FokoTypes.AuthenticationValidationErrorType.ACCOUNT_DISABLED);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Handles the auto-login result. Unlike the magic handler, it does not log out an existing
     * session and does not hide the loading indicator.
     */
    public void onEventMainThread(AutoLoginCompleted event){
        if (event.isSuccess()) {
            Logger.i(TAG, "SUCCESS");

            hideKeyboard();
            FokoApplication.instance.onLogin(event.getAutoLoginResponseAdapter().getServicesUserId(),event.getAutoLoginResponseAdapter().getServicesToken(), event.getAutoLoginResponseAdapter().getToken(), event.getAutoLoginResponseAdapter().getUser(),
                    event.getAutoLoginResponseAdapter().getWebSocketUrl());
        } else {
            ServicesErrorResponse errorResponse = ServicesErrorResponse.buildFromError(event.getRetrofitErrorResponse());

            final Activity activity = FokoApplication.getPreferredStackActivity(RegistrationActivity.class.getSimpleName());
            // The 409 branch matches the magic handler's but has no USER_NOT_FOUND case, so that
            // key shows nothing here.
            if (event.getRetrofitErrorResponse().getResponse() != null && event.getRetrofitErrorResponse().getResponse().getStatus() == 409) {
                if (errorResponse != null && errorResponse.getErrors() != null && errorResponse.getErrors().size()>0) {
                    String key = errorResponse.getErrors().keySet().iterator().next();
                    Log.e(TAG, "ERROR:" + errorResponse.getErrors().keySet() + " - " + key);
                    switch (key){
                        case "AUTHENTICATION_ERROR":
                            DialogUtil.showErrorDialog(
                                    activity,activity.getResources().getString(R.string.error_invalid_data_title),
                                    activity.getResources().getString(R.string.error_auto_login_message), false);
                            break;
                        case "ACCOUNT_DISABLED":
                            DialogUtil.showErrorDialog(
                                    activity, activity.getResources().getString(R.string.error_account_disabled_title),
                                    activity.getResources().getString(R.string.error_account_disabled_message), FokoTypes.AuthenticationValidationErrorType.ACCOUNT_DISABLED);
                            break;
                    }
                }
            }else{
                // Non-409 failures, including those with no HTTP response, are parsed as
                // ErrorResponse. The ACCOUNT_DISABLED code gets the disabled-account dialog, and
                // any other code gets the generic auto-login dialog and is logged. If parsing
                // yields null or no error, nothing is shown.
                ErrorResponse jErrorResponse = ErrorResponse.buildFromError(event.getRetrofitErrorResponse());
                if(jErrorResponse != null && jErrorResponse.getError() != null) {
                    if (jErrorResponse.getError().isCode(AuthService.SignupErrorCodes.ACCOUNT_DISABLED)) {
                        DialogUtil.showErrorDialog(
                                activity, activity.getResources().getString(R.string.error_account_disabled_title),
                                activity.getResources().getString(R.string.error_account_disabled_message), FokoTypes.AuthenticationValidationErrorType.ACCOUNT_DISABLED);
                    }else{
                        DialogUtil.showErrorDialog(
                                activity,activity.getResources().getString(R.string.error_invalid_data_title),
                                activity.getResources().getString(R.string.error_auto_login_message), false);
                        Log.e(TAG, "ERROR:" + jErrorResponse.getError().getStatusCode() + " - " + jErrorResponse.getError().getCode());
                    }
                }
            }
        }
    }

    /**
     * Returns quietly when the fragment is no longer attached, since getActivity is then null.
     * Otherwise it starts DispatchActivity through runOnUiThread, so the start runs on the UI
     * thread whichever thread calls it.
     */
    private void finish()
    {
        final Activity activity = getActivity();

        if(activity == null) {
            return;
        }

        activity.runOnUiThread(() -> DispatchActivity.start(activity));
    }
}
