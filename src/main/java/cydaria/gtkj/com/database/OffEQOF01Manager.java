/*
 * Holds the local OffEQOF01 rows: a null-safe read of all rows, single insert-or-replace, batch
 * insert and a full clear, each handed to the inherited helpers or the greenDAO session.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OffEQOF01Manager extends BaseDao<OffEQOF01> {

    public OffEQOF01Manager(Context mContext) {
        super(mContext);
    }

    public List<OffEQOF01> queryAll() {
        List<OffEQOF01> m = QueryAll(OffEQOF01.class);
        return m == null ? new ArrayList<OffEQOF01>() : m;
    }

    public void insertInfo(final OffEQOF01 infoBean) {
        manager.getDaoSession().insertOrReplace(infoBean);
    }

    public void insertInfos(List<OffEQOF01> infoBean) {
        insertMultObject(infoBean);
    }

    public void deleteAll() {
        deleteAll(OffEQOF01.class);
    }


}
