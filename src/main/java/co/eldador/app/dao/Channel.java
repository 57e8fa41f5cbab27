/*
 * Maps a channel row of the app's content provider to a plain object and back, and wraps the
 * queries and writes made on that table. Fields mirror the table columns: the nested
 * ContentValuesConverter turns them into ContentValues for writes, and populateFromContentValues
 * reads them back. The static helpers build a QueryBuilder, get a Cursor from the CHANNEL URI and
 * turn rows into objects with ChannelDao.staticReadEntity, always closing the cursor. Some methods
 * also reach the server through ChannelService: syncChannel pulls one channel, follow pushes a
 * follow, and sendCheckpoint clears local activity state before sending a checkpoint. Admin
 * settings are parsed lazily from settingsJSON and cached in mSettings.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoDataManager;
import co.eldador.app.FokoSession;
import co.eldador.app.events.BadgesUpdatedEvent;
import co.eldador.app.events.channel.ChannelsDidUpdateEvent;
import co.eldador.app.events.channel.DmsDidUpdateEvent;
import co.eldador.app.fokoud.ChannelService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.AdminSettings;
import co.eldador.app.tasks.Task;
import co.eldador.app.utilities.CrashLogger;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.DummyBody;
import co.eldador.app.utilities.Logger;

import com.google.gson.JsonSyntaxException;

import de.greenrobot.dao.Property;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.json.JSONArray;

public class Channel extends EntityWithServerId implements Cloneable, ContentValuesConvertible {
	public static final String TAG = "DAO.Channel";
	//URIs
	public static final String URI_CHANGE = "change";
	/**
	 * Shared client, created once when the class loads and used by syncChannel; follow and
	 * sendCheckpoint each create their own ChannelService instead.
	 */
	public static ChannelService rest = RestAPIFactory.create(ChannelService.class);
	/**
	 * Cache filled by getSettings; it is not a column, so it is never written by the converter,
	 * and once set it is returned even if settingsJSON later changes.
	 */
	private AdminSettings mSettings;

	private String id;
	private String name;
	private String type;
	private String communityId;
	private Boolean hasNewActivity;
	private Date createdAt;
	private Date updatedAt;
	private Date postCreatedAt;
	private Date postPokedAt;
	private Boolean isDeleted;
	/**
	 * Raw member list text; getOtherDMUserIds parses it as a JSON array, while
	 * getDirectMessageWithUserIds does substring checks on it.
	 */
	private String dmMemberIds;
	private String usage;
	private Integer postCount;
	private Integer priority;
	/**
	 * Unparsed admin settings text, turned into an AdminSettings object on first call to
	 * getSettings.
	 */
	private String settingsJSON;
	private Boolean hasPriorityActivity;
	private Boolean hasActiveTask;
	/**
	 * Set from the server by processCheckpoint, or set to the current UTC time by sendCheckpoint;
	 * sendCheckpoint compares against it to decide whether to act.
	 */
	private Date checkpoint;
	private Date nextCheckpoint;
	private Integer unreadPostCount;
	private Integer userCount;
	private Boolean isFollowing;
	private String description;

	public Channel() {
	}

	public Channel(String id) {
		this.id = id;
	}

	/**
	 * Full constructor; arguments are assigned in the same order as the field declarations, with
	 * no checks or defaults.
	 */
	public Channel(String id, String name, String type, String communityId, Boolean hasNewActivity, Date createdAt, Date updatedAt, Date postCreatedAt, Date postPokedAt, Boolean isDeleted, String dmMemberIds, String usage, Integer postCount, Integer priority, String settingsJSON, Boolean hasPriorityActivity, Boolean hasActiveTask, Date checkpoint, Date nextCheckpoint, Integer unreadPostCount, Integer userCount, Boolean isFollowing, String description) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.communityId = communityId;
		this.hasNewActivity = hasNewActivity;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.postCreatedAt = postCreatedAt;
		this.postPokedAt = postPokedAt;
		this.isDeleted = isDeleted;
		this.dmMemberIds = dmMemberIds;
		this.usage = usage;
		this.postCount = postCount;
		this.priority = priority;
		this.settingsJSON = settingsJSON;
		this.hasPriorityActivity = hasPriorityActivity;
		this.hasActiveTask = hasActiveTask;
		this.checkpoint = checkpoint;
		this.nextCheckpoint = nextCheckpoint;
		this.unreadPostCount = unreadPostCount;
		this.userCount = userCount;
		this.isFollowing = isFollowing;
		this.description = description;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public Boolean getHasNewActivity() {
		return hasNewActivity;
	}

	public void setHasNewActivity(Boolean hasNewActivity) {
		this.hasNewActivity = hasNewActivity;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Date getPostCreatedAt() {
		return postCreatedAt;
	}

	public void setPostCreatedAt(Date postCreatedAt) {
		this.postCreatedAt = postCreatedAt;
	}

	public Date getPostPokedAt() {
		return postPokedAt;
	}

	public void setPostPokedAt(Date postPokedAt) {
		this.postPokedAt = postPokedAt;
	}

	public Boolean getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getDmMemberIds() {
		return dmMemberIds;
	}

	public void setDmMemberIds(String dmMemberIds) {
		this.dmMemberIds = dmMemberIds;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public Integer getPostCount() {
		return postCount;
	}

	public void setPostCount(Integer postCount) {
		this.postCount = postCount;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getSettingsJSON() {
		return settingsJSON;
	}

	public void setSettingsJSON(String settingsJSON) {
		this.settingsJSON = settingsJSON;
	}

	public Boolean getHasPriorityActivity() {
		return hasPriorityActivity;
	}

	public void setHasPriorityActivity(Boolean hasPriorityActivity) {
		this.hasPriorityActivity = hasPriorityActivity;
	}

	public Boolean getHasActiveTask() {
		return hasActiveTask;
	}

	public void setHasActiveTask(Boolean hasActiveTask) {
		this.hasActiveTask = hasActiveTask;
	}

	public Date getCheckpoint() {
		return checkpoint;
	}

	public void setCheckpoint(Date checkpoint) {
		this.checkpoint = checkpoint;
	}

	public Date getNextCheckpoint() {
		return nextCheckpoint;
	}

	public void setNextCheckpoint(Date nextCheckpoint) {
		this.nextCheckpoint = nextCheckpoint;
	}

	public Integer getUnreadPostCount() {
		return unreadPostCount;
	}

	public void setUnreadPostCount(Integer unreadPostCount) {
		this.unreadPostCount = unreadPostCount;
	}

	public Integer getUserCount() {
		return userCount;
	}

	public void setUserCount(Integer userCount) {
		this.userCount = userCount;
	}

	public Boolean getIsFollowing() {
		return isFollowing;
	}

	public void setIsFollowing(Boolean isFollowing) {
		this.isFollowing = isFollowing;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public ContentValues toContentValues() {
		ContentValuesConverter converter = new ContentValuesConverter();
		return converter.convert(this);
	}

	/**
	 * Sets a field only when its column key is present, so absent keys keep the object's current
	 * values. Date columns must hold strings in the form DateUtils.parseDate reads, the same form
	 * the converter writes with DateUtils.formatDate. Boolean and integer columns are cast
	 * directly, so a value stored under another boxed type (for example a Long count) throws
	 * ClassCastException.
	 */
	public void populateFromContentValues(ContentValues values) {

		String columnName = ChannelDao.Properties.Id.columnName;

		if (values.containsKey(columnName)){
			this.setId((String) values.get(columnName));
		}
		columnName = ChannelDao.Properties.Name.columnName;

		if (values.containsKey(columnName)){
			this.setName((String) values.get(columnName));
		}
		columnName = ChannelDao.Properties.Type.columnName;

		if (values.containsKey(columnName)){
			this.setType((String) values.get(columnName));
		}
		columnName = ChannelDao.Properties.CommunityId.columnName;

		if (values.containsKey(columnName)){
			this.setCommunityId((String) values.get(columnName));
		}
		columnName = ChannelDao.Properties.HasNewActivity.columnName;

		if (values.containsKey(columnName)){
			this.setHasNewActivity((Boolean) values.get(columnName));
		}
		columnName = ChannelDao.Properties.CreatedAt.columnName;

		if (values.containsKey(columnName)){
			this.setCreatedAt(DateUtils.parseDate((String) values.get(columnName)));
		}
		columnName = ChannelDao.Properties.UpdatedAt.columnName;

		if (values.containsKey(columnName)){
			this.setUpdatedAt(DateUtils.parseDate((String)values.get(columnName)));
		}
		columnName = ChannelDao.Properties.PostCreatedAt.columnName;

		if (values.containsKey(columnName)){
			this.setPostCreatedAt(DateUtils.parseDate((String)values.get(columnName)));
		}
		columnName = ChannelDao.Properties.PostPokedAt.columnName;

		if (values.containsKey(columnName)){
			this.setPostPokedAt(DateUtils.parseDate((String) values.get(columnName)));
		}
		columnName = ChannelDao.Properties.IsDeleted.columnName;

		if (values.containsKey(columnName)){
			this.setIsDeleted((Boolean) values.get(columnName));
		}
		columnName = ChannelDao.Properties.DmMemberIds.columnName;

		if (values.containsKey(columnName)){
			this.setDmMemberIds((String) values.get(columnName));
		}
		columnName = ChannelDao.Properties.Usage.columnName;

		if (values.containsKey(columnName)){
			this.setUsage((String) values.get(columnName));
		}
		columnName = ChannelDao.Properties.PostCount.columnName;

		if (values.containsKey(columnName)){
			this.setPostCount((Integer) values.get(columnName));
		}
		columnName = ChannelDao.Properties.Priority.columnName;

		if (values.containsKey(columnName)){
			this.setPriority((Integer) values.get(columnName));
		}
		columnName = ChannelDao.Properties.SettingsJSON.columnName;

		if (values.containsKey(columnName)){
			this.setSettingsJSON((String) values.get(columnName));
		}
		columnName = ChannelDao.Properties.HasPriorityActivity.columnName;

		if (values.containsKey(columnName)){
			this.setHasPriorityActivity((Boolean) values.get(columnName));
		}
		columnName = ChannelDao.Properties.HasActiveTask.columnName;

		if (values.containsKey(columnName)){
			this.setHasActiveTask((Boolean) values.get(columnName));
		}
		columnName = ChannelDao.Properties.Checkpoint.columnName;

		if (values.containsKey(columnName)){
			this.setCheckpoint(DateUtils.parseDate((String)values.get(columnName)));
		}
		columnName = ChannelDao.Properties.NextCheckpoint.columnName;

		if (values.containsKey(columnName)){
			this.setNextCheckpoint(DateUtils.parseDate((String) values.get(columnName)));
		}
		columnName = ChannelDao.Properties.UnreadPostCount.columnName;

		if (values.containsKey(columnName)){
			this.setUnreadPostCount((Integer) values.get(columnName));
		}
		columnName = ChannelDao.Properties.UserCount.columnName;

		if (values.containsKey(columnName)){
			this.setUserCount((Integer) values.get(columnName));
		}
		columnName = ChannelDao.Properties.IsFollowing.columnName;

		if (values.containsKey(columnName)){
			this.setIsFollowing((Boolean) values.get(columnName));
		}
		columnName = ChannelDao.Properties.Description.columnName;

		if (values.containsKey(columnName)){
			this.setDescription((String) values.get(columnName));
		}

	}

	/**
	 * Every query, insert, update and delete in this class targets this URI: scheme and authority
	 * come from the data manager singleton, followed by the single path segment CHANNEL.
	 */
	public static Uri uri(){
		FokoDataManager instance = FokoDataManager.getInstance();
		Uri.Builder builder = new Uri.Builder();
		builder.scheme(instance.getContentProviderURIScheme());
		builder.authority(instance.getContentProviderAuthority());
		builder.appendPath("CHANNEL");
		return builder.build();
	}

	@Override
	public Uri getUri() {
		return uri();
	}

	/**
	 * The id is taken from the URI by the inherited getIdFromUri, then looked up like any other
	 * id.
	 */
	public static Channel getUsingUriWithId(Uri uri, ContentResolver cr) {
		String id = getIdFromUri(uri);
		return getChannelWithId(id,cr);
	}

	/**
	 * Replaces the object's id with the last path segment of the URI the provider returns, so a
	 * result ending in /CHANNEL/abc leaves the id as "abc".
	 */
	public void insert(ContentResolver cr){
		Uri uri = uri();
		ContentValues cv = toContentValues();
		Uri result = cr.insert(uri,cv);
		String id = result.getLastPathSegment();
		setId(id);
	}

	/**
	 * Writes every non-null field to the row selected by this object's id; getId() must be
	 * non-null or building the selection argument throws.
	 */
	public void update(ContentResolver cr) {
		ContentValues cv = toContentValues();
		String where = "WHERE ID = ?";
		String[] selectionArgs = new String[]{getId().toString()};
		Uri uri = uri();
		cr.update(uri, cv, where, selectionArgs);
	}

	/**
	 * Instanciate from a query
	 **/


	public static Channel getChannelWithId(String id, ContentResolver cr){
		// A null id returns null without touching the provider.
		if (id == null) return null;
		return getChannelWithQuery(new QueryBuilder().eq(ChannelDao.Properties.Id,id) , cr);
	}

	public static List<Channel> getChannelWithCommunityId(String communityId, ContentResolver cr){
		return getChannelListWithQuery(new QueryBuilder().eq(ChannelDao.Properties.CommunityId,communityId) , cr);
	}

	/**
	 * Matches the stored member text exactly, so the same members written in another order or
	 * format will not match.
	 */
	public static List<Channel> getChannelWithDmMemberIds(String dmMemberIds, ContentResolver cr){
		return getChannelListWithQuery(new QueryBuilder().eq(ChannelDao.Properties.DmMemberIds,dmMemberIds) , cr);
	}
	/**
	 * Splits the text with ListUtils.splitIntoStrings and reuses the list overload.
	 */
	public static List<Channel> getChannelWithManyId(String ids,ContentResolver cr){
		List<String> idList = ListUtils.splitIntoStrings(ids);
		return getChannelWithManyId(idList,cr);
	}
	public static List<Channel> getChannelWithManyId(List<String> ids, ContentResolver cr) {
		// A null list is replaced with an empty one so the IN clause is still built from a list.
		if(ids == null) ids = new ArrayList<String>();
		return getChannelListWithQuery(new QueryBuilder().in(ChannelDao.Properties.Id,ids) , cr);
	}

	/**
	 * Returns only the first row the query yields, or null when there are none.
	 */
	private static Channel getChannelWithQuery(QueryBuilder query, ContentResolver cr) {
		Uri uri = uri();
		Cursor cursor = getCursorForQuery(uri, query, cr);
		return buildChannelFromCursor(cursor);
	}

	/**
	 * The finally block closes the cursor on both return paths and when reading the row throws.
	 */
	private static Channel buildChannelFromCursor(Cursor cursor){
		try {
			if (cursor.moveToNext()) {
				return ChannelDao.staticReadEntity(cursor, 0);
			} else {
				return null;
			}
		} finally {
			cursor.close();
		}
	}

	protected static List<Channel> getChannelListWithQuery(QueryBuilder query, ContentResolver cr) {
		Uri uri = uri();
		Cursor cursor = getCursorForQuery(uri,query,cr);
		return buildChannelListFromCursor(cursor);
	}

	private static List<Channel> buildChannelListFromCursor(Cursor cursor){
		return buildChannelListFromCursor(cursor,-1);
	}
	/**
	 * A negative max means no limit; otherwise reading stops once the list holds max entries, so
	 * max 2 over five rows returns the first two.
	 */
	private static List<Channel> buildChannelListFromCursor(Cursor cursor, int max) {
		ArrayList<Channel> list = new ArrayList<Channel>();
		try {
			while (cursor.moveToNext() &&
					(max < 0 ||
							(max >=0 && list.size() < max))){
				Channel entity =  ChannelDao.staticReadEntity(cursor, 0);
				list.add(entity);
			}

			return list;
		} finally {
			cursor.close();
		}
	}
	//Bulk operations with conditional upsert

	public static void bulkInsertOrUpdate(List<? extends EntityWithServerId> entities, ContentResolver cr) {
		// Delegates the upsert to ContentResolverUtils, giving it this table's URI, the converter
		// that builds each row and the Id property that identifies existing rows.
		ContentResolverUtils.bulkInsertOrUpdate(entities, Channel.uri(), new ContentValuesConverter(), ChannelDao.Properties.Id, cr);
	}

	@Override
	public String toString() {
		// Produces "#" plus the name, e.g. "#general"; a null name prints as "#null".
		return String.format("#%s", getName());
	}

	@Override
	public boolean equals(Object o) {
		// Two channels are equal when their ids are equal; every other field is ignored, and this
		// channel's id must not be null.
		if (!(o instanceof Channel)) return false;
		Channel channel = (Channel) o;
		return this.id.equals(channel.id);
	}

	/**
	 * Same community filter as the two-argument overload, but with the row count capped by limit
	 * in the query.
	 */
	public static List<Channel> getChannelWithCommunityId(String communityId, ContentResolver cr, int limit){
		return getChannelListWithQuery(new QueryBuilder().eq(ChannelDao.Properties.CommunityId,communityId).limit(limit) , cr);
	}

	public static List<Channel> getDirectMessagesWithCommunityId(String communityId, ContentResolver cr){
		// Returns only channels typed exactly "dm", those with priority activity first, then the
		// most recent post first within each group.
		return getChannelListWithQuery(new QueryBuilder().eq(ChannelDao.Properties.CommunityId,communityId)
				.eq(ChannelDao.Properties.Type, "dm")
				.orderDesc(ChannelDao.Properties.HasPriorityActivity)
				.orderDesc(ChannelDao.Properties.PostCreatedAt), cr);
	}

	public static Channel getDirectMessageWithUserIds(String communityId, String[] userIds, ContentResolver cr){
		// An empty or null array is rejected with IllegalArgumentException because no member set
		// could then be matched.
		if (userIds == null || userIds.length == 0) {
			throw new IllegalArgumentException("you must pass an array of userIds to find the right channel.");
		}
		// Candidates are scanned in the priority-then-recency order of
		// getDirectMessagesWithCommunityId, so the first channel that matches wins.
		List<Channel> directMessages = getDirectMessagesWithCommunityId(communityId, cr);
		if (directMessages != null) {
			for (Channel channel : directMessages) {
				// A candidate is skipped unless its member count equals the number of ids passed,
				// e.g. two ids only match a channel whose member list has two entries.
				if (userIds.length != FokoudModelConverter.toFokoudList(channel.getDmMemberIds()).size()
						|| channel.getDmMemberIds() == null) {
					continue;
				}
				// Each id must appear in the raw member text; a null id fails the match. The loop
				// keeps running after a miss, but any miss leaves the flag false.
				boolean allMembersFound = true;
				for (String userId : userIds) {
					if (userId == null || !channel.getDmMemberIds().contains(userId)) {
						allMembersFound = false;
					}
				}
				if (allMembersFound) {
					return channel;
				}
			}
		}
		return null;
	}

	public static List<Channel> getDmsWithActivity(ContentResolver cr, String communityId){
		// Filters new-activity on the value 1 together with the community and the exact type "dm".
		return getChannelListWithQuery(new QueryBuilder().eq(ChannelDao.Properties.HasNewActivity, 1)
				.eq(ChannelDao.Properties.CommunityId, communityId)
				.eq(ChannelDao.Properties.Type, "dm"), cr);
	}

	public static boolean dmWithActivityExists(ContentResolver cr, String communityId){
		List<Channel> dmsWithActivity = getDmsWithActivity(cr, communityId);
		return dmsWithActivity != null && !dmsWithActivity.isEmpty();
	}

	/**
	 * Followed channels of the community are fetched, then checked in memory: non-dm channels with
	 * priority or new activity count, and Boolean.TRUE.equals treats a null flag as false.
	 */
	public static boolean channelWithActivityExists(ContentResolver cr, String communityId){
		List<Channel> followedChannels = getChannelListWithQuery(new QueryBuilder().eq(ChannelDao.Properties.IsFollowing, 1)
				.eq(ChannelDao.Properties.CommunityId, communityId), cr);
		for (Channel channel : followedChannels) {
			if (!channel.isDMChannel() && (Boolean.TRUE.equals(channel.getHasPriorityActivity()) || Boolean.TRUE.equals(channel.getHasNewActivity()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The request runs on the calling thread; a null response writes nothing, otherwise the
	 * converted model is upserted.
	 */
	public static void syncChannel(String channelId, ContentResolver cr){
		co.eldador.app.fokoud.models.Channel channel = rest.get(channelId);
		if (channel != null) {
			FokoudModelConverter.toDAOChannel(channel).insertOrUpdate(cr);
		}
	}

	/**
	 * Chooses insert or update by looking the id up first. A constraint error on insert is logged,
	 * not rethrown. Only the update path sends a change notification.
	 */
	public void insertOrUpdate(ContentResolver cr) {
		if (getChannelWithId(getId(), cr) == null) {
			try{
				Uri result = cr.insert(uri(),this.toContentValues());

				if (result!=null){
					String id = result.getLastPathSegment();
					this.setId(id);
				}
			} catch (SQLiteConstraintException e){
				CrashLogger.logException(e,"Channel is already inserted in DB " + uri().toString());
			}
		} else {
			update(cr);
			notifyUpdated(cr);
		}
	}


	/**
	 * Adds change=change to the id URI, e.g. the base URI, then the id, then ?change=change, so
	 * observers can distinguish these notifications.
	 */
	public static Uri channelUri(String channelId) {
		return Channel.uriWithId(uri(), channelId).buildUpon().appendQueryParameter(URI_CHANGE,URI_CHANGE).build();
	}

	private void notifyUpdated(ContentResolver cr) {
		// Notifies with no observer to skip and without asking for a network sync.
		cr.notifyChange(channelUri(this.getId()),null,false);
	}

	/**
	 * Compares case-sensitively, unlike isRandomUsage, which lowercases first.
	 */
	public boolean isGeneralUsage(){
		return this.usage!=null && this.usage.equals("general");
	}

	/**
	 * Covers followed channels across all communities; the SQL orders by name, then the in-memory
	 * sort reorders case-insensitively with nameless channels first.
	 */
	public static List<Channel> channelsOfCurrentUser(Context context){
		List<Channel> followedChannels = Channel.getChannelListWithQuery(
				new QueryBuilder().eq(ChannelDao.Properties.IsFollowing, 1).orderAsc(ChannelDao.Properties.Name), context.getContentResolver());

		sortChannelsByName(followedChannels);
		return followedChannels;
	}
	/**
	 * Orders by priority activity, then new activity, both descending, and is not re-sorted by
	 * name.
	 */
	public static List<Channel> channelsOfCurrentUser(Context context, String communityId){
		List<Property> orderedBy = new ArrayList<>();
		orderedBy.add(ChannelDao.Properties.HasPriorityActivity);
		orderedBy.add(ChannelDao.Properties.HasNewActivity);
		List<Channel> followedChannels = Channel.getChannelListWithQuery(
				new QueryBuilder().eq(ChannelDao.Properties.IsFollowing, 1)
						.eq(ChannelDao.Properties.CommunityId, communityId)
						.orderMultipleDesc(orderedBy), context.getContentResolver());
		return followedChannels;
	}



	/**
	 * Sorts the given list in place; the list must be modifiable.
	 */
	public static void sortChannelsByName(List<Channel> channels){
		ChannelComparatorByName comparator = new ChannelComparatorByName();
		Collections.sort(channels,comparator);
	}
	/**
	 * Sorts in place, newest post first, since the comparator compares the second date to the
	 * first.
	 */
	public static void sortChannelsByDate(List<Channel> channels){
		ChannelComparatorByDate comparator = new ChannelComparatorByDate();
		Collections.sort(channels,comparator);
	}

	public boolean isDMChannel(){
		// Case-insensitive with Locale.ROOT, so "DM" also counts, whereas the SQL filters above
		// match only "dm".
		return type != null && type.toLowerCase(Locale.ROOT).equals("dm");
	}

	public boolean isFokoBotDM(){
		return name.equals("Foko Bot");
	}

	public boolean isGroupDm() {
		// A dm channel counts as a group when its member list has more than two entries.
		return (isDMChannel() &&
				FokoudModelConverter.toFokoudList(getDmMemberIds()).size() > 2);
	}

	public boolean isPrivateChannel(){
		return type != null && type.toLowerCase(Locale.ROOT).equals("private");
	}

	public boolean isRandomUsage(){
		return usage != null && usage.toLowerCase(Locale.ROOT).equals("random");
	}

	/**
	 * Uses the first non-null of poke time, last post time and creation time, and reports quiet
	 * when DateUtils.getDateDifference from that date to now exceeds
	 * FokoConstants.QUIET_CHANNEL_TIME_THRESHOLD. The threshold value itself is not quiet, and a
	 * channel with none of the three dates is quiet.
	 */
	public boolean isQuiet() {
		Calendar today = Calendar.getInstance();
		Date todayDate = today.getTime();
		//Last activity pokes
		if (getPostPokedAt() != null){
			int dateDiff = DateUtils.getDateDifference(new DateTime(getPostPokedAt()),new DateTime(todayDate));
			return dateDiff > FokoConstants.QUIET_CHANNEL_TIME_THRESHOLD;
		}
		//Last activity post
		else if (getPostCreatedAt() != null){
			int dateDiff = DateUtils.getDateDifference(new DateTime(getPostCreatedAt()),new DateTime(todayDate));
			return dateDiff > FokoConstants.QUIET_CHANNEL_TIME_THRESHOLD;
		}
		//creation date
		else if (getCreatedAt() != null){
			int dateDiff = DateUtils.getDateDifference(new DateTime(getCreatedAt()),new DateTime(todayDate));
			return dateDiff > FokoConstants.QUIET_CHANNEL_TIME_THRESHOLD;
		}
		//default return true if there are no dates at all.
		return true;
	}

	/**
	 * Parses the member text as a JSON array and keeps every entry not equal to the session user's
	 * id. Any exception, such as unparseable text or no current user, is logged, and the ids
	 * gathered up to that point are returned, possibly none.
	 */
	public List<String> getOtherDMUserIds(Context context){
		List<String> userIds = new ArrayList<>();
		try {
			JSONArray arrayField = new JSONArray(dmMemberIds);
			User user = FokoSession.getInstance().getCurrentUser();
			for (int i=0;i<arrayField.length();i++){
				if (!arrayField.get(i).equals(user.getId())) {
					userIds.add((String) arrayField.get(i));
				}
			}
		} catch (Exception e) {
			Logger.e(TAG,e);
		}
		return userIds;
	}
	/**
	 * The local row is updated first, then the server request runs on a new single-thread
	 * executor; shutdown lets that one queued task finish while accepting no more. Nothing here
	 * reverts the local flag if the request fails.
	 */
	public void follow(final Context context) {
		setIsFollowing(true);
		this.update(context.getContentResolver());
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Task(null,context) {
			@Override
			public Object go() {
				ChannelService channelService = RestAPIFactory.create(ChannelService.class);
				channelService.follow(Channel.this.getId(),new DummyBody());
				return null;
			}
		});
		executor.shutdown();
	}

	/**
	 * Changes only the local row; no request is sent to the server.
	 */
	public void unfollow(Context context){
		setIsFollowing(false);
		this.update(context.getContentResolver());
	}
	public void delete(ContentResolver cr){
		// Deletes the row whose id matches this object's id through the inherited deleteWithQuery.
		QueryBuilder query = new QueryBuilder().eq(ChannelDao.Properties.Id, getId());
		Uri uri = uri();
		deleteWithQuery(uri, query, cr);
	}

	/**
	 * Returns the entries of channels whose id does not appear in channelsToRemove, keeping their
	 * order and duplicates. For example, with A, B, C against B the result is A, C. A null for
	 * either list gives an empty list.
	 */
	public static List<Channel> removeChannels(List<Channel> channels, List<Channel> channelsToRemove){
		List<Channel> returnChannels = new ArrayList<>();


		if(channels == null || channelsToRemove == null)
			return returnChannels;

		for(Channel tempChannel: channels){
			boolean found = false;
			for(Channel channel: channelsToRemove){
				// Matches by getId() rather than equals, so each entry of channels is checked
				// against every entry of channelsToRemove.
				if(tempChannel.getId().equals(channel.getId())){
					found = true;
				}
			}
			if(!found)
				returnChannels.add(tempChannel);
		}

		return returnChannels;
	}

	/**
	 * Returns the first id from getOtherDMUserIds, or null when that list is empty.
	 */
	public String getFirstOtherDmMemberId(Context context) {
		List<String> otherDMUserIds = getOtherDMUserIds(context);

		if(otherDMUserIds != null && otherDMUserIds.size() >= 1)
			return otherDMUserIds.get(0);

		return null;
	}

	public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {

		@Override
		public ContentValues convert(ContentValuesConvertible in) {
			// Any input other than a Channel throws ClassCastException. Null fields are left out,
			// and dates are written as strings with DateUtils.formatDate so
			// populateFromContentValues can parse them back.
			Channel source = (Channel) in;
			ContentValues cv = new ContentValues();
			if (source.getId() != null) {
				cv.put(ChannelDao.Properties.Id.columnName, source.getId());
			}
			if (source.getName() != null) {
				cv.put(ChannelDao.Properties.Name.columnName, source.getName());
			}
			if (source.getType() != null) {
				cv.put(ChannelDao.Properties.Type.columnName, source.getType());
			}
			if (source.getCommunityId() != null) {
				cv.put(ChannelDao.Properties.CommunityId.columnName, source.getCommunityId());
			}
			if (source.getHasNewActivity() != null) {
				cv.put(ChannelDao.Properties.HasNewActivity.columnName, source.getHasNewActivity());
			}
			if (source.getCreatedAt() != null) {
				cv.put(ChannelDao.Properties.CreatedAt.columnName, DateUtils.formatDate(source.getCreatedAt()));
			}
			if (source.getUpdatedAt() != null) {
				cv.put(ChannelDao.Properties.UpdatedAt.columnName, DateUtils.formatDate(source.getUpdatedAt()));
			}
			if (source.getPostCreatedAt() != null) {
				cv.put(ChannelDao.Properties.PostCreatedAt.columnName, DateUtils.formatDate(source.getPostCreatedAt()));
			}
			if (source.getPostPokedAt() != null) {
				cv.put(ChannelDao.Properties.PostPokedAt.columnName, DateUtils.formatDate(source.getPostPokedAt()));
			}
			if (source.getIsDeleted() != null) {
				cv.put(ChannelDao.Properties.IsDeleted.columnName, source.getIsDeleted());
			}
			if (source.getDmMemberIds() != null) {
				cv.put(ChannelDao.Properties.DmMemberIds.columnName, source.getDmMemberIds());
			}
			if (source.getUsage() != null) {
				cv.put(ChannelDao.Properties.Usage.columnName, source.getUsage());
			}
			if (source.getPostCount() != null) {
				cv.put(ChannelDao.Properties.PostCount.columnName, source.getPostCount());
			}
			if (source.getPriority() != null) {
				cv.put(ChannelDao.Properties.Priority.columnName, source.getPriority());
			}
			if (source.getSettingsJSON() != null) {
				cv.put(ChannelDao.Properties.SettingsJSON.columnName, source.getSettingsJSON());
			}
			if (source.getHasPriorityActivity() != null) {
				cv.put(ChannelDao.Properties.HasPriorityActivity.columnName, source.getHasPriorityActivity());
			}
			if (source.getHasActiveTask() != null) {
				cv.put(ChannelDao.Properties.HasActiveTask.columnName, source.getHasActiveTask());
			}
			if (source.getCheckpoint() != null) {
				cv.put(ChannelDao.Properties.Checkpoint.columnName, DateUtils.formatDate(source.getCheckpoint()));
			}
			if (source.getNextCheckpoint() != null) {
				cv.put(ChannelDao.Properties.NextCheckpoint.columnName, DateUtils.formatDate(source.getNextCheckpoint()));
			}
			if (source.getUnreadPostCount() != null) {
				cv.put(ChannelDao.Properties.UnreadPostCount.columnName, source.getUnreadPostCount());
			}
			if (source.getUserCount() != null) {
				cv.put(ChannelDao.Properties.UserCount.columnName, source.getUserCount());
			}
			if (source.getIsFollowing() != null) {
				cv.put(ChannelDao.Properties.IsFollowing.columnName, source.getIsFollowing());
			}
			if (source.getDescription() != null) {
				cv.put(ChannelDao.Properties.Description.columnName, source.getDescription());
			}

			return cv;
		}
	}

	private static class ChannelComparatorByName implements Comparator<Channel>{

		@Override
		public int compare(Channel channel, Channel channel2) {
			// A null channel or null name sorts before named channels, two such entries compare
			// equal, and names compare ignoring case, so "alpha" comes before "Beta".
			if (channel == null || channel.getName() == null){
				return (channel2 == null || channel2.getName() == null) ? 0 : -1;
			} else if (channel2 == null || channel2.getName() == null){
				return 1;
			} else {
				return channel.getName().compareToIgnoreCase(channel2.getName());
			}
		}
	}
	private static class ChannelComparatorByDate implements Comparator<Channel>{

		@Override
		public int compare(Channel channel, Channel channel2) {
			// Channels without a post date are placed as if posted at DateUtils.distantDate(); the
			// result compares the second date to the first, giving newest first.
			if (channel == null || channel2 == null ){
				return -1;
			} else {
				Date dateChannel = (channel.postCreatedAt==null)? DateUtils.distantDate() : channel.postCreatedAt ;
				Date dateChannel2 = (channel2.postCreatedAt==null)? DateUtils.distantDate() : channel2.postCreatedAt ;
				return  (dateChannel2.compareTo(dateChannel)) ;
			}
		}
	}

	/**
	 * Returns the cached object when present; otherwise parses settingsJSON, logging a
	 * JsonSyntaxException, and falls back to a default AdminSettings, so the result is never null.
	 */
	public AdminSettings getSettings(){
		if (null != mSettings) {
			return mSettings;
		}
		if (null != this.settingsJSON) {
			try {
				mSettings = FokoudModelConverter.toFokoudAdminSettings(this.settingsJSON);
			} catch (JsonSyntaxException e) {
				Logger.e("Invalid JSON:", e);
			}
		}
		if (null == mSettings) {
			mSettings = new AdminSettings();
		}
		return mSettings;
	}

	/**
	 * Stores the unread count and both checkpoint dates, which may be null, and writes the row; no
	 * events are posted and nothing is sent to the server.
	 */
	public void processCheckpoint(Context context, Integer unreadPostCount, Date checkpoint, Date nextCheckpoint) {
		setUnreadPostCount(unreadPostCount);
		setCheckpoint(checkpoint);
		setNextCheckpoint(nextCheckpoint);
		this.update(context.getContentResolver());
	}
	/**
	 * Acts only when there is no checkpoint yet or the current UTC time is after it. It then
	 * clears both activity flags, zeroes the unread count, writes the row, resets the session
	 * badges, posts the dm or channel update event followed by the badge event, and finally sends
	 * the checkpoint on the calling thread. The local changes happen before the request, so they
	 * stay in place if it fails.
	 */
	public void sendCheckpoint(Context context) {
		Date today = DateUtils.getDateInUTC(new Date());

		if ((today!=null && getCheckpoint() == null) ||
				((getCheckpoint() !=null) && today.after(getCheckpoint()) ) ) {
			setHasPriorityActivity(false);
			setHasNewActivity(false);
			setCheckpoint(today);
			setUnreadPostCount(0);
			this.update(context.getContentResolver());
			FokoSession.getInstance().resetChannelBadges(this);
			if (this.isDMChannel()){
				EventBus.getDefault().post(new DmsDidUpdateEvent());
			} else {
				EventBus.getDefault().post(new ChannelsDidUpdateEvent());
			}
			EventBus.getDefault().post(new BadgesUpdatedEvent());

			ChannelService rest = RestAPIFactory.create(ChannelService.class);
			rest.checkpoint(getId(), new ChannelService.CheckpointRequest(today));
		}
	}

	/**
	 * A null post count reads as 0.
	 */
	public int getPostCountAsInt(){
		return getPostCount() == null ? 0 : getPostCount();
	}

	public boolean isFollowing() {
		// A null following flag reads as false.
		return isFollowing == null ? false : isFollowing.booleanValue();
	}
}
