/*
 * Sets up process-wide services at startup and ties the app's foreground and background
 * transitions to a bound WebSocketsService. LifecycleCallbacks reports the transitions through
 * onForeground and onBackground. On foreground with an authenticated session, the app registers on
 * the default EventBus, binds the service and posts OnForegroundEvent. On background it posts
 * OnBackgroundEvent and drops the binding. The flags isWebSocketBinded and
 * isNetworkReceiverRegistered are the shared state that guards binding and receiver registration.
 * Login stores the session and relaunches DispatchActivity, logout tears down services, session,
 * database and cache first, and static helpers find running activities by reflection, redraw
 * fragments and empty cache folders.
 */
package co.eldador.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.eldador.app.events.ui.ImageDownloadedEvent;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.fokoud.websocket.WebSocketsService;
import co.eldador.app.geofence.GeofenceManager;
import co.eldador.app.newLayout.DispatchActivity;
import co.eldador.app.newLayout.LogoutBroadcastReceiver;
import co.eldador.app.newLayout.events.OnBackgroundEvent;
import co.eldador.app.newLayout.events.OnForegroundEvent;
import co.eldador.app.utilities.CrashLogger;
import co.eldador.app.utilities.FokoTracker;
import co.eldador.app.utilities.InstallationUtil;
import co.eldador.app.utilities.Logger;
import co.eldador.app.utilities.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.quarovio.vendorutils.lib.logger.CVSLogUtil;
import com.google.android.libraries.places.api.Places;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Map;

import net.danlew.android.joda.JodaTimeAndroid;

/**
 * Implements LifecycleCallbacks.Listener so the shared LifecycleCallbacks instance can report
 * app-level foreground and background changes instead of per-activity events.
 */
public class FokoApplication extends MultiDexApplication
    implements LifecycleCallbacks.Listener {

    public static final String TAG = "FokoApplication";

    private FokoTracker mFokoTracker;
    /**
     * Set in the constructor, which runs before onCreate, so the static helpers below can reach
     * the application without being handed a Context.
     */
    public static FokoApplication instance;

    /**
     * True from the moment bindService is requested, not from onServiceConnected, so it means
     * "binding asked for" rather than "connected".
     */
    private boolean isWebSocketBinded = false;
    /**
     * Tracks both the local and the system registration of mNetworkStateChangeReceiver together,
     * since they are always added and removed as a pair.
     */
    private boolean isNetworkReceiverRegistered = false;
    private WebSocketsService mWebSocketService;

    private final ServiceConnection mWebSocketConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i(TAG, "onServiceConnected");

            final WebSocketsService.WebSocketsBinder binder = (WebSocketsService.WebSocketsBinder) service;
            // The binder is cast to the service's own binder type to get the service object;
            // isWebSocketConnected reads this reference.
            mWebSocketService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.i(TAG, "onServiceDisconnected");
            // Cleared when the service goes away unexpectedly so isWebSocketConnected reports
            // false until the next onServiceConnected.
            mWebSocketService = null;
        }
    };

    public FokoApplication() {
        super();
        FokoApplication.instance = this;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getLocalizedContext(){
        final Context c = FokoApplication.getContext();
        // The session language is split on the hyphen string resource and only the first part is
        // kept, e.g. "en-US" gives "en" when that resource is "-".
        final String locale = FokoSession.getInstance()
                .getSessionLanguage()
                .split(c.getResources().getString(R.string.hyphen))[0];
        Context newContext = c;
        // A new context is built only when the language differs, so with a matching language the
        // plain application context is returned unchanged.
        if (!c.getResources().getConfiguration().locale.getLanguage().equals(locale)){
            Configuration conf = c.getResources().getConfiguration();
            // Copied before setLocale so the configuration held by the app's resources is not
            // changed in place for every other user of it.
            conf = new Configuration(conf);
            conf.setLocale(new Locale(locale));
            newContext = c.createConfigurationContext(conf);
        }
        return newContext;
    }

    public static ContentResolver getCR() {
        return instance == null ? null : instance.getContentResolver();
    }

    public static EventBus sActiveFragmentBus = null;

    /**
     * Created lazily on first call and reused afterwards; this bus is separate from
     * EventBus.getDefault(), which the rest of this class uses.
     */
    public static EventBus getActiveFragmentBus() {
        if (sActiveFragmentBus == null)
            sActiveFragmentBus = new EventBus();

        return sActiveFragmentBus;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // initialize JodaTime
        JodaTimeAndroid.init(this);
        // Sets fastjson's global default date pattern, with milliseconds and a literal 'Z' suffix,
        // for all date formatting that relies on the default.
        JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

        mFokoTracker = new FokoTracker(this.getApplicationContext(), "UA-XXXXXXXX-X");

        // initialize crash logger
        CrashLogger.updateUserMetaData();

        // register activity lifecycle callbacks
        LifecycleCallbacks lifecycleCallbacks = LifecycleCallbacks.getInstance();
        // Registering the callbacks and then adding this object as a listener is what makes
        // onForeground and onBackground fire at all.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks.addListener(this);

        // Google places
        Places.initialize(this, getString(R.string.google_places_api_key));

        if (isZebraDevice()) {
            CVSLogUtil.init(getString(R.string.app_name),
                    "com.workforcesoftware.wfx",
                    getApplicationContext());
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // unregister activity lifecycle callbacks
        LifecycleCallbacks lifecycleCallbacks = LifecycleCallbacks.getInstance();
        // Mirrors onCreate, removing both the lifecycle registration and this listener before the
        // data manager and session singletons are destroyed.
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks.removeListener(this);

        // release data manager and session
        FokoDataManager.destroyInstance();
        FokoSession.destroyInstance();
    }

    @Override
    public void onForeground(Activity activity) {
        // Checked first because onForeground can run again while still registered, and greenrobot
        // EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Check if installation is changed
        InstallationUtil.updateInstallationIfRequired(activity);

        // if we have a valid session token initiate network service and web socket connection
        if (FokoSession.getInstance().isAuthenticated()) {

            // start service and establish websocket connection
            startWebSocketService();

            // send updated last activity time
            NetworkController.sendAppActivated();

            // post app foreground event
            final OnForegroundEvent event = new OnForegroundEvent();
            // Posted only for an authenticated session, after the binding is requested and the
            // activation call is sent.
            EventBus.getDefault().post(event);

            // register broadcast receiver
            registerAutoLoggedOutBroadcast();
        }
    }

    @Override
    public void onBackground() {
        // cancel any toast when app goes in background
        ToastUtil.cancelToast();

        // post app background event
        final OnBackgroundEvent event = new OnBackgroundEvent();
        EventBus.getDefault().post(event);
        // Unregistered after posting so this object's own onEventMainThread handler no longer
        // receives events while in the background.
        EventBus.getDefault().unregister(this);

        // stop web socket service
        stopWebSocketService();
    }

    public FokoTracker getTracker() {
        return mFokoTracker;
    }

    //
    // Session
    //

    public void onLogin(String sessionToken, User user, String wsUrl) {
        // Token-only login, so no services user id or services token is stored.
        FokoSession.getInstance().onLogin(null, null, sessionToken, user, user.getPasswordLastSetAt(), wsUrl);
        // Token-only login, passing null services id and token to the session before the shared
        // init steps.
        init();
    }

    public void onLogin(String servicesUserId, String servicesToken, String sessionToken, User user, String wsUrl) {
        // Both overloads store the session first so that init, crash metadata and the activation
        // call see the new user.
        FokoSession.getInstance().onLogin(servicesUserId, servicesToken, sessionToken, user, user.getPasswordLastSetAt(), wsUrl);
        init();
    }

    private void init() {

        // update crash logger metadata
        CrashLogger.updateUserMetaData();
        // send updated last activity time
        NetworkController.sendAppActivated();

        // The application context is passed, so DispatchActivity.start must launch without an
        // activity context.
        DispatchActivity.start(FokoApplication.getContext());
    }

    /**
     * called after login sync is completed
     */
    public void onLoginSyncDataComplete() {
        // start web socket service
        startWebSocketService();
    }

    /**
     * Runs the full teardown in logout, then relaunches DispatchActivity so the UI reflects the
     * logged-out session.
     */
    public void onLogout() {
        // update clients and other services
        logout();
        // update UI
        DispatchActivity.start(getContext());
    }

    public void logout() {
        // remove dependencies
        // clear all notifications
        stopWebSocketService();
        UploadService.stop();
        NotificationService.clearNotifications();
        GeofenceManager.getInstance().stop();
        FokoSession.getInstance().onLogout();

        // reset data manager
        FokoDataManager.getInstance().initLocalDatabase();

        // update crash logger metadata
        CrashLogger.updateUserMetaData();
        CrashLogger.updateMetaData();

        // Delete cache
        deleteCache(getContext());
    }

    //
    // Image download event listener
    //

    public void onEventMainThread(ImageDownloadedEvent event) {
        // show image download message
        ToastUtil.showToast(getContext().getString(R.string.image_downloaded), Toast.LENGTH_SHORT);
    }

    //
    // Active Activity helpers
    //
    public static Activity getTopActivity() {
        try {
            // Takes the first record from ActivityThread's activity map and reads its private
            // activity field; any reflection failure or empty map yields null.
            Object[] activityRecords = getActivityRecords();
            if (activityRecords == null) {
                return null;
            }
            Object activityRecord = activityRecords[0];
            Field activityField = activityRecord.getClass().getDeclaredField("activity");
            activityField.setAccessible(true);
            return (Activity) activityField.get(activityRecord);
        } catch (Exception e) {
            return null;
        }
    }

    private static Object[] getActivityRecords() throws ClassNotFoundException, IllegalAccessException,
        InvocationTargetException, NoSuchMethodException, NoSuchFieldException {

        // currentActivityThread is a static method, so it is invoked with a null receiver to get
        // the running thread object.
        Class activityThreadClass = Class.forName("android.app.ActivityThread");
        Object activityThread = activityThreadClass
            .getMethod("currentActivityThread").invoke(null);

        Field activitiesField = activityThreadClass
            .getDeclaredField("mActivities");
        activitiesField.setAccessible(true);

        Map activities = (Map) activitiesField.get(activityThread);
        // An empty map returns null rather than an empty array, so callers only need a null check
        // before indexing element 0.
        if (activities == null || activities.size() == 0) {
            return null;
        }
        return activities.values().toArray();
    }

    /**
     * Returns the first running activity whose simple class name equals prefName, otherwise the
     * activity of the first record, e.g. prefName "Main" over records [Login, Main] gives Main,
     * and over [Login, Settings] gives Login.
     */
    public static Activity getPreferredStackActivity(String prefName) {
        try {
            Object[] activityRecords = getActivityRecords();
            if (activityRecords == null) {
                return null;
            }
            Object activityRecord = activityRecords[0];
            // The activity field is looked up once on the first record's class and reused for
            // every record in the loop, since all records come from the same map.
            Field activityField = activityRecord.getClass().getDeclaredField("activity");
            activityField.setAccessible(true);

            for (Object activityRecord_i : activityRecords) {
                Activity activity = (Activity) activityField.get(activityRecord_i);

                if (activity.getClass().getSimpleName().equals(prefName)) {
                    return activity;
                }
            }

            return (Activity) activityField.get(activityRecord);
        } catch (Exception e) {
            return null;
        }
    }

    //
    // Web socket service helpers
    //

    private void startWebSocketService() {
        // Binding happens only when nothing is bound yet and a connection exists; with no
        // connection nothing is bound and no receiver is registered, so the next attempt comes
        // from onForeground or onLoginSyncDataComplete.
        final String wsURL = FokoSession.getInstance().getWSUrl();
        if (!isWebSocketBinded && NetworkController.hasActiveConnection()) {
            connectToWSURL(wsURL);
        }
    }

    public boolean isWebSocketConnected() {
        return mWebSocketService != null && mWebSocketService.isWebSocketConnected();
    }

    private void connectToWSURL(String wsUrl) {
        // listen for network state change
        IntentFilter filter = new IntentFilter("networkStateChanged");
        // This receiver is registered at most once and unregistered only in stopWebSocketService,
        // so it keeps listening while the binding is dropped for a lost connection. The service's
        // broadcast ends with the binding, so the system's connectivity change is heard as well.
        if (!isNetworkReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mNetworkStateChangeReceiver, filter);
            registerReceiver(mNetworkStateChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            isNetworkReceiverRegistered = true;
        }

        // create an intent associated with the service
        final Intent intent = new Intent(this, WebSocketsService.class);

        // bind service
        bindService(intent, mWebSocketConnection, Context.BIND_AUTO_CREATE);
        // Set immediately after the bind request so a second startWebSocketService call, such as a
        // repeated connected broadcast, does not bind again.
        isWebSocketBinded = true;
    }

    private void stopWebSocketService() {
        // Both receiver registrations are removed together, because they were added together under
        // the same flag.
        if (isNetworkReceiverRegistered) {
            // deregister network change receiver
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mNetworkStateChangeReceiver);
            unregisterReceiver(mNetworkStateChangeReceiver);
            isNetworkReceiverRegistered = false;
        }
        // Unbinding is separate from receiver removal so the receiver can drop the binding on a
        // lost connection while staying registered.
        unbindWebSocketService();
    }

    private void unbindWebSocketService() {
        if (isWebSocketBinded) {
            // unbind service
            unbindService(mWebSocketConnection);
            // Reset so that a later startWebSocketService or connected broadcast can bind again.
            isWebSocketBinded = false;
        }
    }

    private void registerAutoLoggedOutBroadcast() {
        if (isZebraDevice()) {
            IntentFilter filter = new IntentFilter(getString(R.string.intent_sso_logout));
            BroadcastReceiver receiver = new LogoutBroadcastReceiver();
            registerReceiver(receiver, filter);
        }
    }

    /**
     * A "disconnected" broadcast only unbinds the service and keeps this receiver registered, so a
     * later "connected" broadcast rebinds it.
     */
    private final BroadcastReceiver mNetworkStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.i(TAG, "NetworkChangeReceiver:" + intent.getAction());
            // The extra uses the same key as the action name; the system's connectivity change
            // carries none and is read from the connection. Other intents without it are ignored.
            if(intent.hasExtra("networkStateChanged") || ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Without the extra, the current connection state is the default, e.g. a system
                // connectivity change after the network returns gives true and rebinds, while a
                // local broadcast carrying false only unbinds.
                boolean isConnected = intent.getBooleanExtra("networkStateChanged", NetworkController.hasActiveConnection());
                if (isConnected) {
                    // start service
                    startWebSocketService();
                } else {
                    // stop service
                    unbindWebSocketService();
                }
            }
        }
    };

    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // When the model already starts with the manufacturer, only the model is used, e.g. maker
        // "acme" and model "acme X1" give "Acme X1"; otherwise it is "Acme", the space resource,
        // then the model.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + getContext().getResources().getString(R.string.space) + model;
        }
    }

    private static String capitalize(String s) {
        // Null and empty both give an empty string; otherwise only the first character changes,
        // e.g. "acme" becomes "Acme" and "Acme" is returned as is.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    //
    //  delete cached files
    //
    public static void deleteCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
            // getExternalCacheDir can return null when external storage is unavailable; deleteDir
            // treats null as a failed delete rather than throwing.
            deleteDir(context.getExternalCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory; the first failing
     * child stops the walk and returns false, leaving the remaining entries in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public static void refreshView(final Fragment f, final Integer viewToRedirect, final Bundle args) {

        if (viewToRedirect == null) {
            FragmentManager fragmentManager = f.getParentFragmentManager();
            // On N and later, two separate commitNow calls finish the detach before the attach
            // starts, so the fragment's view is destroyed and rebuilt instead of the pair
            // collapsing into no change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragmentManager.beginTransaction().detach(f).commitNow();
                fragmentManager.beginTransaction().attach(f).commitNow();
            } else {
                fragmentManager.beginTransaction().detach(f).attach(f).commit();
            }
        } else {
            Fragment previousFragment = f.getActivity().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (previousFragment != null) {
                NavController navController = NavHostFragment.findNavController(previousFragment);
                // Pops up to and including the target destination, then navigates to it again with
                // the new args, e.g. a stack A, B redirected to B ends as A, B with fresh
                // arguments; nothing happens if no nav host fragment is found.
                navController.popBackStack(viewToRedirect, true);
                navController.navigate(viewToRedirect, args);
            }
        }

    }

    public static void refreshView(Activity activity) {
        // The activity is finished and relaunched with its own original intent, so it restarts
        // with the same extras it was first given.
        activity.finish();
        activity.startActivity(activity.getIntent());
    }

    public static boolean isZebraDevice() {
        return false;
    }

}
