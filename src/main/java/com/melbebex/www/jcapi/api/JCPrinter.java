/*
 * Drives a label printer over a Bluetooth RFCOMM socket. It connects, reads and changes printer
 * settings, draws label pages onto an Android Canvas, turns each page into compressed row frames
 * and streams them to the printer, and pushes firmware updates. Every exchange is a frame that
 * starts with 0x55 0x55, ends with 0xAA 0xAA and carries an XOR check byte; requests are retried,
 * and replies are awaited by polling the input stream in 50 ms steps. A job runs in a fixed order:
 * startJob sizes the page and sends settings, then startPage, the draw calls and endPage fill
 * sPrintBitmaps, commitJob does the start handshake and calls sendData, and endJob sends the
 * end-of-print frame. Page geometry, cached settings and the row-compression state are static, so
 * every instance shares them, and sDeviceType, read right after connecting, chooses between a
 * per-copy send path and a single transfer watched by a progress thread.
 */
package com.melbebex.www.jcapi.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.melbebex.www.jcapi.constant.Constant;
import com.melbebex.www.jcapi.util.BarCodeUtils;
import com.melbebex.www.jcapi.util.BitmapUtils;
import com.melbebex.www.jcapi.util.ByteUtils;
import com.melbebex.www.jcapi.util.DataUtils;
import com.melbebex.www.jcapi.util.EncodingUtils;
import com.melbebex.www.jcapi.util.FirmwareFileParsingUtil;
import com.melbebex.www.jcapi.util.StreamUtils;
import com.melbebex.www.jcapi.util.ThreadUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

class JCPrinter {

    /**
     * Rows per transfer unit. Page data is split into blocks of 200 rows, and the printer must
     * acknowledge each full block before the next one is written (see processingData, the sendData
     * methods and generateSendCheck200).
     */
    private static final int CHECK_FOR_200 = 200;
    private static final String TAG = "JCPrinter";
    /**
     * Number of 50 ms polls spent waiting for a reply, so one wait lasts about 500 ms;
     * getPhotoelectricData counts the same number of empty polls as its idle limit.
     */
    private static final int TIME_OUT = 10;
    /**
     * Attempts made by the retrying send loops. Together with TIME_OUT this bounds a silent
     * exchange to roughly 5 × 500 ms, plus any 500 ms back-off sleeps between attempts.
     */
    private static final int REPEAT_REQUEST_COUNTS = 5;
    /**
     * Used only when a firmware file is parsed through FirmwareFileParsingUtil.
     */
    private final Context mContext;
    /**
     * Receives connect, disconnect, battery and abnormal-response events; each is invoked on
     * whichever thread is running the exchange at the time.
     */
    private final JCAPI.CallBack mCallBack;
    /**
     * The socket and its two streams are set together by the open methods, and isConnection treats
     * a null in any of the three as disconnected.
     */
    private BluetoothSocket mBluetoothSocket = null;
    private OutputStream mOutputStream = null;
    private InputStream mInputStream = null;
    /**
     * The page bitmap that is currently attached to mCanvas. startPage creates it, and endPage
     * moves it into sPrintBitmaps and then sets it to null.
     */
    private static Bitmap sPageBitmap;
    /**
     * Set by startJob when the label-type and density commands were accepted. commitJob sends
     * nothing while it is false.
     */
    private static boolean isSetSuccess;
    /**
     * Finished page bitmaps, already rotated by sOrientation in endPage. startJob creates the list
     * anew and startPage clears it.
     */
    private static List<Bitmap> sPrintBitmaps;
    /**
     * Row-compression state for pointProcessing: the full BitmapUtils result of the row that
     * opened the current run. Because it is static, two conversions running at once would share
     * it.
     */
    private static List<List<BitmapUtils.ImageData>> sLastGrayPointInLine;
    /**
     * Point list of the row that opened the current run. Null means no run is open, and
     * pointProcessing sets it back to null at every 200-row boundary and at the page's last row.
     */
    private static List<BitmapUtils.ImageData> sLastLine;
    /**
     * Index of the row where the current run started; it goes into the frame as the row number.
     */
    private static int sRow;
    /**
     * Number of consecutive identical rows in the current run, including its first row. It is
     * written as a single frame byte, and runs never cross a 200-row boundary, so it stays at most
     * 200.
     */
    private static int sReCount = 1;
    /**
     * One-based index of the 200-row unit that is waiting for acknowledgement. It is reset to 1
     * when a page transfer starts and raised after each acknowledged unit.
     */
    private static int mNumberOfCheck200 = 1;
    /**
     * Drawing offsets in millimetres that are subtracted from every coordinate. The X1/Y1 pair
     * applies unless sLabelType is 2, in which case X2/Y2 apply; startJob sets all four to 0.
     */
    private static double sOffsetY1;
    private static double sOffsetX1;
    private static double sOffsetX2;
    private static double sOffsetY2;
    /**
     * Printer model code read by getPrintInfo(7), and 1 until it has been read. Model 2 caps
     * density at 3, limits the page to 12 mm instead of 72 mm, uses 6 instead of 36 as the
     * sparse-row threshold, and receives all copies in a single transfer.
     */
    private static int sDeviceType = 1;
    /**
     * Page rotation in degrees as given to startJob. Only 0, 90, 180 and 270 are handled; any
     * other value is sized like 0 and keeps startPage from creating a bitmap.
     */
    private static int sOrientation;
    /**
     * Size in dots of the stored page bitmaps, set by commitJob. At 90 and 270 degrees it is
     * swapped relative to sWidth/sHeight, because endPage rotated the bitmap.
     */
    private static double mCommitJobHeight;
    private static double mCommitJobWidth;
    /**
     * Canvas size in dots (8 per mm), after the width cap that startJob applies.
     */
    private static double sHeight;
    private static double sWidth;
    /**
     * Settings cached by getPrintInfo. A value of -1 (or an empty SN) means the setting has not
     * been read yet, and a failed read keeps the previous value.
     */
    private static int sLabelType = -1;
    private static int sPrintDensity = -1;
    private static int sPrintSpeed = -1;
    private static int sLanguageType = -1;
    private static int sAutoShutDownTime = -1;
    private static double sSoftWareVersion = -1;
    private static int sElectricity = -1;
    private static String sDeviceSn = "";
    private static double sHardWareVersion = -1;
    /**
     * Canvas shared by all draw methods. startJob creates it and startPage attaches a new page
     * bitmap to it.
     */
    private static Canvas mCanvas;
    /**
     * Result of the most recent connection check. The open methods return it, so it can also
     * reflect an earlier connection.
     */
    private static boolean sIsConnection;
    /**
     * Cleared by stopUpdateFirmwareRequest, which stops a running firmware update at its next loop
     * pass.
     */
    private boolean isSendData;
    /**
     * True from startJob until the first commitJob, which is the only commit that sends the
     * start-print handshake.
     */
    private boolean isPrintFirstPage;
    /**
     * Copies added up over the job's commitJob calls; the progress thread stops when the printer
     * reports this total.
     */
    private int printCopies;
    private JCAPI.PrintCallBack mPrintCallBack = null;
    /**
     * Result of the latest page transfer. endJob requires it to be true in addition to the
     * end-print acknowledgement.
     */
    private boolean isPagePrintSuccess = false;
    /**
     * Set by cancelJob to stop the progress wait loop, and cleared by sendData when a model-2
     * transfer begins.
     */
    private boolean isCancelJob = false;
    /**
     * Progress thread of the latest model-2 transfer. Whether it exists decides whether cancelJob
     * raises isCancelJob.
     */
    ReceivePrintTimesDataThread mReceivePrintTimesDataThread = null;

    JCPrinter(Context context, JCAPI.CallBack callback) {
        mContext = context;
        mCallBack = callback;
    }

    /**
     * 判断是否连接状态
     *
     * @return 连接状态
     */
    protected boolean isConnection() {
        // Each check is a real round trip: the connect frame is sent up to twice with about 500 ms
        // of waiting per attempt. Calling this before every command therefore costs up to about
        // one second when the printer is silent.
        if (mBluetoothSocket != null && mOutputStream != null && mInputStream != null) {
            try {
                // The flag is reset first, so a failed or silent exchange leaves it false instead
                // of keeping the previous result.
                sIsConnection = false;
                byte[] bs = repeatRequestAndTimeoutProcessing(2,
                        new byte[20],
                        Constant.CONNECT);

                if (isContainData(bs, Constant.RESPONSE)) {
                    sIsConnection = true;
                } else if (electricityChangeCheck(bs)) {
                    // An unsolicited battery report in the buffer also counts as proof that the
                    // link is alive, and electricityChangeCheck has already forwarded its level
                    // through the callback.
                    sIsConnection = true;
                }
            } catch (IOException e) {
                sIsConnection = false;
            }
            // The adapter check comes last, so the exchange still runs, and may fire battery
            // callbacks, even when Bluetooth has been switched off.
            return BluetoothAdapter.getDefaultAdapter().isEnabled() && sIsConnection;
        } else {
            return false;
        }
    }

    /**
     * 打印机自主上报电量检测
     *
     * @param bs 打印机回复数据
     */
    private boolean electricityChangeCheck(byte[] bs) {
        // Compares the reply with the five battery frames built by generateCheck(9, 0..4) and
        // forwards the first match as level 0–4. It returns false when none is present, so callers
        // use it both to notify and to test. Example: a buffer containing 55 55 4A 01 03 48 AA AA
        // reports level 3.
        boolean success = false;
        if (isContainData(bs, generateCheck(9, 0))) {
            // 电量为空
            mCallBack.electricityChange(0);
            success = true;
        } else if (isContainData(bs, generateCheck(9, 1))) {
            // 电量低
            mCallBack.electricityChange(1);
            success = true;
        } else if (isContainData(bs, generateCheck(9, 2))) {
            // 电量中
            mCallBack.electricityChange(2);
            success = true;
        } else if (isContainData(bs, generateCheck(9, 3))) {
            // 电量满
            mCallBack.electricityChange(3);
            success = true;
        } else if (isContainData(bs, generateCheck(9, 4))) {
            // 充电中
            mCallBack.electricityChange(4);
            success = true;
        }
        return success;
    }

    /**
     * 蓝牙串口服务UUID
     *
     * @return UUID
     */
    private static UUID getUUID() {
        // All three open methods create their RFCOMM socket with this service record UUID.
        return UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    }

    /**
     * 打开蓝牙设备连接
     *
     * @param device 待连接蓝牙设备
     */
    protected boolean openPrinter(BluetoothDevice device) {
        // Unpaired devices are skipped and sIsConnection is returned unchanged.
        boolean isAddressPair = device.getBondState() != BluetoothDevice.BOND_NONE;
        // Every state except BOND_NONE lets the connection go ahead, so a device that is still
        // bonding is tried as well.
        if (isAddressPair) {
            try {
                if (mBluetoothSocket != null) {
                    // The earlier socket is closed before it is replaced, so each instance holds
                    // only one RFCOMM link.
                    mBluetoothSocket.close();
                }
                mBluetoothSocket = device.createRfcommSocketToServiceRecord(getUUID());
                // connect() blocks the calling thread until the link is made or an IOException is
                // thrown, so the caller waits through both the connect and the post-connect check.
                mBluetoothSocket.connect();
                if (mBluetoothSocket.isConnected()) {
                    mOutputStream = mBluetoothSocket.getOutputStream();
                    mInputStream = mBluetoothSocket.getInputStream();
                    // 连接之后检测
                    checkConnect();
                } else {
                    mCallBack.onConnectFail();
                    return false;
                }
            } catch (Exception e) {
                mCallBack.onConnectFail();
                sIsConnection = false;
                e.printStackTrace();
            }
        }
        // Returns the flag that checkConnect set; after any exception it is false.
        return sIsConnection;
    }

    /**
     * 根据MAC打开蓝牙设备连接
     *
     * @param bluetoothMac 待连接蓝牙设备的MAC地址
     */
    protected boolean openPrinterByAddress(String bluetoothMac) {
        // Follows the same sequence as openPrinter, starting from a MAC string. getRemoteDevice
        // throws IllegalArgumentException for a malformed address, and this method does not catch
        // it.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothDevice device = defaultAdapter.getRemoteDevice(bluetoothMac);
        boolean isAddressPair = device.getBondState() != BluetoothDevice.BOND_NONE;
        if (isAddressPair) {
            try {
                if (mBluetoothSocket != null) {
                    mBluetoothSocket.close();
                }
                mBluetoothSocket = device.createRfcommSocketToServiceRecord(getUUID());
                mBluetoothSocket.connect();
                if (mBluetoothSocket.isConnected()) {
                    mOutputStream = mBluetoothSocket.getOutputStream();
                    mInputStream = mBluetoothSocket.getInputStream();
                    // 连接之后检测
                    checkConnect();
                } else {
                    mCallBack.onConnectFail();
                    return false;
                }
            } catch (Exception e) {
                mCallBack.onConnectFail();
                sIsConnection = false;
                e.printStackTrace();
            }
        }
        return sIsConnection;
    }

    /**
     * 根据MAC打开蓝牙设备连接异步
     *
     * @param bluetoothMac 待连接蓝牙设备的MAC地址
     */
    protected void openPrinterByAddressAsync(String bluetoothMac) {
        // Runs the connection on the single-thread pool and returns at once, so the result arrives
        // only through the callbacks. An unpaired device produces no callback at all.
        final BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothDevice device = defaultAdapter.getRemoteDevice(bluetoothMac);
        boolean isAddressPair = device.getBondState() != BluetoothDevice.BOND_NONE;
        if (isAddressPair) {
            ThreadPoolExecutor singleThreadPool = ThreadUtil.getSingleThreadPool();
            singleThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mBluetoothSocket != null) {
                            mBluetoothSocket.close();
                        }
                        mBluetoothSocket = device.createRfcommSocketToServiceRecord(getUUID());
                        mBluetoothSocket.connect();
                        if (!mBluetoothSocket.isConnected()) {
                            mCallBack.onConnectFail();
                        }
                        mOutputStream = mBluetoothSocket.getOutputStream();
                        mInputStream = mBluetoothSocket.getInputStream();
                        // Preparing a Looper on this pool thread lets code run from the callbacks
                        // create Handlers there. Looper.loop() then blocks this worker in its
                        // message loop after the check.
                        Looper.prepare();
                        // 连接之后检测
                        checkConnect();
                        Looper.loop();
                    } catch (Exception e) {
                        Looper.prepare();
                        mCallBack.onConnectFail();
                        Looper.loop();
                        e.printStackTrace();
                    }
                }
            });
            // shutdown() only stops the pool from accepting new tasks; the connection task already
            // submitted still runs to completion.
            singleThreadPool.shutdown();
        }
    }

    /**
     * 关闭当前蓝牙连接
     */
    protected void close() {
        // Closing the socket also ends both of its streams. The disconnect callback fires only
        // when a socket existed, and the flag is cleared in both cases.
        try {
            if (mBluetoothSocket == null) {
                sIsConnection = false;
            } else {
                mBluetoothSocket.close();
                mCallBack.disConnect();
                sIsConnection = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like close but skips the disconnect callback, so a failed post-connect check reports
     * only onConnectFail. When a socket exists it leaves sIsConnection alone, and the callers then
     * set it to false themselves.
     */
    private void connectFailclose() {
        try {
            if (mBluetoothSocket == null) {
                sIsConnection = false;
            } else {
                mBluetoothSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空缓存数据
     *
     * @param bs 当前请求已使用的缓存空间
     * @throws IOException 串口读取异常
     */
    private byte[] clearCatch(byte[] bs) throws IOException {
        // Discards a stale reply before a new request is sent. If bytes are waiting, up to
        // bs.length of them are read into the old buffer and a fresh 20-byte buffer is returned;
        // otherwise bs is returned unchanged. Only one read is made, so more than 20 pending bytes
        // are not all removed.
        if (mInputStream.available() > 0) {
            mInputStream.read(bs);
            bs = new byte[20];
        }
        return bs;
    }

    /**
     * 获取连接之后的反馈
     */
    private void checkConnect() {
        // Uses the five-attempt exchange, so a silent printer is given up after about 2.5 s; the
        // socket is then closed and the failure is reported.
        try {
            byte[] bs = repeatRequestAndTimeoutProcessing(new byte[20], Constant.CONNECT);
            // 连接成功后回传数据
            if (isContainData(bs, Constant.RESPONSE)) {
                sIsConnection = true;
                mCallBack.onConnectSuccess();
                // The connect reply may also carry a battery report, which is forwarded here.
                // getDeviceType then refreshes sDeviceType, which later decides page size limits,
                // the sparse-row threshold and the send path.
                electricityChangeCheck(bs);
                // 获取设备型号
                getDeviceType();
            } else {
                connectFailclose();
                mCallBack.onConnectFail();
                sIsConnection = false;
            }
        } catch (IOException e) {
            connectFailclose();
            mCallBack.onConnectFail();
            sIsConnection = false;
        }
    }

    /**
     * 设置打印深度
     *
     * @param printDensity 打印深度，有效值1-5
     * @return 是否设置成功
     */
    protected boolean setPrintDensity(int printDensity) {
        // Model 2 accepts density 1–3 only, so 4 and 5 are lowered to 3 before a frame is chosen;
        // other models use 1–5 as given.
        if (sDeviceType == 2 && printDensity > 3) {
            printDensity = 3;
        }
        byte[] bytes;
        // Each case picks a ready-made request frame. Values outside 1–5 return false without any
        // I/O.
        switch (printDensity) {
            case 1:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x21, (byte) 0x01, (byte) 0x01, (byte) 0x21, (byte) 0xaa, (byte) 0xaa};
                break;
            case 2:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x21, (byte) 0x01, (byte) 0x02, (byte) 0x22, (byte) 0xaa, (byte) 0xaa};
                break;
            case 3:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x21, (byte) 0x01, (byte) 0x03, (byte) 0x23, (byte) 0xaa, (byte) 0xaa};
                break;
            case 4:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x21, (byte) 0x01, (byte) 0x04, (byte) 0x24, (byte) 0xaa, (byte) 0xaa};
                break;
            case 5:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x21, (byte) 0x01, (byte) 0x05, (byte) 0x25, (byte) 0xaa, (byte) 0xaa};
                break;
            default:
                return false;
        }
        try {
            // isConnection performs its own exchange first, so every setter costs two round trips,
            // and a disconnected printer gives false.
            if (isConnection()) {
                byte[] bs = repeatRequestAndTimeoutProcessing(new byte[20], bytes);
                // Battery reports are forwarded even when the setting reply itself is missing.
                // Success requires the acknowledgement frame to appear somewhere in the 20-byte
                // buffer.
                electricityChangeCheck(bs);
                return isContainData(bs, Constant.SET_PRINT_DENCITY_SUCCESS);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置打印速度
     *
     * @param printSpeed 打印速度，有效值1-5
     * @return 是否设置成功
     */
    protected boolean setPrintSpeed(int printSpeed) {
        byte[] bytes;
        // Values outside 1–5 return false before any I/O. The setting counts as confirmed only
        // when the reply contains SET_PRINT_SPEED_SUCCESS.
        switch (printSpeed) {
            case 1:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x22, (byte) 0x01, (byte) 0x01, (byte) 0x22, (byte) 0xaa, (byte) 0xaa};
                break;
            case 2:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x22, (byte) 0x01, (byte) 0x02, (byte) 0x21, (byte) 0xaa, (byte) 0xaa};
                break;
            case 3:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x22, (byte) 0x01, (byte) 0x03, (byte) 0x20, (byte) 0xaa, (byte) 0xaa};
                break;
            case 4:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x22, (byte) 0x01, (byte) 0x04, (byte) 0x27, (byte) 0xaa, (byte) 0xaa};
                break;
            case 5:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x22, (byte) 0x01, (byte) 0x05, (byte) 0x26, (byte) 0xaa, (byte) 0xaa};
                break;
            default:
                return false;
        }
        try {
            if (isConnection()) {
                byte[] bs = repeatRequestAndTimeoutProcessing(new byte[20], bytes);
                electricityChangeCheck(bs);
                return isContainData(bs, Constant.SET_PRINT_SPEED_SUCCESS);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置标签类型
     *
     * @param labelType 标签类型，有效值1-3
     * @return 是否设置成功
     */
    protected boolean setLabelType(int labelType) {
        byte[] bytes;
        // Accepts 1–3. startJob relies on this return value to set isSetSuccess and to decide
        // whether sLabelType is updated.
        switch (labelType) {
            case 1:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x23, (byte) 0x01, (byte) 0x01, (byte) 0x23, (byte) 0xaa, (byte) 0xaa};
                break;
            case 2:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x23, (byte) 0x01, (byte) 0x02, (byte) 0x20, (byte) 0xaa, (byte) 0xaa};
                break;
            case 3:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x23, (byte) 0x01, (byte) 0x03, (byte) 0x21, (byte) 0xaa, (byte) 0xaa};
                break;
            default:
                return false;
        }
        try {
            if (isConnection()) {
                byte[] bs = repeatRequestAndTimeoutProcessing(new byte[20], bytes);
                electricityChangeCheck(bs);
                return isContainData(bs, Constant.SET_LABEL_TYPE_SUCCESS);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置语言类型
     *
     * @param languageType 语言类型，有效值1-2
     * @return 是否设置成功
     */
    protected boolean setPrintLanguage(int languageType) {
        byte[] bytes;
        // Accepts 1 or 2; any other value fails without contacting the printer.
        switch (languageType) {
            case 1:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x26, (byte) 0x01, (byte) 0x01, (byte) 0x26, (byte) 0xaa, (byte) 0xaa};
                break;
            case 2:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x26, (byte) 0x01, (byte) 0x02, (byte) 0x25, (byte) 0xaa, (byte) 0xaa};
                break;
            default:
                return false;
        }
        try {
            if (isConnection()) {
                byte[] bs = repeatRequestAndTimeoutProcessing(new byte[20], bytes);
                electricityChangeCheck(bs);
                return isContainData(bs, Constant.SET_PRINT_LANGUAGE_SUCCESS);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置打印机自动关机时间
     *
     * @param autoShutDownTime 自动关机时间，有效值1-4
     * @return 是否设置成功
     */
    protected boolean setPrinterAutoShutdownTime(int autoShutDownTime) {
        byte[] bytes;
        // Accepts 1–4. A silent printer costs about 1 s for isConnection plus 2.5 s for the
        // command, so roughly 3.5 s pass before false is returned.
        switch (autoShutDownTime) {
            case 1:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x27, (byte) 0x01, (byte) 0x01, (byte) 0x27, (byte) 0xaa, (byte) 0xaa};
                break;
            case 2:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x27, (byte) 0x01, (byte) 0x02, (byte) 0x24, (byte) 0xaa, (byte) 0xaa};
                break;
            case 3:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x27, (byte) 0x01, (byte) 0x03, (byte) 0x25, (byte) 0xaa, (byte) 0xaa};
                break;
            case 4:
                bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x27, (byte) 0x01, (byte) 0x04, (byte) 0x22, (byte) 0xaa, (byte) 0xaa};
                break;
            default:
                return false;
        }
        try {
            if (isConnection()) {
                byte[] bs = repeatRequestAndTimeoutProcessing(new byte[20], bytes);
                electricityChangeCheck(bs);
                return isContainData(bs, Constant.SET_PRINTER_AUTO_SHUTDOWN_TIME_SUCCESS);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置打印机恢复出厂设置
     *
     * @return 是否设置成功
     */
    protected boolean setPrinterReset() {
        // Sends one fixed frame and returns true only when the reset acknowledgement is found in
        // the reply.
        byte[] bytes = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x28, (byte) 0x01, (byte) 0x01, (byte) 0x28, (byte) 0xaa, (byte) 0xaa};
        try {
            if (isConnection()) {
                byte[] bs = repeatRequestAndTimeoutProcessing(new byte[20], bytes);
                electricityChangeCheck(bs);
                return isContainData(bs, Constant.SET_PRINTER_RESET_SUCCESS);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取打印机深度值
     *
     * @return 打印机深度值
     */
    protected int getPrintDensity() {
        // Each getter sends a query and then returns the cached static value. That value stays
        // unchanged, and is -1 if it was never read, when the query fails.
        getPrintInfo(0);
        return sPrintDensity;
    }

    /**
     * 获取打印机速度值
     *
     * @return 打印机速度值
     */
    protected int getPrintSpeed() {
        // Reads through query type 1; checkPrintInfo lists which reply values update the cache.
        getPrintInfo(1);
        return sPrintSpeed;
    }

    /**
     * 获取打印机标签类型
     *
     * @return 打印机标签类型
     */
    protected int getLabelType() {
        getPrintInfo(2);
        return sLabelType;
    }

    /**
     * 获取打印机语言类型
     *
     * @return 打印机语言类型
     */
    protected int getLanguageType() {
        getPrintInfo(5);
        return sLanguageType;
    }

    /**
     * 获取打印机自动关机时间
     *
     * @return 打印机自动关机时间
     */
    protected int getAutoShutDownTime() {
        getPrintInfo(6);
        return sAutoShutDownTime;
    }

    /**
     * 获取打印机型号
     *
     * @return 打印机型号
     */
    protected int getDeviceType() {
        // checkConnect calls this right after connecting, so sDeviceType is normally up to date
        // before any job starts.
        getPrintInfo(7);
        return sDeviceType;
    }

    /**
     * 获取打印机软件版本
     *
     * @return 软件版本
     */
    protected double getSoftWareVersion() {
        // getPrintInfo decodes the version as major + minor / 100, so bytes 1 and 23 give 1.23.
        getPrintInfo(8);
        return sSoftWareVersion;
    }

    /**
     * 获取打印机电量等级
     *
     * @return 电量等级
     */
    protected int getElectricity() {
        // Unlike an automatic battery report, this asks the printer directly and caches the level
        // without calling electricityChange.
        getPrintInfo(9);
        return sElectricity;
    }

    /**
     * 获取打印机SN号
     *
     * @return 打印机SN号
     */
    protected String getDeviceSn() {
        // The SN comes back as five decimal byte values joined by dashes, and stays "" until a
        // valid reply has been read.
        getPrintInfo(10);
        return sDeviceSn;
    }

    /**
     * 获取打印机硬件版本
     *
     * @return 硬件版本
     */
    protected double getHardWareVersion() {
        getPrintInfo(11);
        return sHardWareVersion;
    }

    /**
     * 获取打印机信息并放入缓存
     *
     * @param printerInfoType 打印机信息类型
     */
    private void getPrintInfo(int printerInfoType) {
        // Sends the query frame from generateGetPrinterInfoType and stores the decoded answer in
        // the matching static cache. Nothing is stored when the printer is disconnected or silent,
        // or when the reply fails its checks.
        if (isConnection()) {
            try {
                byte[] bs = repeatRequestAndTimeoutProcessing(new byte[20], generateGetPrinterInfoType(printerInfoType));
                // The reply to query 9 is itself a battery frame, so running
                // electricityChangeCheck on it would fire the callback for an ordinary answer.
                if (printerInfoType != 9) {
                    electricityChangeCheck(bs);
                }
                switch (printerInfoType) {
                    case 8:
                        // The reply must start at index 0: header 55 55, command 0x49, trailer at
                        // bytes 7–8, and the XOR of bytes 2–5 in byte 6. A reply shifted by stale
                        // bytes is ignored.
                        if (bs[0] == (byte) 0x55 && bs[1] == (byte) 0x55 && bs[2] == (byte) 0x49 && bs[7] == (byte) 0xaa && bs[8] == (byte) 0xaa && bs[6] == (byte) (bs[2] ^ bs[3] ^ bs[4] ^ bs[5])) {
                            int int4_1 = ByteUtils.byte2int(bs[4]);
                            int int5_1 = ByteUtils.byte2int(bs[5]);
                            // Example: bytes 4 and 5 holding 2 and 5 give 2 + 5/100 = 2.05.
                            sSoftWareVersion = int4_1 + (double) int5_1 / 100;
                        }
                        break;
                    case 9:
                        if (isContainData(bs, generateCheck(printerInfoType, 0))) {
                            // 电量为空
                            sElectricity = 0;
                        } else if (isContainData(bs, generateCheck(printerInfoType, 1))) {
                            // 电量低
                            sElectricity = 1;
                        } else if (isContainData(bs, generateCheck(printerInfoType, 2))) {
                            // 电量中
                            sElectricity = 2;
                        } else if (isContainData(bs, generateCheck(printerInfoType, 3))) {
                            // 电量满
                            sElectricity = 3;
                        } else if (isContainData(bs, generateCheck(printerInfoType, 4))) {
                            // 充电中
                            sElectricity = 4;
                        }
                        break;
                    case 10:
                        // The SN reply carries five data bytes (4–8), so the check byte moves to
                        // index 9 and the trailer to 10–11. Example: data 1, 2, 3, 4, 5 gives
                        // "1-2-3-4-5".
                        if (bs[0] == (byte) 0x55 && bs[1] == (byte) 0x55 && bs[2] == (byte) 0x4B && bs[10] == (byte) 0xaa && bs[11] == (byte) 0xaa && bs[9] == (byte) (bs[2] ^ bs[3] ^ bs[4] ^ bs[5] ^ bs[6] ^ bs[7] ^ bs[8])) {
                            sDeviceSn = ByteUtils.byte2int(bs[4])
                                    + "-"
                                    + ByteUtils.byte2int(bs[5])
                                    + "-"
                                    + ByteUtils.byte2int(bs[6])
                                    + "-"
                                    + ByteUtils.byte2int(bs[7])
                                    + "-"
                                    + ByteUtils.byte2int(bs[8]);
                        }
                        break;
                    case 11:
                        if (bs[0] == (byte) 0x55 && bs[1] == (byte) 0x55 && bs[2] == (byte) 0x4C && bs[7] == (byte) 0xaa && bs[8] == (byte) 0xaa && bs[6] == (byte) (bs[2] ^ bs[3] ^ bs[4] ^ bs[5])) {
                            int int4_1 = ByteUtils.byte2int(bs[4]);
                            int int5_1 = ByteUtils.byte2int(bs[5]);
                            // Uses the same layout and decoding as the software version, with
                            // command 0x4C.
                            sHardWareVersion = int4_1 + (double) int5_1 / 100;
                        }
                        break;
                    default:
                        // Types 0–2 and 5–7 are single-value answers, matched against the frames
                        // that generateCheck builds.
                        checkPrintInfo(printerInfoType, bs);
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches the reply against each expected answer frame for the type and stores the first value
     * found. The recognised values are density 1–5, speed 1–3, label type 1–3, language 1–2,
     * shutdown time 1–4 and model 1–3; any other type stores nothing.
     */
    private void checkPrintInfo(int printerInfoType, byte[] bs) {
        switch (printerInfoType) {
            case 0:
                if (isContainData(bs, generateCheck(printerInfoType, 1))) {
                    sPrintDensity = 1;
                } else if (isContainData(bs, generateCheck(printerInfoType, 2))) {
                    sPrintDensity = 2;
                } else if (isContainData(bs, generateCheck(printerInfoType, 3))) {
                    sPrintDensity = 3;
                } else if (isContainData(bs, generateCheck(printerInfoType, 4))) {
                    sPrintDensity = 4;
                } else if (isContainData(bs, generateCheck(printerInfoType, 5))) {
                    sPrintDensity = 5;
                }
                break;
            case 1:
                if (isContainData(bs, generateCheck(printerInfoType, 1))) {
                    sPrintSpeed = 1;
                } else if (isContainData(bs, generateCheck(printerInfoType, 2))) {
                    sPrintSpeed = 2;
                } else if (isContainData(bs, generateCheck(printerInfoType, 3))) {
                    sPrintSpeed = 3;
                }
                break;
            case 2:
                if (isContainData(bs, generateCheck(printerInfoType, 1))) {
                    sLabelType = 1;
                } else if (isContainData(bs, generateCheck(printerInfoType, 2))) {
                    sLabelType = 2;
                } else if (isContainData(bs, generateCheck(printerInfoType, 3))) {
                    sLabelType = 3;
                }
                break;
            case 5:
                if (isContainData(bs, generateCheck(printerInfoType, 1))) {
                    sLanguageType = 1;
                } else if (isContainData(bs, generateCheck(printerInfoType, 2))) {
                    sLanguageType = 2;
                }
                break;
            case 6:
                if (isContainData(bs, generateCheck(printerInfoType, 1))) {
                    sAutoShutDownTime = 1;
                } else if (isContainData(bs, generateCheck(printerInfoType, 2))) {
                    sAutoShutDownTime = 2;
                } else if (isContainData(bs, generateCheck(printerInfoType, 3))) {
                    sAutoShutDownTime = 3;
                } else if (isContainData(bs, generateCheck(printerInfoType, 4))) {
                    sAutoShutDownTime = 4;
                }
                break;
            case 7:
                if (isContainData(bs, generateCheck(printerInfoType, 1))) {
                    sDeviceType = 1;
                } else if (isContainData(bs, generateCheck(printerInfoType, 2))) {
                    sDeviceType = 2;
                } else if (isContainData(bs, generateCheck(printerInfoType, 3))) {
                    sDeviceType = 3;
                }
                break;
        }
    }

    /**
     * 返回打印机高级参数
     *
     * @param printerParameterType 需要获取的指令类型
     * @return 打印机高级参数
     */
    protected PrinterParams getPrinterAdvancedParameters(int printerParameterType) {
        // Returns a PrinterParams with default values when the printer is disconnected, when an
        // I/O error occurs, or when it answers with one of the eight abnormal frames, which is
        // first reported through onAbnormalResponse.
        PrinterParams params = new PrinterParams();
        if (isConnection()) {
            try {
                byte[] bs = repeatRequestAndTimeoutProcessing(new byte[20], generatePrinterAdvanceParameters(printerParameterType));
                electricityChangeCheck(bs);

                if (isContainData(bs, generateAbnormalResponse(0))) {
                    mCallBack.onAbnormalResponse(0);
                    return params;
                } else if (isContainData(bs, generateAbnormalResponse(1))) {
                    mCallBack.onAbnormalResponse(1);
                    return params;
                } else if (isContainData(bs, generateAbnormalResponse(2))) {
                    mCallBack.onAbnormalResponse(2);
                    return params;
                } else if (isContainData(bs, generateAbnormalResponse(3))) {
                    mCallBack.onAbnormalResponse(3);
                    return params;
                } else if (isContainData(bs, generateAbnormalResponse(4))) {
                    mCallBack.onAbnormalResponse(4);
                    return params;
                } else if (isContainData(bs, generateAbnormalResponse(5))) {
                    mCallBack.onAbnormalResponse(5);
                    return params;
                } else if (isContainData(bs, generateAbnormalResponse(6))) {
                    mCallBack.onAbnormalResponse(6);
                    return params;
                } else if (isContainData(bs, generateAbnormalResponse(7))) {
                    mCallBack.onAbnormalResponse(7);
                    return params;
                }
                // Fields are read at fixed offsets from the start of the buffer, so the reply must
                // begin at index 0. The highest offset used is 15, which lies inside the 20-byte
                // buffer.
                switch (printerParameterType) {
                    case 0:
                        // Voltages are 16-bit big-endian values in hundredths, so bytes 01 A4 give
                        // 420 / 100.0 = 4.20.
                        double batteryVoltage = (ByteUtils.byte2int(bs[4]) * 256 + ByteUtils.byte2int(bs[5])) / 100.0;
                        double reflectionVoltage = (ByteUtils.byte2int(bs[6]) * 256 + ByteUtils.byte2int(bs[7])) / 100.0;
                        double penetrationVoltage = (ByteUtils.byte2int(bs[8]) * 256 + ByteUtils.byte2int(bs[9])) / 100.0;
                        // Temperatures are sent with an offset of 50, so a byte of 75 means 25 and
                        // a byte of 30 means -20.
                        int ambientTemperature = ByteUtils.byte2int(bs[10]) - 50;
                        int movementTemperature = ByteUtils.byte2int(bs[11]) - 50;
                        int closingState = ByteUtils.byte2int(bs[12]);
                        int powerLevel = ByteUtils.byte2int(bs[13]);
                        params.batteryVoltage = batteryVoltage;
                        params.reflectionVoltage = reflectionVoltage;
                        params.penetrationVoltage = penetrationVoltage;
                        params.ambientTemperature = ambientTemperature;
                        params.movementTemperature = movementTemperature;
                        params.closingState = closingState;
                        params.powerLevel = powerLevel;
                        break;
                    case 1:
                        // Counters are 32-bit big-endian values; for example, 00 00 01 2C gives
                        // 300.
                        int printQuantity = ByteUtils.byte2int(bs[4]) * 256 * 256 * 256
                                + ByteUtils.byte2int(bs[5]) * 256 * 256
                                + ByteUtils.byte2int(bs[6]) * 256
                                + ByteUtils.byte2int(bs[7]);
                        int paperDistance = ByteUtils.byte2int(bs[8]) * 256 * 256 * 256
                                + ByteUtils.byte2int(bs[9]) * 256 * 256
                                + ByteUtils.byte2int(bs[10]) * 256
                                + ByteUtils.byte2int(bs[11]);
                        int printDistance = ByteUtils.byte2int(bs[12]) * 256 * 256 * 256
                                + ByteUtils.byte2int(bs[13]) * 256 * 256
                                + ByteUtils.byte2int(bs[14]) * 256
                                + ByteUtils.byte2int(bs[15]);
                        params.printQuantity = printQuantity;
                        params.paperDistance = paperDistance;
                        params.printDistance = printDistance;
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * 打印机高级参数类
     */
    public class PrinterParams {
        // 电池电压
        private double batteryVoltage = 0.00;
        // 传感器反射电压
        private double reflectionVoltage = 0.00;
        // 传感器穿透电压
        private double penetrationVoltage = 0.00;
        // 环境温度
        private int ambientTemperature = 0;
        // 机芯温度
        private int movementTemperature = 0;
        // 合盖状态
        private int closingState = 1;
        // 电量等级
        private int powerLevel = 4;
        // 打印总数量
        private int printQuantity = 0;
        // 走纸距离
        private int paperDistance = 0;
        // 打印距离
        private int printDistance = 0;

        public double getBatteryVoltage() {
            return batteryVoltage;
        }

        public double getReflectionVoltage() {
            return reflectionVoltage;
        }

        public double getPenetrationVoltage() {
            return penetrationVoltage;
        }

        public int getAmbientTemperature() {
            return ambientTemperature;
        }

        public int getMovementTemperature() {
            return movementTemperature;
        }

        public int getClosingState() {
            return closingState;
        }

        public int getPowerLevel() {
            return powerLevel;
        }

        public int getPrintQuantity() {
            return printQuantity;
        }

        public int getPaperDistance() {
            return paperDistance;
        }

        public int getPrintDistance() {
            return printDistance;
        }
    }

    /**
     * 生成获取打印机参数指令
     *
     * @param printerParameterType 需要获取的指令类型
     * @return 获取打印机高级参数指令
     */
    private static byte[] generatePrinterAdvanceParameters(int printerParameterType) {
        // Builds 55 55 DC 01 sub check AA AA. Type 0 gives sub 0x01, type 1 gives 0x02, and any
        // other type leaves sub at 0. Example for type 0: check = 0xDC ^ 0x01 ^ 0x01 = 0xDC.
        byte[] printPreparationsCommand = new byte[8];
        printPreparationsCommand[0] = 0x55;
        printPreparationsCommand[1] = 0x55;
        printPreparationsCommand[2] = (byte) 0xDC;
        printPreparationsCommand[3] = 0x01;
        if (printerParameterType == 0) {
            printPreparationsCommand[4] = 0x01;
        } else if (printerParameterType == 1) {
            printPreparationsCommand[4] = 0x02;
        }
        printPreparationsCommand[5] = (byte) (printPreparationsCommand[2] ^ printPreparationsCommand[3] ^ printPreparationsCommand[4]);
        printPreparationsCommand[6] = (byte) 0xAA;
        printPreparationsCommand[7] = (byte) 0xAA;
        return printPreparationsCommand;
    }

    /**
     * 生成检测指令
     *
     * @param generateCheckType  检测类型
     * @param generateCheckValue 检测所需要的值
     * @return 生成检测指令
     */
    private static byte[] generateCheck(int generateCheckType, int generateCheckValue) {
        // Builds the answer frame the printer is expected to send for a setting, not a request: 55
        // 55, command, length 1, value, XOR of bytes 2–4, AA AA. Callers search replies for it
        // with isContainData. Example: generateCheck(0, 3) gives 55 55 41 01 03 43 AA AA.
        byte[] generateCheckBytes = new byte[8];
        generateCheckBytes[0] = (byte) 0x55;
        generateCheckBytes[1] = (byte) 0x55;
        // The command is 0x41 plus the type for types 0–7, and 0x4A for type 9. An unlisted type
        // or value leaves that byte at 0.
        switch (generateCheckType) {
            case 0:
                generateCheckBytes[2] = (byte) 0x41;
                switch (generateCheckValue) {
                    case 1:
                        generateCheckBytes[4] = (byte) 0x01;
                        break;
                    case 2:
                        generateCheckBytes[4] = (byte) 0x02;
                        break;
                    case 3:
                        generateCheckBytes[4] = (byte) 0x03;
                        break;
                    case 4:
                        generateCheckBytes[4] = (byte) 0x04;
                        break;
                    case 5:
                        generateCheckBytes[4] = (byte) 0x05;
                        break;
                }
                break;
            case 1:
                generateCheckBytes[2] = (byte) 0x42;
                switch (generateCheckValue) {
                    case 1:
                        generateCheckBytes[4] = (byte) 0x01;
                        break;
                    case 2:
                        generateCheckBytes[4] = (byte) 0x02;
                        break;
                    case 3:
                        generateCheckBytes[4] = (byte) 0x03;
                        break;
                }
                break;
            case 2:
                generateCheckBytes[2] = (byte) 0x43;
                switch (generateCheckValue) {
                    case 1:
                        generateCheckBytes[4] = (byte) 0x01;
                        break;
                    case 2:
                        generateCheckBytes[4] = (byte) 0x02;
                        break;
                    case 3:
                        generateCheckBytes[4] = (byte) 0x03;
                        break;
                }
                break;
            case 3:
                generateCheckBytes[2] = (byte) 0x44;
                switch (generateCheckValue) {
                    case 1:
                        generateCheckBytes[4] = (byte) 0x01;
                        break;
                    case 2:
                        generateCheckBytes[4] = (byte) 0x02;
                        break;
                }
                break;
            case 4:
                generateCheckBytes[2] = (byte) 0x45;
                switch (generateCheckValue) {
                    case 1:
                        generateCheckBytes[4] = (byte) 0x01;
                        break;
                    case 2:
                        generateCheckBytes[4] = (byte) 0x02;
                        break;
                }
                break;
            case 5:
                generateCheckBytes[2] = (byte) 0x46;
                switch (generateCheckValue) {
                    case 1:
                        generateCheckBytes[4] = (byte) 0x01;
                        break;
                    case 2:
                        generateCheckBytes[4] = (byte) 0x02;
                        break;
                }
                break;
            case 6:
                generateCheckBytes[2] = (byte) 0x47;
                switch (generateCheckValue) {
                    case 1:
                        generateCheckBytes[4] = (byte) 0x01;
                        break;
                    case 2:
                        generateCheckBytes[4] = (byte) 0x02;
                        break;
                    case 3:
                        generateCheckBytes[4] = (byte) 0x03;
                        break;
                    case 4:
                        generateCheckBytes[4] = (byte) 0x04;
                        break;
                }
                break;
            case 7:
                generateCheckBytes[2] = (byte) 0x48;
                switch (generateCheckValue) {
                    case 1:
                        generateCheckBytes[4] = (byte) 0x01;
                        break;
                    case 2:
                        generateCheckBytes[4] = (byte) 0x02;
                        break;
                    case 3:
                        generateCheckBytes[4] = (byte) 0x03;
                        break;
                }
                break;
            case 9:
                generateCheckBytes[2] = (byte) 0x4A;
                switch (generateCheckValue) {
                    case 0:
                        generateCheckBytes[4] = (byte) 0x00;
                        break;
                    case 1:
                        generateCheckBytes[4] = (byte) 0x01;
                        break;
                    case 2:
                        generateCheckBytes[4] = (byte) 0x02;
                        break;
                    case 3:
                        generateCheckBytes[4] = (byte) 0x03;
                        break;
                    case 4:
                        generateCheckBytes[4] = (byte) 0x04;
                        break;
                }
                break;
        }
        // The length is fixed at 1 because every answer frame carries a single value byte.
        generateCheckBytes[3] = (byte) 0x01;
        generateCheckBytes[5] = (byte) (generateCheckBytes[2] ^ generateCheckBytes[3] ^ generateCheckBytes[4]);
        generateCheckBytes[6] = (byte) 0xaa;
        generateCheckBytes[7] = (byte) 0xaa;
        return generateCheckBytes;
    }

    /**
     * 获取打印机光电数据
     *
     * @return 光电数据
     */
    private List<Byte> getPhotoelectricData() {
        // Reads until the end marker is seen. If nothing arrives for TIME_OUT × 50 ms, it stops
        // with what it has.
        List<Byte> bytes = new ArrayList<>();
        try {
            // The request is written once; everything the printer then streams back is collected
            // until the end marker appears or the idle limit is reached.
            mOutputStream.write(Constant.REQUEST_PHOTOELECTRIC_DATA);
            int idleCount = 0;
            while (true) {
                if (mInputStream.available() > 0) {
                    idleCount = 0;
                    // available() is read again because more bytes may have arrived since the
                    // check above.
                    int available = mInputStream.available();
                    byte[] bs = new byte[available];
                    mInputStream.read(bs);
                    for (int i = 0; i < available; i++) {
                        bytes.add(bs[i]);
                    }
                    // The whole collection is rebuilt as an array after each chunk, so the end
                    // marker is found even when it arrives split across two reads.
                    byte[] received = new byte[bytes.size()];
                    for (int j = 0; j < received.length; j++) {
                        received[j] = bytes.get(j);
                    }
                    // 判断结尾位置
                    if (isContainData(received, Constant.REQUEST_PHOTOELECTRIC_DATA_END)) {
                        break;
                    }
                } else {
                    // The idle counter resets whenever data arrives, so a slow but steady stream
                    // is never cut off; only about 500 ms of silence in a row stops the loop.
                    idleCount++;
                    if (idleCount > TIME_OUT) {
                        break;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 生成区间数据
     */
    protected List<List<Integer>> generatePhotoelectricData() {
        // Turns the raw stream into four lists of 16-bit readings, always in this order:
        // reflection voltage, penetration voltage, switch quantity and switch voltage. All four
        // lists are empty when no valid frame was received.
        List<List<Integer>> data = new ArrayList<>();
        List<Byte> bytes = getPhotoelectricData();
        List<Integer> reflectionVoltageList = new ArrayList<>();
        List<Integer> penetrationVoltageList = new ArrayList<>();
        List<Integer> photoelectricSwitchQuantityList = new ArrayList<>();
        List<Integer> photoelectricSwitchVoltageList = new ArrayList<>();
        int size = bytes.size();
        if (size != 0) {
            while (size > 0) {
                // A frame is 15 bytes: 55 55 60 08, eight data bytes, the XOR of bytes 2–11, then
                // AA AA. When fewer than 15 bytes remain, they are dropped one at a time.
                if (bytes.get(0) == (byte) 0x55 && 15 <= size) {
                    byte command2 = bytes.get(2);
                    byte length = bytes.get(3);
                    byte data1 = bytes.get(4);
                    byte data2 = bytes.get(5);
                    byte data3 = bytes.get(6);
                    byte data4 = bytes.get(7);
                    byte data5 = bytes.get(8);
                    byte data6 = bytes.get(9);
                    byte data7 = bytes.get(10);
                    byte data8 = bytes.get(11);
                    if (bytes.get(1) != (byte) 0x55 ||
                            command2 != (byte) 0x60 ||
                            length != (byte) 0x08 ||
                            bytes.get(12) != (byte) (command2 ^ length ^ data1 ^ data2 ^ data3 ^ data4 ^ data5 ^ data6 ^ data7 ^ data8) ||
                            bytes.get(13) != (byte) 0xaa ||
                            bytes.get(14) != (byte) 0xaa) {
                        // On any mismatch only the first byte is dropped, so the parser
                        // resynchronises on the next 0x55 instead of losing a whole frame's worth
                        // of bytes.
                        bytes.remove(0);
                    } else {
                        // Each pair is read as a big-endian unsigned value; for example, 03 E8
                        // gives 1000.
                        reflectionVoltageList.add(ByteUtils.byte2int(data1) * 256 + ByteUtils.byte2int(data2));
                        penetrationVoltageList.add(ByteUtils.byte2int(data3) * 256 + ByteUtils.byte2int(data4));
                        photoelectricSwitchQuantityList.add(ByteUtils.byte2int(data5) * 256 + ByteUtils.byte2int(data6));
                        photoelectricSwitchVoltageList.add(ByteUtils.byte2int(data7) * 256 + ByteUtils.byte2int(data8));
                        for (int i = 0; i < 15; i++) {
                            bytes.remove(0);
                        }
                        // size tracks bytes.size() by hand, and continue skips the single-byte
                        // decrement below because all 15 bytes have already been counted.
                        size -= 15;
                        continue;
                    }
                } else {
                    bytes.remove(0);
                }
                size -= 1;
            }
        }
        data.add(reflectionVoltageList);
        data.add(penetrationVoltageList);
        data.add(photoelectricSwitchQuantityList);
        data.add(photoelectricSwitchVoltageList);
        return data;
    }

    /**
     * 重复请求并超时处理机制
     *
     * @param repeatRequestCounts 重复请求次数
     * @param bs                  当前buff
     * @param send                发送指令数据
     * @return 回传数据
     * @throws IOException 读写异常
     */
    private byte[] repeatRequestAndTimeoutProcessing(int repeatRequestCounts, byte[] bs, byte[] send) throws IOException {
        // Each attempt clears stale input, writes the request and polls up to 10 times at 50 ms;
        // the first reply is read into the buffer and ends the loop. If no attempt gets a reply,
        // the buffer returned holds no reply, and callers then fail to match it. Only one read is
        // made, so a reply longer than the buffer, or one that arrives in pieces, is cut short.
        for (int i = 0; i < repeatRequestCounts; i++) {
            int responseCount;
            boolean isSuccess = false;
            bs = clearCatch(bs);
            mOutputStream.write(send);
            // 等待回复
            for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                if (mInputStream.available() > 0) {
                    isSuccess = true;
                    break;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (isSuccess) {
                // read fills at most bs.length bytes and may return fewer; the remaining positions
                // keep their earlier content.
                mInputStream.read(bs);
                break;
            }
        }
        return bs;
    }

    /**
     * 重复5次请求并超时处理机制
     *
     * @param bs   当前buff
     * @param send 发送指令数据
     * @return 回传数据
     * @throws IOException 读写异常
     */
    private byte[] repeatRequestAndTimeoutProcessing(byte[] bs, byte[] send) throws IOException {
        // Five-attempt variant with the same steps, so a silent printer costs about 2.5 s.
        for (int i = 0; i < REPEAT_REQUEST_COUNTS; i++) {
            int responseCount;
            boolean isSuccess = false;
            bs = clearCatch(bs);
            mOutputStream.write(send);
            // 等待回复
            for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                if (mInputStream.available() > 0) {
                    isSuccess = true;
                    break;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (isSuccess) {
                mInputStream.read(bs);
                break;
            }
        }
        return bs;
    }

    /**
     * Sends the stored pages. For model 1 each page is converted once and then sent copies times,
     * each copy repeating the whole handshake. For other models only the first page is sent, once,
     * with the copy count passed to the printer, and a background thread then waits for progress
     * reports. Returns false at the first failed copy or when there is nothing to send.
     */
    private Boolean sendData(int copies) {
        try {
            Boolean printResult = false;
            if (sDeviceType == 1) {
                int size = sPrintBitmaps.size();
                List<List<List<Byte>>> validData;
                boolean breakMark = false;
                for (int pageCount = 0; pageCount < size; pageCount++) {
                    // 获取有效数据
                    validData = processingData(sPrintBitmaps.get(pageCount), (int) mCommitJobWidth, (int) mCommitJobHeight);
                    // The page was converted once above, so the compression pass in processingData
                    // runs once per page and the same frames are reused for every copy.
                    for (int i = 0; i < copies; i++) {
                        printResult = sendData((int) (mCommitJobHeight), validData);
                        if (!printResult) {
                            breakMark = true;
                            break;
                        }
                    }
                    if (breakMark) {
                        break;
                    }
                }
            } else {
                // Cleared before sending, so a cancel left over from an earlier job does not stop
                // the new progress thread.
                isCancelJob = false;
                if (sPrintBitmaps.size() > 0) {
                    if (!isCancelJob) {
                        List<List<List<Byte>>> validData = processingData(sPrintBitmaps.get(0), (int) mCommitJobWidth, (int) mCommitJobHeight);
                        // The copy count is sent inside this transfer, so the page is converted
                        // and sent only once, whatever the number of copies.
                        printResult = sendData((int) (mCommitJobHeight), validData, copies);
                        if (printResult) {
                            // The thread reads the printer's copy counter after the transfer; this
                            // method returns without waiting for printing to finish.
                            mReceivePrintTimesDataThread = new ReceivePrintTimesDataThread(printResult);
                            mReceivePrintTimesDataThread.start();
                        }
                    }
                }
            }
            return printResult;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads progress frames in a loop until the printer reports printCopies copies done. Each wait
     * polls available() up to 101 times at 20 ms, about 2 s. Silence ends with
     * pageNumberReceivingTimeout and false, an abnormal frame ends with its callback and false,
     * and a cancel ends with false. Example: with printCopies 3 and reports of 1, 2 and 3,
     * printProgress is called three times and then true is returned.
     */
    private Boolean waitReceivePrintTimesData(Boolean printResult) throws IOException {
        int dataLen;
        while (true) {
            // A cancel is only noticed between reads, so a cancel that arrives during a 2 s wait
            // takes effect after that wait.
            if (isCancelJob) {
                printResult = false;
                break;
            } else {
                dataLen = 0;
                int loop = 0;
                while (dataLen == 0) {
                    dataLen = mInputStream.available();
                    loop += 1;
                    if (loop > 100) {
                        break;
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (dataLen == 0) {
                    if (mPrintCallBack != null) {
                        mPrintCallBack.pageNumberReceivingTimeout();
                    }
                    printResult = false;
                    return printResult;
                }
                byte[] bytes = new byte[20];
                mInputStream.read(bytes);
                // A progress frame may share the buffer with a battery report, so the battery
                // check runs on every read.
                electricityChangeCheck(bytes);
                if (isContainData(bytes, generateAbnormalResponse(0))) {
                    mCallBack.onAbnormalResponse(0);
                    printResult = false;
                    return printResult;
                } else if (isContainData(bytes, generateAbnormalResponse(1))) {
                    mCallBack.onAbnormalResponse(1);
                    printResult = false;
                    return printResult;
                } else if (isContainData(bytes, generateAbnormalResponse(2))) {
                    mCallBack.onAbnormalResponse(2);
                    printResult = false;
                    return printResult;
                } else if (isContainData(bytes, generateAbnormalResponse(3))) {
                    mCallBack.onAbnormalResponse(3);
                    printResult = false;
                    return printResult;
                } else if (isContainData(bytes, generateAbnormalResponse(4))) {
                    mCallBack.onAbnormalResponse(4);
                    printResult = false;
                    return printResult;
                } else if (isContainData(bytes, generateAbnormalResponse(5))) {
                    mCallBack.onAbnormalResponse(5);
                    printResult = false;
                    return printResult;
                } else if (isContainData(bytes, generateAbnormalResponse(6))) {
                    mCallBack.onAbnormalResponse(6);
                    printResult = false;
                    return printResult;
                } else if (isContainData(bytes, generateAbnormalResponse(7))) {
                    mCallBack.onAbnormalResponse(7);
                    printResult = false;
                    return printResult;
                }
                // -1 means this read held no progress frame; the loop then waits for the next read
                // instead of failing.
                int curPrintQuantity = checkPrintQuantity(bytes);
                if (mPrintCallBack != null) {
                    if (curPrintQuantity != -1) {
                        mPrintCallBack.printProgress(curPrintQuantity);
                    }
                    if (curPrintQuantity == printCopies) {
                        break;
                    }
                } else {
                    if (curPrintQuantity == printCopies) {
                        break;
                    }
                }
            }
        }
        return printResult;
    }

    /**
     * Background thread started after a model-2 transfer. It keeps the transfer result and calls
     * printPageCompleted only when every copy was counted; its existence also lets cancelJob raise
     * the cancel flag.
     */
    public class ReceivePrintTimesDataThread extends Thread {
        boolean printSuccess;

        public ReceivePrintTimesDataThread(boolean printSuccess) {
            this.printSuccess = printSuccess;
        }

        @Override
        public void run() {
            super.run();
            try {
                // Stream errors end the thread silently; no callback reports them.
                if (waitReceivePrintTimesData(printSuccess)) {
                    if (mPrintCallBack != null) {
                        mPrintCallBack.printPageCompleted();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans the whole buffer for 55 55 E0 02 hi lo check AA AA, where check is the XOR of bytes
     * 2–5, and returns hi × 256 + lo. When several frames are present the last one wins, and -1
     * means none was found. Example: 55 55 E0 02 00 05 E7 AA AA gives 5.
     */
    private int checkPrintQuantity(byte[] data) {
        int curPrintQuantity = -1;
        int dataLen = data.length;
        if (dataLen == 0) {
            return curPrintQuantity;
        }
        for (int i = 0; i < dataLen; i++) {
            if (data[i] != 0x55) {
                continue;
            }
            // The test i + 9 <= dataLen keeps all nine indexes inside the buffer before any of
            // them is read.
            if (i + 9 <= dataLen && data[i + 1] == 0x55 && data[i + 2] == (byte) 0xE0 && data[i + 3] == (byte) 0x02
                    && data[i + 6] == (byte) (data[i + 2] ^ data[i + 3] ^ data[i + 4] ^ data[i + 5])
                    && data[i + 7] == (byte) 0xaa && data[i + 8] == (byte) 0xaa) {
                curPrintQuantity = ByteUtils.byte2int(data[i + 4]) * 256 + ByteUtils.byte2int(data[i + 5]);
            }
        }
        return curPrintQuantity;
    }

    /**
     * 发送数据
     *
     * @param height      高度
     * @param validData   图片有效数据
     * @param printCopies 打印份数
     * @return 是否发送完成
     * @throws IOException 写出异常
     */
    private Boolean sendData(int height, List<List<List<Byte>>> validData, int printCopies) throws IOException {
        // Sends one page to model 2 in steps: ask permission, send the page height, send the copy
        // count, send the row frames in 200-row units with an acknowledgement after each full
        // unit, then run the end-page exchange. Each step retries up to five times, and a step
        // that never gets its expected reply makes the method return false.
        mNumberOfCheck200 = 1;
        byte[] receivedData = new byte[20];
        boolean isReceivedData = false;
        // 申请发送指令
        for (int i = 0; i < REPEAT_REQUEST_COUNTS; i++) {
            int responseCount;
            receivedData = clearCatch(receivedData);
            mOutputStream.write(Constant.REQUEST_PRINT);
            for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                if (mInputStream.available() > 0) {
                    isReceivedData = true;
                    break;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (isReceivedData) {
                mInputStream.read(receivedData);
                // ALLOW_PRINTING ends the request loop. REFUSE_PRINTING leads to a 500 ms wait and
                // another request, while any other reply goes to exceptionHanding and stops the
                // attempts with isReceivedData false.
                isReceivedData = isContainData(receivedData, Constant.ALLOW_PRINTING);
                if (isReceivedData) {
                    break;
                } else {
                    if (isContainData(receivedData, Constant.REFUSE_PRINTING)) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        exceptionHanding(receivedData);
                        break;
                    }
                }
            }
        }
        // Every later step runs only if the print request was allowed.
        if (isReceivedData) {
            // 发送页面高度指令
            byte heightHigh = (byte) (height / 256);
            byte heightLow = (byte) (height % 256);

            // The height is sent as two bytes, and the 0x11 in the check is 0x13 ^ 0x02, the
            // command and length bytes. Example: 300 rows give 01 2C with check 0x01 ^ 0x11 ^ 0x2C
            // = 0x3C.
            byte[] pageHeight = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x13, (byte) 0x02, heightHigh, heightLow, (byte) (heightHigh ^ (byte) 0x11 ^ heightLow), (byte) 0xaa, (byte) 0xaa};
            receivedData = new byte[20];
            isReceivedData = false;
            for (int j = 0; j < REPEAT_REQUEST_COUNTS; j++) {
                try {
                    int responseCount;
                    boolean isResponse = false;
                    receivedData = clearCatch(receivedData);
                    // 发送页高指令
                    mOutputStream.write(pageHeight);
                    for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                        if (mInputStream.available() > 0) {
                            isResponse = true;
                            break;
                        }
                        Thread.sleep(50);
                    }
                    if (isResponse) {
                        mInputStream.read(receivedData);
                        isReceivedData = isContainData(receivedData, Constant.RECEIVED_PAGE_HEIGHT);
                        if (isReceivedData) {
                            break;
                        } else {
                            Thread.sleep(500);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            // 发送打印份数
            if (isReceivedData) {
                boolean isGetCount = false;
                receivedData = new byte[20];
                for (int j = 0; j < REPEAT_REQUEST_COUNTS; j++) {
                    int responseCount;
                    receivedData = clearCatch(receivedData);
                    // The copy count goes out as 55 55 15 02 hi lo check AA AA, and the printer
                    // must answer with the confirmation frame from
                    // generateSendPrintQuantity(printCopies, 1).
                    mOutputStream.write(generateSendPrintQuantity(printCopies, 0));
                    for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                        if (mInputStream.available() > 0) {
                            isGetCount = true;
                            break;
                        }
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (isGetCount) {
                        mInputStream.read(receivedData);
                        isGetCount = isContainData(receivedData, generateSendPrintQuantity(printCopies, 1));
                        if (isGetCount) {
                            break;
                        } else {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The copy-count result replaces isReceivedData, so rows are sent only when both
                // the page height and the count were confirmed.
                isReceivedData = isGetCount;
            }
            // 发送实际数据
            if (isReceivedData && height > 0) {
                // Example: height 450 gives remainder 50 and countOf200 3, sent as rows 0–199,
                // 200–399 and 400–449; height 400 gives 2 units with remainder 0.
                int multipleOf200 = height % CHECK_FOR_200;
                int countOf200;
                if (multipleOf200 == 0) {
                    countOf200 = height / CHECK_FOR_200;
                } else {
                    countOf200 = height / CHECK_FOR_200 + 1;
                }
                // 判断总高度是否不超过200
                if (countOf200 == 1) {
                    // 直接发送实际打印数据
                    List<List<Byte>> actualPrintData = validData.get(0);
                    sendData(actualPrintData);
                    if (multipleOf200 == 0) {
                        // Only a full 200-row unit is acknowledged. A page of exactly 200 rows
                        // therefore waits for that acknowledgement before ending the page, while a
                        // shorter page goes straight to the end-page exchange.
                        return checkResponseData(3) && checkResponseData(1);
                    }
                    return checkResponseData(1);
                } else {
                    // 大于200拆分成200单位数据
                    for (int i = 0; i < countOf200 - 1; i++) {
                        List<List<Byte>> currentValidData = validData.get(i);
                        // 发送实际打印数据
                        sendData(currentValidData);
                        // Each full unit must be acknowledged before the next is written.
                        // mNumberOfCheck200 then moves on, so the next acknowledgement is matched
                        // against the next last-row index (399, 599, …).
                        if (!checkResponseData(3)) {
                            return false;
                        }
                        mNumberOfCheck200 += 1;
                    }
                    // The last unit can be shorter than 200 rows; its frames are the final entry
                    // of validData.
                    List<List<Byte>> currentValidData = validData.get(countOf200 - 1);
                    sendData(currentValidData);
                    if (multipleOf200 == 0) {
                        return checkResponseData(3) && checkResponseData(1);
                    }
                    return checkResponseData(1);
                }
            }
        }
        return false;
    }

    /**
     * 发送单元数据
     *
     * @param height    高度
     * @param validData 图片有效数据
     * @return 是否发送完成
     * @throws IOException 写出异常
     */
    private Boolean sendData(int height, List<List<List<Byte>>> validData) throws IOException {
        // Sends one copy of one page to model 1. It uses the same handshake as the three-argument
        // version minus the copy-count step, and reports printStart once the first data is
        // accepted. Unlike that version, it does not clear pending input before each print
        // request, and an unrecognised reply leads to a 500 ms pause and another request instead
        // of stopping.
        mNumberOfCheck200 = 1;
        byte[] receivedData = new byte[20];
        boolean isReceivedData = false;
        // 申请发送指令
        for (int i = 0; i < REPEAT_REQUEST_COUNTS; i++) {
            int responseCount;
            mOutputStream.write(Constant.REQUEST_PRINT);
            for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                if (mInputStream.available() > 0) {
                    isReceivedData = true;
                    break;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (isReceivedData) {
                mInputStream.read(receivedData);
                isReceivedData = isContainData(receivedData, Constant.ALLOW_PRINTING);
                if (isReceivedData) {
                    break;
                } else {
                    if (isContainData(receivedData, Constant.REFUSE_PRINTING)) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (isContainData(receivedData, generateAbnormalResponse(0))) {
                        mCallBack.onAbnormalResponse(0);
                        break;
                    } else if (isContainData(receivedData, generateAbnormalResponse(1))) {
                        mCallBack.onAbnormalResponse(1);
                        break;
                    } else if (isContainData(receivedData, generateAbnormalResponse(2))) {
                        mCallBack.onAbnormalResponse(2);
                        break;
                    } else if (isContainData(receivedData, generateAbnormalResponse(3))) {
                        mCallBack.onAbnormalResponse(3);
                        break;
                    } else if (isContainData(receivedData, generateAbnormalResponse(4))) {
                        mCallBack.onAbnormalResponse(4);
                        break;
                    } else if (isContainData(receivedData, generateAbnormalResponse(5))) {
                        mCallBack.onAbnormalResponse(5);
                        break;
                    } else if (isContainData(receivedData, generateAbnormalResponse(6))) {
                        mCallBack.onAbnormalResponse(6);
                        break;
                    } else if (isContainData(receivedData, generateAbnormalResponse(7))) {
                        mCallBack.onAbnormalResponse(7);
                        break;
                    } else {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (isReceivedData) {
            // 发送页面高度指令
            byte heightHigh = (byte) (height / 256);
            byte heightLow = (byte) (height % 256);
            // The height frame has the same layout as above; 300 rows give 55 55 13 02 01 2C 3C AA
            // AA.
            byte[] pageHeight = new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x13, (byte) 0x02, heightHigh, heightLow, (byte) (heightHigh ^ (byte) 0x11 ^ heightLow), (byte) 0xaa, (byte) 0xaa};
            receivedData = new byte[20];
            for (int j = 0; j < REPEAT_REQUEST_COUNTS; j++) {
                try {
                    int responseCount;
                    boolean isResponse = false;
                    receivedData = clearCatch(receivedData);
                    // 发送页高指令
                    mOutputStream.write(pageHeight);
                    for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                        if (mInputStream.available() > 0) {
                            isResponse = true;
                            break;
                        }
                        Thread.sleep(50);
                    }
                    if (isResponse) {
                        mInputStream.read(receivedData);
                        isReceivedData = isContainData(receivedData, Constant.RECEIVED_PAGE_HEIGHT);
                        if (isReceivedData) {
                            break;
                        } else {
                            Thread.sleep(500);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }

            // 发送实际数据
            if (isReceivedData && height > 0) {
                int multipleOf200 = height % CHECK_FOR_200;
                int countOf200;
                if (multipleOf200 == 0) {
                    countOf200 = height / CHECK_FOR_200;
                } else {
                    countOf200 = height / CHECK_FOR_200 + 1;
                }
                // 判断总高度是否不超过200
                if (countOf200 == 1) {
                    // 直接发送实际打印数据
                    List<List<Byte>> actualPrintData = validData.get(0);
                    sendData(actualPrintData);
                    if (multipleOf200 == 0) {
                        if (checkResponseData(3)) {
                            if (mPrintCallBack != null) {
                                // For a page of one unit, printStart fires after the rows are sent
                                // and before the end-page exchange.
                                mPrintCallBack.printStart();
                            }
                            return checkResponseData(1);
                        }
                    }
                    if (mPrintCallBack != null) {
                        mPrintCallBack.printStart();
                    }
                    return checkResponseData(1);
                } else {
                    // 大于200拆分成200单位数据
                    for (int i = 0; i < countOf200 - 1; i++) {
                        List<List<Byte>> currentValidData = validData.get(i);
                        // 发送实际打印数据
                        sendData(currentValidData);
                        if (!checkResponseData(3)) {
                            return false;
                        } else {
                            // For longer pages, printStart fires once, after the first unit's
                            // acknowledgement.
                            if (i == 0) {
                                if (mPrintCallBack != null) {
                                    mPrintCallBack.printStart();
                                }
                            }
                        }
                        mNumberOfCheck200 += 1;
                    }
                    List<List<Byte>> currentValidData = validData.get(countOf200 - 1);
                    sendData(currentValidData);
                    if (multipleOf200 == 0) {
                        if (checkResponseData(3)) {
                            return checkResponseData(1);
                        }
                    }
                    return checkResponseData(1);
                }
            }
        }
        return false;
    }

    /**
     * Writes each row frame of one unit with its own write call and a 1 ms pause between rows. An
     * interrupt stops the remaining rows without an error, and the caller only notices through a
     * missing acknowledgement.
     */
    private void sendData(List<List<Byte>> list) throws IOException {
        try {
            int validDataSize = list.size();
            for (int i = 0; i < validDataSize; i++) {
                int len = list.get(i).size();
                byte[] sendLine = new byte[len];
                for (int j = 0; j < len; j++) {
                    sendLine[j] = list.get(i).get(j);
                }
                // 发送实际数据
                mOutputStream.write(sendLine);
                // 每行发送后短暂间隔
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports the first of the eight abnormal frames found in the buffer as index 0–7; a buffer
     * with none of them produces no callback.
     */
    private void exceptionHanding(byte[] receivedData) {
        if (isContainData(receivedData, generateAbnormalResponse(0))) {
            mCallBack.onAbnormalResponse(0);
        } else if (isContainData(receivedData, generateAbnormalResponse(1))) {
            mCallBack.onAbnormalResponse(1);
        } else if (isContainData(receivedData, generateAbnormalResponse(2))) {
            mCallBack.onAbnormalResponse(2);
        } else if (isContainData(receivedData, generateAbnormalResponse(3))) {
            mCallBack.onAbnormalResponse(3);
        } else if (isContainData(receivedData, generateAbnormalResponse(4))) {
            mCallBack.onAbnormalResponse(4);
        } else if (isContainData(receivedData, generateAbnormalResponse(5))) {
            mCallBack.onAbnormalResponse(5);
        } else if (isContainData(receivedData, generateAbnormalResponse(6))) {
            mCallBack.onAbnormalResponse(6);
        } else if (isContainData(receivedData, generateAbnormalResponse(7))) {
            mCallBack.onAbnormalResponse(7);
        }
    }

    /**
     * Runs one of the closing exchanges. Type 1 sends the end-page frame and waits for END_PAGE;
     * type 2 and the default send the end-print frame and wait for END_PRINT; type 3 waits for the
     * printer's own report on the current 200-row unit. Returns true only when the expected reply
     * arrives.
     */
    private boolean checkResponseData(int dataType) throws IOException {
        List<Byte> sendData = new ArrayList<>();
        byte[] receivedData = new byte[20];
        switch (dataType) {
            case 1:
                // 发送结束页面指令
                sendData.clear();
                sendData.add((byte) 0x55);
                sendData.add((byte) 0x55);
                sendData.add((byte) 0xE3);
                sendData.add((byte) 0x01);
                sendData.add((byte) 0x01);
                sendData.add((byte) 0xE3);
                sendData.add((byte) 0xaa);
                sendData.add((byte) 0xaa);
                // Up to five tries. REFUSE_END_PAGE and unrecognised replies wait 500 ms and send
                // again, while an abnormal frame ends the exchange at once.
                for (int i = 0; i < REPEAT_REQUEST_COUNTS; i++) {
                    try {
                        boolean isReceiveData = false;
                        receivedData = new byte[20];
                        for (Byte sendDatum : sendData) {
                            // The frame goes out one byte per write(int) call, with each Byte
                            // unboxed, rather than as a single array.
                            mOutputStream.write(sendDatum);
                        }
                        int responseCount;
                        for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                            if (mInputStream.available() > 0) {
                                isReceiveData = true;
                                break;
                            }
                            Thread.sleep(50);
                        }
                        if (isReceiveData) {
                            mInputStream.read(receivedData);
                            if (isContainData(receivedData, Constant.END_PAGE)) {
                                return true;
                            }
                            if (isContainData(receivedData, Constant.REFUSE_END_PAGE)) {
                                Thread.sleep(500);
                            } else if (isContainData(receivedData, generateAbnormalResponse(0))) {
                                mCallBack.onAbnormalResponse(0);
                                return false;
                            } else if (isContainData(receivedData, generateAbnormalResponse(1))) {
                                mCallBack.onAbnormalResponse(1);
                                return false;
                            } else if (isContainData(receivedData, generateAbnormalResponse(2))) {
                                mCallBack.onAbnormalResponse(2);
                                return false;
                            } else if (isContainData(receivedData, generateAbnormalResponse(3))) {
                                mCallBack.onAbnormalResponse(3);
                                return false;
                            } else if (isContainData(receivedData, generateAbnormalResponse(4))) {
                                mCallBack.onAbnormalResponse(4);
                                return false;
                            } else if (isContainData(receivedData, generateAbnormalResponse(5))) {
                                mCallBack.onAbnormalResponse(5);
                                return false;
                            } else if (isContainData(receivedData, generateAbnormalResponse(6))) {
                                mCallBack.onAbnormalResponse(6);
                                return false;
                            } else if (isContainData(receivedData, generateAbnormalResponse(7))) {
                                mCallBack.onAbnormalResponse(7);
                                return false;
                            } else {
                                Thread.sleep(500);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                return false;
            case 2:
                // 发送结束打印指令
                sendData.clear();
                sendData.add((byte) 0x55);
                sendData.add((byte) 0x55);
                sendData.add((byte) 0xF3);
                sendData.add((byte) 0x01);
                sendData.add((byte) 0x01);
                sendData.add((byte) 0xF3);
                sendData.add((byte) 0xaa);
                sendData.add((byte) 0xaa);
                for (int i = 0; i < REPEAT_REQUEST_COUNTS; i++) {
                    boolean isReceiveData = false;
                    // Stale input is cleared before each end-print request, so an old reply is not
                    // taken as the acknowledgement.
                    receivedData = clearCatch(new byte[20]);
                    byte[] sendByte = new byte[8];
                    int len = sendData.size();
                    for (int j = 0; j < len; j++) {
                        sendByte[j] = sendData.get(j);
                    }
                    mOutputStream.write(sendByte);
                    int responseCount;
                    for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                        if (mInputStream.available() > 0) {
                            isReceiveData = true;
                            break;
                        }
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (isReceiveData) {
                        mInputStream.read(receivedData);
                        if (isContainData(receivedData, Constant.END_PRINT)) {
                            return true;
                        }
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            case 3:
                try {
                    // Type 3 sends nothing first: the printer reports on the unit by itself after
                    // the rows, and this waits about 500 ms for that report.
                    int responseCount;
                    boolean isSend200 = false;
                    for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                        if (mInputStream.available() > 0) {
                            isSend200 = true;
                            break;
                        }
                        Thread.sleep(50);
                    }
                    if (isSend200) {
                        // The success frame carries the unit's last row index, 199 for the first
                        // unit and 399 for the second, so a report about a different unit does not
                        // match.
                        mInputStream.read(receivedData);
                        // 数据单位校验通过
                        if (isContainData(receivedData, generateSendCheck200(mNumberOfCheck200, 0))) {
                            return true;
                        }
                        // On the failure frame, the reply frame (type 3) is sent up to five times
                        // at 500 ms intervals until success arrives. A further failure frame
                        // repeats the loop; anything else is reported and ends with false.
                        if (isContainData(receivedData, generateSendCheck200(mNumberOfCheck200, 1))) {
                            for (int i = 0; i < REPEAT_REQUEST_COUNTS; i++) {
                                Thread.sleep(500);
                                sendData.clear();
                                byte[] replyBytes = generateSendCheck200(mNumberOfCheck200, 3);
                                mOutputStream.write(replyBytes);
                                byte[] bs = new byte[20];
                                boolean isReceiveData = false;
                                for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                                    if (mInputStream.available() > 0) {
                                        isReceiveData = true;
                                        break;
                                    }
                                    Thread.sleep(50);
                                }
                                if (isReceiveData) {
                                    mInputStream.read(bs);
                                    if (isContainData(bs, generateSendCheck200(mNumberOfCheck200, 0))) {
                                        return true;
                                    }
                                    if (isContainData(bs, generateSendCheck200(mNumberOfCheck200, 1))) {
                                        continue;
                                    }
                                    exceptionHanding(bs);
                                    return false;
                                }
                            }
                            return false;
                        }
                        // 响应异常
                        if (isContainData(receivedData, generateAbnormalResponse(0))) {
                            mCallBack.onAbnormalResponse(0);
                            return false;
                        } else if (isContainData(receivedData, generateAbnormalResponse(1))) {
                            mCallBack.onAbnormalResponse(1);
                            return false;
                        } else if (isContainData(receivedData, generateAbnormalResponse(2))) {
                            mCallBack.onAbnormalResponse(2);
                            return false;
                        } else if (isContainData(receivedData, generateAbnormalResponse(3))) {
                            mCallBack.onAbnormalResponse(3);
                            return false;
                        } else if (isContainData(receivedData, generateAbnormalResponse(4))) {
                            mCallBack.onAbnormalResponse(4);
                            return false;
                        } else if (isContainData(receivedData, generateAbnormalResponse(5))) {
                            mCallBack.onAbnormalResponse(5);
                            return false;
                        } else if (isContainData(receivedData, generateAbnormalResponse(6))) {
                            mCallBack.onAbnormalResponse(6);
                            return false;
                        } else if (isContainData(receivedData, generateAbnormalResponse(7))) {
                            mCallBack.onAbnormalResponse(7);
                            return false;
                        }
                        // A report that is neither success, failure nor abnormal also triggers the
                        // reply frame. Here, a later reply that is not the failure frame ends the
                        // exchange with false.
                        for (int i = 0; i < REPEAT_REQUEST_COUNTS; i++) {
                            sendData.clear();
                            mOutputStream.write(generateSendCheck200(mNumberOfCheck200, 3));
                            byte[] bs = new byte[20];
                            boolean isReceiveData = false;
                            for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                                if (mInputStream.available() > 0) {
                                    isReceiveData = true;
                                    break;
                                }
                                Thread.sleep(50);
                            }
                            if (isReceiveData) {
                                mInputStream.read(bs);
                                if (isContainData(bs, generateSendCheck200(mNumberOfCheck200, 0))) {
                                    return true;
                                }
                                if (isContainData(bs, generateAbnormalResponse(0))) {
                                    mCallBack.onAbnormalResponse(0);
                                    return false;
                                } else if (isContainData(bs, generateAbnormalResponse(1))) {
                                    mCallBack.onAbnormalResponse(1);
                                    return false;
                                } else if (isContainData(bs, generateAbnormalResponse(2))) {
                                    mCallBack.onAbnormalResponse(2);
                                    return false;
                                } else if (isContainData(bs, generateAbnormalResponse(3))) {
                                    mCallBack.onAbnormalResponse(3);
                                    return false;
                                } else if (isContainData(bs, generateAbnormalResponse(4))) {
                                    mCallBack.onAbnormalResponse(4);
                                    return false;
                                } else if (isContainData(bs, generateAbnormalResponse(5))) {
                                    mCallBack.onAbnormalResponse(5);
                                    return false;
                                } else if (isContainData(bs, generateAbnormalResponse(6))) {
                                    mCallBack.onAbnormalResponse(6);
                                    return false;
                                } else if (isContainData(bs, generateAbnormalResponse(7))) {
                                    mCallBack.onAbnormalResponse(7);
                                    return false;
                                }
                                if (!isContainData(bs, generateSendCheck200(mNumberOfCheck200, 1))) {
                                    return false;
                                }
                                Thread.sleep(500);
                            }
                        }
                        return false;
                    }
                    // With no report within about 500 ms, the reply frame is sent anyway, up to
                    // five times; success is accepted and a failure frame leads to another try.
                    for (int i = 0; i < REPEAT_REQUEST_COUNTS; i++) {
                        sendData.clear();
                        mOutputStream.write(generateSendCheck200(mNumberOfCheck200, 3));
                        byte[] bs = new byte[20];
                        boolean isReceiveData = false;
                        for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                            if (mInputStream.available() > 0) {
                                isReceiveData = true;
                                break;
                            }
                            Thread.sleep(50);
                        }
                        if (isReceiveData) {
                            mInputStream.read(bs);
                            if (isContainData(bs, generateSendCheck200(mNumberOfCheck200, 0))) {
                                return true;
                            }
                            if (isContainData(bs, generateSendCheck200(mNumberOfCheck200, 1))) {
                                continue;
                            }
                            exceptionHanding(bs);
                            return false;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return false;
            default:
                sendData.clear();
                sendData.add((byte) 0x55);
                sendData.add((byte) 0x55);
                sendData.add((byte) 0xF3);
                sendData.add((byte) 0x01);
                sendData.add((byte) 0x01);
                sendData.add((byte) 0xF3);
                sendData.add((byte) 0xaa);
                sendData.add((byte) 0xaa);
                for (int i = 0; i < REPEAT_REQUEST_COUNTS; i++) {
                    boolean isReceiveData = false;
                    receivedData = clearCatch(new byte[20]);
                    for (Byte sendDatum : sendData) {
                        mOutputStream.write(sendDatum);
                    }
                    int responseCount;
                    for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                        if (mInputStream.available() > 0) {
                            isReceiveData = true;
                            break;
                        }
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (isReceiveData) {
                        mInputStream.read(receivedData);
                        // Unlike case 2, the whole buffer is compared through StreamUtils.isEqual
                        // instead of being searched with isContainData.
                        if (StreamUtils.isEqual(Constant.END_PRINT, receivedData)) {
                            return true;
                        } else {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return false;
        }
    }

    /**
     * 校验两个数组是否包含
     *
     * @param sourceBytes 需要校验的数组
     * @param checkBytes  检查是否包含的数组
     * @return 是否包含校验数组
     */
    private boolean isContainData(byte[] sourceBytes, byte[] checkBytes) {
        // A plain substring search: true when checkBytes appears anywhere in sourceBytes, false
        // when either array is empty. Example: source 00 55 55 41 … and check 55 55 41 match at
        // index 1.
        int sourceBytesLength = sourceBytes.length;
        int checkBytesLength = checkBytes.length;
        if (sourceBytesLength == 0 || checkBytesLength == 0) {
            return false;
        }
        for (int i = 0; i < sourceBytesLength; i++) {
            // The length test stops any match attempt that would run past the end of the source.
            if (sourceBytes[i] == checkBytes[0] && i + checkBytesLength <= sourceBytesLength) {
                int j = 1;
                while (j < checkBytesLength && sourceBytes[i + j] == checkBytes[j]) {
                    j++;
                }
                if (j == checkBytesLength) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取图像处理后数据
     *
     * @param bitmap 待处理图片
     * @param width  图片宽度
     * @param highly 图片高度
     * @return 图片有效数据
     */
    protected List<List<List<Byte>>> processingData(Bitmap bitmap, int width, int highly) {
        // Converts one page bitmap into row frames grouped by 200-row unit, ready for sendData.
        // Rows pass through pointProcessing in order, and it merges runs of identical rows, so a
        // unit can hold far fewer frames than rows. Example: highly 450 gives three units covering
        // rows 0–199, 200–399 and 400–449; highly 0 or less gives an empty list.
        List<List<List<Byte>>> validData = new ArrayList<>();
        if (highly <= 0) {
            return validData;
        }
        // Ceiling division: 200 rows give 1 unit and 201 rows give 2.
        int currentCount = highly % CHECK_FOR_200 == 0 ? highly / CHECK_FOR_200 : highly / CHECK_FOR_200 + 1;
        // 判断总高度是否不超过200
        if (currentCount == 1) {
            // 不超过200直接处理
            List<List<Byte>> source = new ArrayList<>();
            for (int row = 0; row < highly; row++) {
                List<List<Byte>> wrResult = pointProcessing(bitmap, row, width, highly);
                int wrSize = wrResult.size();
                for (int m = 0; m < wrSize; m++) {
                    source.add(wrResult.get(m));
                }
            }
            validData.add(source);
        } else {
            // 大于200拆分成200单位数据
            for (int i = 0; i < currentCount - 1; i++) {
                List<List<Byte>> source = new ArrayList<>();
                // Rows must be processed strictly in order, because pointProcessing keeps the open
                // run in static fields; its flush at row % 200 == 199 closes every run at the
                // unit's end.
                for (int row = 200 * i; row <= 200 * i + 199; row++) {
                    List<List<Byte>> wrResult = pointProcessing(bitmap, row, width, highly);
                    int wrSize = wrResult.size();
                    for (int m = 0; m < wrSize; m++) {
                        source.add(wrResult.get(m));
                    }
                }
                validData.add(source);
            }
            List<List<Byte>> source = new ArrayList<>();
            // The final unit runs from 200 × (currentCount − 1) to the last row, e.g. rows 400–449
            // for highly 450.
            for (int row = 200 * (currentCount - 1); row < highly; row++) {
                List<List<Byte>> wrResult = pointProcessing(bitmap, row, width, highly);
                int wrSize = wrResult.size();
                for (int m = 0; m < wrSize; m++) {
                    source.add(wrResult.get(m));
                }
            }
            validData.add(source);
        }
        return validData;
    }

    /**
     * 有效点数据处理
     *
     * @param bitmap 待处理图片
     * @param row    行数
     * @param width  宽度
     * @param highly 高度
     * @return 回传像素点数数据
     */
    private static List<List<Byte>> pointProcessing(Bitmap bitmap, int row, int width, int highly) {
        // Merges consecutive identical rows into one frame. A differing row flushes the frame for
        // the open run (start row sRow, repeat count sReCount) and opens a new run, while an
        // identical row only raises the count. At a unit's or the page's last row, the open run is
        // flushed and sLastLine set to null. Example with 4 rows where rows 0–2 match: rows 1 and
        // 2 return nothing, and row 3 returns frames for row 0 ×3 and row 3 ×1.
        List<List<BitmapUtils.ImageData>> grayPointInLine = BitmapUtils.getGrayPointInLine(bitmap, width, row);
        // Index 0 of the BitmapUtils result is the row's point list, used for comparison, sized by
        // ImageData equality through containsAll; the whole result is kept to build the frame
        // later.
        List<BitmapUtils.ImageData> line = grayPointInLine.get(0);
        List<List<Byte>> result = new ArrayList<>();
        if (sLastLine == null) {
            // 第一行
            sLastGrayPointInLine = new ArrayList<>();
            sLastGrayPointInLine = grayPointInLine;
            sLastLine = new ArrayList<>();
            sLastLine = line;
            sReCount = 1;
            sRow = row;
        } else {
            // 不是第一行
            // 前后两行判断
            if (line.size() != sLastLine.size() || !line.containsAll(sLastLine)) {
                // 前后两行不一样 处理前一行点阵
                List<Byte> dataProcessingResult = dealRowBtPostData(sRow,
                        sLastGrayPointInLine,
                        sLastLine);
                sLastGrayPointInLine = new ArrayList<>();
                sLastGrayPointInLine = grayPointInLine;
                sLastLine = new ArrayList<>();
                sLastLine = line;
                sReCount = 1;
                sRow = row;
                result.add(dataProcessingResult);
                // When the differing row is itself the last row of a unit or page, its one-row run
                // is flushed at once too, so two frames come back.
                if (row % 200 == 199 || row == highly - 1) {
                    List<Byte> bytes2 = dealRowBtPostData(sRow,
                            sLastGrayPointInLine,
                            sLastLine);
                    sLastLine = null;
                    result.add(bytes2);
                }
                return result;
            } else {
                // An identical row only extends the run; nothing is returned unless this row
                // closes a unit or the page.
                sReCount += 1;
            }
        }
        // The run is closed here because the unit or the page ends, even though the rows still
        // matched.
        if (row % 200 == 199 || row == highly - 1) {
            List<Byte> bytes2 = dealRowBtPostData(sRow,
                    sLastGrayPointInLine,
                    sLastLine);
            sLastLine = null;
            result.add(bytes2);
        }
        return result;
    }

    /**
     * 获取单行点阵数据
     *
     * @param row              当前处理行
     * @param grayPointInLine2 包含黑色区间点
     * @param lineData         有效点
     * @return 单行有效点
     */
    private static List<Byte> dealRowBtPostData(int row,
                                                List<List<BitmapUtils.ImageData>> grayPointInLine2,
                                                List<BitmapUtils.ImageData> lineData) {
        // Builds one row frame in one of three forms: blank (0x84) when the row has no points;
        // sparse (0x83) carrying coordinates when it has fewer than 6 points on model 2, or 36 on
        // other models; otherwise full (0x85), carrying values derived from list 1 of the
        // BitmapUtils result. Every form has 55 55, command, length, row high, row low, …, repeat
        // count, XOR check and AA AA.
        int sections = grayPointInLine2.get(2).size();
        int startPointIndex = grayPointInLine2.get(3).size();
        int endPointIndex = grayPointInLine2.get(4).size();
        // The row number is split into two bytes; row 300 gives 01 2C.
        byte rowHigh = (byte) (row / 256);
        byte rowLow = (byte) (row % 256);
        int countsValidPoint = 0x85;
        int sendDataType = 0x84;
        int sendDataCounts = 0x83;
        int validPointCounts = sDeviceType == 2 ? 6 : 36;
        if (lineData.size() == 0) {
            // 空白发送数据
            int sendReCount = sReCount;
            // Blank-row example: row 300 repeated twice gives 55 55 84 03 01 2C 02 A8 AA AA, since
            // 0x84 ^ 0x03 ^ 0x01 ^ 0x2C ^ 0x02 = 0xA8.
            List<Byte> byteList = new ArrayList<>();
            byteList.add((byte) 0x55);
            byteList.add((byte) 0x55);
            byteList.add((byte) sendDataType);
            byteList.add((byte) 0x03);
            // 行号
            byteList.add(rowHigh);
            byteList.add(rowLow);
            // 重复行数
            byteList.add((byte) sendReCount);
            // 校验
            byteList.add((byte) (sendDataType ^ 0x03 ^ rowHigh ^ rowLow ^ sendReCount));
            byteList.add((byte) 0xaa);
            byteList.add((byte) 0xaa);
            return byteList;
        } else if (lineData.size() < validPointCounts) {
            // 直接发送散点数据
            int sendReCount = sReCount;
            byte[] pointByCoordinates = DataUtils.getPointByCoordinates(lineData);
            // The length counts the six header fields after it (row high, row low, the three list
            // sizes and the repeat count) plus the payload.
            int dataCounts = 6 + pointByCoordinates.length;
            List<Byte> byteList = new ArrayList<>();
            byteList.add((byte) 0x55);
            byteList.add((byte) 0x55);
            byteList.add((byte) (sendDataCounts));
            byteList.add((byte) dataCounts);
            byteList.add(rowHigh);
            byteList.add(rowLow);
            byteList.add((byte) sections);
            byteList.add((byte) startPointIndex);
            byteList.add((byte) endPointIndex);
            byteList.add((byte) sendReCount);
            // The check is built as an int from sign-extended bytes. Casting it back to byte keeps
            // only the low eight bits, which equal the XOR of the raw bytes, and the 55 55 header
            // and the trailer are not included.
            int crc = rowHigh
                    ^ rowLow
                    ^ sendDataCounts
                    ^ sections
                    ^ startPointIndex
                    ^ endPointIndex
                    ^ sendReCount
                    ^ dataCounts;
            for (int i = 0, length = pointByCoordinates.length; i < length; i++) {
                byteList.add(pointByCoordinates[i]);
                crc ^= pointByCoordinates[i];
            }
            byteList.add((byte) crc);
            byteList.add((byte) 0xaa);
            byteList.add((byte) 0xaa);
            return byteList;
        } else {
            // 直接发送由行翻转而来的列点阵
            int sendReCount = sReCount;
            // Each int from ByteUtils.getString adds element 3 of ByteUtils.int2ByteArray to the
            // frame as one payload byte, and that byte also enters the check.
            List<Integer> stringCodeR = ByteUtils.getString(DataUtils.getPointByData(grayPointInLine2.get(1)));
            int len = stringCodeR.size();
            int dataCounts = 6 + len;
            int crc = countsValidPoint
                    ^ rowHigh
                    ^ rowLow
                    ^ sections
                    ^ startPointIndex
                    ^ endPointIndex
                    ^ sendReCount
                    ^ dataCounts;
            List<Byte> byteList = new ArrayList<>();
            byteList.add((byte) 0x55);
            byteList.add((byte) 0x55);
            byteList.add((byte) countsValidPoint);
            byteList.add((byte) dataCounts);
            byteList.add(rowHigh);
            byteList.add(rowLow);
            byteList.add((byte) sections);
            byteList.add((byte) startPointIndex);
            byteList.add((byte) endPointIndex);
            byteList.add((byte) sendReCount);
            for (int i = 0, length = stringCodeR.size(); i < length; i++) {
                byteList.add(ByteUtils.int2ByteArray(stringCodeR.get(i))[3]);
                // 校验
                crc ^= ByteUtils.int2ByteArray(stringCodeR.get(i))[3];
            }
            byteList.add((byte) crc);
            byteList.add((byte) 0xaa);
            byteList.add((byte) 0xaa);
            return byteList;
        }
    }

    /**
     * 生成发送份数指令
     *
     * @param printCopies 打印份数
     * @param type        0 发送指令，其他 确认回复
     * @return 发送份数指令
     */
    private static byte[] generateSendPrintQuantity(int printCopies, int type) {
        // 发送份数
        byte[] printQuantity;
        // Type 0 builds the copy-count request; for example, 3 copies give 55 55 15 02 00 03 14 AA
        // AA. Any other type builds the confirmation expected back, 55 55 16 01 01 16 AA AA, which
        // does not depend on printCopies.
        if (type == 0) {
            printQuantity = new byte[9];
            printQuantity[0] = 0x55;
            printQuantity[1] = 0x55;
            printQuantity[2] = 0x15;
            printQuantity[3] = 0x02;
            byte printQuantityHigh = (byte) (printCopies / 256);
            byte printQuantityLow = (byte) (printCopies % 256);
            printQuantity[4] = printQuantityHigh;
            printQuantity[5] = printQuantityLow;
            printQuantity[6] = (byte) (printQuantity[2] ^ printQuantity[3] ^ printQuantity[4] ^ printQuantity[5]);
            printQuantity[7] = (byte) 0xaa;
            printQuantity[8] = (byte) 0xaa;
        } else {
            printQuantity = new byte[8];
            printQuantity[0] = (byte) 0x55;
            printQuantity[1] = (byte) 0x55;
            printQuantity[2] = (byte) 0x16;
            printQuantity[3] = (byte) 0x01;
            printQuantity[4] = (byte) 0x01;
            printQuantity[5] = (byte) (printQuantity[2] ^ printQuantity[3] ^ printQuantity[4]);
            printQuantity[6] = (byte) 0xaa;
            printQuantity[7] = (byte) 0xaa;
        }
        return printQuantity;
    }

    /**
     * 组装200数据单位检查指令
     *
     * @param numberOfCheck200 发送次数
     * @param type             0正确 1错误 3回复
     * @return 检查指令
     */
    private byte[] generateSendCheck200(int numberOfCheck200, int type) {
        // 组装200数据单位检查指令
        byte[] dataUnits = new byte[10];
        // Builds the 10-byte unit frames: command 0xD3 for the printer's report (type 0 matched as
        // success, type 1 as failure) and 0x86 for the frame sent back (type 3). Bytes 4–5 carry
        // the unit's last row index, numberOfCheck200 × 200 − 1, and byte 6 is 1 except for type
        // 1. Example for unit 2, type 0: row 399 is 01 8F, giving 55 55 D3 03 01 8F 01 5F AA AA.
        dataUnits[0] = (byte) 0x55;
        dataUnits[1] = (byte) 0x55;
        if (type == 3) {
            dataUnits[2] = (byte) 0x86;
            dataUnits[3] = (byte) 0x03;
        } else {
            dataUnits[2] = (byte) 0xd3;
            dataUnits[3] = (byte) 0x03;
        }
        int sizeOf200 = numberOfCheck200 * 200 - 1;
        byte dataUnitsResultHigh = (byte) (sizeOf200 / 256);
        byte dataUnitsResultLow = (byte) (sizeOf200 % 256);
        dataUnits[4] = dataUnitsResultHigh;
        dataUnits[5] = dataUnitsResultLow;
        if (type == 1) {
            dataUnits[6] = (byte) 0x00;
        } else {
            dataUnits[6] = (byte) 0x01;
        }
        dataUnits[7] = (byte) (dataUnits[2] ^ dataUnits[3] ^ dataUnits[4] ^ dataUnits[5] ^ dataUnits[6]);
        dataUnits[8] = (byte) 0xAA;
        dataUnits[9] = (byte) 0xAA;
        return dataUnits;
    }

    /**
     * 生成各种异常指令
     *
     * @param type 异常类型
     * @return 生成异常指令
     */
    private byte[] generateAbnormalResponse(int type) {
        // 生成各种异常指令
        byte[] exception = new byte[8];
        // Abnormal frames are 55 55 DB 01 code check AA AA with code = type + 1, so indexes 0–7
        // map to codes 1–8; an index outside 0–7 leaves the code at 0. Example for type 2: code 03
        // and check 0xDB ^ 0x01 ^ 0x03 = 0xD9.
        exception[0] = 0x55;
        exception[1] = 0x55;
        exception[2] = (byte) 0xDB;
        exception[3] = 0x01;
        switch (type) {
            case 0:
                exception[4] = 0x01;
                break;
            case 1:
                exception[4] = 0x02;
                break;
            case 2:
                exception[4] = 0x03;
                break;
            case 3:
                exception[4] = 0x04;
                break;
            case 4:
                exception[4] = 0x05;
                break;
            case 5:
                exception[4] = 0x06;
                break;
            case 6:
                exception[4] = 0x07;
                break;
            case 7:
                exception[4] = 0x08;
                break;
        }
        exception[5] = (byte) (exception[2] ^ exception[3] ^ exception[4]);
        exception[6] = (byte) 0xAA;
        exception[7] = (byte) 0xAA;
        return exception;
    }

    /**
     * 打印机信息
     *
     * @param printInfoType 参数类型
     * @return 指令
     */
    private static byte[] generateGetPrinterInfoType(int printInfoType) {
        // Query frame 55 55 40 01 code check AA AA with code = type + 1 for types 0–11; any other
        // type falls back to code 1, the density query. Example for type 7: code 08 and check 0x40
        // ^ 0x01 ^ 0x08 = 0x49.
        byte[] instruction = new byte[8];
        instruction[0] = 0x55;
        instruction[1] = 0x55;
        instruction[2] = 0x40;
        instruction[3] = 0x01;
        switch (printInfoType) {
            case 0:
                // 浓度等级
                instruction[4] = 0x01;
                break;
            case 1:
                // 速度等级
                instruction[4] = 0x02;
                break;
            case 2:
                // 标签类型等级
                instruction[4] = 0x03;
                break;
            case 3:
                instruction[4] = 0x04;
                break;
            case 4:
                instruction[4] = 0x05;
                break;
            case 5:
                // 语言类型等级
                instruction[4] = 0x06;
                break;
            case 6:
                // 自动关机时间等级
                instruction[4] = 0x07;
                break;
            case 7:
                // 打印机型号
                instruction[4] = 0x08;
                break;
            case 8:
                // 软件版本
                instruction[4] = 0x09;
                break;
            case 9:
                // 电池电量
                instruction[4] = 0x0a;
                break;
            case 10:
                // SN号
                instruction[4] = 0x0b;
                break;
            case 11:
                // 硬件版本号
                instruction[4] = 0x0c;
                break;
            default:
                instruction[4] = 0x01;
                break;
        }
        instruction[5] = (byte) (instruction[2] ^ instruction[3] ^ instruction[4]);
        instruction[6] = (byte) 0xAA;
        instruction[7] = (byte) 0xAA;
        return instruction;
    }

    /**
     * 停止更新请求
     */
    protected void stopUpdateFirmwareRequest() {
        // Only clears the flag. The update loop checks it before each packet, so a packet already
        // in flight still completes.
        isSendData = false;
    }

    /**
     * 发送固件请求
     *
     * @param firmwareVersion 待更新固件版本号
     * @param path            待更新固件本地地址
     * @return 发送结果
     */
    protected int sendUpdateFirmwareRequest(String firmwareVersion, String path) {
        // The result codes are: 0 success, 1 file could not be parsed, 2 no instruction, 3 printer
        // refused, 4 unexpected reply, 5 no packet request within about 5 s, 6 update failed, 7
        // not connected or I/O error, 8 stopped through stopUpdateFirmwareRequest. After the first
        // request the printer drives the transfer by asking for 200-byte packets by index.
        if (isConnection()) {
            isSendData = true;
        } else {
            // 请连接打印机
            return 7;
        }
        // The whole firmware file is loaded into memory through FirmwareFileParsingUtil before
        // anything is sent.
        byte[] parsing = FirmwareFileParsingUtil.FileParsing(mContext, path);
        // 路径错误
        if (parsing == null) {
            return 1;
        }
        // 待更新文件长度
        int fileLength = parsing.length;
        try {
            byte[] receivedData = new byte[20];
            // A version string without a dot, or with non-numeric parts, makes
            // generateUpdateFirmwareInstruction throw; that is not an IOException and is not
            // caught here.
            byte[] instruction = generateUpdateFirmwareInstruction(firmwareVersion);
            // 指令生成错误
            if (instruction == null) {
                return 2;
            }
            if (isSendData) {
                receivedData = repeatRequestAndTimeoutProcessing(receivedData, generateUpdateFirmwareInstruction(firmwareVersion));
            } else {
                // 被中断
                return 8;
            }
            // The reply is compared through StreamUtils.isEqual with the permission frame 55 55 F6
            // 01 01 F6 AA AA; only that outcome starts the transfer.
            if (StreamUtils.isEqual(generateUpdateFirmwareInstructionCheck(0), receivedData)) {
                // 可以升级
                receivedData = clearCatch(receivedData);
                boolean isAllowUpdateData = false;
                int responseCount = 0;
                // After permission, the printer has up to 100 × 50 ms, about 5 s, to ask for its
                // first packet, which is longer than the usual 500 ms wait.
                for (; responseCount < 100; responseCount++) {
                    if (mInputStream.available() > 0) {
                        isAllowUpdateData = true;
                        break;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (isAllowUpdateData) {
                    mInputStream.read(receivedData);
                    // 0 发送下一包数据，1 发送结束指令，-1 回传数据错误，2 被中断
                    int processingType;
                    boolean isSuccess = false;
                    while (true) {
                        if (!isSendData) {
                            processingType = 2;
                            break;
                        }
                        // Example with a 1050-byte file: the requests for packets 0–5 get data,
                        // with packet 5 carrying the last 50 bytes, and the request for packet 6
                        // (6 × 200 = 1200 ≥ 1050) gets the end frame.
                        processingType = updateFirmwareRequestProcessing(receivedData, fileLength);
                        // 升级数据
                        if (processingType == 0) {
                            // 生成发送指令
                            List<Byte> sendInstruction = generateSendInstruction(receivedData, 0, parsing);
                            // 将list转byte数组
                            int receivedDataLength = sendInstruction.size();
                            byte[] receivedDataFinal = new byte[receivedDataLength];
                            for (int i = 0; i < receivedDataLength; i++) {
                                receivedDataFinal[i] = sendInstruction.get(i);
                            }
                            // 发送指令
                            mOutputStream.write(receivedDataFinal);
                            // 发送成功后等待打印机回复
                            receivedData = clearCatch(receivedData);
                            isAllowUpdateData = false;
                            for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                                if (mInputStream.available() > 0) {
                                    isAllowUpdateData = true;
                                    break;
                                }
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (isAllowUpdateData) {
                                mInputStream.read(receivedData);
                            }
                        } else if (processingType == 1) {
                            // 最后一条数据
                            // 生成发送指令
                            List<Byte> sendInstruction = generateSendInstruction(receivedData, 1, parsing);
                            // 将list转byte数组
                            int receivedDataLength = sendInstruction.size();
                            byte[] receivedDataFinal = new byte[receivedDataLength];
                            for (int i = 0; i < receivedDataLength; i++) {
                                receivedDataFinal[i] = sendInstruction.get(i);
                            }
                            // 发送指令
                            mOutputStream.write(receivedDataFinal);
                            // 发送成功后等待打印机回复
                            receivedData = clearCatch(receivedData);
                            isAllowUpdateData = false;
                            for (responseCount = 0; responseCount < TIME_OUT; responseCount++) {
                                if (mInputStream.available() > 0) {
                                    isAllowUpdateData = true;
                                    break;
                                }
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (isAllowUpdateData) {
                                mInputStream.read(receivedData);
                            } else {
                                break;
                            }
                            // 升级成功
                            if (StreamUtils.isEqual(Constant.UPDATE_SUCCESS, receivedData)) {
                                // Only UPDATE_SUCCESS after the end frame counts as success; any
                                // other reply is fed back into the next pass of the loop as the
                                // next request.
                                processingType = 1;
                                isSuccess = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (isSuccess) {
                        // 成功
                        return 0;
                    } else {
                        if (processingType == 2) {
                            // 被中断
                            return 8;
                        } else {
                            // 升级失败
                            return 6;
                        }
                    }
                } else {
                    // 请求升级数据超时
                    return 5;
                }
            } else {
                // 不可以升级
                if (StreamUtils.isEqual(generateUpdateFirmwareInstructionCheck(1), receivedData)) {
                    return 3;
                }
                // Any reply other than the two permission frames is checked for abnormal frames
                // before 4 is returned.
                exceptionHanding(receivedData);
                return 4;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 7;
        }
    }

    /**
     * 生成固件升级指令
     *
     * @param version 待更新的固件版本
     * @return 生成的指令
     */
    private byte[] generateUpdateFirmwareInstruction(String version) {
        // Builds the request 55 55 F5 02 major minor check AA AA from a "major.minor" string.
        // "1.2" gives 01 02 with check 0xF5 ^ 0x02 ^ 0x01 ^ 0x02 = 0xF4, and parts above 255 keep
        // only their low eight bits.
        byte[] updateFirmwareInstruction = new byte[9];
        updateFirmwareInstruction[0] = (byte) 0x55;
        updateFirmwareInstruction[1] = (byte) 0x55;
        updateFirmwareInstruction[2] = (byte) 0xF5;
        updateFirmwareInstruction[3] = (byte) 0x02;
        String[] split = String.valueOf(version).split("\\.");
        int majorVersion = Integer.parseInt(split[0]);
        int minorVersion = Integer.parseInt(split[1]);
        updateFirmwareInstruction[4] = (byte) majorVersion;
        updateFirmwareInstruction[5] = (byte) minorVersion;
        updateFirmwareInstruction[6] = (byte) (updateFirmwareInstruction[2] ^ updateFirmwareInstruction[3] ^ updateFirmwareInstruction[4] ^ updateFirmwareInstruction[5]);
        updateFirmwareInstruction[7] = (byte) 0xAA;
        updateFirmwareInstruction[8] = (byte) 0xAA;
        return updateFirmwareInstruction;
    }

    /**
     * 升级固件校验
     *
     * @param type 校验类型
     * @return 不同的响应指令
     */
    private byte[] generateUpdateFirmwareInstructionCheck(int type) {
        // Type 0 builds the frame that permits the update (value 01), and any other type builds
        // the refusal (value 00), e.g. 55 55 F6 01 00 F7 AA AA.
        byte[] updateFirmwareInstruction = new byte[8];
        updateFirmwareInstruction[0] = (byte) 0x55;
        updateFirmwareInstruction[1] = (byte) 0x55;
        updateFirmwareInstruction[2] = (byte) 0xF6;
        updateFirmwareInstruction[3] = (byte) 0x01;
        if (type == 0) {
            updateFirmwareInstruction[4] = (byte) 0x01;
        } else {
            updateFirmwareInstruction[4] = (byte) 0x00;
        }
        updateFirmwareInstruction[5] = (byte) (updateFirmwareInstruction[2] ^ updateFirmwareInstruction[3] ^ updateFirmwareInstruction[4]);
        updateFirmwareInstruction[6] = (byte) 0xAA;
        updateFirmwareInstruction[7] = (byte) 0xAA;
        return updateFirmwareInstruction;
    }

    /**
     * 解析打印机回传的数据包序号
     *
     * @param receivedData   回传数据
     * @param firmwareLength 固件长度
     * @return 0 继续发送数据，1 数据已发送完，-1 回传数据错误
     */
    private int updateFirmwareRequestProcessing(byte[] receivedData, int firmwareLength) {
        // A valid request is 55 55 9A idxHi idxLo b5 b6 check AA AA at the start of the buffer,
        // with check the XOR of bytes 2–6. Packet idx starts at offset idx × 200, so 0 is returned
        // when data remains and 1 when every byte has been sent; an invalid request is reported
        // through exceptionHanding and returns -1.
        if (receivedData[0] == (byte) 0x55
                && receivedData[1] == (byte) 0x55
                && receivedData[2] == (byte) 0x9A
                && receivedData[8] == (byte) 0xAA
                && receivedData[9] == (byte) 0xAA
                && receivedData[7] == (byte) (receivedData[2] ^ receivedData[3] ^ receivedData[4] ^ receivedData[5] ^ receivedData[6])) {
            int resultInt = ByteUtils.byte2int(receivedData[3]) * 256 + (ByteUtils.byte2int(receivedData[4]));
            int length = resultInt * 200;
            return length < firmwareLength ? 0 : 1;
        } else {
            exceptionHanding(receivedData);
            return -1;
        }
    }

    /**
     * 生成发送指令后的下一条指令
     *
     * @param receivedData 打印机反馈的指令
     * @param type         是否是最后一条指令 0 不是最后一条，1 是最后一条
     * @param parsing      待更新的文件
     * @return 产生更新下条指令的数据
     */
    private List<Byte> generateSendInstruction(byte[] receivedData, int type, byte[] parsing) {
        // Builds 55 55 9B idxHi idxLo len data… check AA AA for the requested packet, or the fixed
        // end frame 55 55 9C 00 00 01 01 9C AA AA when type is 1. Full packets carry 200 bytes
        // (len 0xC8) and the last packet carries the remainder, e.g. 50 bytes from offset 1000 of
        // a 1050-byte file.
        int fileLength = parsing.length;
        int resultInt = ByteUtils.byte2int(receivedData[3]) * 256 + (ByteUtils.byte2int(receivedData[4]));
        int start = resultInt * 200;
        int length = (resultInt + 1) * 200;
        List<Byte> sendInstruction = new ArrayList<>();
        sendInstruction.add((byte) 0x55);
        sendInstruction.add((byte) 0x55);
        if (type == 0) {
            // 固件升级
            sendInstruction.add((byte) 0x9B);
            // 数据包序号
            sendInstruction.add(receivedData[3]);
            sendInstruction.add(receivedData[4]);
            // 判断是否是最后一组数据
            if (length < fileLength) {
                sendInstruction.add((byte) 0xC8);
            } else {
                // 最后一组数据长度不足200
                int byteLength = fileLength - (resultInt) * 200;
                sendInstruction.add((byte) byteLength);
                // 如果是最后一组数据，截取长度
                length = fileLength;
            }
            // sendInstruction.get(5) is the length byte just added. The int check mixes
            // sign-extended bytes, but only its low eight bits are written.
            int crc = 0x9B
                    ^ receivedData[3]
                    ^ receivedData[4]
                    ^ sendInstruction.get(5);
            for (int j = start; j < length; j++) {
                sendInstruction.add(parsing[j]);
                crc ^= parsing[j];
            }
            sendInstruction.add((byte) crc);
        } else {
            // 更新完成
            sendInstruction.add((byte) 0x9C);
            sendInstruction.add((byte) 0x00);
            sendInstruction.add((byte) 0x00);
            sendInstruction.add((byte) 0x01);
            sendInstruction.add((byte) 0x01);
            sendInstruction.add((byte) 0x9C);
        }
        sendInstruction.add((byte) 0xAA);
        sendInstruction.add((byte) 0xAA);
        return sendInstruction;
    }


    /**
     * 文字绘制
     *
     * @param text           待绘制文字
     * @param x              文字框x点
     * @param y              文字框y点
     * @param width          文字框宽度
     * @param height         文字框高度
     * @param fontSize       文字框字体大小
     * @param letterGap      字间距
     * @param lineGap        行间距
     * @param emphasize      1加粗 2斜体 3下划线 4加粗斜体 5加粗下划线 6斜体下划线 7加粗下划线斜体
     * @param alignment      对齐方式 1居中 2居右 其他居左
     * @param paperboard     画板倾斜角度
     * @param autoFold       自动折行
     * @param fontFamilyFile 字体文件路径
     */
    protected void drawText(String text,
                            double x,
                            double y,
                            double width,
                            double height,
                            double fontSize,
                            double letterGap,
                            float lineGap,
                            int emphasize,
                            int alignment,
                            int paperboard,
                            boolean autoFold,
                            String fontFamilyFile) {
        // Draws text into a box given in millimetres. Coordinates lose the label-type offset and
        // are scaled to dots, and sizes are rounded up to whole dots. When the laid-out text is
        // taller than the box, the font shrinks one dot at a time, down to 16 dots. With autoFold
        // the text wraps inside the box width; without it, characters are cut from the end until
        // one line fits, and that line is centred vertically.
        if (mCanvas == null) {
            return;
        }
        // Zero or negative box sizes draw nothing, which also keeps the truncation loop below from
        // running against a zero width.
        if (height <= 0 || width <= 0) {
            return;
        }
        double drawTextX;
        double drawTextY;
        if (sLabelType != 2) {
            // Example: x = 10 mm with offset 0 becomes 80 dots.
            drawTextX = mm2Pix(x - sOffsetX1);
            drawTextY = mm2Pix(y - sOffsetY1);
        } else {
            drawTextX = mm2Pix(x - sOffsetX2);
            drawTextY = mm2Pix(y - sOffsetY2);
        }
        double drawTextWidth = mm2Pix(width);
        double drawTextHeight = mm2Pix(height);
        double drawTextFontSize = mm2Pix(fontSize);
        drawTextWidth = getLineWidth(drawTextWidth);
        drawTextHeight = getLineWidth(drawTextHeight);
        drawTextFontSize = getLineWidth(drawTextFontSize);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        // 关闭抗锯齿
        textPaint.setAntiAlias(false);
        textPaint.setDither(false);
        // The value 1 is Paint.HINTING_ON.
        textPaint.setHinting(1);
        // 设置字库
        Typeface fontFamily;
        // A path that does not exist falls back to Typeface.DEFAULT.
        if (isHasFontFamilyFile(fontFamilyFile)) {
            fontFamily = Typeface.createFromFile(fontFamilyFile);
        } else {
            fontFamily = Typeface.DEFAULT;
        }
        textPaint.setTypeface(fontFamily);
        switch (emphasize) {
            case 1:
                // 粗体
                textPaint.setFakeBoldText(true);
                break;
            case 2:
                // 斜体
                textPaint.setTextSkewX(-0.25f);
                break;
            case 3:
                // 下划线
                textPaint.setUnderlineText(true);
                break;
            case 4:
                // 粗体 斜体
                textPaint.setFakeBoldText(true);
                textPaint.setTextSkewX(-0.25f);
                break;
            case 5:
                // 粗体 下划线
                textPaint.setFakeBoldText(true);
                textPaint.setUnderlineText(true);
                break;
            case 6:
                // 斜体 下划线
                textPaint.setTextSkewX(-0.25f);
                textPaint.setUnderlineText(true);
                break;
            case 7:
                // 粗体 下划线 斜体
                textPaint.setFakeBoldText(true);
                textPaint.setUnderlineText(true);
                textPaint.setTextSkewX(-0.25f);
                break;
        }
        textPaint.setTextSize((float) drawTextFontSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Letter spacing is measured in ems and is only applied on Android 5.0 and later;
            // older versions ignore letterGap.
            textPaint.setLetterSpacing((float) letterGap);
        }
        // 边框高度
        int textFrameHeight = (int) drawTextHeight;
        // 字体大小
        int fontTextSize = (int) drawTextFontSize;
        // 最小字号
        int minFontSize = 16;
        // The 16-dot floor applies only to the integer copy. A smaller requested size stays on the
        // paint, and the loop below then does not run because fontTextSize equals 16.
        if (fontTextSize < minFontSize) {
            fontTextSize = minFontSize;
        }
        // 文字超出边框高度时逐步缩小字号
        StaticLayout staticLayout = new StaticLayout(text,
                textPaint,
                (int) drawTextWidth,
                Layout.Alignment.ALIGN_NORMAL,
                lineGap,
                0,
                true);
        // The layout is rebuilt after each one-dot step, since StaticLayout measures once, when it
        // is constructed. Example: a box 80 dots tall and a 96-dot layout shrink the font until
        // the height is at most 80 or the size reaches 16. lineGap is passed as the line-spacing
        // multiplier, with 0 extra spacing.
        while (fontTextSize > minFontSize
                && textFrameHeight < staticLayout.getHeight()) {
            fontTextSize -= 1;
            if (fontTextSize <= minFontSize) {
                fontTextSize = minFontSize;
            }
            textPaint.setTextSize((float) fontTextSize);
            staticLayout = new StaticLayout(text,
                    textPaint,
                    (int) drawTextWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    lineGap,
                    0,
                    true);
        }
        // 组装最终数据
        if (autoFold) {
            // The final layout is rebuilt with the chosen alignment, at the size settled above.
            switch (alignment) {
                case 1:
                    staticLayout = new StaticLayout(text,
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_CENTER,
                            lineGap,
                            0,
                            true);
                    break;
                case 2:
                    staticLayout = new StaticLayout(text,
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_OPPOSITE,
                            lineGap,
                            0,
                            true);
                    break;
                default:
                    staticLayout = new StaticLayout(text,
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_NORMAL,
                            lineGap,
                            0,
                            true);
                    break;
            }
            mCanvas.save();
            // Translating first lets the layout draw at its own origin, and the rotation then
            // turns it about the layout's centre; save/restore keeps both out of later drawings.
            mCanvas.translate((float) drawTextX, (float) drawTextY);
            // 角度取整
            int plate = checkRotate(paperboard);
            if (plate != 0) {
                mCanvas.rotate(plate,
                        staticLayout.getWidth() / 2,
                        staticLayout.getHeight() / 2);
            }
            staticLayout.draw(mCanvas);
            mCanvas.restore();
        } else {
            int msgWidth;
            // msgWidth holds the height of one line, bottom minus top of the font metrics.
            int measureText = (int) textPaint.measureText(text);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            msgWidth = (int) (fm.bottom - fm.top);
            int currentWidth = measureText;
            // 计算合理输出
            int textCount = text.length();
            // Example: with a 100-dot box, a text measuring 120 dots loses trailing characters
            // until the prefix measures 100 or less. The loop ends at the latest with an empty
            // prefix, because the width is above zero.
            while (currentWidth > drawTextWidth) {
                textCount -= 1;
                currentWidth = (int) textPaint.measureText(text.substring(0, textCount));
            }
            switch (alignment) {
                case 1:
                    staticLayout = new StaticLayout(text.substring(0, textCount),
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_CENTER,
                            lineGap,
                            0,
                            true);
                    break;
                case 2:
                    staticLayout = new StaticLayout(text.substring(0, textCount),
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_OPPOSITE,
                            lineGap,
                            0,
                            true);
                    break;
                default:
                    staticLayout = new StaticLayout(text.substring(0, textCount),
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_NORMAL,
                            lineGap,
                            0,
                            true);
                    break;
            }
            mCanvas.save();
            // Example: a box 80 dots tall with a 40-dot line moves the text down by (80 − 40) / 2
            // = 20 dots.
            if (msgWidth < drawTextHeight) {
                // 只有文字框超出文字高度的时候，才做y方向的偏移设置
                mCanvas.translate((float) drawTextX,
                        (float) (drawTextY + (drawTextHeight - msgWidth) / 2));
            } else {
                mCanvas.translate((float) drawTextX, (float) drawTextY);
            }
            // 角度取整
            int plate = checkRotate(paperboard);
            if (plate != 0) {
                mCanvas.rotate(plate,
                        staticLayout.getWidth() / 2,
                        staticLayout.getHeight() / 2);
            }
            staticLayout.draw(mCanvas);
            mCanvas.restore();
        }
    }

    /**
     * 文字绘制
     *
     * @param text           待绘制文字
     * @param x              文字框x点
     * @param y              文字框y点
     * @param width          文字框宽度
     * @param height         文字框高度
     * @param fontSize       文字框字体大小
     * @param letterGap      字间距
     * @param lineGap        行间距
     * @param emphasize      1加粗 2斜体 3下划线 4加粗斜体 5加粗下划线 6斜体下划线 7加粗下划线斜体
     * @param alignment      对齐方式 1居中 2居右 其他居左
     * @param paperboard     画板倾斜角度
     * @param autoFold       自动折行
     * @param fontFamilyFile 字体
     */
    protected void drawText(String text,
                            double x,
                            double y,
                            double width,
                            double height,
                            double fontSize,
                            double letterGap,
                            float lineGap,
                            int emphasize,
                            int alignment,
                            int paperboard,
                            boolean autoFold,
                            Typeface fontFamilyFile) {
        // Uses the same placement and styling as the path-based drawText, but takes the Typeface
        // as given and does not shrink the font to fit the box height, so tall text can run past
        // the box.
        if (mCanvas == null) {
            return;
        }
        if (height <= 0 || width <= 0) {
            return;
        }
        double drawTextX;
        double drawTextY;
        if (sLabelType != 2) {
            drawTextX = mm2Pix(x - sOffsetX1);
            drawTextY = mm2Pix(y - sOffsetY1);
        } else {
            drawTextX = mm2Pix(x - sOffsetX2);
            drawTextY = mm2Pix(y - sOffsetY2);
        }
        double drawTextWidth = mm2Pix(width);
        double drawTextHeight = mm2Pix(height);
        double drawTextFontSize = mm2Pix(fontSize);
        drawTextWidth = getLineWidth(drawTextWidth);
        drawTextHeight = getLineWidth(drawTextHeight);
        drawTextFontSize = getLineWidth(drawTextFontSize);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        // 关闭抗锯齿
        textPaint.setAntiAlias(false);
        textPaint.setDither(false);
        textPaint.setHinting(1);
        // 设置字库
        textPaint.setTypeface(fontFamilyFile);
        switch (emphasize) {
            case 1:
                // 粗体
                textPaint.setFakeBoldText(true);
                break;
            case 2:
                // 斜体
                textPaint.setTextSkewX(-0.25f);
                break;
            case 3:
                // 下划线
                textPaint.setUnderlineText(true);
                break;
            case 4:
                // 粗体 斜体
                textPaint.setFakeBoldText(true);
                textPaint.setTextSkewX(-0.25f);
                break;
            case 5:
                // 粗体 下划线
                textPaint.setFakeBoldText(true);
                textPaint.setUnderlineText(true);
                break;
            case 6:
                // 斜体 下划线
                textPaint.setTextSkewX(-0.25f);
                textPaint.setUnderlineText(true);
                break;
            case 7:
                // 粗体 下划线 斜体
                textPaint.setFakeBoldText(true);
                textPaint.setUnderlineText(true);
                textPaint.setTextSkewX(-0.25f);
                break;
        }
        textPaint.setTextSize((float) drawTextFontSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setLetterSpacing((float) letterGap);
        }
        if (autoFold) {
            StaticLayout staticLayout;
            switch (alignment) {
                case 1:
                    staticLayout = new StaticLayout(text,
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_CENTER,
                            lineGap,
                            0,
                            true);
                    break;
                case 2:
                    staticLayout = new StaticLayout(text,
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_OPPOSITE,
                            lineGap,
                            0,
                            true);
                    break;
                default:
                    staticLayout = new StaticLayout(text,
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_NORMAL,
                            lineGap,
                            0,
                            true);
                    break;
            }
            mCanvas.save();
            mCanvas.translate((float) drawTextX, (float) drawTextY);
            // 角度取整
            int plate = checkRotate(paperboard);
            if (plate != 0) {
                mCanvas.rotate(plate,
                        staticLayout.getWidth() / 2,
                        staticLayout.getHeight() / 2);
            }
            staticLayout.draw(mCanvas);
            mCanvas.restore();
        } else {
            int msgWidth;
            int measureText = (int) textPaint.measureText(text);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            msgWidth = (int) (fm.bottom - fm.top);
            int currentWidth = measureText;
            // 计算合理输出
            int textCount = text.length();
            while (currentWidth > drawTextWidth) {
                textCount -= 1;
                currentWidth = (int) textPaint.measureText(text.substring(0, textCount));
            }
            StaticLayout staticLayout;
            switch (alignment) {
                case 1:
                    staticLayout = new StaticLayout(text.substring(0, textCount),
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_CENTER,
                            lineGap,
                            0,
                            true);
                    break;
                case 2:
                    staticLayout = new StaticLayout(text.substring(0, textCount),
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_OPPOSITE,
                            lineGap,
                            0,
                            true);
                    break;
                default:
                    staticLayout = new StaticLayout(text.substring(0, textCount),
                            textPaint,
                            (int) drawTextWidth,
                            Layout.Alignment.ALIGN_NORMAL,
                            lineGap,
                            0,
                            true);
                    break;
            }
            mCanvas.save();
            if (msgWidth < drawTextHeight) {
                // 只有文字框超出文字高度的时候，才做y方向的偏移设置
                mCanvas.translate((float) drawTextX, (float) (drawTextY + (drawTextHeight - msgWidth) / 2));
            } else {
                mCanvas.translate((float) drawTextX, (float) drawTextY);
            }
            // 角度取整
            int plate = checkRotate(paperboard);
            if (plate != 0) {
                mCanvas.rotate(plate,
                        staticLayout.getWidth() / 2,
                        staticLayout.getHeight() / 2);
            }
            staticLayout.draw(mCanvas);
            mCanvas.restore();
        }
    }

    /**
     * True only for a non-empty path that names something existing on disk; TextUtils.isEmpty
     * already covers null.
     */
    private boolean isHasFontFamilyFile(String fontFamilyFile) {
        if (TextUtils.isEmpty(fontFamilyFile) || fontFamilyFile == null) {
            return false;
        }
        File iFontFamilyFileFile = new File(fontFamilyFile);
        return iFontFamilyFileFile.exists();
    }

    /**
     * 生成二维码宽度标准字符串
     *
     * @param codeContentFormat 二维码内容
     * @return 二维码绘制标准宽度
     */
    protected int getQrCodeStandardWidth(String codeContentFormat) {
        // Returns -1 for null or empty content without calling EncodingUtils.
        return (codeContentFormat == null || TextUtils.isEmpty(codeContentFormat)) ? -1 : EncodingUtils.getQrCodeStandardWidth(codeContentFormat);
    }

    /**
     * 绘制二维码
     *
     * @param codeContentFormat 二维码内容
     * @param x                 二维码框x点
     * @param y                 二维码框y点
     * @param width             二维码宽度
     * @param paperboard        画板倾斜角度
     */
    protected void drawQrCode(String codeContentFormat,
                              double x,
                              double y,
                              double width,
                              int paperboard) {
        // Draws a square QR bitmap at the box's top-left corner. Rotation is applied to the bitmap
        // itself in generateQrCode rather than to the canvas, so the turned image keeps the same
        // top-left anchor on the page. Nothing is drawn when EncodingUtils returns null.
        if (width <= 0) {
            return;
        }
        if (TextUtils.isEmpty(codeContentFormat)) {
            return;
        }
        double drawCodeX;
        double drawCodeY;
        if (sLabelType != 2) {
            drawCodeX = mm2Pix(x - sOffsetX1);
            drawCodeY = mm2Pix(y - sOffsetY1);
        } else {
            drawCodeX = mm2Pix(x - sOffsetX2);
            drawCodeY = mm2Pix(y - sOffsetY2);
        }
        // The width in dots, e.g. 20 mm gives 160 dots, reaches EncodingUtils truncated to an int.
        double drawCodeWidth = mm2Pix(width);
        Paint drawCodePaint = new Paint();
        // 设置画笔颜色
        drawCodePaint.setColor(Color.BLACK);
        // 设置画笔是否对空心部分的处理
        drawCodePaint.setStyle(Paint.Style.FILL);
        drawCodePaint.setAntiAlias(false);
        drawCodePaint.setDither(false);
        int plate = checkRotate(paperboard);
        Bitmap qrCode = generateQrCode(codeContentFormat, drawCodeWidth, plate);
        if (qrCode != null) {
            mCanvas.drawBitmap(qrCode,
                    (int) drawCodeX,
                    (int) drawCodeY,
                    drawCodePaint);
        }
        mCanvas.save();
    }


    /**
     * 返回条形码宽度标准字符串
     *
     * @param barcodeContentFormat    条形码格式化
     * @param barcodeContentSelection 条形码类型
     * @return 宽度
     */
    protected int getBarCodeStandardWidth(String barcodeContentFormat, int barcodeContentSelection) {
        // barcodeFormatCheck decides: 0 uses the content as given, 1 uses the content reformatted
        // by BarCodeUtils, and any other result returns -1.
        switch (BarCodeUtils.barcodeFormatCheck(barcodeContentSelection, barcodeContentFormat)) {
            case 0:
                return EncodingUtils.getBarCodeStandardWidth(barcodeContentFormat, barcodeContentSelection);
            case 1:
                return EncodingUtils.getBarCodeStandardWidth(BarCodeUtils.barcodeContentFormat(barcodeContentSelection, barcodeContentFormat), barcodeContentSelection);
            default:
                return -1;
        }
    }

    /**
     * 绘制条形码
     *
     * @param barcodeContentFormat    条形码格式化
     * @param barcodeContentSelection 条形码类型
     * @param x                       条形码框x点
     * @param y                       条形码框y点
     * @param width                   条形码框宽度
     * @param barCodeHeight           条形码框高度
     * @param barcodeContentFontSize  条形码框字体大小
     * @param strFontLocation         条形码文字位置
     * @param paperboard              画板倾斜角
     */
    protected void drawBarCode(String barcodeContentFormat,
                               int barcodeContentSelection,
                               double x,
                               double y,
                               double width,
                               double barCodeHeight,
                               double barcodeContentFontSize,
                               int strFontLocation,
                               int paperboard) {
        // Draws a bar code bitmap from EncodingUtils, using the content as given (check result 0)
        // or reformatted (result 1); other check results draw nothing. The code is rotated on the
        // canvas about the centre of its box width and its bitmap height.
        if (barCodeHeight <= 0 || width <= 0) {
            return;
        }
        switch (BarCodeUtils.barcodeFormatCheck(barcodeContentSelection, barcodeContentFormat)) {
            case 0:
                double drawBarCodeX;
                double drawBarCodeY;
                if (sLabelType != 2) {
                    drawBarCodeX = mm2Pix(x - sOffsetX1);
                    drawBarCodeY = mm2Pix(y - sOffsetY1);
                } else {
                    drawBarCodeX = mm2Pix(x - sOffsetX2);
                    drawBarCodeY = mm2Pix(y - sOffsetY2);
                }
                double drawBarCodeWidth = mm2Pix(width);
                double drawBarCodeHeight = mm2Pix(barCodeHeight);
                // 条码宽高不能超出画板
                boolean isMaxSize = ((sWidth >= sHeight) && ((drawBarCodeWidth < sWidth) && (drawBarCodeHeight < sWidth)))
                        || ((sWidth < sHeight) && ((drawBarCodeWidth < sHeight) && (drawBarCodeHeight < sHeight)));
                // The limit uses the longer page side for both dimensions. On a 384 × 240 dot
                // page, width and height must each be below 384 dots, otherwise nothing is drawn.
                if (!isMaxSize) {
                    return;
                }
                double drawBarCodeFontSize = mm2Pix(barcodeContentFontSize);
                Paint drawBarCodePaint = new Paint();
                // 设置画笔颜色
                drawBarCodePaint.setColor(Color.BLACK);
                // 设置画笔是否对空心部分的处理
                drawBarCodePaint.setStyle(Paint.Style.FILL);
                drawBarCodePaint.setAntiAlias(false);
                drawBarCodePaint.setDither(false);
                // 条码文字位置，仅支持 0 和 1，其他按 0 处理
                int fontLocation;
                // Text positions 0 and 1 pass through unchanged, and 2 and every other value
                // become 0.
                switch (strFontLocation) {
                    case 0:
                    case 1:
                        fontLocation = strFontLocation;
                        break;
                    case 2:
                    default:
                        fontLocation = 0;
                        break;
                }
                // 角度取整
                int plate = checkRotate(paperboard);
                Bitmap barCode = generateBarCode(barcodeContentFormat,
                        barcodeContentSelection,
                        drawBarCodeWidth,
                        drawBarCodeHeight,
                        drawBarCodeFontSize,
                        fontLocation);
                if (barCode != null) {
                    // The pivot's y uses the bitmap's own height rather than the requested box
                    // height.
                    float midPointY = barCode.getHeight();
                    mCanvas.save();
                    mCanvas.rotate(plate, (float) (drawBarCodeX + drawBarCodeWidth / 2.0), (float) (drawBarCodeY + midPointY / 2.0));
                    mCanvas.drawBitmap(barCode,
                            (float) drawBarCodeX,
                            (float) drawBarCodeY,
                            drawBarCodePaint);
                    mCanvas.restore();
                }
                mCanvas.save();
                break;
            case 1:
                // Same steps as case 0, except that the content is first reformatted by
                // BarCodeUtils.
                String barcodeContentFormat1 = BarCodeUtils.barcodeContentFormat(barcodeContentSelection, barcodeContentFormat);
                double drawBarCodeX1;
                double drawBarCodeY1;
                if (sLabelType != 2) {
                    drawBarCodeX1 = mm2Pix(x - sOffsetX1);
                    drawBarCodeY1 = mm2Pix(y - sOffsetY1);
                } else {
                    drawBarCodeX1 = mm2Pix(x - sOffsetX2);
                    drawBarCodeY1 = mm2Pix(y - sOffsetY2);
                }
                double drawBarCodeWidth1 = mm2Pix(width);
                double drawBarCodeHeight1 = mm2Pix(barCodeHeight);
                // 条码宽高不能超出画板
                boolean isMaxSize1 = ((sWidth >= sHeight) && ((drawBarCodeWidth1 < sWidth) && (drawBarCodeHeight1 < sWidth)))
                        || ((sWidth < sHeight) && ((drawBarCodeWidth1 < sHeight) && (drawBarCodeHeight1 < sHeight)));
                if (!isMaxSize1) {
                    return;
                }
                double drawBarCodeFontSize1 = mm2Pix(barcodeContentFontSize);
                Paint drawBarCodePaint1 = new Paint();
                // 设置画笔颜色
                drawBarCodePaint1.setColor(Color.BLACK);
                // 设置画笔是否对空心部分的处理
                drawBarCodePaint1.setStyle(Paint.Style.FILL);
                drawBarCodePaint1.setAntiAlias(false);
                drawBarCodePaint1.setDither(false);
                // 角度取整
                int plate1 = checkRotate(paperboard);
                // 条码文字位置，仅支持 0 和 1，其他按 0 处理
                int fontCenterPosition;
                switch (strFontLocation) {
                    case 0:
                    case 1:
                        fontCenterPosition = strFontLocation;
                        break;
                    case 2:
                    default:
                        fontCenterPosition = 0;
                        break;
                }
                Bitmap barCode1 = generateBarCode(barcodeContentFormat1,
                        barcodeContentSelection,
                        drawBarCodeWidth1,
                        drawBarCodeHeight1,
                        drawBarCodeFontSize1,
                        fontCenterPosition);
                if (barCode1 != null) {
                    float midPointY1 = barCode1.getHeight();
                    mCanvas.save();
                    mCanvas.rotate(plate1, (float) (drawBarCodeX1 + drawBarCodeWidth1 / 2.0), (float) (drawBarCodeY1 + midPointY1 / 2.0));
                    mCanvas.drawBitmap(barCode1,
                            (float) drawBarCodeX1,
                            (float) drawBarCodeY1,
                            drawBarCodePaint1);
                    mCanvas.restore();
                }
                mCanvas.save();
                break;
        }
    }

    /**
     * 绘制位图
     *
     * @param bitmap     位图
     * @param x          位图框x点
     * @param y          位图框y点
     * @param width      位图框宽度
     * @param height     位图框高度
     * @param paperboard 画板倾斜角度
     */
    protected void drawBitmap(Bitmap bitmap,
                              double x,
                              double y,
                              double width,
                              double height,
                              int paperboard) {
        // Draws a bitmap into a millimetre box using four sizing rules. Both sizes 0 keep the
        // original pixels, only a height scales the width in proportion, only a width scales the
        // height in proportion, and both sizes stretch the bitmap to the box. Rotation turns it
        // about the centre of the size actually drawn.
        if (bitmap == null) {
            return;
        }
        double drawBmpX;
        double drawBmpY;
        if (sLabelType != 2) {
            drawBmpX = mm2Pix(x - sOffsetX1);
            drawBmpY = mm2Pix(y - sOffsetY1);
        } else {
            drawBmpX = mm2Pix(x - sOffsetX2);
            drawBmpY = mm2Pix(y - sOffsetY2);
        }
        double drawBmpWidth = mm2Pix(width);
        double drawBmpHeight = mm2Pix(height);
        mCanvas.save();
        // 角度取整
        int plate = checkRotate(paperboard);
        if (drawBmpWidth == 0.0 && drawBmpHeight == 0.0) {
            // The bitmap size is halved with integer division here, so a width of 101 gives a
            // pivot offset of 50.
            if (plate != 0) {
                mCanvas.rotate(plate,
                        (float) (drawBmpX + bitmap.getWidth() / 2),
                        (float) (drawBmpY + bitmap.getHeight() / 2));
            }
            // 按原图大小绘制
            mCanvas.drawBitmap(bitmap, (int) drawBmpX, (int) drawBmpY, null);
        } else if (drawBmpHeight != 0.0 && drawBmpWidth == 0.0) {
            // 获取bitmap真实的宽度和高度
            int bitmapRealHeight = bitmap.getHeight();
            int bitmapRealWidth = bitmap.getWidth();
            // 根据指定的高度按比例计算出宽度
            double bitmapWidthAll = bitmapRealWidth * (drawBmpHeight / bitmapRealHeight);
            // Example: a 100 × 50 bitmap with a 10 mm height (80 dots) gets a width of 100 × 80 /
            // 50 = 160 dots.
            if (plate != 0) {
                mCanvas.rotate(plate,
                        (float) (drawBmpX + bitmapWidthAll / 2),
                        (float) (drawBmpY + drawBmpHeight / 2));
            }
            // 取整
            mCanvas.drawBitmap(BitmapUtils.resizeImage(bitmap, (int) bitmapWidthAll, (int) drawBmpHeight), (int) drawBmpX, (int) drawBmpY, null);
        } else if (drawBmpHeight == 0.0 && drawBmpWidth != 0.0) {
            // 获取bitmap真实的宽度和高度
            int bitmapRealHeight = bitmap.getHeight();
            int bitmapRealWidth = bitmap.getWidth();
            // 根据指定的宽度按比例计算出高度
            double bitmapHeightAll = bitmapRealHeight * (drawBmpWidth / bitmapRealWidth);
            if (plate != 0) {
                mCanvas.rotate(plate,
                        (float) (drawBmpX + drawBmpWidth / 2),
                        (float) (drawBmpY + bitmapHeightAll / 2));
            }
            // 取整
            mCanvas.drawBitmap(BitmapUtils.resizeImage(bitmap, (int) drawBmpWidth, (int) bitmapHeightAll), (int) drawBmpX, (int) drawBmpY, null);
        } else {
            if (plate != 0) {
                mCanvas.rotate(plate,
                        (float) (drawBmpX + drawBmpWidth / 2),
                        (float) (drawBmpY + drawBmpHeight / 2));
            }
            // 取整
            mCanvas.drawBitmap(BitmapUtils.resizeImage(bitmap, (int) drawBmpWidth, (int) drawBmpHeight), (int) drawBmpX, (int) drawBmpY, null);
        }
        mCanvas.restore();
    }

    /**
     * 生成条形码
     *
     * @param barcodeContentFormat    条码内容格式化
     * @param barcodeContentSelection 条码类型
     * @param barCodeWidth            条码宽度
     * @param barCodeHeight           条码高度
     * @param fontSize                文字大小
     * @param strFontLocation         字体位置
     * @return 待打印图片
     */
    private static Bitmap generateBarCode(String barcodeContentFormat,
                                          int barcodeContentSelection,
                                          double barCodeWidth,
                                          double barCodeHeight,
                                          double fontSize,
                                          int strFontLocation) {
        // Passes the dot sizes truncated to int. A null result leaves the callers drawing nothing.
        return EncodingUtils.createBarcodeCode(barcodeContentFormat, barcodeContentSelection, (int) barCodeWidth, (int) barCodeHeight, fontSize, strFontLocation);
    }

    /**
     * 生成二维码
     *
     * @param codeContent 二维码内容
     * @param qrCodeWidth 二维码宽度
     * @param rotation    图片旋转角度
     * @return 需要打印的数据
     */
    private static Bitmap generateQrCode(String codeContent,
                                         double qrCodeWidth,
                                         int rotation) {
        // 整型
        Bitmap mBitmap = EncodingUtils.createQrCode(codeContent, (int) qrCodeWidth, null);
        // 旋转角度
        if (rotation != 0) {
            // The rotation goes through Bitmap.createBitmap with a Matrix and filtering on; at 90
            // and 270 degrees a square code keeps its size.
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            if (mBitmap != null) {
                mBitmap = Bitmap.createBitmap(mBitmap,
                        0,
                        0,
                        mBitmap.getWidth(),
                        mBitmap.getHeight(),
                        matrix,
                        true);
            }
        }
        return mBitmap;
    }

    /**
     * 绘制直线
     *
     * @param x          起点x
     * @param y          起点y
     * @param endX       终点x
     * @param endY       终点y
     * @param lineWidth  线宽
     * @param paperboard 画板倾斜角度
     * @param isOffset   是否按线宽的一半向下偏移
     */
    protected void drawLine(double x,
                            double y,
                            double endX,
                            double endY,
                            double lineWidth,
                            int paperboard,
                            boolean isOffset) {
        // Draws a solid line in dots, with the stroke width rounded up to whole dots. With
        // isOffset the line moves down by half the stroke, so its top edge lies on the given y
        // instead of the stroke being centred on it. Example: y = 5 mm with a 1 mm width gives a
        // stroke from 40 to 48 dots instead of 36 to 44.
        double drawLineStartX;
        double drawLineStartY;
        double drawLineEndX;
        double drawLineEndY;
        if (sLabelType == 2) {
            drawLineStartX = mm2Pix(x - sOffsetX2);
            drawLineStartY = mm2Pix(y - sOffsetY2);
            drawLineEndX = mm2Pix(endX - sOffsetX2);
            drawLineEndY = mm2Pix(endY - sOffsetY2);
        } else {
            drawLineStartX = mm2Pix(x - sOffsetX1);
            drawLineStartY = mm2Pix(y - sOffsetY1);
            drawLineEndX = mm2Pix(endX - sOffsetX1);
            drawLineEndY = mm2Pix(endY - sOffsetY1);
        }
        double drawLineWidth = mm2Pix(lineWidth);
        drawLineWidth = getLineWidth(drawLineWidth);
        Paint drawLinePaint = new Paint();
        // 设置画笔颜色
        drawLinePaint.setColor(Color.BLACK);
        // 设置画笔是否对空心部分的处理
        drawLinePaint.setStyle(Paint.Style.FILL);
        drawLinePaint.setAntiAlias(false);
        drawLinePaint.setStrokeWidth((float) drawLineWidth);
        drawLinePaint.setDither(false);
        mCanvas.save();
        int plate = checkRotate(paperboard);
        if (plate != 0) {
            // The pivot is the line's midpoint, so a turn keeps the line centred where it was;
            // with isOffset, an extra translate follows for 90, 180 and 270 degrees.
            mCanvas.rotate(plate,
                    (float) ((drawLineStartX + drawLineEndX) / 2),
                    (float) ((drawLineStartY + drawLineEndY) / 2));
            // 偏移绘制且有旋转时，修正坐标系的位置
            if (isOffset && plate == 90) {
                mCanvas.translate((float) (drawLineWidth / 2), (float) -(drawLineWidth / 2));
            } else if (isOffset && plate == 180) {
                mCanvas.translate(0, (float) -drawLineWidth);
            } else if (isOffset && plate == 270) {
                mCanvas.translate((float) -(drawLineWidth / 2), (float) -(drawLineWidth / 2));
            }
        }
        if (isOffset) {
            mCanvas.drawLine((float) drawLineStartX,
                    (float) (drawLineStartY + drawLineWidth / 2),
                    (float) drawLineEndX,
                    (float) (drawLineEndY + drawLineWidth / 2),
                    drawLinePaint);
        } else {
            mCanvas.drawLine((float) drawLineStartX,
                    (float) (drawLineStartY),
                    (float) drawLineEndX,
                    (float) (drawLineEndY),
                    drawLinePaint);
        }
        mCanvas.restore();
    }

    /**
     * 虚线绘制
     *
     * @param x          起点x
     * @param y          起点y
     * @param endX       终点x
     * @param endY       终点y
     * @param dashLength 虚线长度
     * @param dashGap    虚线间隔
     * @param lineWidth  线宽
     * @param paperboard 画板倾斜角度
     * @param isOffset   是否按线宽的一半向下偏移
     */
    protected void drawLine(double x,
                            double y,
                            double endX,
                            double endY,
                            double dashLength,
                            double dashGap,
                            double lineWidth,
                            int paperboard,
                            boolean isOffset) {
        // Same placement as the solid drawLine. The dash pattern is dashLength on and dashGap off,
        // both in dots, so 2 mm and 1 mm give 16 and 8.
        double drawLineStartX;
        double drawLineStartY;
        double drawLineEndX;
        double drawLineEndY;
        if (sLabelType == 2) {
            drawLineStartX = mm2Pix(x - sOffsetX2);
            drawLineStartY = mm2Pix(y - sOffsetY2);
            drawLineEndX = mm2Pix(endX - sOffsetX2);
            drawLineEndY = mm2Pix(endY - sOffsetY2);
        } else {
            drawLineStartX = mm2Pix(x - sOffsetX1);
            drawLineStartY = mm2Pix(y - sOffsetY1);
            drawLineEndX = mm2Pix(endX - sOffsetX1);
            drawLineEndY = mm2Pix(endY - sOffsetY1);
        }
        double drawLineFirstWidth = mm2Pix(dashLength);
        double drawLineLastWidth = mm2Pix(dashGap);
        double rawLinePaperWidth = mm2Pix(lineWidth);
        rawLinePaperWidth = getLineWidth(rawLinePaperWidth);
        Paint drawLinePaper = new Paint();
        // 设置画笔颜色
        drawLinePaper.setColor(Color.BLACK);
        // 设置画笔是否对空心部分的处理
        drawLinePaper.setStyle(Paint.Style.FILL);
        drawLinePaper.setAntiAlias(false);
        drawLinePaper.setStrokeWidth((float) rawLinePaperWidth);
        drawLinePaper.setDither(false);
        // 绘制虚线
        drawLinePaper.setPathEffect(new DashPathEffect(new float[]{(float) drawLineFirstWidth, (float) drawLineLastWidth}, 0));
        mCanvas.save();
        int plate = checkRotate(paperboard);
        if (plate != 0) {
            mCanvas.rotate(plate,
                    (float) ((drawLineStartX + drawLineEndX) / 2),
                    (float) ((drawLineStartY + drawLineEndY) / 2));
            // 偏移绘制且有旋转时，修正坐标系的位置
            if (isOffset && plate == 90) {
                mCanvas.translate((float) (rawLinePaperWidth / 2),
                        (float) -(rawLinePaperWidth / 2));
            } else if (isOffset && plate == 180) {
                mCanvas.translate(0, (float) -rawLinePaperWidth);
            } else if (isOffset && plate == 270) {
                mCanvas.translate((float) -(rawLinePaperWidth / 2),
                        (float) -(rawLinePaperWidth / 2));
            }
        }
        if (isOffset) {
            mCanvas.drawLine((float) drawLineStartX,
                    (float) (drawLineStartY + rawLinePaperWidth / 2),
                    (float) drawLineEndX,
                    (float) (drawLineEndY + rawLinePaperWidth / 2),
                    drawLinePaper);
        } else {
            mCanvas.drawLine((float) drawLineStartX,
                    (float) drawLineStartY, (float) drawLineEndX,
                    (float) drawLineEndY, drawLinePaper);
        }
        mCanvas.restore();
    }

    /**
     * 绘制矩形
     *
     * @param x          矩形框x点
     * @param y          矩形框y点
     * @param width      矩形框的宽
     * @param height     矩形框的高
     * @param lineWidth  矩形框线宽
     * @param paperboard 画板倾斜角度
     * @param fillMode   1实心 其他空心
     */
    protected void drawRectangle(double x,
                                 double y,
                                 double width,
                                 double height,
                                 double lineWidth,
                                 int paperboard,
                                 int fillMode) {
        // Draws a rectangle in dots. Only fillMode 1 fills it, using fill plus stroke; any other
        // value draws the outline. The stroke is centred on the edge, so half the line width lies
        // outside the box, and rotation turns it about the box centre.
        if (height <= 0 || width <= 0) {
            return;
        }
        double drawReactX;
        double drawReactY;
        if (sLabelType != 2) {
            drawReactX = mm2Pix(x - sOffsetX1);
            drawReactY = mm2Pix(y - sOffsetY1);
        } else {
            drawReactX = mm2Pix(x - sOffsetX2);
            drawReactY = mm2Pix(y - sOffsetY2);
        }
        double drawReactWidth = mm2Pix(width);
        double drawReactHeight = mm2Pix(height);
        double drawRectWidth = mm2Pix(lineWidth);
        drawRectWidth = getLineWidth(drawRectWidth);
        Paint drawRectPaint = new Paint();
        // 设置画笔颜色
        drawRectPaint.setColor(Color.BLACK);
        if (fillMode == 1) {
            // 实心
            drawRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            // 空心
            drawRectPaint.setStyle(Paint.Style.STROKE);
        }
        drawRectPaint.setAntiAlias(false);
        drawRectPaint.setDither(false);
        drawRectPaint.setStrokeWidth((float) drawRectWidth);
        mCanvas.save();
        int drawRectWidthRotate = checkRotate(paperboard);
        if (drawRectWidthRotate != 0) {
            mCanvas.rotate(drawRectWidthRotate,
                    (float) (drawReactX + drawReactWidth / 2.0),
                    (float) (drawReactY + drawReactHeight / 2.0));
        }
        mCanvas.drawRect((float) drawReactX,
                (float) drawReactY,
                (float) (drawReactX + drawReactWidth),
                (float) (drawReactY + drawReactHeight),
                drawRectPaint);
        mCanvas.restore();
    }

    /**
     * 绘制虚线矩形
     *
     * @param x          矩形框x点
     * @param y          矩形框y点
     * @param width      矩形框的宽
     * @param height     矩形框的高
     * @param dashLength 虚线长度
     * @param dashGap    虚线间隔
     * @param lineWidth  矩形框线宽
     * @param paperboard 画板倾斜角度
     * @param fillMode   1实心 其他空心
     */
    protected void drawRectangle(double x,
                                 double y,
                                 double width,
                                 double height,
                                 double dashLength,
                                 double dashGap,
                                 double lineWidth,
                                 int paperboard,
                                 int fillMode) {
        // Dashed variant of drawRectangle with the same fill rule, where only 1 fills; the dash
        // effect applies to the outline stroke.
        if (height <= 0 || width <= 0) {
            return;
        }
        double drawReactX;
        double drawReactY;
        if (sLabelType != 2) {
            drawReactX = mm2Pix(x - sOffsetX1);
            drawReactY = mm2Pix(y - sOffsetY1);
        } else {
            drawReactX = mm2Pix(x - sOffsetX2);
            drawReactY = mm2Pix(y - sOffsetY2);
        }
        double drawReactWidth = mm2Pix(width);
        double drawReactHeight = mm2Pix(height);
        double start = mm2Pix(dashLength);
        double end = mm2Pix(dashGap);
        double drawRectWidth = mm2Pix(lineWidth);
        drawRectWidth = getLineWidth(drawRectWidth);
        Paint drawRectPaint = new Paint();
        // 设置画笔颜色
        drawRectPaint.setColor(Color.BLACK);
        if (fillMode == 1) {
            // 实心
            drawRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            // 空心
            drawRectPaint.setStyle(Paint.Style.STROKE);
        }
        drawRectPaint.setAntiAlias(false);
        drawRectPaint.setDither(false);
        drawRectPaint.setStrokeWidth((float) drawRectWidth);
        // 绘制虚线
        drawRectPaint.setPathEffect(new DashPathEffect(new float[]{(float) start, (float) end}, 0));
        mCanvas.save();
        int drawRectWidthRotate = checkRotate(paperboard);
        if (drawRectWidthRotate != 0) {
            mCanvas.rotate(drawRectWidthRotate,
                    (float) (drawReactX + drawReactWidth / 2.0),
                    (float) (drawReactY + drawReactHeight / 2.0));
        }
        mCanvas.drawRect((float) drawReactX, (float) drawReactY,
                (float) (drawReactWidth + drawReactX),
                (float) (drawReactY + drawReactHeight),
                drawRectPaint);
        mCanvas.restore();
    }

    /**
     * 绘制圆角矩形
     *
     * @param x          矩形框x点
     * @param y          矩形框y点
     * @param width      矩形框宽度
     * @param height     矩形框高度
     * @param cornerRadius 圆角半径
     * @param lineWidth  线宽
     * @param paperboard 画板倾斜角度
     * @param fillMode   0空心 其他实心
     */
    protected void drawRoundRect(double x,
                                 double y,
                                 double width,
                                 double height,
                                 double cornerRadius,
                                 double lineWidth,
                                 int paperboard,
                                 int fillMode) {
        // Here 0 draws the outline and any other value fills, the opposite default to
        // drawRectangle. The corner radius is converted to dots and used for both axes.
        if (height <= 0 || width <= 0) {
            return;
        }
        double drawReactX;
        double drawReactY;
        if (sLabelType != 2) {
            drawReactX = mm2Pix(x - sOffsetX1);
            drawReactY = mm2Pix(y - sOffsetY1);
        } else {
            drawReactX = mm2Pix(x - sOffsetX2);
            drawReactY = mm2Pix(y - sOffsetY2);
        }
        double drawReactWidth = mm2Pix(width);
        double drawReactHeight = mm2Pix(height);
        double drawRoundReactAngle = mm2Pix(cornerRadius);
        double drawRectRoundWidth = mm2Pix(lineWidth);
        drawRectRoundWidth = getLineWidth(drawRectRoundWidth);
        Paint drawRoundRectPaint = new Paint();
        // 设置画笔颜色
        drawRoundRectPaint.setColor(Color.BLACK);
        if (fillMode == 0) {
            // 空心
            drawRoundRectPaint.setStyle(Paint.Style.STROKE);
        } else {
            // 实心
            drawRoundRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        drawRoundRectPaint.setAntiAlias(false);
        drawRoundRectPaint.setDither(false);
        drawRoundRectPaint.setStrokeWidth((float) drawRectRoundWidth);
        mCanvas.save();
        int drawRoundReactWidthRotate = checkRotate(paperboard);
        if (drawRoundReactWidthRotate != 0) {
            mCanvas.rotate(drawRoundReactWidthRotate,
                    (float) (drawReactX + drawReactWidth / 2.0),
                    (float) (drawReactY + drawReactHeight / 2.0));
        }
        mCanvas.drawRoundRect(new RectF((float) drawReactX,
                        (float) drawReactY,
                        (float) (drawReactWidth + drawReactX),
                        (float) (drawReactY + drawReactHeight)),
                (float) drawRoundReactAngle,
                (float) drawRoundReactAngle,
                drawRoundRectPaint);
        mCanvas.restore();
    }

    /**
     * 绘制虚线圆角矩形
     *
     * @param x          矩形框x点
     * @param y          矩形框y点
     * @param width      矩形框宽度
     * @param height     矩形框高度
     * @param cornerRadius 圆角半径
     * @param dashLength 虚线长度
     * @param dashGap    虚线间隔
     * @param lineWidth  线宽
     * @param paperboard 画板倾斜角度
     * @param fillMode   0空心 其他实心
     */
    protected void drawRoundRect(double x,
                                 double y,
                                 double width,
                                 double height,
                                 double cornerRadius,
                                 double dashLength,
                                 double dashGap,
                                 double lineWidth,
                                 int paperboard,
                                 int fillMode) {
        // Dashed variant of drawRoundRect; dash lengths in millimetres become dots, so 1.5 mm
        // gives 12.
        if (height <= 0 || width <= 0) {
            return;
        }
        double drawReactX;
        double drawReactY;
        if (sLabelType != 2) {
            drawReactX = mm2Pix(x - sOffsetX1);
            drawReactY = mm2Pix(y - sOffsetY1);
        } else {
            drawReactX = mm2Pix(x - sOffsetX2);
            drawReactY = mm2Pix(y - sOffsetY2);
        }
        double drawReactWidth = mm2Pix(width);
        double drawReactHeight = mm2Pix(height);
        double drawRoundReactAngle = mm2Pix(cornerRadius);
        double start = mm2Pix(dashLength);
        double end = mm2Pix(dashGap);
        double drawRectRoundWidth = mm2Pix(lineWidth);
        drawRectRoundWidth = getLineWidth(drawRectRoundWidth);
        Paint drawRoundRectPaint = new Paint();
        // 设置画笔颜色
        drawRoundRectPaint.setColor(Color.BLACK);
        if (fillMode == 0) {
            // 空心
            drawRoundRectPaint.setStyle(Paint.Style.STROKE);
        } else {
            // 实心
            drawRoundRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        drawRoundRectPaint.setAntiAlias(false);
        drawRoundRectPaint.setDither(false);
        drawRoundRectPaint.setStrokeWidth((float) drawRectRoundWidth);
        // 绘制虚线
        drawRoundRectPaint.setPathEffect(new DashPathEffect(new float[]{(float) start, (float) end}, 0));
        mCanvas.save();
        int drawRoundReactWidthRotate = checkRotate(paperboard);
        if (drawRoundReactWidthRotate != 0) {
            mCanvas.rotate(drawRoundReactWidthRotate,
                    (float) (drawReactX + drawReactWidth / 2.0),
                    (float) (drawReactY + drawReactHeight / 2.0));
        }
        mCanvas.drawRoundRect(new RectF((float) drawReactX, (float) drawReactY,
                        (float) (drawReactWidth + drawReactX),
                        (float) (drawReactY + drawReactHeight)),
                (float) drawRoundReactAngle,
                (float) drawRoundReactAngle,
                drawRoundRectPaint);
        mCanvas.restore();
    }

    /**
     * 绘制圆形
     *
     * @param x      圆的x坐标
     * @param y      圆的y坐标
     * @param radius 半径
     * @param lineWidth 线宽
     * @param fillMode 0空心 其他实心
     */
    protected void drawCircle(double x,
                              double y,
                              double radius,
                              double lineWidth,
                              int fillMode) {
        // Takes a centre and radius in millimetres and has no rotation parameter. fillMode 0 draws
        // the outline and any other value fills; a radius of 5 mm gives 40 dots.
        if (radius <= 0) {
            return;
        }
        double dCenterX;
        double dCenterY;
        if (sLabelType != 2) {
            dCenterX = mm2Pix(x - sOffsetX1);
            dCenterY = mm2Pix(y - sOffsetY1);
        } else {
            dCenterX = mm2Pix(x - sOffsetX2);
            dCenterY = mm2Pix(y - sOffsetY2);
        }
        double dRadius = mm2Pix(radius);
        double dCircleWidth = mm2Pix(lineWidth);
        dCircleWidth = getLineWidth(dCircleWidth);
        Paint drawCirclePaint = new Paint();
        // 设置画笔颜色
        drawCirclePaint.setColor(Color.BLACK);
        if (fillMode == 0) {
            // 空心
            drawCirclePaint.setStyle(Paint.Style.STROKE);
        } else {
            // 实心
            drawCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        drawCirclePaint.setAntiAlias(false);
        drawCirclePaint.setDither(false);
        drawCirclePaint.setStrokeWidth((float) dCircleWidth);
        mCanvas.drawCircle((float) dCenterX, (float) dCenterY, (float) dRadius, drawCirclePaint);
        mCanvas.save();
    }

    /**
     * 绘制虚线圆形
     *
     * @param x      圆的x坐标
     * @param y      圆的y坐标
     * @param radius 半径
     * @param dashLength 虚线长度
     * @param dashGap 虚线间隔
     * @param lineWidth 线宽
     * @param fillMode 0空心 其他实心
     */
    protected void drawCircle(double x,
                              double y,
                              double radius,
                              double dashLength,
                              double dashGap,
                              double lineWidth,
                              int fillMode) {
        // Dashed circle, with the same centre, radius and fill rules as drawCircle.
        if (radius <= 0) {
            return;
        }
        double dCenterX;
        double dCenterY;
        if (sLabelType != 2) {
            dCenterX = mm2Pix(x - sOffsetX1);
            dCenterY = mm2Pix(y - sOffsetY1);
        } else {
            dCenterX = mm2Pix(x - sOffsetX2);
            dCenterY = mm2Pix(y - sOffsetY2);
        }
        double dRadius = mm2Pix(radius);
        double start = mm2Pix(dashLength);
        double end = mm2Pix(dashGap);
        double drawCicleWidth = mm2Pix(lineWidth);
        drawCicleWidth = getLineWidth(drawCicleWidth);
        Paint drawCirclePaint = new Paint();
        // 设置画笔颜色
        drawCirclePaint.setColor(Color.BLACK);
        if (fillMode == 0) {
            // 空心
            drawCirclePaint.setStyle(Paint.Style.STROKE);
        } else {
            // 实心
            drawCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        drawCirclePaint.setAntiAlias(false);
        drawCirclePaint.setDither(false);
        drawCirclePaint.setStrokeWidth((float) drawCicleWidth);
        // 绘制虚线
        drawCirclePaint.setPathEffect(new DashPathEffect(new float[]{(float) start, (float) end}, 0));
        mCanvas.drawCircle((float) dCenterX, (float) dCenterY, (float) dRadius, drawCirclePaint);
        mCanvas.save();
    }

    /**
     * 绘制椭圆形
     *
     * @param x          椭圆框的x点
     * @param y          椭圆框的y点
     * @param width      椭圆框的宽
     * @param height     椭圆框的高
     * @param lineWidth  椭圆框的线宽
     * @param paperboard 画板倾斜角度
     * @param fillMode   0空心 其他实心
     */
    protected void drawOval(double x,
                            double y,
                            double width,
                            double height,
                            double lineWidth,
                            int paperboard,
                            int fillMode) {
        // The oval fills its box, rotation turns it about the box centre, and fillMode 0 draws
        // only the outline.
        if (width <= 0 || height <= 0) {
            return;
        }
        double drawOvalX;
        double drawOvalY;
        if (sLabelType != 2) {
            drawOvalX = mm2Pix(x - sOffsetX1);
            drawOvalY = mm2Pix(y - sOffsetY1);
        } else {
            drawOvalX = mm2Pix(x - sOffsetX2);
            drawOvalY = mm2Pix(y - sOffsetY2);
        }
        double drawOvalWidth = mm2Pix(width);
        double drawOvalHeight = mm2Pix(height);
        double drawOvalFrameWidth = mm2Pix(lineWidth);
        drawOvalFrameWidth = getLineWidth(drawOvalFrameWidth);
        Paint paint = new Paint();
        // 设置画笔颜色
        paint.setColor(Color.BLACK);
        if (fillMode == 0) {
            // 空心
            paint.setStyle(Paint.Style.STROKE);
        } else {
            // 实心
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setStrokeWidth((float) drawOvalFrameWidth);
        mCanvas.save();
        int ovalPaint = checkRotate(paperboard);
        if (ovalPaint != 0) {
            mCanvas.rotate(ovalPaint,
                    (float) (drawOvalX + drawOvalWidth / 2.0),
                    (float) (drawOvalY + drawOvalHeight / 2.0));
        }
        mCanvas.drawOval(new RectF((float) drawOvalX,
                (float) drawOvalY,
                (float) (drawOvalX + drawOvalWidth),
                (float) (drawOvalY + drawOvalHeight)), paint);
        mCanvas.restore();
    }

    /**
     * 绘制虚线椭圆形
     *
     * @param x          椭圆框的x点
     * @param y          椭圆框的y点
     * @param width      椭圆框的宽
     * @param height     椭圆框的高
     * @param dashLength 虚线长度
     * @param dashGap    虚线间隔
     * @param lineWidth  椭圆框的线宽
     * @param paperboard 画板倾斜角度
     * @param fillMode   0空心 其他实心
     */
    protected void drawOval(double x,
                            double y,
                            double width,
                            double height,
                            double dashLength,
                            double dashGap,
                            double lineWidth,
                            int paperboard,
                            int fillMode) {
        // Dashed variant of drawOval, with the same box, rotation and fill rules.
        if (width <= 0 || height <= 0) {
            return;
        }
        double drawOvalX;
        double drawOvalY;
        if (sLabelType != 2) {
            drawOvalX = mm2Pix(x - sOffsetX1);
            drawOvalY = mm2Pix(y - sOffsetY1);
        } else {
            drawOvalX = mm2Pix(x - sOffsetX2);
            drawOvalY = mm2Pix(y - sOffsetY2);
        }
        double drawOvalWidth = mm2Pix(width);
        double drawOvalHeight = mm2Pix(height);
        double start = mm2Pix(dashLength);
        double end = mm2Pix(dashGap);
        double drawOvalFrameWidth = mm2Pix(lineWidth);
        drawOvalFrameWidth = getLineWidth(drawOvalFrameWidth);
        Paint paint = new Paint();
        // 设置画笔颜色
        paint.setColor(Color.BLACK);
        if (fillMode == 0) {
            // 空心
            paint.setStyle(Paint.Style.STROKE);
        } else {
            // 实心
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setStrokeWidth((float) drawOvalFrameWidth);
        // 绘制虚线
        paint.setPathEffect(new DashPathEffect(new float[]{(float) start, (float) end}, 0));
        mCanvas.save();
        int ovalPaint = checkRotate(paperboard);
        if (ovalPaint != 0) {
            mCanvas.rotate(ovalPaint,
                    (float) (drawOvalX + drawOvalWidth / 2.0),
                    (float) (drawOvalY + drawOvalHeight / 2.0));
        }
        mCanvas.drawOval(new RectF((float) drawOvalX, (float) drawOvalY,
                (float) (drawOvalX + drawOvalWidth),
                (float) (drawOvalY + drawOvalHeight)), paint);
        mCanvas.restore();
    }

    /**
     * Rounds any fractional part above 1e-10 up to the next whole dot, so 12.3 gives 13 and 12.0
     * stays 12. Negative values are truncated toward zero before 1 is added, so -1.5 gives 0.
     */
    private double getLineWidth(double drawTextWidth) {
        double tmpDouble = drawTextWidth - Math.floor(drawTextWidth);
        return (tmpDouble >= 0.0000000001 ? ((int) drawTextWidth) + 1 : drawTextWidth);
    }

    /**
     * 返回页预览图片
     *
     * @param curPage 指定页
     * @return 预览图片
     */
    protected Bitmap printPreview(int curPage) {
        // Builds a white preview of page curPage at canvas size. Without pages it returns an empty
        // transparent bitmap, whose size is swapped (sHeight wide) at 0 and 180 degrees. endPage
        // rotated the stored page by sOrientation, so the canvas is turned by -sOrientation, and
        // the millimetre offsets are multiplied by 8 to shift by dots. A curPage outside the list
        // throws from List.get.
        Bitmap bitmap;
        if (sPrintBitmaps.size() == 0) {
            switch (sOrientation) {
                case 0:
                case 180:
                    bitmap = Bitmap.createBitmap((int) sHeight, (int) sWidth, Bitmap.Config.ARGB_8888);
                    break;
                default:
                    bitmap = Bitmap.createBitmap((int) sWidth, (int) sHeight, Bitmap.Config.ARGB_8888);
            }
        } else {
            bitmap = Bitmap.createBitmap((int) sWidth, (int) sHeight,
                    Bitmap.Config.ARGB_8888);
            Bitmap ow = sPrintBitmaps.get(curPage);
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.save();
            if (sLabelType == 2) {
                if (sOrientation == 0) {
                    canvas.translate((float) (8.0 * sOffsetX2), (float) (8.0 * sOffsetY2));
                } else if (sOrientation == 90) {
                    canvas.rotate(-sOrientation, 0, 0);
                    canvas.translate(-ow.getWidth(), 0);
                    canvas.translate((float) -(8.0 * sOffsetY2), 0);
                } else if (sOrientation == 180) {
                    canvas.rotate(-sOrientation, (float) (sWidth / 2.0), (float) (sHeight / 2.0));
                    canvas.translate((float) (-8.0 * sOffsetX2), (float) (-8.0 * sOffsetY2));
                } else if (sOrientation == 270) {
                    canvas.rotate(-sOrientation, 0, 0);
                    canvas.translate(0, -ow.getHeight());
                    canvas.translate((float) (8.0 * sOffsetY2), 0);
                }
            } else {
                if (sOrientation == 0) {
                    canvas.translate((float) (8.0 * sOffsetX1), (float) (8.0 * sOffsetY1));
                } else if (sOrientation == 90) {
                    canvas.rotate(-sOrientation, 0, 0);
                    canvas.translate(-ow.getWidth(), 0);
                    canvas.translate((float) -(8.0 * sOffsetY1), (float) (8.0 * sOffsetX1));
                } else if (sOrientation == 180) {
                    canvas.rotate(-sOrientation, (float) (sWidth / 2.0), (float) (sHeight / 2.0));
                    canvas.translate((float) (-8.0 * sOffsetX1), (float) (-8.0 * sOffsetY1));
                } else if (sOrientation == 270) {
                    canvas.rotate(-sOrientation, 0, 0);
                    canvas.translate(0, -ow.getHeight());
                    canvas.translate((float) (8.0 * sOffsetY1), (float) (-8.0 * sOffsetX1));
                }
            }
            canvas.drawBitmap(ow, 0, 0, null);
            canvas.restore();
        }
        return bitmap;
    }

    /**
     * 页开始
     */
    protected void startPage() {
        // Clears the page list and attaches a fresh white bitmap to the shared canvas; it must
        // follow startJob, which creates both. Because the list is cleared here, sPrintBitmaps
        // only holds pages ended since the last startPage. An orientation other than the four
        // right angles creates no bitmap.
        if (sPrintBitmaps != null) {
            sPrintBitmaps.clear();
            if (sOrientation == 0
                    || sOrientation == 90
                    || sOrientation == 180
                    || sOrientation == 270) {
                if (sOrientation == 0 || sOrientation == 180) {
                    // 打印宽度最大576点
                    if (sWidth > 576) {
                        // 576 dots is 72 mm at 8 dots per mm, the same limit that startJob applies
                        // to models other than 2.
                        sPageBitmap = Bitmap.createBitmap(576, (int) sHeight, Bitmap.Config.ARGB_8888);
                    } else {
                        sPageBitmap = Bitmap.createBitmap((int) sWidth, (int) sHeight, Bitmap.Config.ARGB_8888);
                    }
                } else {
                    if (sHeight > 576) {
                        sPageBitmap = Bitmap.createBitmap((int) sWidth, 576, Bitmap.Config.ARGB_8888);
                    } else {
                        sPageBitmap = Bitmap.createBitmap((int) sWidth, (int) sHeight, Bitmap.Config.ARGB_8888);
                    }
                }
                mCanvas.setBitmap(sPageBitmap);
                mCanvas.drawColor(Color.WHITE);
            }
        }
    }

    /**
     * 页结束
     */
    protected void endPage() {
        // Rotates the finished page by sOrientation and appends it to sPrintBitmaps. sPageBitmap
        // is then set to null, so a second endPage without startPage adds nothing. After a
        // 90-degree turn the stored bitmap is sHeight wide and sWidth tall, which is why commitJob
        // swaps the sizes.
        if (sPageBitmap != null) {
            if (sOrientation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(sOrientation);
                sPageBitmap = Bitmap.createBitmap(sPageBitmap,
                        0,
                        0,
                        (int) sWidth,
                        (int) sHeight,
                        matrix,
                        true);
            }
            sPrintBitmaps.add(sPageBitmap);
            sPageBitmap = null;
        }
    }

    /**
     * 提交打印数据
     *
     * @param copies 打印份数
     * @return 是否发送成功
     */
    protected boolean commitJob(int copies) {
        // Copies accumulate across commitJob calls until startJob resets them, and the progress
        // thread compares against this total.
        printCopies = printCopies + copies;
        // Only the first commit of a job sends START_PRINT. isPrintFirstPage is cleared before
        // that exchange, so later commits do not retry a failed first handshake. A copies value of
        // 0 or less is sent as 1, although printCopies has already added the raw value.
        if (isSetSuccess) {
            if (isPrintFirstPage) {
                isPrintFirstPage = false;
                if (isConnection()) {
                    // 发送开始打印指令
                    byte[] data = new byte[20];
                    try {
                        data = repeatRequestAndTimeoutProcessing(data, Constant.START_PRINT);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If the exchange threw, data still holds no reply; it matches neither frame
                    // and ends in exceptionHanding with false.
                    if (isContainData(data, Constant.ALLOW_START_PRINT)) {
                        if (copies <= 0) {
                            copies = 1;
                        }
                        // 其他指令处理完成之后 开始发送打印数据
                        if (sPrintBitmaps.size() != 0) {
                            // endPage rotated the stored bitmap, so at 90 and 270 degrees its
                            // width is the canvas height; a 400 × 240 canvas is sent as 240 wide
                            // and 400 tall.
                            if (sOrientation == 90 || sOrientation == 270) {
                                mCommitJobWidth = sHeight;
                                mCommitJobHeight = sWidth;
                            } else {
                                mCommitJobHeight = sHeight;
                                mCommitJobWidth = sWidth;
                            }
                            isPagePrintSuccess = sendData(copies);
                            // With no ended page, the method falls through to the final false
                            // without sending anything.
                            return isPagePrintSuccess;
                        }
                    } else if (isContainData(data, Constant.REFUSE_START_PRINT)) {
                        isPagePrintSuccess = false;
                        return false;
                    } else {
                        // 响应异常
                        exceptionHanding(data);
                        isPagePrintSuccess = false;
                        return false;
                    }
                } else {
                    isPagePrintSuccess = false;
                    return false;
                }
            } else {
                if (copies <= 0) {
                    copies = 1;
                }
                // 其他指令处理完成之后 开始发送打印数据
                if (sPrintBitmaps.size() != 0) {
                    if (sOrientation == 90 || sOrientation == 270) {
                        mCommitJobWidth = sHeight;
                        mCommitJobHeight = sWidth;
                    } else {
                        mCommitJobHeight = sHeight;
                        mCommitJobWidth = sWidth;
                    }
                    isPagePrintSuccess = sendData(copies);
                    return isPagePrintSuccess;
                }
            }
        }
        isPagePrintSuccess = false;
        return false;
    }

    /**
     * 提交打印数据
     *
     * @param copies        打印份数
     * @param printCallBack 打印回调
     * @return 是否发送成功
     */
    protected boolean commitJob(int copies, JCAPI.PrintCallBack printCallBack) {
        // Same flow as commitJob(int), plus the callback that receives printStart, printProgress,
        // printPageCompleted and pageNumberReceivingTimeout. The callback stays stored for later
        // commits that pass none.
        mPrintCallBack = printCallBack;
        printCopies = printCopies + copies;
        if (isSetSuccess) {
            if (isPrintFirstPage) {
                isPrintFirstPage = false;
                if (isConnection()) {
                    // 发送开始打印指令
                    byte[] data = new byte[20];
                    try {
                        data = repeatRequestAndTimeoutProcessing(data, Constant.START_PRINT);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (isContainData(data, Constant.ALLOW_START_PRINT)) {
                        if (copies <= 0) {
                            copies = 1;
                        }
                        // 其他指令处理完成之后 开始发送打印数据
                        if (sPrintBitmaps.size() != 0) {
                            if (sOrientation == 90 || sOrientation == 270) {
                                mCommitJobWidth = sHeight;
                                mCommitJobHeight = sWidth;
                            } else {
                                mCommitJobHeight = sHeight;
                                mCommitJobWidth = sWidth;
                            }
                            isPagePrintSuccess = sendData(copies);
                            return isPagePrintSuccess;
                        }
                    } else if (isContainData(data, Constant.REFUSE_START_PRINT)) {
                        isPagePrintSuccess = false;
                        return false;
                    } else {
                        // 响应异常
                        exceptionHanding(data);
                        isPagePrintSuccess = false;
                        return false;
                    }
                } else {
                    isPagePrintSuccess = false;
                    return false;
                }
            } else {
                if (copies <= 0) {
                    copies = 1;
                }
                // 其他指令处理完成之后 开始发送打印数据
                if (sPrintBitmaps.size() != 0) {
                    if (sOrientation == 90 || sOrientation == 270) {
                        mCommitJobWidth = sHeight;
                        mCommitJobHeight = sWidth;
                    } else {
                        mCommitJobHeight = sHeight;
                        mCommitJobWidth = sWidth;
                    }
                    isPagePrintSuccess = sendData(copies);
                    return isPagePrintSuccess;
                }
            }
        }
        isPagePrintSuccess = false;
        return false;
    }

    /**
     * 开始打印
     *
     * @param width        待打印页宽
     * @param height       待打印页高
     * @param paperboard   画板倾斜角度
     * @param tearValue    标签类型
     * @param densityValue 打印浓度
     */
    protected void startJob(double width, double height, int paperboard, int tearValue, int densityValue) {
        // 开始打印 设置画板大小 设置成功之后 isSetSuccess 为true
        isPrintFirstPage = true;
        // Starts a job: resets the copy total and the first-page flag, creates the shared canvas
        // and an empty page list, and sizes the page in dots. Model 2 is capped at 12 mm (96 dots)
        // and only receives the density command. Other models are capped at 72 mm (576 dots) and
        // receive label type then density, and the label type is stored only when both succeed.
        // Example: 50 × 30 mm at 0 degrees gives sWidth 400 and sHeight 240.
        printCopies = 0;
        mCanvas = new Canvas();
        sOrientation = paperboard;
        sPrintBitmaps = new ArrayList<>();
        if (sDeviceType == 2) {
            printCopies = 0;
            sLabelType = tearValue;
            switch (sOrientation) {
                case 0:
                case 180:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    // At 0 and 180 degrees the width is capped, and at other angles the height is.
                    if (width < 12) {
                        sWidth = mm2Pix(width);
                    } else {
                        sWidth = mm2Pix(12.00);
                    }
                    sHeight = mm2Pix(height);
                    break;
                default:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    sWidth = mm2Pix(width);
                    if (height < 12) {
                        sHeight = mm2Pix(height);
                    } else {
                        sHeight = mm2Pix(12.00);
                    }
                    break;
            }
            // Model 2 keeps tearValue as sLabelType without sending it to the printer.
            isSetSuccess = setPrintDensity(densityValue);
        } else {
            switch (sOrientation) {
                case 0:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    if (width < 72) {
                        sWidth = mm2Pix(width);
                    } else {
                        sWidth = mm2Pix(72.00);
                    }
                    sHeight = mm2Pix(height);
                    break;
                case 90:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    sWidth = mm2Pix(width);
                    if (height < 72) {
                        sHeight = mm2Pix(height);
                    } else {
                        sHeight = mm2Pix(72.00);
                    }
                    break;
                case 180:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    if (width < 72) {
                        sWidth = mm2Pix(width);
                    } else {
                        sWidth = mm2Pix(72.00);
                    }
                    sHeight = mm2Pix(height);
                    break;
                case 270:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    sWidth = mm2Pix(width);
                    if (height < 72) {
                        sHeight = mm2Pix(height);
                    } else {
                        sHeight = mm2Pix(72.00);
                    }
                    break;
                // Unlisted orientations are sized the same way as 0 degrees.
                default:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    if (width < 72) {
                        sWidth = mm2Pix(width);
                    } else {
                        sWidth = mm2Pix(72.00);
                    }
                    sHeight = mm2Pix(height);
                    break;
            }
            // setPrintDensity runs only when setLabelType succeeded, because && short-circuits.
            if (setLabelType(tearValue) && setPrintDensity(densityValue)) {
                sLabelType = tearValue;
                isSetSuccess = true;
            } else {
                isSetSuccess = false;
            }
        }
    }

    /**
     * 开始打印
     *
     * @param width      待打印页宽
     * @param height     待打印页高
     * @param paperboard 画板倾斜角度
     * @param tearValue  标签类型
     */
    protected void startJob(double width, double height, int paperboard, int tearValue) {
        // 开始打印 设置画板大小 设置成功之后 isSetSuccess 为true
        isPrintFirstPage = true;
        // Same sizing as the five-argument startJob, without a density command; for model 2
        // nothing is sent and isSetSuccess becomes true at once.
        printCopies = 0;
        mCanvas = new Canvas();
        sOrientation = paperboard;
        sPrintBitmaps = new ArrayList<>();
        if (sDeviceType == 2) {
            printCopies = 0;
            sLabelType = tearValue;
            switch (sOrientation) {
                case 0:
                case 180:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    if (width < 12) {
                        sWidth = mm2Pix(width);
                    } else {
                        sWidth = mm2Pix(12.00);
                    }
                    sHeight = mm2Pix(height);
                    break;
                default:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    sWidth = mm2Pix(width);
                    if (height < 12) {
                        sHeight = mm2Pix(height);
                    } else {
                        sHeight = mm2Pix(12.00);
                    }
                    break;
            }
            isSetSuccess = true;
        } else {
            switch (sOrientation) {
                case 0:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    if (width < 72) {
                        sWidth = mm2Pix(width);
                    } else {
                        sWidth = mm2Pix(72.00);
                    }
                    sHeight = mm2Pix(height);
                    break;
                case 90:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    sWidth = mm2Pix(width);
                    if (height < 72) {
                        sHeight = mm2Pix(height);
                    } else {
                        sHeight = mm2Pix(72.00);
                    }
                    break;
                case 180:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    if (width < 72) {
                        sWidth = mm2Pix(width);
                    } else {
                        sWidth = mm2Pix(72.00);
                    }
                    sHeight = mm2Pix(height);
                    break;
                case 270:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    sWidth = mm2Pix(width);
                    if (height < 72) {
                        sHeight = mm2Pix(height);
                    } else {
                        sHeight = mm2Pix(72.00);
                    }
                    break;
                default:
                    sOffsetX1 = 0.0;
                    sOffsetX2 = 0.0;
                    sOffsetY1 = 0.0;
                    sOffsetY2 = 0.0;
                    if (width < 72) {
                        sWidth = mm2Pix(width);
                    } else {
                        sWidth = mm2Pix(72.00);
                    }
                    sHeight = mm2Pix(height);
                    break;
            }
            if (setLabelType(tearValue)) {
                sLabelType = tearValue;
                isSetSuccess = true;
            } else {
                isSetSuccess = false;
            }
        }
    }

    /**
     * 取消打印
     *
     * @return 是否是取消成功
     */
    protected boolean cancelJob() {
        // 取消打印
        if (mReceivePrintTimesDataThread != null) {
            // The flag is set only while a progress thread exists, and that thread stops at its
            // next loop pass. With no open streams the cancel counts as done. Only model 2 is sent
            // CANCEL_PRINT_JOB, up to five times with 500 ms pauses after other replies; other
            // models get false without any I/O.
            isCancelJob = true;
        }
        if (mBluetoothSocket == null
                || mOutputStream == null
                || mInputStream == null) {
            return true;
        }
        try {
            if (sDeviceType == 2) {
                byte[] receivedData = new byte[20];
                for (int i = 0; i < REPEAT_REQUEST_COUNTS; i++) {
                    boolean isAllowCancelPrintJob = false;
                    receivedData = clearCatch(receivedData);
                    mOutputStream.write(Constant.CANCEL_PRINT_JOB);
                    for (int j = 0; j < TIME_OUT; j++) {
                        if (mInputStream.available() > 0) {
                            isAllowCancelPrintJob = true;
                            break;
                        }
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (isAllowCancelPrintJob) {
                        mInputStream.read(receivedData);
                        if (isContainData(receivedData, Constant.ALLOW_CANCEL_PRINT_JOB)) {
                            // A connection check follows an accepted cancel; its result is not
                            // used.
                            isConnection();
                            return true;
                        } else {
                            Thread.sleep(500);
                        }
                    }
                }
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 结束打印
     *
     * @return 是否结束成功
     */
    protected boolean endJob() {
        // Sends the end-print frame and reports success only if that frame is acknowledged and the
        // last commitJob transfer also succeeded; a disconnected printer gives false.
        boolean isSuccessEnd = false;
        try {
            if (isConnection()) {
                // 发送结束打印指令
                isSuccessEnd = checkResponseData(2);
                isSuccessEnd = isSuccessEnd && isPagePrintSuccess;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccessEnd;
    }

    /**
     * 角度取整
     *
     * @param angle 画板倾斜角度
     * @return 绘图有效角度
     */
    private int checkRotate(int angle) {
        // Only the four right angles pass; any other angle, such as 45 or -90, becomes 0 and the
        // element is drawn unrotated.
        if (angle == 0 || angle == 90 || angle == 180 || angle == 270) {
            return angle;
        }
        return 0;
    }

    /**
     * 毫米转打印点数（每毫米8点）
     *
     * @param value 待转毫米值
     * @return 转换当前打印机的值
     */
    private double mm2Pix(double value) {
        // Uses a fixed 8 dots per millimetre, so 72 mm gives 576 dots and 12 mm gives 96.
        return value * 8.0;
    }
}
