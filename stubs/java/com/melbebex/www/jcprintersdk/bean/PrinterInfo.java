// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.bean;

public class PrinterInfo {
    public Object deviceName;
    public String softwareVersion;
    public String deviceVersion;
    public String getPrinterHardwareVersion() {
        return null;
    }
    public int getIsSupportGetPrinterInfo() {
        return -1;
    }
    public String getPrinterSoftwareVersion() {
        return null;
    }
    public void setPrinterHardwareVersion(String a0) {
    }
    public void setData(PrinterInfo a0) {
    }
    public void setPrinterSoftwareVersion(String a0) {
    }
    public void refreshData() {
    }
    public double getPrinterHardwareVersionNumber() {
        return 0;
    }
    public boolean isSupportRfid() {
        return false;
    }
    public void setSupportRfid(boolean a0) {
    }
    public void setIsSupportGetPrinterInfo(int a0) {
    }
    public void setPrinterHeadWidth(int a0) {
    }
    public void setPrintingAccuracy(int a0) {
    }
    public void setPrintHeadAlignment(int a0) {
    }
    public void setPrinterSupportrWriteRfid(boolean a0) {
    }
    public double getPrinterSoftwareVersionNumber() {
        return 0;
    }
}
