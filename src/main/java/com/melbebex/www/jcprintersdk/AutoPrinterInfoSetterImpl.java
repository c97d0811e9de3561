/*
 * Checks each requested printer setting against capability data in a ConfigBean and, when allowed,
 * passes the command to DataSend over the given output and input streams. Most capability data is
 * either a string of per-mode '0'/'1' characters or a two-element int array holding a maximum and
 * then a minimum. Setters usually return -1 when the config or flag is missing and -3 when the
 * mode is unsupported. A firmware upgrade runs on its own FirmwareUpdateThread. That thread sends
 * the upgrade request, then transfers the image in CRC-framed packets, driven by progress frames
 * the printer sends back. The static cancel flag and the progress field are shared between the
 * caller and that thread. Every upgrade exit path re-enables the heartbeat controller and, except
 * on cancel, reports a result code through the global callback.
 */
package com.melbebex.www.jcprintersdk;

import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.bean.BaseResult;
import com.melbebex.www.jcprintersdk.bean.ConfigBean;
import com.melbebex.www.jcprintersdk.bean.FeedResult;
import com.melbebex.www.jcprintersdk.bean.GetResultBean;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateSettings;
import com.melbebex.www.jcprintersdk.bean.OnFirmwareUpgrade;
import com.melbebex.www.jcprintersdk.bean.OutNetParameter;
import com.melbebex.www.jcprintersdk.bean.TubeInfoResult;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printerInterface.AutoPrinterInfoSetter;
import com.melbebex.www.jcprintersdk.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 自主设置get的实现类(打印机的设置)
 */
public class AutoPrinterInfoSetterImpl implements AutoPrinterInfoSetter {

    /**
     * Capability data for the connected printer, read by every gated setter. If setConfigBean was
     * never called, those setters refuse with -1 or -3 and send nothing.
     */
    public ConfigBean configBean;
    /**
     * Last progress percentage reported during a firmware upgrade. parseUpdateProgress calls back
     * only when a newly computed value differs from it, and setUpdateFirmwareRequest resets it to
     * 0.
     */
    public int progressPercent;
    /**
     * Static, so one flag is shared by every instance and by the upgrade thread.
     * cancelUpdateFirmwareRequest sets it and startFirmwareUpdate clears it, so only a cancel that
     * arrives after the upgrade has started takes effect.
     */
    public static boolean cancelRequested;

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }

    @Override
    public int setLabelType(int model, String label, OutputStream os, InputStream is, Callback callback) {
        // -1 signals that capability data is missing, kept apart from -3, which signals an
        // unsupported mode.
        if (configBean == null || TextUtils.isEmpty(configBean.lableType)) {
            return -1;
        }
        try {
            // lableType holds one character per mode, with mode 1 at index 0. A model past the end
            // is rejected here, and a model of 0 or less makes charAt throw, which the catch turns
            // into -3. Example: lableType "1101", model 3 reads charAt(2) = '0' and returns -3,
            // while model 4 reads '1' and the instruction is sent.
            if (model > configBean.lableType.length()) {
                return -3;
            }
            /*
             * 0 模式不支持
             * 其他 模式支持
             */
            if (configBean.lableType.charAt(model - 1) == '0') {
                return -3;
            }
        }catch (Exception e){
            return -3;
        }
        return DataSend.printerLabelSetterInstructionSend(model, os, is);
    }

    @Override
    public int setLabelMaterial(int model, OutputStream os, InputStream is, Callback callback) {
        // Always refuses as unsupported, without touching the streams.
        return -3;
    }

    @Override
    public int setPositioningCalibration(int model, OutputStream os, InputStream is, Callback callback) {
        // No ConfigBean check is made; the mode goes straight to DataSend and its status is
        // returned.
        return DataSend.printerLabelPositioningCalibrationSetterInstructionSend(model, os, is);
    }

    @Override
    public int setPrinterLanguage(int model, OutputStream os, InputStream is, Callback callback) {
        if (configBean == null || TextUtils.isEmpty(configBean.language)) {
            return -1;
        }
        try {
            // Same per-mode flag scheme as setLabelType, applied to the language string. Example:
            // "10" accepts model 1 and rejects model 2 or 3.
            if (model > configBean.language.length()) {
                return -3;
            }
            /*
             * 0 不支持
             * 其他 支持
             */
            if (configBean.language.charAt(model - 1) == '0') {
                return -3;
            }
        }catch (Exception e){
            return -3;
        }
        return DataSend.printerLanguageSetterInstructionSend(model, os, is);
    }

    @Override
    public int setPrinterDensity(String name, int model, OutputStream os, InputStream is, Callback callback) {
        // Density is sent without consulting ConfigBean.
        return DataSend.printerDensitySetterInstructionSend(model, os, is);
    }

    @Override
    public int setPrinterReset(OutputStream os, InputStream is, Callback callback) {
        // Reset needs no mode and is sent without a capability check.
        return DataSend.printerResetSetterInstructionSend(os, is);
    }

    @Override
    public int setPrinterAutoShutDownTime(int model, OutputStream os, InputStream is, Callback callback) {
        if (configBean == null || configBean.supportAutoClose==null) {
            return -1;
        }
        // supportAutoClose is read as {maximum, minimum}, and a maximum of 0 means the feature is
        // absent. Example: {60, 10} accepts 10 through 60, so model 5 or 61 returns -3 and model
        // 30 is sent.
        int[] autoClose = configBean.supportAutoClose;
        /*
         * 0 不支持
         * 大于0 自动关机时间
         */
        if (autoClose[0]==0 || model > autoClose[0] || model < autoClose[1]) {
            return -3;
        }
        return DataSend.printerAutoShutDownTimeSetterInstructionSend(model, os, is);
    }

    @Override
    public int setPrinterSpeed(int model, OutputStream os, InputStream is, Callback callback) {
        if (configBean == null || configBean.speed==null) {
            return -1;
        }
        // speed uses the same {maximum, minimum} layout but has no zero check. Example: for {5,
        // 1}, model 0 or 6 returns -3.
        int[] speed = configBean.speed;
        if (model > speed[0] || model < speed[1]) {
            return -3;
        }
        return DataSend.printerSpeedSetterInstructionSend(model, os, is);
    }

    @Override
    public FeedResult reversePrinterFeed(OutputStream os, InputStream is) {
        // Reply bytes are read relative to getResultBean.index. When state is 0, the byte at
        // index+5 decides success (1 gives code 0, anything else gives -1) and the byte at index+6
        // is copied to feedCode. A non-zero state is passed through as the code, and feedCode is
        // not set.
        GetResultBean getResultBean = DataSend.setReversePrinterFeed(os, is);
        FeedResult baseResult = new FeedResult();
        if (getResultBean.state == 0) {
            byte[] datas = getResultBean.data;
            int index = getResultBean.index;
            if (datas[index + 5] == 1) {
                baseResult.code = 0;
            }else {
                baseResult.code = -1;
            }
            baseResult.feedCode = datas[index + 6];
        }else {
            baseResult.code = getResultBean.state;
        }
        return baseResult;
    }

    @Override
    public int setPrintMode(int model, OutputStream os, InputStream is, Callback callback) {
        if (configBean == null || TextUtils.isEmpty(configBean.printerModel)) {
            return -1;
        }
        /*
         * 前两位都为1时才下发打印模式
         */
        if (configBean.printerModel.charAt(0) == '1' && configBean.printerModel.charAt(1) == '1') {
            // The mode is sent only when the first two printerModel characters are both '1'.
            // Otherwise 0 is returned and nothing is written to the stream.
            return DataSend.setPrintMode(model, os, is, callback);
        }else {
            return 0;
        }
    }

    @Override
    public int setKeyFunction(int first, int second, OutputStream os, InputStream is) {
        // Unlike most setters, missing key data returns -3 rather than -1.
        if (configBean == null || configBean.keyBeans==null || configBean.keyBeans.size()==0) {
            return -3;
        }

        try {
            // keyBeans is indexed by key (first, 0-based), and the character inside it by function
            // (second, 1-based). Example: with ["101", "011"], first 1 and second 1 reads '0' and
            // returns -3, while first 0 and second 3 reads '1' and is allowed. An out-of-range
            // index throws and is caught as -3.
            char value = configBean.keyBeans.get(first).charAt(second-1);
            if (value=='0') {
                return -3;
            }
        }catch (Exception e){
            return -3;
        }

        // The two indices are packed key first, then function, into the array
        // DataSend.setKeyFunction takes.
        int[] model = new int[2];
        model[0] = first;
        model[1] = second;
        return DataSend.setKeyFunction(model, os, is);
    }

    @Override
    public int setDeviceVoice(int model, OutputStream os, InputStream is) {
        if (configBean == null || TextUtils.isEmpty(configBean.voiceSupport)) {
            return -1;
        }
        // Device voice and Bluetooth voice are gated by the same first voiceSupport character.
        if (configBean.voiceSupport.charAt(0)=='0') {
            return -3;
        }
        return DataSend.setDeviceVoiceSend(model, os, is);
    }

    @Override
    public int setAntiLevel(int model, OutputStream os, InputStream is, Callback sdkCallback) {
        // The anti level is sent without any ConfigBean check.
        return DataSend.printerAntiSetterSend(model, os, is);
    }

    @Override
    public int setBluetoothVoice(int model, OutputStream os, InputStream is) {
        if (configBean == null || TextUtils.isEmpty(configBean.voiceSupport)) {
            return -1;
        }
        if (configBean.voiceSupport.charAt(0)=='0') {
            return -3;
        }
        return DataSend.setBluetoothVoiceSend(model, os, is);
    }

    @Override
    public int setVolumeLevel(int model, OutputStream os, InputStream is) {
        // Always refuses as unsupported, without touching the streams.
        return -3;
    }

    @Override
    public BaseResult setOutNet(OutNetParameter parameter, OutputStream os, InputStream is) {
        // The fourth styleSupport flag gates this call. When configBean is missing or the call is
        // unsupported, a default BaseResult is returned.
        if (configBean != null && !TextUtils.isEmpty(configBean.styleSupport) && configBean.styleSupport.charAt(3)!='0') {
            return new BaseResult(DataSend.setOutNet(parameter, os, is));
        }
        return new BaseResult();
    }

    @Override
    public int setBluetoothDistributionNetwork(String wifiName, String wifiPassword, OutputStream os, InputStream is) {
        if (configBean == null || TextUtils.isEmpty(configBean.styleSupport)) {
            return -1;
        }
        // The third styleSupport character gates Wi-Fi provisioning, whereas setOutNet checks the
        // fourth. DataSend's boolean result is mapped to 0 for true and -1 for false.
        if (configBean.styleSupport.charAt(2)=='0') {
            return -3;
        }
        return DataSend.printerSetterWifiNameAndWifiPasswordSend(os, is, wifiName, wifiPassword) ? 0 : -1;
    }

    @Override
    public int setPrinterTime(int[] time, OutputStream os, InputStream is) {
        // A missing config, an empty currentTime or a leading '0' all give -3. Otherwise the time
        // array goes to DataSend unchanged.
        if (configBean == null || TextUtils.isEmpty(configBean.currentTime) || configBean.currentTime.charAt(0)=='0') {
            return -3;
        }
        return DataSend.setPrinterTime(time, os, is);
    }

    @Override
    public int setCurrentTimeFormat(int model, OutputStream os, InputStream is) {
        // The time format is sent without consulting ConfigBean.
        return DataSend.setCurrentTimeFormat(model, os, is);
    }

    @Override
    public int setHalfCut(int model, OutputStream os, InputStream is) {
        // The second slicer character gates half-cut, and slicerHigh uses the {maximum, minimum}
        // layout. Example: for {30, 5}, model 4 or 31 returns -3 and model 10 is sent.
        if (configBean == null || configBean.slicerHigh==null || configBean.slicer==null || configBean.slicer.charAt(1)=='0') {
            return -3;
        }
        int[] slicerHigh = configBean.slicerHigh;
        if (model < slicerHigh[1] || model > slicerHigh[0]) {
            return -3;
        }
        return DataSend.setHalfCut(model, os, is);
    }

    @Override
    public int setLocalTemplate(List<LocalTemplateSettings> model, OutputStream os, InputStream is) {
        // Only the first localTemplate character is checked before the whole list is handed to
        // DataSend.
        if (configBean==null || configBean.localTemplate.charAt(0)=='0') {
            return -3;
        }
        return DataSend.setLocalTemplateData(model, os, is);
    }

    @Override
    public int setTubeTypeAndWidth(TubeInfoResult model, OutputStream os, InputStream is) {
        // The first supportTube character gates sending the tube type and width.
        if (configBean == null || configBean.supportTube.charAt(0)=='0') {
            return -3;
        }
        return DataSend.setTubeTypeAndWidth(model, os, is);
    }

    @Override
    public int setTrachealCalibration(OutputStream os, InputStream is) {
        // The first pipeCalibration character gates the calibration command; an empty string is
        // also refused with -3.
        if (configBean == null || TextUtils.isEmpty(configBean.pipeCalibration) ||configBean.pipeCalibration.charAt(0)=='0') {
            return -3;
        }
        return DataSend.setTrachealCalibration(os, is);
    }

    @Override
    public int setTrachealLength(float length, OutputStream os, InputStream is) {
        // The length is scaled by 100 and truncated toward zero before sending, so 1.5 becomes 150
        // and 1.239 becomes 123.
        return DataSend.setTrachealLength((int)(length * 100), os, is);
    }
    
    
    @Override
    public void setUpdateFirmwareRequest(String key, String id, String name, byte[] content, String deviceModel, OutputStream os, InputStream is, GlobalCallback globalCallback) {
    	// Progress is reset before the worker starts, so percentages from an earlier upgrade don't
    	// suppress the first report of this one.
    	progressPercent = 0;
        byte[] gc = content;
        final String fn = key;
        final String dm = deviceModel;
        final OutputStream fos = os;
        final InputStream fis = is;
        final GlobalCallback gb = globalCallback;
        // The transfer polls the input stream and sleeps, so it runs on its own thread and this
        // method returns at once. Results arrive only through globalCallback.
        FirmwareUpdateThread firmwareUpdateThread = new FirmwareUpdateThread(fn, gc, dm, fos, fis, gb);
        firmwareUpdateThread.start();
    }

    @Override
    public void cancelUpdateFirmwareRequest() {
        // Only sets the shared flag. The upgrade checks it before sending the request and at the
        // top of each packet loop, then stops without any callback.
        cancelRequested = true;
    }

    public final void startFirmwareUpdate(String deviceName, byte[] content, String deviceModel, OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {
        // Clearing the flag here means a cancel issued before the worker thread reaches this line
        // is discarded.
        cancelRequested = false;
        // The request instruction is built from the firmware name, passed in as deviceName.
        byte[] firmwareUpdateRequest = DataGenerator.generateUpdateFirmwareInstruction(false, deviceName);
        sendUpdateInstruction(deviceModel, outputStream, inputStream, callback, content, firmwareUpdateRequest);
    }

    public final void sendUpdateInstruction(String deviceModel, OutputStream outputStream, InputStream inputStream, GlobalCallback callback, byte[] content, byte[] firmwareUpdateRequest) {
        // A cancel before the request is sent ends the upgrade silently, after restoring the
        // heartbeat.
        if (cancelRequested) {
            HeartbeatController.getInstance().setEnabled(true);
            return;
        }

        // The printer's answer is tested against the expected patterns in order. An acceptance
        // pattern (check type 0) starts the transfer; check type 1 or a busy reply reports code 5;
        // anything else reports code 6. Every branch except the transfer re-enables the heartbeat
        // here, and transferFirmware does so itself.
        byte[] updateResult = DataSend.updateDeviceSoftwareVersionInstructionSendNew(firmwareUpdateRequest, outputStream, inputStream);
        byte[] reply = DataGenerator.generateUpdateFirmwareInstructionCheck(0, false);
        byte[] replyMaxFreeSpace = DataGenerator.generateUpdateFirmwareInstructionCheck(1, false);
        if (DataCheck.isContainData(updateResult, reply)) {
            transferFirmware(deviceModel, outputStream, inputStream, callback, content);
        } else if (DataCheck.isContainData(updateResult, replyMaxFreeSpace)) {
            HeartbeatController.getInstance().setEnabled(true);
            callback.sdkCallback(new OnFirmwareUpgrade(5));
        } else if(DataCheck.isContainDataBusy(updateResult)){
            HeartbeatController.getInstance().setEnabled(true);
            callback.sdkCallback(new OnFirmwareUpgrade(5));
        }else {
            //收到其他指令
            HeartbeatController.getInstance().setEnabled(true);
            callback.sdkCallback(new OnFirmwareUpgrade(6));
        }

    }

    public final void transferFirmware(String deviceModel, OutputStream outputStream, InputStream inputStream, GlobalCallback callback, byte[] content) {
        //拿到升级数据的长度
        int firmwareSize = content.length;
        try {
            byte[] reply = new byte[20];
            boolean inputResp = false;
            int len = 0;
            // Each wait in this method polls available() up to 100 times, sleeping 50 ms between
            // polls, so it gives up after about five seconds.
            for (int i = 0; i < 100; i++) {
                if(inputStream.available()>0){
                    len = inputStream.available();
                    inputResp = true;
                    break;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if(inputResp){
                if(len>0){
                    // reply is resized to the bytes available, and the printer's first message
                    // must contain the CRC-check request pattern. Any other first message ends
                    // with code 6.
                    reply = new byte[len];
                }
                inputStream.read(reply);
                Logger2.log("K1PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-发送升级数据通讯-read打印机数据:"+ByteUtil.toHexLog(reply));
                if (DataCheck.isContainData(reply, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.crcCheckRequest))) {
                    // The stream is cleared before and after writing, so stale bytes aren't taken
                    // as the answer to this instruction.
                    DataSend.clearStream(inputStream, reply);
                    byte[] crcCheckSendInstruction = DataGenerator.generateCyclicRedundancyCheckSendInstruction(deviceModel);
                    outputStream.write(crcCheckSendInstruction);
                    Logger2.log("K1PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-发送升级数据通讯-write打印机数据:"+ByteUtil.toHexLog(crcCheckSendInstruction));
                    int state = 0;
                    DataSend.clearStream(inputStream, reply);
                    boolean inputState = false;
                    for (int i = 0; i < 100; i++) {
                        if(inputStream.available()>0){
                            len = inputStream.available();
                            inputState = true;
                            break;
                        }
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // If nothing arrives within the wait, the branch below reports code 6.
                    if(inputState){
                        if(len>0){
                            reply = new byte[len];
                        }
                        // reply is sized to this message and then reused at that fixed length for
                        // every later packet reply. Each later read fills at most that many bytes,
                        // and parseUpdateProgress needs at least 13.
                        inputStream.read(reply);
                        Logger2.log("K1PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-发送升级数据通讯-read打印机数据:"+ByteUtil.toHexLog(reply));
                        // Each pass parses progress from the latest reply, sends the packet it
                        // asks for, then waits. state records the outcome: 1 finished, 2
                        // cancelled, 3 timeout or bad frame, 4 firmware check failed.
                        while (true) {
                            if (cancelRequested) {
                                state = 2;
                                break;
                            }
                            //接收数据进度信息
                            int progressFlag = parseUpdateProgress(reply, firmwareSize, callback);
                            List<Byte> result = null;
                            byte[] sendData = null;
                            if (progressFlag == 0) {
                                // The generator builds a CRC-framed packet from content using the
                                // offset in reply, and the List<Byte> is unboxed into a byte array
                                // for writing.
                                result = DataGenerator.generateSendInstructionWithCrc(reply, 0, content, firmwareSize);
                                int resultSize = result.size();
                                sendData = new byte[resultSize];
                                for (int i = 0; i < resultSize; i++) {
                                    sendData[i] = result.get(i);
                                }
                                DataSend.clearStream(inputStream, reply);
                                outputStream.write(sendData);
                                Logger2.log("K1PrinterInfoSetter", "sendUpdate0", "SDK-功能测试-升级测试-发送升级数据通讯-write打印机数据:"+ByteUtil.toHexLog(sendData));
                                boolean replied = false;
                                for (int i = 0; i < 100; i++) {
                                    if(inputStream.available()>0){
                                        // The answer is read into the same reply buffer, which the
                                        // next pass parses as progress.
                                        inputStream.read(reply);
                                        Logger2.log("K1PrinterInfoSetter", "sendUpdate0", "SDK-功能测试-升级测试-发送升级数据通讯-read打印机数据:"+ByteUtil.toHexLog(reply));
                                        replied = true;
                                        break;
                                    }
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //超时未收到回复
                                if (!replied) {
                                    state = 3;
                                    break;
                                }
                            } else if (progressFlag == 1) {
                                // Built as in the 0 branch but with flag 1. After the answer, a
                                // transfer-finished pattern triggers an acknowledgement and state
                                // 1, and a firmware-check-failed pattern gives state 4. Any other
                                // answer goes round the loop and is parsed as progress.
                                result = DataGenerator.generateSendInstructionWithCrc(reply, 1, content, firmwareSize);
                                int resultSize = result.size();
                                sendData = new byte[resultSize];
                                for (int i = 0; i < resultSize; i++) {
                                    sendData[i] = result.get(i);
                                }
                                DataSend.clearStream(inputStream, reply);
                                outputStream.write(sendData);
                                Logger2.log("K1PrinterInfoSetter", "sendUpdate1", "SDK-功能测试-升级测试-发送升级数据通讯-write打印机数据:"+ByteUtil.toHexLog(sendData));
                                boolean replied = false;
                                for (int i = 0; i < 100; i++) {
                                    if(inputStream.available()>0){
                                        inputStream.read(reply);
                                        Logger2.log("K1PrinterInfoSetter", "sendUpdate1", "SDK-功能测试-升级测试-发送升级数据通讯-read打印机数据:"+ByteUtil.toHexLog(reply));
                                        replied = true;
                                        break;
                                    }
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //超时未收到回复
                                if (!replied) {
                                    state = 3;
                                    break;
                                }

                                if (DataCheck.isContainData(reply, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.transferFinished))) {
                                    DataSend.clearStream(inputStream, reply);
                                    // The acknowledgement is written without waiting for any
                                    // further answer.
                                    sendData = DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.transferFinishedAck);
                                    Logger2.log("K1PrinterInfoSetter", "sendUpdate1", "SDK-功能测试-升级测试-发送92完成:"+ByteUtil.toHexLog(sendData));
                                    outputStream.write(sendData);
                                    state = 1;
                                    break;
                                }else if(DataCheck.isContainData(reply, DataGenerator.generateCyclicRedundancyCheck(ProtocolCodes.firmwareCheckFailed))){
                                    state = 4;
                                    break;
                                }
                            } else {
                                state = 3;
                                break;
                            }
                        }
                        // Outcome mapping: state 1 reports code 8, state 2 reports nothing, state
                        // 3 reports code 6 and state 4 reports code 4. Each branch re-enables the
                        // heartbeat.
                        if (state == 1) {
                            HeartbeatController.getInstance().setEnabled(true);
                            callback.sdkCallback(new OnFirmwareUpgrade(8));
                            return ;
                        } else if (state == 2) {
                            //用户取消升级
                            HeartbeatController.getInstance().setEnabled(true);
                            return;
                        } else if (state == 3) {
                            Logger2.log("K1PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-发送升级数据通讯异常是否心跳："+ HeartbeatController.getInstance().isEnabled());
                            callback.sdkCallback(new OnFirmwareUpgrade(6));
                            HeartbeatController.getInstance().setEnabled(true);
                            return;
                        } else {
                            //固件校验失败
                            Logger2.log("K1PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-固件校验失败是否心跳："+HeartbeatController.getInstance().isEnabled());
                            callback.sdkCallback(new OnFirmwareUpgrade(4));
                            HeartbeatController.getInstance().setEnabled(true);
                            return;
                        }
                    }else {
                        // The printer sent nothing after the CRC-check instruction.
                        Logger2.log("K1PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-发送升级数据通讯-未接受到打印机数据是否心跳："+HeartbeatController.getInstance().isEnabled());
                        HeartbeatController.getInstance().setEnabled(true);
                        callback.sdkCallback(new OnFirmwareUpgrade(6));
                        return;
                    }
                } else {
                    // The first message lacked the CRC-check request pattern.
                    Logger2.log("K1PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-打印机crc校验失败是否心跳："+HeartbeatController.getInstance().isEnabled());
                    //收到crc不匹配
                    callback.sdkCallback(new OnFirmwareUpgrade(6));
                    HeartbeatController.getInstance().setEnabled(true);
                    return;
                }
            }else {
                // The printer sent nothing after the upgrade request was accepted.
                Logger2.log("K1PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-发送升级数据通讯-未接受到打印机超时退出数据是否心跳："+HeartbeatController.getInstance().isEnabled());
                //超时退出
                HeartbeatController.getInstance().setEnabled(true);
                callback.sdkCallback(new OnFirmwareUpgrade(6));
                return;
            }
        } catch (IOException e) {
            // An IOException skips every return above, so execution falls through to the final
            // lines, which re-enable the heartbeat and report code 6.
            e.printStackTrace();
            Logger2.log("K1PrinterInfoSetter", "sendUpdate", "SDK-功能测试-升级测试-发送升级数据通讯-异常退出是否心跳："+HeartbeatController.getInstance().isEnabled());
        }
        HeartbeatController.getInstance().setEnabled(true);
        callback.sdkCallback(new OnFirmwareUpgrade(6));
    }

    public final int parseUpdateProgress(byte[] content, int size, GlobalCallback callback) {
        // Frames shorter than 13 bytes are rejected before any index is read.
        if (content.length < 13) {
            return -1;
        }
        // The CRC covers bytes 2 through 6, that is, the command byte and the four bytes after it.
        byte[] origin = {content[2], content[3], content[4], content[5], content[6]};
        byte[] crc = DataGenerator.generateCyclicRedundancyCheckInstruction(origin);
        // A valid progress frame is 13 bytes: 0x55 0x55 header, command byte 0x9A, two progress
        // bytes, two more bytes, a 4-byte CRC over bytes 2..6, then 0xAA 0xAA trailer. Any
        // mismatch returns -1, which the transfer loop treats as a communication failure. An
        // array shorter than 13 bytes also returns -1.
        boolean result = content[0] == (byte) 0x55 && content[1] == (byte) 0x55 && content[2] == (byte) 0x9A && content[11] == (byte) 0xAA && content[12] == (byte) 0xAA && content[7] == crc[0] && content[8] == crc[1] && content[9] == crc[2] && content[10] == crc[3];
        if (result) {
            //当前发送的数据所占总数据的比例
            int hight = ByteUtil.byte2int(content[3]) * 256 + ByteUtil.byte2int(content[4]);
            int core = hight * 200;
            double division = core / (double) size;
            DecimalFormat format = new DecimalFormat("#.00");
            format.format(division);
            // division is a fraction of size, so multiplying by 100 and truncating yields a whole
            // percentage.
            int progresss = (int) (division * 100);
            if (progressPercent != progresss) {
                progressPercent = progresss;
                // Only a changed percentage is reported, so repeated frames at the same offset
                // produce one callback.
                callback.sdkCallback(new OnFirmwareUpgrade(0, progressPercent));
            }
            return core < size ? 0 : 1;
        } else {
            return -1;
        }
    }
    
    /**
     * Non-static inner class, so run calls this outer instance's startFirmwareUpdate and shares
     * its progressPercent field and the static cancel flag.
     */
    public class FirmwareUpdateThread extends Thread {

        public final String firmwareName;
        public final String deviceModel;
        public final OutputStream outputStream;
        public final InputStream inputStream;
        public final GlobalCallback callback;
        public byte[] content;

        public FirmwareUpdateThread(String firmwareName, byte[] content, String deviceModel, OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {
            this.firmwareName = firmwareName;
            this.content = content;
            this.deviceModel = deviceModel;
            this.outputStream = outputStream;
            this.inputStream = inputStream;
            this.callback = callback;
        }

        @Override
        public void run() {
            super.run();
            // The whole upgrade runs synchronously on this thread until one of its exit paths
            // returns.
            startFirmwareUpdate(firmwareName, content, deviceModel, outputStream, inputStream, callback);
        }
    }
}
