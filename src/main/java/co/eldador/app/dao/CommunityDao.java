/*
 * Stores Community entities as rows of a 30-column SQLite table keyed by a text ID, building on
 * greenDAO's AbstractDao. Writes pass through bindValues, which fills statement parameters 1 to
 * 30. Reads pass through readKey, readEntity and staticReadEntity, which take cursor columns
 * offset+0 to offset+29. The column order in createTable, the Properties ordinals, the bind
 * indexes (ordinal plus one) and the cursor offsets all have to agree. The ContentValues helpers
 * at the end fill entities with populateFromContentValues and then call the inherited insert,
 * insertOrReplaceInTx and update. createTable must have run on the database before any of these
 * calls.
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
 * DAO for table "COMMUNITY".
*/
public class CommunityDao extends AbstractDao<Community, String> {
	
    /**
     * createTable and dropTable write the literal 'COMMUNITY' instead of using this constant, so
     * renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "COMMUNITY";
    public static final String TABLEALIAS = "E3";
/**
 * All properties of entity Community, in column order.
*/
    public static Property[] AllProperties = { 
        Properties.Name,
        Properties.UniqueName,
        Properties.Description,
        Properties.Type,
        Properties.UserCount,
        Properties.InvitationCount,
        Properties.CreatedAt,
        Properties.UpdatedAt,
        Properties.TouchedAt,
        Properties.Id,
        Properties.HasNewActivity,
        Properties.LastSyncCommunity,
        Properties.LastSyncPosts,
        Properties.InitialSyncPosts,
        Properties.InitialSyncPostsSkip,
        Properties.InitialSyncMembers,
        Properties.InitialSyncMembersSkip,
        Properties.InitialSyncTagpages,
        Properties.InitialSyncTagpagesSkip,
        Properties.LastPostSeenId,
        Properties.PostTouchedAt,
        Properties.PostCreatedAt,
        Properties.SuggestedUserIds,
        Properties.Badge,
        Properties.SettingsJSON,
        Properties.FeatureFlagsJSON,
        Properties.HasUnreadInboxItems,
        Properties.CategoriesJSON,
        Properties.RootFolderId,
        Properties.ServicesId
    };

    /**
     * Returning true lets the inherited update methods run for this entity type;
     * updateWithContentValues below relies on that.
     */
    @Override
	protected boolean isEntityUpdateable() {
		return true;
	};    

    /**
     * Builds the DAO without a session; the base class reads table and column metadata from
     * config.
     */
    public CommunityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession on to the base class along with the config; this is the constructor a
     * session would use.
     */
    public CommunityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index, so calling with true on an
        // existing schema does nothing. Calling with false when the table exists makes SQLite
        // raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column's position here must equal its Properties ordinal. Example: ID is the tenth
        // column (position 9), so bindValues binds it at 10 and readKey reads offset + 9. Adding
        // or moving a column means updating createTable, bindValues, both readEntity variants and
        // Properties together.
        db.execSQL("CREATE TABLE " + constraint + "'COMMUNITY' (" + //
                "'NAME' TEXT," + // 0: name
                "'UNIQUE_NAME' TEXT," + // 1: uniqueName
                "'DESCRIPTION' TEXT," + // 2: description
                "'TYPE' TEXT," + // 3: type
                "'USER_COUNT' INTEGER," + // 4: userCount
                "'INVITATION_COUNT' INTEGER," + // 5: invitationCount
                "'CREATED_AT' INTEGER," + // 6: createdAt
                "'UPDATED_AT' INTEGER," + // 7: updatedAt
                "'TOUCHED_AT' INTEGER," + // 8: touchedAt
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 9: id
                "'HAS_NEW_ACTIVITY' INTEGER," + // 10: hasNewActivity
                "'LAST_SYNC_COMMUNITY' INTEGER," + // 11: lastSyncCommunity
                "'LAST_SYNC_POSTS' INTEGER," + // 12: lastSyncPosts
                "'INITIAL_SYNC_POSTS' INTEGER," + // 13: initialSyncPosts
                "'INITIAL_SYNC_POSTS_SKIP' INTEGER," + // 14: initialSyncPostsSkip
                "'INITIAL_SYNC_MEMBERS' INTEGER," + // 15: initialSyncMembers
                "'INITIAL_SYNC_MEMBERS_SKIP' INTEGER," + // 16: initialSyncMembersSkip
                "'INITIAL_SYNC_TAGPAGES' INTEGER," + // 17: initialSyncTagpages
                "'INITIAL_SYNC_TAGPAGES_SKIP' INTEGER," + // 18: initialSyncTagpagesSkip
                "'LAST_POST_SEEN_ID' TEXT," + // 19: lastPostSeenId
                "'POST_TOUCHED_AT' INTEGER," + // 20: postTouchedAt
                "'POST_CREATED_AT' INTEGER," + // 21: postCreatedAt
                "'SUGGESTED_USER_IDS' TEXT," + // 22: suggestedUserIds
                "'BADGE' TEXT," + // 23: badge
                "'SETTINGS_JSON' TEXT," + // 24: settingsJSON
                "'FEATURE_FLAGS_JSON' TEXT," + // 25: featureFlagsJSON
                "'HAS_UNREAD_INBOX_ITEMS' INTEGER," + // 26: hasUnreadInboxItems
                "'CATEGORIES_JSON' TEXT," + // 27: categoriesJSON
                "'ROOT_FOLDER_ID' TEXT," + // 28: rootFolderId
                "'SERVICES_ID' TEXT);"); // 29: servicesId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_COMMUNITY_ID ON COMMUNITY" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error instead
        // of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMUNITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Community entity) {
        // A reused SQLiteStatement keeps its earlier bindings. Clearing them first means every
        // field that is null here is written as SQL NULL, instead of carrying over the value bound
        // for the previous entity.
        stmt.clearBindings();
 
        // Each parameter index is the property ordinal plus one, because SQLite parameters start
        // at 1 and ordinals start at 0. A null field is skipped, and after clearBindings that
        // leaves NULL in the column.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String uniqueName = entity.getUniqueName();
        if (uniqueName != null) {
            stmt.bindString(2, uniqueName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        Integer userCount = entity.getUserCount();
        if (userCount != null) {
            // The Integer is unboxed and widened to long, because SQLite integer binding takes a
            // long; readEntity narrows it back with getInt.
            stmt.bindLong(5, userCount);
        }
 
        Integer invitationCount = entity.getInvitationCount();
        if (invitationCount != null) {
            stmt.bindLong(6, invitationCount);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Dates are stored as epoch milliseconds. For example, a Date of 1500 ms is bound as
            // 1500 and read back as new Date(1500). Any time zone is lost, since getTime is
            // absolute.
            stmt.bindLong(7, createdAt.getTime());
        }
 
        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(8, updatedAt.getTime());
        }
 
        java.util.Date touchedAt = entity.getTouchedAt();
        if (touchedAt != null) {
            stmt.bindLong(9, touchedAt.getTime());
        }
 
        String id = entity.getId();
        if (id != null) {
            // If id is null, parameter 10 stays NULL. The ID column is declared PRIMARY KEY NOT
            // NULL, so SQLite rejects that insert.
            stmt.bindString(10, id);
        }
 
        Boolean hasNewActivity = entity.getHasNewActivity();
        if (hasNewActivity != null) {
            // Booleans are stored as 1 or 0. Reading back compares against zero, so any non-zero
            // stored value such as 2 also reads as true.
            stmt.bindLong(11, hasNewActivity ? 1L: 0L);
        }
 
        java.util.Date lastSyncCommunity = entity.getLastSyncCommunity();
        if (lastSyncCommunity != null) {
            stmt.bindLong(12, lastSyncCommunity.getTime());
        }
 
        java.util.Date lastSyncPosts = entity.getLastSyncPosts();
        if (lastSyncPosts != null) {
            stmt.bindLong(13, lastSyncPosts.getTime());
        }
 
        java.util.Date initialSyncPosts = entity.getInitialSyncPosts();
        if (initialSyncPosts != null) {
            stmt.bindLong(14, initialSyncPosts.getTime());
        }
 
        Integer initialSyncPostsSkip = entity.getInitialSyncPostsSkip();
        if (initialSyncPostsSkip != null) {
            // The three skip counters at parameters 15, 17 and 19 are plain integers. They sit
            // next to the date columns at 14, 16 and 18, so check types when editing.
            stmt.bindLong(15, initialSyncPostsSkip);
        }
 
        java.util.Date initialSyncMembers = entity.getInitialSyncMembers();
        if (initialSyncMembers != null) {
            stmt.bindLong(16, initialSyncMembers.getTime());
        }
 
        Integer initialSyncMembersSkip = entity.getInitialSyncMembersSkip();
        if (initialSyncMembersSkip != null) {
            stmt.bindLong(17, initialSyncMembersSkip);
        }
 
        java.util.Date initialSyncTagpages = entity.getInitialSyncTagpages();
        if (initialSyncTagpages != null) {
            stmt.bindLong(18, initialSyncTagpages.getTime());
        }
 
        Integer initialSyncTagpagesSkip = entity.getInitialSyncTagpagesSkip();
        if (initialSyncTagpagesSkip != null) {
            stmt.bindLong(19, initialSyncTagpagesSkip);
        }
 
        String lastPostSeenId = entity.getLastPostSeenId();
        if (lastPostSeenId != null) {
            stmt.bindString(20, lastPostSeenId);
        }
 
        java.util.Date postTouchedAt = entity.getPostTouchedAt();
        if (postTouchedAt != null) {
            stmt.bindLong(21, postTouchedAt.getTime());
        }
 
        java.util.Date postCreatedAt = entity.getPostCreatedAt();
        if (postCreatedAt != null) {
            stmt.bindLong(22, postCreatedAt.getTime());
        }
 
        String suggestedUserIds = entity.getSuggestedUserIds();
        if (suggestedUserIds != null) {
            stmt.bindString(23, suggestedUserIds);
        }
 
        String badge = entity.getBadge();
        if (badge != null) {
            stmt.bindString(24, badge);
        }
 
        String settingsJSON = entity.getSettingsJSON();
        if (settingsJSON != null) {
            stmt.bindString(25, settingsJSON);
        }
 
        String featureFlagsJSON = entity.getFeatureFlagsJSON();
        if (featureFlagsJSON != null) {
            stmt.bindString(26, featureFlagsJSON);
        }
 
        Boolean hasUnreadInboxItems = entity.getHasUnreadInboxItems();
        if (hasUnreadInboxItems != null) {
            stmt.bindLong(27, hasUnreadInboxItems ? 1L: 0L);
        }
 
        String categoriesJSON = entity.getCategoriesJSON();
        if (categoriesJSON != null) {
            stmt.bindString(28, categoriesJSON);
        }
 
        String rootFolderId = entity.getRootFolderId();
        if (rootFolderId != null) {
            stmt.bindString(29, rootFolderId);
        }
 
        String servicesId = entity.getServicesId();
        if (servicesId != null) {
            // Parameter 30 is the last one and matches the thirtieth column, SERVICES_ID (ordinal
            // 29).
            stmt.bindString(30, servicesId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 9, because ID is the tenth column. offset lets the row
        // start partway into a cursor that also holds columns of other tables.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    } 
    
    /** @inheritdoc */
    @Override
    public Community readEntity(Cursor cursor, int offset) {
        // Delegates to the static version, so both paths build a new Community the same way.
        return staticReadEntity(cursor, offset);
    }

    /**
     * Static, so a Community can be built from any cursor whose columns follow this table's order,
     * given the starting offset and without a DAO instance.
     */
    public static Community staticReadEntity(Cursor cursor, int offset) {
        Object rest = Community.rest;
        // The arguments must follow the Community constructor's parameter order, which mirrors the
        // column order. Each null column becomes a null field rather than 0, false or an epoch
        // date.
        return new Community( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uniqueName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // userCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // invitationCount
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdAt
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // updatedAt
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // touchedAt
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // id
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // hasNewActivity
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // lastSyncCommunity
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // lastSyncPosts
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // initialSyncPosts
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // initialSyncPostsSkip
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // initialSyncMembers
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // initialSyncMembersSkip
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // initialSyncTagpages
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // initialSyncTagpagesSkip
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lastPostSeenId
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // postTouchedAt
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // postCreatedAt
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // suggestedUserIds
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // badge
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // settingsJSON
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // featureFlagsJSON
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // hasUnreadInboxItems
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // categoriesJSON
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // rootFolderId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // servicesId
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Community entity, int offset) {
        // Overwrites every field of an existing entity from the cursor. A NULL column sets the
        // field to null, so earlier in-memory values are not kept.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUniqueName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setInvitationCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedAt(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setUpdatedAt(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setTouchedAt(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort reads the stored 1 or 0; comparing with zero turns it into a Boolean, while a
        // NULL column stays null instead of becoming false.
        entity.setHasNewActivity(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setLastSyncCommunity(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setLastSyncPosts(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setInitialSyncPosts(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setInitialSyncPostsSkip(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setInitialSyncMembers(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setInitialSyncMembersSkip(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setInitialSyncTagpages(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setInitialSyncTagpagesSkip(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setLastPostSeenId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPostTouchedAt(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setPostCreatedAt(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setSuggestedUserIds(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBadge(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSettingsJSON(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFeatureFlagsJSON(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setHasUnreadInboxItems(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setCategoriesJSON(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRootFolderId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setServicesId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Community entity, long rowId) {
        // The rowId is ignored because the key is the text ID the caller set before inserting, not
        // SQLite's integer row number.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Community entity) {
        // A null entity yields a null key instead of throwing; an entity that has not been given
        // an ID also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /**
     * Inserts one row from ContentValues and returns the given URI with the new row's ID added as
     * a final path segment. For example, a URI ending in /communities and the ID abc give one
     * ending in /communities/abc.
     */
    public Uri insert(Uri uri, ContentValues values) {
    	Community entity = new Community();
    	// Which keys are read from values is decided by populateFromContentValues; the ID must be
    	// among them, or the NOT NULL primary key makes the insert fail.
    	entity.populateFromContentValues(values);
    	// The plain insert runs before the URI is built, so when the insert throws, no URI is
    	// returned.
    	this.insert(entity);
        Uri.Builder builder = uri.buildUpon();
        // appendPath encodes the ID, so an ID containing a slash stays a single path segment.
        builder.appendPath(entity.getId());
        return builder.build();
    }
    
    /**
     * Converts every ContentValues into an entity first, then writes them all in one call. An
     * empty array gives an empty list and a return value of 0.
     */
    public int bulkInsert(ContentValues[] values) {   	
    	List<Community> entities = new ArrayList<Community>();
    	Community entity;
    	
    	for (ContentValues value:values) {
    		entity = new Community();
    		entity.populateFromContentValues(value);
    		entities.add(entity);
    	}
    	
    	// All rows are written in a single transaction, and a row whose ID already exists is
    	// replaced instead of failing. If any row fails, the transaction rolls the whole batch
    	// back.
    	this.insertOrReplaceInTx(entities);
    	
    	// The result is the number of inputs, not the number of distinct rows. For example, three
    	// values where two share an ID return 3, but the table gains at most two rows.
    	return entities.size();
    }
    
    /**
     * The rows are selected with a raw WHERE clause, and selectionArgs must hold at least one
     * element, because only selectionArgs[0] is passed as the query parameter.
     */
    public int updateWithContentValues(ContentValues values, String selection, String[] selectionArgs) {
    	// The matching rows are loaded as entities, so the change goes through the entity's own
    	// setters and bindValues rather than a direct SQL UPDATE.
    	List<Community> entities = queryRawCreate(selection, selectionArgs[0]).list();
    	int i = 0;
    	// Only the entity at index 0 is changed, so the count i ends as 1 when any row matches and
    	// 0 when none does.
    	if (entities.size() > 0) {
    		Community entity = entities.get(i);
    		// Fields present in values overwrite the loaded entity, and the others keep what was
    		// read from the database. update then writes every column of that row back using its
    		// ID.
    		entity.populateFromContentValues(values);
    		this.update(entity);
    		i++;
    	}
    	return i;
    }

    /**
 * Properties of entity Community.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
    	
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is also the cursor offset delta and the bind index minus one.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property UniqueName = new Property(1, String.class, "uniqueName", false, "UNIQUE_NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property UserCount = new Property(4, Integer.class, "userCount", false, "USER_COUNT");
        public final static Property InvitationCount = new Property(5, Integer.class, "invitationCount", false, "INVITATION_COUNT");
        public final static Property CreatedAt = new Property(6, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(7, Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property TouchedAt = new Property(8, Date.class, "touchedAt", false, "TOUCHED_AT");
        /**
         * Id is the only property whose primary-key flag is true, matching the TEXT PRIMARY KEY
         * column in createTable.
         */
        public final static Property Id = new Property(9, String.class, "id", true, "ID");
        /**
         * Declared as Boolean while the column is INTEGER, because bindValues and readEntity
         * translate between true/false and 1/0.
         */
        public final static Property HasNewActivity = new Property(10, Boolean.class, "hasNewActivity", false, "HAS_NEW_ACTIVITY");
        public final static Property LastSyncCommunity = new Property(11, Date.class, "lastSyncCommunity", false, "LAST_SYNC_COMMUNITY");
        public final static Property LastSyncPosts = new Property(12, Date.class, "lastSyncPosts", false, "LAST_SYNC_POSTS");
        public final static Property InitialSyncPosts = new Property(13, Date.class, "initialSyncPosts", false, "INITIAL_SYNC_POSTS");
        public final static Property InitialSyncPostsSkip = new Property(14, Integer.class, "initialSyncPostsSkip", false, "INITIAL_SYNC_POSTS_SKIP");
        public final static Property InitialSyncMembers = new Property(15, Date.class, "initialSyncMembers", false, "INITIAL_SYNC_MEMBERS");
        public final static Property InitialSyncMembersSkip = new Property(16, Integer.class, "initialSyncMembersSkip", false, "INITIAL_SYNC_MEMBERS_SKIP");
        public final static Property InitialSyncTagpages = new Property(17, Date.class, "initialSyncTagpages", false, "INITIAL_SYNC_TAGPAGES");
        public final static Property InitialSyncTagpagesSkip = new Property(18, Integer.class, "initialSyncTagpagesSkip", false, "INITIAL_SYNC_TAGPAGES_SKIP");
        public final static Property LastPostSeenId = new Property(19, String.class, "lastPostSeenId", false, "LAST_POST_SEEN_ID");
        public final static Property PostTouchedAt = new Property(20, Date.class, "postTouchedAt", false, "POST_TOUCHED_AT");
        public final static Property PostCreatedAt = new Property(21, Date.class, "postCreatedAt", false, "POST_CREATED_AT");
        public final static Property SuggestedUserIds = new Property(22, String.class, "suggestedUserIds", false, "SUGGESTED_USER_IDS");
        public final static Property Badge = new Property(23, String.class, "badge", false, "BADGE");
        public final static Property SettingsJSON = new Property(24, String.class, "settingsJSON", false, "SETTINGS_JSON");
        public final static Property FeatureFlagsJSON = new Property(25, String.class, "featureFlagsJSON", false, "FEATURE_FLAGS_JSON");
        public final static Property HasUnreadInboxItems = new Property(26, Boolean.class, "hasUnreadInboxItems", false, "HAS_UNREAD_INBOX_ITEMS");
        public final static Property CategoriesJSON = new Property(27, String.class, "categoriesJSON", false, "CATEGORIES_JSON");
        public final static Property RootFolderId = new Property(28, String.class, "rootFolderId", false, "ROOT_FOLDER_ID");
        /**
         * Ordinal 29 is the last one, which gives the 30 columns that createTable declares and
         * bindValues fills.
         */
        public final static Property ServicesId = new Property(29, String.class, "servicesId", false, "SERVICES_ID");
    };
}
