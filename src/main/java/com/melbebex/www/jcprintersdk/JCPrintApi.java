/*
 * Lets app code connect to a label printer over Bluetooth or Wi-Fi, run print jobs, build label
 * images and receive printer events. Every call goes through the shared PrinterManager singleton
 * and the static callback fields that getInstance and startPrintJob fill. A job runs as
 * getInstance, initSdk, a connect call, setTotalPrintQuantity, startPrintJob, then commitData or
 * commitImageData for each page, then endPrintJob. Page images are rendered by
 * NBCanvasImageApi.nPrintDrawMargin, either from caller JSON or from a label composed with the
 * drawLabel calls between drawEmptyLabel and generateLabelJson. A GlobalCallback dispatcher sends
 * device-state events to Callback and job events to PrintCallback.
 */
package com.melbebex.www.jcprintersdk;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.bean.BluetoothPrinter;
import com.melbebex.www.jcprintersdk.bean.CommitJobParameter;
import com.melbebex.www.jcprintersdk.bean.ImageDataInfo;
import com.melbebex.www.jcprintersdk.bean.OnBaseData;
import com.melbebex.www.jcprintersdk.bean.OnCoverStatus;
import com.melbebex.www.jcprintersdk.bean.OnDisconnect;
import com.melbebex.www.jcprintersdk.bean.OnElectricity;
import com.melbebex.www.jcprintersdk.bean.OnFirmError;
import com.melbebex.www.jcprintersdk.bean.OnPaperRfidStatus;
import com.melbebex.www.jcprintersdk.bean.OnPaperStatus;
import com.melbebex.www.jcprintersdk.bean.OnPrintBuffer;
import com.melbebex.www.jcprintersdk.bean.OnPrintError;
import com.melbebex.www.jcprintersdk.bean.OnPrintPause;
import com.melbebex.www.jcprintersdk.bean.OnPrintPauseing;
import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.bean.OnPrintResume;
import com.melbebex.www.jcprintersdk.bean.OnRibbonRfidStatus;
import com.melbebex.www.jcprintersdk.bean.OnRibbonStatus;
import com.melbebex.www.jcprintersdk.bean.PaperInfo;
import com.melbebex.www.jcprintersdk.bean.PaperInfoResult;
import com.melbebex.www.jcprintersdk.bean.PrinterDevice;
import com.melbebex.www.jcprintersdk.bean.ThirdJobParam;
import com.melbebex.www.jcprintersdk.bean.WifiConfigureParameter;
import com.melbebex.www.jcprintersdk.bean.WifiPrinter;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.callback.PrintCallback;
import com.melbebex.www.jcprintersdk.callback.ScanCallback;
import com.melbebex.www.jcprintersdk.callback.SearchCallback;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.Base64BitmapUtil;
import com.melbebex.www.jcprintersdk.util.ByteUtil;
import com.melbebex.www.jcprintersdk.util.FileUtil;
import com.niimbot.canvas.image.NBCanvasImage;
import com.niimbot.canvas.image.NBCanvasImageApi;
import com.niimbot.canvas.image.NBCanvasImageApiSzwy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JCPrintApi {

    /**
     * Created once by getInstance and static, so every caller shares this one object along with
     * its fontPath and totalPrintQuantity.
     */
    public static JCPrintApi instance;
    /**
     * Receives connection and device-state events; it is assigned only on the first getInstance
     * call, because later calls skip the assignment.
     */
    public static Callback callback;
    /**
     * Receives job events; each startPrintJob replaces it, and while it is null job events are
     * dropped.
     */
    public static PrintCallback printCallback;
    /**
     * Shared PrinterManager, fetched by the first getInstance; the static unit-conversion helpers
     * further down do not use it.
     */
    public static PrinterManager manager;

    /**
     * Folder that initSdk fills with language.json and ZT001.ttf; initDefaultImageLibrarySettings
     * falls back to it when given no paths.
     */
    public String fontPath = "";
    /**
     * Copied into ThirdJobParam when startPrintJob runs, so set it before starting a job; later
     * changes affect only jobs started afterwards.
     */
    public int totalPrintQuantity = 0;


    /**
     * Only the first call, while instance is null, stores the callback, fetches the manager and
     * registers the dispatcher; later calls return the existing instance and ignore the callback
     * argument.
     */
    public static JCPrintApi getInstance(Callback callback) {
        if (instance == null) {
            synchronized (JCPrintApi.class) {
                JCPrintApi.callback = callback;
                manager = PrinterManager.getInstance();
                manager.registerCallback(new GlobalCallback(){
                    @Override
                    public void sdkCallback(OnBaseData result) {
                        if (result instanceof OnDisconnect) {
                            if(JCPrintApi.callback!=null){
                                JCPrintApi.callback.onDisConnect();
                            }
                        } else if (result instanceof OnElectricity) {
                            if(JCPrintApi.callback!=null){
                                JCPrintApi.callback.onElectricityChange(((OnElectricity) result).powerValue);
                            }
                        } else if (result instanceof OnCoverStatus) {
                            if(JCPrintApi.callback!=null){
                                JCPrintApi.callback.onCoverStatus(((OnCoverStatus) result).coverStatus);
                            }
                        } else if (result instanceof OnPaperStatus) {
                            if(JCPrintApi.callback!=null){
                                JCPrintApi.callback.onPaperStatus(((OnPaperStatus) result).paperStatus);
                            }
                        } else if (result instanceof OnPaperRfidStatus) {
                            if(JCPrintApi.callback!=null){
                                JCPrintApi.callback.onRfidReadStatus(((OnPaperRfidStatus) result).paperRfidStatus);
                            }
                        }else if (result instanceof OnRibbonRfidStatus) {
                            if(JCPrintApi.callback!=null){
                                JCPrintApi.callback.onRibbonRfidReadStatus(((OnRibbonRfidStatus) result).ribbonRfidStatus);
                            }
                        }else if (result instanceof OnRibbonStatus) {
                            if(JCPrintApi.callback!=null){
                                JCPrintApi.callback.onRibbonStatus(((OnRibbonStatus) result).ribbonStatus);
                            }
                        }else if (result instanceof OnFirmError) {
                            if(JCPrintApi.callback!=null){
                                JCPrintApi.callback.onFirmErrors();
                            }
                        } else if (result instanceof OnPrintBuffer) {
                            if(printCallback!=null){
                                // The second argument is always 1; only the index comes from the
                                // event.
                                printCallback.onBufferFree(((OnPrintBuffer) result).index,1);
                            }
                        } else if (result instanceof OnPrintProgress) {
                            OnPrintProgress jobProgressResult = (OnPrintProgress) result;
                            // Extra data for the listener, where each key appears only when it has
                            // a value: waitTime 0 with rfid "" gives an empty map, while waitTime
                            // 3 with rfid "abc" gives {time=3, rfid=abc}.
                            HashMap<String,Object> map = new HashMap<>();
                            double ribbonUsed = jobProgressResult.ribbonUsed;

                            int waitTime = jobProgressResult.waitTime;
                            if(waitTime!=0){//等待打印时间 有值才传递给客户
                                map.put("time", waitTime);
                            }

                            if(!TextUtils.isEmpty(jobProgressResult.rfid)){
                                map.put("rfid", jobProgressResult.rfid);
                            }

                            if(printCallback!=null){
                                printCallback.onProgress(jobProgressResult.pageIndex, jobProgressResult.quantityIndex,map);
                            }

                        } else if (result instanceof OnPrintError) {
                            OnPrintError jobErrorResult = (OnPrintError) result;

                            int ps = jobErrorResult.printState;
                            int errcode = jobErrorResult.errorCode;
                            if(printCallback!=null){
                                // The error code goes first and the print state second.
                                printCallback.onError(errcode,ps);
                            }
                        } else if (result instanceof OnPrintPause) {
                            if(printCallback!=null){
                                printCallback.onPause(((OnPrintPause) result).isPaused);
                            }
                        } else if (result instanceof OnPrintResume) {
                            if(printCallback!=null){
                                printCallback.onResume(((OnPrintResume) result).isResumed);
                            }
                        }else if (result instanceof OnPrintPauseing) {
                            if(printCallback!=null){
                                printCallback.onPausing();
                            }
                        }
                    }
                });
                instance = new JCPrintApi();
            }
        }

        return instance;
    }


    /**
     * [初始化sdk]
     *
     * @param application [application对象]
     */
    @Deprecated
    public boolean init(Application application) {
        // Same as initSdk.
        return initSdk(application);
    }

    /**
     * [初始化sdk]
     *
     * @param application [application对象]
     */
    public boolean initSdk(Application application) {
        // A null application returns false before the manager is initialised.
        if (application == null)
            return false;
        // Returns true only when the font folder exists or is created and both language.json and
        // ZT001.ttf are copied into it.
        try {
            manager.init(application);
            // fontPath is assigned before the folder checks, so it keeps this path even when
            // initSdk later returns false. getExternalFilesDir can return null when external
            // storage is unavailable; the resulting NullPointerException lands in the catch and
            // gives false.
            fontPath = application.getExternalFilesDir(null).getPath() + File.separator + "font";
            File fontFile = new File(fontPath);
            //判断文件夹是否存在,如果不存在则创建文件夹
            if (!fontFile.exists() && !fontFile.mkdir())
                return false;
            // The JSON file is copied first; if that copy fails, the TTF copy is not attempted.
            boolean copyJson = FileUtil.copyAssetFile(application.getApplicationContext(), "font", "language.json", fontPath);
            if (!copyJson)
                return false;
            boolean copyTtf = FileUtil.copyAssetFile(application.getApplicationContext(), "font", "ZT001.ttf", fontPath);
            return copyTtf;
        } catch (Exception e) {
            // Any exception from manager.init, file access or copying becomes false, so the caller
            // does not see the cause.
            return false;
        }
    }
    /**
     * 默认初始化绘制图片环境
     * @param ttfFontPath
     * @param languageJsonPath
     * @return
     */
    public int initDefaultImageLibrarySettings(String ttfFontPath,String languageJsonPath){
        // Picks one path for initFontPath: the TTF path if given, otherwise the JSON path,
        // otherwise fontPath from initSdk. For example, ("", "/x/language.json") uses the JSON
        // path. Returns 0, or -1 if initFontPath throws.
        try {
            if(TextUtils.isEmpty(ttfFontPath) && TextUtils.isEmpty(languageJsonPath)){
                NBCanvasImageApi.initFontPath(fontPath);
            }else{
                if(!TextUtils.isEmpty(ttfFontPath))
                    NBCanvasImageApi.initFontPath(ttfFontPath);
                else if(!TextUtils.isEmpty(languageJsonPath))
                    NBCanvasImageApi.initFontPath(languageJsonPath);
                else
                    NBCanvasImageApi.initFontPath(fontPath);
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 蓝牙连接
     *
     * @param macAddress
     * @return
     */
    public int connectBluetoothPrinter(String macAddress) {
        // Returns 0 on success and -1 on failure, the same convention that isConnection uses.
        int onResultValue = -1;
        // getDefaultAdapter returns null on a device without Bluetooth, and getRemoteDevice throws
        // IllegalArgumentException for a malformed address; neither case is caught here, so both
        // reach the caller as exceptions.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
        BluetoothPrinter bluetoothPrinter = new BluetoothPrinter(device.getName(), device.getAddress(), -50);
        if (manager.connectBluetoothPrinter(bluetoothPrinter))
            onResultValue = 0;
        else
            onResultValue = -1;
        if (onResultValue == 0 && callback != null) {
            // Connection type 0 marks Bluetooth, and connectWifiPrinter reports 1. A failure is
            // signalled only by the return value, with no callback.
            callback.onConnectSuccess(macAddress, 0);
        }
        return onResultValue;
    }

    /**
     * wifi连接
     *
     * @param ip
     * @param port
     * @return
     */
    public int connectWifiPrinter(String ip, int port) {
        int onResultValue = -1;
        // Only the address and port are filled in before connecting.
        WifiPrinter wifiPrinter = new WifiPrinter();
        wifiPrinter.ipAddress = ip;
        wifiPrinter.port = port;
        if (manager.connectWifiPrinter(wifiPrinter))
            onResultValue = 0;
        else
            onResultValue = -1;
        if (onResultValue == 0 && callback != null) {
            callback.onConnectSuccess(ip, 1);
        }
        return onResultValue;
    }

    /**
     * 设置总打印数量
     *
     * @param value 总打印数量
     */
    public void setTotalPrintQuantity(int value) {
        // Read only by startPrintJob.
        totalPrintQuantity = value;
    }

    /**
     * 设置打印指令
     */
    public void startPrintJob(int density, int labelType, int model, PrintCallback callback) {
        // Delegates with captchaSpeed 0.
        startPrintJob(density, labelType, model,0, callback);
    }

    /**
     * 设置打印指令
     */
    public void startPrintJob(int density, int labelType, int model, int captchaSpeed, PrintCallback callback) {
        // Stored before the job starts, so any job event raised while the job starts already
        // reaches this callback; it replaces the callback of any earlier job.
        printCallback = callback;
        // captchaSpeed, labelType and the current totalPrintQuantity go to the constructor, while
        // density and model are set on fields afterwards.
        ThirdJobParam thirdJobParam = new ThirdJobParam(captchaSpeed, labelType, 0, totalPrintQuantity);
        thirdJobParam.density = density;
        thirdJobParam.model = model;
        manager.startPrintJob(thirdJobParam);
    }

    /**
     * 发送打印指令
     *
     * @param imgList  已合成的图片数组
     * @param jsonList 与imgList中的图片对应的json数组
     */
    public void commitData(List<String> imgList, List<String> jsonList) {
        // orientation is kept from the previous entry when an entry has none
        int labelJsonOrientation = 0;
        // imgList and jsonList are paired by index, and the loop runs over imgList. A shorter
        // jsonList therefore throws IndexOutOfBoundsException, which, like any exception other
        // than PrinterException, ends the loop with onError(5376, 0).
        try {
            for (int i = 0; i < imgList.size(); i++) {
                String json = jsonList.get(i);
                JSONObject jsonObject = new JSONObject(json);
                // printerImageProcessingInfo must be an object holding printQuantity, width and
                // height; getJSONObject, getInt and getDouble throw JSONException when a key is
                // missing or has the wrong type.
                JSONObject object = jsonObject.getJSONObject("printerImageProcessingInfo");
                int printQuantity = object.getInt("printQuantity");
                double labelJsonWidth = object.getDouble("width");
                double labelJsonHeight = object.getDouble("height");
                if (object.has("orientation")) {
                    labelJsonOrientation = object.getInt("orientation");
                }
                float labelMargin[] = {0, 0, 0, 0};
                // margin is optional and is read as top, right, bottom, left. When present it must
                // have exactly four non-negative entries: [1, 0, 1, 0] passes, while [1, -1, 0, 0]
                // throws 5376. generatePreviewImage clamps negatives to 0 instead of throwing.
                if (object.has("margin")) {
                    JSONArray labelMargins = object.getJSONArray("margin");
                    if (labelMargins.length() != 4) {
                        throw new JCPrinter.PrinterException(5376);
                    } else {
                        for (int j = 0; j < labelMargins.length(); j++) {
                            if (labelMargins.getDouble(j) < 0) {
                                throw new JCPrinter.PrinterException(5376);
                            }
                            labelMargin[j] = (float) labelMargins.getDouble(j);
                        }
                    }
                }

                int epaidindex = 0;

                float top = labelMargin[0];
                float right = labelMargin[1];
                float bottom = labelMargin[2];
                float left = labelMargin[3];

                // optInt and optString return 0 and "" for a missing key, so the offsets and epc
                // may be left out of the JSON.
                int horizontalOffset = object.optInt("horizontalOffset");
                int verticalOffset = object.optInt("verticalOffset");
                String labelRfidValue = object.optString("epc");

                // verticalOffset goes first in the offset pair and horizontalOffset second;
                // generatePreviewImage uses the same order.
                float x = verticalOffset;
                float y = horizontalOffset;
                // The printer multiple is used for both scale factors, dithering is off and the
                // trailing int array is empty.
                NBCanvasImage nPrintData = NBCanvasImageApi.nPrintDrawMargin(labelJsonOrientation, imgList.get(i), manager.getMultiple(), manager.getMultiple(),
                        false, new float[]{top, right, bottom, left}, new float[]{x, y}, new int[0]);

                // Each page is committed with the quantity from its own JSON and with the epc
                // string as RFID data.
                CommitJobParameter printData = new CommitJobParameter(nPrintData.data, nPrintData.width, nPrintData.height, printQuantity, labelRfidValue, epaidindex);
                // Pages are committed one at a time, so if a later entry fails, the earlier pages
                // have already been sent. The catch below reports the failure to the print callback.
                manager.commitJob(printData);
            }
        } catch (Exception e) {
            SdkLogger.error("PrintLog", "第三方错误", e.getMessage());
            if (printCallback != null) {
                // A bad or missing label field is a parameter error (5376).
                printCallback.onError(e instanceof JCPrinter.PrinterException ? ((JCPrinter.PrinterException) e).errorCode : 5376, 0);
            }
        }
    }

    /**
     * 合成bitmap预览图
     *
     * @param imagePath 图片路径
     * @param paramJson 排版json
     * @return 合成后的图像
     */
    public Bitmap generatePreviewImage(String imagePath, String paramJson) {
        NBCanvasImage drawData;
        try {
            // Parsing follows commitData for a single image, except that orientation defaults to 0
            // and nothing carries over between entries.
            JSONObject jsonObject = new JSONObject(paramJson);
            JSONObject object = jsonObject.getJSONObject("printerImageProcessingInfo");
            float[] labelMargin = new float[]{0, 0, 0, 0};
            int labelJsonOrientation = object.has("orientation") ? object.getInt("orientation") : 0;
            if (object.has("margin")) {
                JSONArray labelMargins = object.getJSONArray("margin");
                // A margin array of the wrong length throws 5376, which the catch below turns into
                // a null result; a negative entry simply becomes 0.
                if (labelMargins.length() != 4) {
                    throw new JCPrinter.PrinterException(5376);
                } else {
                    for (int j = 0; j < labelMargins.length(); j++) {
                        if (labelMargins.getDouble(j) < 0) {
                            labelMargin[j] = 0;
                        } else {
                            labelMargin[j] = (float) labelMargins.getDouble(j);
                        }
                    }
                }
            }
            int horizontalOffset = object.optInt("horizontalOffset");
            int verticalOffset = object.optInt("verticalOffset");
            // Sent as the last element of the option array; it is always 0 here.
            int isMirror = 0;
            float multiple = manager.getMultiple();
            drawData = NBCanvasImageApi.nPrintDrawMargin(labelJsonOrientation, imagePath, multiple, multiple, false,
                    labelMargin, new float[]{verticalOffset, horizontalOffset}, new int[]{255, 0, 0 ,isMirror});
        } catch (Exception e) {
            // Any parsing or rendering exception yields null rather than an error code.
            return null;
        }
        if (drawData == null) return null;
        if (drawData.data != null) {
            // One output pixel is built from each group of channels bytes: bytes 1, 2 and 3 of the
            // group become red, green and blue, and byte 0 is skipped. With channels 4, pixel 2
            // reads bytes 9, 10 and 11. Color.rgb makes every pixel opaque.
            int[] pixels = new int[drawData.data.length / drawData.channels];
            for (int i = 0; i < pixels.length; i++) {
                int channels = drawData.channels;
                pixels[i] = Color.rgb(ByteUtil.byte2int(drawData.data[i * channels + 1]), ByteUtil.byte2int(drawData.data[i * channels + 2]), ByteUtil.byte2int(drawData.data[i * channels + 3]));
            }
            // createBitmap throws if width or height is not positive or if the pixel array is
            // shorter than width times height, and that exception is not caught here.
            Bitmap image = Bitmap.createBitmap(pixels, drawData.width, drawData.height, Bitmap.Config.ARGB_8888);

            // The bitmap is wrapped together with the render error code and error info, and the
            // wrapper's getBitmap() result is returned.
            ImageDataInfo imageDataInfo = new ImageDataInfo(image, drawData.errorCode, drawData.errorInfo);
            Bitmap imageData2Bitmap = null;
            imageData2Bitmap = imageDataInfo.getBitmap();
            return imageData2Bitmap;
        } else {
            // With no pixel data, the result comes from an ImageDataInfo built with a null bitmap.
            ImageDataInfo imageDataInfo = new ImageDataInfo(null, drawData.errorCode, drawData.errorInfo);
            return imageDataInfo.getBitmap();
        }
    }

    /**
     * 提交bitmap图片打印数据
     *
     * @param imgData bitmap 图片
     */
    public void commitImageData(int labelJsonOrientation, Bitmap imgData, float labelWidth, float labelHeight, int printQuantity, int top, int right, int bottom, int left, String labelRfidValue) {

        // The canvas is sized to the label in printer pixels through convertToPixels; for example,
        // labelWidth 50 with multiple 8 gives 400. imgData is drawn at the top-left corner, so a
        // larger image is cropped and a smaller one leaves white at the right and bottom.
        Bitmap bitmap = Bitmap.createBitmap(manager.convertToPixels(labelWidth), manager.convertToPixels(labelHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(imgData, 0, 0, null);

        List<String> preBitmaps = new ArrayList<>();
        // Starts a drawing board with no preloaded images. The drawLabelImage and
        // generateLabelJson calls below follow it in the same order a caller uses with the
        // drawLabel methods.
        drawEmptyLabel(labelWidth, labelHeight, labelJsonOrientation, preBitmaps);

        // Encoded as base64 because drawLabelImage takes image data as a base64 string or a path.
        String base64Image = Base64BitmapUtil.bitmapToBase64(bitmap);

        // The image fills the whole label from 0, 0, with rotation 0, algorithm 1 and threshold
        // 127.
        drawLabelImage(base64Image, 0, 0, labelWidth, labelHeight, 0, 1, 127);
        byte[] labelData = generateLabelJson();
        // The label JSON bytes are decoded with the platform default charset and rendered like a
        // commitData page, with margins in top, right, bottom, left order and a zero offset.
        NBCanvasImage nPrintData = NBCanvasImageApi.nPrintDrawMargin(labelJsonOrientation, new String(labelData), manager.getMultiple(), manager.getMultiple(),
                false, new float[]{top, right, bottom, left}, new float[]{0, 0}, new int[]{255, 0, 0, 0});

        // No exception is caught in this method, unlike commitData, so a failure reaches the
        // caller rather than printCallback.
        CommitJobParameter printData = new CommitJobParameter(nPrintData.data, nPrintData.width, nPrintData.height, printQuantity, labelRfidValue, 0);
        manager.commitJob(printData);
    }


    /**
     * 结束打印任务
     *
     * @return 回传打印成功或失败
     */
    public boolean endPrintJob() {
        return manager.endJob();
    }

    /**
     * 判断是否连接设备
     *
     * @return 返回连接设备是否连接
     */
    public int isConnection() {
        // Returns 0 when connected and -1 otherwise, matching the connect methods.
        return manager.isConnected() ? 0 : -1;
    }


    /**
     * 断开当前连接
     */
    public void close() {
        try {
            // Any exception while closing is swallowed, so the caller gets no signal that closing
            // failed.
            manager.close();
        } catch (Exception e) {
        }
    }


    /**
     * 配置wifi信息
     *
     * @param ssid
     * @param password
     */
    public int configurationWifi(String ssid, String password) {
        // Only the code field of the result is returned; ssid and password are passed to the
        // parameter object as given.
        return manager.configureWifi(new WifiConfigureParameter(ssid, password)).code;
    }

    /**
     * 搜索蓝牙打印机
     *
     * @param scanTime 搜索的timeout
     */
    public void scanBluetoothPrinter(int scanTime, final ScanCallback scanCallback) {
        // Each raw scan result is filtered before it reaches the caller's callback, while onFinish
        // is forwarded unconditionally.
        manager.scanBluetoothPrinter(scanTime, new SearchCallback<BluetoothPrinter>() {
            @Override
            public void onScan(BluetoothPrinter printer) {
                BluetoothDevice device = printer.device;
                // Results pass only when the device is not Bluetooth LE only and the device class
                // equals 1664; anything else is dropped silently.
                if (!(device.getType() == BluetoothDevice.DEVICE_TYPE_LE) && (device.getBluetoothClass().getDeviceClass() == 1664)) {
                    PrinterDevice pd = new PrinterDevice();
                    pd.setDeviceAddress(printer.macAddress);
                    pd.setDeviceName(printer.printerName);
                    scanCallback.onScan(pd);
                }
            }

            @Override
            public void onFinish() {
                scanCallback.onFinish();
            }
        });
    }

    /**
     * 停止搜索
     *
     * @param scanTime 要停止搜索的时间
     */
    public void stopScanPrinter(int scanTime) {
        // The value is passed straight to the printer's cancelSearch.
        manager.stopScanPrinter(scanTime);
    }

    /**
     * 搜索wifi打印机
     */
    public void scanWifiPrinter(final ScanCallback scanCallback) {
        manager.scanWifiPrinter(new SearchCallback<WifiPrinter>() {
            @Override
            public void onScan(WifiPrinter printer) {
                // Wi-Fi results carry the IP both as the device IP and as the device address, so
                // code that reads the address gets an IP here rather than a MAC; connNum takes the
                // printer's available value.
                PrinterDevice pd = new PrinterDevice();
                pd.port = printer.port;
                pd.setDeviceIp(printer.ipAddress);
                pd.setDeviceName(printer.printerName);
                pd.setDeviceAddress(printer.ipAddress);
                pd.connNum = printer.available;
                scanCallback.onScan(pd);
            }

            @Override
            public void onFinish() {
                scanCallback.onFinish();
            }
        });
    }


    /**
     * 暂停当前打印任务
     */
    public void pausePrint() {
        manager.pausePrint();
    }

    /**
     * 恢复当前的打印任务
     */
    public void resumePrint() {
        // The manager resumes through resumeJobAfterCheck.
        manager.resumePrint();
    }

    /**
     * 取消当前的打印任务
     */
    public boolean cancelJob() {
        try {
            // The result is passed to printCallback.onCancelJob before it is returned.
            boolean result = manager.cancelJob();
            printCallback.onCancelJob(result);
            return result;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 获取标签信息
     */
    public PaperInfo getPaperInfo() {
        PaperInfoResult result = manager.getPaperInfo();
        // Copies the result code and each size field, in both pixel and plain form, into a
        // PaperInfo.
        PaperInfo paperInfo = new PaperInfo(result.code, result.gapHeightPixel, result.totalHeightPixel, result.paperType, result.gapHeight,
                result.totalHeight, result.paperWidthPixel, result.paperWidth, result.direction,
                result.tailLengthPixel, result.tailLength);
        return paperInfo;

    }

    /**
     * 获取倍数
     *
     * @return 设备分辨率下的倍数
     */
    public float getMultiple() {
        // The same factor that commitData and generatePreviewImage render with and that
        // convertToPixels uses to size canvases.
        float multiple = manager.getMultiple();
        return multiple;
    }

    /**
     * jc bitmap转换未nbitmap的倍数值
     *
     * @param inch
     * @return
     */
    public static float getDisplayMultiple(float inch, int dpi) {
        // This method and the conversion helpers after it are static calls into NBCanvasImageApi
        // and need neither an instance nor a connection.
        return NBCanvasImageApi.getDisplayRatio(inch, dpi);
    }


    /**
     * 毫米转英寸
     *
     * @param resolution 要转换的分辨率(毫米值)
     * @return 返回英寸
     */
    public static float mmToInch(float resolution) {
        return NBCanvasImageApi.mmToInch(resolution);
    }

    /**
     * 英寸转毫米
     *
     * @param inch 英寸值
     * @return 返回毫米值
     */
    public static float inchToMm(float inch) {
        return NBCanvasImageApi.inchToMm(inch);
    }

    /**
     * 毫米转点
     *
     * @param mm  毫米值
     * @param dpi 打印机dpi
     * @return 点
     */
    public static int mmToPixel(float mm, float dpi) {
        return NBCanvasImageApi.mmToPixel(mm, dpi);
    }

    /**
     * 点转毫米
     *
     * @param pixel 点
     * @param dpi   打印机dpi
     * @return 毫米值
     */

    public static float pixelToMm(int pixel, float dpi) {
        return NBCanvasImageApi.pixelToMm(pixel, dpi);
    }


    /*
     * 校验条码内容
     * */
    public int checkBarcodeContent(String barcodeData, int barcodeType) {
        // Returns NBCanvasImageApi's result code unchanged.
        return NBCanvasImageApi.checkBarcodeContent(barcodeData, barcodeType);
    }


    /*
     * 校验二维码内容类型
     * */
    public int checkQrcodeContent(String qrcodesData, int qrcodesType) {
        // The QR check calls the same checkBarcodeContent routine, with qrcodesType passed as the
        // type.
        return NBCanvasImageApi.checkBarcodeContent(qrcodesData, qrcodesType);
    }

    /**
     * 合成预览图
     * @param picData 需要合成的图片(无旋转和自适应处理)
     * @param defaultPaperWidth 画板宽度(默认纸张宽度)
     * @param defaultPaperHeight 画板高度(默认纸张高度)
     * @param paperStatus 标签纸状态: 0:间隙纸 1:连续纸
     * @return 合成后的图片
     */
    public static NBCanvasImage generatePrintPreviewImage(String picData, float defaultPaperWidth, float defaultPaperHeight, int paperStatus) {
        // Unlike generatePreviewImage, this variant does not use the printer multiple. The paper
        // width and height go where other callers pass the scale factors, orientation is 0,
        // dithering is on, margins are zero and the offset array holds four zeros.
        boolean dither = true;
        float[] margin = new float[]{0, 0, 0, 0};
        float[] offset = new float[]{0, 0, 0, 0};
        int[] reversal = new int[]{255, 0, 0, 0};
        NBCanvasImage drawData = NBCanvasImageApi.nPrintDrawMargin(0, picData, defaultPaperWidth,defaultPaperHeight, dither, margin, offset, reversal);
        return drawData;
    }

    /**
     * 初始化自定义模板画板
     * @param width
     * @param height
     * @param orientation
     * @param preloadImages
     */
    public void drawEmptyLabel(float width, float height, int orientation, List<String> preloadImages) {
        // The list is copied into an array; an empty list starts a board with no preloaded images,
        // as commitImageData does.
        NBCanvasImageApiSzwy.InitDrawingBoard(width, height, orientation, preloadImages.toArray(new String[preloadImages.size()]));
    }



    /**
     * 初始化自定义模板画板
     * @param width
     * @param height
     * @param orientation
     */
    @Deprecated
    public void drawEmptyLabel(float width, float height, int orientation, String preloadImages) {
        // The single string is wrapped in a one-element array, so a null argument becomes an array
        // holding null rather than an empty array.
        NBCanvasImageApiSzwy.InitDrawingBoard(width, height, orientation, new String[]{preloadImages});
    }

    /**
     * 在模板上绘制文字
     * @param leftPosition 左边坐标
     * @param topPosition 顶部坐标
     * @param width 所占宽度
     * @param height 所占高度
     * @param text 文字文本
     * @param fontFileName 字库文件名称(已内置字库 ZT001.ttf)
     * @param fontSize 字体大小
     * @param textAlignment 居中方式: 0:左对齐 1:居中 2:右对齐
     * @param printDirection 打印方向: 0:横向打印 1:纵向打印
     * @param boldStyle 加粗样式 : 0:普通，1:粗体
     * @param textDirection 文字方向: 0:文字横向 1:文字纵向
     * @param line_space 行间距
     * @param word_space 字间距
     * @param autoAdaption 是否自适应 0不自适应，1自适应
     */
    public void drawLabelText(float leftPosition, float topPosition, float width, float height, String text,
                              String fontFileName, float fontSize, int textAlignment, int printDirection, int boldStyle, int textDirection, float line_space, float word_space, boolean[] autoAdaption) {
        // This overload always passes 0 for underline, so text drawn this way is not underlined.
        NBCanvasImageApiSzwy.DrawLableText(leftPosition, topPosition, width, height, text, fontFileName, fontSize, textAlignment, printDirection, boldStyle, textDirection, line_space, word_space, autoAdaption, 0);
    }

    /**
     * 在模板上绘制文字
     * @param leftPosition 左边坐标
     * @param topPosition 顶部坐标
     * @param width 所占宽度
     * @param height 所占高度
     * @param text 文字文本
     * @param fontFileName 字库文件名称 (已内置字库 ttf)
     * @param fontSize 字体大小
     * @param textAlignment 居中方式: 0:左对齐 1:居中 2:右对齐
     * @param printDirection 打印方向: 0:横向打印 1:纵向打印
     * @param boldStyle 加粗样式 : 0:普通，1:粗体
     * @param textDirection 文字方向: 0:文字横向 1:文字纵向
     * @param line_space 行间距
     * @param word_space 字间距
     * @param autoAdaption 是否自适应 0不自适应，1自适应
     * @param underLine 下划线 0:无下划线，1:下划线
     */
    public void drawLabelText(float leftPosition, float topPosition, float width, float height, String text,
                              String fontFileName, float fontSize, int textAlignment, int printDirection, int boldStyle, int textDirection, float line_space, float word_space, boolean[] autoAdaption, int underLine) {
        // The underline value passes through unchanged.
        NBCanvasImageApiSzwy.DrawLableText(leftPosition, topPosition, width, height, text, fontFileName, fontSize, textAlignment, printDirection, boldStyle, textDirection, line_space, word_space, autoAdaption, underLine);
    }

    /**
     * 在模板上绘制图片
     * @param picData 图片base64字符串或内置图片地址 (内置图片:相对路径则图片位于csv目录下的  如:xxx.bmp)
     * @param leftPosition 左位置(minimum 0.1mm)
     * @param topPosition  上位置(minimum 0.1mm)
     * @param width 宽度(minimum 0.1mm)
     * @param height 高度(minimum 0.1mm)
     * @param rotate 旋转角度: 0:无旋转 1:旋转90°,2:旋转180° 3:旋转270°
     * @param algorithm 随机算法:1:Random 2：Stucki 3:阀值分割
     * @param threshold 抖动阀值（0-255）
     */
    public void drawLabelImage(String picData, float leftPosition, float topPosition, float width, float height,
                               int rotate, int algorithm, float threshold) {
        NBCanvasImageApiSzwy.DrawLableImage(picData, leftPosition, topPosition, width, height, rotate, algorithm, threshold);
    }

    /**
     * 在模块上绘制图形
     * @param leftPosition 左位置
     * @param topPosition 上位置
     * @param width 图形宽度
     * @param height 图形高度
     * @param type 图型种类: 1:矩形 2:圆角矩形 3:中空矩形 4:圆形 5:中空圆，若宽高小于2*角半径时圆角矩形变为椭圆
     * @param cornerRadius 角半径
     * @param strokeWidth 线宽
     * @param lineType 线条类型: 1:实线 2:虚线 3:点线 4:点划线 5:双点划线
     * @param color 填充颜色
     * @param reserved 保留参数
     */
    public void drawLabelGraph(float leftPosition, float topPosition, float width, float height, int type, int lineType, float cornerRadius, float strokeWidth, int color, float[] reserved) {
        // Arguments are passed in the order type, lineType, cornerRadius, strokeWidth, color,
        // which differs from the order of the @param tags above.
        NBCanvasImageApiSzwy.DrawLableGraph(leftPosition, topPosition, width, height, type, lineType, cornerRadius, strokeWidth, color, reserved);
    }

    /**
     * 在模块上绘制线条
     * @param startX 开始X位置 minimum 0.1mm
     * @param startY 开始Y位置 minimum 0.1mm
     * @param endX 结束X位置 minimum 0.1mm
     * @param endY 结束Y位置 minimum 0.1mm
     * @param lineWidth 线条宽度
     * @param lineColor 线条颜色 1:黑色 0:白色
     * @param reserved 保留参数
     */
    public void drawLabelLine(float startX, float startY, float endX, float endY, int lineWidth, int lineColor, float[] reserved) {
        NBCanvasImageApiSzwy.DrawLableLine(startX, startY, endX, endY, lineWidth, lineColor, reserved);
    }

    /**
     * 在模块上绘制条码
     * @param left 开始X位置(minimum 0.1mm)
     * @param top  开始Y位置(minimum 0.1mm)
     * @param width 条码宽(minimum 0.1mm)
     * @param height 条码高(minimum 0.1mm)
     * @param barCodeType 条码类型
     * @param barCodeData 条码内容
     * @param rotation 条码旋转角度
     */
    public void drawLabelBarCode(float left, float top, float width, float height, int barCodeType, String barCodeData, float fontSize, int barCodeStyle, float barCodeBuses, int rotation) {
        NBCanvasImageApiSzwy.DrawLableBarCode(left, top, width, height, barCodeType, barCodeData, fontSize, barCodeStyle, barCodeBuses, rotation);
    }

    /**
     * 在模块上绘制二维码
     * @param left 开始X位置 (minimum 0.1mm)
     * @param top 开始Y位置 (minimum 0.1mm)
     * @param width 二维码宽度(minimum 0.1mm)
     * @param height 二维码高度(minimum 0.1mm)
     * @param qrCodeData 二维码数据
     * @param qrCodeSize 二维码大小: 二维码像素块比例
     * @param qrCodeType 二维码纠错等级: 0,7%, 1,15%, 2,25% , 3,30%
     */
    public void drawLabelQrCode(float left, float top, float width, float height, String qrCodeData, int qrCodeSize, int qrCodeType) {
        // Draws without a logo; the longer overload adds a direction, logo data, colour and logo
        // scale.
        NBCanvasImageApiSzwy.DrawLableQrCode(left, top, width, height, qrCodeData, qrCodeSize, qrCodeType);
    }


    /**
     * 在模块上绘制二维码
     * @param left 开始X位置 (minimum 0.1mm)
     * @param top 开始Y位置 (minimum 0.1mm)
     * @param width 二维码宽度(minimum 0.1mm)
     * @param height 二维码高度(minimum 0.1mm)
     * @param qrCodeData 二维码数据
     * @param qrCodeSize 二维码大小: 二维码像素块比例
     * @param qrCodeType 二维码纠错等级: 0,7%, 1,15%, 2,25% , 3,30%
     * @param type 1=顺时针, 2= 逆时针
     * @param qrCodeLogoData 二维码logo图片内容
     * @param qrCodeColor 二维码颜色 1:黑色 0:白色
     * @param qrCodeSizeScale 二维码 logo比例大小
     */
    public void drawLabelQrCode(float left, float top, float width, float height, String qrCodeData, int qrCodeSize, int qrCodeType, int type, String qrCodeLogoData, int qrCodeColor, float qrCodeSizeScale) {
        // Uses the WithImage routine, with every argument passed unchanged.
        NBCanvasImageApiSzwy.DrawLableQrCodeWithImage(left, top, width, height, qrCodeData, qrCodeSize, qrCodeType, type, qrCodeLogoData, qrCodeColor, qrCodeSizeScale);
    }

    /**
     * 生成标签json 数据
     * @return
     */
    public byte[] generateLabelJson() {
        // Called after the drawLabel methods, as in commitImageData, which turns these bytes into
        // a String for nPrintDrawMargin.
        byte[] strs = NBCanvasImageApiSzwy.GenerateLableJson();
        return strs;
    }

}
