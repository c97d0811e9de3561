/*
 * Answers printer status queries for an older printer protocol, usually by sending one request
 * over the given streams through DataSend and parsing the reply with DataCheck. It reports both
 * the RFID-success query and the printing-history query as supported. Density, speed and label
 * type each pass their ProtocolCodes value to a dedicated DataSend call and return its int result
 * directly. The RFID query reads the static OldPrinter.sPrinterInfo, so printer information has to
 * be stored there before it is called. Of all the queries, only printing-history parsing receives
 * the callback.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.GetResultBean;
import com.melbebex.www.jcprintersdk.bean.PrinterInfo;
import com.melbebex.www.jcprintersdk.bean.PrintingHistoryData;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.controller.OldPrinter;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.util.RfidDataUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 老版本打印机信息查询适配器类
 */
public class OldPrinterQueryAdapter extends LegacyPrinterInfoGetter {

    public OldPrinterQueryAdapter(int command) {
        super(command);
    }

    @Override
    public boolean isSupportGetPrinterSuccessRfid() {
        return true;
    }

    @Override
    public boolean isSupportGetPrinterHistory() {
        return true;
    }

    @Override
    public int getPrinterDensity(OutputStream ops, InputStream ins, Callback callback) {
        return DataSend.printerDensityGetterInstructionSend(ops, ins, ProtocolCodes.GET_PRINTER_DENSITY, 8);
    }

    @Override
    public int getPrinterSpeed(OutputStream ops, InputStream ins, Callback callback) {
        return DataSend.printerSpeedGetterInstructionSend(ops, ins, ProtocolCodes.GET_PRINTER_SPEED, 8);
    }

    @Override
    public int getLabelType(OutputStream ops, InputStream ins, Callback callback) {
        return DataSend.printerLabelGetterInstructionSend(ops, ins, ProtocolCodes.GET_LABEL_TYPE, 8);
    }

    @Override
    public PrinterInfo getPrinterInformation(OutputStream ops, InputStream ins, Callback callback) {
        PrinterInfo printerInfo = new PrinterInfo();
        GetResultBean resultBean = DataSend.getPrinterInformation(ops, ins);

        // A nonzero transport state returns an otherwise empty PrinterInfo whose support flag
        // carries that state, so callers can tell a failed request from a parsed one. A zero state
        // parses the reply bytes instead.
        if (resultBean.state != 0) {
            printerInfo.setIsSupportGetPrinterInfo(resultBean.state);
            return printerInfo;
        }

        return DataCheck.checkPrinterInformation(resultBean.data, false);
    }

    @Override
    public HashMap<String, Object> getPrinterRfidParameter(OutputStream ops, InputStream ins, Callback callback,
                                                           String macAddress) {
        // If OldPrinter.sPrinterInfo reports no RFID support, default parameters are returned and
        // nothing is sent to the printer. This depends on that shared object having been filled in
        // beforehand.
        if (!OldPrinter.sPrinterInfo.isSupportRfid()) {
            return RfidDataUtil.getDefaultRfidParam(false);
        }
        byte[] rfidInfo = DataSend.printerRFIDInfoGetterInstructionSend(ops, ins).data;
        return DataCheck.checkPrinterRfidParameter(rfidInfo);
    }

    @Override
    public HashMap<String, Object> getPrintingHistory(OutputStream ops, InputStream ins, Callback callback) {
        ArrayList<PrintingHistoryData> printingHistoryData = new ArrayList<>();
        HashMap<String, Object> printingHistory = new HashMap<>(2);
        byte[] resultBean = DataSend.printerPrintingHistorySend(ops, ins);
        // Status codes in the two-key map are -2 for a busy reply, -3 for not supported, -1 for an
        // empty reply and 0 for parsed data. On every failure path the history list is still
        // present and empty, so readers of "rfidHistoryMetres" need no null check.
        if (DataCheck.isContainDataBusy(resultBean)) {
            printingHistory.put("rfidHistoryMetresStatusCode", -2);
            printingHistory.put("rfidHistoryMetres", printingHistoryData);
            return printingHistory;
        }
        if (DataCheck.isContainDataNotSupport(resultBean)) {
            printingHistory.put("rfidHistoryMetresStatusCode", -3);
            printingHistory.put("rfidHistoryMetres", printingHistoryData);
            return printingHistory;
        }
        if (resultBean.length > 0) {
            byte[] priningData = resultBean;
            printingHistoryData = DataCheck.printingHistoryData(priningData, callback, false);
            printingHistory.put("rfidHistoryMetresStatusCode", 0);
        } else {
            printingHistory.put("rfidHistoryMetresStatusCode", -1);
        }
        printingHistory.put("rfidHistoryMetres", printingHistoryData);
        return printingHistory;
    }


}
