/*
 * greenDAO DAO for USER_COMMUNITY: it creates and drops the table and index, maps SQLite rows to
 * UserCommunity objects, and adds content-provider style entry points. The ordinals 0 to 3 in
 * Properties are both the cursor offsets in the read methods and, plus one, the bind indexes in
 * bindValues, so they must stay in step with createTable. insert, bulkInsert and
 * updateWithContentValues rebuild entities with populateFromContentValues and then call the
 * inherited AbstractDao insert, insertOrReplaceInTx and update. staticReadEntity is shared with
 * the cursor helpers in UserCommunity, so both read rows the same way.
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
 * DAO for table "USER_COMMUNITY".
*/
public class UserCommunityDao extends AbstractDao<UserCommunity, Long> {

    public static final String TABLEALIAS = "E7";
    public static final String TABLENAME = "USER_COMMUNITY";

    /**
     * Properties of entity UserCommunity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal equals the cursor offset and the bind index minus one.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "LOCAL_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CommunityId = new Property(2, String.class, "communityId", false, "COMMUNITY_ID");
        public final static Property IsAdmin = new Property(3, Boolean.class, "isAdmin", false, "IS_ADMIN");
    };

    /**
     * Listed in ordinal order, the same order as the table's columns.
     */
    public static Property[] AllProperties = {Properties.LocalId, Properties.UserId, Properties.CommunityId, Properties.IsAdmin};


    public UserCommunityDao(DaoConfig config) {
        super(config);
    }
    
    public UserCommunityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index statements, so with ifNotExists
        // true a repeated call succeeds.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so inserting a null LOCAL_ID
        // assigns a new id.
        db.execSQL("CREATE TABLE " + constraint + "'USER_COMMUNITY' (" + //
                "'LOCAL_ID' INTEGER PRIMARY KEY ," + // 0: localId
                "'USER_ID' TEXT," + // 1: userId
                "'COMMUNITY_ID' TEXT," + // 2: communityId
                "'IS_ADMIN' INTEGER);"); // 3: isAdmin
        // The composite index serves lookups and deletes that filter on both ids; it is not
        // unique, so duplicate pairs are allowed.
        db.execSQL("CREATE INDEX " + constraint + "IDX_COMMUNITY_ID_USER_ID ON USER_COMMUNITY (USER_ID,COMMUNITY_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Only the table is named; SQLite drops its indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_COMMUNITY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserCommunity entity) {
        // Clearing first means a null field binds as NULL instead of keeping the previous entity's
        // value on the reused statement.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String communityId = entity.getCommunityId();
        if (communityId != null) {
            stmt.bindString(3, communityId);
        }
 
        Boolean isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            // true binds as 1 and false as 0; the read methods map any nonzero value back to true.
            stmt.bindLong(4, isAdmin ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads LOCAL_ID at the given offset and returns null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserCommunity readEntity(Cursor cursor, int offset) {
        UserCommunity entity = staticReadEntity(cursor, offset);
        return entity;
    }
    
    public static UserCommunity staticReadEntity(Cursor cursor, int offset) {
        // IS_ADMIN is read with getShort, so any nonzero value gives true, while NULL stays null
        // rather than false.
        UserCommunity entity = new UserCommunity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // communityId
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isAdmin
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserCommunity entity, int offset) {
        // Fills an existing entity with all four columns, setting a field to null where its column
        // is NULL.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommunityId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsAdmin(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserCommunity entity, long rowId) {
        // Copies the SQLite row id into the entity; insert below relies on this to get the local
        // id for the returned URI.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserCommunity entity) {
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    //================ Save
    
    public Uri insert(Uri uri, ContentValues values) {
        UserCommunity userCommunity = new UserCommunity();
        // Fields without a key in values stay null and bind as NULL.
        userCommunity.populateFromContentValues(values);
        // call insert
        this.insert(userCommunity);
        Uri.Builder uriBuilder = uri.buildUpon();
        // The local id unboxes here after updateKeyAfterInsert has set it; row id 7 gives uri/7.
        uriBuilder.appendPath(Long.toString(userCommunity.getLocalId()));
        return uriBuilder.build();
    }

    public int bulkInsert(ContentValues[] valuesList) {
        List<UserCommunity> list = new ArrayList<>();
        for (ContentValues values : valuesList) {
            UserCommunity userCommunity = new UserCommunity();
            userCommunity.populateFromContentValues(values);
            list.add(userCommunity);
        }

        // Writes every entry in one transaction, replacing rows whose LOCAL_ID already exists; the
        // count returned includes replaced rows.
        insertOrReplaceInTx(list);

        return list.size();
    }

    /**
     * Retrieves the first existing object matching the selection and updates it with the given values.
     * @return 1 if an object was updated, 0 otherwise
     */
    public int updateWithContentValues(ContentValues projectionValues, String selection, String[] selectionArgs) {
        int updated = 0;

        // The selection goes to queryRawCreate as raw SQL, like the "WHERE LOCAL_ID = ?" from
        // UserCommunity.update; only selectionArgs[0] is bound, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        List<UserCommunity> list = queryRawCreate(selection, selectionArgs[0]).list();
        if (list.size() > 0) {

            // Only the first match is updated, even if several rows match.
            UserCommunity userCommunity = list.get(0);

            // Keys missing from projectionValues keep the values loaded from the row, so the row
            // is only partly changed before update writes it back by key.
            userCommunity.populateFromContentValues(projectionValues);

            this.update(userCommunity);

            updated = 1;
        }

        return updated;
    }

}
