/*
 * Exposes the app's greenDAO-backed SQLite database through Android's ContentProvider interface.
 * Each public operation picks a handler by testing the URI against entity URIs in a fixed if/else
 * chain, and the first match wins. A URI that matches nothing is logged and gets null or 0.
 * Single-entity reads are built by the entity's DAO and then run directly by cursorFromQuery, so
 * callers get a plain Cursor rather than entity objects. Relationship and join URIs skip the DAOs
 * and query tables by name, and delete also goes straight to the database. The session and
 * database are fetched from the FokoDataManager singleton on every call, and nothing is cached in
 * the provider.
 */
package co.eldador.app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import co.eldador.app.FokoDataManager;

import de.greenrobot.dao.query.Query;

import java.util.Locale;

public class ContentProvider extends android.content.ContentProvider {

    public static final String TAG = "ContentProvider";
    public static final String URI_SCHEME = "content";

    public ContentProvider() {
    }

    /**
     * Looked up on every call rather than stored, so the provider always uses whatever session the
     * data manager holds at that moment.
     */
    private DaoSession getSession() {
        return FokoDataManager.getInstance().getSession();
    }

    private SQLiteDatabase getDB() {
        return FokoDataManager.getInstance().getDB();
    }

    /**
     * The selectionArgs String[] is passed to helpers that take Object[], which Java allows
     * through array covariance. Only the relationship and join paths use projection; entity paths
     * return the DAO's own columns. No branch uses sortOrder.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        // Relationship and join URIs are tested before any entity URI, so an entity match can
        // never claim them.
        if (Entity.isRelationshipUri(uri)) {
            c = queryRelationship(Entity.tableStringFromRelationshipUri(uri), projection, selection, selectionArgs);
        } else if (Entity.isJoinUri(uri)) {
            c = queryJoin(Entity.tableStringFromJoinUri(uri), projection, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, User.uri())) {
            c = queryUser(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, App.uri())) {
            c = queryApp();
        } else if (Entity.uriMatchesEntity(uri, File.uri())) {
            c = queryFile(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Post.uri())) {
            c = queryPost(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Channel.uri())) {
            c = queryChannel(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Community.uri())) {
            c = queryCommunity(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, UserCommunity.uri())) {
            c = queryUserCommunity(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Invitation.uri())) {
            c = queryInvitation(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, PostFile.uri())) {
            c = queryPostFile(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, CommunityInvite.uri())) {
            c = queryCommunityInvite(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Project.uri())) {
            c = queryProject(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, QueueUploadFile.uri())) {
            c = queryQueueUploadFile(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, QueueUploadPost.uri())) {
            c = queryQueueUploadPost(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Place.uri())) {
            c = queryPlace(selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, ReadCheckpoint.uri())) {
            c = queryReadCheckpoint(selection, selectionArgs);
        } else {
            Log.i(TAG, "no query for uri " + uri.toString());
        }
        return c;
    }

    /**
     * greenDAO's queryRawCreate appends the selection after the DAO's own SELECT ... FROM text.
     * The selection must therefore be a complete suffix such as "WHERE ID = ?" rather than a bare
     * condition. The same holds for every entity query helper below that calls queryRawCreate.
     */
    private Cursor queryPlace(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getPlaceDao().queryRawCreate(selection, selectionArgs));
    }

    private Cursor queryReadCheckpoint(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getReadCheckpointDao().queryRawCreate(selection, selectionArgs));
    }

    private Cursor queryQueueUploadFile(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getQueueUploadFileDao().queryRawCreate(selection, selectionArgs));
    }

    private Cursor queryQueueUploadPost(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getQueueUploadPostDao().queryRawCreate(selection, selectionArgs));
    }

    /**
     * Reads any table named by the URI with the caller's projection. SQLiteQueryBuilder builds the
     * WHERE from selection and binds selectionArgs, with no grouping, having or ordering.
     */
    private Cursor queryRelationship(String tableName, String[] projection, String selection, String[] selectionArgs) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tableName);
        return builder.query(getDB(), projection, selection, selectionArgs, null, null, null);
    }

    /**
     * The caller's whereClause is appended to the table expression itself, so it becomes part of
     * the FROM text and may hold join text as well as a WHERE. The builder gets a null selection,
     * and selectionArgs bind the placeholders that appear in that combined text, in order.
     */
    private Cursor queryJoin(String table, String[] projection, String whereClause, String[] selectionArgs) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table + " " + whereClause);
        return builder.query(getDB(), projection, null, selectionArgs, null, null, null);
    }

    private Cursor queryUser(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getUserDao().queryRawCreate(selection, selectionArgs));
    }

    private Cursor queryProject(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getProjectDao().queryRawCreate(selection, selectionArgs));
    }

    /**
     * Takes no selection and builds an unfiltered query, so every App row comes back.
     */
    private Cursor queryApp() {
        return cursorFromQuery(getSession().getAppDao().queryBuilder().build());
    }

    /**
     * A null argument array is replaced with an empty one here, while the other entity helpers
     * pass the array through as given.
     */
    private Cursor queryFile(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getFileDao().queryRawCreate(selection, selectionArgs != null ? selectionArgs : new Object[0]));
    }

    private Cursor queryPost(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getPostDao().queryRawCreate(selection, selectionArgs));
    }

    private Cursor queryPostFile(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getPostFileDao().queryRawCreate(selection, selectionArgs));
    }

    private Cursor queryCommunityInvite(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getCommunityInviteDao().queryRawCreate(selection, selectionArgs));
    }


    private Cursor queryChannel(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getChannelDao().queryRawCreate(selection, selectionArgs));
    }

    private Cursor queryCommunity(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getCommunityDao().queryRawCreate(selection, selectionArgs));
    }

    private Cursor queryUserCommunity(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getUserCommunityDao().queryRawCreate(selection, selectionArgs));
    }

    private Cursor queryInvitation(String selection, Object[] selectionArgs) {
        return cursorFromQuery(getSession().getInvitationDao().queryRawCreate(selection, selectionArgs));
    }

    /**
     * getDeclaredField only sees fields declared on that exact class. The loop therefore climbs
     * from Query to the topmost class below Object before looking up the fields. The SQL and
     * parameters read from there are run with rawQuery on the session's database. The result is a
     * raw Cursor over the entity's columns, which the caller owns and must close. A reflective
     * failure, such as a field not being found, is rethrown unchecked as IllegalStateException.
     */
    private Cursor cursorFromQuery(Query query) {
        // greenDAO keeps a built query's SQL and parameters in AbstractQuery's protected fields.
        Class<?> abstractQuery = Query.class;
        while (abstractQuery.getSuperclass() != Object.class) abstractQuery = abstractQuery.getSuperclass();
        try {
            java.lang.reflect.Field sql = abstractQuery.getDeclaredField("sql");
            java.lang.reflect.Field parameters = abstractQuery.getDeclaredField("parameters");
            // The fields are not public, so access checks must be switched off before they can be
            // read.
            sql.setAccessible(true);
            parameters.setAccessible(true);
            // The parameter array is handed to rawQuery as the bind arguments, in the order the
            // placeholders appear in the SQL.
            return getSession().getDatabase().rawQuery((String) sql.get(query), (String[]) parameters.get(query));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Delegates to the matched DAO's ContentValues insert and returns the URI it produces. Only
     * the entity URIs tested here are accepted; any other is logged and gets null.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri returnUri = null;
        if (Entity.uriMatchesEntity(uri, User.uri())) {
            returnUri = getSession().getUserDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, App.uri())) {
            returnUri = getSession().getAppDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, File.uri())) {
            returnUri = getSession().getFileDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, Post.uri())) {
            returnUri = getSession().getPostDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, Community.uri())) {
            returnUri = getSession().getCommunityDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, Channel.uri())) {
            returnUri = getSession().getChannelDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, UserCommunity.uri())) {
            returnUri = getSession().getUserCommunityDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, CommunityInvite.uri())) {
            returnUri = getSession().getCommunityInviteDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, Project.uri())) {
            returnUri = getSession().getProjectDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, Invitation.uri())) {
            returnUri = getSession().getInvitationDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, QueueUploadFile.uri())) {
            returnUri = getSession().getQueueUploadFileDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, QueueUploadPost.uri())) {
            returnUri = getSession().getQueueUploadPostDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, Place.uri())) {
            returnUri = getSession().getPlaceDao().insert(uri, contentValues);
        } else if (Entity.uriMatchesEntity(uri, ReadCheckpoint.uri())) {
            returnUri = getSession().getReadCheckpointDao().insert(uri, contentValues);
        } else {
            Log.i(TAG, "no insert for uri " + uri.toString());
        }

        return returnUri;
    }

    /**
     * One entry point carries two operations. A URI whose last path segment is the bulk-update
     * marker is routed to per-row updates, and any other URI goes to the DAO bulk inserts.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] allContentValues) {
        if (ContentResolverUtils.isBulkUpdateUri(uri)) {
            return doBulkUpdate(uri, allContentValues);
        } else {
            return doBulkInsert(uri, allContentValues);
        }
    }

    /**
     * Returns the count the matched DAO reports, or 0 with a log line when no entity matches.
     */
    private int doBulkInsert(Uri uri, ContentValues[] allContentValues) {
        int numInserted = 0;
        if (Entity.uriMatchesEntity(uri, User.uri())) {
            numInserted = getSession().getUserDao().bulkInsert(allContentValues);
        } else if (Entity.uriMatchesEntity(uri, File.uri())) {
            numInserted = getSession().getFileDao().bulkInsert(allContentValues);
        } else if (Entity.uriMatchesEntity(uri, Post.uri())) {
            numInserted = getSession().getPostDao().bulkInsert(allContentValues);
        } else if (Entity.uriMatchesEntity(uri, Channel.uri())) {
            numInserted = getSession().getChannelDao().bulkInsert(allContentValues);
        } else if (Entity.uriMatchesEntity(uri, Community.uri())) {
            numInserted = getSession().getCommunityDao().bulkInsert(allContentValues);
        } else if (Entity.uriMatchesEntity(uri, UserCommunity.uri())) {
            numInserted = getSession().getUserCommunityDao().bulkInsert(allContentValues);
        } else if (Entity.uriMatchesEntity(uri, PostFile.uri())) {
            numInserted = getSession().getPostFileDao().bulkInsert(allContentValues);
        } else if (Entity.uriMatchesEntity(uri, Invitation.uri())) {
            numInserted = getSession().getInvitationDao().bulkInsert(allContentValues);
        } else if (Entity.uriMatchesEntity(uri, Project.uri())) {
            numInserted = getSession().getProjectDao().bulkInsert(allContentValues);
        } else if (Entity.uriMatchesEntity(uri, QueueUploadFile.uri())) {
            numInserted = getSession().getQueueUploadFileDao().bulkInsert(allContentValues);
        } else if (Entity.uriMatchesEntity(uri, QueueUploadPost.uri())) {
            numInserted = getSession().getQueueUploadPostDao().bulkInsert(allContentValues);
        } else if (Entity.uriMatchesEntity(uri, Place.uri())) {
            numInserted = getSession().getPlaceDao().bulkInsert(allContentValues);
        } else {
            Log.i(TAG, "no bulk insert for uri " + uri.toString());
        }
        return numInserted;
    }

    /**
     * Each ContentValues must hold its row key under "ID". That key is read as a string and bound
     * into "WHERE ID = ?", a selection written with its WHERE keyword like the raw selections
     * above. The count grows by one per ContentValues handled, not by what update returns, so
     * three values give 3.
     */
    private int doBulkUpdate(Uri uri, ContentValues[] allContentValues) {
        int numUpdated = 0;
        for (ContentValues cv : allContentValues) {
            update(uri, cv, "WHERE ID = ?", new String[]{cv.getAsString("ID")});
            numUpdated ++;
        }
        return numUpdated;
    }

    /**
     * Passes the selection and arguments unchanged to the matched DAO's updateWithContentValues
     * and returns its count, or 0 when no entity matches.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int numUpdated = 0;
        if (Entity.uriMatchesEntity(uri, User.uri())) {
            numUpdated = getSession().getUserDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, App.uri())) {
            numUpdated = getSession().getAppDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, File.uri())) {
            numUpdated = getSession().getFileDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Post.uri())) {
            numUpdated = getSession().getPostDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Community.uri())) {
            numUpdated = getSession().getCommunityDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, PostFile.uri())) {
            numUpdated = getSession().getPostFileDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Channel.uri())) {
            numUpdated = getSession().getChannelDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Project.uri())) {
            numUpdated = getSession().getProjectDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, UserCommunity.uri())) {
            numUpdated = getSession().getUserCommunityDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Invitation.uri())) {
            numUpdated = getSession().getInvitationDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, QueueUploadFile.uri())) {
            numUpdated = getSession().getQueueUploadFileDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, QueueUploadPost.uri())) {
            numUpdated = getSession().getQueueUploadPostDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, Place.uri())) {
            numUpdated = getSession().getPlaceDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else if (Entity.uriMatchesEntity(uri, ReadCheckpoint.uri())) {
            numUpdated = getSession().getReadCheckpointDao().updateWithContentValues(contentValues, selection, selectionArgs);
        } else {
            Log.i(TAG, "no update for uri " + uri.toString());
        }
        return numUpdated;
    }

    /**
     * Unlike the other operations this bypasses the DAOs. The upper-cased last path segment is
     * used as the table name and deleted from directly, but only when it is one of the names
     * listed. Locale.ROOT keeps upper-casing independent of the device language, so "file" always
     * becomes "FILE" and never takes a locale-specific capital I. Names outside the list are
     * logged and 0 is returned.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String entity = uri.getLastPathSegment().toUpperCase(Locale.ROOT);
        boolean deletable = (entity.equals("POST") || entity.equals("FILE") || entity.equals("CHANNEL") || entity.equals("USER_COMMUNITY")
                || entity.equals("POST_FILE") || entity.equals("PROJECT") || entity.equals("COMMUNITY") || entity.equals("USER_COMMUNITY")
                || entity.equals("QUEUE_UPLOAD_FILE") || entity.equals("QUEUE_UPLOAD_POST") || entity.equals("PLACE")
                || entity.equals("READ_CHECKPOINT"));

        int numDeleted = 0;
        if (deletable) {
            // SQLiteDatabase.delete removes every row of the table when selection is null, and it
            // returns the number of rows removed.
            numDeleted = getDB().delete(entity, selection, selectionArgs);
        } else {
            Log.i(TAG, "entity not deletable " + entity);
        }
        return numDeleted;
    }

    /**
     * No MIME type is reported for any URI.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Returns true without setup, because the database is reached through the data manager on each
     * operation.
     */
    @Override
    public boolean onCreate() {
        return true;
    }
}
