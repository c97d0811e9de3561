/*
 * Reads and writes stored EQSI04 inspection-task rows through the greenDAO session inherited from
 * BaseDao. Rows can be looked up by row key or by plan ID (EQSI04_EQSI0101), and the class also
 * inserts one row, inserts many, or clears the table.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.EQSI04Dao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/******
 *  设备巡检任务管理类
 *****/
public class EQSI04Manager extends BaseDao<EQSI04> {

    public EQSI04Manager(Context context) {
        super(context);
    }

    /*
       通过ID获取 实体
    */
    public EQSI04 loadById(long ID) {

        // Returns null when no row has this key.
        return daoSession.getEQSI04Dao().load(ID);
    }

    /*
    *  获取EQSI04_ID id
    * */
    public long get_ID(EQSI04 Info) {
        // The entity's _id must already be set, because the Long key is unboxed into the long
        // result.
        return daoSession.getEQSI04Dao().getKey(Info);

    }

    /**
     * 查询全部实体
     */
    public List<EQSI04> queryAll() {
        return QueryAll(EQSI04.class);
    }

    /*
    *   根据EQSI0101查询本地数据库中设备巡检计划信息
    * */
    public EQSI04 queryPlanInfoByID(int EQSI0101) {
        QueryBuilder<EQSI04> qb = daoSession.getEQSI04Dao().queryBuilder();
        qb.where(EQSI04Dao.Properties.EQSI04_EQSI0101.eq(EQSI0101));
        // unique() returns null when no task matches, and throws when two tasks carry the same
        // plan ID.
        return qb.unique();

    }

    /*
     * 插入巡检计划实体
     */
    public void insertInfo(EQSI04 Info) {
        // Overwrites any row with the same _id, and inserts a new row with an autoincremented key
        // when _id is null.
        manager.getDaoSession().insertOrReplace(Info);
    }


    /**
     * 批量插入实体
     */
    public void insertInfos(List<EQSI04> list) {
        insertMultObject(list);
    }


    /*
     * 清空对象
     */
    public void deleteAll() {
        deleteAll(EQSI04.class);
    }
}
