// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

public class ZicoxPrinterController {
    public int setLabelType(int a0) {
        return -1;
    }
    public float getMultiple() {
        return 0;
    }
}
