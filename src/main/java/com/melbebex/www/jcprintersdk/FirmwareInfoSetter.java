/*
 * Sets printer options over a pair of byte streams and runs firmware upgrades. The option setters
 * reject out-of-range values or unsupported printer types with -3. Otherwise most of them return
 * what the matching DataSend call reports. An upgrade request starts FirmwareUpgradeThread, which
 * calls checkAndUpgrade: the version groups decide whether to go on, dispatchUpgrade picks the
 * block-check protocol from the software version, and the chosen path sends a start instruction,
 * then streams firmware blocks as the printer asks for them, posting OnFirmwareUpgrade statuses to
 * the callback. The static cancelRequested and the per-instance lastProgress are shared by these
 * steps, and each return path of the upgrade code sets GlobalFlag back to enabled.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.OnFirmwareUpgrade;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.controller.OldPrinter;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;
import com.melbebex.www.jcprintersdk.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;

public class FirmwareInfoSetter implements PrinterInfoSetter {
    /**
     * Static, so one cancel affects every instance. cancelUpdateFirmwareRequest raises it and
     * checkAndUpgrade clears it. The upgrade polls it before sending the start instruction and at
     * the top of each block iteration.
     */
    public static boolean cancelRequested;
    /**
     * checkAndUpgrade proceeds only when the hardware and model versions are both in the same
     * group, or when neither is in any group. Membership is an exact string match.
     */
    public static final HashSet<String> firstVersionGroup = new HashSet<>();
    public static final HashSet<String> secondVersionGroup = new HashSet<>();

    static {
        firstVersionGroup.add("3.28");
        firstVersionGroup.add("3.29");
        secondVersionGroup.add("3.62");
        secondVersionGroup.add("3.63");
        secondVersionGroup.add("3.64");
    }

    /**
     * Last percentage sent to the callback. It is reset to 0 per upgrade request, so 0% is not
     * re-announced and the first nonzero value is.
     */
    public int lastProgress;
    /**
     * A value of 2 or more lets setLabelType send any value unchecked. A value of 0 makes the two
     * voice setters return -3.
     */
    public int printerType;

    public FirmwareInfoSetter(int printerType) {
        this.printerType = printerType;
    }

    @Override
    public int setPrinterDensity(String hardwareVersion, int density, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // The upper bound of 3 holds for every hardware version; only the lower bound varies.
        if (density > 3) {
            return -3;
        }
        
        // Density range depends on hardware version
        int minDensity = Double.parseDouble(hardwareVersion) >= 3.0 ? -2 : 1;
        // Example: hardware "2.5" with density 0 gives minimum 1 and returns -3, while "3.1" with
        // density -2 is sent. A non-numeric version string throws NumberFormatException from
        // parseDouble.
        if (density < minDensity) {
            return -3;
        }

        return DataSend.printerDensitySetterInstructionSend(density, outputStream, inputStream);
    }

    @Override
    public int setPrinterSpeed(int speed, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Only 1, 2 and 3 are sent; 0 or 4 returns -3 without touching the streams.
        if (speed > 3 || speed < 1) {
            return -3;
        }

        return DataSend.printerSpeedSetterInstructionSend(speed, outputStream, inputStream);
    }

    @Override
    public int setPrinterLanguage(int language, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // No-op for firmware info setter
        return -3;
    }

    @Override
    public int setPrinterAutoShutDownTime(int shutdownTime, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Accepted range is 1 through 4 inclusive.
        if (shutdownTime > 4 || shutdownTime < 1) {
            return -3;
        }

        return DataSend.printerAutoShutDownTimeSetterInstructionSend(shutdownTime, outputStream, inputStream);
    }

    @Override
    public int setAntiLevel(int antiLevel, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // No-op for firmware info setter
        return -3;
    }

    @Override
    public int setLabelMaterial(int labelMaterialCode, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // No-op for firmware info setter
        return -3;
    }

    @Override
    public int setPrintMode(int printMode, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Nothing is written to the streams; mode 1 is simply reported as success with 0.
        return printMode == 1 ? 0 : -3;
    }

    @Override
    public int setPositioningCalibration(int positionValue, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Both tests must pass: a software version below 4.0 rejects every value, and from 4.0 on
        // only 1 and 5 are sent.
        if (OldPrinter.sPrinterInfo.getPrinterSoftwareVersionNumber() >= 4.0) {
            if (positionValue == 1 || positionValue == 5) {
                return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(positionValue, outputStream, inputStream);
            }
        }

        return -3;
    }

    @Override
    public int setLabelType(int value, String hardVersion, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Printer types 2 and up skip all value and version checks. Every return below that is
        // reached for values 1 and 5 also re-enables GlobalFlag after the send or refusal.
        if (printerType >= 2) {
            int ret = DataSend.printerLabelSetterInstructionSend(value, outputStream, inputStream);
            GlobalFlag.getInstance().setEnabled(true);
            return ret;
        }

        // For lower printer types only label values 1 and 5 are handled; anything else is refused
        // before any version lookup.
        if (value != 1 && value != 5) {
            GlobalFlag.getInstance().setEnabled(true);
            return -3;
        }

        if (value == 5) {
            if (OldPrinter.sPrinterInfo.getPrinterHardwareVersionNumber() >= 2.0) {
                // The version string is parsed anew for each test and throws NumberFormatException
                // if it is not numeric. Taken together, the two tests accept any parsed version of
                // 1.1 or higher: 1.05 is refused with -3, while 1.1 or 2.0 sends the instruction.
                if ((Double.parseDouble(OldPrinter.sPrinterInfo.getPrinterSoftwareVersion()) >= 1.0 && Double.parseDouble(OldPrinter.sPrinterInfo.getPrinterSoftwareVersion()) >= 1.1)
                        || (Double.parseDouble(OldPrinter.sPrinterInfo.getPrinterSoftwareVersion()) >= 2.0 && Double.parseDouble(OldPrinter.sPrinterInfo.getPrinterSoftwareVersion()) >= 2.1)) {
                    int ret = DataSend.printerLabelSetterInstructionSend(value, outputStream, inputStream);
                    GlobalFlag.getInstance().setEnabled(true);
                    return ret;
                } else {
                    GlobalFlag.getInstance().setEnabled(true);
                    return -3;
                }
            } else {
                GlobalFlag.getInstance().setEnabled(true);
                return -3;
            }
        }

        if (value == 1) {
            // On hardware below 2.0, value 1 returns success without sending any instruction.
            if (OldPrinter.sPrinterInfo.getPrinterHardwareVersionNumber() < 2.0) {
                GlobalFlag.getInstance().setEnabled(true);
                return 0;
            } else if (OldPrinter.sPrinterInfo.getPrinterHardwareVersionNumber() >= 2.0) {
                int ret = DataSend.printerLabelSetterInstructionSend(value, outputStream, inputStream);
                GlobalFlag.getInstance().setEnabled(true);
                return ret;
            }
        }

        return DataSend.printerLabelSetterInstructionSend(value, outputStream, inputStream);
    }

    @Override
    public int setPrinterReset(OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerResetSetterInstructionSend(outputStream, inputStream);
    }

    @Override
    public void setUpdateFirmwareRequest(String modelVersion,
                                         String softwareVersion,
                                         String hardwareVersion,
                                         byte[] firmwareBytes,
                                         String modelNumber,
                                         OutputStream outputStream,
                                         InputStream inputStream,
                                         GlobalCallback callback) {
        // Resetting here makes the first computed percentage of the new upgrade differ from the
        // stored one unless it is 0. The method returns as soon as the thread starts; all results
        // arrive through the callback.
        this.lastProgress = 0;
        FirmwareUpgradeThread thread = new FirmwareUpgradeThread(
                modelVersion,
                softwareVersion,
                hardwareVersion,
                firmwareBytes,
                modelNumber,
                outputStream,
                inputStream,
                callback);
        thread.start();
    }

    @Override
    public void cancelUpdateFirmwareRequest() {
        // This only raises the flag. A transfer stops at its next check, and a cancelled transfer
        // ends with GlobalFlag re-enabled but no status callback.
        cancelRequested = true;
    }

    public void dispatchUpgrade(String modelVersion, String softwareVersion, String hardwareVersion, byte[] firmBytes, String modelNumber,
                                 OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {
        // The start instruction depends only on modelVersion. parseDouble runs on the upgrade
        // thread, so a non-numeric softwareVersion throws there rather than in
        // setUpdateFirmwareRequest.
        byte[] instruction = DataGenerator.generateUpdateFirmwareInstruction(false, modelVersion);
        double parsedVersion = Double.parseDouble(softwareVersion);

        // Example: "2.0" takes the CRC path and "1.9" the XOR-checksum path. modelNumber is passed
        // as the first parameter of updateFirmwareByVersion, which uses it to build the CRC check
        // instruction.
        if (parsedVersion >= 2.0D) {
            updateFirmwareByVersion(modelNumber, outputStream, inputStream,
                    callback, firmBytes, instruction);
        } else {
            updateFirmwareByRequest(outputStream, inputStream,
                    callback, firmBytes, instruction);
        }
    }

    public void checkAndUpgrade(String modelVersion, String softwareVersion, String hardwareVersion,
                                         byte[] firmwareBytes, String modelNumber,
                                         OutputStream outputStream, InputStream inputStream,
                                         GlobalCallback callback) {
        // Clearing the flag here discards any cancel issued before the thread reached this point.
        cancelRequested = false;

        // If both versions are in the same version group, go upgrade
        if ((firstVersionGroup.contains(hardwareVersion) && firstVersionGroup.contains(modelVersion)) ||
                (secondVersionGroup.contains(hardwareVersion) && secondVersionGroup.contains(modelVersion))) {
            // Example: hardware "3.28" with model "3.29" proceeds, and "3.10" with "3.11" proceeds
            // since neither is in a group. "3.28" with "3.63", or "3.28" with "3.10", falls to
            // status 10.
            dispatchUpgrade(modelVersion, softwareVersion, hardwareVersion, firmwareBytes, modelNumber,
                    outputStream, inputStream, callback);
        } else if (!(firstVersionGroup.contains(hardwareVersion) || secondVersionGroup.contains(hardwareVersion) ||
                firstVersionGroup.contains(modelVersion) || secondVersionGroup.contains(modelVersion))) {
            // Unknown version - just proceed
            dispatchUpgrade(modelVersion, softwareVersion, hardwareVersion, firmwareBytes, modelNumber,
                    outputStream, inputStream, callback);
        } else {
            // Version mismatch
            GlobalFlag.getInstance().setEnabled(true);
            // Status 10 is reported without sending anything to the printer.
            callback.sdkCallback(new OnFirmwareUpgrade(10));
        }
    }

    public final void updateFirmwareByRequest(OutputStream outputStream, InputStream inputStream,
                                          GlobalCallback callback, byte[] firmBytes, byte[] initInstruction) {
        // A cancel seen here ends silently: no status is posted.
        if (cancelRequested) {
            GlobalFlag.getInstance().setEnabled(true);
            return;
        }

        // The reply array is later reused as the read buffer for every frame, so its length limits
        // how many bytes each read can fill.
        byte[] startCmd = DataSend.updateDeviceSoftwareVersionInstructionSend(initInstruction, outputStream, inputStream);
        // Reply pattern 0 means the printer accepts; pattern 1 yields status 5, and any other
        // reply status 6.
        if (DataCheck.isContainData(startCmd, DataGenerator.generateUpdateFirmwareInstructionCheck(0, false))) {
            // OK to start: send in chunks
            sendFirmwareDataLoop(outputStream, inputStream, callback, firmBytes, startCmd);
        } else if (DataCheck.isContainData(startCmd, DataGenerator.generateUpdateFirmwareInstructionCheck(1, false))) {
            callback.sdkCallback(new OnFirmwareUpgrade(5));
            GlobalFlag.getInstance().setEnabled(true);
        } else {
            // Error
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
        }
    }

    public final void sendFirmwareDataLoop(OutputStream outputStream, InputStream inputStream,
                                       GlobalCallback callback, byte[] firmBytes, byte[] tempBuffer) {
        // The firmware length is both the progress denominator and the end-of-transfer threshold
        // in checkCrcResponse.
        int totalLength = firmBytes.length;

        try {
            // The buffer must hold at least 10 bytes, because checkCrcResponse reads indices 0 to
            // 9 of each frame read into it.
            DataSend.clearStream(inputStream, tempBuffer);

            // Wait up to 5 seconds
            for (int attempt = 0; attempt < 100; attempt++) {
                if (inputStream.available() > 0) {
                    // This first frame is the printer's first block request, which the loop below
                    // checks before sending anything.
                    inputStream.read(tempBuffer);
                    // Result codes: 0 keep looping, 1 success, 2 cancelled, 3 no reply or bad
                    // frame, 4 device error. Any value other than 0 or 2 set before the loop
                    // condition ends the loop.
                    int result = 0;

                    // Start sending with BBC
                    sendLoop:
                    do {
                        if (cancelRequested) {
                            result = 2;
                            break;
                        }

                        // A -1 for a malformed frame matches neither branch and falls through to
                        // result 3.
                        int checkResult = checkCrcResponse(tempBuffer, totalLength, callback);
                        if (checkResult == 0) {
                            // Continue sending next chunk
                            List<Byte> data = DataGenerator.generateSendInstructionWithBbc(tempBuffer, 0, firmBytes, totalLength);
                            // The generated List<Byte> is unboxed into a plain array for a single
                            // write.
                            int size = data.size();
                            byte[] sendBuffer = new byte[size];
                            for (int i = 0; i < size; i++) {
                                sendBuffer[i] = data.get(i);
                            }

                            // Draining first ensures the next frame read is the reply to this
                            // block, not a leftover one.
                            DataSend.clearStream(inputStream, tempBuffer);
                            outputStream.write(sendBuffer);

                            // Wait for response
                            for (int response = 0; response < 100; response++) {
                                if (inputStream.available() > 0) {
                                    inputStream.read(tempBuffer);
                                    // A labelled continue in a do-while jumps to the loop
                                    // condition. With result still 0 the loop runs again and
                                    // checks the newly read frame. If 100 polls of 50 ms pass with
                                    // no reply, execution falls through to result 3.
                                    continue sendLoop;
                                }
                                try {
                                    Thread.sleep(50L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (checkResult == 1) {
                            // Final block
                            List<Byte> data = DataGenerator.generateSendInstructionWithBbc(tempBuffer, 1, firmBytes, totalLength);
                            int size = data.size();
                            byte[] sendBuffer = new byte[size];
                            for (int i = 0; i < size; i++) {
                                sendBuffer[i] = data.get(i);
                            }

                            DataSend.clearStream(inputStream, tempBuffer);
                            outputStream.write(sendBuffer);

                            // Wait for upgrade complete code
                            for (int response = 0; response < 100; response++) {
                                if (inputStream.available() > 0) {
                                    inputStream.read(tempBuffer);
                                    // Check for success code
                                    if (DataCheck.isContainData(tempBuffer, InstructionConstants.FIRMWARE_UPGRADE_SUCCESS)) {
                                        // Setting 1 before continuing makes the loop condition
                                        // false, so the loop exits to the success case.
                                        result = 1;
                                        continue sendLoop;
                                    }
                                    if (DataCheck.isContainData(tempBuffer, InstructionConstants.FIRMWARE_UPGRADE_ERROR)) {
                                        result = 4;
                                    }
                                    // A reply that is neither success nor error leaves result at
                                    // 0, so the next iteration passes it to checkCrcResponse.
                                    continue sendLoop;
                                }
                                try {
                                    Thread.sleep(50L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // No reply or unexpected state
                        result = 3;
                    } while (result != 1 && result != 3 && result != 4);

                    // Here results 3 and 4 both fall to the default branch and report status 6.
                    switch (result) {
                        case 1: // Success
                            callback.sdkCallback(new OnFirmwareUpgrade(8));
                            GlobalFlag.getInstance().setEnabled(true);
                            return;
                        case 2: // Cancelled
                            GlobalFlag.getInstance().setEnabled(true);
                            return;
                        default: // Error
                            callback.sdkCallback(new OnFirmwareUpgrade(6));
                            GlobalFlag.getInstance().setEnabled(true);
                            return;
                    }
                }

                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // No response in 5s: fail
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            // Reached when the printer sent nothing within the first polling window.
            GlobalFlag.getInstance().setEnabled(true);

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException from available, read or write also ends the transfer with status 6.
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
        }
    }

    /**
     * Validates a 10-byte block request: fixed bytes at 0, 1, 2, 8 and 9, and an XOR of bytes 2 to
     * 6 at byte 7. Returns -1 if invalid. Otherwise it derives bytes acknowledged from bytes 3 and
     * 4, posts progress when the percentage changes, and returns 0 for more blocks or 1 for the
     * last.
     */
    public final int checkCrcResponse(byte[] response, int totalLength, GlobalCallback callback) {
        // Frame start?
        if ((response[0] & 255) != 85 || (response[1] & 255) != 85) {
            return -1;
        }
        if (response[2] != -102) {
            return -1;
        }
        // Tail bytes ok?
        if (response[8] != -86 || response[9] != -86) {
            return -1;
        }
        // BBC checksum: XOR response[2..6]
        byte checksum = (byte) (response[2] ^ response[3] ^ response[4] ^ response[5] ^ response[6]);
        // Example: if bytes 3 to 6 are all 0, the checksum equals byte 2 itself.
        if (response[7] != checksum) {
            return -1;
        }

        // Compute cumulative length
        int length = ByteUtil.byte2int(response[3]);
        int temp = ByteUtil.byte2int(response[4]);
        // The two bytes form a block counter in units of 200 bytes. Example: converted values 1
        // and 2 give (256 + 2) × 200 = 51,600 bytes.
        length = length * 256 + temp;
        length *= 200;

        // Compute percentage
        double percent = (double) length / totalLength;
        String pattern = "#.00";
        DecimalFormat nf = new DecimalFormat();
        nf.applyPattern(pattern);
        nf.format(percent);

        // Truncates rather than rounds: 51,600 / 103,200 = 0.5 gives 50, and 0.259 gives 25.
        int percentage = (int) (percent * 100.0D);
        // Progress is posted only when the whole-percent value changes, so repeated frames within
        // one percent post nothing.
        if (lastProgress != percentage) {
            lastProgress = percentage;
            callback.sdkCallback(new OnFirmwareUpgrade(0, this.lastProgress));
        }

        // Example: with a 1,000-byte image, counter 4 (800 bytes) returns 0 and counter 5 (1,000
        // bytes) returns 1.
        if ((length < totalLength)) {
            return 0; // More chunks
        } else {
            return 1; // Last chunk
        }
    }

    /**
     * dispatchUpgrade passes modelNumber into the modelVersion parameter here. It is forwarded
     * unchanged to build the CRC check instruction.
     */
    public void updateFirmwareByVersion(String modelVersion, OutputStream outputStream, InputStream inputStream,
                                          GlobalCallback callback, byte[] firmBytes, byte[] initInstruction) {
        if (cancelRequested) {
            GlobalFlag.getInstance().setEnabled(true);
            return;
        }

        byte[] startCmd = DataSend.updateDeviceSoftwareVersionInstructionSend(initInstruction, outputStream, inputStream);
        if (DataCheck.isContainData(startCmd, DataGenerator.generateUpdateFirmwareInstructionCheck(0, false))) {
            // GlobalFlag is disabled for the whole CRC transfer. sendFirmwareWithCrc sets it back
            // to enabled on each of its return paths.
            GlobalFlag.getInstance().setEnabled(false);
            sendFirmwareWithCrc(modelVersion, outputStream, inputStream, callback, firmBytes, startCmd);
        } else if (DataCheck.isContainData(startCmd, DataGenerator.generateUpdateFirmwareInstructionCheck(1, false))) {
            callback.sdkCallback(new OnFirmwareUpgrade(5));
            GlobalFlag.getInstance().setEnabled(true);
        } else {
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
        }
    }

    /**
     * Same role as checkCrcResponse for a 13-byte frame. Bytes 7 to 10 must equal the four bytes
     * generateCyclicRedundancyCheckInstruction derives from bytes 2 to 6, and the fixed tail sits
     * at 11 and 12. Each outcome is also logged.
     */
    public int processCrcResponse(byte[] response, int totalBytes, GlobalCallback callback) {
        // Build CRC check frame
        byte[] crcTest = new byte[]{response[2], response[3], response[4], response[5], response[6]};
        // The generated check must have at least four bytes, since indices 0 to 3 are compared
        // below.
        byte[] expected = DataGenerator.generateCyclicRedundancyCheckInstruction(crcTest);

        // Validate frame
        if ((response[0] & 255) != 85 ||
                (response[1] & 255) != 85 ||
                response[2] != -102 ||
                response[11] != -86 ||
                response[12] != -86 ||
                response[7] != expected[0] ||
                response[8] != expected[1] ||
                response[9] != expected[2] ||
                response[10] != expected[3]) {
            SdkLogger.log("D11PrinterInfoSetter", "updateFirmwareRequestProcessingWithCRC", "result:-1");
            return -1;
        }

        // Calculate bytes sent so far
        int numbers = ByteUtil.byte2int(response[3]);
        int lowByte = ByteUtil.byte2int(response[4]);
        int total = numbers * 256;
        total += lowByte;
        // Same 200-bytes-per-count formula as checkCrcResponse; for example counts 0 and 10 give
        // 2,000 bytes.
        total *= 200;

        // Progress percentage
        double ratio = (double) total / totalBytes;
        DecimalFormat df = new DecimalFormat("#.00");
        df.format(ratio);
        int percent = (int) (ratio * 100);

        // Notify if changed
        if (lastProgress != percent) {
            lastProgress = percent;
            callback.sdkCallback(new OnFirmwareUpgrade(0, lastProgress));
        }

        if (total < totalBytes) {
            SdkLogger.log("D11PrinterInfoSetter", "updateFirmwareRequestProcessingWithCRC", "result:0");
            return 0; // Continue sending
        } else {
            SdkLogger.log("D11PrinterInfoSetter", "updateFirmwareRequestProcessingWithCRC", "result:1");
            return 1; // Finished
        }
    }

    public void sendFirmwareWithCrc(String modelVersion, OutputStream outputStream, InputStream inputStream,
                                      GlobalCallback callback, byte[] firmBytes, byte[] tempBuffer) {
        // Every frame is read into this buffer, so it must hold at least 13 bytes for
        // processCrcResponse.
        int totalLength = firmBytes.length;

        try {
            DataSend.clearStream(inputStream, tempBuffer);

            // Wait up to 5 seconds
            for (int attempt = 0; attempt < 100; attempt++) {
                if (inputStream.available() > 0) {
                    // The first reply must contain the CRC ready pattern; any other first reply
                    // ends the upgrade with status 6 below.
                    inputStream.read(tempBuffer);
                    SdkLogger.log("D11PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                            "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(tempBuffer));

                    // Check for CRC start code
                    if (DataCheck.isContainData(tempBuffer, DataGenerator.generateCyclicRedundancyCheck(InstructionConstants.CRC_UPGRADE_READY))) {
                        // Send check instruction
                        DataSend.clearStream(inputStream, tempBuffer);
                        // The check instruction is built from the model value passed in. The reply
                        // to it is treated as the first block request.
                        byte[] crcInstruction = DataGenerator.generateCyclicRedundancyCheckSendInstruction(modelVersion);
                        outputStream.write(crcInstruction);
                        SdkLogger.log("D11PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                "SDK-功能测试-d11固件升级-发送数据:" + ByteUtil.toHexLog(crcInstruction));

                        // Wait for response
                        for (int response = 0; response < 100; response++) {
                            if (inputStream.available() > 0) {
                                inputStream.read(tempBuffer);
                                SdkLogger.log("D11PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                        "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(tempBuffer));

                                // Uses the same result codes as sendFirmwareDataLoop, but the
                                // switch below reports results 3 and 4 differently.
                                int result = 0;

                                crcLoop:
                                do {
                                    if (cancelRequested) {
                                        result = 2; // User cancelled
                                        break;
                                    }

                                    int checkResult = processCrcResponse(tempBuffer, totalLength, callback);
                                    if (checkResult == 0) {
                                        // Send next chunk
                                        List<Byte> data = DataGenerator.generateSendInstructionWithCrc(tempBuffer, 0, firmBytes, totalLength);
                                        int size = data.size();
                                        byte[] sendBuffer = new byte[size];
                                        for (int i = 0; i < size; i++) {
                                            sendBuffer[i] = data.get(i);
                                        }

                                        DataSend.clearStream(inputStream, tempBuffer);
                                        outputStream.write(sendBuffer);
                                        SdkLogger.log("D11PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                                "SDK-功能测试-d11固件升级-发送数据:" + ByteUtil.toHexLog(sendBuffer));

                                        // Wait for response
                                        for (int poll = 0; poll < 100; poll++) {
                                            if (inputStream.available() > 0) {
                                                inputStream.read(tempBuffer);
                                                SdkLogger.log("D11PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                                        "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(tempBuffer));
                                                continue crcLoop;
                                            }
                                            try {
                                                Thread.sleep(50L);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else if (checkResult == 1) {
                                        // Send final chunk
                                        List<Byte> data = DataGenerator.generateSendInstructionWithCrc(tempBuffer, 1, firmBytes, totalLength);
                                        int size = data.size();
                                        byte[] sendBuffer = new byte[size];
                                        for (int i = 0; i < size; i++) {
                                            sendBuffer[i] = data.get(i);
                                        }

                                        DataSend.clearStream(inputStream, tempBuffer);
                                        outputStream.write(sendBuffer);
                                        SdkLogger.log("D11PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                                "SDK-功能测试-d11固件升级-发送升级完成数据:" + ByteUtil.toHexLog(sendBuffer));

                                        // Wait for completion
                                        for (int poll = 0; poll < 100; poll++) {
                                            if (inputStream.available() > 0) {
                                                inputStream.read(tempBuffer);
                                                SdkLogger.log("D11PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                                        "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(tempBuffer));

                                                // Success code
                                                if (DataCheck.isContainData(tempBuffer, DataGenerator.generateCyclicRedundancyCheck(InstructionConstants.CRC_UPGRADE_SUCCESS))) {
                                                    // Clear and acknowledge
                                                    DataSend.clearStream(inputStream, tempBuffer);
                                                    // The acknowledgement is written before result 1
                                                    // ends the loop, so the printer receives it before
                                                    // the success callback.
                                                    outputStream.write(DataGenerator.generateCyclicRedundancyCheck(InstructionConstants.CRC_UPGRADE_ACK));
                                                    result = 1;
                                                    continue crcLoop;
                                                }
                                                // Only an explicit error pattern sets 4; any other
                                                // reply leaves result 0 and is rechecked by
                                                // processCrcResponse.
                                                if (DataCheck.isContainData(tempBuffer, DataGenerator.generateCyclicRedundancyCheck(InstructionConstants.CRC_UPGRADE_ERROR))) {
                                                    result = 4;
                                                }
                                                continue crcLoop;
                                            }
                                            try {
                                                Thread.sleep(50L);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    // No reply or unexpected response
                                    result = 3;
                                } while (result != 1 && result != 3 && result != 4);

                                // Handle result
                                switch (result) {
                                    case 1: // Success
                                        callback.sdkCallback(new OnFirmwareUpgrade(8));
                                        GlobalFlag.getInstance().setEnabled(true);
                                        return;
                                    case 2: // Cancelled
                                        GlobalFlag.getInstance().setEnabled(true);
                                        return;
                                    // Silence or a malformed frame gives status 6.
                                    case 3: // No reply or unexpected response
                                        callback.sdkCallback(new OnFirmwareUpgrade(6));
                                        GlobalFlag.getInstance().setEnabled(true);
                                        return;
                                    // A device-reported error gives status 4, unlike the checksum
                                    // path, where it gives 6.
                                    default: // Device reported an error code
                                        callback.sdkCallback(new OnFirmwareUpgrade(4));
                                        GlobalFlag.getInstance().setEnabled(true);
                                        return;
                                }
                            }

                            try {
                                // Sleep 50ms
                                Thread.sleep(50L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        // No reply to the check instruction
                        callback.sdkCallback(new OnFirmwareUpgrade(6));
                        // The ready pattern arrived, but the check instruction got no reply within
                        // 100 polls of 50 ms.
                        GlobalFlag.getInstance().setEnabled(true);
                        return;
                    }

                    // First reply was not the CRC start code
                    callback.sdkCallback(new OnFirmwareUpgrade(6));
                    GlobalFlag.getInstance().setEnabled(true);
                    return;
                }

                try {
                    // Sleep 50ms
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Timed out
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);

        } catch (IOException e) {
            e.printStackTrace();
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception, such as an index error from a frame buffer shorter than 13
            // bytes, is also turned into status 6 with the flag re-enabled.
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
        }
    }

    /**
     * Returns the first index where target occurs in source, or -1 for null or empty input or no
     * match. It compares byte by byte from each position whose byte matches target[0].
     */
    public int indexOfBytes(byte[] source, byte[] target) {
        if (source == null || target == null || source.length == 0 || target.length == 0) {
            return -1;
        }

        for (int i = 0, sLength = source.length; i < sLength; i++) {
            // A match must end before the last byte of source. For example, target {2,3} in source
            // {1,2,3} gives 1 + 2 = 3, which is not less than 3, so it returns -1.
            if (source[i] == target[0] && (i + target.length) < sLength) {
                int j = 1;
                for (; j < target.length && source[i + j] == target[j]; j++) {
                }
                if (j == target.length)
                    return i;
            }
        }

        return -1;
    }

    @Override
    public int setDeviceVoice(int volume, OutputStream outputStream, InputStream inputStream) {
        // Printer type 0 is refused; every other type sends the volume unchecked.
        return printerType == 0 ? -3 : DataSend.setDeviceVoiceSend(volume, outputStream, inputStream);
    }

    @Override
    public int setVolumeLevel(int volume, OutputStream outputStream, InputStream inputStream) {
        return -3;
    }

    @Override
    public int setBluetoothVoice(int volume, OutputStream outputStream, InputStream inputStream) {
        return printerType == 0 ? -3 : DataSend.setBluetoothVoiceSend(volume, outputStream, inputStream);
    }

    /**
     * An inner, non-static class, so run calls checkAndUpgrade on the FirmwareInfoSetter that
     * created it and shares its lastProgress.
     */
    public class FirmwareUpgradeThread extends Thread {

        public final String modelVersion;
        public final String softwareVersion;
        public final String hardwareVersion;
        public final byte[] firmBytes;
        public final String modelNumber;
        public final OutputStream outputStream;
        public final InputStream inputStream;
        public final GlobalCallback callback;

        public FirmwareUpgradeThread(String modelVersion, String softwareVersion, String hardwareVersion, byte[] firmBytes, String modelNumber,
                               OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {

            this.modelVersion = modelVersion;
            this.softwareVersion = softwareVersion;
            this.hardwareVersion = hardwareVersion;
            this.firmBytes = firmBytes;
            this.modelNumber = modelNumber;
            this.outputStream = outputStream;
            this.inputStream = inputStream;
            this.callback = callback;
        }

        @Override
        public void run() {
            super.run();
            // The whole upgrade, including every wait and poll, runs on this thread.
            checkAndUpgrade(modelVersion, softwareVersion, hardwareVersion, firmBytes, modelNumber, outputStream, inputStream, callback);
        }

    }

}
