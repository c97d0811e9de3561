/*
 * Runs Android classic Bluetooth discovery for printers. The constructor registers a broadcast
 * receiver, and getBluetoothPrinter starts a timed scan. The receiver turns each named found
 * device into a BluetoothPrinter and passes it to the static scanBluetoothCallback. While connType
 * is 0, the same receiver also reports the adapter switching off and lost links to
 * bluetoothOffListener. A main-looper Handler holds the delayed task that ends a scan, and
 * cancelDiscovery clears it.
 */
package com.melbebex.www.jcprintersdk.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.BluetoothLogger;
import com.melbebex.www.jcprintersdk.SdkLogger;
import com.melbebex.www.jcprintersdk.bean.BluetoothPrinter;
import com.melbebex.www.jcprintersdk.callback.SearchCallback;

public class BluetoothUtil {
    /**
     * Only the value 0 lets the receiver call bluetoothOffListener; any other value silences both
     * off and disconnect reports.
     */
    public int connType;

    private Context context;
    private Handler handler;
    /**
     * Because the field is static, the latest scan's callback receives results from every
     * instance's receiver.
     */
    public static SearchCallback<BluetoothPrinter> scanBluetoothCallback;
    public BluetoothOffListener bluetoothOffListener;

    public void setBluetoothOffListener(BluetoothOffListener bluetoothOffListener) {
        this.bluetoothOffListener = bluetoothOffListener;
    }

    private BroadcastReceiver btDiscoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    int status = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    BluetoothLogger.info("BluetoothUtil", "ACTION_STATE_CHANGED", "SearchTest蓝牙状态变化：  status:" + status + "  ");
                    if (status == BluetoothAdapter.STATE_OFF) {
                        if (bluetoothOffListener != null) {
                            if (connType == 0) {
                                bluetoothOffListener.off();
                            }
                        }
                    }
                } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // On Android S and later, the name is read only when BLUETOOTH_CONNECT is
                    // granted. Without that permission the name stays empty and the device is not
                    // reported.
                    BluetoothDevice device =
                            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device == null) {
                        return;
                    }
                    String name = "";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (checkPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                            name = device.getName();
                        }
                    } else {
                        name = device.getName();
                    }
                    BluetoothLogger.info("BluetoothUtil", "ACTION_FOUND", "SearchTest搜索到设备：  name:" + name + "  ");
                    // RSSI comes from the intent extras as a short; Bundle.getShort returns 0 when
                    // the extra is absent.
                    if (!TextUtils.isEmpty(name) && scanBluetoothCallback != null) {
                        BluetoothPrinter bluetoothPrinter = new BluetoothPrinter(
                                name,
                                device.getAddress(),
                                intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI));
                        bluetoothPrinter.device = device;
                        scanBluetoothCallback.onScan(bluetoothPrinter);
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    // 断开处理中的异常不记录
                    try {
                        // Failures in this branch are swallowed without logging. The listener
                        // receives the name only when the device, its name and the listener are
                        // all non-null.
                        int status = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                        BluetoothDevice device =
                                intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        BluetoothLogger.info("BluetoothUtil", "ACTION_ACL_DISCONNECTED", "SearchTest蓝牙状态变化：  status:" + status + "    name:" + device.getName());
                        if (connType == 0) {
                            if (device != null && device.getName() != null && bluetoothOffListener != null) {
                                bluetoothOffListener.disconnect(device.getName());
                            }
                        }
                    } catch (Exception ignored) {
                    }

                }

            } catch (Exception e) {
                BluetoothLogger.error("BluetoothUtil", "SearchTest onReceive", e.getMessage());
            }
        }
    };

    public BluetoothUtil(Context context) {
        this.context = context;
        // Binding the Handler to the main looper makes the scan timeout run on the main thread.
        this.handler = new Handler(context.getMainLooper());
        registerBroadcast(context);
    }

    /**
     * 检测权限
     */
    private boolean checkPermission(String... permissions) {
        // Returns false at the first denied permission. Below Android M there are no runtime
        // permissions, so it returns true; it also returns true for an empty list.
        for (String perm : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void registerBroadcast(Context context) {
        // ACTION_DISCOVERY_STARTED is in the filter but matches none of the receiver's branches.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED); //蓝牙连接断开
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);   //蓝牙开关状态，断开同理
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(btDiscoveryReceiver, filter);
    }

    /**
     * 取消搜索蓝牙设备
     */
    public void cancelDiscovery() {
        BluetoothLogger.info("BluetoothUtil", "SearchTest  cancelDiscovery", "取消搜索");
        // Removing all handler callbacks drops a pending scan timeout, so onFinish is not called
        // for a scan ended this way.
        handler.removeCallbacksAndMessages(null);
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            //蓝牙不可用
            return;
        }
        // On S and later, cancelling needs BLUETOOTH_SCAN; without it the call is skipped and
        // discovery continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (checkPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                    mBluetoothAdapter.cancelDiscovery();
                }
            } else {
                mBluetoothAdapter.cancelDiscovery();
            }
        } else {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * 搜索蓝牙打印机
     */
    public void getBluetoothPrinter(int span, final SearchCallback<BluetoothPrinter> scanCallback) {
        try {
            BluetoothLogger.info("BluetoothUtil", "SearchTest  getBluetoothPrinter", "开始搜索");
            // The callback is stored before the context check, so it replaces the previous scan's
            // callback even when this call returns early.
            scanBluetoothCallback = scanCallback;
            if (context == null) return;
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                //蓝牙不可用
                scanCallback.onFinish();
                return;
            }
            // Clears a timeout left by an earlier scan so that it cannot end this one early.
            handler.removeCallbacksAndMessages(null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (checkPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                        BluetoothLogger.info("BluetoothUtil", "SearchTest  启动搜索", "");
                        // A scan that is already running is cancelled and restarted.
                        if (mBluetoothAdapter.isDiscovering()) {
                            mBluetoothAdapter.cancelDiscovery();
                        }
                        mBluetoothAdapter.startDiscovery();
                    } else {
                        BluetoothLogger.error("BluetoothUtil", "SearchTest  getBluetoothPrinter", "无权限停止搜索");
                        scanCallback.onFinish();
                        return;
                    }
                } else {
                    BluetoothLogger.info("BluetoothUtil", "SearchTest  启动搜索", "");
                    if (mBluetoothAdapter.isDiscovering()) {
                        mBluetoothAdapter.cancelDiscovery();
                    }
                    mBluetoothAdapter.startDiscovery();
                }
            } else {
                BluetoothLogger.info("BluetoothUtil", "SearchTest  启动搜索", "");
                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }
                mBluetoothAdapter.startDiscovery();
            }

            //多少秒后取消搜索
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BluetoothLogger.info("BluetoothUtil", "SearchTest  getBluetoothPrinter", "搜索完成");
                    cancelDiscovery();
                    scanCallback.onFinish();
                }
            }, span * 1000L);
        } catch (Throwable e) {
            // An exception is only logged, and onFinish is not called for this scan.
            SdkLogger.error("BluetoothUtil", "getBluetoothPrinter", e.toString());
        }
    }

    /**
     * Receives events while connType is 0. disconnect gets the device name when a link drops, and
     * off is called when the adapter reaches STATE_OFF.
     */
    public interface BluetoothOffListener {

        void disconnect(String name);

        void off();
    }
}
