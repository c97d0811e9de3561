// Stand-in for the pre-loader library's logger interface (com.billy.android.preloader); the tree's
// PreLoaderLogger implements it.
package com.billy.android.preloader.util;

public interface ILogger {
    void showLog(boolean isShowLog);

    void debug(String msg);

    void debug(String tag, String msg);

    void info(String msg);

    void info(String tag, String msg);

    void warning(String msg);

    void warning(String tag, String msg);

    void error(String msg);

    void error(String tag, String msg);

    void throwable(Throwable e);

    String getDefaultTag();
}
