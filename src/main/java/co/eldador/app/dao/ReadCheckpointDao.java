/*
 * Stores ReadCheckpoint entities in the READ_CHECKPOINT table through greenDAO, with a string ID
 * as key and four columns: id, channel id, user id and checkpoint date. bindValues and the cursor
 * readers must follow that order, which Properties records as ordinals 0 to 3. The
 * ContentValues-based insert, bulkInsert and updateWithContentValues convert incoming values with
 * ReadCheckpoint.populateFromContentValues before writing. The checkpoint therefore arrives as
 * text parsed by DateUtils, while the table stores it as milliseconds.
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

public class ReadCheckpointDao extends AbstractDao<ReadCheckpoint, String> {

    public static final String TABLENAME = "READ_CHECKPOINT";
    public static final String TABLEALIAS = "E14";
    public static Property[] AllProperties = new Property[] {
        Properties.Id,
        Properties.ChannelId,
        Properties.UserId,
        Properties.ReadCheckpoint};

    public ReadCheckpointDao(DaoConfig config) {
        super(config);
    }
    
    public ReadCheckpointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The checkpoint date is stored as INTEGER epoch milliseconds. A new column needs matching
        // changes in bindValues, both readers and Properties.
        db.execSQL("CREATE TABLE " + constraint + "'READ_CHECKPOINT' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'CHANNEL_ID' TEXT," + // 1: channelId
                "'USER_ID' TEXT," + // 2: userId
                "'READ_CHECKPOINT' INTEGER);"); // 3: readCheckpoint
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_READ_CHECKPOINT_ID ON READ_CHECKPOINT" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'READ_CHECKPOINT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReadCheckpoint entity) {
        // Clearing stops a reused statement from carrying a previous entity's values into fields
        // that are now null.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(2, channelId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        java.util.Date readCheckpoint = entity.getReadCheckpoint();
        if (readCheckpoint != null) {
            // Slot 4 is the 1-based position of READ_CHECKPOINT, which is read back from offset +
            // 3.
            stmt.bindLong(4, readCheckpoint.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReadCheckpoint readEntity(Cursor cursor, int offset) {
        return staticReadEntity(cursor, offset);
    }

    /** Reads the static entity version */
    public static ReadCheckpoint staticReadEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 0 the id is column 0 and the
        // checkpoint is column 3. SQL NULL becomes a null field.
        ReadCheckpoint entity = new ReadCheckpoint( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // readCheckpoint
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReadCheckpoint entity, int offset) {
        // Reuses an existing instance and overwrites every field, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChannelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReadCheckpoint(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ReadCheckpoint entity, long rowId) {
        // The ID is set by the caller, so the row id is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReadCheckpoint entity) {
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
        ReadCheckpoint entity = new ReadCheckpoint();
        entity.populateFromContentValues(values);
        // This is a plain insert, so an ID already in the table is not replaced. The returned Uri
        // ends with the entity's ID, which ReadCheckpoint.insert reads back.
        insert(entity);
        Uri.Builder builder = uri.buildUpon().appendPath(entity.getId());
        return builder.build();

    }

   public int bulkInsert(ContentValues[] contentValues) {
        List<ReadCheckpoint> entities = new ArrayList<ReadCheckpoint>();
        for(ContentValues values:contentValues) {
            ReadCheckpoint entity = new ReadCheckpoint();
            entity.populateFromContentValues(values);
            entities.add(entity);
        }
        // Runs in one transaction; rows with an existing ID are replaced, and the result counts
        // every input value.
        insertOrReplaceInTx(entities);
        return entities.size();
    }    
    
    public int updateWithContentValues(ContentValues values, String selection, String[] selectionArgs) {
        // selection must begin with its own WHERE because queryRawCreate appends it to the SELECT,
        // and only selectionArgs[0] is bound. Only the first match is updated, giving 1, or 0 if
        // nothing matched.
        List<ReadCheckpoint> entities = this.queryRawCreate(selection, selectionArgs[0]).list();
        if(entities.size() > 0){
            ReadCheckpoint entity = entities.get(0);
            entity.populateFromContentValues(values);
            this.update(entity);
            return 1;
        } else {
            return 0;
        }
    }
    
    /**
     * Properties of entity ReadCheckpoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ChannelId = new Property(1, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property ReadCheckpoint = new Property(3, java.util.Date.class, "readCheckpoint", false, "READ_CHECKPOINT");
    }


}
