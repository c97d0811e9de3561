// Stand-in for the Umeng analytics SDK (com.umeng.analytics): nothing is sent anywhere; page visits,
// sessions and events are written to the Android log under the tag "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String pageName) {
        Log.d(TAG, "page start: " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "page end: " + pageName);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume: " + (context == null ? "" : context.getClass().getSimpleName()));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause: " + (context == null ? "" : context.getClass().getSimpleName()));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, "event " + eventId + ": " + map);
    }

    /**
     * Called just before the app closes itself; ends the session.
     */
    public static void onKillProcess(Context context) {
        Log.d(TAG, "session end");
    }
}
