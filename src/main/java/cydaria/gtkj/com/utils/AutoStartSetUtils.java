/*
 * Opens the settings screens that let the app keep running in the background, and checks whether
 * the app is exempt from battery optimisation. The start-up setting picks a maker-specific screen
 * from the device manufacturer. It falls back to the app's system details page when there is no
 * such screen for the brand, when the screen does not resolve, or when starting it throws. Both
 * battery methods treat Android versions below 6 as having no optimisation: the check reports true
 * and the request does nothing.
 */
package cydaria.gtkj.com.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * 自启动与电池优化设置
 */
public class AutoStartSetUtils {

    /**
     * 打开自启动管理页: the maker's own start-up manager where the device has one, otherwise the
     * app's details page in the system settings.
     */
    public static void startToAutoStartSetting(Context context) {
        // Lower-cased so the brand match ignores case; a null manufacturer becomes "" and matches
        // no case.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        ComponentName component = null;
        // Brands that share a case open the same screen; any other brand leaves component null and
        // goes straight to the details page.
        switch (brand) {
            case "xiaomi":
            case "redmi":
                component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case "huawei":
            case "honor":
                component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                break;
            case "oppo":
                component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                break;
            case "vivo":
                component = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                break;
            case "meizu":
                component = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
                break;
            case "samsung":
                component = new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
                break;
        }
        if (component != null) {
            Intent intent = new Intent();
            intent.setComponent(component);
            // Needed because context may not be an activity, and starting an activity from such a
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The screen is started only if it resolves on this device. The catch also covers a
            // screen that resolves but refuses to start. Both cases fall through to the details
            // page.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                try {
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否已忽略电池优化
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // Below Android 6 there is no battery optimisation, so the app counts as already exempt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as not exempt.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * 请求忽略电池优化: the system asks the user to let the app run unrestricted.
     */
    public static void ignoreBatteryOptimization(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            // Shows the system prompt for this package. If starting it throws, the catch opens the
            // general battery-optimisation list instead, where the user finds the app by hand.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }
}
