/*
 * Returns a new PrinterInfoSetterImpl2, built with argument 0, on every createSetter call.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterSetterFactory {
    public static PrinterInfoSetter createSetter() {
        return new PrinterInfoSetterImpl2(0);
    }
}
