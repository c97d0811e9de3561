/*
 * Wraps a single current Printer connection behind one API: it opens it over Bluetooth or Wi-Fi,
 * queries and configures it, and runs print jobs on it. Lower-level events arrive through
 * internalCallback. A disconnect there tears the connection down, and every other event is
 * forwarded to the caller's globalCallback. The fields printer, connectedName, threadPool and
 * lastConnectTime are shared by all methods, and null printer means nothing is connected. Call
 * initBluetooth and setGlobalCallback before connecting. A job runs as startJob (or
 * prepareAndStartJob), then commitData, then endJob or cancelJob, and pause and resume work only
 * between startJob and the pool shutdown done by endJob or cancelJob.
 */
package com.melbebex.www.jcprintersdk.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.GlobalFlag;
import com.melbebex.www.jcprintersdk.ManufacturerResolver;
import com.melbebex.www.jcprintersdk.SdkLogger;
import com.melbebex.www.jcprintersdk.bean.BaseResult;
import com.melbebex.www.jcprintersdk.bean.BluetoothPrinter;
import com.melbebex.www.jcprintersdk.bean.CommitJobParameter;
import com.melbebex.www.jcprintersdk.bean.OnBaseData;
import com.melbebex.www.jcprintersdk.bean.OnDisconnect;
import com.melbebex.www.jcprintersdk.bean.OnPrintError;
import com.melbebex.www.jcprintersdk.bean.OnPrintPause;
import com.melbebex.www.jcprintersdk.bean.OnPrintResume;
import com.melbebex.www.jcprintersdk.bean.PaperInfoResult;
import com.melbebex.www.jcprintersdk.bean.RfidParameterResult;
import com.melbebex.www.jcprintersdk.bean.StartJobParameter;
import com.melbebex.www.jcprintersdk.bean.ThirdJobParam;
import com.melbebex.www.jcprintersdk.bean.WifiConfigureParameter;
import com.melbebex.www.jcprintersdk.bean.WifiPrinter;
import com.melbebex.www.jcprintersdk.callback.GetData;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.callback.SearchCallback;
import com.melbebex.www.jcprintersdk.controller.AutoPrinter;
import com.melbebex.www.jcprintersdk.controller.Printer;
import com.melbebex.www.jcprintersdk.controller.ThirdPrinter;
import com.melbebex.www.jcprintersdk.util.BluetoothUtil;
import com.melbebex.www.jcprintersdk.util.JcConnHelper;
import com.melbebex.www.jcprintersdk.util.PrinterManufacturer;
import com.melbebex.www.jcprintersdk.util.ThreadUtil;
import com.melbebex.www.jcprintersdk.util.UdpUtil;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Describe: 原有对外API和内部接口
 */
public class JCPrinter {

    /**
     * Assigned only by initBluetooth in this class; both connect methods return false while it is
     * null.
     */
    public Context context;
    /**
     * Created by initBluetooth and dereferenced by searches, cancelSearch and both connect paths
     * (which set connType to 0 or 1), so initBluetooth must run first even for Wi-Fi.
     */
    public BluetoothUtil bluetoothUtil;
    public SearchCallback<BluetoothPrinter> bluetoothSearchCallback;
    //统一接收打印机底层SDK回调
    public GlobalCallback globalCallback;
    /**
     * Replaced on every connect and set to null by close, passiveDisconnect and switchClose;
     * isPrinterAvailable only tests this reference, not the live link.
     */
    public Printer printer;
    /**
     * A new single-thread pool is made per startJob; job, pause, resume, end and cancel tasks all
     * go to it, so they run one at a time in submission order. After endJob or cancelJob shut it
     * down, execute is rejected, and pauseJob or resumeJob then returns false from its catch.
     */
    public ExecutorService threadPool;
    /**
     * A fresh helper is created for each JC-path connect, Bluetooth or Wi-Fi, and wired to
     * internalCallback.
     */
    public JcConnHelper connHelper;

    /**
     * Empty means no named connection (the Wi-Fi path always leaves it empty); it is compared with
     * Bluetooth disconnect names, with the reconnect name and with model prefixes in
     * needsRfidCheck.
     */
    public volatile String connectedName = "";


    /**
     * Unchecked exception that only carries an integer errorCode.
     */
    public static class PrinterException extends RuntimeException {
        public int errorCode;

        public PrinterException(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    /*
        底层SDK统一反馈回调接口实现
     */
    public GlobalCallback internalCallback = new GlobalCallback() {

        @Override
        public void sdkCallback(OnBaseData data) {
            // A lower-layer disconnect is not forwarded as is: passiveDisconnect closes the
            // printer and sends its own OnDisconnect. Both branches need globalCallback to be set.
            if (data instanceof OnDisconnect) {
                passiveDisconnect();
            } else {
                globalCallback.sdkCallback(data);
            }
        }
    };

    public final void logError(String method, Exception e) {
        SdkLogger.error("JCPrinter", method, "ex:" + e.getMessage());
        e.printStackTrace();
    }

    /**
     * True as soon as a Printer object exists; isConnected asks the printer itself.
     */
    public final boolean isPrinterAvailable() {
        return printer != null;
    }

    //记录上次连接的时间,避免重入
    public long lastConnectTime = 0L;

    //蓝牙是否正在去连接打印机
    public boolean connectingBluetooth;

    /**
     * Synchronized with connectBluetoothPrinter and close so teardown cannot interleave with a
     * connect. It acts only while printer is non-null, so a second disconnect notice for the same
     * link does nothing. OnDisconnect is sent before the fields are cleared.
     */
    public final synchronized void passiveDisconnect() {
        try {
            if (isPrinterAvailable()) {
                printer.close();
                SdkLogger.info("JCPrinter", "passiveDisconnect", "回调断开连接");
                globalCallback.sdkCallback(new OnDisconnect());
                printer = null;
                connectedName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Dereferences printer without a check, so callers must make sure a printer is connected;
     * resumeJobAfterCheck does this before its task runs.
     */
    public final int getPrintState() {
        return printer.getPrintState();
    }

    /**
     * @Describe 初始化蓝牙
     */
    public boolean initBluetooth(Context context) {
        // A null context returns false and leaves earlier state, including any previous
        // bluetoothUtil, in place.
        if (context == null) return false;
        this.context = context;
        bluetoothUtil = new BluetoothUtil(context);
        //设置蓝牙关闭监听
        bluetoothUtil.setBluetoothOffListener(new BluetoothUtil.BluetoothOffListener() {
            @Override
            public void disconnect(String connName) {
                if (connName.equals(connectedName)) {
                    if (!connectingBluetooth) passiveDisconnect();
                }
            }

            @Override
            public void off() {
                passiveDisconnect();
            }
        });
        return true;
    }


    /**
     * @Describe 设置全局回调
     */
    public void setGlobalCallback(GlobalCallback globalCallback) {
        this.globalCallback = globalCallback;
    }


    /**
     * @Describe 获取当前打印机
     */
    public Printer getPrinter() {
        return printer;
    }

    /**
     * @Describe 查询蓝牙打印机
     */
    public void searchBluetoothPrinters(int type, SearchCallback<BluetoothPrinter> searchCallback) {
        // Requires initBluetooth first because bluetoothUtil is created there.
        bluetoothSearchCallback = searchCallback;
        bluetoothUtil.getBluetoothPrinter(type, searchCallback);
    }

    /**
     * @Describe 查询WiFi打印机
     */
    public void searchWifiPrinters(SearchCallback<WifiPrinter> searchCallback) {
        UdpUtil.search(searchCallback, 5);
    }

    /**
     * @Describe 连接蓝牙打印机，返回是否连接成功
     */
    public synchronized boolean connectBluetoothPrinter(BluetoothPrinter bluetoothPrinter) {
        // Set first and cleared in finally, so the disconnect listener stays suppressed for the
        // whole call, including every early return and exception.
        connectingBluetooth = true;
        SdkLogger.info("JCPrinter", "connectBluetoothPrinter", "外部调用");
        PrinterManufacturer printerManufacturer = null;
        try {
            // getDefaultAdapter returns null on devices without Bluetooth, and getRemoteDevice
            // throws on a malformed MAC; both end in the outer catch and return false.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(bluetoothPrinter.macAddress);
            //连接打印机前先停止蓝牙搜索
            if (bluetoothAdapter.isDiscovering()) bluetoothAdapter.cancelDiscovery();
            // 0: 蓝牙连接
            bluetoothUtil.connType = 0;

            // This check runs before anything is closed, so a missing prerequisite leaves the
            // current printer untouched.
            if (device == null || context == null || globalCallback == null) return false;
            //根据蓝牙名称判断打印机类型

            printerManufacturer = ManufacturerResolver.getManufacturer(bluetoothPrinter.printerName);
            // These three manufacturers go through ThirdPrinter and skip both the 3-second reuse
            // check and JcConnHelper; every other name takes the JC path below.
            if (printerManufacturer == PrinterManufacturer.T2 || printerManufacturer == PrinterManufacturer.DeTong || printerManufacturer == PrinterManufacturer.zicox) {
                //关闭连接的打印机
                switchClose(printerManufacturer);
                //其它品牌
                this.printer = new ThirdPrinter(internalCallback);
                ThirdPrinter pr = (ThirdPrinter) this.printer;
                boolean success = pr.conn(context, printerManufacturer, bluetoothPrinter.macAddress);
                if (success) {
                    connectedName = bluetoothPrinter.printerName;
                } else {
                    // A failed third-party connect leaves no printer, so later calls report
                    // no-printer codes such as -4.
                    this.printer = null;
                    connectedName = "";
                }
                return success;
            }
            //超过3秒可以重新连接打印机，3s内重入返回上次的信息
            boolean isLess = System.currentTimeMillis() - lastConnectTime < 3000;
            SdkLogger.info("JCPrinter", "openPrinterByAddress", "isLess：  " + isLess);
            try {
                // Reuse needs the same name, a call within the window and valid attributes. It
                // then sleeps, refreshes lastConnectTime so repeated calls keep extending the
                // window, and rechecks the attributes after the wait.
                if (connectedName != null) {
                    if (connectedName.equals(bluetoothPrinter.printerName) && isLess) {
                        SdkLogger.info("JCPrinter", "openPrinterByAddress", "return 0  " + (printer != null));
                        // The printer is reused only when it is non-null and getDeviceAttributes()
                        // is non-null and valid; otherwise this falls through to a full reconnect.
                        if (printer != null && (printer.getDeviceAttributes() != null && printer.getDeviceAttributes().isValid())) {
                            SdkLogger.info("JCPrinter", "openPrinterByAddress", "return 0  " + (printer != null) + "   Attributes:" + printer.getDeviceAttributes());
                            // The sleep happens inside this synchronized method, so close and
                            // passiveDisconnect block for these 2 seconds.
                            Thread.sleep(2000);
                            SdkLogger.info("JCPrinter", "openPrinterByAddress", "return 0  " + (printer != null));
                            lastConnectTime = System.currentTimeMillis();
                            boolean attributesReady = printer.getDeviceAttributes() != null && printer.getDeviceAttributes().isValid();
                            boolean sameReturn = printer != null && attributesReady;
                            SdkLogger.info("JCPrinter", "openPrinterByAddress", "重复调用连接直接返回" + sameReturn);
                            return sameReturn;
                        }
                    }
                }
            } catch (Exception e) {
                // 重复连接检查出错时继续重新连接
            }

            // Closes and nulls the old printer before the new attempt, so on failure printer stays
            // null.
            switchClose(printerManufacturer);
            connHelper = new JcConnHelper(internalCallback);
            // jcConnBluetooth returns null on failure; only success updates connectedName and the
            // reconnect timestamp.
            this.printer = connHelper.jcConnBluetooth(bluetoothPrinter);
            if (this.printer != null) {
                connectedName = bluetoothPrinter.printerName;
                lastConnectTime = System.currentTimeMillis();
            }
            return this.printer != null;
        } catch (Exception e) {
            logError("connectBluetoothPrinter", e);
        } finally {
            connectingBluetooth = false;
        }
        return false;
    }

    /**
     * @Describe 关闭当前连接的打印机
     */
    public void switchClose(PrinterManufacturer printerManufacturer) {
        try {
            if (printer != null) printer.switchClose(printerManufacturer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        printer = null;
    }

    /**
     * @Describe 京创打印机 连接 使用Wi-Fi的方式
     */
    public boolean openWifiPrinter(String ip, int port) {
        // Needs a non-empty ip plus the context and globalCallback that the Bluetooth path also
        // requires.
        if (TextUtils.isEmpty(ip) || context == null || globalCallback == null) return false;
        try {
            switchClose(PrinterManufacturer.JC);
            // A Wi-Fi link has no name, so the needsRfidCheck prefix checks see "" and
            // lastConnectTime is not updated.
            connectedName = "";

            connHelper = new JcConnHelper(internalCallback);

            // 1: Wi-Fi连接
            this.bluetoothUtil.connType = 1;
            this.printer = connHelper.jcConnWifi(ip, port);
            return this.printer != null;

        } catch (Exception e) {
            logError("openWifiPrinters", e);
        }
        return false;
    }


    /**
     * Returns density unchanged when no RFID check applies. It returns -2 when the parameters
     * can't be read (null or nonzero code), or when any entry has a nonzero state or used metres
     * at or above total metres. Example: used 50, all 50 gives -2. An empty list passes.
     */
    public final int validateRfidPaper(int density) {
        if (!needsRfidCheck()) {
            return density;
        }
        RfidParameterResult parameterResult = getRfidParameter();
        if (parameterResult == null || parameterResult.code != 0) {
            return -2;
        }
        List<RfidParameterResult.RfidParameter> list = parameterResult.data;
        for (int i = 0; i < list.size(); i++) {
            RfidParameterResult.RfidParameter parameter = list.get(i);
            if (parameter.state != 0) {
                return -2;
            }
            if (parameter.usedPaperMetres >= parameter.allPaperMetres) {
                return -2;
            }
        }
        return density;
    }


    /**
     * @Describe 断开连接
     */
    public synchronized void close() {
        try {
            SdkLogger.info("JCPrinter", "close", "调用close");
            if (isPrinterAvailable()) {
                this.printer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        printer = null;
        connectedName = "";
        globalCallback.sdkCallback(new OnDisconnect());
    }


    /**
     * @Describe 取消搜索 0:蓝牙 1:Wi-Fi 其它:两者
     */
    public void cancelSearch(int flag) {
        // 0 cancels Bluetooth discovery and 1 cancels the UDP search; any other value cancels
        // both.
        if (flag == 0) {
            bluetoothUtil.cancelDiscovery();
        } else if (flag == 1) {
            UdpUtil.cancel();
        } else {
            bluetoothUtil.cancelDiscovery();
            UdpUtil.cancel();
        }
    }

    /**
     * @Describe 获取倍率
     */
    public float getMultiple() {
        // Falls back to 8 when there is no printer (the resulting exception is caught) or when the
        // call fails.
        float multiple = 8;
        try {
            multiple = printer.getMultiple();
        } catch (Exception e) {
            logError("getMultiple", e);
        }
        return multiple;
    }

    /**
     * Returns -4 without a printer and -1 when run throws; otherwise the printer's own result,
     * with its codes such as -2 or -3, passes through unchanged. GlobalFlag is off during the call
     * and turned back on in both paths. errorData is a fresh object filled only on failure.
     */
    public final <T extends BaseResult> T runPrintCommand(GetData<T> data, T errorData) {
        if (!isPrinterAvailable()) {
            errorData.code = -4;
            return errorData;
        }
        try {
            GlobalFlag.getInstance().setEnabled(false);
            T result = data.run();
            GlobalFlag.getInstance().setEnabled(true);
            return result;
        } catch (Exception e) {
            errorData.code = -1;
            GlobalFlag.getInstance().setEnabled(true);
            return errorData;
        }
    }

    /**
     * @Describe 获取标签纸信息
     */
    public PaperInfoResult getPaperInfo() {
        return runPrintCommand(() -> printer.getPaperInfo(), new PaperInfoResult());
    }

    /**
     * @Describe 获取已连接打印机名称
     */
    public String getPrinterName() {
        return connectedName;
    }

    /**
     * @Describe 获取RFID参数
     */
    public RfidParameterResult getRfidParameter() {
        return runPrintCommand(() -> printer.getRfidParameter(), new RfidParameterResult());
    }

    /**
     * @Describe 开始打印任务
     */
    public void startJob(StartJobParameter parameter) {

        // The error goes through internalCallback, which forwards it to globalCallback.
        if (!isPrinterAvailable()) {
            internalCallback.sdkCallback(new OnPrintError(23, 2));
            return;
        }
        try {
            // Submitting the job here, not running it inline, lets later pause, resume and end
            // requests queue behind it on the same single thread.
            threadPool = ThreadUtil.getSingleThreadPool("API-" + UUID.randomUUID().toString());
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    SdkLogger.info("JCPrinter", "startJob", "SDK测试-进入方法:  paperType:" + parameter.paperType + "  color:" + parameter.colorType + "  quality:" + parameter.qualityType + "  printCount:" + parameter.printCount);
                    // printer is read when the task runs, not when it was submitted.
                    printer.startJob(parameter);
                }
            });
        } catch (Exception e) {
            logError("startJob", e);
        }
    }


    /**
     * @Describe 结束打印工作
     */
    public boolean endJob() {
        // invokeAny queues printer.endJob behind any pending job tasks and waits up to 14 s in
        // total. A timeout or exception gives false, and the pool is shut down in finally either
        // way. With no job ever started it returns true.
        try {
            if (threadPool != null) {
                //最多等待14s
                return threadPool.invokeAny(Collections.singletonList(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return printer.endJob();
                    }
                }), 14, TimeUnit.SECONDS);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            logError("endJob", e);
        } finally {
            if (threadPool != null && !threadPool.isShutdown()) {
                threadPool.shutdownNow();
            }
        }
        SdkLogger.info("JCPrinter", "endJob", "endJob 返回false");
        return false;
    }

    /**
     * @Describe 取消
     */
    public boolean cancelJob() {
        // Like endJob but with a 30000 ms limit; it also returns true when no pool exists.
        try {
            if (threadPool != null) {
                //最多等待30s
                return threadPool.invokeAny(Collections.singletonList(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        printer.cancelJob();
                        return Boolean.TRUE;
                    }
                }), 30000, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (threadPool != null && !threadPool.isShutdown()) {
                threadPool.shutdownNow();
            }
        }
        return true;
    }


    /**
     * @Describe 提交打印数据
     */
    public void commitData(CommitJobParameter parameter) {
        // Runs on the caller's thread, not the job pool; failures, including having no printer,
        // are only logged.
        try {
            printer.commitData(parameter);
        } catch (Exception e) {
            SdkLogger.info("JCPrinter", "commitData", "error:" + e.getMessage());
        }
    }


    /**
     * @Describe 暂停打印
     */
    public boolean pauseJob() {
        // With no printer, or no job started yet, it reports OnPrintPause(false) and does not
        // touch the pool.
        if (!isPrinterAvailable() || threadPool == null) {
            internalCallback.sdkCallback(new OnPrintPause(false));
            return false;
        }
        try {
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    printer.pausePrint();
                }
            });
        } catch (Exception e) {
            logError("pausePrint", e);
            return false;
        }
        return true;
    }


    /**
     * @Describe 继续打印
     */
    public boolean resumeJob() {
        // Has the same preconditions as pauseJob and reports the same OnPrintPause(false) event
        // when they fail.
        if (!isPrinterAvailable() || threadPool == null) {
            internalCallback.sdkCallback(new OnPrintPause(false));
            return false;
        }
        try {
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    printer.resumePrint();
                }
            });
        } catch (Exception e) {
            logError("resumePrint", e);
            return false;
        }
        return true;
    }

    /**
     * Runs on the pool: in print state 4, a failed RFID check sets density to -2 before resuming.
     * Passing 3 only matters because anything other than -2 means the check passed. resumeJob then
     * queues a second task, so the actual resume runs after this one finishes.
     */
    public void resumeJobAfterCheck() {
        if (!isPrinterAvailable() || threadPool == null) {
            internalCallback.sdkCallback(new OnPrintResume(false));
            return;
        }
        try {
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (getPrintState() == 4 && validateRfidPaper(3) == -2) {
                        setPrintDensity(-2);
                    }
                    resumeJob();
                }
            });
        } catch (Exception e) {
            logError("resumePrint", e);
        }
    }


    /**
     * @Describe 是否支持rfid
     */
    public boolean isRfidSupported() {
        // GlobalFlag is re-enabled in finally even when no printer exists or the query fails.
        boolean isRfid = false;
        try {
            if (isPrinterAvailable()) {
                GlobalFlag.getInstance().setEnabled(false);
                isRfid = printer.isSupportRFID();
            }
        } catch (Exception e) {
            // 查询失败按不支持处理
        } finally {
            GlobalFlag.getInstance().setEnabled(true);
        }
        return isRfid;
    }

    /**
     * @Describe 是否有打印机连接
     */
    public boolean isConnected() {
        // With no printer it returns false without querying; otherwise it asks the printer whether
        // the link is live.
        boolean isConnect = false;
        try {
            if (!isPrinterAvailable()) {
                return false;
            }
            isConnect = printer.isConnection();
        } catch (Exception e) {
            // 查询失败按未连接处理
        }
        return isConnect;
    }


    public final boolean needsRfidCheck() {

        // Short-circuit order means the printer is queried for RFID only when the name doesn't
        // start with B21 or B3S and the printer is not an AutoPrinter; "B21-xyz" returns false
        // without a query.
        return !getPrinterName().startsWith("B21") && !getPrinterName().startsWith("B3S")
                && !(getPrinter() instanceof AutoPrinter) && isRfidSupported();
    }

    /**
     * @Describe 设置联网参数
     */
    public BaseResult setDeviceWifi(WifiConfigureParameter parameter) {
        return runPrintCommand(() -> printer.setDeviceWifi(parameter), new BaseResult());
    }

    /**
     * @Describe 设置标签类型
     */
    public BaseResult setLabelType(int lableType) {
        return runPrintCommand(() -> printer.setLabelType(lableType), new BaseResult());
    }

    /**
     * @Describe 设置打印浓度
     */
    public BaseResult setPrintDensity(int density) {
        return runPrintCommand(() -> printer.setPrintDensity(density), new BaseResult());
    }

    /**
     * @Describe 设置打印模式
     */
    public BaseResult setPrintMode(int mode) {
        return runPrintCommand(() -> printer.setPrintMode(mode), new BaseResult());
    }


    /**
     * Applies label type, then mode, then density, mapping each -3, -2 or -1 result to its own
     * OnPrintError. A -2 always aborts. For density, -3 and -1 report an error but still start the
     * job. A -4 from a missing printer matches no branch, so startJob itself reports
     * OnPrintError(23, 2).
     */
    public void prepareAndStartJob(ThirdJobParam parameter) {
        int labelTypeRet = setLabelType(parameter.paperType).code;
        if (labelTypeRet == -3) {
            internalCallback.sdkCallback(new OnPrintError(16, 2));
            return;
        }
        if (labelTypeRet == -2) {
            internalCallback.sdkCallback(new OnPrintError(9, 2));
            return;
        }
        if (labelTypeRet == -1) {
            internalCallback.sdkCallback(new OnPrintError(17, 2));
            return;
        }

        int modeRet = setPrintMode(parameter.model).code;
        if (modeRet == -3) {
            internalCallback.sdkCallback(new OnPrintError(31, 2));
            return;
        } else if (modeRet == -2) {
            internalCallback.sdkCallback(new OnPrintError(9, 2));
            return;
        } else if (modeRet == -1) {
            internalCallback.sdkCallback(new OnPrintError(18, 2));
            return;
        }
        // validateRfidPaper may turn the requested density into -2, and that value is passed on to
        // the printer as is.
        int ret = setPrintDensity(validateRfidPaper(parameter.density)).code;
        if (ret == -3) {
            internalCallback.sdkCallback(new OnPrintError(30, 2));
        } else if (ret == -2) {
            internalCallback.sdkCallback(new OnPrintError(9, 2));
            return;
        } else if (ret == -1) {
            internalCallback.sdkCallback(new OnPrintError(19, 2));
        }
        startJob(new StartJobParameter(parameter.colorType, parameter.paperType, parameter.qualityType, parameter.printCount));

    }

}
