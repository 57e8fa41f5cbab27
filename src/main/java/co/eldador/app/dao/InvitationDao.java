/*
 * Maps the Invitation entity onto the SQLite table INVITATION through greenDAO's AbstractDao, with
 * the text ID column as primary key. The Properties ordinals fix one column order that
 * createTable, bindValues and the cursor readers all share. Ordinal n is cursor column offset+n
 * and statement parameter n+1. Dates are stored as epoch milliseconds. The last three methods take
 * ContentValues in content-provider style. Each builds an Invitation with
 * populateFromContentValues, then uses the inherited insert, insertOrReplaceInTx or update.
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
 * DAO for table "INVITATION".
*/
public class InvitationDao extends AbstractDao<Invitation, String> {

    public static final String TABLENAME = "INVITATION";
    public static final String TABLEALIAS = "E6";

    /**
     * Properties of entity Invitation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position in the shared order, and only Id is flagged
         * as primary key. Reordering or inserting a property shifts every offset and bind index
         * used below.
         */
        public final static Property Email = new Property(0, String.class, "email", false, "EMAIL");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Cause = new Property(2, String.class, "cause", false, "CAUSE");
        public final static Property CreatedAt = new Property(3, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(4, Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Id = new Property(5, String.class, "id", true, "ID");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property InviteeId = new Property(7, String.class, "inviteeId", false, "INVITEE_ID");
        public final static Property State = new Property(8, String.class, "state", false, "STATE");
        public final static Property UniqueEmail = new Property(9, String.class, "uniqueEmail", false, "UNIQUE_EMAIL");
        public final static Property InvitableType = new Property(10, String.class, "invitableType", false, "INVITABLE_TYPE");
        public final static Property InvitableId = new Property(11, String.class, "invitableId", false, "INVITABLE_ID");
    };

  /**
   * Lists the same properties in ordinal order.
   */
  public static Property[] AllProperties = { Properties.Email, Properties.Name, Properties.Cause, Properties.CreatedAt,
      Properties.UpdatedAt, Properties.Id, Properties.UserId, Properties.InviteeId, Properties.State, Properties.UniqueEmail,
      Properties.InvitableType, Properties.InvitableId };

    public InvitationDao(DaoConfig config) {
        super(config);
    }

    public InvitationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The flag is applied to both the table and the index statement, so a repeated call with
        // true creates neither twice.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'INVITATION' (" + //
                "'EMAIL' TEXT," + // 0: email
                "'NAME' TEXT," + // 1: name
                "'CAUSE' TEXT," + // 2: cause
                "'CREATED_AT' INTEGER," + // 3: createdAt
                "'UPDATED_AT' INTEGER," + // 4: updatedAt
                "'ID' TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 5: id
                "'USER_ID' TEXT," + // 6: userId
                "'INVITEE_ID' TEXT," + // 7: inviteeId
                "'STATE' TEXT," + // 8: state
                "'UNIQUE_EMAIL' TEXT," + // 9: uniqueEmail
                "'INVITABLE_TYPE' TEXT," + // 10: invitableType
                "'INVITABLE_ID' TEXT);"); // 11: invitableId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_INVITATION_ID ON INVITATION" +
                " (ID);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INVITATION'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Invitation entity) {
        // Clearing first matters because greenDAO reuses the compiled statement. A null field is
        // skipped below, and without this it would keep the previous entity's value instead of
        // binding SQL NULL.
        stmt.clearBindings();
 
        String email = entity.getEmail();
        if (email != null) {
            // Parameter indexes are 1-based, one above the property ordinal, so email at ordinal 0
            // binds at 1 and invitableId at ordinal 11 binds at 12.
            stmt.bindString(1, email);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String cause = entity.getCause();
        if (cause != null) {
            stmt.bindString(3, cause);
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Dates bind as Date.getTime milliseconds, matching the INTEGER column type.
            stmt.bindLong(4, createdAt.getTime());
        }
 
        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(5, updatedAt.getTime());
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(6, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String inviteeId = entity.getInviteeId();
        if (inviteeId != null) {
            stmt.bindString(8, inviteeId);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }
 
        String uniqueEmail = entity.getUniqueEmail();
        if (uniqueEmail != null) {
            stmt.bindString(10, uniqueEmail);
        }
 
        String invitableType = entity.getInvitableType();
        if (invitableType != null) {
            stmt.bindString(11, invitableType);
        }
 
        String invitableId = entity.getInvitableId();
        if (invitableId != null) {
            stmt.bindString(12, invitableId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column, ordinal 5, counted from offset.
        return cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }    

    /** @inheritdoc */
    @Override
    public Invitation readEntity(Cursor cursor, int offset) {
        return staticReadEntity(cursor, offset);
    }

    /**
     * Decodes one row starting at offset without needing a DAO instance, which is how Invitation
     * reads its own query cursors. A NULL column gives a null field, and date columns become new
     * Date(millis).
     */
    public static Invitation staticReadEntity(Cursor cursor, int offset) {
        Invitation entity = new Invitation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // email
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cause
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // createdAt
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // updatedAt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // inviteeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // state
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uniqueEmail
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // invitableType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // invitableId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Invitation entity, int offset) {
        // Overwrites every field of an existing instance, setting null where a column is NULL.
        // populateFromContentValues, by contrast, skips absent keys.
        entity.setEmail(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCause(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setUpdatedAt(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInviteeId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUniqueEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInvitableType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInvitableId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Invitation entity, long rowId) {
        // The SQLite rowid is ignored because the key is the text ID the entity already carries.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Invitation entity) {
        // A null entity yields a null key rather than an exception.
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
    
    public Uri insert(Uri uri, ContentValues cv) {
        Invitation invitation = new Invitation();
        invitation.populateFromContentValues(cv);
        this.insert(invitation);
        // The returned URI is the given one with the inserted id appended, which Invitation.insert
        // reads back as its last path segment.
        Uri.Builder b = uri.buildUpon();
        b.appendPath(invitation.getId());
        return b.build();
    }

    /**
     * All entities go through one transaction. With insertOrReplace, a row whose ID already exists
     * is replaced rather than rejected. A replaced row keeps only the values present in its
     * ContentValues, and its other columns become NULL. The count returned is the number of
     * ContentValues given, not the number of rows that changed.
     */
    public int bulkInsert(ContentValues[] cvs) {
        List<Invitation> toInsert = new ArrayList<Invitation>();
        for (ContentValues cv : cvs) {
            Invitation invitation = new Invitation();
            invitation.populateFromContentValues(cv);
            toInsert.add(invitation);
        }
        this.insertOrReplaceInTx(toInsert);
        return toInsert.size();
    }

    /**
     * Loads the rows matching selection, merges cv into the first match only and writes it back.
     * Returns 1 if a row was updated and 0 if none matched. selectionArgs must hold at least one
     * element, since its first entry is read unconditionally.
     */
    public int updateWithContentValues(ContentValues cv,
            String selection,
            String[] selectionArgs) {
        // Only the first selection argument is used
        List<Invitation> toUpdate = this.queryRawCreate(
                selection,
                selectionArgs[0]).list();
        int returnValue = 0;
        if (toUpdate.size() > 0) {
            Invitation invitation = toUpdate.get(0);
            // Fields missing from cv keep the values just loaded from the database, so this is a
            // partial update.
            invitation.populateFromContentValues(cv);
            this.update(invitation);
            returnValue = 1;
        }
        return returnValue;
    }

}
