// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class Type771PrinterFactory extends PrinterFactory {
    public Type771PrinterFactory(int a0) {
    }
    public Type771PrinterFactory() {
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
}
