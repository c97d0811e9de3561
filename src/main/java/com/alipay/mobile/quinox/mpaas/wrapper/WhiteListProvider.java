/*
 * Fetches the shared-preferences and database whitelists by looking up the MPFramework class by
 * name and calling its static no-argument getters through reflection.
 */
package com.alipay.mobile.quinox.mpaas.wrapper;

import com.alipay.mobile.quinox.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.List;

/**
 * MPFramework 白名单 Provider
 */
public final class WhiteListProvider {

    public static List<String> getSpWhiteList() {
        try {
            Class<?> frameworkClass = Class.forName("com.mpaas.framework.adapter.api.MPFramework");
            final Method getSpWhiteList = frameworkClass.getMethod("getSPWhiteList");
            return (List)getSpWhiteList.invoke(null);
        } catch (Exception e) {
            LogUtil.d("StartupSafeguard", "getSPWhiteList exception:"+e.toString());
        }
        return null;
    }

    public static List<String> getDbWhiteList() {
        try {
            Class<?> frameworkClass = Class.forName("com.mpaas.framework.adapter.api.MPFramework");
            final Method getDbWhiteList = frameworkClass.getMethod("getDBWhiteList");
            return (List)getDbWhiteList.invoke(null);
        } catch (Exception e) {
            LogUtil.d("StartupSafeguard", "getDBWhiteList exception:"+e.toString());
        }
        return null;
    }
}
