/*
 * Supplies print components by delegating: the print task comes from PrintTaskProvider, the info
 * getter from PrinterInfoGetterHolder, and the info setter from
 * PrinterInfoSetterFactory.createPrinterInfoSetter on every call.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterProvider extends PrinterFactoryBase {
    @Override
    public PrintTask getPrintTask() {
        return PrintTaskProvider.getPrintTask();
    }

    @Override
    public PrinterInfoGetter getPrinterInfoGetter() {
        return PrinterInfoGetterHolder.getPrinterInfoGetter();
    }

    @Override
    public PrinterInfoSetter getPrinterInfoSetter() {
        return PrinterInfoSetterFactory.createPrinterInfoSetter();
    }
}
