/*
 * Chooses printer components by the integer type given at construction.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterTypeDispatcher extends PrinterFactory {

    public int printerType;

    public PrinterTypeDispatcher(int type) {
        printerType = type;
    }

    @Override
    public PrintTask getPrintTask() {
        if(printerType == 1) {
            return TypeOnePrintTask.getInstance();
        }
        if (printerType == 2) {
            return TypeTwoPrintTask.getInstance();
        }
        return DefaultTypePrintTask.getInstance();
    }

    /**
     * 获取打印机信息
     *
     * @return PrinterInfoGetter
     */
    @Override
    public PrinterInfoGetter getPrinterInfoGetter() {
        // Builds a new getter on every call, unlike the shared print task instances.
        return new DispatchedPrinterInfoGetter(printerType);
    }

    @Override
    public PrinterInfoSetter getPrinterInfoSetter() {
        return new FirmwareUpgradeSetter(printerType);
    }
}
