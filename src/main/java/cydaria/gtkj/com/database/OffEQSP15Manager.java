/*
 * Stores OffEQSP15 rows and lists them by EQSP1411, the column that the single-record deletes in
 * OffEQRP01Manager and OffEQUP01Manager match against their parent id. It also offers null-safe
 * reads, inserts, batch updates and a clear.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.OffEQSP15Dao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OffEQSP15Manager extends BaseDao<OffEQSP15> {

    public OffEQSP15Manager(Context mContext) {
        super(mContext);
    }

    public List<OffEQSP15> queryAll() {
        List<OffEQSP15> m = QueryAll(OffEQSP15.class);
        return m == null ? new ArrayList<OffEQSP15>() : m;
    }

    public List<OffEQSP15> queryInfoByID(int id) {
        QueryBuilder<OffEQSP15> mQueue = daoSession.getOffEQSP15Dao().queryBuilder();
        // Exact match on EQSP1411 returns every row sharing the id; no match gives an empty list
        // rather than null.
        mQueue.where(OffEQSP15Dao.Properties.EQSP1411.eq(id));
        List<OffEQSP15> list = mQueue.list();
        return list == null ? new ArrayList<OffEQSP15>() : list;
    }

    public void insertInfo(final OffEQSP15 infoBean) {
        manager.getDaoSession().insertOrReplace(infoBean);
    }

    public void insertInfos(List<OffEQSP15> infoBean) {
        insertMultObject(infoBean);
    }

    public void updateInfos(List<OffEQSP15> infoBean) {
        updateMultObject(infoBean, OffEQSP15.class);
    }

    public void deleteAll() {
        deleteAll(OffEQSP15.class);
    }


}
