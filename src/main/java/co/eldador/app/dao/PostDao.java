/*
 * Maps Post objects to rows of the SQLite table POST and back, on top of greenDAO's AbstractDao.
 * Each of the 43 columns has a Property whose ordinal fixes its place in four parallel sequences:
 * the createTable column list, bindValues (which binds at ordinal plus one), and the two readers
 * readEntity and staticReadEntity (which read at offset plus ordinal). Null fields stay null in
 * both directions, Dates travel as epoch milliseconds and Booleans as 1 or 0. The deep methods
 * join USER on OWNER_ID through the DaoSession stored at construction. The ContentValues methods
 * at the end turn provider-style insert, bulk insert and update calls into DAO operations.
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
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DAO for table "POST".
 */
public class PostDao extends AbstractDao<Post, String> {

    /**
     * Alias for POST in the deep join; getSelectDeep writes the same "E4" text itself, so the two
     * must agree for WHERE clauses written against this constant.
     */
    public static final String TABLEALIAS = "E4";
    public static final String TABLENAME = "POST";
    /**
     * Lists the 43 Property constants in ordinal order, 0 through 42, so a loop over it visits
     * columns in the same order bindValues and the readers use.
     */
    public static Property[] AllProperties = {Properties.Id, Properties.Type, Properties.Content,
            Properties.HashtagsJSON, Properties.MentionsJSON, Properties.CommentCount, Properties.LikeCount,
            Properties.ViewerCount, Properties.LatestLikerIds, Properties.CreatedAt, Properties.UpdatedAt,
            Properties.EditedAt, Properties.TouchedAt, Properties.CommunityId, Properties.MetaJSON, Properties.OwnerId,
            Properties.OpenedAt, Properties.CommentsOpenedAt, Properties.PostType, Properties.ParentPostId,
            Properties.OwnerPostId, Properties.ContainerItemCount, Properties.ContainerItemsJSON,
            Properties.LocalImagePath, Properties.PostChannelId, Properties.PrivateCause, Properties.ChannelType,
            Properties.ReadyAt, Properties.ProjectId, Properties.TaskId, Properties.PlaceId, Properties.NPlaces,
            Properties.IsLocalOnly, Properties.AttachmentsJSON, Properties.DocumentsJSON, Properties.FeedPosition,
            Properties.PokedAt, Properties.Subscribed, Properties.TextType, Properties.IsFeedPost, Properties.IsViewed,
            Properties.PollJSON, Properties.PollChoicesJSON};
    /**
     * Properties of entity Post.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the entity field name, whether it is the
         * primary key, and the SQL column name. Id is the only one with the key flag set, so the
         * String id is the row key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property HashtagsJSON = new Property(3, String.class, "hashtagsJSON", false, "HASHTAGS_JSON");
        public final static Property MentionsJSON = new Property(4, String.class, "mentionsJSON", false, "MENTIONS_JSON");
        public final static Property CommentCount = new Property(5, Integer.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property LikeCount = new Property(6, Integer.class, "likeCount", false, "LIKE_COUNT");
        public final static Property ViewerCount = new Property(7, Integer.class, "viewerCount", false, "VIEWER_COUNT");
        public final static Property LatestLikerIds = new Property(8, String.class, "latestLikerIds", false, "LATEST_LIKER_IDS");
        /**
         * Date properties are declared as java.util.Date but stored in INTEGER columns as
         * milliseconds; the same holds for every other Date property below.
         */
        public final static Property CreatedAt = new Property(9, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(10, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property EditedAt = new Property(11, java.util.Date.class, "editedAt", false, "EDITED_AT");
        public final static Property TouchedAt = new Property(12, java.util.Date.class, "touchedAt", false, "TOUCHED_AT");
        public final static Property CommunityId = new Property(13, String.class, "communityId", false, "COMMUNITY_ID");
        public final static Property MetaJSON = new Property(14, String.class, "metaJSON", false, "META_JSON");
        public final static Property OwnerId = new Property(15, String.class, "ownerId", false, "OWNER_ID");
        public final static Property OpenedAt = new Property(16, java.util.Date.class, "openedAt", false, "OPENED_AT");
        public final static Property CommentsOpenedAt = new Property(17, java.util.Date.class, "commentsOpenedAt", false, "COMMENTS_OPENED_AT");
        public final static Property PostType = new Property(18, String.class, "postType", false, "POST_TYPE");
        public final static Property ParentPostId = new Property(19, String.class, "parentPostId", false, "PARENT_POST_ID");
        public final static Property OwnerPostId = new Property(20, String.class, "ownerPostId", false, "OWNER_POST_ID");
        public final static Property ContainerItemCount = new Property(21, Integer.class, "containerItemCount", false, "CONTAINER_ITEM_COUNT");
        public final static Property ContainerItemsJSON = new Property(22, String.class, "containerItemsJSON", false, "CONTAINER_ITEMS_JSON");
        public final static Property LocalImagePath = new Property(23, String.class, "localImagePath", false, "LOCAL_IMAGE_PATH");
        public final static Property PostChannelId = new Property(24, String.class, "postChannelId", false, "POST_CHANNEL_ID");
        public final static Property PrivateCause = new Property(25, String.class, "privateCause", false, "PRIVATE_CAUSE");
        public final static Property ChannelType = new Property(26, String.class, "channelType", false, "CHANNEL_TYPE");
        public final static Property ReadyAt = new Property(27, java.util.Date.class, "readyAt", false, "READY_AT");
        public final static Property ProjectId = new Property(28, String.class, "projectId", false, "PROJECT_ID");
        public final static Property TaskId = new Property(29, String.class, "taskId", false, "TASK_ID");
        public final static Property PlaceId = new Property(30, String.class, "placeId", false, "PLACE_ID");
        public final static Property NPlaces = new Property(31, Integer.class, "nPlaces", false, "N_PLACES");
        /**
         * Boolean properties live in INTEGER columns holding 1 or 0, and a null Boolean leaves the
         * column NULL, so each has three states.
         */
        public final static Property IsLocalOnly = new Property(32, Boolean.class, "isLocalOnly", false, "IS_LOCAL_ONLY");
        public final static Property AttachmentsJSON = new Property(33, String.class, "attachmentsJSON", false, "ATTACHMENTS_JSON");
        public final static Property DocumentsJSON = new Property(34, String.class, "documentsJSON", false, "DOCUMENTS_JSON");
        public final static Property FeedPosition = new Property(35, String.class, "feedPosition", false, "FEED_POSITION");
        public final static Property PokedAt = new Property(36, java.util.Date.class, "pokedAt", false, "POKED_AT");
        public final static Property Subscribed = new Property(37, String.class, "subscribed", false, "SUBSCRIBED");
        public final static Property TextType = new Property(38, String.class, "textType", false, "TEXT_TYPE");
        public final static Property IsFeedPost = new Property(39, Boolean.class, "isFeedPost", false, "IS_FEED_POST");
        public final static Property IsViewed = new Property(40, Boolean.class, "isViewed", false, "IS_VIEWED");
        public final static Property PollJSON = new Property(41, String.class, "pollJSON", false, "POLL_JSON");
        public final static Property PollChoicesJSON = new Property(42, String.class, "pollChoicesJSON", false, "POLL_CHOICES_JSON");
    };

    /**
     * Stays null when the one-argument constructor is used, and then getSelectDeep,
     * loadCurrentDeep and attachEntity have no session to pass on.
     */
    private DaoSession daoSession;


    public PostDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The deep queries, and the session handed to each attached Post, need this constructor.
     */
    public PostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is applied to both the table and its index, so calling
        // with true on an existing schema does not fail on either statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names must match the Property column names, because the readers locate values by
        // position in the select list that AbstractDao builds from those properties.
        db.execSQL("CREATE TABLE " + constraint + "'POST' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TYPE' TEXT," + // 1: type
                "'CONTENT' TEXT," + // 2: content
                "'HASHTAGS_JSON' TEXT," + // 3: hashtagsJSON
                "'MENTIONS_JSON' TEXT," + // 4: mentionsJSON
                "'COMMENT_COUNT' INTEGER," + // 5: commentCount
                "'LIKE_COUNT' INTEGER," + // 6: likeCount
                "'VIEWER_COUNT' INTEGER," + // 7: viewerCount
                "'LATEST_LIKER_IDS' TEXT," + // 8: latestLikerIds
                "'CREATED_AT' INTEGER," + // 9: createdAt
                "'UPDATED_AT' INTEGER," + // 10: updatedAt
                "'EDITED_AT' INTEGER," + // 11: editedAt
                "'TOUCHED_AT' INTEGER," + // 12: touchedAt
                "'COMMUNITY_ID' TEXT," + // 13: communityId
                "'META_JSON' TEXT," + // 14: metaJSON
                "'OWNER_ID' TEXT," + // 15: ownerId
                "'OPENED_AT' INTEGER," + // 16: openedAt
                "'COMMENTS_OPENED_AT' INTEGER," + // 17: commentsOpenedAt
                "'POST_TYPE' TEXT," + // 18: postType
                "'PARENT_POST_ID' TEXT," + // 19: parentPostId
                "'OWNER_POST_ID' TEXT," + // 20: ownerPostId
                "'CONTAINER_ITEM_COUNT' INTEGER," + // 21: containerItemCount
                "'CONTAINER_ITEMS_JSON' TEXT," + // 22: containerItemsJSON
                "'LOCAL_IMAGE_PATH' TEXT," + // 23: localImagePath
                "'POST_CHANNEL_ID' TEXT," + // 24: postChannelId
                "'PRIVATE_CAUSE' TEXT," + // 25: privateCause
                "'CHANNEL_TYPE' TEXT," + // 26: channelType
                "'READY_AT' INTEGER," + // 27: readyAt
                "'PROJECT_ID' TEXT," + // 28: projectId
                "'TASK_ID' TEXT," + // 29: taskId
                "'PLACE_ID' TEXT," + // 30: placeId
                "'N_PLACES' INTEGER," + // 31: nPlaces
                "'IS_LOCAL_ONLY' INTEGER," + // 32: isLocalOnly
                "'ATTACHMENTS_JSON' TEXT," + // 33: attachmentsJSON
                "'DOCUMENTS_JSON' TEXT," + // 34: documentsJSON
                "'FEED_POSITION' TEXT," + // 35: feedPosition
                "'POKED_AT' INTEGER," + // 36: pokedAt
                "'SUBSCRIBED' TEXT," + // 37: subscribed
                "'TEXT_TYPE' TEXT," + // 38: textType
                "'IS_FEED_POST' INTEGER," + // 39: isFeedPost
                "'IS_VIEWED' INTEGER," + // 40: isViewed
                "'POLL_JSON' TEXT," + // 41: pollJSON
                "'POLL_CHOICES_JSON' TEXT);"); // 42: pollChoicesJSON
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_POST_ID ON POST"
                + " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Only the table is named here; SQLite removes the table's indexes, including IDX_POST_ID,
        // together with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POST'";
        db.execSQL(sql);
    }

    /**
     * Fills a statement that AbstractDao reuses for insert and update, binding each non-null field
     * at its Property ordinal plus one, because SQLite parameters count from 1. For example,
     * createdAt has ordinal 9 and binds at index 10, and pollChoicesJSON has ordinal 42 and binds
     * at 43.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Post entity) {
        // The statement is reused across entities, so old bindings must be cleared first.
        // Otherwise a null field, which is skipped below, would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // The key goes to parameter 1, which an update statement generated by AbstractDao
            // places in its WHERE clause, so a null id binds nothing there.
            stmt.bindString(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String hashtagsJSON = entity.getHashtagsJSON();
        if (hashtagsJSON != null) {
            stmt.bindString(4, hashtagsJSON);
        }
 
        String mentionsJSON = entity.getMentionsJSON();
        if (mentionsJSON != null) {
            stmt.bindString(5, mentionsJSON);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            // Integer counters are widened to long for bindLong; null leaves the parameter unbound
            // and the column NULL.
            stmt.bindLong(6, commentCount);
        }
 
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            stmt.bindLong(7, likeCount);
        }
 
        Integer viewerCount = entity.getViewerCount();
        if (viewerCount != null) {
            stmt.bindLong(8, viewerCount);
        }
 
        String latestLikerIds = entity.getLatestLikerIds();
        if (latestLikerIds != null) {
            stmt.bindString(9, latestLikerIds);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // getTime gives milliseconds since the epoch, which is what readEntity later wraps
            // back into a Date.
            stmt.bindLong(10, createdAt.getTime());
        }
 
        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(11, updatedAt.getTime());
        }
 
        java.util.Date editedAt = entity.getEditedAt();
        if (editedAt != null) {
            stmt.bindLong(12, editedAt.getTime());
        }
 
        java.util.Date touchedAt = entity.getTouchedAt();
        if (touchedAt != null) {
            stmt.bindLong(13, touchedAt.getTime());
        }
 
        String communityId = entity.getCommunityId();
        if (communityId != null) {
            stmt.bindString(14, communityId);
        }
 
        String metaJSON = entity.getMetaJSON();
        if (metaJSON != null) {
            stmt.bindString(15, metaJSON);
        }
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(16, ownerId);
        }
 
        java.util.Date openedAt = entity.getOpenedAt();
        if (openedAt != null) {
            stmt.bindLong(17, openedAt.getTime());
        }
 
        java.util.Date commentsOpenedAt = entity.getCommentsOpenedAt();
        if (commentsOpenedAt != null) {
            stmt.bindLong(18, commentsOpenedAt.getTime());
        }
 
        String postType = entity.getPostType();
        if (postType != null) {
            stmt.bindString(19, postType);
        }
 
        String parentPostId = entity.getParentPostId();
        if (parentPostId != null) {
            stmt.bindString(20, parentPostId);
        }
 
        String ownerPostId = entity.getOwnerPostId();
        if (ownerPostId != null) {
            stmt.bindString(21, ownerPostId);
        }
 
        Integer containerItemCount = entity.getContainerItemCount();
        if (containerItemCount != null) {
            stmt.bindLong(22, containerItemCount);
        }
 
        String containerItemsJSON = entity.getContainerItemsJSON();
        if (containerItemsJSON != null) {
            stmt.bindString(23, containerItemsJSON);
        }
 
        String localImagePath = entity.getLocalImagePath();
        if (localImagePath != null) {
            stmt.bindString(24, localImagePath);
        }
 
        String postChannelId = entity.getPostChannelId();
        if (postChannelId != null) {
            stmt.bindString(25, postChannelId);
        }
 
        String privateCause = entity.getPrivateCause();
        if (privateCause != null) {
            stmt.bindString(26, privateCause);
        }
 
        String channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindString(27, channelType);
        }
 
        java.util.Date readyAt = entity.getReadyAt();
        if (readyAt != null) {
            stmt.bindLong(28, readyAt.getTime());
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(29, projectId);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(30, taskId);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(31, placeId);
        }
 
        Integer nPlaces = entity.getNPlaces();
        if (nPlaces != null) {
            stmt.bindLong(32, nPlaces);
        }
 
        Boolean isLocalOnly = entity.getIsLocalOnly();
        if (isLocalOnly != null) {
            // true is stored as 1 and false as 0; the readers treat any nonzero value as true.
            stmt.bindLong(33, isLocalOnly ? 1L: 0L);
        }
 
        String attachmentsJSON = entity.getAttachmentsJSON();
        if (attachmentsJSON != null) {
            stmt.bindString(34, attachmentsJSON);
        }
 
        String documentsJSON = entity.getDocumentsJSON();
        if (documentsJSON != null) {
            stmt.bindString(35, documentsJSON);
        }
 
        String feedPosition = entity.getFeedPosition();
        if (feedPosition != null) {
            stmt.bindString(36, feedPosition);
        }
 
        java.util.Date pokedAt = entity.getPokedAt();
        if (pokedAt != null) {
            stmt.bindLong(37, pokedAt.getTime());
        }
 
        String subscribed = entity.getSubscribed();
        if (subscribed != null) {
            stmt.bindString(38, subscribed);
        }
 
        String textType = entity.getTextType();
        if (textType != null) {
            stmt.bindString(39, textType);
        }
 
        Boolean isFeedPost = entity.getIsFeedPost();
        if (isFeedPost != null) {
            // Same 1 or 0 encoding as isLocalOnly, at ordinal 39 plus one.
            stmt.bindLong(40, isFeedPost ? 1L: 0L);
        }
 
        Boolean isViewed = entity.getIsViewed();
        if (isViewed != null) {
            stmt.bindLong(41, isViewed ? 1L: 0L);
        }
 
        String pollJSON = entity.getPollJSON();
        if (pollJSON != null) {
            stmt.bindString(42, pollJSON);
        }
 
        String pollChoicesJSON = entity.getPollChoicesJSON();
        if (pollChoicesJSON != null) {
            // The last parameter index, 43, equals the column count, and matches the last column
            // created by createTable.
            stmt.bindString(43, pollChoicesJSON);
        }
    }

    @Override
    protected void attachEntity(Post entity) {
        // The base call registers the entity under its key in the identity scope before the
        // session is attached.
        super.attachEntity(entity);
        // Gives the Post a reference to the session so that it can reach other DAOs, such as the
        // user DAO, for its relations.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column, always the first column of this entity's block in the cursor;
        // offset is nonzero when other columns come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Post readEntity(Cursor cursor, int offset) {
        // Builds a new Post through the constructor instead of filling an existing one; see
        // staticReadEntity.
        return staticReadEntity(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Post entity, int offset) {
        // Refills an existing Post in place from the cursor, column by column at offset plus
        // ordinal, in the same order as bindValues. A SQL NULL becomes a Java null rather than 0,
        // an empty string or false.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHashtagsJSON(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMentionsJSON(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getInt is boxed to Integer, so a stored 0 and a NULL stay distinct after reading.
        entity.setCommentCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLikeCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setViewerCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLatestLikerIds(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The stored long is read back as milliseconds, so a row written with createdAt.getTime()
        // of 1000 yields a Date 1000 ms after the epoch.
        entity.setCreatedAt(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setUpdatedAt(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setEditedAt(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setTouchedAt(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setCommunityId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMetaJSON(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOwnerId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOpenedAt(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setCommentsOpenedAt(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setPostType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setParentPostId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOwnerPostId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setContainerItemCount(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setContainerItemsJSON(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLocalImagePath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPostChannelId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPrivateCause(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setChannelType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setReadyAt(cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)));
        entity.setProjectId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTaskId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPlaceId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setNPlaces(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        // Any nonzero short reads as true, so 1, or a hand-written value such as 2, both give
        // true, and only 0 gives false.
        entity.setIsLocalOnly(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setAttachmentsJSON(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setDocumentsJSON(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setFeedPosition(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPokedAt(cursor.isNull(offset + 36) ? null : new java.util.Date(cursor.getLong(offset + 36)));
        entity.setSubscribed(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setTextType(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setIsFeedPost(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setIsViewed(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setPollJSON(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPollChoicesJSON(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Post entity, long rowId) {
        // The primary key is the String id the entity already carries, so the SQLite rowId from
        // the insert is not used as the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Post entity) {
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
        // Returning true tells AbstractDao that it may call updateKeyAfterInsert and attach the
        // entity after an insert.
        return true;
    }
    
    /**
     * Cached SELECT ... FROM ... LEFT JOIN prefix for the deep queries, built once on first use.
     */
    private String selectDeep;
    
    /**
     * Builds the shared prefix lazily and reuses it afterwards. The string ends with a space so
     * that callers can append a WHERE clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Post columns come first, so in the result the 43 Post columns occupy positions 0 to
            // 42 and loadCurrentDeep can read them at offset 0.
            SqlUtils.appendColumns(builder, "E4", getAllColumns());
            builder.append(',');
            // User columns follow the Post columns; their count comes from the user DAO, so
            // changes to that table change the width of this select.
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserDao().getAllColumns());
            builder.append(" FROM POST E4");
            // A LEFT JOIN keeps posts whose OWNER_ID is null or has no matching USER row; their
            // user columns are then all NULL.
            builder.append(" LEFT JOIN USER T0 ON E4.'OWNER_ID'=T0.'ID'");
            // The trailing space lets "WHERE ..." be appended without a separator, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads one joined row: the Post from the first block of columns, then the owner from the
     * block that follows.
     */
    protected Post loadCurrentDeep(Cursor cursor, boolean lock) {
        Post entity = loadCurrent(cursor, 0, lock);
        // The user columns start right after the Post columns; with 43 Post columns, the owner is
        // read starting at position 43.
        int offset = getAllColumns().length;

        // loadCurrentOther reads the owner through the user DAO, so that DAO's readers and
        // identity rules apply to it.
        User owner = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
        entity.setOwner(owner);

        return entity;    
    }

    /**
     * Loads one Post with its owner by primary key. It returns null for a null key or when no row
     * matches, and throws if more than one row matches.
     */
    public Post loadDeep(Long key) {
        // Stops here unless the entity has exactly one primary key column, which the generated
        // WHERE clause below relies on.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        // Appended right after the cached prefix's trailing space.
        builder.append("WHERE ");
        // Adds the key condition with a placeholder on the E4-qualified key column, so the single
        // argument below fills that placeholder.
        SqlUtils.appendColumnsEqValue(builder, "E4", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes string arguments, so the key is passed in its toString form, for example
        // 42L becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // moveToFirst returns false on an empty result, which is reported as null rather than
            // as an error.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // A second row means the key did not identify a unique post; the message includes
                // the actual row count.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock true makes loadCurrent take the identity-scope lock itself, since no caller
            // holds it on this path.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception above.
            cursor.close();
        }
    }    
    
    /** Reads all available rows from the given cursor and returns a list of new Post objects. */
    public List<Post> loadAllDeepFromCursor(Cursor cursor) {
        // The count is read before moving the cursor and sizes both the list and the
        // identity-scope reservation.
        int count = cursor.getCount();
        List<Post> list = new ArrayList<Post>(count);
        
        // An empty cursor skips the block, so no lock is taken and the returned list is empty.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole loop instead of once per row,
                // which is why loadCurrentDeep is called with lock false.
                identityScope.lock();
                // Reserves space for count entries ahead of the loop, so the scope does not grow
                // one row at a time.
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Each row yields a Post and its owner through loadCurrentDeep; the do-while
                    // reads the first row, which moveToFirst has already positioned.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock sits in finally so that a failure while reading rows does not leave
                // the identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor is left open here; closing it is up to the caller, as
        // loadDeepAllAndCloseCursor does.
        return list;
    }
    
    protected List<Post> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Wraps the loader so that the cursor is closed even when reading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Post> queryDeep(String where, String... selectionArgs) {
        // Runs the deep select with a caller-supplied tail, which must include the WHERE keyword
        // and may use ? placeholders filled from selectionArgs. Columns should be qualified with
        // E4 for POST or T0 for USER, for example "WHERE E4.COMMUNITY_ID=?", since both tables
        // have an ID column.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArgs);
        // The cursor is closed by the callee after every row has been read.
        return loadDeepAllAndCloseCursor(cursor);
    }

    /**
     * Static so that code without a DAO instance can build a Post from a cursor. It reads the same
     * positions as readEntity, and its argument order must match the Post constructor's parameter
     * order.
     */
    public static Post staticReadEntity(Cursor cursor, int offset) {
        Object rest = Post.rest;
        // Each argument reads offset plus ordinal, turning NULL into null, INTEGER dates into Date
        // objects and nonzero shorts into true.
        return new Post(
                    (cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0)), // id
                    (cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)), // type
                    (cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)), // content
                    (cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)), // hashtagsJSON
                    (cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)), // mentionsJSON
                    (cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5)), // commentCount
                    (cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6)), // likeCount
                    (cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7)), // viewerCount
                    (cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)), // latestLikerIds
                    (cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9))), // createdAt
                    (cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10))), // updatedAt
                    (cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11))), // editedAt
                    (cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12))), // touchedAt
                    (cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13)), // communityId
                    (cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14)), // metaJSON
                    (cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15)), // ownerId
                    (cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16))), // openedAt
                    (cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17))), // commentsOpenedAt
                    (cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18)), // postType
                    (cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19)), // parentPostId
                    (cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20)), // ownerPostId
                    (cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21)), // containerItemCount
                    (cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22)), // containerItemsJSON
                    (cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23)), // localImagePath
                    (cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24)), // postChannelId
                    (cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25)), // privateCause
                    (cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26)), // channelType
                    (cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27))), // readyAt
                    (cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28)), // projectId
                    (cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29)), // taskId
                    (cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30)), // placeId
                    (cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31)), // nPlaces
                    (cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0), // isLocalOnly
                    (cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33)), // attachmentsJSON
                    (cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34)), // documentsJSON
                    (cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35)), // feedPosition
                    (cursor.isNull(offset + 36) ? null : new java.util.Date(cursor.getLong(offset + 36))), // pokedAt
                    (cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37)), // subscribed
                    (cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38)), // textType
                    (cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0), // isFeedPost
                    (cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0), // isViewed
                    (cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41)), // pollJSON
                    (cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42)) // pollChoicesJSON
        );
    }
// KEEP METHODS - put your custom methods here

    public Uri insert(Uri uri, ContentValues values) {
        // Provider-style insert: builds a Post from the given values, inserts it, and returns the
        // incoming URI with the post's id appended as a new last path segment. For example, a post
        // with id p1 adds segment p1.
        Post p = new Post();
        // All field mapping from ContentValues to the entity happens inside Post, so the keys
        // accepted depend on that method.
        p.populateFromContentValues(values);
        // A plain insert, unlike bulkInsert's insert-or-replace, so a row whose ID already exists
        // is not replaced here.
        insert(p);
        Uri.Builder u = uri.buildUpon();
        // The id must be set by populateFromContentValues before this point, because insert uses
        // the entity's own id as its key.
        u.appendPath(p.getId());

        // Builds the result URI without changing the uri that was passed in.
        return u.build();
    }

    /**
     * Converts every ContentValues entry into a Post and writes the whole batch in a single
     * transaction. It returns the number of entries given, so an empty array returns 0.
     */
    public int bulkInsert(ContentValues[] cValues) {
        // Collects every Post first, so that the database write happens once for the whole batch
        // instead of once per entry.
        ArrayList<Post> posts = new ArrayList<Post>();
        for (ContentValues cv: cValues) {
            // A fresh Post for each entry, so no values carry over from one ContentValues to the
            // next.
            Post p = new Post();

            p.populateFromContentValues(cv);
            posts.add(p);
        }
        // Insert-or-replace means an entry whose ID already exists overwrites that row. Running it
        // in one transaction means either all rows are written or none are.
        insertOrReplaceInTx(posts);

        // Reports the number of Posts built, which equals the length of cValues.
        return posts.size();
    }

    /**
     * Provider-style update: finds rows matching selection, applies values to the first match and
     * writes it back. It returns 1 when a row was updated and 0 when none matched.
     */
    public int updateWithContentValues(ContentValues values, String selection, String[] selectionArgs) {
        // selection is the WHERE part handed to queryRawCreate, and only the first element of
        // selectionArgs is bound, so the selection can use one placeholder and the array must hold
        // at least one element.
        List<Post> posts = queryRawCreate(selection, selectionArgs[0]).list();
        if (posts.size() > 0) {
            // Only the first match is changed, even when the selection matches several rows, which
            // is why the count returned is at most 1.
            Post p = posts.get(0);

            // Fields absent from values keep what was just loaded, assuming
            // populateFromContentValues sets only the keys present.
            p.populateFromContentValues(values);
            // update binds the whole entity, loaded fields and new values alike, and locates the
            // row by its id.
            update(p);
            return 1;
        } else {
            // No match leaves the table unchanged and reports 0 rows.
            return 0;
        }
    }

// KEEP METHODS END

}
