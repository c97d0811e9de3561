/*
 * Hands out the standard print task, info getter and info setter; each call returns the shared
 * instance from getInstance, not a new object.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class DefaultPrinterFactory2 extends PrinterFactoryBase {
    @Override
    public PrintTask createPrintTask() {
        return StandardPrintTask.getInstance();
    }

    @Override
    public PrinterInfoGetter createInfoGetter() {
        return StandardInfoGetter.getInstance();
    }

    @Override
    public PrinterInfoSetter createInfoSetter() {
        return StandardInfoSetter.getInstance();
    }
}
