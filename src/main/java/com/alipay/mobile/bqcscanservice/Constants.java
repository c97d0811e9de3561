/*
 * Defines string constants: a set of key names for extra scan info, one stop-reason value and a
 * scan tag. It also holds bizToken, a non-final static that any code can reassign; its default is
 * the four-letter text "null", not a null reference, so a null check against it will not match.
 */
package com.alipay.mobile.bqcscanservice;

public class Constants {
    public static final String  EXT_INFO_KEY_FOCUSING = "focusing";
    public static final String  EXT_INFO_KEY_TOUCH = "touch";
    public static final String  EXT_INFO_KEY_STABLE = "stable";
    
    /**
     * EXT_INFO_VALUE_STOP_REASON_ALBUM is the only value constant here; the other EXT_INFO entries
     * are key names.
     */
    public static final String  EXT_INFO_KEY_STOP_REASON = "stopReason";
    public static final String  EXT_INFO_VALUE_STOP_REASON_ALBUM = "album";
    
    public static final String  EXT_INFO_KEY_LIGHT = "light";
    public static final String  EXT_INFO_KEY_FLASH = "flash";
    public static final String  EXT_INFO_KEY_CANCEL = "cancel";
    public static final String  EXT_INFO_KEY_NORMAL = "normal";
    
    public static final String  EXT_INFO_KEY_SCENE = "scene";
    public static final String  EXT_INFO_KEY_GRAY = "gray";
    
    public static final String  EXT_INFO_KEY_ZOOMING = "zooming";
    public static final String  EXT_INFO_KEY_ZOOM = "zoom";
    
    /**
     * The exposure, ISO, focus distance and sharpness keys use lower_snake_case text, unlike the
     * single-word keys above.
     */
    public static final String  EXT_INFO_KEY_EXPOSURE_TIME = "exposure_time";
    public static final String  EXT_INFO_KEY_EXPOSURE_TIME_MAX = "exposure_time_max";
    public static final String  EXT_INFO_KEY_EXPOSURE_TIME_MIN = "exposure_time_min";
    public static final String  EXT_INFO_KEY_ISO = "iso";
    public static final String  EXT_INFO_KEY_ISO_MIN = "iso_min";
    public static final String  EXT_INFO_KEY_ISO_MAX = "iso_max";
    public static final String  EXT_INFO_KEY_ISO_DARK = "iso_dark";
    public static final String  EXT_INFO_KEY_FOCUS_DISTANCE = "focus_distance";
    public static final String  EXT_INFO_KEY_FOCUSING_SHARPNESS = "focusing_sharpness";
    
    public static final String  EXT_INFO_KEY_TOUCH_FOCUSING_EFFECTIVE = "touch_focusing_effective";

    public static final String SCAN_SPM = "a48.b136.c2826";
    
    // bizToken缺省值为null
    public static String bizToken = "null";
    
}
