// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.HeartStatus;

public class PrinterState {
    public static PrinterState current = new PrinterState();
    public static HeartStatus heartStatus;
    public int lastClosingState = -1;
    public int lastPaperState = -1;
    public int lastRfidReadState = -1;
    public int lastRibbonRfidReadState = -1;
    public int lastPowerLevel = -1;
    public int lastTemp = -1;
    public int lastRibbonState = -1;
    public int lastLightingErrorCode = -1;
    public int lastVoltageState = -1;
}
