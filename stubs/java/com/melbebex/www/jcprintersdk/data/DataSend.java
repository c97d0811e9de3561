// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.data;

import com.melbebex.www.jcprintersdk.bean.CoverStatusResult;
import com.melbebex.www.jcprintersdk.bean.GetResultBean;
import com.melbebex.www.jcprintersdk.bean.PaperInfoResult;
import com.melbebex.www.jcprintersdk.bean.SendPageSizeBean;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import java.io.InputStream;
import java.io.OutputStream;

public class DataSend {
    public static Object sendDataLock;
    public static byte[] getConnectProtocol(OutputStream a0, InputStream a1) {
        return new byte[0];
    }
    public static byte[] getPrinterStatusData(OutputStream a0, InputStream a1) {
        return new byte[0];
    }
    public static byte[] getPrinterConfigData(OutputStream a0, InputStream a1) {
        return new byte[0];
    }
    public static PaperInfoResult getPrinterChinkHeight(OutputStream a0, InputStream a1) {
        return null;
    }
    public static int printStartInstructionSendV5(OutputStream a0, InputStream a1, int a2, int a3, int a4, boolean a5) {
        return -1;
    }
    public static int sendPageSize(SendPageSizeBean a0, OutputStream a1, InputStream a2, Object a3) {
        return -1;
    }
    public static byte[] getHeartConnect(OutputStream a0, InputStream a1) {
        return new byte[0];
    }
    public static byte[] repeatRequestAndTimeoutProcessingForHeart(OutputStream a0, InputStream a1, byte[] a2, byte[] a3) {
        return new byte[0];
    }
    public static boolean waitResponse(InputStream a0) {
        return false;
    }
    public static void readData(InputStream a0, byte[] a1) {
    }
    public static int printEndInstructionSend(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public static int printPageEndInstructionSend(int a0, OutputStream a1, InputStream a2, GlobalCallback a3) {
        return -1;
    }
    public static void writeData(OutputStream a0, byte[] a1) {
        try {
            a0.write(a1);
            a0.flush();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
    public static int printStartInstructionSend(OutputStream a0, InputStream a1) {
        return -1;
    }
    public static int printPageStartInstructionSend(OutputStream a0, InputStream a1, GlobalCallback a2) {
        return -1;
    }
    public static int printTimesInstructionSend(int a0, OutputStream a1, InputStream a2, GlobalCallback a3) {
        return -1;
    }
    public static int printStartInstructionSendV3(OutputStream a0, InputStream a1, int a2) {
        return -1;
    }
    public static void sendPauseOrResume(boolean a0, OutputStream a1, InputStream a2, GlobalCallback a3) {
    }
    public static int printStartInstructionSendV4(OutputStream a0, InputStream a1, int a2, int a3) {
        return -1;
    }
    public static int sendWriteRFID(byte[] a0, OutputStream a1, InputStream a2, GlobalCallback a3) throws java.io.IOException {
        return -1;
    }
    public static byte[] printCompressWaitPageNumber(OutputStream a0, InputStream a1, int a2) {
        return new byte[0];
    }
    public static int sendPageSize(SendPageSizeBean a0, OutputStream a1, InputStream a2, GlobalCallback a3) {
        return -1;
    }
    public static byte[] getCompressCommand(byte[] a0, int a1) {
        return new byte[0];
    }
    public static byte[] getCompressImage(byte[] a0, int a1) {
        return new byte[0];
    }
    public static String printerGetAntiFake(OutputStream a0, InputStream a1) {
        return null;
    }
    public static byte[] printerAreaGetterInstructionSend(OutputStream a0, InputStream a1, byte[] a2, int a3) {
        return new byte[0];
    }
    public static GetResultBean getBluetoothVoiceSend(OutputStream a0, InputStream a1) {
        return null;
    }
    public static CoverStatusResult getCoverStatus(OutputStream a0, InputStream a1, boolean a2, int a3, int a4, GlobalCallback a5) {
        return null;
    }
    public static GetResultBean getDeviceVoiceSend(OutputStream a0, InputStream a1) {
        return null;
    }
    public static byte[] getPrinterBluetoothAddress(OutputStream a0, InputStream a1, byte[] a2, int a3) {
        return new byte[0];
    }
    public static byte[] printerHardWareVersionGetterInstructionSend(OutputStream a0, InputStream a1, byte[] a2, int a3) {
        return new byte[0];
    }
    public static GetResultBean printerRFIDInfoGetterInstructionSend(OutputStream a0, InputStream a1) {
        return null;
    }
    public static GetResultBean getPrinterRfidSuccessTimes(OutputStream a0, InputStream a1) {
        return null;
    }
    public static GetResultBean printerSnGetterInstructionSend(OutputStream a0, InputStream a1, byte[] a2) {
        return null;
    }
    public static byte[] printerSoftWareVersionGetterInstructionSend(OutputStream a0, InputStream a1, byte[] a2, int a3) {
        return new byte[0];
    }
    public static byte[] printerPrintingHistorySend(OutputStream a0, InputStream a1) {
        return new byte[0];
    }
    public static GetResultBean getPrinterInformation(OutputStream a0, InputStream a1) {
        return null;
    }
    public static int printerDensitySetterInstructionSend(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public static int printerSpeedSetterInstructionSend(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public static int printerAutoShutDownTimeSetterInstructionSend(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public static int printerLabelPositioningCalibrationSetterInstructionSend(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public static int printerLabelSetterInstructionSend(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public static int printerResetSetterInstructionSend(OutputStream a0, InputStream a1) {
        return -1;
    }
    public static byte[] updateDeviceSoftwareVersionInstructionSend(byte[] a0, OutputStream a1, InputStream a2) {
        return new byte[0];
    }
    public static void clearStream(InputStream a0, byte[] a1) {
    }
    public static int setDeviceVoiceSend(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public static int setBluetoothVoiceSend(int a0, OutputStream a1, InputStream a2) {
        return -1;
    }
    public static byte[] printWaitPageNumber(Object a0, Object a1) {
        return new byte[0];
    }
    public static int printPageStartInstructionSend(OutputStream a0, InputStream a1, int a2, GlobalCallback a3) {
        return -1;
    }
    public static byte[] printerAutoShutDownTimeGetterInstructionSend(OutputStream a0, InputStream a1, int a2, int a3) {
        return new byte[0];
    }
    public static int printerLabelGetterInstructionSend(OutputStream a0, InputStream a1, int a2, int a3) {
        return -1;
    }
    public static int printerDensityGetterInstructionSend(OutputStream a0, InputStream a1, int a2, int a3) {
        return -1;
    }
    public static byte[] printerElectricityGetterInstructionSend(OutputStream a0, InputStream a1, int a2, int a3) {
        return new byte[0];
    }
    public static int printerSpeedGetterInstructionSend(OutputStream a0, InputStream a1, int a2, int a3) {
        return -1;
    }
    public static int printPageHeightInstructionSend(Object a0, OutputStream a1, InputStream a2, GlobalCallback a3) {
        return -1;
    }
    public static int sendPageSize(int a0, int a1, int a2, OutputStream a3, InputStream a4, GlobalCallback a5) {
        return -1;
    }
    public static GetResultBean printerTypeGetterInstructionSend(OutputStream a0, InputStream a1, byte[] a2) {
        return null;
    }
}
