/*
 * Stores OffEQPS25 rows and lists them by one of two parent columns, EQPS25_EQRP0101 or
 * EQPS25_EQUP0101. The single-record deletes in OffEQRP01Manager and OffEQUP01Manager use these
 * lookups to find the rows they remove along with a parent. It also offers null-safe reads,
 * inserts, batch updates and a clear.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.OffEQPS25Dao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OffEQPS25Manager extends BaseDao<OffEQPS25> {

    public OffEQPS25Manager(Context mContext) {
        super(mContext);
    }

    public List<OffEQPS25> queryAll() {
        List<OffEQPS25> m = QueryAll(OffEQPS25.class);
        return m == null ? new ArrayList<OffEQPS25>() : m;
    }

    public List<OffEQPS25> queryRepairInfoByID(int id) {
        QueryBuilder<OffEQPS25> mQueue = daoSession.getOffEQPS25Dao().queryBuilder();
        // Both lookups are exact matches on a single column; no match gives an empty list, never
        // null.
        mQueue.where(OffEQPS25Dao.Properties.EQPS25_EQRP0101.eq(id));
        List<OffEQPS25> list = mQueue.list();
        return list == null ? new ArrayList<OffEQPS25>() : list;
    }

    public List<OffEQPS25> queryKeepInfoByID(int id) {
        QueryBuilder<OffEQPS25> mQueue = daoSession.getOffEQPS25Dao().queryBuilder();
        mQueue.where(OffEQPS25Dao.Properties.EQPS25_EQUP0101.eq(id));
        List<OffEQPS25> list = mQueue.list();
        return list == null ? new ArrayList<OffEQPS25>() : list;
    }

    public void insertInfo(final OffEQPS25 infoBean) {
        manager.getDaoSession().insertOrReplace(infoBean);
    }

    public void insertInfos(List<OffEQPS25> infoBean) {
        insertMultObject(infoBean);
    }

    public void updateInfos(List<OffEQPS25> infoBean) {
        updateMultObject(infoBean, OffEQPS25.class);
    }

    public void deleteAll() {
        deleteAll(OffEQPS25.class);
    }


}
