/*
 * Runs the CRC-checked firmware upgrade for this printer family and checks a few setting values
 * before passing them to DataSend. setUpdateFirmwareRequest resets the progress counter and starts
 * a FirmwareUpdateThread, whose run calls checkAndUpgrade on this instance. checkAndUpgrade clears
 * the static cancel flag and passes the firmware and a generated upgrade instruction to the
 * inherited updateFirmwareByVersion. sendFirmwareWithCrc runs the packet exchange: it waits for
 * the ready reply, sends the CRC instruction, then parses each printer frame with
 * processCrcResponse and sends the data block or finish command that frame calls for.
 * waitForCrcHeader and waitForData are its polling helpers.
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

/**
 * @describe 打印机信息设置类
 */
public class B16FirmwareUpdater extends FirmwareInfoSetter{


    public B16FirmwareUpdater(int pm) {
        super(pm);
    }

    /**
     * 主要针对打印机固件升级中关于指令发送处理
     *
     * @param type       校验数据
     * @param outputStream    输出流
     * @param inputStream     输入流
     * @param callback  回调函数，用于回调打印机执行任务结果
     * @param needFlashData  byte数组固件数据
     * @param updateByte       byte数组，用于接收打印机应答
     */
    @Override
    public void sendFirmwareWithCrc(String type, OutputStream outputStream,
                             InputStream inputStream,
                             GlobalCallback callback,
                             byte[] needFlashData,
                             byte[] updateByte) {
        //最大重试次数
        final int INSTRUCTION_SEND_MAX_COUNT = 100;
        //数据循环次数
        final int DATA_CYCLE_COUNT = 100;
        //数据大小
        final int DATA_SIZE = needFlashData.length;

        // Every way out of this method, whether cancel, timeout or exception, sets GlobalFlag
        // enabled back to true before it returns.
        try {
            DataSend.clearStream(inputStream, updateByte);
            // 循环等待升级指令应答
            for (int testSendCount = 0; testSendCount < INSTRUCTION_SEND_MAX_COUNT; testSendCount++) {
                // The outer wait polls up to 100 times, 50 ms apart, which is about 5 seconds, for
                // the first reply. Only the first reply that arrives is judged: if it is not the
                // CRC-wrapped UPGRADE_READY frame, the method reports code 6 at once and does not
                // poll again.
                if (inputStream.available() > 0) {
                    inputStream.read(updateByte);
                    SdkLogger.log("B16PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(updateByte));
                    // 判断打印机是否允许开始升级
                    if (DataCheck.isContainData(updateByte, DataGenerator.generateCyclicRedundancyCheck(UpgradeCodes.UPGRADE_READY))) {
                        DataSend.clearStream(inputStream, updateByte);

                        // The instruction is built from the type string. The first reply after it
                        // is the frame that processCrcResponse parses below.
                        byte[] bytes = DataGenerator.generateCyclicRedundancyCheckSendInstruction(type);

                        outputStream.write(bytes);
                        SdkLogger.log("B16PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-d11固件升级-发送数据:" + ByteUtil.toHexLog(bytes));

                        DataSend.clearStream(inputStream, updateByte);
                        /***     开始数据传输     ***/

                        // 循环接收发送升级数据指令的应答
                        for (int dataTransferCount = 0; dataTransferCount < DATA_CYCLE_COUNT; dataTransferCount++) {
                            // The second wait is also up to 100 polls of 50 ms. If nothing
                            // arrives, the loop runs out and code 6 is reported after it.
                            if (inputStream.available() > 0) {
                                inputStream.read(updateByte);
                                SdkLogger.log("B16PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(updateByte));

                                // The boolean result is not used. The call matters because, when
                                // updateByte does not start with 55 55 9A, it may refill
                                // updateByte with up to five more reads.
                                waitForCrcHeader(updateByte, type, outputStream, inputStream);
                                SdkLogger.log("B16PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(updateByte));

                                // 0 : 继续发送  1 : 完成  2 : 取消  3 : 无应答或校验出错  4 : 升级失败
                                int functionCode = 0;
                                // Label for continue. In a do-while, continue transfer jumps to
                                // the while test, so functionCode 0 runs another round and 1, 3 or
                                // 4 ends the loop. A cancel (2) leaves through break instead.
                                transfer:
                                do {
                                    //打印机响应后需要判定当前升级是否被取消
                                    if (FirmwareInfoSetter.cancelRequested) {
                                        /**用户取消了升级固件**/
                                        functionCode = 2;
                                        // Code 2 matches none of the result branches after the
                                        // loop, so a cancel sends no callback and only re-enables
                                        // GlobalFlag.
                                        break;
                                    }

                                    //updateResult：0 发数据, 1 发升级完成指令, -1 CRC错误
                                    int updateResult = processCrcResponse(updateByte, DATA_SIZE, callback);
                                    // 添加校验五次，以规避通讯情况的存在
                                    if (updateResult == -1) {
                                        // Up to five extra reads are tried, each after a wait of
                                        // about 1 second through waitForData, before a bad frame
                                        // becomes code 3.
                                        for (int k = 0; k < 5; k++) {
                                            if (waitForData(inputStream)) {
                                                inputStream.read(updateByte);
                                                updateResult = processCrcResponse(updateByte, DATA_SIZE, callback);
                                                if (updateResult != -1) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    //正常发送数据流程
                                    if (updateResult == 0) {
                                        // Mode 0 asks DataGenerator for the next data packet,
                                        // built from the printer's latest frame in updateByte and
                                        // from the firmware bytes. The List<Byte> is then unboxed
                                        // into a byte array for the write.
                                        List<Byte> newInstructions = DataGenerator.generateSendInstructionWithCrc(updateByte, 0, needFlashData, DATA_SIZE);
                                        byte[] newSend = new byte[newInstructions.size()];

                                        for (int i = 0; i < newSend.length; i++) {
                                            newSend[i] = newInstructions.get(i);
                                        }
                                        DataSend.clearStream(inputStream, updateByte);

                                        outputStream.write(newSend);
                                        SdkLogger.log("B16PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-d11固件升级-发送数据:" + ByteUtil.toHexLog(newSend));

                                        // 等待下一包的应答
                                        for (int i = 0; i < DATA_CYCLE_COUNT; i++) {
                                            // Any reply within 100 polls of 50 ms restarts the
                                            // loop, so that reply is parsed as the next frame. A
                                            // timeout falls through to code 3.
                                            if (inputStream.available() > 0) {
                                                inputStream.read(updateByte);
                                                SdkLogger.log("B16PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(updateByte));
                                                continue transfer;
                                            }

                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else if (updateResult == 1) {
                                        //发送完成指令
                                        List<Byte> newInstructions = DataGenerator.generateSendInstructionWithCrc(updateByte, 1, needFlashData, DATA_SIZE);
                                        // Mode 1 builds the finish command the same way as a data
                                        // packet and unboxes it the same way.
                                        byte[] newSend = new byte[newInstructions.size()];

                                        for (int i = 0; i < newSend.length; i++) {
                                            newSend[i] = newInstructions.get(i);
                                        }
                                        DataSend.clearStream(inputStream, updateByte);

                                        outputStream.write(newSend);
                                        SdkLogger.log("B16PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-d11固件升级-发送升级完成数据:" + ByteUtil.toHexLog(newSend));

                                        // 循环接收升级结果，防止升级结果不响应
                                        final int SEND_COMPLATE_COUNT = 100;
                                        // Waits up to about 5 seconds for the verdict.
                                        // UPGRADE_SUCCESS is answered with UPGRADE_SUCCESS_REPLY
                                        // and sets code 1, and UPGRADE_FAILED sets code 4. Any
                                        // other reply continues with code 0, so it is parsed again
                                        // by processCrcResponse as a progress frame.
                                        for (int sendComplateCount = 0; sendComplateCount < SEND_COMPLATE_COUNT; sendComplateCount++) {
                                            if (inputStream.available() > 0) {
                                                inputStream.read(updateByte);
                                                SdkLogger.log("B16PrinterInfoSetter", "sendUpdateDeviceSoftWareDateWithCyclicRedundancyCheck", "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(updateByte));

                                                /// 判断是否是成功的结果数据
                                                if (DataCheck.isContainData(updateByte, DataGenerator.generateCyclicRedundancyCheck(UpgradeCodes.UPGRADE_SUCCESS))) {
                                                    DataSend.clearStream(inputStream, updateByte);

                                                    // The acknowledgement is written before the loop
                                                    // ends, so it goes out before the callback reports
                                                    // success.
                                                    outputStream.write(DataGenerator.generateCyclicRedundancyCheck(UpgradeCodes.UPGRADE_SUCCESS_REPLY));
                                                    //完成
                                                    functionCode = 1;
                                                    continue transfer;
                                                }
                                                /// 判断是否是失败的结果数据
                                                if (DataCheck.isContainData(updateByte, DataGenerator.generateCyclicRedundancyCheck(UpgradeCodes.UPGRADE_FAILED))) {
                                                    functionCode = 4;
                                                }
                                                continue transfer;
                                            }

                                            try {
                                                Thread.sleep(50);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    /**未收到应答或校验出错**/
                                    functionCode = 3;
                                } while (functionCode != 1 && functionCode != 3 && functionCode != 4);

                                /*** 返回升级结果 ***/
                                if (functionCode == 1) {
                                    // Following the functionCode list above, OnFirmwareUpgrade
                                    // gets 8 for finished, 6 for no reply or CRC error, and 4 for
                                    // upgrade failed.
                                    callback.sdkCallback(new OnFirmwareUpgrade(8));
                                } else if (functionCode == 3) {
                                    callback.sdkCallback(new OnFirmwareUpgrade(6));
                                } else if (functionCode == 4) {
                                    callback.sdkCallback(new OnFirmwareUpgrade(4));
                                }
                                GlobalFlag.getInstance().setEnabled(true);
                                return;
                            }

                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        // The printer answered the ready check but sent nothing in time after the
                        // CRC instruction.
                        callback.sdkCallback(new OnFirmwareUpgrade(6));
                        GlobalFlag.getInstance().setEnabled(true);
                        return;
                    }

                    // The first reply that arrived was not UPGRADE_READY.
                    callback.sdkCallback(new OnFirmwareUpgrade(6));
                    GlobalFlag.getInstance().setEnabled(true);
                    return;
                }

                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            /**发送升级指令超过循环次数**/
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
        } catch (IOException e) {
            /**输出流异常**/
            e.printStackTrace();
            // An IOException and any other exception both end as code 6.
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
        } catch (Exception e) {
            /**异常**/
            e.printStackTrace();
            callback.sdkCallback(new OnFirmwareUpgrade(6));
            GlobalFlag.getInstance().setEnabled(true);
        }
    }

    /**
     * 发送固件开始更新指令（CRC）
     * 解析data1，2 判断是否满足固件升级标准,
     * 进入后续升级流程
     */
    @Override
    public int processCrcResponse(byte[] body, int maxValue, GlobalCallback callback) {

        // Frame layout relative to index: 55 55 9A at offsets 0 to 2, the five bytes at offsets 2
        // to 6 (starting with the 9A) fed to the CRC generator, four CRC bytes at 7 to 10, and AA
        // AA at 11 and 12. The header may sit anywhere in body, whereas waitForCrcHeader needs it
        // at offset 0.
        int index =
                indexOfBytes(body, new byte[]{(byte) 0x55, (byte) 0x55, (byte) 0x9A});//从哪里开始检测，找到头字节

        byte a = 0;
        byte b = 0;
        byte c = 0;
        byte d = 0;
        byte e = 0;
        // The bytes are read inside the try. A frame that runs past the end of body throws
        // ArrayIndexOutOfBoundsException, and the empty catch turns that into -1.
        try {
            a = body[index + 2];//g
            b = body[index + 3];
            c = body[index + 4];
            d = body[index + 5];
            e = body[index + 6];

            byte[] needCheckData = new byte[5];

            needCheckData[0] = a;
            needCheckData[1] = b;
            needCheckData[2] = c;
            needCheckData[3] = d;
            needCheckData[4] = e;


            // Only the first four bytes of checkedData are compared with the frame.
            byte[] checkedData = DataGenerator.generateCyclicRedundancyCheckInstruction(needCheckData);

            SdkLogger.log("B16PrinterInfoSetter", "needCheckData", "result:" + ByteUtil.toHexLog(needCheckData));
            SdkLogger.log("B16PrinterInfoSetter", "checkedData", "result:" + ByteUtil.toHexLog(checkedData));

            //check for connection header
            if (body[index] == (byte) 0x55
                    && body[index + 1] == (byte) 0x55
                    && body[index + 2] == (byte) 0x9A
                    //check for end header
                    && body[index + 11] == (byte) 0xAA
                    && body[index + 12] == (byte) 0xAA
                    //check for crc value 1
                    && body[index + 7] == checkedData[0]
                    && body[index + 8] == checkedData[1]
                    && body[index + 9] == checkedData[2]) {
                //check for crc value 2
                if (body[index + 10] == checkedData[3]) {

                    int g1 = ByteUtil.byte2int(b);
                    int g2 = ByteUtil.byte2int(c);
                    // b and c form a block count, and multiplying by 200 gives the bytes already
                    // accepted. Example: b = 0x00 and c = 0x0A give 10 * 200 = 2000; with maxValue
                    // 10000 the fraction is 0.2 and progress is 20, and since 2000 < 10000 the
                    // result is 0, meaning another data packet.
                    int gData = g1 * 256 + g2; //g对应的数值
                    gData *= 200; //每块的大小
                    double fraction = (double) gData / (double) maxValue;

                    DecimalFormat df=new DecimalFormat("#.00");

                    String str = df.format(fraction);
                    int progress = (int) (fraction * 100);
                    // Progress is reported only when its whole percent changes.
                    // setUpdateFirmwareRequest resets lastProgress to 0, so a first frame at 0
                    // percent sends no callback.
                    if (lastProgress != progress) {
                        lastProgress = progress;
                        callback.sdkCallback(new OnFirmwareUpgrade(0, progress));
                    }


                    // Once the count reaches or passes the firmware length, the result is 1,
                    // meaning send the finish command.
                    if (gData < maxValue) {
                        //需要继续发送数据
                        SdkLogger.log("B16PrinterInfoSetter", "updateFirmwareRequestProcessingWithCRC", "result:0");

                        return 0;
                    } else {
                        //需要发送结束指令
                        SdkLogger.log("B16PrinterInfoSetter", "updateFirmwareRequestProcessingWithCRC", "result:1");
                        return 1;
                    }
                }
            }
        } catch (Exception ex) {

        }

        SdkLogger.log("B16PrinterInfoSetter", "updateFirmwareRequestProcessingWithCRC", "result:-1");

        // -1 covers a missing header, a malformed or short frame, and any CRC mismatch.
        return -1;
    }

    @Override
    public int setLabelType(int type, String firmwareVersion, OutputStream outputStream, InputStream inputStream, Callback callback) {
        // For printerType below 2, only label types 1 and 5 are accepted and others return -3
        // without sending. From printerType 2 up, any type goes to DataSend.
        if(printerType < 2){
            if (type != 1 && type != 5){
                return -3;
            }
        }
        return DataSend.printerLabelSetterInstructionSend(type, outputStream, inputStream);


    }

    @Override
    public int setPositioningCalibration(int type,
                                         OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Only types 1 and 5 pass, whatever the printerType. Any other type returns -3 and nothing
        // is sent.
        if (type != 1 && type != 5)
            return -3;
        return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(type, outputStream, inputStream);

    }

    @Override
    public int setPrinterDensity(String firmwareVersion, int density,
                                 OutputStream outputStream, InputStream inputStream, Callback callback) {
        // The accepted density range is -2 to 3 inclusive. Outside it, -3 is returned without
        // sending.
        if(density > 3 || density < -2){
            return -3;
        }

        return DataSend.printerDensitySetterInstructionSend(density,  outputStream, inputStream);

    }

     /**
     * 升级固件
     *
     * @param printerModel   打印机型号
     * @param softwareVersion 打印机固件版本号
     * @param firmwareVersion    需要升级的打印机型号
     * @param firmwareData     升级需要的数据
     * @param checkingData   校验数据
     * @param outputStream       输出流
     * @param inputStream        输入流
     * @param callback    回调(回调打印机执行修改任务结果)
     */
     @Override
     public void setUpdateFirmwareRequest(String printerModel, String softwareVersion, String firmwareVersion, byte[] firmwareData, String checkingData, OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {
        // Resets the progress tracking used by processCrcResponse, then returns at once. The
        // upgrade runs on a new FirmwareUpdateThread and reports only through callback.
        lastProgress = 0;
        (new FirmwareUpdateThread(printerModel, firmwareVersion, softwareVersion,
                                  firmwareData, checkingData,
                                  outputStream, inputStream,
                                  callback)).start();
     }

    @Override
    public void checkAndUpgrade(String printType, String softwareVersion, String firmwareVersion, byte[] needFlashData, String checkingData, OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {

        // The static cancel flag is read inside sendFirmwareWithCrc's loop. Clearing it here keeps
        // a cancel left from an earlier run from stopping this one.
        FirmwareInfoSetter.cancelRequested = false;

        // The upgrade instruction is generated from printType with false as its first argument.
        updateFirmwareByVersion(checkingData,
                outputStream, inputStream, callback,
                needFlashData,
                DataGenerator.generateUpdateFirmwareInstruction(false, printType));
    }

    /**
     * A non-static inner class, so run calls checkAndUpgrade on the enclosing updater. The fields
     * only carry the arguments over to that thread.
     */
    public class FirmwareUpdateThread extends Thread {

        public final String printType;
        public final String softwareVersion;
        public final String firmwareVersion;
        public final byte[] needFlashData;
        public final String checkingData;
        public final OutputStream outputStream;
        public final InputStream inputStream;
        public final GlobalCallback callback;

        public FirmwareUpdateThread(String printType, String softwareVersion, String firmwareVersion, byte[] needFlashData, String checkingData, OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {
            this.printType = printType;
            this.softwareVersion = softwareVersion;
            this.firmwareVersion = firmwareVersion;
            this.needFlashData = needFlashData;
            this.checkingData = checkingData;
            this.outputStream = outputStream;
            this.inputStream = inputStream;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Thread.run does nothing here because the thread was created without a Runnable.
            super.run();
            checkAndUpgrade(printType,
                    softwareVersion, firmwareVersion,
                    needFlashData,
                    checkingData,
                    outputStream, inputStream,
                    callback);
        }
    }

    /**
     * Makes sure body starts with the 55 55 9A frame header by rereading into body up to five
     * times, each read after a wait of about 1 second through waitForData. Returns true on a
     * match, and false after five misses or any exception.
     */
    public final boolean waitForCrcHeader(byte[] body,
                             String firmwareVersion,
                             OutputStream outputStream,
                             InputStream inputStream
    ) {
        boolean foundCrcHeader = true;

        if (body[0] == (byte) 0x55
                && body[1] == (byte) 0x55
                && body[2] == (byte) 0x9A) {

        } else {
            //等待一会，再次获取管道的流
            int count = 0;
            try {
                while (count < 5) {
                    if (waitForData(inputStream)) {
                        // read fills body from offset 0, so a header found here is at the start of
                        // the newly read data.
                        inputStream.read(body);

                        SdkLogger.log("B16PrinterInfoSetter", "isCrcAll", "SDK-功能测试-d11固件升级-接收数据:" + ByteUtil.toHexLog(body));

                        if (body[0] == (byte) 0x55
                                && body[1] == (byte) 0x55
                                && body[2] == (byte) 0x9A) {
                            return true;
                        }
                    }
                    count++;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
            //需要获取获取数据体
            foundCrcHeader = false;
        }

        return foundCrcHeader;
    }

    /**
     * Polls available() up to 100 times with 10 ms sleeps, about 1 second in all, and returns true
     * as soon as any byte is waiting. SystemClock.sleep does not throw InterruptedException, so an
     * interrupt does not end the wait early.
     */
    public static boolean waitForData(InputStream in) throws IOException {
        for (int i = 0; i < 100; i++) {
            int bytesAvailable = in.available();
            if (bytesAvailable > 0) return true;
            SystemClock.sleep(10);
        }
        return false;
    }
}
