/*
 * Holds one process-wide on/off flag that starts on; the instance is created lazily without
 * locking, while the flag itself is volatile.
 */
package com.melbebex.www.jcprintersdk;

public class GlobalFlag {
    public static GlobalFlag instance;
    public volatile boolean enabled = true;

    public static GlobalFlag getInstance(){
        if (instance == null)
            instance = new GlobalFlag();
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean collection) {
        this.enabled = collection;
    }
}
