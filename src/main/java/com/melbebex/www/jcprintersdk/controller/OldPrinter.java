/*
 * Adapts printers that use the older command set to the Printer interface. It picks a
 * model-specific PrinterFactory from a numeric type code, then sends every query, setting and
 * print job through that factory's info getter, info setter and print task over the connection's
 * streams. Callers must run setsPrinterType first, which stores the type, color array and streams
 * and builds the factory, then conn, which records the connection, tunes packet sizes for protocol
 * 2 and above and starts the heartbeat thread. Version strings, serial number and Bluetooth
 * address are cached, with the static sPrinterInfo and sPrinterType shared by every instance.
 * Print jobs run through a PrintTaskController that startJob rebuilds per job, and firmware
 * upgrades report outcomes only through GlobalCallback codes.
 */
package com.melbebex.www.jcprintersdk.controller;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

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
import com.melbebex.www.jcprintersdk.bean.HeartStatus;
import com.melbebex.www.jcprintersdk.bean.KeyFunctionResult;
import com.melbebex.www.jcprintersdk.bean.LabelTypeResult;
import com.melbebex.www.jcprintersdk.bean.LanguageTypeResult;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateHistoryResult;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateSettings;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateSupportResult;
import com.melbebex.www.jcprintersdk.bean.OnFirmwareUpgrade;
import com.melbebex.www.jcprintersdk.bean.OnPrintError;
import com.melbebex.www.jcprintersdk.bean.OutNetParameter;
import com.melbebex.www.jcprintersdk.bean.PaperInfoResult;
import com.melbebex.www.jcprintersdk.bean.PrintDensityResult;
import com.melbebex.www.jcprintersdk.bean.PrintModeResult;
import com.melbebex.www.jcprintersdk.bean.PrintQualityResult;
import com.melbebex.www.jcprintersdk.bean.PrintQualitySupportResult;
import com.melbebex.www.jcprintersdk.bean.PrintSpeedResult;
import com.melbebex.www.jcprintersdk.bean.PrinterHistoryResult;
import com.melbebex.www.jcprintersdk.bean.PrinterInfo;
import com.melbebex.www.jcprintersdk.bean.PrinterLogResult;
import com.melbebex.www.jcprintersdk.bean.PrinterPropertyResult;
import com.melbebex.www.jcprintersdk.bean.PrinterTime;
import com.melbebex.www.jcprintersdk.bean.PrinterTimeResult;
import com.melbebex.www.jcprintersdk.bean.PrinterUsageResult;
import com.melbebex.www.jcprintersdk.bean.PrintingHistoryData;
import com.melbebex.www.jcprintersdk.bean.RfidParameterResult;
import com.melbebex.www.jcprintersdk.bean.RfidSuccessResult;
import com.melbebex.www.jcprintersdk.bean.StartJobParameter;
import com.melbebex.www.jcprintersdk.bean.TemplateInfoResult;
import com.melbebex.www.jcprintersdk.bean.TubeInfoResult;
import com.melbebex.www.jcprintersdk.bean.VersionResult;
import com.melbebex.www.jcprintersdk.bean.WifiConfigureParameter;
import com.melbebex.www.jcprintersdk.bean.WifiResult;
import com.melbebex.www.jcprintersdk.PrinterState;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.PrinterConnection;
import com.melbebex.www.jcprintersdk.Type771PrinterFactory;
import com.melbebex.www.jcprintersdk.PrinterFactory;
import com.melbebex.www.jcprintersdk.DefaultPrinterFactory;
import com.melbebex.www.jcprintersdk.PrinterProfile;
import com.melbebex.www.jcprintersdk.AbstractPrintTask;
import com.melbebex.www.jcprintersdk.BluetoothConnection;
import com.melbebex.www.jcprintersdk.PrinterProvider;
import com.melbebex.www.jcprintersdk.Type768PrinterFactory;
import com.melbebex.www.jcprintersdk.ProtocolV3PrinterTask;
import com.melbebex.www.jcprintersdk.PrinterFactory2;
import com.melbebex.www.jcprintersdk.DefaultPrinterFactory2;
import com.melbebex.www.jcprintersdk.AbstractProtocolV4Task;
import com.melbebex.www.jcprintersdk.LegacyPrinterFactory;
import com.melbebex.www.jcprintersdk.GlobalFlag;
import com.melbebex.www.jcprintersdk.PrinterProtocolFactory;
import com.melbebex.www.jcprintersdk.HeartbeatThread;
import com.melbebex.www.jcprintersdk.PrinterFactory3;
import com.melbebex.www.jcprintersdk.Type2049PrinterFactory;
import com.melbebex.www.jcprintersdk.SdkLogger;
import com.melbebex.www.jcprintersdk.Type256PrinterFactory;
import com.melbebex.www.jcprintersdk.Type260PrinterFactory;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterSupportrWriteRfid;
import com.melbebex.www.jcprintersdk.Type272PrinterFactory;
import com.melbebex.www.jcprintersdk.Type2560PrinterFactory;
import com.melbebex.www.jcprintersdk.Type2304PrinterFactory;
import com.melbebex.www.jcprintersdk.PrintTaskController;
import com.melbebex.www.jcprintersdk.PrinterBase2;
import com.melbebex.www.jcprintersdk.util.PrinterManufacturer;
import com.melbebex.www.jcprintersdk.util.ThreadUtil;
import com.melbebex.www.jcprintersdk.PrinterTypeDispatcher;
import com.melbebex.www.jcprintersdk.TypedPrinter;
import com.melbebex.www.jcprintersdk.Type4352PrinterFactory;
import com.melbebex.www.jcprintersdk.Type1025PrinterFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兼容老固件
 */
public final class OldPrinter implements Printer {
    public static final String TAG = "OldPrinter";
    /**
     * Connection set by conn; null until then and again after close, so most methods here need
     * conn to have run first.
     */
    public PrinterConnection abstractDeviceAttributes;
    /**
     * Streams are taken from the device in setsPrinterType, before conn, because building the
     * factory for type 775 already queries firmware over them.
     */
    public OutputStream outputStream;
    public InputStream inputStream;
    /**
     * Default 3 is always overwritten by the constructor; values of 2 and above turn on packet
     * sizing in conn, and choose other factories in the fallback of getPrinterFactory.
     */
    public int protocol = 3;
    public int realPrinterType;
    /**
     * Static, so it is shared across instances; getPrinterFactory may rewrite it to a canonical
     * code, while realPrinterType keeps the value the caller passed.
     */
    public static int sPrinterType;
    /**
     * Divisor used by getElectricity to turn the raw battery reading into a percentage, and the
     * offset handed to the heartbeat; 0 marks a model without battery reading and is set only for
     * the 1024 family in the fallback of getPrinterFactory.
     */
    public int electricLevel = 4;
    /**
     * Indexed by color mode, where 1 means supported; setsPrinterType replaces the whole array
     * with the caller's, conn writes index 1 from the hardware info, and startJob falls back to
     * mode 0 when the requested index is not 1.
     */
    public volatile int[] supportColor = new int[]{1, 0, 0, 0, 0, 0, 0, 0};
    /**
     * "-1" is the not-yet-read sentinel; any value longer than three characters is treated as a
     * real cached reading, shorter ones as error codes.
     */
    private volatile String sPrinterSn = "-1", mac = "-1";
    public static PrinterInfo sPrinterInfo = new PrinterInfo();
    /**
     * Placeholder controller so cancel, pause and resume have a target before the first job;
     * startJob replaces it with one bound to the streams and factory.
     */
    public PrintTaskController printQueue = new PrintTaskController();
    public PrinterFactory printerFactory;
    private HeartbeatThread mHeartBeatThread;
    public GlobalCallback globalCallback;

    public OldPrinter(int protocol, GlobalCallback globalCallback) {
        this.protocol = protocol;
        this.globalCallback = globalCallback;
    }

    /**
     * 创建心跳定时器实例
     */
    private void createBeatThread() {
        // Builds a fresh HeartStatus and heartbeat for the current connection, type and protocol,
        // then marks the global flag enabled and runs the thread on the shared single-thread pool;
        // conn calls this only after the streams and factory are in place.
        if (mHeartBeatThread != null) {
            mHeartBeatThread = null;
        }
        PrinterState.heartStatus = new HeartStatus();
        mHeartBeatThread = new HeartbeatThread(abstractDeviceAttributes, globalCallback, sPrinterType, protocol);
        mHeartBeatThread.setOffset(electricLevel);
        mHeartBeatThread.setRunning(true);
        GlobalFlag.getInstance().setEnabled(true);
        ThreadUtil.getSingleThreadPool().execute(mHeartBeatThread);
    }

    /**
     * 检查连接及 InputStream, OutputStream 是否可用
     *
     * @return true-正常
     */
    private boolean isInitForConnectSuccess() {
        // All four checks must pass: a connection object that reports connected and exposes both
        // streams; any failure logs a warning and returns false.
        if (abstractDeviceAttributes != null
                && abstractDeviceAttributes.isConnected()
                && abstractDeviceAttributes.getOutputStream() != null
                && abstractDeviceAttributes.getInputStream() != null) {
            // 蓝牙连接时还需蓝牙处于开启状态
            if (abstractDeviceAttributes instanceof BluetoothConnection) {
                // A Bluetooth link is also considered down when the device's Bluetooth adapter is
                // switched off, even if the socket still reports connected.
                return BluetoothAdapter.getDefaultAdapter().isEnabled();
            } else {
                return true;
            }
        }
        SdkLogger.warn(TAG, "isInitForConnectSuccess", "socket连接状态为未连接");
        return false;
    }

    @Override
    public void cancelFirmwareRequest() {
        // Needs printerFactory, so it can only be used after setsPrinterType has built one.
        printerFactory.getPrinterInfoSetter().cancelUpdateFirmwareRequest();
    }

    @Override
    public boolean cancelJob() {
        // Acts on the current printQueue; before any startJob that is the placeholder controller.
        return printQueue.cancelPrint();
    }

    @Override
    public void close() {
        // 清空打印机数据
        sPrinterInfo.refreshData();
        sPrinterSn = "-1";
        if (mHeartBeatThread != null) {
            // Stops the heartbeat loop through its running flag before the connection it polls is
            // closed.
            mHeartBeatThread.setRunning(false);
            mHeartBeatThread = null;
        }
        abstractDeviceAttributes.close();
        abstractDeviceAttributes = null;
    }

    @Override
    public void commitData(CommitJobParameter commitJobParameter) {
        printQueue.commitData2(commitJobParameter);
    }

    @Override
    public boolean conn(PrinterConnection abstractDeviceAttributes, HardWareInfoBean hardWareInfoBean) {
        // setsPrinterType must have produced a factory; a type code that getPrinterFactory cannot
        // map leaves it null and the connection is refused here.
        if (printerFactory == null) {
            return false;
        }
        this.abstractDeviceAttributes = abstractDeviceAttributes;
        outputStream = abstractDeviceAttributes.getOutputStream();
        inputStream = abstractDeviceAttributes.getInputStream();
        // Protocol 2 and above need the hardware info to size packets; below 2 the hardware info
        // is ignored and may be null.
        if (protocol >= 2) {
            if (hardWareInfoBean == null) {
                return false;
            }
            try {
                // Packet, chunk and color settings are pushed into the factory's print task; any
                // exception, including a task that is not a ProtocolV3PrinterTask, is swallowed
                // and the connection still succeeds without them.
                ProtocolV3PrinterTask task = (ProtocolV3PrinterTask) printerFactory.getPrintTask();
                task.setPacketSize(hardWareInfoBean.singleColorMaxCacheSize, hardWareInfoBean.singlePacketSize);
                task.setChunkConfig(hardWareInfoBean.maxSendSize, hardWareInfoBean.sendInterval);
                supportColor[1] = hardWareInfoBean.color;
                // The double-color cache size is applied only when index 1 of supportColor is
                // positive and the task uses the version-4 protocol.
                if (supportColor[1] > 0 && (printerFactory.getPrintTask() instanceof AbstractProtocolV4Task)) {
                    ((AbstractProtocolV4Task) printerFactory.getPrintTask()).setPrimaryLevel(hardWareInfoBean.doubleColorMaxCacheSize);
                }
            } catch (Exception e) {
            }
        }
        // Heartbeat starts only after the streams are stored, since it polls through the same
        // connection.
        createBeatThread();
        return true;
    }

    @Override
    public boolean endJob() {
        return printQueue.endPrint();
    }

    @Override
    public AntiCounterfeiKeyResult getAntiCounterfeiKey() {
        AntiCounterfeiKeyResult result = new AntiCounterfeiKeyResult();
        // The getter returns one string that is either a negative error code or the key itself.
        String data = printerFactory.getPrinterInfoGetter().getAntiCounterfeiKey(outputStream, inputStream);
        try {
            // Example: "-2" parses to -2 and is returned as the error code; a non-numeric reply
            // such as "A1B2" fails to parse, the exception is ignored, and it becomes keyString
            // with code 0; a non-negative number is also kept as the key.
            int value = Integer.parseInt(data);
            if (value < 0) {
                result.code = value;
                return result;
            }
        } catch (Exception e) {
        }
        result.code = 0;
        result.keyString = data;
        return result;
    }

    @Override
    public AreaCodeResult getAreaCode() {
        AreaCodeResult areaCode = new AreaCodeResult();
        // Same convention as the other numeric getters: a negative reply becomes the error code,
        // otherwise code is 0; the raw value is stored in either case.
        int deviceAttentionPrinterAreaCode = printerFactory.getPrinterInfoGetter().getAreaCode(outputStream, inputStream, null);
        areaCode.code = deviceAttentionPrinterAreaCode < 0 ? deviceAttentionPrinterAreaCode : 0;
        areaCode.areaCode = deviceAttentionPrinterAreaCode;
        return areaCode;
    }

    @Override
    public AutoShutDownTimeResult getAutoShutDownTime() {
        AutoShutDownTimeResult autoShutDownTimeResult = new AutoShutDownTimeResult();
        int autoShutDownTime = printerFactory.getPrinterInfoGetter().getAutoShutDownTime(outputStream, inputStream, null);
        autoShutDownTimeResult.code = autoShutDownTime < 0 ? autoShutDownTime : 0;
        autoShutDownTimeResult.level = autoShutDownTime;
        return autoShutDownTimeResult;
    }

    @Override
    public BluetoothAddressResult getBluetoothAddress() {
        // Cached address is returned without a query when longer than three characters; a cached
        // "-3" is returned as error -3 without asking again, while other short codes such as the
        // initial "-1" trigger a new query.
        if (mac.length() > 3) {
            return new BluetoothAddressResult(0, mac);
        }
        if (mac.equals(String.valueOf(-3))) {
            return new BluetoothAddressResult(-3, mac);
        }
        // Result is discarded; the call only makes sure the hardware version is loaded into
        // sPrinterInfo before the address is requested.
        getHardWareVersion();
        BluetoothAddressResult result = printerFactory.getPrinterInfoGetter().getPrinterBluetoothAddress(outputStream, inputStream, null);
        // Caches the error code as text on failure, so a -3 here makes later calls return -3 from
        // the cache.
        mac = result.code != 0 ? String.valueOf(result.code) : result.mac;
        return result;
    }

    @Override
    public BluetoothVoiceResult getBluetoothDeviceVoice() {
        BluetoothVoiceResult result = new BluetoothVoiceResult();
        int bluetoothVoice = printerFactory.getPrinterInfoGetter().getBluetoothVoice(outputStream, inputStream);
        result.code = bluetoothVoice < 0 ? bluetoothVoice : 0;
        result.level = bluetoothVoice;
        return result;
    }

    @Override
    public ColorSupportResult getColorSupport() {
        ColorSupportResult colorSupportResult = new ColorSupportResult();
        colorSupportResult.code = 0;
        // Maps index 1 of supportColor to the reported value: exactly 1 gives 3, anything else,
        // including other positive values, gives 1.
        colorSupportResult.colorSupport = supportColor[1] == 1 ? 3 : 1;
        return colorSupportResult;
    }

    @Override
    public CoverStatusResult getCoverStatus() {
        return printerFactory.getPrinterInfoGetter().getCoverStatus(outputStream, inputStream, sPrinterType, electricLevel, globalCallback);
    }

    @Override
    public CurrentTimeFormatResult getCurrentTimeFormat() {
        // Returns a result with its default fields; no printer query is made, as with the other
        // methods here that only construct a result.
        return new CurrentTimeFormatResult();
    }

    @Override
    public PrinterConnection getDeviceAttributes() {
        return abstractDeviceAttributes;
    }

    @Override
    public DeviceSnResult getDeviceSn() {
        DeviceSnResult deviceSnResult = new DeviceSnResult();
        // A serial longer than three characters is treated as already read and returned without a
        // query.
        if (sPrinterSn.length() > 3) {
            deviceSnResult.code = 0;
            deviceSnResult.sn = sPrinterSn;
            return deviceSnResult;
        }
        // Result is discarded; the call loads the software version into sPrinterInfo before the
        // serial is requested.
        getSoftWareVersion();
        sPrinterSn = printerFactory.getPrinterInfoGetter().getPrinterSn(outputStream, inputStream, null);
        // The reply is cached whatever it is, but short error codes fail the length test on the
        // next call, so errors are retried; "-3" maps to code -3 and every other short reply to
        // -1.
        if (sPrinterSn.length() > 3) {
            deviceSnResult.code = 0;
            deviceSnResult.sn = sPrinterSn;
        } else {
            if (String.valueOf(-3).equals(sPrinterSn)) {
                deviceSnResult.code = -3;
            } else {
                deviceSnResult.code = -1;
            }
        }
        return deviceSnResult;
    }

    @Override
    public DeviceVoiceResult getDeviceVoice() {
        DeviceVoiceResult result = new DeviceVoiceResult();
        int deviceVoice = printerFactory.getPrinterInfoGetter().getDeviceVoice(outputStream, inputStream);
        result.code = deviceVoice < 0 ? deviceVoice : 0;
        result.level = deviceVoice;
        return result;
    }

    @Override
    public WifiResult getDeviceWifi() {
        return new WifiResult();
    }

    @Override
    public ElectricityResult getElectricity() {
        ElectricityResult electricityResult = new ElectricityResult();
        // Without a battery scale (electricLevel 0) there is nothing to divide by, so the method
        // reports -3 and skips the query.
        if (electricLevel == 0) {
            electricityResult.code = -3;
            return electricityResult;
        }
        int oldElectricity = printerFactory.getPrinterInfoGetter().getPrinterElectricity(outputStream, inputStream, null);
        if (oldElectricity < 0) {
            electricityResult.code = oldElectricity;
            return electricityResult;
        }
        // Example: raw 3 with electricLevel 4 gives 0.75, rounded half-up to two places and scaled
        // to 75; raw 1 gives 25; a negative raw value has already been returned as the error code.
        BigDecimal bigDecimal = new BigDecimal((float) oldElectricity / (float) electricLevel);
        int newElectricity = (int) (bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue() * 100);
        electricityResult.code = 0;
        electricityResult.level = newElectricity;
        return electricityResult;
    }

    @Override
    public HalfCutResult getHalfCut() {
        return new HalfCutResult();
    }

    @Override
    public HalfCutSupportResult getHalfCutSupport() {
        return new HalfCutSupportResult();
    }

    @Override
    public VersionResult getHardWareVersion() {
        VersionResult hardWareVersionResult = new VersionResult();
        // A cached version containing a dot is treated as valid and returned without any query.
        if (sPrinterInfo.getPrinterHardwareVersion().contains(".")) {
            hardWareVersionResult.code = 0;
            hardWareVersionResult.version = sPrinterInfo.getPrinterHardwareVersion();
            return hardWareVersionResult;
        }
        // Tries the combined information command first; -3 in its support flag means the printer
        // lacks it, so the dedicated hardware-version command is used instead.
        PrinterInfo printerInfo = printerFactory.getPrinterInfoGetter().getPrinterInformation(outputStream, inputStream, null);
        if (printerInfo.getIsSupportGetPrinterInfo() == -3) {
            String ver = printerFactory.getPrinterInfoGetter().getPrinterHardWareVersion(outputStream, inputStream, null);
            // The dedicated command is repeated once only when the software version is already
            // known and the first reply has no dot.
            if (sPrinterInfo.getPrinterSoftwareVersion().contains(".") && !ver.contains(".")) {
                ver = printerFactory.getPrinterInfoGetter().getPrinterHardWareVersion(outputStream, inputStream, null);
            }
            sPrinterInfo.setPrinterHardwareVersion(ver);
        } else {
            // Printers that support the combined command have the whole record copied into the
            // shared info, which also fills the software version and RFID flag.
            sPrinterInfo.setData(printerInfo);
        }
        // The result is an error unless the stored version now contains a dot; the failed reply
        // stays in sPrinterInfo, so the next call queries again.
        hardWareVersionResult.code = -1;
        if (sPrinterInfo.getPrinterHardwareVersion().contains(".")) {
            hardWareVersionResult.code = 0;
            hardWareVersionResult.version = sPrinterInfo.getPrinterHardwareVersion();
        }
        return hardWareVersionResult;
    }

    @Override
    public KeyFunctionResult getKeyFunction() {
        return new KeyFunctionResult();
    }

    @Override
    public LabelTypeResult getLabelType() {
        LabelTypeResult labelTypeResult = new LabelTypeResult();
        // Result is discarded; the hardware version is loaded first, as for the other label and
        // RFID queries.
        getHardWareVersion();
        int oldLabelType = printerFactory.getPrinterInfoGetter().getLabelType(outputStream, inputStream, null);
        labelTypeResult.code = oldLabelType < 0 ? oldLabelType : 0;
        labelTypeResult.labelType = oldLabelType;
        return labelTypeResult;
    }

    @Override
    public LanguageTypeResult getLanguageType() {
        LanguageTypeResult result = new LanguageTypeResult();
        int printerLanguage = printerFactory.getPrinterInfoGetter().getPrinterLanguage(outputStream, inputStream, null);
        result.code = printerLanguage < 0 ? printerLanguage : 0;
        result.languageType = printerLanguage;
        return result;
    }

    @Override
    public LocalTemplateSupportResult getLocalTemplateSupport() {
        return new LocalTemplateSupportResult();
    }

    @Override
    public float getMultiple() {
        // Assumes the factory's print task is an AbstractPrintTask; the value is that task's dots
        // per millimetre.
        return ((AbstractPrintTask) printerFactory.getPrintTask()).getDotsPerMm();
    }

    @Override
    public PaperInfoResult getPaperInfo() {
        return new PaperInfoResult();
    }

    @Override
    public PrintDensityResult getPrintDensity() {
        PrintDensityResult result = new PrintDensityResult();
        int density = printerFactory.getPrinterInfoGetter().getPrinterDensity(outputStream, inputStream, null);
        result.code = density < 0 ? density : 0;
        result.density = density;
        return result;
    }

    @Override
    public PrintModeResult getPrintMode() {
        PrintModeResult result = new PrintModeResult();
        result.code = 0;
        // Code is always 0 here; the mode is stored as returned without the negative-value check
        // used by the other getters.
        result.mode = printerFactory.getPrinterInfoGetter().getPrintMode(outputStream, inputStream, null);
        return result;
    }

    @Override
    public PrintQualityResult getPrintQuality() {
        return new PrintQualityResult();
    }

    @Override
    public PrintSpeedResult getPrintSpeed() {
        PrintSpeedResult result = new PrintSpeedResult();
        int speed = printerFactory.getPrinterInfoGetter().getPrinterSpeed(outputStream, inputStream, null);
        result.code = speed < 0 ? speed : 0;
        result.speed = speed;
        return result;
    }

    @Override
    public int getPrintState() {
        // Reports the state kept by the current controller, which startJob replaces for each job.
        return printQueue.getLastPrintState();
    }

    /**
     * 根据打印机类型获取打印机工厂
     *
     * @return 打印机工厂
     */
    public PrinterFactory getPrinterFactory() {
        // Exact type codes are matched first; codes not listed fall through to the family
        // fallback, which may also rewrite sPrinterType.
        switch (sPrinterType) {
            case 256:
            case 257:
            case 258:
                return new Type256PrinterFactory(protocol);
            case 260:
            case 262:
                return new Type260PrinterFactory(protocol);
            case 272:
            case 273:
            case 274:
                return new Type272PrinterFactory(protocol);
            case 1792:
                return new PrinterFactory2(protocol);
            case 512:
            case 514:
            case 1536:
                return new PrinterBase2(protocol);
            case 513:
                return new PrinterTypeDispatcher(protocol);
            case 768:
            case 769:
                return new Type768PrinterFactory(protocol);
            case 770:
                return new DefaultPrinterFactory2();
            case 772:
                return new DefaultPrinterFactory();
            case 774:
                return new PrinterProvider();
            case 771:
            case 776:
                return new Type771PrinterFactory(protocol);
            case 775:
                // The firmware version is read during construction through outputStream and
                // inputStream, which setsPrinterType assigns before calling this method.
                PrinterProfile printerProfile = new PrinterProfile(protocol);
                printerProfile.setFirmwareVersion(printerProfile.getPrinterInfoGetter().getPrinterSoftWareVersion(outputStream, inputStream, null));
                return printerProfile;
            case 1025:
                return new Type1025PrinterFactory(protocol);
            case 2304:
                return new Type2304PrinterFactory(protocol);
            case 2816:
                return new PrinterFactory3(protocol);
            case 2560:
                return new Type2560PrinterFactory(protocol);
            case 2049:
            case 2050:
            case 2051:
            case 2052:
                return new Type2049PrinterFactory(protocol);
            case 3584:
                return new LegacyPrinterFactory(protocol);
            case 4352:
                return new Type4352PrinterFactory(protocol);
            case 4096:
                return new PrinterProtocolFactory(protocol);
            case 3840:
                return new TypedPrinter(protocol);
            default:
                SdkLogger.info(TAG, "conn", "走默认配置");
                // Clears the low eight bits to get the family code. Example: 1030 becomes 1024,
                // which sets electricLevel to 0, rewrites the type to 1025 and returns a
                // Type1025PrinterFactory; 1537 becomes 1536 and maps to 512.
                int smallType = sPrinterType >> 8;
                smallType = smallType << 8;
                if (smallType == 512 || smallType == 1536) {
                    sPrinterType = 512;
                    return new PrinterBase2(protocol);
                } else if (smallType == 256) {
                    // In the 256 family, protocol 2 and above is routed to the 260 factory and
                    // lower protocols to the 256 factory.
                    if (protocol >= 2) {
                        sPrinterType = 260;
                        return new Type260PrinterFactory(protocol);
                    }
                    sPrinterType = 256;
                    return new Type256PrinterFactory(protocol);

                } else if (smallType == 1024) {
                    electricLevel = 0;
                    sPrinterType = 1025;
                    return new Type1025PrinterFactory(protocol);
                } else if (smallType == 1792) {
                    sPrinterType = 1792;
                    return new PrinterFactory2(protocol);
                } else if (smallType == 2048) {
                    sPrinterType = 2049;
                    return new Type2049PrinterFactory(protocol);
                } else if (smallType == 2304) {
                    sPrinterType = 2304;
                    return new Type2304PrinterFactory(protocol);
                } else if (smallType == 2560) {
                    sPrinterType = 2560;
                    return new Type2560PrinterFactory(protocol);
                } else if (smallType == 4096) {
                    sPrinterType = 4096;
                    return new PrinterProtocolFactory(protocol);
                } else if (smallType == 2816) {
                    sPrinterType = 2816;
                    return new PrinterFactory3(protocol);
                } else if (smallType == 3584) {
                    sPrinterType = 3584;
                    return new LegacyPrinterFactory(protocol);
                } else if (smallType == 3840) {
                    sPrinterType = 3840;
                    return new TypedPrinter(protocol);
                } else if (smallType == 4352) {
                    sPrinterType = 4352;
                    return new Type4352PrinterFactory(protocol);
                } else if (smallType == 768) {
                    // In the 768 family, protocol 2 and above selects PrinterProfile as type 775,
                    // again reading firmware over the streams; lower protocols use the 771
                    // factory.
                    if (protocol >= 2) {
                        sPrinterType = 775;
                        PrinterProfile profile = new PrinterProfile(protocol);
                        profile.setFirmwareVersion(profile.getPrinterInfoGetter().getPrinterSoftWareVersion(outputStream, inputStream, null));
                        return profile;
                    }
                    sPrinterType = 771;
                    return new Type771PrinterFactory(protocol);
                }
                break;
        }
        // Returned only when neither an exact code nor a family matches; conn then refuses to
        // connect.
        return null;
    }

    @Override
    public PrinterHistoryResult getPrinterHistory() {
        PrinterHistoryResult printerHistoryResult = new PrinterHistoryResult();
        // Returns the default result when not connected or unsupported; otherwise the list is
        // attached before the query, so a non-zero status yields code 0 only on success and an
        // empty list on failure.
        if (!isSupportGetPrinterHistory()) {
            return printerHistoryResult;
        }
        List<PrinterHistoryResult.PrinterHistory> result = new ArrayList<>();
        printerHistoryResult.result = result;
        HashMap<String, Object> resultMap = printerFactory.getPrinterInfoGetter().getPrintingHistory(outputStream, inputStream, null);
        // The getter returns a map; the status and the list of usage records are read by these
        // fixed keys.
        int statusCode = (int) resultMap.get("rfidHistoryMetresStatusCode");
        if (statusCode == 0) {
            printerHistoryResult.code = 0;
            ArrayList<PrintingHistoryData> oldData = (ArrayList<PrintingHistoryData>) resultMap.get("rfidHistoryMetres");
            if (oldData != null && oldData.size() > 0) {
                int size = oldData.size();
                for (int i = 0; i < size; i++) {
                    PrintingHistoryData data = oldData.get(i);
                    // Each record's uuid, limit and used count are copied into the public history
                    // type in the same order.
                    PrinterHistoryResult.PrinterHistory history = new PrinterHistoryResult.PrinterHistory(data.getUuId(), data.getLimitNumber(), data.getAlreadyUsedNumberl());
                    result.add(history);
                }
            }
        }
        return printerHistoryResult;
    }

    @Override
    public PrinterLogResult getPrinterLog() {
        return new PrinterLogResult();
    }

    @Override
    public PrinterPropertyResult getPrinterProperty() {
        return new PrinterPropertyResult();
    }

    @Override
    public PrinterTimeResult getPrinterTime() {
        return new PrinterTimeResult();
    }

    @Override
    public int getPrinterType() {
        // Returns the type exactly as passed to setsPrinterType, not the canonical code that
        // getPrinterFactory may have substituted.
        return realPrinterType;
    }

    @Override
    public PrinterUsageResult getPrinterUsage() {
        return new PrinterUsageResult();
    }

    @Override
    public PrintQualitySupportResult getQualitySupport() {
        return new PrintQualitySupportResult();
    }

    @Override
    public RfidParameterResult getRfidParameter() {
        // Loads the hardware version first because the RFID query takes it as an argument.
        getHardWareVersion();
        RfidParameterResult result = new RfidParameterResult();
        result.data = new ArrayList<>();
        List<HashMap<String, Object>> oldData = printerFactory.getPrinterInfoGetter().getPrinterRfidParameters(outputStream, inputStream, null, sPrinterInfo.getPrinterHardwareVersion());
        // Code is set to 0 whatever the getter returns; an empty list therefore comes back as
        // success with no entries.
        result.code = 0;
        for (int i = 0; i < oldData.size(); i++) {
            HashMap<String, Object> map = oldData.get(i);
            RfidParameterResult.RfidParameter rfidParameter = new RfidParameterResult.RfidParameter();
            // Each map entry is read by fixed keys and cast straight to Integer or String.
            rfidParameter.state = (Integer) map.get("RfidDefaultState");
            rfidParameter.allPaperMetres = (Integer) map.get("RfidAllPaperMetres");
            rfidParameter.usedPaperMetres = (Integer) map.get("RfidUsedPaperMetres");
            rfidParameter.serialNumber = (String) map.get("RfidBatchSerialNumber");
            rfidParameter.barCode = (String) map.get("RfidBarCode");
            rfidParameter.type = (Integer) map.get("RfidConsumablesType");
            rfidParameter.rfidCapacity = (Integer) map.get("RfidCapacity");
            rfidParameter.uuid = (String) map.get("RfidUuid");
            rfidParameter.uuid2 = (String) map.get("RfidUuid2");
            result.data.add(rfidParameter);
        }
        return result;
    }

    @Override
    public RfidSuccessResult getRfidSuccessTimes() {
        RfidSuccessResult rfidSuccessResult = new RfidSuccessResult();
        // Shares the history support check, so a disconnected or unsupported printer gets the
        // default result.
        if (!isSupportGetPrinterHistory()) {
            return rfidSuccessResult;
        }
        HashMap<String, Object> resultMap = printerFactory.getPrinterInfoGetter().getPrinterRfidSuccessTimes(outputStream, inputStream, null);
        int state = (int) resultMap.get("RfidDefaultState");
        // A zero state fills both counters; any other state is passed through as the error code.
        if (state == 0) {
            rfidSuccessResult.code = 0;
            rfidSuccessResult.successNumber = (Integer) resultMap.get("RfidReadSuccessNumber");
            rfidSuccessResult.totalNumber = (Integer) resultMap.get("RfidReadTotalNumber");
        } else {
            rfidSuccessResult.code = (Integer) resultMap.get("RfidDefaultState");
        }
        return rfidSuccessResult;
    }

    @Override
    public VersionResult getSoftWareVersion() {
        VersionResult version = new VersionResult();
        // The cached software version is reused only when it is neither "-1" nor "-2" and contains
        // a dot.
        if (!sPrinterInfo.getPrinterSoftwareVersion().equals("-1") && !sPrinterInfo.getPrinterSoftwareVersion().equals("-2") && sPrinterInfo.getPrinterSoftwareVersion().contains(".")) {
            version.code = 0;
            version.version = sPrinterInfo.getPrinterSoftwareVersion();
            return version;
        }
        // Same pattern as getHardWareVersion: the combined information command first, and the
        // dedicated software-version command when its support flag is -3.
        PrinterInfo printerInfo = printerFactory.getPrinterInfoGetter().getPrinterInformation(outputStream, inputStream, null);
        if (printerInfo.getIsSupportGetPrinterInfo() == -3) {
            String ver = printerFactory.getPrinterInfoGetter().getPrinterSoftWareVersion(outputStream, inputStream, null);
            // A "-3" reply is retried once, only when the hardware version is already known.
            if (sPrinterInfo.getPrinterHardwareVersion().contains(".") && ver.equals("-3")) {
                ver = printerFactory.getPrinterInfoGetter().getPrinterSoftWareVersion(outputStream, inputStream, null);
            }
            sPrinterInfo.setPrinterSoftwareVersion(ver);
        } else {
            sPrinterInfo.setData(printerInfo);
        }
        // The result is an error unless the stored version contains a dot.
        version.code = -1;
        if (sPrinterInfo.getPrinterSoftwareVersion().contains(".")) {
            version.code = 0;
            version.version = sPrinterInfo.getPrinterSoftwareVersion();
        }
        return version;
    }

    @Override
    public LocalTemplateHistoryResult getTemplateHistory() {
        return new LocalTemplateHistoryResult();
    }

    @Override
    public TemplateInfoResult getTemplateInfo() {
        return new TemplateInfoResult();
    }

    @Override
    public TubeInfoResult getTubeInfo() {
        return new TubeInfoResult();
    }

    @Override
    public boolean isConnection() {
        return isInitForConnectSuccess();
    }

    @Override
    public boolean isPrinterSupportWriteRfid() {
        // Only info getters that implement PrinterSupportrWriteRfid can report write support; all
        // others return false.
        if (printerFactory.getPrinterInfoGetter() instanceof PrinterSupportrWriteRfid) {
            return ((PrinterSupportrWriteRfid) printerFactory.getPrinterInfoGetter()).isPrinterSupportrWriteRfid();
        }
        return false;
    }

    /**
     * 判断打印机是否支持获取打印次数信息
     *
     * @return true-支持  false-不支持
     */
    public boolean isSupportGetPrinterHistory() {
        // A broken connection reports no support before the factory is asked.
        if (!isInitForConnectSuccess()) {
            return false;
        }
        return printerFactory.getPrinterInfoGetter().isSupportGetPrinterHistory();
    }

    /**
     * 判断是否支持RFID
     *
     * @return true-支持RFID
     */
    @Override
    public boolean isSupportRFID() {
        // Support is decided per type code, using the shared printer info where the printer can
        // report it.
        switch (sPrinterType) {
            case 512:
            case 513:
            case 514:
                getHardWareVersion();
                // Types 512 to 514 support RFID only from hardware version 3.0 upward, so the
                // version is loaded first.
                return sPrinterInfo.getPrinterHardwareVersionNumber() >= 3.0;
            case 2816:
            case 4096:
                // A support flag of 0 means the printer info was read, so its RFID flag decides;
                // otherwise these types are assumed to support RFID.
                if (sPrinterInfo.getIsSupportGetPrinterInfo() == 0) {
                    return sPrinterInfo.isSupportRfid();
                }
                return true;
            case 1024:
            case 1025:
            case 1792:
            case 2049:
            case 2050:
            case 2051:
            case 2052:
            case 2304:
            case 2560:
            case 3584:
            case 3840:
            case 4352:
            case 272:
            case 273:
            case 274:
                // If the info has not been read yet it is fetched now, but only with a factory and
                // a live connection; without them the answer is false.
                if (sPrinterInfo.getIsSupportGetPrinterInfo() != 0) {
                    if (printerFactory == null || !isInitForConnectSuccess()) {
                        return false;
                    }
                    PrinterInfo printerInfo = printerFactory.getPrinterInfoGetter().getPrinterInformation(outputStream, inputStream, null);
                    sPrinterInfo.setData(printerInfo);
                }
                if (sPrinterInfo.getIsSupportGetPrinterInfo() == 0) {
                    return sPrinterInfo.isSupportRfid();
                }
                // When the printer still cannot report its info, RFID is assumed and recorded in
                // the shared info.
                sPrinterInfo.setSupportRfid(true);
                return sPrinterInfo.isSupportRfid();

            default:
                // Remaining types in the 768 to 1023 range follow the same rule as 2816 and 4096;
                // every other type reports no RFID.
                if (isB21Printer()) {
                    if (sPrinterInfo.getIsSupportGetPrinterInfo() == 0) {
                        return sPrinterInfo.isSupportRfid();
                    }
                    return true;
                }
                return false;
        }
    }

    /**
     * B21打印机(类型高字节为3)
     *
     * @return true-B21 机型
     */
    private boolean isB21Printer() {
        // Integer division by 256 keeps the family: 775 / 256 is 3, while 1025 / 256 is 4.
        return (sPrinterType / 256) == 3;
    }

    @Override
    public PaperInfoResult paperCalibration(int distance) {
        return new PaperInfoResult();
    }

    @Override
    public void pausePrint() {
        printQueue.pausePrint();
    }

    @Override
    public void resumePrint() {
        printQueue.resumePrint();
    }

    @Override
    public FeedResult reversePrinterFeed() {
        return new FeedResult();
    }

    @Override
    public BaseResult setAnti(int stuAino) {
        // Setters return the printer's integer result, wrapped unchanged into a BaseResult.
        int result = printerFactory.getPrinterInfoSetter().setAntiLevel(stuAino, outputStream, inputStream, null);
        return new BaseResult(result);
    }

    @Override
    public BaseResult setAutoShutDownTime(int autoShutDownTime) {
        int result = printerFactory.getPrinterInfoSetter().setPrinterAutoShutDownTime(autoShutDownTime, outputStream, inputStream, null);
        return new BaseResult(result);
    }

    @Override
    public BaseResult setBluetoothVoice(int bluetoothVoice) {
        int result = printerFactory.getPrinterInfoSetter().setBluetoothVoice(bluetoothVoice, outputStream, inputStream);
        return new BaseResult(result);
    }

    @Override
    public BaseResult setCurrentTimeFormat(int hour) {
        return new BaseResult();
    }

    @Override
    public BaseResult setDeviceVoice(int deviceVoice) {
        int result = printerFactory.getPrinterInfoSetter().setDeviceVoice(deviceVoice, outputStream, inputStream);
        return new BaseResult(result);
    }

    @Override
    public BaseResult setDeviceWifi(WifiConfigureParameter wifiConfigureParameter) {
        return new BaseResult();
    }

    @Override
    public BaseResult setHalfCut(int level) {
        return new BaseResult();
    }

    @Override
    public BaseResult setKeyFunction(KeyFunctionResult.KeyFunction keyFunction) {
        return new BaseResult();
    }

    @Override
    public BaseResult setLabelType(int labelType) {
        BaseResult result = new BaseResult();
        // Both versions are loaded first; the software version string is passed to the factory's
        // label-type command.
        getHardWareVersion();
        getSoftWareVersion();
        result.code = printerFactory.getPrinterInfoSetter().setLabelType(labelType, sPrinterInfo.getPrinterSoftwareVersion(), outputStream, inputStream, null);
        return result;
    }

    @Override
    public BaseResult setLanguageType(int type) {
        int result = printerFactory.getPrinterInfoSetter().setPrinterLanguage(type, outputStream, inputStream, null);
        return new BaseResult(result);
    }

    @Override
    public BaseResult setLocalTemplateData(byte[] data, int length, int total, int changePackage, String key) {
        return new BaseResult();
    }

    @Override
    public BaseResult setLocalTemplateSettings(List<LocalTemplateSettings> localTemplateSettings) {
        return new BaseResult();
    }

    @Override
    public BaseResult setOutNet(OutNetParameter outNetParameter) {
        return new BaseResult();
    }

    @Override
    public BaseResult setPositioningCalibration(int offset) {
        // Result is discarded; it only makes sure the software version is loaded into sPrinterInfo
        // before the calibration command.
        getSoftWareVersion();
        int result = printerFactory.getPrinterInfoSetter().setPositioningCalibration(offset, outputStream, inputStream, null);
        return new BaseResult(result);
    }

    @Override
    public BaseResult setPrintDensity(int density) {
        // The density command takes the hardware version, so it is loaded first.
        getHardWareVersion();
        int result = printerFactory.getPrinterInfoSetter().setPrinterDensity(sPrinterInfo.getPrinterHardwareVersion(), density, outputStream, inputStream, null);
        return new BaseResult(result);
    }

    @Override
    public BaseResult setPrintMode(int mode) {
        int result = printerFactory.getPrinterInfoSetter().setPrintMode(mode, outputStream, inputStream, null);
        return new BaseResult(result);
    }

    @Override
    public BaseResult setPrintSpeed(int speed) {
        int result = printerFactory.getPrinterInfoSetter().setPrinterSpeed(speed, outputStream, inputStream, null);
        return new BaseResult(result);
    }

    @Override
    public BaseResult setPrinterReset() {
        int result = printerFactory.getPrinterInfoSetter().setPrinterReset(outputStream, inputStream, null);
        return new BaseResult(result);
    }

    @Override
    public BaseResult setPrinterTime(PrinterTime printerTime) {
        return new BaseResult();
    }

    @Override
    public BaseResult setTubeAdjustLength(float length) {
        return new BaseResult();
    }

    @Override
    public BaseResult setTubeCalibration() {
        return new BaseResult();
    }

    @Override
    public BaseResult setTubeInfo(TubeInfoResult tubeInfoResult) {
        return new BaseResult();
    }

    @Override
    public void setUpdateFirmwareRequest(float percentage, byte[] data, String crc) {
        // Validation runs in a fixed order, each failure reporting its code and stopping: 1 when
        // not connected, 2 for invalid arguments, 4 for a checksum mismatch, then 6 and 3 for
        // battery problems.
        if (!isInitForConnectSuccess()) {
            globalCallback.sdkCallback(new OnFirmwareUpgrade(1));
            return;
        }
        // Percentage must lie in [1, 256), data must be non-empty and crc non-blank.
        if (percentage < 1 || percentage >= 256 || data == null || data.length == 0 || TextUtils.isEmpty(crc.trim())) {
            globalCallback.sdkCallback(new OnFirmwareUpgrade(2));
            return;
        }
        // The checksum is recomputed from the data and compared ignoring case, so "ab12" and
        // "AB12" match.
        String zippedCrc = DataGenerator.generateCyclicRedundancyCheckValue(data);
        if (!zippedCrc.equalsIgnoreCase(crc)) {
            globalCallback.sdkCallback(new OnFirmwareUpgrade(4));
            return;
        }
        getHardWareVersion();
        getSoftWareVersion();
        String hardwareVersion = sPrinterInfo.getPrinterHardwareVersion();
        String softwareVersion = sPrinterInfo.getPrinterSoftwareVersion();
        // The battery check is skipped for type 1025 and for models without a battery scale;
        // otherwise a level of -1 reports code 6 and 25 percent or less reports code 3, so 26
        // percent is the lowest level accepted.
        if (sPrinterType != 1025 && electricLevel != 0) {
            int powerPercent = getElectricity().level;
            if (powerPercent == -1) {
                globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
                return;
            }
            if (powerPercent <= 25) {
                globalCallback.sdkCallback(new OnFirmwareUpgrade(3));
                return;
            }
        }
        // Clears the global flag that createBeatThread set, before the upgrade takes over the
        // streams.
        GlobalFlag.getInstance().setEnabled(false);
        printerFactory.getPrinterInfoSetter().setUpdateFirmwareRequest(
                String.valueOf(percentage),
                hardwareVersion, softwareVersion,
                data, crc, outputStream, inputStream, globalCallback);
    }

    /**
     * Must run before conn: stores the type in both fields, adopts the caller's color array and
     * streams, then builds the factory, which may read firmware over those streams and rewrite
     * sPrinterType. Returns the type it was given, not the rewritten one.
     */
    public int setsPrinterType(int printerType, int[] supportColor, PrinterConnection device) {
        sPrinterType = printerType;
        realPrinterType = printerType;
        this.supportColor = supportColor;
        outputStream = device.getOutputStream();
        inputStream = device.getInputStream();
        printerFactory = getPrinterFactory();
        return printerType;
    }

    @Override
    public void startJob(StartJobParameter parameter) {
        // A missing connection is reported as a print error through the callback rather than
        // thrown.
        if (!isInitForConnectSuccess()) {
            globalCallback.sdkCallback(new OnPrintError(23, 3));
            return;
        }
        int colorMode = parameter.colorType;
        if (printerFactory.getPrintTask() instanceof AbstractProtocolV4Task) {
            // Keeps the requested color mode only if it indexes supportColor and that entry is 1;
            // example: with the default array a request for mode 1 falls back to 0.
            if (!(colorMode < supportColor.length && supportColor[colorMode] == 1)) {
                colorMode = 0;
            }
            AbstractProtocolV4Task task = (AbstractProtocolV4Task) printerFactory.getPrintTask();
            task.setColorMode(colorMode);
        }
        // The job total is set on the factory's task before the new controller is built around
        // that same factory.
        printerFactory.getPrintTask().setTotalQuantityOfPrints(parameter.printCount);
        // Each job gets a fresh controller bound to the current streams, factory and callback,
        // replacing the previous one.
        printQueue = new PrintTaskController(outputStream, inputStream, printerFactory, globalCallback);
        // Factory types 0 and 1 wait for committed data and then start the job explicitly; other
        // types use the newer wait path, which starts without a separate call.
        if (printerFactory.getType() == 0 || printerFactory.getType() == 1) {
            printQueue.waitDataCommit(parameter.paperType);
            printQueue.startJob2();
        } else {
            printQueue.waitDataCommitNew(parameter.paperType);
        }
    }

    @Override
    public void switchClose(PrinterManufacturer manufacturer) {
        close();
    }

    @Override
    public ConfigBean getConfigBean() {
        // No configuration is kept for these printers, so callers receive null.
        return null;
    }
}
