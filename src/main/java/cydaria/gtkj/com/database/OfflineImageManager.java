/*
 * Stores and looks up OfflineImageInfo rows through the inherited greenDAO session. Single
 * documents are found by the DocId plus DocType pair. Lists are selected by DocType combined with
 * offStatus or EQUP0101. insertInfo updates the row it finds for a pair instead of adding a second
 * one. It deletes that row when both incoming photo lists are null or empty.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.greenDao.OfflineImageInfoDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OfflineImageManager extends BaseDao<OfflineImageInfo> {

    public OfflineImageManager(Context context) {
        super(context);
    }

    /**
     * 根据主键获取对应行数据
     *
     * @param key 主键
     * @return OfflineImageInfo
     */
    public OfflineImageInfo loadById(long key) {
        // greenDAO load returns null when no row has this key.
        return daoSession.getOfflineImageInfoDao().load(key);
    }

    public long get_ID(OfflineImageInfo info) {
        // getKey reads _id, and unboxing it to long throws NullPointerException for an object
        // whose _id is still null, so pass only stored objects.
        return daoSession.getOfflineImageInfoDao().getKey(info);
    }

    public List<OfflineImageInfo> queryAll() {
        return QueryAll(OfflineImageInfo.class);
    }

    /**
     * 根据单据id以及类型找到对应单据
     */
    public OfflineImageInfo queryImageInfoByID(int docId, int docType) {
        QueryBuilder<OfflineImageInfo> query = daoSession.getOfflineImageInfoDao().queryBuilder();
        query.where(OfflineImageInfoDao.Properties.DocId.eq(docId),
                OfflineImageInfoDao.Properties.DocType.eq(docType));
        // unique returns null when nothing matches and throws when more than one row has this
        // DocId and DocType pair.
        return query.unique();
    }

    /**
     * 根据单据类型找到所有已忽略的对应单据
     */
    public List<OfflineImageInfo> queryIgnoreInfoByType(int docType) {
        QueryBuilder<OfflineImageInfo> query = daoSession.getOfflineImageInfoDao().queryBuilder();
        query.where(OfflineImageInfoDao.Properties.DocType.eq(docType),
                OfflineImageInfoDao.Properties.OffStatus.eq(1));
        List<OfflineImageInfo> list = query.list();
        return list == null ? new ArrayList<>() : list;
    }

    public List<OfflineImageInfo> queryListByEQUP0101(int docType, int equp0101) {
        QueryBuilder<OfflineImageInfo> query = daoSession.getOfflineImageInfoDao().queryBuilder();
        query.where(OfflineImageInfoDao.Properties.DocType.eq(docType),
                OfflineImageInfoDao.Properties.EQUP0101.eq(equp0101));
        List<OfflineImageInfo> list = query.list();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 根据单据类型找到所有不是忽略的对应单据
     */
    public List<OfflineImageInfo> queryImageInfoListByTypeNotIgnore(int docType) {
        QueryBuilder<OfflineImageInfo> query = daoSession.getOfflineImageInfoDao().queryBuilder();
        query.where(OfflineImageInfoDao.Properties.DocType.eq(docType),
                OfflineImageInfoDao.Properties.OffStatus.eq(0));
        List<OfflineImageInfo> list = query.list();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 单据插入，如果没有单据照片数组则不进行插入操作（已存在的单据会被删除），本操作是覆盖原来数据
     */
    public void insertInfo(OfflineImageInfo info) {
        // Example: a row for DocId 8 and DocType 2 is stored. Calling with an empty picture and a
        // null picture1 deletes it. Calling with new photos copies both lists and offStatus into
        // the stored row, keeping its _id and EQUP0101.
        OfflineImageInfo o = queryImageInfoByID(info.getDocId(), info.getDocType());
        if (o == null) {
            // With no stored row and no photos nothing is written, so photo-less documents never
            // get a row.
            if ((info.getPicture() != null && !info.getPicture().isEmpty()) ||
                    (info.getPicture1() != null && !info.getPicture1().isEmpty())) {
                manager.getDaoSession().insertOrReplace(info);
            }
        } else {
            if ((info.getPicture() != null && !info.getPicture().isEmpty()) ||
                    (info.getPicture1() != null && !info.getPicture1().isEmpty())) {
                //存在就覆盖更新图片数据和状态数据
                o.setPicture(info.getPicture());
                o.setPicture1(info.getPicture1());
                o.setOffStatus(info.getOffStatus());
                manager.getDaoSession().insertOrReplace(o);
            }else {
                deleteObject(o);
            }
        }
    }

    public void deleteAll() {
        deleteAll(OfflineImageInfo.class);
    }

}
