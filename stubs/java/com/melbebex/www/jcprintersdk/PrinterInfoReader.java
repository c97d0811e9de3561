// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.BluetoothAddressResult;
import com.melbebex.www.jcprintersdk.bean.CoverStatusResult;
import com.melbebex.www.jcprintersdk.bean.PrinterInfo;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Every query ignores its streams, callback and other arguments and answers at once. Int queries
 * give -1, object and string queries give null, and the three isSupport checks give false. The
 * Object constructor argument is dropped as well, so every printer query made through this stub
 * reads as failed or unsupported.
 */
public class PrinterInfoReader implements PrinterInfoGetter {
    public PrinterInfoReader(Object a0) {
    }
    public PrinterInfoReader() {
    }
    public boolean isSupportGetPrinterSuccessRfid() {
        return false;
    }
    public boolean isSupportGetPrinterHistory() {
        return false;
    }
    public boolean isSupportSetMaterial() {
        return false;
    }
    public String getPrinterSn(OutputStream a0, InputStream a1, Callback a2) {
        return null;
    }
    public int getAreaCode(OutputStream a0, InputStream a1, Callback a2) {
        return -1;
    }
    public int getPrintMode(OutputStream a0, InputStream a1, Callback a2) {
        return -1;
    }
    public int getPrinterDensity(OutputStream a0, InputStream a1, Callback a2) {
        return -1;
    }
    public int getPrinterSpeed(OutputStream a0, InputStream a1, Callback a2) {
        return -1;
    }
    public int getLabelType(OutputStream a0, InputStream a1, Callback a2) {
        return -1;
    }
    public int getPrinterElectricity(OutputStream a0, InputStream a1, Callback a2) {
        return -1;
    }
    public int getAutoShutDownTime(OutputStream a0, InputStream a1, Callback a2) {
        return -1;
    }
    public int getPrinterLanguage(OutputStream a0, InputStream a1, Callback a2) {
        return -1;
    }
    public int getDeviceVoice(OutputStream a0, InputStream a1) {
        return -1;
    }
    public int getBluetoothVoice(OutputStream a0, InputStream a1) {
        return -1;
    }
    public PrinterInfo getPrinterInformation(OutputStream a0, InputStream a1, Callback a2) {
        return null;
    }
    public String getAntiCounterfeiKey(OutputStream a0, InputStream a1) {
        return null;
    }
    public BluetoothAddressResult getPrinterBluetoothAddress(OutputStream a0, InputStream a1, Callback a2) {
        return null;
    }
    public String getPrinterSoftWareVersion(OutputStream a0, InputStream a1, Callback a2) {
        return null;
    }
    public String getPrinterHardWareVersion(OutputStream a0, InputStream a1, Callback a2) {
        return null;
    }
    public int getVolumeLevel(OutputStream a0, InputStream a1, Callback a2) {
        return -1;
    }
    public CoverStatusResult getCoverStatus(OutputStream a0, InputStream a1, int a2, int a3, GlobalCallback a4) {
        return null;
    }
    public HashMap<String, Object> getPrinterRfidParameter(OutputStream a0, InputStream a1, Callback a2, String a3) {
        return null;
    }
    public List<HashMap<String, Object>> getPrinterRfidParameters(OutputStream a0, InputStream a1, Callback a2, String a3) {
        return null;
    }
    public HashMap<String, Object> getPrintingHistory(OutputStream a0, InputStream a1, Callback a2) {
        return null;
    }
    public HashMap<String, Object> getPrinterRfidSuccessTimes(OutputStream a0, InputStream a1, Callback a2) {
        return null;
    }
}
