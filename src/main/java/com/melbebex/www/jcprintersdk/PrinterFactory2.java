/*
 * Builds the helpers for one printer model. createPrintTask returns the getInstance result of a
 * provider chosen by printerModel, while the info getter and setter are new objects on each call.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterFactory2 extends PrinterBase2 {

    public PrinterFactory2(int printerModel) {
        super(printerModel);
    }

    @Override
    public PrintTask createPrintTask() {
        // Model 1 uses AbstractPrinterInfoSetter, 2 uses ReceiptTaskProvider, and any other value
        // uses DefaultTaskProvider.
        if (printerModel == 1) {
            return AbstractPrinterInfoSetter.getInstance();
        } else if (printerModel == 2) {
            return ReceiptTaskProvider.getInstance();
        } else {
            return DefaultTaskProvider.getInstance();
        }
    }

    @Override
    public PrinterInfoGetter createInfoGetter() {
        return new PrinterInfoGetterImpl(printerModel);
    }

    @Override
    public PrinterInfoSetter createInfoSetter() {
        return new B16FirmwareUpdater(printerModel);
    }

}
