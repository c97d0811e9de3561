/*
 * Drives a printer job over a pair of byte streams: printPages sends the start instruction, a
 * version check, page start, page height, page data and page end, then polls the input stream for
 * page-count replies and reports each one as progress through the callback. A single shared
 * instance holds pausePage and currentPage, and printState together with the lock monitor
 * coordinates the printing thread with pause and cancel calls from other threads. Both page-count
 * readers scan each reply for the abnormal responses numbered 1 to 8 and turn a hit into
 * printState 4 and a PrinterException. From a non-error state, pause drains the last page counts,
 * sends cancel and end-job, and reports the pause. cancelJob repeats cancel and end instructions
 * until the printer acknowledges, then resets the shared page state.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.OnPrintError;
import com.melbebex.www.jcprintersdk.bean.OnPrintPause;
import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.controller.OldPrinter;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;
import com.melbebex.www.jcprintersdk.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fields such as printState, pagePrintTask, pageData, outputStream, inputStream and callback come
 * from AbstractPrintTask; this subclass fixes a 96 maximum width and 8 dots per mm and overrides
 * the job, page, pause and cancel steps.
 */
public class PrintTask2 extends AbstractPrintTask {
    /**
     * Set once by getInstance, so its page counters and lock are shared by every caller of
     * getInstance.
     */
    public static PrintTask2 instance;

    /**
     * 暂停的页码
     */
    public int pausePage = 0;

    /**
     * 当前打印完成的页码
     */
    public int currentPage = 0;
    /**
     * Monitor held around each page send, each progress wait and the pause and cancel sequences;
     * the wait(10) calls inside those blocks give it up for up to 10 ms so a pause or cancel on
     * another thread can take it.
     */
    public final Object lock = new Object();
    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PrintTask2 getInstance() {
        if (instance == null) {
            synchronized (PrintTask2.class) {
                if (instance == null) {
                    instance = new PrintTask2();
                }
            }
        }
        return instance;
    }

    /**
     * Polls every 10 ms until the stream reports bytes or printState becomes 4, and throws
     * PrinterException 5644 after 1000 polls, about 10 seconds. Interrupts during the sleep are
     * swallowed and polling goes on; callers pass 0 and 0 as the starting counter and
     * availability.
     */
    public final void waitForData(InputStream inputStream, int pollCount, int available) throws IOException {
        while (available == 0 && printState.get() != 4) {
            available = inputStream.available();
            try {
                ++pollCount;
                if (pollCount > 1000) {
                    throw new JCPrinter.PrinterException(5644);
                }
                Thread.sleep(10);
            } catch (InterruptedException ignore) {
            }
        }
    }

    /**
     * Blocks for a reply, reads exactly the bytes available at that moment and checks for abnormal
     * responses before parsing a count. If the wait ended on state 4 with nothing to read, the
     * buffer is empty and -1 comes back.
     */
    public int waitAndReadPrintQuantity(InputStream inputStream) {
        try {
            waitForData(inputStream,0,0);

            int dataAvailable = inputStream.available();
            byte[] bytes = new byte[dataAvailable];
            DataSend.readData(inputStream, bytes);

            for (int i = 1; i <= 8; i++) {
                if (DataCheck.isContainData(bytes, DataGenerator.generateAbnormalResponse(i))) {
                    printState.set(4);
                    // The code is i shifted left by 8, so abnormal response 5 yields 5 * 256 =
                    // 1280, the one code pause passes on to handleException.
                    int abnormalBytes = i << 8;
                    throw new JCPrinter.PrinterException(abnormalBytes);
                }
            }
            return parsePrintQuantity(bytes);
        } catch (IOException e) {
            throw new JCPrinter.PrinterException(5632);
        }
    }

    /**
     * Pause-path reader: delegates to waitPrintQuantityResponse with fresh counters and maps
     * IOException to 5632.
     */
    public int waitPrintQuantity(InputStream inputStream) {
        try {
            return waitPrintQuantityResponse(inputStream, 0, 0);
        } catch (IOException e) {
            throw new JCPrinter.PrinterException(5632);
        }
    }

    /**
     * Setting state 3 under the lock ends waitProgressResponse, which runs only while the state is
     * 1. Any failure in waitForCancelAck is rethrown as 5632, but the finally block still clears
     * ignored errors, drops pagePrintTask, re-enables GlobalFlag and zeroes both counters, so the
     * next job starts from the same state either way.
     */
    @Override
    public boolean cancelJob(OutputStream outputStream, InputStream inputStream) {
        SdkLogger.debug("g3", "cancelJob", "begin");
        boolean isSuccessed = false;
        try {
            synchronized (lock) {
                printState.set(3);
                try {
                    isSuccessed = waitForCancelAck(outputStream, inputStream);
                } catch (Exception e) {
                    SdkLogger.debug("D11PrintTask", "cancelJob", "取消任务结束和等待页码抛出异常ErrorCode.COMMUNICATION_EXCEPTION");
                    throw new JCPrinter.PrinterException(5632);
                }
                pausePage = 0;
                currentPage = 0;
            }
            return isSuccessed;
        } finally {
            DataProcess.setIgnoredErrors(new byte[0]);
            pagePrintTask = null;
            GlobalFlag.getInstance().setEnabled(true);
            pausePage = 0;
            currentPage = 0;
            SdkLogger.debug("g3", "cancelJob", "end");
        }
    }

    @Override
    public boolean endJob(OutputStream outputStream, InputStream inputStream) {
        pageIndex = 1;
        return super.endJob(outputStream, inputStream);
    }

    @Override
    public void printPages() {
        SdkLogger.debug("g3", "printPage", "begin");
        try {
            // GlobalFlag stays disabled and error byte 0x0a stays ignored for the whole page;
            // cancelJob restores both, and pause re-enables the flag.
            GlobalFlag.getInstance().setEnabled(false);
            DataProcess.setIgnoredErrors(new byte[]{0x0a});

            // Only a task in state 0 sends the start instruction, and the page body runs only if
            // the state is 1 afterwards, so a paused, cancelled or failed task skips it.
            if (printState.get() == 0) {
                sendStartInstruction();
            }

            if (printState.get() == 1) {
                synchronized (lock) {
                    //检测版本号
                    checkPrinterVersion();
                    // 页开始
                    sendPageStart();
                    // 页高
                    sendPageHeight(pageData);
                    sendPageHeight(pagePrintTask.pageData);
                    // 发送页数据
                    sendPageData(pageData);
                    // 页结束
                    sendEndPage();
                    // Returns only when the page task finishes or the state leaves 1, so
                    // printPages does not end while counts are still expected.
                    waitProgressResponse();
                    // When pause or cancel has set state 2 or 3, this wait gives up the lock
                    // briefly before the block ends.
                    if (printState.get() == 2 || printState.get() == 3) {
                        try {
                            lock.wait(10L);
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        } catch (JCPrinter.PrinterException e) {
            // Any PrinterException from the steps above sets state 4 before handleException
            // reports it.
            printState.set(4);
            handleException(e);
        } finally {
            // Runs on every exit path, waking any thread blocked in wait on the lock.
            synchronized (lock) {
                lock.notifyAll();
            }
            SdkLogger.debug("g3", "printPage", "end");
        }
    }

    @Override
    public void sendPageStart() {
        // A nonzero result from the page-start send sets state 4 and throws 5637 before any page
        // data goes out.
        int pageStart = DataSend.printPageStartInstructionSend(outputStream, inputStream, 16, callback);
        if (pageStart != 0) {
            printState.set(4);
            throw new JCPrinter.PrinterException(5637);
        } else {
            SdkLogger.info(TAG, "sendPageStart", "页开始成功");
        }
    }

    /**
     * Returns true only when the cancel send reports 0; nothing here waits for remaining counts or
     * touches printState.
     */
    public boolean cancelPrint() {
        int i = DataSend.cancelPrintInstructionSend(outputStream, inputStream);
        if (i == 0) {
            return true;
        }
        return false;
    }

    /**
     * Codes from sendAllowPrintClear: -3 is thrown as its own value, -1 becomes 5632, and any
     * other value, including 0 for older hardware, lets printing go on.
     */
    public void checkPrinterVersion() {
        String printerHardwareVersion = OldPrinter.sPrinterInfo.getPrinterHardwareVersion();
        int code = sendAllowPrintClear(printerHardwareVersion, outputStream, inputStream, callback);
        if (code == -3) {
            throw new JCPrinter.PrinterException(code);
        } else if (code == -1) {
            throw new JCPrinter.PrinterException(5632);
        }
    }

    /**
     * Used by pause after the state has left 1: each positive count advances pagePrintTask by one
     * and is reported, while 0 or -1 ends the loop. Because waitPrintQuantityResponse returns -1
     * once currentPage passes pausePage, this drain reports at most one count newer than the pause
     * point.
     */
    public final void waitLastProgressResponse() {
        SdkLogger.debug(TAG, "waitLastProgressResponse", "begin");
        while (true) {
            if (pagePrintTask == null || pagePrintTask.isFinished()) {
                break;
            }
            synchronized (lock) {
                int quantity = waitPrintQuantity(inputStream);
                if (quantity > 0) {
                    pagePrintTask.increaseProgress();

                    SdkLogger.debug(TAG, "waitLastProgressResponse", "onProgress:" + pagePrintTask.getQuantityIndex());
                    OnPrintProgress onPrintProgress = new OnPrintProgress();
                    onPrintProgress.pageIndex = pagePrintTask.getPageIndex();
                    onPrintProgress.quantityIndex = pagePrintTask.getQuantityIndex();
                    callback.sdkCallback(onPrintProgress);
                    try {
                        lock.wait(10L);
                    } catch (InterruptedException e) {
                        // The interrupt flag is set again rather than swallowed so code further
                        // out can still see it.
                        Thread.currentThread().interrupt();
                    }
                } else {
                    break;
                }
            }
        }
        SdkLogger.debug(TAG, "waitLastProgressResponse", "end");
    }

    /**
     * Each pass blocks for a reply, stores a positive count in currentPage and advances progress
     * by one whatever the count's value. The 10 ms wait at the end of each pass gives up the lock,
     * so pause or cancelJob on another thread can get in; their state change then ends the loop at
     * the next check.
     */
    public final void waitProgressResponse() {
        SdkLogger.debug("g3", "waitProgressResponse", "begin");
        while (true) {
            if (pagePrintTask == null || pagePrintTask.isFinished() || printState.get() != 1) {
                break;
            }
            synchronized (lock) {
                int quantity = waitAndReadPrintQuantity(inputStream);

                if (quantity > 0) {
                    currentPage = quantity;
                    pagePrintTask.increaseProgress();
                    SdkLogger.debug("g3", "waitProgressResponse", "onProgress:" + pagePrintTask.getQuantityIndex());
                    OnPrintProgress onPrintProgress = new OnPrintProgress();
                    onPrintProgress.pageIndex = pagePrintTask.getPageIndex();
                    onPrintProgress.quantityIndex = pagePrintTask.getQuantityIndex();
                    callback.sdkCallback(onPrintProgress);
                }
                try {
                    lock.wait(10L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        SdkLogger.debug("g3", "waitProgressResponse", "end");
    }

    @Override
    public void pause(InputStream inputStream, OutputStream outputStream) {
        SdkLogger.debug("g3", "pause", "begin");
        // 如果是异常状态，不发送取消
        if (printState.get() == 4) {
            // Nothing is sent to the printer here: the state becomes 2, GlobalFlag is re-enabled
            // and the pause is reported at once.
            printState.set(2);
            GlobalFlag.getInstance().setEnabled(true);
            OnPrintPause onPrintProgress = new OnPrintPause(true);
            callback.sdkCallback(onPrintProgress);
        } else {
            // pausePage is refreshed before the repeat-pause check, so even a second pause records
            // the latest count.
            pausePage = currentPage;
            if (printState.get() == 2) {
                return;
            }
            // State 2 is set before taking the lock so waitProgressResponse, which needs state 1,
            // stops looping and gives the lock up.
            printState.set(2);
            synchronized (lock) {
                try {
                    waitLastProgressResponse();
                    DataSend.cancelPrintInstructionSendAndExceptionProcessing(outputStream, inputStream);
                } catch (JCPrinter.PrinterException e) {
                    SdkLogger.info(TAG, "pause", "cancel jcex:"+e.errorCode);
                    // Only 1280, the code built for abnormal response 5, goes to handleException;
                    // every other failure is just logged so the pause still completes.
                    if (e.errorCode == 1280) {
                        handleException(e);
                    }
                }catch (Exception ee) {
                    SdkLogger.info(TAG, "pause", "cancel 异常");
                }

                // The readers set state 4 when they see an abnormal reply, so state 2 is set again
                // before ending the job and reporting the pause.
                printState.set(2);

                try {
                    sendEndJob();
                }catch (Exception eee) {
                    SdkLogger.info(TAG, "pause", "sendEndJob 异常");
                }
                OnPrintPause onPrintPause = new OnPrintPause(true);
                callback.sdkCallback(onPrintPause);
                GlobalFlag.getInstance().setEnabled(true);
            }
        }
        SdkLogger.debug("g3", "pause", "end");
    }

    @Override
    public void setTotalQuantityOfPrints(int totalQuantityOfPrints) {

    }

    @Override
    public void resume(InputStream inputStream, OutputStream outputStream) {
        // Both counters are zeroed so the currentPage > pausePage check cannot act on values from
        // before the pause.
        pausePage = 0;
        currentPage = 0;
        super.resume(inputStream, outputStream);
    }

    @Override
    public void startJob(GlobalCallback globalCallback, InputStream inputStream, OutputStream outputStream) {
        // Only pausePage is reset here; currentPage changes in resume, cancelJob and whenever a
        // count is read.
        pausePage = 0;
        super.startJob(globalCallback, inputStream, outputStream);
    }

    private final String TAG = "D11PrintTask";

    /**
     * Returns -1 when the page-number reply is absent or when fewer than six bytes of it, counted
     * from its first byte, are in the buffer.
     */
    public int parsePrintQuantity(byte[] bytes) {
        SdkLogger.info(TAG, "checkPrintQuantity", "SDK-功能测试-解析页码数据-数据为:" + ByteUtil.toHexLog(bytes));
        int lengthOfresponse = bytes.length;
        int quantity = -1;
        int index = indexOfBytes(bytes, InstructionBytes.PAGE_NUMBER_RESPONSE, 0, bytes.length);
        if (index != -1) {
            if (index + 5 < bytes.length) {
                // Takes bytes index+4 and index+5 as a big-endian count, high byte first; for
                // example 0x01 then 0x2C gives 1*256+44 = 300. The guard index+5 < length makes
                // sure both count bytes lie inside the buffer.
                quantity = ByteUtil.byte2int(bytes[index + 4]) * 256 + ByteUtil.byte2int(bytes[index + 5]);
            }
        }

        SdkLogger.info(TAG, "checkPrintQuantity", "SDK-功能测试-解析页码数据-解析完成页码为:" + quantity);
        return quantity;
    }

    /**
     * Polls every 100 ms for up to 100 rounds, about 10 seconds, before throwing 5644, and returns
     * -1 if printState becomes 4. A read that finds no count resets available to 0 to keep
     * polling; any count, 0 included, is stored in currentPage and returned. An interrupt during
     * the sleep becomes PrinterException 5632.
     */
    public final int waitPrintQuantityResponse(InputStream inputStream, int time, int available) throws IOException {
        SdkLogger.debug(TAG, "waitPrintQuantityResponse", "begin");

        while (available == 0 && printState.get() != 4) {
            SdkLogger.debug(TAG, "waitPrintQuantityResponse", "currentPage:" + currentPage + "  pausePage:" + pausePage);
            // Stops once a count newer than the pause point has been seen: with pausePage 3, a
            // reply of 4 is stored and returned, and the next call sees 4 > 3 and returns -1
            // without reading. A currentPage of 0 never triggers this.
            if (currentPage > 0 && currentPage > pausePage) {
                return -1;
            }
            available = inputStream.available();
            try {
                ++time;
                if (time > 100) {
                    throw new JCPrinter.PrinterException(5644);
                }
                Thread.sleep(100);
                //读页码
                int quantity = readPrintQuantity(inputStream);
                if (quantity < 0) {
                    available = 0;
                } else {
                    currentPage = quantity;
                    SdkLogger.debug(TAG, "waitPrintQuantityResponse", "end");
                    return quantity;
                }
            } catch (InterruptedException ignore) {
                throw new JCPrinter.PrinterException(5632);
            }
        }
        SdkLogger.debug(TAG, "waitPrintQuantityResponse", "end");
        return -1;
    }

    public int sendAllowPrintClear(String printerHardwareVersion, OutputStream outputStream, InputStream inputStream, GlobalCallback callback) {
        // The version is parsed as a decimal number: "2.5" returns 0 without sending anything,
        // while "3.0" or higher sends the allow-print-clear instruction and returns its result.
        if (Double.parseDouble(printerHardwareVersion) >= 3.0) {
            return DataSend.allowPrintClearInstructionSend(outputStream, inputStream, callback);
        } else {
            return 0;
        }
    }

    /**
     * Reads whatever is available now without waiting, so an empty stream gives a zero-length
     * buffer and -1; abnormal replies are handled as in waitAndReadPrintQuantity.
     */
    public final int readPrintQuantity(InputStream inputStream) {
        try {
            int dataAvailable = inputStream.available();
            byte[] bytes = new byte[dataAvailable];
            DataSend.readData(inputStream, bytes);

            for (int i = 1; i <= 8; i++) {
                if (DataCheck.isContainData(bytes, DataGenerator.generateAbnormalResponse(i))) {
                    printState.set(4);
                    int abnormalBytes = i << 8;
                    throw new JCPrinter.PrinterException(abnormalBytes);
                }
            }
            return parsePrintQuantity(bytes);
        } catch (IOException e) {
            throw new JCPrinter.PrinterException(5632);
        }
    }

    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        // Width and height are truncated to int, and trimming on both sides is computed against
        // getMaxWidth; a positive trim goes into the second and fourth entries, otherwise all four
        // are 0.
        int cuttingWidth = BitmapFileUtils.getTrimming(rotation, (int) width, (int) height, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, getMaxWidth());
        if (cuttingWidth > 0) {
            return new int[]{0, cuttingWidth, 0, cuttingWidth};
        } else {
            return new int[]{0, 0, 0, 0};
        }
    }

    @Override
    public int indexOfBytes(byte[] srcBytes, byte[] keyBytes, int from, int to) {
        if (srcBytes == null || keyBytes == null || srcBytes.length == 0 || keyBytes.length == 0) {
            return -1;
        }
        if (to > srcBytes.length) to = srcBytes.length;

        for (int i = from; i < to; i++) {
            if (srcBytes[i] == keyBytes[0]) {
                if (i + keyBytes.length >= to) continue;
                int j = 1;
                while (j < keyBytes.length) {
                    if (srcBytes[i+j] != keyBytes[j]) {
                        break;
                    }
                    j++;
                }
                if (j == keyBytes.length) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getMaxWidth() {
        return 96;
    }

    @Override
    public float getDotsPerMm() {
        return 8f;
    }

    /**
     * 通过最后的进度给上层回调进度
     *
     * @param outputStream 输出流
     * @param inputStream  输入流
     * @return 是否收到打印结束的确认
     */
    public boolean waitForCancelAck(OutputStream outputStream, InputStream inputStream) throws InterruptedException {
        SdkLogger.debug(TAG, "endPrintWaitPage", "begin");
        byte[] response = null;
        // First phase sends cancel at most twice; a cancel reply whose third byte is 0xd0 and
        // fifth is 0x01 stops it early, and the method goes on to the second phase in both cases.
        for (int i = 0; ; i++) {
            if (i >= 2) {
                SdkLogger.debug(TAG, "endPrintWaitPage", "取消失败:");
                break;
            }
            response = DataSend.printCancelInstructionSendWaitPageNumber(outputStream, inputStream);
            if (response != null) {
                int index = indexOfBytes(response, InstructionBytes.PAGE_NUMBER_RESPONSE, 0, response.length);
                if (index != -1) {
                    // 解析返回码
                    if (response[index] == (byte) 0x55 && response[index + 1] == (byte) 0x55) {
                        if (response[index + 2] == (byte) 0xe0) {

                            pagePrintTask.increaseProgress();
                            SdkLogger.debug(TAG, "endPrintWaitPage", "onProgress:" + pagePrintTask.getQuantityIndex());
                            OnPrintProgress onPrintProgress = new OnPrintProgress();
                            onPrintProgress.pageIndex = pagePrintTask.getPageIndex();
                            onPrintProgress.quantityIndex = pagePrintTask.getQuantityIndex();
                            callback.sdkCallback(onPrintProgress);
                        }
                    }
                }
                // 解析状态
                index = indexOfBytes(response, InstructionBytes.CANCEL_RESPONSE, 0, response.length);
                if (index != -1) {
                    // The try absorbs an index past the end of a reply cut short after the match,
                    // which then counts as no acknowledgement.
                    try {
                        if (response[index] == (byte) 0x55 && response[index + 1] == (byte) 0x55) {
                            if (response[index + 2] == (byte) 0xd0) {
                                if (response[index + 4] == (byte) 0x01) {
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }

            }
        }

        // 获取进度数据
        for (int i = 0; i < 100; i++) {
            // Second phase sends the end instruction every 100 ms up to 100 times, about 10
            // seconds; a reply with 0xf4 third and 0x01 fifth returns true at once.
            Thread.sleep(100);
            response = DataSend.printEndInstructionSendWaitPageNumber(outputStream, inputStream);
            if (response != null) {
                int index = indexOfBytes(response, InstructionBytes.PAGE_NUMBER_RESPONSE, 0, response.length);
                if (index != -1) {
                    // 解析返回码
                    if (response[index] == (byte) 0x55 && response[index + 1] == (byte) 0x55) {
                        if (response[index + 2] == (byte) 0xe0) {

                            pagePrintTask.increaseProgress();
                            SdkLogger.debug(TAG, "endPrintWaitPage", "onProgress:" + pagePrintTask.getQuantityIndex());
                            OnPrintProgress onPrintProgress = new OnPrintProgress();
                            onPrintProgress.pageIndex = pagePrintTask.getPageIndex();
                            onPrintProgress.quantityIndex = pagePrintTask.getQuantityIndex();
                            callback.sdkCallback(onPrintProgress);
                        }
                    }
                }
                // 解析状态
                index = indexOfBytes(response, InstructionBytes.END_PRINT_RESPONSE, 0, response.length);
                if (index != -1) {
                    if (response[index] == (byte) 0x55 && response[index + 1] == (byte) 0x55) {
                        if (response[index + 2] == (byte) 0xf4) {
                            if (response[index + 4] == (byte) 0x01) {
                                SdkLogger.debug(TAG, "endPrintWaitPage", "end");
                                return true;
                            }
                        }
                    }
                }

            }
        }
        SdkLogger.debug(TAG, "endPrintWaitPage", "end");
        // After the second phase times out, an OnPrintError with code 5632 is reported unless the
        // state is already 4, and false is returned.
        if (printState.get() != 4) {
            OnPrintError onPrintError = new OnPrintError();
            onPrintError.errorCode = 5632;
            onPrintError.printState = printState.get();
            callback.sdkCallback(onPrintError);
        }
        return false;
    }
}
