/*
 * Holds a shared, mutable mode string and a switch that always reports off.
 */
package com.alipay.mobile.mascanengine.obfuscated;

/**
 * 功能开关类
 */
public final class FeatureFlags {

    public static String mode = "default";

    public static boolean isEnabled() {
        return false;
    }
}
