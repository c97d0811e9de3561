/*
 * Extends ProtocolV3PrinterTask with one printer model's geometry (864-dot maximum width at 11.81
 * dots per mm) and with its own page sending and progress polling. sendPageInfo sends one page's
 * start, size, optional RFID, data and end commands, checking printState under stateLock before
 * and after the data transfer. handleWaitPage and pollWaitStatus both ask the printer for its page
 * number response and compare the page number with lastPage. For each newly printed page they
 * advance the current PagePrintTask, decrement totalQuantity and post an OnPrintProgress, and a
 * finished task is removed from pendingPages so the next one becomes current. pollWaitStatus also
 * turns printer errors, empty responses and timeouts into exceptions, returning true when polling
 * should stop.
 */
package com.melbebex.www.jcprintersdk;

import android.os.SystemClock;
import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.controller.OldPrinter;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;
import com.melbebex.www.jcprintersdk.util.ByteUtil;
import com.melbebex.www.jcprintersdk.util.DataResloveUtil;

import java.io.IOException;
import java.util.Arrays;

public class B32V3PrintTask extends ProtocolV3PrinterTask {

    /**
     * Single shared instance, created on the first call to getInstance.
     */
    public static B32V3PrintTask instance;


    /**
     * Returns four margin values: positions 0 and 2 come from the print type's millimetre ratio
     * converted by mm2Pix, and positions 1 and 3 come from the trimming BitmapFileUtils computes
     * for cutting on both sides against the 864-dot maximum width.
     */
    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        int cutting = BitmapFileUtils.getTrimming(rotation, (int) width, (int) height, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, getMaxWidth());
        // A zero or negative trimming result is replaced by 0, so those two margins are never
        // negative.
        if (cutting > 0) {
            return new int[]{mm2Pix(getRatioForType(printType)), cutting, mm2Pix(getRatioForType(printType)), cutting};
        } else {
            return new int[]{mm2Pix(getRatioForType(printType)), 0, mm2Pix(getRatioForType(printType)), 0};
        }
    }

    /**
     * Only type 2 yields 1, which computeMargins passes to mm2Pix; types 0, 1, 3, 4 and any other
     * value yield 0.
     */
    public double getRatioForType(int type) {
        double ratio = 0;
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                ratio = 1;
                break;
            case 3:
                break;
            case 4:
                break;
        }
        return ratio;
    }

    @Override
    public int getMaxWidth() {
        // 864 dots is about 73.2 mm at 11.81 dots per mm.
        return 864;
    }

    @Override
    public float getDotsPerMm() {
        // 11.81 dots per mm is about 300 dots per inch (11.81 × 25.4 ≈ 300).
        return (float) 11.81;
    }


    /**
     * The null check is repeated inside the class lock so two threads that both saw null do not
     * each create an instance.
     */
    public static B32V3PrintTask getInstance() {
        if (instance == null) {
            synchronized (B32V3PrintTask.class) {
                if (instance == null) {
                    instance = new B32V3PrintTask();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the RFID string, converted to bytes by ByteUtil, and reads the reply through the
     * task's streams. A result of -3 throws PrinterException 5120 to the caller. A result of 0
     * logs success. Any other result, or an IOException, only logs failure and returns normally,
     * so sendPageInfo goes on to send the page.
     */
    public final void writeRfid(String rfid) {
        SdkLogger.log("B32V3PrintTask", "sendWriteRFID", rfid);
        int ret;
        try {
            ret = DataSend.sendWriteRFID(ByteUtil.convertRFIDStringToBytes(rfid), outputStream, inputStream, callback);
            if (ret == -3) {
                throw new JCPrinter.PrinterException(5120);
            }
            if (ret == 0) {
                SdkLogger.log("B32V3PrintTask", "sendWriteRFID", "success");
                return;
            }
        } catch (IOException e) {

        }
        SdkLogger.log("B32V3PrintTask", "sendWriteRFID", "fail");
    }

    @Override
    public void sendPageInfo(PagePrintTask pagePrintTask) {
        // Progress reports include ribbonUsed from here on; the flag is set before the state
        // check, so it is set even when the page is skipped.
        useRibbon = true;
        synchronized (stateLock) {
            SdkLogger.log("B32V3PrintTask", "sendPageInfo", "获得printLock锁");
            // skip when the print job is no longer running
            if (printState.get() == 0 || printState.get() == 3
                    || printState.get() == 4) {
                SdkLogger.log("B32V3PrintTask", "sendPageInfo", "state： " + printState.get());
                return;
            }
            // Start, size and optional RFID are sent inside the same stateLock block as the state
            // check.
            sendPageStart();
            sendPageSize(pagePrintTask);
            // The check and the write both use the parameter.
            if(!TextUtils.isEmpty(pagePrintTask.rfid)) {
                // printer types that handle RFID data
                if (OldPrinter.sPrinterType == 2050 || OldPrinter.sPrinterType == 2052) {
                    writeRfid(pagePrintTask.rfid);
                }
            }
        }
        // Page data is sent after releasing stateLock, so the lock is not held for the whole
        // transfer. The state is therefore checked again before the end-of-page command, and a job
        // stopped in the meantime gets no end page.
        sendPageData(pagePrintTask.pageData);
        synchronized (stateLock) {
            if (printState.get() == 0 || printState.get() == 3
                    || printState.get() == 4) {
                SdkLogger.log("B32V3PrintTask", "sendPageInfo", "state： " + printState.get());
                return;
            }
            sendEndPage();
        }
    }

    /**
     * Reads one page number response under DataSend.sendDataLock and reports every page printed
     * since lastPage. It returns silently when there is no current task, no response marker, a
     * short or unterminated packet, or a read past the end of the array.
     */
    @Override
    public void handleWaitPage() {
        if (pagePrintTask == null) {
            return;
        }
        synchronized (DataSend.sendDataLock) {
            byte[] bytes = DataSend.printWaitPageNumber(outputStream, inputStream);
            int index = DataResloveUtil.getByteIndexOf(bytes, ProtocolCodes.PAGE_NUMBER_RESPONSE);
            if (index == -1) {
                return;
            }
            int current;
            try {
                if (bytes.length < index + 6) {
                    return;
                }
                // The page number is big-endian in the two bytes after the length byte: 0x00, 0x07
                // gives 7, and 0x01, 0x02 gives 258.
                current = (bytes[index + 4] << 8) + ByteUtil.byte2int(bytes[index + 5]);
                // The byte at index+3 is the payload length; with length 9 the two trailer bytes
                // checked below sit at index+14 and index+15.
                int packetLength = bytes[index + 3];
                // The packet must end with two 0xAA bytes (-86 as a signed byte) right after its
                // payload length; otherwise it is treated as incomplete and dropped. The offset
                // is measured from index.
                if (bytes[index + packetLength + 5] != -86 || bytes[index + packetLength + 6] != -86) {
                    return;
                }
                // pageDistance is the number of pages finished since the last response: lastPage 3
                // and current 5 post two progress reports. A page number smaller than lastPage
                // only moves lastPage back and reports nothing.
                if (current != lastPage) {
                    SdkLogger.logDetail("B32V3PrintTask", "pauseWaitPage", "page:" + current + "   lastPage:" + lastPage + " byte：" + ByteUtil.toHexLog(bytes));
                    int pageDistance = current - lastPage;
                    lastPage = current;
                    SdkLogger.logDetail("B32V3PrintTask", "pauseWaitPage", "   设置lastPage:" + lastPage);
                    for (int i = 0; i < pageDistance; i++) {
                        pagePrintTask.onPagePrinted();
                        totalQuantity = totalQuantity - 1;
                        SdkLogger.logDetail("B32V3PrintTask", "waitProgress", "pagePrintTask:" + pagePrintTask.toString());
                        SystemClock.sleep(10);
                        OnPrintProgress onPrintProgress = new OnPrintProgress();
                        if (OldPrinter.sPrinterType == 2050 || OldPrinter.sPrinterType == 2052) {
                            // For the RFID printer types, the byte at index+12 is the RFID length
                            // and the RFID bytes follow it. With length 4 these are index+13 to
                            // index+16, and they are taken only when the response is longer than
                            // index+17.
                            byte bLabelLen = bytes[index + 12];
                            if (bLabelLen > 0 && bytes.length > (index + 13 + bLabelLen)) {
                                byte[] temp = Arrays.copyOfRange(bytes, index + 12 + 1, index + 12 + bLabelLen + 1);
                                String rfids = ByteUtil.convertRFIDBytesToString(temp);
                                SdkLogger.logDetail("B32V3PrintTask", "waitProgress", "   rfids:" + rfids);
                                if (!TextUtils.isEmpty(rfids)) {
                                    onPrintProgress.rfid = rfids;
                                }
                            }
                        }
                        onPrintProgress.waitTime = parseStatusByte(bytes, index, packetLength);
                        onPrintProgress.pageIndex = pagePrintTask.getPageIndex();
                        onPrintProgress.quantityIndex = pagePrintTask.getQuantityIndex();
                        // Ribbon used is the page's width when it is rotated by 90 or 270 degrees,
                        // and its height otherwise.
                        if (useRibbon) {
                            onPrintProgress.ribbonUsed = pagePrintTask.pageData.rotate == 90 || pagePrintTask.pageData.rotate == 270 ? pagePrintTask.pageData.width : pagePrintTask.pageData.height;
                        }
                        postProgress(onPrintProgress);
                        // When isFinished reports true, the task leaves pendingPages and the next
                        // queued task becomes current; with nothing queued, pagePrintTask stays
                        // the finished task here.
                        if (pagePrintTask.isFinished()) {
                            pendingPages.remove(pagePrintTask);
                            if (pendingPages.size() > 0) {
                                pagePrintTask = pendingPages.get(0);
                            }
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                return;
            }
        }
    }

    /**
     * Polls the printer once for its page number response. It returns true when the caller should
     * stop waiting: the job is already in state 0, 3 or 4, five empty responses arrived in a row,
     * or a printer error was reported. It returns false to keep polling, and throws
     * PrinterException 5644 once timeoutCounter exceeds defaultChunkHeight.
     */
    @Override
    public synchronized boolean pollWaitStatus(boolean fromPausePage) {
        if (printState.get() != 0
                && printState.get() != 3
                && printState.get() != 4) {
            SdkLogger.log("B32V3PrintTask", "waitProgress", "开始发送数据a3");
            byte[] bytes = DataSend.printWaitPageNumber(outputStream, inputStream);
            // A missing response is passed to handleException with code 5632, but the method does
            // not return here and goes on to the state check.
            if (bytes == null) {
                handleException(new JCPrinter.PrinterException(5632));
            } else {
                // A response made only of zero bytes, including a zero-length one, counts as
                // empty. Five in a row (emptyCount 5) end polling with code 5632, and any
                // non-empty response resets the count.
                if (Arrays.equals(bytes, new byte[bytes.length])) {
                    emptyCount++;
                    SdkLogger.log("B32V3PrintTask", "waitProgress", "emptyCount:" + emptyCount);
                    if (emptyCount >= 5) {
                        handleException(new JCPrinter.PrinterException(5632));
                        return true;
                    }
                } else {
                    emptyCount = 0;
                }
            }
            // The state is read again because it may have changed during the read above; if it
            // has, false is returned without parsing.
            if (printState.get() != 0
                    && printState.get() != 3
                    && printState.get() != 4) {
                int index = DataResloveUtil.getByteIndexOf(bytes, ProtocolCodes.PAGE_NUMBER_RESPONSE);
                if (index != -1) {
                    int current;
                    try {
                        // The packet must start with the bytes 0x55, 0x55, 0xB3; the trailer check
                        // that follows is the same one handleWaitPage uses.
                        if (bytes[index] == 85 && bytes[index + 1] == 85 && bytes[index + 2] == -77) {
                            int packetLength = bytes[index + 3];
                            if (bytes[index + packetLength + 5] != -86 || bytes[index + packetLength + 6] != -86) {
                                SdkLogger.log("B32V3PrintTask", "waitProgress", "包不完整：" + ByteUtil.toHexLog(bytes));
                                // An incomplete packet counts toward the timeout only while in
                                // state 1 and called from the pause path.
                                if (printState.get() == 1 && fromPausePage) {
                                    timeoutCounter++;
                                }
                                return false;
                            }

                            if (bytes.length >= index + 8) {
                                // The spare packet count is the unsigned big-endian pair at
                                // index+8 and index+9: 0x01, 0x2C gives 300.
                                sparePacket = ByteUtil.byte2int(bytes[index + 8]) << 8;
                                sparePacket += ByteUtil.byte2int(bytes[index + 9]);
                                SdkLogger.log("B32V3PrintTask", "waitProgress", "sparePacket is " + sparePacket);
                            }
                            if (bytes.length >= index + 6) {
                                current = (bytes[index + 4] << 8) + ByteUtil.byte2int(bytes[index + 5]);
                                // A new batch number at index+6 resets the timeout counter even
                                // when the page number has not changed.
                                int batch = ByteUtil.byte2int(bytes[index + 6]);
                                if (batch != lastBatch) {
                                    lastBatch = batch;
                                    timeoutCounter = 0;
                                }
                                // Each page change resets the timeout and reports the pages in the
                                // same way handleWaitPage does.
                                if (current != lastPage) {
                                    timeoutCounter = 0;
                                    SdkLogger.logDetail("B32V3PrintTask", "waitProgress", "page:" + current + "   lastPage:" + lastPage + " byte：" + ByteUtil.toHexLog(bytes));
                                    int pageDistance = current - lastPage;
                                    lastPage = current;
                                    SdkLogger.logDetail("B32V3PrintTask", "waitProgress", "   设置lastPage:" + lastPage);
                                    if (pagePrintTask != null) {
                                        for (int i = 0; i < pageDistance; i++) {
                                            pagePrintTask.onPagePrinted();
                                            totalQuantity = totalQuantity - 1;
                                            SdkLogger.logDetail("B32V3PrintTask", "waitProgress", "pagePrintTask:" + pagePrintTask.toString());
                                            SystemClock.sleep(10);
                                            OnPrintProgress onPrintProgress = new OnPrintProgress();
                                            if (OldPrinter.sPrinterType == 2050 || OldPrinter.sPrinterType == 2052) {
                                                byte bLabelLen = bytes[index + 12];
                                                if (bLabelLen > 0 && bytes.length > (index + 13 + bLabelLen)) {
                                                    byte[] temp = Arrays.copyOfRange(bytes, index + 12 + 1, index + 12 + bLabelLen + 1);
                                                    String rfids = ByteUtil.convertRFIDBytesToString(temp);
                                                    SdkLogger.logDetail("B32V3PrintTask", "waitProgress", "   rfids:" + rfids);
                                                    if (!TextUtils.isEmpty(rfids)) {
                                                        onPrintProgress.rfid = rfids;
                                                    }
                                                }
                                            }
                                            onPrintProgress.waitTime = parseStatusByte(bytes, index, packetLength);
                                            onPrintProgress.pageIndex = pagePrintTask.getPageIndex();
                                            onPrintProgress.quantityIndex = pagePrintTask.getQuantityIndex();
                                            if (useRibbon) {
                                                onPrintProgress.ribbonUsed = pagePrintTask.pageData.rotate == 90 || pagePrintTask.pageData.rotate == 270 ? pagePrintTask.pageData.width : pagePrintTask.pageData.height;
                                            }
                                            postProgress(onPrintProgress);
                                            if (pagePrintTask.isFinished()) {
                                                pendingPages.remove(pagePrintTask);
                                                if (pendingPages.size() > 0) {
                                                    pagePrintTask = pendingPages.get(0);
                                                } else {
                                                    // The list is checked again after taking stateLock:
                                                    // if a task is queued by then it becomes current,
                                                    // otherwise pagePrintTask is left null.
                                                    synchronized (stateLock) {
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
                            if (bytes.length >= index + 11) {
                                // The job status byte at index+11 is stored without being
                                // interpreted here.
                                jobStatus = bytes[index + 11];
                            }
                            // A positive error byte at index+10 is mapped by
                            // DataProcess.getCallBackErrorCode. A mapping of 0 is reported as
                            // 65280, and polling stops.
                            if (bytes.length >= index + 10 && bytes[index + 10] > 0) {
                                current = DataProcess.getCallBackErrorCode(bytes[index + 10]);
                                handleException(new JCPrinter.PrinterException(current == 0 ?
                                        65280 : current));
                                return true;
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {

                    }

                }
                // An error response packet starts with 0x55, 0x55, 0xDB and carries its error byte
                // at offset 4. It is reported with the same 65280 fallback and stops polling.
                int indexQuery = DataResloveUtil.getByteIndexOf(bytes, ProtocolCodes.ERROR_RESPONSE);
                if (indexQuery != -1 && bytes.length > indexQuery + 4
                        && bytes[indexQuery] == 85 && bytes[indexQuery + 1] == 85 && bytes[indexQuery + 2] == -37) {
                    int byteError = DataProcess.getCallBackErrorCode(bytes[indexQuery + 4]);
                    handleException(new JCPrinter.PrinterException(byteError != 0 ? byteError : 65280));
                    return true;
                }
                // Every poll that gets this far adds one while in state 1 on the pause path,
                // including a poll that has just reset the counter on a page or batch change.
                if (printState.get() == 1 && fromPausePage) {
                    timeoutCounter++;
                }
                // defaultChunkHeight is the limit: with a limit of 50, the 51st counted poll
                // throws 5644 to the caller instead of returning.
                if (timeoutCounter > defaultChunkHeight) {
                    SdkLogger.log("B32V3PrintTask", "waitProgressAlways", "超时抛出异常：");
                    throw new JCPrinter.PrinterException(5644);
                }
                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

}
