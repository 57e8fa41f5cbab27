/*
 * Keeps the signed-in user's session as one instance for the whole process and mirrors it into a
 * private SharedPreferences file, read once when the instance is built and fully rewritten on each
 * save(). Fields hold the identity, the tokens, the endpoint URLs and the ids of the chosen
 * community and channel, while the Community, Channel, User and UserCommunity records behind those
 * ids are looked up through the application's content resolver when asked for. Choosing a
 * community clears the channel and admin cache and then picks that community's default channel, so
 * a community must be set before a channel. Signup, login and logout each rewrite the identity
 * fields together and persist them, and the session language is applied to the app resources at
 * load and on each public setLocale call.
 */
package co.eldador.app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.CookieManager;

import co.eldador.app.dao.App;
import co.eldador.app.dao.Channel;
import co.eldador.app.dao.Community;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.User;
import co.eldador.app.dao.UserCommunity;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.network.user.UserService;
import co.eldador.app.utilities.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Class to keep session information.
 *
 * For now it implementes a singleton to easy the access, but keep in mind
 * to always access this class with the getInstance() method.
 */
public class FokoSession
{
    private static final String TAG = "FokoSession";

    /**
     * Id of the selected community. It is null until one is loaded or chosen, and logout clears
     * it. Changing it through setCurrentCommunityId drops the cached channel and admin data.
     */
    private String mCurrentCommunityId;
    private String mCurrentUserId = null;
    private String mCurrentUserEmail = null;
    private String mCurrentChannelId;
    private String mToken = null;
    /**
     * Cached membership of the current user in the current community. Null means it has not been
     * looked up yet, so isAdminOfCurrentCommunity queries for it again.
     */
    private UserCommunity mCurrentUserCommunity;
    /**
     * Nullable: a community change and logout both set it to null, and save() stores null as
     * false.
     */
    private Boolean mCurrentUserCommunityIsAdmin = false;
    private String mWSUrl = null;
    private String mSSOUrl = null;
    /**
     * Persisted under IS_SHARED_USER. Logout leaves it untouched.
     */
    private Boolean mIsShareUser = false;
    private String mOrganizationName = null;

    // Services
    private String mServicesCurrentUserId = null;
    /**
     * Credentials from the services login. isAuthenticated accepts this token when mToken is null,
     * and a non-null services user id makes isUserMigrated true.
     */
    private String mServicesToken = null;

    /**
     * Created once per instance and handed out by reference. None of them is written to
     * preferences by this class.
     */
    private final BadgeData mBadgeData;
    private final UserListData mUserListData;
    private final BrandingSettingsData mBrandingSettings;
    /**
     * Language tag built from a language, a separator and a country. load() fills it from the
     * device locale when nothing is stored.
     */
    private String mSessionLanguage = null;

    /**
     * Filled lazily by getUserISOCodes(). An empty list counts as not loaded.
     */
    private List<String> userISOCodes;

    /// Constants
    private static final String ORGANIZATION_NAME = "organizationName";
    private static final String IS_ADMIN_OF_COMMUNITY = "isAdmin";
    private static final String IS_SHARED_USER = "isSharedUser";
    private static final String SESSION_LANGUAGE = "sessionLanguage";

    /**
     * Preference keys. Every save() writes each of these keys.
     */
    private static final String SSO_URL_KEY = "ssoUrl";
    private static final String WS_URL_KEY = "wsUrl";
    private static final String TOKEN_KEY = "token";
    private static final String CURRENT_COMMUNITY_ID_KEY = "communityId";
    private static final String CURRENT_CHANNEL_ID_KEY = "currentChannelId";
    private static final String CURRENT_USER_EMAIL_KEY = "currentUserEmail";
    private static final String CURRENT_USER_ID_KEY = "currentUserId";
    private static final String SERVICES_TOKEN_KEY = "servicesToken";
    private static final String SERVICES_USER_ID_KEY = "servicesUserId";

    // Singleton
    private static volatile FokoSession singleton = null;
    /**
     * Guards creation of the singleton. The volatile field lets getInstance() skip the lock once
     * the instance exists.
     */
    private static final Object lock = new Object();

    /**
     * Builds the holders, then restores the persisted state. load() applies the stored locale
     * without persisting it, so it never calls getInstance() while singleton is still unassigned,
     * which would start building a second instance.
     */
    private FokoSession()
    {
        mBadgeData = new BadgeData();
        mUserListData = new UserListData();
        mBrandingSettings = new BrandingSettingsData();
        load();
    }

    private static void createInstance()
    {
        // The check sits outside this method's lock. getInstance() calls this while holding the
        // lock, so only one instance is built.
        if (singleton != null) {
            throw new IllegalStateException("This method should only be called once.");
        }

        synchronized (lock) {
            singleton = new FokoSession();
        }
    }

    /**
     * Double-checked locking. The unlocked read returns an existing instance cheaply. The second
     * check inside the lock stops two threads that both saw null from building twice. Java locks
     * are reentrant, so the nested lock in createInstance() does not block.
     */
    public static FokoSession getInstance()
    {
        if (singleton == null) {
            synchronized (lock) {
                if (singleton == null) {
                    createInstance();
                }
            }
        }
        return singleton;
    }

    /**
     * Drops the instance, so the next getInstance() builds a fresh one from the stored
     * preferences.
     */
    static void destroyInstance()
    {
        singleton = null;
    }

    /**
     * When no community was restored, selects the user's first community, which also picks its
     * default channel and saves. Without a current user id it changes nothing.
     */
    public void initialize()
    {
        if (mCurrentCommunityId == null) {
            getFirstCommunity();
        }
    }

    public String getCurrentCommunityId()
    {
        return mCurrentCommunityId;
    }

    /**
     * The channel and admin cache are cleared before the existence check. If the community is
     * missing, the call throws with the new id already set in memory, not yet saved. Otherwise it
     * picks the default channel and saves.
     */
    public void setCurrentCommunityId(String communityId)
    {
        mCurrentCommunityId = communityId;
        mCurrentUserCommunityIsAdmin = null;
        mCurrentUserCommunity = null;
        mCurrentChannelId = null;

        if (Community.getCommunityWithId(mCurrentCommunityId, FokoApplication.getCR()) == null) {
            throw new IllegalStateException("Session cannot load the current community");
        }
        setDefaultChannel();
        save();
    }

    /**
     * With no id set, falls back to getFirstCommunity(). That call selects and saves the community
     * it finds.
     */
    public Community getCurrentCommunity()
    {
        if (mCurrentCommunityId == null) {
            return getFirstCommunity();
        }

        return Community.getCommunityWithId(mCurrentCommunityId, FokoApplication.getCR());
    }

    /**
     * Returns null when there is no user id or no stored user. Otherwise it takes the user's first
     * community and selects it through setCurrentCommunityId.
     */
    private Community getFirstCommunity()
    {
        if (null == mCurrentUserId) {
            return null;
        }

        User user = getCurrentUser();
        if (user == null) {
            return null;
        }

        Community community = user.getFirstCommunity(FokoApplication.getCR());
        if (community != null) {
            setCurrentCommunityId(community.getId());
        }

        return community;
    }

    /**
     * Resolves the default channel lazily when a community is set but no channel is. save() calls
     * this getter, so persisting can itself trigger this lookup and a nested save.
     */
    public String getCurrentChannelId()
    {
        if (mCurrentChannelId == null && mCurrentCommunityId != null) {
            setDefaultChannel();
        }

        return mCurrentChannelId;
    }

    /**
     * The field is assigned before the check. An unknown id therefore throws with the field
     * already changed and nothing saved.
     */
    public void setCurrentChannelId(String channelId)
    {
        mCurrentChannelId = channelId;
        if (Channel.getChannelWithId(mCurrentChannelId, FokoApplication.getCR()) == null) {
            throw new IllegalStateException("Session cannot load the current channel");
        }
        save();
    }

    /**
     * Gets the current channel.
     * If no channel is set, loads the default one.
     *
     * @return The current channel.
     */
    public Channel getCurrentChannel()
    {
        // With no community, no default is sought and the current id, possibly null, goes straight
        // to the lookup.
        if (mCurrentChannelId == null && mCurrentCommunityId != null) {
            setDefaultChannel();
        }

        Channel channel = Channel.getChannelWithId(mCurrentChannelId, FokoApplication.getCR());
        return channel;
    }

    /**
     * Returns without change when no community resolves or the community has no default channel.
     * Otherwise the chosen channel is set and saved via setCurrentChannelId.
     */
    private void setDefaultChannel()
    {
        Community community = getCurrentCommunity();
        if (community == null) {
            return;
        }
        Channel channel = community.getDefaultChannel(FokoApplication.getContext());
        if (channel != null) {
            setCurrentChannelId(channel.getId());
        }
    }

    public String getCurrentUserId()
    {
        return mCurrentUserId;
    }

    /**
     * Triggers the application's logout and logs when neither user id is set, and again when the
     * id finds no user, in which case null is returned. A database error also logs out and returns
     * null.
     */
    public User getCurrentUser()
    {
        if (mCurrentUserId == null && mServicesCurrentUserId == null) {
            Log.d(TAG, "currentUserId is null");
            FokoApplication.instance.onLogout();
        }

        User user;
        try {
            user = User.getUserWithId(mCurrentUserId, FokoApplication.getCR());

            if (user == null) {
                Log.d(TAG, String.format("currentUserId does not find a user: %s", mCurrentUserId));
                FokoApplication.instance.onLogout();
            }
        } catch (SQLiteException e) {
            Log.d(TAG, "Database exception while getting the user", e);
            FokoApplication.instance.onLogout();
            return null;
        }

        return user;
    }

    public String getCurrentUserEmail()
    {
        return mCurrentUserEmail;
    }

    public String getToken()
    {
        return mToken;
    }

    /**
     * Changes memory only. The token reaches preferences at the next save().
     */
    public void setToken(String token)
    {
        mToken = token;
    }

    public String getWSUrl()
    {
        return mWSUrl;
    }

    public void setWSUrl(String WSUrl)
    {
        mWSUrl = WSUrl;
        save();
    }

    public String getSSOUrl()
    {
        return mSSOUrl;
    }

    /**
     * On API 22 and higher, removes every WebView cookie and flushes the cookie store. On older
     * versions nothing is cleared.
     */
    public static void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d("Cookies", "Using clearCookies code for API >=" + Build.VERSION_CODES.LOLLIPOP_MR1);
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
    }

    /// Migration
    public String getServicesCurrentUserId()
    {
        return mServicesCurrentUserId;
    }

    /**
     * Like setToken, this is not persisted until the next save().
     */
    public void setServicesCurrentUserId(String servicesCurrentUserId)
    {
        mServicesCurrentUserId = servicesCurrentUserId;
    }

    public String getServicesToken()
    {
        return mServicesToken;
    }

    public void setServicesToken(String servicesToken)
    {
        mServicesToken = servicesToken;
    }

    /// Methods
    public boolean isAdminOfCurrentCommunity()
    {
        // Requires a current community. The membership is fetched once per community and its admin
        // flag cached. With no membership the result is false and nothing is cached, so the next
        // call queries again.
        if (mCurrentCommunityId == null) {
            throw new IllegalStateException("There is no current community.");
        }

        if (mCurrentUserCommunity == null) {
            mCurrentUserCommunity = UserCommunity.getByUserIdCommunityId(mCurrentUserId, mCurrentCommunityId, FokoApplication.getCR());
            if (mCurrentUserCommunity == null) {
                return false;
            }
            mCurrentUserCommunityIsAdmin = mCurrentUserCommunity.getIsAdmin();
        }

        return mCurrentUserCommunityIsAdmin;
    }

    /**
     * Starts a session from signup by storing the user id, email and SSO URL. It clears the main
     * token, so isAuthenticated() then depends only on a services token still held.
     */
    public void onSignup(String userId, String email, String ssoUrl)
    {
        mToken = null;
        mCurrentUserId = userId;
        mCurrentUserEmail = email;
        mSSOUrl = ssoUrl;

        save();
    }

    public void onLogin(String servicesUserId, String servicesToken, String fokoudToken, co.eldador.app.fokoud.models.User currentUser, String passwordLastSetAt, String wsUrl)
    {
        // Rejects a null or empty token before any state changes.
        if (fokoudToken == null || fokoudToken.isEmpty()) {
            throw new IllegalStateException("We should not call onLogin without a token");
        }

        // Token and URL are set even when currentUser is null. In that case the user id and email
        // keep their earlier values.
        mToken = fokoudToken;
        mWSUrl = wsUrl;

        if (currentUser != null) {
            // Writes the server user into the local database and records the user and token in the
            // App entity. The stored user is then stamped with the password date, which
            // isPasswordExpired() reads.
            User.syncUser(currentUser, FokoApplication.getContext());
            initAppEntity(FokoudModelConverter.toDAOUser(currentUser), fokoudToken);

            User current = User.getCurrentUser(FokoApplication.getCR());
            current.setPasswordLastSetAt(passwordLastSetAt);
            current.save(FokoApplication.getContext());

            mCurrentUserEmail = currentUser.getFirstEmail();
            mCurrentUserId = currentUser.getId();
        }

        mServicesCurrentUserId = servicesUserId;
        mServicesToken = servicesToken;

        save();
    }

    /**
     * Clears identity, tokens, community, channel and URLs, removes cookies and saves, so the
     * stored keys hold nulls afterwards. The shared-user flag, organization name and language
     * survive. With the community null, save()'s call to getCurrentChannelId does not try to pick
     * a channel.
     */
    void onLogout()
    {
        mCurrentUserId = null;
        mServicesCurrentUserId = null;
        mCurrentUserEmail = null;
        mToken = null;
        mServicesToken = null;
        mCurrentChannelId = null;
        mCurrentCommunityId = null;
        mCurrentUserCommunity = null;
        mCurrentUserCommunityIsAdmin = null;
        mWSUrl = null;
        mSSOUrl = null;
        clearCookies(FokoApplication.getContext());
        save();
    }

    /**
     * True when either login path left a token. A signup with no services token gives false.
     */
    public boolean isAuthenticated()
    {
        return mToken != null || mServicesToken != null;
    }

    /// Loading and savings

    private void load()
    {
        SharedPreferences prefs = getSharePrefs();
        if (prefs == null) return;

        mCurrentUserId = prefs.getString(CURRENT_USER_ID_KEY, null);
        mCurrentUserEmail = prefs.getString(CURRENT_USER_EMAIL_KEY, null);
        mToken = prefs.getString(TOKEN_KEY, null);
        mIsShareUser = prefs.getBoolean(IS_SHARED_USER, false);

        // UserCommunity
        mCurrentCommunityId = prefs.getString(CURRENT_COMMUNITY_ID_KEY, null);
        mCurrentChannelId = prefs.getString(CURRENT_CHANNEL_ID_KEY, null);
        // The restored admin flag is still not trusted alone: mCurrentUserCommunity starts null,
        // so isAdminOfCurrentCommunity queries the membership anyway.
        mCurrentUserCommunityIsAdmin = prefs.getBoolean(IS_ADMIN_OF_COMMUNITY, false);

        mWSUrl = prefs.getString(WS_URL_KEY, null);
        mSSOUrl = prefs.getString(SSO_URL_KEY, null);

        mServicesToken = prefs.getString(SERVICES_TOKEN_KEY, null);
        mServicesCurrentUserId = prefs.getString(SERVICES_USER_ID_KEY, null);

        mOrganizationName = prefs.getString(ORGANIZATION_NAME, null);
        Locale localeDef = Locale.getDefault();
        // With no stored value, the default is the device language, then the hyphen string
        // resource, then the lowercased country. For example, English with country US gives "en",
        // the separator, then "us".
        mSessionLanguage = prefs.getString(SESSION_LANGUAGE, localeDef.getLanguage() + FokoApplication.getContext().getResources().getString(R.string.hyphen) + localeDef.getCountry().toLowerCase());
        // Applies the language without saving it. The value is written at the next save().
        setLocale(FokoApplication.getContext(), mSessionLanguage, false);
    }

    /**
     * Writes every key through one editor, and apply() commits in the background. The getters used
     * here can have side effects: getCurrentChannelId may pick a default channel and re-enter
     * save() first.
     */
    private void save()
    {
        SharedPreferences prefs = getSharePrefs();
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(CURRENT_USER_ID_KEY, getCurrentUserId());
        editor.putString(CURRENT_USER_EMAIL_KEY, getCurrentUserEmail());
        editor.putString(TOKEN_KEY, getToken());
        editor.putString(CURRENT_COMMUNITY_ID_KEY, getCurrentCommunityId());

        editor.putBoolean(IS_SHARED_USER, isSharedUser());

        // Channel
        editor.putString(CURRENT_CHANNEL_ID_KEY, getCurrentChannelId());

        // UserCommunity
        editor.putBoolean(IS_ADMIN_OF_COMMUNITY, mCurrentUserCommunityIsAdmin != null && mCurrentUserCommunityIsAdmin);

        // Host/Endpoint Management
        editor.putString(WS_URL_KEY, mWSUrl);
        editor.putString(ORGANIZATION_NAME, getOrganizationName());
        editor.putString(SSO_URL_KEY, mSSOUrl);

        // Migration
        editor.putString(SERVICES_USER_ID_KEY, getServicesCurrentUserId());
        editor.putString(SERVICES_TOKEN_KEY, getServicesToken());

        editor.putString(SESSION_LANGUAGE, mSessionLanguage);

        editor.apply();
    }

    private SharedPreferences getSharePrefs()
    {
        // One file per package. For a package co.eldador.app the file is "co.eldador.app_FokoSession".
        final String name = String.format("%s_FokoSession", FokoApplication.getContext().getPackageName());
        return FokoApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A password can only expire when the community enables password age and a current user
     * exists. The stored last-set date is used, or the account creation date when parseDate
     * returns null. Expiry needs the difference to exceed the maximum strictly: with a maximum of
     * 90, a difference of 90 is false and 91 is true.
     */
    public boolean isPasswordExpired()
    {
        if (!isPasswordAgeEnabled()) return false;

        User currentUser = getCurrentUser();
        if (currentUser == null) return false;

        Date daoPasswordLastSetAt = DateUtils.parseDate(currentUser.getPasswordLastSetAt());
        Date lastSetAt = daoPasswordLastSetAt != null ? daoPasswordLastSetAt : currentUser.getCreatedAt();
        Date now = Calendar.getInstance().getTime();
        return DateUtils.getDateDifference(new DateTime(lastSetAt), new DateTime(now)) > getMaxPasswordAgeDays();
    }

    /**
     * Goes through getCurrentCommunity(), so with no id set it may first select the user's first
     * community.
     */
    private boolean isPasswordAgeEnabled()
    {
        Community community = getCurrentCommunity();
        if (community == null) return false;
        return community.getSettings().isPasswordAgeEnabled();
    }

    private int getMaxPasswordAgeDays()
    {
        // Returns 0 without a community. isPasswordExpired() never reaches this value, because
        // isPasswordAgeEnabled() is false in the same case.
        Community community = getCurrentCommunity();
        if (community == null) return 0;
        return community.getSettings().getMaxPasswordAgeDays();
    }

    public BadgeData getBadgeData()
    {
        return mBadgeData;
    }

    public BrandingSettingsData getBrandingSettings()
    {
        return mBrandingSettings;
    }

    public UserListData getUserListData()
    {
        return mUserListData;
    }

    public void resetChannelBadges(Channel channel)
    {
        mBadgeData.resetChannelBadges(channel);
    }

    public void resetBroadcastBadgeCount()
    {
        mBadgeData.resetBroadcastBadgeCount();
    }

    public Boolean isSharedUser()
    {
        // setIsSharedUser accepts null, which is read as false here.
        return mIsShareUser == null ? false : mIsShareUser;
    }

    public void setIsSharedUser(Boolean value)
    {
        this.mIsShareUser = value;
    }

    private void initAppEntity(User user, String token)
    {
        // Inserts or updates the App record. When App.getInstance returns null a new record is
        // inserted; otherwise the same user id, email and token overwrite the existing one.
        ContentResolver cr = FokoApplication.getCR();

        App app = App.getInstance(cr);
        if (app == null) {
            app = new App();
            app.setCurrentUserId(user.getId());
            app.setEmail(user.getFirstEmail());
            app.setToken(token);
            app.insert(cr);
        } else {
            app.setCurrentUserId(user.getId());
            app.setEmail(user.getFirstEmail());
            app.setToken(token);
            app.update(cr);
        }
    }

    /**
     * Reapplies the session language to the given context and persists it. Returns the same
     * context it received.
     */
    public Context setLocale(Context context) {

        return setLocale(context, mSessionLanguage, true);
    }

    private static Context setLocale(Context context, String language, boolean persist) {

        // Persisting goes through getInstance(), so this path must not run during construction.
        if (persist) {
            FokoSession.getInstance().setSessionLanguage(language);
            FokoSession.getInstance().save();
        }

        return updateResources(context, language);
    }

    public static void setLocale(Context context, String language) {
        setLocale(context, language, true);
    }

    /**
     * Parses the tag, where split treats the separator as a regular expression. With a "-"
     * separator, "en-us" gives Locale("en","us"). "en-" splits to just ["en"] because trailing
     * empties are dropped, giving Locale("en"). A tag with no separator becomes a language-only
     * locale. Only the first two parts are used. The process default locale and the context's
     * resource configuration are both changed in place.
     */
    private static Context updateResources(Context context, String language) {
        Resources res = context.getResources();
        Locale locale;
        String separator = res.getString(R.string.hyphen);
        if (language.contains(separator)) {
            String[] languageCountry = language.split(separator);
            if (languageCountry.length > 1) {
                locale = new Locale(languageCountry[0], languageCountry[1]);
            } else {
                // No country part after the separator
                locale = new Locale(language.replace(separator, ""));
            }
        } else {
            locale = new Locale(language);
        }
        Locale.setDefault(locale);

        Configuration config = res.getConfiguration();
        config.setLocale(locale);

        res.updateConfiguration(config, res.getDisplayMetrics());

        return context;
    }

    public boolean isUserMigrated(){
        // A user counts as migrated once a services user id is held.
        return getServicesCurrentUserId() != null;
    }

    public boolean isCommunityMigrated(){
        // Needs a current community, because its result is dereferenced directly.
        return getCurrentCommunity().getServicesId() != null;
    }

    public boolean isBroadcastEnabled() {
        // Resolves the current community up to three times per call, and any of those lookups may
        // select a first community. The result is false when the community or its feature flags
        // are missing.
        return getInstance().getCurrentCommunity() != null
                && getInstance().getCurrentCommunity().getFeatureFlags() != null
                && getInstance().getCurrentCommunity().getFeatureFlags().getBroadcastEnabled();
    }

    public String getOrganizationName() {
        return mOrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        mOrganizationName = organizationName;
    }

    public String getSessionLanguage() {
        return mSessionLanguage;
    }

    public void setSessionLanguage(String mSessionLanguage) {
        this.mSessionLanguage = mSessionLanguage;
    }

    public List<String> getUserISOCodes() {
        // Fetches only when the cache is null or empty. The request blocks the calling thread. On
        // any failure the cache becomes a one-element list holding the device language. Being
        // non-empty, that list stops later retries, whereas an empty list from the server triggers
        // a new request on the next call.
        if (userISOCodes == null || userISOCodes.isEmpty()) {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                // This allows network access on the calling thread so the blocking call below is
                // not rejected. The thread's own policy comes back afterwards.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
                StrictMode.setThreadPolicy(policy);
                UserService service = RestAPIFactory.createServices(UserService.class);
                userISOCodes = service.getUserLanguages().getLanguages();
            } catch (Exception e) {
                userISOCodes = new ArrayList<String>();
                userISOCodes.add(Locale.getDefault().getLanguage());
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        }
        return userISOCodes;
    }

    public void setUserISOCodes(List<String> userISOCodes) {
        // Replaces the cache. Passing null or an empty list makes the next getUserISOCodes() fetch
        // again.
        this.userISOCodes = userISOCodes;
    }
}
