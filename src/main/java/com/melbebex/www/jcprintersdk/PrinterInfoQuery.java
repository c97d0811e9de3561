/*
 * Answers printer queries over a given output and input stream pair, each by sending a fixed
 * instruction from PrinterInstructions through DataSend and decoding the reply with DataCheck.
 * Where replies are checked, a non-zero state or a not-supported marker is returned first, then
 * the frame carrying the instruction's header is extracted and decoded. The error codes follow one
 * pattern: -3 for not supported, -2 for busy and -1 when no frame is found. Model 0 gets -3 from
 * the anti-counterfeit and voice queries without contacting the printer. Some answers depend on
 * the printer type and version held statically by OldPrinter.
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
import com.melbebex.www.jcprintersdk.printerInterface.PrinterSupportrWriteRfid;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrinterInfoQuery implements PrinterInfoGetter, PrinterSupportrWriteRfid {
    /**
     * 0 marks a model that the anti-counterfeit, area-code and voice queries answer locally.
     */
    public int printerModel;

    public PrinterInfoQuery(int printerModel) {
        this.printerModel = printerModel;
    }

    @Override
    public String getAntiCounterfeiKey(OutputStream os, InputStream is) {
        if (printerModel == 0) {
            return "-3";
        }
        return DataSend.printerGetAntiFake(os, is);
    }

    @Override
    public int getAreaCode(OutputStream os, InputStream is, Callback callback) {
        if (printerModel == 0) {
            return 0;
        }
        byte[] order = PrinterInstructions.GET_AREA_CODE;

        byte[] authenticationResult = DataSend.printerAreaGetterInstructionSend(os, is, order, 9);

        byte[] frame = DataCheck.parseContainHeadData(authenticationResult, order);
        return DataCheck.checkAreaCode(frame);
    }

    @Override
    public int getAutoShutDownTime(OutputStream os, InputStream is, Callback callback) {
        byte[] order = PrinterInstructions.GET_AUTO_SHUTDOWN_TIME;
        return DataCheck.checkPrinterInfo(6, DataSend.printerAutoShutDownTimeGetterInstructionSend(os, is, order, 8));
    }


    @Override
    public int getBluetoothVoice(OutputStream os, InputStream is) {
        if (printerModel == 0) {
            return -3;
        }
        // A non-zero send state is passed back unchanged as the result. Only state 0 goes on to
        // header parsing, where a missing frame gives -1.
        GetResultBean authenticationResult = DataSend.getBluetoothVoiceSend(os, is);
        if (authenticationResult.state != 0) {
            return authenticationResult.state;
        }
        byte[] frame = DataCheck.parseContainHeadData(authenticationResult.data, PrinterInstructions.GET_BLUETOOTH_VOICE);
        if (frame == null) {
            return -1;
        }
        return DataCheck.checkVoice(frame);
    }

    @Override
    public CoverStatusResult getCoverStatus(OutputStream os, InputStream is, int times, int timeSpec, GlobalCallback callback) {
        return DataSend.getCoverStatus(os, is, true, times, timeSpec, callback);
    }


    @Override
    public int getDeviceVoice(OutputStream os, InputStream is) {
        if (printerModel == 0) {
            return -3;
        }
        // Follows the same flow as getBluetoothVoice, with the device-voice instruction.
        GetResultBean authenticationResult = DataSend.getDeviceVoiceSend(os, is);
        if (authenticationResult.state != 0) {
            return authenticationResult.state;
        }
        byte[] frame = DataCheck.parseContainHeadData(authenticationResult.data, PrinterInstructions.GET_DEVICE_VOICE);
        if (frame == null) {
            return -1;
        }
        return DataCheck.checkVoice(frame);
    }

    /**
     * Returns DataSend's result directly with no DataCheck step; getPrinterDensity and
     * getPrinterSpeed work the same way.
     */
    @Override
    public int getLabelType(OutputStream os, InputStream is, Callback callback) {
        byte[] order = PrinterInstructions.GET_LABEL_TYPE;
        int authenticationResult = DataSend.printerLabelGetterInstructionSend(os, is, order, 8);
        return authenticationResult;
    }

    @Override
    public int getPrintMode(OutputStream os, InputStream is, Callback callback) {
        byte[] order = PrinterInstructions.GET_PRINT_MODE;
        return DataCheck.checkPrinterInfo(13, DataSend.getPrinterPrintMode(os, is, order, 8));
    }

    @Override
    public BluetoothAddressResult getPrinterBluetoothAddress(OutputStream os, InputStream is, Callback callback) {
        byte[] order = PrinterInstructions.GET_BLUETOOTH_ADDRESS;
        byte[] authenticationResult = DataSend.getPrinterBluetoothAddress(os, is, order, 13);
        // Not-supported is checked before busy, and both before header parsing, so a reply
        // carrying either marker never reaches checkPrinterMacAddress.
        if (DataCheck.isContainDataNotSupport(authenticationResult)) {
            return new BluetoothAddressResult(-3);
        }
        if (DataCheck.isContainDataBusy(authenticationResult)) {
            return new BluetoothAddressResult(-2);
        }
        byte[] frame = DataCheck.parseContainHeadData(authenticationResult, order);
        if (frame == null) {
            return new BluetoothAddressResult(-1);
        }
        String MacAddress = DataCheck.checkPrinterMacAddress(frame);
        // A null or empty address gives code -1 with an empty string; otherwise the result is code
        // 0 with the address.
        return new BluetoothAddressResult(TextUtils.isEmpty(MacAddress) ? -1 : 0, TextUtils.isEmpty(MacAddress) ? "" : MacAddress);
    }

    @Override
    public int getPrinterDensity(OutputStream os, InputStream is, Callback callback) {
        byte[] order = PrinterInstructions.GET_DENSITY;
        int authenticationResult = DataSend.printerDensityGetterInstructionSend(os, is, order, 8);
        return authenticationResult;
    }

    @Override
    public int getPrinterElectricity(OutputStream os, InputStream is, Callback callback) {
        byte[] order = PrinterInstructions.GET_ELECTRICITY;
        return DataCheck.checkPrinterInfo(9, DataSend.printerElectricityGetterInstructionSend(os, is, order, 8));
    }

    @Override
    public String getPrinterHardWareVersion(OutputStream os, InputStream is, Callback callback) {
        byte[] order = PrinterInstructions.GET_HARDWARE_VERSION;
        byte[] authenticationResult = DataSend.printerHardWareVersionGetterInstructionSend(os, is, order, 9);
        byte[] frame = DataCheck.parseContainHeadData(authenticationResult, order);
        // The failure is returned as the text "-1", not as a number.
        if (frame == null) {
            return "-1";
        }
        return DataCheck.checkPrinterHardWareVersion(frame, false);
    }

    @Override
    public PrinterInfo getPrinterInformation(OutputStream os, InputStream is, Callback callback) {
        PrinterInfo printerInfo = new PrinterInfo();
        GetResultBean authenticationResult = DataSend.getPrinterInformation(os, is);
        // A failed send does not throw. Its state is stored in the returned PrinterInfo through
        // setIsSupportGetPrinterInfo, and the other fields keep their defaults.
        if (authenticationResult.state != 0) {
            printerInfo.setIsSupportGetPrinterInfo(authenticationResult.state);
            return printerInfo;
        }
        byte[] data = authenticationResult.data;
        return DataCheck.checkPrinterInformation(data, false);
    }

    @Override
    public int getPrinterLanguage(OutputStream os, InputStream is, Callback callback) {
        byte[] order = PrinterInstructions.GET_LANGUAGE;
        return DataCheck.checkPrinterInfo(5, DataSend.printerLanguageGetterInstructionSend(os, is, order, 8));
    }

    @Override
    public HashMap<String, Object> getPrinterRfidParameter(OutputStream outputStream, InputStream inputStream, Callback callback, String code) {
        GetResultBean authenticationResult = DataSend.printerRFIDInfoGetterInstructionSend(outputStream, inputStream);
        return DataCheck.checkPrinterRfidParameter(authenticationResult.data);
    }

    @Override
    public List<HashMap<String, Object>> getPrinterRfidParameters(OutputStream outputStream, InputStream inputStream, Callback callback, String code) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String,Object> Authentication = getPrinterRfidParameter(outputStream,inputStream,callback,code);
        list.add(Authentication);
        return list;
    }

    @Override
    public HashMap<String, Object> getPrinterRfidSuccessTimes(OutputStream outputStream, InputStream inputStream, Callback callback) {
        GetResultBean Authentication = DataSend.getPrinterRfidSuccessTimes(outputStream, inputStream);
        return DataCheck.getPrinterRfidSuccessTimes(Authentication.data);
    }

    @Override
    public boolean isPrinterSupportrWriteRfid() {
        if (OldPrinter.sPrinterType == 2050 || OldPrinter.sPrinterType == 2052) {
            return true;
        }
        return false;
    }

    @Override
    public String getPrinterSn(OutputStream os, InputStream is, Callback callback) {
        byte[] order = PrinterInstructions.GET_SN;
        GetResultBean authenticationResult = DataSend.printerSnGetterInstructionSend(os, is, order);
        if (authenticationResult.state != 0) {
            // A failed send returns its state as text; for example, state -2 gives "-2".
            return String.valueOf(authenticationResult.state);
        }
        byte[] frame = DataCheck.parseContainHeadData(authenticationResult.data, order);
        if (frame == null) {
            return "-1";
        }
        // Firmware below 1.0 decodes the serial with the true flag. This reads
        // OldPrinter.sPrinterInfo, so if that is null the call throws NullPointerException.
        if (OldPrinter.sPrinterInfo.getPrinterSoftwareVersionNumber() < 1.0) {
            return DataCheck.checkPrinterSn(frame, true);
        } else {
            return DataCheck.checkPrinterSn(frame, false);
        }
    }


    @Override
    public String getPrinterSoftWareVersion(OutputStream os, InputStream is, Callback callback) {
        byte[] order = PrinterInstructions.GET_SOFTWARE_VERSION;
        byte[] data = DataSend.printerSoftWareVersionGetterInstructionSend(os, is, order, 9);
        // Unlike the hardware-version query, a not-supported reply is caught here and returned as
        // "-3".
        if (DataCheck.isContainDataNotSupport(data)) {
            return "-3";
        }
        byte[] frame = DataCheck.parseContainHeadData(data, order);
        if (frame == null) {
            return "-1";
        }
        return DataCheck.checkPrinterSoftWareVersion(frame, false);
    }

    @Override
    public int getPrinterSpeed(OutputStream os, InputStream is, Callback callback) {
        byte[] order = PrinterInstructions.GET_SPEED;
        int authenticationResult = DataSend.printerSpeedGetterInstructionSend(os, is, order, 8);
        return authenticationResult;
    }

    @Override
    public HashMap<String, Object> getPrintingHistory(OutputStream outputStream, InputStream inputStream, Callback callback) {
        ArrayList<PrintingHistoryData> printerPrintingHistory = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>(2);
        byte[] data = DataSend.printerPrintingHistorySend(outputStream, inputStream);
        if (data.length > 0) {
            printerPrintingHistory = DataCheck.printingHistoryData(data, callback, true);
        }
        if (printerPrintingHistory.size() > 0) {
            map.put("rfidHistoryMetresStatusCode", 0);
        } else {
            map.put("rfidHistoryMetresStatusCode", -1);
        }
        map.put("rfidHistoryMetres", printerPrintingHistory);
        return map;
    }

    /**
     * This and the next two capability checks answer true without asking the printer.
     */
    @Override
    public boolean isSupportGetPrinterHistory() {
        return true;
    }

    @Override
    public boolean isSupportGetPrinterSuccessRfid() {
        return true;
    }

    @Override
    public boolean isSupportSetMaterial() {
        return true;
    }

    @Override
    public int getVolumeLevel(OutputStream outputStream, InputStream inputStream, Callback callback) {
        int iRet = -3;
        return iRet;
    }
}
