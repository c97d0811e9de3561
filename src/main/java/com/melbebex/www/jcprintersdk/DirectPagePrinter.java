/*
 * Lazily creates one shared DirectPagePrinter through getInstance3, and for each page sets
 * useRibbon to true before handing the task to the inherited BothSidesTrimStrategy page sending.
 */
package com.melbebex.www.jcprintersdk;

public class DirectPagePrinter extends BothSidesTrimStrategy {

    public static DirectPagePrinter instance2;

    public static DirectPagePrinter getInstance3() {
        if (instance2 == null) {
            synchronized (DirectPagePrinter.class) {
                if (instance2 == null) {
                    instance2 = new DirectPagePrinter();
                }
            }
        }
        return instance2;
    }

    @Override
    public void sendPageInfo(PagePrintTask task) {
        useRibbon = true;
        super.sendPageInfo(task);
    }
}
