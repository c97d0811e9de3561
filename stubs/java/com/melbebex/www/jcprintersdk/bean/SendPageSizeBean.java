// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.bean;

public class SendPageSizeBean {
    public byte[] serialNumber;
    public SendPageSizeBean(Object a0, int a1, int a2, int a3, int a4, int a5, int a6) {
    }
    public SendPageSizeBean() {
    }
}
