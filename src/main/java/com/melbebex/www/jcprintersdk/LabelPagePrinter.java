/*
 * Sends label pages to the printer and tracks their progress from its status replies. sendPageInfo
 * cuts the blank rows from the top and bottom of a page, encodes the bitmap, then sends the size
 * command and the page data, and keeps the sent height in usedLength. pollWaitStatus and
 * handleWaitPage query the printer and read the printed-page counter from the reply. They advance
 * the current task once for each new page and post a progress callback with a wait time and a
 * ribbon length in millimetres. printState values 0, 3 and 4 stop both sending and progress
 * handling.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;
import com.melbebex.www.jcprintersdk.util.ByteUtil;
import com.melbebex.www.jcprintersdk.util.DataResloveUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LabelPagePrinter extends ProtocolV3PrinterTask {

    /**
     * Log tag passed to every SdkLogger call in this class.
     */
    public static final String TAG = "f4";

    /**
     * Runs under DataSend.sendDataLock, which handleWaitPage also holds for its page-count query,
     * so the two exchanges cannot overlap. A non-zero result from DataSend aborts with
     * PrinterException 5642. The increment argument carries the copy count from sendPageInfo.
     */
    public void sendPageSize(PageData pageData, int usedLength, int chunkForPageSize, int increment) {

        // A page at least maxPacket rows tall is sent with increment 1, whatever copy count was
        // passed in.
        if (pageData.height >= maxPacket) {
            increment = 1;
        }
        synchronized (DataSend.sendDataLock){
            int execute = DataSend.sendPageSize(usedLength, pageData.width, increment, chunkForPageSize, 0, outputStream, inputStream, callback);
            if (execute != 0){
                throw new JCPrinter.PrinterException(5642);
            }
        }
    }

    /**
     * Shared instance, created on the first getInstance call; getInstance checks it again inside
     * the class lock so two first callers still create only one object.
     */
    public static LabelPagePrinter instance;

    public static LabelPagePrinter getInstance() {
        if (instance == null) {
            synchronized (LabelPagePrinter.class) {
                if (instance == null) {
                    instance = new LabelPagePrinter();
                }
            }
        }
        return instance;
    }

    @Override
    public void sendPageInfo(PagePrintTask task) {
        // useRibbon is set before stateLock is taken, so it stays true even when the state check
        // below returns early.
        useRibbon = true;
        PageData pageData;
        synchronized (stateLock) {
            SdkLogger.a(TAG, "sendPageInfo", "获得printLock锁");
            // In states 0, 3 or 4 the task is dropped: nothing is sent and usedLength is left as
            // it was.
            if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                SdkLogger.a(TAG, "sendPageInfo", "state： " + printState.get());
                return;
            }
            PageData source = task.pageData;
            byte[] data = source.data;
            int blankTop = PrintDataBuilder.getBlankMarginTop(data, source.width);
            int blankEnd = PrintDataBuilder.getBlankMarginEnd(data, source.width);
            // Example: a 400-row page with 20 blank rows on top and 30 at the bottom gives
            // usedHeight 350, which also becomes usedLength for the ribbon figure in progress
            // callbacks.
            int usedHeight = source.height - blankTop - blankEnd;
            SdkLogger.a(TAG, "sendPageInfo",
                    "pageData.pageWidth:" + source.width + "    dataBlankMarginTop:" + blankTop + "    dataBlankMarginEnd:" + blankEnd);
            usedLength = usedHeight;
            int height = source.height;
            if (height == blankEnd) {
                // The whole page is blank: send a minimal blank page instead
                List<List<List<Byte>>> rows = new ArrayList<>();
                // The size command, the page height and usedLength all use 36 rows for this
                // substitute page, and blankTop is reset so the chunk argument falls back to the 2
                // mm value.
                usedHeight = 36;
                usedLength = 36;
                List<List<Byte>> row = new ArrayList<>();
                blankTop = 0;
                row.add(PrintDataBuilder.createRow(36, (byte) 0, (byte) 0));
                rows.add(row);
                pageData = PrintDataBuilder.buildPageData(rows);
                pageData.height = 36;
                pageData.width = 30;
            } else {
                // The full bitmap is encoded with invert and punch on, but only the non-blank
                // height is reported in pageData.height.
                pageData = createPageData(data, source.width, height, true, true);
                pageData.height = usedHeight;
            }
            startPageSend();
            // The chunk argument is the top blank margin, raised to at least mm2Pix(2.0), and the
            // task's copy count goes in as the increment.
            sendPageSize(pageData, usedHeight, Math.max(blankTop, mm2Pix(2.0)), task.copies);
        }
        // stateLock is not held while the page data is sent, so the state is checked again
        // afterwards before the page is finished.
        sendPageData(pageData);
        synchronized (stateLock) {
            // finishPageSend runs only if the state is still none of 0, 3 or 4; otherwise the
            // state is only logged.
            if (printState.get() != 0 && printState.get() != 3 && printState.get() != 4) {
                finishPageSend();
                return;
            }
            SdkLogger.a(TAG, "sendPageInfo", "state： " + printState.get());
        }
    }

    @Override
    public void handleWaitPage() {
        // Without a current task there is nothing to advance, so no query is sent.
        if (pagePrintTask == null) return;
        synchronized (DataSend.sendDataLock) {
            byte[] bytes = DataSend.printWaitPageNumber(outputStream, inputStream);
            int statusHeaderIndex = DataResloveUtil.getByteIndexOf(bytes, ProtocolCodes.HEADER_STATUS);
            if (statusHeaderIndex == -1) return;
            // A reply cut short inside the status block throws IndexOutOfBoundsException, which is
            // caught below and ends handling without an update.
            try {
                if (bytes.length < statusHeaderIndex + 6)
                    return;
                // Byte 4 after the header is the high byte of the page counter and byte 5 the
                // unsigned low byte, so 0x01 0x02 gives 258.
                int page = (bytes[statusHeaderIndex + 4] << 8) + ByteUtil.byte2int(bytes[statusHeaderIndex + 5]);
                byte statusLength = bytes[statusHeaderIndex + 3];//状态的长度
                int statusEnd = statusHeaderIndex + statusLength;
                // Progress is read only when both bytes just past the status payload, at
                // statusHeaderIndex + statusLength + 5 and + 6, are 0xAA.
                if (bytes[statusEnd + 5] == (byte) 0xAA && bytes[statusEnd + 6] == (byte) 0xAA) {// 有进度
                    if (page != lastPage) {

                        SdkLogger.c(TAG, "pauseWaitPage","page:"+page+"   lastPage:"+lastPage+" byte："+ ByteUtil.toHexLog(bytes));
                        // One step per newly printed page: with lastPage 3 and page 5 the task
                        // advances twice and two callbacks are posted. A lower page number only
                        // resets lastPage.
                        int changed = page - lastPage;
                        lastPage = page;

                        SdkLogger.c(TAG, "pauseWaitPage","   设置lastPage:"+lastPage);

                        for (int i = 0; i < changed; i++) {
                            pagePrintTask.advance();
                            // totalQuantity goes down once for each page the task advances.
                            totalQuantity--;
                            SdkLogger.c(TAG, "waitProgress","pagePrintTask:"+pagePrintTask.toString());
                            try {
                                // Leaves a 10 ms gap between successive progress callbacks.
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            OnPrintProgress progress = new OnPrintProgress(pagePrintTask.getCurrent(), pagePrintTask.getTotal());

                            progress.waitTime = parseStatusByte(bytes, statusHeaderIndex, statusLength);
                            // ribbonUsed is the row count from the most recent sendPageInfo,
                            // converted to millimetres.
                            progress.ribbonUsed = toRibbonLength(usedLength);

                            postProgress(progress);//发出回调

                            if (pagePrintTask.isFinished()) {
                                // A finished task leaves pendingPages, and the next pending task,
                                // if there is one, becomes current for the remaining steps.
                                pendingPages.remove(pagePrintTask);//删除已经完成的任务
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

    @Override
    public Object generatePageData(int printType, byte[] image, int customWidth, int customHeight, int marginTop, int marginLeft, int marginBottom, int marginRight, int quantity) {
        // Top and bottom margins are raised to at least 2 and converted through mm2Pix, while left
        // and right pass unchanged. For example, marginTop 0 becomes mm2Pix(2) and marginBottom 5
        // becomes mm2Pix(5).
        return super.generatePageData(printType, image, customWidth, customHeight, mm2Pix(Math.max(marginTop, 2)), marginLeft, mm2Pix(Math.max(marginBottom, 2)), marginRight, quantity);
    }

    /**
     * Height in rows of the page most recently sent by sendPageInfo (36 for an all-blank page),
     * read when each progress callback is built.
     */
    public int usedLength;

    @Override
    public PageData createPageData(byte[] imageData, int pageWidth, int pageHeight, boolean invert, boolean punch) {

        // Uses this printer's packetSize and the 672-dot maximum width from getMaxWidth.
        return PrintDataBuilder.encodeBitmap(imageData,pageWidth,pageHeight,packetSize,getMaxWidth(),invert,punch);
    }

    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        // The same trimming is applied to both sides; a negative result becomes 0, and the value
        // fills the second and fourth slots while the first and third stay 0.
        int trimming = BitmapFileUtils.getTrimming(rotation, (int) width, (int) height, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, getMaxWidth());
        if (trimming <= 0) trimming = 0;
        return new int[]{0, trimming, 0, trimming};
    }


    @Override
    public float getDotsPerMm() {
        // The same 11.81 dots per millimetre that toRibbonLength divides by.
        return 11.81f;
    }


    @Override
    public synchronized boolean pollWaitStatus(boolean min) {
        if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
            return true;
        }
        SdkLogger.a(TAG, "waitProgress", "开始发送数据a3：" + printState.get());
        //优先获取状态
        byte[] bytes = DataSend.printWaitPageNumber(outputStream, inputStream);
        if (bytes == null) {
            handleException(new JCPrinter.PrinterException(5632));
        } else if (Arrays.equals(bytes, new byte[bytes.length])) {//数据全为0
            // Any reply that is not all zeros resets emptyCount, so only five all-zero replies in
            // a row end polling with error 5632.
            emptyCount++;
            SdkLogger.a(TAG, "waitProgress", "emptyCount:" + emptyCount);
            if (emptyCount >= 5) {
                handleException(new JCPrinter.PrinterException(5632));
                return true;
            }
        } else {
            emptyCount = 0;
        }
        // The state is checked again after the query; a stop state found here returns false,
        // whereas at entry it returns true.
        if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
            return false;
        }
        byte statusLength;
        int statusHeaderIndex = DataResloveUtil.getByteIndexOf(bytes, ProtocolCodes.HEADER_STATUS);
        try {
            // The header must be found and its three bytes must match before any field is read.
            if (statusHeaderIndex != -1 && bytes[statusHeaderIndex] == (byte) 0x55 && bytes[statusHeaderIndex + 1] == (byte) 0x55 && bytes[statusHeaderIndex + 2] == (byte) 0xB3) {// 是正确的状态头
                statusLength = bytes[statusHeaderIndex + 3];//状态的长度
                int statusEnd = statusHeaderIndex + statusLength;
                if (bytes[statusEnd + 5] != (byte) 0xAA || bytes[statusEnd + 6] != (byte) 0xAA) {
                    SdkLogger.a(TAG, "waitProgress", "包不完整：" + ByteUtil.toHexLog(bytes));
                    // An incomplete reply counts toward the timeout only in state 1 with min set.
                    if (printState.get() == 1 && min)
                        timeoutCounter++;
                    return false;
                }

                if (bytes.length >= statusHeaderIndex + 8) {
                    // sparePacket is unsigned 16-bit, from bytes 8 and 9 after the header, so 0x00
                    // 0x40 gives 64.
                    sparePacket = ByteUtil.byte2int(bytes[statusHeaderIndex + 8]) << 8;
                    sparePacket = sparePacket + ByteUtil.byte2int(bytes[statusHeaderIndex + 9]);
                    SdkLogger.a(TAG, "waitProgress", "sparePacket is " + sparePacket);
                }
                if (bytes.length >= statusHeaderIndex + 6) {
                    int page = (bytes[statusHeaderIndex + 4] << 8) + ByteUtil.byte2int(bytes[statusHeaderIndex + 5]);
                    // The batch number is byte 6. A new batch or a new page resets timeoutCounter,
                    // so the timeout only counts polls that show no progress.
                    int batch = ByteUtil.byte2int(bytes[statusHeaderIndex + 6]);
                    if (batch != lastBatch) {
                        lastBatch = batch;
                        timeoutCounter = 0;
                    }
                    if (page != lastPage) {
                        timeoutCounter = 0;
                        SdkLogger.c(TAG, "waitProgress","page:"+page+"   lastPage:"+lastPage+" byte："+ ByteUtil.toHexLog(bytes));
                        int changed = page - lastPage;
                        lastPage = page;

                        SdkLogger.c(TAG, "waitProgress","   设置lastPage:"+lastPage);

                        if (pagePrintTask != null) {
                            for (int i = 0; i < changed; i++) {
                                pagePrintTask.advance();
                                totalQuantity--;
                                SdkLogger.c(TAG, "waitProgress","pagePrintTask:"+pagePrintTask.toString());
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                OnPrintProgress progress = new OnPrintProgress(pagePrintTask.getCurrent(), pagePrintTask.getTotal());

                                progress.waitTime = (parseStatusByte(bytes, statusHeaderIndex, statusLength));
                                progress.ribbonUsed = (toRibbonLength(usedLength));

                                postProgress(progress);//发出回调

                                if (pagePrintTask.isFinished()) {
                                    pendingPages.remove(pagePrintTask);//删除已经完成的任务
                                    if (pendingPages.size() > 0) {
                                        pagePrintTask = pendingPages.get(0);
                                    } else {
                                        // When the queue is empty, pagePrintTask is cleared under
                                        // stateLock and set again only if pendingPages gained a
                                        // task in the meantime.
                                        synchronized (stateLock) {
                                            if (pagePrintTask != null) {
                                                pagePrintTask = null;
                                            }
                                            if (pendingPages.size() > 0)
                                                pagePrintTask = pendingPages.get(0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (bytes.length >= statusHeaderIndex + 11) {
                    jobStatus = bytes[11];
                }
                if (bytes.length >= statusHeaderIndex + 10) {
                    byte err = bytes[statusHeaderIndex + 10];
                    // Bytes are signed, so only values 1 to 127 count as errors here; they are
                    // mapped by DataProcess.getCallBackErrorCode, and a mapped result of 0 is
                    // reported as 65280.
                    if (err > 0) {
                        int code = DataProcess.getCallBackErrorCode(err);
                        handleException(new JCPrinter.PrinterException(code == 0 ? 65280 : code));
                        return true;
                    }
                }

            }
        } catch (IndexOutOfBoundsException ignored) {
        }

        // An error frame is searched for whenever the status path did not return; its code byte
        // sits 4 after the header and uses the same 65280 fallback.
        statusHeaderIndex = DataResloveUtil.getByteIndexOf(bytes, ProtocolCodes.HEADER_ERROR);

        if (statusHeaderIndex != -1 && bytes.length > statusHeaderIndex + 4 && bytes[statusHeaderIndex] == (byte) 0x55 && bytes[statusHeaderIndex + 1] == (byte) 0x55 && bytes[statusHeaderIndex + 2] == (byte) 0xDB) {
            int i = DataProcess.getCallBackErrorCode(bytes[statusHeaderIndex + 4]);
            handleException(new JCPrinter.PrinterException(i != 0 ? i : 65280));
            return true;
        }
        // Polls in state 1 with min set add to the timeout; once timeoutCounter passes
        // defaultChunkHeight, PrinterException 5644 is thrown rather than passed to
        // handleException.
        if (printState.get() == 1 && min)
            timeoutCounter++;
        if (timeoutCounter > defaultChunkHeight) {
            SdkLogger.a(TAG, "waitProgressAlways", "超时抛出异常：");
            throw new JCPrinter.PrinterException(5644);
        }
        return false;
    }

    public double toRibbonLength(double dots) {
        // Converts dots to millimetres at 11.81 per mm and always rounds up to two decimals, so 36
        // dots is 3.048 mm and becomes 3.05.
        BigDecimal bigDecimal = new BigDecimal(dots / 11.81d);
        return bigDecimal.setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
    }


    @Override
    public int getMaxWidth() {
        // 672 dots is about 56.9 mm at 11.81 dots per mm; encoding and side trimming both use this
        // width limit.
        return 672;
    }
}
