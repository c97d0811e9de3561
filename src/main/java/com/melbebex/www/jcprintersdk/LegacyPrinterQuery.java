/*
 * Answers status and capability queries for one printer family. Each query writes a fixed
 * instruction to the output stream, reads the reply from the input stream, and passes the raw
 * bytes to DataCheck parsers. Label type, density and speed delegate entirely to a DataSend
 * helper. The info, SN and history queries first check a status in the reply and return a coded
 * fallback when it is non-zero, busy or unsupported. The callback parameter is used only by
 * history parsing.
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
 * 老打印机处理类
 */
public class LegacyPrinterQuery extends OldPrinterQueryAdapter {

    /**
     * The machine code is passed to the parent unchanged; this class keeps no state of its own.
     */
    public LegacyPrinterQuery(int machineCode) {
        super(machineCode);
    }

    @Override
    public int getLabelType(OutputStream outputStream, InputStream inputStream, Callback callback) {
        // The int from the send helper is returned as is, and the callback is not used.
        return DataSend.printerLabelGetterInstructionSend(outputStream, inputStream, PrinterInstructions.LABEL_TYPE_GETTER, 8);
    }

    @Override
    public boolean isSupportGetPrinterSuccessRfid() {
        // Reporting true tells callers that getPrinterRfidSuccessTimes below may be called on this
        // printer.
        return true;
    }

    @Override
    public boolean isSupportGetPrinterHistory() {
        // Reporting true tells callers that getPrintingHistory below may be called on this
        // printer.
        return true;
    }

    @Override
    public int getPrinterDensity(OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerDensityGetterInstructionSend(outputStream, inputStream, PrinterInstructions.DENSITY_GETTER, 8);
    }

    @Override
    public PrinterInfo getPrinterInformation(OutputStream outputStream, InputStream inputStream, Callback callback) {
        PrinterInfo printerInfo = new PrinterInfo();
        //发送获取打印机信息指令
        GetResultBean getResultBean = DataSend.getPrinterInformation(outputStream, inputStream);
        final int state = getResultBean.state;
        // On a non-zero send state nothing is parsed; the state is stored in the support field of
        // an otherwise empty PrinterInfo, so callers read the failure from that field.
        if (state != 0) {
            printerInfo.setIsSupportGetPrinterInfo(state);
            return printerInfo;
        }
        byte[] rev = getResultBean.data;
        return DataCheck.checkPrinterInformation(rev, false);
    }

    @Override
    public String getPrinterSn(OutputStream outputStream, InputStream inputStream, Callback callback) {
        byte[] cmd = PrinterInstructions.SN_GETTER;
        //发送获取打印机SN指令
        GetResultBean getResultBean = DataSend.printerSnGetterInstructionSend(outputStream, inputStream, cmd);
        final int state = getResultBean.state;
        if (state != 0) {
            // A failed send returns its state as a decimal string, for example state 3 gives "3",
            // so callers must tell such codes apart from a real serial number.
            return String.valueOf(state);
        }
        final byte[] rev = getResultBean.data;
        //检查打印机SN是否正确
        byte[] result = DataCheck.parseContainHeadData(rev, cmd);
        // The reply must contain the echoed command header; when it is not found, "-1" is returned
        // instead of a serial.
        if (result == null) {
            return "-1";
        }
        return DataCheck.checkPrinterSn(result, false);
    }

    @Override
    public int getPrinterSpeed(OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerSpeedGetterInstructionSend(outputStream, inputStream, PrinterInstructions.SPEED_GETTER, 8);
    }

    @Override
    public HashMap<String, Object> getPrinterRfidParameter(OutputStream outputStream, InputStream inputStream, Callback callback, String printMode) {
        // Support is decided from the shared static printer info, so that info must be loaded
        // before this call.
        if (!OldPrinter.sPrinterInfo.isSupportRfid()) {
            //打印机不支持RFID时返回默认参数
            return RfidDataUtil.getDefaultRfidParam(false);
        }

        //发送获取打印机RFID参数指令
        GetResultBean getResultBean = DataSend.printerRFIDInfoGetterInstructionSend(outputStream, inputStream);
        final byte[] rev = getResultBean.data;
        return DataCheck.checkPrinterRfidParameter(rev);
    }

    @Override
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getPrinterRfidSuccessTimes(OutputStream outputStream, InputStream inputStream, Callback callback) {
        HashMap<String, Object> map;
        // The global flag is off only while the RFID success count exchange runs and is turned
        // back on before the reply is parsed.
        GlobalFlag.getInstance().setEnabled(false);
        GetResultBean getResultBean = DataSend.getPrinterRfidSuccessTimes(outputStream, inputStream);
        GlobalFlag.getInstance().setEnabled(true);
        map = DataCheck.getPrinterRfidSuccessTimes(getResultBean.data);
        return map;
    }

    @Override
    public HashMap<String, Object> getPrintingHistory(OutputStream outputStream, InputStream inputStream, Callback callback) {
        // The map always holds two keys: a status code and the history list. The list is empty on
        // every failure path.
        HashMap<String, Object> map = new HashMap<>(2);
        ArrayList<PrintingHistoryData> rfidHistoryMetres = new ArrayList<>();
        byte[] getPrinterHistory = DataSend.printerPrintingHistorySend(outputStream, inputStream);
        // Busy is checked before not-supported, so a reply that matches both yields -2.
        if (DataCheck.isContainDataBusy(getPrinterHistory)) {
            map.put("rfidHistoryMetresStatusCode", -2);
            map.put("rfidHistoryMetres", rfidHistoryMetres);
            return map;
        }
        if (DataCheck.isContainDataNotSupport(getPrinterHistory)) {
            map.put("rfidHistoryMetresStatusCode", -3);
            map.put("rfidHistoryMetres", rfidHistoryMetres);
            return map;
        }
        // An empty reply that is neither busy nor unsupported gives -1. Only a non-empty reply is
        // parsed and gives 0.
        if (getPrinterHistory.length > 0) {
            rfidHistoryMetres = DataCheck.printingHistoryData(getPrinterHistory, callback, false);
            map.put("rfidHistoryMetresStatusCode", 0);
        } else {
            map.put("rfidHistoryMetresStatusCode", -1);
        }
        map.put("rfidHistoryMetres", rfidHistoryMetres);
        return map;
    }

}
