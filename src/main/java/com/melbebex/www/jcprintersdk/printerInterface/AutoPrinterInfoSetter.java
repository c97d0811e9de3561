/*
 * Declares the write and action commands a printer adds beyond PrinterInfoSetter, each sent over
 * the given output and input streams. Most return an int status; setOutNet returns a BaseResult
 * and reversePrinterFeed a FeedResult. The TubeInfoResult type that getTubeTypeAndWidth returns is
 * also the argument to setTubeTypeAndWidth, so a value that has been read can be altered and
 * written back.
 */
package com.melbebex.www.jcprintersdk.printerInterface;

import com.melbebex.www.jcprintersdk.bean.BaseResult;
import com.melbebex.www.jcprintersdk.bean.FeedResult;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateSettings;
import com.melbebex.www.jcprintersdk.bean.OutNetParameter;
import com.melbebex.www.jcprintersdk.bean.TubeInfoResult;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * setPrinterTime takes a plain int array and setLocalTemplate a List, so neither signature fixes
 * how many entries the device expects; setTrachealLength takes a float length while setHalfCut
 * takes an int.
 */
public interface AutoPrinterInfoSetter extends PrinterInfoSetter {
    /**
     * 配置管型和宽度
     */
    int setTubeTypeAndWidth(TubeInfoResult typeAndWidth, OutputStream out, InputStream in);

    /**
     * 管道校准
     */
    int setTrachealCalibration(OutputStream out, InputStream in);

    /**
     * 设置管道长度
     */
    int setTrachealLength(float len, OutputStream out, InputStream in);

    /**
     * 设置外网参数
     */
    BaseResult setOutNet(OutNetParameter parameter, OutputStream out, InputStream in);

    /**
     * 更改切纸参数
     */
    int setHalfCut(int halfCut, OutputStream out, InputStream in);

    /**
     * 更改印控时间
     */
    int setPrinterTime(int[] times, OutputStream out, InputStream in);

    /**
     * 管道打印反退纸
     */
    FeedResult reversePrinterFeed(OutputStream out, InputStream in);

    /**
     * 蓝牙配网
     */
    int setBluetoothDistributionNetwork(String wifiId, String password, OutputStream out, InputStream in);

    /**
     * 设置时间的显示格式
     */
    int setCurrentTimeFormat(int type, OutputStream out, InputStream in);

    /**
     * Button功能设置
     */
    int setKeyFunction(int buttonType, int buttonFunc, OutputStream out, InputStream in);

    /**
     * 设置本地模板列表
     */
    int setLocalTemplate(List<LocalTemplateSettings> localTemplateSettings, OutputStream out, InputStream in);
}
