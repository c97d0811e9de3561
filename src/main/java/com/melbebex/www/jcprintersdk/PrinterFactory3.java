/*
 * Supplies printer components for the factory code given to the constructor: the print task is
 * always the shared DefaultPrinter2 instance whatever the code, while each getter or setter call
 * builds a new reader or writer for that code.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterFactory3 extends PrinterBase {

    public PrinterFactory3(int printerFactory) {
        this.printerFactory = printerFactory;
    }

    @Override
    public PrintTask getPrintTask() {
        return DefaultPrinter2.getInstance();
    }

    @Override
    public PrinterInfoGetter getInfoGetter() {
        return new PrinterInfoReader(printerFactory);
    }

    @Override
    public PrinterInfoSetter getInfoSetter() {
        return new PrinterInfoWriter(printerFactory);
    }
}
