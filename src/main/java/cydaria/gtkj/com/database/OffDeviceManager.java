/*
 * Stores the devices for offline inspection plans as OffInspectDeviceInfo rows and reads them back
 * by plan ID (EQSI05_EQSI0101) or by item ID (EQSI0501). Plan lookups return either the stored
 * entities or EQSI05 beans, converting each row with ChangeUtils.getDeviceInfo. A search variant
 * adds a substring match on two device columns. Writes go through insertOrReplace, a bulk insert
 * and a full clear.
 */
package cydaria.gtkj.com.database;

import android.content.Context;

import cydaria.gtkj.com.bean.EQSI05;
import cydaria.gtkj.com.greenDao.OffInspectDeviceInfoDao;
import cydaria.gtkj.com.utils.ChangeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/******
 * 设备巡检设备管理类
 *****/
public class OffDeviceManager extends BaseDao<OffInspectDeviceInfo> {

    public OffDeviceManager(Context context) {
        super(context);
    }

    /*
       通过ID获取 实体
    */
    public OffInspectDeviceInfo loadById(long ID) {

        // Returns null when no row has this key.
        return daoSession.getOffInspectDeviceInfoDao().load(ID);
    }

    /*
    **  ID自增长ID
    * */
    public long get_ID(OffInspectDeviceInfo Info) {
        // The entity's _id must already be set, because the Long key is unboxed into the long
        // result.
        return daoSession.getOffInspectDeviceInfoDao().getKey(Info);
    }

    /*
    * 通过巡检计划ID查询对应的设备列表
    * */
    public List<OffInspectDeviceInfo> queryDeviceByID(int EQSI0101) {
        QueryBuilder<OffInspectDeviceInfo> qb = daoSession.getOffInspectDeviceInfoDao().queryBuilder();
        qb.where(OffInspectDeviceInfoDao.Properties.EQSI05_EQSI0101.eq(EQSI0101));
        // The list has no set order, and it is empty rather than null when the plan has no
        // devices.
        List<OffInspectDeviceInfo> list = qb.list();
        return list;
    }

    /*
    * 通过巡检计划ID查询对应的设备列表
    * */
    public List<EQSI05> queryDeviceByIDChange(int EQSI0101) {
        QueryBuilder<OffInspectDeviceInfo> qb = daoSession.getOffInspectDeviceInfoDao().queryBuilder();
        qb.where(OffInspectDeviceInfoDao.Properties.EQSI05_EQSI0101.eq(EQSI0101));
        List<OffInspectDeviceInfo> list = qb.list();
        // The output keeps query order: element i is the conversion of the i-th row.
        List<EQSI05> deviceList=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            deviceList.add(ChangeUtils.getDeviceInfo(list.get(i)));
        }
        return  deviceList;
    }

    /*
   *
   * 通过巡检计划ID和设备名称或者编号查询对应的设备列表
   * */
    public List<EQSI05> queryDeviceByIDChange(int EQSI0101, String key) {
        QueryBuilder<OffInspectDeviceInfo> qb = daoSession.getOffInspectDeviceInfoDao().queryBuilder();
        // The plan ID must match, and the key must appear anywhere in EQSI05_EQEQ0102 or
        // EQSI05_EQEQ0103. For example, key "12" becomes "%12%" and matches "A123" in either
        // column. A null key becomes the text "%null%", and a % or _ in the key acts as a
        // wildcard. Rows where both columns are NULL never match.
        qb.where(OffInspectDeviceInfoDao.Properties.EQSI05_EQSI0101.eq(EQSI0101),qb.or(OffInspectDeviceInfoDao.Properties.EQSI05_EQEQ0102.like("%"+key+"%"),OffInspectDeviceInfoDao.Properties.EQSI05_EQEQ0103.like("%"+key+"%")));
        List<OffInspectDeviceInfo> list = qb.list();
        List<EQSI05> deviceList=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            deviceList.add(ChangeUtils.getDeviceInfo(list.get(i)));
        }
        return  deviceList;
    }


    /*
   * 通过巡检项ID查询对应的设备
   * */
    public OffInspectDeviceInfo queryDeviceInfoByID(int EQSI0501) {
        QueryBuilder<OffInspectDeviceInfo> qb = daoSession.getOffInspectDeviceInfoDao().queryBuilder();
        qb.where(OffInspectDeviceInfoDao.Properties.EQSI0501.eq(EQSI0501));
        // Returns null when no device has this item ID, and throws when two rows share it.
        return qb.unique();
    }

    /*
     * 插入设备实体
     */
    public void insertInfo(OffInspectDeviceInfo Info) {
        // Overwrites any row with the same _id, and inserts a new row when _id is null.
        manager.getDaoSession().insertOrReplace(Info);
    }


    /**
     * 批量插入
     */
    public void insertInfos(List<OffInspectDeviceInfo> list) {
        insertMultObject(list);
    }


    /*
     * 清空设备
     */
    public void deleteAll() {
        deleteAll(OffInspectDeviceInfo.class);
    }
}
