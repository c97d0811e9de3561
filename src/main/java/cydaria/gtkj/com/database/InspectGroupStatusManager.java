/*
 * Keeps one status string for each pairing of EQSI0501 and group id. Every write first looks up
 * both keys, so an existing pairing has only its Status changed in place, while a new pairing is
 * inserted. Batch writes repeat this for each item.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.InspectGroupStatusDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 描述：库房与小组状态DAO
 */
public class InspectGroupStatusManager extends BaseDao<InspectGroupStatus> {

    public InspectGroupStatusManager(Context mContext) {
        super(mContext);
    }

    public List<InspectGroupStatus> queryAll() {
        List<InspectGroupStatus> m = QueryAll(InspectGroupStatus.class);
        return m == null ? new ArrayList<InspectGroupStatus>() : m;
    }

    public InspectGroupStatus queryInspectGroupStatus(int EQSI0501, int groupId) {
        InspectGroupStatus instance = null;

        try {
            QueryBuilder<InspectGroupStatus> builder = daoSession.getInspectGroupStatusDao().queryBuilder();
            builder.where(InspectGroupStatusDao.Properties.EQSI0501.eq(EQSI0501)
                    ,InspectGroupStatusDao.Properties.GroupId.eq(groupId));

            // unique() returns null when no row matches and throws when several do; that exception
            // is caught below, so the caller also gets null in that case.
            instance = builder.unique();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return instance;

    }

    public void insertOrReplaceInfo(InspectGroupStatus infoBean) {
        InspectGroupStatus inspectGroupStatus = queryInspectGroupStatus(infoBean.getEQSI0501(),infoBean.getGroupId());
        if (inspectGroupStatus == null){
            manager.getDaoSession().insertOrReplace(infoBean);
        }else{
            inspectGroupStatus.setStatus(infoBean.getStatus());
            manager.getDaoSession().update(inspectGroupStatus);
        }

    }

    public void insertInfos(List<InspectGroupStatus> infoBean) {
        for (InspectGroupStatus i :
                infoBean) {
            // Items are applied in order, so if the list holds the same pairing twice, the later
            // status is the one kept.
            insertOrReplaceInfo(i);
        }
    }

    public void deleteAll() {
        deleteAll(InspectGroupStatus.class);
    }

}
