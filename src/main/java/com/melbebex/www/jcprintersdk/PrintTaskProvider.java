/*
 * Returns B21PrintTask.getInstance() as the PrintTask for every caller.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;

public class PrintTaskProvider {

    public static PrintTask getPrintTask() {
        return B21PrintTask.getInstance();
    }
}
