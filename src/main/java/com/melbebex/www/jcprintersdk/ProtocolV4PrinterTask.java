/*
 * Runs a V4-protocol print job over the printer's output and input streams. It starts the job,
 * sends each page's size, optional RFID tag, data and end marker, ends the job, and polls the
 * printer for progress replies. A progress packet after PRINT_PROGRESS_HEADER carries a page
 * counter, batch, spare buffer count, error, job status, optional RFID and a key status byte. Each
 * newly printed page advances the current PagePrintTask, posts an OnPrintProgress and moves to the
 * next pending page once that task finishes. The printState is inherited and is guarded by
 * printLock, and sends that need exclusive use of the streams hold DataSend.sendDataLock.
 */
package com.melbebex.www.jcprintersdk;

import android.os.SystemClock;
import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.bean.ConfigBean;
import com.melbebex.www.jcprintersdk.bean.OnPrintError;
import com.melbebex.www.jcprintersdk.bean.OnPrintPause;
import com.melbebex.www.jcprintersdk.bean.OnPrintPauseing;
import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.bean.OnPrintResume;
import com.melbebex.www.jcprintersdk.bean.SendPageSizeBean;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;
import com.melbebex.www.jcprintersdk.util.ByteUtil;
import com.melbebex.www.jcprintersdk.util.DataResloveUtil;

import java.io.IOException;
import java.util.Arrays;

public class ProtocolV4PrinterTask extends AbstractProtocolV4Task {
    /**
     * Printable width in dots, returned by getMaxWidth and used for trimming; applyConfig replaces
     * it.
     */
    public int printerWidth = 384;
    /**
     * Dots per millimetre; applyConfig sets 8 or 11.81 from the configured dpi.
     */
    public float density = 8;
    /**
     * Side or sides on which computeMargins places the trimming, mapped from the configured
     * printer position.
     */
    public int cuttingPosition = BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES;
    /**
     * Null until applyConfig runs; isRibbonPrinter and supportsRfid report false while it is null.
     */
    public ConfigBean configBean;
    /**
     * Total edge margin applied only for printType 2; computeMargins splits it evenly between the
     * two edges, using integer division.
     */
    public int edgeMargin = 8;
    /**
     * Passed in the start instruction, so it must be set through setCopyCount before
     * sendStartInstruction.
     */
    public int copyCount = 0;

    /**
     * Last key status acted on: 1 after a pause status, reset to 0 on job start and on resume.
     */
    public int keyPressStatus = 0;


    public void setCopyCount(int count) {
        this.copyCount = count;
    }


    /**
     * Writes only when supportsRfid is true. A reply of -3 throws PrinterException 5120 and a
     * reply of 0 returns after logging success. Any other reply, an IOException or missing RFID
     * support only logs a failure.
     */
    public final void writeRfid(String rfid) {
        SdkLogger.debug("ProtocolV4PrinterTask", "sendWriteRFID", rfid);
        try {
            if (supportsRfid()) {
                byte[] data = ByteUtil.convertRFIDStringToBytes(rfid);
                int ret = DataSend.sendWriteRFID(data, outputStream, inputStream, this.callback);
                if (ret == -3) {
                    throw new JCPrinter.PrinterException(5120);
                } else if (ret == 0) {
                    SdkLogger.debug("ProtocolV4PrinterTask", "sendWriteRFID", "success");
                    return;
                }
            }
        } catch (IOException ignored) {
        }
        SdkLogger.debug("ProtocolV4PrinterTask", "sendWriteRFID", "fail");

    }

    //发送任务开始前数据
    @Override
    public void sendStartInstruction() {
        // State 1 means the job has already started, so a repeated call sends nothing and only
        // sets the state again. Otherwise the key status is cleared and the start instruction
        // carries the remaining totalQuantity, color mode and copyCount.
        if (printState.get() != 1) {
            keyPressStatus = 0;
            int ret = DataSend.printStartInstructionSendV5(outputStream, inputStream, totalQuantity, this.colorMode, copyCount, false);
            // A non-zero reply throws 2306 before the state becomes 1.
            if (ret != 0) {
                throw new JCPrinter.PrinterException(2306);
            }
        }
        SdkLogger.info("ProtocolV4PrinterTask", "sendPrintStart", "设置为PRINT_STATE_START");
        printState.set(1);
    }

    /**
     * Returns true only when DataCheck.checkEndJob, called with 30, replies 0. Otherwise it
     * reports error 5632 with print state 3 through the callback, if one is set, and returns
     * false.
     */
    @Override
    public boolean sendEndJob() {
        //发送结束消息控制符
        SdkLogger.debug("k4", "sendEndJob", "begin");
        try {
            int ret = DataCheck.checkEndJob(30, outputStream, inputStream);
            if (ret != 0) {
                if (this.callback != null) {
                    OnPrintError error = new OnPrintError();
                    error.errorCode = 5632;
                    error.printState = 3;
                    this.callback.sdkCallback(error);
                }
            } else {
                return true;
            }
        } finally {
            SdkLogger.debug("k4", "sendEndJob", "end");
        }
        return false;
    }

    /**
     * Polls the page counter once and advances page tracking as pollWaitStatus does, but handles
     * no errors, timeouts, batches or key status. It does nothing when no page is in progress.
     */
    @Override
    public void handleWaitPage() {
        if (pagePrintTask == null) {
            return;
        }

        synchronized (DataSend.sendDataLock) {
            byte[] reply = DataSend.printWaitPageNumber(outputStream, inputStream);
            int byteIndexOf = DataResloveUtil.getByteIndexOf(reply, ProtocolCommands.PRINT_PROGRESS_HEADER);
            if (byteIndexOf != -1) {
                try {
                    // Returns unless the reply holds both page-counter bytes at offsets 4 and 5
                    // after the header.
                    if (reply.length < byteIndexOf + 6) {
                        return;
                    }
                    // Page counter, high byte first; for example, bytes 0x01 and 0x02 give 256 + 2
                    // = 258.
                    int page = (reply[byteIndexOf + 4] << 8) + ByteUtil.byte2int(reply[byteIndexOf + 5]);
                    byte  packetLength = reply[byteIndexOf + 3];
                    //校验和正确的包
                    if (reply[byteIndexOf + packetLength + 5] == (byte) 0xAA &&
                            reply[byteIndexOf + packetLength + 6] == (byte) 0xAA) {
                        // The difference from lastPage is the number of pages finished since the
                        // last poll; lastPage 3 and page 5 post two progress events.
                        if (page != lastPage) {
                            SdkLogger.info("ProtocolV4PrinterTask", "pauseWaitPage", "page:" + page + "   lastPage:" + lastPage + " byte：" + ByteUtil.toHexLog(reply));
                            int quantity = page - lastPage;
                            lastPage = page;
                            SdkLogger.info("ProtocolV4PrinterTask", "pauseWaitPage", "   设置lastPage:" + lastPage);
                            for (int i = 0; i < quantity; i++) {
                                pagePrintTask.onPagePrinted();
                                totalQuantity--;
                                SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "pagePrintTask:" + pagePrintTask.toString());
                                SystemClock.sleep(10);
                                OnPrintProgress progress = new OnPrintProgress();

                                //解析包内容中的RFID
                                if (supportsRfid()) {
                                    // A packet length above 8 means RFID data follows: offset 12
                                    // holds its byte count and the tag starts at offset 13.
                                    if (packetLength > 0x08) {
                                        //RFID
                                        byte rfidTotal = reply[byteIndexOf + 12];
                                        if (rfidTotal > 0) {
                                            // Copies the tag only when the reply extends past its
                                            // last byte.
                                            if (reply.length > byteIndexOf + rfidTotal + 13) {
                                                byte[] rfidBytes = Arrays.copyOfRange(reply, byteIndexOf + 13, byteIndexOf + 13 + rfidTotal);
                                                String rfid = ByteUtil.convertRFIDBytesToString(rfidBytes);
                                                SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "   rfids:" + rfid);
                                                if (!TextUtils.isEmpty(rfid)) {
                                                    progress.rfid = rfid;
                                                }
                                            }
                                        }


                                    }
                                }

                                progress.waitTime = parseStatusByte(reply, byteIndexOf, packetLength);
                                progress.pageIndex = pagePrintTask.getPageIndex();
                                progress.quantityIndex = pagePrintTask.getQuantityIndex();
                                if (isRibbonPrinter()) {
                                    PageData pageData = pagePrintTask.pageData;
                                    // Ribbon used per page is the label width when the page is
                                    // rotated 90 or 270 degrees, and the label height otherwise.
                                    progress.ribbonUsed = pageData.rotation == 90 || pageData.rotation == 270 ? pageData.labelWidth : pageData.labelHeight;
                                }
                                postProgress(progress);
                                // A finished task leaves pendingPages and the first queued task
                                // becomes current; if the queue is empty, the finished task stays
                                // current here.
                                if (pagePrintTask.isFinished()) {
                                    pendingPages.remove(pagePrintTask);
                                    if (pendingPages.size() > 0) {
                                        pagePrintTask = pendingPages.get(0);
                                    }
                                }

                            }
                        }
                    }
                } catch (IndexOutOfBoundsException ignored) {

                }
            }
        }

    }

    public boolean isRibbonPrinter() {
        // True when the second character of printerModel is '1'.
        return configBean != null && !TextUtils.isEmpty(configBean.printerModel) && (configBean.printerModel.charAt(1) == '1');
    }

    public boolean supportsRfid() {
        // True when the first character of superRfid is '1'.
        return configBean != null && !TextUtils.isEmpty(configBean.superRfid) && (configBean.superRfid.charAt(0) == '1');
    }

    public int getEdgeMargin(int printType) {
        // Only printType 2 gets the edge margin; every other type gets 0.
        if (printType == 2) {
            return edgeMargin;
        } else {
            return 0;
        }
    }

    public void setEdgeMargin(int mm) {
        edgeMargin = mm;
    }

    @Override
    public float getDotsPerMm() {
        return density;
    }

    @Override
    public void sendPageSize(PagePrintTask page) {
        PageData data = page.pageData;

        //高度达到上限时按长图类型发送
        int printType = data.height >= maxPacket ? 1 : page.printType;

        // The size command and its reply are exchanged under sendDataLock, so other sends that
        // take the same lock cannot interleave. A non-zero reply throws 5642.
        synchronized (DataSend.sendDataLock) {
            int ret = DataSend.sendPageSize(new SendPageSizeBean(data.height, data.width, printType, 0, data.quantity, 0, 0), outputStream, inputStream, this.callback);
            if (ret != 0) {
                throw new JCPrinter.PrinterException(5642);
            }
        }
    }

    //发送图片信息
    @Override
    public void sendPageInfo(PagePrintTask page) {
        // sendIdle is false while a page is being sent and becomes true only after its end marker
        // goes out. Sending happens in three phases: size and optional RFID under printLock, then
        // page data without the lock, then the end marker under printLock again. Each locked phase
        // first returns if the state is 0, 3 or 4, so a job stopped mid-page skips the remaining
        // phases.
        sendIdle = false;
        synchronized (printLock) {
            SdkLogger.debug("ProtocolV4PrinterTask", "sendPageInfo", "获得printLock锁");
            if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                SdkLogger.debug("ProtocolV4PrinterTask", "sendPageInfo", "state： " + printState.get());
                return;
            }
            sendPageSize(page);

            //提前写入RFID
            if (!TextUtils.isEmpty(page.rfid)) {
                writeRfid(page.rfid);
            }

        }
        // The data is sent without holding printLock, so other holders of that lock are not
        // blocked while it streams.
        sendPageData(page.pageData);

        synchronized (printLock) {
            if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                SdkLogger.debug("ProtocolV4PrinterTask", "sendPageInfo", "state： " + printState.get());
                return;
            }
            sendEndPage();
            sendIdle = true;
        }
    }

    @Override
    public int getMaxWidth() {
        return printerWidth;
    }

    @Override
    public boolean pollWaitStatus(boolean countTimeout) {
        // Polls once. It returns true when polling should stop: the state is 0, 3 or 4 on entry,
        // five empty replies arrive in a row, or the printer reports an error. It returns false to
        // keep polling, and throws 5644 when the count of polls without progress passes the limit.
        // countTimeout decides whether a poll without progress counts toward that limit.
        if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
            return true;
        }
        SdkLogger.debug("ProtocolV4PrinterTask", "waitProgress", "开始发送数据a3");
        byte[] reply = DataSend.printWaitPageNumber(outputStream, inputStream);
        if (reply == null) {
            handleException(new JCPrinter.PrinterException(5632));
        } else {
            //连续5次回复全为空时判定为异常
            if (Arrays.equals(reply, new byte[reply.length])) {
                emptyCount++;
                SdkLogger.debug("ProtocolV4PrinterTask", "waitProgress", "emptyCount:" + emptyCount);
                if (emptyCount >= 5) {
                    handleException(new JCPrinter.PrinterException(5632));
                    return true;
                }
            } else {
                // Any non-zero byte in a reply breaks the streak, so only five empty replies in a
                // row raise 5632.
                emptyCount = 0;
            }

        }
        // The state is checked again after the request, so a job stopped while waiting returns
        // false without parsing the reply.
        if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
            return false;
        }
        int byteIndexOf = DataResloveUtil.getByteIndexOf(reply, ProtocolCommands.PRINT_PROGRESS_HEADER);
        if (byteIndexOf != -1) {
            try {
                // Checks the header bytes 0x55 0x55 0xB3 before reading the packet length at
                // offset 3.
                if (reply[byteIndexOf] == 0x55 && reply[byteIndexOf + 1] == 0x55 && reply[byteIndexOf + 2] == (byte) 0xB3) {
                    byte packetLength = reply[byteIndexOf + 3];//包长度
                    //校验和
                    if (reply[byteIndexOf + packetLength + 5] != (byte) 0xAA ||
                            reply[byteIndexOf + packetLength + 6] != (byte) 0xAA) {
                        SdkLogger.debug("ProtocolV4PrinterTask", "waitProgress", "包不完整：" + ByteUtil.toHexLog(reply));
                        // An incomplete packet counts toward the timeout only while printing
                        // (state 1) and when countTimeout is set.
                        if (printState.get() == 1 && countTimeout) {
                            timeoutCounter++;
                        }
                        return false;
                    }
                    int quantity = 0;
                    byte rfidTotal = 0;
                    //剩余量
                    if (reply.length >= byteIndexOf + 8) {
                        // Spare buffer count, high byte first, from offsets 8 and 9; for example,
                        // 0x00 and 0x10 give 16.
                        sparePacket = ByteUtil.byte2int(reply[byteIndexOf + 8]) << 8;
                        sparePacket += ByteUtil.byte2int(reply[byteIndexOf + 9]);
                        SdkLogger.debug("ProtocolV4PrinterTask", "waitProgress", "sparePacket is " + sparePacket);
                    }

                    if (reply.length >= byteIndexOf + 6) {

                        int page = (reply[byteIndexOf + 4] << 8) + ByteUtil.byte2int(reply[byteIndexOf + 5]);


                        // A change in the batch number at offset 6, like a change in the page
                        // counter, restarts the timeout count.
                        int batch = ByteUtil.byte2int(reply[byteIndexOf + 6]);
                        //数据包不一致
                        if (batch != lastBatch) {
                            lastBatch = batch;
                            timeoutCounter = 0;
                        }
                        if (page != lastPage) {
                            timeoutCounter = 0;
                            SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "page:" + page + "   lastPage:" + lastPage + " byte：" + ByteUtil.toHexLog(reply));
                            // For example, lastPage 4 and page 6 give quantity 2: two progress
                            // events, each advancing the task by one page and lowering
                            // totalQuantity by one.
                            quantity = page - lastPage;
                            lastPage = page;
                            SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "   设置lastPage:" + lastPage);
                            if (pagePrintTask != null) {
                                for (int i = 0; i < quantity; i++) {

                                    pagePrintTask.onPagePrinted();
                                    totalQuantity--;
                                    SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "pagePrintTask:" + pagePrintTask.toString());
                                    SystemClock.sleep(10);
                                    OnPrintProgress progress = new OnPrintProgress();

                                    //解析包内容中的RFID
                                    rfidTotal = 0;
                                    if (supportsRfid()) {
                                        if (packetLength > 0x08) {
                                            //RFID
                                            rfidTotal = reply[byteIndexOf + 12];
                                            if (rfidTotal > 0) {
                                                if (reply.length > byteIndexOf + rfidTotal + 13) {
                                                    byte[] rfidBytes = Arrays.copyOfRange(reply, byteIndexOf + 13, byteIndexOf + rfidTotal + 13);
                                                    String rfid = ByteUtil.convertRFIDBytesToString(rfidBytes);
                                                    SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "   rfids:" + rfid);
                                                    if (!TextUtils.isEmpty(rfid)) {
                                                        progress.rfid = rfid;
                                                    }
                                                }
                                            }
                                        }
                                    }


                                    // The wait time is decoded from the same packet by
                                    // parseStatusByte.
                                    progress.waitTime = parseStatusByte(reply, byteIndexOf, packetLength);

                                    if (isRibbonPrinter()) {
                                        //根据旋转角度计算
                                        PageData pageData = pagePrintTask.pageData;
                                        progress.ribbonUsed = pageData.rotation == 90 || pageData.rotation == 270 ? pageData.labelWidth : pageData.labelHeight;
                                    }

                                    progress.pageIndex = pagePrintTask.getPageIndex();
                                    progress.quantityIndex = pagePrintTask.getQuantityIndex();

                                    postProgress(progress);
                                    if (pagePrintTask.isFinished()) {
                                        pendingPages.remove(pagePrintTask);
                                        if (pendingPages.size() > 0) {
                                            pagePrintTask = pendingPages.get(0);
                                        } else {
                                            //并发情况的判空处理
                                            synchronized (printLock) {
                                                if (pagePrintTask != null) {
                                                    pagePrintTask = null;
                                                }
                                                if (pendingPages.size() > 0) {
                                                    pagePrintTask = pendingPages.get(0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //jobstatus
                    if (reply.length >= byteIndexOf + 11) {
                        // Offset 11 holds the job status. A packet longer than rfidTotal + 10 also
                        // carries the key status byte that handleStatusCallback reads.
                        jobStatus = reply[byteIndexOf + 11];
                        if (packetLength > rfidTotal + 10) {
                            handleStatusCallback(0, reply, byteIndexOf, rfidTotal);
                        }
                    }
                    //error
                    if (reply.length >= byteIndexOf + 10) {
                        // Offset 10 holds the error. Any positive value is mapped through
                        // DataProcess, with 65280 used when the mapping gives 0, and the exception
                        // ends polling.
                        byte error = reply[byteIndexOf + 10];
                        if (error > 0) {
                            int errorCode = DataProcess.getCallBackErrorCode(error);

                            handleException(new JCPrinter.PrinterException(errorCode == 0 ? 65280 : errorCode));
                            return true;
                        }
                    }
                }
            } catch (IndexOutOfBoundsException ignored) {

            }
        }

        //错误回复包
        byteIndexOf = DataResloveUtil.getByteIndexOf(reply, ProtocolCommands.PRINT_ERROR_HEADER);
        // A separate error packet with header 0x55 0x55 0xDB carries its error code at offset 4
        // and is handled the same way.
        if (byteIndexOf != -1) {
            if (reply.length > byteIndexOf + 4 && reply[byteIndexOf] == 0x55 && reply[byteIndexOf + 1] == 0x55 && reply[byteIndexOf + 2] == (byte) 0xDB) {


                int errorCode = DataProcess.getCallBackErrorCode(reply[byteIndexOf + 4]);

                handleException(new JCPrinter.PrinterException(errorCode == 0 ? 65280 : errorCode));
                return true;
            }
        }

        //打印中未收到进度时累计超时计数
        if (printState.get() == 1 && countTimeout) {
            timeoutCounter++;
        }
        // The limit is the inherited defaultChunkHeight. With a limit of 100, the 101st counted
        // poll without a page or batch change throws 5644.
        if (timeoutCounter > defaultChunkHeight) {
            SdkLogger.debug("ProtocolV4PrinterTask", "waitProgressAlways", "超时抛出异常：");
            throw new JCPrinter.PrinterException(5644);
        }
        return false;
    }


    /**
     * Reads the key status byte at offset 11 + quantity + 1 + rfidTotal + 2 after the header; with
     * quantity 0 and a 4-byte RFID, that is offset 18. callback is used without a null check, so
     * it must be set before polling.
     */
    public void handleStatusCallback(int quantity, byte[] reply, int byteIndexOf, int rfidTotal) {
        byte status = 0;
        int statusIndex = byteIndexOf + 11 + quantity + 1 + rfidTotal + 2;
        status = reply[statusIndex];
        SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "   回调status：" + status + "          keyPressStatus:" + keyPressStatus + "     printReplyStatus:" + jobStatus + "     rfidLength:" + rfidTotal + "     " + statusIndex);


        // Job status 2 settles pauses. Pausing (state 7) becomes paused (state 2). In state 2, a
        // key status of 2 resumes to state 1. In state 1, a key status of 1 pauses directly.
        if (jobStatus == 2) {
            if (printState.get() == 7) {
                printState.set(2);
                SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "   回调暂停" + status);
                callback.sdkCallback(new OnPrintPause(true));
            } else if (printState.get() == 2 && status == 2) {
                keyPressStatus = 0;
                printState.set(1);
                SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "   回调恢复" + status);
                callback.sdkCallback(new OnPrintResume(true));
            } else if (printState.get() == 1 && status == 1) {
                printState.set(2);
                SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "   暂停和按键一起暂停，回调暂停" + status);
                callback.sdkCallback(new OnPrintPause(true));
            }
        } else {
            // A key status of 1 that is not already recorded moves the job to pausing (state 7)
            // and reports OnPrintPauseing once; repeats are ignored while keyPressStatus stays 1.
            if (keyPressStatus != 1 && status == 1) {
                keyPressStatus = 1;

                printState.set(7);

                SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "   回调暂停中：" + status);
                callback.sdkCallback(new OnPrintPauseing(2));
            } else if (keyPressStatus != 2 && status == 2) {
                // A resume status is ignored while the job is pausing or already printing, so only
                // a job in another state returns to state 1.
                if (printState.get() == 7 || printState.get() == 1) {
                    return;
                }
                keyPressStatus = 0;
                printState.set(1);
                SdkLogger.info("ProtocolV4PrinterTask", "waitProgress", "   回调恢复：" + status);
                callback.sdkCallback(new OnPrintResume(true));
            }
        }
    }

    public void applyConfig(ConfigBean configBean) {
        printerWidth = configBean.printerWidth;
        // Position 1 maps to left trimming, 2 to both sides and 3 to right; any other value is
        // stored unchanged as the cutting position.
        int position = configBean.printerPosition;
        //打印机位置转换为裁剪位置
        if (position == 1) {
            position = BitmapFileUtils.CUTTING_POSITION_LEFT;
        } else if (position == 2) {
            position = BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES;
        } else if (position == 3) {
            position = BitmapFileUtils.CUTTING_POSITION_RIGHT;
        }
        cuttingPosition = position;
        this.configBean = configBean;
        // Below 300 dpi the density is 8 dots per mm (about 203 dpi); at 300 dpi and above it is
        // 11.81, which is 300 / 25.4.
        if (configBean.printerDpi < 300) {
            density = 8;
        } else {
            density = 11.81f;
        }
    }

    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        // Returns four margins: half the edge margin in the first and third entries, and the
        // trimming from BitmapFileUtils in the second, fourth or both, depending on the cutting
        // position. For example, printType 2 with edgeMargin 8 and right cutting with trimming 16
        // gives {4, 16, 4, 0}.
        int trimming = BitmapFileUtils.getTrimming(rotation, (int) width, (int) height, cuttingPosition, getMaxWidth());
        int edgeMargin = getEdgeMargin(printType);
        // Width is checked against the edge margin when the page is rotated 90 or 270 degrees, and
        // height otherwise; a dimension smaller than the margin throws 6148 or 6145 respectively.
        if (rotation == 90 || rotation == 270) {
            if (width < edgeMargin) {
                throw new JCPrinter.PrinterException(6148);
            }
        } else {
            if (height < edgeMargin) {
                throw new JCPrinter.PrinterException(6145);
            }
        }

        if (trimming > 0) {
            if (cuttingPosition == BitmapFileUtils.CUTTING_POSITION_RIGHT) {
                return new int[]{edgeMargin / 2, trimming, edgeMargin / 2, 0};
            } else if (cuttingPosition == BitmapFileUtils.CUTTING_POSITION_LEFT) {
                return new int[]{edgeMargin / 2, 0, edgeMargin / 2, trimming};
            } else {
                return new int[]{edgeMargin / 2, trimming, edgeMargin / 2, trimming};
            }
        } else {
            // With no trimming, only the halves of the edge margin remain; an edge margin of 7
            // gives 3 on each edge.
            return new int[]{edgeMargin / 2, 0, edgeMargin / 2, 0};
        }
    }
}
