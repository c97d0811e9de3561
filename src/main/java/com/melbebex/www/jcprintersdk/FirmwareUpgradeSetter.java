/*
 * Applies printer settings and runs firmware upgrades over a pair of byte streams. Most setters
 * check their argument against a fixed range and either return -3 without sending or hand the
 * value to a DataSend instruction. A firmware upgrade starts on a FirmwareUpgradeThread, which
 * runs checkAndUpdate. That method checks the model and software version against two version sets,
 * then picks the BBC-checked transfer (hardware below 2.0) or the CRC-checked, name-based
 * transfer. Each transfer loop reads a printer reply, sends the next packet and reports progress
 * through the GlobalCallback. Cancellation goes through the static cancelRequested flag, and the
 * paths shown re-enable the heartbeat when an upgrade ends.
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

/**
 * Keeps one generation number for the printer; the label-type and voice setters branch on it, and
 * the upgrade methods use the lastProgress and cancelRequested fields.
 */
public class FirmwareUpgradeSetter implements PrinterInfoSetter {
    /**
     * Compared as >= 2 in setLabelType and == 0 in the voice setters.
     */
    public int printerGeneration;
    /**
     * Static, so one cancel request is seen by every instance and upgrade thread; checkAndUpdate
     * clears it at the start of each upgrade, and the transfer loops poll it before each packet.
     */
    public static boolean cancelRequested;

    public FirmwareUpgradeSetter(int printerGeneration) {
        this.printerGeneration = printerGeneration;
    }

    /**
     * The last percentage passed to the callback, so one percentage is not reported twice in a
     * row; it is reset to 0 before each upgrade thread starts.
     */
    public int lastProgress;

    @Override
    public void setUpdateFirmwareRequest(final String softwareVersion, final String hardwareVersion, final String printerModelNo, final byte[] firmwareData, final String deviceName, final OutputStream outputStream, final InputStream inputStream, final GlobalCallback callback) {
        // Reset here, on the caller's thread, so the first progress reply of a new upgrade is
        // reported even when it matches the last value of the previous run.
        lastProgress = 0;
        // Runs the whole upgrade off the caller's thread; the method returns at once, and results
        // arrive only through the callback.
        new FirmwareUpgradeThread(softwareVersion, hardwareVersion, printerModelNo, firmwareData, deviceName, outputStream, inputStream, callback).start();
    }

    @Override
    public void cancelUpdateFirmwareRequest() {
        // Only sets the flag; the running transfer sees it at the top of its next loop pass and
        // stops with no callback, only re-enabling the heartbeat.
        cancelRequested = true;
    }

    @Override
    public int setPrinterDensity(String softVersion, int density, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Density above 3 is always rejected; the lower bound depends on the software version, so
        // "3.1" allows -2..3 while "2.5" allows only 1..3, and density 0 on "2.5" returns -3.
        // softVersion must parse as a double, or parseDouble throws.
        if (density <= 3) {
            if (Double.parseDouble(softVersion) >= 3.0) {
                if (density >= -2) {
                    return DataSend.printerDensitySetterInstructionSend(density, outputStream, inputStream);
                } else {
                    return -3;
                }

            } else {
                if (density >= 1) {
                    return DataSend.printerDensitySetterInstructionSend(density, outputStream, inputStream);
                } else {
                    return -3;
                }
            }
        } else {
            return -3;
        }
    }

    @Override
    public int setPrintMode(int printMode, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Nothing is sent to the printer; mode 1 is accepted as is and every other mode returns
        // -3.
        if (printMode == 1) {
            return 0;
        } else {
            return -3;
        }
    }

    @Override
    public int setPrinterLanguage(int printLanguage, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return -3;
    }

    @Override
    public int setPrinterAutoShutDownTime(int autoShutDownTime, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Only times 1 through 4 reach the printer; for example 0 and 5 both return -3.
        if (autoShutDownTime > 4) {
            return -3;
        } else if (autoShutDownTime < 1) {
            return -3;
        }
        return DataSend.printerAutoShutDownTimeSetterInstructionSend(autoShutDownTime, outputStream, inputStream);
    }

    @Override
    public int setPrinterSpeed(int printSpeed, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Speeds 1 to 3 are sent; anything else returns -3 without writing to the stream.
        if (printSpeed <= 3 && printSpeed >= 1) {
            return DataSend.printerSpeedSetterInstructionSend(printSpeed, outputStream, inputStream);
        } else {
            return -3;
        }
    }

    @Override
    public int setLabelType(int labelType, String productName, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Generation 2 and above send any label type unchecked; older printers accept only types 1
        // and 5 and read the static OldPrinter.sPrinterInfo, which must already be filled.
        if (printerGeneration >= 2) {
            int result = DataSend.printerLabelSetterInstructionSend(labelType, outputStream, inputStream);
            HeartbeatController.getInstance().setHeartbeatEnabled(true);
            return result;
        } else {
            if (labelType == 1 || labelType == 5) {
                if (labelType == 5) {
                    // Type 5 needs hardware 2.0 or above and software at least 1.1 to be sent, so
                    // hardware 2.0 with software "1.0" falls through to -3.
                    if (OldPrinter.sPrinterInfo.getPrinterHardwareVersionNumber() >= 2.0) {
                        if (Double.parseDouble(OldPrinter.sPrinterInfo.getPrinterSoftwareVersion()) >= 1.0 &&
                                Double.parseDouble(OldPrinter.sPrinterInfo.getPrinterSoftwareVersion()) >= 1.1) {

                            int result = DataSend.printerLabelSetterInstructionSend(labelType, outputStream, inputStream);
                            HeartbeatController.getInstance().setHeartbeatEnabled(true);
                            return result;

                        } else if (Double.parseDouble(OldPrinter.sPrinterInfo.getPrinterSoftwareVersion()) >= 2.0 &&
                                Double.parseDouble(OldPrinter.sPrinterInfo.getPrinterSoftwareVersion()) >= 2.1) {

                            int result = DataSend.printerLabelSetterInstructionSend(labelType, outputStream, inputStream);
                            HeartbeatController.getInstance().setHeartbeatEnabled(true);
                            return result;

                        }
                    }
                    // The heartbeat is turned back on even when the request is refused.
                    HeartbeatController.getInstance().setHeartbeatEnabled(true);
                    return -3;
                } else if (labelType == 1) {
                    // Type 1 on hardware below 2.0 is reported as done (0) without any write; from
                    // 2.0 up it is sent.
                    if (OldPrinter.sPrinterInfo.getPrinterHardwareVersionNumber() < 2.0) {
                        HeartbeatController.getInstance().setHeartbeatEnabled(true);
                        return 0;
                    } else if (OldPrinter.sPrinterInfo.getPrinterHardwareVersionNumber() >= 2.0) {
                        int result = DataSend.printerLabelSetterInstructionSend(labelType, outputStream, inputStream);
                        HeartbeatController.getInstance().setHeartbeatEnabled(true);
                        return result;
                    }
                }
            } else {
                return -3;
            }
        }
        // Reached only when neither hardware comparison for type 1 above holds.
        return DataSend.printerLabelSetterInstructionSend(labelType, outputStream, inputStream);
    }

    @Override
    public int setBluetoothVoice(int bluetoothVoice, OutputStream outputStream, InputStream inputStream) {
        // Generation 0 refuses the setting; any other generation sends the value unchecked.
        if (printerGeneration == 0) {
            return -3;
        } else {
            return DataSend.setBluetoothVoiceSend(bluetoothVoice, outputStream, inputStream);
        }
    }

    @Override
    public int setDeviceVoice(int deviceVoice, OutputStream outputStream, InputStream inputStream) {
        if (printerGeneration == 0) {
            return -3;
        } else {
            return DataSend.setDeviceVoiceSend(deviceVoice, outputStream, inputStream);
        }
    }

    @Override
    public int setVolumeLevel(int setVolumeLevel, OutputStream outputStream, InputStream inputStream) {
        return -3;
    }

    @Override
    public int setPrinterReset(OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Sent with no guard or argument check, unlike most setters here.
        return DataSend.printerResetSetterInstructionSend(outputStream, inputStream);
    }

    @Override
    public int setAntiLevel(int antiLevel, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return -3;
    }

    @Override
    public int setLabelMaterial(int labelMaterial, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return -3;
    }

    @Override
    public int setPositioningCalibration(int positioningFlag, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return -3;
    }

    /**
     * Two groups of version strings; checkAndUpdate matches both the model number and the software
     * version against them.
     */
    public static final HashSet<String> firstSeriesVersions = new HashSet<>();
    public static final HashSet<String> secondSeriesVersions = new HashSet<>();

    static {
        firstSeriesVersions.add("3.28");
        firstSeriesVersions.add("3.29");

        secondSeriesVersions.add("3.62");
        secondSeriesVersions.add("3.63");
        secondSeriesVersions.add("3.64");
    }

    /**
     * Runs on the upgrade thread. It allows the upgrade when the model and software are in the
     * same set, or when neither is in either set; a mix, such as model "3.28" with software
     * "3.62", reports code 10 and sends nothing.
     */
    public void checkAndUpdate(final String softwareVersion,
                               final String hardwareVersion,
                               final String printerModelNo,
                               final byte[] firmwareData,
                               final String deviceName,
                               final OutputStream outputStream,
                               final InputStream inputStream,
                               final GlobalCallback callback) {
        // Cleared first so that a cancel left over from an earlier upgrade does not stop this one.
        cancelRequested = false;
        if (firstSeriesVersions.contains(printerModelNo) && firstSeriesVersions.contains(softwareVersion)) {
            updateByHardware(softwareVersion, hardwareVersion, printerModelNo, firmwareData, deviceName, outputStream, inputStream, callback);
        } else if (secondSeriesVersions.contains(printerModelNo) && secondSeriesVersions.contains(softwareVersion)) {
            updateByHardware(softwareVersion, hardwareVersion, printerModelNo, firmwareData, deviceName, outputStream, inputStream, callback);
        } else if (!firstSeriesVersions.contains(printerModelNo) &&
                !secondSeriesVersions.contains(printerModelNo) &&
                !firstSeriesVersions.contains(softwareVersion) &&
                !secondSeriesVersions.contains(softwareVersion)) {
            updateByHardware(softwareVersion, hardwareVersion, printerModelNo, firmwareData, deviceName, outputStream, inputStream, callback);
        } else {
            // Only the refused case re-enables the heartbeat here; the other branches leave that
            // to the send and transfer methods.
            HeartbeatController.getInstance().setHeartbeatEnabled(true);
            callback.sdkCallback(new OnFirmwareUpgrade(10));
        }
    }

    /**
     * The hardware version must parse as a double; "2.0" takes the CRC path with the device name,
     * and "1.5" takes the BBC path. The firmware bytes are passed as the bytes argument of the
     * send methods.
     */
    public void updateByHardware(String softwareVersion,
                                 String hardwareVersion,
                                 String printerModelNo,
                                 byte[] firmwareData,
                                 String deviceName,
                                 OutputStream outputStream,
                                 InputStream inputStream,
                                 GlobalCallback callback) {
        //The firmware update instruction generated by the APP
        byte[] bytes = DataGenerator.generateUpdateFirmwareInstruction(false, softwareVersion);
        // The hardware version is different, and the firmware update process is different.
        if (Double.parseDouble(hardwareVersion) >= 2.0) {
            sendUpdateCommandWithName(deviceName, outputStream, inputStream, callback, firmwareData, bytes);
        } else {
            sendUpdateCommand(outputStream, inputStream, callback, firmwareData, bytes);
        }
    }

    //Hardware version below 2.0
    public final void sendUpdateCommand(OutputStream os, InputStream sis, GlobalCallback callback, byte[] bytes, byte[] updateFirmwareInstructionBytes) {
        // A cancel that arrives before the first command is sent ends the upgrade with no
        // callback.
        if (cancelRequested) {
            HeartbeatController.getInstance().setHeartbeatEnabled(true);
            return;
        }
        // Send the firmware update command to the printer.
        byte[] resultBytes = DataSend.updateDeviceSoftwareVersionInstructionSend(updateFirmwareInstructionBytes, os, sis);
        // Check pattern 0 marks the reply that allows the transfer to start, and pattern 1, built
        // below, marks the other known reply.
        byte[] requestBleSendSuccess = DataGenerator.generateUpdateFirmwareInstructionCheck(0, false);

        // The reply buffer from the command is handed on and reused as the read buffer for every
        // later reply, so its length sets how much each read can take.
        if (DataCheck.isContainData(resultBytes, requestBleSendSuccess)) {
            //Send data
            transferFirmware(os, sis, callback, bytes, resultBytes);
        } else {
            byte[] requestBleSendRepeat = DataGenerator.generateUpdateFirmwareInstructionCheck(1, false);
            if (DataCheck.isContainData(resultBytes, requestBleSendRepeat)) {
                // The BBC path reports code 10 for the pattern-1 reply, where the CRC path reports
                // code 5; any other reply gives code 6.
                callback.sdkCallback(new OnFirmwareUpgrade(10));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
            } else {
                callback.sdkCallback(new OnFirmwareUpgrade(6));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
            }
        }
    }

    //Hardware version 2.0 and above
    public void sendUpdateCommandWithName(
            String deviceName,
            OutputStream os,
            InputStream sis,
            GlobalCallback callback,
            byte[] bytes,
            byte[] updateFirmwareInstructionBytes) {
        // Same flow as sendUpdateCommand, except that success leads to the CRC transfer and the
        // pattern-1 reply reports code 5.
        if (cancelRequested) {
            HeartbeatController.getInstance().setHeartbeatEnabled(true);
            return;
        }
        byte[] resultBytes = DataSend.updateDeviceSoftwareVersionInstructionSend(updateFirmwareInstructionBytes, os, sis);
        byte[] requestBleSendSuccess = DataGenerator.generateUpdateFirmwareInstructionCheck(0, false);

        if (DataCheck.isContainData(resultBytes, requestBleSendSuccess)) {
            transferFirmwareWithName(deviceName, os, sis, callback, bytes, resultBytes);
        } else {
            byte[] requestBleSendRepeat = DataGenerator.generateUpdateFirmwareInstructionCheck(1, false);
            if (DataCheck.isContainData(resultBytes, requestBleSendRepeat)) {
                callback.sdkCallback(new OnFirmwareUpgrade(5));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
            } else {
                callback.sdkCallback(new OnFirmwareUpgrade(6));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
            }
        }
    }

    /**
     * Returns 0 while more data is owed, 1 once the printer has taken the whole image, and -1 for
     * a reply that fails the header, trailer or check. The buffer must hold at least 10 bytes.
     */
    public final int parseProgressResponse(byte[] resultBytes, int dataLength, GlobalCallback callback) {
        //Parse firmware update progress packets.
        // If the packet header and trailer match
        if (resultBytes[0] == (byte) 0x55 &&
                resultBytes[1] == (byte) 0x55 &&
                resultBytes[2] == (byte) 0x9A &&
                resultBytes[8] == (byte) 0xAA &&
                resultBytes[9] == (byte) 0xAA) {
            // Calculate BBC check code
            if (resultBytes[7] == (byte) (resultBytes[2] ^ resultBytes[3] ^ resultBytes[4] ^ resultBytes[5] ^ resultBytes[6])) {
                // If the check passes,get the number of bytes that have been sent and calculate the progress value.
                int crcNum = (ByteUtil.byte2int(resultBytes[3]) * 256 + ByteUtil.byte2int(resultBytes[4])) * 200;
                // For example, bytes 3 and 4 of 0x00 and 0x05 give 5 * 200 = 1000; with a
                // 4000-byte image the fraction is 0.25, so progress is 25.
                double fraction = (double) crcNum / (double) dataLength;
                new DecimalFormat("#.00").format(fraction);
                // Progress is truncated, not rounded, so 0.999 becomes 99.
                int progress = (int) (fraction * 100);
                if (lastProgress != progress) {
                    lastProgress = progress;
                    callback.sdkCallback(new OnFirmwareUpgrade(0, progress));
                }
                // When crcNum reaches or passes the image length, the caller builds the final
                // packet.
                if (crcNum < dataLength) return 0;
                else return 1;
            }
        }
        return -1;
    }

    /**
     * The BBC transfer. It waits for a first reply, then keeps one exchange per pass: check the
     * last reply, send the packet it asks for, and wait for the next reply. Cancel, timeout, a bad
     * reply or an I/O error ends the loop, and each end re-enables the heartbeat.
     */
    public final void transferFirmware(OutputStream os, InputStream sis, GlobalCallback callback, byte[] bytes, byte[] resultBytes) {
        int dataLength = bytes.length;
        try {
            // clear flush
            DataSend.clearStream(sis, resultBytes);
            // try to sync
            boolean isSync = false;
            // Polls 100 times with 50 ms sleeps, about five seconds, before giving up with code 6.
            for (int i = 0; i < 100; i++) {
                if (sis.available() > 0) {
                    // The first reply is kept in resultBytes and parsed at the top of the loop; it
                    // decides the first packet.
                    sis.read(resultBytes);
                    isSync = true;
                    break;
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!isSync) {
                callback.sdkCallback(new OnFirmwareUpgrade(6));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
                return;
            }
            // 0: keep sending, 1: finished, 2: cancelled, 3: no valid reply, 4: rejected by the printer
            int state = 0;
            // A continue on this label jumps to the while test with state unchanged, so a reply to
            // a middle packet (state 0) starts the next pass.
            sending:
            do {
                if (cancelRequested) {
                    state = 2;
                    break;
                }
                // Only the bytes in resultBytes are parsed, so each pass acts on the reply read in
                // the pass before.
                int res = parseProgressResponse(resultBytes, dataLength, callback);
                if (res == 0 || res == 1) {
                    boolean hasNext = res == 0;

                    // Flag 0 asks for a middle packet and 1 for the last one; the reply bytes are
                    // passed in so the generator can take its position from them.
                    List<Byte> byteList = DataGenerator.generateSendInstructionWithBbc(resultBytes, (hasNext ? 0 : 1), bytes, dataLength);

                    int size = byteList.size();
                    byte[] instructionsSendBytes = new byte[size];
                    for (int i = 0; i < size; i++) {
                        instructionsSendBytes[i] = byteList.get(i);
                    }
                    // Old bytes are drained before the write so the next read sees only the reply
                    // to this packet.
                    DataSend.clearStream(sis, resultBytes);
                    os.write(instructionsSendBytes);
                    // Wait for the printer's reply to this packet.
                    for (int i = 0; i < 100; i++) {
                        if (sis.available() > 0) {
                            sis.read(resultBytes);
                            if (!hasNext) {
                                //If all the data has been sent, check the final reply.
                                if (DataCheck.isContainData(resultBytes, ProtocolCodes.bbcUpgradeComplete)) {
                                    state = 1;
                                } else if (DataCheck.isContainData(resultBytes, ProtocolCodes.bbcUpgradeRejected)) {
                                    state = 4;
                                }
                            }
                            // After the last packet, a reply that matches neither known code
                            // leaves state at 0, so the loop parses that reply again on the next
                            // pass.
                            continue sending;
                        } else {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Reached when the reply failed to parse or no reply came within about five
                // seconds.
                state = 3;
            } while (state != 1 && state != 3 && state != 4);
            // Only state 1 reports code 8; a cancel (state 2) reports nothing, and states 3 and 4
            // both report code 6 on this path.
            if (state == 1) {
                callback.sdkCallback(new OnFirmwareUpgrade(8));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
            } else if (state == 2) {
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
            } else {
                callback.sdkCallback(new OnFirmwareUpgrade(6));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
            }
        } catch (IOException e) {
            // Any stream failure during the transfer reports code 6 and re-enables the heartbeat.
            e.printStackTrace();
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            HeartbeatController.getInstance().setHeartbeatEnabled(true);
        }
    }

    /**
     * Frames for the CRC path are 13 bytes, with the four check bytes at 7..10 computed from bytes
     * 2..6; the buffer must hold at least 13 bytes, since the check is built before the header is
     * tested.
     */
    public final int parseCrcResponse(byte[] resultBytes, int dataLength, GlobalCallback callback) {
        // crc check information
        byte[] bytes = DataGenerator.generateCyclicRedundancyCheckInstruction(new byte[]{resultBytes[2], resultBytes[3], resultBytes[4], resultBytes[5], resultBytes[6]});
        //Start parsing the firmware update progress packet.
        if (resultBytes[0] == (byte) 0x55 && resultBytes[1] == (byte) 0x55
                && resultBytes[2] == (byte) 0x9A && resultBytes[11] == (byte) 0xAA
                && resultBytes[12] == (byte) 0xAA) {
            //If the crc bytes match
            if (resultBytes[7] == bytes[0] && resultBytes[8] == bytes[1] &&
                    resultBytes[9] == bytes[2] && resultBytes[10] == bytes[3]) {
                // Same progress rule as parseProgressResponse; for example, 10 blocks acknowledged
                // is 2000, and with a 2000-byte image that returns 1 at progress 100.
                int crcNum = (ByteUtil.byte2int(resultBytes[3]) * 256 + ByteUtil.byte2int(resultBytes[4])) * 200;
                double fraction = (double) crcNum / (double) dataLength;
                new DecimalFormat("#.00").format(fraction);
                int progress = (int) (fraction * 100);
                if (lastProgress != progress) {
                    lastProgress = progress;
                    callback.sdkCallback(new OnFirmwareUpgrade(0, progress));
                }
                if (crcNum < dataLength) return 0;
                else return 1;
            }
        }
        return -1;
    }

    /**
     * The CRC transfer adds two handshakes before the loop. The first reply must match the ready
     * code, and then the device name is sent and any reply is awaited. After the last packet, a
     * completion reply is acknowledged before success is reported.
     */
    public final void transferFirmwareWithName(
            String deviceName,
            OutputStream os,
            InputStream sis,
            GlobalCallback callback,
            byte[] bytes,
            byte[] resultBytes) {
        int dataLength = bytes.length;
        try {
            DataSend.clearStream(sis, resultBytes);
            // try to sync; the first reply must be the ready response
            boolean isSync = false;
            for (int i = 0; i < 100; i++) {
                if (sis.available() > 0) {
                    sis.read(resultBytes);
                    // Unlike the BBC path, a reply that does not match the ready code ends the
                    // sync at once with isSync false; the loop does not wait for another reply.
                    byte[] utf16LittleDescendingBinaryArrays = DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.crcUpgradeReady);
                    isSync = DataCheck.isContainData(resultBytes, utf16LittleDescendingBinaryArrays);
                    break;
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A missing or wrong ready reply reports code 6.
            if (!isSync) {
                callback.sdkCallback(new OnFirmwareUpgrade(6));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
                return;
            }
            //Set up CRC
            DataSend.clearStream(sis, resultBytes);

            // Waiting for a crc setting response
            boolean isSyncEncoding = false;
            DataSend.clearStream(sis, resultBytes);
            // The reply to this name instruction is left in resultBytes and becomes the first
            // frame that parseCrcResponse reads in the loop.
            os.write(DataGenerator.generateCyclicRedundancyCheckSendInstruction(deviceName));
            for (int i = 0; i < 100; i++) {
                if (sis.available() > 0) {
                    sis.read(resultBytes);
                    isSyncEncoding = true;
                    break;
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!isSyncEncoding) {
                callback.sdkCallback(new OnFirmwareUpgrade(6));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
                return;
            }
            // 0: keep sending, 1: finished, 2: cancelled, 3: no valid reply, 4: rejected by the printer
            int state = 0;
            sending:
            do {
                if (cancelRequested) {
                    state = 2;
                    break;
                }
                // Same loop as in transferFirmware, but each reply is checked with the four-byte
                // CRC instead of the one-byte XOR.
                int res = parseCrcResponse(resultBytes, dataLength, callback);
                if (res == 0 || res == 1) {
                    boolean hasNext = res == 0;
                    List<Byte> byteList = DataGenerator.generateSendInstructionWithCrc(resultBytes, (hasNext ? 0 : 1), bytes, dataLength);
                    int size = byteList.size();
                    byte[] instructionsSendBytes = new byte[size];
                    for (int i = 0; i < size; i++) {
                        instructionsSendBytes[i] = byteList.get(i);
                    }
                    DataSend.clearStream(sis, resultBytes);
                    os.write(instructionsSendBytes);

                    // Wait for the printer's reply to this packet.
                    for (int i = 0; i < 100; i++) {
                        if (sis.available() > 0) {
                            sis.read(resultBytes);
                            if (!hasNext) {
                                //If all the data has been sent, check the final reply.
                                if (DataCheck.isContainData(resultBytes, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.crcUpgradeComplete))) {
                                    // Old input is drained before the acknowledgement is written,
                                    // so the acknowledgement is not mixed with earlier replies.
                                    DataSend.clearStream(sis, resultBytes);
                                    os.write(DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.crcUpgradeAck));
                                    state = 1;
                                } else if (DataCheck.isContainData(resultBytes, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.crcUpgradeRejected))) {
                                    state = 4;
                                }
                            }
                            // States 1 and 4 end the loop at the while test; state 0 keeps
                            // sending.
                            continue sending;
                        } else {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Reached on a frame that fails parseCrcResponse or when no reply comes within
                // about five seconds.
                state = 3;
            } while (state != 1 && state != 3 && state != 4);

            if (state == 1) {
                // The update was successful
                callback.sdkCallback(new OnFirmwareUpgrade(8));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
            } else if (state == 2) {
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
            } else if (state == 3) {
                callback.sdkCallback(new OnFirmwareUpgrade(6));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
            } else {
                // Only a rejection (state 4) reaches here, and on this path it reports code 4
                // rather than the code 6 used for timeouts.
                callback.sdkCallback(new OnFirmwareUpgrade(4));
                HeartbeatController.getInstance().setHeartbeatEnabled(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            HeartbeatController.getInstance().setHeartbeatEnabled(true);
        }
    }

    /**
     * An inner, non-static class, so run calls checkAndUpdate on the setter that created it and
     * shares its lastProgress and the static cancel flag.
     */
    public class FirmwareUpgradeThread extends Thread {
        public final String softwareVersion;
        public final String hardwareVersion;
        public final String printerModelNo;
        public final byte[] firmwareData;
        public final String deviceName;
        public final OutputStream outputStream;
        public final InputStream inputStream;
        public final GlobalCallback callback;

        public FirmwareUpgradeThread(String softwareVersion, String hardwareVersion, String printerModelNo, byte[] firmwareData, String deviceName,
                                     OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {
            this.softwareVersion = softwareVersion;
            this.hardwareVersion = hardwareVersion;
            this.printerModelNo = printerModelNo;
            this.firmwareData = firmwareData;
            this.deviceName = deviceName;
            this.outputStream = outputStream;
            this.inputStream = inputStream;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The thread was built without a Runnable, so this call does nothing; the work is in
            // the next line.
            super.run();
            // Every argument is passed as given to the constructor; the thread ends when the
            // upgrade or its refusal has been reported.
            checkAndUpdate(softwareVersion, hardwareVersion, printerModelNo, firmwareData, deviceName, outputStream, inputStream, callback);
        }
    }
}
