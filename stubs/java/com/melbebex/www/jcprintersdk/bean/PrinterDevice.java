// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.bean;

public class PrinterDevice {
    public int port;
    public int connNum;
    public void setDeviceName(String a0) {
    }
    public void setDeviceAddress(String a0) {
    }
    public void setDeviceIp(String a0) {
    }
}
