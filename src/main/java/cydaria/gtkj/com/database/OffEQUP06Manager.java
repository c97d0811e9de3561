/*
 * Stores OffEQUP06 rows and lists them by EQUP06_EQUP0101, which OffEQUP01Manager.deleteInfo uses
 * to find the rows it removes with a record. It also offers null-safe reads, inserts and a clear.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.OffEQUP06Dao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OffEQUP06Manager extends BaseDao<OffEQUP06> {

    public OffEQUP06Manager(Context mContext) {
        super(mContext);
    }

    public List<OffEQUP06> queryAll() {
        List<OffEQUP06> m = QueryAll(OffEQUP06.class);
        return m == null ? new ArrayList<OffEQUP06>() : m;
    }

    public List<OffEQUP06> queryListById(int id) {
        QueryBuilder<OffEQUP06> mQueue = daoSession.getOffEQUP06Dao().queryBuilder();
        // Exact match, so every row with that parent id comes back; no match gives an empty list.
        mQueue.where(OffEQUP06Dao.Properties.EQUP06_EQUP0101.eq(id));
        List<OffEQUP06> list = mQueue.list();
        return list == null ? new ArrayList<OffEQUP06>() : list;
    }

    public void insertInfo(final OffEQUP06 infoBean) {
        manager.getDaoSession().insertOrReplace(infoBean);
    }

    public void insertInfos(List<OffEQUP06> infoBean) {
        insertMultObject(infoBean);
    }

    public void deleteAll() {
        deleteAll(OffEQUP06.class);
    }

}
