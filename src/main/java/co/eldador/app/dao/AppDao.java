/*
 * Maps App to the SQLite table APP through greenDAO. Properties gives each field an ordinal and a
 * column name, and createTable lays out the columns in the same order. bindValues binds at
 * ordinal+1, and the read methods read at offset+ordinal. On top of greenDAO's own insert and
 * update, it adds ContentValues entry points that build App objects through
 * App.populateFromContentValues before writing.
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

public class AppDao extends AbstractDao<App, Long> {

	public static final String TABLENAME = "APP";
	/**
	 * Lists every property in ordinal order, matching the column order in createTable.
	 */
	public static Property[] AllProperties = new Property[] {
		Properties.Id,
		Properties.Token,
		Properties.Badge,
		Properties.CurrentUserId,
		Properties.Email,
		Properties.LastModified,
		Properties.FeatureFlagsJSON
	};
	public static final String TABLEALIAS = "E0";

	public AppDao(DaoConfig config) {
		super(config);
	}
	
	public AppDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static class Properties {
		/**
		 * Each ordinal must equal the column's position in createTable and staticReadEntity. Only
		 * Id is the primary key, and it maps to _id.
		 */
		public static final Property Id = new Property(0, Long.class, "id", true, "_id");
		public static final Property Token = new Property(1, String.class, "token", false, "TOKEN");
		public static final Property Badge = new Property(2, String.class, "badge", false, "BADGE");
		public static final Property CurrentUserId = new Property(3, String.class, "currentUserId", false, "CURRENT_USER_ID");
		public static final Property Email = new Property(4, String.class, "email", false, "EMAIL");
		public static final Property LastModified = new Property(5, Date.class, "lastModified", false, "LAST_MODIFIED");
		public static final Property FeatureFlagsJSON = new Property(6, String.class, "featureFlagsJSON", false, "FEATURE_FLAGS_JSON");
	};


	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true, the prefix applies to both the table and its index, so running
		// this on an existing schema does not fail.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// LAST_MODIFIED is an INTEGER column holding Date.getTime() milliseconds, unlike the
		// formatted string used in ContentValues.
		db.execSQL("CREATE TABLE " + constraint + "'APP' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TOKEN' TEXT," + // 1: token
                "'BADGE' TEXT," + // 2: badge
                "'CURRENT_USER_ID' TEXT," + // 3: currentUserId
                "'EMAIL' TEXT," + // 4: email
                "'LAST_MODIFIED' INTEGER," + // 5: lastModified
                "'FEATURE_FLAGS_JSON' TEXT);"); // 6: featureFlagsJSON
        db.execSQL("CREATE INDEX " + constraint + "IDX_APP__id " +
                "ON APP (_id);");
        }

    /** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APP'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, App entity) {
		// Clearing first makes a null field bind as NULL instead of keeping a value left from a
		// previous entity on the reused statement.
		stmt.clearBindings();
 
		Long id = entity.getId();
		if(id != null) {
			// Bind indexes are 1-based, so each property binds at its ordinal plus one.
			stmt.bindLong(1, id);
		}
 
		String token = entity.getToken();
		if(token != null) {
			stmt.bindString(2, token);
		}
 
		String badge = entity.getBadge();
		if(badge != null) {
			stmt.bindString(3, badge);
		}
 
		String currentUserId = entity.getCurrentUserId();
		if(currentUserId != null) {
			stmt.bindString(4, currentUserId);
		}
 
		String email = entity.getEmail();
		if(email != null) {
			stmt.bindString(5, email);
		}
 
		Date lastModified = entity.getLastModified();
		if(lastModified != null) {
			stmt.bindLong(6, lastModified.getTime());
		}
 
		String featureFlagsJSON = entity.getFeatureFlagsJSON();
		if(featureFlagsJSON != null) {
			stmt.bindString(7, featureFlagsJSON);
		}
	}

	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
	}

	@Override
	public App readEntity(Cursor cursor, int offset) {
		return staticReadEntity(cursor, offset);		
	}
 
	public static App staticReadEntity(Cursor cursor, int offset) {
		// SQL NULL becomes null, and LAST_MODIFIED milliseconds are turned back into a Date.
		return new App(
				cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0),
				cursor.isNull(offset + 1)? null: cursor.getString(offset + 1),
				cursor.isNull(offset + 2)? null: cursor.getString(offset + 2),
				cursor.isNull(offset + 3)? null: cursor.getString(offset + 3),
				cursor.isNull(offset + 4)? null: cursor.getString(offset + 4),
				cursor.isNull(offset + 5)? null: new Date(cursor.getLong(offset + 5)),
				cursor.isNull(offset + 6)? null: cursor.getString(offset + 6)
                );
	}

	@Override
	public void readEntity(Cursor cursor, App entity, int offset) {
		entity.setId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
		entity.setToken(cursor.isNull(offset + 1)? null: cursor.getString(offset + 1));
		entity.setBadge(cursor.isNull(offset + 2)? null: cursor.getString(offset + 2));
		entity.setCurrentUserId(cursor.isNull(offset + 3)? null: cursor.getString(offset + 3));
		entity.setEmail(cursor.isNull(offset + 4)? null: cursor.getString(offset + 4));
		entity.setLastModified(cursor.isNull(offset + 5)? null: new Date(cursor.getLong(offset + 5)));
		entity.setFeatureFlagsJSON(cursor.isNull(offset + 6)? null: cursor.getString(offset + 6));
	}

	@Override
	protected Long updateKeyAfterInsert(App entity, long rowId) {
		// Copies the SQLite row id into the entity, so insert(Uri, ContentValues) can read it
		// right after inserting.
		entity.setId(rowId);
		return rowId;
	}
	
	@Override
	public Long getKey(App entity) {
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	public Uri insert(Uri uri, ContentValues values) {
		App app = new App();
		app.populateFromContentValues(values);
		// greenDAO's insert fills in app's id through updateKeyAfterInsert before the Uri is
		// built.
		insert(app);

		Uri.Builder uriBuilder = uri.buildUpon();
		// A base Uri ending in /APP with new id 42 gives /APP/42, which App.insert decodes back
		// into the id.
		uriBuilder.appendPath(Long.toString(app.getId()));
		
		return uriBuilder.build();
	}

	public int bulkInsert(ContentValues[] values) {
		ArrayList<App> objects = new ArrayList<App>();
		for(ContentValues contentValues : values) {
			App object = new App();
			object.populateFromContentValues(contentValues);
			objects.add(object);
		}

		// All rows are written in one transaction with insert-or-replace, so a row whose _id
		// already exists is overwritten. The return value is the number of ContentValues given.
		insertOrReplaceInTx(objects);
		return objects.size();
	}

	public int updateWithContentValues(ContentValues values, String selection, String[] selectionArgs) {
		int numberUpdated;

		// Only support extracting Id from WHERE clauses of the form
		// WHERE _id = x
		List<App> apps = queryRawCreate(selection, selectionArgs[0]).list();

		// The selection is passed to queryRawCreate as written, with only selectionArgs[0] bound.
		// Only the first matching row is updated, and fields absent from values keep their stored
		// value, so the result is 0 or 1.
		if(apps.size() > 0) {
			App app = apps.get(0);
			app.populateFromContentValues(values);
			update(app);
			numberUpdated = 1;
		} else {
			numberUpdated = 0;
		}

		return numberUpdated;
	}

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update, which updateWithContentValues calls, run for this
        // entity.
        return true;
    }
 
}
