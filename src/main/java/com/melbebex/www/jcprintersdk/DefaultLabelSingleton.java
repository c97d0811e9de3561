/*
 * Lazily created shared ProtocolV4PrinterTask with no behaviour of its own. getInstance checks for
 * null before and inside a lock on this class.
 */
package com.melbebex.www.jcprintersdk;

public class DefaultLabelSingleton extends ProtocolV4PrinterTask {

    public static DefaultLabelSingleton instance;

    public static DefaultLabelSingleton getInstance() {
        if (instance == null) {
            synchronized (DefaultLabelSingleton.class) {
                if (instance == null) {
                    instance = new DefaultLabelSingleton();
                }
            }
        }
        return instance;
    }
}
