/*
 * Label-parameter setter for a given printer type that takes its remaining behaviour from
 * B16FirmwareUpdater and overrides three settings. Label type and positioning calibration go
 * straight to DataSend, while print mode is answered locally without I/O.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.data.DataSend;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 标签参数设置类
 */
public class LabelPrinterInfoSetter extends B16FirmwareUpdater {

    public LabelPrinterInfoSetter(int printerType) {
        super(printerType);
    }

    @Override
    public int setLabelType(int gapType, String paramter_, OutputStream outputStream, InputStream inputStream, Callback typeCallback) {
        return DataSend.printerLabelSetterInstructionSend(gapType, outputStream, inputStream);
    }

    @Override
    public int setPositioningCalibration(int labelLocatingModel, OutputStream outputStream, InputStream inputStream, Callback calibrationCallback) {
        return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(labelLocatingModel, outputStream, inputStream);
    }

    @Override
    public int setPrintMode(int labelThermalType, OutputStream outputStream, InputStream inputStream, Callback modeCallback) {
        // Only mode 2 is accepted, returning 0 with nothing sent; any other value returns -3.
        return labelThermalType == 2 ? 0 : -3;
    }
}
