/*
 * Wraps the JCPrintApi printer SDK in static methods that share one lazily created API object and
 * the address of the connected printer. Every public method goes through getInstance, so the first
 * call creates the SDK object and initialises it. The address is set when a connect succeeds,
 * either by the return code or by the SDK's callback. It is cleared on disconnect or close, and
 * isConnectedTo checks it against the SDK's own connection state.
 */
package cydaria.gtkj.com.utils;

import com.melbebex.www.jcprintersdk.JCPrintApi;
import com.melbebex.www.jcprintersdk.callback.Callback;

import cydaria.gtkj.com.application.MyApplication;

/**
 * 精臣打印 SDK（JCPrintApi）的单例封装：初始化 SDK，记录当前连接的打印机地址，提供连接/断开/状态查询
 */
public class PrintUtil {

    private static JCPrintApi api;
    //当前已连接打印机的 mac 地址，断开时清空
    private static String connectedAddress = null;

    /**
     * Only connect and disconnect are handled; they keep connectedAddress in step with changes the
     * SDK reports on its own, such as a printer dropping out.
     */
    private static final Callback CALLBACK = new Callback() {
        @Override
        public void onConnectSuccess(String address, int type) {
            connectedAddress = address;
        }

        @Override
        public void onDisConnect() {
            connectedAddress = null;
        }

        @Override
        public void onElectricityChange(int powerLevel) {
        }

        @Override
        public void onCoverStatus(int coverStatus) {
        }

        @Override
        public void onPaperStatus(int paperStatus) {
        }

        @Override
        public void onRfidReadStatus(int rfidReadStatus) {
        }

        @Override
        public void onRibbonRfidReadStatus(int ribbonRfidReadStatus) {
        }

        @Override
        public void onRibbonStatus(int ribbonStatus) {
        }

        @Override
        public void onFirmErrors() {
        }
    };

    /**
     * synchronized so that two first calls cannot both create and initialise the SDK.
     */
    public static synchronized JCPrintApi getInstance() {
        if (api == null) {
            api = JCPrintApi.getInstance(CALLBACK);
            api.initSdk(MyApplication.getInstance());
        }
        return api;
    }

    /**
     * 蓝牙连接打印机
     *
     * @return 0 成功，其他失败
     */
    public static int openPrinter(String address) {
        int result = getInstance().connectBluetoothPrinter(address);
        if (result == 0) {
            connectedAddress = address;
        }
        return result;
    }

    /**
     * @return 0 已连接，-1 未连接
     */
    public static int isConnection() {
        return getInstance().isConnection();
    }

    /**
     * 是否已连接到指定地址的打印机
     */
    public static boolean isConnectedTo(String address) {
        // Case-insensitive match on the stored address, and the SDK must still report 0; e.g.
        // "aa:bb" matches a stored "AA:BB" only while isConnection() returns 0. A null address
        // gives false.
        return address != null && address.equalsIgnoreCase(connectedAddress) && isConnection() == 0;
    }

    public static void close() {
        getInstance().close();
        connectedAddress = null;
    }
}
