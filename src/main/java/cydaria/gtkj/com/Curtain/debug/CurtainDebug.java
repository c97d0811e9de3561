/*
 * Gates Android Log output behind one process-wide static flag: each of the five level helpers
 * checks isDebug() and passes tag and msg to the matching Log method only when the flag is on. The
 * flag starts false, so nothing is logged until setDebug(true) is called.
 */
package cydaria.gtkj.com.Curtain.debug;

import android.util.Log;

/**
 * 使用Log调试
 */
public class CurtainDebug {
    private static boolean isDebug = false;

    /**
     * @param isDebug 是否是调试模式
     */
    public static void setDebug(boolean isDebug) {
        CurtainDebug.isDebug = isDebug;
    }

    /**
     * @return 当前是否是调试模式
     */
    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * 调试Log
     * @param tag msg内容的tag
     * @param msg 内容信息
     */
    public static void d(String tag, String msg) {
        // Every level method repeats this same check, so setDebug(false) silences all of them at
        // once.
        if (isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug()) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug()) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug()) {
            Log.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, msg);
        }
    }
}
