/*
 * Keeps a community member's profile as a row of the USER table and moves it between three shapes:
 * the User entity, ContentValues for the content resolver, and the server user models converted by
 * FokoudModelConverter. Reads and writes go through a ContentResolver against uri(), and rows come
 * back through UserDao.staticReadEntity. Writes go through ContentValuesConverter, which leaves
 * null fields out, so a column is cleared by storing an empty string. The avatar is a File keyed
 * by avatarId and loaded through a DaoSession on first access. saveAvatar chains a background
 * upload, a local save, a server update and an EventBus event.
 */
package co.eldador.app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import co.eldador.app.FokoDataManager;
import co.eldador.app.FokoSession;
import co.eldador.app.fokoud.FileService;
import co.eldador.app.fokoud.models.Member;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.tasks.ImageUploadTask;
import co.eldador.app.tasks.SyncUserTask;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entity mapped to table USER.
 */
public class User extends EntityWithServerId implements Cloneable, ContentValuesConvertible {

    /**
     * Prefix for the log entries written from saveAvatar.
     */
    public static final String TAG = "DAO.User";

    /**
     * Server id, also the table's primary key ("ID" column).
     */
    private String id;
    /**
     * Kept as epoch milliseconds in an INTEGER column by UserDao, but as a DateUtils string when
     * passed through ContentValues; updatedAt is handled the same way.
     */
    private java.util.Date createdAt;
    private java.util.Date updatedAt;
    /**
     * Id of the same person in the services API; the services user calls look rows up by it.
     */
    private String servicesId;
    private String firstName;
    private String lastName;
    private String name;
    private String username;
    private String role;
    private String bio;
    private Integer postCount;
    /**
     * Compared against Member.TYPE_USERLIST by isUserList.
     */
    private String type;
    private String avatarURL;
    private String avatarId;
    /**
     * Several emails packed into one string; getFirstEmail splits it with
     * ListUtils.splitIntoStrings.
     */
    private String emailsAsString;
    private String passwordLastSetAt;
    /**
     * Raw JSON text kept as is; nothing in this class parses it, and the next two fields are
     * handled the same way.
     */
    private String userRolePlacesJSON;
    private String userOrganizationsJSON;
    private String userLanguagePreferencesJSON;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached avatar file and the avatarId it was loaded for; getAvatar compares the two to decide
     * whether to reload, and both are written under the object's lock.
     */
    private File avatar;
    private String avatar__resolvedKey;

    /**
     * Empty entity that UserDao fills from ContentValues through populateFromContentValues.
     */
    public User() {
    }

    public User(String id) {
        // Every other field stays null, so writing this user through the converter stores only its
        // id.
        this.id = id;
    }

    /**
     * Arguments follow the column order 0 to 18 of UserDao.Properties, the order
     * UserDao.staticReadEntity passes them in.
     */
    public User(String id, java.util.Date createdAt, java.util.Date updatedAt, String servicesId, String firstName, String lastName, String name, String username, String role, String bio, Integer postCount, String type, String avatarURL, String avatarId, String emailsAsString, String passwordLastSetAt, String userRolePlacesJSON, String userOrganizationsJSON, String userLanguagePreferencesJSON) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.servicesId = servicesId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.name = name;
        this.username = username;
        this.role = role;
        this.bio = bio;
        this.postCount = postCount;
        this.type = type;
        this.avatarURL = avatarURL;
        this.avatarId = avatarId;
        this.emailsAsString = emailsAsString;
        this.passwordLastSetAt = passwordLastSetAt;
        this.userRolePlacesJSON = userRolePlacesJSON;
        this.userOrganizationsJSON = userOrganizationsJSON;
        this.userLanguagePreferencesJSON = userLanguagePreferencesJSON;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public java.util.Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(java.util.Date createdAt) {
        this.createdAt = createdAt;
    }

    public java.util.Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(java.util.Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getServicesId() {
        return servicesId;
    }

    public void setServicesId(String servicesId) {
        this.servicesId = servicesId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getEmailsAsString() {
        return emailsAsString;
    }

    public void setEmailsAsString(String emailsAsString) {
        this.emailsAsString = emailsAsString;
    }

    public String getPasswordLastSetAt() {
        return passwordLastSetAt;
    }

    public void setPasswordLastSetAt(String passwordLastSetAt) {
        this.passwordLastSetAt = passwordLastSetAt;
    }

    public String getUserRolePlacesJSON() {
        return userRolePlacesJSON;
    }

    public void setUserRolePlacesJSON(String userRolePlacesJSON) {
        this.userRolePlacesJSON = userRolePlacesJSON;
    }

    public String getUserOrganizationsJSON() {
        return userOrganizationsJSON;
    }

    public void setUserOrganizationsJSON(String userOrganizationsJSON) {
        this.userOrganizationsJSON = userOrganizationsJSON;
    }

    public String getUserLanguagePreferencesJSON() {
        return userLanguagePreferencesJSON;
    }

    public void setUserLanguagePreferencesJSON(String userLanguagePreferencesJSON) {
        this.userLanguagePreferencesJSON = userLanguagePreferencesJSON;
    }

    /** To-one relationship to the avatar file, resolved on first access. */
    public File getAvatar() {
        // The avatar is reloaded whenever the avatar id differs from the key it was last loaded
        // for.
        String __key = this.avatarId;
        // With avatarId "f1" already resolved, nothing is loaded; after setAvatarId("f2") the keys
        // differ and the file is loaded again. A null avatarId leaves the resolved key null, so
        // this branch runs on every call but never queries.
        if (avatar__resolvedKey == null || !avatar__resolvedKey.equals(__key)) {
            // A detached entity is attached to the shared data manager session, if one exists.
            if (daoSession == null) {
                FokoDataManager fokoDataManager = FokoDataManager.getInstance();
                if (fokoDataManager != null) {
                    __setDaoSession(fokoDataManager.getSession());
                }
            }
            // Without any session the cache and key stay unchanged, so a later call tries again
            // once a session exists.
            if (daoSession != null) {
                // The load runs outside the lock; only the two assignments below are guarded, so
                // setAvatar cannot interleave between them.
                File avatarNew = __key == null ? null : daoSession.getFileDao().load(__key);
                synchronized (this) {
                    avatar = avatarNew;
                    avatar__resolvedKey = __key;
                }
            }
        }
        return avatar;
    }

    public void setAvatar(File avatar) {
        synchronized (this) {
            this.avatar = avatar;
            // The avatar id and resolved key are set together, so the next getAvatar returns this
            // file without a load.
            avatarId = avatar == null ? null : avatar.getId();
            avatar__resolvedKey = avatarId;
        }
    }

    /**
     * First and last name joined by a space, or the display name when both are missing. Never
     * null.
     */
    public String getFullName() {
        // For " Ann " and "Lee" the result is "Ann Lee"; a blank first name appends nothing, so
        // with no last name the display name is used, e.g. first name "  " and name "Team" give
        // "Team".
        StringBuilder fullName = new StringBuilder();
        if (firstName != null) {
            fullName.append(firstName.trim());
        }
        // A blank last name is skipped entirely, so no trailing space is added after the first
        // name.
        if (lastName != null && lastName.trim().length() > 0) {
            if (fullName.length() > 0) {
                fullName.append(" ");
            }
            fullName.append(lastName.trim());
        }
        if (fullName.length() == 0 && name != null) {
            fullName.append(name.trim());
        }
        return fullName.toString();
    }

    /**
     * First letters of the first and last name, upper case, e.g. "AL" for Ann Lee. Falls back to
     * the first letter of the display name; "" when there is no name at all.
     */
    public String getInitials() {
        StringBuilder initials = new StringBuilder();
        if (firstName != null && firstName.trim().length() > 0) {
            initials.append(firstName.trim().charAt(0));
        }
        if (lastName != null && lastName.trim().length() > 0) {
            initials.append(lastName.trim().charAt(0));
        }
        if (initials.length() == 0 && name != null && name.trim().length() > 0) {
            initials.append(name.trim().charAt(0));
        }
        // Upper-casing follows the device locale's case rules; a first name "ann" alone gives "A".
        return initials.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * The first of the stored emails, or null when none is stored.
     */
    public String getFirstEmail() {
        List<String> emails = ListUtils.splitIntoStrings(emailsAsString);
        return emails == null ? null : emails.get(0).trim();
    }

    /**
     * True when the member is a user list rather than a person.
     */
    public boolean isUserList() {
        return Member.TYPE_USERLIST.equals(type);
    }

    /**
     * A user is shown as disabled when it no longer belongs to the current community. Without a
     * current community nobody is disabled.
     */
    public boolean isDisabled(ContentResolver cr) {
        String communityId = FokoSession.getInstance().getCurrentCommunityId();
        // Each call queries the USER_COMMUNITY link for this id and the current community through
        // the resolver.
        return communityId != null && UserCommunity.getByUserIdCommunityId(getId(), communityId, cr) == null;
    }

    /**
     * The first of the user's stored communities by name, or null when none is stored.
     */
    public Community getFirstCommunity(ContentResolver cr) {
        List<Community> communities = Community.communitiesOfUser(getId(), cr);
        if (communities.isEmpty()) {
            return null;
        }
        // Sorting happens in place on the list Community.communitiesOfUser returned, and the first
        // entry after sorting is returned.
        Community.sortByName(communities);
        return communities.get(0);
    }

    /**
     * Writes only non-null fields, so a null field leaves its column out instead of clearing it.
     * Dates are written as DateUtils-formatted strings, and populateFromContentValues parses them
     * back with DateUtils.parseDate.
     */
    public static class ContentValuesConverter implements co.eldador.app.dao.ContentValuesConverter {
        @Override
        public ContentValues convert(ContentValuesConvertible convertible) {
            // The cast assumes a User; any other ContentValuesConvertible raises
            // ClassCastException.
            User entity = (User) convertible;
            ContentValues cv = new ContentValues();
            if (entity.getId() != null) {
                cv.put(UserDao.Properties.Id.columnName, entity.getId());
            }
            if (entity.getCreatedAt() != null) {
                cv.put(UserDao.Properties.CreatedAt.columnName, DateUtils.formatDate(entity.getCreatedAt()));
            }
            if (entity.getUpdatedAt() != null) {
                cv.put(UserDao.Properties.UpdatedAt.columnName, DateUtils.formatDate(entity.getUpdatedAt()));
            }
            if (entity.getServicesId() != null) {
                cv.put(UserDao.Properties.ServicesId.columnName, entity.getServicesId());
            }
            if (entity.getFirstName() != null) {
                cv.put(UserDao.Properties.FirstName.columnName, entity.getFirstName());
            }
            if (entity.getLastName() != null) {
                cv.put(UserDao.Properties.LastName.columnName, entity.getLastName());
            }
            if (entity.getName() != null) {
                cv.put(UserDao.Properties.Name.columnName, entity.getName());
            }
            if (entity.getUsername() != null) {
                cv.put(UserDao.Properties.Username.columnName, entity.getUsername());
            }
            if (entity.getRole() != null) {
                cv.put(UserDao.Properties.Role.columnName, entity.getRole());
            }
            if (entity.getBio() != null) {
                cv.put(UserDao.Properties.Bio.columnName, entity.getBio());
            }
            if (entity.getPostCount() != null) {
                // The Integer is put as is, and populateFromContentValues reads it back with
                // getAsInteger.
                cv.put(UserDao.Properties.PostCount.columnName, entity.getPostCount());
            }
            if (entity.getType() != null) {
                cv.put(UserDao.Properties.Type.columnName, entity.getType());
            }
            if (entity.getAvatarURL() != null) {
                cv.put(UserDao.Properties.AvatarURL.columnName, entity.getAvatarURL());
            }
            if (entity.getAvatarId() != null) {
                cv.put(UserDao.Properties.AvatarId.columnName, entity.getAvatarId());
            }
            if (entity.getEmailsAsString() != null) {
                cv.put(UserDao.Properties.EmailsAsString.columnName, entity.getEmailsAsString());
            }
            if (entity.getPasswordLastSetAt() != null) {
                cv.put(UserDao.Properties.PasswordLastSetAt.columnName, entity.getPasswordLastSetAt());
            }
            if (entity.getUserRolePlacesJSON() != null) {
                cv.put(UserDao.Properties.UserRolePlacesJSON.columnName, entity.getUserRolePlacesJSON());
            }
            if (entity.getUserOrganizationsJSON() != null) {
                cv.put(UserDao.Properties.UserOrganizationsJSON.columnName, entity.getUserOrganizationsJSON());
            }
            if (entity.getUserLanguagePreferencesJSON() != null) {
                cv.put(UserDao.Properties.UserLanguagePreferencesJSON.columnName, entity.getUserLanguagePreferencesJSON());
            }
            return cv;
        }
    }

    @Override
    public ContentValues toContentValues() {
        // A new converter per call; it holds no state.
        return new ContentValuesConverter().convert(this);
    }

    /**
     * Applies only the keys that are present; every other field keeps its current value.
     */
    public void populateFromContentValues(ContentValues cv) {
        String key;
        key = UserDao.Properties.Id.columnName;
        // A key that is present with a null value sets the field to null, unlike the converter,
        // which drops nulls.
        if (cv.containsKey(key)) {
            // Every value except the post count is cast to String, so a key holding another type
            // throws ClassCastException.
            this.setId((String) cv.get(key));
        }
        key = UserDao.Properties.CreatedAt.columnName;
        if (cv.containsKey(key)) {
            // A date key must hold a DateUtils-formatted string, as ContentValuesConverter writes
            // it.
            this.setCreatedAt(DateUtils.parseDate((String) cv.get(key)));
        }
        key = UserDao.Properties.UpdatedAt.columnName;
        if (cv.containsKey(key)) {
            this.setUpdatedAt(DateUtils.parseDate((String) cv.get(key)));
        }
        key = UserDao.Properties.ServicesId.columnName;
        if (cv.containsKey(key)) {
            this.setServicesId((String) cv.get(key));
        }
        key = UserDao.Properties.FirstName.columnName;
        if (cv.containsKey(key)) {
            this.setFirstName((String) cv.get(key));
        }
        key = UserDao.Properties.LastName.columnName;
        if (cv.containsKey(key)) {
            this.setLastName((String) cv.get(key));
        }
        key = UserDao.Properties.Name.columnName;
        if (cv.containsKey(key)) {
            this.setName((String) cv.get(key));
        }
        key = UserDao.Properties.Username.columnName;
        if (cv.containsKey(key)) {
            this.setUsername((String) cv.get(key));
        }
        key = UserDao.Properties.Role.columnName;
        if (cv.containsKey(key)) {
            this.setRole((String) cv.get(key));
        }
        key = UserDao.Properties.Bio.columnName;
        if (cv.containsKey(key)) {
            this.setBio((String) cv.get(key));
        }
        key = UserDao.Properties.PostCount.columnName;
        if (cv.containsKey(key)) {
            // getAsInteger converts the stored value, so a count put as another number type or a
            // numeric string is still accepted.
            this.setPostCount(cv.getAsInteger(key));
        }
        key = UserDao.Properties.Type.columnName;
        if (cv.containsKey(key)) {
            this.setType((String) cv.get(key));
        }
        key = UserDao.Properties.AvatarURL.columnName;
        if (cv.containsKey(key)) {
            this.setAvatarURL((String) cv.get(key));
        }
        key = UserDao.Properties.AvatarId.columnName;
        if (cv.containsKey(key)) {
            // Only the id changes here; when it differs from the resolved key, the next getAvatar
            // loads the file again.
            this.setAvatarId((String) cv.get(key));
        }
        key = UserDao.Properties.EmailsAsString.columnName;
        if (cv.containsKey(key)) {
            this.setEmailsAsString((String) cv.get(key));
        }
        key = UserDao.Properties.PasswordLastSetAt.columnName;
        if (cv.containsKey(key)) {
            this.setPasswordLastSetAt((String) cv.get(key));
        }
        key = UserDao.Properties.UserRolePlacesJSON.columnName;
        if (cv.containsKey(key)) {
            this.setUserRolePlacesJSON((String) cv.get(key));
        }
        key = UserDao.Properties.UserOrganizationsJSON.columnName;
        if (cv.containsKey(key)) {
            this.setUserOrganizationsJSON((String) cv.get(key));
        }
        key = UserDao.Properties.UserLanguagePreferencesJSON.columnName;
        if (cv.containsKey(key)) {
            this.setUserLanguagePreferencesJSON((String) cv.get(key));
        }
    }

    @Override
    public Uri getUri() {
        return uri();
    }

    public static Uri uri() {
        FokoDataManager dataManager = FokoDataManager.getInstance();
        Uri.Builder b = new Uri.Builder();
        b.scheme(dataManager.getContentProviderURIScheme());
        b.authority(dataManager.getContentProviderAuthority());
        b.appendPath(UserDao.TABLENAME);
        return b.build();
    }

    /**
     * Replaces this user's id with the last path segment of the URI returned by the insert.
     */
    public void insert(ContentResolver cr) {
        // When the provider answers through UserDao.insert(Uri, ContentValues), the returned URI
        // ends with the inserted row's id, e.g. .../USER/u42 sets the id to "u42".
        Uri resultUri = cr.insert(uri(), toContentValues());
        setId(resultUri.getLastPathSegment());
    }

    public void update(ContentResolver cr) {
        // The clause carries its own WHERE keyword and a single argument;
        // UserDao.updateWithContentValues hands the clause to queryRawCreate as is and uses only
        // selectionArgs[0].
        String selection = "WHERE ID = ?";
        String[] args = {getId()};
        cr.update(uri(), toContentValues(), selection, args);
    }

    /**
     * A migrated user is matched on its services id, everyone else on the id.
     */
    public void update(ContentResolver cr, boolean isMigrated) {
        // A migrated user without a services id falls back to matching on the id.
        if (isMigrated && getServicesId() != null) {
            updateServicesUser(cr);
        } else {
            update(cr);
        }
    }

    /**
     * Updates the row holding this user's services id.
     */
    public void updateServicesUser(ContentResolver cr) {
        // Same clause style as update, matched on SERVICES_ID instead of ID.
        String selection = "WHERE SERVICES_ID = ?";
        String[] args = {getServicesId()};
        cr.update(uri(), toContentValues(), selection, args);
    }

    /**
     * Looks up by id, then inserts or updates in a second resolver call.
     */
    public void insertOrUpdate(ContentResolver cr) {
        // A null id makes the lookup return null without querying, so such a user always takes the
        // insert path.
        if (getUserWithId(getId(), cr) == null) {
            insert(cr);
        } else {
            update(cr);
        }
    }

    public void save(Context context) {
        insertOrUpdate(context.getContentResolver());
    }

    /**
     * Uploads the image as the new avatar in the background. Once uploaded, the file is tied to
     * this user, the user is saved locally and on the server, and SyncUserTaskCompleteEvent tells
     * the screens showing this user to reload.
     */
    public void saveAvatar(final Context context, String imagePath) {
        // Captured for the callback, which runs after this method has returned.
        final ContentResolver cr = context.getContentResolver();
        Notifier notifier = new Notifier() {
            @Override
            public void notifySuccess(Object object) {
                // The success payload is cast to File.
                File uploaded = (File) object;
                // The file row is linked to this user and stored before the avatar is set, so the
                // saved user points at a file row that already names its owner.
                uploaded.setUserId(getId());
                uploaded.update(cr);
                // setAvatar also sets avatarId, which makes the following save write the new
                // AVATAR_ID.
                setAvatar(uploaded);
                save(context);
                UserNetworkController.updateUser(User.this, new NetworkCompletion<User>() {
                    @Override
                    protected void handleSuccess(User result) {
                        // The event is posted only after the server accepts the update; on error
                        // the local save stays and only a log entry is written.
                        EventBus.getDefault().post(new SyncUserTask.SyncUserTaskCompleteEvent(User.this));
                    }

                    @Override
                    protected void handleError(Throwable error) {
                        Logger.e(TAG + " avatar update", error);
                    }
                });
            }

            @Override
            public void notifyError(Object object) {
                // A Throwable payload is logged as an error, any other payload as an info line.
                if (object instanceof Throwable) {
                    Logger.e(TAG + " avatar upload failed", (Throwable) object);
                } else {
                    Logger.i(TAG, "avatar upload failed: " + object);
                }
            }
        };
        final ImageUploadTask task = new ImageUploadTask(notifier, context, imagePath, FileService.Usage.AVATAR);
        // A fresh single-thread executor per call runs the upload off the caller's thread;
        // shutdown lets the queued upload finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task::upload);
        executor.shutdown();
    }

    /**
     * Drops the avatar locally and on the server. Empty strings are stored because the converter
     * leaves null fields out and would keep the old values.
     */
    public void deleteAvatar(Context context) {
        setAvatar(null);
        // setAvatar(null) already cleared avatarId; the empty string replaces it, so the next
        // getAvatar sees the key "" differ from the resolved null and asks the file DAO for it.
        setAvatarId("");
        setAvatarURL("");
        save(context);
        // The server update starts after the local save; no completion is passed, so its outcome
        // is not observed here.
        UserNetworkController.updateUser(this);
    }

    public static User getUserWithId(String id, ContentResolver cr) {
        // A null id yields null without querying.
        if (id == null) {
            return null;
        }
        return getUserWithQuery(new QueryBuilder().eq(UserDao.Properties.Id, id), cr);
    }

    public static User getUserWithServicesId(String servicesId, ContentResolver cr) {
        if (servicesId == null) {
            return null;
        }
        return getUserWithQuery(new QueryBuilder().eq(UserDao.Properties.ServicesId, servicesId), cr);
    }

    public static List<User> getUserWithManyId(List<String> ids, ContentResolver cr) {
        // A null list becomes an empty IN list; the -1 limit reads every matching row.
        List<String> listOfIds = ids == null ? new ArrayList<String>() : ids;
        return buildUserListFromCursor(getCursorForQuery(uri(), new QueryBuilder().in(UserDao.Properties.Id, listOfIds), cr), -1);
    }

    /**
     * The user the App row names as current, or null before anyone signed in.
     */
    public static User getCurrentUser(ContentResolver cr) {
        App app = App.getInstance(cr);
        if (app == null) {
            return null;
        }
        // An App row whose current user id is null also gives null, since getUserWithId returns
        // null for a null id.
        return getUserWithId(app.getCurrentUserId(), cr);
    }

    /**
     * Joins USER as E2 with USER_COMMUNITY as E7.
     */
    private static Uri usersOfCommunityUri() {
        return relationshipUri(uri(), new String[]{"USER", "USER_COMMUNITY"}, new String[]{"E2", "E7"});
    }

    /**
     * Stored users linked to the community through USER_COMMUNITY, at most limit of them (a
     * negative limit means all).
     */
    public static List<User> usersInCommunity(String communityId, ContentResolver cr, int limit) {
        if (communityId == null) {
            return new ArrayList<>();
        }
        // The aliases must match usersOfCommunityUri: E2 goes with the USER columns and id, E7
        // with the USER_COMMUNITY community and user id columns.
        QueryBuilder builder = QueryBuilder.relationshipQuery(communityId, "E2", UserDao.AllProperties, UserDao.Properties.Id,
                "E7", UserCommunityDao.Properties.CommunityId, UserCommunityDao.Properties.UserId);
        // The limit is applied while reading the cursor, not in the query: with limit 2 and five
        // linked users, two users are built and the rest are left unread.
        return buildUserListFromCursor(getCursorForQuery(usersOfCommunityUri(), builder, cr), limit);
    }

    private static User getUserWithQuery(QueryBuilder qb, ContentResolver cr) {
        Cursor c = getCursorForQuery(uri(), qb, cr);
        try {
            if (c.moveToNext()) {
                // Only the first row is read, and the USER columns start at offset 0 of the
                // cursor.
                return UserDao.staticReadEntity(c, 0);
            } else {
                return null;
            }
        } finally {
            // Closing in finally frees the cursor even when reading a row throws.
            c.close();
        }
    }

    private static List<User> buildUserListFromCursor(Cursor c, int max) {
        ArrayList<User> res = new ArrayList<User>();
        try {
            // A negative max means no limit; max 0 returns an empty list after a single
            // moveToNext.
            while (c.moveToNext() && (max < 0 || res.size() < max)) {
                res.add(UserDao.staticReadEntity(c, 0));
            }
        } finally {
            c.close();
        }
        return res;
    }

    /**
     * Rows are matched on the Id column to decide between insert and update.
     */
    public static void bulkInsertOrUpdate(List<? extends EntityWithServerId> entities, ContentResolver contentResolver) {
        // Uses the same null-omitting converter as the single-row writes.
        ContentResolverUtils.bulkInsertOrUpdate(entities,
                uri(),
                new ContentValuesConverter(),
                UserDao.Properties.Id,
                contentResolver);
    }

    /**
     * Stores the server user and its avatar file.
     */
    public static void syncUser(co.eldador.app.fokoud.models.User user, Context context) {
        ContentResolver cr = context.getContentResolver();
        // The user row is written before its avatar file.
        FokoudModelConverter.toDAOUser(user).insertOrUpdate(cr);
        co.eldador.app.fokoud.models.File avatar = user.getAvatar();
        if (avatar != null) {
            // The file is tagged with the server user's id, so the stored file row names its
            // owner.
            avatar.setUserId(user.getId());
            FokoudModelConverter.toDAOFile(avatar).insertOrUpdate(cr);
        }
    }

    /**
     * Stores the server users, inserting new ones and updating known ones, with their avatars.
     */
    public static void insertOrUpdate(List<co.eldador.app.fokoud.models.User> users, Context context) {
        if (users == null) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        // Users and avatar files go in two bulk calls; ListUtils.avatarsFromUsers collects the
        // avatars.
        bulkInsertOrUpdate(FokoudModelConverter.toDAOUsers(users), cr);
        File.bulkInsertOrUpdate(FokoudModelConverter.toDAOFiles(ListUtils.avatarsFromUsers(users)), cr);
    }

    /**
     * Stores only the server users not yet stored locally, with their avatars; known users are left
     * as they are.
     */
    public static void insertIfDoesNotExist(List<co.eldador.app.fokoud.models.User> users, Context context) {
        if (users == null) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        List<co.eldador.app.fokoud.models.User> newUsers = new ArrayList<>();
        for (co.eldador.app.fokoud.models.User user : users) {
            // One lookup per user: of three users with one already stored, two are passed on.
            if (getUserWithId(user.getId(), cr) == null) {
                newUsers.add(user);
            }
        }
        // The filtered list still goes through insertOrUpdate, even when it is empty.
        insertOrUpdate(newUsers, context);
    }

}
