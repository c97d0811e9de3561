/*
 * Lazily created shared instance kept in instance4. getInstance returns it typed as B21PrintTask.
 */
package com.melbebex.www.jcprintersdk;

public class DefaultPrinterSingleton extends B21PrintTask {

    public static DefaultPrinterSingleton instance4;

    public static B21PrintTask getInstance() {
        if (instance4 == null) {
            // Locks on B21PrintTask.class rather than this class, so it shares a monitor with any
            // code that synchronizes on that class.
            synchronized (B21PrintTask.class) {
                if (instance4 == null) {
                    instance4 = new DefaultPrinterSingleton();
                }
            }
        }
        return instance4;
    }
}
