/*
 * Holds the local OffEQPS13 rows: a null-safe read of all rows, single insert-or-replace, batch
 * insert and a full clear, each handed to the inherited helpers or the greenDAO session.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OffEQPS13Manager extends BaseDao<OffEQPS13> {

    public OffEQPS13Manager(Context mContext) {
        super(mContext);
    }

    public List<OffEQPS13> queryAll() {
        List<OffEQPS13> m = QueryAll(OffEQPS13.class);
        return m == null ? new ArrayList<OffEQPS13>() : m;
    }

    public void insertInfo(final OffEQPS13 infoBean) {
        manager.getDaoSession().insertOrReplace(infoBean);
    }

    public void insertInfos(List<OffEQPS13> infoBean) {
        insertMultObject(infoBean);
    }

    public void deleteAll() {
        deleteAll(OffEQPS13.class);
    }


}
