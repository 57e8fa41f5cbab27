/*
 * Maps QueueUploadPost entities to the QUEUE_UPLOAD_POST SQLite table through greenDAO, keyed by a
 * string ID that the caller supplies rather than by a row id. createTable and dropTable manage the
 * schema. bindValues writes an entity into a prepared statement, and readKey, staticReadEntity and
 * readEntity read it back. All of these depend on the same column order, which Properties records
 * as ordinals 0 to 7. The insert, bulkInsert and updateWithContentValues methods turn
 * ContentValues into entities with populateFromContentValues and then use the inherited greenDAO
 * write operations.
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
import java.util.Date;
import java.util.List;

public class QueueUploadPostDao extends AbstractDao<QueueUploadPost, String> {

    public static final String TABLENAME = "QUEUE_UPLOAD_POST";
    public static final String TABLEALIAS = "E12";
    /**
     * Lists the columns in ordinal order, which matches the order used by createTable, bindValues
     * and the cursor readers.
     */
    public static Property[] AllProperties = new Property[] {
        Properties.Id,
        Properties.LocalPostId,
        Properties.ServerPostId,
        Properties.ParentPostId,
        Properties.ErrorMessage,
        Properties.IsComplete,
        Properties.CreatedAt,
        Properties.UpdatedAt};

    public QueueUploadPostDao(DaoConfig config) {
        super(config);
    }
    
    public QueueUploadPostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order sets the 1-based bind slots in bindValues and the 0-based cursor
        // offsets in staticReadEntity, so adding or moving a column means changing both of them
        // and Properties together. Booleans are kept as INTEGER 1 or 0, and dates as INTEGER
        // milliseconds since the epoch.
        db.execSQL("CREATE TABLE " + constraint + "'QUEUE_UPLOAD_POST' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'LOCAL_POST_ID' TEXT," + // 1: localPostId
                "'SERVER_POST_ID' TEXT," + // 2: serverPostId
                "'PARENT_POST_ID' TEXT," + // 3: parentPostId
                "'ERROR_MESSAGE' TEXT," + // 4: errorMessage
                "'IS_COMPLETE' INTEGER," + // 5: isComplete
                "'CREATED_AT' INTEGER," + // 6: createdAt
                "'UPDATED_AT' INTEGER);"); // 7: updatedAt
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_QUEUE_UPLOAD_POST_ID ON QUEUE_UPLOAD_POST" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUEUE_UPLOAD_POST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QueueUploadPost entity) {
        // The statement is reused across entities, so clearing it first leaves each null field
        // below as NULL instead of carrying over the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String localPostId = entity.getLocalPostId();
        if (localPostId != null) {
            stmt.bindString(2, localPostId);
        }
 
        String serverPostId = entity.getServerPostId();
        if (serverPostId != null) {
            stmt.bindString(3, serverPostId);
        }
 
        String parentPostId = entity.getParentPostId();
        if (parentPostId != null) {
            stmt.bindString(4, parentPostId);
        }
 
        String errorMessage = entity.getErrorMessage();
        if (errorMessage != null) {
            stmt.bindString(5, errorMessage);
        }
 
        Boolean isComplete = entity.getIsComplete();
        if (isComplete != null) {
            // True is stored as 1 and false as 0; the readers turn any non-zero value back into
            // true.
            stmt.bindLong(6, isComplete ? 1L: 0L);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Slot 7 is the 1-based position of CREATED_AT, which the readers find at offset + 6.
            // getTime stores milliseconds, so the Date read back equals the one written.
            stmt.bindLong(7, createdAt.getTime());
        }
 
        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(8, updatedAt.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QueueUploadPost readEntity(Cursor cursor, int offset) {
        return staticReadEntity(cursor, offset);
    }

    /** Reads the static entity version */
    public static QueueUploadPost staticReadEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. Each column becomes null
        // when it is SQL NULL and is converted otherwise; for example, IS_COMPLETE 0 becomes false
        // and CREATED_AT 1000 becomes a Date one second after the epoch.
        QueueUploadPost entity = new QueueUploadPost( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // localPostId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serverPostId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentPostId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // errorMessage
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isComplete
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdAt
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // updatedAt
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QueueUploadPost entity, int offset) {
        // Uses the same column mapping as staticReadEntity, but overwrites the fields of an
        // existing instance, setting a field to null wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocalPostId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServerPostId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentPostId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setErrorMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsComplete(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCreatedAt(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setUpdatedAt(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(QueueUploadPost entity, long rowId) {
        // The key is the string ID the entity already carries, so the SQLite row id passed in is
        // not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(QueueUploadPost entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    public Uri insert(Uri uri, ContentValues values) {
        // Fields absent from values keep their defaults. This is a plain insert, unlike
        // bulkInsert, which replaces rows that have the same ID. The returned Uri is the given one
        // with the entity's ID appended as its last path segment.
        QueueUploadPost entity = new QueueUploadPost();
        entity.populateFromContentValues(values);
        insert(entity);
        Uri.Builder builder = uri.buildUpon().appendPath(entity.getId());
        return builder.build();

    }

   public int bulkInsert(ContentValues[] contentValues) {
        List<QueueUploadPost> entities = new ArrayList<QueueUploadPost>();
        for(ContentValues values:contentValues) {
            QueueUploadPost entity = new QueueUploadPost();
            entity.populateFromContentValues(values);
            entities.add(entity);
        }
        // All entities are written in one transaction with insert-or-replace, so a row whose ID
        // already exists is overwritten. The count returned is the number of values given,
        // replaced rows included, and is 0 for an empty array.
        insertOrReplaceInTx(entities);
        return entities.size();
    }    
    
    public int updateWithContentValues(ContentValues values, String selection, String[] selectionArgs) {
        // queryRawCreate appends selection after the table's SELECT, so selection must carry its
        // own WHERE clause. Only selectionArgs[0] is bound, so the array must hold at least one
        // element. Only the first matching row is changed and 1 is returned; 0 means no row
        // matched.
        List<QueueUploadPost> entities = this.queryRawCreate(selection, selectionArgs[0]).list();
        if(entities.size() > 0){
            QueueUploadPost entity = entities.get(0);
            entity.populateFromContentValues(values);
            this.update(entity);
            return 1;
        } else {
            return 0;
        }
    }
    
    /**
     * Properties of entity QueueUploadPost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name; Id is the only one marked as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property LocalPostId = new Property(1, String.class, "localPostId", false, "LOCAL_POST_ID");
        public final static Property ServerPostId = new Property(2, String.class, "serverPostId", false, "SERVER_POST_ID");
        public final static Property ParentPostId = new Property(3, String.class, "parentPostId", false, "PARENT_POST_ID");
        public final static Property ErrorMessage = new Property(4, String.class, "errorMessage", false, "ERROR_MESSAGE");
        public final static Property IsComplete = new Property(5, Boolean.class, "isComplete", false, "IS_COMPLETE");
        public final static Property CreatedAt = new Property(6, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(7, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
    }


}
