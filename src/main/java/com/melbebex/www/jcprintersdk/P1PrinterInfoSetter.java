/*
 * Handles printer settings and firmware upgrade for one printer type; most setters send a single
 * DataSend instruction or return -3 without touching the streams. An upgrade starts in
 * setUpdateFirmwareRequest, which resets progress and starts FirmwareUpdateThread; the thread goes
 * through runFirmwareUpdate and performUpdate to sendUpdateInstruction, and after an accepting
 * reply sendFirmwareWithCrc runs the CRC handshake and sends data frames built from each printer
 * reply. The static cancel flag and upgradeProgress are shared between caller and worker thread,
 * outcomes reach the caller only as OnFirmwareUpgrade events on GlobalCallback, and each return
 * path of the upgrade re-enables the heartbeat.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.OnFirmwareUpgrade;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;
import com.melbebex.www.jcprintersdk.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 标签参数设置类
 */
public class P1PrinterInfoSetter implements PrinterInfoSetter {
    /**
     * 打印机类型
     */
    public int printerType;

    /**
     * 升级取消标志
     */
    public static boolean updateCancelledFlag = false;

    /**
     * A printerType of 0 makes both voice setters below return -3.
     */
    public P1PrinterInfoSetter(int printerType) {
        this.printerType = printerType;
    }

    @Override
    public void cancelUpdateFirmwareRequest() {
        // The flag is static, so a cancel from any instance affects any upgrade in progress. It is
        // read only at the start of sendUpdateInstruction and at the top of each send-loop pass,
        // and performUpdate clears it, so a cancel made before the worker thread reaches
        // performUpdate is lost.
        updateCancelledFlag = true;
    }

    @Override
    public int setAntiLevel(int level, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Returns -3 without writing to the stream; setLabelMaterial and
        // setPrinterAutoShutDownTime behave the same way.
        return -3;
    }

    @Override
    public int setBluetoothVoice(int level, OutputStream outputStream, InputStream inputStream) {
        // Printer type 0 rejects the voice setting with -3 before any I/O; setDeviceVoice follows
        // the same rule.
        if (printerType == 0) {
            return -3;
        }
        return DataSend.setBluetoothVoiceSend(level, outputStream, inputStream);
    }

    @Override
    public int setDeviceVoice(int level, OutputStream outputStream, InputStream inputStream) {
        if (printerType == 0) {
            return -3;
        }
        return DataSend.setDeviceVoiceSend(level, outputStream, inputStream);
    }

    @Override
    public int setLabelMaterial(int material, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return -3;
    }

    @Override
    public int setLabelType(int type, String params, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Only the type value is sent; params and callback play no part, and the result is
        // whatever DataSend returns.
        return DataSend.printerLabelSetterInstructionSend(type, outputStream, inputStream);
    }

    @Override
    public int setPositioningCalibration(int confType, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(confType, outputStream, inputStream);
    }

    @Override
    public int setPrintMode(int mode, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Returns 0 for mode 2 and -3 for anything else, without sending an instruction.
        return mode == 2 ? 0 : -3;
    }

    @Override
    public int setPrinterAutoShutDownTime(int setupType, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return -3;
    }

    @Override
    public int setPrinterDensity(String deviceName, int densityLevel, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Only levels 1 through 5 reach the printer; 0 or 6, for example, return -3 before any
        // I/O.
        if (densityLevel > 5 || densityLevel < 1) {
            return -3;
        }
        return DataSend.printerDensitySetterInstructionSend(densityLevel, outputStream, inputStream);
    }

    @Override
    public int setPrinterLanguage(int languageType, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerLanguageSetterInstructionSend(languageType, outputStream, inputStream);
    }

    @Override
    public int setPrinterReset(OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerResetSetterInstructionSend(outputStream, inputStream);
    }

    @Override
    public int setPrinterSpeed(int speed, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerSpeedSetterInstructionSend(speed, outputStream, inputStream);
    }

    @Override
    public void setUpdateFirmwareRequest(String deviceName, String firmwareCode, String firmwareVersion, byte[] firmwareBinaryData, String firmwareMaxLength, OutputStream outputStream, InputStream inputStream, GlobalCallback globalCallback) {
        // Resetting progress to 0 means the first non-zero percentage from handleUpdateStatus
        // produces a callback, because a report goes out only when the value changes. The method
        // returns at once and the outcome arrives later on the worker thread through
        // globalCallback; this entry point always passes false as the upgrade flag.
        upgradeProgress = 0;
        new FirmwareUpdateThread(false, deviceName, firmwareCode, firmwareVersion, firmwareBinaryData, firmwareMaxLength, outputStream,
                inputStream, globalCallback).start();
    }

    /**
     * 固件升级线程
     */
    public class FirmwareUpdateThread extends Thread {
        /**
         * Selects both the update instruction built by generateUpdateFirmwareInstruction and the
         * reply codes it is checked against.
         */
        public final boolean upgradeFlag;
        public final String deviceModel;
        public final String firmwareCode;
        public final String firmwareVersion;
        public byte[] firmwareBinaryData;
        public final String firmwareMaxLength;
        public final OutputStream outputStream;
        public final InputStream inputStream;
        public final GlobalCallback globalCallback;

        /**
         * Captures every argument so run can pass them on from the new thread; the streams are
         * shared with the caller, so other reads during the upgrade would consume replies the
         * handshake waits for.
         */
        public FirmwareUpdateThread(boolean upgradeFlag, String deviceModel, String firmwareCode, String firmwareVersion, byte[] firmwareBinaryData, String firmwareMaxLength, OutputStream outputStream, InputStream inputStream, GlobalCallback globalCallback) {
            this.upgradeFlag = upgradeFlag;
            this.deviceModel = deviceModel;
            this.firmwareCode = firmwareCode;
            this.firmwareVersion = firmwareVersion;
            this.firmwareBinaryData = firmwareBinaryData;
            this.firmwareMaxLength = firmwareMaxLength;
            this.outputStream = outputStream;
            this.inputStream = inputStream;
            this.globalCallback = globalCallback;
        }

        @Override
        public void run() {
            super.run();
            // Passes the enclosing instance, so progress tracking lands in this setter's
            // upgradeProgress field.
            runFirmwareUpdate(P1PrinterInfoSetter.this, upgradeFlag,
                    deviceModel, firmwareCode, firmwareVersion, firmwareBinaryData,
                    firmwareMaxLength, outputStream, inputStream, globalCallback);
        }
    }

    /**
     * 升级进度
     */
    public int upgradeProgress;

    /**
     * 升级固件
     *
     * @param upgradeFlag 升级标识
     */
    public final void performUpdate(boolean upgradeFlag, String deviceName, String hardwareVersion, String softwareVersion, byte[] firmwareData, String maxLength, final OutputStream outputStream, final InputStream inputStream, GlobalCallback callback) {
        // The flag is cleared before the first send. Only upgradeFlag and deviceName shape the
        // instruction generated here.
        updateCancelledFlag = false;
        sendUpdateInstruction(upgradeFlag, maxLength, outputStream, inputStream, callback, firmwareData, DataGenerator.generateUpdateFirmwareInstruction(upgradeFlag, deviceName));
    }

    /**
     * 发送更新固件指令
     *
     * @param upgradeFlag    升级标志位
     * @param maxLength      固件长度
     * @param outputStream   输出流
     * @param inputStream    输入流
     * @param globalCallback 全局回调
     * @param upgradeFile    升级文件
     * @param instructions   指令
     */
    public final void sendUpdateInstruction(boolean upgradeFlag, String maxLength, OutputStream outputStream, InputStream inputStream, GlobalCallback globalCallback, byte[] upgradeFile, byte[] instructions) {
        // A cancel seen before anything is sent just re-enables the heartbeat, with no callback.
        if (updateCancelledFlag) {
            HeartbeatController.getInstance().setEnabled(true);
            return;
        }

        // The printer's reply array is kept and handed to sendFirmwareWithCrc as its receive
        // buffer, so its length fixes how many bytes each later read can take.
        byte[] rBytes = DataSend.updateDeviceSoftwareVersionInstructionSend(instructions, outputStream, inputStream);
        // A reply containing check code 0 starts the CRC transfer, code 1 reports
        // OnFirmwareUpgrade(5), and any other reply reports OnFirmwareUpgrade(6).
        if (DataCheck.isContainData(rBytes,
                DataGenerator.generateUpdateFirmwareInstructionCheck(0, upgradeFlag))) {
            sendFirmwareWithCrc(maxLength, outputStream, inputStream, globalCallback, upgradeFile, rBytes);
        } else if (DataCheck
                .isContainData(rBytes,
                        DataGenerator.generateUpdateFirmwareInstructionCheck(1, upgradeFlag))) {
            globalCallback.sdkCallback(new OnFirmwareUpgrade(5));
            HeartbeatController.getInstance().setEnabled(true);
        } else {
            globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
            HeartbeatController.getInstance().setEnabled(true);
        }
    }

    /**
     * 打印机固件升级
     * <p>
     * 检查CRC校验的写入过程
     *
     * @param maxLength       文件长度
     * @param outputStream    输出流
     * @param inputStream     输入流
     * @param globalCallback  全局回调
     * @param upgradeFile     升级文件
     * @param returnValueData 返回值
     */
    public final void sendFirmwareWithCrc(String maxLength, OutputStream outputStream, final InputStream inputStream, GlobalCallback globalCallback, byte[] upgradeFile, byte[] returnValueData) {
        // firmwareLength is the file's byte count, which handleUpdateStatus compares with the
        // position the printer reports; maxLength is used only to build the CRC-check instruction.
        int firmwareLength = upgradeFile.length;
        byte[] rBytes = returnValueData;
        try {
            // Flushing pending input first keeps an earlier reply from being taken as the CRC
            // request.
            DataSend.clearStream(inputStream, rBytes);
            //最多等待100次，每次50毫秒
            for (int timeOut = 0; timeOut < 100; timeOut++) {
                // Polling available() avoids a blocking read; with 100 tries and a 50 ms sleep
                // after each miss, every wait stage gives up after about 5 seconds.
                if (inputStream.available() > 0) {
                    inputStream.read(rBytes);
                    Logger2.log("P1PrinterInfoSetter",
                            "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                            "SDK-P1固件升级—接收数据:" + ByteUtil.toHexLog(rBytes));
                    // Any reply other than the CRC request reports error 4 at once, re-enables
                    // the heartbeat and returns.
                    if (DataCheck.isContainData(rBytes, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.crcRequestCode))) {
                        // Cleared before writing so the reply to the CRC-check instruction is not
                        // mixed with leftover input.
                        DataSend.clearStream(inputStream, rBytes);
                        //校验码指令
                        byte[] firmwareUpgradeData = DataGenerator.generateCyclicRedundancyCheckSendInstruction(maxLength);
                        //发送校验码指令
                        outputStream.write(firmwareUpgradeData);
                        Logger2.log("P1PrinterInfoSetter",
                                "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                "SDK-P1固件升级—发送数据:" + ByteUtil.toHexLog(firmwareUpgradeData));
                        //清空辅助接收缓冲区
                        DataSend.clearStream(inputStream, rBytes);
                        //验证校验码
                        for (int waitCount = 0; waitCount < 100; waitCount++) {
                            // The first reply to the CRC-check instruction is fed straight into
                            // the send loop; if none arrives within about 5 seconds the upgrade
                            // ends with OnFirmwareUpgrade(6).
                            if (inputStream.available() > 0) {
                                inputStream.read(rBytes);
                                Logger2.log("P1PrinterInfoSetter",
                                        "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                        "SDK-P1固件升级-接收数据:" + ByteUtil.toHexLog(rBytes));
                                //0:继续发送，1:升级完成，2:已取消，3:超时或回复无效，4:校验报错
                                int status = 0;
                                // Each pass checks for cancel, parses the latest reply in rBytes
                                // and sends the frame it calls for. A continue sendLoop re-tests
                                // the loop condition, so with status still 0 the loop runs again
                                // on the new reply and skips the status = 3 assignment below.
                                sendLoop:
                                do {
                                    // Cancel leaves the loop with status 2, which re-enables the
                                    // heartbeat without sending any callback.
                                    if (updateCancelledFlag) {
                                        status = 2;
                                        break;
                                    }
                                    // 0 asks for the next data frame, 1 means the reported
                                    // position has reached the file length, and -1 means the reply
                                    // failed the frame checks.
                                    int result = handleUpdateStatus(rBytes, firmwareLength, globalCallback);
                                    if (result == 0) {
                                        // The frame is generated from the printer's reply, mode
                                        // argument 0 and the whole file; the List<Byte> is copied
                                        // into a byte array because OutputStream.write takes
                                        // bytes.
                                        List<Byte> dataGenerateSendInstructionWithCrc = DataGenerator.generateSendInstructionWithCrc(rBytes, 0, upgradeFile, firmwareLength);
                                        int size = dataGenerateSendInstructionWithCrc.size();
                                        byte[] dataGenerateSendInstructionWithCrcBytes = new byte[size];
                                        for (int j = 0; j < size; j++) {
                                            dataGenerateSendInstructionWithCrcBytes[j] = dataGenerateSendInstructionWithCrc.get(j).byteValue();
                                        }
                                        //清空辅助接收缓冲区
                                        DataSend.clearStream(inputStream, rBytes);
                                        outputStream.write(dataGenerateSendInstructionWithCrcBytes);
                                        Logger2.log("P1PrinterInfoSetter",
                                                "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                                "SDK-P1固件升级—发送数据:" + ByteUtil.toHexLog(dataGenerateSendInstructionWithCrcBytes));
                                        // Any reply restarts the loop to parse it; no reply within
                                        // about 5 seconds leaves this branch and falls through to
                                        // status 3.
                                        for (int readCount = 0; readCount < 100; readCount++) {
                                            if (inputStream.available() > 0) {
                                                inputStream.read(rBytes);
                                                Logger2.log("P1PrinterInfoSetter",
                                                        "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                                        "SDK-P1固件升级—接收数据:" + ByteUtil.toHexLog(rBytes));
                                                continue sendLoop;
                                            }
                                            try {
                                                Thread.sleep(50L);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else if (result == 1) {
                                        // Same framing as above with mode argument 1, used once
                                        // handleUpdateStatus reports the position at or past the
                                        // file length.
                                        List<Byte> dataGenerateSendInstructionWithCrc = DataGenerator.generateSendInstructionWithCrc(rBytes, 1, upgradeFile, firmwareLength);
                                        int size = dataGenerateSendInstructionWithCrc.size();
                                        byte[] dataGenerateSendInstructionWithCrcBytes = new byte[size];
                                        for (int j = 0; j < size; j++) {
                                            dataGenerateSendInstructionWithCrcBytes[j] = dataGenerateSendInstructionWithCrc.get(j).byteValue();
                                        }
                                        //清空辅助接收缓冲区
                                        DataSend.clearStream(inputStream, rBytes);
                                        outputStream.write(dataGenerateSendInstructionWithCrcBytes);
                                        Logger2.log("P1PrinterInfoSetter",
                                                "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                                "SDK-P1固件升级—发送数据:" + ByteUtil.toHexLog(dataGenerateSendInstructionWithCrcBytes));
                                        for (int readCount = 0; readCount < 100; readCount++) {
                                            if (inputStream.available() > 0) {
                                                inputStream.read(rBytes);
                                                Logger2.log("P1PrinterInfoSetter",
                                                        "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                                        "SDK-P1固件升级—接收数据:" + ByteUtil.toHexLog(rBytes));
                                                // An acknowledging CRC reply sends the upgrade-done
                                                // command and sets status 1; an error reply sets
                                                // status 4; any other reply keeps status 0, so the
                                                // loop parses it again.
                                                if (DataCheck.isContainData(rBytes, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.crcAckCode))) {
                                                    //数据校验完成，发送升级完成指令
                                                    DataSend.clearStream(inputStream, rBytes);
                                                    byte[] upgradeFinishedCommand = ProtocolCodes.upgradeDoneCode;
                                                    // The done command is wrapped with
                                                    // generateCyclicRedundancyCheck before sending, the
                                                    // same wrapping used to build the reply patterns
                                                    // matched in this method.
                                                    byte[] dataCrc = DataGenerator.generateCyclicRedundancyCheck(upgradeFinishedCommand);
                                                    outputStream.write(dataCrc);
                                                    Logger2.log("P1PrinterInfoSetter",
                                                            "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                                            "SDK-P1固件升级—升级完成发送数据:" + ByteUtil.toHexLog(dataCrc));
                                                    status = 1;
                                                    continue sendLoop;
                                                }
                                                if (DataCheck.isContainData(rBytes, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.crcErrorCode))) {
                                                    //校验报错
                                                    status = 4;
                                                }
                                                continue sendLoop;
                                            }
                                            try {
                                                Thread.sleep(50L);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // Reached only when a branch got no reply in time or
                                    // handleUpdateStatus returned -1, so an invalid frame ends the
                                    // upgrade the same way as a timeout.
                                    status = 3;
                                } while (status != 1 && status != 3 && status != 4);

                                // Status 1 reports OnFirmwareUpgrade(8), 3 reports 6, 4 reports 4
                                // and 2 reports nothing; each case re-enables the heartbeat.
                                if (status == 1) {
                                    globalCallback.sdkCallback(new OnFirmwareUpgrade(8));
                                    HeartbeatController.getInstance().setEnabled(true);
                                } else if (status == 2) {
                                    HeartbeatController.getInstance().setEnabled(true);
                                } else if (status == 3) {
                                    globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
                                    HeartbeatController.getInstance().setEnabled(true);
                                } else {
                                    globalCallback.sdkCallback(new OnFirmwareUpgrade(4));
                                    HeartbeatController.getInstance().setEnabled(true);
                                }
                                // Returning here keeps the outer timeout report below from also
                                // firing.
                                return;
                            }

                            try {
                                Thread.sleep(50L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // No reply to the CRC-check instruction arrived within the wait.
                        globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
                        HeartbeatController.getInstance().setEnabled(true);
                        return;
                    }
                    globalCallback.sdkCallback(new OnFirmwareUpgrade(4));
                    HeartbeatController.getInstance().setEnabled(true);
                    return;
                }

                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // No first reply arrived within about 5 seconds of entry.
            globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
            //继续接收数据
            HeartbeatController.getInstance().setEnabled(true);
        } catch (IOException e) {
            // An IOException at any stage is reported as 6, the same code as a timeout, and does
            // not reach the caller as an exception.
            globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
            //继续接收数据
            HeartbeatController.getInstance().setEnabled(true);
        }
    }

    /**
     * 处理更新状态
     *
     * @param data
     * @param firmwareLength 文件长度
     * @param globalCallback 全部回调
     * @return int status
     */
    public final int handleUpdateStatus(byte[] data, int firmwareLength, GlobalCallback globalCallback) {
        int status;

        // Bytes 2 to 6 form the checked payload, and bytes 7 to 10 must equal the four-byte check
        // computed from them, so data needs at least 13 bytes or indexing throws
        // ArrayIndexOutOfBoundsException.
        byte[] length = new byte[]{data[2], data[3], data[4], data[5], data[6]};
        byte[] validationCode = DataGenerator.generateCyclicRedundancyCheckInstruction(length);

        // A valid frame has 0x55 0x55 0x9A at indexes 0 to 2 and 0xAA 0xAA at 11 and 12; any
        // mismatch, including a wrong check, gives -1.
        if (data[0] == (byte) 0x55 && data[1] == (byte) 0x55 && data[2] == (byte) 0x9A && data[11] == (byte) 0xAA && data[12] == (byte) 0xAA && data[7] == validationCode[0] && data[8] == validationCode[1]
                && data[9] == validationCode[2] && data[10] == validationCode[3]) {
            // Bytes 3 and 4 form a 16-bit count that is multiplied by 200 to give a byte position;
            // 0x01 0x02 gives (256 + 2) * 200 = 51600.
            int iDX = (ByteUtil.byte2int(data[3]) * 256 + ByteUtil.byte2int(data[4])) * 200;
            // With a 103200-byte file, 51600 gives 0.5, so intValue becomes 50, the percentage
            // that is reported.
            double carryLength = (double) iDX / (double) firmwareLength;
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            decimalFormat.format(carryLength);
            // The cast truncates rather than rounds: a ratio of 0.999 reports 99.
            int intValue = (int) (carryLength * 100);
            // A callback goes out only when the whole percentage changes, so repeated replies for
            // the same position report once.
            if (upgradeProgress != intValue) {
                upgradeProgress = intValue;
                globalCallback.sdkCallback(new OnFirmwareUpgrade(0, intValue));
            }
            // 51600 against 103200 gives 0, while a position of 103200 or more gives 1.
            if (iDX < firmwareLength) {
                //继续发送
                status = 0;
            } else {
                //数据已发送完毕
                status = 1;
            }
        } else {
            status = -1;
        }

        return status;
    }

    /**
     * 固件升级入口
     *
     * @param instructor     执行升级的设置类
     * @param upgradeFlag    升级标志位
     * @param deviceName     设备型号
     * @param firmwareCode   固件编号
     * @param firmwareVersion
     * @param firmwareData
     * @param maxLength
     * @param outputStream
     * @param inputStream
     * @param globalCallback
     */
    public static void runFirmwareUpdate(P1PrinterInfoSetter instructor, boolean upgradeFlag, String deviceName, String firmwareCode, String firmwareVersion, byte[] firmwareData, String maxLength, OutputStream outputStream, InputStream inputStream, GlobalCallback globalCallback) {
        // Forwards to performUpdate on the given setter, passing firmwareCode and firmwareVersion
        // into its hardwareVersion and softwareVersion parameters.
        instructor.performUpdate(upgradeFlag, deviceName, firmwareCode, firmwareVersion, firmwareData, maxLength, outputStream, inputStream, globalCallback);
    }
}
