/*
 * Reads and writes stored OffInspectPlanInfo rows through the greenDAO session inherited from
 * BaseDao: by primary key, by the EQSI0101 column, or as a whole table. Whole-table results can
 * also be turned into EQSI01 objects, one per row, in the order the query returns them.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.bean.EQSI01;
import cydaria.gtkj.com.greenDao.OffInspectPlanInfoDao;
import cydaria.gtkj.com.utils.ChangeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OffPlanManager extends BaseDao<OffInspectPlanInfo> {

    public OffPlanManager(Context context) {
        super(context);
    }

    public OffInspectPlanInfo loadById(long id) {
        return daoSession.getOffInspectPlanInfoDao().load(id);
    }

    /**
     * The key read from the entity is unboxed to long, so item needs a non-null _id, as it has
     * once it has been inserted.
     */
    public long get_ID(OffInspectPlanInfo item) {
        return daoSession.getOffInspectPlanInfoDao().getKey(item);
    }

    public List<OffInspectPlanInfo> queryAll() {
        return QueryAll(OffInspectPlanInfo.class);
    }

    public List<EQSI01> queryAllChange() {
        List<OffInspectPlanInfo> infos = QueryAll(OffInspectPlanInfo.class);
        List<EQSI01> plans = new ArrayList<>();
        for (OffInspectPlanInfo info : infos){
            plans.add(ChangeUtils.getPlanInfo(info));
        }
        return plans;
    }

    /**
     * unique() gives null when no row matches and throws if several rows share this EQSI0101
     * value.
     */
    public OffInspectPlanInfo queryPlanInfoByID(int id) {
        QueryBuilder<OffInspectPlanInfo> qb = daoSession.getOffInspectPlanInfoDao().queryBuilder();
        qb.where(OffInspectPlanInfoDao.Properties.EQSI0101.eq(id));
        return qb.unique();
    }

    /**
     * insertOrReplace overwrites any row with the same _id instead of failing.
     */
    public void insertInfo(OffInspectPlanInfo info) {
        manager.getDaoSession().insertOrReplace(info);
    }

    public void insertInfos(List<OffInspectPlanInfo> infos) {
        insertMultObject(infos);
    }

    public void deleteAll() {
        deleteAll(OffInspectPlanInfo.class);
    }


}
