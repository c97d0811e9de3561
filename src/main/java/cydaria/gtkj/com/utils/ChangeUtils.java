/*
 * Converts between the app's online and offline data types, between numeric status codes and
 * display labels, and offers a few reflection helpers. The paired converters, such as getPlanInfo
 * and getOffPlanInfo, copy an object by writing it to JSON with Gson and reading it back as the
 * other type, so only fields whose serialized names match carry over. Most status methods read
 * their labels through StringUtils.getString on string resources, so the reverse lookups only
 * match text built from the same resources in the current language. The reflection helpers share
 * getDeclaredField, which searches the class chain, and setAttribute relies on
 * convertAttributeValue to turn loosely typed input into the field's type. No state is held; every
 * method is static.
 */
package cydaria.gtkj.com.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.DevicePartInfo;
import cydaria.gtkj.com.bean.EQSI01;
import cydaria.gtkj.com.bean.EQSI05;
import cydaria.gtkj.com.bean.EQSP01;
import cydaria.gtkj.com.bean.EQSP15;
import cydaria.gtkj.com.bean.EQSP19;
import cydaria.gtkj.com.bean.EQUP05;
import cydaria.gtkj.com.bean.EQUP06;
import cydaria.gtkj.com.bean.InspectDetailInfo;
import cydaria.gtkj.com.bean.ServiceChangeInfo;
import cydaria.gtkj.com.bean.SetCustomizeInfo;
import cydaria.gtkj.com.database.OffInspectDeviceInfo;
import cydaria.gtkj.com.database.OffInspectPlanInfo;
import cydaria.gtkj.com.database.PollingInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeUtils {
    public static EQSI01 getPlanInfo(OffInspectPlanInfo planInfo){
        // A JSON round trip rather than a field copy: fields are matched by their serialized
        // names, fields that EQSI01 lacks are dropped, and EQSI01 fields with no counterpart are
        // left as a fresh EQSI01 would have them.
        String json = new Gson().toJson(planInfo);
        EQSI01 planInfo1 = new Gson().fromJson(json, EQSI01.class);
        return planInfo1;
    }
    public static OffInspectPlanInfo getOffPlanInfo(EQSI01 planInfo){
        // The reverse of getPlanInfo, with the same rule that fields are matched by name.
        String json = new Gson().toJson(planInfo);
        OffInspectPlanInfo planInfo1 = new Gson().fromJson(json, OffInspectPlanInfo.class);
        return planInfo1;
    }
    public static EQSI05 getDeviceInfo(OffInspectDeviceInfo deviceInfo){
        // The same JSON round trip for device records, from the offline table type to EQSI05;
        // getOffDeviceInfo goes the other way.
        String json = new Gson().toJson(deviceInfo);
        EQSI05 record = new Gson().fromJson(json, EQSI05.class);
        return record;
    }
    public static OffInspectDeviceInfo getOffDeviceInfo(EQSI05 deviceInfo){
        String json = new Gson().toJson(deviceInfo);
        OffInspectDeviceInfo deviceInfo1 = new Gson().fromJson(json, OffInspectDeviceInfo.class);
        return deviceInfo1;
    }

    public static InspectDetailInfo getDetailInfo(PollingInfo deviceInfo){
        // The same round trip between the polling record and InspectDetailInfo; getPollingInfo
        // converts back.
        String json = new Gson().toJson(deviceInfo);
        InspectDetailInfo deviceInfo1 = new Gson().fromJson(json, InspectDetailInfo.class);
        return deviceInfo1;
    }

    public static PollingInfo getPollingInfo(InspectDetailInfo deviceInfo){
        String json = new Gson().toJson(deviceInfo);
        PollingInfo deviceInfo1 = new Gson().fromJson(json, PollingInfo.class);
        return deviceInfo1;
    }
    /**
     * Only code 3 looks at value: it picks one of nine labels and falls back to status_ysh for any
     * other value. Codes 1 and 2 give fixed labels whatever value is, and every other code returns
     * an empty string.
     */
    public static String getEQOF0106Status(int code, String value) {
        String status ="";
        switch (code) {
            case 3:
                switch (value) {
                    case "1":
                        status = StringUtils.getString(R.string.status_dwx);
                        break;
                    case "2":
                        status = StringUtils.getString(R.string.status_wxz);
                        break;
                    case "3":
                        status = StringUtils.getString(R.string.status_dyz);
                        break;
                    case "4":
                        status = StringUtils.getString(R.string.status_ywc);
                        break;
                    case "5":
                        status = StringUtils.getString(R.string.status_yzz);
                        break;
                    case "6":
                        status = StringUtils.getString(R.string.status_lrjh);
                        break;
                    case "7":
                        status = StringUtils.getString(R.string.status_bh);
                        break;
                    case "8":
                        status = StringUtils.getString(R.string.status_zbcl);
                        break;
                    case "21":
                        status = StringUtils.getString(R.string.status_yzww);
                        break;
                    default:
                        status = StringUtils.getString(R.string.status_ysh);
                        break;
                }
                break;
            case 1:
                status = StringUtils.getString(R.string.status_dsh);
                break;
            case 2:
                status = StringUtils.getString(R.string.status_shz);
                break;
        }
        return status;
    }
    /**
     * Gives a label for codes 0 to 4 and is the inverse of getEQOF0130Code; codes outside 0 to 4
     * give an empty string.
     */
    public static String getEQOF0130Status(int code) {
        String status ="";
        switch (code) {
            case 0:
                status = StringUtils.getString(R.string.status_zbcl);
                break;
            case 1:
                status = StringUtils.getString(R.string.status_ljwx);
                break;
            case 2:
                status = StringUtils.getString(R.string.status_lrjh);
                break;
            case 3:
                status = StringUtils.getString(R.string.status_bh);
                break;
            case 4:
                status = StringUtils.getString(R.string.status_zww);
                break;
        }
        return status;
    }

    /**
     * The inverse of getEQOF0130Status. Text that matches none of the five labels also returns 0,
     * so it cannot be told apart from the status_zbcl label; for example "abc" gives 0.
     */
    public static int getEQOF0130Code(String value) {
        int res =0;
        value = MyTextUtils.getValue(value);
        if (value.equals(StringUtils.getString(R.string.status_zbcl))){
            res =0;
        }else if (value.equals(StringUtils.getString(R.string.status_ljwx))){
            res =1;
        }else if (value.equals(StringUtils.getString(R.string.status_lrjh))){
            res =2;
        }else if (value.equals(StringUtils.getString(R.string.status_bh))){
            res =3;
        }else if (value.equals(StringUtils.getString(R.string.status_zww))){
            res =4;
        }
        return res;
    }
    /**
     * Uses hard-coded Chinese labels instead of string resources, so the result does not follow
     * the app language. type only decides whether the lookup runs: when type is empty, the method
     * returns the initial label whatever item is.
     */
    public static String getServiceStatus(String type, String item, String serviceStatues){
        String status = "待维修";
        if(!TextUtils.isEmpty(type)){
            item = MyTextUtils.getValue(item);
            switch (item){
                case "1":
                    status = "待维修";//1
                    break;
                case "2":
                    // Item "2" uses the caller's own service status text and falls back to the
                    // fixed label only when that text is empty.
                    if (TextUtils.isEmpty(serviceStatues)){
                        status = "维修中";//2
                    }else {
                        status = serviceStatues;//2
                    }
                    break;
                case "3":
                    status = "待验证";//3
                    break;
                case "4":
                    status = "已完成";//4完成
                    break;
                case "5":
                    status = "验证中";//5验证中
                    break;
                case "6":
                    status = "外委中";//6
                    break;
                default:
                    // A non-empty type with an unknown item gives an empty string, not the initial
                    // label.
                    status = "";
                    break;
            }
        }
        return status;
    }
    /**
     * Reverse lookup from a displayed access label to a code string from "1" to "8"; text that
     * matches none of them gives an empty string.
     */
    public static String getAccessState(String item){
        String status = "";
        item = MyTextUtils.getValue(item);
        if (item.equals(StringUtils.getString(R.string.status_dck))){
            status = "1";//1
        }else if (item.equals(StringUtils.getString(R.string.status_shz))){
            status = "2";//2
        }else if (item.equals(StringUtils.getString(R.string.status_dhh))){
            status = "3";//3
        }else if (item.equals(StringUtils.getString(R.string.status_yck))){
            status = "4";//4
        }else if (item.equals(StringUtils.getString(R.string.status_ywc))){
            status = "5";//5
        }else if (item.equals(StringUtils.getString(R.string.status_hhyc))){
            status = "6";//6
        }else if (item.equals(StringUtils.getString(R.string.status_bh))){
            status = "7";//7
        }else if (item.equals(StringUtils.getString(R.string.status_dsh))){
            status = "8";//8
        }
        return status;
    }
    /**
     * The same idea with a different code set. The codes do not follow label order (status_shz
     * gives "8", status_cely gives "9"), and "4" is never returned.
     */
    public static String getAccessStateYck(String item){
        String status = "";
        item = MyTextUtils.getValue(item);
        if (item.equals(StringUtils.getString(R.string.status_dsh))){
            status = "0";//0
        }else if (item.equals(StringUtils.getString(R.string.status_shz))){
            status = "8";//8
        }else if (item.equals(StringUtils.getString(R.string.status_wtg))){
            status = "1";//1
        }else if (item.equals(StringUtils.getString(R.string.status_dly))){
            status = "2";//2
        }else if (item.equals(StringUtils.getString(R.string.status_bfly))){
            status = "3";//3
        }else if (item.equals(StringUtils.getString(R.string.status_qbly))){
            status = "5";//5
        }else if (item.equals(StringUtils.getString(R.string.status_bfhh))){
            status = "6";//6
        }else if (item.equals(StringUtils.getString(R.string.status_ywc))){
            status = "7";//7
        }else if (item.equals(StringUtils.getString(R.string.status_cely))){
            status = "9";//9
        }
        return status;
    }
    public static String getPurchaseStateYck(String item){
        String status = "";
        item = MyTextUtils.getValue(item);
        // Two labels, str_15 and com_all, both map to "0", and status_wtg maps to "-1"; unmatched
        // text gives "".
        if (item.equals(StringUtils.getString(R.string.str_15))||item.equals(StringUtils.getString(R.string.com_all))) {
            status = "0";//0
        }else if (item.equals(StringUtils.getString(R.string.status_wtg))){
            status = "-1";
        }else if (item.equals(StringUtils.getString(R.string.status_dsh))){
            status = "1";//1
        }else if (item.equals(StringUtils.getString(R.string.status_dcg))){
            status = "2";//2
        }else if (item.equals(StringUtils.getString(R.string.status_shz))){
            status = "3";//3
        }else if (item.equals(StringUtils.getString(R.string.status_cgz))){
            status = "4";//4
        }else if (item.equals(StringUtils.getString(R.string.status_ywc))){
            status = "5";//5
        }
        return status;
    }

    /**
     * Turns a code into a label. A value that is not "1" to "9" is returned as normalized by
     * MyTextUtils.getValue, so text that is already a label passes through unchanged.
     */
    public static String getProcessState(String item){
        String status = "";
        switch (MyTextUtils.getValue(item)){
            case "1":
                status = StringUtils.getString(R.string.str_623);
                break;
            case "2":
                status = StringUtils.getString(R.string.f_sh);
                break;
            case "3":
                status = StringUtils.getString(R.string.str_550);
                break;
            case "4":
                status = StringUtils.getString(R.string.f_yz);
                break;
            case "5":
                status = StringUtils.getString(R.string.str_377);
                break;
            case "6":
                status = StringUtils.getString(R.string.str_215);
                break;
            case "7":
                status = StringUtils.getString(R.string.str_624);
                break;
            case "8":
                status = StringUtils.getString(R.string.str_216);
                break;
            case "9":
                status = StringUtils.getString(R.string.str_63);
                break;
            default:
                status = MyTextUtils.getValue(item);
                break;
        }
        return status;
    }
    /**
     * Follows the same pass-through rule as getProcessState but uses a different table. For
     * example, "3" gives str_541 here and str_550 there, and the str_216 and str_624 labels for
     * "7" and "8" are swapped between the two.
     */
    public static String getOutProcessState(String item){
        String status = "";
        switch (MyTextUtils.getValue(item)){
            case "1":
                status = StringUtils.getString(R.string.str_623);
                break;
            case "2":
                status = StringUtils.getString(R.string.f_sh);
                break;
            case "3":
                status = StringUtils.getString(R.string.str_541);
                break;
            case "4":
                status = StringUtils.getString(R.string.str_187);
                break;
            case "5":
                status = StringUtils.getString(R.string.f_yz);
                break;
            case "6":
                status = StringUtils.getString(R.string.str_625);
                break;
            case "7":
                status = StringUtils.getString(R.string.str_216);
                break;
            case "8":
                status = StringUtils.getString(R.string.str_624);
                break;
            case "9":
                status = StringUtils.getString(R.string.str_626);
                break;
            default:
                status = MyTextUtils.getValue(item);
                break;
        }
        return status;
    }
    /**
     * Builds a display list from customization rows. Each row's EQPS0403 key picks a label, and
     * each label is shared by one EQEQ key and one EQSP key (EQEQ0112 and EQSP0116 both give
     * str_274). Some keys also mark the row as shown.
     */
    public static List<SetCustomizeInfo> getCusData(List<SetCustomizeInfo> cusList){
        List<SetCustomizeInfo>  mCusList = new ArrayList<>();
        for (SetCustomizeInfo item:cusList){
            String name = "";
            switch (MyTextUtils.getValue(item.getEQPS0403())){
                case "EQEQ0112":
                case "EQSP0116":
                    name = StringUtils.getString(R.string.str_274);
                    break;
                case "EQEQ0113":
                case "EQSP0117":
                    name = StringUtils.getString(R.string.str_627);
                    break;
                case "EQEQ0114":
                case "EQSP0118":
                    name = StringUtils.getString(R.string.str_628);
                    break;
                case "EQEQ0115":
                case "EQSP0119":
                    name = StringUtils.getString(R.string.str_629);
                    break;
                case "EQEQ0116":
                case "EQSP0120":
                    name = StringUtils.getString(R.string.str_630);
                    break;
                case "EQEQ0117":
                case "EQSP0121":
                    name = StringUtils.getString(R.string.str_631);
                    break;
                case "EQEQ0118":
                case "EQSP0132":
                    name = StringUtils.getString(R.string.str_632);
                    break;
                case "EQEQ0119":
                case "EQSP0133":
                    name = StringUtils.getString(R.string.str_633);
                    break;
                case "EQEQ0120":
                case "EQSP0134":
                    name = StringUtils.getString(R.string.str_634);
                    break;
                case "EQEQ0121":
                case "EQSP0135":
                    name = StringUtils.getString(R.string.str_635);
                    // Only these keys set show to true. Other keys leave the row's existing show
                    // value, and EQSP0122 shares EQEQ0123's label without setting it.
                    item.setShow(true);
                    break;
                case "EQEQ0122":
                    name = StringUtils.getString(R.string.str_636);
                    item.setShow(true);
                    break;
                case "EQEQ0123":
                    name = StringUtils.getString(R.string.str_637);
                    item.setShow(true);
                    break;
                case "EQSP0122":
                    name = StringUtils.getString(R.string.str_637);
                    break;
                case "EQSP0123":
                    name = StringUtils.getString(R.string.str_638);
                    item.setShow(true);
                    break;
            }
            // The input row is changed in place, its name and possibly its show value, before the
            // copy is made, so the caller's list also sees the new names. Unknown keys get an
            // empty name.
            item.setName(name);
            // The copy carries only EQPS0403, EQPS0404, name and show; every other field stays at
            // the new object's defaults.
            SetCustomizeInfo info = new SetCustomizeInfo();
            info.setEQPS0403(item.getEQPS0403());
            info.setEQPS0404(item.getEQPS0404());
            info.setName(item.getName());
            info.setShow(item.isShow());
            mCusList.add(info);
        }
        return mCusList;
    }
    /**
     * Maps a label to a message type code. com_all gives "", the same as text that matches
     * nothing, and str_22 gives "-1".
     */
    public static String getMessageType(String item){
        String status = "";
        item = MyTextUtils.getValue(item);
        if (item.equals(StringUtils.getString(R.string.com_all))){
            status = "";
        }else if (item.equals(StringUtils.getString(R.string.str_473))){
            status = "0";
        }else if (item.equals(StringUtils.getString(R.string.str_551))){
            status = "1";//1
        }else if (item.equals(StringUtils.getString(R.string.str_552))){
            status = "2";//2
        }else if (item.equals(StringUtils.getString(R.string.f_bjly))){
            status = "3";//3
        }else if (item.equals(StringUtils.getString(R.string.f_wxjh))){
            status = "4";//4
        }else if (item.equals(StringUtils.getString(R.string.home_gk))){
            status = "5";//5
        }else if (item.equals(StringUtils.getString(R.string.str_22))){
            status = "-1";
        }
        return status;
    }
    /**
     * A purchase code table separate from getPurchaseStateYck: here status_dsh is "0" and
     * status_shz is "2", while that method gives "1" and "3".
     */
    public static String getPurchaseState(String item){
        String status = "";
        item = MyTextUtils.getValue(item);
        if (item.equals(StringUtils.getString(R.string.status_dsh))){
            status = "0";
        }else if (item.equals(StringUtils.getString(R.string.status_bh))){
            status = "1";//1
        }else if (item.equals(StringUtils.getString(R.string.status_shz))){
            status = "2";//2
        }else if (item.equals(StringUtils.getString(R.string.status_dcg))){
            status = "3";//3
        }else if (item.equals(StringUtils.getString(R.string.status_yrk))){
            status = "4";//4
        }else if (item.equals(StringUtils.getString(R.string.status_bfrk))){
            status = "5";//5
        }else if (item.equals(StringUtils.getString(R.string.status_cerk))){
            status = "6";//6
        }else if (item.equals(StringUtils.getString(R.string.status_drk))){
            status = "7";//7
        }
        return status;
    }
    /**
     * Gives the source-type label for -1 and for 1 to 6; any other code gives "".
     */
    public static String getFormSrcType(int type){
        String status = "";
        switch (type){
            case -1:
                status = StringUtils.getString(R.string.main_zhswbx);
                break;
            case 1:
                status = StringUtils.getString(R.string.f_sbbx);
                break;
            case 2:
                status = StringUtils.getString(R.string.str_644);
                break;
            case 3:
                status = StringUtils.getString(R.string.str_645);
                break;
            case 4:
                status = StringUtils.getString(R.string.str_646);
                break;
            case 5:
                status = StringUtils.getString(R.string.f_ksgd);
                break;
            case 6:
                status = StringUtils.getString(R.string.f_wxjh);
                break;
        }
        return status;
    }
    /**
     * The inverse of the int overload, returned as a string. The main_zhswbx label maps to "7", so
     * a round trip that starts from -1 ends at "7".
     */
    public static String getFormSrcType(String type){
        String status = "";
        String item = MyTextUtils.getValue(type);
        if (item.equals(StringUtils.getString(R.string.f_sbbx))){
            status = "1";
        }else if (item.equals(StringUtils.getString(R.string.str_644))){
            status = "2";
        }else if (item.equals(StringUtils.getString(R.string.str_645))){
            status = "3";
        }else if (item.equals(StringUtils.getString(R.string.str_646))){
            status = "4";
        }else if (item.equals(StringUtils.getString(R.string.f_ksgd))){
            status = "5";
        }else if (item.equals(StringUtils.getString(R.string.f_wxjh))){
            status = "6";
        }else if (item.equals(StringUtils.getString(R.string.main_zhswbx))){
            status = "7";
        }
        return status;
    }
    /**
     * Accepts either the Chinese or the English dropdown name and returns its numeric id, "1" to
     * "16", as a string. Any other input is returned as normalized, so an id that is already
     * numeric, such as "3", passes through.
     */
    public static String getListDropDownObjByDropdownTypeParam(String dropdownTypeParam) {
        String objName = MyTextUtils.getValue(dropdownTypeParam);
        switch (objName) {
            case "计量单位":
            case "MeasurementUnit":
                objName = "1";
                break;
            case "故障原因":
            case "FaultReason":
                objName = "2";
                break;
            case "维修级别":
            case "RepairLevel":
                objName = "3";
                break;
            case "维修类别":
            case "RepairType":
                objName = "4";
                break;
            case "维修评价":
            case "RepairEvaluation":
                objName = "5";
                break;

            case "紧急程度":
            case "EmergencyLevel":
                objName = "6";
                break;
            case "点检跳过原因":
            case "InspectionSkipReason":
                objName = "7";
                break;

            case "维修中状态":
            case "RepairingStatus":
                objName = "8";
                break;

            case "外委中状态":
            case "OutsourcingStatus":
                objName = "9";
                break;

            case "使用状况":
            case "UsageStatus":
                objName = "10";
                break;
            case "设备标记":
            case "DeviceMark":
                objName = "11";
                break;
            case "保养级别":
            case "MaintenanceLevel":
                objName = "12";
                break;
            case "故障等级":
            case "TroubleLevel":
                objName = "13";
                break;
            case "故障类别":
            case "TroubleType":
                objName = "14";
                break;
            case "检验类型":
            case "CheckoutType":
                objName = "15";
                break;
            case "巡检跳过原因":
            case "PollingSkipReason":
                objName = "16";
                break;
        }
        return objName;
    }
    /**
     * Converts both ways: a localized label gives its English key, and an English key gives the
     * localized label. Labels are checked first, and input that matches neither gives "". For
     * example "Tools" gives the str_677 text, and that text passed back in gives "Tools".
     */
    public static String getUseType(String type){
        String status = "";
        type = MyTextUtils.getValue(type);
        if (type.equals(StringUtils.getString(R.string.str_550))){
            status = "Repair";
        }else if (type.equals(StringUtils.getString(R.string.str_551))){
            status = "Maintain";
        }else if (type.equals(StringUtils.getString(R.string.str_677))){
            status = "Tools";
        }else if (type.equals(StringUtils.getString(R.string.str_146))){
            status = "Other";
        }else if (type.equals("Repair")){
            status = StringUtils.getString(R.string.str_550);
        }else if (type.equals("Maintain")){
            status = StringUtils.getString(R.string.str_551);
        }else if (type.equals("Tools")){
            status = StringUtils.getString(R.string.str_677);
        }else if (type.equals("Other")){
            status = StringUtils.getString(R.string.str_146);
        }
        return status;
    }

    /**
     * Maps a period label to a single hard-coded Chinese unit character that does not follow the
     * app language; unmatched text gives "".
     */
    public static String getEQSP0129Type(String type){
        String status = "";
        type = MyTextUtils.getValue(type);
        if (type.equals(StringUtils.getString(R.string.str_489))){
            status = "天";
        }else if (type.equals(StringUtils.getString(R.string.str_712))){
            status = "月";
        }else if (type.equals(StringUtils.getString(R.string.str_1406))){
            status = "季";
        }else if (type.equals(StringUtils.getString(R.string.str_711))){
            status = "年";
        }
        return status;
    }
    /**
     * 按权限 PollingScanSet_1/2/3 取扫码方式，默认为 1
     */
    public static int getInspectQRScanType(){
        // Rights are checked in order, so the first of PollingScanSet_1, _2 and _3 that is present
        // wins; a user holding both _2 and _3 gets 2.
        int type = 1;
        List<String> rights = MySharedImport.getRightsList();
        if (rights.contains("PollingScanSet_1")){
            type = 1;
        }else if (rights.contains("PollingScanSet_2")){
            type = 2;
        }else if (rights.contains("PollingScanSet_3")){
            type = 3;
        }
        return type;
    }
    /**
     * Reads only the fields declared on the object's own class, not inherited ones, and includes
     * static fields. A null object gives an empty map.
     */
    public static Map<String, String> object2Map(Object obj) {
        Map<String, String> map=new HashMap<String, String>();
        if (obj == null) {
            return map;
        }
        Class<?> clazz = obj.getClass();
        Field[] fields = clazz.getDeclaredFields();
        // An exception ends the loop, so the map can come back partly filled instead of failing.
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                // "" + value calls toString, so an Integer 5 is stored as "5" and a nested object
                // as its toString text, while a null value stays null.
                map.put(field.getName(),field.get(obj) == null ? null : "" +  field.get(obj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;

    }

    /**
     * 将一个 Map 对象转化为一个 JavaBean
     *
     * @param clazz 要转化的类型
     * @return 转化出来的 JavaBean 对象
     */

    public static Object map2Object(Map<String, Object> map, Class<?> clazz) {
        if (map == null) {
            return null;
        }
        // clazz needs an accessible no-argument constructor, and only the fields declared on clazz
        // itself are filled.
        Object obj = null;
        try {
            obj = clazz.newInstance();

            Field[] fields = obj.getClass().getDeclaredFields();
            for (Field field : fields) {

                int mod = field.getModifiers();
                // Static and final fields are skipped so constants are not overwritten. Every
                // other field is set from the map, and a missing key sets the field to null.
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                    continue;
                }

                field.setAccessible(true);
                field.set(obj, map.get(field.getName()));
            }
        } catch (Exception e) {
            // Failures are only logged, so the result can be null when construction failed, or
            // partly filled.
            e.printStackTrace();
        }
        return obj;
    }
    public static EQSP15 getServiceChangeInfo(EQSP01 stockItem){
        // Maps a stock item onto a change line. getNumber fills both EQSP1502 and EQSP1504,
        // EQSP0107 and EQSP0108 go to EQSP1506 and EQSP1507, and EQSP0131 becomes the part
        // picture; the other EQSP15 fields keep their defaults.
        EQSP15 eqsp15 = new EQSP15();
        eqsp15.setEQSP15_EQSP0101(stockItem.getEQSP0101());
        eqsp15.setEQSP1502(stockItem.getNumber());
        eqsp15.setEQSP1504(stockItem.getNumber());
        eqsp15.setEQSP0102(stockItem.getEQSP0102());
        eqsp15.setEQSP0103(stockItem.getEQSP0103());
        eqsp15.setEQSP0105(stockItem.getEQSP0105());
        eqsp15.setEQSP1506(stockItem.getEQSP0107());
        eqsp15.setEQSP1507(stockItem.getEQSP0108());
        eqsp15.setEQSP0402(stockItem.getEQSP0402());
        eqsp15.setEQSP01_EQPS1802(stockItem.getEQSP01_EQPS1802());
        eqsp15.setPartPic(stockItem.getEQSP0131());
        return eqsp15;
    }
    /**
     * The same change line built from a chosen device part (the part pickers hand DevicePartInfo
     * over), as the form ServiceChangeInfo.
     */
    public static ServiceChangeInfo getServiceChangeInfo(DevicePartInfo stockItem){
        // Mirrors the EQSP01 overload field for field, so a change to one mapping needs the same
        // change here.
        ServiceChangeInfo info = new ServiceChangeInfo();
        info.setEQSP15_EQSP0101(stockItem.getEQSP0101());
        info.setEQSP1502(stockItem.getNumber());
        info.setEQSP1504(stockItem.getNumber());
        info.setEQSP0102(stockItem.getEQSP0102());
        info.setEQSP0103(stockItem.getEQSP0103());
        info.setEQSP0105(stockItem.getEQSP0105());
        info.setEQSP1506(stockItem.getEQSP0107());
        info.setEQSP1507(stockItem.getEQSP0108());
        info.setEQSP0402(stockItem.getEQSP0402());
        info.setEQSP01_EQPS1802(stockItem.getEQSP01_EQPS1802());
        info.setPartPic(stockItem.getEQSP0131());
        return info;
    }
    public static EQSP19 getEQSP19Info(EQSP01 stockItem){
        // Fills only three fields: EQSP1906 from EQSP0101, EQSP1902 from the number, and EQSP1904
        // as the number times EQSP0108. For example, a number of 3 and an EQSP0108 of 4 give 12.
        EQSP19 item = new EQSP19();
        item.setEQSP1906(stockItem.getEQSP0101());
        item.setEQSP1902(stockItem.getNumber());
        item.setEQSP1904(stockItem.getNumber() * stockItem.getEQSP0108());
        return item;
    }

    public static EQUP06 getEQUP06Info(EQUP05 mInfo){
        // EQUP0501 becomes the EQUP06_EQUP0501 link, EQUP0502 and EQUP0503 go to EQUP0602 and
        // EQUP0603, EQUP0504 goes to EQUP0606, and EQUP0604 and EQUP0605 are copied under the same
        // names.
        EQUP06 getInfo = new EQUP06();
        getInfo.setEQUP06_EQUP0501(mInfo.getEQUP0501());
        getInfo.setEQUP0602(mInfo.getEQUP0502());
        getInfo.setEQUP0603(mInfo.getEQUP0503());
        getInfo.setEQUP0606(mInfo.getEQUP0504());
        getInfo.setEQUP0604(mInfo.isEQUP0604());
        getInfo.setEQUP0605(mInfo.getEQUP0605());
        return getInfo;
    }

    /**
     * 修改某个属性值
     */
    public static void setAttribute(final Object object,final String fieldName,final Object fieldValue) {
        // Does nothing for a null object, an empty name, or a name that no class in the chain
        // declares. Conversion and assignment errors are logged and leave the field unchanged. For
        // example, " 12 " on an int field is trimmed and stored as 12, while "abc" throws inside
        // convertAttributeValue and is caught here.
        if(object!=null && !TextUtils.isEmpty(fieldName)){
            try{
                Field field =getDeclaredField(object,fieldName);
                if(field==null){
                    return;
                }
                field.setAccessible(true);
                Object realValue=convertAttributeValue(field.getType(),fieldValue);
                field.set(object,realValue);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Turns a loosely typed value into the field's type. Null gives the zero value for primitive
     * fields and null for all others.
     */
    private static Object convertAttributeValue(Class<?> type,Object valueObj){
        if(valueObj==null){
            return type.isPrimitive()?getPrimitiveDefault(type):null;
        }
        // isInstance is always false for a primitive class, so a boxed Integer bound for an int
        // field goes on to the string path below: 5 becomes "5" and then 5.
        if(type.isInstance(valueObj)){
            return valueObj;
        }
        if(type==String.class){
            return String.valueOf(valueObj);
        }
        // Blank text after trimming gives zero for primitive types and null for wrapper types.
        // Non-numeric text makes the numeric valueOf calls throw NumberFormatException, which
        // setAttribute catches.
        String value=String.valueOf(valueObj).trim();
        if(type==Double.class || type==double.class){
            return TextUtils.isEmpty(value)?(type==double.class?(double)0:null):Double.valueOf(value);
        }else if(type==Float.class || type==float.class){
            return TextUtils.isEmpty(value)?(type==float.class?(float)0:null):Float.valueOf(value);
        }else if(type==Long.class || type==long.class){
            return TextUtils.isEmpty(value)?(type==long.class?(long)0:null):Long.valueOf(value);
        }else if(type==Integer.class || type==int.class){
            return TextUtils.isEmpty(value)?(type==int.class?0:null):Integer.valueOf(value);
        }else if(type==Short.class || type==short.class){
            return TextUtils.isEmpty(value)?(type==short.class?(short)0:null):Short.valueOf(value);
        }else if(type==Byte.class || type==byte.class){
            return TextUtils.isEmpty(value)?(type==byte.class?(byte)0:null):Byte.valueOf(value);
        }else if(type==Boolean.class || type==boolean.class){
            // Boolean.valueOf is true only for "true" in any letter case; "1" or "yes" give false.
            return TextUtils.isEmpty(value)?(type==boolean.class?false:null):Boolean.valueOf(value);
        }else if(type==Character.class || type==char.class){
            // Only the first character is kept, so "abc" stores 'a'.
            return TextUtils.isEmpty(value)?(type==char.class?(char)0:null):Character.valueOf(value.charAt(0));
        }else{
            // Other types pass through unconverted, so a mismatched value fails in Field.set and
            // is logged by setAttribute.
            return valueObj;
        }
    }
    /**
     * Gives zero or false for each primitive type. The final null branch is not reached from
     * convertAttributeValue, which calls this only for primitive types.
     */
    private static Object getPrimitiveDefault(Class<?> type){
        if(type==boolean.class){
            return false;
        }else if(type==char.class){
            return (char)0;
        }else if(type==byte.class){
            return (byte)0;
        }else if(type==short.class){
            return (short)0;
        }else if(type==int.class){
            return 0;
        }else if(type==long.class){
            return (long)0;
        }else if(type==float.class){
            return (float)0;
        }else if(type==double.class){
            return (double)0;
        }else{
            return null;
        }
    }

    /**
     * 获取对象某个属性值
     */
    public static String getAttribute(final Object object,final String fieldName) {
        // Every failure returns "": a null object, an empty name, an unknown field, a null field
        // value or a reflection error. Callers therefore cannot tell a null value from an empty
        // string.
        if(object==null || TextUtils.isEmpty(fieldName)){
            return "";
        }
        try{
            Field field =getDeclaredField(object,fieldName);
            if(field==null){
                return "";
            }
            field.setAccessible(true);
            Object value=field.get(object);
            return value!=null?String.valueOf(value):"";
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    public static Field getDeclaredField(Object object,String fieldName){
        // The object must be non-null, and both callers here check that first. The search climbs
        // the superclasses up to, but not including, Object, so a subclass field hides a
        // superclass field of the same name.
        Class<?> clazz=object.getClass() ;
        while(clazz!=Object.class){
            try{
                // A missing field throws NoSuchFieldException, which is used here only to move on
                // to the superclass.
                return clazz.getDeclaredField(fieldName);
            }catch (Exception e){
                clazz=clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Returns one string per element, in list order, read through getAttribute, so elements
     * without the field add "". A null list ends in the catch and returns an empty list.
     */
    public static <T> List<String> getFieldStrList(List<T> entity,String fieldName){
        List<String> res = new ArrayList<>();
        try {
            for (T s:entity){
                res.add(getAttribute(s,fieldName));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 请求参数: each entry of the map as one form parameter, in the map's order.
     */
    public static OkhttpManager.Param[] mapToArray(Map<String, String> map) {
        // A null map gives an empty array rather than null.
        if (map == null) {
            return new OkhttpManager.Param[0];
        }
        // The array size is fixed from map.size() before the loop, so the map must not change
        // while it runs. A HashMap gives no fixed order, and null values are sent as empty
        // strings.
        OkhttpManager.Param[] params = new OkhttpManager.Param[map.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params[i++] = new OkhttpManager.Param(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return params;
    }
}
