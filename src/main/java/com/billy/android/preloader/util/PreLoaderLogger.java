/*
 * Android ILogger implementation that sends debug, info, warning and error messages to
 * android.util.Log, using the tag "PreLoader" by default. Each one-argument overload passes
 * getDefaultTag() to its two-argument form. The two-argument forms write only while the flag set
 * by showLog is true, and they replace a null tag or message with an empty string. showLog itself
 * logs the new setting at info level whatever the flag is.
 */
package com.billy.android.preloader.util;

import android.util.Log;

public class PreLoaderLogger implements ILogger
{

    /**
     * Starts false, so only showLog's own line is written until showLog(true) is called.
     */
    private boolean isShowLog;

    @Override
    public void showLog(boolean isShowLog)
    {
        this.isShowLog = isShowLog;
        Log.i(getDefaultTag(), "showLog=" + isShowLog);
    }

    @Override
    public void debug(String msg)
    {
        debug(getDefaultTag(), msg);
    }

    @Override
    public void debug(String tag, String msg)
    {
        if (isShowLog)
        {
            Log.d(tag == null ? "" : tag, msg == null ? "" : msg);
        }
    }

    @Override
    public void info(String msg)
    {
        info(getDefaultTag(), msg);
    }

    @Override
    public void info(String tag, String msg)
    {
        if (isShowLog)
        {
            Log.i(tag == null ? "" : tag, msg == null ? "" : msg);
        }
    }

    @Override
    public void warning(String msg)
    {
        warning(getDefaultTag(), msg);
    }

    @Override
    public void warning(String tag, String msg)
    {
        if (isShowLog)
        {
            Log.w(tag == null ? "" : tag, msg == null ? "" : msg);
        }
    }

    @Override
    public void error(String msg)
    {
        error(getDefaultTag(), msg);
    }

    @Override
    public void error(String tag, String msg)
    {
        if (isShowLog)
        {
            Log.e(tag == null ? "" : tag, msg == null ? "" : msg);
        }
    }

    @Override
    public void throwable(Throwable e)
    {
        // Reads the element at index 3 of the current thread's stack trace and logs its location
        // text at error level, so it appears only while isShowLog is true.
        error(getMessageByStackTrace(Thread.currentThread().getStackTrace()[3]));
    }

    @Override
    public String getDefaultTag()
    {
        return "PreLoader";
    }

    public static String getMessageByStackTrace(StackTraceElement stackTraceElement)
    {
        String threadName   = Thread.currentThread().getName();
        String fileName     = stackTraceElement.getFileName();
        String className    = stackTraceElement.getClassName();
        String methodName   = stackTraceElement.getMethodName();
        String lineNumber   = Integer.toString(stackTraceElement.getLineNumber());
        String msg          = "";
        msg += "[ThreadId=" + Thread.currentThread().getId() + " & ThreadName=" + threadName+ " & FileName=" + fileName + " & ClassName=" + className + " & MethodName=" + methodName + " & LineNumber=" + lineNumber + " ] ";
        return msg;
    }

}
