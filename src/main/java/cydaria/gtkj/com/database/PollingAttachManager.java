/*
 * Stores and looks up PollingAttachInfo rows through the greenDAO session from BaseDao: a single
 * lookup by EQSI0501, plus whole-table query, insert and delete.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.PollingAttachInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PollingAttachManager extends BaseDao<PollingAttachInfo> {

    public PollingAttachManager(Context context) {
        super(context);
    }

    public List<PollingAttachInfo> queryAll() {
        return QueryAll(PollingAttachInfo.class);
    }

    /**
     * Returns null when no row has this EQSI0501 and throws if more than one does, since the
     * autoincrement _id, not EQSI0501, is the key.
     */
    public PollingAttachInfo queryInfoByID(int id) {
        QueryBuilder<PollingAttachInfo> qb = daoSession.getPollingAttachInfoDao().queryBuilder();
        qb.where(PollingAttachInfoDao.Properties.EQSI0501.eq(id));
        return qb.unique();
    }

    public void insertInfo(PollingAttachInfo info) {
        manager.getDaoSession().insertOrReplace(info);
    }

    public void insertInfos(List<PollingAttachInfo> infos) {
        insertMultObject(infos);
    }

    public void deleteAll() {
        deleteAll(PollingAttachInfo.class);
    }
}
