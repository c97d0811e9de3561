package com.melbebex.www.jcprintersdk;

/**
 * 日志输出接口
 */
public interface LogWriter {

    /**
     * 输出日志
     * @param msg - 日志内容
     */
    void logMessage(String tag, String msg);

}
