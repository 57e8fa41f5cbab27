/*
 * Represents one POST_FILE row, which links a post id to a file id under a numeric local id, and
 * reads and writes such rows through a ContentResolver. Fields turn into ContentValues through the
 * nested converter and come back through populateFromContentValues. Lookups build QueryBuilder
 * equality constraints, open a cursor for uri() and map rows with PostFileDao.staticReadEntity.
 * insert takes localId from the returned URI, and update needs localId already set.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoDataManager;

import java.util.ArrayList;
import java.util.List;

public class PostFile extends Entity implements Cloneable, ContentValuesConvertible {

    public static final String TAG = "DAO.PostFile";

    public PostFile() {
    }

    public PostFile(Long localId) {
        this.localId = localId;
    }

    public PostFile(Long localId, String postId, String fileId) {
        this.localId = localId;
        this.postId = postId;
        this.fileId = fileId;
    }

    private Long localId;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    private String postId;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String value) {
        this.postId = value;
    }

    private String fileId;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String value) {
        this.fileId = value;
    }

    /**
     * Puts only non-null fields, so a null field is left out instead of being stored as null. When
     * these values reach PostFileDao.updateWithContentValues, any field left null here keeps its
     * stored value, because populateFromContentValues sets only the keys that are present.
     */
    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {

        public ContentValues convert(ContentValuesConvertible c) {
            PostFile e = (PostFile)c;
            ContentValues values = new ContentValues();

            if (e.getLocalId() != null) {
                values.put(PostFileDao.Properties.LocalId.columnName, e.getLocalId());
            }

            if (e.getPostId() != null) {
                values.put(PostFileDao.Properties.PostId.columnName, e.getPostId());
            }
            
            if (e.getFileId() != null) {
                values.put(PostFileDao.Properties.FileId.columnName, e.getFileId());
            }
            
            return values;
        }

    }

    @Override
    public ContentValues toContentValues() {
        final ContentValuesConverter converter = new ContentValuesConverter();

        return converter.convert(this);
    }

    /**
     * Sets only the fields whose column key is present, and a key mapped to null sets its field to
     * null. The LOCAL_ID value must be a Long and the other two must be Strings, since each is
     * cast directly.
     */
    public void populateFromContentValues(ContentValues values) {
        String key;

        key = PostFileDao.Properties.LocalId.columnName;
        if (values.containsKey(key)) {
            Long localId = (Long)values.get(key);
            setLocalId(localId);
        }

        key = PostFileDao.Properties.PostId.columnName;
        if (values.containsKey(key)) {
            String value = (String)values.get(key);
            setPostId(value);
        }

        key = PostFileDao.Properties.FileId.columnName;
        if (values.containsKey(key)) {
            String value = (String)values.get(key);
            setFileId(value);
        }
    }

    public static Uri uri() {
        FokoDataManager manager = FokoDataManager.getInstance();

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(manager.getContentProviderURIScheme());
        builder.authority(manager.getContentProviderAuthority());
        builder.appendPath("POST_FILE");

        return builder.build();
    }

    public void insert(ContentResolver contentResolver) {
        Uri uri = uri();
        ContentValues cvs = toContentValues();

        uri = contentResolver.insert(uri, cvs);
        // The returned URI should end in the new row's id, as PostFileDao.insert(Uri,
        // ContentValues) builds it. For .../POST_FILE/7, Long.decode yields 7, and this entity
        // takes 7 as its localId.
        Long insertedLocalId = Long.decode(uri.getLastPathSegment());
        setLocalId(insertedLocalId);
    }

    public void update(ContentResolver contentResolver) {
        Uri uri = uri();
        ContentValues cvs = toContentValues();
        String where = "WHERE LOCAL_ID = ?";
        // localId must be set, as it is after insert or a lookup; a null localId throws
        // NullPointerException here.
        String[] whereArgs = {getLocalId().toString()};
        contentResolver.update(uri, cvs, where, whereArgs);
    }

    public static PostFile getPostFileWithLocalId(Long localId, ContentResolver contentResolver) {
        // A null id returns null without running a query.
        if (localId == null) {
            return null;
        } else {
            QueryBuilder queryBuilder = new QueryBuilder();

            queryBuilder.eq(PostFileDao.Properties.LocalId, localId.toString());

            return getPostFileWithQuery(queryBuilder, contentResolver);
        }
    }

    private static PostFile getPostFileWithQuery(QueryBuilder queryBuilder, ContentResolver contentResolver) {
        final Cursor cursor = getCursorForQuery(uri(), queryBuilder, contentResolver);
        return buildPostFileFromCursor(cursor);
    }

    /**
     * Returns the first row only, or null for an empty cursor. The cursor is closed in every case,
     * even when reading the row throws.
     */
    private static PostFile buildPostFileFromCursor(Cursor cursor) {
        try {
            if (cursor.moveToNext()) {
                // Offset 0 requires the cursor's first three columns to be LOCAL_ID, POST_ID and
                // FILE_ID, in that order.
                return PostFileDao.staticReadEntity(cursor, 0);
            } else {
                return null;
            }
        }
        finally {
            cursor.close();
        }
    }

    protected static List<PostFile> getPostFileListWithQuery(QueryBuilder queryBuilder, ContentResolver contentResolver) {
        final Cursor cursor = getCursorForQuery(uri(), queryBuilder, contentResolver);
        return buildPostFileListFromCursor(cursor);
    }

    private static List<PostFile> buildPostFileListFromCursor(Cursor cursor) {
        return buildPostFileListFromCursor(cursor, -1);
    }

    /**
     * A negative maxResults means no cap. With maxResults 2 and five rows, the loop adds two
     * entities and then stops when the size check fails.
     */
    private static List<PostFile> buildPostFileListFromCursor(Cursor cursor, int maxResults) {
        List<PostFile> tItems = new ArrayList<PostFile>();

        try {
            while (cursor.moveToNext() && ((maxResults < 0) || ((maxResults >= 0) && (tItems.size() < maxResults)))) {
                tItems.add(PostFileDao.staticReadEntity(cursor, 0));
            }
        }
        finally {
            cursor.close();
        }

        return tItems;
    }

    /**
     * Several rows may share a post id; this returns only the first one the cursor yields, while
     * getPostFileListWithPostId returns them all.
     */
    public static PostFile getPostFileWithPostId(Context context, String postId) {
        QueryBuilder queryBuilder = new QueryBuilder();

        queryBuilder.eq(PostFileDao.Properties.PostId, postId);

        return getPostFileWithQuery(queryBuilder, context.getContentResolver());
    }

    public static List<PostFile> getPostFileListWithPostId(Context context, String postId) {
        QueryBuilder queryBuilder = new QueryBuilder();

        queryBuilder.eq(PostFileDao.Properties.PostId, postId);

        return getPostFileListWithQuery(queryBuilder, context.getContentResolver());
    }

    /**
     * Removes only rows that match both ids, since QueryBuilder joins its constraints with AND.
     */
    public static void delete(String postId, String fileId, ContentResolver contentResolver) {
        QueryBuilder queryBuilder = new QueryBuilder();

        queryBuilder.eq(PostFileDao.Properties.PostId, postId);
        queryBuilder.eq(PostFileDao.Properties.FileId, fileId);

        deleteWithQuery(uri(), queryBuilder, contentResolver);
    }

}
