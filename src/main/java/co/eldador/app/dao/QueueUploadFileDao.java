/*
 * Stores upload-queue records in one SQLite table through greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's ten fields into statement parameters, and
 * staticReadEntity and readEntity read them back from a cursor starting at a given column. The
 * column order in the schema, the Property ordinals, the bind indexes (ordinal + 1) and the cursor
 * offsets (offset + ordinal) must all agree, so adding or reordering a column means changing all
 * four together. The ContentValues methods let a provider-style caller insert, bulk insert and
 * update rows: they build entities with populateFromContentValues and pass them to the inherited
 * greenDAO write methods. Booleans are stored as 0/1 integers and dates as epoch milliseconds.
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
 * Maps QueueUploadFile objects to rows of QUEUE_UPLOAD_FILE. Rows are keyed by the string ID, not
 * by the SQLite row id.
 */
public class QueueUploadFileDao extends AbstractDao<QueueUploadFile, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "QUEUE_UPLOAD_FILE";
    public static final String TABLEALIAS = "E11";
    /**
     * Kept in column order, so entry i matches Property ordinal i and cursor column offset + i.
     */
    public static Property[] AllProperties = new Property[] {
        Properties.Id,
        Properties.LocalFileId,
        Properties.ServerFileId,
        Properties.LocalPostId,
        Properties.ErrorMessage,
        Properties.IsComplete,
        Properties.CreatedAt,
        Properties.UpdatedAt,
        Properties.CacheFile,
        Properties.FileExtension};

    public QueueUploadFileDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the DaoSession to the base class, unlike the one-argument form.
     */
    public QueueUploadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With the IF NOT EXISTS prefix the call can run on every open without failing when the
        // table already exists; the same prefix goes on the index statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'QUEUE_UPLOAD_FILE' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'LOCAL_FILE_ID' TEXT," + // 1: localFileId
                "'SERVER_FILE_ID' TEXT," + // 2: serverFileId
                "'LOCAL_POST_ID' TEXT," + // 3: localPostId
                "'ERROR_MESSAGE' TEXT," + // 4: errorMessage
                "'IS_COMPLETE' INTEGER," + // 5: isComplete
                "'CREATED_AT' INTEGER," + // 6: createdAt
                "'UPDATED_AT' INTEGER," + // 7: updatedAt
                "'CACHE_FILE' TEXT," + // 8: cacheFile
                "'FILE_EXTENSION' TEXT);"); // 9: fileExtension
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_QUEUE_UPLOAD_FILE_ID ON QUEUE_UPLOAD_FILE" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUEUE_UPLOAD_FILE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QueueUploadFile entity) {
        // The statement is reused across entities, so clearing is needed; without it a null field
        // would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so the column with ordinal i binds at i + 1.
            stmt.bindString(1, id);
        }

        String localFileId = entity.getLocalFileId();
        if (localFileId != null) {
            stmt.bindString(2, localFileId);
        }

        String serverFileId = entity.getServerFileId();
        if (serverFileId != null) {
            stmt.bindString(3, serverFileId);
        }

        String localPostId = entity.getLocalPostId();
        if (localPostId != null) {
            stmt.bindString(4, localPostId);
        }

        String errorMessage = entity.getErrorMessage();
        if (errorMessage != null) {
            stmt.bindString(5, errorMessage);
        }

        Boolean isComplete = entity.getIsComplete();
        if (isComplete != null) {
            // True is stored as 1 and false as 0; a null Boolean leaves the column NULL, so all
            // three states survive a round trip.
            stmt.bindLong(6, isComplete ? 1L: 0L);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Stored as milliseconds since the epoch; for example, a Date 1000 ms after the epoch
            // is stored as 1000 and read back as new Date(1000).
            stmt.bindLong(7, createdAt.getTime());
        }

        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(8, updatedAt.getTime());
        }

        String cacheFile = entity.getCacheFile();
        if (cacheFile != null) {
            stmt.bindString(9, cacheFile);
        }

        String fileExtension = entity.getFileExtension();
        if (fileExtension != null) {
            stmt.bindString(10, fileExtension);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID at offset + 0. The offset lets this read a cursor in which this
        // table's columns start at a later index.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public QueueUploadFile readEntity(Cursor cursor, int offset) {
        return staticReadEntity(cursor, offset);
    }

    /** Reads the static entity version */
    public static QueueUploadFile staticReadEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's positional order, which must match the column order.
        // Each NULL column yields a null field rather than a default such as 0 or false.
        QueueUploadFile entity = new QueueUploadFile( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // localFileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serverFileId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // localPostId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // errorMessage
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isComplete
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdAt
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // updatedAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cacheFile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // fileExtension
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QueueUploadFile entity, int offset) {
        // Overwrites every field of the given entity, including its ID, so a reused object keeps
        // nothing from its previous row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocalFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServerFileId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalPostId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setErrorMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value reads back as true; for example, a column holding 2 gives true.
        entity.setIsComplete(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCreatedAt(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setUpdatedAt(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setCacheFile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileExtension(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(QueueUploadFile entity, long rowId) {
        // The key is the entity's own string ID, so the row id from the insert is ignored.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(QueueUploadFile entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows the update calls on this DAO, which updateWithContentValues relies
        // on.
        return true;
    }

    /**
     * Inserts an entity built from the values and returns the given URI with its ID appended.
     */
    public Uri insert(Uri uri, ContentValues values) {
        QueueUploadFile entity = new QueueUploadFile();
        // The fields come from the given values, applied to a newly constructed object.
        entity.populateFromContentValues(values);
        // This is a plain insert, unlike the insert-or-replace in bulkInsert, so an existing ID is
        // not overwritten here.
        insert(entity);
        // The entity's ID is appended as a path segment; for example, a URI ending in /queue with
        // ID "a1" becomes one ending in /queue/a1.
        Uri.Builder builder = uri.buildUpon().appendPath(entity.getId());
        return builder.build();
    }

    /**
     * A row whose ID already exists is replaced, and all rows go in one transaction. Returns the
     * number of values given.
     */
    public int bulkInsert(ContentValues[] contentValues) {
        List<QueueUploadFile> entities = new ArrayList<QueueUploadFile>();
        for(ContentValues values:contentValues) {
            QueueUploadFile entity = new QueueUploadFile();
            entity.populateFromContentValues(values);
            entities.add(entity);
        }
        // All rows go in one transaction, so if any row fails, none of the batch is kept.
        insertOrReplaceInTx(entities);
        // Counts the values passed in, not distinct rows. For example, three values where two
        // share an ID return 3, though only two rows remain.
        return entities.size();
    }

    /**
     * Only selectionArgs[0] is passed, and only the first matching row is updated; the values are
     * merged onto the stored row. Returns 1, or 0 when nothing matched.
     */
    public int updateWithContentValues(ContentValues values, String selection, String[] selectionArgs) {
        // greenDAO appends the selection text after its SELECT and table name, so the selection
        // must carry its own WHERE keyword. Its placeholder is filled from selectionArgs[0] alone.
        List<QueueUploadFile> entities = this.queryRawCreate(selection, selectionArgs[0]).list();
        if(entities.size() > 0){
            QueueUploadFile entity = entities.get(0);
            // The values are applied onto the loaded entity, and update then rewrites the row
            // matching that entity's ID.
            entity.populateFromContentValues(values);
            this.update(entity);
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Properties of entity QueueUploadFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal and must equal the column index; the true flag marks
         * Id alone as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property LocalFileId = new Property(1, String.class, "localFileId", false, "LOCAL_FILE_ID");
        public final static Property ServerFileId = new Property(2, String.class, "serverFileId", false, "SERVER_FILE_ID");
        public final static Property LocalPostId = new Property(3, String.class, "localPostId", false, "LOCAL_POST_ID");
        public final static Property ErrorMessage = new Property(4, String.class, "errorMessage", false, "ERROR_MESSAGE");
        /**
         * Declared as Boolean and Date although stored as INTEGER; bindValues and the readEntity
         * methods do the conversion.
         */
        public final static Property IsComplete = new Property(5, Boolean.class, "isComplete", false, "IS_COMPLETE");
        public final static Property CreatedAt = new Property(6, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(7, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property CacheFile = new Property(8, String.class, "cacheFile", false, "CACHE_FILE");
        public final static Property FileExtension = new Property(9, String.class, "fileExtension", false, "FILE_EXTENSION");
    }

}
