/*
 * Answers information queries for older printers. Each query sends a fixed ProtocolCodes command
 * through DataSend on the caller's streams and decodes the reply with DataCheck. Most queries
 * share one convention: -3 (or "-3") when the model or firmware lacks the command, -2 when the
 * printer reports busy, -1 when the reply cannot be decoded, and otherwise the decoded value. The
 * constructor's printer id gates four commands. The firmware version cached in
 * OldPrinter.sPrinterInfo gates the history, RFID-support and serial-number handling. Several
 * queries return fixed answers without any I/O.
 */
package com.melbebex.www.jcprintersdk;

import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.bean.BluetoothAddressResult;
import com.melbebex.www.jcprintersdk.bean.CoverStatusResult;
import com.melbebex.www.jcprintersdk.bean.GetResultBean;
import com.melbebex.www.jcprintersdk.bean.PrinterInfo;
import com.melbebex.www.jcprintersdk.bean.PrintingHistoryData;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.controller.OldPrinter;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LegacyPrinterInfoGetter implements PrinterInfoGetter {
    /**
     * Holds the printer id. A value of 0 means the model has none of the anti-counterfeit,
     * area-code, Bluetooth-volume and device-volume commands, and those queries return without
     * touching the streams.
     */
    public int flag;
    public LegacyPrinterInfoGetter(int printerId) {
        this.flag = printerId;
    }
    @Override
    public String getAntiCounterfeiKey(OutputStream outputStream, InputStream inputStream) {
        if (flag == 0) {// 该机型无防伪码指令
            return "-3";
        } else {
            // The reply string comes straight from DataSend, with no busy or not-supported checks
            // here.
            return DataSend.printerGetAntiFake(outputStream, inputStream);
        }
    }

    @Override
    public int getAreaCode(OutputStream outputStream, InputStream inputStream,Callback callback) {
        // Unlike the other gated queries, the missing command yields 0 rather than -3.
        if (flag == 0) {// 该机型无区域码指令
            return 0;
        } else {
            byte[] cmd = ProtocolCodes.GET_AREA_CODE;
            return DataCheck.checkAreaCode(DataCheck.parseContainHeadData(DataSend.printerAreaGetterInstructionSend(outputStream, inputStream, cmd, 9), cmd));
        }
    }

    @Override
    public int getAutoShutDownTime(OutputStream outputStream, InputStream inputStream,Callback callback) {
        // Not gated by the printer id: every model sends this command.
        return DataCheck.checkPrinterInfo(6,DataSend.printerAutoShutDownTimeGetterInstructionSend(outputStream, inputStream, ProtocolCodes.GET_AUTO_SHUTDOWN_TIME, 8));
    }

    @Override
    public int getBluetoothVoice(OutputStream outputStream, InputStream inputStream) {
        if (flag == 0) {// 该机型无蓝牙音量指令
            return -3;
        }
        // A non-zero transport state is returned as is. Only state 0 goes on to decoding, where a
        // reply that parseContainHeadData cannot match gives -1.
        GetResultBean bluetoothVoiceSend = DataSend.getBluetoothVoiceSend(outputStream, inputStream);
        if (bluetoothVoiceSend.state == 0) {
            byte[] containHeadData = DataCheck.parseContainHeadData(bluetoothVoiceSend.data, ProtocolCodes.GET_BLUETOOTH_VOICE);
            if (containHeadData == null) {
                return -1;
            }
            return DataCheck.checkVoice(containHeadData);
        } else {
            return bluetoothVoiceSend.state;
        }
    }

    @Override
    public CoverStatusResult getCoverStatus(OutputStream outputStream, InputStream inputStream, int width, int height, GlobalCallback callback) {
        return DataSend.getCoverStatus(outputStream, inputStream,true, width, height,callback);
    }

    @Override
    public int getDeviceVoice(OutputStream outputStream, InputStream inputStream) {
        if (flag == 0) {// 该机型无设备音量指令
            return -3;
        }
        // Same flow as getBluetoothVoice, with GET_DEVICE_VOICE used to match the reply.
        GetResultBean deviceVoiceSend = DataSend.getDeviceVoiceSend(outputStream, inputStream);
        if (deviceVoiceSend.state == 0) {
            byte[] containHeadData = DataCheck.parseContainHeadData(deviceVoiceSend.data, ProtocolCodes.GET_DEVICE_VOICE);
            if (containHeadData == null) {
                return -1;
            }
            return DataCheck.checkVoice(containHeadData);
        } else {
            return deviceVoiceSend.state;

        }
    }

    @Override
    public int getLabelType(OutputStream outputStream, InputStream inputStream,Callback callback) {
        return DataSend.printerLabelGetterInstructionSend(outputStream, inputStream, ProtocolCodes.GET_LABEL_TYPE, 8);
    }

    @Override
    public BluetoothAddressResult getPrinterBluetoothAddress(OutputStream outputStream, InputStream inputStream,Callback callback) {
        byte[] cmd = ProtocolCodes.GET_BLUETOOTH_ADDRESS;
        byte[] bluetoothAddreess = DataSend.getPrinterBluetoothAddress(outputStream, inputStream, cmd, 13);
        // Not-supported is tested before busy, then the reply is matched to the command.
        if (DataCheck.isContainDataNotSupport(bluetoothAddreess)) {
            return new BluetoothAddressResult(-3);
        } else if (DataCheck.isContainDataBusy(bluetoothAddreess)) {
            return new BluetoothAddressResult(-2);
        }
        byte[] containHeadData = DataCheck.parseContainHeadData(bluetoothAddreess, cmd);
        if (containHeadData == null) {
            return new BluetoothAddressResult(-1);
        }
        String realBluetoothAddress = DataCheck.checkPrinterMacAddress(containHeadData);
        // A decoded address that is null or empty yields status -1 with an empty string rather
        // than a null address.
        return new BluetoothAddressResult(
                !TextUtils.isEmpty(realBluetoothAddress) ? 0 : -1,
                TextUtils.isEmpty(realBluetoothAddress) ? "" : realBluetoothAddress);
    }

    @Override
    public int getPrinterDensity(OutputStream outputStream, InputStream inputStream,Callback callback) {
        return DataSend.printerDensityGetterInstructionSend(outputStream, inputStream, ProtocolCodes.GET_DENSITY, 8);
    }

    @Override
    public int getPrinterElectricity(OutputStream outputStream, InputStream inputStream,Callback callback) {
        // Heartbeats are turned off here and turned back on once the reply has been read.
        HeartbeatController.getInstance().setEnabled(false);
        // The finally block re-enables heartbeats even when the send or decode throws. A heartbeat
        // pass that starts in this window skips its exchange and resets its miss count.
        try {
            return DataCheck.checkPrinterInfo(9,DataSend.printerElectricityGetterInstructionSend(outputStream, inputStream, ProtocolCodes.GET_ELECTRICITY, 8));
        } finally {
            HeartbeatController.getInstance().setEnabled(true);
        }
    }

    @Override
    public String getPrinterHardWareVersion(OutputStream outputStream, InputStream inputStream,Callback callback) {
        byte[] cmd = ProtocolCodes.GET_HARDWARE_VERSION;
        byte[] hardWareVersion = DataSend.printerHardWareVersionGetterInstructionSend(outputStream, inputStream, cmd, 9);
        // Same status order as the Bluetooth address: not supported, then busy, then a reply that
        // cannot be matched.
        if (DataCheck.isContainDataNotSupport(hardWareVersion)) {
            return "-3";
        } else if (DataCheck.isContainDataBusy(hardWareVersion)) {
            return "-2";
        }
        byte[] containHeadData = DataCheck.parseContainHeadData(hardWareVersion, cmd);
        if (containHeadData == null) {
            return "-1";
        }
        return DataCheck.checkPrinterHardWareVersion(containHeadData, false);
    }

    @Override
    public PrinterInfo getPrinterInformation(OutputStream outputStream, InputStream inputStream,Callback callback) {
        // No I/O: the result only carries -3 in its support field.
        PrinterInfo printerInfo = new PrinterInfo();
        printerInfo.setIsSupportGetPrinterInfo(-3);
        return printerInfo;
    }

    @Override
    public HashMap<String, Object> getPrinterRfidParameter(OutputStream outputStream, InputStream inputStream,Callback callback, String uuid) {
        // The transport state is not checked; the raw reply data goes straight to the decoder.
        GetResultBean printerRFIDInfoGetterInstructionSend = DataSend.printerRFIDInfoGetterInstructionSend(outputStream, inputStream);
        return DataCheck.checkPrinterRfidParameter(printerRFIDInfoGetterInstructionSend.data);
    }

    @Override
    public List<HashMap<String, Object>> getPrinterRfidParameters(OutputStream outputStream, InputStream inputStream,Callback callback, String uuid) {
        // Wraps the one map from getPrinterRfidParameter in a one-element list, using the same
        // streams and arguments.
        List<HashMap<String, Object>> dataList = new ArrayList<>();
        HashMap<String, Object> printerRfidParameter = getPrinterRfidParameter(outputStream, inputStream,callback,uuid);
        dataList.add(printerRfidParameter);
        return dataList;
    }

    @Override
    public HashMap<String, Object> getPrinterRfidSuccessTimes(OutputStream outputStream, InputStream inputStream,Callback callback) {
        // Heartbeats are paused only for the exchange itself; decoding runs after they are back
        // on, and the transport state is not examined.
        HeartbeatController.getInstance().setEnabled(false);
        GetResultBean printerRfidSuccessTimes = DataSend.getPrinterRfidSuccessTimes(outputStream, inputStream);
        HeartbeatController.getInstance().setEnabled(true);
        return DataCheck.getPrinterRfidSuccessTimes(printerRfidSuccessTimes.data);
    }

    @Override
    public String getPrinterSn(OutputStream outputStream, InputStream inputStream,Callback callback) {
        byte[] cmd = ProtocolCodes.GET_SN;
        GetResultBean printerSnGetter = DataSend.printerSnGetterInstructionSend(outputStream, inputStream, cmd);
        // A non-zero numeric state is returned as its decimal string.
        if (printerSnGetter.state != 0) {
            return String.valueOf(printerSnGetter.state);
        }
        byte[] containHeadData = DataCheck.parseContainHeadData(printerSnGetter.data, cmd);
        if (containHeadData == null) {
            return "-1";
        }
        // Firmware below 2.0 passes true to checkPrinterSn, and 2.0 or above passes false. The
        // version is read from the shared OldPrinter.sPrinterInfo at call time.
        if(OldPrinter.sPrinterInfo.getPrinterSoftwareVersionNumber() < 2.0){
            return DataCheck.checkPrinterSn(containHeadData, true);
        }else {
            return DataCheck.checkPrinterSn(containHeadData, false);
        }
    }

    @Override
    public String getPrinterSoftWareVersion(OutputStream outputStream, InputStream inputStream,Callback callback) {
        byte[] cmd = ProtocolCodes.GET_SOFTWARE_VERSION;
        byte[] softWareVersion = DataSend.printerSoftWareVersionGetterInstructionSend(outputStream, inputStream, cmd, 9);
        // Same status order and decoding flow as the hardware version query.
        if (DataCheck.isContainDataNotSupport(softWareVersion)) {
            return "-3";
        } else if (DataCheck.isContainDataBusy(softWareVersion)) {
            return "-2";
        }
        byte[] containHeadData = DataCheck.parseContainHeadData(softWareVersion, cmd);
        if (containHeadData == null) {
            return "-1";
        }
        return DataCheck.checkPrinterSoftWareVersion(containHeadData, false);
    }

    @Override
    public HashMap<String, Object> getPrintingHistory(OutputStream outputStream, InputStream inputStream,Callback callback) {
        ArrayList<PrintingHistoryData> printingHistoryDataList = new ArrayList<>();
        HashMap<String, Object> printingHistoryLabel = new HashMap<>(2);
        // Firmware below 1.19 is answered -3 without sending anything. For example, 1.18 stops
        // here while 1.19 sends the request. Every return path fills both keys, with an empty list
        // unless decoding ran.
        if(OldPrinter.sPrinterInfo.getPrinterSoftwareVersionNumber() < 1.19) {
            printingHistoryLabel.put("rfidHistoryMetresStatusCode", -3);
            printingHistoryLabel.put("rfidHistoryMetres", printingHistoryDataList);
            return printingHistoryLabel;
        }
        byte[] resultBean = DataSend.printerPrintingHistorySend(outputStream,inputStream);
        // Here busy is tested before not-supported, the reverse of the version and address
        // queries.
        if (DataCheck.isContainDataBusy(resultBean)) {
            printingHistoryLabel.put("rfidHistoryMetresStatusCode", -2);
            printingHistoryLabel.put("rfidHistoryMetres", printingHistoryDataList);
            return printingHistoryLabel;
        } else if (DataCheck.isContainDataNotSupport(resultBean)) {
            printingHistoryLabel.put("rfidHistoryMetresStatusCode", -3);
            printingHistoryLabel.put("rfidHistoryMetres", printingHistoryDataList);
            return printingHistoryLabel;
        }
        // An empty reply gives -1. Any non-empty reply is decoded and reported as 0, however many
        // records it yields.
        if (resultBean.length > 0) {
            printingHistoryDataList = DataCheck.printingHistoryData(resultBean,callback, false);
            printingHistoryLabel.put("rfidHistoryMetresStatusCode", 0);
        } else {
            printingHistoryLabel.put("rfidHistoryMetresStatusCode", -1);
        }
        printingHistoryLabel.put("rfidHistoryMetres", printingHistoryDataList);
        return printingHistoryLabel;
    }

    @Override
    public boolean isSupportGetPrinterHistory() {
        // Uses the same 1.19 threshold as getPrintingHistory, so this answer tells whether that
        // method will send its request.
        if(OldPrinter.sPrinterInfo.getPrinterSoftwareVersionNumber() < 1.19) {
            return false;
        }else {
            return true;
        }
    }

    @Override
    public boolean isSupportGetPrinterSuccessRfid() {
        // Shares the 1.19 threshold with the history check.
        if(OldPrinter.sPrinterInfo.getPrinterSoftwareVersionNumber() < 1.19) {
            return false;
        }else {
            return true;
        }
    }

    @Override
    public int getPrintMode(OutputStream outputStream, InputStream inputStream,Callback callback) {
        // Always reports mode 1 without querying the printer.
        return 1;
    }

    @Override
    public int getPrinterLanguage(OutputStream outputStream, InputStream inputStream,Callback callback) {
        // This query and the speed and volume-level queries always answer -3 without touching the
        // streams.
        return -3;
    }

    @Override
    public int getPrinterSpeed(OutputStream outputStream, InputStream inputStream,Callback callback) {
        return -3;
    }

    @Override
    public int getVolumeLevel(OutputStream outputStream, InputStream inputStream,Callback callback) {
        return -3;
    }

    @Override
    public boolean isSupportSetMaterial() {
        return false;
    }
}
