/*
 * Runs a printer firmware upgrade over a pair of streams and also forwards single settings
 * commands to DataSend after range checks. setUpdateFirmwareRequest starts a FirmwareUpdateThread,
 * which calls upgradeFirmware; that method sends the start instruction and then chooses a transfer
 * by parsing bluetoothMinVersion as a number: a BCC-style one below 2.0 and a CRC-style one from
 * 2.0 up. Each transfer loop reads a 0x55 0x55 0x9A ack frame and parses its block counter to
 * update the shared progress field and report the percent. It then sends the next block and ends
 * with one result code through the callback. The static cancelled flag is cleared when an upgrade
 * begins and checked before each block. The CRC path also turns GlobalFlag off at the start and
 * back on in each of its return paths.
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
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 打印机信息设置
 */
public class B3sPrinterInfoSetter implements PrinterInfoSetter {

    /**
     * Gates the settings methods: 0 makes both voice setters return -3, and any value below 2
     * turns on the label-type checks in setLabelType.
     */
    public int printerType;

    public B3sPrinterInfoSetter(int printerType) {
        this.printerType = printerType;
    }

    /**
     * Last percent sent to the callback. The parse methods compare against it so that a callback
     * fires only when the integer percent changes.
     */
    public int progress;

    @Override
    public void setUpdateFirmwareRequest(String key, String bluetoothMinVersion, String identifier, byte[] content, String fWMACaddr, OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {
        // Reset before the thread starts so a new upgrade is not muted by the previous run's last
        // percent; a first ack that works out to 0% still sends no callback because it matches.
        progress = 0;
        FirmwareUpdateThread firmwareUpdateThread = new FirmwareUpdateThread(key, bluetoothMinVersion, identifier, content, fWMACaddr, outputStream, inputStream, callback);
        // The caller's thread returns at once; the outcome and progress arrive only through
        // callback, invoked on this new thread.
        firmwareUpdateThread.start();
    }

    /**
     * Static, so one flag is shared by every instance and thread. upgradeFirmware sets it back to
     * false on entry, so a cancel only affects an upgrade already past that point.
     */
    public static boolean cancelled = false;

    @Override
    public void cancelUpdateFirmwareRequest() {
        // The transfer loops see this at the top of each block iteration and return without a
        // result callback; the CRC path still re-enables GlobalFlag before returning.
        cancelled = true;
        SdkLogger.log("B3sPrinterInfoSetter", "cancelUpdateFirmwareRequest", "\u53d6\u6d88\u5347\u7ea7\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
    }

    /**
     * 升级固件线程
     */
    public class FirmwareUpdateThread extends Thread {
        /**
         * Arguments captured at request time and handed unchanged to upgradeFirmware when the
         * thread runs; content is the firmware image.
         */
        public final String key;
        public final String bluetoothMinVersion;
        public final String identifier;
        public byte[] content;
        public final String fWMACaddr;
        public final OutputStream outputStream;
        public final InputStream inputStream;
        public final GlobalCallback callback;

        public FirmwareUpdateThread(String key, String bluetoothMinVersion, String identifier, byte[] content, String fWMACaddr, OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {
            super();
            this.key = key;
            this.bluetoothMinVersion = bluetoothMinVersion;
            this.identifier = identifier;
            this.content = content;
            this.fWMACaddr = fWMACaddr;
            this.outputStream = outputStream;
            this.inputStream = inputStream;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The thread was built with no Runnable, so Thread.run does nothing here; the real
            // work is the upgradeFirmware call.
            super.run();
            upgradeFirmware(key, bluetoothMinVersion, identifier, content, fWMACaddr, outputStream, inputStream, callback);
        }
    }

    /**
     * 升级固件
     *
     * @param contents     固件数据
     * @param outputStream 打印机发送接口
     * @param inputStream  打印机接收接口
     */
    public void upgradeFirmware(String key, String bluetoothMinVersion, String identifier, byte[] contents, String fWMACaddr, OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {
        // Clears any earlier cancel so this run starts uncancelled.
        cancelled = false;
        byte[] instruction = DataGenerator.generateUpdateFirmwareInstruction(false, key);
        // The version string is parsed as a double, e.g. "2.0" or "2.1" selects the CRC path and
        // "1.9" the BCC path; a non-numeric string throws NumberFormatException before any
        // callback.
        if (Double.parseDouble(bluetoothMinVersion) >= 2.0) {
            requestUpdateStartWithCrc(fWMACaddr, outputStream, inputStream, callback, contents, instruction);
        } else {
            requestUpdateStart(outputStream, inputStream, callback, contents, instruction);
        }
    }

    /**
     * 升级请求开始
     *
     * @param outputStream outputStream
     * @param inputStream  inputStream
     * @param callback     result
     * @param contents     fileContent
     * @param instruction  instruction
     */
    public final void requestUpdateStart(OutputStream outputStream, InputStream inputStream, GlobalCallback callback, byte[] contents, byte[] instruction) {
        // A cancel set by this point returns without sending the start instruction and without any
        // callback.
        if (cancelled) {
            return;
        }
        // Sends the start instruction and returns the printer's reply. The same array is later
        // reused as the read buffer for the whole transfer.
        byte[] result = DataSend.updateDeviceSoftwareVersionInstructionSend(instruction, outputStream, inputStream);
        // Reply matching check pattern 0 starts the block transfer; pattern 1 reports code 5;
        // anything else reports code 6.
        if (DataCheck.isContainData(result, DataGenerator.generateUpdateFirmwareInstructionCheck(0, false))) {
            sendFirmwareBlocks(outputStream, inputStream, callback, contents, result);
        } else if (DataCheck.isContainData(result, DataGenerator.generateUpdateFirmwareInstructionCheck(1, false))) {
            callback.sdkCallback(new OnFirmwareUpgrade(5));
        } else {
            callback.sdkCallback(new OnFirmwareUpgrade(6));
        }
    }

    /**
     * 发送升级固件数据块
     *
     * @param outputStream outputStream
     * @param inputStream  inputStream
     * @param callback     result
     * @param contents     fileContent
     * @param result       backInstruction
     */
    public final void sendFirmwareBlocks(OutputStream outputStream, InputStream inputStream, GlobalCallback callback, byte[] contents, byte[] result) {
        // Image length, used both for the percent arithmetic and by the frame generator to place
        // each block.
        int contentSize = contents.length;
        try {
            // Drops leftover bytes so the first read below sees only the printer's first ack.
            DataSend.clearStream(inputStream, result);
            // Polls up to 100 times at 50 ms (about 5 s) for the first ack. Once data arrives, the
            // inner loop always ends with a return, so this loop repeats only while nothing has
            // arrived.
            for (int i = 0; i < 100; i++) {
                if (inputStream.available() > 0) {
                    // Reads into the existing buffer; bytes beyond what this read fills keep their
                    // earlier contents.
                    inputStream.read(result);

                    // Outcome of the inner loop: 1 finished (code 8), 2 cancelled (no callback), 3
                    // no reply or bad frame (code 6), 4 error reply after the last block (code 4).
                    int handleType = 0;
                    while (true) {
                        if (cancelled) {
                            handleType = 2;
                            break;
                        }

                        // 0 means more blocks remain, 1 means the next block is the last, and -1
                        // means the frame failed validation.
                        int errorType = parseAckFrame(result, contentSize, callback);
                        if (errorType == 0) {
                            // Builds the next block frame from the ack in result, mode 0 and the
                            // image; the List<Byte> is copied into a byte array for the stream.
                            List<Byte> list = DataGenerator.generateSendInstructionWithBbc(result, 0, contents, contentSize);
                            int len = list.size();
                            byte[] send = new byte[len];
                            for (int i1 = 0; i1 < len; i1++) {
                                send[i1] = list.get(i1);
                            }
                            DataSend.clearStream(inputStream, result);
                            outputStream.write(send);

                            // Waits up to 100 × 50 ms for the next ack. If one arrives, the loop
                            // goes back and parses it; if not, handleType 3 ends the upgrade.
                            boolean flag = false;
                            for (int i2 = 0; i2 < 100; i2++) {
                                if (inputStream.available() > 0) {
                                    inputStream.read(result);
                                    flag = true;
                                    break;
                                }
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (flag) {
                                continue;
                            }
                            handleType = 3;
                            break;
                        } else if (errorType == 1) {
                            // Mode 1 is used once parseAckFrame reports that the counted bytes
                            // reach the image length.
                            List<Byte> list = DataGenerator.generateSendInstructionWithBbc(result, 1, contents, contentSize);
                            int len = list.size();
                            byte[] send = new byte[len];
                            for (int i1 = 0; i1 < len; i1++) {
                                send[i1] = list.get(i1);
                            }
                            DataSend.clearStream(inputStream, result);
                            outputStream.write(send);

                            boolean flag = false;
                            for (int i2 = 0; i2 < 100; i2++) {
                                if (inputStream.available() > 0) {
                                    inputStream.read(result);
                                    flag = true;
                                    break;
                                }
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (flag) {
                                // After the final block, a bccAckCommand reply means success and
                                // bccErrorCommand means failure. Any other reply goes back round
                                // the loop and is parsed as an ack frame.
                                if (DataCheck.isContainData(result, CommandBytes.bccAckCommand)) {
                                    handleType = 1;
                                    break;
                                } else if (DataCheck.isContainData(result, CommandBytes.bccErrorCommand)) {
                                    handleType = 4;
                                    break;
                                } else {
                                    continue;
                                }
                            } else {
                                handleType = 3;
                                break;
                            }
                        } else {
                            // A frame that fails validation stops the transfer instead of being
                            // skipped.
                            handleType = 3;
                            break;
                        }
                    }
                    if (handleType == 1) {
                        callback.sdkCallback(new OnFirmwareUpgrade(8));
                        return;
                    } else if (handleType == 2) {
                        return;
                    } else if (handleType == 3) {
                        callback.sdkCallback(new OnFirmwareUpgrade(6));
                        return;
                    } else if (handleType == 4) {
                        callback.sdkCallback(new OnFirmwareUpgrade(4));
                        return;
                    }
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only if no byte arrived in any of the 100 polls.
            callback.sdkCallback(new OnFirmwareUpgrade(6));
        } catch (IOException e) {
            e.printStackTrace();
            // Any stream read or write failure ends the upgrade with code 6.
            callback.sdkCallback(new OnFirmwareUpgrade(6));
        }
    }

    /**
     * 分析状态
     *
     * @param backInstruction backInstruction
     * @param contentLength   contentLength
     * @param callback        result
     * @return int
     */
    public final int parseAckFrame(byte[] backInstruction, int contentLength, GlobalCallback callback) {
        // Expects a 10-byte frame: 55 55 9A, block counter at 3–4, bytes 5–6, the XOR of bytes
        // 2..6 at 7, then AA AA at 8–9. A buffer shorter than 10 bytes throws
        // ArrayIndexOutOfBoundsException here.
        if (backInstruction[0] == (byte) 0x55 &&
                backInstruction[1] == (byte) 0x55 &&
                backInstruction[2] == (byte) 0x9A &&
                backInstruction[8] == (byte) 0xAA &&
                backInstruction[9] == (byte) 0xAA &&
                backInstruction[7] == (byte) (backInstruction[2] ^ backInstruction[3] ^ backInstruction[4] ^ backInstruction[5] ^ backInstruction[6])) {
            // Big-endian block counter, e.g. bytes 0x01 0x2C give 300.
            int currentNum = ByteUtil.byte2int(backInstruction[3]) * 256 + ByteUtil.byte2int(backInstruction[4]);
            // Each block counts as 200 bytes, so 300 blocks mean 60000 bytes sent.
            int finishByteNum = currentNum * 200;
            double process = (double) finishByteNum / (double) contentLength;
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            String s = decimalFormat.format(process);
            // Example: 60000 of a 120000-byte image gives 0.5, so the percent is 50. It is
            // reported as OnFirmwareUpgrade(0, 50) only if progress held a different value.
            int finalProgress = (int) ((process * 100));
            if (progress != finalProgress) {
                progress = finalProgress;
                callback.sdkCallback(new OnFirmwareUpgrade(0, finalProgress));
            }
            // With 120000 bytes, counter 300 returns 0. Counter 600 gives 120000, which is not
            // less than the length, so it returns 1 and the final block is sent.
            if (finishByteNum < contentLength) {
                return 0;
            } else {
                return 1;
            }
        }
        return -1;
    }

    @Override
    public int setPrinterReset(OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Forwarded with no checks; callback is not used.
        return DataSend.printerResetSetterInstructionSend(outputStream, inputStream);
    }

    @Override
    public int setBluetoothVoice(int volumeLevel, OutputStream outputStream, InputStream inputStream) {
        // Printer type 0 gets -3 and nothing is sent.
        if (printerType == 0) return -3;
        return DataSend.setBluetoothVoiceSend(volumeLevel, outputStream, inputStream);
    }

    @Override
    public int setDeviceVoice(int volumeLevel, OutputStream outputStream, InputStream inputStream) {
        // Same printer-type gate as setBluetoothVoice.
        if (printerType == 0) return -3;
        return DataSend.setDeviceVoiceSend(volumeLevel, outputStream, inputStream);
    }

    @Override
    public int setVolumeLevel(int volume, OutputStream outputStream, InputStream inputStream) {
        // Always -3 for this printer; nothing is sent.
        return -3;
    }

    @Override
    public int setPrinterAutoShutDownTime(int time, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Only 1 to 4 inclusive are sent, e.g. 0 or 5 returns -3.
        if (time > 4) return -3;
        if (time < 1) return -3;
        return DataSend.printerAutoShutDownTimeSetterInstructionSend(time, outputStream, inputStream);
    }

    @Override
    public int setAntiLevel(int level, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Always -3; nothing is sent.
        return -3;
    }

    @Override
    public int setLabelMaterial(int material, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Always -3; nothing is sent.
        return -3;
    }

    @Override
    public int setPrinterDensity(String firmwareVersion, int density, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Only densities 1 to 5 inclusive are sent.
        if (density > 5) return -3;
        if (density < 1) return -3;
        return DataSend.printerDensitySetterInstructionSend(density, outputStream, inputStream);
    }

    @Override
    public int setPrinterLanguage(int language, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Language is forwarded without a range check.
        return DataSend.printerLanguageSetterInstructionSend(language, outputStream, inputStream);
    }

    @Override
    public int setLabelType(int labelType, String bluetoothSoftwareVersion, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Checks apply only to printer types 0 and 1, which accept 1, 2, 3, and 5 only when the
        // version is at least 2.01 (e.g. "2.0" with 5 gives -3). The string is parsed only for
        // labelType 5, and types 2 and up pass any value.
        if (printerType < 2) {
            if (labelType == 4) return -3;
            if (labelType > 5) return -3;
            if (labelType < 1) return -3;
            if (labelType == 5 && Double.parseDouble(bluetoothSoftwareVersion) < 2.01) {
                return -3;
            }
        }
        return DataSend.printerLabelSetterInstructionSend(labelType, outputStream, inputStream);
    }

    @Override
    public int setPrinterSpeed(int speedLevel, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Always -3; nothing is sent.
        return -3;
    }

    @Override
    public int setPrintMode(int printMode, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Mode 1 returns 0 without sending anything; every other mode returns -3.
        if (printMode == 1) return 0;
        return -3;
    }

    @Override
    public int setPositioningCalibration(int positioningCalibration, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Reads the firmware version from OldPrinter.sPrinterInfo rather than from a parameter;
        // versions below 1.14 get -3 and nothing is sent.
        if (OldPrinter.sPrinterInfo.getPrinterSoftwareVersionNumber() < 1.14) {
            return -3;
        }
        return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(positioningCalibration, outputStream, inputStream);
    }

    /**
     * 分析CRC校验的状态
     */
    public final int parseCrcReply(byte[] instruction, int bytesSize, GlobalCallback callback) {
        if (instruction.length < 13) {
            return -1;
        }
        // The CRC is computed by DataGenerator over bytes 2..6. The comparison below uses only its
        // first four bytes.
        byte[] crcTest = new byte[]{instruction[2], instruction[3], instruction[4], instruction[5], instruction[6]};

        byte[] crc = DataGenerator.generateCyclicRedundancyCheckInstruction(crcTest);
        // CRC variant of the ack frame, 13 bytes long: a 4-byte CRC over bytes 2..6 sits at 7..10,
        // then AA AA at 11-12. An array shorter than 13 bytes returns -1. The progress arithmetic is
        // the same as parseAckFrame, at 200 bytes per block.
        if (instruction[0] == (byte) 0x55 && instruction[1] == (byte) 0x55 && instruction[2] == (byte) 0x9A && instruction[11] == (byte) 0xAA &&
                instruction[12] == (byte) 0xAA && instruction[7] == crc[0] && instruction[8] == crc[1] && instruction[9] == crc[2] && instruction[10] == crc[3]) {
            int currentNum = ByteUtil.byte2int(instruction[3]) * 256 + ByteUtil.byte2int(instruction[4]);
            int finishByteNum = currentNum * 200;


            double process = (double) finishByteNum / (double) bytesSize;
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            String s = decimalFormat.format(process);
            int finalProgress = (int) ((process * 100));
            if (progress != finalProgress) {
                progress = finalProgress;
                callback.sdkCallback(new OnFirmwareUpgrade(0, finalProgress));
            }
            // Same rule as parseAckFrame: 0 while the counted bytes are below bytesSize, 1 once
            // they reach it.
            if (finishByteNum < bytesSize) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }


    /**
     * 使用CRC校验发送升级固件数据
     */
    public final void sendFirmwareWithCrc(String fWMACaddr, OutputStream outputStream, InputStream inputStream, GlobalCallback callback, byte[] contents, byte[] result) {
        // Runs in two phases: a CRC handshake that sends the image's CRC frame, then the block
        // loop. Every return in this method re-enables GlobalFlag.
        int contentSize = contents.length;
        try {
            DataSend.clearStream(inputStream, result);
            // Phase one: attempts counts only idle 50 ms polls, capped at 100. The first data read
            // must contain the printer's CRC request, otherwise the upgrade ends with code 6.
            boolean looper = true;
            int attempts = 0;
            while (looper) {
                if (attempts >= 100) {
                    callback.sdkCallback(new OnFirmwareUpgrade(6));
                    GlobalFlag.getInstance().setEnabled(true);
                    return;
                }
                if (inputStream.available() > 0) {
                    inputStream.read(result);
                    SdkLogger.log("B3sPrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-B3S固件升级测试CRC-获取打印机数据:" + ByteUtil.toHexLog(result));
                    if (DataCheck.isContainData(result, DataGenerator.generateCyclicRedundancyCheck(CommandBytes.crcRequestCommand))) {
                        DataSend.clearStream(inputStream, result);
                        // The CRC frame is built from fWMACaddr alone, so that argument must hold
                        // the value the printer expects for this image.
                        byte[] cyclicRedundancyCheckSendInstruction = DataGenerator.generateCyclicRedundancyCheckSendInstruction(fWMACaddr);
                        outputStream.write(cyclicRedundancyCheckSendInstruction);
                        SdkLogger.log("B3sPrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-B3S固件升级测试-发送固件包crc校验值帧指令:" + ByteUtil.toHexLog(cyclicRedundancyCheckSendInstruction));
                        // Cleared again so the block loop's first read sees only the first ack.
                        DataSend.clearStream(inputStream, result);
                        looper = false;
                    } else {
                        callback.sdkCallback(new OnFirmwareUpgrade(6));
                        GlobalFlag.getInstance().setEnabled(true);
                        return;
                    }
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    attempts++;
                }
            }


            // Phase two mirrors the BCC loop: up to 100 idle polls, and once data arrives the
            // inner loop always returns.
            for (int i = 0; i < 100; i++) {
                if (inputStream.available() > 0) {
                    inputStream.read(result);
                    SdkLogger.log("B3sPrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-B3S固件升级测试-接收指令:" + ByteUtil.toHexLog(result));
                    int bytePosition = 0;
                    int errorNum = 0;
                    int handleType = 0;
                    tag_a:
                    while (true) {
                        if (cancelled) {
                            handleType = 2;
                            break;
                        }
                        // Scans for the first 0x55 byte on each pass. errorNum counts the bytes
                        // skipped before it, adds up across passes, and is used only for logging.
                        bytePosition = 0;
                        boolean found = false;
                        tag_b:
                        for (int i3 = 0; i3 <= result.length - 1; i3++) {
                            if (result[i3] == (byte) 0X55) {
                                bytePosition = i3;
                                found = true;
                                break tag_b;
                            } else {
                                errorNum++;
                                SdkLogger.log("B3sPrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "错误次数：" + errorNum + "    bytes:" + ByteUtil.toHexLog(result));
                            }
                        }

                        // 从第一个帧头字节处截取数据
                        if (found) {
                            try {
                                // Copies from the 0x55 to the end into a new, shorter array, e.g.
                                // 20 bytes with 0x55 at index 2 leave 18. Later reads in this
                                // upgrade fill that shorter array.
                                ByteBuffer byteBuffer = ByteBuffer.allocate(result.length - bytePosition);
                                byteBuffer.put(result, bytePosition, result.length - bytePosition);
                                result = byteBuffer.array();
                                SdkLogger.log("B3sPrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "校验结果：" + bytePosition + "    bytes:" + ByteUtil.toHexLog(result));
                            } catch (Exception ignored) {

                            }
                        }
                        // Without a 0x55 the buffer is unchanged and fails validation, ending with
                        // handleType 3. A trimmed array under 13 bytes fails the same way.
                        int errorType = parseCrcReply(result, contentSize, callback);
                        SdkLogger.log("B3sPrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "校验结果：" + errorType + "    bytes:" + ByteUtil.toHexLog(result));
                        if (errorType == 0) {
                            // Same block send as the BCC path, but the generator frames it with a
                            // CRC.
                            List<Byte> list = DataGenerator.generateSendInstructionWithCrc(result, 0, contents, contentSize);
                            int len = list.size();
                            byte[] send = new byte[len];
                            for (int i1 = 0; i1 < len; i1++) {
                                send[i1] = list.get(i1);
                            }
                            DataSend.clearStream(inputStream, result);
                            outputStream.write(send);
                            SdkLogger.log("B3sPrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-B3S固件升级测试-发送数据:" + ByteUtil.toHexLog(send));

                            boolean flag = false;
                            for (int i2 = 0; i2 < 100; i2++) {
                                if (inputStream.available() > 0) {
                                    inputStream.read(result);
                                    SdkLogger.log("B3sPrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-B3S固件升级测试-接收数据:" + ByteUtil.toHexLog(result));
                                    flag = true;
                                    break;
                                }
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (flag) {
                                continue;
                            }
                            handleType = 3;
                            break;
                        } else if (errorType == 1) {
                            List<Byte> list = DataGenerator.generateSendInstructionWithCrc(result, 1, contents, contentSize);
                            int len = list.size();
                            byte[] send = new byte[len];
                            for (int i1 = 0; i1 < len; i1++) {
                                send[i1] = list.get(i1);
                            }
                            DataSend.clearStream(inputStream, result);
                            outputStream.write(send);
                            SdkLogger.log("B3sPrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-B3S固件升级测试-发送数据:" + ByteUtil.toHexLog(send));

                            boolean flag = false;
                            for (int i2 = 0; i2 < 100; i2++) {
                                if (inputStream.available() > 0) {
                                    inputStream.read(result);
                                    SdkLogger.log("B3sPrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-B3S固件升级测试-接收数据:" + ByteUtil.toHexLog(result));
                                    flag = true;
                                    break;
                                }
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (flag) {
                                // After the final block, a CRC ack makes the SDK send
                                // crcConfirmCommand before reporting success. A CRC error reply
                                // sets handleType 4, and any other reply is parsed again as an ack
                                // frame.
                                if (DataCheck.isContainData(result, DataGenerator.generateCyclicRedundancyCheck(CommandBytes.crcAckCommand))) {
                                    DataSend.clearStream(inputStream, result);
                                    outputStream.write(DataGenerator.generateCyclicRedundancyCheck(CommandBytes.crcConfirmCommand));
                                    SdkLogger.log("B3sPrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-B3S固件升级测试-发送确认打印机接收完成数据:" + ByteUtil.toHexLog(DataGenerator.generateCyclicRedundancyCheck(CommandBytes.crcConfirmCommand)));
                                    handleType = 1;
                                    break;
                                } else if (DataCheck.isContainData(result, DataGenerator.generateCyclicRedundancyCheck(CommandBytes.crcErrorCommand))) {
                                    handleType = 4;
                                    break;
                                } else {
                                    continue;
                                }
                            } else {
                                handleType = 3;
                                break;
                            }
                        } else {
                            handleType = 3;
                            break;
                        }
                    }
                    // Same outcomes as the BCC path, except handleType 4 reports code 6 here
                    // instead of 4.
                    if (handleType == 1) {
                        callback.sdkCallback(new OnFirmwareUpgrade(8));
                        GlobalFlag.getInstance().setEnabled(true);
                        return;
                    } else if (handleType == 2) {
                        GlobalFlag.getInstance().setEnabled(true);
                        return;
                    } else if (handleType == 3) {
                        callback.sdkCallback(new OnFirmwareUpgrade(6));
                        GlobalFlag.getInstance().setEnabled(true);
                        return;
                    } else if (handleType == 4) {
                        callback.sdkCallback(new OnFirmwareUpgrade(6));
                        GlobalFlag.getInstance().setEnabled(true);
                        return;
                    }
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
        } catch (IOException e) {
            e.printStackTrace();
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
        }
    }

    /**
     * 升级请求开始（CRC校验）
     */
    public void requestUpdateStartWithCrc(String fWMACaddr, OutputStream outputStream, InputStream inputStream, GlobalCallback callback, byte[] contents, byte[] instruction) {
        // Disabled for the whole CRC upgrade. Unlike requestUpdateStart, no cancel check comes
        // before the start instruction is sent.
        GlobalFlag.getInstance().setEnabled(false);
        byte[] result = DataSend.updateDeviceSoftwareVersionInstructionSend(instruction, outputStream, inputStream);
        // Same start-reply handling as requestUpdateStart; every non-transfer branch re-enables
        // GlobalFlag itself.
        if (DataCheck.isContainData(result, DataGenerator.generateUpdateFirmwareInstructionCheck(0, false))) {
            sendFirmwareWithCrc(fWMACaddr, outputStream, inputStream, callback, contents, result);
        } else if (DataCheck.isContainData(result, DataGenerator.generateUpdateFirmwareInstructionCheck(1, false))) {
            callback.sdkCallback(new OnFirmwareUpgrade(5));
            GlobalFlag.getInstance().setEnabled(true);
        } else {
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
        }
    }

}
