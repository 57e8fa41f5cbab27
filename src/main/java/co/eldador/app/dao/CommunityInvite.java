/*
 * Models one community invite row (local id, community id, email) and moves it between object
 * form, ContentValues and a content provider. Writes build ContentValues through the nested
 * converter and send them to a ContentResolver at a URI made from the FokoDataManager scheme and
 * authority plus the table name. Reads build a QueryBuilder, get a cursor from getCursorForQuery,
 * and turn each row into an object with CommunityInviteDao.staticReadEntity at offset 0, closing
 * the cursor in a finally block. Column names come from CommunityInviteDao.Properties, so both
 * classes must agree on them.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoDataManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommunityInvite extends Entity implements Cloneable, ContentValuesConvertible {
	
	public static final String TAG = "DAO.CommunityInvite";

	/**
	 * Null until an insert assigns a row id. A null field is left out of ContentValues, so the
	 * provider can pick the key.
	 */
	private Long localId;
	private String communityId;
	private String email;

	public CommunityInvite(){}
	
	public CommunityInvite(Long localId) 
	{
		this.localId = localId;
	}

	public CommunityInvite(Long localId, String communityId, String email) 
	{
		this.localId = localId;
		this.communityId = communityId;
		this.email = email;
	}

	public Long getLocalId() 
	{
		return localId;
	}

	public void setLocalId(Long localId) 
	{
		this.localId = localId;
	}

	public String getCommunityId() 
	{
		return communityId;
	}

	public void setCommunityId(String communityId) 
	{
		this.communityId = communityId;
	}

	public String getEmail() 
	{
		return email;
	}

	public void setEmail(String email) 
	{
		this.email = email;
	}

	public ContentValues toContentValues(){
		ContentValuesConverter converter = new ContentValuesConverter();
		return converter.convert(this);
	}
	
	/**
	 * Copies only the keys that are present and leaves other fields as they are. The casts expect
	 * a Long and Strings; a value of any other type throws ClassCastException.
	 */
	public void populateFromContentValues(ContentValues contentValues){
		if (contentValues.containsKey(CommunityInviteDao.Properties.LocalId.columnName)){
			setLocalId((Long)contentValues.get(CommunityInviteDao.Properties.LocalId.columnName));
		}

		if (contentValues.containsKey(CommunityInviteDao.Properties.CommunityId.columnName)){
			setCommunityId((String)contentValues.get(CommunityInviteDao.Properties.CommunityId.columnName));
		}

		if (contentValues.containsKey(CommunityInviteDao.Properties.Email.columnName)){
			setEmail((String)contentValues.get(CommunityInviteDao.Properties.Email.columnName));
		}

	}
	
	public static Uri uri(){
		FokoDataManager manager = FokoDataManager.getInstance();
		Uri.Builder builder = new Uri.Builder();
		builder.scheme(manager.getContentProviderURIScheme());
		builder.authority(manager.getContentProviderAuthority());
		builder.appendPath(CommunityInviteDao.TABLENAME);
		return builder.build();
	}
	
	/**
	 * Expects the returned URI to end in the numeric row id, as CommunityInviteDao.insert appends
	 * it. For example, .../COMMUNITY_INVITE/42 sets localId to 42. A segment that is not a number
	 * makes Long.decode throw NumberFormatException.
	 */
	public void insert(ContentResolver resolver){
		Uri uri = resolver.insert(CommunityInvite.uri(), toContentValues());
		String idStr = uri.getLastPathSegment();
		Long rowId  = Long.decode(idStr);
		setLocalId(rowId);
	}
	
	public void update(ContentResolver resolver){
		// The clause includes the WHERE keyword and one placeholder, which is bound to the local
		// id. The local id must be set, or toString throws NullPointerException.
		String whereStmt = "WHERE " + CommunityInviteDao.Properties.LocalId.columnName + " = ?";
		String[] selectionArgs = new String[]{getLocalId().toString()};
		
		resolver.update(CommunityInvite.uri(), toContentValues(), whereStmt, selectionArgs);
	}
	
	/**
	 * Returns null for a null id. Otherwise it returns the first matching row, or null when no row
	 * matches.
	 */
	public static CommunityInvite getCommunityInviteWithLocalId(
		Long localId,
		ContentResolver contentResolver
	){
		if (localId == null)
			return null;
			
		QueryBuilder queryBuilder = 
			new QueryBuilder()
				.eq(
					CommunityInviteDao.Properties.LocalId,
					localId.toString()
				);
		
	CommunityInvite result =
		CommunityInvite.getCommunityInviteWithQuery(
			queryBuilder, contentResolver
		);
		
		return result;
	}
	
	private static CommunityInvite getCommunityInviteWithQuery(QueryBuilder builder, ContentResolver contentResolver){
		Cursor cursor = getCursorForQuery(CommunityInvite.uri(), builder, contentResolver);
		return buildCommunityInviteFromCursor(cursor);
	}
	
	/**
	 * Reads at most the first row. The cursor is closed even when reading throws.
	 */
	private static CommunityInvite buildCommunityInviteFromCursor(Cursor cursor){
		CommunityInvite entity = null;
		try {
			if (cursor.moveToNext()){
				entity =
					CommunityInviteDao.staticReadEntity(
						cursor, 0
					);
			}
		}
		finally {
			cursor.close();
		}
		
		return entity;
		
	}
	
	protected static List<CommunityInvite> getCommunityInviteListWithQuery(
		QueryBuilder queryBuilder, 
		ContentResolver contentResolver
	){
		Cursor cursor = getCursorForQuery(CommunityInvite.uri(), queryBuilder, contentResolver);
		List<CommunityInvite> communityInviteList = 
			buildCommunityInviteListFromCursor(cursor);
		
		return communityInviteList;
	}

	// A negative limit reads every row of the cursor.
	private static List<CommunityInvite> buildCommunityInviteListFromCursor(
		Cursor cursor
	){
		return buildCommunityInviteListFromCursor(cursor, -1);
	}
	
	/**
	 * A negative limit reads every row, and a limit of 0 returns an empty list. Because moveToNext
	 * runs before the limit test, the cursor moves one extra row before the loop stops. For
	 * example, limit 2 over 5 rows returns rows 1 and 2.
	 */
	private static List<CommunityInvite> buildCommunityInviteListFromCursor(
		Cursor cursor,
		int limit
	){
		List<CommunityInvite> result = new ArrayList<CommunityInvite>();
		try {
			while (
				cursor.moveToNext() &&
				(
					(
						(limit < 0)
					) ||
					(
						(limit >= 0) &&
						result.size() < limit
					)
				)
			){
				CommunityInvite invite =
					CommunityInviteDao.staticReadEntity(
						cursor, 0
					);
				result.add(invite);
			}
		}
		finally {
			cursor.close();
		}
		
		return result;
	}
	
	/**
	 * Repeated emails collapse into one entry, and a null email is kept as a null element. A
	 * community with no invites gives an empty set.
	 */
	public static Set<String> emailsInvitedToCommunity(String communityId, ContentResolver contentResolver){
		QueryBuilder queryBuilder = 
			new QueryBuilder().eq(CommunityInviteDao.Properties.CommunityId, communityId);
		
		List<CommunityInvite> communityInviteList =
			getCommunityInviteListWithQuery(queryBuilder, contentResolver);
			
		Set<String> result = new HashSet<String>();
		for(CommunityInvite ci : communityInviteList){
			result.add(ci.getEmail());
		}
			
		return result;
		
	}

	/**
	 * Puts only the non-null fields into the ContentValues, so a partial object does not overwrite
	 * columns with null.
	 */
	public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {

		public ContentValues convert(
			ContentValuesConvertible contentValuesConvertible
		) {
			// Passing any other ContentValuesConvertible type throws ClassCastException.
			CommunityInvite c = (CommunityInvite)contentValuesConvertible;
			
			ContentValues cv = new ContentValues();
			if (c.getLocalId() != null){
				cv.put(CommunityInviteDao.Properties.LocalId.columnName, c.getLocalId());
			}

			if (c.getCommunityId() != null){
				cv.put(CommunityInviteDao.Properties.CommunityId.columnName, c.getCommunityId());
			}

			if (c.getEmail() != null){
				cv.put(CommunityInviteDao.Properties.Email.columnName, c.getEmail());
			}

			return cv;
		}
	}
	
}
