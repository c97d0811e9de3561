/*
 * Hands out one shared PrinterSingleton, created on the first getInstance call; the null check
 * repeats inside the class lock so concurrent first calls create only one.
 */
package com.melbebex.www.jcprintersdk;

/**
 * Description: SDK单例
 */

public class PrinterSingleton extends AbstractPrinterInfoSetter {
    public static PrinterSingleton instance;

    public static PrinterSingleton getInstance() {
        if (instance == null) {
            synchronized (PrinterSingleton.class) {
                if (instance == null) {
                    instance = new PrinterSingleton();
                }
            }
        }
        return instance;
    }
}
