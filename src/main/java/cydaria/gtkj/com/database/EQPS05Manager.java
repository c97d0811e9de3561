/*
 * Wraps local storage of DepartmentInfo rows: a null-safe read of every row, single and batch
 * inserts through the inherited helpers or the greenDAO session, and a full clear.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.bean.DepartmentInfo;

import java.util.ArrayList;
import java.util.List;

public class EQPS05Manager extends BaseDao<DepartmentInfo> {

    public EQPS05Manager(Context mContext) {
        super(mContext);
    }

    public List<DepartmentInfo> queryAll() {
        List<DepartmentInfo> m = QueryAll(DepartmentInfo.class);
        // Callers get an empty list instead of null when the inherited query returns nothing.
        return m == null ? new ArrayList<DepartmentInfo>() : m;
    }

    public void insertInfo(final DepartmentInfo infoBean) {
        manager.getDaoSession().insertOrReplace(infoBean);
    }

    public void insertInfos(List<DepartmentInfo> infoBean) {
        insertMultObject(infoBean);
    }

    public void deleteAll() {
        deleteAll(DepartmentInfo.class);
    }


}
