/*
 * Keeps app settings in one private SharedPreferences file: forced-upgrade data, several
 * last-known values stored as plain strings, the installation id, a user update status and two
 * most-recently-used lists. Each MRU list is stored as one MRU_SEPARATOR-joined string, newest
 * first, capped at NUM_MRU_ELEMENTS; getMru splits it back and saveMru merges new items into it.
 * currentVersionAllowed parses the string stored under MINIMUM_VERSION into Version matchers,
 * either single codes or inclusive ranges, and returns false when this build's code falls inside
 * any of them. Every write uses apply(), so later reads through this SharedPreferences see the new
 * value at once while the disk write happens in the background.
 */
package co.eldador.app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import co.eldador.app.fokoud.models.Hashtag;
import co.eldador.app.fokoud.models.Mention;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SharedPreferencesHelper {

    /**
     * Name of the single preferences file that every key in this class is read from and written
     * to.
     */
    private static final String BANNER_PREFERENCES = "co.eldador.app.banner_preferences";
    public static final String MINIMUM_VERSION = "minimumVersion";
    public static final String FORCE_UPGRADE_URL = "forceUpgradeUrl";
    public static final String SHOW_PRIVATE_GRP_MESSAGE = "showPrivateGrpMessage";
    public static final String USER_UPDATE_STATUS = "userUpdateStatus";
    /**
     * MRU_USERS and MRU_TAGPAGES each hold one string such as "alice;bob", not a string set.
     */
    public static final String MRU_USERS = "mruUsers";
    public static final String MRU_TAGPAGES = "mruTagpages";
    /**
     * Value userUpdateStatus returns when no status has ever been stored.
     */
    public static final String USER_UPDATE_NONE = "none";
    public static final String PREVIOUS_VERSION = "previousVersion";
    public static final String PREVIOUS_TIMEZONE = "previousTimezone";
    public static final String PREVIOUS_DEVICE_VERSION = "previousDeviceVersion";
    public static final String PREVIOUS_DEVICE_TOKEN = "previousDeviceToken";
    public static final String INSTALLATION_ID = "installationId";
    /**
     * Items that contain this separator are dropped on save, because on read they would split into
     * two entries.
     */
    private static final String MRU_SEPARATOR = ";";
    /**
     * Upper bound on entries kept per MRU list; older entries beyond it are discarded on each
     * save.
     */
    private static final int NUM_MRU_ELEMENTS = 5;

    /**
     * Opened once in the constructor in private mode; all accessors share it.
     */
    private final SharedPreferences mSharedPreferences;

    public SharedPreferencesHelper(Context context) {
        this.mSharedPreferences = context.getSharedPreferences(BANNER_PREFERENCES, Context.MODE_PRIVATE);
    }
    /**
     *
     * @param version
     *              If the parameter value is null, the stored value will be
     *              removed.
     *
     * */
    public void setMinimumVersionString(String version) {
        // Removing the key makes containsMinimumVersionString false, so currentVersionAllowed then
        // allows every build.
        if(version == null) {
            this.mSharedPreferences.edit().remove(MINIMUM_VERSION).apply();
        }else {
            this.mSharedPreferences.edit().putString(MINIMUM_VERSION, version).apply();
        }
    }
    /**
     *
     * @param forceUpgradeUrl
     *              If the parameter value is null, the stored value will be
     *              removed.
     *
     * */
    public void setForceUpgradeUrlString(String forceUpgradeUrl) {
        if(forceUpgradeUrl == null) {
            this.mSharedPreferences.edit().remove(FORCE_UPGRADE_URL).apply();
        }else {
            this.mSharedPreferences.edit().putString(FORCE_UPGRADE_URL, forceUpgradeUrl).apply();
        }
    }

    public String getForceUpgradeUrl() {
        return this.mSharedPreferences.getString(FORCE_UPGRADE_URL, null);
    }


    public String getMinimumVersionString() {
        return this.mSharedPreferences.getString(MINIMUM_VERSION, null);
    }

    /**
     * Returns a new mutable list on each call, so callers may change it without touching the
     * stored value.
     */
    public List<String> getMruUsers() {
        return getMru(MRU_USERS);
    }

    public List<String> getMruTagpages() {
        return getMru(MRU_TAGPAGES);
    }

    /**
     * Missing key gives an empty list; otherwise the stored string is split on the separator, e.g.
     * "alice;bob" becomes [alice, bob].
     */
    private List<String> getMru(String tag) {
        List<String> mru = new ArrayList<>();
        String mruStr = this.mSharedPreferences.getString(tag, null);
        if (mruStr != null) {
            // Copied into an ArrayList because Arrays.asList is fixed-size and saveMru calls
            // removeAll and addAll on the result.
            mru = new ArrayList<>(Arrays.asList(mruStr.split(MRU_SEPARATOR)));
        }
        return mru;
    }

    public void saveMruUsers(List<Mention> mentions) {
        if (mentions == null) {
            return;
        }

        List<String> users = new ArrayList<>();
        for (Mention m : mentions) {
            String user = m.getText();
            // The null, empty and separator checks run on the raw text; lowercasing and trimming
            // then make "Bob " and "bob" the same entry.
            if (user != null && user.length() > 0 && !user.contains(MRU_SEPARATOR)) {
                users.add(user.toLowerCase().trim());
            }
        }
        saveMru(users, MRU_USERS);
    }

    public void saveMruTagpages(List<Hashtag> hashtags) {
        if (hashtags == null) {
            return;
        }

        List<String> tagpages = new ArrayList<>();
        for (Hashtag h : hashtags) {
            String hashtag = h.getTag();
            if (hashtag != null && hashtag.length() > 0 && !hashtag.contains(MRU_SEPARATOR)) {
                // Every '#' is removed, not only a leading one, so "#Team" is stored as "team".
                tagpages.add(hashtag.replace("#", "").toLowerCase().trim());
            }
        }
        saveMru(tagpages, MRU_TAGPAGES);
    }

    private void saveMru(List<String> items, String sharedPrefsKey) {
        // The set removes duplicates within this batch before it is merged with the stored list.
        HashSet<String> hs = new HashSet<>(items);
        List<String> uniqueItems = new ArrayList<>(hs);
        List<String> mru = getMru(sharedPrefsKey);
        // Removing the new items first moves an already stored item to the front instead of
        // storing it twice: stored [a,b,c,d,e] with new [c] becomes [a,b,d,e], then [c,a,b,d,e]; a
        // later save of [f] gives [f,c,a,b,d,e] and the cap drops e.
        mru.removeAll(uniqueItems);
        mru.addAll(0, uniqueItems);
        // subList is only a view of the list, which is enough here because it is iterated once and
        // then dropped.
        mru = mru.subList(0, Math.min(mru.size(), NUM_MRU_ELEMENTS));

        StringBuilder sb = new StringBuilder();
        // sep starts empty so the first item has no leading separator, giving "c;a;b;d;e".
        String sep = "";
        for (String str : mru) {
            sb.append(sep).append(str);
            sep = MRU_SEPARATOR;
        }
        mSharedPreferences.edit().putString(sharedPrefsKey, sb.toString()).apply();
    }

    public void cancelPrivateGroupMessage() {
        this.mSharedPreferences.edit()
                .putBoolean(SHOW_PRIVATE_GRP_MESSAGE, false)
                .apply();
    }

    /**
     * Returns USER_UPDATE_NONE until setUserUpdateStatus has stored a value.
     */
    public String userUpdateStatus() {
        return this.mSharedPreferences.getString(USER_UPDATE_STATUS, USER_UPDATE_NONE);
    }

    public void setUserUpdateStatus(String userUpdateStatus) {
        this.mSharedPreferences.edit()
                .putString(USER_UPDATE_STATUS, userUpdateStatus)
                .apply();
    }

    public String getPreviousVersion() {
        return this.mSharedPreferences.getString(PREVIOUS_VERSION, null);
    }

    public void setPreviousVersion(String value) {
        this.mSharedPreferences.edit()
                .putString(PREVIOUS_VERSION, value)
                .apply();
    }

    public String getPreviousTimezone() {
        return this.mSharedPreferences.getString(PREVIOUS_TIMEZONE, null);
    }

    public void setPreviousTimezone(String value) {
        this.mSharedPreferences.edit()
                .putString(PREVIOUS_TIMEZONE, value)
                .apply();
    }

    public String getPreviousDeviceVersion() {
        return this.mSharedPreferences.getString(PREVIOUS_DEVICE_VERSION, null);
    }

    public void setPreviousDeviceVersion(final String value) {
        this.mSharedPreferences.edit()
                .putString(PREVIOUS_DEVICE_VERSION, value)
                .apply();
    }

    public String getPreviousDeviceToken() {
        return this.mSharedPreferences.getString(PREVIOUS_DEVICE_TOKEN, null);
    }

    public void setPreviousDeviceToken(final String value) {
        this.mSharedPreferences.edit()
                .putString(PREVIOUS_DEVICE_TOKEN, value)
                .apply();
    }

    public String getInstallationId() {
        return this.mSharedPreferences.getString(INSTALLATION_ID, null);
    }

    public void setInstallationId(String installationId) {
        this.mSharedPreferences.edit()
                .putString(INSTALLATION_ID, installationId)
                .apply();
    }


    /**
     * Evaluate if the application current version is blocked.
     *
     * @return true if the current version is allowed, false otherwise.
     */
    public boolean currentVersionAllowed() {
        // Without a stored string every build is allowed; with one, the build is blocked as soon
        // as any listed entry matches.
        if (containsMinimumVersionString()) {
            List<Version> minimumVersionList = getVersionsFromString(getMinimumVersionString());
            // version code of this build
            int currentVersion = 20597;
            // Example: stored "-15,20597,21000-21010" gives [0..15], {20597} and [21000..21010];
            // the build code 20597 matches the second entry, so the method returns false.
            for (Version version : minimumVersionList) {
                if (version.matches(currentVersion)) {
                    return false;
                }
            }
        }

        return true;
    }

    private List<Version> getVersionsFromString(String versions) {
        List<Version> versionsList = new ArrayList<>();
        // Entries are split on commas with no trimming, so " 15" matches none of buildVersion's
        // patterns and is silently skipped.
        String[] versionString = versions.split(",");
        for (String version : versionString) {
            Version minVersion = buildVersion(version);
            if (minVersion != null) {
                versionsList.add(minVersion);
            }
        }
        return versionsList;

    }

    /**
     * Construct an implementation of Version according to the string representation
     * of the version.
     *
     * A version string containing '-' will be interpreted as a versions interval.
     * The bounds of the interval are inclusive.
     *
     * ex:
     *     -15     will result on an interval Version to be (0 <= v <= 15)
     *     8-13    will result on an interval Version to be (8 <= v <= 13)
     *
     * Otherwise, a single version is generated.
     *
     * @param versionString
     *              representation of the version.
     * @return a SingleVersion or a VersionInterval element depending on the input string,
     *              null if the string is not recognized.
     */
    private Version buildVersion(String versionString) {
        Version version = null;
        // String.matches must match the whole string, so "15a" or "1.2" fall through every branch
        // and produce null.
        if (versionString.matches("[0-9]+")) {
            //member version, single version.
            int singleVersion = Integer.parseInt(versionString);
            version = new SingleVersion(singleVersion);
        } else if (versionString.matches("[-][0-9]+")) {
            //upper bound
            int vMax = -Integer.parseInt(versionString);
            // The regex guarantees a leading '-', and parseInt keeps it as a sign: "-15" parses to
            // -15, negated to 15, giving the range 0 to 15.
            version = new VersionInterval(0, vMax);
        } else if (versionString.matches("[0-9]+[-][0-9]+")) {
            // Splitting "8-13" on '-' gives ["8", "13"]; digits too large for an int make parseInt
            // throw NumberFormatException, which currentVersionAllowed does not catch.
            String[] interval = versionString.split("-");
            int vMin = Integer.parseInt(interval[0]);
            int vMax = Integer.parseInt(interval[1]);
            // Bounds are not reordered, so "13-8" builds an interval that no version matches.
            version = new VersionInterval(vMin, vMax);

        }

        return version;
    }

    private boolean containsMinimumVersionString() {
        return this.mSharedPreferences.contains(MINIMUM_VERSION);
    }

    /**
     * Matches exactly one version code.
     */
    static class SingleVersion implements Version {

        private final int version;

        public SingleVersion(int version) {
            this.version = version;
        }

        @Override
        public boolean matches(int version) {
            return this.version == version;
        }
    }

    /**
     * Matches every code from minVersion to maxVersion, both ends included.
     */
    static class VersionInterval implements Version {

        private final int maxVersion;
        private final int minVersion;

        public VersionInterval(int minVersion, int maxVersion) {
            this.minVersion = minVersion;
            this.maxVersion = maxVersion;
        }

        @Override
        public boolean matches(int version) {
            return minVersion <= version && version <= maxVersion;
        }
    }

    /**
     * Common test used by currentVersionAllowed on each parsed entry.
     */
    interface Version {
        boolean matches(int version);
    }
}
