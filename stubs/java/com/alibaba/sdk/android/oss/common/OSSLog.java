// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): the SDK's log, written to logcat.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {

    private static final String TAG = "OSS-Android-SDK";

    /** @param write2local whether the SDK also keeps the line in its log file (the stand-in keeps none) */
    public static void logDebug(String msg, boolean write2local) {
        // Always logs, while the SDK logs only after logging is enabled.
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
