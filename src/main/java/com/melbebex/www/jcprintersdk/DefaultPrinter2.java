/*
 * Gives one shared DefaultPrinter2 through getInstance, created lazily on the first call. The
 * second null check inside the class lock stops a thread that waited on the lock from creating
 * another instance.
 */
package com.melbebex.www.jcprintersdk;

public class DefaultPrinter2 extends BasePrinter{
    public static DefaultPrinter2 instance;


    public static DefaultPrinter2 getInstance() {
        if (instance == null) {
            synchronized (DefaultPrinter2.class) {
                if (instance == null) {
                    instance = new DefaultPrinter2();
                }

            }
        }
        return instance;
    }
}
