package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.DaoMaster;
import cydaria.gtkj.com.greenDao.DaoSession;

/**
 * Opens the app's one local database (through MySQLiteOpenHelper, which carries the data across
 * schema upgrades) and keeps the single session every manager shares.
 */
public class DaoManager {

    private static final String DB_NAME = "eqorm.db";

    private static DaoManager manager;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * Synchronized so two threads cannot each create a manager.
     */
    public static synchronized DaoManager getInstance() {
        if (manager == null) {
            manager = new DaoManager();
        }
        return manager;
    }

    /**
     * Opens the database on the first call; later calls keep the open one.
     */
    public synchronized void init(Context context) {
        if (daoMaster == null) {
            // Uses the application context, so the open database never holds on to an activity.
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null);
            daoMaster = new DaoMaster(helper.getWritableDb());
            daoSession = daoMaster.newSession();
        }
    }

    /**
     * Null until init has been called.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
