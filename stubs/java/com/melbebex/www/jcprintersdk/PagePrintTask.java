// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

public class PagePrintTask extends PageData {
    public int pageHeight;
    public byte[] templateBytes;
    public String rfidEpc;
    public PageData pageData;
    public int remain;
    public Object data;
    public int quantity;
    public int printType;
    public String rfid;
    public int copyCount;
    public byte[] serialNumber;
    public int repeatCount;
    public PagePrintTask(int a0, Object a1, int a2) {
    }
    public PagePrintTask() {
    }
    public int getPageIndex() {
        return -1;
    }
    public boolean isFinished() {
        return false;
    }
    public void onPagePrinted() {
    }
    public int getQuantityIndex() {
        return -1;
    }
    public void printOne() {
    }
    public void advance() {
    }
    public void completeOne() {
    }
    public String toString() {
        return null;
    }
}
