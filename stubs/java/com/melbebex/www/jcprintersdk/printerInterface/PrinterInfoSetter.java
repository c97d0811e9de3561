// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.printerInterface;

import com.melbebex.www.jcprintersdk.bean.BaseResult;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateSettings;
import com.melbebex.www.jcprintersdk.bean.OutNetParameter;
import com.melbebex.www.jcprintersdk.bean.TubeInfoResult;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface PrinterInfoSetter {
    default int setPrinterDensity(String a0, int a1, OutputStream a2, InputStream a3, Callback a4) {
        return -1;
    }
    default int setPrinterSpeed(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    default int setPrinterLanguage(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    default int setPrinterAutoShutDownTime(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    default int setAntiLevel(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    default int setLabelMaterial(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    default int setPrintMode(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    default int setPositioningCalibration(int a0, OutputStream a1, InputStream a2, Callback a3) {
        return -1;
    }
    default int setLabelType(int a0, String a1, OutputStream a2, InputStream a3, Callback a4) {
        return -1;
    }
    default int setPrinterReset(OutputStream a0, InputStream a1, Callback a2) {
        return -1;
    }
    default void cancelUpdateFirmwareRequest() {
    }
    default int setDeviceVoice(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    default int setVolumeLevel(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    default int setBluetoothVoice(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    default void setUpdateFirmwareRequest(String a0, String a1, String a2, byte[] a3, String a4, OutputStream a5, InputStream a6, GlobalCallback a7) {
    }
    default int setHalfCut(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    default int setTubeTypeAndWidth(TubeInfoResult a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    default BaseResult reversePrinterFeed(OutputStream a0, InputStream a1) {
        return null;
    }
    default int setCurrentTimeFormat(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    default int setPrinterTime(int[] a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    default int setTrachealLength(float a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    default int setTrachealCalibration(OutputStream a0, InputStream a1) {
        return -1;
    }
    default int setLocalTemplate(List<LocalTemplateSettings> a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    default Object setOutNet(OutNetParameter a0, OutputStream a1, InputStream a2) {
        return null;
    }
    default int setBluetoothDistributionNetwork(Object a0, Object a1, OutputStream a2, InputStream a3) {
        return -1;
    }
}
