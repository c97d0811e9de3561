/*
 * Chooses the print task and info classes for the model number given to the constructor. Model 2
 * gets DirectPagePrinter's shared instance and every other model gets B18PrintProgressWaiter's.
 * The getter and setter are built anew, with the model, on each call.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class LegacyPrinterFactory extends PrinterBase2 {

    public LegacyPrinterFactory(int printerModel) {
        super(printerModel);
    }

    @Override
    public PrintTask createPrintTask() {
         if (printerModel == 1) {
            return B18PrintProgressWaiter.getInstance();
        } else if (printerModel == 2) {

            return DirectPagePrinter.getInstance3();
        }
        return B18PrintProgressWaiter.getInstance();
         
    }

    @Override
    public PrinterInfoGetter createInfoGetter() {
        return new V3InfoGetter(printerModel);
    }

    @Override
    public PrinterInfoSetter createInfoSetter() {
        return new LabelPrinterInfoSetter(printerModel);
    }
}
