package cydaria.gtkj.com.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import cydaria.gtkj.com.greenDao.DaoMaster;
import cydaria.gtkj.com.greenDao.EQSI04Dao;
import cydaria.gtkj.com.greenDao.HomeSetInfoDao;
import cydaria.gtkj.com.greenDao.OffInspectDetailInfoDao;
import cydaria.gtkj.com.greenDao.OffInspectDeviceInfoDao;
import cydaria.gtkj.com.greenDao.OffInspectPlanInfoDao;
import cydaria.gtkj.com.greenDao.PollingAttachInfoDao;
import cydaria.gtkj.com.greenDao.PollingInfoDao;
import cydaria.gtkj.com.greenDao.SearchHistoryDao;
import cydaria.gtkj.com.greenDao.UserInfoDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {


    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // On any version change, every listed table is migrated through the helper, which drops
        // and recreates the tables and carries data across. A DAO left out of this list is not
        // carried over by the migration.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener()
                {
                    @Override
                        public void onCreateAllTables(Database db, boolean ifNotExists) {
                            // Recreation follows the full schema from DaoMaster, including tables
                            // absent from the list below.
                            DaoMaster.createAllTables(db, ifNotExists);
                        }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                            // Drops every table the DaoMaster knows about, not only the listed
                            // ones.
                            DaoMaster.dropAllTables(db, ifExists);
                        }
                    },
                /*此处加入所有的Dao类*/
                SearchHistoryDao.class, UserInfoDao.class,PollingInfoDao.class,PollingAttachInfoDao.class, OffInspectPlanInfoDao.class,
                OffInspectDetailInfoDao.class, OffInspectDeviceInfoDao.class,EQSI04Dao.class,HomeSetInfoDao.class);
    }
}
