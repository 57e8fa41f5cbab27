/*
 * Runs one authentication flow on an AsyncExecutor background thread and reports the outcome as an
 * EventBus event. Each static builder fills a different set of credential fields, and run picks
 * the flow by testing which fields are non-null. A hash login is sent through AuthService and
 * posts CompleteEvent, while a magic token or a user name plus auth token hands off to
 * AuthNetworkController callbacks that post MagicLoginCompletedEvent or AutoLoginCompleted. When a
 * callback's response lacks the user, the tokens go into FokoSession first, then the user is
 * fetched, saved locally and attached before the event is posted.
 */
package co.eldador.app.tasks;

import android.app.Activity;
import android.content.Context;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.ErrorResponse;
import co.eldador.app.fokoud.models.Installation;
import co.eldador.app.fokoud.models.LoginResponse;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.authenticate.AuthNetworkController;
import co.eldador.app.network.authenticate.AuthService;
import co.eldador.app.network.authenticate.response.adapter.AuthenticateResponseAdapter;
import co.eldador.app.network.autoLogin.AutoLoginResponseAdapter;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.newLayout.autoLogin.AutoLoginCompleted;
import co.eldador.app.newLayout.magicLogin.MagicLoginCompletedEvent;
import co.eldador.app.utilities.InstallationUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import retrofit.RetrofitError;

public class FokoAuthLoginTask implements AsyncExecutor.RunnableEx {
    private final Context mContext;
    private final String mPassword;
    private final String mHash;
    private final String mMagicLoginToken;
    private final String mEmail;
    private final String mFirstName;
    private final String mLastName;
    private final String mTeamName;
    private final String mTeamURL;
    private final String mAuthToken;
    private final String mUserName;
    /**
     * Not final because only the hash constructor sets it; the other two constructors leave it at
     * false.
     */
    private boolean mIsMagic;

    /**
     * Backs buildHashLoginTask, which always passes a null password, so the flow chosen in run
     * depends on the hash alone.
     */
    private FokoAuthLoginTask(Context context,String password, String hash, boolean isMagic) {
        mContext = context;
        mPassword = password;
        mHash = hash;
        mMagicLoginToken = null;
        mEmail = null;
        mFirstName = null;
        mLastName = null;
        mTeamName = null;
        mTeamURL = null;
        mIsMagic=isMagic;
        mUserName=null;
        mAuthToken=null;
    }


    /**
     * Backs buildAutoLoginTask; only the user name and auth token are set, which steers run to the
     * auto-login branch.
     */
    private FokoAuthLoginTask(Context context, String userName, String authToken) {
        mContext = context;
        mPassword = null;
        mHash = null;
        mMagicLoginToken = null;
        mEmail = null;
        mFirstName = null;
        mLastName = null;
        mTeamName = null;
        mTeamURL = null;
        mUserName = userName;
        mAuthToken = authToken;
    }

    /**
     * Backs buildMagicLoginTask; the magic token is the only credential set, which steers run to
     * the magic-login branch.
     */
    private FokoAuthLoginTask(Context context, String magicLoginToken) {
        mContext = context;
        mPassword = null;
        mHash = null;
        mMagicLoginToken = magicLoginToken;
        mEmail = null;
        mFirstName = null;
        mLastName = null;
        mTeamName = null;
        mTeamURL = null;
        mUserName=null;
        mAuthToken=null;
    }

    @Override
    public void run() throws Exception {
        // The service is created on each run and used only by the request-based branches; the
        // magic and auto-login branches go through AuthNetworkController instead.
        AuthService service =
                RestAPIFactory.create(AuthService.class);

        AuthService.LoginRequest req = null;
        try {
            Installation installation = InstallationUtil.getInstallation(mContext);
            // The order of the checks matters: a password reset carries both hash and password, so
            // it must be tested before the password-only and hash-only cases, or it would be sent
            // as a plain login.
            if (mTeamName != null) {
                //this is a sign up
                req = AuthService.LoginRequest.buildLoginRequest(installation.getId(), mEmail, mFirstName, mLastName,
                        mTeamName, mTeamURL);
            } else if (mPassword != null && mHash != null) {
                //this is a reset password
                req = AuthService.LoginRequest.buildResetPasswordRequest(installation.getId(), mHash, mPassword);
            } else if (mPassword != null) {
                //login with the current user's email and the password
                String email = FokoSession.getInstance().getCurrentUserEmail();
                // The email comes from the session, so a current user must already be known for
                // this branch.
                req = AuthService.LoginRequest.buildLoginRequest(installation.getId(), email, mPassword);
            } else if (mHash != null) {
                //login with a hash
                req = AuthService.LoginRequest.buildLoginRequest(installation.getId(), mHash,mIsMagic);
            } else if (mMagicLoginToken != null) {
                // This branch builds no request; the result arrives later through callbacks, so
                // run returns here instead of reaching the request dispatch below.
                magicLoginForServices(InstallationUtil.createAndGetInstallation(mContext));
                return;
            } else if (  mUserName != null && mAuthToken!=null) {
                autoLogin(InstallationUtil.createAndGetInstallation(mContext));
                return;
            }

            // req stays null only when no branch matched, for example when every credential field
            // is null.
            if (req != null) {
                // The call blocks on this background thread and returns the parsed LoginResponse,
                // which is wrapped as a success event.
                LoginResponse res = service.login(req);
                EventBus.getDefault().post(new CompleteEvent(res));
            } else {
                throw new IllegalArgumentException("Unknown how to proceed when password and hash are both null.");
            }
        } catch (RetrofitError error) {
            // A failed request becomes a failure event only if its body parses into an
            // ErrorResponse carrying an error; otherwise the RetrofitError is rethrown so the
            // AsyncExecutor handles it.
            ErrorResponse errorResponse = ErrorResponse.buildFromError(error);
            if (errorResponse != null && errorResponse.getError() != null) {
                EventBus.getDefault().post(new CompleteEvent(errorResponse));
            } else {
                throw error;
            }
        }
    }


    /**
     * Sends the magic token with a fresh installation and posts MagicLoginCompletedEvent either
     * with the completed result or with the RetrofitError of whichever request failed.
     */
    private void magicLoginForServices(Installation installation) {
        AuthNetworkController.magicLoginServices(installation, mMagicLoginToken,
                new NetworkCompletion<AuthenticateResponseAdapter>() {
                    @Override
                    protected void handleSuccess(final AuthenticateResponseAdapter result) {
                        if (result.getUser() == null) {// user not in the response, fetch it
                            // The tokens and services user id are stored before the user request
                            // is made, so the session already holds them when getUser runs.
                            FokoSession.getInstance().setToken(result.getFokoudToken());
                            FokoSession.getInstance().setServicesToken(result.getServicesToken());
                            FokoSession.getInstance().setServicesCurrentUserId(result.getServicesUserId());
                            UserNetworkController.getUser(result.getFokoudUserId(),
                                    new NetworkCompletion<User>((Activity) FokoAuthLoginTask.this.mContext) {
                                        @Override
                                        protected void handleSuccess(User user) {
                                            co.eldador.app.dao.User daoUser = FokoudModelConverter.toDAOUser(user);
                                            // Looking up the id first chooses insert or update, so
                                            // a user already stored locally is updated rather than
                                            // added a second time.
                                            if (co.eldador.app.dao.User.getUserWithId(user.getId(), FokoApplication.getCR()) == null)
                                                daoUser.insert(FokoApplication.getCR());
                                            else
                                                daoUser.update(FokoApplication.getCR());
                                            // Attaching the fetched user gives listeners the same
                                            // shape of result as when the server included the
                                            // user.
                                            result.setUser(user);
                                            EventBus.getDefault().post(new MagicLoginCompletedEvent(result));
                                        }

                                        @Override
                                        protected void handleError(Throwable e) {
                                            // Only RetrofitError failures are turned into events;
                                            // other throwables post nothing.
                                            if (e instanceof RetrofitError) {
                                                EventBus.getDefault().post(new MagicLoginCompletedEvent((RetrofitError) e));
                                            }
                                        }
                                    });
                        } else {
                            EventBus.getDefault().post(new MagicLoginCompletedEvent(result));
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        if (e instanceof RetrofitError) {
                            EventBus.getDefault().post(new MagicLoginCompletedEvent((RetrofitError) e));
                        }
                    }
                });
    }




    /**
     * Same two-step pattern as the magic login, but for a stored user name and auth token,
     * reporting through AutoLoginCompleted.
     */
    private void autoLogin(Installation installation) {
        AuthNetworkController.autoLogin(installation,mUserName,mAuthToken,new NetworkCompletion<AutoLoginResponseAdapter>() {
                    @Override
                    protected void handleSuccess(final AutoLoginResponseAdapter result) {
                        if (result.getUser() == null) {// user not in the response

                            FokoSession.getInstance().setToken(result.getToken());
                            FokoSession.getInstance().setServicesToken(result.getServicesToken());
                            FokoSession.getInstance().setServicesCurrentUserId(result.getServicesUserId());


                            // The user is fetched and an event posted only when the session
                            // reports the user as migrated; otherwise the tokens are stored and no
                            // event follows from this path.
                            if (FokoSession.getInstance().isUserMigrated()) {
                                UserNetworkController.getUser(result.getFokoudUserId(),
                                        new NetworkCompletion<User>((Activity) FokoAuthLoginTask.this.mContext) {
                                            @Override
                                            protected void handleSuccess(User user) {
                                                co.eldador.app.dao.User daoUser = FokoudModelConverter.toDAOUser(user);
                                                // Insert or update is chosen by whether a local row
                                                // with this id exists, as in the magic-login path.
                                                if (co.eldador.app.dao.User.getUserWithId(user.getId(), FokoApplication.getCR()) == null)
                                                    daoUser.insert(FokoApplication.getCR());
                                                else
                                                    daoUser.update(FokoApplication.getCR());
                                                result.setUser(user);
                                                EventBus.getDefault().post(new AutoLoginCompleted(result));
                                            }

                                            @Override
                                            protected void handleError(Throwable e) {
                                                if (e instanceof RetrofitError) {
                                                    EventBus.getDefault().post(new AutoLoginCompleted((RetrofitError) e));
                                                }
                                            }
                                        });
                            }
                        } else {
                            EventBus.getDefault().post(new AutoLoginCompleted(result));
                        }
                    }

                    @Override
                    protected void handleError(Throwable e) {
                        if (e instanceof RetrofitError) {
                            // As in the other callbacks, only a RetrofitError is reported to
                            // listeners.
                            EventBus.getDefault().post(new AutoLoginCompleted((RetrofitError) e));
                        }
                    }
                }
        );
    }

    /**
     * isMagic is passed into the hash login request, so the same hash can be sent as either kind
     * of login.
     */
    public static AsyncExecutor.RunnableEx buildHashLoginTask(Context context,String hash, boolean isMagic) {
        return new FokoAuthLoginTask(context,null, hash, isMagic);
    }

    public static AsyncExecutor.RunnableEx buildMagicLoginTask(Context context,String magicToken) {
        return new FokoAuthLoginTask(context,magicToken);
    }

    public static AsyncExecutor.RunnableEx buildAutoLoginTask(Context context,String userName, String authToken) {
        return new FokoAuthLoginTask(context, userName,authToken);
    }


    /**
     * Exactly one of the response and the error response is set, and isSuccess tells listeners
     * which getter holds data; the other returns null.
     */
    public class CompleteEvent {
        private final boolean mIsSuccess;
        private LoginResponse mResponse = null;
        private ErrorResponse mErrorResponse = null;

        public CompleteEvent(ErrorResponse errorResponse) {
            mErrorResponse = errorResponse;
            mIsSuccess = false;
        }

        public CompleteEvent(LoginResponse response) {
            mResponse = response;
            mIsSuccess = true;
        }

        public LoginResponse getResponse() {
            return mResponse;
        }

        public boolean isSuccess() {
            return mIsSuccess;
        }

        public ErrorResponse getErrorResponse() {
            return mErrorResponse;
        }
    }
}
