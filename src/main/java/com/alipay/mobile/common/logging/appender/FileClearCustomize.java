/*
 * Defines two fixed per-category log-cleanup settings, a maximum size and an expiry time, each
 * tied to the string key that getName returns.
 */
package com.alipay.mobile.common.logging.appender;

/**
 * 日志单独配置项
 */
public enum FileClearCustomize {
    CATEGORY_APPLOG_MAX_SIZE("category_applog_max_size"),
    CATEGORY_APPLOG_EXPIRES_TIME("category_applog_expires_time");

    private final String name;

    FileClearCustomize(String name){
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
