/*
 * Always returns a new PrinterInfoSetterImpl2 constructed with the argument 0.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterInfoSetterFactory {
    public static PrinterInfoSetter createPrinterInfoSetter() {
        return new PrinterInfoSetterImpl2(0);
    }
}
