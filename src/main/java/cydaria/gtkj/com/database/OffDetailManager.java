/*
 * Manages stored OffInspectDetailInfo rows, one per inspection item identified by EQSI0501, whose
 * list fields the entity's converters keep as JSON text. Rows can be looked up by key or by item
 * ID, and the class also inserts one row, inserts many, or clears the table.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.OffInspectDetailInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OffDetailManager extends BaseDao<OffInspectDetailInfo> {

    public OffDetailManager(Context context) {
        super(context);
    }

    /*
       通过ID获取 实体
    */
    public OffInspectDetailInfo loadById(long ID) {

        // Returns null when no row has this key. The JSON columns are turned back into lists as
        // the row loads.
        return daoSession.getOffInspectDetailInfoDao().load(ID);
    }

    /*
     *  获取巡检项ID
     * */
    public long get_ID(OffInspectDetailInfo Info) {

        // The entity's _id must already be set, since the Long key is unboxed to long.
        return daoSession.getOffInspectDetailInfoDao().getKey(Info);
    }

    /*
     *  根据巡检项ID查询本地数据库中完成情况信息
     * */
    public OffInspectDetailInfo queryDetailInfoByID(int EQSI0501) {
        QueryBuilder<OffInspectDetailInfo> qb = daoSession.getOffInspectDetailInfoDao().queryBuilder();
        qb.where(OffInspectDetailInfoDao.Properties.EQSI0501.eq(EQSI0501));
        // Returns null when the item has no saved details, and throws when two rows share the same
        // EQSI0501.
        return qb.unique();

    }

    /*
     * 插入离线端巡检计划详情实体
     */
    public void insertInfo(OffInspectDetailInfo Info) {
        // Overwrites any row that has the same _id.
        manager.getDaoSession().insertOrReplace(Info);
    }


    /**
     * 批量插入实体
     */
    public void insertInfos(List<OffInspectDetailInfo> list) {
        insertMultObject(list);
    }



    /*
     * 清空对象
     */
    public void deleteAll() {
        deleteAll(OffInspectDetailInfo.class);
    }
}
