/*
 * Printer info setter that starts firmware upgrades and sends label-type and
 * positioning-calibration commands through DataSend.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataSend;

import java.io.InputStream;
import java.io.OutputStream;

public class FirmwareUpdatePrinter extends B3sPrinterInfoSetter {

    public FirmwareUpdatePrinter(int type) {
        super(type);
    }

    /**
     * Resets the cancelled flag so a cancel left from an earlier upgrade does not stop this one.
     * It then starts the CRC-checked update with an instruction built for the product model.
     */
    @Override
    public void upgradeFirmware(String productModel, String currentVersionNumber, String labellisVersion, byte[] crcResult, String firmwarePath, OutputStream socketOutputStream,
                                InputStream socketInputStream, GlobalCallback callback) {
        cancelled = false;
        requestUpdateStartWithCrc(firmwarePath, socketOutputStream, socketInputStream, callback, crcResult, DataGenerator.generateUpdateFirmwareInstruction(false, productModel));
    }

    @Override
    public int setLabelType(int labelType, String printerType, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Only for type below 2: label types 1, 2, 3 and 5 are sent, and anything else returns -3
        // without sending. Example: type 1 with label 4 gives -3. Type 2 sends label 4.
        if (type < 2 && (labelType == 4 || labelType > 5 || labelType < 1)) {
            return -3;
        }
        return DataSend.printerLabelSetterInstructionSend(labelType, outputStream, inputStream);
    }

    @Override
    public int setPositioningCalibration(int height, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(height, outputStream, inputStream);
    }
}
