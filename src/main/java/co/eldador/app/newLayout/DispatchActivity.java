/*
 * Decides where the app goes when it is launched, whether from the launcher, a notification, a
 * login or password-reset link, or a device that signs in by itself. onCreate first copies a
 * notification's link into the launch intent. handleShareIntent then handles login and reset
 * links, either by adding a HashLoginFragment or by starting PasswordResetActivity. Any other
 * launch goes through dispatch(). That sends signed-in users to MainActivity, first syncing any
 * deep link's data on a background executor. Users who are not signed in go to
 * RegistrationActivity. Results of the sync come back as sticky EventBus events, which is why the
 * activity registers sticky.
 */
package co.eldador.app.newLayout;

import android.Manifest;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.dao.User;
import co.eldador.app.deeplink.DeepLink;
import co.eldador.app.events.deeplink.DeepLinkBroadcastDataSyncErrorEvent;
import co.eldador.app.events.deeplink.DeepLinkDataSyncCompleteEvent;
import co.eldador.app.events.deeplink.DeepLinkDataSyncErrorEvent;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.authenticate.AuthNetworkController;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.network.user.UserConverter;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.network.user.response.UserLanguagePreferences;
import co.eldador.app.tasks.DeepLinkDataSyncTask;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.ui.activities.FeedActivity;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.ui.activities.PasswordResetActivity;
import co.eldador.app.ui.activities.RegistrationActivity;
import co.eldador.app.ui.fragments.HashLoginFragment;
import co.eldador.app.ui.viewcomponents.LoadingSpinnerHandler;
import co.eldador.app.utilities.DialogUtil;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.ToastUtil;

import com.quarovio.vendorutils.lib.store.StoreUtil;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import retrofit.RetrofitError;

public class DispatchActivity extends FokoActionBarActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    public static final String TAG = "DispatchActivity";
    /**
     * Extra key that notifications use to carry a deep-link URL.
     */
    private static final String LINK = "link";

    /**
     * Shown while a deep link's data is syncing and hidden again if that sync fails.
     */
    @BindView(R.id.loading_spinner_view)
    ImageView mSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // See if we can handle the notification data before we decide how to handle this app request
        Intent intent = getIntent();
        // Extras must be read before the task-root check so that a notification's link becomes the
        // intent data that handleShareIntent and launchMainFlow look at later.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            createNotificationEnvironment(intent, extras);
        }

        // Just in case this activity was launched by the system as another task on a launcher action, lets check things out
        String action = intent.getAction();
        // If the launcher starts this activity on top of a task that already exists, it finishes
        // at once without a layout, so the existing task is left as it was.
        if (!isTaskRoot() && action != null && action.equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_blank);
        ButterKnife.bind(this);

        // Sticky registration delivers a sync event that was posted before this instance
        // registered, as long as it is still the current sticky event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }

        // Tri-state result: true means a login or reset flow has taken over, false means nothing
        // was handled, and null means an async reset check will dispatch by itself.
        Boolean shareIntent = handleShareIntent();

        // Zebra devices are left out here because their own branch below decides whether to
        // dispatch.
        if ( shareIntent != null && shareIntent == false && !FokoApplication.isZebraDevice()) {
            dispatch();
        }

        // On Zebra devices, a silent login from stored credentials is tried first, after
        // read-storage permission is granted if it is needed. dispatch() runs only when no
        // auto-login starts.
        if (FokoApplication.isZebraDevice()) {
            if (requiresStoragePermissions()) {
                requestStoragePermissions();
            } else if (!handleAutoLoginForZebraDevice()) {
                dispatch();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0); // Remove transition animation, because we've launched another activity
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. On the early-finish path nothing was
        // registered.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Copies the "link" extra into the intent's data and sets ACTION_VIEW. A tapped notification
     * then follows the same path as a VIEW deep link. Only the first matching key is used.
     */
    private void createNotificationEnvironment(Intent intent, Bundle extras) {

        for (String key : extras.keySet()) {
            if (!key.equals(LINK))
                continue;

            String link = extras.get(key).toString();
            if (link != null) {
                intent.setData(Uri.parse(link));
                intent.setAction(Intent.ACTION_VIEW);
                break;
            }
        }
    }

    /**
     * Routes by substring of the data URI. For example, a URI containing "/magic/" while signed
     * out reaches loginViaHash(hash, true) and returns true. A URI with none of the known segments
     * returns false.
     */
    private Boolean handleShareIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }


        // Login links are ignored for a user who is already signed in. That user sees a toast and
        // the method falls through to return false, so dispatch() runs as usual.
        if (data.toString().contains("/fokode/") || data.toString().contains("/magic/")) {
            try {
                if (FokoSession.getInstance().isAuthenticated()) {
                    Logger.i(TAG, "Authenticated User Trying to use Login Link");

                    ToastUtil.showToast(getResources().getString(R.string.already_logged_in), Toast.LENGTH_SHORT);
                } else {
                    String hash = DeepLink.getHash(data);
                    if (hash != null) {
                        // The same fragment handles both link types. The flag tells it whether the
                        // hash came from a "/magic/" link.
                        loginViaHash(hash, data.toString().contains("/magic/"));
                        return true;
                    } else {
                        Logger.i(TAG, "Could not find has from URL: " + data.toString());
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        } else if (data.toString().contains("/magic-login/")) {
            try {
                String hash = DeepLink.getHash(data);
                if (hash != null) {
                    loginViaMagicLogin(hash);
                    return true;
                } else {
                    Logger.i(TAG, "Could not find magic login token from URL: " + data.toString());
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }

        } else if (data.toString().contains("/reset-password/")) {
            // The session is ended before the reset screen opens. The cleared task then leaves no
            // signed-in screens behind it.
            FokoApplication.instance.onLogout();
            Intent passwordResetIntent = new Intent(this, PasswordResetActivity.class);
            passwordResetIntent.setData(data);
            passwordResetIntent.putExtra("ServicesEnabledUser", false);
            passwordResetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(passwordResetIntent);
            overridePendingTransition(0, 0); //Remove transition animation, because we've launched another activity
            return true;
        } else if (data.toString().contains("/reset-password-services/")) {
            String magicHash = getMagicHash(data.toString());
            // The token is checked with the server before the reset screen opens. Only a
            // successful check logs out and starts PasswordResetActivity with ServicesEnabledUser
            // set to true.
            AuthNetworkController.resetPasswordValidate(magicHash, new NetworkCompletion<Void>(this) {
                        @Override
                        protected void handleSuccess(Void voidResponse) {
                            FokoApplication.instance.onLogout();
                            Intent passwordResetIntent = new Intent(DispatchActivity.this, PasswordResetActivity.class);
                            passwordResetIntent.setData(data);
                            passwordResetIntent.putExtra("ServicesEnabledUser", true);
                            passwordResetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(passwordResetIntent);
                            overridePendingTransition(0, 0); //Remove transition animation, because we've launched another activity
                        }

                        @Override
                        protected void handleError(Throwable error) {
                            if (error instanceof RetrofitError) {
                                RetrofitError retrofitError = (RetrofitError) error;
                                ServicesErrorResponse response = ServicesErrorResponse.buildFromError(retrofitError);
                                // Only a 409 response whose first error key is
                                // INVALID_PASSWORD_RESET_TOKEN shows the expired-link dialog and
                                // stops. A 500, or a 409 with any other key, falls through to
                                // dispatch().
                                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 409 &&
                                        response.getErrors() != null && response.getErrors().size() > 0) {

                                    String errorKey = response.getErrors().keySet().iterator().next();
                                    switch (errorKey) {
                                        case "INVALID_PASSWORD_RESET_TOKEN":
                                            DialogUtil.showErrorDialog(DispatchActivity.this,
                                                    getString(R.string.error_reset_password_deeplink_title),
                                                    getString(R.string.error_reset_password_deeplink_message),
                                                    FokoTypes.AuthenticationValidationErrorType.RESET_PASSWORD_DEEPLINK_TOKEN_EXPIRED);
                                            return;
                                    }
                                }
                            }
                            dispatch();
                        }
                    }
            );
            // null makes onCreate skip dispatch(). The callback above decides what happens next.
            return null;
        }

        return false;
    }

    /**
     * Returns true when a signed-in user was dispatched or an auto-login fragment was added. It
     * returns false when either stored value is empty or reading them throws, and then the caller
     * dispatches.
     */
    private boolean handleAutoLoginForZebraDevice() {
        boolean result = false;
        try {
            if (FokoSession.getInstance().isAuthenticated()) {
                dispatch();
                return true;
            }

            String userHash = StoreUtil.getUserId();
            // Both values must be non-empty before a login is attempted.
            String secretKey = StoreUtil.getAuthToken("com.workforcesoftware.wfx");
            if (!userHash.isEmpty() && !secretKey.isEmpty()) {
                loginViaAutoLogin(userHash, secretKey);
                result = true;
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

        return result;
    }

    /**
     * The fragment goes into R.id.fragment_container, so the layout must provide that container.
     * Navigation after login is left to the fragment.
     */
    private void loginViaAutoLogin(String userHash, String secretKey) {
        HashLoginFragment hashLoginFragment = HashLoginFragment.newInstance(userHash, secretKey);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, hashLoginFragment).commit();
    }

    private void loginViaHash(String hash, boolean isMagicHash) {
        HashLoginFragment hashLoginFragment = HashLoginFragment.newInstance(hash, isMagicHash);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, hashLoginFragment).commit();
        Logger.i(TAG, "loginViaHash() - firing fragment " + hash);
    }

    private void loginViaMagicLogin(String magicLoginToken) {
        HashLoginFragment hashLoginFragment = HashLoginFragment.newInstance(magicLoginToken);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, hashLoginFragment).commit();
        Logger.i(TAG, "Login via magic login token - firing fragment " + magicLoginToken);
    }

    /**
     * Session state is read at call time, so a login that completes before this call sends the
     * user to the main flow.
     */
    private void dispatch() {
        if (FokoSession.getInstance().isAuthenticated()) {
            launchMainFlow();
        } else {
            launchAuthenticationFlow();
        }
    }

    private void launchMainFlow() {
        // Lets go... we're supposed to be authenticated
        Logger.i(TAG, "onCreate, authenticated");
        // The session is initialized here, before any deep-link work reads from it.
        FokoSession.getInstance().initialize();

        // Detect if we are supposed to be launching from an action (deeplink)
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only VIEW intents are treated as deep links. This includes notification launches, which
        // createNotificationEnvironment rewrote into VIEW.
        if (action != null && action.equals(Intent.ACTION_VIEW)) {
            try {
                Uri dataUri = intent.getData();
                if (dataUri != null) {
                    DeepLink deepLink = DeepLink.create(dataUri.toString(), true);
                    if (deepLink != null) {
                        LoadingSpinnerHandler.getInstance().showLoadingIndicator(mSpinner);
                        // Sync the data the deep link needs before launching it
                        AsyncExecutor.builder()
                                .eventBus(EventBus.getDefault())
                                .failureEventType(DeepLinkDataSyncTask.DeepLinkDataSyncExceptionEvent.class)
                                .build()
                                .execute(new DeepLinkDataSyncTask(this, deepLink));
                        // The activity stays open with the spinner showing until a completion or
                        // error event comes back on the bus.
                        return;
                    }
                    // No deep link? Nothing to deep link with and navigate the user somewhere
                    goToMainActivity();
                }
                Logger.i(TAG, "NO DEEPLINK: " + dataUri);
            } catch (Exception e) {
                // There was an exception launching the Deeplink, just go Main and the user can try again
                goToMainActivity();
            }
        } else {
            // The intent that started this wasn't a VIEW action for a deeplink, just go to Main
            goToMainActivity();
        }
    }

    private void launchAuthenticationFlow() {
        Logger.i(TAG, "Launch Authentication Flow");

        Intent i = new Intent(this, RegistrationActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(0, 0); //Remove transition animation, because we've launched another activity
    }

    // ********************************************************************
    //  Event Bus Interface
    // ********************************************************************

    public void onEventMainThread(GenericTask.ExceptionEvent event) {
        // Data sync exception, close this activity
        finish();
    }

    /**
     * removeStickyEvent returns true only when this event is still the current sticky one, so a
     * given event is acted on once even across instances.
     */
    public void onEventMainThread(DeepLinkDataSyncErrorEvent event) {
        if (event != null) {
            if (EventBus.getDefault().removeStickyEvent(event)) {
                goToMainActivity();

                ToastUtil.showToast(event.getException().getMessage(), Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * The deep link launches its own screen, and then this activity closes.
     */
    public void onEventMainThread(DeepLinkDataSyncCompleteEvent event) {
        if (event != null) {
            // Finished data sync, deeplink?
            if (EventBus.getDefault().removeStickyEvent(event)) {
                event.getDeepLink().launch(this);

                finish();
            }
        }
    }

    /**
     * An executor failure only clears the sticky event and hides the spinner. It does not navigate
     * anywhere.
     */
    public void onEventMainThread(DeepLinkDataSyncTask.DeepLinkDataSyncExceptionEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        LoadingSpinnerHandler.getInstance().hideLoadingIndicator(mSpinner);
    }

    /**
     * Handled the same way as DeepLinkDataSyncErrorEvent: the user falls back to MainActivity and
     * sees the error message.
     */
    public void onEventMainThread(DeepLinkBroadcastDataSyncErrorEvent event) {
        if (event != null) {
            if (EventBus.getDefault().removeStickyEvent(event)) {
                goToMainActivity();

                ToastUtil.showToast(event.getException().getMessage(), Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Clears the current task and starts a new one rooted at this activity, so routing runs again
     * from scratch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DispatchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // Creates a new back stack for the deep linking app navigation
    public static void goToChannel(Context context, String channelId) {
        // The channel id travels as the "channelId" extra. The builder adds the parent activities
        // declared for FeedActivity below it, so Back returns through them.
        Intent intent = new Intent(context, FeedActivity.class);
        intent.putExtra("channelId", channelId);
        TaskStackBuilder deepLinkBuilder = TaskStackBuilder.create(context);
        deepLinkBuilder.addNextIntentWithParentStack(intent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        deepLinkBuilder.startActivities();
    }

    /**
     * MainActivity starts only after the user's communities have been fetched. The original intent
     * data is passed along so MainActivity can still see the link.
     */
    private void goToMainActivity() {
        NetworkController.getUserCommunities(() -> {
            // Migrated users also get their session language saved and sent to the server.
            if (FokoSession.getInstance().isUserMigrated()) {
                updateServicesUser();
            }

            Intent intent = new Intent(this, MainActivity.class);
            intent.setData(getIntent().getData());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0); //Remove transition animation, because we've launched another activity

            // This is called after MainActivity has started, so the application learns that login
            // data sync is finished.
            FokoApplication.instance.onLoginSyncDataComplete();
        });
    }

    /**
     * Saves the session language on the local User row that matches the services user id, then
     * sends the same preferences to the server. If no local row exists, nothing is saved or sent.
     */
    public void updateServicesUser() {
        ContentResolver contentResolver = getContentResolver();
        User user = User.getUserWithServicesId(co.eldador.app.FokoSession.getInstance().getServicesCurrentUserId(), contentResolver);

        // Save user only if it exists in the local db
        if (user != null) {
            UserLanguagePreferences userLanguagePreferences = new UserLanguagePreferences(co.eldador.app.FokoSession.getInstance().getSessionLanguage());
            user.setUserLanguagePreferencesJSON(UserConverter.toDAOUserLanguagePreferences(userLanguagePreferences));
            user.update(getContentResolver());

            UserNetworkController.updateUserLanguage(userLanguagePreferences, new NetworkCompletion<UserLanguagePreferences>() {
                @Override
                protected void handleError(Throwable error) {

                    RetrofitError retrofitError = (RetrofitError) error;
                    // Only errors recognised as services errors reach the user, as a toast with
                    // the error code and status. Other failures are dropped silently.
                    if (error == null || !ServicesErrorResponse.isServicesError(retrofitError)) {
                        return;
                    }

                    ToastUtil.showToast(getBaseContext().getString(R.string.error_invalid_request_data, ServicesErrorResponse.getErrorTypeCode(retrofitError), ServicesErrorResponse.getErrorResponseStatus(retrofitError)), Toast.LENGTH_LONG);
                }

                @Override
                protected void handleSuccess(UserLanguagePreferences userLanguagePreferences) {
                }
            });
        }
    }

    /**
     * Returns null for a null link, and otherwise whatever DeepLink.getHash finds in the parsed
     * URI.
     */
    private String getMagicHash(String magicLink) {
        if (magicLink == null) {
            return null;
        }

        Uri intentUri = Uri.parse(magicLink);
        if (intentUri == null) {
            return null;
        }

        return DeepLink.getHash(intentUri);
    }

    /**
     * Runtime permission checks apply only from Android 6.0 (API 23). On older versions the
     * permission is granted at install, so no request is needed.
     */
    private boolean requiresStoragePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermissions() {
        RealRxPermission.getInstance(this)
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    // Auto-login is tried only once read access is granted. If the user denies it,
                    // routing goes straight to dispatch().
                    if (permission.state() == Permission.State.GRANTED) {
                        if (!handleAutoLoginForZebraDevice()) {
                            dispatch();
                        }
                    } else {
                        dispatch();
                    }
                });
    }
}
