/*
 * Answers printer queries for RFID-capable models by sending one request each and handing the raw
 * reply to DataCheck for parsing. Support for printing history and RFID success counts is reported
 * as true.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.CoverStatusResult;
import com.melbebex.www.jcprintersdk.bean.PrintingHistoryData;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataSend;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RfidPrinterInfoQuery extends BasePrinterInfoQuery {
    @Override
    public boolean isSupportGetPrinterHistory() {
        return true;
    }

    @Override
    public boolean isSupportGetPrinterSuccessRfid() {
        return true;
    }

    public RfidPrinterInfoQuery(int printer_model_enum) {
        super(printer_model_enum);
    }

    @Override
    public CoverStatusResult getCoverStatus(OutputStream outputStream, InputStream is, int retryCount, int timeoutSecond, GlobalCallback callback) {
        // The extra true argument is passed through to DataSend.getCoverStatus together with the
        // caller's retry count and timeout.
        return DataSend.getCoverStatus(outputStream, is, true, retryCount, timeoutSecond, callback);
    }

    @Override
    public HashMap<String, Object> getPrinterRfidParameter(OutputStream outputStream, InputStream is, Callback callback, String deviceModel) {
        byte[] rst=DataSend.printerRFIDInfoGetterInstructionSend(outputStream, is).data;
        return DataCheck.checkPrinterRfidParameter(rst);
    }

    @Override
    public List<HashMap<String, Object>> getPrinterRfidParameters(OutputStream outputStream, InputStream is, Callback callback, String deviceModel) {
        // The printer has a single RFID parameter set, so the list form always holds exactly one
        // map from getPrinterRfidParameter.
        List<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = getPrinterRfidParameter(outputStream, is,callback,deviceModel);
        list.add(map);
        return list;
    }

    @Override
    public HashMap<String, Object> getPrinterRfidSuccessTimes(OutputStream outputStream, InputStream is, Callback callback) {
        byte[] rfidSuccessTimes = DataSend.getPrinterRfidSuccessTimes(outputStream, is).data;
        return DataCheck.getPrinterRfidSuccessTimes(rfidSuccessTimes);
    }

    @Override
    public HashMap<String, Object> getPrintingHistory(OutputStream outputStream, InputStream is, Callback callback) {
        List<PrintingHistoryData> rfidHistoryMetresList = new ArrayList<>();
        // The result map holds two keys: the parsed list and a status code. The code is 0 when at
        // least one history entry was parsed, and -1 when the reply was empty or parsed to
        // nothing; the list is still included, empty, in that case.
        HashMap<String, Object> resultHashMap = new HashMap<>(2);
        byte[] responseData = DataSend.printerPrintingHistorySend(outputStream, is);
        if (responseData.length > 0) {
            rfidHistoryMetresList = DataCheck.printingHistoryData(responseData, callback,false);
        }
        if (rfidHistoryMetresList.size() > 0) {
            resultHashMap.put("rfidHistoryMetresStatusCode", 0);
        } else {
            resultHashMap.put("rfidHistoryMetresStatusCode", -1);
        }
        resultHashMap.put("rfidHistoryMetres", rfidHistoryMetresList);
        return resultHashMap;

    }

}
