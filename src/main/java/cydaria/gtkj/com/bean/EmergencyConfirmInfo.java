/*
 * Bundles one EmergencyInfo, three lists (of DeviceDocInfo, EQEQ01 and
 * EmergencyPeopleInfo.Emergency02) and an int named can into a single Serializable object, so they
 * can travel together. Each accessor only stores or returns the reference it was given.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;
import java.util.List;

public class EmergencyConfirmInfo implements Serializable{
    private EmergencyInfo data;
    private List<DeviceDocInfo> fileInfo;
    private List<EQEQ01> deviceList;
    /**
     * Because this is an int, it reads 0 until setCan is called.
     */
    private int can;
    private List<EmergencyPeopleInfo.Emergency02> measures;

    public EmergencyInfo getData() {
        return data;
    }

    public void setData(EmergencyInfo data) {
        this.data = data;
    }

    public List<DeviceDocInfo> getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(List<DeviceDocInfo> fileInfo) {
        this.fileInfo = fileInfo;
    }

    public List<EQEQ01> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<EQEQ01> deviceList) {
        this.deviceList = deviceList;
    }

    public int getCan() {
        return can;
    }

    public void setCan(int can) {
        this.can = can;
    }

    public List<EmergencyPeopleInfo.Emergency02> getMeasures() {
        return measures;
    }

    public void setMeasures(List<EmergencyPeopleInfo.Emergency02> measures) {
        this.measures = measures;
    }
}
