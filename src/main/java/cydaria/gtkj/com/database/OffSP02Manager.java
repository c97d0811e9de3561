/*
 * Reads and writes OffSP02 rows through the greenDAO session inherited from BaseDao. Each public
 * list query filters on SL_PD0101 equal to the given id. The wait, normal, win and lose lists also
 * match fixed SL_PD0202 and SL_PD0203 codes. Each public list query replaces a null result with an
 * empty list, so callers can iterate without a check. Bulk insert looks up each record's SL_PD0201
 * through the private queryById and writes only records that are not stored yet.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.OffSP02Dao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OffSP02Manager extends BaseDao<OffSP02> {

    public OffSP02Manager(Context context) {
        super(context);
    }

    public List<OffSP02> queryAll() {
        List<OffSP02> list = QueryAll(OffSP02.class);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Matches SL_PD0201 rather than SL_PD0101 and returns the raw list without the empty-list
     * fallback; insertInfos uses it only as an existence check.
     */
    private List<OffSP02> queryById(int workAreaDocId) {
        QueryBuilder<OffSP02> query = daoSession.getOffSP02Dao().queryBuilder();
        query.where(OffSP02Dao.Properties.SL_PD0201.eq(workAreaDocId));
        return query.list();
    }

    public List<OffSP02> queryListById(int id) {
        QueryBuilder<OffSP02> query = daoSession.getOffSP02Dao().queryBuilder();
        query.where(OffSP02Dao.Properties.SL_PD0101.eq(id));
        List<OffSP02> list = query.list();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Matches rows with SL_PD0101 equal to id and SL_PD0202 equal to 1; SL_PD0203 is not checked
     * here.
     */
    public List<OffSP02> queryWaitList(int id) {
        QueryBuilder<OffSP02> query = daoSession.getOffSP02Dao().queryBuilder();
        query.where(OffSP02Dao.Properties.SL_PD0101.eq(id),
                OffSP02Dao.Properties.SL_PD0202.eq(1));
        List<OffSP02> list = query.list();
        return list == null ? new ArrayList<>() : list;
    }

    public List<OffSP02> queryNormalList(int id) {
        QueryBuilder<OffSP02> query = daoSession.getOffSP02Dao().queryBuilder();
        // QueryBuilder.where joins its conditions with AND, so this returns rows where SL_PD0101 =
        // id, SL_PD0202 = 2 and SL_PD0203 = 1; the win and lose queries below differ only in
        // SL_PD0203 being 2 or 3.
        query.where(OffSP02Dao.Properties.SL_PD0101.eq(id),
                OffSP02Dao.Properties.SL_PD0202.eq(2),
                OffSP02Dao.Properties.SL_PD0203.eq(1));
        List<OffSP02> list = query.list();
        return list == null ? new ArrayList<>() : list;
    }

    public List<OffSP02> queryWinList(int id) {
        QueryBuilder<OffSP02> query = daoSession.getOffSP02Dao().queryBuilder();
        query.where(OffSP02Dao.Properties.SL_PD0101.eq(id),
                OffSP02Dao.Properties.SL_PD0202.eq(2),
                OffSP02Dao.Properties.SL_PD0203.eq(2));
        List<OffSP02> list = query.list();
        return list == null ? new ArrayList<>() : list;
    }

    public List<OffSP02> queryLoseList(int id) {
        QueryBuilder<OffSP02> query = daoSession.getOffSP02Dao().queryBuilder();
        query.where(OffSP02Dao.Properties.SL_PD0101.eq(id),
                OffSP02Dao.Properties.SL_PD0202.eq(2),
                OffSP02Dao.Properties.SL_PD0203.eq(3));
        List<OffSP02> list = query.list();
        return list == null ? new ArrayList<>() : list;
    }

    public void insertInfo(OffSP02 offSP02) {
        // insertOrReplace overwrites a row with the same primary key, so unlike insertInfos this
        // never skips data that is already stored.
        manager.getDaoSession().insertOrReplace(offSP02);
    }

    /**
     * A null list does nothing. Each record costs one query and at most one write. Example with an
     * empty table and SL_PD0201 values 5, 5 and 7: the first 5 is written, the second 5 is then
     * found and skipped, and 7 is written.
     */
    public void insertInfos(List<OffSP02> offSP02s) {
        if (offSP02s != null) {
            for (OffSP02 r : offSP02s) {
                List<OffSP02> list = queryById(r.getSL_PD0201());
                if (list == null || list.size() == 0) {
                    //本地不存在该id的数据，直接写入数据库
                    insertInfo(r);
                }
            }
        }
    }

    public void deleteAll() {
        deleteAll(OffSP02.class);
    }

}
