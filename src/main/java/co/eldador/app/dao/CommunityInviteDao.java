/*
 * Maps invite objects to the COMMUNITY_INVITE SQLite table through the greenDAO AbstractDao base
 * class, keyed on LOCAL_ID. Property ordinals set the column order in the CREATE statement, the
 * cursor offsets when reading rows, and the bind indexes (ordinal plus one) when writing. Three
 * ContentValues-based entry points, insert, bulkInsert and updateWithContentValues, turn provider
 * input into objects with populateFromContentValues and then write them through the inherited DAO
 * methods.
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

public class CommunityInviteDao extends AbstractDao<CommunityInvite, Long> {

    public static final String TABLENAME = "COMMUNITY_INVITE";
    
	public static final String TABLEALIAS = "E9";


    /**
     * Ordinals 0 to 2 must match the column order in createTable and the offsets in
     * staticReadEntity. The true flag marks LocalId as the primary key.
     */
    public static class Properties {
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "LOCAL_ID");
        public final static Property CommunityId = new Property(1, String.class, "communityId", false, "COMMUNITY_ID");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
    };
    
    public static Property[] AllProperties = {
    	Properties.LocalId,
    	Properties.CommunityId,
    	Properties.Email
    };
    

    public CommunityInviteDao(DaoConfig config) {
        super(config);
    }
    
    public CommunityInviteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With the flag set, the statement can run on every start without failing when the table
        // already exists. An INTEGER PRIMARY KEY column aliases the SQLite rowid, so a row
        // inserted with a null key gets a new id.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'LOCAL_ID' INTEGER PRIMARY KEY ," + // 0: localId
                "'COMMUNITY_ID' TEXT," + // 1: communityId
                "'EMAIL' TEXT);"); // 2: email
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CommunityInvite entity) {
        // The statement is reused and null fields are skipped, so clearing is needed. Without it,
        // a value from the previous object would stay bound.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String communityId = entity.getCommunityId();
        if (communityId != null) {
            stmt.bindString(2, communityId);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
    }
    

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public CommunityInvite readEntity(Cursor cursor, int offset) {
        return CommunityInviteDao.staticReadEntity(cursor, offset);
    }

     
    /**
     * Static so CommunityInvite can build objects without a DAO instance. The offset lets the
     * three columns start later in a joined row, and SQL NULL stays null instead of becoming 0.
     */
    public static CommunityInvite staticReadEntity(Cursor cursor, int offset){
    	CommunityInvite entity = new CommunityInvite(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // communityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // email
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommunityInvite entity, int offset) {
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCommunityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CommunityInvite entity, long rowId) {
        // Writes the new row id back into the object, which the ContentValues insert below relies
        // on to build its result URI.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CommunityInvite entity) {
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
    
	/**
	 * Returns the given URI with the new id appended, for example .../COMMUNITY_INVITE/7, which
	 * CommunityInvite.insert parses back.
	 */
	public Uri insert(Uri uri, ContentValues contentValues){
		CommunityInvite communityInvite = new CommunityInvite();
		communityInvite.populateFromContentValues(contentValues);
		this.insert(communityInvite);
		Uri.Builder builder = uri.buildUpon();
		Long localId = communityInvite.getLocalId();
		builder.appendPath(Long.toString(localId));
		return builder.build();
	}
	
	/**
	 * Writes all rows in one transaction, replacing any row that has the same LOCAL_ID. The count
	 * is the number of inputs, so an empty array returns 0.
	 */
	public int bulkInsert(ContentValues[] contentValues){
		List<CommunityInvite> newCommunityInviteList = new ArrayList<CommunityInvite>();
		for (ContentValues cv : contentValues){
			CommunityInvite communityInvite = new CommunityInvite();
			communityInvite.populateFromContentValues(cv);
			newCommunityInviteList.add(communityInvite);
		}
		
		this.insertOrReplaceInTx(newCommunityInviteList);
		
		return newCommunityInviteList.size();
	}

	/**
	 * Runs the selection as a raw query bound to only the first argument, so selectionArgs needs
	 * at least one element. Only the first match is changed: keys in cv overwrite its fields,
	 * other fields keep their stored values, and the method returns 1, or 0 when nothing matches.
	 */
	public int updateWithContentValues(
		ContentValues cv,
		String selection,
		String[] selectionArgs
	){
		int result = 0;
		List<CommunityInvite> communityInviteList = 
			queryRawCreate(selection, selectionArgs[0]).list();
		
		if (communityInviteList.size() > 0){
			CommunityInvite communityInvite = communityInviteList.get(0);
			communityInvite.populateFromContentValues(cv);
			update(communityInvite);
			result = 1;
		}
		
		return result;
	}
    
}
