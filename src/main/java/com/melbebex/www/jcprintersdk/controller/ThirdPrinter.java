/*
 * Puts three vendor Bluetooth label-printer SDKs behind the Printer interface. conn reads the
 * device's Bluetooth name, then opens the factory for the chosen manufacturer. On success it
 * stores that factory in printerFactory and sets sPrinterType to 99, 52993 or 53249, and the
 * vendor-specific methods switch on that code. Events from each factory are passed on to the
 * globalCallback given at construction. Printing runs through printQueue: startJob rebuilds it
 * around the open factory, and commitData, endJob, cancelJob, pause, resume and the state query
 * act on it. Most other interface methods return freshly built default results without contacting
 * the printer.
 */
package com.melbebex.www.jcprintersdk.controller;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dothantech.printer.IDzPrinter;
import com.melbebex.www.jcprintersdk.SnbcPrinterFactory;
import com.melbebex.www.jcprintersdk.ZicoxPrinterFactory;
import com.melbebex.www.jcprintersdk.bean.AntiCounterfeiKeyResult;
import com.melbebex.www.jcprintersdk.bean.AreaCodeResult;
import com.melbebex.www.jcprintersdk.bean.AutoShutDownTimeResult;
import com.melbebex.www.jcprintersdk.bean.BaseResult;
import com.melbebex.www.jcprintersdk.bean.BluetoothAddressResult;
import com.melbebex.www.jcprintersdk.bean.BluetoothVoiceResult;
import com.melbebex.www.jcprintersdk.bean.ColorSupportResult;
import com.melbebex.www.jcprintersdk.bean.CommitJobParameter;
import com.melbebex.www.jcprintersdk.bean.ConfigBean;
import com.melbebex.www.jcprintersdk.bean.CoverStatusResult;
import com.melbebex.www.jcprintersdk.bean.CurrentTimeFormatResult;
import com.melbebex.www.jcprintersdk.bean.DeviceSnResult;
import com.melbebex.www.jcprintersdk.bean.DeviceVoiceResult;
import com.melbebex.www.jcprintersdk.bean.ElectricityResult;
import com.melbebex.www.jcprintersdk.bean.FeedResult;
import com.melbebex.www.jcprintersdk.bean.HalfCutResult;
import com.melbebex.www.jcprintersdk.bean.HalfCutSupportResult;
import com.melbebex.www.jcprintersdk.bean.HardWareInfoBean;
import com.melbebex.www.jcprintersdk.bean.KeyFunctionResult;
import com.melbebex.www.jcprintersdk.bean.LabelTypeResult;
import com.melbebex.www.jcprintersdk.bean.LanguageTypeResult;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateHistoryResult;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateSettings;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateSupportResult;
import com.melbebex.www.jcprintersdk.bean.OnBaseData;
import com.melbebex.www.jcprintersdk.bean.OnFirmwareUpgrade;
import com.melbebex.www.jcprintersdk.bean.OutNetParameter;
import com.melbebex.www.jcprintersdk.bean.PaperInfoResult;
import com.melbebex.www.jcprintersdk.bean.PrintDensityResult;
import com.melbebex.www.jcprintersdk.bean.PrintModeResult;
import com.melbebex.www.jcprintersdk.bean.PrintQualityResult;
import com.melbebex.www.jcprintersdk.bean.PrintQualitySupportResult;
import com.melbebex.www.jcprintersdk.bean.PrintSpeedResult;
import com.melbebex.www.jcprintersdk.bean.PrinterHistoryResult;
import com.melbebex.www.jcprintersdk.bean.PrinterLogResult;
import com.melbebex.www.jcprintersdk.bean.PrinterPropertyResult;
import com.melbebex.www.jcprintersdk.bean.PrinterTime;
import com.melbebex.www.jcprintersdk.bean.PrinterTimeResult;
import com.melbebex.www.jcprintersdk.bean.PrinterUsageResult;
import com.melbebex.www.jcprintersdk.bean.RfidParameterResult;
import com.melbebex.www.jcprintersdk.bean.RfidSuccessResult;
import com.melbebex.www.jcprintersdk.bean.StartJobParameter;
import com.melbebex.www.jcprintersdk.bean.TemplateInfoResult;
import com.melbebex.www.jcprintersdk.bean.TubeInfoResult;
import com.melbebex.www.jcprintersdk.bean.VersionResult;
import com.melbebex.www.jcprintersdk.bean.WifiConfigureParameter;
import com.melbebex.www.jcprintersdk.bean.WifiResult;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.PrinterConnection;
import com.melbebex.www.jcprintersdk.PrinterFactory;
import com.melbebex.www.jcprintersdk.SnbcPrinterController;
import com.melbebex.www.jcprintersdk.ZicoxPrinterController;
import com.melbebex.www.jcprintersdk.DeTongPrinterController;
import com.melbebex.www.jcprintersdk.PrintTaskController;
import com.melbebex.www.jcprintersdk.util.PrinterManufacturer;
import com.melbebex.www.jcprintersdk.DetongFactory;

import java.util.List;

public final class ThirdPrinter implements Printer {
    //打印机实例
    public PrinterFactory printerFactory;
    //打印任务队列
    public PrintTaskController printQueue;

    /**
     * Set by conn before opening, because each open method passes it to the factory constructor.
     */
    private Context context;
    //回调
    public GlobalCallback globalCallback;
    //设备型号
    public int sPrinterType = -1;
    //设备名称
    public String sDeviceName;

    /**
     * Only the queue and callback are set here; conn must succeed before any vendor-specific
     * method can reach a printer.
     */
    public ThirdPrinter(GlobalCallback globalCallback) {
        this.printQueue = new PrintTaskController();
        this.globalCallback = globalCallback;
    }

    /**
     * Interface overload that ignores both arguments and reports success without opening anything
     * or changing sPrinterType.
     */
    @Override
    public boolean conn(PrinterConnection printerConnection, HardWareInfoBean paramHardWare) {
        return true;
    }

    /**
     * The name lookup runs before the manufacturer check, so an address that getRemoteDevice
     * rejects throws IllegalArgumentException before any vendor is tried. Any manufacturer other
     * than the three handled here returns false.
     */
    public boolean conn(Context context, PrinterManufacturer printerManufacturer, String address) {
        sDeviceName = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getName();
        this.context = context;
        boolean result = false;
        if (printerManufacturer == PrinterManufacturer.T2) {
            result = openT2(address);
        } else if (printerManufacturer == PrinterManufacturer.DeTong) {
            result = openDeTong(address);
        } else if (printerManufacturer == PrinterManufacturer.zicox) {
            result = openZicox(address);
        }
        return result;
    }

    @Override
    public boolean isConnection() {
        // Dispatches on sPrinterType, and an unknown or -1 type reads as disconnected. Each helper
        // catches Throwable, so a null or mismatched factory gives false rather than an exception.
        boolean isConnection;
        if (sPrinterType == 99) {
            isConnection = dtPrinterIsConnection();
        } else if (sPrinterType == 52993) {
            isConnection = zpPrinterIsConnection();
        } else if (sPrinterType == 53249) {
            isConnection = xbyPrinterIsConnection();
        } else {
            isConnection = false;
        }
        return isConnection;
    }

    @Override
    public boolean isPrinterSupportWriteRfid() {
        return false;
    }
    /**
     * T2连接
     */
    private boolean openT2(String address) {
        // The anonymous callback reads the globalCallback field each time an event arrives, so
        // reassigning that field redirects events from an already open factory.
        SnbcPrinterFactory printerFactory = new SnbcPrinterFactory(context, new GlobalCallback() {
            @Override
            public void sdkCallback(OnBaseData onBaseData) {
                globalCallback.sdkCallback(onBaseData);
            }
        });
        if (!printerFactory.openPrinter(address)) return false;
        this.printerFactory = printerFactory;
        sPrinterType = 53249;
        return true;
    }

    /**
     * Same sequence as the T2 open, but it registers the Zicox factory with type code 52993.
     */
    private boolean openZicox(String address) {
        ZicoxPrinterFactory printerFactory = new ZicoxPrinterFactory(context, new GlobalCallback() {
            @Override
            public void sdkCallback(OnBaseData onBaseData) {
                globalCallback.sdkCallback(onBaseData);
            }
        });
        if (!printerFactory.openPrinter(address)) return false;
        this.printerFactory = printerFactory;
        sPrinterType = 52993;
        return true;
    }

    /**
     * 大同连接
     */
    private boolean openDeTong(String address) {
        DetongFactory printerFactory = new DetongFactory(context, new GlobalCallback() {
            @Override
            public void sdkCallback(OnBaseData onBaseData) {
                globalCallback.sdkCallback(onBaseData);
            }
        });
        if (!printerFactory.openPrinter(address)) return false;
        this.printerFactory = printerFactory;
        sPrinterType = 99;
        return true;
    }

    /**
     * 关闭设备
     */
    private void closeZicox() {
        try {
            ((ZicoxPrinterFactory) printerFactory).closePrinter();
        } catch (Throwable throwable) {
        }
    }


    /**
     * 关闭设备
     */
    private void closeSnbc() {
        try {
            ((SnbcPrinterFactory) printerFactory).closePrinter();
        } catch (Throwable throwable) {
        }
    }

    /**
     * 关闭设备
     */
    private void closeDetong() {
        try {
            ((DetongFactory) printerFactory).closePrinter();
        } catch (Throwable throwable) {
        }
    }

    /**
     * 判断XBY 设备连接状态
     */
    private boolean xbyPrinterIsConnection() {
        try {
            return ((SnbcPrinterFactory) printerFactory).isConnected();
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * 判断ZP 设备连接状态
     */
    private boolean zpPrinterIsConnection() {
        boolean result;
        try {
            int state = ((ZicoxPrinterFactory) printerFactory).getConnectState();
            // 状态 3 为已连接
            result = state == 3;
        } catch (Throwable e) {
            result = false;
        }
        return result;
    }

    /**
     * 获取大同设备连接状态
     */
    private boolean dtPrinterIsConnection() {
        if (printerFactory == null) return false;
        boolean result = false;
        try {
            DetongFactory detongFactory = (DetongFactory) printerFactory;
            IDzPrinter.PrinterState state = detongFactory.getPrinterApi().getPrinterState();
            if (state == null) return result;
            result = !state.equals(IDzPrinter.PrinterState.Disconnected) && !state.equals(IDzPrinter.PrinterState.Connecting);
        } catch (Throwable throwable) {
        }
        return result;
    }

    //========================================= 基础功能 ==========================================
    @Override
    public BluetoothAddressResult getBluetoothAddress() {
        // Only a DeTong connection answers. A non-empty address gives code 0 with the address, an
        // empty one gives -1 with an empty string, and every other vendor gets code -3. There is
        // no try block, so an exception from the SDK call reaches the caller.
        if (sPrinterType == 99 && printerFactory instanceof DetongFactory) {
            String bluetoothAddress = ((DetongFactory) printerFactory).getPrinterApi().getPrinterInfo().deviceAddress;
            return new BluetoothAddressResult(TextUtils.isEmpty(bluetoothAddress) ? -1 : 0,
                    TextUtils.isEmpty(bluetoothAddress) ? "" : bluetoothAddress);
        }
        return new BluetoothAddressResult(-3);
    }

    @Override
    public DeviceSnResult getDeviceSn() {
        // The DeTong device name is used as the serial, and code 0 is set whether or not that name
        // is empty. Other vendors get an unfilled default result.
        DeviceSnResult deviceSnResult = new DeviceSnResult();
        if (sPrinterType == 99) {
            deviceSnResult.sn = ((DetongFactory) printerFactory).getPrinterApi().getPrinterInfo().deviceName;
            deviceSnResult.code = 0;
        }
        return deviceSnResult;
    }

    @Override
    public VersionResult getSoftWareVersion() {
        VersionResult versionResult = new VersionResult();
        // An empty version gives code -1, but the version field is still copied, so it may hold an
        // empty string or null.
        if (sPrinterType == 99) {
            String softwareVersion = ((DetongFactory) printerFactory).getPrinterApi().getPrinterInfo().softwareVersion;
            versionResult.code = TextUtils.isEmpty(softwareVersion) ? -1 : 0;
            versionResult.version = softwareVersion;
        }
        return versionResult;
    }

    @Override
    public VersionResult getHardWareVersion() {
        VersionResult versionResult = new VersionResult();
        // Same rule as the software version: code -1 when the hardware version is empty, and the
        // raw value is copied either way.
        if (sPrinterType == 99) {
            String deviceVersion = ((DetongFactory) printerFactory).getPrinterApi().getPrinterInfo().deviceVersion;
            versionResult.code = TextUtils.isEmpty(deviceVersion) ? -1 : 0;
            versionResult.version = deviceVersion;
        }
        return versionResult;
    }

    @Override
    public RfidParameterResult getRfidParameter() {
        return new RfidParameterResult();
    }

    @Override
    public RfidSuccessResult getRfidSuccessTimes() {
        return new RfidSuccessResult();
    }

    @Override
    public BluetoothVoiceResult getBluetoothDeviceVoice() {
        return new BluetoothVoiceResult();
    }

    @Override
    public BaseResult setBluetoothVoice(int voice) {
        return new BaseResult();
    }

    @Override
    public PrinterTimeResult getPrinterTime() {
        return new PrinterTimeResult();
    }

    @Override
    public BaseResult setPrinterTime(PrinterTime printerTime) {
        return new BaseResult();
    }

    @Override
    public BaseResult setPrinterReset() {
        return new BaseResult();
    }

    @Override
    public boolean isSupportRFID() {
        return false;
    }

    @Override
    public PrinterPropertyResult getPrinterProperty() {
        return new PrinterPropertyResult();
    }

    @Override
    public PrinterHistoryResult getPrinterHistory() {
        return new PrinterHistoryResult();
    }

    @Override
    public PrinterLogResult getPrinterLog() {
        return new PrinterLogResult();
    }

    //========================================= 用户功能 ==========================================
    @Override
    public WifiResult getDeviceWifi() {
        return new WifiResult();
    }

    @Override
    public BaseResult setDeviceWifi(WifiConfigureParameter wifiConfigureParameter) {
        return new BaseResult();
    }

    @Override
    public BaseResult setOutNet(OutNetParameter outNetParameter) {
        return new BaseResult();
    }

    @Override
    public LocalTemplateHistoryResult getTemplateHistory() {
        return new LocalTemplateHistoryResult();
    }

    @Override
    public LocalTemplateSupportResult getLocalTemplateSupport() {
        return new LocalTemplateSupportResult();
    }

    @Override
    public BaseResult setLocalTemplateSettings(List<LocalTemplateSettings> localTemplateSettings) {
        return new BaseResult();
    }

    @Override
    public BaseResult setLocalTemplateData(byte[] templateData, int templateIndex, int isDefault, int isAutoPlay, String templateName) {
        return new BaseResult();
    }

    @Override
    public CurrentTimeFormatResult getCurrentTimeFormat() {
        return new CurrentTimeFormatResult();
    }

    @Override
    public BaseResult setCurrentTimeFormat(int format) {
        return new BaseResult();
    }

    @Override
    public BaseResult setLabelType(int labelType) {
        // -3 is returned when no supported vendor is open. Otherwise the code comes from the
        // vendor controller returned by getPrintTask.
        int nResult = -3;
        if (sPrinterType == 99) {
            nResult = ((DeTongPrinterController) printerFactory.getPrintTask()).setLabelType(labelType);
        } else if (sPrinterType == 52993) {
            nResult = ((ZicoxPrinterController) printerFactory.getPrintTask()).setLabelType(labelType);
        } else if (sPrinterType == 53249) {
            nResult = ((SnbcPrinterController) printerFactory.getPrintTask()).setLabelType(labelType);
        }
        return new BaseResult(nResult);
    }

    @Override
    public BaseResult setPrintDensity(int density) {
        // -100 is treated as "leave unchanged" and returns a default result without touching the
        // printer. DeTong and Zicox report 0 whatever their call does. Zicox is set through the
        // factory rather than its controller. Only SNBC returns the controller's own result.
        if (density == -100) return new BaseResult();
        if (sPrinterType == 99) {
            ((DeTongPrinterController) printerFactory.getPrintTask()).setPrintDensity(density);
            return new BaseResult(0);
        } else if (sPrinterType == 52993) {
            ((ZicoxPrinterFactory) printerFactory).setPrintDensity(density);
            return new BaseResult(0);
        } else if (sPrinterType == 53249) {
            int result = ((SnbcPrinterController) printerFactory.getPrintTask()).setPrintDensity(density);
            return new BaseResult(result);
        }
        return new BaseResult();
    }

    @Override
    public BaseResult setAutoShutDownTime(int time) {
        return new BaseResult();
    }

    @Override
    public AutoShutDownTimeResult getAutoShutDownTime() {
        return new AutoShutDownTimeResult();
    }

    @Override
    public LanguageTypeResult getLanguageType() {
        return new LanguageTypeResult();
    }

    @Override
    public BaseResult setLanguageType(int type) {
        return new BaseResult();
    }

    @Override
    public BaseResult setKeyFunction(KeyFunctionResult.KeyFunction keyFunction) {
        return new BaseResult();
    }

    @Override
    public KeyFunctionResult getKeyFunction() {
        return new KeyFunctionResult();
    }

    @Override
    public BaseResult setHalfCut(int status) {
        return new BaseResult();
    }

    @Override
    public HalfCutResult getHalfCut() {
        return new HalfCutResult();
    }

    @Override
    public PrinterUsageResult getPrinterUsage() {
        return new PrinterUsageResult();
    }
    //========================================= 协议解析 ==========================================

    @Override
    public ColorSupportResult getColorSupport() {
        // Built with argument 0 for every vendor, without querying the device.
        ColorSupportResult colorSupportResult = new ColorSupportResult(0);
        return colorSupportResult;
    }

    @Override
    public PrintSpeedResult getPrintSpeed() {
        return new PrintSpeedResult();
    }

    @Override
    public BaseResult setPrintSpeed(int speed) {
        return new BaseResult();
    }

    @Override
    public PrintDensityResult getPrintDensity() {
        return new PrintDensityResult();
    }

    @Override
    public AreaCodeResult getAreaCode() {
        return new AreaCodeResult();
    }

    @Override
    public LabelTypeResult getLabelType() {
        return new LabelTypeResult();
    }

    @Override
    public float getMultiple() {
        // Only a DeTong connection asks its controller. Every other case, including no connection,
        // returns the fixed value 8.
        if (sPrinterType == 99 && printerFactory instanceof DetongFactory) {
            return ((DeTongPrinterController) printerFactory.getPrintTask()).getMultiple();
        }
        return 8f;
    }

    @Override
    public ConfigBean getConfigBean() {
        // Always null, so callers must handle a missing config.
        return null;
    }

    /**
     * 获取设别联机属性
     */
    @Override
    public PrinterConnection getDeviceAttributes() {
        // Always null; no connection attributes are kept for these printers.
        return null;
    }

    @Override
    public int getPrinterType() {
        // DeTong and SNBC refine the code from the Bluetooth name, and an empty name falls through
        // to -3. Zicox always returns 52993. For example, DeTong with a null name returns -3, not
        // 99.
        if (sPrinterType == 99 && !TextUtils.isEmpty(sDeviceName)) {
            return getDeTonggerDeviceType(sDeviceName);
        } else if (sPrinterType == 53249 && !TextUtils.isEmpty(sDeviceName)) {
            return getSNBCDeviceType(sDeviceName);
        } else if (sPrinterType == 52993) {
            return 52993;
        }
        return -3;
    }

    /**
     * 获取新北洋设备型号
     */
    public int getSNBCDeviceType(String deviceName) {
        int type;
        if (deviceName.startsWith("T2_") || deviceName.startsWith("BTP_")) {
            type = 53249;
        } else if (deviceName.startsWith("T2S_")) {
            type = 53250;
        } else {
            type = 53249;
        }
        return type;
    }

    /**
     * 获取大同设别型号
     */
    private int getDeTonggerDeviceType(String deviceName) {
        int type;
        if (deviceName.matches("^S[1][a-zA-Z]?-\\d{8,12}$")) {
            type = 51458;
        } else if (deviceName.matches("^S[2][a-zA-Z]?-\\d{8,12}$")) {
            type = 51459;
        } else if (deviceName.matches("^S[3][a-zA-Z]?-\\d{8,12}$")) {
            type = 51460;
        } else if (deviceName.matches("^B[5][0]-\\d{8,12}$")) {
            type = 51713;
        } else if (deviceName.matches("^B[5][0][W]?-\\d{8,12}$")) {
            type = 51714;
        } else if (deviceName.matches("^B[1]{2}[a-zA-Z]?-\\d{8,12}$")) {
            type = 51457;
        } else if (deviceName.matches("^[T][6]-\\d{8,12}$")) {
            type = 51715;
        } else if (deviceName.matches("^[T][7]-\\d{8,12}$")) {
            type = 51717;
        } else if (deviceName.matches("^[T][8]-\\d{8,12}$")) {
            type = 51718;
        } else if (deviceName.matches("^JC-M[9][0]-\\d{8,12}$")) {
            type = 51461;
        } else {
            type = 99;
        }
        return type;
    }

    @Override
    public AntiCounterfeiKeyResult getAntiCounterfeiKey() {
        return new AntiCounterfeiKeyResult();
    }

    /**
     * 设置防伪
     */
    @Override
    public BaseResult setAnti(int key) {
        return new BaseResult();
    }

    /**
     * 数据发送
     */
    @Override
    public void commitData(CommitJobParameter commitJobParameter) {
        // Data goes to whichever queue is current. Before startJob that is the unbound queue from
        // the constructor.
        printQueue.commitData2(commitJobParameter);
    }

    @Override
    public PrintQualityResult getPrintQuality() {
        return new PrintQualityResult();
    }

    @Override
    public FeedResult reversePrinterFeed() {
        return new FeedResult();
    }

    @Override
    public BaseResult setTubeCalibration() {
        return new BaseResult();
    }

    /**
     * 纸张感应器校准
     */
    @Override
    public PaperInfoResult paperCalibration(int labelWidth) {
        return new PaperInfoResult();
    }

    @Override
    public BaseResult setPositioningCalibration(int clipPaperStyle) {
        return new BaseResult();
    }

    /**
     * 纸卷左右定位调节
     */
    @Override
    public BaseResult setTubeAdjustLength(float length) {
        return new BaseResult();
    }

    /**
     * Only SNBC acts on the mode, and code -1 means its factory rejected it. The DeTong and Zicox
     * branches do nothing, so those vendors, and unknown types, report 0.
     */
    @Override
    public BaseResult setPrintMode(int mode) {
        int code = 0;
        if (sPrinterType == 99) {

        } else if (sPrinterType == 52993) {

        } else if (sPrinterType == 53249) {
            if (!((SnbcPrinterFactory) printerFactory).setPrintMode(mode)) {
                code = -1;
            }
        }
        return new PrintModeResult(code);
    }

    /**
     * 获取纸张信息
     */
    @Override
    public PaperInfoResult getPaperInfo() {
        return new PaperInfoResult();
    }

    @Override
    public PrintQualitySupportResult getQualitySupport() {
        return new PrintQualitySupportResult();
    }

    //========================================= 设备固件更新 =======================================

    @Override
    public void setUpdateFirmwareRequest(float fVer, byte[] bData, String nameVersion) {
        // No upgrade is attempted. The callback receives OnFirmwareUpgrade with status 10
        // immediately, on the calling thread.
        globalCallback.sdkCallback(new OnFirmwareUpgrade(10));
    }

    @Override
    public void cancelFirmwareRequest() {
        // Nothing is cancelled on the device. The callback immediately receives OnFirmwareUpgrade
        // with status 7.
        globalCallback.sdkCallback(new OnFirmwareUpgrade(7));
    }


    /**
     * Requires a successful conn, because a null factory throws NullPointerException on the first
     * line. The print count is set on the factory's task before the new queue is built. The queue
     * then waits for committed data of the given paper type before startJob2 runs, and endJob,
     * cancelJob and the pause calls affect only this newest queue.
     */
    @Override
    public void startJob(StartJobParameter startJobParameter) {
        printerFactory.getPrintTask().setTotalQuantityOfPrints(startJobParameter.printCount);
        printQueue = new PrintTaskController(null, null, printerFactory, globalCallback);
        printQueue.waitDataCommit(startJobParameter.paperType);
        printQueue.startJob2();
    }

    @Override
    public boolean endJob() {
        // Delegates to the current queue and returns its result.
        return printQueue.endPrint();
    }

    @Override
    public boolean cancelJob() {
        // Delegates to the current queue and returns its result.
        return printQueue.cancelPrint();
    }

    /**
     * The wait happens only when the requested manufacturer matches the vendor that was open: 1 s
     * for SNBC and 2 s for DeTong. SystemClock.sleep blocks the calling thread for that time.
     * Zicox gets no wait.
     */
    @Override
    public void switchClose(PrinterManufacturer printerManufacturer) {
        close();
        if (printerManufacturer == PrinterManufacturer.T2 && sPrinterType == 53249) {
            SystemClock.sleep(1000);
        } else if (printerManufacturer == PrinterManufacturer.DeTong && sPrinterType == 99) {
            SystemClock.sleep(2000);
        }
    }

    /**
     * Unknown or -1 types do nothing. sPrinterType and printerFactory keep their values, so
     * isConnection afterwards asks the closed factory.
     */
    @Override
    public void close() {
        if (sPrinterType == 53249) {
            closeSnbc();
        } else if (sPrinterType == 99) {
            closeDetong();
        } else if (sPrinterType == 52993) {
            closeZicox();
        }
    }

    /**
     * 获取耗材信息
     */
    @Override
    public TubeInfoResult getTubeInfo() {
        return new TubeInfoResult();
    }

    /**
     * 耗材信息写入
     */
    @Override
    public BaseResult setTubeInfo(TubeInfoResult tubeInfoResult) {
        return new BaseResult();
    }

    @Override
    public DeviceVoiceResult getDeviceVoice() {
        return new DeviceVoiceResult();
    }

    @Override
    public BaseResult setDeviceVoice(int voice) {
        return new BaseResult();
    }

    @Override
    public TemplateInfoResult getTemplateInfo() {
        return new TemplateInfoResult();
    }

    @Override
    public ElectricityResult getElectricity() {
        return new ElectricityResult();
    }

    @Override
    public CoverStatusResult getCoverStatus() {
        return new CoverStatusResult();
    }

    @Override
    public HalfCutSupportResult getHalfCutSupport() {
        return new HalfCutSupportResult();
    }

    /**
     * Reads the last state recorded by the current queue, which is the constructor's queue until
     * startJob runs.
     */
    @Override
    public int getPrintState() {
        return printQueue.getLastPrintState();
    }

    @Override
    public void pausePrint() {
        // Delegates to the current queue; it has no effect on a job started on an earlier queue.
        printQueue.pausePrint();
    }

    @Override
    public void resumePrint() {
        // Delegates to the current queue, like pausePrint.
        printQueue.resumePrint();
    }
}
