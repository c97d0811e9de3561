/*
 * Starts a driving route in the AMap, Baidu or Tencent map app and converts coordinates between
 * the systems those apps take. Each open method builds that app's URI, adding a start point only
 * when it is not 0,0 and encoding names and the caller's package name. It then hands the URI to
 * startMap, which aims the intent at that one package. The open methods take latitude first, while
 * the conversions take and return longitude first, so a converted pair must be swapped before
 * navigation.
 */
package cydaria.gtkj.com.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

/**
 * 第三方地图导航与坐标换算. Baidu maps use BD-09 coordinates; AMap (高德) and Tencent maps use
 * GCJ-02; GPS fixes are WGS-84. Coordinate pairs are passed and returned as {longitude, latitude}.
 */
public class AMapUtils {
    /**
     * Each package name serves both the install check and pinning the launch intent to that app.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * Equals π·3000/180, about 52.36; it scales the arguments of the small sin and cos corrections
     * in the BD-09 conversions.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static boolean isGdMapInstalled() {
        return AppUtils.isAppInstalled(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return AppUtils.isAppInstalled(PN_BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return AppUtils.isAppInstalled(PN_TENCENT_MAP);
    }

    /**
     * 高德地图导航 (GCJ-02). A start of 0,0 means the current location.
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(context.getPackageName()));
        // Either coordinate non-zero counts as a start; when both are zero, slat, slon and sname
        // are left out of the URI.
        if (slat != 0 || slon != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon)
                    .append("&sname=").append(Uri.encode(MyTextUtils.getValue(sname)));
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon)
                .append("&dname=").append(Uri.encode(MyTextUtils.getValue(dname)))
                .append("&dev=0&t=0");
        startMap(context, PN_GAODE_MAP, uri.toString());
    }

    /**
     * 百度地图导航 (BD-09). A start of 0,0 means the current location.
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (slat != 0 || slon != 0) {
            // Baidu takes lat,lng with a |name: suffix added only for a non-empty name; the
            // trailing & separates origin from destination.
            uri.append("origin=latlng:").append(slat).append(",").append(slon);
            if (!TextUtils.isEmpty(sname)) {
                uri.append("|name:").append(Uri.encode(sname));
            }
            uri.append("&");
        }
        uri.append("destination=latlng:").append(dlat).append(",").append(dlon);
        if (!TextUtils.isEmpty(dname)) {
            uri.append("|name:").append(Uri.encode(dname));
        }
        // coord_type=bd09ll declares the points as BD-09, so GCJ-02 points should go through
        // gaoDeToBd first.
        uri.append("&coord_type=bd09ll&mode=driving&src=").append(Uri.encode(context.getPackageName()));
        startMap(context, PN_BAIDU_MAP, uri.toString());
    }

    /**
     * 腾讯地图导航 (GCJ-02). A start of 0,0 means the current location.
     */
    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (slat != 0 || slon != 0) {
            uri.append("&from=").append(Uri.encode(MyTextUtils.getValue(sname)))
                    .append("&fromcoord=").append(slat).append(",").append(slon);
        } else {
            // Unlike the other two apps, Tencent gets an explicit CurrentLocation start rather
            // than no start parameters.
            uri.append("&fromcoord=CurrentLocation");
        }
        uri.append("&to=").append(Uri.encode(MyTextUtils.getValue(dname)))
                .append("&tocoord=").append(dlat).append(",").append(dlon)
                .append("&referer=").append(Uri.encode(context.getPackageName()));
        startMap(context, PN_TENCENT_MAP, uri.toString());
    }

    private static void startMap(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage keeps the VIEW intent from resolving to any other app, and NEW_TASK lets a
        // non-Activity context such as the application start it.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the app is missing, startActivity throws ActivityNotFoundException, which is caught
        // and printed, so the call does nothing visible.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 百度坐标(BD-09)转高德坐标(GCJ-02)
     */
    public static double[] bdToGaoDe(double bdLon, double bdLat) {
        // Removes the fixed BD-09 shift, then strips the small corrections in polar form (radius
        // z, angle theta) before going back to {lon, lat}; e.g. (0.0065, 0.006) gives x=y=0, z=0
        // and returns {0, 0}.
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * 高德坐标(GCJ-02)转百度坐标(BD-09)
     */
    public static double[] gaoDeToBd(double lon, double lat) {
        // Adds the corrections in polar form and applies the shift last; e.g. (0, 0) gives z=0 and
        // returns {0.0065, 0.006}, which bdToGaoDe maps back to {0, 0}.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    /**
     * GPS 坐标(WGS-84)转百度坐标(BD-09), through GCJ-02. Points outside China are not offset.
     */
    public static double[] wgs84ToBd09(double lon, double lat) {
        double[] gcj = wgs84ToGcj02(lon, lat);
        return gaoDeToBd(gcj[0], gcj[1]);
    }

    private static double[] wgs84ToGcj02(double lon, double lat) {
        if (outOfChina(lon, lat)) {
            return new double[]{lon, lat};
        }
        // Offsets are computed relative to (105, 35); at exactly that point transformLat gives
        // -100 and transformLon 300 before scaling.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The raw offsets are divided by latitude-dependent factors built from sin(radLat), A and
        // EE, which turns them into degree offsets added to the input.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lon + dLon, lat + dLat};
    }

    private static boolean outOfChina(double lon, double lat) {
        // A plain lon/lat rectangle test; e.g. lon 139.7 exceeds 137.8347, so that point is
        // returned unchanged.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        // A polynomial plus three sine groups, each scaled by 2/3; at x=y=0 every sine and the
        // square root vanish, leaving -100.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        // Same shape as transformLat but with different coefficients, giving 300 at x=y=0.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
