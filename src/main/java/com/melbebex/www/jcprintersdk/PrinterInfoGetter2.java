/*
 * Reads information from the printer over a pair of raw streams. Each method sends one request
 * through a DataSend helper and turns the reply into a result with DataCheck. Failures come back
 * as values rather than exceptions: negative codes in BluetoothAddressResult, the string "-1" for
 * a serial number, and a status code inside the history map. Both support queries report true. The
 * callback arguments are accepted for the interface, but only getPrintingHistory passes one on.
 */
package com.melbebex.www.jcprintersdk;

import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.bean.BluetoothAddressResult;
import com.melbebex.www.jcprintersdk.bean.PrintingHistoryData;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataSend;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取打印机信息接口实现类
 */
public class PrinterInfoGetter2 extends BasePrinterInfo {

    public PrinterInfoGetter2(int printerType) {
        super(printerType);
    }

    @Override
    public int getLabelType(final OutputStream os, final InputStream is, Callback cb) {
        // The send helper's integer result is returned directly, with no further parsing here.
        return DataSend.printerLabelGetterInstructionSend(os, is, ProtocolCodes.GET_LABEL_TYPE, 8);
    }

    @Override
    public boolean isSupportGetPrinterHistory() {
        return true;
    }

    @Override
    public boolean isSupportGetPrinterSuccessRfid() {
        return true;
    }

    /**
     * 获取打印机蓝牙地址
     *
     * @param os 发送流
     * @param is 接收流
     * @param cb 回调函数
     * @return 蓝牙地址结果
     */
    @Override
    public BluetoothAddressResult getPrinterBluetoothAddress(final OutputStream os, final InputStream is, final Callback cb) {
        byte[] mLTagGetBluetoothAddress = ProtocolCodes.GET_BLUETOOTH_ADDRESS;
        byte[] inputData = DataSend.getPrinterBluetoothAddress(os, is, mLTagGetBluetoothAddress, 13);
        // The order matters here. The not-supported check (-3) and the busy check (-2) both run on
        // the raw reply before parseContainHeadData. When that parse returns null, the result is
        // -1.
        if (DataCheck.isContainDataNotSupport(inputData)) {
            return new BluetoothAddressResult(-3);
        }
        if (DataCheck.isContainDataBusy(inputData)) {
            return new BluetoothAddressResult(-2);
        }
        inputData = DataCheck.parseContainHeadData(inputData, mLTagGetBluetoothAddress);
        if (null == inputData) {
            return new BluetoothAddressResult(-1);
        }
        String mac = DataCheck.checkPrinterMacAddress(inputData);
        // An empty parsed address also gives -1, paired with "" rather than null. Only a non-empty
        // address returns code 0.
        return new BluetoothAddressResult(TextUtils.isEmpty(mac) ? -1 : 0, TextUtils.isEmpty(mac) ? "" : mac);
    }


    /**
     * 读取rfid参数
     *
     * @param os 发送流
     * @param is 接收流
     * @return rfid参数
     */
    @Override
    public HashMap<String, Object> getPrinterRfidParameter(final OutputStream os, final InputStream is, final Callback cb, String deviceSn) {
        // No not-supported, busy or head checks run here: the .data of the RFID reply goes
        // straight to the parser, and cb and deviceSn are not used.
        return DataCheck.checkPrinterRfidParameter(DataSend.printerRFIDInfoGetterInstructionSend(os, is).data);
    }

    /**
     * 获取打印机SN
     *
     * @param os 发送流
     * @param is 接收流
     * @param cb 回调函数
     * @return 打印机SN
     */
    @Override
    public String getPrinterSn(final OutputStream os, final InputStream is, Callback cb) {
        byte[] getPrinterSn = ProtocolCodes.GET_PRINTER_SN;
        byte[] inputData = DataSend.printerSnGetterInstructionSend(os, is, getPrinterSn).data;
        inputData = DataCheck.parseContainHeadData(inputData, getPrinterSn);
        if (null == inputData) {
            // On a failed head parse this returns the string "-1", not null, so callers must
            // compare text to detect the failure.
            return "-1";
        }
        return DataCheck.checkPrinterSn(inputData, false);
    }

    /**
     * 获取打印机历史纸卷信息
     *
     * @param os 发送流
     * @param is 接收流
     * @param cb 回调函数
     * @return 结果集
     */
    @Override
    public HashMap<String, Object> getPrintingHistory(final OutputStream os, final InputStream is, Callback cb) {
        ArrayList<PrintingHistoryData> datalist = new ArrayList<>();
        HashMap<String, Object> result = new HashMap<>(2);
        byte[] resultByte = DataSend.printerPrintingHistorySend(os, is);
        // An empty reply skips parsing and leaves the empty list in place.
        if (resultByte.length > 0) {
            datalist = DataCheck.printingHistoryData(resultByte, cb, false);
        }
        // Status 0 only when at least one history entry was parsed, otherwise -1. The list is
        // stored under "rfidHistoryMetres" in both cases, and it may be empty.
        if (datalist.size() > 0) {
            result.put("rfidHistoryMetresStatusCode", 0);
        } else {
            result.put("rfidHistoryMetresStatusCode", -1);
        }
        result.put("rfidHistoryMetres", datalist);
        return result;
    }
}
