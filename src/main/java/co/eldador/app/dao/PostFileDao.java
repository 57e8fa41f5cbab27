/*
 * Maps PostFile entities to the POST_FILE SQLite table for greenDAO: it creates and drops the
 * table, binds entity fields to statements and reads cursor rows back by column position. Column
 * positions line up across the Properties ordinals, the CREATE TABLE column order, the bind
 * indexes and the cursor offsets, so a new column must go in the same place in all four. The
 * ContentValues methods turn provider-style inserts and updates into entities and pass them to
 * greenDAO's insert, insertOrReplaceInTx and update.
 */
package co.eldador.app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "POST_FILE".
 */
public class PostFileDao extends AbstractDao<PostFile, Long> {

    public static final String TABLENAME = "POST_FILE";
    public static final String TABLEALIAS = "E8";

    /**
     * Listed in column order, so QueryBuilder.columns can select every column under an alias such
     * as TABLEALIAS.
     */
    public static Property[] AllProperties = {
            Properties.LocalId, Properties.PostId, Properties.FileId
    };

    /**
     * Properties of entity PostFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "LOCAL_ID");
        public final static Property PostId = new Property(1, String.class, "postId", false, "POST_ID");
        public final static Property FileId = new Property(2, String.class, "fileId", false, "FILE_ID");
    }

    public PostFileDao(DaoConfig config) {
        super(config);
    }

    public PostFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCAL_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the
        // rowid. A row inserted without a localId therefore gets one assigned, and
        // updateKeyAfterInsert copies it back to the entity.
        db.execSQL("CREATE TABLE " + constraint + "'POST_FILE' (" + //
                "'LOCAL_ID' INTEGER PRIMARY KEY ," + // 0: localId
                "'POST_ID' TEXT," + // 1: postId
                "'FILE_ID' TEXT);"); // 2: fileId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POST_FILE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PostFile entity) {
        // Bind positions start at 1, one more than each Property ordinal. Clearing first means a
        // null field stays bound as NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(2, postId);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(3, fileId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PostFile readEntity(Cursor cursor, int offset) {
        return staticReadEntity(cursor, offset);
    }

    /**
     * Reads three consecutive columns starting at offset and maps SQL NULL to null. It is static
     * so PostFile can map cursor rows without a DAO instance.
     */
    public static PostFile staticReadEntity(Cursor cursor, int offset) {
        PostFile entity = new PostFile( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // postId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // fileId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PostFile entity, int offset) {
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPostId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PostFile entity, long rowId) {
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PostFile entity) {
        if (entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        PostFile e = new PostFile();
        e.populateFromContentValues(contentValues);

        // greenDAO's insert stores the new row id into e through updateKeyAfterInsert, so
        // getLocalId is set before the URI is built. For example, a base of .../POST_FILE and row
        // id 7 give .../POST_FILE/7.
        insert(e);

        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendPath(Long.toString(e.getLocalId()));

        return uriBuilder.build();
    }

    public int bulkInsert(ContentValues[] contentValues) {
        List<PostFile> l = new ArrayList<>();

        for (ContentValues cv : contentValues) {
            PostFile e = new PostFile();
            e.populateFromContentValues(cv);

            l.add(e);
        }

        // Runs in one transaction, and a row whose LOCAL_ID already exists is replaced. The
        // returned count is the number of values given, including any that replaced each other.
        insertOrReplaceInTx(l);

        return l.size();
    }

    public int updateWithContentValues(ContentValues contentValues, String selection, String[] selectionArgs) {
        int rowsAffected = 0;
        // Only selectionArgs[0] is bound, so the where clause may hold just one parameter. Only the
        // first matching row is updated, so the result is 0 or 1.
        List<PostFile> l = queryRawCreate(selection, selectionArgs[0]).list();
        if (l.size() > 0) {
            PostFile e = l.get(0);
            e.populateFromContentValues(contentValues);
            update(e);
            rowsAffected = 1;
        }

        return rowsAffected;
    }

}
