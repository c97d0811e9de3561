/*
 * Opens the app's greenDAO database and moves existing data forward with MigrationHelper when the
 * schema version rises. During an upgrade the helper copies aside the rows of every DAO table
 * listed in onUpgrade. It then calls the listener to drop and rebuild the tables from DaoMaster's
 * generated schema, and writes the saved rows back.
 */
package cydaria.gtkj.com.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import cydaria.gtkj.com.greenDao.DaoMaster;
import cydaria.gtkj.com.greenDao.DepartmentInfoDao;
import cydaria.gtkj.com.greenDao.EQSI04Dao;
import cydaria.gtkj.com.greenDao.HomeSetInfoDao;
import cydaria.gtkj.com.greenDao.InspectGroupStatusDao;
import cydaria.gtkj.com.greenDao.OffEQEQ07Dao;
import cydaria.gtkj.com.greenDao.OffEQOF01Dao;
import cydaria.gtkj.com.greenDao.OffEQPS04Dao;
import cydaria.gtkj.com.greenDao.OffEQPS13Dao;
import cydaria.gtkj.com.greenDao.OffEQPS25Dao;
import cydaria.gtkj.com.greenDao.OffEQRP01Dao;
import cydaria.gtkj.com.greenDao.OffEQSP15Dao;
import cydaria.gtkj.com.greenDao.OffEQUP01Dao;
import cydaria.gtkj.com.greenDao.OffEQUP06Dao;
import cydaria.gtkj.com.greenDao.OffInspectDetailInfoDao;
import cydaria.gtkj.com.greenDao.OffInspectDeviceInfoDao;
import cydaria.gtkj.com.greenDao.OffInspectPlanInfoDao;
import cydaria.gtkj.com.greenDao.OffSP01Dao;
import cydaria.gtkj.com.greenDao.OffSP02Dao;
import cydaria.gtkj.com.greenDao.OfflineImageInfoDao;
import cydaria.gtkj.com.greenDao.PollingAttachInfoDao;
import cydaria.gtkj.com.greenDao.PollingInfoDao;
import cydaria.gtkj.com.greenDao.SL_SET01Dao;
import cydaria.gtkj.com.greenDao.SearchHistoryDao;
import cydaria.gtkj.com.greenDao.UserInfoDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {


    /**
     * name is the database file name and factory the cursor factory; both are passed straight to
     * DaoMaster.OpenHelper, which supplies the schema version.
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // Only the tables of the DAO classes listed at the end have their rows carried across. An
        // entity left off this list still has its table dropped and recreated by the listener, so
        // it comes back empty. Every new entity's DAO therefore belongs in this list.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener()
                {
                    // Builds the tables in their current shape, so the restored rows land in the
                    // new columns.
                    @Override
                        public void onCreateAllTables(Database db, boolean ifNotExists) {
                            // Recreation follows the full schema from DaoMaster.
                            DaoMaster.createAllTables(db, ifNotExists);
                        }

                    // Runs after the listed tables' rows have been saved aside, so dropping here
                    // does not lose their data.
                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                            // Drops every table the DaoMaster knows about.
                            DaoMaster.dropAllTables(db, ifExists);
                        }
                    },
                /*此处加入所有的Dao类*/
                SearchHistoryDao.class, UserInfoDao.class,PollingInfoDao.class,PollingAttachInfoDao.class, OffInspectPlanInfoDao.class,
                OffInspectDetailInfoDao.class, OffInspectDeviceInfoDao.class,EQSI04Dao.class,HomeSetInfoDao.class,
                DepartmentInfoDao.class, InspectGroupStatusDao.class, OffEQEQ07Dao.class, OffEQOF01Dao.class, OffEQPS04Dao.class,
                OffEQPS13Dao.class, OffEQPS25Dao.class, OffEQRP01Dao.class, OffEQSP15Dao.class, OffEQUP01Dao.class,
                OffEQUP06Dao.class, OffSP01Dao.class, OffSP02Dao.class, OfflineImageInfoDao.class, SL_SET01Dao.class);
    }
}
