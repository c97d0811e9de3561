// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

import android.content.Context;
import com.melbebex.www.jcprintersdk.bean.OnBaseData;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class ZicoxPrinterFactory extends PrinterFactory {
    public ZicoxPrinterFactory(Context a0, GlobalCallback a1) {
    }
    public ZicoxPrinterFactory() {
    }
    public void sdkCallback(OnBaseData a0) {
    }
    public boolean openPrinter(String a0) {
        return false;
    }
    public PrintTask getPrintTask() {
        return null;
    }
    public PrinterInfoGetter getPrinterInfoGetter() {
        return null;
    }
    public PrinterInfoSetter getPrinterInfoSetter() {
        return null;
    }
    public void closePrinter() {
    }
    public int getConnectState() {
        return -1;
    }
    public void setPrintDensity(int a0) {
    }
}
