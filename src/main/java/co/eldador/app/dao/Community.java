/*
 * Holds one community row and moves it between Java fields, Android ContentValues and a content
 * provider at Community.uri(). Writes go through ContentValuesConverter, which skips null fields
 * and stores dates as text; populateFromContentValues reverses that mapping. Static helpers open a
 * cursor for a QueryBuilder, read rows with CommunityDao.staticReadEntity and close the cursor.
 * Settings, feature flags, categories and DM channels are kept as JSON strings and decoded on each
 * read. getSettings is the only one that caches its result. updateBinder and
 * updateHasUnreadInboxItems change the object and then write it back through update.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoDataManager;
import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.CommunityService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.models.AdminSettings;
import co.eldador.app.fokoud.models.Binder;
import co.eldador.app.fokoud.models.Category;
import co.eldador.app.fokoud.models.FeatureFlags;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Represents a DAO object for a Community entity
 */
public class Community extends EntityWithServerId implements Cloneable, ContentValuesConvertible {
    private static final String URI_CHANGE = "change";
    public static final String URI_CHANGE_NAME = "name";
    /**
     * Built once when the class loads and shared by all callers; in this class only syncMember
     * uses it.
     */
    public static CommunityService rest = RestAPIFactory.create(CommunityService.class);

    public static final String TAG = "DAO.Community";

    private static final int POST_INITIAL_SYNC_LIMIT = 5;
    private static final int POST_SYNC_LIMIT = 5;
    private static final int LARGE_SIZE = 30;

    public static final String TYPE_OPEN = "openGroup";
    public static final String TYPE_CORPORATE = "corporate";

    private String id;
    private String name;
    private String uniqueName;
    private String description;
    private String type;
    private Integer userCount;
    private Integer invitationCount;
    private Date createdAt;
    private Date updatedAt;
    private Date touchedAt;

    private Boolean hasNewActivity;
    private Date lastSyncCommunity;
    private Date lastSyncPosts;

    /**
     * Each initial-sync date below is paired with a skip count. Both are written by
     * ContentValuesConverter and read back by populateFromContentValues, so they survive a round
     * trip through the provider.
     */
    private Date initialSyncPosts;
    private Integer initialSyncPostsSkip;
    private Date initialSyncMembers;
    private Integer initialSyncMembersSkip;
    private Date initialSyncTagpages;
    private Integer initialSyncTagpagesSkip;
    private String lastPostSeenId;

    private Date postTouchedAt;
    private Date postCreatedAt;

    private String suggestedUserIds;

    /**
     * hasBadge treats null, "0" and the empty string as no badge, so any other text counts as a
     * badge.
     */
    private String badge;

    /**
     * Raw JSON text for AdminSettings; getSettings decodes it.
     */
    private String settingsJSON;
    /**
     * Cache filled on the first getSettings call and returned as is after that;
     * ContentValuesConverter does not write it.
     */
    private AdminSettings mSettings;

    private String featureFlagsJSON;

    private Boolean hasUnreadInboxItems;

    /**
     * A JSON array of Category written by setCategories; getCategories decodes a new list from it
     * on every call.
     */
    private String categoriesJSON;
    private String rootFolderId;

    private boolean postCreated;

    /**
     * isMigrated is true exactly when this is non-null.
     */
    private String servicesId;

    public Community() {
    }

    public Community(String id) {
        this.id = id;
    }

    /**
     * Arguments run name first and id tenth, so callers must follow this parameter order rather
     * than the field order. mSettings and postCreated are left at their defaults.
     */
    public Community(String name, String uniqueName, String description, String type, Integer userCount, Integer invitationCount, Date createdAt, Date updatedAt, Date touchedAt, String id, Boolean hasNewActivity, Date lastSyncCommunity, Date lastSyncPosts, Date initialSyncPosts, Integer initialSyncPostsSkip, Date initialSyncMembers, Integer initialSyncMembersSkip, Date initialSyncTagpages, Integer initialSyncTagpagesSkip, String lastPostSeenId, Date postTouchedAt, Date postCreatedAt, String suggestedUserIds, String badge, String settingsJSON, String featureFlagsJSON, Boolean hasUnreadInboxItems, String categoriesJSON, String rootFolderId, String servicesId) {
        this.name = name;
        this.uniqueName = uniqueName;
        this.description = description;
        this.type = type;
        this.userCount = userCount;
        this.invitationCount = invitationCount;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.touchedAt = touchedAt;
        this.id = id;
        this.hasNewActivity = hasNewActivity;
        this.lastSyncCommunity = lastSyncCommunity;
        this.lastSyncPosts = lastSyncPosts;
        this.initialSyncPosts = initialSyncPosts;
        this.initialSyncPostsSkip = initialSyncPostsSkip;
        this.initialSyncMembers = initialSyncMembers;
        this.initialSyncMembersSkip = initialSyncMembersSkip;
        this.initialSyncTagpages = initialSyncTagpages;
        this.initialSyncTagpagesSkip = initialSyncTagpagesSkip;
        this.lastPostSeenId = lastPostSeenId;
        this.postTouchedAt = postTouchedAt;
        this.postCreatedAt = postCreatedAt;
        this.suggestedUserIds = suggestedUserIds;
        this.badge = badge;
        this.settingsJSON = settingsJSON;
        this.featureFlagsJSON = featureFlagsJSON;
        this.hasUnreadInboxItems = hasUnreadInboxItems;
        this.categoriesJSON = categoriesJSON;
        this.rootFolderId = rootFolderId;
        this.servicesId = servicesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public Integer getInvitationCount() {
        return invitationCount;
    }

    public void setInvitationCount(Integer invitationCount) {
        this.invitationCount = invitationCount;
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

    public Date getTouchedAt() {
        return touchedAt;
    }

    public void setTouchedAt(Date touchedAt) {
        this.touchedAt = touchedAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public Boolean getHasNewActivity() {
        return hasNewActivity;
    }

    public void setHasNewActivity(Boolean hasNewActivity) {
        this.hasNewActivity = hasNewActivity;
    }

    public Date getLastSyncCommunity() {
        return lastSyncCommunity;
    }

    public void setLastSyncCommunity(Date lastSyncCommunity) {
        this.lastSyncCommunity = lastSyncCommunity;
    }

    public Date getLastSyncPosts() {
        return lastSyncPosts;
    }

    public void setLastSyncPosts(Date lastSyncPosts) {
        this.lastSyncPosts = lastSyncPosts;
    }

    public Date getInitialSyncPosts() {
        return initialSyncPosts;
    }

    public void setInitialSyncPosts(Date initialSyncPosts) {
        this.initialSyncPosts = initialSyncPosts;
    }

    public Integer getInitialSyncPostsSkip() {
        return initialSyncPostsSkip;
    }

    public void setInitialSyncPostsSkip(Integer initialSyncPostsSkip) {
        this.initialSyncPostsSkip = initialSyncPostsSkip;
    }

    public Date getInitialSyncMembers() {
        return initialSyncMembers;
    }

    public void setInitialSyncMembers(Date initialSyncMembers) {
        this.initialSyncMembers = initialSyncMembers;
    }

    public Integer getInitialSyncMembersSkip() {
        return initialSyncMembersSkip;
    }

    public void setInitialSyncMembersSkip(Integer initialSyncMembersSkip) {
        this.initialSyncMembersSkip = initialSyncMembersSkip;
    }

    public Date getInitialSyncTagpages() {
        return initialSyncTagpages;
    }

    public void setInitialSyncTagpages(Date initialSyncTagpages) {
        this.initialSyncTagpages = initialSyncTagpages;
    }

    public Integer getInitialSyncTagpagesSkip() {
        return initialSyncTagpagesSkip;
    }

    public void setInitialSyncTagpagesSkip(Integer initialSyncTagpagesSkip) {
        this.initialSyncTagpagesSkip = initialSyncTagpagesSkip;
    }

    public String getLastPostSeenId() {
        return lastPostSeenId;
    }

    public void setLastPostSeenId(String lastPostSeenId) {
        this.lastPostSeenId = lastPostSeenId;
    }

    public Date getPostTouchedAt() {
        return postTouchedAt;
    }

    public void setPostTouchedAt(Date postTouchedAt) {
        this.postTouchedAt = postTouchedAt;
    }

    public Date getPostCreatedAt() {
        return postCreatedAt;
    }

    public void setPostCreatedAt(Date postCreatedAt) {
        this.postCreatedAt = postCreatedAt;
    }

    public String getSuggestedUserIds() {
        return suggestedUserIds;
    }

    public void setSuggestedUserIds(String suggestedUserIds) {
        this.suggestedUserIds = suggestedUserIds;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getSettingsJSON() {
        return settingsJSON;
    }

    public void setSettingsJSON(String settingsJSON) {
        this.settingsJSON = settingsJSON;
    }

    public String getFeatureFlagsJSON() {
        return featureFlagsJSON;
    }

    public void setFeatureFlagsJSON(String featureFlagsJSON) {
        this.featureFlagsJSON = featureFlagsJSON;
    }

    public Boolean getHasUnreadInboxItems() {
        return hasUnreadInboxItems;
    }

    public void setHasUnreadInboxItems(Boolean hasUnreadInboxItems) {
        this.hasUnreadInboxItems = hasUnreadInboxItems;
    }

    public String getCategoriesJSON() {
        return categoriesJSON;
    }

    public void setCategoriesJSON(String categoriesJSON) {
        this.categoriesJSON = categoriesJSON;
    }

    public String getRootFolderId() {
        return rootFolderId;
    }

    public void setRootFolderId(String rootFolderId) {
        this.rootFolderId = rootFolderId;
    }

    public String getServicesId() {
        return servicesId;
    }

    public void setServicesId(String servicesId) {
        this.servicesId = servicesId;
    }

    /**
     * Delegates to a new converter, so the map holds only non-null fields and dates in
     * DateUtils.formatDate text form.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValuesConverter contentValuesConverter = new ContentValuesConverter();
        return contentValuesConverter.convert(this);
    }

    /**
     * Applies only the keys present in values, so absent columns keep their current field values.
     * The casts fix the stored types: text and date columns must hold String, counts Integer and
     * flags Boolean. For example, a Long in the UserCount column throws ClassCastException.
     */
    public void populateFromContentValues(ContentValues values) {
        if (values.containsKey(CommunityDao.Properties.Name.columnName)) {
            setName((String) values.get(CommunityDao.Properties.Name.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.UniqueName.columnName)) {
            setUniqueName((String) values.get(CommunityDao.Properties.UniqueName.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.Description.columnName)) {
            setDescription((String) values.get(CommunityDao.Properties.Description.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.Type.columnName)) {
            setType((String) values.get(CommunityDao.Properties.Type.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.UserCount.columnName)) {
            setUserCount((Integer) values.get(CommunityDao.Properties.UserCount.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.InvitationCount.columnName)) {
            setInvitationCount((Integer) values.get(CommunityDao.Properties.InvitationCount.columnName));
        }
        // Dates arrive as text and go through DateUtils.parseDate, the reverse of the formatDate
        // call in ContentValuesConverter.
        if (values.containsKey(CommunityDao.Properties.CreatedAt.columnName)) {
            setCreatedAt(DateUtils.parseDate((String) values.get(CommunityDao.Properties.CreatedAt.columnName)));
        }
        if (values.containsKey(CommunityDao.Properties.UpdatedAt.columnName)) {
            setUpdatedAt(DateUtils.parseDate((String) values.get(CommunityDao.Properties.UpdatedAt.columnName)));
        }
        if (values.containsKey(CommunityDao.Properties.TouchedAt.columnName)) {
            setTouchedAt(DateUtils.parseDate((String) values.get(CommunityDao.Properties.TouchedAt.columnName)));
        }
        if (values.containsKey(CommunityDao.Properties.Id.columnName)) {
            setId((String) values.get(CommunityDao.Properties.Id.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.HasNewActivity.columnName)) {
            setHasNewActivity((Boolean) values.get(CommunityDao.Properties.HasNewActivity.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.LastSyncCommunity.columnName)) {
            setLastSyncCommunity(DateUtils.parseDate((String) values.get(CommunityDao.Properties.LastSyncCommunity.columnName)));
        }
        if (values.containsKey(CommunityDao.Properties.LastSyncPosts.columnName)) {
            setLastSyncPosts(DateUtils.parseDate((String) values.get(CommunityDao.Properties.LastSyncPosts.columnName)));
        }
        if (values.containsKey(CommunityDao.Properties.InitialSyncPosts.columnName)) {
            setInitialSyncPosts(DateUtils.parseDate((String) values.get(CommunityDao.Properties.InitialSyncPosts.columnName)));
        }
        if (values.containsKey(CommunityDao.Properties.InitialSyncPostsSkip.columnName)) {
            setInitialSyncPostsSkip((Integer) values.get(CommunityDao.Properties.InitialSyncPostsSkip.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.InitialSyncMembers.columnName)) {
            setInitialSyncMembers(DateUtils.parseDate((String) values.get(CommunityDao.Properties.InitialSyncMembers.columnName)));
        }
        if (values.containsKey(CommunityDao.Properties.InitialSyncMembersSkip.columnName)) {
            setInitialSyncMembersSkip((Integer) values.get(CommunityDao.Properties.InitialSyncMembersSkip.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.InitialSyncTagpages.columnName)) {
            setInitialSyncTagpages(DateUtils.parseDate((String) values.get(CommunityDao.Properties.InitialSyncTagpages.columnName)));
        }
        if (values.containsKey(CommunityDao.Properties.InitialSyncTagpagesSkip.columnName)) {
            setInitialSyncTagpagesSkip((Integer) values.get(CommunityDao.Properties.InitialSyncTagpagesSkip.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.LastPostSeenId.columnName)) {
            setLastPostSeenId((String) values.get(CommunityDao.Properties.LastPostSeenId.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.PostTouchedAt.columnName)) {
            setPostTouchedAt(DateUtils.parseDate((String) values.get(CommunityDao.Properties.PostTouchedAt.columnName)));
        }
        if (values.containsKey(CommunityDao.Properties.PostCreatedAt.columnName)) {
            setPostCreatedAt(DateUtils.parseDate((String) values.get(CommunityDao.Properties.PostCreatedAt.columnName)));
        }
        if (values.containsKey(CommunityDao.Properties.SuggestedUserIds.columnName)) {
            setSuggestedUserIds((String) values.get(CommunityDao.Properties.SuggestedUserIds.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.Badge.columnName)) {
            setBadge((String) values.get(CommunityDao.Properties.Badge.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.SettingsJSON.columnName)) {
            setSettingsJSON((String) values.get(CommunityDao.Properties.SettingsJSON.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.FeatureFlagsJSON.columnName)) {
            setFeatureFlagsJSON((String) values.get(CommunityDao.Properties.FeatureFlagsJSON.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.HasUnreadInboxItems.columnName)) {
            setHasUnreadInboxItems((Boolean) values.get(CommunityDao.Properties.HasUnreadInboxItems.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.CategoriesJSON.columnName)) {
            setCategoriesJSON((String) values.get(CommunityDao.Properties.CategoriesJSON.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.RootFolderId.columnName)) {
            setRootFolderId((String) values.get(CommunityDao.Properties.RootFolderId.columnName));
        }
        if (values.containsKey(CommunityDao.Properties.ServicesId.columnName)) {
            setServicesId((String) values.get(CommunityDao.Properties.ServicesId.columnName));
        }

    }

    // ---------------------------------------------------------------------------------------------
    //
    // ContentValuesConvertible
    //
    public static Uri uri() {
        // A new Uri is built on every call from the data manager's scheme and authority plus the
        // COMMUNITY path segment.
        FokoDataManager fokoDataManager = FokoDataManager.getInstance();
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(fokoDataManager.getContentProviderURIScheme());
        uriBuilder.authority(fokoDataManager.getContentProviderAuthority());
        uriBuilder.appendPath("COMMUNITY");
        return uriBuilder.build();
    }

    @Override
    public Uri getUri() {
        return Community.uri();
    }

    /**
     * Takes the id out of the uri with getIdFromUri and looks it up. If that id is null,
     * getCommunityWithId returns null without querying.
     */
    public static Community getUsingUriWithId(Uri uri, ContentResolver contentResolver) {
        return getCommunityWithId(getIdFromUri(uri), contentResolver);
    }

    /**
     * The id becomes the last path segment of the uri that the provider returns, replacing any id
     * set before. If insert returns null, getLastPathSegment throws NullPointerException.
     */
    public void insert(ContentResolver contentResolver) {
        Uri insertUri = contentResolver.insert(Community.uri(), toContentValues());
        setId(insertUri.getLastPathSegment());
    }

    public void update(ContentResolver contentResolver) {
        // getId() must be non-null here, or the toString call throws before the provider is
        // reached.
        contentResolver.update(Community.uri(), toContentValues(), "WHERE ID = ?", new String[]{this.getId().toString()});
    }

    /**
     * A null id returns null without a query. Otherwise the result is the first matching row, or
     * null if no row matches.
     */
    public static Community getCommunityWithId(final String id, ContentResolver contentResolver) {
        if (null == id) {
            return null;
        }
        return getCommunityWithQuery(new QueryBuilder().eq(CommunityDao.Properties.Id, id), contentResolver);
    }

    /**
     * Splits the string with ListUtils.splitIntoStrings and runs the list overload.
     */
    public static List<Community> getCommunityWithManyId(String array, ContentResolver contentResolver) {
        return getCommunityWithManyId(ListUtils.splitIntoStrings(array), contentResolver);
    }

    public static List<Community> getCommunityWithManyId(final List<String> ids, ContentResolver contentResolver) {
        List<String> listOfID;
        // A null list becomes an empty list, so the query still runs, as an IN with no values.
        if (ids == null) {
            listOfID = new ArrayList<>();
        } else {
            listOfID = ids;
        }
        return getCommunityListWithQuery(new QueryBuilder().in(CommunityDao.Properties.Id, listOfID), contentResolver);
    }

    private static Community getCommunityWithQuery(final QueryBuilder builder, ContentResolver contentResolver) {
        return buildCommunityFromCursor(getCursorForQuery(Community.uri(), builder, contentResolver));
    }

    /**
     * Reads only the first row; further rows are ignored. The finally block closes the cursor even
     * when reading the row throws.
     */
    private static Community buildCommunityFromCursor(Cursor cursor) {
        try {
            if (cursor.moveToNext()) {
                return CommunityDao.staticReadEntity(cursor, 0);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    protected static List<Community> getCommunityListWithQuery(final QueryBuilder builder, ContentResolver contentResolver) {
        return buildCommunityListFromCursor(getCursorForQuery(Community.uri(), builder, contentResolver));
    }

    private static List<Community> buildCommunityListFromCursor(Cursor cursor) {
        return buildCommunityListFromCursor(cursor, -1);
    }

    /**
     * A negative limit means no limit. With limit 2 and five rows, rows one and two are added. On
     * the third pass moveToNext succeeds but size 2 fails the check, so the loop ends. Limit 0
     * returns an empty list.
     */
    private static List<Community> buildCommunityListFromCursor(Cursor cursor, int limit) {
        List<Community> result = new ArrayList<>();
        try {
            while (cursor.moveToNext() && (limit < 0 || (limit >= 0 && result.size() < limit))) {
                result.add(CommunityDao.staticReadEntity(cursor, 0));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public static void bulkInsertOrUpdate(List<? extends EntityWithServerId> entities, ContentResolver contentResolver) {
        // Rows are matched on the Id column, and a new converter builds their values.
        ContentResolverUtils.bulkInsertOrUpdate(entities, Community.uri(), new ContentValuesConverter(), CommunityDao.Properties.Id, contentResolver);
    }

    /**
     * Fetches the member from the server with the shared rest service and stores it locally. A
     * null server result returns without touching the database. An existing row is updated;
     * otherwise insertOrUpdate is used. Both branches first convert the server model to a DAO
     * User.
     */
    public static void syncMember(String communityId, String memberId, Context context) {
        // get user from server
        final co.eldador.app.fokoud.models.User memberUser = rest.getMember(communityId, memberId);
        if (memberUser == null) {
            return;
        }
        // update or insert member
        User existingMember = User.getUserWithId(memberUser.getId(), context.getContentResolver());
        if (null == existingMember) {
            FokoudModelConverter.toDAOUser(memberUser).insertOrUpdate(context.getContentResolver());
        } else {
            FokoudModelConverter.toDAOUser(memberUser).update(context.getContentResolver());
        }
    }

    /**
     * The aliases E3 and E7 pair with the two table names in order. They must match the aliases
     * that communitiesOfUser passes to relationshipQuery.
     */
    private static Uri communitiesOfUserUri() {
        return relationshipUri(uri(),
                new String[]{"COMMUNITY", "USER_COMMUNITY"},
                new String[]{"E3", "E7"});
    }

    /**
     * A null user id returns an empty list without querying. Otherwise the query is built from the
     * user id, aliases E3 and E7, the community Id property and the UserCommunity UserId and
     * CommunityId properties, and runs against communitiesOfUserUri.
     */
    public static List<Community> communitiesOfUser(String userId, ContentResolver contentResolver) {
        if (userId == null) {
            return new ArrayList<>();
        } else {
            QueryBuilder builder =
                    QueryBuilder.relationshipQuery(userId, "E3", CommunityDao.AllProperties, CommunityDao.Properties.Id,
                            "E7", UserCommunityDao.Properties.UserId, UserCommunityDao.Properties.CommunityId
                    );
            return buildCommunityListFromCursor(getCursorForQuery(communitiesOfUserUri(), builder, contentResolver));
        }
    }

    public static List<Community> communitiesOfCurrentUser(ContentResolver contentResolver) {
        // A null current user id falls into the empty-list branch of communitiesOfUser.
        List<Community> communities = communitiesOfUser(FokoSession.getInstance().getCurrentUserId(), contentResolver);
        sortByName(communities);
        return communities;
    }

    /**
     * Sorts the given list in place with String.compareTo, which is case-sensitive: "Zeta" sorts
     * before "alpha". A community whose name is null throws NullPointerException.
     */
    public static void sortByName(List<Community> communities) {
        Collections.sort(communities, (o1, o2) -> o1.getName().compareTo(o2.getName()));
    }

    public void delete(ContentResolver contentResolver) {
        // Deletes by this object's id alone; the other fields play no part.
        QueryBuilder builder = new QueryBuilder().eq(CommunityDao.Properties.Id, this.getId());
        deleteWithQuery(Community.uri(), builder, contentResolver);
    }

    // -----------
    // ContentValuesConverter for Android CPs
    // -----------
    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {
        /**
         * Each non-null getter becomes one column, and null fields are left out of the map
         * entirely. Date fields pass through DateUtils.formatDate, and populateFromContentValues
         * must parse the same column names back. Adding a field means editing both places.
         */
        @Override
        public ContentValues convert(ContentValuesConvertible object) {
            Community entity = (Community) object;
            ContentValues contentValues = new ContentValues();
            if (null != entity.getName()) contentValues.put(CommunityDao.Properties.Name.columnName, entity.getName());
            if (null != entity.getUniqueName()) contentValues.put(CommunityDao.Properties.UniqueName.columnName, entity.getUniqueName());
            if (null != entity.getDescription()) contentValues.put(CommunityDao.Properties.Description.columnName, entity.getDescription());
            if (null != entity.getType()) contentValues.put(CommunityDao.Properties.Type.columnName, entity.getType());
            if (null != entity.getUserCount()) contentValues.put(CommunityDao.Properties.UserCount.columnName, entity.getUserCount());
            if (null != entity.getInvitationCount()) contentValues.put(CommunityDao.Properties.InvitationCount.columnName, entity.getInvitationCount());
            if (null != entity.getCreatedAt()) contentValues.put(CommunityDao.Properties.CreatedAt.columnName, DateUtils.formatDate(entity.getCreatedAt()));
            if (null != entity.getUpdatedAt()) contentValues.put(CommunityDao.Properties.UpdatedAt.columnName, DateUtils.formatDate(entity.getUpdatedAt()));
            if (null != entity.getTouchedAt()) contentValues.put(CommunityDao.Properties.TouchedAt.columnName, DateUtils.formatDate(entity.getTouchedAt()));
            if (null != entity.getId()) contentValues.put(CommunityDao.Properties.Id.columnName, entity.getId());
            if (null != entity.getHasNewActivity()) contentValues.put(CommunityDao.Properties.HasNewActivity.columnName, entity.getHasNewActivity());
            if (null != entity.getLastSyncCommunity()) contentValues.put(CommunityDao.Properties.LastSyncCommunity.columnName, DateUtils.formatDate(entity.getLastSyncCommunity()));
            if (null != entity.getLastSyncPosts()) contentValues.put(CommunityDao.Properties.LastSyncPosts.columnName, DateUtils.formatDate(entity.getLastSyncPosts()));
            if (null != entity.getInitialSyncPosts()) contentValues.put(CommunityDao.Properties.InitialSyncPosts.columnName, DateUtils.formatDate(entity.getInitialSyncPosts()));
            if (null != entity.getInitialSyncPostsSkip()) contentValues.put(CommunityDao.Properties.InitialSyncPostsSkip.columnName, entity.getInitialSyncPostsSkip());
            if (null != entity.getInitialSyncMembers()) contentValues.put(CommunityDao.Properties.InitialSyncMembers.columnName, DateUtils.formatDate(entity.getInitialSyncMembers()));
            if (null != entity.getInitialSyncMembersSkip()) contentValues.put(CommunityDao.Properties.InitialSyncMembersSkip.columnName, entity.getInitialSyncMembersSkip());
            if (null != entity.getInitialSyncTagpages()) contentValues.put(CommunityDao.Properties.InitialSyncTagpages.columnName, DateUtils.formatDate(entity.getInitialSyncTagpages()));
            if (null != entity.getInitialSyncTagpagesSkip()) contentValues.put(CommunityDao.Properties.InitialSyncTagpagesSkip.columnName, entity.getInitialSyncTagpagesSkip());
            if (null != entity.getLastPostSeenId()) contentValues.put(CommunityDao.Properties.LastPostSeenId.columnName, entity.getLastPostSeenId());
            if (null != entity.getPostTouchedAt()) contentValues.put(CommunityDao.Properties.PostTouchedAt.columnName, DateUtils.formatDate(entity.getPostTouchedAt()));
            if (null != entity.getPostCreatedAt()) contentValues.put(CommunityDao.Properties.PostCreatedAt.columnName, DateUtils.formatDate(entity.getPostCreatedAt()));
            if (null != entity.getSuggestedUserIds()) contentValues.put(CommunityDao.Properties.SuggestedUserIds.columnName, entity.getSuggestedUserIds());
            if (null != entity.getBadge()) contentValues.put(CommunityDao.Properties.Badge.columnName, entity.getBadge());
            if (null != entity.getSettingsJSON()) contentValues.put(CommunityDao.Properties.SettingsJSON.columnName, entity.getSettingsJSON());
            if (null != entity.getFeatureFlagsJSON()) contentValues.put(CommunityDao.Properties.FeatureFlagsJSON.columnName, entity.getFeatureFlagsJSON());
            if (null != entity.getHasUnreadInboxItems()) contentValues.put(CommunityDao.Properties.HasUnreadInboxItems.columnName, entity.getHasUnreadInboxItems());
            if (null != entity.getCategoriesJSON()) contentValues.put(CommunityDao.Properties.CategoriesJSON.columnName, entity.getCategoriesJSON());
            if (null != entity.getRootFolderId()) contentValues.put(CommunityDao.Properties.RootFolderId.columnName, entity.getRootFolderId());
            if (null != entity.getServicesId()) contentValues.put(CommunityDao.Properties.ServicesId.columnName, entity.getServicesId());
            return contentValues;
        }
    }

    // ---------------------------------------------------------------------------------------------
    //
    // Public Helpers
    //
    public Channel getDefaultChannel(Context context) {
        List<Channel> channels = Channel.getChannelWithCommunityId(this.getId(), context.getContentResolver());
        // If a default channel exists, return the channel
        for (Channel ch : channels) {
            if (ch.isGeneralUsage()) {
                return ch;
            }
        }
        // If there is no default channel, return the first channel
        if (channels.size() > 0) {
            return channels.get(0);
        }
        // If there is no channel, return null
        return null;
    }

    public boolean hasBadge() {
        return !(getBadge() == null || getBadge().equals("0") || getBadge().equals(""));
    }

    public boolean hasDMChannelWithActivity(Context context) {
        return Channel.dmWithActivityExists(context.getContentResolver(), getId());
    }

    /**
     * Never returns null. Valid JSON is decoded once and cached. Invalid JSON is logged and a
     * default AdminSettings is cached instead. Only JsonSyntaxException is caught here, so other
     * exceptions from the converter reach the caller.
     */
    public AdminSettings getSettings() {
        if (mSettings != null) {
            return mSettings;
        }

        if (settingsJSON != null) {
            try {
                mSettings = FokoudModelConverter.toFokoudAdminSettings(settingsJSON);
            } catch (JsonSyntaxException e) {
                Logger.e("Invalid JSON:", e);
            }
        }
        if (mSettings == null) { // default settings;
            mSettings = new AdminSettings();
        }

        return mSettings;
    }

    // ---------------------------------------------------------------------------------------------
    //
    // DMs
    //
    // DMs are stored in the community description

    public List<co.eldador.app.fokoud.models.Channel> getDMs() {
        List<co.eldador.app.fokoud.models.Channel> channels = null;
        // A null or empty description skips parsing and yields an empty list, as does JSON that
        // fails to parse.
        if (getDescription() != null && getDescription().length() > 0) {
            try {
                // Gson reads dates with this pattern, which has a literal Z suffix.
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .create();
                final Type type = new TypeToken<List<co.eldador.app.fokoud.models.Channel>>() {}.getType();
                channels = gson.fromJson(getDescription(), type);
            } catch (JsonSyntaxException e) {
                Logger.e("Cannot parse DMs", e);
            }
        }
        return channels == null ? new ArrayList<>() : channels;
    }

    public void setDMs(List<co.eldador.app.fokoud.models.Channel> channels) {
        // A null list clears the description. Otherwise the list is written with fastjson, while
        // getDMs reads it back with Gson.
        setDescription(channels == null ? null : JSON.toJSONString(channels, SerializerFeature.WriteDateUseDateFormat));
    }

    // ---------------------------------------------------------------------------------------------
    //
    // Set Unread Inbox Items started
    //
    public void updateHasUnreadInboxItems(boolean hasUnreadNotification) {
        if (!Boolean.valueOf(hasUnreadNotification).equals(getHasUnreadInboxItems())) {
            setHasUnreadInboxItems(hasUnreadNotification);
            update(FokoApplication.getContext().getContentResolver());
        }
    }

    public FeatureFlags getFeatureFlags() {
        // Decoded from the JSON string on every call; nothing is cached.
        return FokoudModelConverter.toFokoudFeatureFlags(getFeatureFlagsJSON());
    }

    // ---------------------------------------------------------------------------------------------
    //
    // MyDocs Started
    //

    public List<Category> getCategories() {
        // A null string gives an empty list. Any other value is parsed afresh, so callers that
        // change the returned list must pass it to setCategories for the change to stick.
        if (getCategoriesJSON() == null) {
            return new ArrayList<>();
        }
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create();
        Type type = new TypeToken<List<Category>>() {}.getType();
        // Malformed JSON throws JsonSyntaxException to the caller here, unlike getSettings and
        // getDMs.
        return gson.fromJson(getCategoriesJSON(), type);
    }

    /**
     * Changes only the in-memory field; update must run afterwards for the change to reach the
     * provider.
     */
    public void setCategories(List<Category> categories) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create();
        categoriesJSON = gson.toJson(categories);
    }

    /**
     * Keeps only binders whose type is exactly "myDocs". When supportedOnly is true, binders whose
     * isSupported() is false are dropped too. Categories with a null binder list are skipped.
     */
    public List<Binder> getMyDocsBinders(boolean supportedOnly) {
        List<Binder> binders = new ArrayList<>();
        for (Category category : getCategories()) {
            List<Binder> categoryBinders = category.getBinders();
            if (categoryBinders == null) {
                continue;
            }
            for (Binder binder : categoryBinders) {
                if (binder.getType() == null || !binder.getType().equals("myDocs")) {
                    continue;
                }
                if (supportedOnly && !binder.isSupported()) {
                    continue;
                }
                binders.add(binder);
            }
        }
        return binders;
    }

    /**
     * Returns the first binder with a matching id, searching categories and then binders in stored
     * order. A null binderId gives null.
     */
    public Binder getBinder(String binderId) {
        if (binderId == null) {
            return null;
        }
        for (Category category : getCategories()) {
            List<Binder> categoryBinders = category.getBinders();
            if (categoryBinders == null) {
                continue;
            }
            for (Binder binder : categoryBinders) {
                if (binder.getId() == null) {
                    continue;
                }
                if (binder.getId().equals(binderId)) {
                    return binder;
                }
            }
        }
        return null;
    }

    /**
     * In each category, the first binder whose id equals the given binder's id is swapped for the
     * given binder at the same index. For binders [a, b, c] and an update for b, b is removed at
     * index 1 and the new binder is inserted at index 1. The categories are then serialized and
     * written to the provider, even when nothing matched.
     */
    public void updateBinder(Binder binder, ContentResolver cr) {
        List<Category> categories = getCategories();
        for (Category category : categories) {
            List<Binder> categoryBinders = category.getBinders();
            if (categoryBinders == null) {
                continue;
            }
            int i = 0;
            for (Binder b : categoryBinders) {
                if (b.getId() != null && b.getId().equals(binder.getId())) {
                    categoryBinders.remove(b);
                    categoryBinders.add(i, binder);
                    // Leaving the loop right after changing the list keeps the for-each iterator
                    // from reading a list it no longer matches, which would throw
                    // ConcurrentModificationException.
                    break;
                }
                i++;
            }
        }
        setCategories(categories);
        update(cr);
    }

    public boolean isMigrated() {
        return servicesId != null;
    }
}
