/*
 * Manages local OffEQUP01 records. It offers full or OffStatus-filtered listings, substring or
 * exact searches on EQUP01_EQEQ0102 and EQUP01_EQEQ0103, and lookup by EQUP0101. Updates arrive as
 * KeepWorkOrderInfo and are merged with the stored row before an insert-or-replace. A single
 * delete clears the linked OffEQUP06, OffEQPS25 and OffEQSP15 rows before the record itself.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import com.google.gson.Gson;

import cydaria.gtkj.com.bean.KeepWorkOrderInfo;
import cydaria.gtkj.com.greenDao.OffEQUP01Dao;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OffEQUP01Manager extends BaseDao<OffEQUP01> {

    public OffEQUP01Manager(Context mContext) {
        super(mContext);
    }

    public List<OffEQUP01> queryAll() {
        List<OffEQUP01> m = QueryAll(OffEQUP01.class);
        return m == null ? new ArrayList<OffEQUP01>() : m;
    }

    public List<OffEQUP01> queryAllNotIgnore() {
        List<OffEQUP01> m = queryAll();
        // Stepping i back after a removal rechecks the element that moved into slot i, so adjacent
        // rows with OffStatus 1 are all dropped.
        for (int i = 0; i < m.size(); i++) {
            OffEQUP01 EQUP01 = m.get(i);
            if (EQUP01.getOffStatus() == 1) {
                m.remove(i);
                i--;
            }
        }
        return m == null ? new ArrayList<OffEQUP01>() : m;
    }

    public List<OffEQUP01> queryByKey(String mKey) {
        mKey = MyTextUtils.getValue(mKey);
        QueryBuilder<OffEQUP01> mQueue = daoSession.getOffEQUP01Dao().queryBuilder();
        // % on both sides gives a substring match in either column; queryByScanKey below is the
        // exact-match variant.
        mQueue.where(mQueue.or(OffEQUP01Dao.Properties.EQUP01_EQEQ0102.like("%" + mKey + "%"), OffEQUP01Dao.Properties.EQUP01_EQEQ0103.like("%" + mKey + "%")));
        List<OffEQUP01> m = mQueue.list();
        return m == null ? new ArrayList<OffEQUP01>() : m;
    }

    public List<OffEQUP01> queryByScanKey(String mKey) {
        mKey = MyTextUtils.getValue(mKey);
        QueryBuilder<OffEQUP01> mQueue = daoSession.getOffEQUP01Dao().queryBuilder();
        mQueue.where(mQueue.or(OffEQUP01Dao.Properties.EQUP01_EQEQ0102.eq(mKey), OffEQUP01Dao.Properties.EQUP01_EQEQ0103.eq(mKey)));
        List<OffEQUP01> m = mQueue.list();

        return m == null ? new ArrayList<OffEQUP01>() : m;
    }

    public OffEQUP01 queryInfoByID(int id) {
        QueryBuilder<OffEQUP01> mQueue = daoSession.getOffEQUP01Dao().queryBuilder();
        mQueue.where(OffEQUP01Dao.Properties.EQUP0101.eq(id));
        return mQueue.unique();
    }

    public void insertInfo(final OffEQUP01 infoBean) {
        manager.getDaoSession().insertOrReplace(infoBean);
    }

    public void insertInfos(List<OffEQUP01> infoBean) {
        insertMultObject(infoBean);
    }

    public void updateInfo(KeepWorkOrderInfo infoBean) {
        Gson gson = new Gson();
        String str = gson.toJson(infoBean);
        // The Gson round trip fills only the OffEQUP01 fields whose JSON names also appear in the
        // KeepWorkOrderInfo.
        OffEQUP01 info = gson.fromJson(str, OffEQUP01.class);
        OffEQUP01 info1 = queryInfoByID(infoBean.getEQUP0101());
        // When the record is already stored, its _id is carried over along with EQUP01105 to
        // EQUP01108 and EQUP01_EQPS0601. insertOrReplace then overwrites that row but keeps those
        // stored values instead of the converted ones.
        if (info1 != null) {
            info.set_id(info1.get_id());
            info.setEQUP01105(info1.getEQUP01105());
            info.setEQUP01106(info1.getEQUP01106());
            info.setEQUP01107(info1.getEQUP01107());
            info.setEQUP01108(info1.getEQUP01108());
            info.setEQUP01_EQPS0601(info1.getEQUP01_EQPS0601());
        }
        // With no stored row, the converted object is inserted as it is.
        insertInfo(info);
    }

    public void deleteAll() {
        deleteAll(OffEQUP01.class);
    }

    public boolean deleteInfo(int id) {
        try {
            OffEQUP01 EQUP01 = queryInfoByID(id);
            // All three child lists are read before anything is deleted; any exception prints its
            // stack trace and returns false.
            List<OffEQUP06> list = DaoUtils.getOffEQUP06Instance().queryListById(id);
            List<OffEQPS25> list1 = DaoUtils.getOffEQPS25Instance().queryKeepInfoByID(id);
            List<OffEQSP15> list2 = DaoUtils.getOffEQSP15Instance().queryInfoByID(id);
            DaoUtils.getOffEQUP06Instance().deleteMultObject(list, OffEQUP06.class);
            DaoUtils.getOffEQPS25Instance().deleteMultObject(list1, OffEQPS25.class);
            DaoUtils.getOffEQSP15Instance().deleteMultObject(list2, OffEQSP15.class);
            deleteObject(EQUP01);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


}
