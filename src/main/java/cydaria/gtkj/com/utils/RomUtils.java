package cydaria.gtkj.com.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

/**
 * 机型与渠道
 */
public class RomUtils {
    /**
     * The manifest meta-data that names the store channel the build is for, e.g. "huawei",
     * "google" or "other".
     */
    public static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * 渠道名: the CHANNEL_KEY meta-data of the application, or "" when the manifest has none.
     */
    public static String getChannelName(Context context) {
        // A missing package is only logged and treated like a manifest without the channel, so
        // callers always get a string and never null.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // The value is read with get and toString rather than getString, because a channel
                // written as a number in the manifest is stored as an Integer and getString would
                // give null.
                Object value = metaData.get(CHANNEL_KEY);
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 是否为谷歌渠道(海外版): the build for the Google store signs in by e-mail instead of by phone.
     */
    public static boolean isGoogle() {
        return "google".equals(getChannelName(Utils.getApp()));
    }

    /**
     * 红米 K60 系列: Xiaomi makes these under the model numbers 23013RK75C (K60), 22122RK93C
     * (K60E) and 23078RKD5C (K60 Ultra).
     */
    public static boolean isXiaoMi_K60() {
        // Any other maker is never a K60, whatever its model string says.
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        // The model is upper-cased so "k60" in a model name also matches, and a null model counts
        // as no model.
        String model = Build.MODEL == null ? "" : Build.MODEL.toUpperCase();
        return model.contains("K60") || model.equals("23013RK75C") || model.equals("22122RK93C") || model.equals("23078RKD5C");
    }
}
