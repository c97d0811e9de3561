/*
 * Declares the general device queries that AutoPrinterInfoGetter extends. Three boolean capability
 * checks take no streams or callback; the rest talk over an output and input stream pair. Most
 * also take a Callback, getCoverStatus takes a GlobalCallback plus a cover index and close status,
 * and getDeviceVoice, getBluetoothVoice and getAntiCounterfeiKey take no callback at all. Results
 * come back as ints, strings, result beans, or string-keyed HashMaps whose keys the signatures
 * leave open.
 */
package com.melbebex.www.jcprintersdk.printerInterface;

import com.melbebex.www.jcprintersdk.bean.BluetoothAddressResult;
import com.melbebex.www.jcprintersdk.bean.CoverStatusResult;
import com.melbebex.www.jcprintersdk.bean.PrinterInfo;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * The two RFID parameter queries both take a String tag and differ in returning one map versus a
 * list of maps. isSupportGetPrinterSuccessRfid and isSupportGetPrinterHistory sit beside
 * getPrinterRfidSuccessTimes and getPrintingHistory, but nothing in the signatures ties a flag to
 * its query, so the caller decides whether to check a flag first. getVolumeLevel and
 * getDeviceVoice both read volume; only the first takes a Callback.
 */
public interface PrinterInfoGetter {
    /**
     * 是否支持获取RFID打印次数
     */
    boolean isSupportGetPrinterSuccessRfid();

    /**
     * 是否支持获取打印历史
     */
    boolean isSupportGetPrinterHistory();

    /**
     * 设备是否支持设置耗材
     */
    boolean isSupportSetMaterial();


    /**
     * 获取 印控序列号
     */
    String getPrinterSn(final OutputStream out, final InputStream in, Callback callback);

    /**
     * 区域编码
     */
    int getAreaCode(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取打印模式
     */
    int getPrintMode(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取印控密度信息
     */
    int getPrinterDensity(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取印控速度信息
     */
    int getPrinterSpeed(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取标签类型信息
     */
    int getLabelType(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取设备电量信息
     */
    int getPrinterElectricity(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取自动关机时间
     */
    int getAutoShutDownTime(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取语言信息
     */
    int getPrinterLanguage(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取音量信息
     */
    int getDeviceVoice(OutputStream out, InputStream in);

    /**
     * 获取蓝牙音量信息
     */
    int getBluetoothVoice(OutputStream out, InputStream in);

    /**
     * 获取印控信息
     */
    PrinterInfo getPrinterInformation(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取防伪密钥
     */
    String getAntiCounterfeiKey(final OutputStream out, final InputStream in);

    /**
     * 获取蓝牙地址
     */
    BluetoothAddressResult getPrinterBluetoothAddress(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取印控软件版本号
     */
    String getPrinterSoftWareVersion(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取印控硬件版本号
     */
    String getPrinterHardWareVersion(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取音量
     */
    int getVolumeLevel(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取盖子状态
     */
    CoverStatusResult getCoverStatus(OutputStream out, InputStream in, int coverIndex, final int closeStatus, GlobalCallback callback);

    /**
     * 获取RFID参数
     */
    HashMap<String, Object> getPrinterRfidParameter(OutputStream out, InputStream in, Callback callback, String tag);

    /**
     * 获取RFID参数列表
     */
    List<HashMap<String, Object>> getPrinterRfidParameters(OutputStream out, InputStream in, Callback callback, final String tag);

    /**
     * 获取打印历史
     */
    HashMap<String, Object> getPrintingHistory(OutputStream out, InputStream in, Callback callback);

    /**
     * 获取RFID成功次数
     */
    HashMap<String, Object> getPrinterRfidSuccessTimes(OutputStream out, InputStream in, Callback callback);
}
