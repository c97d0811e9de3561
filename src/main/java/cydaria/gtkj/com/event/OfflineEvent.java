/*
 * Carries one status update from loading offline data, named by key, which holds one of the string
 * constants below. Each constructor fills only the fields its kind of update needs: a message
 * value, a retry flag, a list of fault records, a list of images, or progress against a total. The
 * other fields stay null, false or 0, so a receiver should read only the fields that match the
 * key. Setters let a sender change any field after construction.
 */
package cydaria.gtkj.com.event;

import cydaria.gtkj.com.database.OffEQRP01;
import cydaria.gtkj.com.database.OfflineImageInfo;

import java.util.List;

/**
 * 离线数据加载过程中传递的事件
 */

public class OfflineEvent {
    /**
     * General loading keys come first, then the matching keys for fault data.
     */
    public static final String LOADING_MSG = "LOADING_MSG";//开始加载数据
    public static final String LOADING_FAIL = "LOADING_FAIL";//加载失败
    public static final String LOADING_SUCCESS = "LOADING_SUCCESS";//加载成功
    public static final String LOADING_IGNORE = "LOADING_IGNORE";//忽略
    public static final String LOADING_EXCEPTION = "LOADING_EXCEPTION";//出现异常
    public static final String LOADING_REPAIR_MSG = "LOADING_REPAIR_MSG";//开始加载故障数据
    public static final String LOADING_REPAIR_FAIL = "LOADING_REPAIR_FAIL";//故障数据加载失败
    public static final String LOADING_REPAIR_SUCCESS = "LOADING_REPAIR_SUCCESS";//故障数据加载成功
    public static final String LOADING_REPAIR_IGNORE = "LOADING_REPAIR_IGNORE";//忽略故障数据
    public static final String LOADING_REPAIR_EXCEPTION = "LOADING_REPAIR_EXCEPTION";//故障数据加载出现异常
    public static final String LOADING_STOP_CANCEL = "LOADING_STOP_CANCEL";
    public static final String LOADING_STOP = "LOADING_STOP";

    private String key;
    private String value;
    /**
     * Defaults to false; among the constructors only the one taking a key, a value and a boolean
     * sets it.
     */
    private boolean tryAgain;
    private List<OffEQRP01> EQRP01List;
    private List<OfflineImageInfo> offImageList;
    private int total;
    private int progress;

    public OfflineEvent() {

    }

    public OfflineEvent(String key) {
        this.key = key;
    }

    public OfflineEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public OfflineEvent(String key, String value, boolean tryAgain) {
        this.key = key;
        this.value = value;
        this.tryAgain = tryAgain;
    }

    /**
     * Fault-record update; value and the image list stay null.
     */
    public OfflineEvent(String key, List<OffEQRP01> EQRP01List) {
        this.key = key;
        this.EQRP01List = EQRP01List;
    }

    //进度及总数
    public OfflineEvent(String key, int progress, int total) {
        // Arguments come as progress then total, the reverse of the field order: (key, 3, 10)
        // stores progress 3 and total 10.
        this.key = key;
        this.progress = progress;
        this.total = total;
    }

    /**
     * Image update; it carries a value string as well as the list.
     */
    public OfflineEvent(String key, String value, List<OfflineImageInfo> offImageList) {
        this.key = key;
        this.value = value;
        this.offImageList = offImageList;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isTryAgain() {
        return tryAgain;
    }

    public void setTryAgain(boolean tryAgain) {
        this.tryAgain = tryAgain;
    }

    public List<OffEQRP01> getEQRP01List() {
        return EQRP01List;
    }

    public void setEQRP01List(List<OffEQRP01> EQRP01List) {
        this.EQRP01List = EQRP01List;
    }

    public List<OfflineImageInfo> getOffImageList() {
        return offImageList;
    }

    public void setOffImageList(List<OfflineImageInfo> offImageList) {
        this.offImageList = offImageList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

}
