// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.ConfigBean;
import com.melbebex.www.jcprintersdk.printerInterface.AutoPrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.AutoPrinterInfoSetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterFactory4 extends PrinterFactory {
    public PrinterFactory4(int a0) {
    }
    public PrinterFactory4() {
    }
    public ProtocolV3PrinterTask getPrinterTask() {
        return null;
    }
    public void setConfigBean(ConfigBean a0) {
    }
    public AutoPrinterInfoGetter getQueryHandler() {
        return null;
    }
    public AutoPrinterInfoSetter getSettingHandler() {
        return null;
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
