/*
 * Registers the greenDAO DAOs for each entity table, creates and drops their SQLite tables, and
 * opens DaoSessions over one database. The constructor builds the DAO configuration map that every
 * session it creates shares. The nested helpers tie table creation into Android's SQLiteOpenHelper
 * lifecycle. SCHEMA_VERSION is given both to the master and to the open helper, so raising it is
 * what makes Android call onUpgrade on an existing database file.
 */
package co.eldador.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 80;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AppDao.createTable(db, ifNotExists);
        FileDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        CommunityDao.createTable(db, ifNotExists);
        PostDao.createTable(db, ifNotExists);
        ChannelDao.createTable(db, ifNotExists);
        InvitationDao.createTable(db, ifNotExists);
        UserCommunityDao.createTable(db, ifNotExists);
        PostFileDao.createTable(db, ifNotExists);
        CommunityInviteDao.createTable(db, ifNotExists);
        ProjectDao.createTable(db, ifNotExists);
        QueueUploadFileDao.createTable(db, ifNotExists);
        QueueUploadPostDao.createTable(db, ifNotExists);
        PlaceDao.createTable(db, ifNotExists);
        ReadCheckpointDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AppDao.dropTable(db, ifExists);
        FileDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        CommunityDao.dropTable(db, ifExists);
        PostDao.dropTable(db, ifExists);
        ChannelDao.dropTable(db, ifExists);
        InvitationDao.dropTable(db, ifExists);
        UserCommunityDao.dropTable(db, ifExists);
        PostFileDao.dropTable(db, ifExists);
        CommunityInviteDao.dropTable(db, ifExists);
        ProjectDao.dropTable(db, ifExists);
        QueueUploadFileDao.dropTable(db, ifExists);
        QueueUploadPostDao.dropTable(db, ifExists);
        PlaceDao.dropTable(db, ifExists);
        ReadCheckpointDao.dropTable(db, ifExists);
    }

    /**
     * newSession hands daoConfigMap to each DaoSession, so a DAO must be registered here to be
     * configured for sessions.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppDao.class);
        registerDaoClass(FileDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(CommunityDao.class);
        registerDaoClass(PostDao.class);
        registerDaoClass(ChannelDao.class);
        registerDaoClass(InvitationDao.class);
        registerDaoClass(UserCommunityDao.class);
        registerDaoClass(PostFileDao.class);
        registerDaoClass(CommunityInviteDao.class);
        registerDaoClass(ProjectDao.class);
        registerDaoClass(QueueUploadFileDao.class);
        registerDaoClass(QueueUploadPostDao.class);
        registerDaoClass(PlaceDao.class);
        registerDaoClass(ReadCheckpointDao.class);
    }

    /**
     * Session identity scope means that, within one session, loading a row with a given key yields
     * the same cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, true);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by migrating all tables");

        }

        /**
         * SQLiteOpenHelper calls onConfigure before onCreate or onUpgrade. On a new file the
         * tables therefore already exist when onCreate runs, and its createAllTables with
         * ifNotExists true changes nothing.
         */
        @Override
        public void onConfigure(SQLiteDatabase db) {
            super.onConfigure(db);
            // make sure every table exists whenever the database is opened
            createAllTables(db, true);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drops every table and recreates it empty, so all stored rows are lost on any version
         * change.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
