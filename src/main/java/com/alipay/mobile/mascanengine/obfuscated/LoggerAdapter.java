/*
 * Adapts ScanEngineLogger.LogDelegate onto MPaasLogger: each level call passes its tag and message
 * unchanged to the matching MPaasLogger method, and the delegate reports ready only while
 * MPaasLogger.isDebuggable() is true.
 */
package com.alipay.mobile.mascanengine.obfuscated;

import com.alipay.mobile.bqcscanservice.MPaasLogger;

/**
 * 封装MPaasLogger的适配器
 */
public final class LoggerAdapter implements ScanEngineLogger.LogDelegate {

    @Override
    public boolean isReady() {
        return MPaasLogger.isDebuggable();
    }

    @Override
    public void debug(String tag, String msg) {
        MPaasLogger.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        MPaasLogger.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        MPaasLogger.w(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        MPaasLogger.e(tag, msg);
    }

}
