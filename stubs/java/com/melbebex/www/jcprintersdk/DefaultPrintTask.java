// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import java.io.InputStream;
import java.io.OutputStream;

public class DefaultPrintTask implements PrintTask {
    public static final DefaultPrintTask INSTANCE = new DefaultPrintTask();
    public static DefaultPrintTask getInstance() {
        return INSTANCE;
    }
    public void startJob(GlobalCallback a0, InputStream a1, OutputStream a2) {
    }
    public boolean endJob(OutputStream a0, InputStream a1) {
        return false;
    }
    public void pause(InputStream a0, OutputStream a1) {
    }
    public void resume(InputStream a0, OutputStream a1) {
    }
    public boolean cancelJob(OutputStream a0, InputStream a1) {
        return false;
    }
    public void commitData(PagePrintTask a0, String a1, String a2) {
    }
    public Object generatePageData(int a0, byte[] a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
        return null;
    }
    public int mm2Pix(double a0) {
        return -1;
    }
    public int getPageIndex() {
        return -1;
    }
    public void setTotalQuantityOfPrints(int a0) {
    }
    public PagePrintTask getPagePrintTask() {
        return null;
    }
}
