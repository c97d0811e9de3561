/*
 * Stores OffEQEQ07 rows and looks them up by the EQEQ07_EQPS0701 column, with null-safe reads,
 * insert-or-replace writes and a full clear through the inherited helpers.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.OffEQEQ07Dao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OffEQEQ07Manager extends BaseDao<OffEQEQ07> {

    public OffEQEQ07Manager(Context mContext) {
        super(mContext);
    }

    public List<OffEQEQ07> queryAll() {
        List<OffEQEQ07> m = QueryAll(OffEQEQ07.class);
        return m == null ? new ArrayList<OffEQEQ07>() : m;
    }

    public List<OffEQEQ07> queryListById(int id) {
        QueryBuilder<OffEQEQ07> mQueue = daoSession.getOffEQEQ07Dao().queryBuilder();
        // Exact match on EQEQ07_EQPS0701, so every row sharing that value is returned; no match
        // gives an empty list rather than null.
        mQueue.where(OffEQEQ07Dao.Properties.EQEQ07_EQPS0701.eq(id));
        List<OffEQEQ07> list = mQueue.list();
        return list == null ? new ArrayList<OffEQEQ07>() : list;
    }

    public void insertInfo(final OffEQEQ07 infoBean) {
        // insertOrReplace overwrites a stored row with the same primary key instead of failing.
        manager.getDaoSession().insertOrReplace(infoBean);
    }

    public void insertInfos(List<OffEQEQ07> infoBean) {
        insertMultObject(infoBean);
    }

    public void deleteAll() {
        deleteAll(OffEQEQ07.class);
    }


}
