/*
 * Supplies the print task, printer-info getter and printer-info setter that PrinterFactoryBase
 * requires. Each comes from a static create() call on a separate factory or holder class, so those
 * classes decide the implementation.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class DefaultPrinterFactory extends PrinterFactoryBase {
    @Override
    public PrintTask getPrintTask() {
        return PrintTaskFactory2.create();
    }

    @Override
    public PrinterInfoGetter getPrinterInfoGetter() {
        return PrinterInfoGetterHolder2.create();
    }

    @Override
    public PrinterInfoSetter getPrinterInfoSetter() {
        return PrinterInfoSetterHolder.create();
    }
}
