/*
 * Drives a label printer over one open connection, exposing the Printer interface's queries,
 * settings, print jobs, local-template upload and firmware update. conn must run first: it stores
 * the connection's streams, sizes the protocol task's packets, reads and parses the device
 * configuration into configBean, and starts a heartbeat thread. Most other methods then pass the
 * stored streams to the factory's query or setting handler and wrap the reply in a result bean.
 * Print jobs go through startJob, which builds a fresh PrintTaskController that later commit,
 * pause, resume, cancel and end calls reach. Serial and version values are cached here, and close
 * resets them.
 */
package com.melbebex.www.jcprintersdk.controller;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.GlobalFlag;
import com.melbebex.www.jcprintersdk.HeartbeatThread;
import com.melbebex.www.jcprintersdk.PageData;
import com.melbebex.www.jcprintersdk.PrintTaskController;
import com.melbebex.www.jcprintersdk.PrinterConnection;
import com.melbebex.www.jcprintersdk.PrinterFactory4;
import com.melbebex.www.jcprintersdk.PrinterState;
import com.melbebex.www.jcprintersdk.ProtocolV3PrinterTask;
import com.melbebex.www.jcprintersdk.ProtocolV6PrinterTask;
import com.melbebex.www.jcprintersdk.SdkLogger;
import com.melbebex.www.jcprintersdk.WifiDeviceConnection;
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
import com.melbebex.www.jcprintersdk.bean.KeyFunctionBean;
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
import com.melbebex.www.jcprintersdk.bean.PrinterTimeBean;
import com.melbebex.www.jcprintersdk.bean.PrinterTimeResult;
import com.melbebex.www.jcprintersdk.bean.PrinterUsageResult;
import com.melbebex.www.jcprintersdk.bean.PrintingHistoryData;
import com.melbebex.www.jcprintersdk.bean.RfidParameterResult;
import com.melbebex.www.jcprintersdk.bean.RfidSuccessResult;
import com.melbebex.www.jcprintersdk.bean.SendPageSizeBean;
import com.melbebex.www.jcprintersdk.bean.StartJobParameter;
import com.melbebex.www.jcprintersdk.bean.TemplateInfoResult;
import com.melbebex.www.jcprintersdk.bean.TubeInfoResult;
import com.melbebex.www.jcprintersdk.bean.VersionResult;
import com.melbebex.www.jcprintersdk.bean.WifiConfigureParameter;
import com.melbebex.www.jcprintersdk.bean.WifiResult;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.util.ByteResolveUtil;
import com.melbebex.www.jcprintersdk.util.PrinterManufacturer;
import com.melbebex.www.jcprintersdk.util.ThreadUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Integer queries share one convention: a negative reply is an error code copied into code, while
 * zero or more means success with code 0. Most methods read configBean or the stored streams, so
 * they expect conn to have succeeded first.
 */
public final class AutoPrinter implements Printer {

    public static final String TAG = "AutoPrinter";
    /**
     * The input and output streams are taken from the connection in conn and reused by nearly
     * every query and setting call; they stay null until conn receives a non-null config.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * Set through setsPrinterType and passed on to the heartbeat thread and the cover-status
     * query.
     */
    public int sPrinterType;// 打印机类型
    /**
     * Caches the hardware and software version strings; a value that contains a dot counts as
     * already known, so the device is not asked again.
     */
    public PrinterInfo sPrinterInfo = new PrinterInfo();
    /**
     * Stays null until conn parses the device configuration. The RFID, local-template and property
     * methods read its fields without a null check, so they rely on a successful conn.
     */
    public ConfigBean configBean;
    /**
     * Only one heartbeat reference is kept; createBeatThread replaces it and close stops it.
     */
    private HeartbeatThread mHeartBeatThread;
    /**
     * The protocol number chooses the task type inside PrinterFactory4 and is also handed to each
     * heartbeat thread.
     */
    public int protocol;
    public PrinterFactory4 printerFactory;
    public PrinterConnection sAbsDeviceAttributesConnect;// 设备连接
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public GlobalCallback globalCallback;
    /**
     * Number of battery steps the device reports, used as the divisor in getElectricity. It
     * defaults to 4 and is overwritten by the first config electric entry in conn. Zero means
     * getElectricity answers without asking the device, and the firmware update skips its battery
     * check.
     */
    public int electricLevel = 4;
    /**
     * Replaced by a new controller on every startJob. Before the first job, cancel, end, commit,
     * pause and resume act on the placeholder built in the constructor.
     */
    public PrintTaskController printQueue;
    /**
     * The value "-1" marks "not read yet": its length of 2 is not above 3, so getDeviceSn queries
     * the device. close restores this value.
     */
    private volatile String sPrinterSn = "-1";
    /**
     * Each index holds 1 when that colour mode is available. startJob, getColorSupport and conn
     * read it, and conn passes it to resloveConfigColor together with the parsed config.
     */
    public volatile int[] supportColor = {1, 0, 0, 0, 0, 0, 0, 0};//0单色 1双色 2三色 3四色

    /**
     * Builds a controller without streams so that print-control calls have an object before
     * startJob. The factory is created once per instance for the given protocol.
     */
    public AutoPrinter(int protocol, final GlobalCallback globalCallback) {

        printQueue = new PrintTaskController();
        this.protocol = protocol;
        this.globalCallback = globalCallback;
        printerFactory = new PrinterFactory4(protocol);

    }

    /**
     * The array reference is stored as given, not copied, so later changes through either
     * reference are seen by both. Call this before conn, which reads supportColor[1] when sizing
     * the double-colour cache.
     */
    public void setsPrinterType(int type, int[] color) {
        sPrinterType = type;
        supportColor = color;
    }

    /**
     * 连接打印机并读取设备配置
     *
     * @param printerConfig sdk内部封装数据
     * @return 是否成功读取设备配置
     */
    @Override
    public boolean conn(final PrinterConnection printerConnection, HardWareInfoBean printerConfig) {
        // A null config returns false at once, leaving the previous connection and streams in
        // place.
        if (printerConfig != null) {
            sAbsDeviceAttributesConnect = printerConnection;
            outputStream = printerConnection.getOutputStream();
            inputStream = printerConnection.getInputStream();
            try {
                // Packet sizes must be applied before any data is sent. The general chunk settings
                // go first so that a Wi-Fi link can then overwrite them with its own packet size
                // and interval.
                ProtocolV3PrinterTask task = printerFactory.getPrinterTask();
                task.setPacketSize(printerConfig.singleColorMaxCacheSize, printerConfig.singlePacketSize);
                task.setChunkConfig(printerConfig.maxSendSize, printerConfig.sendInterval);
                // This check sees supportColor as set by setsPrinterType, because the config-based
                // colour resolution runs only after the device config is read.
                if (supportColor[1] > 0) {
                    printerFactory.getPrinterTask().setDoubleColorCacheSize(printerConfig.doubleColorMaxCacheSize);
                }
                if (printerConnection instanceof WifiDeviceConnection) {
                    task.setChunkConfig(printerConfig.wifiMaxSendPacketSize, printerConfig.wifiSendInterval);
                }
                // 设备配置信息
                byte[] configBytes = DataSend.getPrinterConfigData(outputStream, inputStream);
                // Reads the raw configuration over the new streams and parses it. If parsing gives
                // null, none of the setup below runs, no heartbeat starts, and conn returns false.
                ConfigBean configBean = ByteResolveUtil.reslovePrinterConfig(configBytes);
                this.configBean = configBean;
                if (configBean != null) {
                    // Uses the first electric entry as the battery step count; when the device
                    // sends no electric array, the default of 4 is kept.
                    electricLevel = ((configBean.electric != null) ? configBean.electric[0] : 4);
                    printerFactory.getPrinterTask().setSixteenGrayPacket(configBean.sixteenGrayPacket);
                    printerFactory.setConfigBean(configBean);
                    ByteResolveUtil.resloveConfigColor(configBean, supportColor);
                    // Only protocol-V6 tasks take the config and a compression level. maxCompress
                    // is the default, and maxImageCompress replaces it when the first
                    // supportImageCompress flag is '1' and that value is non-zero.
                    if (printerFactory.getPrinterTask() instanceof ProtocolV6PrinterTask) {
                        ProtocolV6PrinterTask protocolV6Task = (ProtocolV6PrinterTask) printerFactory.getPrinterTask();
                        protocolV6Task.printerInfo = configBean;
                        protocolV6Task.extendedProtocol = configBean.maxCompress;
                        if (configBean.supportImageCompress.charAt(0) == '1' && configBean.maxImageCompress != 0) {
                            ((ProtocolV6PrinterTask) printerFactory.getPrinterTask()).extendedProtocol = configBean.maxImageCompress;
                        }
                    }
                    // The heartbeat starts only after electricLevel is final, because
                    // createBeatThread passes that level to the thread as its offset.
                    createBeatThread();
                }
                // Returns true only when a config was parsed; the streams and connection fields
                // stay assigned even when it returns false.
                return configBean != null;
            } catch (final Exception e) {
                // Any exception during setup, including one from reading the config, is logged and
                // turned into a false return.
                SdkLogger.error(TAG, "conn", "set packet param error");
            }
        }

        return false;
    }

    /**
     * 启动心跳线程
     */
    private void createBeatThread() {
        // Dropping the old reference does not stop that thread; only close calls
        // setRunning(false).
        if (mHeartBeatThread != null) {
            mHeartBeatThread = null;
        }
        // Resets the shared heart status before the new thread starts, so old state does not carry
        // over to it.
        PrinterState.heartStatus = new HeartStatus();
        mHeartBeatThread = new HeartbeatThread(sAbsDeviceAttributesConnect, globalCallback, sPrinterType, protocol);
        mHeartBeatThread.setOffset(electricLevel);
        mHeartBeatThread.setRunning(true);
        // Turns the global flag on here; setUpdateFirmwareRequest turns the same flag off before
        // it hands over to the firmware update.
        GlobalFlag.getInstance().setEnabled(true);
        // Runs on the shared single-thread pool rather than in a new Thread.
        ThreadUtil.getSingleThreadPool().execute(mHeartBeatThread);
    }

    /**
     * 启动打印
     */
    @Override
    public void startJob(StartJobParameter startJobParameter) {

        // Without a live connection the job is refused through the callback, and no task settings
        // are changed.
        if ((!isInitForConnectSuccess())) {
            globalCallback.sdkCallback(new OnPrintError(23, 3));
            return;
        }
        int colorType = startJobParameter.colorType;
        // Falls back to single colour when the requested mode is outside the array or not marked
        // 1. For example, colorType 1 with supportColor {1,0,0,...} becomes 0.
        if (colorType >= supportColor.length || supportColor[colorType] != 1) {
            SdkLogger.warn(TAG, "startJob", "不支持的颜色打印设置为单色打印color:" + colorType);
            colorType = 0;
        }
        printerFactory.getPrinterTask().setPrintColor(colorType);
        // For paper type 2 the gap height is read from the device and applied only if that read
        // returns code 0; otherwise the task keeps its previous gap height.
        if (startJobParameter.paperType == 2) {
            PaperInfoResult result = DataSend.getPrinterChinkHeight(outputStream, inputStream);
            if (result.code == 0) {
                printerFactory.getPrinterTask().setGapHeight(result.gapHeightPixel);
            }
        }
        // Count and quality are set on the shared task before the controller is built, so the new
        // controller sees them.
        printerFactory.getPrinterTask().setTotalQuantityOfPrints(startJobParameter.printCount);
        printerFactory.getPrinterTask().setPrintQuality(startJobParameter.qualityType);
        // A new controller is created for each job with the current streams and factory; it
        // replaces the previous one, and later control calls reach only this new job.
        printQueue = new PrintTaskController(outputStream, inputStream, printerFactory, globalCallback);
        printQueue.waitDataCommitNew(startJobParameter.paperType);

    }

    /**
     * 取消打印
     */
    @Override
    public boolean cancelJob() {
        // Calls the current controller, which before any startJob is the one built without
        // streams.
        return printQueue.cancelPrint();
    }

    /**
     * 结束打印
     */
    @Override
    public boolean endJob() {
        return printQueue.endPrint();
    }

    /**
     * Reports RFID support when either of the first two styleSupport flags is '1'.
     */
    @Override
    public boolean isSupportRFID() {
        return configBean.styleSupport.charAt(0) == '1' || configBean.styleSupport.charAt(1) == '1';
    }

    @Override
    public LanguageTypeResult getLanguageType() {
        LanguageTypeResult languageResult = new LanguageTypeResult();
        int result = printerFactory.getQueryHandler().getPrinterLanguage(outputStream, inputStream, null);
        // A negative reply becomes the code. The raw value, negative ones included, is still
        // stored as languageType.
        languageResult.code = result < 0 ? result : 0;
        languageResult.languageType = result;
        return languageResult;
    }

    @Override
    public BaseResult setLanguageType(int type) {
        return new BaseResult(printerFactory.getSettingHandler().setPrinterLanguage(type, outputStream, inputStream, null));
    }

    /**
     * 提交数据
     */
    @Override
    public void commitData(CommitJobParameter commitJobParameter) {
        // Passes job data to the controller made by the last startJob, so startJob must run first
        // for the data to reach a connected job.
        printQueue.commitData2(commitJobParameter);
    }

    /**
     * 获取多倍法
     */
    @Override
    public float getMultiple() {
        return printerFactory.getPrinterTask().getMultiple();
    }

    /**
     * 获取打印机类型
     */
    @Override
    public int getPrinterType() {
        return sPrinterType;
    }

    @Override
    public int getPrintState() {
        return printQueue.getPrintState();
    }

    @Override
    public KeyFunctionResult getKeyFunction() {
        KeyFunctionResult result = new KeyFunctionResult();
        KeyFunctionBean keyFunctionBean = printerFactory.getQueryHandler().getKeyFunction(outputStream, inputStream);
        result.code = keyFunctionBean.state;
        // The key map is turned into the result list only when the device state is 0; otherwise
        // keyFunctions stays unset and code holds that state.
        if (result.code == 0) {
            List<KeyFunctionResult.KeyFunction> keyFunctions = new ArrayList<>();
            for (Map.Entry<Integer, Integer> keyFun : keyFunctionBean.keyFunction.entrySet()) {
                KeyFunctionResult.KeyFunction function = new KeyFunctionResult.KeyFunction(keyFun.getKey(), keyFun.getValue());
                keyFunctions.add(function);
            }
            result.keyFunctions = keyFunctions;
        }
        return result;
    }

    @Override
    public BaseResult setKeyFunction(KeyFunctionResult.KeyFunction keyFunction) {
        return new BaseResult(printerFactory.getSettingHandler().setKeyFunction(keyFunction.keyIndex, keyFunction.functionValue, outputStream, inputStream));
    }

    @Override
    public RfidParameterResult getRfidParameter() {
        RfidParameterResult result = new RfidParameterResult();
        List<RfidParameterResult.RfidParameter> params = new ArrayList<>();
        result.data = params;
        List<HashMap<String, Object>> list = printerFactory.getQueryHandler().getPrinterRfidParameters(outputStream, inputStream, null, "");
        // The code is set to 0 whatever the handler returns. An empty list gives success with no
        // items, and each map is copied field by field into one parameter entry.
        result.code = 0x00;
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> rfidHashMap = list.get(i);
            RfidParameterResult.RfidParameter item = new RfidParameterResult.RfidParameter();
            item.state = (Integer) rfidHashMap.get("RfidDefaultState");
            item.allPaperMetres = (Integer) rfidHashMap.get("RfidAllPaperMetres");
            item.usedPaperMetres = (Integer) rfidHashMap.get("RfidUsedPaperMetres");
            item.serialNumber = (String) rfidHashMap.get("RfidBatchSerialNumber");
            item.barCode = (String) rfidHashMap.get("RfidBarCode");
            item.rfidCapacity = (Integer) rfidHashMap.get("RfidCapacity");
            item.type = (Integer) rfidHashMap.get("RfidConsumablesType");
            item.uuid = (String) rfidHashMap.get("RfidUuid");
            item.uuid2 = (String) rfidHashMap.get("RfidUuid2");
            params.add(item);
        }
        return result;
    }

    @Override
    public PrintQualityResult getPrintQuality() {
        return printerFactory.getQueryHandler().getPrintQuality(outputStream, inputStream);
    }

    @Override
    public BaseResult setPrintSpeed(int speed) {
        return new BaseResult();
    }

    @Override
    public PrintSpeedResult getPrintSpeed() {
        PrintSpeedResult result = new PrintSpeedResult();
        // Same negative-is-error convention: a negative speed goes into code and is also left in
        // the speed field.
        int speed = printerFactory.getQueryHandler().getPrinterSpeed(outputStream, inputStream, null);
        result.code = speed < 0 ? speed : 0;
        result.speed = speed;
        return result;
    }

    @Override
    public LabelTypeResult getLabelType() {
        LabelTypeResult result = new LabelTypeResult();
        int type = printerFactory.getQueryHandler().getLabelType(outputStream, inputStream, null);
        result.code = type < 0 ? type : 0;
        result.labelType = type;
        return result;
    }

    @Override
    public BaseResult setLabelType(int type) {
        BaseResult result = new BaseResult();
        result.code = printerFactory.getSettingHandler().setLabelType(type, "",
                outputStream, inputStream, null);
        return result;
    }

    @Override
    public PrinterHistoryResult getPrinterHistory() {
        PrinterHistoryResult result = new PrinterHistoryResult();
        List<PrinterHistoryResult.PrinterHistory> printerHistories = new ArrayList<>();
        result.result = printerHistories;
        HashMap<String, Object> map = printerFactory.getQueryHandler().getPrintingHistory(outputStream, inputStream, null);
        // Reads the history entries only when the status code in the map is 0; in any other case
        // the empty list is returned and code keeps its default.
        if (((Integer) map.get("rfidHistoryMetresStatusCode")).intValue() == 0) {
            result.code = 0;
            ArrayList<PrintingHistoryData> datas = (ArrayList<PrintingHistoryData>) map.get("rfidHistoryMetres");
            if (datas != null && datas.size() > 0) {
                for (PrintingHistoryData data :
                        datas) {
                    PrinterHistoryResult.PrinterHistory printerHistory = new PrinterHistoryResult.PrinterHistory(data.getUuId(), data.getLimitNumber(), data.getAlreadyUsedNumberl());
                    printerHistories.add(printerHistory);
                }
            }
        }
        return result;
    }

    @Override
    public CoverStatusResult getCoverStatus() {
        // The printer type, battery step count and callback are passed along so that the query
        // handler can act on the cover state.
        return printerFactory.getQueryHandler().getCoverStatus(outputStream, inputStream, sPrinterType, electricLevel, globalCallback);
    }

    @Override
    public PaperInfoResult getPaperInfo() {
        return printerFactory.getQueryHandler().getPaperInfo(outputStream, inputStream);
    }

    @Override
    public HalfCutResult getHalfCut() {
        return printerFactory.getQueryHandler().getHalfCut(outputStream, inputStream);
    }

    @Override
    public BaseResult setHalfCut(int halfCut) {
        return new BaseResult(printerFactory.getSettingHandler().setHalfCut(halfCut, outputStream, inputStream));
    }

    @Override
    public HalfCutSupportResult getHalfCutSupport() {
        return printerFactory.getQueryHandler().getHalfSupport(outputStream, inputStream);
    }

    @Override
    public PrintQualitySupportResult getQualitySupport() {
        return printerFactory.getQueryHandler().getPrintQualitySupport(outputStream, inputStream);
    }

    @Override
    public ConfigBean getConfigBean() {
        return configBean;
    }

    @Override
    public PrinterUsageResult getPrinterUsage() {
        return printerFactory.getQueryHandler().getPrinterUsage(outputStream, inputStream);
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
    public LocalTemplateSupportResult getLocalTemplateSupport() {
        LocalTemplateSupportResult supportResult = new LocalTemplateSupportResult();
        supportResult.code = 0;
        // Flag positions in localTemplate: index 0 means local templates are supported, index 1
        // means the template log is supported.
        if (configBean.localTemplate.charAt(0) =='1'){
            supportResult.isSupportLocalTemplate = true;
        }
        if (configBean.localTemplate.charAt(1) == '1'){
            supportResult.isSupportTemplateLog = true;
        }
        supportResult.maxTemplateCount = configBean.maxTimeCount;
        return supportResult;
    }

    @Override
    public LocalTemplateHistoryResult getTemplateHistory() {
        return printerFactory.getQueryHandler().getTemplateHistory(outputStream, inputStream);
    }

    @Override
    public TemplateInfoResult getTemplateInfo() {
        return printerFactory.getQueryHandler().getTemplateInfo(outputStream, inputStream);
    }

    @Override
    public PrinterPropertyResult getPrinterProperty() {
        PrinterPropertyResult propertyResult = new PrinterPropertyResult();
        // The result is filled only when the config has key beans; otherwise a bare result is
        // returned with its code left at the default.
        if (configBean.keyBeans != null) {
            List<PrinterPropertyResult.KeyProperty> keyPropertyList = new ArrayList();
            propertyResult.code = 0;
            for (Map.Entry<Integer, String> key :
                    configBean.keyBeans.entrySet()) {
                PrinterPropertyResult.KeyProperty keyProperty = new PrinterPropertyResult.KeyProperty();
                keyProperty.keyIndex = key.getKey();
                String functionFlags = key.getValue();
                List<Integer> functions = new ArrayList<Integer>();
                // Turns each flag string into 1-based function numbers. For example, "0101" gives
                // functions [2, 4].
                for (int i = 0; i < functionFlags.length(); i++) {
                    if (functionFlags.charAt(i) == '1') {
                        functions.add(i + 1);
                    }
                }
                keyProperty.functionSupport = functions;
                keyPropertyList.add(keyProperty);
            }
            if (configBean.localTemplate.charAt(0) == '1'){
                propertyResult.isSupportLocalTemplate = true;
            }
            if (configBean.localTemplate.charAt(1) == '1'){
                propertyResult.isSupportTemplateLog = true;
            }
            propertyResult.maxTemplateCount = configBean.maxTimeCount;
            propertyResult.keyPropertys = keyPropertyList;
        }
        return propertyResult;
    }

    @Override
    public BaseResult setTubeInfo(TubeInfoResult tubeInfoResult) {
        return new BaseResult(printerFactory.getSettingHandler().setTubeTypeAndWidth(tubeInfoResult, outputStream, inputStream));
    }

    @Override
    public TubeInfoResult getTubeInfo() {
        return printerFactory.getQueryHandler().getTubeTypeAndWidth(outputStream, inputStream);
    }

    @Override
    public ColorSupportResult getColorSupport() {
        ColorSupportResult result = new ColorSupportResult();
        result.code = 0;
        // 单色始终支持
        int colorSupp = 1;
        // Builds a bit mask with bit 0 for single colour, which is always set, and bits 1 to 3 for
        // double, triple and four colour. For example, supportColor {1,1,0,0,...} gives 1 + 2 = 3.
        if (supportColor[1] == 1) {
            colorSupp += 2;
        }
        if (supportColor[2] == 1) {
            colorSupp += 4;
        }
        if (supportColor[3] == 1) {
            colorSupp += 8;
        }
        result.colorSupport = colorSupp;
        return result;
    }

    @Override
    public FeedResult reversePrinterFeed() {
        return printerFactory.getSettingHandler().reversePrinterFeed(outputStream, inputStream);
    }

    @Override
    public BaseResult setPrintDensity(int density) {
        return new BaseResult(printerFactory.getSettingHandler().setPrinterDensity("", density, outputStream, inputStream, null));
    }

    /**
     * Returns the raw density reply without wrapping; getPrintDensity below wraps the same query
     * in a result.
     */
    public int getPrinterDensity() {
        return printerFactory.getQueryHandler().getPrinterDensity(outputStream, inputStream, null);
    }

    @Override
    public BaseResult setPositioningCalibration(int calibration) {
        return new BaseResult(printerFactory.getSettingHandler().setPositioningCalibration(calibration, outputStream, inputStream, null));
    }

    @Override
    public PrintDensityResult getPrintDensity() {
        PrintDensityResult densityResult = new PrintDensityResult();
        int density = printerFactory.getQueryHandler().getPrinterDensity(outputStream, inputStream, null);
        densityResult.code = density < 0 ? density : 0;
        densityResult.density = density;
        return densityResult;

    }

    /**
     * Uses the connection's own streams instead of the cached fields, so it needs a live
     * sAbsDeviceAttributesConnect.
     */
    @Override
    public PrinterLogResult getPrinterLog() {
        return printerFactory.getQueryHandler().getPrinterLog(sAbsDeviceAttributesConnect.getOutputStream(), sAbsDeviceAttributesConnect.getInputStream());
    }

    @Override
    public VersionResult getHardWareVersion() {
        VersionResult result = new VersionResult();
        // A cached version containing a dot is returned without any device traffic.
        if (sPrinterInfo.getPrinterHardwareVersion().contains(".")) {
            result.code = 0;
            result.version = sPrinterInfo.getPrinterHardwareVersion();
            return result;
        }
        PrinterInfo infoBean = printerFactory.getQueryHandler().getPrinterInformation(outputStream, inputStream, null);
        // When the general info query answers -3, the dedicated hardware-version query is used
        // instead. It is repeated once if the software version is already known and the first
        // reply has no dot; otherwise the whole info bean is copied in.
        if (infoBean.getIsSupportGetPrinterInfo() == -3) {
            String hardwareVersion = printerFactory.getQueryHandler().getPrinterHardWareVersion(outputStream, inputStream, null);
            if (sPrinterInfo.getPrinterSoftwareVersion().contains(".")) {
                if (!hardwareVersion.contains(".")) {
                    hardwareVersion = printerFactory.getQueryHandler().getPrinterHardWareVersion(outputStream, inputStream, null);
                }
            }
            sPrinterInfo.setPrinterHardwareVersion(hardwareVersion);
        } else {
            sPrinterInfo.setData(infoBean);
        }
        // The code stays -1 unless the stored version now contains a dot. That way a reply without
        // a dot counts as failure, even when the query itself completed.
        result.code = -1;
        if (sPrinterInfo.getPrinterHardwareVersion().contains(".")) {
            result.code = 0;
            result.version = sPrinterInfo.getPrinterHardwareVersion();
        }
        return result;
    }

    @Override
    public VersionResult getSoftWareVersion() {
        VersionResult result = new VersionResult();
        if (sPrinterInfo.getPrinterSoftwareVersion().contains(".")) {
            result.code = 0;
            result.version = sPrinterInfo.getPrinterSoftwareVersion();
            return result;
        }
        PrinterInfo infoBean = printerFactory.getQueryHandler().getPrinterInformation(outputStream, inputStream, null);
        // Same fallback as getHardWareVersion: a -3 reply leads to the dedicated software-version
        // query, and any other reply copies the full info bean into the cache.
        if (infoBean.getIsSupportGetPrinterInfo() == -3) {
            String softwareVersion = printerFactory.getQueryHandler().getPrinterSoftWareVersion(outputStream, inputStream, null);
            if (sPrinterInfo.getPrinterHardwareVersion().contains(".")) {
                if (!softwareVersion.equals(".")) {
                    softwareVersion = printerFactory.getQueryHandler().getPrinterSoftWareVersion(outputStream, inputStream, null);
                }
            }
            sPrinterInfo.setPrinterSoftwareVersion(softwareVersion);
        } else {
            sPrinterInfo.setData(infoBean);
        }
        result.code = -1;
        if (sPrinterInfo.getPrinterSoftwareVersion().contains(".")) {
            result.code = 0;
            result.version = sPrinterInfo.getPrinterSoftwareVersion();
        }
        return result;
    }

    @Override
    public BaseResult setAnti(int anti) {
        return new BaseResult(printerFactory.getSettingHandler().setAntiLevel(anti, outputStream, inputStream, null));
    }

    @Override
    public CurrentTimeFormatResult getCurrentTimeFormat() {
        return printerFactory.getQueryHandler().getCurrentTimeFormat(outputStream, inputStream);
    }

    @Override
    public BaseResult setCurrentTimeFormat(int format) {
        return new BaseResult(printerFactory.getSettingHandler().setCurrentTimeFormat(format, outputStream, inputStream));
    }

    @Override
    public RfidSuccessResult getRfidSuccessTimes() {
        RfidSuccessResult result = new RfidSuccessResult();
        HashMap<String, Object> map = printerFactory.getQueryHandler().getPrinterRfidSuccessTimes(outputStream, inputStream, null);
        // RfidDefaultState 0 means the counts are valid; any other state is returned as the code
        // with the counts left unset.
        if (((Integer) map.get("RfidDefaultState")).intValue() == 0) {
            result.code = 0;
            result.successNumber = (Integer) map.get("RfidReadSuccessNumber");
            result.totalNumber = (Integer) map.get("RfidReadTotalNumber");
        } else {
            result.code = (Integer) map.get("RfidDefaultState");
        }
        return result;
    }

    @Override
    public boolean isPrinterSupportWriteRfid() {
        return printerFactory.getQueryHandler().isPrinterSupportrWriteRfid();
    }

    /**
     * The manufacturer argument is not used; this does the same as close.
     */
    @Override
    public void switchClose(PrinterManufacturer manufacturer) {
        close();
    }

    /**
     * 关闭连接
     */
    @Override
    public void close() {
        // Clears the cached printer info and the serial, so a later connection reads them again
        // from the device.
        sPrinterInfo.refreshData();
        sPrinterSn = "-1";
        if (mHeartBeatThread != null) {
            // Stops the heartbeat loop before the connection is closed.
            mHeartBeatThread.setRunning(false);
            mHeartBeatThread = null;
        }
        // After this the connection field is null, so isConnection and startJob report the printer
        // as not connected.
        sAbsDeviceAttributesConnect.close();
        sAbsDeviceAttributesConnect = null;
    }

    /**
     * 是否连接成功判断
     */
    private boolean isInitForConnectSuccess() {
        // Connected means a non-null connection that reports itself connected and has both
        // streams.
        if (sAbsDeviceAttributesConnect != null && sAbsDeviceAttributesConnect.isConnected() && sAbsDeviceAttributesConnect.getOutputStream() != null
                && sAbsDeviceAttributesConnect.getInputStream() != null) {
            // A non-Wi-Fi link is taken to be Bluetooth, so it also needs the default Bluetooth
            // adapter to be enabled.
            if (!(sAbsDeviceAttributesConnect instanceof WifiDeviceConnection)) {
                return BluetoothAdapter.getDefaultAdapter().isEnabled();
            } else {
                return true;
            }
        }
        SdkLogger.warn("JCPrinter", "isInitForConnectSuccess", "socket连接状态为未连接");
        return false;
    }

    /**
     * 连接状态
     */
    @Override
    public boolean isConnection() {
        return isInitForConnectSuccess();
    }

    @Override
    public BaseResult setPrinterTime(PrinterTime printerTime) {
        // Packs the time fields in the order year, month, day, hour, minute, second, as
        // setPrinterTime sends them.
        int[] time = new int[]{printerTime.year, printerTime.month, printerTime.day, printerTime.hour, printerTime.minute, printerTime.second};
        return new BaseResult(printerFactory.getSettingHandler().setPrinterTime(time, outputStream, inputStream));
    }

    @Override
    public BaseResult setTubeAdjustLength(float length) {
        return new BaseResult(printerFactory.getSettingHandler().setTrachealLength(length, outputStream, inputStream));
    }

    @Override
    public BaseResult setTubeCalibration() {
        return new BaseResult(printerFactory.getSettingHandler().setTrachealCalibration(outputStream, inputStream));
    }

    @Override
    public BaseResult setLocalTemplateData(byte[] imageArray, int imageWidth, int imageHeight, int printColor, String localTemplateName) {
        // Goes ahead only when the first localTemplate flag is not the character '0'. If it is
        // '0', or if configBean is null, a default BaseResult is returned and nothing is sent.
        if (configBean != null && configBean.localTemplate.charAt(0) != 0x30) {
            try {
                // A null or empty name becomes "". Names longer than 32 characters are cut to 32,
                // matching the 32-byte field filled below.
                localTemplateName = (TextUtils.isEmpty(localTemplateName)) ? "" : localTemplateName;
                if (localTemplateName.length()>32){
                    localTemplateName = localTemplateName.substring(0, 32);
                }
                printerFactory.getPrinterTask().setPrintColor(printColor);
                // The cast needs a protocol-V6 task. Any other task type throws, and the catch
                // ends the job and returns -1.
                ProtocolV6PrinterTask task = (ProtocolV6PrinterTask)printerFactory.getPrinterTask();
                // Marks the task as printing and sets a single copy before the page is built,
                // because the upload reuses the normal print path for one page.
                task.printState.set(1);
                task.setTotalQuantityOfPrints(1);
                PageData pagedata = (PageData) task.generatePageData(1, imageArray, imageWidth, imageHeight, 0, 0, 0, 0, 1);
                printerFactory.getPrinterTask().outputStream = outputStream;
                printerFactory.getPrinterTask().inputStream = inputStream;
                // The start instruction sends one page in the chosen colour; a non-zero reply
                // aborts with -1 before any page data is sent.
                if (DataSend.printStartInstructionSendV5(outputStream, inputStream, 1, printColor, 0x0, true) != 0x00) {
                    return new BaseResult(-1);
                }
               SendPageSizeBean sendPageSizeBean = new SendPageSizeBean(pagedata.width, pagedata.height, 1, 0, 0, 0, 0);
               byte[] snbyte = localTemplateName.getBytes();
               // The name bytes go into a zero-filled 32-byte buffer, capped at 32 bytes. A
               // 32-character name with multi-byte characters is therefore cut again at the byte
               // level.
               sendPageSizeBean.serialNumber = ByteBuffer.allocate(32).put(snbyte, 0, Math.min(snbyte.length,32)).array();
                if (DataSend.sendPageSize(sendPageSizeBean, outputStream, inputStream, null) != 0) {
                    return new BaseResult(-1);
                }
                task.sendPageData(pagedata);
                task.sendEndPage();
            } catch (Exception e) {
                // The end-job check runs on both failure and success, so the device leaves job
                // mode either way.
                DataCheck.checkEndJob(0xa, outputStream, inputStream);
                return new BaseResult(-1);
            }
            DataCheck.checkEndJob(0xa, outputStream, inputStream);
            return new BaseResult(0);
        }
        return new BaseResult();
    }

    @Override
    public DeviceSnResult getDeviceSn() {
        DeviceSnResult snResult = new DeviceSnResult();
        // The sentinel "-1" and any reply of three characters or fewer count as no serial. Only a
        // longer reply is cached and returned; otherwise code is -1.
        if (sPrinterSn.length() > 3) {
            snResult.code = 0;
            snResult.sn = sPrinterSn;
            return snResult;
        }
        sPrinterSn = printerFactory.getQueryHandler().getPrinterSn(outputStream, inputStream, null);
        if (sPrinterSn.length() > 3) {
            snResult.code = 0;
            snResult.sn = sPrinterSn;
            return snResult;
        }
        snResult.code = -1;
        return snResult;
    }

    @Override
    public BaseResult setBluetoothVoice(int voice) {
        return new BaseResult(printerFactory.getSettingHandler().setBluetoothVoice(voice, outputStream, inputStream));
    }

    @Override
    public BluetoothAddressResult getBluetoothAddress() {
        return printerFactory.getQueryHandler().getPrinterBluetoothAddress(sAbsDeviceAttributesConnect.getOutputStream(), sAbsDeviceAttributesConnect.getInputStream(), null);
    }

    @Override
    public AutoShutDownTimeResult getAutoShutDownTime() {
        AutoShutDownTimeResult autoShutDownTimeResult = new AutoShutDownTimeResult();
        int time = printerFactory.getQueryHandler().getAutoShutDownTime(outputStream, inputStream, null);
        autoShutDownTimeResult.code = time < 0 ? time : 0;
        autoShutDownTimeResult.level = time;
        return autoShutDownTimeResult;
    }

    @Override
    public DeviceVoiceResult getDeviceVoice() {
        DeviceVoiceResult voiceResult = new DeviceVoiceResult();
        int voice = printerFactory.getQueryHandler().getDeviceVoice(outputStream, inputStream);
        voiceResult.code = voice < 0 ? voice : 0;
        voiceResult.level = voice;
        return voiceResult;
    }

    @Override
    public AreaCodeResult getAreaCode() {
        AreaCodeResult areaCodeResult = new AreaCodeResult();
        int areaCode = printerFactory.getQueryHandler().getAreaCode(outputStream, inputStream, null);
        areaCodeResult.code = areaCode < 0 ? areaCode : 0;
        areaCodeResult.areaCode = areaCode;
        return areaCodeResult;
    }

    @Override
    public AntiCounterfeiKeyResult getAntiCounterfeiKey() {
        AntiCounterfeiKeyResult antiCounterfeiKeyResult = new AntiCounterfeiKeyResult();
        String key = printerFactory.getQueryHandler().getAntiCounterfeiKey(outputStream, inputStream);
        try {
            // A key that parses as a negative integer is an error code. A non-numeric or
            // non-negative reply is returned as the key string with code 0.
            int errorCode = Integer.parseInt(key);
            if (errorCode < 0) {
                antiCounterfeiKeyResult.code = errorCode;
                return antiCounterfeiKeyResult;
            }
        } catch (Exception ignored) {
        }
        antiCounterfeiKeyResult.code = 0;
        antiCounterfeiKeyResult.keyString = key;
        return antiCounterfeiKeyResult;
    }

    @Override
    public BluetoothVoiceResult getBluetoothDeviceVoice() {
        BluetoothVoiceResult voiceResult = new BluetoothVoiceResult();
        int bluetoothVoice = printerFactory.getQueryHandler().getBluetoothVoice(outputStream, inputStream);
        voiceResult.code = bluetoothVoice < 0 ? bluetoothVoice : 0;
        voiceResult.level = bluetoothVoice;
        return voiceResult;
    }

    @Override
    public BaseResult setLocalTemplateSettings(List<LocalTemplateSettings> localTemplateSettings) {
        return new BaseResult(printerFactory.getSettingHandler().setLocalTemplate(localTemplateSettings, outputStream, inputStream));
    }

    @Override
    public BaseResult setOutNet(OutNetParameter parameter) {
        return printerFactory.getSettingHandler().setOutNet(parameter, outputStream, inputStream);
    }

    @Override
    public PrinterTimeResult getPrinterTime() {
        PrinterTimeBean timeBean = printerFactory.getQueryHandler().getPrinterTime(outputStream, inputStream);
        PrinterTimeResult timeResult = new PrinterTimeResult(timeBean.year, timeBean.month, timeBean.day, timeBean.hour, timeBean.minute, timeBean.second);
        timeResult.code = timeBean.state;
        return timeResult;
    }

    @Override
    public ElectricityResult getElectricity() {
        ElectricityResult electricityResult = new ElectricityResult();
        // With zero battery steps the device is not asked: the result gives code -3 and level 100.
        if (electricLevel == 0) {
            electricityResult.code = -3;
            electricityResult.level = 100;
            return electricityResult;
        }
        int battery = printerFactory.getQueryHandler().getPrinterElectricity(outputStream, inputStream, null);
        if (battery < 0) {
            electricityResult.code = battery;
            return electricityResult;
        } else {
            // Divides the reply by the step count, rounds half-up to two decimals and scales to a
            // percentage. For example, 3 of 4 steps gives 0.75, so 75; 1 of 4 gives 25.
            battery = (int) (new BigDecimal((float) battery / electricLevel).setScale(2, RoundingMode.HALF_UP).floatValue() * 100);
        }
        electricityResult.code = 0;
        electricityResult.level = battery;
        return electricityResult;
    }

    @Override
    public BaseResult setDeviceWifi(WifiConfigureParameter parameter) {
        // Configuring Wi-Fi is refused with -3 while connected over Wi-Fi; the credentials are
        // sent only over the other connection type.
        if (sAbsDeviceAttributesConnect instanceof WifiDeviceConnection) {
            return new BaseResult(-3);
        }
        return new BaseResult(printerFactory.getSettingHandler().setBluetoothDistributionNetwork(parameter.wifiName, parameter.wifiPassWord,
                outputStream, inputStream));
    }

    @Override
    public WifiResult getDeviceWifi() {
        return printerFactory.getQueryHandler().getWifiConfig(outputStream, inputStream);
    }

    @Override
    public BaseResult setDeviceVoice(int voice) {
        return new BaseResult(printerFactory.getSettingHandler().setDeviceVoice(voice, outputStream, inputStream));
    }

    @Override
    public void setUpdateFirmwareRequest(float version, byte[] firmware, String crc) {
        if ((!isInitForConnectSuccess())) {
            globalCallback.sdkCallback(new OnFirmwareUpgrade(1));
            return;
        }
        // The version must be in the range [1.0, 256). The firmware must be non-empty and the CRC
        // non-blank after trimming. The connection check above uses a different callback code from
        // these argument checks.
        if (version < 1.0f || version >= 256.0f || firmware == null || firmware.length == 0 || TextUtils.isEmpty(crc.trim())) {
            globalCallback.sdkCallback(new OnFirmwareUpgrade(2));
            return;
        }
        // Compares a CRC computed here over the firmware with the supplied value, ignoring case,
        // before anything is sent.
        String computedCrc = DataGenerator.generateCyclicRedundancyCheckValue(firmware);
        if (!computedCrc.equalsIgnoreCase(crc)) {
            globalCallback.sdkCallback(new OnFirmwareUpgrade(4));
            return;
        }
        // Refreshes both cached versions, because the update request sends them along with the new
        // version.
        getHardWareVersion();
        getSoftWareVersion();
        String hardVersion = sPrinterInfo.getPrinterHardwareVersion();
        String softVersion = sPrinterInfo.getPrinterSoftwareVersion();
        // The battery is checked only when the device reports a level, meaning electricLevel > 0.
        if (electricLevel > 0) {
            ElectricityResult result = getElectricity();
            int electric = result.level;
            // A level of -1 and a level at or below 25 percent stop the update with different
            // callback codes. With four steps, a reading of one step gives exactly 25 and is
            // refused.
            if (electric == -1) {
                globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
                return;
            } else if (electric <= 25) {
                globalCallback.sdkCallback(new OnFirmwareUpgrade(3));
                return;
            }
        }
        // Turns off the global flag before the update starts; createBeatThread sets this flag on.
        GlobalFlag.getInstance().setEnabled(false);
        // The version is sent as text; for example, 1.5f becomes "1.5".
        printerFactory.getSettingHandler().setUpdateFirmwareRequest(String.valueOf(version), hardVersion, softVersion, firmware, crc, outputStream, inputStream, globalCallback);
    }

    @Override
    public void cancelFirmwareRequest() {
        printerFactory.getSettingHandler().cancelUpdateFirmwareRequest();
    }

    @Override
    public PrintModeResult getPrintMode() {
        PrintModeResult result = new PrintModeResult();
        int mode = printerFactory.getQueryHandler().getPrintMode(outputStream, inputStream, null);
        // The code is always 0 here, and whatever the handler returns, negative values included,
        // goes into mode.
        result.code = 0;
        result.mode = mode;
        return result;
    }

    @Override
    public BaseResult setPrintMode(int mode) {
        return new BaseResult(0);
    }

    @Override
    public BaseResult setPrinterReset() {
        return new BaseResult(printerFactory.getSettingHandler().setPrinterReset(outputStream, inputStream, null));
    }

    @Override
    public PrinterConnection getDeviceAttributes() {
        return sAbsDeviceAttributesConnect;
    }

    @Override
    public PaperInfoResult paperCalibration(int calibration) {
        PaperInfoResult errResult = new PaperInfoResult();
        // Without a config, or with testPageMaxTime at 0, an empty result is returned and nothing
        // is sent.
        if (configBean == null || configBean.testPageMaxTime == 0) {
            return errResult;
        }
        BaseResult calResult = setPositioningCalibration(calibration);
        // A failed calibration setting stops here, and its code is returned before the test page
        // is requested.
        if (calResult.code != 0) {
            errResult.code = calResult.code;
            return errResult;
        }
        int result = printerFactory.getQueryHandler().getTestPage(outputStream, inputStream);
        errResult.code = -1;
        // A test-page reply of 1 leads to a fresh paper-info read, which is returned as is. A
        // reply of -3 is passed on as the code, and any other reply gives -1.
        if (result == 1) {
            PaperInfoResult paperInfoResult = DataSend.getPrinterChinkHeight(outputStream, inputStream);
            return paperInfoResult;
        } else if (result == -3) {
            errResult.code = -3;
            return errResult;
        } else {
            return errResult;
        }
    }
}
