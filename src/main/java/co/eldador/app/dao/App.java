/*
 * Holds one row of the APP table and moves it between three forms: plain fields, ContentValues
 * keyed by AppDao column names, and Cursor rows read through AppDao.staticReadEntity. Instance
 * methods insert and update the row through a ContentResolver at the Uri built by uri(). Static
 * helpers query that Uri and turn the resulting cursor into a single App or a list. In
 * ContentValues, lastModified travels as a string formatted by DateUtils, while AppDao stores it
 * as epoch milliseconds.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoDataManager;
import co.eldador.app.utilities.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class App extends Entity implements Cloneable, ContentValuesConvertible {

    private Long id;
    private String token;
    private String badge;
    private String currentUserId;
    private String email;
    private java.util.Date lastModified;
    private String featureFlagsJSON;
    public static final String TAG = "DAO." + App.class.getSimpleName();

    public App() {
    }

    public App(Long id) {
        this.id = id;
    }

    public App(Long id, String token, String badge, String currentUserId, String email, java.util.Date lastModified, String featureFlagsJSON) {
        this.id = id;
        this.token = token;
        this.badge = badge;
        this.currentUserId = currentUserId;
        this.email = email;
        this.lastModified = lastModified;
        this.featureFlagsJSON = featureFlagsJSON;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public java.util.Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(java.util.Date lastModified) {
        this.lastModified = lastModified;
    }

    public String getFeatureFlagsJSON() {
        return featureFlagsJSON;
    }

    public void setFeatureFlagsJSON(String featureFlagsJSON) {
        this.featureFlagsJSON = featureFlagsJSON;
    }

    public android.content.ContentValues toContentValues() {
        return new ContentValuesConverter().convert(this);
    }

    /**
     * Only keys present in values are copied, so a missing column leaves the current field
     * unchanged. lastModified is expected as a string and goes through DateUtils.parseDate,
     * matching the formatDate call in the converter.
     */
    public void populateFromContentValues(android.content.ContentValues values) {
        if (values.containsKey(AppDao.Properties.Id.columnName))
            setId((Long) values.get(AppDao.Properties.Id.columnName));

        if (values.containsKey(AppDao.Properties.Token.columnName))
            setToken((String) values.get(AppDao.Properties.Token.columnName));

        if (values.containsKey(AppDao.Properties.Badge.columnName))
            setBadge((String) values.get(AppDao.Properties.Badge.columnName));

        if (values.containsKey(AppDao.Properties.CurrentUserId.columnName))
            setCurrentUserId((String) values.get(AppDao.Properties.CurrentUserId.columnName));

        if (values.containsKey(AppDao.Properties.Email.columnName))
            setEmail((String) values.get(AppDao.Properties.Email.columnName));

        if (values.containsKey(AppDao.Properties.LastModified.columnName))
            setLastModified(DateUtils.parseDate((String) values.get(AppDao.Properties.LastModified.columnName)));

        if (values.containsKey(AppDao.Properties.FeatureFlagsJSON.columnName))
            setFeatureFlagsJSON((String) values.get(AppDao.Properties.FeatureFlagsJSON.columnName));

    }

    /**
     * Null fields are left out of the result, so values built here never set a column to null.
     * Passing them back to populateFromContentValues restores only the non-null fields.
     */
    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {
        public ContentValues convert(ContentValuesConvertible object) {
            App app = (App) object;
            ContentValues values = new ContentValues();

            if (app.getId() != null)
                values.put(AppDao.Properties.Id.columnName, app.getId());

            if (app.getToken() != null)
                values.put(AppDao.Properties.Token.columnName, app.getToken());

            if (app.getBadge() != null)
                values.put(AppDao.Properties.Badge.columnName, app.getBadge());

            if (app.getCurrentUserId() != null)
                values.put(AppDao.Properties.CurrentUserId.columnName, app.getCurrentUserId());

            if (app.getEmail() != null)
                values.put(AppDao.Properties.Email.columnName, app.getEmail());

            if (app.getLastModified() != null)
                values.put(AppDao.Properties.LastModified.columnName, DateUtils.formatDate(app.getLastModified()));

            if (app.getFeatureFlagsJSON() != null)
                values.put(AppDao.Properties.FeatureFlagsJSON.columnName, app.getFeatureFlagsJSON());

            return values;

        }
    }

    /**
     * Returns the Uri to access this entity within the ContentProvider
     */
    public static Uri uri() {
        FokoDataManager fokoManager = FokoDataManager.getInstance();

        Uri.Builder uriBuilder = new Uri.Builder();

        uriBuilder.scheme(fokoManager.getContentProviderURIScheme());
        uriBuilder.authority(fokoManager.getContentProviderAuthority());
        uriBuilder.appendPath(AppDao.TABLENAME);

        return uriBuilder.build();
    }

    /**
     * Inserts this entity into the ContentProvider
     */
    public void insert(ContentResolver contentResolver) {
        Uri returnUri = contentResolver.insert(uri(), toContentValues());
        // The new id is read back from the last path segment of the returned Uri, so a Uri ending
        // in /APP/42 sets the id to 42.
        setId(Long.decode(returnUri.getLastPathSegment()));
    }

    /**
     * Updates this entity in the ContentProvider
     */
    public void update(ContentResolver contentResolver) {
        // Requires a non-null id, because getId().toString() is called to build the selection
        // argument.
        contentResolver.update(uri(), toContentValues(), "WHERE _id = ?", new String[]{getId().toString()});
    }

    public static App getAppWithId(Long Id, ContentResolver contentResolver) {
        // A null id returns null without running a query.
        if (Id == null) {
            return null;
        } else {
            return getAppWithQuery(
                    new QueryBuilder().eq(AppDao.Properties.Id, Id.toString()),
                    contentResolver);
        }
    }

    private static App getAppWithQuery(QueryBuilder queryBuilder, ContentResolver contentResolver) {
        return buildAppFromCursor(getCursorForQuery(uri(), queryBuilder, contentResolver));
    }

    private static App buildAppFromCursor(Cursor cursor) {
        try {
            // Only the first row is read. Offset 0 assumes the cursor's columns follow the ordinal
            // order of AppDao.Properties.
            if (cursor.moveToNext()) {
                return AppDao.staticReadEntity(cursor, 0);
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    protected static List<App> getAppListWithQuery(QueryBuilder queryBuilder, ContentResolver contentResolver) {
        return buildAppListFromCursor(
                getCursorForQuery(uri(), queryBuilder, contentResolver)
        );
    }

    private static List<App> buildAppListFromCursor(Cursor cursor) {
        return buildAppListFromCursor(cursor, -1);
    }

    private static List<App> buildAppListFromCursor(Cursor cursor, int appLimit) {
        ArrayList<App> appList = new ArrayList<App>();

        try {
            // A negative appLimit means no limit. With appLimit 2 and five rows, two Apps are
            // added and the loop stops when the size check fails; the finally block then closes
            // the cursor.
            while (cursor.moveToNext() && (appLimit < 0 || (appLimit >= 0 && appList.size() < appLimit))) {
                appList.add(AppDao.staticReadEntity(cursor, 0));
            }
        } finally {
            cursor.close();
        }

        return appList;
    }

    public static App getInstance(ContentResolver cr) {
        // Queries the table Uri with a null projection, selection and sort order, and uses the
        // first row, if there is one, as the App.
        Cursor cursor = cr.query(App.uri(),
                null,
                null,
                null,
                null
        );

        App app = null;

        // query can return null; in that case nothing is read and null is returned.
        if (cursor != null) {
            if (cursor.moveToNext()) {
                app = AppDao.staticReadEntity(cursor, 0);
            }

            cursor.close();
        }

        return app;
    }

}
