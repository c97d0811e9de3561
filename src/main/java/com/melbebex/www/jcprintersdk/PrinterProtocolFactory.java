/*
 * Supplies the protocol printer components for the numeric printer type given at construction. The
 * print task is one of two shared instances picked by type, and the info getter and setter are new
 * objects built with the same type.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterProtocolFactory extends PrinterFactory {

    public PrinterProtocolFactory(int type) {
        this.type = type;
    }

    @Override
    public PrintTask getPrintTask() {
        // Types below 3 get BitmapTrimPrinter and types 3 and above get BitmapTrimPrinterL; for
        // example, type 2 gives BitmapTrimPrinter.
        return type < 3 ? BitmapTrimPrinter.getInstance() : BitmapTrimPrinterL.getInstance();
    }

    @Override
    public PrinterInfoGetter getPrinterInfoGetter() {
        return new ProtocolGetterPrinter(type);
    }

    @Override
    public PrinterInfoSetter getPrinterInfoSetter() {
        return new ProtocolSetterPrinter(type);
    }
}
