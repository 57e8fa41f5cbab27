/*
 * Static entry points for the login, signup, logout, SSO, password reset, auto-login and
 * organization-name calls. Each builds an AuthService either with RestAPIFactory.createServices,
 * whose calls take the installation's getInstallationId() and return tokens in response headers,
 * or with RestAPIFactory.create, whose calls use installation.getId() and return results directly.
 * Work runs inside AsyncExecutor blocks or through Retrofit callbacks, and every outcome reaches
 * the caller only through the NetworkCompletion passed in. Two flows retry on the other endpoint:
 * getAuthMethods falls back to signupFokoud, and autoLogin falls back to autoLoginServices, so a
 * caller sees one success or one error from whichever path ran last.
 */
package co.eldador.app.network.authenticate;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.ErrorResponse;
import co.eldador.app.fokoud.models.Installation;
import co.eldador.app.fokoud.models.LoginResponse;
import co.eldador.app.fokoud.models.SignupResponse;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.NetworkConstants;
import co.eldador.app.network.authenticate.request.CheckOrganizationUniqueNameRequest;
import co.eldador.app.network.authenticate.request.LoginAuthMethodRequest;
import co.eldador.app.network.authenticate.request.LoginAuthenticateRequest;
import co.eldador.app.network.authenticate.request.MagicLoginRequest;
import co.eldador.app.network.authenticate.request.PasswordResetRequest;
import co.eldador.app.network.authenticate.request.SSOUrlRequest;
import co.eldador.app.network.authenticate.request.SendResetPasswordEmailRequest;
import co.eldador.app.network.authenticate.response.LoginAuthMethodResponse;
import co.eldador.app.network.authenticate.response.LoginAuthenticateResponse;
import co.eldador.app.network.authenticate.response.SSOLoginResponse;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.network.authenticate.response.adapter.AuthMethodsResponseAdapter;
import co.eldador.app.network.authenticate.response.adapter.AuthenticateResponseAdapter;
import co.eldador.app.network.autoLogin.AutoLoginRequest;
import co.eldador.app.network.autoLogin.AutoLoginResponse;
import co.eldador.app.network.autoLogin.AutoLoginResponseAdapter;
import co.eldador.app.network.autoLogin.AutoLoginServicesResponse;
import co.eldador.app.utilities.DummyBody;

import de.greenrobot.event.util.AsyncExecutor;

import java.security.InvalidParameterException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class AuthNetworkController {

    /**
     * On a services success that lacks onboarding types or a temporary token, and on every failure
     * except ACCOUNT_DISABLED, the result comes from signupFokoud instead, through the same
     * completion.
     */
    public static void getAuthMethods(final String userName,
                                      final String password,
                                      final Installation installation,
                                      final NetworkCompletion<AuthMethodsResponseAdapter> networkCompletion) {

        // A new executor is built per call; the block runs off the calling thread and only issues
        // the request, whose outcome then arrives at the callback below.
        AsyncExecutor.builder().build().execute(() -> {
            final AuthService authService = RestAPIFactory.createServices(AuthService.class);
            Callback<LoginAuthMethodResponse> callback = new Callback<LoginAuthMethodResponse>() {
                @Override
                public void success(LoginAuthMethodResponse loginAuthMethodResponse, Response response) {
                    final AuthMethodsResponseAdapter authMethodsResponseAdapter;
                    try {
                        authMethodsResponseAdapter =
                                new AuthMethodsResponseAdapter(loginAuthMethodResponse.getAuthMethodTypes());

                        // Header names are compared case-sensitively; if the login-token header
                        // appears more than once, the last one wins.
                        for (Header header : response.getHeaders()) {
                            if (header.getName().equals(NetworkConstants.HEADER_TEMPORARY_LOGIN_TOKEN_KEY)) {
                                authMethodsResponseAdapter.setTemporaryLoginToken(header.getValue());
                            }
                        }
                        // Both values are required; throwing here lands in the catch below and so
                        // starts the signup fallback, as does a null response body.
                        if(authMethodsResponseAdapter.getOnboardingTypes() == null
                                || authMethodsResponseAdapter.getTemporaryLoginToken() == null){
                            throw new IllegalStateException("Service auth methods could not provide necessary details:" + response.toString());
                        }
                    }
                    catch(Exception e){
                        // The completion is called outside this try, so its own exceptions
                        // do not start the signup path.
                        AuthNetworkController.signupFokoud(installation, userName, networkCompletion);
                        return;
                    }
                    networkCompletion.onSuccess(authMethodsResponseAdapter);
                }

                @Override
                public void failure(RetrofitError error) {
                    ServicesErrorResponse errorResponse = ServicesErrorResponse.buildFromError(error);
                    if (errorResponse != null && errorResponse.getErrors() != null && errorResponse.getErrors().size() > 0) {
                        // Only the first key the error map returns is checked; any other error, an
                        // empty map or a body that cannot be parsed goes on to signup.
                        String errorKey = errorResponse.getErrors().keySet().iterator().next();
                        if (errorKey.equals("ACCOUNT_DISABLED")) {
                            networkCompletion.onError(error);
                            return;
                        }
                    }

                    AuthNetworkController.signupFokoud(installation, userName, networkCompletion);
                }
            };

            // The callback form returns at once, so this executor block ends before the response
            // arrives.
            authService.authMethod(
                    new LoginAuthMethodRequest(userName, password),
                    installation.getInstallationId(),
                    callback);
        });
    }

    /**
     * Calls signup synchronously on the other endpoint; any exception, including a RetrofitError,
     * goes straight to onError with no further fallback.
     */
    private static void signupFokoud(final Installation installation, final String userName,
                                     final NetworkCompletion<AuthMethodsResponseAdapter> networkCompletion) {
        AsyncExecutor.builder().build().execute(() -> {
            AuthService authService = RestAPIFactory.create(AuthService.class);
            try {
                SignupResponse response = authService.signup(
                        new AuthService.SignupRequest(installation.getId(), userName));

                // Built from the signup response's onboarding type, id and shared-user flag, since
                // signup returns no temporary login token.
                AuthMethodsResponseAdapter authMethodsResponseAdapter =
                        new AuthMethodsResponseAdapter(response.getOnboardingType(), response.getId(),
                                response.isSharedUser());
                networkCompletion.onSuccess(authMethodsResponseAdapter);
            } catch (Exception error) {
                networkCompletion.onError(error);
            }
        });
    }

    /**
     * SIMPLE uses the services endpoint through a callback; every other type, including null, uses
     * the synchronous login call on the other endpoint.
     */
    public static void authenticate(final String userName,
                                    final String password,
                                    final String organizationName,
                                    final String temporaryLoginToken,
                                    final Installation installation,
                                    final NetworkConstants.OnboardingType onboardingType,
                                    final NetworkCompletion<AuthenticateResponseAdapter> networkCompletion) {
        AsyncExecutor.builder().build().execute(() -> {


            if( onboardingType == NetworkConstants.OnboardingType.SIMPLE){

                AuthService authService = RestAPIFactory.createServices(AuthService.class);
                final Callback<LoginAuthenticateResponse> callback = createAuthenticateCallback(networkCompletion);

                // This catch only covers errors while issuing the request, such as a null
                // installation; HTTP failures arrive at the callback's failure method.
                try {
                    authService.authenticate(
                            new LoginAuthenticateRequest(userName, password, organizationName),
                            installation.getInstallationId(), temporaryLoginToken, callback);
                }
                catch(Exception e){
                    networkCompletion.onError(e);
                }
            }
            else {
                // The other endpoint is called synchronously, so its result or exception is
                // handled right here in the executor thread.
                AuthService authService = RestAPIFactory.create(AuthService.class);
                AuthService.LoginRequest loginRequest = AuthService.LoginRequest.buildLoginRequest(
                        installation.getId(), userName, password);
                try {
                    LoginResponse loginResponse = authService.login(loginRequest);

                    AuthenticateResponseAdapter authenticateResponseAdapter = new AuthenticateResponseAdapter(
                            loginResponse.getToken(), loginResponse.getUser(),
                            loginResponse.getWebsocketUrl(), loginResponse.isSharedUser());

                    networkCompletion.onSuccess(authenticateResponseAdapter);
                } catch (Exception e) {
                    networkCompletion.onError(e);
                }
            }
        });
    }

    /**
     * Copies the two tokens from response headers into the adapter before reporting success;
     * authorization is matched ignoring case, access-token exactly.
     */
    private static Callback<LoginAuthenticateResponse> createAuthenticateCallback(final NetworkCompletion<AuthenticateResponseAdapter> networkCompletion){
        return new Callback<LoginAuthenticateResponse>() {
            @Override
            public void success(LoginAuthenticateResponse loginAuthenticateResponse, Response response) {
                AuthenticateResponseAdapter authenticateResponseAdapter =
                        new AuthenticateResponseAdapter(loginAuthenticateResponse.getFokoudUserId(),
                                loginAuthenticateResponse.getUserId(),
                                loginAuthenticateResponse.getPasswordLastSetAt());

                // Both checks run on every header, so one loop can set both tokens; a repeated
                // header overwrites the earlier value.
                for (Header header : response.getHeaders()) {
                    if (header.getName().equalsIgnoreCase(NetworkConstants.HEADER_FOKOUD_TOKEN_KEY)) {
                        authenticateResponseAdapter.setFokoudToken(header.getValue());
                    }
                    if (header.getName().equals(NetworkConstants.HEADER_ACCESS_TOKEN_KEY)) {
                        authenticateResponseAdapter.setServicesToken(header.getValue());
                    }
                }
                networkCompletion.onSuccess(authenticateResponseAdapter);
            }

            @Override
            public void failure(RetrofitError error) {
                networkCompletion.onError(error);
            }
        };

    }

    public static void logout(final NetworkCompletion<Void> networkCompletion) {

        // The migration flag is read on the calling thread, before the block is scheduled, and
        // picks which endpoint the logout goes to.
        boolean isUserMigrated = FokoSession.getInstance().isUserMigrated();
        if (isUserMigrated) {
            AsyncExecutor.builder().build().execute(() -> {
                AuthService authService = RestAPIFactory.createServices(AuthService.class);
                try {
                    // Migrated users log out on the services endpoint with the session token
                    // passed explicitly; success is reported with a null result.
                    authService.logoutServices(new DummyBody(),
                            FokoSession.getInstance().getToken());
                    networkCompletion.onSuccess(null);
                } catch (Exception error) {
                    networkCompletion.onError(error);
                }
            });
        } else {
            AsyncExecutor.builder().build().execute(() -> {
                AuthService authService = RestAPIFactory.create(AuthService.class);
                try {
                    authService.logout(new DummyBody());
                    networkCompletion.onSuccess(null);
                } catch (Exception e) {
                    networkCompletion.onError(e);
                }
            });
        }
    }

    /**
     * Asks the services endpoint for an SSO login URL for this user and organization, sending the
     * installation id, the temporary login token and a fixed client identifier string.
     */
    public static void getSSOUrl(final String userName,
                                 final String organizationName,
                                 final Installation installation,
                                 final String temporaryLoginToken,
                                 final NetworkCompletion<SSOLoginResponse> networkCompletion) {

        AsyncExecutor.builder().build().execute(() -> {
            AuthService authService = RestAPIFactory.createServices(AuthService.class);
            try {
                SSOLoginResponse ssoLoginResponse = authService.getSSOUrl(
                        new SSOUrlRequest(userName, organizationName),
                        installation.getInstallationId(),
                        temporaryLoginToken,
                        "com.workforcesoftware.wfx");

                networkCompletion.onSuccess(ssoLoginResponse);
            } catch (Exception error) {
                networkCompletion.onError(error);
            }
        });
    }

    /**
     * The simple path only resets the password and reports success with a null adapter; the other
     * path sends a reset-password login request and reports the new session as an adapter, so
     * callers must accept null here.
     */
    public static void resetPassword(final boolean isSimpleLogin,
                                     final String password,
                                     final String token,
                                     final Installation installation,
                                     final NetworkCompletion<AuthenticateResponseAdapter> networkCompletion) {

        AsyncExecutor.builder().build().execute(() -> {
            if(isSimpleLogin) {
                AuthService authService = RestAPIFactory.createServices(AuthService.class);
                try {
                    authService.resetPassword(new PasswordResetRequest(password), token);
                    networkCompletion.onSuccess(null);
                } catch (Exception e) {
                    networkCompletion.onError(e);
                }
            }else{
                AuthService authService = RestAPIFactory.create(AuthService.class);
                // The reset token and new password travel inside a login request, so a success
                // both changes the password and returns a session.
                AuthService.LoginRequest loginRequest = AuthService.LoginRequest.buildResetPasswordRequest(
                        installation.getId(), token, password);

                try {
                    LoginResponse loginResponse = authService.login(loginRequest);

                    AuthenticateResponseAdapter authenticateResponseAdapter = new AuthenticateResponseAdapter(
                            loginResponse.getToken(), loginResponse.getUser(),
                            loginResponse.getWebsocketUrl(), loginResponse.isSharedUser());

                    networkCompletion.onSuccess(authenticateResponseAdapter);
                } catch (Exception e) {
                    networkCompletion.onError(e);
                }
            }
        });
    }

    /**
     * Success means only that the synchronous call returned without throwing; there is no result,
     * so null is passed.
     */
    public static void resetPasswordValidate(final String token,  final NetworkCompletion<Void> networkCompletion) {
        AsyncExecutor.builder().build().execute(() -> {
            AuthService authService = RestAPIFactory.createServices(AuthService.class);
            try {
                authService.resetPasswordValidate(new DummyBody(), token);
                networkCompletion.onSuccess(null);
            } catch (Exception e) {
                networkCompletion.onError(e);
            }
        });
    }

    /**
     * Asks the services endpoint to email a reset link for this user and organization; a thrown
     * error goes to onError.
     */
    public static void sendResetPasswordEmail(final String userName,
                                              final String organizationName,
                                              final String token,
                                              final NetworkCompletion<Void> networkCompletion) {
        AsyncExecutor.builder().build().execute(() -> {
            AuthService authService = RestAPIFactory.createServices(AuthService.class);
            try {
                authService.sendResetPasswordEmail(new SendResetPasswordEmailRequest(userName, organizationName), token);
                networkCompletion.onSuccess(null);
            } catch (Exception e) {
                networkCompletion.onError(e);
            }
        });
    }

    /**
     * Tries the synchronous endpoint first; on failure it falls back to autoLoginServices unless
     * the error body carries ACCOUNT_DISABLED.
     */
    public static void autoLogin(final Installation installation,
                                 final String userName,
                                 final String organizationName,
                                 final NetworkCompletion<AutoLoginResponseAdapter> networkCompletion) {

        AsyncExecutor.builder().build().execute(() -> {
            AuthService authService = RestAPIFactory.create(AuthService.class);
            try {
                AutoLoginResponse autoLoginResponse = authService.autoLogin(
                        new AutoLoginRequest(installation.getId(), userName, organizationName));

                AutoLoginResponseAdapter autoLoginResponseAdapter = new AutoLoginResponseAdapter(
                        autoLoginResponse.getToken(),
                        autoLoginResponse.getUser(),
                        autoLoginResponse.getWebsocketUrl(),
                        autoLoginResponse.isSharedUser());
                networkCompletion.onSuccess(autoLoginResponseAdapter);
            } catch (Exception e) {
                // Only a RetrofitError whose parsed body has the ACCOUNT_DISABLED code stops here;
                // any other exception, including one from a missing response field, falls back to
                // the services endpoint.
                if (e instanceof RetrofitError) {
                    RetrofitError error = (RetrofitError) e;
                    ErrorResponse errorResponse = ErrorResponse.buildFromError(error);
                    if (errorResponse != null && errorResponse.getError() != null) {
                        if (errorResponse.getError().isCode(AuthService.SignupErrorCodes.ACCOUNT_DISABLED)) {
                            networkCompletion.onError(e);
                            return;
                        }
                    }
                }
                //try with the services endpoint.
                autoLoginServices(installation, userName, organizationName, networkCompletion);
            }
        });
    }

    /**
     * Not wrapped in an executor: it relies on the callback form of the call, so it may be called
     * from any thread.
     */
    private static void autoLoginServices(final Installation installation,
                                          final String userName,
                                          final String organizationName,
                                          final NetworkCompletion<AutoLoginResponseAdapter> networkCompletion) {
        AuthService authService = RestAPIFactory.createServices(AuthService.class);
        authService.autoLoginServices(
                new AutoLoginRequest(userName, organizationName),
                installation.getInstallationId(),
                new Callback<AutoLoginServicesResponse>() {
                    @Override
                    public void success(AutoLoginServicesResponse autoLoginServicesResponse, Response response) {
                        try {
                            AutoLoginResponseAdapter autoLoginResponseAdapter = new AutoLoginResponseAdapter(
                                    autoLoginServicesResponse.getUserId(),
                                    autoLoginServicesResponse.getFokoudUserId(),
                                    autoLoginServicesResponse.getOrganizationId(),
                                    autoLoginServicesResponse.getPasswordLastSetAt(),
                                    autoLoginServicesResponse.getIsTemporaryPassword());
                            // The else-if means one header sets at most one token; names are
                            // matched case-sensitively here.
                            for (Header header : response.getHeaders()) {
                                if (header.getName().equals(NetworkConstants.HEADER_FOKOUD_TOKEN_KEY)) {
                                    autoLoginResponseAdapter.setToken(header.getValue());
                                } else if (header.getName().equals(NetworkConstants.HEADER_ACCESS_TOKEN_KEY)) {
                                    autoLoginResponseAdapter.setServicesToken(header.getValue());
                                }
                            }
                            //In autoLogin userId == servicesUserId
                            autoLoginResponseAdapter.setServicesUserId(autoLoginServicesResponse.getUserId());
                            networkCompletion.onSuccess(autoLoginResponseAdapter);

                        } catch (Exception e) {
                            networkCompletion.onError(e);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        networkCompletion.onError(error);
                    }
                }
        );
    }

    /**
     * Same shape as autoLoginServices for a magic-link token: builds an adapter from the body,
     * fills both tokens from headers, and reports any exception thrown while doing so through
     * onError.
     */
    public static void magicLoginServices(final Installation installation,
                                          final String magicToken,
                                          final NetworkCompletion<AuthenticateResponseAdapter> networkCompletion) {
        AuthService authService = RestAPIFactory.createServices(AuthService.class);
        authService.magicLoginServices(
                new MagicLoginRequest(magicToken),
                installation.getInstallationId(),
                new Callback<LoginAuthenticateResponse>() {
                    @Override
                    public void success(LoginAuthenticateResponse loginAuthenticateResponse, Response response) {
                        try {
                            AuthenticateResponseAdapter authenticateResponseAdapter = new AuthenticateResponseAdapter(
                                    loginAuthenticateResponse.getFokoudUserId(),
                                    loginAuthenticateResponse.getOrganizationId(),
                                    loginAuthenticateResponse.getPasswordLastSetAt());
                            // Header names are matched exactly, unlike createAuthenticateCallback,
                            // which ignores case for the authorization header.
                            for (Header header : response.getHeaders()) {
                                if (header.getName().equals(NetworkConstants.HEADER_FOKOUD_TOKEN_KEY)) {
                                    authenticateResponseAdapter.setFokoudToken(header.getValue());
                                } else if (header.getName().equals(NetworkConstants.HEADER_ACCESS_TOKEN_KEY)) {
                                    authenticateResponseAdapter.setServicesToken(header.getValue());
                                }
                            }
                            //In magic login userId == servicesUserId
                            authenticateResponseAdapter.setServicesUserId(loginAuthenticateResponse.getUserId());
                            networkCompletion.onSuccess(authenticateResponseAdapter);

                        } catch (Exception e) {
                            networkCompletion.onError(e);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        networkCompletion.onError(error);
                    }
                }
        );
    }

    public static void checkOrganizationUniqueName(String organizationUniqueName,
                                                                           final NetworkCompletion<Void> completion) {
        // The service is created on the calling thread; only the request itself runs in the
        // executor block.
        final AuthService authService = RestAPIFactory.createServices(AuthService.class);

        AsyncExecutor.builder().build().execute(() -> {
            try {
                // Only a status equal to FokoConstants.SUCCESS_RESPONSE_CODE counts as success;
                // any other status is reported as an InvalidParameterException and thrown errors
                // are passed through unchanged.
                if(authService.checkOrganizationUniqueName(new CheckOrganizationUniqueNameRequest(organizationUniqueName)).getStatus() == FokoConstants.SUCCESS_RESPONSE_CODE){
                    completion.onSuccess(null);
                }
                else{

                    completion.onError(new InvalidParameterException());
                }
            } catch (Exception e) {
                completion.onError(e);
            }
        });
    }
}
