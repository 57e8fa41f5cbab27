/*
 * Owns the app's single local SQLite database and the greenDAO session built on it, and carries
 * the chain of schema steps that brings an older database file up to the current layout.
 * getInstance lazily builds one manager, whose constructor opens the file through FokoOpenHelper
 * and wraps it in a DaoSession; other code then reaches tables through getSession or getDB. When
 * the stored schema version is older, the helper's onUpgrade walks the registered Migration
 * objects in list order and applies each one whose own one-version step lies inside the requested
 * range. Most steps drop and recreate tables, discarding their rows, while a few add columns or
 * copy rows through a renamed table to keep data.
 */
package co.eldador.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import co.eldador.app.dao.AppDao;
import co.eldador.app.dao.ChannelDao;
import co.eldador.app.dao.CommunityDao;
import co.eldador.app.dao.DaoMaster;
import co.eldador.app.dao.DaoSession;
import co.eldador.app.dao.FileDao;
import co.eldador.app.dao.InvitationDao;
import co.eldador.app.dao.PlaceDao;
import co.eldador.app.dao.PostDao;
import co.eldador.app.dao.ProjectDao;
import co.eldador.app.dao.QueueUploadFileDao;
import co.eldador.app.dao.QueueUploadPostDao;
import co.eldador.app.dao.ReadCheckpointDao;
import co.eldador.app.dao.UserCommunityDao;
import co.eldador.app.dao.UserDao;
import co.eldador.app.utilities.Logger;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds db, daoSession and mHelper as one unit: initLocalDatabase sets all three and
 * destroyCurrentDB clears all three, so getSession and getDB always refer to the same open file or
 * to nothing.
 */
public class FokoDataManager {

    /**
     * Declared volatile so the unlocked null checks in getInstance and createInstance see an
     * instance that another thread assigned inside the synchronized block.
     */
    private static volatile FokoDataManager singleton;
    /**
     * Monitor used only by createInstance to serialise construction of the manager.
     */
    private static final Object lock = new Object();

    /**
     * File name handed to the helper; destroyCurrentDB later reads it back from the helper to
     * delete the file.
     */
    private static final String DB_FILE = "foko-db";

    private SQLiteDatabase db;
    private DaoSession daoSession;
    private FokoOpenHelper mHelper;

    /**
     * Construction opens the database at once. On a new instance the three fields are still null,
     * so the teardown inside initLocalDatabase drops nothing and deletes nothing, and an existing
     * file is opened and upgraded rather than wiped.
     */
    private FokoDataManager(){
        initLocalDatabase();
    }

    /**
     * The second null check under the lock means two callers that both saw null build only one
     * manager; a call made after an instance already exists, seen before taking the lock, throws
     * instead.
     */
    private static void createInstance(){
        if (singleton != null)
            throw new IllegalStateException("This method should only be called once.");
        synchronized(lock) {
            if (singleton == null)
                singleton = new FokoDataManager();
        }
    }

    /**
     * Returns null while FokoApplication.instance is unset, because the database needs the
     * application context; callers must handle that null. Otherwise the first call builds the
     * manager and later calls return the same object.
     */
    public static FokoDataManager getInstance(){
        if (FokoApplication.instance == null)
            return null;
        if (singleton == null)
            createInstance();
        return singleton;
    }

    /**
     * Only drops the static reference; the old manager's helper, connection and session are not
     * closed here, and the next getInstance builds a new manager that reopens the same file.
     */
    static void destroyInstance(){
        singleton = null;
    }

    /**
     * On a manager that already holds a database, this wipes it first: tables are dropped and the
     * file deleted, so the new helper opens an empty file and SQLiteOpenHelper takes its create
     * path rather than onUpgrade. On a new manager it only opens the file.
     */
    void initLocalDatabase(){

        try {
            // A failure while tearing down is logged and swallowed so a new helper and session are
            // still built; by then some of the fields may already be cleared.
            destroyCurrentDB();
        } catch (Exception e){
            Logger.e("FokoDataManager.initLocalDatabase", e);

        }

        // A null cursor factory leaves SQLite to use its default cursors.
        mHelper  = new FokoOpenHelper(getContext(), DB_FILE, null);
        // Opening for writing is where SQLiteOpenHelper runs onCreate for a new file or onUpgrade
        // for an older schema version, inside a transaction, so every applicable migration runs
        // within this call on the calling thread.
        db = mHelper.getWritableDatabase();
        // IdentityScopeType.None makes the session keep no entity cache, so each query builds
        // fresh entity objects instead of returning ones already loaded.
        daoSession = new DaoMaster(db).newSession(IdentityScopeType.None);
    }

    /**
     * Completely resets and destroys current local database.
     */
    private void destroyCurrentDB(){
        // Tables are dropped first, while the connection is still open, because the close steps
        // below make it unusable.
        if (db != null) {
            DaoMaster.dropAllTables(db, true);
        }
        // The name is read from the helper before it is closed and nulled, since deleteDatabase
        // needs it afterwards; with no helper, no file is deleted.
        String dbName = null;
        if (mHelper != null){
            dbName = mHelper.getDatabaseName();
            mHelper.close();
            mHelper = null;
        }
        // After this getDB returns null until initLocalDatabase opens a new connection.
        if (db != null) {
            db.close();
            db = null;

        }
        // The session built on the closed connection is discarded, so getSession throws until a
        // new one is made.
        if (daoSession != null) {
            daoSession = null;
        }
        // Removes the database file through the context; skipped when there is no name or no
        // context.
        if (dbName != null && getContext() != null) {
            getContext().deleteDatabase(dbName);
        }

    }

    /**
     * Throws rather than returning null, so a caller arriving between a teardown and the next open
     * fails at once instead of later.
     */
    public DaoSession getSession(){
        if (daoSession == null) {
            throw new IllegalStateException("DAO Session has not yet been created.");
        }
        return daoSession;
    }

    /**
     * Unlike getSession this does not check, so it returns null whenever no connection is open.
     */
    public SQLiteDatabase getDB(){
        return db;
    }

    /**
     * Delegates to the application object; destroyCurrentDB checks this result for null before
     * deleting the file.
     */
    public Context getContext(){
        return FokoApplication.getContext();
    }

    /**
     * Calls getString on the context directly, so it needs a non-null context.
     */
    public String getContentProviderAuthority(){
        return getContext().getString(R.string.app_content_provider_authority);
    }

    /**
     * Fixed value with no resource lookup.
     */
    public String getContentProviderURIScheme(){
        return "content";
    }

    /**
     * After DB version update:
     * 1. Add new MigrationToVn class below.
     * 2. Register in FokoOpenHelper#migrations instance list.
     */

    static public abstract class Migration {
        /**
         * Runs inside onUpgrade on the open connection; an exception thrown here escapes
         * onUpgrade, so the upgrade transaction is not committed and getWritableDatabase fails.
         */
        abstract public void migrate(SQLiteDatabase db);
        /**
         * The schema version this step starts from; onUpgrade compares it and newVersion against
         * the range it was asked for.
         */
        abstract public int oldVersion();
        /**
         * Each step moves exactly one version, e.g. oldVersion 79 gives 80; a step that spans more
         * versions must override this.
         */
        public int newVersion(){ return oldVersion() + 1; }
    }

    /**
     * Recreates the UserDao table empty; the true flags make the drop tolerate a missing table and
     * the create skip an existing one. Runs for any upgrade that starts at 79 or earlier and ends
     * at 80 or later, e.g. 78 to 80.
     */
    static class MigrationToV80 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            UserDao.dropTable(db, true);
            UserDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 79;
        }
    }

    /**
     * Same USER rebuild as the next step up; an upgrade from 77 to 80 runs the 78, 79 and 80 steps
     * in turn, rebuilding that table three times.
     */
    static class MigrationToV79 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            UserDao.dropTable(db, true);
            UserDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 78;
        }
    }

    /**
     * Recreates the UserDao table empty for the 77 to 78 step.
     */
    static class MigrationToV78 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            UserDao.dropTable(db, true);
            UserDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 77;
        }
    }

    /**
     * Recreates the ChannelDao table empty; its rows are not copied.
     */
    static class MigrationToV77 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ChannelDao.dropTable(db, true);
            ChannelDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 76;
        }
    }

    /**
     * Recreates the UserDao table empty for the 75 to 76 step.
     */
    static class MigrationToV76 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            UserDao.dropTable(db, true);
            UserDao.createTable(db, true);        }

        @Override
        public int oldVersion() {
            return 75;
        }
    }

    /**
     * Recreates the CommunityDao table empty.
     */
    static class MigrationToV75 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            CommunityDao.dropTable(db, true);
            CommunityDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 74;
        }
    }

    /**
     * Recreates the PostDao table empty; the 72 to 73 step below does the same, so an upgrade from
     * 72 rebuilds it twice.
     */
    static class MigrationToV74 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);        }

        @Override
        public int oldVersion() {
            return 73;
        }
    }

    static class MigrationToV73 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);        }

        @Override
        public int oldVersion() {
            return 72;
        }
    }

    /**
     * Recreates both the QueueUploadFileDao and PostDao tables, so queued upload rows and posts
     * are both lost.
     */
    static class MigrationToV72 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            QueueUploadFileDao.dropTable(db, true);
            QueueUploadFileDao.createTable(db, true);
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);        }

        @Override
        public int oldVersion() {
            return 71;
        }
    }

    /**
     * Recreates the QueueUploadFileDao table empty.
     */
    static class MigrationToV71 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            QueueUploadFileDao.dropTable(db, true);
            QueueUploadFileDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 70;
        }
    }

    /**
     * Recreates the ChannelDao table empty.
     */
    static class MigrationToV70 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ChannelDao.dropTable(db, true);
            ChannelDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 69;
        }
    }

    /**
     * Recreates the CommunityDao table empty, as the 67 to 68 step below also does.
     */
    static class MigrationToV69 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            CommunityDao.dropTable(db, true);
            CommunityDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 68;
        }
    }

    static class MigrationToV68 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            CommunityDao.dropTable(db, true);
            CommunityDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 67;
        }
    }

    /**
     * Recreates the UserDao table empty.
     */
    static class MigrationToV67 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            UserDao.dropTable(db, true);
            UserDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 66;
        }
    }

    /**
     * Recreates the ProjectDao table empty.
     */
    static class MigrationToV66 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 65;
        }
    }

    /**
     * Recreates the PostDao table empty.
     */
    static class MigrationToV65 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 64;
        }
    }

    /**
     * Recreates the FileDao table empty.
     */
    static class MigrationToV64 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            FileDao.dropTable(db, true);
            FileDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 63;
        }
    }

    /**
     * Recreates the ProjectDao table empty, repeating the 61 to 62 step below.
     */
    static class MigrationToV63 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 62;
        }
    }

    static class MigrationToV62 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 61;
        }
    }

    /**
     * Recreates the FileDao and PostDao tables empty.
     */
    static class MigrationToV61 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            FileDao.dropTable(db, true);
            FileDao.createTable(db, true);
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 60;
        }
    }

    /**
     * Recreates the CommunityDao table empty.
     */
    static class MigrationToV60 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            CommunityDao.dropTable(db, true);
            CommunityDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 59;
        }
    }

    /**
     * Recreates the ProjectDao and PostDao tables empty.
     */
    static class MigrationToV59 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 58;
        }
    }

    /**
     * Recreates eleven tables empty in one step; the UserDao and AppDao tables are not touched, so
     * their rows are the only ones kept across 57 to 58.
     */
    static class MigrationToV58 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            FileDao.dropTable(db, true);
            FileDao.createTable(db, true);
            CommunityDao.dropTable(db, true);
            CommunityDao.createTable(db, true);
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
            ChannelDao.dropTable(db, true);
            ChannelDao.createTable(db, true);
            InvitationDao.dropTable(db, true);
            InvitationDao.createTable(db, true);
            UserCommunityDao.dropTable(db, true);
            UserCommunityDao.createTable(db, true);
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
            QueueUploadFileDao.dropTable(db, true);
            QueueUploadFileDao.createTable(db, true);
            QueueUploadPostDao.dropTable(db, true);
            QueueUploadPostDao.createTable(db, true);
            PlaceDao.dropTable(db, true);
            PlaceDao.createTable(db, true);
            ReadCheckpointDao.dropTable(db, true);
            ReadCheckpointDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 57;
        }
    }

    /**
     * Recreates the ProjectDao table empty, as the 55 to 56 step below also does.
     */
    static class MigrationToV57 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 56;
        }
    }

    static class MigrationToV56 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 55;
        }
    }

    /**
     * Recreates the ReadCheckpointDao table empty.
     */
    static class MigrationToV55 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ReadCheckpointDao.dropTable(db, true);
            ReadCheckpointDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 54;
        }
    }

    /**
     * Recreates the UserDao table empty.
     */
    static class MigrationToV54 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            UserDao.dropTable(db, true);
            UserDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 53;
        }
    }

    /**
     * Recreates the PostDao table empty.
     */
    static class MigrationToV53 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 52;
        }
    }

    /**
     * Recreates both upload queue tables empty.
     */
    static class MigrationToV52 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            QueueUploadFileDao.dropTable(db, true);
            QueueUploadFileDao.createTable(db, true);
            QueueUploadPostDao.dropTable(db, true);
            QueueUploadPostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 51;
        }
    }

    /**
     * Recreates the PostDao table empty.
     */
    static class MigrationToV51 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 50;
        }
    }

    /**
     * Recreates the CommunityDao table empty.
     */
    static class MigrationToV50 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            CommunityDao.dropTable(db, true);
            CommunityDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 49;
        }
    }

    /**
     * Recreates the ProjectDao table empty.
     */
    static class MigrationToV49 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 48;
        }
    }

    static class MigrationToV48 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            // Community rows are discarded, but APP is only extended in place so its rows survive;
            // SQLite rejects ADD COLUMN for a column that already exists, so this step must run
            // once per file.
            CommunityDao.dropTable(db, true);
            CommunityDao.createTable(db, true);
            //feature flags column added without resetting the app table
            db.execSQL("ALTER TABLE APP ADD COLUMN FEATURE_FLAGS_JSON STRING;");
        }

        @Override
        public int oldVersion() {
            return 47;
        }
    }

    /**
     * Recreates the ProjectDao table empty, repeating the 45 to 46 step below.
     */
    static class MigrationToV47 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 46;
        }
    }

    static class MigrationToV46 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 45;
        }
    }

    /**
     * Recreates the ChannelDao table empty.
     */
    static class MigrationToV45 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ChannelDao.dropTable(db, true);
            ChannelDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 44;
        }
    }

    /**
     * Recreates the PostDao table empty.
     */
    static class MigrationToV44 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);        }

        @Override
        public int oldVersion() {
            return 43;
        }
    }

    /**
     * Recreates the ProjectDao table empty.
     */
    static class MigrationToV43 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 42;
        }
    }

    /**
     * Recreates the ChannelDao table empty.
     */
    static class MigrationToV42 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ChannelDao.dropTable(db, true);
            ChannelDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 41;
        }
    }

    /**
     * migrate does nothing, so crossing 40 to 41 changes no table; the step is still logged by
     * onUpgrade.
     */
    static class MigrationToV41 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
        }

        @Override
        public int oldVersion() {
            return 40;
        }
    }

    /**
     * Recreates the PostDao table empty, as the 38 to 39 step below also does.
     */
    static class MigrationToV40 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 39;
        }
    }

    static class MigrationToV39 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 38;
        }
    }

    /**
     * Recreates the ChannelDao table empty.
     */
    static class MigrationToV38 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ChannelDao.dropTable(db, true);
            ChannelDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 37;
        }
    }

    /**
     * Recreates the ProjectDao table empty.
     */
    static class MigrationToV37 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
                ProjectDao.dropTable(db, true);
                ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 36;
        }
    }

    /**
     * Recreates the CommunityDao and ChannelDao tables empty.
     */
    static class MigrationToV36 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            CommunityDao.dropTable(db, true);
            CommunityDao.createTable(db, true);
            ChannelDao.dropTable(db, true);
            ChannelDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 35;
        }
    }

    /**
     * Recreates the PostDao table empty.
     */
    static class MigrationToV35 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 34;
        }
    }

    /**
     * Recreates the InvitationDao table empty.
     */
    static class MigrationToV34 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            InvitationDao.dropTable(db, true);
            InvitationDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 33;
        }
    }

    /**
     * Recreates the ProjectDao table empty.
     */
    static class MigrationToV33 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 32;
        }
    }

    static class MigrationToV32 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //recreate user table and copy over all columns except Type
            db.execSQL("ALTER TABLE USER RENAME TO USER2;");
            // The old rows now sit in USER2, so a plain CREATE without IF NOT EXISTS builds the
            // new table; it would throw if a USER table still existed.
            UserDao.createTable(db, false);

            StringBuilder builder = new StringBuilder();
            // conn is empty before the first column and a comma after it, so the list has no
            // leading comma; e.g. columns A, TYPE, B give "A,B".
            String conn = "";
            for (Property prop : UserDao.AllProperties){
                //ignore renamed column
                if (prop != UserDao.Properties.Type){
                    builder.append(conn);
                    builder.append(prop.columnName);
                    conn = ",";
                }
            }

            // Reads the same listed columns from USER2, so each one must exist in the renamed
            // table; the Type column is not copied and takes its column default in every copied
            // row.
            db.execSQL("INSERT INTO USER(" + builder.toString() + ") SELECT " + builder.toString() + " FROM USER2");
            // The renamed table is dropped only after its rows have been copied.
            db.execSQL("DROP TABLE USER2;");
        }

        @Override
        public int oldVersion() {
            return 31;
        }
    }

    /**
     * Recreates the PostDao and ProjectDao tables empty.
     */
    static class MigrationToV31 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
            ProjectDao.dropTable(db, true);
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 30;
        }
    }

    /**
     * migrate does nothing, so crossing 29 to 30 changes no table.
     */
    static class MigrationToV30 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
        }

        @Override
        public int oldVersion() {
            return 29;
        }
    }

    static class MigrationToV29 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //hack to allow deletion of columns
            db.execSQL("ALTER TABLE APP RENAME TO APP2;");
            // The old rows are in APP2, so the new APP is created without IF NOT EXISTS from the
            // current AppDao layout.
            AppDao.createTable(db, false);

            StringBuilder builder = new StringBuilder();
            String conn = "";
            // Every AppDao property is listed with no exclusions, so only columns present in APP2
            // but absent from AppDao are left behind; e.g. APP2 with A, B, C and AppDao with A, C
            // keeps A and C.
            for (Property prop : AppDao.AllProperties){
                builder.append(conn);
                builder.append(prop.columnName);
                conn = ",";
            }

            // Copies rows column by column, so each AppDao column must exist in APP2 or this
            // statement fails.
            db.execSQL("INSERT INTO APP(" + builder.toString() + ") SELECT " + builder.toString() + " FROM APP2");
            // Removes the renamed table, and with it the columns that were not copied.
            db.execSQL("DROP TABLE APP2;");
        }

        @Override
        public int oldVersion() {
            return 28;
        }
    }

    /**
     * Recreates the CommunityDao table empty.
     */
    static class MigrationToV28 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            CommunityDao.dropTable(db, true);
            CommunityDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 27;
        }
    }

    /**
     * Recreates the CommunityDao and ChannelDao tables empty.
     */
    static class MigrationToV27 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            CommunityDao.dropTable(db, true);
            CommunityDao.createTable(db, true);
            ChannelDao.dropTable(db, true);
            ChannelDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 26;
        }
    }

    /**
     * Recreates the ChannelDao table empty.
     */
    static class MigrationToV26 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            ChannelDao.dropTable(db, true);
            ChannelDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 25;
        }
    }

    /**
     * Recreates the PostDao table empty.
     */
    static class MigrationToV25 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 24;
        }
    }

    /**
     * Recreates the PlaceDao and PostDao tables empty.
     */
    static class MigrationToV24 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            PlaceDao.dropTable(db, true);
            PlaceDao.createTable(db, true);
            PostDao.dropTable(db, true);
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 23;
        }
    }

    static class MigrationToV23 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            QueueUploadFileDao.dropTable(db, true);
            QueueUploadFileDao.createTable(db, true);
            // Created without a prior drop and with IF NOT EXISTS, so an existing queue-post table
            // keeps its rows.
            QueueUploadPostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 22;
        }
    }

    static class MigrationToV22 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            // Creates the queue table only if missing; the 22 to 23 step then drops and recreates
            // it, so an upgrade from 21 past 23 ends with it empty.
            QueueUploadFileDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 21;
        }
    }

    static class MigrationToV21 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //add a new column
            db.execSQL("ALTER TABLE FILE ADD COLUMN ADJUSTED_DOMINANT_COLOR INTEGER;");
        }

        /**
         * Adds a column in place, so existing FILE rows keep their data and get NULL in the new
         * column.
         */
        @Override
        public int oldVersion() {
            return 20;
        }
    }

    /**
     * The DROP has no IF EXISTS and throws if PROJECT is missing; in a chain from 16, the 16 to 17
     * step has created it first.
     */
    static class MigrationToV20 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //recreate project columns
            db.execSQL("DROP TABLE PROJECT;");
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 19;
        }
    }

    /**
     * Plain DROP of INVITATION, so that table must exist at version 18 or the upgrade fails.
     */
    static class MigrationToV19 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //recreate invitation columns
            db.execSQL("DROP TABLE INVITATION;");
            InvitationDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 18;
        }
    }

    /**
     * Drops and recreates POST, discarding its rows; the DROP needs POST to exist.
     */
    static class MigrationToV18 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //recreate post columns
            db.execSQL("DROP TABLE POST;");
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 17;
        }
    }

    /**
     * Creates the ProjectDao table only if it is missing, leaving an existing one alone.
     */
    static class MigrationToV17 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //create project table
            ProjectDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 16;
        }
    }

    /**
     * Drops and recreates POST, discarding its rows.
     */
    static class MigrationToV16 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //recreate post columns
            db.execSQL("DROP TABLE POST;");
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 15;
        }
    }

    static class MigrationToV15 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            // Extends APP in place, so APP rows survive.
            db.execSQL("ALTER TABLE APP ADD COLUMN CHANNELS_WITH_ACTIVITY STRING;");
        }

        @Override
        public int oldVersion() {
            return 14;
        }
    }

    /**
     * Drops and recreates POST, discarding its rows.
     */
    static class MigrationToV14 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //recreate post columns
            db.execSQL("DROP TABLE POST;");
            PostDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 13;
        }
    }

    static class MigrationToV13 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //drop tags tables
            db.execSQL("DROP TABLE TAGPAGE;");
            // Each plain DROP throws if its table is absent, so all three tag tables must exist at
            // version 12.
            db.execSQL("DROP TABLE USER_TAGPAGE;");
            db.execSQL("DROP TABLE TAGPAGE_POST;");
            // CREATE with IF NOT EXISTS, so an existing channel table is kept.
            ChannelDao.createTable(db, true);
        }

        @Override
        public int oldVersion() {
            return 12;
        }
    }

    static class MigrationToV12 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            // Plain DROP, so COMMENT must exist at version 11; the two ALTERs after it keep FILE
            // and POST rows.
            db.execSQL("DROP TABLE COMMENT;");
            //add new column
            db.execSQL("ALTER TABLE FILE ADD COLUMN DOMINANT_COLOR INTEGER;");
            db.execSQL("ALTER TABLE POST ADD COLUMN OWNER_POST_ID STRING;");
        }

        @Override
        public int oldVersion() {
            return 11;
        }
    }

    static class MigrationToV11 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //add new column
            db.execSQL("ALTER TABLE POST ADD COLUMN LOCAL_IMAGE_PATH STRING;");
        }

        @Override
        public int oldVersion() {
            return 10;
        }
    }

    static class MigrationToV10 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //add new column
            db.execSQL("ALTER TABLE POST ADD COLUMN POST_TYPE STRING;");
            // The three added POST columns start as NULL in existing rows.
            db.execSQL("ALTER TABLE POST ADD COLUMN PARENT_POST_ID STRING;");
            db.execSQL("ALTER TABLE POST ADD COLUMN CONTAINER_ITEM_COUNT INTEGER;");
        }

        @Override
        public int oldVersion() {
            return 9;
        }
    }

    /**
     * Adds a FILE column in place; existing rows get NULL in it.
     */
    static class MigrationToV9 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //add new column url
            db.execSQL("ALTER TABLE FILE ADD COLUMN ORIGINAL_URL STRING;");
        }

        @Override
        public int oldVersion() {
            return 8;
        }
    }

    static class MigrationToV4 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //add new column
            db.execSQL("ALTER TABLE COMMUNITY ADD COLUMN ACTIVITY STRING;");

            //hack to allow deleting columns, LastPostSeenId, PostTouchedAt, PostCreatedAt, InvitationCount
            db.execSQL("ALTER TABLE COMMUNITY RENAME TO COMMUNITY2;");
            // COMMUNITY was renamed away on the line above, so a plain CREATE from the current
            // CommunityDao layout cannot collide.
            CommunityDao.createTable(db, false);

            // The ACTIVITY column was added before the rename, so COMMUNITY2 carries it into the
            // copy if CommunityDao lists it.
            StringBuffer buff = new StringBuffer();
            String conn = "";
            for (Property prop : CommunityDao.AllProperties){
                // The four excluded properties are still CommunityDao columns, but they are not
                // copied, so every copied row takes their column defaults.
                if (prop != CommunityDao.Properties.LastPostSeenId &&
                    prop != CommunityDao.Properties.PostTouchedAt &&
                    prop != CommunityDao.Properties.PostCreatedAt &&
                    prop != CommunityDao.Properties.InvitationCount){
                    buff.append(conn);
                    buff.append(prop.columnName);
                    conn = ",";
                }
            }
            // Each listed column is read from COMMUNITY2, so all of them must exist in the renamed
            // table; e.g. properties A, LastPostSeenId, B copy only A and B.
            db.execSQL("INSERT INTO COMMUNITY(" + buff.toString() + ") SELECT " + buff.toString()
                    + " FROM COMMUNITY2");
            // The renamed table is dropped only after its rows are copied.
            db.execSQL("DROP TABLE COMMUNITY2;");

            //add new columns
            db.execSQL("ALTER TABLE POST ADD COLUMN OPENED_AT INTEGER;");
            // Like the column added on the line above, this one starts as NULL in existing POST
            // rows.
            db.execSQL("ALTER TABLE POST ADD COLUMN COMMENTS_OPENED_AT INTEGER;");

        }

        @Override
        public int oldVersion() {
            return 3;
        }
    }

    /**
     * Adds META_JSON to POST in place, keeping its rows.
     */
    static class MigrationToV3 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //add new column
            db.execSQL("ALTER TABLE POST ADD COLUMN META_JSON STRING;");
        }

        @Override
        public int oldVersion() {
            return 2;
        }
    }

    /**
     * Alters TAGPAGE, which the 12 to 13 step later drops entirely.
     */
    static class MigrationToV2 extends Migration {

        @Override
        public void migrate(SQLiteDatabase db) {
            //add new column
            db.execSQL("ALTER TABLE TAGPAGE ADD COLUMN BANNER_SHOWN INTEGER;");
        }

        @Override
        public int oldVersion() {
            return 1;
        }
    }

    /**
     * The app database helper class; runs the registered migrations on upgrade.
     */

    static class FokoOpenHelper extends DaoMaster.OpenHelper {

        /**
         * The migrations field initializer has already run by the time this body executes, even
         * though it is declared below, so the adds never see a null list.
         */
        public FokoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            // onUpgrade applies steps in this list's order, so they are kept ascending by
            // oldVersion; a step placed out of order would run after later ones.
            migrations.add(new MigrationToV2());
            migrations.add(new MigrationToV3());
            migrations.add(new MigrationToV4());
            // The list jumps from the step ending at 4 to the one starting at 8, so upgrades
            // through versions 4 to 8 run no step of their own.
            migrations.add(new MigrationToV9());
            migrations.add(new MigrationToV10());
            migrations.add(new MigrationToV11());
            migrations.add(new MigrationToV12());
            migrations.add(new MigrationToV13());
            migrations.add(new MigrationToV14());
            migrations.add(new MigrationToV15());
            migrations.add(new MigrationToV16());
            migrations.add(new MigrationToV17());
            migrations.add(new MigrationToV18());
            migrations.add(new MigrationToV19());
            migrations.add(new MigrationToV20());
            migrations.add(new MigrationToV21());
            migrations.add(new MigrationToV22());
            migrations.add(new MigrationToV23());
            migrations.add(new MigrationToV24());
            migrations.add(new MigrationToV25());
            migrations.add(new MigrationToV26());
            migrations.add(new MigrationToV27());
            migrations.add(new MigrationToV28());
            migrations.add(new MigrationToV29());
            migrations.add(new MigrationToV30());
            migrations.add(new MigrationToV31());
            migrations.add(new MigrationToV32());
            migrations.add(new MigrationToV33());
            migrations.add(new MigrationToV34());
            migrations.add(new MigrationToV35());
            migrations.add(new MigrationToV36());
            migrations.add(new MigrationToV37());
            migrations.add(new MigrationToV38());
            migrations.add(new MigrationToV39());
            migrations.add(new MigrationToV40());
            migrations.add(new MigrationToV41());
            migrations.add(new MigrationToV42());
            migrations.add(new MigrationToV43());
            migrations.add(new MigrationToV44());
            migrations.add(new MigrationToV45());
            migrations.add(new MigrationToV46());
            migrations.add(new MigrationToV47());
            migrations.add(new MigrationToV48());
            migrations.add(new MigrationToV49());
            migrations.add(new MigrationToV50());
            migrations.add(new MigrationToV51());
            migrations.add(new MigrationToV52());
            migrations.add(new MigrationToV53());
            migrations.add(new MigrationToV54());
            migrations.add(new MigrationToV55());
            migrations.add(new MigrationToV56());
            migrations.add(new MigrationToV57());
            migrations.add(new MigrationToV58());
            migrations.add(new MigrationToV59());
            migrations.add(new MigrationToV60());
            migrations.add(new MigrationToV61());
            migrations.add(new MigrationToV62());
            migrations.add(new MigrationToV63());
            migrations.add(new MigrationToV64());
            migrations.add(new MigrationToV65());
            migrations.add(new MigrationToV66());
            migrations.add(new MigrationToV67());
            migrations.add(new MigrationToV68());
            migrations.add(new MigrationToV69());
            migrations.add(new MigrationToV70());
            migrations.add(new MigrationToV71());
            migrations.add(new MigrationToV72());
            migrations.add(new MigrationToV73());
            migrations.add(new MigrationToV74());
            migrations.add(new MigrationToV75());
            migrations.add(new MigrationToV76());
            migrations.add(new MigrationToV77());
            migrations.add(new MigrationToV78());
            migrations.add(new MigrationToV79());
            // Newest step; a step for the next schema version is appended after this one.
            migrations.add(new MigrationToV80());
        }

        /**
         * Holds one instance of each step, built once per helper in the constructor.
         */
        private final List<Migration> migrations = new ArrayList<>();

        /**
         * Runs whatever the base helper does first, then every applicable step in list order. For
         * an upgrade from 78 to 80 only the 79 and 80 steps pass the range test, since the 78 step
         * starts at 77, below 78.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            //run the base upgrade first, then every migration within the version range
            super.onUpgrade(db, oldVersion, newVersion);

            for (Migration mig : migrations){
                // Logged for every registered step, including those the range test below skips.
                Logger.i("MIGRATION", "Migrating from " + mig.oldVersion() + " to " + mig.newVersion());
                // Compares each step only with the requested range, not with the previous step, so
                // a gap in the chain is passed over silently; e.g. from 78 to 80 the step 79 to 80
                // passes because 79 >= 78 and 80 <= 80.
                if (mig.oldVersion() >= oldVersion && mig.newVersion() <= newVersion){
                    Logger.i("MIGRATION", "Migrating from " + mig.oldVersion() + " to " + mig.newVersion());
                    mig.migrate(db);
                }
            }
        }

    }
}
