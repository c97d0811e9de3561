/*
 * Factory for one printer type. It returns a shared print task instance and builds a new info
 * getter and a new info setter on each call, passing the stored printer type to both.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class TypedPrinter extends BaseTypedPrinter {

    public TypedPrinter(int type) {
        super(type);
    }

    @Override
    public PrintTask getPrintTask() {
        return TypedPrinterPrintTask.getInstance();
    }

    @Override
    public PrinterInfoGetter getPrinterInfoGetter() {
        // An AbstractPrinterInfoSetter is returned as the info getter.
        return new AbstractPrinterInfoSetter(printerType);
    }

    @Override
    public PrinterInfoSetter getPrinterInfoSetter() {
        return new TypedPrinterInfoSetter(printerType);
    }
}
