// Stand-in for the JC (精臣) label printer SDK's log helper (not in the tree): writes to Logcat.
package com.melbebex.www.jcprintersdk;

import android.util.Log;

/**
 * Each call logs to Logcat as "method: message". debug, log and printInfo all use Log.d, and
 * enabled is never cleared here.
 */
public class SdkLogger {

    private static boolean enabled = true;

    public static void debug(String tag, String method, String message) {
        if (enabled) Log.d(tag, method + ": " + message);
    }

    public static void error(String tag, String method, String message) {
        if (enabled) Log.e(tag, method + ": " + message);
    }

    public static void error(String tag, String method, Throwable e) {
        if (enabled) Log.e(tag, method, e);
    }

    public static void info(String tag, String method, String message) {
        if (enabled) Log.i(tag, method + ": " + message);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String tag, String method, String message) {
        if (enabled) Log.d(tag, method + ": " + message);
    }

    public static void printInfo(String tag, String method, String message) {
        if (enabled) Log.d(tag, method + ": " + message);
    }

    public static void warn(String tag, String method, String message) {
        if (enabled) Log.w(tag, method + ": " + message);
    }

}
