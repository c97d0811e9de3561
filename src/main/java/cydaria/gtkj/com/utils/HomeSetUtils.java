/*
 * Builds and maintains a database table of home-screen menu entries: four root groups whose parent
 * ID is T_ROOT, each holding child functions with an order level, a show flag and a manage-show
 * flag. initSetBean fills the table from getNewData on first run, or merges it through
 * updateSetBean otherwise, records the app version code, then calls refreshManageShow.
 * refreshManageShow hides certain children according to two SharedPreferences booleans and
 * recomputes each root's show flag from its children. loginHomeInit runs that refresh first, then
 * applies the logged-in user's permitted child IDs and root order, and recomputes root visibility
 * again.
 */
package cydaria.gtkj.com.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.database.HomeSetInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页排序设置
 */
public class HomeSetUtils {
    /**
     * C_ values are child function IDs; T_ values are group IDs, used as the parent ID of those
     * children.
     */
    public static final String C_SBBX="T1";//设备报修
    public static final String C_ZHSW="T2";//综合事务
    public static final String C_SH="T3";
    public static final String C_YZ="T4";
    public static final String C_DJD="T5";//点检单
    public static final String C_DZX="T6";//电子巡
    public static final String C_WXZ="T7";//维修站
    public static final String C_WWGD="T8";//外委工单
    public static final String C_KSGD="T9";//快速工单

    public static final String C_XJRW="T10";//巡检任务

    public static final String C_BYJH="T11";//保养计划
    public static final String C_BYGD="T12";//保养工单
    public static final String C_WXJH="T13";//维修计划
    public static final String C_BYYZ="T14";//保养验证

    public static final String C_LXXJ="T15";//离线巡检

    public static final String C_RYZT="T16";//人员状态
    public static final String C_GZTJ="T17";//故障统计


    public static final String C_SJKB="T18";
    public static final String C_XJKB="T19";//巡检看板
    public static final String C_PHKB="T20";
    public static final String C_BJGHYJ="T21";//备件更换预警
    public static final String C_ZB="T22";//值班

    public static final String C_DJJH="T23";//点检计划

    public static final String C_YXJL="T24";//运行记录

    public static final String C_YCGZ="T25";//异常工作

    /**
     * T_ROOT never appears as an entry of its own in getNewData; it is only the parent ID given to
     * the four groups.
     */
    public static final String T_ROOT="G0";//根目录
    public static final String T_GZBX="G1";//故障报修
    public static final String T_SBWX="G2";//设备维修
    public static final String T_JHGL="G3";//计划管理
    public static final String T_SJTJ="G4";//数据统计

    /**
     * 初始化顺序数据
     */
    public synchronized static void initSetBean(Context context) {
        DaoUtils.init(context);
        List<HomeSetInfo> tempList=DaoUtils.getHomeSetInstance().queryAll();
        // A null or empty table means nothing was stored yet, so the defaults are inserted as they
        // are; otherwise the merge keeps stored root order and show flags. Both branches save the
        // current version code under "ywb_VersionCode".
        if (tempList==null||tempList.isEmpty()){
            DaoUtils.getHomeSetInstance().insertInfos(getNewData());
            MySPUtils.put("ywb_VersionCode",AppUtils.getAppVersionCode());
        }else {
            updateSetBean();
            MySPUtils.put("ywb_VersionCode",AppUtils.getAppVersionCode());
        }
        // Runs after either branch so manage flags and root visibility match current preferences;
        // it reinitialises DaoUtils with the top activity, not the given context.
        refreshManageShow();

    }

    /**
     * 以新的功能列表为准，保留本地已有的根目录排序和显示状态
     */
    public static void updateSetBean(){
        // Calls no DaoUtils.init, so the DAO must already be initialised, as initSetBean does
        // before calling it.
        List<HomeSetInfo> list=DaoUtils.getHomeSetInstance().queryAll();
        // A null result is treated as an empty table, so every new entry keeps its defaults.
        if (list==null){
            list=new ArrayList<>();
        }
        List<HomeSetInfo> nList=getNewData();
        for (HomeSetInfo info:nList){
            for (HomeSetInfo ouInfo:list){
                if (info.getID().equals(ouInfo.getID())){
                    // Only root groups keep their stored level; children always return to the
                    // default level, while every matched entry keeps its stored show flag. For
                    // example, a stored T10 at level 5 comes back at level 0, but with its stored
                    // show value.
                    if (T_ROOT.equals(info.getPID())) {
                        info.setLevel(ouInfo.getLevel());
                    }
                    info.setShow(ouInfo.getShow());
                    break;
                }
            }
        }

        // The whole table is replaced, so stored entries whose IDs are no longer in getNewData are
        // dropped here.
        DaoUtils.getHomeSetInstance().deleteAll();
        DaoUtils.getHomeSetInstance().insertInfos(nList);

    }

    /**
     * 获取首页表格交换数据源
     */
    public static List<HomeSetInfo> getNewData(){
        // Each entry passes its position within its parent (from 0), its parent ID and its own ID;
        // every entry gets both trailing flags from se, which is true.
        List<HomeSetInfo> list=new ArrayList<HomeSetInfo>();
        boolean se= true;

        //故障报修
        list.add(new HomeSetInfo(null,0,T_ROOT,T_GZBX,R.mipmap.fanye_icon, StringUtils.getString(R.string.f_gzbx),StringUtils.getString(R.string.f_qbdj),se,se));
        list.add(new HomeSetInfo(null,0,T_GZBX,C_SBBX, R.mipmap.home_2, StringUtils.getString(R.string.f_sbbx),"",se,se));
        list.add(new HomeSetInfo(null,1,T_GZBX,C_ZHSW,R.mipmap.home_30, StringUtils.getString(R.string.f_zhsw),"",se,se));
        list.add(new HomeSetInfo(null,2,T_GZBX,C_SH, R.mipmap.home_3, StringUtils.getString(R.string.f_sh),"",se,se));
        list.add(new HomeSetInfo(null,3,T_GZBX,C_YZ, R.mipmap.home_4, StringUtils.getString(R.string.f_yz),"",se,se));
        //设备维修
        list.add(new HomeSetInfo(null,1,T_ROOT,T_SBWX,R.mipmap.fanye_icon, StringUtils.getString(R.string.f_sbwx),StringUtils.getString(R.string.f_qbdj),se,se));
        list.add(new HomeSetInfo(null,0,T_SBWX,C_DJD,R.mipmap.home_5, StringUtils.getString(R.string.f_djd),"",se,se));
        list.add(new HomeSetInfo(null,1,T_SBWX,C_DZX,R.mipmap.home_6, StringUtils.getString(R.string.f_dzx),"",se,se));
        list.add(new HomeSetInfo(null,2,T_SBWX,C_WXZ, R.mipmap.home_7, StringUtils.getString(R.string.f_wxz),"",se,se));
        list.add(new HomeSetInfo(null,3,T_SBWX,C_WWGD, R.mipmap.home_32, StringUtils.getString(R.string.f_wwgd),"",se,se));
        list.add(new HomeSetInfo(null,4,T_SBWX,C_KSGD,R.mipmap.home_8, StringUtils.getString(R.string.f_ksgd),"",se,se));
        //计划管理
        list.add(new HomeSetInfo(null,2,T_ROOT,T_JHGL,0, StringUtils.getString(R.string.f_jhgl),"",se,se));
        list.add(new HomeSetInfo(null,0,T_JHGL,C_XJRW,R.mipmap.home_9, StringUtils.getString(R.string.f_xjrw),"",se,se));
        // Order comes from the level argument, not the ID number: T23 sits at level 1 here, ahead
        // of T25 and T11.
        list.add(new HomeSetInfo(null,1,T_JHGL,C_DJJH,R.mipmap.home_34, StringUtils.getString(R.string.f_djjh),"",se,se));
        list.add(new HomeSetInfo(null,2,T_JHGL,C_YCGZ,R.mipmap.home_36, StringUtils.getString(R.string.f_ycgz),"",se,se));
        list.add(new HomeSetInfo(null,3,T_JHGL,C_BYJH,R.mipmap.home_11, StringUtils.getString(R.string.f_byjh),"",se,se));
        list.add(new HomeSetInfo(null,4,T_JHGL,C_BYGD,R.mipmap.home_12, StringUtils.getString(R.string.f_bygd),"",se,se));
        list.add(new HomeSetInfo(null,5,T_JHGL,C_BYYZ,R.mipmap.keep_check, StringUtils.getString(R.string.f_byyz),"",se,se));
        list.add(new HomeSetInfo(null,6,T_JHGL,C_WXJH,R.mipmap.home_13, StringUtils.getString(R.string.f_wxjh),"",se,se));
        list.add(new HomeSetInfo(null,7,T_JHGL,C_LXXJ,R.mipmap.home_10, StringUtils.getString(R.string.f_lxxj),"",se,se));
        list.add(new HomeSetInfo(null,8,T_JHGL,C_YXJL,R.mipmap.home_35, StringUtils.getString(R.string.f_yxjl),"",se,se));
        //数据统计
        list.add(new HomeSetInfo(null,3,T_ROOT,T_SJTJ,0, StringUtils.getString(R.string.f_sjtj),"",se,se));
        list.add(new HomeSetInfo(null,0,T_SJTJ,C_RYZT,R.mipmap.home_14, StringUtils.getString(R.string.f_ryzt),"",se,se));
        list.add(new HomeSetInfo(null,1,T_SJTJ,C_GZTJ,R.mipmap.home_15, StringUtils.getString(R.string.f_gztj),"",se,se));
        list.add(new HomeSetInfo(null,2,T_SJTJ,C_BJGHYJ, R.mipmap.home_33, StringUtils.getString(R.string.f_bjghyj),"",se,se));
        list.add(new HomeSetInfo(null,3,T_SJTJ,C_SJKB,R.mipmap.home_16, StringUtils.getString(R.string.f_sjkb),"",se,se));
        list.add(new HomeSetInfo(null,4,T_SJTJ,C_XJKB,R.mipmap.home_17, StringUtils.getString(R.string.f_xjkb),"",se,se));
        list.add(new HomeSetInfo(null,5,T_SJTJ,C_PHKB,R.mipmap.home_19, StringUtils.getString(R.string.f_phkb),"",se,se));
        // Root levels run 0 to 3, and each group's child levels run without gaps from 0.
        list.add(new HomeSetInfo(null,6,T_SJTJ,C_ZB,R.mipmap.home_20, StringUtils.getString(R.string.f_zb),"",se,se));

        return list;


    }

    /**
     * 编辑模式顺序数据和供应商冲突的功能刷新
     */
    public static void refreshManageShow(){
        DaoUtils.init(ActivityUtils.getTopActivity());
        List<HomeSetInfo> chiList= DaoUtils.getHomeSetInstance().queryChildes();
        for (HomeSetInfo info:chiList) {
            //供应商版屏蔽的功能
            if (info.getID().equals(C_XJRW)||info.getID().equals(C_LXXJ)||info.getID().equals(C_XJKB)
                    ||info.getID().equals(C_DJJH)||info.getID().equals(C_YXJL)||info.getID().equals(C_YCGZ)){
                // When "Edition_SE" is true, these six IDs get manageShow false; when it is false
                // they get it back.
                info.setManageShow(!MySPUtils.getBoolean("Edition_SE"));
            }

            // Docking mode hides this entry; leaving docking mode shows it again.
            if(info.getID().equals(C_BJGHYJ)){
                //对接模式下屏蔽的功能
                info.setManageShow(!MySPUtils.getBoolean("YCK_DOCKING"));
            }
        }
        // Written before the parent pass because that pass rereads children from the database
        // through queryChildesByPID; swapping the order would compute root visibility from stale
        // flags.
        DaoUtils.getHomeSetInstance().updateMultObject(chiList,HomeSetInfo.class);

        List<HomeSetInfo> fanList= DaoUtils.getHomeSetInstance().queryParent();
        // A root is shown only if at least one child has both show and manageShow true. For
        // example, if a group's only shown child is T21 and "YCK_DOCKING" is true, the group's
        // show becomes false. This overwrites any earlier show value of the root.
        for (HomeSetInfo info:fanList){
            List<HomeSetInfo> chiList1=DaoUtils.getHomeSetInstance().queryChildesByPID(info.getID());
            boolean temp=false;
            for (HomeSetInfo chiInfo:chiList1){
                if (chiInfo.getShow()&&chiInfo.getManageShow()){
                    temp=true;
                    break;
                }
            }
            //需要将功能全屏蔽的根目录,账号系统权限没给要改根目录权限
            info.setShow(temp);
        }
        DaoUtils.getHomeSetInstance().updateMultObject(fanList,HomeSetInfo.class);
    }

    /**
     * 登陆以后将登陆用户保存的权限进行排序且权限显示在数据库选中
     */
    public static void loginHomeInit(String PIDArrayStr,String CIDArrayStr){
        // Runs before the empty check, so the preference-based flags are refreshed on every call,
        // even when no permissions are given.
        refreshManageShow();
            // Stored flags change only when at least one of the two strings is non-empty.
            if (TextUtils.isEmpty(PIDArrayStr)&&TextUtils.isEmpty(CIDArrayStr)){
                return;
            }else {
                // In experience mode the stored permission flags and order are left untouched.
                if (MySharedImport.getIsExperience()){
                    return;
                }
                DaoUtils.init(ActivityUtils.getTopActivity());
                PIDArrayStr=MyTextUtils.getValue(PIDArrayStr);
                CIDArrayStr=MyTextUtils.getValue(CIDArrayStr);
                // The order of IDs in this string decides the root levels below.
                String[] PIDArray=PIDArrayStr.split(",");
                // contains uses exact string equality, so an ID with surrounding spaces would not
                // match.
                List<String> CIDArray= Arrays.asList(CIDArrayStr.split(","));
                List<HomeSetInfo> chiList= DaoUtils.getHomeSetInstance().queryChildes();
                for (HomeSetInfo info:chiList){
                    // Replaces rather than merges: every child whose ID is absent from the list
                    // gets show false.
                    info.setShow(CIDArray.contains(info.getID()));
                }
                // Persisted before the root pass, which reads children back through
                // queryChildesByPID.
                DaoUtils.getHomeSetInstance().updateMultObject(chiList,HomeSetInfo.class);

                List<HomeSetInfo> fanList= DaoUtils.getHomeSetInstance().queryParent();
                // Each listed root gets its index as level; for "G3,G1", G3 gets level 0 and G1
                // level 1. Roots that are not listed keep their level and their show value from
                // refreshManageShow. If an ID repeats, the last index wins.
                for (int i=0;i<PIDArray.length;i++){
                    for (HomeSetInfo info:fanList){
                        if (info.getID().equals(PIDArray[i])){
                            info.setLevel(i);

                            List<HomeSetInfo> chiList1=DaoUtils.getHomeSetInstance().queryChildesByPID(PIDArray[i]);
                            boolean temp=false;
                            for (HomeSetInfo chiInfo:chiList1){
                                if (chiInfo.getShow()&&chiInfo.getManageShow()){
                                    temp=true;
                                    break;
                                }
                            }
                            //需要将功能全屏蔽的根目录
                            info.setShow(temp);
                            // Stops at the first root with this ID.
                            break;
                        }
                    }

                }
                DaoUtils.getHomeSetInstance().updateMultObject(fanList,HomeSetInfo.class);

            }

    }
}
