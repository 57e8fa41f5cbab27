/*
 * greenDAO access class for the PLACE table. It creates and drops the table, binds Place fields to
 * statements by column position and reads rows back by offset. It also offers content-provider
 * style entry points (insert, bulkInsert, updateWithContentValues) that rebuild Place objects from
 * ContentValues. Property ordinals 0 to 9, the column order in createTable, bind indexes 1 to 10
 * and read offsets 0 to 9 all describe the same layout, so they must change together. Dates are
 * stored as INTEGER epoch milliseconds.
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

/**
 * DAO for table PLACE.
 */
public class PlaceDao extends AbstractDao<Place, String> {

    public static final String TABLENAME = "PLACE";
    public static final String TABLEALIAS = "E13";

    /**
     * Properties of entity Place.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name; only Id is the primary key, and it is a string.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CreatedAt = new Property(1, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(2, Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property CommunityId = new Property(3, String.class, "communityId", false, "COMMUNITY_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property LongAddress = new Property(6, String.class, "longAddress", false, "LONG_ADDRESS");
        public final static Property ForeignId = new Property(7, String.class, "foreignId", false, "FOREIGN_ID");
        public final static Property ForeignService = new Property(8, String.class, "foreignService", false, "FOREIGN_SERVICE");
        public final static Property LocationJSON = new Property(9, String.class, "locationJSON", false, "LOCATION_JSON");
    };

    /**
     * Lists the properties in ordinal order, matching the column order.
     */
    public static Property[] AllProperties = {
            PlaceDao.Properties.Id,
            PlaceDao.Properties.CreatedAt,
            PlaceDao.Properties.UpdatedAt,
            PlaceDao.Properties.CommunityId,
            PlaceDao.Properties.Name,
            PlaceDao.Properties.Address,
            PlaceDao.Properties.LongAddress,
            PlaceDao.Properties.ForeignId,
            PlaceDao.Properties.ForeignService,
            PlaceDao.Properties.LocationJSON
    };
    

    public PlaceDao(DaoConfig config) {
        super(config);
    }
    
    public PlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same optional clause is applied to both the table and its ID index, so recreating
        // with ifNotExists true skips both.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PLACE' (" +
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'CREATED_AT' INTEGER," + // 1: createdAt
                "'UPDATED_AT' INTEGER," + // 2: updatedAt
                "'COMMUNITY_ID' TEXT," + // 3: communityId
                "'NAME' TEXT," + // 4: name
                "'ADDRESS' TEXT," + // 5: address
                "'LONG_ADDRESS' TEXT," + // 6: longAddress
                "'FOREIGN_ID' TEXT," + // 7: foreignId
                "'FOREIGN_SERVICE' TEXT," + // 8: foreignService
                "'LOCATION_JSON' TEXT);"); // 9: locationJSON
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PLACE_ID ON PLACE" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLACE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Place entity) {
        // The statement is reused across entities, so clearing prevents a previous entity's value
        // from staying bound where this entity's field is null; such columns are stored as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the property ordinal, so id at ordinal 0 binds
            // at 1.
            stmt.bindString(1, id);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Stores the date as milliseconds since the epoch to fit the INTEGER column; reads
            // turn the number back into a Date.
            stmt.bindLong(2, createdAt.getTime());
        }
 
        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(3, updatedAt.getTime());
        }
 
        String communityId = entity.getCommunityId();
        if (communityId != null) {
            stmt.bindString(4, communityId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String longAddress = entity.getLongAddress();
        if (longAddress != null) {
            stmt.bindString(7, longAddress);
        }
 
        String foreignId = entity.getForeignId();
        if (foreignId != null) {
            stmt.bindString(8, foreignId);
        }
 
        String foreignService = entity.getForeignService();
        if (foreignService != null) {
            stmt.bindString(9, foreignService);
        }
 
        String locationJSON = entity.getLocationJSON();
        if (locationJSON != null) {
            stmt.bindString(10, locationJSON);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column at the given offset, read as a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Place readEntity(Cursor cursor, int offset) {
        return staticReadEntity(cursor, offset);
    }

    /**
     * Static so Place can build entities from its provider cursors without a DAO instance. Column
     * i is read at offset + i, and Place passes 0. SQL NULL becomes a null field, and integer
     * dates become Date objects.
     */
    public static Place staticReadEntity(Cursor cursor, int offset) {
        Place entity = new Place(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // createdAt
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // updatedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // communityId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // longAddress
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // foreignId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // foreignService
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // locationJSON
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Place entity, int offset) {
        // Sets every field, including nulls, so an existing entity is fully overwritten, unlike
        // populateFromContentValues.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreatedAt(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setUpdatedAt(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCommunityId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setForeignId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setForeignService(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocationJSON(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Place entity, long rowId) {
        // The key is the string id, not the SQLite row id, so the id must already be set before
        // insertion.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Place entity) {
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

    /**
     * Stores the entity through greenDAO and returns the given URI with the entity's id appended;
     * Place.insert reads that segment back as the new id.
     */
    public Uri insert(Uri uri, ContentValues values) {
        Place e = new Place();
        e.populateFromContentValues(values);
        insert(e);
        Uri.Builder b = uri.buildUpon();
        b.appendPath(e.getId());
        return b.build();
    }

    /**
     * Saves all rows in one transaction with insert-or-replace, so a row whose id already exists
     * is replaced. The return value is the number of input values, for example 3 for three values.
     */
    public int bulkInsert(ContentValues[] values) {
        ArrayList<Place> entities = new ArrayList<Place>();
        for (ContentValues v : values) {
            Place e = new Place();
            e.populateFromContentValues(v);
            entities.add(e);
        }
        insertOrReplaceInTx(entities);
        return entities.size();
    }

    /**
     * Only selectionArgs[0] is used, as the single parameter of the raw where clause. The first
     * matching row is updated with the keys present in values. It returns 1 when a row matched and
     * 0 otherwise.
     */
    public int updateWithContentValues(ContentValues values, String where, String[] selectionArgs ) {
        String id = selectionArgs[0];
        List<Place> entities = queryRawCreate(where, id).list();
        if (entities.size() > 0) {
            Place e = entities.get(0);
            e.populateFromContentValues(values);
            update(e);
            return 1;
        } else {
            return 0;
        }
    }

}
