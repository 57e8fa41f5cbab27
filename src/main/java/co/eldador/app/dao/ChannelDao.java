/*
 * Maps Channel objects to rows of the SQLite table CHANNEL through the greenDAO AbstractDao base
 * class, keyed by a string ID. The Properties ordinals, the column order in createTable, the bind
 * indexes in bindValues and the cursor offsets in the read methods all describe the same 23
 * columns in the same order, so a column added or moved must be changed in every one of them.
 * Booleans are stored as 0 or 1 and dates as epoch milliseconds, while a null field becomes SQL
 * NULL and reads back as null. The three ContentValues methods at the end fill Channel objects
 * from ContentValues and write them through the inherited insert and update calls.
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
import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 * DAO for table "CHANNEL".
*/
public class ChannelDao extends AbstractDao<Channel, String> {

    /**
     * Table name handed to the base class for the SQL it builds; createTable and dropTable spell
     * CHANNEL out themselves, so changing this constant does not rename the table they create or
     * drop.
     */
    public static final String TABLENAME = "CHANNEL";
	public static final String TABLEALIAS = "E5";

    /**
     * Lists every column property in ordinal order 0 to 22, the same order as the table columns
     * and the cursor offsets read by staticReadEntity.
     */
    public static Property[] AllProperties = {Properties.Id, Properties.Name, Properties.Type, Properties.CommunityId,
            Properties.HasNewActivity, Properties.CreatedAt, Properties.UpdatedAt, Properties.PostCreatedAt,
            Properties.PostPokedAt, Properties.IsDeleted, Properties.DmMemberIds, Properties.Usage,
            Properties.PostCount, Properties.Priority, Properties.SettingsJSON, Properties.HasPriorityActivity,
            Properties.HasActiveTask, Properties.Checkpoint, Properties.NextCheckpoint, Properties.UnreadPostCount,
            Properties.UserCount, Properties.IsFollowing, Properties.Description};

    /**
     * Properties of entity Channel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, entity field name, primary-key flag and column
         * name; the ordinal is the cursor offset from the row start and one less than the bind
         * index used in bindValues, and Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property CommunityId = new Property(3, String.class, "communityId", false, "COMMUNITY_ID");
        /**
         * Boolean properties such as this one live in INTEGER columns as 0 or 1.
         */
        public final static Property HasNewActivity = new Property(4, Boolean.class, "hasNewActivity", false, "HAS_NEW_ACTIVITY");
        /**
         * Date properties live in INTEGER columns as milliseconds since the epoch.
         */
        public final static Property CreatedAt = new Property(5, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(6, Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property PostCreatedAt = new Property(7, Date.class, "postCreatedAt", false, "POST_CREATED_AT");
        public final static Property PostPokedAt = new Property(8, Date.class, "postPokedAt", false, "POST_POKED_AT");
        public final static Property IsDeleted = new Property(9, Boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property DmMemberIds = new Property(10, String.class, "dmMemberIds", false, "DM_MEMBER_IDS");
        public final static Property Usage = new Property(11, String.class, "usage", false, "USAGE");
        public final static Property PostCount = new Property(12, Integer.class, "postCount", false, "POST_COUNT");
        public final static Property Priority = new Property(13, Integer.class, "priority", false, "PRIORITY");
        public final static Property SettingsJSON = new Property(14, String.class, "settingsJSON", false, "SETTINGS_JSON");
        public final static Property HasPriorityActivity = new Property(15, Boolean.class, "hasPriorityActivity", false, "HAS_PRIORITY_ACTIVITY");
        public final static Property HasActiveTask = new Property(16, Boolean.class, "hasActiveTask", false, "HAS_ACTIVE_TASK");
        public final static Property Checkpoint = new Property(17, Date.class, "checkpoint", false, "CHECKPOINT");
        public final static Property NextCheckpoint = new Property(18, Date.class, "nextCheckpoint", false, "NEXT_CHECKPOINT");
        public final static Property UnreadPostCount = new Property(19, Integer.class, "unreadPostCount", false, "UNREAD_POST_COUNT");
        public final static Property UserCount = new Property(20, Integer.class, "userCount", false, "USER_COUNT");
        public final static Property IsFollowing = new Property(21, Boolean.class, "isFollowing", false, "IS_FOLLOWING");
        public final static Property Description = new Property(22, String.class, "description", false, "DESCRIPTION");
    };


    /**
     * Both constructors only hand their arguments to AbstractDao, whose DaoConfig carries the
     * table and property metadata used by the inherited queries.
     */
    public ChannelDao(DaoConfig config) {
        super(config);
    }
    
    public ChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix goes on the table and on both indexes, so with ifNotExists
        // true a second call on an existing schema does nothing, while with false any existing
        // table or index makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals; only ID is NOT NULL, so every other
        // column accepts NULL for a null field.
        db.execSQL("CREATE TABLE " + constraint + "'CHANNEL' (" +
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'TYPE' TEXT," + // 2: type
                "'COMMUNITY_ID' TEXT," + // 3: communityId
                "'HAS_NEW_ACTIVITY' INTEGER," + // 4: hasNewActivity
                "'CREATED_AT' INTEGER," + // 5: createdAt
                "'UPDATED_AT' INTEGER," + // 6: updatedAt
                "'POST_CREATED_AT' INTEGER," + // 7: postCreatedAt
                "'POST_POKED_AT' INTEGER," + // 8: postPokedAt
                "'IS_DELETED' INTEGER," + // 9: isDeleted
                "'DM_MEMBER_IDS' TEXT," + // 10: dmMemberIds
                "'USAGE' TEXT," + // 11: usage
                "'POST_COUNT' INTEGER," + // 12: postCount
                "'PRIORITY' INTEGER," + // 13: priority
                "'SETTINGS_JSON' TEXT," + // 14: settingsJSON
                "'HAS_PRIORITY_ACTIVITY' INTEGER," + // 15: hasPriorityActivity
                "'HAS_ACTIVE_TASK' INTEGER," + // 16: hasActiveTask
                "'CHECKPOINT' INTEGER," + // 17: checkpoint
                "'NEXT_CHECKPOINT' INTEGER," + // 18: nextCheckpoint
                "'UNREAD_POST_COUNT' INTEGER," + // 19: unreadPostCount
                "'USER_COUNT' INTEGER," + // 20: userCount
                "'IS_FOLLOWING' INTEGER," + // 21: isFollowing
                "'DESCRIPTION' TEXT);"); // 22: description
        // Builds a separate index on ID in addition to the primary key.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CHANNEL_ID ON CHANNEL (ID);");
        // Composite index ordered IS_FOLLOWING then ID, usable by queries that filter on
        // IS_FOLLOWING and then read or sort by ID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_COMMUNITY_ID_IS_FOLLOWING ON CHANNEL (IS_FOLLOWING,ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws; SQLite removes both
        // indexes together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHANNEL'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Channel entity) {
        // The base class reuses a compiled statement from one entity to the next, so clearing
        // first makes every parameter skipped below NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // Bind index is the property ordinal plus one because SQLite parameters start at 1; a null
        // ID leaves the primary key NULL, which the NOT NULL constraint rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String communityId = entity.getCommunityId();
        if (communityId != null) {
            stmt.bindString(4, communityId);
        }
 
        Boolean hasNewActivity = entity.getHasNewActivity();
        if (hasNewActivity != null) {
            // True is written as 1 and false as 0, matching the != 0 test used when reading.
            stmt.bindLong(5, hasNewActivity ? 1L: 0L);
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Dates are written as getTime() milliseconds; a createdAt one second after the epoch
            // is stored as 1000 and read back as new Date(1000).
            stmt.bindLong(6, createdAt.getTime());
        }
 
        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(7, updatedAt.getTime());
        }
 
        Date postCreatedAt = entity.getPostCreatedAt();
        if (postCreatedAt != null) {
            stmt.bindLong(8, postCreatedAt.getTime());
        }
 
        Date postPokedAt = entity.getPostPokedAt();
        if (postPokedAt != null) {
            stmt.bindLong(9, postPokedAt.getTime());
        }
 
        Boolean isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindLong(10, isDeleted ? 1L: 0L);
        }
 
        String dmMemberIds = entity.getDmMemberIds();
        if (dmMemberIds != null) {
            stmt.bindString(11, dmMemberIds);
        }
 
        String usage = entity.getUsage();
        if (usage != null) {
            stmt.bindString(12, usage);
        }
 
        Integer postCount = entity.getPostCount();
        if (postCount != null) {
            // Integer values widen to long for bindLong and are read back with getInt.
            stmt.bindLong(13, postCount);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(14, priority);
        }
 
        String settingsJSON = entity.getSettingsJSON();
        if (settingsJSON != null) {
            stmt.bindString(15, settingsJSON);
        }
 
        Boolean hasPriorityActivity = entity.getHasPriorityActivity();
        if (hasPriorityActivity != null) {
            stmt.bindLong(16, hasPriorityActivity ? 1L: 0L);
        }
 
        Boolean hasActiveTask = entity.getHasActiveTask();
        if (hasActiveTask != null) {
            stmt.bindLong(17, hasActiveTask ? 1L: 0L);
        }
 
        Date checkpoint = entity.getCheckpoint();
        if (checkpoint != null) {
            stmt.bindLong(18, checkpoint.getTime());
        }
 
        Date nextCheckpoint = entity.getNextCheckpoint();
        if (nextCheckpoint != null) {
            stmt.bindLong(19, nextCheckpoint.getTime());
        }
 
        Integer unreadPostCount = entity.getUnreadPostCount();
        if (unreadPostCount != null) {
            stmt.bindLong(20, unreadPostCount);
        }
 
        Integer userCount = entity.getUserCount();
        if (userCount != null) {
            stmt.bindLong(21, userCount);
        }
 
        Boolean isFollowing = entity.getIsFollowing();
        if (isFollowing != null) {
            stmt.bindLong(22, isFollowing ? 1L: 0L);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(23, description);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column, the first column of the row starting at offset; a NULL ID
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Channel readEntity(Cursor cursor, int offset) {
        // Delegates to the static reader so that code without a DAO instance builds a Channel from
        // a cursor the same way.
        return staticReadEntity(cursor, offset);
    }

    /**
     * Reads 23 consecutive cursor columns starting at offset, so the same reader works when this
     * table's columns do not begin at column 0; each NULL column becomes a null constructor
     * argument.
     */
    public static Channel staticReadEntity(Cursor cursor, int offset) {
        Object rest = Channel.rest;
        // Booleans come back as getShort(...) != 0, so any nonzero stored value, for example 1 or
        // 2, reads as true, and dates come back as new Date(getLong(...)); the argument order must
        // match the Channel constructor's parameter order.
        Channel entity = new Channel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // communityId
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // hasNewActivity
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // createdAt
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // updatedAt
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // postCreatedAt
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // postPokedAt
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isDeleted
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dmMemberIds
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // usage
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // postCount
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // priority
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // settingsJSON
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // hasPriorityActivity
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // hasActiveTask
            cursor.isNull(offset + 17) ? null : new Date(cursor.getLong(offset + 17)), // checkpoint
            cursor.isNull(offset + 18) ? null : new Date(cursor.getLong(offset + 18)), // nextCheckpoint
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // unreadPostCount
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // userCount
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isFollowing
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // description
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Channel entity, int offset) {
        // Overwrites every field of an existing entity in place, setting a field to null wherever
        // its column is NULL, so nothing from the entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommunityId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHasNewActivity(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCreatedAt(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setUpdatedAt(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setPostCreatedAt(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setPostPokedAt(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setIsDeleted(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setDmMemberIds(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUsage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPostCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPriority(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSettingsJSON(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHasPriorityActivity(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setHasActiveTask(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setCheckpoint(cursor.isNull(offset + 17) ? null : new Date(cursor.getLong(offset + 17)));
        entity.setNextCheckpoint(cursor.isNull(offset + 18) ? null : new Date(cursor.getLong(offset + 18)));
        entity.setUnreadPostCount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setUserCount(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setIsFollowing(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setDescription(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Channel entity, long rowId) {
        // The key is the string ID the entity already carries, so the SQLite rowId returned by the
        // insert is ignored and the entity is left unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Channel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true declares Channel entities updatable to the greenDAO base class.
        return true;
    }
    
        /**
     * Inserts the values in the provided {@code ContentValues} to the database.
     *
     * @param values a {@code ContentValues} instance with populated values
     *
     * @param uri the base {@link Uri} the new record's id is appended to
     *
     * @return the {@link Uri} pointing to the newly inserted record
     */
    public Uri insert(Uri uri, ContentValues values) {
        // Fields come from populateFromContentValues on a fresh Channel, and the write is a plain
        // insert, unlike the insert-or-replace in bulkInsert, so an existing row with the same ID
        // is not replaced.
        Channel channel = new Channel();
        channel.populateFromContentValues(values);
        insert(channel);

        // The result is the base URI with the channel ID appended as a last path segment, so a
        // base path ending in channels with ID abc gives channels/abc.
        Uri.Builder builder = uri.buildUpon();
        builder.appendPath(channel.getId());
        return builder.build();
    }

    /**
     * Inserts the values in the provided {@code ContentValues} array
     *
     * @param values an array of {@code ContentValues} or subclasses
     *
     * @return the size of {@code values}
     */
    public int bulkInsert(ContentValues[] values) {
        // Every ContentValues becomes its own Channel before any write, and insertOrReplaceInTx
        // then writes them all in one transaction, replacing rows whose ID already exists; for
        // duplicate IDs within the array the later entry is the one left.
        List<Channel> channels = new ArrayList<Channel>();
        for (ContentValues value : values) {
            Channel channel = new Channel();
            channel.populateFromContentValues(value);
            channels.add(channel);
        }
        insertOrReplaceInTx(channels);
        // The count is the number of inputs, equal to values.length, so an empty array writes
        // nothing and returns 0.
        return channels.size();
    }

    /**
     * Updates the values of the first record that matches the selection and provided values.
     *
     * @param values a {@link android.content.ContentValues ContentValues} object with the
     *               values we wish to update
     * @param selection a selection string set of valid column names
     * @param selectionArgs argument's value for the selection of items
     *
     * @return 1 if there are records that match that query, 0 otherwise
     */
    public int updateWithContentValues(ContentValues values, String selection, String[] selectionArgs) {
        // selection is appended directly to the base select-all SQL, so it needs its own WHERE to
        // filter, and only selectionArgs[0] is bound, so the array must hold at least one element
        // and any further elements are ignored.
        Query<Channel> channelQuery = queryRawCreate(selection, selectionArgs[0]);
        List<Channel> channels = channelQuery.list();

        // Only the first matching row is changed even when several match: its loaded fields are
        // overwritten from values by populateFromContentValues and update then writes the row back
        // by its ID.
        if (channels.size() > 0) {
            Channel channel = channels.get(0);
            channel.populateFromContentValues(values);
            update(channel);
            return 1;
        }

        // Zero means no row matched the query and nothing was written.
        return 0;
    }


}
