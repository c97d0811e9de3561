/*
 * Printer info setter that passes its type code straight to AbstractPrinterInfoSetter and adds no
 * behaviour of its own.
 */
package com.melbebex.www.jcprintersdk;

public class BasePrinterV3 extends AbstractPrinterInfoSetter {

    public BasePrinterV3(int type) {
        super(type);
    }
}
