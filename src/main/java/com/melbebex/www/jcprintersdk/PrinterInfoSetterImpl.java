/*
 * Configures a printer by checking each setting and passing it to DataSend, which writes to the
 * given output stream and reads the reply from the input stream. Most setters return the DataSend
 * result, and return -3 when a value is out of range, the device type is rejected or the setting
 * is unsupported. Firmware upgrade runs on its own thread. setUpdateFirmwareRequest starts
 * UpdateThread, which runs runUpdate, then performUpdate and handleUpdateStatus, and
 * sendUpdateLoop once the printer accepts; that loop sends firmware frames as the printer requests
 * them and reports progress and outcome through the GlobalCallback. A static cancel flag is polled
 * between steps, updateProgress holds the last percentage reported, and the heartbeat controller
 * is re-enabled on each update path that returns normally or after an IOException.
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
 * Description: 打印机参数设置实现类，实现相应接口
 */
public class PrinterInfoSetterImpl implements PrinterInfoSetter {

    /**
     * Static, so one cancel request is seen by the running update of every instance. performUpdate
     * resets it to false when it starts, so only a cancel issued after that point stops the
     * transfer. handleUpdateStatus checks it, and so does each pass of the frame loop in
     * sendUpdateLoop.
     */
    public static boolean updateCancel = false;
    /**
     * Last whole percentage sent to the callback. parseUpdateProgress calls back only when the new
     * value differs from it, and setUpdateFirmwareRequest resets it to 0, so a first request for
     * frame 0 produces no progress callback.
     */
    public int updateProgress;

    /**
     * Device type from the constructor. A value of 0 makes the keystroke and Bluetooth voice
     * setters return -3, and values below 2 restrict setLabelType to label types 1, 2, 3 and 5.
     */
    public int printerType;

    public PrinterInfoSetterImpl(int deviceType) {
        this.printerType = deviceType;
    }

    /**
     * 在升级线程中执行固件更新
     */
    public static void runUpdate(PrinterInfoSetterImpl setter, String modelCode, byte[] firmwareData, String deviceName, OutputStream os, InputStream is, GlobalCallback callback) {
        // Entry point used by UpdateThread.run. It only forwards to the given setter's
        // performUpdate, so the whole upgrade runs on the thread that calls it.
        setter.performUpdate(modelCode, firmwareData, deviceName, os, is, callback);
    }

    /**
     * 请求设置击键声
     *
     * @param state 音量状态
     */
    @Override
    public int setDeviceVoice(int state, OutputStream outputStream, InputStream inputStream) {
        // Type 0 is rejected before anything is written to the stream.
        if (printerType == 0) {
            return -3;
        }
        return DataSend.setDeviceVoiceSend(state, outputStream, inputStream);
    }

    /**
     * 设置纸张材质
     *
     * @param materialType 材质类型
     */
    @Override
    public int setLabelMaterial(int materialType, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.setLabelMaterial(materialType, outputStream, inputStream);
    }

    /**
     * 请求设置纸张类型
     *
     * @param labelType      纸张类型
     * @param printerSetName 打印机名称
     */
    @Override
    public int setLabelType(int labelType, String printerSetName, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // The range check applies only to types 0 and 1; for any other type, every labelType,
        // including 0, 4 or a negative value, is sent unchanged. Example: type 1 with labelType 4
        // returns -3, while type 2 with labelType 4 is sent.
        if (printerType < 2) {
            if (labelType == 4) {
                return -3;
            }
            if (labelType > 5) {
                return -3;
            }
            if (labelType < 1) {
                return -3;
            }
        }
        return DataSend.printerLabelSetterInstructionSend(labelType, outputStream, inputStream);
    }

    /**
     * 请求打印机定位校准
     */
    @Override
    public int setPositioningCalibration(int state, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(state, outputStream, inputStream);
    }

    /**
     * 设置打印模式
     */
    @Override
    public int setPrintMode(int printMode, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.setPrintMode(printMode, outputStream, inputStream, callback);
    }

    /**
     * 请求打印机休眠时间
     *
     * @param time 休眠时间档位 1-4
     */
    @Override
    public int setPrinterAutoShutDownTime(int time, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Accepted levels are 1 through 4 inclusive; 0 or 5 returns -3 without writing anything.
        if (time > 4 || time < 1)
            return -3;
        return DataSend.printerAutoShutDownTimeSetterInstructionSend(time, outputStream, inputStream);
    }

    /**
     * 设置打印机浓度
     */
    @Override
    public int setPrinterDensity(String deviceName, int grades, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Accepts grades 1 through 15. deviceName and callback are not used on this path.
        if (grades > 15 || grades < 1)
            return -3;
        return DataSend.printerDensitySetterInstructionSend(grades, outputStream, inputStream);
    }

    /**
     * 请求打印机语言
     */
    @Override
    public int setPrinterLanguage(int language, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerLanguageSetterInstructionSend(language, outputStream, inputStream);
    }

    /**
     * 请求打印机复位指令
     */
    @Override
    public int setPrinterReset(OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerResetSetterInstructionSend(outputStream, inputStream);
    }

    /**
     * 请求更新固件版本
     *
     * @param firmwareVersion 固件版本号
     * @param firmwareData    固件数据
     */
    @Override
    public void setUpdateFirmwareRequest(String modelCode, String printerType, String firmwareVersion, byte[] firmwareData, String deviceName, OutputStream os, InputStream is, GlobalCallback callback) {
        // Reset before the thread starts so a percentage left over from an earlier upgrade on this
        // instance does not hide an equal first value in this one.
        updateProgress = 0;
        // Returns at once, and the outcome arrives only through the callback. The printerType
        // string and firmwareVersion arguments are not passed on to the thread.
        final UpdateThread updateThread = new UpdateThread(modelCode, firmwareData, deviceName, os, is, callback);
        updateThread.start();
    }

    /**
     * 设置蓝牙音量
     */
    @Override
    public int setBluetoothVoice(int level, OutputStream outputStream, InputStream inputStream) {
        // Uses the same device-type gate as setDeviceVoice.
        if (printerType == 0) {
            return -3;
        }
        return DataSend.setBluetoothVoiceSend(level, outputStream, inputStream);
    }

    /**
     * 取消固件版本更新
     */
    @Override
    public void cancelUpdateFirmwareRequest() {
        // Only sets the flag. The running update notices it at its next check, after the current
        // blocking write or wait loop finishes, and then ends without any callback.
        updateCancel = true;
    }

    //设置防粘纸等级，不支持
    @Override
    public int setAntiLevel(int level, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Always returns -3 without touching the streams.
        return -3;
    }

    //设置打印速度，不支持
    @Override
    public int setPrinterSpeed(int speed, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return -3;
    }

    //设置音量等级，不支持
    @Override
    public int setVolumeLevel(int level, OutputStream outputStream, InputStream inputStream) {
        return -3;
    }

    /**
     * Carries the upgrade arguments to the worker thread. As an inner class it is tied to the
     * PrinterInfoSetterImpl that created it, and run passes that instance to runUpdate.
     */
    public class UpdateThread extends Thread {
        public final String modelCode;
        public final String deviceName;
        public byte[] firmwareData;
        public final OutputStream os;
        public final InputStream is;
        public final GlobalCallback callback;

        public UpdateThread(String modelCode, byte[] firmwareData, String deviceName, OutputStream os, InputStream is, GlobalCallback callback) {
            this.modelCode = modelCode;
            this.firmwareData = firmwareData;
            this.deviceName = deviceName;
            this.os = os;
            this.is = is;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Thread.run does nothing here, because no Runnable was given to the constructor.
            super.run();
            runUpdate(PrinterInfoSetterImpl.this, modelCode, firmwareData, deviceName, os, is, callback);
        }
    }

    /**
     * 执行固件更新
     */
    public final void performUpdate(String modelCode, byte[] firmwareData, String deviceName, OutputStream os, InputStream is, GlobalCallback callback) {
        // Clears any earlier cancel before the handshake, because updateCancel is static and would
        // otherwise end this run at once.
        updateCancel = false;
        // 生成固件更新指令
        byte[] data = DataGenerator.generateUpdateFirmwareInstruction(false, modelCode);
        handleUpdateStatus(deviceName, os, is, callback, firmwareData, data);
    }

    /**
     * 处理固件更新状态
     */
    public final void handleUpdateStatus(String deviceName, OutputStream os, InputStream is, GlobalCallback callback, byte[] firmwareData, byte[] data) {
        // A cancel that arrives between performUpdate and this check skips the request entirely
        // and restores the heartbeat without a callback.
        if (updateCancel) {
            // 获取心跳控制器实例并设置为启用
            HeartbeatController.getInstance().setEnabled(true);
            return;
        }
        // Sends the upgrade instruction and returns the printer's reply. The branches below are
        // tried in order, so a reply that matches the accept pattern starts the transfer even if
        // it also matches a later pattern.
        byte[] check = DataSend.updateDeviceSoftwareVersionInstructionSend(data, os, is);
        // 检查设备对升级指令的应答
        if (DataCheck.isContainData(check, DataGenerator.generateUpdateFirmwareInstructionCheck(0, false))) {
            // 开始发送固件数据
            sendUpdateLoop(deviceName, os, is, callback, firmwareData);
        } else if (DataCheck.isContainData(check, DataGenerator.generateUpdateFirmwareInstructionCheck(1, false))) {
            HeartbeatController.getInstance().setEnabled(true);
            // A reply that matches the second check pattern and a busy reply both report code 5;
            // any other reply reports code 6.
            callback.sdkCallback(new OnFirmwareUpgrade(5));
        } else if (DataCheck.isContainDataBusy(check)) {
            HeartbeatController.getInstance().setEnabled(true);
            // 设备忙
            callback.sdkCallback(new OnFirmwareUpgrade(5));
        } else {
            HeartbeatController.getInstance().setEnabled(true);
            callback.sdkCallback(new OnFirmwareUpgrade(6));
        }
    }

    /**
     * 发送固件数据并处理升级流程
     * <p>
     * 主要步骤包括：
     * 1. 等待输入流中有数据。
     * 2. 检查返回数据中是否含有循环冗余校验起始码。
     * 3. 发送校验指令，并等待打印机应答。
     * 4. 根据打印机返回的帧请求逐帧发送固件数据，回调通知升级进度。
     * 5. 循环处理直到升级完成、取消或出错。
     *
     * @param deviceName     校验指令所用的参数。
     * @param os             输出流，用于向打印设备发送数据。
     * @param is             输入流，用于接收打印设备的响应。
     * @param callback       回调接口，用于通知升级状态。
     * @param firmwareData   固件数据。
     */
    public final void sendUpdateLoop(String deviceName, OutputStream os, InputStream is, GlobalCallback callback, byte[] firmwareData) {
        // 获取固件数据长度
        int length = firmwareData.length;
        // Set to 1 after the done code is sent, 2 on cancel, 3 on a timeout or an unparsable frame
        // request, and 4 on a CRC fail reply. The while loop exits only after setting one of
        // these, and the switch after it maps them to callback codes 8, none, 6 and 4.
        int updateState;
        byte[] readData;
        boolean canRead = false;
        try {
            // 准备读取数据的字节数组
            readData = new byte[20];
            // Waits up to 100 polls of 50 ms, about five seconds, for the printer's first message
            // after it accepted the upgrade.
            int available = 0;
            // 等待输入流中有数据
            for (int i = 0; i < 100 && !canRead; i++) {
                if (is.available() > 0) {
                    // 更新可读取的数据量
                    available = is.available();
                    canRead = true;
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // canRead is set only after available() returned a positive count, so readData is
            // normally resized to exactly that count before the read.
            if (canRead) {
                if (available > 0) {
                    // 调整读取数据数组大小
                    readData = new byte[available];
                }
                // A single read; bytes that arrive after this call are not part of readData.
                is.read(readData);
                Logger2.log("B32PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-read打印机数据:" + ByteUtil.toHexLog(readData));

                // 检查输入流中是否含有循环冗余校验起始码
                if (DataCheck.isContainData(readData, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.crcStartCode))) {
                    // 发送确认
                    DataSend.clearStream(is, readData);
                    // Sent only after the printer's start code is seen. The stream is cleared
                    // before and after the write so stale bytes are not taken as the reply.
                    byte[] data = DataGenerator.generateCyclicRedundancyCheckSendInstruction(deviceName);
                    os.write(data);
                    Logger2.log("B32PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-write打印机数据:" + ByteUtil.toHexLog(data));

                    // 清空输入流并等待应答
                    DataSend.clearStream(is, readData);
                    updateState = 0;
                    canRead = false;

                    // 等待应答数据
                    for (int i = 0; i < 100 && !canRead; i++) {
                        if (is.available() > 0) {
                            // 更新可读取的数据量
                            available = is.available();
                            canRead = true;
                        } else {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Every later read in the frame loop reuses this sized array, so its length
                    // stays that of this reply. parseUpdateProgress returns -1 for an array
                    // shorter than 13 bytes.
                    if (canRead) {
                        if (available > 0) {
                            // 调整读取数据数组大小
                            readData = new byte[available];
                        }
                        is.read(readData);
                        Logger2.log("B32PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-read打印机数据:" + ByteUtil.toHexLog(readData));

                        // 循环检查升级状态并更新进度
                        while (true) {
                            // 检查更新取消标志
                            if (updateCancel) {
                                updateState = 2;
                                break;
                            }
                            // 解析返回数据中的升级进度
                            int updateVersion = parseUpdateProgress(readData, length, callback);
                            // 0 means the requested frame starts before the end of the firmware, 1
                            // means it reaches or passes the end, and -1 means the request failed
                            // its format or CRC check.
                            if (updateVersion == 0) {
                                // 发送下一帧固件数据
                                List<Byte> updateList = DataGenerator.generateSendInstructionWithCrc(readData, 0, firmwareData, length);
                                // 数据转换
                                byte[] updateCrc = new byte[updateList.size()];
                                // Unboxes the generator's list into the byte array written below.
                                for (int i = 0; i < updateCrc.length; i++) {
                                    updateCrc[i] = updateList.get(i);
                                }

                                // 发送数据并等待应答
                                DataSend.clearStream(is, readData);
                                os.write(updateCrc);
                                Logger2.log("B32PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-write打印机数据:" + ByteUtil.toHexLog(updateCrc));

                                // Waits about five seconds for the next frame request. The first
                                // read that returns data ends the wait, and the next pass of the
                                // while loop parses that request.
                                canRead = false;
                                // 等待下一次进度检查
                                for (int i = 0; i < 100 && !canRead; i++) {
                                    if (is.available() > 0) {
                                        canRead = true;
                                        is.read(readData);
                                        Logger2.log("B32PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-read打印机数据:" + ByteUtil.toHexLog(readData));
                                    } else {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // No reply within the wait ends the transfer as a timeout.
                                if (!canRead) {
                                    // 等待应答超时
                                    updateState = 3;
                                    break;
                                }
                            } else if (updateVersion == 1) {
                                // 发送最后一帧数据
                                List<Byte> updateList = DataGenerator.generateSendInstructionWithCrc(readData, 1, firmwareData, length);
                                // 数据转换
                                byte[] updateCrc = new byte[updateList.size()];
                                for (int i = 0; i < updateCrc.length; i++) {
                                    updateCrc[i] = updateList.get(i);
                                }

                                // 发送数据并等待校验结果
                                DataSend.clearStream(is, readData);
                                os.write(updateCrc);
                                Logger2.log("B32PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-write打印机数据:" + ByteUtil.toHexLog(updateCrc));

                                // Waits for the printer's verdict on the final frame, again up to
                                // 100 polls of 50 ms.
                                canRead = false;
                                // 等待校验数据
                                for (int i = 0; i < 100 && !canRead; i++) {
                                    if (is.available() > 0) {
                                        canRead = true;
                                        // If this reply holds neither the pass code nor the fail
                                        // code, canRead still ends the wait with state 0, and the
                                        // while loop parses the same reply again as a frame
                                        // request.
                                        is.read(readData);
                                        Logger2.log("B32PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-read打印机数据:" + ByteUtil.toHexLog(readData));
                                        // The pass code leads to the done code being sent and
                                        // state 1; the fail code gives state 4. Both break only
                                        // this for loop, so the state check below ends the while
                                        // loop.
                                        if (DataCheck.isContainData(readData, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.crcPassCode))) {
                                            // 完成更新
                                            DataSend.clearStream(is, readData);
                                            data = DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.updateDoneCode);
                                            os.write(data);
                                            Logger2.log("B32PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级完成-write打印机数据:" + ByteUtil.toHexLog(data));
                                            updateState = 1;
                                            break;
                                        } else if (DataCheck.isContainData(readData, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.crcFailCode))) {
                                            // 数据校验失败
                                            updateState = 4;
                                            break;
                                        }
                                    } else {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (!canRead) {
                                    // 等待应答超时
                                    updateState = 3;
                                    break;
                                }
                                if (updateState == 1 || updateState == 4) {
                                    break;
                                }
                            } else {
                                // 返回数据无效
                                updateState = 3;
                                break;
                            }
                        }
                        // 处理更新结果
                        switch (updateState) {
                            case 1:
                                // 固件更新完成
                                HeartbeatController.getInstance().setEnabled(true);
                                callback.sdkCallback(new OnFirmwareUpgrade(8));
                                return;
                            case 2:
                                // 已取消更新
                                HeartbeatController.getInstance().setEnabled(true);
                                return;
                            // A timeout and an invalid frame request both report code 6.
                            case 3:
                                // 超时或返回数据无效
                                callback.sdkCallback(new OnFirmwareUpgrade(6));
                                HeartbeatController.getInstance().setEnabled(true);
                                return;
                            // Reached only for state 4, since the loop exits with no other value.
                            default:
                                // 数据校验失败
                                callback.sdkCallback(new OnFirmwareUpgrade(4));
                                HeartbeatController.getInstance().setEnabled(true);
                                return;
                        }
                    } else {
                        // 等待应答超时
                        HeartbeatController.getInstance().setEnabled(true);
                        callback.sdkCallback(new OnFirmwareUpgrade(6));
                        return;
                    }
                } else {
                    // 未收到循环冗余校验起始码
                    callback.sdkCallback(new OnFirmwareUpgrade(6));
                    HeartbeatController.getInstance().setEnabled(true);
                    return;
                }
            }
            // 等待应答超时
            HeartbeatController.getInstance().setEnabled(true);
            // Reached when the first wait after the printer's acceptance times out.
            callback.sdkCallback(new OnFirmwareUpgrade(6));
        } catch (IOException e) {
            // An IOException from any read or write aborts the upgrade with code 6, even partway
            // through the transfer.
            e.printStackTrace();
            // 发生IO异常，升级失败
            HeartbeatController.getInstance().setEnabled(true);
            callback.sdkCallback(new OnFirmwareUpgrade(6));
        }
    }

    /**
     * 解析固件更新过程中的进度数据
     * 该方法从读取的数据中解析出打印机请求的帧号，并根据协议规范进行校验
     *
     * @param readBytes 读取到的字节数组，包含打印机返回的固件更新信息
     * @param sum       固件数据总长度
     * @return 0表示还有数据未发送，1表示已到最后一帧，-1表示数据校验不通过
     */
    public final int parseUpdateProgress(byte[] readBytes, int sum, GlobalCallback callback) {
        // A request needs at least 13 bytes, indices 0 through 12, before any byte is checked.
        // Bytes 2 to 6 then feed the CRC instruction generator, and its first four bytes must
        // equal bytes 7 to 10, in addition to the fixed values checked at indices 0, 1, 2, 11 and
        // 12.
        if (readBytes.length < 13) {
            return -1;
        }
        // 生成数据校验指令，用于校验接收数据的完整性
        byte[] data = DataGenerator.generateCyclicRedundancyCheckInstruction(new byte[]{readBytes[2], readBytes[3], readBytes[4], readBytes[5], readBytes[6]});
        // 校验数据是否按照协议规范结构化
        if (readBytes[0] == (byte) 0x55 && readBytes[1] == (byte) 0x55
                && readBytes[2] == (byte) 0x9A && readBytes[11] == (byte) 0xAA
                && readBytes[12] == (byte) 0xAA && readBytes[7] == data[0]
                && readBytes[8] == data[1] && readBytes[9] == data[2]
                && readBytes[10] == data[3]) {
            // 计算当前包号
            int number = ByteUtil.byte2int(readBytes[3]) * 0x100 + ByteUtil.byte2int(readBytes[4]);
            // 每帧长度200
            int frameSize = 200;
            // Bytes 3 and 4 combine as the high and low byte of the frame number, so the firmware
            // offset it points at is number times 200. Example: bytes 0x00 0x05 give number 5 and
            // packageCount 1000. With a 4000-byte firmware that is 0.25, so progress is 25, and
            // since 1000 < 4000 the result is 0. Number 20 gives 4000, which is not below 4000, so
            // the result is 1.
            int packageCount = (number * frameSize);

            // 计算固件更新进度百分比
            double frameSumDouble = (double) packageCount / sum;
            DecimalFormat df = new DecimalFormat("#.00");
            df.format(frameSumDouble);
            // The cast truncates toward zero, so 0.259 becomes 25. The value can exceed 100 once a
            // request points past the end.
            int frameSum = (int) (frameSumDouble * 100);
            // 更新进度变化时通知
            if (updateProgress != frameSum) {
                // Stored before the callback so repeated requests for the same frame, which give
                // the same percentage, are reported only once.
                updateProgress = frameSum;
                callback.sdkCallback(new OnFirmwareUpgrade(0, frameSum));
            }

            // 判断更新是否未完成
            if (packageCount < sum) {
                // 返回0，表示还有数据未发送
                return 0;
            } else {
                // 返回1，表示已到最后一帧
                return 1;
            }
        }
        // 返回-1，表示数据校验不通过
        return -1;
    }
}
