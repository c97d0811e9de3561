/*
 * Drives a printer through the LPAPI library. The constructor builds an LPAPI instance with a
 * state callback and wraps it in a DetongPrintTask. openPrinter starts a connection and then polls
 * printerState, which the callback overwrites on every state change. On connection the callback
 * sets the task's dots per mm from the device DPI. A disconnect of the connected address notifies
 * the global callback, fails the current print and calls closePrinter. After closePrinter, lpapi
 * is null until initLpapi runs again.
 */
package com.melbebex.www.jcprintersdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dothantech.lpapi.LPAPI;
import com.dothantech.printer.IDzPrinter;
import com.melbebex.www.jcprintersdk.bean.OnDisconnect;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DetongFactory extends PrinterFactory {

    /**
     * Runs removeLifecycleCallbacks' delayed work on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LPAPI.Callback callback;
    public LPAPI lpapi;
    public DetongPrintTask printTask;
    /**
     * Written by onStateChange and read by openPrinter's polling loop.
     */
    public IDzPrinter.PrinterState printerState;
    /**
     * Disconnected events are acted on only when their MAC address equals this value. The initial
     * empty value matches no event until openPrinter sets it.
     */
    public String connectedAddress = "";
    public GlobalCallback globalCallback;

    public DetongFactory(Context context, GlobalCallback globalCallback) {
        this.globalCallback = globalCallback;
        SdkLogger.log("DetongFactory", "", "初始化回调：" + globalCallback);
        initLpapi();
    }

    @Override
    public PrintTask getPrintTask() {
        return (PrintTask) this.printTask;
    }

    @Override
    public PrinterInfoGetter getPrinterInfoGetter() {
        // Returns null, so callers must not expect an info getter from this factory.
        return null;
    }

    @Override
    public PrinterInfoSetter getPrinterInfoSetter() {
        return null;
    }

    /**
     * Clears the global callback before closing. A disconnect event raised by the close therefore
     * sends no OnDisconnect, and its own closePrinter call finds lpapi null and does nothing. Any
     * error is swallowed.
     */
    public synchronized void closePrinter() {
        try {
            if (lpapi != null) {
                SdkLogger.log("DetongFactory", "close", "关闭德佟打印机");
                setGlobalCallback(null);
                lpapi.closePrinter();
                lpapi = null;
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * 连接打印机
     */
    public boolean openPrinter(String address) {
        // Sets Connecting first so the loop does not read a Connected or Disconnected state left
        // from an earlier session. It then polls every 500 ms, up to 60 times, blocking the caller
        // for up to 30 s. Example: Connected at 1.2 s is seen on the third poll and returns true.
        // If neither state appears, the result of openPrinterByAddress is returned. Any Throwable
        // gives false, including a null lpapi after closePrinter.
        try {
            connectedAddress = address;
            printerState = IDzPrinter.PrinterState.Connecting;
            boolean ret = (lpapi.openPrinterByAddress(new IDzPrinter.PrinterAddress(address, IDzPrinter.AddressType.SPP)));
            removeLifecycleCallbacks();
            for (int i = 0; i < 60; i++) {
                SystemClock.sleep(500);
                IDzPrinter.PrinterState state = printerState;
                if (state == IDzPrinter.PrinterState.Connected || state == IDzPrinter.PrinterState.Connected2) {
                    ret = true;
                    break;
                }
                if (state == IDzPrinter.PrinterState.Disconnected) {
                    ret = false;
                    break;
                }
            }
            return ret;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 获取打印API
     *
     * @return LPAPI
     */
    public LPAPI getPrinterApi() {
        return lpapi;
    }

    /**
     * Accepts null, which stops disconnect notifications.
     */
    public void setGlobalCallback(GlobalCallback callback) {
        SdkLogger.log("DetongFactory", "", "设置回调：" + callback);
        globalCallback = callback;
    }

    /**
     * 初始化连接
     */
    public final void initLpapi() {
        callback = new LPAPI.Callback() {

            @Override
            public void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState state) {
                SdkLogger.log("DetongFactory", "onStateChange", "连接状态：" + state + "  address:" + address.macAddress);
                printerState = state;
                try {
                    switch (state) {
                        case Connected:
                        case Connected2:
                            // Maps 203 DPI to 8 dots per mm and 300 DPI to 12. Any other DPI
                            // leaves the task's value unchanged.
                            IDzPrinter.PrinterInfo printerInfo = getLpapi(DetongFactory.this).getPrinterInfo();
                            int dpi = printerInfo.deviceDPI;
                            String deviceAddress = printerInfo.deviceAddress;
                            if (203 == dpi) {
                                getPrintTaskOf(DetongFactory.this).setDotsPerMm(8);
                            } else if (300 == dpi) {
                                getPrintTaskOf(DetongFactory.this).setDotsPerMm(12);
                            }
                            break;
                        case Disconnected:
                            if (connectedAddress.equals(address.macAddress)) {
                                if (getGlobalCallback(DetongFactory.this) != null) {
                                    getGlobalCallback(DetongFactory.this).sdkCallback(new OnDisconnect());
                                }
                                SdkLogger.log("DetongFactory", "keepConnectionInBackground", "detong断开连接");
                                // Ends any pending print as failed with reason Cancelled before
                                // the printer is closed.
                                getPrintTaskOf(DetongFactory.this).onPrintFailed(IDzPrinter.PrintFailReason.Cancelled);
                                closePrinter();
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onProgressInfo(IDzPrinter.ProgressInfo printProgress, Object o) {
            }

            @Override
            public void onPrinterDiscovery(IDzPrinter.PrinterAddress printerAddress, IDzPrinter.PrinterInfo printerInfo) {
            }

            @Override
            public void onPrintProgress(final IDzPrinter.PrinterAddress address, final Object userData, final IDzPrinter.PrintProgress progress, final Object data) {
                // On Success, closes the print task's printer, not this factory's LPAPI. On
                // Failed, the extra data object is passed through as the failure reason.
                switch (progress) {
                    case Success:
                        getPrintTaskOf(DetongFactory.this).closePrinter();
                        break;
                    case Failed:
                        getPrintTaskOf(DetongFactory.this).onPrintFailed(data);
                        break;
                    default:
                        break;
                }
            }
        };

        // Gives the calling thread a Looper if it has none. The finally block creates the LPAPI
        // instance and the print task even if that step throws.
        try {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lpapi = LPAPI.Factory.createInstance(callback);
            printTask = new DetongPrintTask(lpapi);
        }
    }

    @SuppressWarnings("unchecked")
    public final boolean removeLifecycleCallbacks() {
        mainHandler.postDelayed(() -> {
            try {
                final Class ActivityThread = Class.forName("android.app.ActivityThread");
                final Method currentApplication = ActivityThread.getMethod("currentApplication");
                final Application app = (Application) currentApplication.invoke(null, (Object[]) null);
                final Class Application =
                        Class.forName("android.app.Application");
                final Field mActivityLifecycleCallbacks =
                        Application.getDeclaredField("mActivityLifecycleCallbacks");
                mActivityLifecycleCallbacks.setAccessible(true);
                final ArrayList<Application.ActivityLifecycleCallbacks> originalCallbacks =
                        (ArrayList<Application.ActivityLifecycleCallbacks>) mActivityLifecycleCallbacks.get(app);
                // Iterate over a copy: unregistering removes the entry from the original list
                for (Application.ActivityLifecycleCallbacks callbacks : new ArrayList<>(originalCallbacks)) {
                    if (callbacks.getClass().getCanonicalName() != null && callbacks.getClass().getCanonicalName().equals("com.dothantech.common.c")) {
                        SdkLogger.log("DetongFactory", "keepConnectionInBackground", "remove DETONG sdk activity lifecycle success");
                        app.unregisterActivityLifecycleCallbacks(callbacks);
                    }
                }
            } catch (Exception e) {
                SdkLogger.log("DetongFactory", "keepConnectionInBackground", "remove DETONG sdk activity lifecycle failed " + e.getMessage());
            }
        }, 1000);

        return true;
    }

    /**
     * Static accessors through which the anonymous callback reads this instance's fields.
     */
    public static LPAPI getLpapi(DetongFactory sdk) {
        return sdk.lpapi;
    }

    public static DetongPrintTask getPrintTaskOf(DetongFactory sdk) {
        return sdk.printTask;
    }

    public static GlobalCallback getGlobalCallback(DetongFactory sdk) {
        return sdk.globalCallback;
    }
}
