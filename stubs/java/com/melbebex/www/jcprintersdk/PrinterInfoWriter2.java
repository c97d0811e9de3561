// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.BaseResult;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateSettings;
import com.melbebex.www.jcprintersdk.bean.OutNetParameter;
import com.melbebex.www.jcprintersdk.bean.TubeInfoResult;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Every int setter ignores its value, streams and callback and returns -1 at once, while
 * reversePrinterFeed and setOutNet return null. Both firmware-update methods have empty bodies, so
 * the GlobalCallback passed to setUpdateFirmwareRequest is never called. The Object constructor
 * argument is dropped too, so no setting ever reaches a printer.
 */
public class PrinterInfoWriter2 implements PrinterInfoSetter {
    public PrinterInfoWriter2(Object a0) {
    }
    public PrinterInfoWriter2() {
    }
    public int setPrinterDensity(String a0, int a1, OutputStream a2, InputStream a3, Callback a4) {
        return -1;
    }
    public int setPrinterSpeed(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    public int setPrinterLanguage(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    public int setPrinterAutoShutDownTime(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    public int setAntiLevel(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    public int setLabelMaterial(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    public int setPrintMode(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    public int setPositioningCalibration(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    public int setLabelType(int a0, String a1, OutputStream a2, InputStream a3, Callback a4) {
        return -1;
    }
    public int setPrinterReset(OutputStream a0, InputStream a1, Callback a2) {
        return -1;
    }
    public void cancelUpdateFirmwareRequest() {
    }
    public int setDeviceVoice(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public int setVolumeLevel(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public int setBluetoothVoice(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public void setUpdateFirmwareRequest(String a0, String a1, String a2, byte[] a3, String a4, OutputStream a5, InputStream a6, GlobalCallback a7) {
    }
    public int setHalfCut(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public int setTubeTypeAndWidth(TubeInfoResult a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public BaseResult reversePrinterFeed(OutputStream a0, InputStream a1) {
        return null;
    }
    public int setCurrentTimeFormat(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public int setPrinterTime(int[] a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public int setTrachealLength(float a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public int setTrachealCalibration(OutputStream a0, InputStream a1) {
        return -1;
    }
    public int setLocalTemplate(List<LocalTemplateSettings> a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public Object setOutNet(OutNetParameter a0, OutputStream a1, InputStream a2) {
        return null;
    }
    public int setBluetoothDistributionNetwork(Object a0, Object a1, OutputStream a2, InputStream a3) {
        return -1;
    }
}
