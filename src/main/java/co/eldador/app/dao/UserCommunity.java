/*
 * Maps one USER_COMMUNITY row, which pairs a user id with a community id and an admin flag, and
 * moves it to and from a content provider. For writes, toContentValues uses the nested converter,
 * which copies only non-null fields under the column names from UserCommunityDao.Properties;
 * populateFromContentValues does the reverse, but only for keys that are present. For reads, a
 * method builds a QueryBuilder selection, gets a cursor from Entity.getCursorForQuery against
 * uri(), and turns rows into objects with UserCommunityDao.staticReadEntity at offset 0, closing
 * the cursor in a finally block. insert records the row id that the provider returns as the last
 * URI segment.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity mapped to table "USER_COMMUNITY".
 */
public class UserCommunity extends Entity implements Cloneable, ContentValuesConvertible{

    /**
     * Primary key LOCAL_ID; insert sets it from the provider's answer, and update calls toString
     * on it, so it must be set before update.
     */
    private Long localId;
    private String userId;
    private String communityId;
    /**
     * Null leaves IS_ADMIN out of the converted values; the DAO stores true as 1 and false as 0.
     */
    private Boolean isAdmin;

    public static final String TAG = "DAO.UserCommunity";

    public UserCommunity() {
    }

    /**
     * Only the key is set; the other fields stay null, so the converter omits them.
     */
    public UserCommunity(Long localId) {
        this.localId = localId;
    }

    /**
     * Arguments follow table column order; UserCommunityDao.staticReadEntity builds read rows
     * through this constructor.
     */
    public UserCommunity(Long localId, String userId, String communityId, Boolean isAdmin) {
        this.localId = localId;
        this.userId = userId;
        this.communityId = communityId;
        this.isAdmin = isAdmin;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    @Override
    public ContentValues toContentValues() {
        // A new converter is made on each call; fields that are null are left out, so applying the
        // result with populateFromContentValues does not overwrite stored values for those fields.
        ContentValuesConverter converter = new ContentValuesConverter();
        return converter.convert(this);
    }

    /**
     * Only keys present in values are copied, so a missing key leaves its field as it was; each
     * cast expects the type the converter put (Long, String, String, Boolean), and any other type
     * throws ClassCastException.
     */
    public void populateFromContentValues(ContentValues values) {

        String columnName = co.eldador.app.dao.UserCommunityDao.Properties.LocalId.columnName;
        if (values.containsKey(columnName)) {
            this.setLocalId((Long) values.get(columnName));
        }

        columnName = co.eldador.app.dao.UserCommunityDao.Properties.UserId.columnName;
        if (values.containsKey(columnName)) {
            this.setUserId((String) values.get(columnName));
        }

        columnName = co.eldador.app.dao.UserCommunityDao.Properties.CommunityId.columnName;
        if (values.containsKey(columnName)) {
            this.setCommunityId((String) values.get(columnName));
        }

        columnName = co.eldador.app.dao.UserCommunityDao.Properties.IsAdmin.columnName;
        if (values.containsKey(columnName)) {
            this.setIsAdmin((Boolean) values.get(columnName));
        }
    }

    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {

        @Override
        public ContentValues convert(ContentValuesConvertible object) {
            ContentValues contentValues = new ContentValues();
            // The cast means any other ContentValuesConvertible passed here throws
            // ClassCastException.
            UserCommunity userCommunity = (UserCommunity) object;

            if (userCommunity.getLocalId() != null) {
                contentValues.put(co.eldador.app.dao.UserCommunityDao.Properties.LocalId.columnName, userCommunity.getLocalId());
            }
            if (userCommunity.getUserId() != null) {
                contentValues.put(co.eldador.app.dao.UserCommunityDao.Properties.UserId.columnName, userCommunity.getUserId());
            }
            if (userCommunity.getCommunityId() != null) {
                contentValues.put(co.eldador.app.dao.UserCommunityDao.Properties.CommunityId.columnName, userCommunity.getCommunityId());
            }
            if (userCommunity.getIsAdmin() != null) {
                contentValues.put(co.eldador.app.dao.UserCommunityDao.Properties.IsAdmin.columnName, userCommunity.getIsAdmin());
            }
            return contentValues;
        }
    }

    public static Uri uri() {
        FokoDataManager dataManager = FokoDataManager.getInstance();
        Uri.Builder uriBuilder = new Uri.Builder();
        // The scheme and authority are read from the FokoDataManager singleton on every call, so
        // the URI follows its current settings.
        uriBuilder.scheme(dataManager.getContentProviderURIScheme());
        uriBuilder.authority(dataManager.getContentProviderAuthority());
        uriBuilder.appendPath("USER_COMMUNITY");
        return uriBuilder.build();
    }

    //Save
    public void insert(ContentResolver contentResolver) {
        Uri uri = contentResolver.insert(uri(), this.toContentValues());
        // The DAO's insert appends Long.toString(localId) to the URI, so row id 42 comes back as
        // segment "42" and decodes to 42.
        this.setLocalId(Long.decode(uri.getLastPathSegment()));
    }

    public void update(ContentResolver contentResolver) {
        // The only selection argument is the local id as text, which matches the single
        // placeholder.
        contentResolver.update(uri(), this.toContentValues(), "WHERE LOCAL_ID = ?", new String[]{this.getLocalId().toString()});
    }

    //Get
    public static co.eldador.app.dao.UserCommunity getUserCommunityWithLocalId(Long localId, ContentResolver contentResolver) {
        // A null id returns null without running a query.
        if (localId == null) {
            return null;
        }
        QueryBuilder queryBuilder = new QueryBuilder().eq(co.eldador.app.dao.UserCommunityDao.Properties.LocalId, localId.toString());
        return co.eldador.app.dao.UserCommunity.getUserCommunityWithQuery(queryBuilder, contentResolver);
    }

    /**
     * Generic query
     *
     * @param queryBuilder contains the selection
     */
    private static co.eldador.app.dao.UserCommunity getUserCommunityWithQuery(QueryBuilder queryBuilder, ContentResolver contentResolver) {
        // Returns the first matching row, or null if none match.
        Cursor cursor = Entity.getCursorForQuery(uri(), queryBuilder, contentResolver);
        return buildUserCommunityFromCursor(cursor);
    }

    /**
     * Builds the entity object from the cursor
     */
    private static co.eldador.app.dao.UserCommunity buildUserCommunityFromCursor(Cursor cursor) {
        co.eldador.app.dao.UserCommunity userCommunity = null;

        try {
            // Only the first row is read; any further rows are ignored, and an empty cursor yields
            // null.
            if (cursor.moveToNext()) {
                userCommunity = co.eldador.app.dao.UserCommunityDao.staticReadEntity(cursor, 0);
            }
        } finally {
            // The finally block releases the cursor even if reading the row throws.
            cursor.close();
        }

        return userCommunity;
    }

    /**
     * Generic query
     *
     * @param queryBuilder contains the selection
     */
    protected static List<UserCommunity> getUserCommunityListWithQuery(QueryBuilder queryBuilder, final ContentResolver contentResolver) {
        Cursor cursor = Entity.getCursorForQuery(uri(), queryBuilder, contentResolver);
        return buildUserCommunityListFromCursor(cursor);
    }

    private static List<co.eldador.app.dao.UserCommunity> buildUserCommunityListFromCursor(Cursor cursor) {
        // A limit of -1 means no limit.
        return buildUserCommunityListFromCursor(cursor, -1);
    }

    private static List<co.eldador.app.dao.UserCommunity> buildUserCommunityListFromCursor(Cursor cursor, int limit) {

        ArrayList<co.eldador.app.dao.UserCommunity> list = new ArrayList<>();

        try {
            // moveToNext runs before the size check, so with limit 2 and five rows the cursor
            // moves to row three, which is not added; limit 0 returns an empty list.
            while (cursor.moveToNext() && (limit < 0 || (limit >= 0 && list.size() < limit))) {
                list.add(co.eldador.app.dao.UserCommunityDao.staticReadEntity(cursor, 0));
            }
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Builds one eq condition per id on the same QueryBuilder and deletes through the provider
     * whatever rows match.
     */
    public static void delete(String userId, String communityId, ContentResolver contentResolver) {
        QueryBuilder queryBuilder = new QueryBuilder().eq(UserCommunityDao.Properties.UserId, userId)
                .eq(UserCommunityDao.Properties.CommunityId, communityId);
        Entity.deleteWithQuery(uri(), queryBuilder, contentResolver);
    }

    public static UserCommunity getByUserIdCommunityId(String userId, String communityId, ContentResolver contentResolver) {
        // Uses the same selection as delete, but returns only the cursor's first match, or null.
        QueryBuilder queryBuilder = new QueryBuilder().eq(UserCommunityDao.Properties.UserId, userId)
                .eq(UserCommunityDao.Properties.CommunityId, communityId);
        return co.eldador.app.dao.UserCommunity.getUserCommunityWithQuery(queryBuilder, contentResolver);
    }

}
