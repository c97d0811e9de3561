/*
 * Combines the built-in and the configured whitelists for one storage type into the caller's set
 * of names. mergeWhiteList takes the local list from WhiteListProvider and the configured list
 * from SafeguardWhiteLists, appends the configured list to the local one, logs every entry and
 * adds them all to the given set, creating the set if it is null.
 */
package com.alipay.mobile.quinox.mpaas.wrapper;

import android.content.Context;

import com.alipay.mobile.quinox.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 白名单管理
 */
public final class WhiteListMerger {
    public static boolean isSafeguardEnabled(Context context) {
        return SafeguardWhiteLists.isSafeguardEnabled(context);
    }

    /**
     * Type 0 selects the shared-preferences lists and type 1 the SQLite lists. Any other type
     * leaves both lists null, so the set comes back unchanged, and it may be null. A name that
     * appears in both lists ends up once in the set.
     */
    public static Set<String> mergeWhiteList(Context context, int type, Set<String> set) {
        List<String> configWhiteList = null;
        List<String> localWhiteList = null;
        switch (type) {
            case 0: // sharepreferences
                localWhiteList = WhiteListProvider.getSpWhiteList();
                configWhiteList = SafeguardWhiteLists.getSpWhiteList(context);
                break;
            case 1: // sqlite
                localWhiteList = WhiteListProvider.getDbWhiteList();
                configWhiteList = SafeguardWhiteLists.getDbWhiteList(context);
                break;
        }
        if (configWhiteList != null && !configWhiteList.isEmpty()) {
            if (localWhiteList == null) {
                localWhiteList = new ArrayList<>();
            }
            localWhiteList.addAll(configWhiteList);
        }
        if (localWhiteList != null) {
            LogUtil.d("StartupSafeguard", "addWhiteList user white list:" + (localWhiteList.isEmpty() ? " is empty" : " is not empty") + '\n');
            for (String name : localWhiteList) {
                LogUtil.d("StartupSafeguard", "addWhiteList user white list:" + name + "\n");
            }

            if (set == null) {
                set = new HashSet<>();
            }
            set.addAll(localWhiteList);
        } else {
            LogUtil.d("StartupSafeguard", "addWhiteList user white list is null");
        }
        return set;
    }
}
