/*
 * Applies printer settings and runs a firmware upgrade for one printer family. Most setters check
 * a range or printerType locally and return -3 without touching the streams when a value is
 * refused. Otherwise they hand off to a DataSend helper and return its result. An upgrade runs on
 * its own FirmwareUpdateThread in three steps: startFirmwareUpdate builds the request,
 * sendUpgradePack checks the printer's answer, and writeFirmwareToPrinter performs a CRC handshake
 * and then a packet loop driven by the printer's progress frames. The static isEnable flag carries
 * cancellation into that thread, and every return path of the upgrade sets GlobalFlag enabled to
 * true.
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
 * 设置打印机信息接口实现类
 */
public class PrinterInfoSetterImpl2 implements PrinterInfoSetter {

    // 为true时取消固件升级
    public static boolean isEnable = false;
    /**
     * Last percentage reported to the callback, used so that only a change triggers an
     * OnFirmwareUpgrade progress callback. Because it is reset to 0, a first frame at 0% produces
     * no callback.
     */
    public int percentageReceived = 0;
    /**
     * A value of 0 makes both voice setters refuse with -3, and any value below 2 restricts which
     * label types setLabelType accepts.
     */
    public int printerType;

    public PrinterInfoSetterImpl2(int type) {
        this.printerType = type;
    }

    @Override
    public void cancelUpdateFirmwareRequest() {
        // Only raises the static flag. The upgrade thread sees it at its next check, in
        // sendUpgradePack or at the top of each packet-loop pass. startFirmwareUpdate clears the
        // flag, so a cancel counts only after that call.
        isEnable = true;
    }

    @Override
    public int setBluetoothVoice(int level, final OutputStream os, final InputStream is) {
        // Printer type 0 gets -3 and nothing is sent.
        if (printerType == 0) {
            return -3;
        } else {
            return DataSend.setBluetoothVoiceSend(level, os, is);
        }
    }

    @Override
    public int setDeviceVoice(int level, final OutputStream os, final InputStream is) {
        if (printerType == 0) {
            return -3;
        } else {
            return DataSend.setDeviceVoiceSend(level, os, is);
        }
    }

    @Override
    public int setLabelType(int type, String model, final OutputStream os, final InputStream is, Callback cb) {
        // For printer types below 2, only label types 1, 2, 3 and 5 pass: for example, type 4 or 6
        // returns -3. For types 2 and above, every label type is forwarded.
        if (printerType < 2 && (4 == type || type > 5 || type < 1)) {
            return -3;
        }
        return DataSend.printerLabelSetterInstructionSend(type, os, is);
    }

    @Override
    public int setVolumeLevel(int level, final OutputStream os, final InputStream is) {
        // This setter and the other plain -3 setters below ignore all their arguments and never
        // write to the stream.
        return -3;
    }

    @Override
    public int setAntiLevel(int level, final OutputStream os, final InputStream is, Callback cb) {
        return -3;
    }

    @Override
    public int setLabelMaterial(int type, final OutputStream os, final InputStream is, Callback cb) {
        return -3;
    }

    @Override
    public int setPrintMode(int mode, final OutputStream os, final InputStream is, Callback cb) {
        // Mode 1 reports success with 0 without sending anything to the printer; every other mode
        // returns -3.
        if (mode == 1) {
            return 0;
        }
        return -3;
    }

    @Override
    public int setPrinterLanguage(int language, final OutputStream os, final InputStream is, Callback cb) {
        return -3;
    }

    @Override
    public int setPrinterSpeed(int speed, final OutputStream os, final InputStream is, Callback cb) {
        return -3;
    }

    @Override
    public int setPositioningCalibration(int length, final OutputStream os, final InputStream is, Callback cb) {
        // The length is forwarded without any range check.
        return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(length, os, is);
    }

    @Override
    public int setPrinterAutoShutDownTime(int time, final OutputStream os, final InputStream is, Callback cb) {
        // Accepts 1 to 4 inclusive: for example, 0 or 5 returns -3 before any data is sent.
        if (time > 4 || time < 1) {
            return -3;
        }
        return DataSend.printerAutoShutDownTimeSetterInstructionSend(time, os, is);
    }

    @Override
    public int setPrinterDensity(String name, int gear, final OutputStream os, final InputStream is, Callback cb) {
        // Accepts gears -2 through 5 inclusive. The name parameter is not used.
        if (gear > 5 || gear < -2) {
            return -3;
        }
        return DataSend.printerDensitySetterInstructionSend(gear, os, is);
    }

    @Override
    public int setPrinterReset(final OutputStream os, final InputStream is, Callback cb) {
        return DataSend.printerResetSetterInstructionSend(os, is);
    }

    /**
     * 发送升级安装包
     *
     * @param firmwareData   固件文件字节数组
     * @param os             输出流
     * @param is             输入流
     * @param globalCallback 回调
     */
    @Override
    public void setUpdateFirmwareRequest(String deviceSn, String deviceName, String btName, byte[] firmwareData, String firmwareName, final OutputStream os, final InputStream is, GlobalCallback globalCallback) {
        // 重置百分比
        percentageReceived = 0;
        // Returns at once on the caller's thread. Results arrive only through globalCallback, and
        // the thread is neither joined nor kept.
        new FirmwareUpdateThread(
                deviceSn, deviceName, btName, firmwareData, firmwareName, os, is, globalCallback
        ).start();
    }

    /**
     * 固件升级线程
     */
    public class FirmwareUpdateThread extends Thread {

        public final String btName;
        public final GlobalCallback globalCallback;
        public final String deviceSn;
        public final String deviceName;
        public final String firmwareName;
        public final InputStream is;
        public final OutputStream os;
        /**
         * The full firmware image. Its length is the total that progress and completion are
         * measured against.
         */
        public byte[] firmwareData;

        public FirmwareUpdateThread(String deviceSn, String deviceName, String btName, byte[] firmwareData, String firmwareName, final OutputStream os, final InputStream is, GlobalCallback globalCallback) {
            super();
            this.deviceSn = deviceSn;
            this.deviceName = deviceName;
            this.btName = btName;
            this.firmwareData = firmwareData;
            this.firmwareName = firmwareName;
            this.os = os;
            this.is = is;
            this.globalCallback = globalCallback;
        }

        /**
         * 启动线程
         */
        @Override
        public void run() {
            // Plain Thread.run does nothing here, so the whole upgrade runs synchronously inside
            // startFirmwareUpdate on this worker thread.
            super.run();
            startFirmwareUpdate(deviceSn, deviceName, btName, firmwareData, firmwareName, os, is, globalCallback);
        }
    }

    /**
     * 第一步：发送升级信息给打印机，等待打印机响应
     */
    public final void startFirmwareUpdate(String deviceSn, String deviceName, String btName, byte[] firmwareData, String firmwareName, final OutputStream os, final InputStream is, GlobalCallback globalCallback) {
        // Clears any earlier cancel before the request is built, so only cancels made from this
        // point on take effect.
        isEnable = false;
        byte[] updateFirmwareInstructionData = DataGenerator.generateUpdateFirmwareInstruction(false, deviceSn);
        sendUpgradePack(firmwareName, os, is, globalCallback, firmwareData, updateFirmwareInstructionData);
    }

    /**
     * 第二步，发送升级请求，打印机允许后开始传输固件
     *
     * @param os 输出流
     * @param is 输入流
     */
    public final void sendUpgradePack(String firmwareName, final OutputStream os, final InputStream is, GlobalCallback globalCallback, byte[] data, byte[] upgradeRequestData) {
        //取消升级，停止
        if (isEnable) {
            // Cancelled before the request: no bytes are sent and no callback is made; only the
            // global flag is set.
            GlobalFlag.getInstance().setEnabled(true);
            return;
        }
        // Blocking send-and-read. The reply is tested against the accept pattern (0), then the
        // refuse pattern (1), then busy. Any other reply ends the upgrade with code 6.
        byte[] resultByte = DataSend.updateDeviceSoftwareVersionInstructionSend(upgradeRequestData, os, is);

        //1.接受打印机允许升级数据包
        if (DataCheck.isContainData(resultByte, DataGenerator.generateUpdateFirmwareInstructionCheck(0, false))) {
            writeFirmwareToPrinter(firmwareName, os, is, globalCallback, data);
        } else if (DataCheck.isContainData(resultByte, DataGenerator.generateUpdateFirmwareInstructionCheck(1, false))) {
            //2.接收打印机拒绝升级数据包
            GlobalFlag.getInstance().setEnabled(true);
            //打印机状态不符合，拒绝进入升级状态
            globalCallback.sdkCallback(new OnFirmwareUpgrade(5));
        } else if (DataCheck.isContainDataBusy(resultByte)) {
            //3.打印机繁忙
            GlobalFlag.getInstance().setEnabled(true);
            // Busy is reported with the same code 5 as a refusal.
            globalCallback.sdkCallback(new OnFirmwareUpgrade(5));
        } else {
            //4.异常结束升级
            GlobalFlag.getInstance().setEnabled(true);
            globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
        }
    }

    /**
     * 传输固件至打印机
     *
     * @param sourceData 固件原始数据
     */
    public final void writeFirmwareToPrinter(final String firmwareName, final OutputStream os, final InputStream is, GlobalCallback globalCallback, byte[] sourceData) {
        // parseUpgradeProgress compares the printer's requested offset against this total.
        int length = sourceData.length;
        int state = 0; //0继续传输；1升级成功；2取消升级；3通讯异常；4固件校验失败

        byte[] inputData = new byte[20];

        try {
            int inputDataLength = 0;
            boolean hasInputData = false;
            // Waits up to 100 × 50 ms, about 5 s, for the printer's first message after accepting.
            // The loop exits as soon as any byte is available.
            for (int i = 0; i < 100; i++) {
                if (is.available() > 0) {
                    inputDataLength = is.available();
                    hasInputData = true;
                    break;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException err) {
                    err.printStackTrace();
                }
            }
            if (hasInputData) {
                if (inputDataLength > 0) {
                    inputData = new byte[inputDataLength];
                }
                // The buffer is sized to what was available. A single read may return fewer bytes,
                // leaving zeros at the end.
                is.read(inputData);
                SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u53d1\u9001\u5347\u7ea7\u6570\u636e\u901a\u8baf-\u63a5\u53d7\u6253\u5370\u673a\u6570\u636e:" + ByteUtil.toHexLog(inputData));
                // Only a CRC request from the printer starts the transfer; anything else ends with
                // code 6.
                if (DataCheck.isContainData(inputData, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.UPGRADE_CRC_REQUEST))) {
                    DataSend.clearStream(is, inputData);
                    //crc校验数据发送
                    byte[] sendData2Bytes = DataGenerator.generateCyclicRedundancyCheckSendInstruction(firmwareName);

                    os.write(sendData2Bytes);
                    SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u53d1\u9001\u5347\u7ea7\u6570\u636e:" + ByteUtil.toHexLog(sendData2Bytes));
                    // clearStream runs on the input before each write and wait, so the next reply
                    // is read from a fresh point in the stream.
                    DataSend.clearStream(is, inputData);
                    int sendData3Length = 0;
                    boolean hasSendData3 = false;
                    //循环读取接受数据
                    for (int j = 0; j < 100; j++) {
                        if (is.available() > 0) {
                            sendData3Length = is.available();
                            hasSendData3 = true;
                            break;
                        }
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException err) {
                            err.printStackTrace();
                        }
                    }
                    if (!hasSendData3) {
                        SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u53d1\u9001\u5347\u7ea7\u6570\u636e\u901a\u8baf-\u672a\u63a5\u53d7\u5230\u6253\u5370\u673a\u6570\u636e\u662f\u5426\u5fc3\u8df3\uff1a" + GlobalFlag.getInstance().isEnabled());
                        GlobalFlag.getInstance().setEnabled(true);
                        globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
                        return;
                    }
                    if (sendData3Length > 0) {
                        // At least 13 bytes, because parseUpgradeProgress reads indexes 0 through
                        // 12; a shorter buffer would throw ArrayIndexOutOfBoundsException there.
                        inputData = new byte[Math.max(sendData3Length, 13)];
                    }

                    // readReply may stop once 13 bytes have arrived, so any extra bytes stay in
                    // the stream until the next clearStream.
                    readReply(is, inputData);
                    SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u53d1\u9001\u5347\u7ea7\u6570\u636e\u901a\u8baf-\u63a5\u53d7\u6253\u5370\u673a\u6570\u636e:" + ByteUtil.toHexLog(inputData));

                    //进入循环，按打印机返回的进度发送数据包
                    while (state == 0) {
                        // Cancel is checked only at the start of a pass; state 2 ends without any
                        // callback.
                        if (isEnable) {
                            state = 2;
                            break;
                        }
                        //判断百分比是否变化
                        // 解析升级进度信息
                        int returnStatus = parseUpgradeProgress(inputData, length, globalCallback);
                        boolean received = false;

                        if (returnStatus == 0) {//返回值等于0继续发送数据包
                            // The packet chosen depends on the index the printer asked for in
                            // inputData, so the printer decides which chunk goes next.
                            List<Byte> buCanChongFaSong = DataGenerator.generateSendInstructionWithCrc(inputData, returnStatus, sourceData, length);

                            // The generator returns a List<Byte>, which is unboxed into an array
                            // for os.write.
                            int sendSize = buCanChongFaSong.size();
                            byte[] buCanChongFaSongB = new byte[sendSize];
                            for (int k = 0; k < sendSize; k++) {
                                buCanChongFaSongB[k] = buCanChongFaSong.get(k);
                            }

                            //发送数据
                            DataSend.clearStream(is, inputData);
                            os.write(buCanChongFaSongB);
                            SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u53d1\u9001\u5347\u7ea7\u6570\u636e\u901a\u8baf-\u53d1\u9001\u6570\u636e:" + ByteUtil.toHexLog(buCanChongFaSongB));
                            // Waits about 5 s for the next progress frame. readReply overwrites
                            // inputData in place, and the next pass parses it.
                            for (int i = 0; i < 100; i++) {
                                if (is.available() > 0) {
                                    readReply(is, inputData);
                                    SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u8bfb\u53d6\u6570\u636e:" + ByteUtil.toHexLog(inputData));
                                    received = true;
                                    break;
                                }
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException err) {
                                    err.printStackTrace();
                                }
                            }
                        } else if (returnStatus == 1) { //升级已完成
                            // Status 1 still answers the printer's frame with
                            // generateSendInstructionWithCrc, then waits for the verification
                            // result.
                            List<Byte> buCanChongFaSong = DataGenerator.generateSendInstructionWithCrc(inputData, returnStatus, sourceData, length);
                            int sendSize = buCanChongFaSong.size();
                            byte[] buCanChongFaSongB = new byte[sendSize];
                            for (int k = 0; k < buCanChongFaSongB.length; k++) {
                                buCanChongFaSongB[k] = buCanChongFaSong.get(k);
                            }
                            DataSend.clearStream(is, inputData);
                            os.write(buCanChongFaSongB);
                            SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u5199\u6570\u636e:" + ByteUtil.toHexLog(buCanChongFaSongB));
                            for (int i = 0; i < 100; i++) {
                                if (is.available() > 0) {
                                    // A single read is used here. If the reply matches neither
                                    // success nor failure, received is still true and state stays
                                    // 0, so the loop parses this reply again as a progress frame.
                                    is.read(inputData);
                                    SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u63a5\u53d7\u6253\u5370\u673a\u6570\u636e:" + ByteUtil.toHexLog(inputData));
                                    if (DataCheck.isContainData(inputData, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.UPGRADE_CHECK_SUCCESS))) {
                                        DataSend.clearStream(is, inputData);
                                        byte[] bytes = ProtocolCodes.UPGRADE_CHECK_CONFIRM;
                                        // Success is acknowledged with the CRC-wrapped confirm
                                        // code, and state 1 then ends the loop.
                                        os.write(DataGenerator.generateCyclicRedundancyCheck(bytes));
                                        SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u53d1\u9001\u5347\u7ea7\u6570\u636e\u901a\u8baf:" + ByteUtil.toHexLog(DataGenerator.generateCyclicRedundancyCheck(bytes)));
                                        state = 1;
                                    } else if (DataCheck.isContainData(inputData, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.UPGRADE_CHECK_FAILURE))) {
                                        state = 4;
                                    }
                                    received = true;
                                    break;
                                }
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException err) {
                                    err.printStackTrace();
                                }
                            }
                        }
                        // No reply within about 5 s, or an invalid frame, ends the loop here as a
                        // communication failure.
                        if (!received) {
                            //未收到响应或其他异常退出
                            state = 3;
                        }
                    }

                    // Outcome mapping: state 1 gives callback 8, 3 gives 6, 2 gives none, and 4
                    // gives 4. The global flag is set in every branch.
                    if (state == 1) {
                        GlobalFlag.getInstance().setEnabled(true);
                        globalCallback.sdkCallback(new OnFirmwareUpgrade(8));
                    } else if (state == 3) {
                        SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u53d1\u9001\u5347\u7ea7\u6570\u636e\u901a\u8baf\u5f02\u5e38\u662f\u5426\u5fc3\u8df3\uff1a" + GlobalFlag.getInstance().isEnabled());
                        //升级失败
                        globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
                        GlobalFlag.getInstance().setEnabled(true);
                    } else if (state == 2) { //取消升级
                        GlobalFlag.getInstance().setEnabled(true);
                    } else {
                        //固件校验失败
                        SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u56fa\u4ef6\u6821\u9a8c\u5931\u8d25\u662f\u5426\u5fc3\u8df3\uff1a" + GlobalFlag.getInstance().isEnabled());
                        globalCallback.sdkCallback(new OnFirmwareUpgrade(4));
                        GlobalFlag.getInstance().setEnabled(true);
                    }
                } else {
                    SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u6253\u5370\u673acrc\u6821\u9a8c\u5931\u8d25\u662f\u5426\u5fc3\u8df3\uff1a" + GlobalFlag.getInstance().isEnabled());
                    //打印机crc校验失败
                    globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
                    GlobalFlag.getInstance().setEnabled(true);
                }
            } else {
                SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u53d1\u9001\u5347\u7ea7\u6570\u636e\u901a\u8baf-\u672a\u63a5\u53d7\u5230\u6253\u5370\u673a\u8d85\u65f6\u9000\u51fa\u6570\u636e\u662f\u5426\u5fc3\u8df3\uff1a" + GlobalFlag.getInstance().isEnabled());
                //升级未响应
                GlobalFlag.getInstance().setEnabled(true);
                globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
            }
        } catch (IOException exception) {
            // An IOException from any read or write ends the upgrade with code 6.
            // InterruptedException in the wait loops is only printed, so interrupting the thread
            // does not stop the upgrade.
            exception.printStackTrace();
            SdkLogger.printInfo("B21PrinterInfoSetter", "", "SDK-\u529f\u80fd\u6d4b\u8bd5-\u5347\u7ea7\u6d4b\u8bd5-\u53d1\u9001\u5347\u7ea7\u6570\u636e\u901a\u8baf-\u5f02\u5e38\u9000\u51fa\u662f\u5426\u5fc3\u8df3\uff1a" + GlobalFlag.getInstance().isEnabled());
            //异常退出
            GlobalFlag.getInstance().setEnabled(true);
            globalCallback.sdkCallback(new OnFirmwareUpgrade(6));
        }
    }

    /**
     * 解析升级进度信息
     *
     * @param dataPack 打印机返回的数据
     * @return 0继续发送数据，1数据已发送完成，-1数据无效
     */
    public final int parseUpgradeProgress(byte[] dataPack, int length, GlobalCallback globalCallback) {
        // Frame bytes 2 to 6 are the CRC input, and the computed value must equal bytes 7 to 10.
        byte[] data = new byte[5];
        data[0] = dataPack[2];
        data[1] = dataPack[3];
        data[2] = dataPack[4];
        data[3] = dataPack[5];
        data[4] = dataPack[6];
        byte[] crc32Code = DataGenerator.generateCyclicRedundancyCheckInstruction(data);
        // A valid frame has 0x55 0x55 at indexes 0 and 1, 0x9A at index 2, the CRC at 7 to 10, and
        // 0xAA 0xAA at 11 and 12. Any mismatch returns -1.
        if (dataPack[0] == 0x55 && dataPack[1] == 0x55 && dataPack[2] == (byte) 0x9A && dataPack[11] == (byte) 0xAA && dataPack[12] == (byte) 0xAA
                && dataPack[7] == crc32Code[0] && dataPack[8] == crc32Code[1] && dataPack[9] == crc32Code[2] && dataPack[10] == crc32Code[3]) {
            //记录当前进度
            int currentPackageIndex = (ByteUtil.byte2int(dataPack[3]) * 256 + ByteUtil.byte2int(dataPack[4])) * 200;

            double dd = (double) currentPackageIndex / (double) length;
            DecimalFormat df = new DecimalFormat("#.00");
            df.format(dd);
            // The cast truncates, so 0.999 becomes 99. An offset past length can report more than
            // 100.
            int result = (int) (dd * 100);
            if (percentageReceived != result) {
                percentageReceived = result;
                //升级进度回调
                globalCallback.sdkCallback(new OnFirmwareUpgrade(0, result));
            }
            if (currentPackageIndex < length) {
                //继续发送数据
                return 0;
            }
            //升级完成
            return 1;
        }
        return -1;
    }

    /**
     * Reads a reply into buffer until at least 13 bytes (one progress frame) have arrived,
     * the buffer is full, or about 5 seconds pass.
     */
    private static int readReply(InputStream is, byte[] buffer) throws IOException {
        int total = 0;
        for (int i = 0; i < 100 && total < 13 && total < buffer.length; i++) {
            if (is.available() > 0) {
                // Reads are appended at total, so a frame that arrives in pieces accumulates in
                // the buffer.
                int n = is.read(buffer, total, buffer.length - total);
                if (n < 0) {
                    // A negative count means end of stream; the bytes read so far are returned.
                    break;
                }
                total += n;
            } else {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException err) {
                    err.printStackTrace();
                }
            }
        }
        return total;
    }
}
