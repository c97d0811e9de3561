/*
 * Printer info setter that forwards density, speed, calibration, auto-shutdown and reset commands
 * to DataSend with only the value and the streams, and returns DataSend's result.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.data.DataSend;

import java.io.InputStream;
import java.io.OutputStream;

public class ProtocolSetterPrinter extends PrinterInfoSetterImpl2 {

    public ProtocolSetterPrinter(int type) {
        super(type);
    }

    @Override
    public int setPrintMode(int mode, OutputStream outputStream, InputStream inputStream, Callback callback) {
        if(mode == 1) {
            return 0;
        }
        return -3;
    }

    @Override
    public int setPrinterDensity(String printerType, int density, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerDensitySetterInstructionSend(density, outputStream, inputStream);
    }

    @Override
    public int setPrinterSpeed(int speed, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerSpeedSetterInstructionSend(speed, outputStream, inputStream);
    }

    @Override
    public int setPositioningCalibration(int height, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(height, outputStream, inputStream);
    }

    @Override
    public int setPrinterAutoShutDownTime(int time, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerAutoShutDownTimeSetterInstructionSend(time, outputStream, inputStream);
    }

    @Override
    public int setPrinterReset(OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerResetSetterInstructionSend(outputStream, inputStream);
    }
}
