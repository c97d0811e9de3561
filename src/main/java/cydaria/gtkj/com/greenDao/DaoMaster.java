/*
 * Sets up the greenDAO schema for one local SQLite database. It creates or drops the tables of 24
 * DAOs, registers the same 24 DAOs for sessions, and supplies open helpers that build the tables
 * on first open. A typical path is an OpenHelper opening the database, a DaoMaster wrapping it,
 * then newSession handing out DaoSessions that receive the registered daoConfigMap. The 24 DAOs
 * appear in the same order in all three lists, and a new entity needs an entry in each.
 */
package cydaria.gtkj.com.greenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for databases stored with version 1,
     * which under DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its create statement fail, so
        // that form suits only a database without these tables.
        DepartmentInfoDao.createTable(db, ifNotExists);
        EQSI04Dao.createTable(db, ifNotExists);
        HomeSetInfoDao.createTable(db, ifNotExists);
        InspectGroupStatusDao.createTable(db, ifNotExists);
        OffEQEQ07Dao.createTable(db, ifNotExists);
        OffEQOF01Dao.createTable(db, ifNotExists);
        OffEQPS04Dao.createTable(db, ifNotExists);
        OffEQPS13Dao.createTable(db, ifNotExists);
        OffEQPS25Dao.createTable(db, ifNotExists);
        OffEQRP01Dao.createTable(db, ifNotExists);
        OffEQSP15Dao.createTable(db, ifNotExists);
        OffEQUP01Dao.createTable(db, ifNotExists);
        OffEQUP06Dao.createTable(db, ifNotExists);
        OffInspectDetailInfoDao.createTable(db, ifNotExists);
        OffInspectDeviceInfoDao.createTable(db, ifNotExists);
        OffInspectPlanInfoDao.createTable(db, ifNotExists);
        OffSP01Dao.createTable(db, ifNotExists);
        OffSP02Dao.createTable(db, ifNotExists);
        OfflineImageInfoDao.createTable(db, ifNotExists);
        PollingAttachInfoDao.createTable(db, ifNotExists);
        PollingInfoDao.createTable(db, ifNotExists);
        SL_SET01Dao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, absent tables are skipped instead of failing the drop.
        DepartmentInfoDao.dropTable(db, ifExists);
        EQSI04Dao.dropTable(db, ifExists);
        HomeSetInfoDao.dropTable(db, ifExists);
        InspectGroupStatusDao.dropTable(db, ifExists);
        OffEQEQ07Dao.dropTable(db, ifExists);
        OffEQOF01Dao.dropTable(db, ifExists);
        OffEQPS04Dao.dropTable(db, ifExists);
        OffEQPS13Dao.dropTable(db, ifExists);
        OffEQPS25Dao.dropTable(db, ifExists);
        OffEQRP01Dao.dropTable(db, ifExists);
        OffEQSP15Dao.dropTable(db, ifExists);
        OffEQUP01Dao.dropTable(db, ifExists);
        OffEQUP06Dao.dropTable(db, ifExists);
        OffInspectDetailInfoDao.dropTable(db, ifExists);
        OffInspectDeviceInfoDao.dropTable(db, ifExists);
        OffInspectPlanInfoDao.dropTable(db, ifExists);
        OffSP01Dao.dropTable(db, ifExists);
        OffSP02Dao.dropTable(db, ifExists);
        OfflineImageInfoDao.dropTable(db, ifExists);
        PollingAttachInfoDao.dropTable(db, ifExists);
        PollingInfoDao.dropTable(db, ifExists);
        SL_SET01Dao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new DevOpenHelper and opens a writable database through it, so
        // sessions from separate calls sit on separate helpers.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase and delegates to the
     * Database constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The superclass records the database and schema version; the registrations below fill
        // daoConfigMap, which both newSession methods pass on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DepartmentInfoDao.class);
        registerDaoClass(EQSI04Dao.class);
        registerDaoClass(HomeSetInfoDao.class);
        registerDaoClass(InspectGroupStatusDao.class);
        registerDaoClass(OffEQEQ07Dao.class);
        registerDaoClass(OffEQOF01Dao.class);
        registerDaoClass(OffEQPS04Dao.class);
        registerDaoClass(OffEQPS13Dao.class);
        registerDaoClass(OffEQPS25Dao.class);
        registerDaoClass(OffEQRP01Dao.class);
        registerDaoClass(OffEQSP15Dao.class);
        registerDaoClass(OffEQUP01Dao.class);
        registerDaoClass(OffEQUP06Dao.class);
        registerDaoClass(OffInspectDetailInfoDao.class);
        registerDaoClass(OffInspectDeviceInfoDao.class);
        registerDaoClass(OffInspectPlanInfoDao.class);
        registerDaoClass(OffSP01Dao.class);
        registerDaoClass(OffSP02Dao.class);
        registerDaoClass(OfflineImageInfoDao.class);
        registerDaoClass(PollingAttachInfoDao.class);
        registerDaoClass(PollingInfoDao.class);
        registerDaoClass(SL_SET01Dao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(UserInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key for the session's lifetime, so loading the same row
        // twice yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Pass IdentityScopeType.None to get a session without that cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Both constructors fix the version to SCHEMA_VERSION; callers cannot choose another.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false suits both callers: a new database has no tables yet, and DevOpenHelper calls
            // this right after dropping them all.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Same as OpenHelper but overrides the upgrade path, so any version change discards the
         * stored data.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in all 24 tables is lost; nothing is migrated from oldVersion to
            // newVersion.
            dropAllTables(db, true);
            // Recreates the empty tables at the current schema through the inherited onCreate.
            onCreate(db);
        }
    }

}
