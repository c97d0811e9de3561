// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

import com.dothantech.lpapi.LPAPI;

public class DetongPrintTask {
    public DetongPrintTask(LPAPI a0) {
    }
    public DetongPrintTask() {
    }
    public void setDotsPerMm(int a0) {
    }
    public void closePrinter() {
    }
    public void onPrintFailed(Object a0) {
    }
}
