/*
 * Maps Project entities to rows of the SQLite PROJECT table through greenDAO's AbstractDao. Each
 * row has 36 columns and a string ID as its primary key. Writes reach the table through
 * bindValues, which fills a prepared statement from the entity's getters, and reads come back
 * through staticReadEntity or the in-place readEntity. In every one of these, a field's column
 * position is its Properties ordinal, so the ordinal, the createTable order, the bind index and
 * the cursor offset must all move together. The ContentValues entry points first build a Project
 * with populateFromContentValues and then hand it to the inherited insert, insertOrReplaceInTx or
 * update, so createTable must have run on the database before any of them.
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
 * DAO for table PROJECT. Lists and nested objects of a project are stored as JSON text columns.
 */
public class ProjectDao extends AbstractDao<Project, String> {

    /**
     * This name matches the literal 'PROJECT' written into the createTable, index and dropTable
     * SQL below, so a rename has to touch all of them.
     */
    public static final String TABLENAME = "PROJECT";
    public static final String TABLEALIAS = "E10";

    /**
     * Properties of entity Project.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column's position in createTable, its bind index minus one
         * in bindValues, and its cursor offset in staticReadEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Date properties such as this one are stored in an INTEGER column as epoch milliseconds:
         * bindValues writes getTime() and the read methods rebuild the value with new Date(long).
         */
        public final static Property CreatedAt = new Property(1, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(2, Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        /**
         * Boolean properties are stored as INTEGER 1 or 0. On reading, any nonzero value becomes
         * true, so a stored 2 would also read back as true.
         */
        public final static Property MultiComplete = new Property(5, Boolean.class, "multiComplete", false, "MULTI_COMPLETE");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property DueAt = new Property(7, Date.class, "dueAt", false, "DUE_AT");
        public final static Property Visibility = new Property(8, String.class, "visibility", false, "VISIBILITY");
        public final static Property Description = new Property(9, String.class, "description", false, "DESCRIPTION");
        public final static Property MentionsJSON = new Property(10, String.class, "mentionsJSON", false, "MENTIONS_JSON");
        public final static Property HashtagsJSON = new Property(11, String.class, "hashtagsJSON", false, "HASHTAGS_JSON");
        public final static Property ResultContext = new Property(12, String.class, "resultContext", false, "RESULT_CONTEXT");
        public final static Property ResultMentionsJSON = new Property(13, String.class, "resultMentionsJSON", false, "RESULT_MENTIONS_JSON");
        public final static Property ResultHashtagsJSON = new Property(14, String.class, "resultHashtagsJSON", false, "RESULT_HASHTAGS_JSON");
        public final static Property UserId = new Property(15, String.class, "userId", false, "USER_ID");
        public final static Property PostId = new Property(16, String.class, "postId", false, "POST_ID");
        public final static Property ChannelId = new Property(17, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property CommunityId = new Property(18, String.class, "communityId", false, "COMMUNITY_ID");
        public final static Property TasksJSON = new Property(19, String.class, "tasksJSON", false, "TASKS_JSON");
        public final static Property StepsJSON = new Property(20, String.class, "stepsJSON", false, "STEPS_JSON");
        public final static Property StatusDetailsJSON = new Property(21, String.class, "statusDetailsJSON", false, "STATUS_DETAILS_JSON");
        public final static Property DocumentsJSON = new Property(22, String.class, "documentsJSON", false, "DOCUMENTS_JSON");
        /**
         * Version is an Integer, bound with bindLong through auto-unboxing and read back with
         * getInt. A stored value outside the int range therefore would not round-trip.
         */
        public final static Property Version = new Property(23, Integer.class, "version", false, "VERSION");
        public final static Property StartAt = new Property(24, Date.class, "startAt", false, "START_AT");
        public final static Property EndAt = new Property(25, Date.class, "endAt", false, "END_AT");
        public final static Property FirstProjectId = new Property(26, String.class, "firstProjectId", false, "FIRST_PROJECT_ID");
        public final static Property ParentProjectId = new Property(27, String.class, "parentProjectId", false, "PARENT_PROJECT_ID");
        public final static Property IsEditable = new Property(28, Boolean.class, "isEditable", false, "IS_EDITABLE");
        public final static Property Recurrence = new Property(29, String.class, "recurrence", false, "RECURRENCE");
        public final static Property Reminders = new Property(30, String.class, "reminders", false, "REMINDERS");
        public final static Property MetaJSON = new Property(31, String.class, "metaJSON", false, "META_JSON");
        public final static Property UserRolesJSON = new Property(32, String.class, "userRolesJSON", false, "USER_ROLES_JSON");
        public final static Property WorkflowJSON = new Property(33, String.class, "workflowJSON", false, "WORKFLOW_JSON");
        public final static Property AssignedTasksJSON = new Property(34, String.class, "assignedTasksJSON", false, "ASSIGNED_TASKS_JSON");
        /**
         * This is the highest ordinal, 35. A new property would take ordinal 36, column 37 in
         * createTable, bind index 37 and cursor offset 36, and it would also need an entry at the
         * end of AllProperties.
         */
        public final static Property TemplateId = new Property(35, String.class, "templateId", false, "TEMPLATE_ID");
    };

    /**
     * Listed in ordinal order.
     */
    public static Property[] AllProperties = {
            ProjectDao.Properties.Id,
            ProjectDao.Properties.CreatedAt,
            ProjectDao.Properties.UpdatedAt,
            ProjectDao.Properties.Name,
            ProjectDao.Properties.Type,
            ProjectDao.Properties.MultiComplete,
            ProjectDao.Properties.Status,
            ProjectDao.Properties.DueAt,
            ProjectDao.Properties.Visibility,
            ProjectDao.Properties.Description,
            ProjectDao.Properties.MentionsJSON,
            ProjectDao.Properties.HashtagsJSON,
            ProjectDao.Properties.ResultContext,
            ProjectDao.Properties.ResultMentionsJSON,
            ProjectDao.Properties.ResultHashtagsJSON,
            ProjectDao.Properties.UserId,
            ProjectDao.Properties.PostId,
            ProjectDao.Properties.ChannelId,
            ProjectDao.Properties.CommunityId,
            ProjectDao.Properties.TasksJSON,
            ProjectDao.Properties.StepsJSON,
            ProjectDao.Properties.StatusDetailsJSON,
            ProjectDao.Properties.DocumentsJSON,
            ProjectDao.Properties.Version,
            ProjectDao.Properties.StartAt,
            ProjectDao.Properties.EndAt,
            ProjectDao.Properties.FirstProjectId,
            ProjectDao.Properties.ParentProjectId,
            ProjectDao.Properties.IsEditable,
            ProjectDao.Properties.Recurrence,
            ProjectDao.Properties.Reminders,
            ProjectDao.Properties.MetaJSON,
            ProjectDao.Properties.UserRolesJSON,
            ProjectDao.Properties.WorkflowJSON,
            ProjectDao.Properties.AssignedTasksJSON,
            ProjectDao.Properties.TemplateId
    };

    /**
     * Builds the DAO from its configuration alone, with no DaoSession passed to AbstractDao.
     */
    public ProjectDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to AbstractDao together with the configuration, so the DAO is tied to
     * that session.
     */
    public ProjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statement. With ifNotExists
        // true, a second call leaves existing objects alone. With false, a second call fails with
        // an SQL error because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates are stored as INTEGER epoch milliseconds, booleans as 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "'PROJECT' (" +
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'CREATED_AT' INTEGER," + // 1: createdAt
                "'UPDATED_AT' INTEGER," + // 2: updatedAt
                "'NAME' TEXT," + // 3: name
                "'TYPE' TEXT," + // 4: type
                "'MULTI_COMPLETE' INTEGER," + // 5: multiComplete
                "'STATUS' TEXT," + // 6: status
                "'DUE_AT' INTEGER," + // 7: dueAt
                "'VISIBILITY' TEXT," + // 8: visibility
                "'DESCRIPTION' TEXT," + // 9: description
                "'MENTIONS_JSON' TEXT," + // 10: mentionsJSON
                "'HASHTAGS_JSON' TEXT," + // 11: hashtagsJSON
                "'RESULT_CONTEXT' TEXT," + // 12: resultContext
                "'RESULT_MENTIONS_JSON' TEXT," + // 13: resultMentionsJSON
                "'RESULT_HASHTAGS_JSON' TEXT," + // 14: resultHashtagsJSON
                "'USER_ID' TEXT," + // 15: userId
                "'POST_ID' TEXT," + // 16: postId
                "'CHANNEL_ID' TEXT," + // 17: channelId
                "'COMMUNITY_ID' TEXT," + // 18: communityId
                "'TASKS_JSON' TEXT," + // 19: tasksJSON
                "'STEPS_JSON' TEXT," + // 20: stepsJSON
                "'STATUS_DETAILS_JSON' TEXT," + // 21: statusDetailsJSON
                "'DOCUMENTS_JSON' TEXT," + // 22: documentsJSON
                "'VERSION' INTEGER," + // 23: version
                "'START_AT' INTEGER," + // 24: startAt
                "'END_AT' INTEGER," + // 25: endAt
                "'FIRST_PROJECT_ID' TEXT," + // 26: firstProjectId
                "'PARENT_PROJECT_ID' TEXT," + // 27: parentProjectId
                "'IS_EDITABLE' INTEGER," + // 28: isEditable
                "'RECURRENCE' TEXT," + // 29: recurrence
                "'REMINDERS' TEXT," + // 30: reminders
                "'META_JSON' TEXT," + // 31: metaJSON
                "'USER_ROLES_JSON' TEXT," + // 32: userRolesJSON
                "'WORKFLOW_JSON' TEXT," + // 33: workflowJSON
                "'ASSIGNED_TASKS_JSON' TEXT," + // 34: assignedTasksJSON
                "'TEMPLATE_ID' TEXT);"); // 35: templateId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PROJECT_ID ON PROJECT" +
                " (ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw. Passing
        // true turns that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PROJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Project entity) {
        // Clears earlier bindings so that fields skipped as null bind NULL.
        stmt.clearBindings();

        // SQLite bind indexes start at 1, so each field binds at its ordinal plus one: id, ordinal
        // 0, binds at 1. A null id leaves the ID column NULL, which the NOT NULL primary key
        // rejects, so the insert or update fails.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Dates bind as their millisecond value. A createdAt of one second after the epoch
            // binds 1000 at index 2.
            stmt.bindLong(2, createdAt.getTime());
        }

        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(3, updatedAt.getTime());
        }

        String name = entity.getName();
        if (name != null) {
            // name has ordinal 3, so it binds at index 4, following the ordinal-plus-one rule.
            stmt.bindString(4, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        Boolean multiComplete = entity.getMultiComplete();
        if (multiComplete != null) {
            // true binds 1 and false binds 0 at index 6. A null Boolean is skipped and the column
            // stays NULL, which reads back as null rather than false.
            stmt.bindLong(6, multiComplete ? 1L: 0L);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }

        java.util.Date dueAt = entity.getDueAt();
        if (dueAt != null) {
            stmt.bindLong(8, dueAt.getTime());
        }

        String visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(9, visibility);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }

        String mentionsJSON = entity.getMentionsJSON();
        if (mentionsJSON != null) {
            stmt.bindString(11, mentionsJSON);
        }

        String hashtagsJSON = entity.getHashtagsJSON();
        if (hashtagsJSON != null) {
            stmt.bindString(12, hashtagsJSON);
        }

        String resultContext = entity.getResultContext();
        if (resultContext != null) {
            stmt.bindString(13, resultContext);
        }

        String resultMentionsJSON = entity.getResultMentionsJSON();
        if (resultMentionsJSON != null) {
            stmt.bindString(14, resultMentionsJSON);
        }

        String resultHashtagsJSON = entity.getResultHashtagsJSON();
        if (resultHashtagsJSON != null) {
            stmt.bindString(15, resultHashtagsJSON);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }

        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(17, postId);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(18, channelId);
        }

        String communityId = entity.getCommunityId();
        if (communityId != null) {
            stmt.bindString(19, communityId);
        }

        String tasksJSON = entity.getTasksJSON();
        if (tasksJSON != null) {
            stmt.bindString(20, tasksJSON);
        }

        String stepsJSON = entity.getStepsJSON();
        if (stepsJSON != null) {
            stmt.bindString(21, stepsJSON);
        }

        String statusDetailsJSON = entity.getStatusDetailsJSON();
        if (statusDetailsJSON != null) {
            stmt.bindString(22, statusDetailsJSON);
        }

        String documentsJSON = entity.getDocumentsJSON();
        if (documentsJSON != null) {
            stmt.bindString(23, documentsJSON);
        }

        Integer version = entity.getVersion();
        if (version != null) {
            // The Integer is unboxed to long here, so a version of 7 binds the long 7 at index 24.
            stmt.bindLong(24, version);
        }

        java.util.Date startAt = entity.getStartAt();
        if (startAt != null) {
            stmt.bindLong(25, startAt.getTime());
        }

        java.util.Date endAt = entity.getEndAt();
        if (endAt != null) {
            stmt.bindLong(26, endAt.getTime());
        }

        String firstProjectId = entity.getFirstProjectId();
        if (firstProjectId != null) {
            stmt.bindString(27, firstProjectId);
        }

        String parentProjectId = entity.getParentProjectId();
        if (parentProjectId != null) {
            stmt.bindString(28, parentProjectId);
        }

        Boolean isEditable = entity.getIsEditable();
        if (isEditable != null) {
            // isEditable, ordinal 28, binds 1 or 0 at index 29 and is read back from cursor offset
            // 28 with getShort.
            stmt.bindLong(29, isEditable ? 1L: 0L);
        }

        String recurrence = entity.getRecurrence();
        if (recurrence != null) {
            stmt.bindString(30, recurrence);
        }

        String reminders = entity.getReminders();
        if (reminders != null) {
            stmt.bindString(31, reminders);
        }

        String metaJSON = entity.getMetaJSON();
        if (metaJSON != null) {
            stmt.bindString(32, metaJSON);
        }

        String userRolesJSON = entity.getUserRolesJSON();
        if (userRolesJSON != null) {
            stmt.bindString(33, userRolesJSON);
        }

        String workflowJSON = entity.getWorkflowJSON();
        if (workflowJSON != null) {
            stmt.bindString(34, workflowJSON);
        }

        String assignedTasksJSON = entity.getAssignedTasksJSON();
        if (assignedTasksJSON != null) {
            stmt.bindString(35, assignedTasksJSON);
        }

        String templateId = entity.getTemplateId();
        if (templateId != null) {
            // Index 36 is the last placeholder, matching templateId's ordinal 35 plus one and the
            // 36 columns in createTable.
            stmt.bindString(36, templateId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns. offset is where those columns begin
        // in the cursor, which lets a cursor carry other columns in front of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Project readEntity(Cursor cursor, int offset) {
        // Delegates to the static reader so that both entry points decode a row in exactly the
        // same way.
        return staticReadEntity(cursor, offset);
    }

    /**
     * Static so Project can read rows without a DAO instance. Null columns become null fields.
     */
    public static Project staticReadEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, which must also be the parameter order of
        // Project's full constructor. Each value is read at offset plus its ordinal: with offset
        // 0, name comes from column 3, and with offset 5 it comes from column 8. Each column is
        // checked with isNull before it is read, because getLong or getInt on a NULL column would
        // give 0 instead of null.
        Project entity = new Project(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // createdAt
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // updatedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // multiComplete
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // dueAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // visibility
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mentionsJSON
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hashtagsJSON
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // resultContext
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // resultMentionsJSON
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // resultHashtagsJSON
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // postId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // channelId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // communityId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tasksJSON
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // stepsJSON
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // statusDetailsJSON
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // documentsJSON
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // version
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // startAt
            cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)), // endAt
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // firstProjectId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // parentProjectId
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // isEditable
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // recurrence
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // reminders
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // metaJSON
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // userRolesJSON
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // workflowJSON
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // assignedTasksJSON
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // templateId
        );
        // A new instance is returned on every call, and no identity scope lookup takes place here.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Project entity, int offset) {
        // Overwrites every field of an existing entity from the row. A NULL column clears the
        // matching field to null, so no value from before the call survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreatedAt(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setUpdatedAt(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort(...) != 0 maps 1 to true and 0 to false, the inverse of bindValues' 1L/0L.
        entity.setMultiComplete(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDueAt(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setVisibility(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMentionsJSON(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHashtagsJSON(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setResultContext(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setResultMentionsJSON(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setResultHashtagsJSON(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPostId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setChannelId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCommunityId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTasksJSON(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStepsJSON(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStatusDetailsJSON(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDocumentsJSON(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // The value is boxed to Integer only when the column is not NULL, so a NULL version stays
        // null rather than 0.
        entity.setVersion(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setStartAt(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setEndAt(cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)));
        entity.setFirstProjectId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setParentProjectId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsEditable(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setRecurrence(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setReminders(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setMetaJSON(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setUserRolesJSON(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setWorkflowJSON(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAssignedTasksJSON(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // templateId is read from the last offset, 35, ending the same ordinal sequence used in
        // staticReadEntity.
        entity.setTemplateId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Project entity, long rowId) {
        // The key is the string id, so rowId is ignored.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(Project entity) {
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
        // Declares Project entities updatable to AbstractDao. updateWithContentValues depends on
        // this when it calls update.
        return true;
    }

    /**
     * Inserts the project built from values and returns the given URI with its id appended.
     */
    public Uri insert(Uri uri, ContentValues values) {
        // Starts from an empty Project, so any field not present in values is inserted as NULL.
        Project e = new Project();
        // The id is taken from values as well, and the URI built below appends whatever id this
        // leaves on the entity.
        e.populateFromContentValues(values);
        // This is a plain insert, not insert-or-replace. A values set whose ID already exists
        // violates the PRIMARY KEY, and the insert fails instead of overwriting.
        insert(e);
        Uri.Builder b = uri.buildUpon();
        // appendPath encodes the id as a single path segment. A URI ending in /projects with id p1
        // becomes one ending in /projects/p1.
        b.appendPath(e.getId());
        // The input URI is not changed. buildUpon works on a copy and a new Uri is returned.
        return b.build();
    }

    /**
     * Inserts or replaces all rows in one transaction. Returns the number of input rows.
     */
    public int bulkInsert(ContentValues[] values) {
        // Every entity is built before anything is written. If building any one of them throws,
        // nothing reaches the table.
        ArrayList<Project> entities = new ArrayList<Project>();
        for (ContentValues v : values) {
            Project e = new Project();
            e.populateFromContentValues(v);
            entities.add(e);
        }
        // Runs INSERT OR REPLACE for every entity inside one transaction. Rows with an existing ID
        // replace the stored row whole, and when two inputs share an ID, the later one in the
        // array wins.
        insertOrReplaceInTx(entities);
        // The count is the number of inputs, not the number of new rows. Three values where one
        // replaces an existing row still return 3, and an empty array returns 0 with nothing
        // written.
        return entities.size();
    }

    /**
     * Uses selectionArgs[0] as the only query argument with the given where clause and updates
     * only the first matching row. Values are merged onto the stored entity, so missing keys keep
     * their stored values. Returns 1 if a row was found, otherwise 0.
     */
    public int updateWithContentValues(ContentValues values, String where, String[] selectionArgs) {
        // where is appended to the DAO's select-all SQL, so it must carry its own WHERE keyword.
        // Only the first selection argument is bound, so any others are dropped, and an empty or
        // null array fails before the query runs.
        List<Project> entities = queryRawCreate(where, selectionArgs[0]).list();
        // No match means no write, and 0 is returned.
        if (entities.size() > 0) {
            // With several matches, only the first in cursor order is updated. That order is
            // whatever SQLite returns unless where includes an ORDER BY.
            Project e = entities.get(0);
            // Values are layered onto the loaded entity. Keys absent from values keep the stored
            // data, unlike insert, which starts from an empty Project.
            e.populateFromContentValues(values);
            // Writes every column of the entity back to the row found by its ID key.
            update(e);
            return 1;
        } else {
            // Also returned when where matches no row, so callers cannot tell a bad clause from an
            // absent project.
            return 0;
        }
    }

}
