/*
 * Holds one user's read checkpoint for a channel, as an id, channel id, user id and date, and
 * reads and writes it through a ContentResolver at the READ_CHECKPOINT Uri built by uri(). Values
 * go out through ContentValuesConverter, which formats the date with DateUtils. They come back
 * through populateFromContentValues or, for query results, through
 * ReadCheckpointDao.staticReadEntity on the returned cursor. Lookups build a QueryBuilder and pass
 * it to one cursor helper for single rows or one for lists, and both helpers close the cursor.
 * insertOrUpdate keeps one row per channel and user pair by looking the pair up before it writes.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoDataManager;
import co.eldador.app.utilities.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReadCheckpoint extends EntityWithServerId implements Cloneable,ContentValuesConvertible{
	public static final String TAG = "DAO." + ReadCheckpoint.class.getSimpleName();

    private String id;
    private String channelId;
    private String userId;
    private java.util.Date readCheckpoint;

    public ReadCheckpoint() {
    }

    public ReadCheckpoint(String id) {
        this.id = id;
    }

    public ReadCheckpoint(String id, String channelId, String userId, java.util.Date readCheckpoint) {
        this.id = id;
        this.channelId = channelId;
        this.userId = userId;
        this.readCheckpoint = readCheckpoint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public java.util.Date getReadCheckpoint() {
        return readCheckpoint;
    }

    public void setReadCheckpoint(java.util.Date readCheckpoint) {
        this.readCheckpoint = readCheckpoint;
    }

        public ContentValues toContentValues() {
       return new ContentValuesConverter().convert(this);
    }
    
    /**
     * Only keys present in values are applied, so absent fields keep their current values. Each
     * value must be a String, or the cast fails. The checkpoint date is parsed from text with
     * DateUtils.parseDate, the reverse of the formatDate used by the converter.
     */
    public void populateFromContentValues(ContentValues values) {
        String key = ReadCheckpointDao.Properties.Id.columnName;
        if(values.containsKey(key)){
            this.setId((String) values.get(key));
        }        key = ReadCheckpointDao.Properties.ChannelId.columnName;
        if(values.containsKey(key)){
            this.setChannelId((String) values.get(key));
        }        key = ReadCheckpointDao.Properties.UserId.columnName;
        if(values.containsKey(key)){
            this.setUserId((String) values.get(key));
        }        key = ReadCheckpointDao.Properties.ReadCheckpoint.columnName;
        if(values.containsKey(key)){
            Date readCheckpoint = DateUtils.parseDate((String) values.get(key));
            this.setReadCheckpoint(readCheckpoint);
        }      }
    
    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {
        /**
         * Null fields are left out rather than stored as nulls, so populateFromContentValues on
         * the result leaves those fields untouched. The entity passed in must be a ReadCheckpoint,
         * or the cast fails.
         */
        public ContentValues convert(ContentValuesConvertible entity) {
            ReadCheckpoint readCheckpoint = (ReadCheckpoint) entity;
            ContentValues values = new ContentValues();
            if(readCheckpoint.getId() != null) {
                values.put(ReadCheckpointDao.Properties.Id.columnName, readCheckpoint.getId());
            }
            if(readCheckpoint.getChannelId() != null) {
                values.put(ReadCheckpointDao.Properties.ChannelId.columnName, readCheckpoint.getChannelId());
            }
            if(readCheckpoint.getUserId() != null) {
                values.put(ReadCheckpointDao.Properties.UserId.columnName, readCheckpoint.getUserId());
            }
            if(readCheckpoint.getReadCheckpoint() != null) {
                values.put(ReadCheckpointDao.Properties.ReadCheckpoint.columnName, DateUtils.formatDate(readCheckpoint.getReadCheckpoint()));
            }
            return values;
        }
    }
    
     /* ---- Content-Provider Methods (Singular) ---- */
    
    public static Uri uri(){
        // The scheme and authority come from the FokoDataManager singleton, and the table name
        // becomes the only path segment.
        FokoDataManager fokoDataManager = FokoDataManager.getInstance();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(fokoDataManager.getContentProviderURIScheme());
        builder.authority(fokoDataManager.getContentProviderAuthority());
        builder.appendPath(ReadCheckpointDao.TABLENAME);
        return builder.build();
    }

    public Uri getUri() {
        return uri();
    }
    
    public static ReadCheckpoint getUsingUriWithId(Uri entityUri, ContentResolver contentResolver) {
        // If getIdFromUri yields null, getReadCheckpointWithId returns null without running a
        // query.
        String id = getIdFromUri(entityUri);
        return getReadCheckpointWithId(id, contentResolver);
    }
    
    public void insert(ContentResolver contentResolver) {
        // The new id is taken from the last path segment of the returned Uri, which is the form
        // ReadCheckpointDao.insert builds by appending the entity's id.
        Uri insertedUri = contentResolver.insert(uri(), this.toContentValues());
        this.setId(insertedUri.getLastPathSegment());
    }
    
    public void update(ContentResolver contentResolver) {
        // The selection carries its own WHERE, which is the form
        // ReadCheckpointDao.updateWithContentValues passes to queryRawCreate along with the first
        // argument. The id must be non-null, or getId().toString() throws.
        contentResolver.update(uri(), this.toContentValues(), "WHERE ID = ?", new String[]{this.getId().toString()});
    }
   
    
    
    
    
    /* ---- Raw Methods (Singular) ---- */
    
    public static ReadCheckpoint getReadCheckpointWithId(String idString, ContentResolver contentResolver) {
        // Returning early means a null id and a missing row both give null.
        if(idString == null) {
            return null;
        }
        return getReadCheckpointWithQuery(
                new QueryBuilder()
                    .eq(ReadCheckpointDao.Properties.Id, idString)
                , contentResolver);
    }
   
    
    
    /* ---- Raw Methods (Lists) ---- */    
    
    public static List<ReadCheckpoint> getReadCheckpointWithChannelId(final String value, ContentResolver contentResolver) {
         return getReadCheckpointListWithQuery( 
            new QueryBuilder()
                .eq(ReadCheckpointDao.Properties.ChannelId, value)
         ,contentResolver);
    }
    
    
    public static List<ReadCheckpoint> getReadCheckpointWithUserId(final String value, ContentResolver contentResolver) {
         return getReadCheckpointListWithQuery( 
            new QueryBuilder()
                .eq(ReadCheckpointDao.Properties.UserId, value)
         ,contentResolver);
    }
    
    
    /* ---- Private/Protected Methods ---- */
    
    /* Singular */
    private static ReadCheckpoint getReadCheckpointWithQuery(QueryBuilder queryBuilder, ContentResolver contentResolver){
        Cursor cursor = getCursorForQuery(ReadCheckpoint.uri(), queryBuilder, contentResolver);
        return buildReadCheckpointFromCursor(cursor);
    }
    
    private static ReadCheckpoint buildReadCheckpointFromCursor(Cursor cursor) {
        // moveToNext from the starting position lands on the first row if there is one, which is
        // read at offset 0 because its columns are in Properties order. An empty cursor gives
        // null, and the finally closes the cursor on both the normal and the exception path.
        try
		{
			ReadCheckpoint entity = null;
			if (cursor.moveToNext())
			{
				entity = ReadCheckpointDao.staticReadEntity(cursor, 0);
			}
	    	return entity;
		} finally
		{
			cursor.close();
		}
    }
    
   
    
    /* Lists */
    protected static List<ReadCheckpoint> getReadCheckpointListWithQuery(QueryBuilder queryBuilder, ContentResolver contentResolver){
        Cursor cursor = getCursorForQuery(ReadCheckpoint.uri(), queryBuilder, contentResolver);
        return buildReadCheckpointListFromCursor(cursor);
    }
    
    private static List<ReadCheckpoint> buildReadCheckpointListFromCursor(Cursor cursor) {
        return buildReadCheckpointListFromCursor(cursor,-1);
    }

    private static List<ReadCheckpoint> buildReadCheckpointListFromCursor(Cursor cursor, int maxResults) {
        List<ReadCheckpoint> entities = new ArrayList<ReadCheckpoint>();
    	try
		{
		    // A negative maxResults means no limit. Otherwise reading stops once the list holds
		    // maxResults entries; for example, 2 with five rows gives two entities, and 0 gives an
		    // empty list. The cursor is closed in every case.
		    while(cursor.moveToNext() && (maxResults < 0 || ( maxResults >= 0 && entities.size() < maxResults ))) {
		    	ReadCheckpoint entity = ReadCheckpointDao.staticReadEntity(cursor, 0);
		    	entities.add(entity);
		    }
		} finally
		{
			cursor.close();
		}
		return entities;
    }

   
    
    /* ---- Raw Methods (Bulk) ---- */
        
    public static void bulkInsertOrUpdate(List<? extends EntityWithServerId> entities, ContentResolver contentResolver){
        // Passes this type's Uri, converter and Id property to the shared helper.
        ContentResolverUtils.bulkInsertOrUpdate(entities, ReadCheckpoint.uri(), new ContentValuesConverter(), ReadCheckpointDao.Properties.Id, contentResolver);
    }
    
    
    /* Insert or Update */
    

    private void insertChannelIdUserId(ContentResolver contentResolver) {
        // Unlike insert, this does not copy the id from the returned Uri back onto this object.
        contentResolver.insert(ReadCheckpoint.uri(), this.toContentValues());
    }
           
    
    /* by ChannelIdUserId */
    public static ReadCheckpoint getReadCheckpointWithChannelIdUserId(final String channelId,final String userId,ContentResolver contentResolver){
        // When several rows share the channel and user pair, the first one the cursor returns is
        // used; no match gives null.
        List<ReadCheckpoint> entities = getReadCheckpointListWithQuery(
            new QueryBuilder()
                .eq(ReadCheckpointDao.Properties.ChannelId, channelId)
                .eq(ReadCheckpointDao.Properties.UserId, userId)
        ,contentResolver);
        if(entities.size() > 0) {
            return entities.get(0);
        } else {
            return null;
        }
    }       

   
    public void insertOrUpdate(ContentResolver contentResolver) {
    	// If a row exists for the same channel and user, its id is copied onto this object so that
    	// the update rewrites that row instead of adding a second one. With no match, a new row is
    	// inserted.
    	ReadCheckpoint readCheckpoint = ReadCheckpoint.getReadCheckpointWithChannelIdUserId(this.getChannelId(), this.getUserId(),contentResolver);
   		if (ReadCheckpoint.getReadCheckpointWithChannelIdUserId(this.getChannelId(), this.getUserId(),contentResolver) == null) { 
            this.insertChannelIdUserId(contentResolver);
   		} else {
       		this.setId(readCheckpoint.getId());
       		this.update(contentResolver);
   		}
   	}
    
    
    public static List<User> getReadCheckpointUsersWithPost(Post post, ContentResolver contentResolver){
		List<User> users = new ArrayList<User>();
    	// A user counts when their checkpoint in the post's channel is strictly later than the
    	// post's creation time; for a post at 10:00, a checkpoint at 10:05 counts but one at
    	// exactly 10:00 does not. Null checkpoints are skipped and the post's owner is left out. A
    	// user with several checkpoints in the channel can appear more than once.
    	for (ReadCheckpoint readCheckpoint : getReadCheckpointWithChannelId(post.getPostChannelId(),contentResolver)){
    		if (readCheckpoint.getReadCheckpoint() != null && readCheckpoint.getReadCheckpoint().after(post.getCreatedAt())){
    			User user = User.getUserWithId(readCheckpoint.getUserId(), contentResolver);
    			if (!(user.getId().equals( post.getOwnerId()))){
    				users.add(user);
    			}
    		}
    	}
		return users;
    }


    
}
