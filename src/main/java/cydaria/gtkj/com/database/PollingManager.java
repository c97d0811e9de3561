/*
 * Reads and writes PollingInfo rows through the greenDAO session inherited from BaseDao. Rows come
 * back either as entities or converted one by one into InspectDetailInfo by
 * ChangeUtils.getDetailInfo. A single row is looked up by its EQSI0601 value, and single inserts
 * use insertOrReplace, so an existing key is overwritten.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.bean.InspectDetailInfo;
import cydaria.gtkj.com.greenDao.PollingInfoDao;
import cydaria.gtkj.com.utils.ChangeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PollingManager extends BaseDao<PollingInfo> {

    public PollingManager(Context context) {
        super(context);
    }

    public List<PollingInfo> queryAll() {
        return QueryAll(PollingInfo.class);
    }

    public List<InspectDetailInfo> queryAllChange() {
        List<PollingInfo> polls = QueryAll(PollingInfo.class);
        List<InspectDetailInfo> infos = new ArrayList<>();
        // Conversion keeps the query's row order, and an empty table gives an empty list.
        for (PollingInfo poll : polls) {
            infos.add(ChangeUtils.getDetailInfo(poll));
        }
        return infos;
    }

    public PollingInfo queryInfoByID(int id) {
        QueryBuilder<PollingInfo> pollingInfoQueryBuilder = daoSession.getPollingInfoDao().queryBuilder();
        pollingInfoQueryBuilder.where(PollingInfoDao.Properties.EQSI0601.eq(id));
        // unique() returns null when no row has this EQSI0601 value and throws greenDAO's
        // DaoException when several do.
        return pollingInfoQueryBuilder.unique();
    }

    public void insertInfo(PollingInfo info) {
        manager.getDaoSession().insertOrReplace(info);
    }

    public void insertInfos(List<PollingInfo> infos) {
        PollingManager infosManager = this;
        infosManager.insertMultObject(infos);
    }

    public void deleteAll() {
        deleteAll(PollingInfo.class);
    }
}
