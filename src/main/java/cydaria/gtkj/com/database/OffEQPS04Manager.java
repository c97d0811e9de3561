/*
 * Stores OffEQPS04 rows and maps a key to the EQPS0404 values of the rows whose EQPS0402 equals
 * it. It also offers the usual null-safe read, inserts and clear.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.OffEQPS04Dao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OffEQPS04Manager extends BaseDao<OffEQPS04> {

    public OffEQPS04Manager(Context mContext) {
        super(mContext);
    }

    public List<OffEQPS04> queryAll() {
        List<OffEQPS04> m = QueryAll(OffEQPS04.class);
        return m == null ? new ArrayList<OffEQPS04>() : m;
    }

    public List<String> queryByKey(String mKey) {
        QueryBuilder<OffEQPS04> mQueue = daoSession.getOffEQPS04Dao().queryBuilder();
        mQueue.where(OffEQPS04Dao.Properties.EQPS0402.eq(mKey));
        List<OffEQPS04> list = mQueue.list();
        ArrayList<String> list_new = new ArrayList<>();

        // Only the EQPS0404 column is kept; with no matching row the new list stays empty, so
        // callers never get null. Example: two rows whose EQPS0402 equals the key give a
        // two-element list in query order.
        if (list != null && list.size() > 0) {
            for (OffEQPS04 EQPS04 : list) {
                list_new.add(EQPS04.getEQPS0404());
            }
        }

        return list_new;
    }

    public void insertInfo(final OffEQPS04 infoBean) {
        manager.getDaoSession().insertOrReplace(infoBean);
    }

    public void insertInfos(List<OffEQPS04> infoBean) {
        insertMultObject(infoBean);
    }

    public void deleteAll() {
        deleteAll(OffEQPS04.class);
    }


}
