/*
 * Checks the device's model string, lowercased, against a fixed set of models built once when the
 * class loads.
 */
package com.alipay.camera2.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashSet;

public class Camera2BlackList {
    private static HashSet<String> blackListModels = new HashSet();

    static {
        blackListModels.add("AC2001".toLowerCase());
    }

    /**
     * A null or empty model never matches, and the comparison ignores case on both sides.
     */
    public static boolean isMatchBlackList() {
        String pattern = Build.MODEL;
        if (TextUtils.isEmpty(pattern) || !blackListModels.contains(pattern.toLowerCase())) {
            return false;
        }
        return true;
    }
}
