/*
 * Builds permission lists and readable names for denied permissions, and opens a device's map
 * screen once location and phone-state permissions are granted. The map can be opened from a
 * device object, or from a repair id through two chained server calls. The repair order gives a
 * device code, the code lookup gives the device, and doOpenMap then requests permissions and
 * starts X5WebMapActivity. Each failed step shows a toast and ends the chain. The last two methods
 * check whether notifications are enabled and open the app's notification settings.
 */
package cydaria.gtkj.com.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.eqorm2017.X5WebMapActivity;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

/**
 * 权限: which permissions a feature asks for, how denied ones are named, and the features that
 * need location.
 */
public class PermissionHelper {
    /**
     * Android 13 replaced the storage permission with one per media kind.
     */
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    /**
     * 读取图片的权限 of this Android version.
     */
    public static String getPermissionImage() {
        // API 33 is Android 13; below it, the storage permission still covers reading images.
        return Build.VERSION.SDK_INT >= 33 ? READ_MEDIA_IMAGES : Permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * 读取图片的权限, followed by the other permissions the feature needs (camera, microphone...).
     */
    public static String[] getPermissionWithImage(String... others) {
        // The image permission always comes first. For example, getPermissionWithImage(CAMERA) on
        // Android 13 gives [READ_MEDIA_IMAGES, CAMERA]; a null argument gives only the image
        // permission.
        List<String> list = new ArrayList<>();
        list.add(getPermissionImage());
        if (others != null) {
            list.addAll(Arrays.asList(others));
        }
        return list.toArray(new String[0]);
    }

    /**
     * 被拒绝权限的名称, joined by commas; each kind is named once.
     */
    public static String getPermissionText(List<String> permissions) {
        List<String> names = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                String name = getPermissionName(permission);
                // Several permissions share one name, such as fine and coarse location, so each
                // name is kept once, in first-seen order. A null or empty list gives "".
                if (name != null && !name.isEmpty() && !names.contains(name)) {
                    names.add(name);
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            // Commas go only between names, with no spaces: names a and b give "a,b".
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(name);
        }
        return builder.toString();
    }

    private static String getPermissionName(String permission) {
        switch (permission) {
            case Permission.CAMERA:
                return StringUtils.getString(R.string.permission_camera);
            case Permission.READ_EXTERNAL_STORAGE:
            case Permission.WRITE_EXTERNAL_STORAGE:
            case READ_MEDIA_IMAGES:
            // Video access counts as storage, the same as images.
            case "android.permission.READ_MEDIA_VIDEO":
                return StringUtils.getString(R.string.permission_storage);
            case Permission.ACCESS_FINE_LOCATION:
            case Permission.ACCESS_COARSE_LOCATION:
                return StringUtils.getString(R.string.permission_location);
            case Permission.READ_PHONE_STATE:
                return StringUtils.getString(R.string.permission_phone);
            default:
                // Other permissions (the microphone, for one) are named as the system names them.
                try {
                    // The app context comes from the utility library because no context is passed
                    // in.
                    PackageManager pm = com.blankj.utilcode.util.Utils.getApp().getPackageManager();
                    PermissionInfo info = pm.getPermissionInfo(permission, 0);
                    return info.loadLabel(pm).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    // When the system does not know the permission, its raw string is shown.
                    return permission;
                }
        }
    }

    /**
     * 打开设备地图: asks for location and phone state, then opens the map of the device (where
     * it is, and where to go); with canSubmit the user may also move the device's position. A
     * requestCode above 0 returns the result to the activity.
     */
    public static void doOpenMap(Activity activity, EQEQ01 device, boolean canSubmit, int requestCode) {
        XXPermissions.with(activity)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title3), StringUtils.getString(R.string.permission_msg3)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // When only some of the three are granted, this returns without opening
                        // the map.
                        if (!all) {
                            return;
                        }
                        Intent intent = new Intent(activity, X5WebMapActivity.class);
                        intent.putExtra(X5WebMapActivity.DEVICE_INFO, device);
                        intent.putExtra(X5WebMapActivity.IS_CAN_SUBMIT, canSubmit);
                        // A requestCode of 0 or less starts the map without a result, so the
                        // activity gets no onActivityResult for it.
                        if (requestCode > 0) {
                            activity.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String text = getPermissionText(permissions);
                        // never means a permission was denied permanently and can now only be
                        // granted in settings, so the settings dialog is shown. Otherwise a toast
                        // names the denied permissions.
                        if (never) {
                            DialogShowUtil.showPermissionManagerDialog(activity, text);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.permission_get_fail, text), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 打开维修单设备的地图: reads the repair order, then the device it is for (by its code), and
     * opens that device's map as doOpenMap does.
     */
    public static void getLocationAndOpenMap(int repairId, Activity activity, boolean canSubmit, int requestCode) {
        // The repair id is sent as text under EQRP0101; a network failure shows a toast and ends
        // the chain.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceRepirById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<EQRP01>>() {
                    }.getType();
                    Result<EQRP01> result = new Gson().fromJson(response, type);
                    // Both a true status and non-null data are needed. A false status shows the
                    // server's error message, and a response that does not parse lands in the
                    // catch.
                    if (result.isStatus() && result.getResData() != null) {
                        // The repair order's device code becomes the key of the second request.
                        getDeviceAndOpenMap(result.getResData().getEQRP01_EQEQ0103(), activity, canSubmit, requestCode);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQRP0101", repairId + ""));
    }

    private static void getDeviceAndOpenMap(String deviceCode, Activity activity, boolean canSubmit, int requestCode) {
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceByCode", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<EQEQ01>>() {
                    }.getType();
                    Result<EQEQ01> result = new Gson().fromJson(response, type);
                    // Unlike the first step, a successful lookup with no device shows its own tip
                    // rather than the server's error message.
                    if (result.isStatus()) {
                        if (result.getResData() != null) {
                            doOpenMap(activity, result.getResData(), canSubmit, requestCode);
                        } else {
                            ToastUtils.showShort(R.string.add_trouble_tips_8);
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQEQ0103", MyTextUtils.getValue(deviceCode)));
    }

    /**
     * 通知是否打开
     */
    public static boolean isNotificationOpen(Context context) {
        // Reflects only the app-wide notification switch, not individual channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置
     */
    public static void openNotificationSetting(Activity activity) {
        Intent intent = new Intent();
        // From Android 8 the app's own notification page is opened; older versions open the app's
        // details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
