/*
 * Manages local OffEQRP01 records. It lists them in full or without those whose OffStatus is 1,
 * searches EQRP01_EQEQ0102 and EQRP01_EQEQ0103 by substring or exact value, and fetches one record
 * by EQRP0101. Updates arrive as ServiceFormInfo.RowsBean and are converted by Gson, keeping the
 * stored _id. Deletes remove the files named in each record together with the rows. A single
 * delete also removes the OffEQPS25 and OffEQSP15 rows tied to the same id.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;

import cydaria.gtkj.com.bean.IdBean;
import cydaria.gtkj.com.bean.ServiceFormInfo;
import cydaria.gtkj.com.greenDao.OffEQRP01Dao;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OffEQRP01Manager extends BaseDao<OffEQRP01> {

    public OffEQRP01Manager(Context mContext) {
        super(mContext);
    }

    public List<OffEQRP01> queryAll() {
        List<OffEQRP01> m = QueryAll(OffEQRP01.class);
        return m == null ? new ArrayList<OffEQRP01>() : m;
    }

    public List<OffEQRP01> queryAllNotIgnore() {
        List<OffEQRP01> m = queryAll();
        // Removing at i shifts the next element into slot i, so i is stepped back to recheck it.
        // Example: statuses [1, 1, 0] end as [0], with index 0 visited twice.
        for (int i = 0; i < m.size(); i++) {
            OffEQRP01 EQRP01 = m.get(i);
            if (EQRP01.getOffStatus() == 1) {
                m.remove(i);
                i--;
            }
        }
        return m == null ? new ArrayList<OffEQRP01>() : m;
    }

    public List<OffEQRP01> queryByKey(String mKey, boolean useAndOr) {
        mKey = MyTextUtils.getValue(mKey);

        QueryBuilder<OffEQRP01> mQueue = daoSession.getOffEQRP01Dao().queryBuilder();

        // The key is wrapped in % on both sides, so LIKE matches it anywhere in either column; a
        // key of "12" matches "A123".
        mQueue.where(mQueue.or(OffEQRP01Dao.Properties.EQRP01_EQEQ0102.like("%" + mKey + "%"), OffEQRP01Dao.Properties.EQRP01_EQEQ0103.like("%" + mKey + "%")));
        List<OffEQRP01> m = mQueue.list();
        return m == null ? new ArrayList<OffEQRP01>() : m;
    }

    public List<OffEQRP01> queryByScanKey(String mKey, boolean useAndOr) {

        mKey = MyTextUtils.getValue(mKey);
        QueryBuilder<OffEQRP01> mQueue = daoSession.getOffEQRP01Dao().queryBuilder();

        // Uses the same two columns as queryByKey but with exact equality, so a partial value
        // matches nothing.
        mQueue.where(mQueue.or(OffEQRP01Dao.Properties.EQRP01_EQEQ0102.eq(mKey), OffEQRP01Dao.Properties.EQRP01_EQEQ0103.eq(mKey)));
        List<OffEQRP01> m = mQueue.list();

        return m == null ? new ArrayList<OffEQRP01>() : m;
    }

    public OffEQRP01 queryInfoByID(int id) {
        QueryBuilder<OffEQRP01> mQueue = daoSession.getOffEQRP01Dao().queryBuilder();
        mQueue.where(OffEQRP01Dao.Properties.EQRP0101.eq(id));
        // unique() gives null when no row has this EQRP0101 and throws when several do.
        return mQueue.unique();
    }

    public List<OffEQRP01> queryIgnoreInfoByID(int id) {
        QueryBuilder<OffEQRP01> mQueue = daoSession.getOffEQRP01Dao().queryBuilder();
        // Filters on OffStatus, not on a record id, so the argument is the status value to match;
        // 1 marks the rows that queryAllNotIgnore drops.
        mQueue.where(OffEQRP01Dao.Properties.OffStatus.eq(id));
        List<OffEQRP01> list = mQueue.list();
        return list == null ? new ArrayList<OffEQRP01>() : list;
    }

    public void insertInfo(final OffEQRP01 infoBean) {
        manager.getDaoSession().insertOrReplace(infoBean);
    }

    public void insertInfos(List<OffEQRP01> ListInfoBean) {
        insertMultObject(ListInfoBean);
    }

    public void updateInfo(ServiceFormInfo.RowsBean infoBean) {
        Gson gson = new Gson();
        String data = gson.toJson(infoBean);
        // The Gson round trip fills only the OffEQRP01 fields whose JSON names also appear in the
        // RowsBean.
        OffEQRP01 EQRP01 = gson.fromJson(data, OffEQRP01.class);

        OffEQRP01 EQRP01_static = queryInfoByID(infoBean.getEQRP0101());
        // Copying the stored row's _id makes updateObject act on that row; when no row is stored,
        // _id stays as the conversion left it.
        if (EQRP01_static != null)
            EQRP01.set_id(EQRP01_static.get_id());

        updateObject(EQRP01);
    }

    public void deleteAll() {
        List<OffEQRP01> m = queryAll();
        for (OffEQRP01 EQRP01 : m) {
            // Files are deleted while the records are still at hand, because their paths are read
            // from the rows about to be cleared.
            FileUtils.delete(EQRP01.getEQOF0136());
            if (EQRP01.getTroublePic() != null)
                for (String troublePic : EQRP01.getTroublePic()) {
                    FileUtils.delete(troublePic);
                }
            if (EQRP01.getImageData() != null)
                for (IdBean path : EQRP01.getImageData()) {
                    FileUtils.delete(path.getText());
                }
        }
        deleteAll(OffEQRP01.class);
    }

    public boolean deleteInfo(int id) {
        try {
            OffEQRP01 EQRP01 = queryInfoByID(id);
            // Child rows are gathered by this id and deleted before the parent and its files. Any
            // exception, including a missing record, ends the method with false.
            List<OffEQPS25> list = DaoUtils.getOffEQPS25Instance().queryRepairInfoByID(id);
            List<OffEQSP15> list1 = DaoUtils.getOffEQSP15Instance().queryInfoByID(id);
            DaoUtils.getOffEQPS25Instance().deleteMultObject(list, OffEQPS25.class);
            DaoUtils.getOffEQSP15Instance().deleteMultObject(list1, OffEQSP15.class);
            FileUtils.delete(EQRP01.getEQOF0136());
            if (EQRP01.getTroublePic() != null)
                for (String troublePic : EQRP01.getTroublePic()) {
                    FileUtils.delete(troublePic);
                }
            if (EQRP01.getImageData() != null)
                for (IdBean imageData : EQRP01.getImageData()) {
                    FileUtils.delete(imageData.getText());
                }
            deleteObject(EQRP01);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
