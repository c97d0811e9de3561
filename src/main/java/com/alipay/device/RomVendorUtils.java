/*
 * Identifies the device's vendor, chip family and vendor OS version from android.os.Build and
 * system properties, caching each value in a static field after its first successful read. The
 * four vendor checks share one cached vendor string, so whichever matches first claims it, and the
 * others then return false unless the Xiaomi fingerprint check overrides it. getOsVersion relies
 * on those checks to choose which vendor property to read.
 */
package com.alipay.device;

import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.scan.util.BQCSystemUtil;

/**
 * ROM厂商信息获取及判断
 */
public final class RomVendorUtils {

    /**
     * Shared vendor result, null until a brand, manufacturer or fingerprint check matches.
     */
    private static String vendor   = null;
    private static String brand    = null;
    private static String manufacturer   = null;
    private static String hardware = null;
    private static String osVersion    = null;

    /**
     * 小米设备且系统版本号不以 "v" 开头
     */
    public static boolean isModernXiaomiRom() {
        if (!isXiaomi()) {
            return false;
        }
        // getOsVersion lowercases its value, so one starting with V also counts as old-style and
        // returns false; null or empty returns false.
        String versionOs = getOsVersion();
        return (!TextUtils.isEmpty(versionOs) && !versionOs.startsWith("v"));
    }

    /**
     * 判断是否为小米设备
     *
     * @return 小米设备返回ture，否则false
     */
    public static boolean isXiaomi() {
        // look for brand
        if (vendor == null && ("xiaomi".equals(getBrand()) || "xiaomi".equals(getManufacturer()))) {
            vendor = "xiaomi";
            return true;
        }

        // Runs on every call not answered above, even when vendor is already cached, and sets
        // vendor to xiaomi whenever the lowercased fingerprint contains it; lookup failures are
        // swallowed.
        try {
            final String fp = BQCSystemUtil.reflectSystemProperties("ro.build.fingerprint");
            if (!TextUtils.isEmpty(fp) && fp.toLowerCase().contains("xiaomi")) {
                vendor = "xiaomi";
            }
        } catch (Throwable th) {}

        return "xiaomi".equals(vendor);
    }

    /**
     * 判断是否为 vivo 设备
     *
     * @return vivo 设备返回ture，否则false
     */
    public static boolean isVivo() {
        // Brand is compared as read, so case-sensitively, while manufacturer is already
        // lowercased, so an upper-case brand only matches through the manufacturer.
        if (vendor == null && ("vivo".equals(getBrand()) || "vivo".equals(getManufacturer()))) {
            vendor = "vivo";
            return true;
        }
        return "vivo".equals(vendor);
    }

    /**
     * 判断是否为 OPPO 设备
     *
     * @return OPPO 设备返回ture，否则false
     */
    private static boolean isOppo() {
        if (vendor == null && ("oppo".equals(getBrand()) || "oppo".equals(getManufacturer()))) {
            vendor = "oppo";
            return true;
        }
        return "oppo".equals(vendor);
    }

    /**
     * 判断是否为OPPO及其子品牌设备
     */
    public static boolean isOppoFamily(){
        // Reads Build.BRAND directly and case-insensitively, bypassing the shared vendor cache.
        return Build.BRAND.equalsIgnoreCase("OPPO")  || Build.BRAND.equalsIgnoreCase("OnePlus") || Build.BRAND.equalsIgnoreCase("realme");
    }

    public static boolean isHonor() {
        // Uses Build.MANUFACTURER directly and does not touch the vendor cache.
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 判断是否为 华为 设备
     */
    public static boolean isHuawei() {
        if (vendor == null && ("huawei".equals(getBrand()) || "huawei".equals(getManufacturer()))) {
            vendor = "huawei";
            return true;
        }
        return "huawei".equals(vendor);
    }

    public static boolean isMediatek() {
        String hardname = getHardware();
        if (TextUtils.isEmpty(hardname)) {
            return false;
        }
        // Hardware is lowercased when cached, so the prefixes are compared in lower case.
        return hardname.startsWith("mt");
    }

    public static boolean isQualcomm() {
        String hardname = getHardware();
        if (TextUtils.isEmpty(hardname)) {
            return false;
        }
        return hardname.startsWith("qcom");
    }

    private static String getBrand() {
        // If the read throws, the field stays null and the next call tries again.
        if (brand == null) {
            try {
                brand = Build.BRAND;
            } catch (Throwable ignored) {}
        }
        return brand;
    }

    private static String getHardware() {
        if (null == hardware) {
            try {
                hardware = Build.HARDWARE.toLowerCase();
            } catch (Throwable ignored) {}
        }
        return hardware;
    }

    private static String getManufacturer() {
        if (manufacturer == null) {
            try {
                manufacturer = Build.MANUFACTURER.toLowerCase();
            } catch (Throwable ignored) {}
        }
        return manufacturer;
    }

    /**
     * Checks vendors in the order Xiaomi, vivo, OPPO, Huawei and reads that vendor's property,
     * lowercased; any other vendor gets null. A null result is not cached, so later calls look it
     * up again.
     */
    public static String getOsVersion() {
        if (osVersion == null) {
            try {
                if (isXiaomi()) {
                    osVersion = BQCSystemUtil.reflectSystemProperties("ro.build.version.incremental");
                } else if (isVivo()) {
                    osVersion = BQCSystemUtil.reflectSystemProperties("ro.vivo.os.build.display.id");
                } else if (isOppo()) {
                    osVersion = BQCSystemUtil.reflectSystemProperties("ro.build.version.opporom");
                } else if (isHuawei()) {
                    osVersion = BQCSystemUtil.reflectSystemProperties("ro.build.version.emui");
                }

                if (null != osVersion) {
                    osVersion = osVersion.toLowerCase();
                }

            } catch (Throwable ignored) {}
        }

        return osVersion;
    }
}
