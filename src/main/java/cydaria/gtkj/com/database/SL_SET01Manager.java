/*
 * Thin BaseDao wrapper for SL_SET01 rows. queryAll turns a null result into an empty list,
 * insertInfo overwrites by primary key, and insertInfos and deleteAll pass straight to the
 * inherited helpers.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.bean.SL_SET01;

import java.util.ArrayList;
import java.util.List;

public class SL_SET01Manager extends BaseDao<SL_SET01> {

    public SL_SET01Manager(Context context) {
        super(context);
    }

    public List<SL_SET01> queryAll() {
        List<SL_SET01> list = QueryAll(SL_SET01.class);
        return list == null ? new ArrayList<>() : list;
    }

    public void insertInfo(SL_SET01 sl_set01) {
        manager.getDaoSession().insertOrReplace(sl_set01);
    }

    public void insertInfos(List<SL_SET01> sl_set01) {
        insertMultObject(sl_set01);
    }

    public void deleteAll() {
        deleteAll(SL_SET01.class);
    }

}
