/*
 * Stores OffSP01 rows looked up by SL_PD0101. Single writes insert or replace, while batch writes
 * skip any item whose SL_PD0101 is already stored.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.OffSP01Dao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OffSP01Manager extends BaseDao<OffSP01> {

    public OffSP01Manager(Context mContext) {
        super(mContext);
    }

    public List<OffSP01> queryAll() {
        List<OffSP01> m = QueryAll(OffSP01.class);
        return m == null ? new ArrayList<OffSP01>() : m;
    }

    public OffSP01 queryById(int id) {
        QueryBuilder<OffSP01> mQueue = daoSession.getOffSP01Dao().queryBuilder();
        mQueue.where(OffSP01Dao.Properties.SL_PD0101.eq(id));
        // unique() returns null when nothing matches and throws if several rows share the id.
        return mQueue.unique();
    }

    public void insertInfo(final OffSP01 infoBean) {
        manager.getDaoSession().insertOrReplace(infoBean);
    }

    // 只插入本地尚不存在的记录
    public void insertInfos(List<OffSP01> infoBeans) {
        if (infoBeans == null) return;
        for (OffSP01 infoBean : infoBeans) {
            // Each item is looked up after the earlier ones have been inserted, so a duplicate id
            // within the list keeps its first occurrence and stored rows are never overwritten.
            OffSP01 offSP01 = queryById(infoBean.getSL_PD0101());
            if (offSP01 == null) {
                insertInfo(infoBean);
            }
        }
    }

    public void deleteAll() {
        deleteAll(OffSP01.class);
    }

}
