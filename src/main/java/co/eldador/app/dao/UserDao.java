/*
 * Maps User to the USER table for greenDAO: it creates and drops the table, binds a User into an
 * SQLite statement, and reads a cursor row back into a User. Dates live as epoch milliseconds in
 * INTEGER columns. The ContentValues entry points insert, bulkInsert and updateWithContentValues
 * turn their input into entities with User.populateFromContentValues and then call AbstractDao's
 * insert, insertOrReplaceInTx and update. A null field is left unbound when writing and comes back
 * as null when reading.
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
 * DAO for table USER.
 */
public class UserDao extends AbstractDao<User, String> {

    /**
     * Also the path segment that User.uri() appends after the authority.
     */
    public static final String TABLENAME = "USER";
    /**
     * Matches the "E2" alias the post queries use for their joined owner columns.
     */
    public static final String TABLEALIAS = "E2";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column's position in createTable, its bind index minus one
         * in bindValues, and its cursor offset in staticReadEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Date properties map to INTEGER columns holding epoch milliseconds, both in bindValues
         * and in the readers.
         */
        public final static Property CreatedAt = new Property(1, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(2, Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property ServicesId = new Property(3, String.class, "servicesId", false, "SERVICES_ID");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(5, String.class, "lastName", false, "LAST_NAME");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Username = new Property(7, String.class, "username", false, "USERNAME");
        public final static Property Role = new Property(8, String.class, "role", false, "ROLE");
        public final static Property Bio = new Property(9, String.class, "bio", false, "BIO");
        /**
         * An INTEGER column, bound with bindLong and read with getInt.
         */
        public final static Property PostCount = new Property(10, Integer.class, "postCount", false, "POST_COUNT");
        public final static Property Type = new Property(11, String.class, "type", false, "TYPE");
        public final static Property AvatarURL = new Property(12, String.class, "avatarURL", false, "AVATAR_URL");
        public final static Property AvatarId = new Property(13, String.class, "avatarId", false, "AVATAR_ID");
        public final static Property EmailsAsString = new Property(14, String.class, "emailsAsString", false, "EMAILS_AS_STRING");
        public final static Property PasswordLastSetAt = new Property(15, String.class, "passwordLastSetAt", false, "PASSWORD_LAST_SET_AT");
        public final static Property UserRolePlacesJSON = new Property(16, String.class, "userRolePlacesJSON", false, "USER_ROLE_PLACES_JSON");
        public final static Property UserOrganizationsJSON = new Property(17, String.class, "userOrganizationsJSON", false, "USER_ORGANIZATIONS_JSON");
        public final static Property UserLanguagePreferencesJSON = new Property(18, String.class, "userLanguagePreferencesJSON", false, "USER_LANGUAGE_PREFERENCES_JSON");
    };

    /**
     * Listed in ordinal order.
     */
    public static Property[] AllProperties = {
            UserDao.Properties.Id,
            UserDao.Properties.CreatedAt,
            UserDao.Properties.UpdatedAt,
            UserDao.Properties.ServicesId,
            UserDao.Properties.FirstName,
            UserDao.Properties.LastName,
            UserDao.Properties.Name,
            UserDao.Properties.Username,
            UserDao.Properties.Role,
            UserDao.Properties.Bio,
            UserDao.Properties.PostCount,
            UserDao.Properties.Type,
            UserDao.Properties.AvatarURL,
            UserDao.Properties.AvatarId,
            UserDao.Properties.EmailsAsString,
            UserDao.Properties.PasswordLastSetAt,
            UserDao.Properties.UserRolePlacesJSON,
            UserDao.Properties.UserOrganizationsJSON,
            UserDao.Properties.UserLanguagePreferencesJSON
    };

    /**
     * Null with the one-argument constructor; attachEntity then hands the entities no session.
     */
    private DaoSession daoSession;

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes into both statements, so with ifNotExists both can run against an
        // existing schema without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is the primary key and NOT NULL, so SQLite rejects an insert whose user has no id.
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" +
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'CREATED_AT' INTEGER," + // 1: createdAt
                "'UPDATED_AT' INTEGER," + // 2: updatedAt
                "'SERVICES_ID' TEXT," + // 3: servicesId
                "'FIRST_NAME' TEXT," + // 4: firstName
                "'LAST_NAME' TEXT," + // 5: lastName
                "'NAME' TEXT," + // 6: name
                "'USERNAME' TEXT," + // 7: username
                "'ROLE' TEXT," + // 8: role
                "'BIO' TEXT," + // 9: bio
                "'POST_COUNT' INTEGER," + // 10: postCount
                "'TYPE' TEXT," + // 11: type
                "'AVATAR_URL' TEXT," + // 12: avatarURL
                "'AVATAR_ID' TEXT," + // 13: avatarId
                "'EMAILS_AS_STRING' TEXT," + // 14: emailsAsString
                "'PASSWORD_LAST_SET_AT' TEXT," + // 15: passwordLastSetAt
                "'USER_ROLE_PLACES_JSON' TEXT," + // 16: userRolePlacesJSON
                "'USER_ORGANIZATIONS_JSON' TEXT," + // 17: userOrganizationsJSON
                "'USER_LANGUAGE_PREFERENCES_JSON' TEXT);"); // 18: userLanguagePreferencesJSON
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_ID ON USER" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // In SQLite, dropping the table also drops its IDX_USER_ID index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The statement is reused between entities; clearing turns every unbound parameter into
        // NULL, so a user with a null bio stored after one with bio "x" gets NULL, not "x".
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, one past the property ordinal.
            stmt.bindString(1, id);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // getTime gives epoch milliseconds, the form the readers turn back into a Date.
            stmt.bindLong(2, createdAt.getTime());
        }

        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(3, updatedAt.getTime());
        }

        String servicesId = entity.getServicesId();
        if (servicesId != null) {
            stmt.bindString(4, servicesId);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(8, username);
        }

        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(9, role);
        }

        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(10, bio);
        }

        Integer postCount = entity.getPostCount();
        if (postCount != null) {
            // The Integer unboxes and widens to long.
            stmt.bindLong(11, postCount);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }

        String avatarURL = entity.getAvatarURL();
        if (avatarURL != null) {
            stmt.bindString(13, avatarURL);
        }

        String avatarId = entity.getAvatarId();
        if (avatarId != null) {
            stmt.bindString(14, avatarId);
        }

        String emailsAsString = entity.getEmailsAsString();
        if (emailsAsString != null) {
            stmt.bindString(15, emailsAsString);
        }

        String passwordLastSetAt = entity.getPasswordLastSetAt();
        if (passwordLastSetAt != null) {
            stmt.bindString(16, passwordLastSetAt);
        }

        String userRolePlacesJSON = entity.getUserRolePlacesJSON();
        if (userRolePlacesJSON != null) {
            stmt.bindString(17, userRolePlacesJSON);
        }

        String userOrganizationsJSON = entity.getUserOrganizationsJSON();
        if (userOrganizationsJSON != null) {
            stmt.bindString(18, userOrganizationsJSON);
        }

        String userLanguagePreferencesJSON = entity.getUserLanguagePreferencesJSON();
        if (userLanguagePreferencesJSON != null) {
            // The last column binds at 19, matching ordinal 18.
            stmt.bindString(19, userLanguagePreferencesJSON);
        }
    }

    @Override
    protected void attachEntity(User entity) {
        super.attachEntity(entity);
        // The session lets the entity resolve its avatar through the FILE DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset; a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Delegates so both read paths build the entity the same way.
        return staticReadEntity(cursor, offset);
    }

    /**
     * Static so User can read rows without a DAO instance. The offset shifts every column when
     * the User columns do not start at 0; null columns become null fields.
     */
    public static User staticReadEntity(Cursor cursor, int offset) {
        // Arguments go to the full User constructor in column order; postCount is read with
        // getInt.
        User entity = new User(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // createdAt
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // updatedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // servicesId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // username
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // role
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bio
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // postCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // avatarURL
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // avatarId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // emailsAsString
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // passwordLastSetAt
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userRolePlacesJSON
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userOrganizationsJSON
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // userLanguagePreferencesJSON
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Unlike populateFromContentValues, every field is overwritten here, so a NULL column
        // clears the existing value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreatedAt(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setUpdatedAt(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setServicesId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUsername(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRole(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBio(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getInt is boxed to Integer; a NULL column keeps postCount null rather than 0.
        entity.setPostCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAvatarURL(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAvatarId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEmailsAsString(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPasswordLastSetAt(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserRolePlacesJSON(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserOrganizationsJSON(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserLanguagePreferencesJSON(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(User entity, long rowId) {
        // The key is the string id, so rowId is ignored.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(User entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao.update write existing rows, which updateWithContentValues relies on.
        return true;
    }

    /**
     * Inserts the user built from values and returns the given URI with its id appended.
     */
    public Uri insert(Uri uri, ContentValues values) {
        // Keys missing from values leave the fresh entity's fields null.
        User e = new User();
        e.populateFromContentValues(values);
        // The row is written under the entity's own id, which updateKeyAfterInsert keeps.
        insert(e);
        Uri.Builder b = uri.buildUpon();
        // For a base of .../USER and id "u42" the result is .../USER/u42, whose last segment
        // User.insert takes back as the id.
        b.appendPath(e.getId());
        return b.build();
    }

    /**
     * Inserts or replaces all rows in one transaction. Returns the number of input rows.
     */
    public int bulkInsert(ContentValues[] values) {
        ArrayList<User> entities = new ArrayList<User>();
        // An empty array builds no entities and returns 0.
        for (ContentValues v : values) {
            User e = new User();
            e.populateFromContentValues(v);
            entities.add(e);
        }
        // Rows with an existing ID are replaced whole, so columns missing from the values end up
        // NULL, unlike the merge in updateWithContentValues.
        insertOrReplaceInTx(entities);
        // Counts the entities built, which equals values.length whether each row was new or
        // replaced.
        return entities.size();
    }

    /**
     * Uses selectionArgs[0] as the only query argument with the given where clause and updates
     * only the first matching row. Values are merged onto the stored entity, so missing keys keep
     * their stored values. Returns 1 if a row was found, otherwise 0.
     */
    public int updateWithContentValues(ContentValues values, String where, String[] selectionArgs) {
        // queryRawCreate appends the clause to the DAO's select statement, so it must begin with
        // WHERE, as in "WHERE ID = ?"; any selection arguments after the first are ignored.
        List<User> entities = queryRawCreate(where, selectionArgs[0]).list();
        if (entities.size() > 0) {
            User e = entities.get(0);
            e.populateFromContentValues(values);
            // AbstractDao.update writes by the entity's primary key, which comes from the stored
            // row unless the values carry an ID.
            update(e);
            // Other matching rows are left untouched, so the result is 1 even when several rows
            // match.
            return 1;
        } else {
            return 0;
        }
    }

}
