// Stand-in for the Tencent X5 web view (com.tencent.smtt.sdk): the X5 core is not used; the web views
// are the system's, which need no loading, so the set-up reports at once that it is done (and that
// the view is not an X5 one).
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static boolean isTbsCoreInited() {
        return true;
    }

    public static void preInit(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        preInit(context, callback);
    }
}
