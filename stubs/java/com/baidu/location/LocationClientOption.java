// Stand-in for the Baidu location SDK (not served): the phone's position is a device; the client reads it from
// Android's LocationManager and reports it to its listeners.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;
    int scanSpan;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
