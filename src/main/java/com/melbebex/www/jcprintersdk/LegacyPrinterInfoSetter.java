/*
 * A printer-settings variant of PrinterInfoSetterImpl2 that forwards each overridden setting
 * straight to DataSend with no range, printer-type or version checks, e.g. density 9 is sent as
 * is. setPrintMode is the exception: mode 1 returns 0 without sending and any other mode returns
 * -3.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.data.DataSend;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 打印机信息设置
 */
public class LegacyPrinterInfoSetter extends PrinterInfoSetterImpl2 {

    public LegacyPrinterInfoSetter(int printerType) {
        super(printerType);
    }

    @Override
    public int setPrinterAutoShutDownTime(int time, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerAutoShutDownTimeSetterInstructionSend(time, outputStream, inputStream);
    }

    @Override
    public int setPrinterReset(OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerResetSetterInstructionSend(outputStream, inputStream);
    }

    @Override
    public int setPrinterDensity(String firmwareVersion, int density, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerDensitySetterInstructionSend(density, outputStream, inputStream);
    }

    @Override
    public int setLabelType(int labelType, String bluetoothSoftwareVersion, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Neither labelType nor bluetoothSoftwareVersion is checked; the version string is not
        // used.
        return DataSend.printerLabelSetterInstructionSend(labelType, outputStream, inputStream);
    }

    @Override
    public int setPrinterSpeed(int speedLevel, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Speed is sent here, whereas the B3s setter always returns -3 for it.
        return DataSend.printerSpeedSetterInstructionSend(speedLevel, outputStream, inputStream);
    }

    @Override
    public int setPrintMode(int printMode, OutputStream outputStream, InputStream inputStream, Callback callback) {
        if (printMode == 1) return 0;
        return -3;
    }

    @Override
    public int setPositioningCalibration(int positioningCalibration, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Sent with no firmware-version check, unlike the B3s setter's 1.14 gate.
        return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(positioningCalibration, outputStream, inputStream);
    }
}
