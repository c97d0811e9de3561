/*
 * Returns a new PrinterInfoGetterImpl, built with argument 0, on every create call.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;

/**
 * 获取打印机信息接口获取类的工厂模式类
 *
 */
public class PrinterInfoGetterFactory {
    public static PrinterInfoGetter create() {
        return new PrinterInfoGetterImpl(0);
    }
}
