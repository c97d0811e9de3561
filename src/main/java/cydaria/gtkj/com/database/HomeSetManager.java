/*
 * Reads and writes HomeSetInfo menu rows, which form a tree through their ID and PID columns. Rows
 * whose PID is "G0" are the top-level tabs, and the children of any node are found by passing that
 * node's ID as the PID. Listings by parent come back sorted by Level, lowest first.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.HomeSetInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HomeSetManager extends BaseDao<HomeSetInfo> {
    public HomeSetManager(Context context) {
        super(context);
    }

    /*
     通过ID获取 实体
    */
    public HomeSetInfo loadById(long ID) {
        // Returns null when no row has this _id.
        return daoSession.getHomeSetInfoDao().load(ID);
    }


    /**
     * 查询全部实体
     */
    public List<HomeSetInfo> queryAll() {
        return QueryAll(HomeSetInfo.class);
    }

    /*
    *   获取一级页签（PID为G0）
    * */
    public List<HomeSetInfo> queryParent() {
        QueryBuilder<HomeSetInfo> qb = daoSession.getHomeSetInfoDao().queryBuilder();
        // Gives the same result as queryChildesByPID("G0").
        qb.where(HomeSetInfoDao.Properties.PID.eq("G0")).orderAsc(HomeSetInfoDao.Properties.Level);
        return qb.list();
    }

    /*
    *   获取二级页签（ID以T开头）
    * */
    public List<HomeSetInfo> queryChildes() {
        QueryBuilder<HomeSetInfo> qb = daoSession.getHomeSetInfoDao().queryBuilder();
        // SQLite's LIKE ignores ASCII case by default, so IDs starting with a lower-case "t" match
        // too. No ordering is applied to the result.
        qb.where(HomeSetInfoDao.Properties.ID.like("T%"));
        return qb.list();
    }

    /*
    *   根据PID获取菜单
    * */
    public List<HomeSetInfo> queryChildesByPID(String PID) {
        QueryBuilder<HomeSetInfo> qb = daoSession.getHomeSetInfoDao().queryBuilder();
        qb.where(HomeSetInfoDao.Properties.PID.eq(PID)).orderAsc(HomeSetInfoDao.Properties.Level);
        return qb.list();
    }

    /*
    *   根据PID和manageShow获取菜单
    * */
    public List<HomeSetInfo> queryChildesByPID(String PID, boolean Show) {
        QueryBuilder<HomeSetInfo> qb = daoSession.getHomeSetInfoDao().queryBuilder();
        // Both conditions must hold. The Show argument is compared against the manageShow column,
        // not the Show column, so queryChildesByPID("G1", true) returns only rows under G1 whose
        // manageShow is true.
        qb.where(HomeSetInfoDao.Properties.PID.eq(PID), HomeSetInfoDao.Properties.ManageShow.eq(Show)).orderAsc(HomeSetInfoDao.Properties.Level);
        return qb.list();
    }

    /*
    *   根据ID查询对应kind
    * */
    public HomeSetInfo queryHomeSetByID(String ID) {
        QueryBuilder<HomeSetInfo> qb = daoSession.getHomeSetInfoDao().queryBuilder();
        qb.where(HomeSetInfoDao.Properties.ID.eq(ID));
        // Returns null when no row has this ID, and greenDAO throws when two rows share it.
        return qb.unique();
    }

    /*
     * 插入实体
     */
    public void insertInfo(HomeSetInfo localInfo) {
        // Replaces the row with the same _id, or inserts a new row when _id is null.
        manager.getDaoSession().insertOrReplace(localInfo);
    }


    /**
     * 批量插入实体
     */
    public void insertInfos(List<HomeSetInfo> list) {
        insertMultObject(list);
    }


    /*
     * 清空
     */
    public void deleteAll() {
        deleteAll(HomeSetInfo.class);
    }

}
