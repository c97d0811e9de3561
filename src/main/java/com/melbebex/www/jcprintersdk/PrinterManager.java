/*
 * Holds one JCPrinter and forwards each call to it, sometimes under a different method name, so
 * JCPrintApi reaches the printer only through this class. getInstance lazily builds one shared
 * instance. The constructor is public, however, and any extra PrinterManager gets its own
 * JCPrinter. convertToPixels is the only method that adds its own calculation, scaling a value by
 * getMultiple.
 */
package com.melbebex.www.jcprintersdk;

import android.content.Context;

import com.melbebex.www.jcprintersdk.bean.BaseResult;
import com.melbebex.www.jcprintersdk.bean.BluetoothPrinter;
import com.melbebex.www.jcprintersdk.bean.CommitJobParameter;
import com.melbebex.www.jcprintersdk.bean.PaperInfoResult;
import com.melbebex.www.jcprintersdk.bean.ThirdJobParam;
import com.melbebex.www.jcprintersdk.bean.WifiConfigureParameter;
import com.melbebex.www.jcprintersdk.bean.WifiPrinter;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.callback.SearchCallback;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;

public final class PrinterManager {

    /**
     * Created in the constructor; every method below delegates to it.
     */
    public JCPrinter printer;
    public static PrinterManager instance;


    public PrinterManager(){
        printer = new JCPrinter();
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating a manager.
     */
    public static PrinterManager getInstance(){
        if(instance==null){
            synchronized (PrinterManager.class) {
                if(instance==null){
                    instance = new PrinterManager();
                }
            }

        }
        return instance;
    }


    public boolean init(Context context){
        // Returns the result of initBluetooth; JCPrintApi.initSdk calls this before setting up
        // fonts.
        return printer.initBluetooth(context);
    }

    /**
     * 断开打印机连接
     */
    public void close(){
        printer.close();
    }


    /**
     * 注册全局回调
     * @param globalCallback GlobalCallback
     */
    public void registerCallback(GlobalCallback globalCallback){
        // JCPrintApi registers its event dispatcher here once, during its first getInstance call.
        printer.setGlobalCallback(globalCallback);
    }

    /**
     * 取消任务
     * @return
     */
    public boolean cancelJob(){
        return printer.cancelJob();
    }


    /**
     * 开始打印任务
     * @param thirdJobParam
     */
    public void startPrintJob(ThirdJobParam thirdJobParam){
         // Job parameters go to prepareAndStartJob unchanged.
         printer.prepareAndStartJob(thirdJobParam);
    }

    /**
     * 获取图像倍率
     * @return
     */
    public float getMultiple(){
        return printer.getMultiple();
    }

    /**
     * 停止搜索
     * @param scanTime
     */
    public void stopScanPrinter(int scanTime){
        // The scan time is passed through to cancelSearch.
        printer.cancelSearch(scanTime);
    }

    /**
     * 搜索wifi打印机
     * @param callback
     */
    public void scanWifiPrinter(SearchCallback<WifiPrinter> callback){
        printer.searchWifiPrinters(callback);
    }


    /**
     * 获取打印信息
     * @return 返回 PaperInfoResult 包含当前打印标签纸详细信息
     */
    public PaperInfoResult getPaperInfo(){
        return printer.getPaperInfo();
    }


    /**
     * 搜索蓝牙打印机
     * @param scanTime
     * @param callback
     */
    public void scanBluetoothPrinter(int scanTime, SearchCallback<BluetoothPrinter> callback){
        printer.searchBluetoothPrinters(scanTime,callback);
    }

    /**
     * wifi配置
     * @param wifiConfigureParameter
     * @return
     */
    public BaseResult configureWifi(WifiConfigureParameter wifiConfigureParameter){
        return printer.setDeviceWifi(wifiConfigureParameter);
    }

    /**
     * 提交打印数据
     * @param printData
     */
    public void commitJob(CommitJobParameter printData){
        printer.commitData(printData);
    }


    /**
     * 连接蓝牙打印机
     * @param bluetoothPrinter
     * @return
     */
    public boolean connectBluetoothPrinter(BluetoothPrinter bluetoothPrinter){
        return printer.connectBluetoothPrinter(bluetoothPrinter);
    }

    /**
     * 连接wifi 打印机
     * @param wifiPrinter
     * @return
     */
    public boolean connectWifiPrinter(WifiPrinter wifiPrinter){
        // Only the ipAddress and port of the WifiPrinter are used.
        return printer.openWifiPrinter(wifiPrinter.ipAddress,wifiPrinter.port);
    }


    /**
     * 结束打印任务
     * @return
     */
    public boolean endJob(){
        SdkLogger.info("a","endJob","call method");
        // The call is logged before delegating.
        return printer.endJob();
    }

    /**
     * 判断是否连接
     * @return
     */
    public boolean isConnected(){
        return printer.isConnected();
    }



    /**
     * 暂停当前打印任务
     */
    public void pausePrint(){
        printer.pauseJob();
    }


    /**
     * 恢复当前打印任务
     */
    public void resumePrint(){
        // Resumes through resumeJobAfterCheck rather than a plain resume.
        printer.resumeJobAfterCheck();
    }

    /*
     * 转换像素点
     * */
    public int convertToPixels(double value) {
        double pixels = value * getMultiple(); // any fractional part rounds up
        // A fractional part below 1e-10 is truncated, so floating-point noise stays on the whole
        // number. For example, 30 times 8 is 240.0, giving 240, while 30.05 times 8 is 240.4,
        // giving 241.
        return (int) (pixels - Math.floor(pixels) >= 0.0000000001 ? (int) pixels + 1 : pixels);
    }
}
