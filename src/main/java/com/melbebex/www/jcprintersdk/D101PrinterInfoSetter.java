/*
 * Sends label type, calibration and density commands to one printer model and runs a CRC-checked
 * firmware upgrade over an input and output stream pair. checkAndUpgrade clears the cancel flag
 * and passes an upgrade instruction to the inherited updateFirmwareByVersion. sendFirmwareWithCrc
 * waits for the printer's CRC request and answers it, then loops. processCrcResponse turns each
 * progress frame into 0 (send more), 1 (all sent) or -1 (invalid), and the loop sends the next
 * chunk or the completion frame to match. The same buffer array is reused for every read and
 * parse. Every exit of sendFirmwareWithCrc re-enables the GlobalFlag singleton.
 */
package com.melbebex.www.jcprintersdk;

import android.os.SystemClock;

import com.melbebex.www.jcprintersdk.bean.OnFirmwareUpgrade;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.List;

public class D101PrinterInfoSetter extends FirmwareInfoSetter {

    /**
     * printerModel is kept by the base class; setLabelType compares it with 2 to decide which
     * label types are allowed.
     */
    public D101PrinterInfoSetter(int printerModel) {
        super(printerModel);
    }

    @Override
    public void checkAndUpgrade(String deviceName, String printerModel, String deviceAddress, byte[] data, String latestVersion, OutputStream outputStream, InputStream inputStream, GlobalCallback globalCallback) {
        // Clearing the flag first means a cancel left over from an earlier upgrade cannot stop
        // this one at its first retry check.
        cancelled = false;
        updateFirmwareByVersion(latestVersion, outputStream, inputStream, globalCallback, data, DataGenerator.generateUpdateFirmwareInstruction(false, deviceName));
    }

    /**
     * 校验进度应答帧：0 继续发送数据，1 数据已全部发送，-1 应答无效
     */
    @Override
    public int processCrcResponse(byte[] buffer, int fileDataLength, GlobalCallback globalCallback) {
        // Frame layout relative to start: header 55 55 9A at offsets 0 to 2 (0x9A is -102 as a
        // signed byte), a big-endian count of 200-byte blocks at offsets 3 and 4, two more bytes
        // at 5 and 6, and a four-byte CRC at 7 to 10 computed over offsets 2 to 6. The trailer AA
        // AA sits at 11 and 12. A frame cut short throws on an index past the end, and the catch
        // maps that to -1.
        int start = indexOfSequence(buffer, new byte[]{85, 85, -102});
        int typeIndex = start + 2;
        try {
            int highIndex = start + 3;
            int lowIndex = start + 4;
            byte[] checkData = new byte[5];
            checkData[0] = buffer[typeIndex];
            checkData[1] = buffer[highIndex];
            checkData[2] = buffer[lowIndex];
            checkData[3] = buffer[start + 5];
            checkData[4] = buffer[start + 6];
            byte[] crc = DataGenerator.generateCyclicRedundancyCheckInstruction(checkData);
            SdkLogger.log("D101PrinterInfoSetter", "needCheckData", "result:" + ByteUtil.toHexLog(checkData));
            SdkLogger.log("D101PrinterInfoSetter", "checkedData", "result:" + ByteUtil.toHexLog(crc));
            // The header, the trailer and the first three CRC bytes must all match here, and the
            // fourth CRC byte is checked next. Any mismatch skips to the -1 return.
            if (buffer[start] == 85 && buffer[start + 1] == 85 && buffer[typeIndex] == -102
                    && buffer[start + 11] == -86 && buffer[start + 12] == -86
                    && buffer[start + 7] == crc[0] && buffer[start + 8] == crc[1] && buffer[start + 9] == crc[2]) {
                if (buffer[start + 10] == crc[3]) {
                    // Bytes confirmed so far are the block count times 200. For example, 0x01 0x2C
                    // gives 300 × 200 = 60000 bytes; against a 120000-byte file the ratio is 0.5,
                    // which gives 50 percent.
                    int sentLength = (ByteUtil.byte2int(buffer[highIndex]) * 256 + ByteUtil.byte2int(buffer[lowIndex])) * 200;
                    double ratio = (double) sentLength / fileDataLength;
                    new DecimalFormat("#.00").format(ratio);
                    int percent = (int) (ratio * 100.0);
                    // A callback is posted only when the whole percent changes, so repeated frames
                    // for the same chunk post nothing new. lastProgress is inherited and is not
                    // reset in this class.
                    if (this.lastProgress != percent) {
                        this.lastProgress = percent;
                        globalCallback.sdkCallback(new OnFirmwareUpgrade(0, percent));
                    }
                    // Returns 1 once the printer's count reaches or passes the file length, which
                    // can happen on the last partial block, since the count is rounded up to whole
                    // 200-byte blocks.
                    if (sentLength < fileDataLength) {
                        SdkLogger.log("D101PrinterInfoSetter", "updateFirmwareRequestProcessingWithCRC", "result:0");
                        return 0;
                    }
                    SdkLogger.log("D101PrinterInfoSetter", "updateFirmwareRequestProcessingWithCRC", "result:1");
                    return 1;
                }
            }
        } catch (Exception e) {
            // 数据不完整时视为无效应答
        }
        SdkLogger.log("D101PrinterInfoSetter", "updateFirmwareRequestProcessingWithCRC", "result:-1");
        return -1;
    }

    @Override
    public int setLabelType(int type, String deviceAddress, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Models numbered 2 and above accept any type, while lower models accept only types 1 and
        // 5. A rejected type returns -3 without writing anything to the stream.
        if (printerModel >= 2
                || type == 1
                || type == 5) {
            return DataSend.printerLabelSetterInstructionSend(type, outputStream, inputStream);
        }
        return -3;
    }

    @Override
    public int setPositioningCalibration(int type, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Calibration accepts only types 1 and 5, whatever the model; other types return -3
        // without sending.
        if (type == 1
                || type == 5) {
            return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(type, outputStream, inputStream);
        }
        return -3;
    }

    @Override
    public int setPrinterDensity(String deviceAddress, int level, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Levels outside -2 to 3 return -3 before anything is written.
        if (level < -2 || level > 3) {
            return -3;
        }
        return DataSend.printerDensitySetterInstructionSend(level, outputStream, inputStream);
    }

    @Override
    public void sendFirmwareWithCrc(String latestVersion,
                                    OutputStream outStream,
                                    InputStream inputStream,
                                    GlobalCallback globalCallback,
                                    byte[] firmwareBytes,
                                    byte[] buffer) {
        // update finished or error or cancelled or timeout
        /*
            0: running
            1: finished
            2: cancelled
            3: timeout
            4: error
         */

        int updateStatus = 0; // running

        // firmware data total length
        int fileDataLength = firmwareBytes.length;

        try {

            // Draining stale bytes first means the first read below sees only what the printer
            // sends from now on.
            DataSend.clearStream(inputStream, buffer);

            // Waits up to 100 polls 50 ms apart, about 5 seconds, for the printer's first message.
            for (int i = 0; i < 100; i++) {
                if (inputStream.available() > 0) {

                    // The first data to arrive decides the outcome: if it does not contain the CRC
                    // request, the upgrade ends with code 6 below without waiting for more. A read
                    // overwrites only the bytes it receives, so older bytes later in buffer are
                    // still searched.
                    inputStream.read(buffer);

                    SdkLogger.log("D101PrinterInfoSetter",
                            "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                            "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(buffer));

                    if (DataCheck.isContainData(buffer, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.CRC_CHECK_SEND))) {

                        DataSend.clearStream(inputStream, buffer);

                        // Answers the CRC request with an instruction built from latestVersion,
                        // then drains the stream again so the CRC reply is read fresh.
                        byte[] data = DataGenerator.generateCyclicRedundancyCheckSendInstruction(latestVersion);
                        outStream.write(data);
                        SdkLogger.log("D101PrinterInfoSetter",
                                "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                "SDK-功能测试-d11固件升级-发送数据:" + ByteUtil.toHexLog(data));

                        DataSend.clearStream(inputStream, buffer);

                        // 读取CRC 检查返回码
                        for (int j = 0; j < 100; j++) {

                            // 接收到CRC 检查返回码
                            if (inputStream.available() > 0) {
                                inputStream.read(buffer);

                                // Writes the CRC instruction again and, if a reply comes within
                                // about a second, reads it into buffer over the bytes just
                                // received. The parse below works on whatever buffer holds
                                // afterwards.
                                sendCrcAndCheckAck(buffer, latestVersion, outStream, inputStream);

                                SdkLogger.log("D101PrinterInfoSetter",
                                        "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                        "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(buffer));

                                // 发包结果
                                int updateResult;

                                // 重试
                                retry:
                                while (true) {

                                    // 升级主动取消
                                    if (cancelled) {
                                        // Cancellation is checked once per pass, before each frame
                                        // is parsed, so a cancel takes effect between chunks and
                                        // posts no callback.
                                        updateStatus = 2;
                                        break;
                                    }

                                    // 读到了进度头数据 或 CRC校验成功 由之前成功的帧开头 或刚才读到的数据开头进行解析
                                    updateResult = processCrcResponse(buffer, fileDataLength, globalCallback);

                                    // 读到了其它数据 无论是什么数据, 都需要执行继续读buffer
                                    if (updateResult == -1) {
                                        // An invalid frame gets up to five more reads, each
                                        // waiting up to about a second through waitForData. If all
                                        // five stay invalid, updateResult is still -1 and the
                                        // final branch ends with status 3.
                                        for (int k = 0; k < 5; k++) {
                                            // 读取进度数据
                                            if (waitForData(inputStream)) {
                                                inputStream.read(buffer);

                                                updateResult = processCrcResponse(buffer, fileDataLength, globalCallback);
                                                if (updateResult != -1) {
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    if (updateResult == 0) {

                                        // 发送数据 updateResult 0
                                        List<Byte> instruction = DataGenerator.generateSendInstructionWithCrc(buffer, 0, firmwareBytes, fileDataLength);
                                        // The chunk is built from buffer, which still holds the
                                        // progress frame, together with the firmware bytes and
                                        // their length; the list of boxed bytes is copied into an
                                        // array for the write.
                                        byte[] dataSend = new byte[instruction.size()];
                                        for (int k = 0; k < dataSend.length; k++) {
                                            dataSend[k] = instruction.get(k);
                                        }
                                        // Draining just before the write keeps an older reply from
                                        // being taken as the answer to this chunk.
                                        DataSend.clearStream(inputStream, buffer);
                                        outStream.write(dataSend);
                                        SdkLogger.log("D101PrinterInfoSetter",
                                                "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                                "SDK-功能测试-d11固件升级-发送数据:" + ByteUtil.toHexLog(dataSend));

                                        // 等待
                                        for (int k = 0; k < 100; k++) {
                                            // Any reply within 100 polls 50 ms apart restarts the
                                            // retry loop, which parses that reply as the next
                                            // progress frame. No reply in about 5 seconds gives
                                            // status 3.
                                            if (inputStream.available() > 0) {
                                                inputStream.read(buffer);
                                                SdkLogger.log("D101PrinterInfoSetter",
                                                        "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                                                        "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(buffer));
                                                continue retry;
                                            }
                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // 超时
                                        updateStatus = 3;
                                        break;
                                    } else if (updateResult == 1) {

                                        // 发送数据 updateResult 1
                                        List<Byte> instruction = DataGenerator.generateSendInstructionWithCrc(buffer, 1, firmwareBytes, fileDataLength);
                                        // Mode 1 builds the closing frame once the printer reports
                                        // that the whole file has arrived.
                                        byte[] dataSend = new byte[instruction.size()];
                                        for (int k = 0; k < dataSend.length; k++) {
                                            dataSend[k] = instruction.get(k);
                                        }
                                        DataSend.clearStream(inputStream, buffer);
                                        outStream.write(dataSend);
                                        SdkLogger.log("D101PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck","SDK-功能测试-d11固件升级-发送升级完成数据:" + ByteUtil.toHexLog(dataSend));

                                        // 读取CRC 结果
                                        for (int k = 0; k < 100; k++) {

                                            // 接收到CRC 结果
                                            if (inputStream.available() > 0) {
                                                inputStream.read(buffer);

                                                SdkLogger.log("D101PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(buffer));

                                                // 完成
                                                if (DataCheck.isContainData(buffer, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.CRC_READY))) {

                                                    DataSend.clearStream(inputStream, buffer);
                                                    byte[] dataHasReady = DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.CRC_RETRY);
                                                    outStream.write(dataHasReady);

                                                    updateStatus = 1;
                                                    break retry;
                                                }

                                                // 失败
                                                if (DataCheck.isContainData(buffer, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.CRC_FAIL))) {
                                                    updateStatus = 4;
                                                    break retry;
                                                }

                                                continue retry;
                                            }

                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // 超时未收到升级完成
                                        updateStatus = 3;
                                        break;
                                    } else {
                                        // 超时未收到进度
                                        updateStatus = 3;
                                        // Reached only when updateResult is still -1 after the
                                        // extra reads.
                                        break;
                                    }
                                }

                                // Status maps to a callback code: success posts 8, timeout 6 and
                                // failure 4, while cancel posts nothing. Each branch re-enables
                                // the global flag before returning.
                                if (updateStatus == 1) {
                                    // 升级成功
                                    globalCallback.sdkCallback(new OnFirmwareUpgrade(8));
                                    GlobalFlag.getInstance().setEnabled(true);
                                    return;
                                }

                                if (updateStatus == 2) {
                                    // 取消升级
                                    GlobalFlag.getInstance().setEnabled(true);
                                    return;
                                }

                                if (updateStatus == 3) {
                                    // 升级超时
                                    globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
                                    GlobalFlag.getInstance().setEnabled(true);
                                    return;
                                }

                                if (updateStatus == 4) {
                                    // 升级失败
                                    globalCallback.sdkCallback(new OnFirmwareUpgrade(4));
                                    GlobalFlag.getInstance().setEnabled(true);
                                    return;
                                }
                            }

                            // Pause between polls for the CRC reply; together with the loop limit
                            // this gives about 5 seconds before code 6.
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        // 等待超时
                        globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
                        GlobalFlag.getInstance().setEnabled(true);
                        return;
                    }

                    // 收到的不是CRC请求
                    globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
                    GlobalFlag.getInstance().setEnabled(true);
                    return;
                }

                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // 等待超时 升级超时
            globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
            // Reached when nothing arrived during the first 5-second wait; it posts the same code
            // 6 as the other timeouts.
            GlobalFlag.getInstance().setEnabled(true);
            return;

        } catch (IOException e) {

            e.printStackTrace();
            // I/O errors and any other exception end the upgrade the same way as a timeout, with
            // code 6 and the flag re-enabled.
            globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
            return;
        } catch (Exception e) {

            e.printStackTrace();
            globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
            return;
        }
    }

    /**
     * Writes the CRC instruction and waits up to about a second for a reply. Returns true only if
     * the reply starts with 55 55 9A at offset 0; no reply, another header or any exception
     * returns false. The reply stays in the caller's buffer either way.
     */
    public final boolean sendCrcAndCheckAck(byte[] buffer, String latestVersion, OutputStream outStream, InputStream inputStream) {
        byte[] data = DataGenerator.generateCyclicRedundancyCheckSendInstruction(latestVersion);

        try {
            SdkLogger.log("D101PrinterInfoSetter",
                    "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                    "SDK-功能测试-d11固件升级-发送数据:" + ByteUtil.toHexLog(data));

            outStream.write(data);

            if (waitForData(inputStream)) {
                inputStream.read(buffer);

                SdkLogger.log("D101PrinterInfoSetter",
                        "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck",
                        "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(buffer));

                if (buffer[0] == (byte) 0x55 && buffer[1] == (byte) 0x55 && buffer[2] == (byte) 0x9A) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Polls available() up to 100 times 10 ms apart, so it blocks for about a second at most. It
     * returns true as soon as any byte is readable but reads nothing. SystemClock.sleep does not
     * end early on interruption.
     */
    public static boolean waitForData(InputStream inputStream) throws IOException {
        for (int i = 0; i < 100; i++) {
            if (inputStream.available() > 0) {
                return true;
            }
            SystemClock.sleep(10);
        }
        return false;
    }
}
