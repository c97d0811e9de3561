/*
 * Runs a print job over a pair of input and output streams. A worker thread started by printPages
 * sends the job start command, asks the data callback for pages, and then polls the printer for
 * progress until the copy count reaches zero or the job stops. Each page arrives through
 * sendPageData(PagePrintTask), which queues it in cancelList and frames it as page start, page
 * size, bitmap blocks and page end; after the first block of a job, blocks are written only once
 * the printer reports enough free packet space. Status replies move lastPage, decrement
 * totalQuantity, advance the current task through the queue and post progress events. The waiting
 * and sending loops stop when printState becomes 0, 3 (set by cancelJob) or 4 (set by
 * handleException); 7 marks a pause in progress and 2 a completed pause. stateLock guards page
 * framing and state changes, and DataSend.sendDataLock keeps most command and reply exchanges from
 * interleaving on the streams.
 */
package com.melbebex.www.jcprintersdk;

import android.os.SystemClock;

import com.melbebex.www.jcprintersdk.bean.OnPrintPause;
import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.bean.OnPrintResume;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.callback.NeedDataCallBack;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.ByteUtil;
import com.melbebex.www.jcprintersdk.util.DataResloveUtil;
import com.melbebex.www.jcprintersdk.util.ThreadUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class ProtocolV3PrinterTask extends AbstractPrintTask {
    /**
     * When true, each progress event also carries the page's ribbon count, using the rotated count
     * for pages at 90 or 270 degrees; printPages resets it to false.
     */
    public boolean useRibbon = false;
    /**
     * Copies still to print. It is sent with the start command and decremented once for each copy
     * the printer reports; the progress, pause and block-wait loops all end when it reaches zero.
     */
    public int totalQuantity;
    /**
     * Pages accepted but not yet fully printed, in arrival order. Its head becomes pagePrintTask
     * when the current task finishes, and pause hands the whole list to onError after a failure.
     */
    public ArrayList<PagePrintTask> cancelList = new ArrayList<>();
    /**
     * False while a page is being framed and sent; waitForProgress polls the printer only while
     * this is true, and otherwise just sleeps 30 ms.
     */
    public boolean sendIdle = true;
    public NeedDataCallBack dataCallBack;
    /**
     * Counts polls in state 1 that bring no change of page, batch or flag, as well as incomplete
     * replies; once it passes defaultChunkHeight, error 5644 is raised.
     */
    public int timeoutCounter = 0;
    /**
     * Last page counter reported by the printer. The difference to a new report is the number of
     * copies finished since then: 3 followed by 5 credits two copies. It is volatile so that
     * writes made on the polling thread are visible to other threads.
     */
    public volatile int lastPage = 0;
    /**
     * Batch and flag bytes from the last status reply; a change in either counts as progress and
     * clears timeoutCounter.
     */
    public volatile int lastBatch = 0;
    public volatile int lastFlag = 0;
    /**
     * True from printPages until the first block is written. While it is true, the block loop
     * skips the free-space check, so the first block of a job goes out without waiting for a
     * status reply.
     */
    public boolean needWait = true;
    /**
     * Number of all-zero status replies in a row; the fifth one raises error 5632, and any other
     * reply resets the count.
     */
    public int emptyCount = 0;
    /**
     * Job status byte taken from the status reply. Value 2 ends the pause handshake and holds
     * block sending while the state is 2. cancelJob clears it to 0.
     */
    public int jobStatus = 0;
    /**
     * Packet size passed to the bitmap encoder. It is also subtracted from sparePacket for each
     * block written and serves as the step of the cumulative row count confirmed after each block.
     */
    public int packetSize = 200;
    /**
     * Set equal to packetLimit by setPacketSize. Pages at least this tall are sent as one full
     * frame per copy, and this value seeds sparePacket at the start of a job.
     */
    public int maxPacket = 0;
    public int packetLimit = 0;
    /**
     * Free packet space on the printer. It is read from each complete status reply and reduced
     * locally by packetSize for every block written, so the value keeps falling between polls.
     */
    public volatile int sparePacket;
    /**
     * Time of the last resume; handleException waits one second before acting on an error that
     * arrives within 1000 ms of it.
     */
    public long lastResumeTime;
    public int spareCounterF = 0;
    public int spareCounterG = 0;

    /**
     * Bytes per write when chunkDelay is non-zero; a size of zero is replaced by 200 before the
     * data is split.
     */
    public int chunkSize = 1024;
    /**
     * Milliseconds to sleep after each chunk; zero writes a whole block in a single call.
     */
    public int chunkDelay = 1;
    /**
     * Single-thread pool that runs the start-and-poll loop; printPages replaces it and cancelJob
     * shuts it down.
     */
    public ThreadPoolExecutor executor;
    public ArrayList<PagePrintTask> pendingPages = new ArrayList<>();
    public final Object printLock = new Object();
    public int printColor;
    public int doubleColorCacheSize;
    public int sixteenGrayPacket;
    public int gapHeight;
    public int printQuality;

    /**
     * Takes one page task from the data callback, sends it, and then asks for the next page with
     * need(). If the job has failed (state 4), the page is refused through onError and is not
     * queued. A PrinterException raised while sending goes to handleException.
     */
    public void sendPageData(PagePrintTask task) {
        synchronized (stateLock) {
            // Only the first task of a job is adopted here; later tasks wait in cancelList until
            // the progress code promotes them.
            if (pagePrintTask == null) {
                pagePrintTask = task;
            }

            if (task != null) {

                SdkLogger.info("ProtocolV3PrinterTask", "sendPageData", "printTask:" + task.toString()
                        + " page_height:" + ((PageData) task.data).pageHeight + "   maxPacket:" + maxPacket);
                // A copy of a one-item list is passed to onError, and the function returns before
                // the task is added to cancelList.
                if (printState.get() == 4) {
                    ArrayList<PagePrintTask> list = new ArrayList<>();
                    list.add(task);
                    dataCallBack.onError(new ArrayList<>(list));
                    return;
                }
                cancelList.add(task);
            } else {
                SdkLogger.info("ProtocolV3PrinterTask", "sendPageData", "无数据");
                return;
            }
        }

        // The state is checked again after stateLock is released, because cancel or an error may
        // change it at any moment.
        if (printState.get() == 0
                || printState.get() == 3
                || printState.get() == 4) {

            return;
        }
        try {
            sendIdle = false;
            // Tall pages are framed once per copy, short pages once with the copy count in the
            // header. With maxPacket 100: a page 150 high with quantity 3 gives three full frames,
            // while a page 80 high gives one frame carrying quantity 3.
            if (((PageData) task.data).pageHeight >= maxPacket) {
                int quantity = task.quantity;
                for (int i = 0; i < quantity; i++) {
                    if (printState.get() == 0
                            || printState.get() == 3
                            || printState.get() == 4) {
                        return;
                    }
                    sendPageInfo(task);
                }
            } else {
                sendPageInfo(task);
            }
            // sendIdle returns to true only after the last frame is written, so waitForProgress
            // resumes polling only then.
            sendIdle = true;
            if (printState.get() == 0
                    || printState.get() == 3
                    || printState.get() == 4) {
                return;
            }

            // The next page is requested only after this page's frames are written and the job is
            // still running.
            dataCallBack.need();
        } catch (JCPrinter.PrinterException ex) {
            handleException(ex);
        }
    }

    /**
     * Frames one copy of a page. Page start and page size are sent under stateLock, the bitmap
     * blocks are sent outside it, and page end is sent under the lock again. The block loop can
     * wait for a long time, and releasing the lock there lets pause and cancel take it between
     * blocks. The state is checked before each locked phase, so a stopped job gets no further
     * commands.
     */
    public void sendPageInfo(PagePrintTask task) {
        PageData data = (PageData) task.data;
        synchronized (stateLock) {
            SdkLogger.info("ProtocolV3PrinterTask", "sendPageInfo", "获得printLock锁");
            if (printState.get() == 0
                    || printState.get() == 3
                    || printState.get() == 4) {
                SdkLogger.info("ProtocolV3PrinterTask", "sendPageInfo", "state： " + printState.get());
                return;
            }
            sendPageStart();
            sendPageSize(task);
        }

        sendPageData(data);

        synchronized (stateLock) {
            if (printState.get() == 0
                    || printState.get() == 3
                    || printState.get() == 4) {
                SdkLogger.info("ProtocolV3PrinterTask", "sendPageInfo", "state： " + printState.get());
                return;
            }
            sendEndPage();
        }
    }

    /**
     * Sends the page header with height, width and copy count. Pages at least maxPacket tall are
     * announced with quantity 1 because sendPageData repeats them itself. A non-zero reply raises
     * error 5642.
     */
    public void sendPageSize(PagePrintTask task) {
        PageData data = (PageData) task.data;
        int quantity = task.quantity;
        if (data.pageHeight >= maxPacket) {
            quantity = 1;
        }
        synchronized (DataSend.sendDataLock) {
            int sendPageSize = DataSend.sendPageSize(data.pageHeight, data.pageWidth, quantity, outputStream, inputStream, callback);
            if (sendPageSize != 0) {
                throw new JCPrinter.PrinterException(5642);
            }
        }
    }

    /**
     * Stops the job. Setting state 3 before taking stateLock makes the sending and polling loops
     * exit. Then end-job is sent, the worker pool is interrupted, and there is a 300 ms wait.
     * Failures in these steps are swallowed, so the function always re-enables GlobalFlag, clears
     * the current task and returns true.
     */
    @Override
    public boolean cancelJob(OutputStream outputStream, InputStream inputStream) {
        SdkLogger.info("ProtocolV3PrinterTask", "cancelJob", "call method");
        jobStatus = 0;
        printState.set(3);
        synchronized (stateLock) {
            SdkLogger.info("ProtocolV3PrinterTask", "cancelJob", "获得printLock锁");
            try {
                sendEndJob();
                if (executor != null) {
                    executor.shutdownNow();
                }
                Thread.sleep(300);
            } catch (Exception ex) {

            }
            SdkLogger.info("ProtocolV3PrinterTask", "cancelJob", "end " + printState);
            GlobalFlag.getInstance().setEnabled(true);
            pagePrintTask = null;
        }
        return true;
    }

    /**
     * Clears the current task first, so any later status reply finds no task to credit copies to,
     * then ends the job through the base class.
     */
    @Override
    public boolean endJob(OutputStream output, InputStream input) {
        pagePrintTask = null;
        boolean result = super.endJob(output, input);
        return result;
    }


    /**
     * Starts a job and returns at once. Per-job counters are reset under stateLock, and the worker
     * pool is replaced with a fresh one under a unique name. The worker sends the start command,
     * requests application data and the first page, then stays in waitForProgress until the job
     * ends. A PrinterException from the worker goes to handleException; other exceptions are only
     * logged.
     */
    @Override
    public void printPages() {
        useRibbon = false;
        // A missing output stream gets a single 100 ms grace period and is not checked again.
        if (outputStream == null) {
            SystemClock.sleep(100);
        }
        pagePrintTask = null;
        try {
            DataProcess.setIgnoredErrors(new byte[]{});
            // GlobalFlag disabled here is enabled again by cancelJob, or by pause after a failure.
            if (shouldHoldWakeLock()) {
                GlobalFlag.getInstance().setEnabled(false);
            }
            synchronized (stateLock) {
                lastPage = 0;
                lastBatch = 0;
                needWait = true;

                cancelList.clear();
                // Free space is assumed to be the full limit until the first status reply reports
                // the real value.
                sparePacket = maxPacket;
                if (executor != null) {
                    try {
                        executor.shutdownNow();
                        executor = null;
                    } catch (Exception ex) {
                    }
                }
                executor = ThreadUtil.getSingleThreadPool("CommitDataExecutor-" + UUID.randomUUID());
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sendStartInstruction();
                            dataCallBack.needAppData();
                            dataCallBack.need();
                            waitForProgress();
                        } catch (JCPrinter.PrinterException ex) {
                            handleException(ex);
                        } catch (Exception ex) {
                            SdkLogger.info("ProtocolV3PrinterTask", "waitProgress", "Exception......... " + ex.getMessage());
                        }
                        SdkLogger.info("ProtocolV3PrinterTask", "waitProgress", "waitProgress......... end");
                    }
                });

            }
        } catch (JCPrinter.PrinterException ex) {
            handleException(ex);
        }
        SdkLogger.info("ProtocolV3PrinterTask", "printPage", "end state:" + printState);
    }


    /**
     * Sends page end and checks the acknowledgement; a non-zero result raises error 5638. Holding
     * sendDataLock keeps this exchange apart from other locked exchanges.
     */
    @Override
    public void sendEndPage() {
        synchronized (DataSend.sendDataLock) {
            int checkEndPage = DataCheck.checkEndPage(15, outputStream, inputStream, callback);
            SdkLogger.debug("g4", "sendEndPage", "receive response");
            if (checkEndPage != 0) {
                throw new JCPrinter.PrinterException(5638);
            }
        }
    }

    /**
     * Sends the page start command under sendDataLock; a non-zero reply raises error 5637.
     */
    @Override
    public void sendPageStart() {
        synchronized (DataSend.sendDataLock) {
            int pageStart = DataSend.printPageStartInstructionSend(outputStream, inputStream, callback);
            if (pageStart != 0) {
                throw new JCPrinter.PrinterException(5637);
            }
            SdkLogger.debug("ProtocolV3PrinterTask", "sendPageStart", "页开始成功");
        }
    }


    /**
     * The start command is skipped when the state is already 1. resume's restart path sets the
     * state to 0 first, so the command is sent there. The command carries totalQuantity, and a
     * non-zero reply raises error 2306; the state becomes 1 in either case.
     */
    @Override
    public void sendStartInstruction() {
        if (printState.get() != 1) {
            int startJob = DataSend.printStartInstructionSendV3(outputStream, inputStream, totalQuantity);
            if (startJob != 0) {
                throw new JCPrinter.PrinterException(2306);
            }
        }
        SdkLogger.debug("ProtocolV3PrinterTask", "startJob", "设置为PRINT_STATE_START");
        printState.set(1);
    }

    /**
     * One-shot progress check used by pause. It asks the printer for its page counter and, if a
     * complete reply shows a new counter, credits copies the same way pollWaitStatus does. Unlike
     * that method, when the queue empties the finished task stays as pagePrintTask. A reply too
     * short for the bytes read ends the method through the caught IndexOutOfBoundsException.
     */
    public void handleWaitPage() {
        if (pagePrintTask == null) {
            return;
        }
        synchronized (DataSend.sendDataLock) {
            byte[] reply = DataSend.printWaitPageNumber(outputStream, inputStream);
            int index = DataResloveUtil.getByteIndexOf(reply, CommandBytes.M1);
            if (index == -1) {
                return;
            }
            try {

                if (!(reply.length < index + 6)) {

                    // The page counter is the two bytes after the length, high byte first: 0x01
                    // 0x2C gives 256 + 44 = 300.
                    int page = (reply[index + 4] << 8) + ByteUtil.byte2int(reply[index + 5]);

                    byte totalBytes = reply[index + 3];
                    // The length byte locates the trailer: with a length of 6, the two 0xAA bytes
                    // are expected at marker+11 and marker+12.
                    int totalIndex = index + totalBytes + 5;
                    if (reply[totalIndex] == -86 && reply[totalIndex + 1] == -86) {

                        // 走到这里，包是完整的；
                        if (page != lastPage) {
                            SdkLogger.debug("ProtocolV3PrinterTask", "pauseWaitPage", "page:" + page + "   lastPage:" + lastPage + " byte：" + ByteUtil.toHexLog(reply));
                            // For example, lastPage 3 and a reported page of 5 credit two copies,
                            // one per loop pass.
                            int printedCount = page - lastPage;
                            lastPage = page;
                            SdkLogger.debug("ProtocolV3PrinterTask", "pauseWaitPage", "   设置lastPage:" + lastPage);
                            for (int i = 0; i < printedCount; i++) {
                                pagePrintTask.printOne();
                                totalQuantity--;
                                SdkLogger.debug("ProtocolV3PrinterTask", "waitProgress", "pagePrintTask:" + pagePrintTask.toString());
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                OnPrintProgress progress = new OnPrintProgress();
                                progress.waitTime = parseStatusByte(reply, index, totalBytes);
                                progress.pageIndex = pagePrintTask.getPageIndex();
                                progress.quantityIndex = pagePrintTask.getQuantityIndex();
                                if (useRibbon) {

                                    PageData pageData = (PageData) pagePrintTask.data;
                                    // Pages rotated 90 or 270 degrees report the rotated ribbon
                                    // count.
                                    progress.ribbonUsed = pageData.rotation == 90
                                            || pageData.rotation == 270
                                            ? pageData.rotatedRibbonCount
                                            : pageData.ribbonCount;
                                }
                                postProgress(progress);
                                // When a task's copies are done, it leaves the queue and the next
                                // queued task takes over.
                                if (pagePrintTask.isFinished()) {
                                    cancelList.remove(pagePrintTask);
                                    if (cancelList.size() > 0) {
                                        pagePrintTask = cancelList.get(0);
                                    }
                                }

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
     * Worker loop that runs until the state is 0, 3 or 4 or no copies are left. While no page is
     * being sent, it polls the status and then pauses 50 ms, or 1000 ms when paused (state 2), or
     * 2000 ms when aborted. While a page is being sent it only sleeps 30 ms, because the block
     * loop polls for itself.
     */
    public void waitForProgress() {
        timeoutCounter = 0;
        emptyCount = 0;
        while (printState.get() != 0
                && printState.get() != 3
                && printState.get() != 4
                && totalQuantity != 0) {
            if (sendIdle) {
                pollWaitStatus(true);
                try {
                    int waitTime = 50;

                    if (printState.get() == 2) {
                        waitTime = 1000;
                    } else if (aborted) {
                        waitTime = 2000;
                    }


                    synchronized (stateLock) {
                        stateLock.wait(5L);
                    }
                    long startTime = System.currentTimeMillis();

                    long aftTime = 0;
                    // Sleeps in 10 ms steps until waitTime has passed since startTime; a 50 ms
                    // wait takes about five steps.
                    while (aftTime < waitTime) {
                        aftTime = System.currentTimeMillis();
                        aftTime -= startTime;
                        Thread.sleep(10L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Too many polls without progress set state 4 before raising 5644, so
                // handleException returns early for this error.
                if (timeoutCounter > defaultChunkHeight) {
                    SdkLogger.info("ProtocolV3PrinterTask", "waitProgressAlways", "超时抛出异常：");
                    printState.set(4);
                    throw new JCPrinter.PrinterException(5644);
                }
            } else {
                try {
                    Thread.sleep(30L);
                } catch (InterruptedException ex) {
                    throw new RuntimeException(ex);
                }

            }


        }
        SdkLogger.info("ProtocolV3PrinterTask", "waitProgress", "waitProgress......... end" + "  mTotalQuantityOfPrints:" + totalQuantity);


    }

    @Override
    public void pause(InputStream input, OutputStream output) {
        SdkLogger.info("ProtocolV3PrinterTask", "pause", "begin");
        // After a failure: credit any final page report, return the queued pages to onError, end
        // the job with errors ignored, re-enable GlobalFlag and confirm the pause, leaving the
        // state at 4.
        if (printState.get() == 4) {
            handleWaitPage();
            dataCallBack.onError(cancelList);
            try {
                DataCheck.checkEndJob(15, output, input);
            } catch (Exception ex) {
            }
            GlobalFlag.getInstance().setEnabled(true);
            OnPrintPause pause = new OnPrintPause(true);
            callback.sdkCallback(pause);
            SdkLogger.info("ProtocolV3PrinterTask", "pause", "end, state:" + printState.get());
        } else {
            synchronized (stateLock) {
                SdkLogger.info("ProtocolV3PrinterTask", "pause", "获得printLock锁");
                // State 7 marks the handshake. The loop waits in steps of about 55 ms until the
                // printer reports job status 2, the state changes, the copies run out, or 300
                // steps (roughly 16 seconds) pass. Whatever the outcome, the state becomes 2 and
                // the pause is reported.
                printState.set(7);
                try {
                    DataSend.sendPauseOrResume(true, output, input, callback);
                    handleWaitPage();
                    int count = 0;
                    while (true) {
                        if (jobStatus == 2) {
                            break;
                        }
                        if (printState.get() != 7
                                || totalQuantity == 0) {
                            break;
                        }
                        Thread.sleep(50);
                        stateLock.wait(5);
                        if (++count >= 300) {
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Setting sendIdle lets waitForProgress keep polling at its slower paused rate.
                sendIdle = true;

                OnPrintPause pause = new OnPrintPause(true);
                printState.set(2);

                callback.sdkCallback(pause);

                SdkLogger.info("ProtocolV3PrinterTask", "pause", "end, state:" + printState.get());
            }
        }
    }

    /**
     * Resumes a paused job in place, or restarts the job when it was not paused. In both cases
     * GlobalFlag is disabled first.
     */
    @Override
    public void resume(InputStream input, OutputStream output) {
        SdkLogger.info("ProtocolV3PrinterTask", "resume", "begin");
        GlobalFlag.getInstance().setEnabled(false);
        if (printState.get() == 2) {
            synchronized (stateLock) {
                SdkLogger.info("ProtocolV3PrinterTask", "resume", "获得printLock锁");
                try {
                    DataSend.sendPauseOrResume(false, output, input, callback);
                } catch (Exception ex) {
                } finally {
                    // This is in finally, so lastResumeTime is recorded and the state returns to 1
                    // even when the resume command fails.
                    lastResumeTime = System.currentTimeMillis();
                    printState.set(1);
                    SdkLogger.info("ProtocolV3PrinterTask", "resume", "end " + printState);
                }

            }
            try {
                // The resume callback fires only after a one-second wait.
                Thread.sleep(1000);
                callback.sdkCallback(new OnPrintResume(true));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } else {
            callback.sdkCallback(new OnPrintResume(true));
            // When not paused, resume restarts the whole job; state 0 makes sendStartInstruction
            // send the start command again.
            printState.set(0);
            printPages();
        }
    }

    @Override
    public void setTotalQuantityOfPrints(int totalQuantityOfPrints) {
        this.totalQuantity = totalQuantityOfPrints;
    }

    /**
     * Page and batch counters are reset before the base class starts, so the first reported
     * counter is counted from zero.
     */
    @Override
    public void startJob(GlobalCallback globalCallback, InputStream input, OutputStream output) {
        lastPage = 0;
        lastBatch = 0;
        SdkLogger.info("ProtocolV3PrinterTask", "sendPrintData", "lastPage =" + lastPage);
        super.startJob(globalCallback, input, output);
        SdkLogger.debug("ProtocolV3PrinterTask", "waitDataCommitNew", "outputStrem4:" + inputStream + "   ");
    }


    /**
     * 发送 页数据
     *
     * @param data:页 数据
     */
    @Override
    public void sendPageData(PageData data) {

        // Streams one page's bitmap blocks. Before each block it waits, unless needWait is set,
        // for a fresh poll that puts sparePacket above the block's packet count, packetSize or the
        // page height; any one of these is enough. It then waits out a printer-side pause, writes
        // the block's packets, and has resendPacket confirm the cumulative row count. A stop state
        // or zero copies left returns without sending the rest of the page.
        int pageHeight = data.pageHeight;

        SdkLogger.info("ProtocolV3PrinterTask", "sendPrintData", "pageHeight is " + pageHeight);
        PageData.BitmapBlock[] blocks = data.blocks;

        int blockNumber = 1;

        for (PageData.BitmapBlock block : blocks) {

            // 等待打印机剩余包空间足够
            while (true) {
                if (printState.get() == 0
                        || printState.get() == 3
                        || printState.get() == 4
                        || totalQuantity == 0) {
                    SdkLogger.info("ProtocolV3PrinterTask", "sendPrintData", "state： " + printState.get());
                    return;
                }

                if (needWait) {
                    break;
                }
                if (printState.get() == 0
                        || printState.get() == 3
                        || printState.get() == 4) {
                    SdkLogger.info("ProtocolV3PrinterTask", "sendPrintData", "state： " + printState.get());
                    return;
                }

                try {
                    SdkLogger.info("ProtocolV3PrinterTask", "sendPrintData", "剩余空间 " + sparePacket);
                    pollWaitStatus(true);
                    // For example, sparePacket 150 with a 4-packet block proceeds even though 150
                    // is below a packetSize of 200.
                    if (sparePacket > block.packets.length
                            || sparePacket > packetSize
                            || sparePacket > data.pageHeight) {
                        break;
                    }
                    SdkLogger.info("ProtocolV3PrinterTask", "sendPrintData", "空间不足 " + sparePacket);
                    Thread.sleep(100L);
                    synchronized (stateLock) {
                        stateLock.wait(5L);
                    }
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            long start = System.currentTimeMillis();
            // Holds while the job is paused (state 2) and the printer reports job status 2,
            // logging every 2 seconds.
            while (jobStatus == 2
                    && printState.get() == 2
                    && totalQuantity != 0) {
                try {
                    Thread.sleep(100);
                    synchronized (stateLock) {
                        stateLock.wait(5L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (System.currentTimeMillis() - start > 2000) {
                    start = System.currentTimeMillis();
                    SdkLogger.info("ProtocolV3PrinterTask", "sendPrintData", "暂停等待中： " + printState.get());
                }
            }
            if (printState.get() == 0
                    || printState.get() == 3
                    || printState.get() == 4) {
                SdkLogger.info("ProtocolV3PrinterTask", "sendPrintData", "state： " + printState.get());
                return;
            }

            // sendIdle false stops waitForProgress from polling while this page streams; needWait
            // false turns on the free-space check for all later blocks.
            sendIdle = false;
            needWait = false;

            synchronized (DataSend.sendDataLock) {
                try {
                    SdkLogger.info("ProtocolV3PrinterTask", "sendPrintData", "生成包数据前： ");
                    // The packets are joined into one buffer so that resendPacket can replay the
                    // block exactly.
                    ByteArrayOutputStream packetStream = new ByteArrayOutputStream();
                    for (PageData.BlockPacket packet : block.packets) {
                        packetStream.write(packet.data);
                    }
                    SdkLogger.info("ProtocolV3PrinterTask", "sendPrintData", "生成包数据后： ");
                    byte[] allData = packetStream.toByteArray();

                    SdkLogger.info("DataSend", "writeData", "    allData length:" + allData.length + "     " + String.format("SDK测试-send data %s", ByteUtil.toHexLog(allData)));

                    if (chunkDelay == 0) {
                        outputStream.write(allData);
                    } else {
                        if (chunkSize == 0) {
                            chunkSize = 200;
                        }
                        // For example, 1000 bytes with chunkSize 400 gives ceil(2.5) = 3 writes:
                        // bytes 0-400, 400-800 and 800-1000.
                        int count = (int) Math.ceil((float) allData.length / chunkSize);  //  分包数
                        for (int i = 0; i < count; i++) {
                            byte[] chunk;
                            int startId = chunkSize * i;
                            int end = chunkSize * (i + 1);
                            if (end > allData.length) {
                                end = allData.length;
                            }

                            chunk = Arrays.copyOfRange(allData, startId, end);
                            SdkLogger.info("DataSend", "writeData", "start:" + startId + "  end:" + end + "    sendData. length:" + chunk.length + "     " + String.format("SDK测试-send data %s", ByteUtil.toHexLog(chunk)));
                            outputStream.write(chunk);
                            SystemClock.sleep(chunkDelay);
                        }


                    }

                    packetStream.close();

                    // Rows confirmed so far. With packetSize 200 and a page 500 high, the blocks
                    // report 200, then 400; the remaining height of 100 is below 200, so the last
                    // block reports the full 500.
                    int page_cnrs = pageHeight < this.packetSize ? data.pageHeight : this.packetSize * blockNumber;
                    // Local decrement so the next space check sees less room before a poll
                    // refreshes the value.
                    this.sparePacket = this.sparePacket - this.packetSize;

                    SdkLogger.info("ProtocolV3PrinterTask", "sendPrintData", "sparePacket is " + this.sparePacket + " packetsize:" + this.packetSize + "   maxPacket:" + maxPacket);

                    // resendPacket either returns 1 or throws, so the remaining height shrinks
                    // after every confirmed block.
                    int result = this.resendPacket(page_cnrs, allData);
                    if (result == 1) {
                        pageHeight -= this.packetSize;
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            blockNumber++;
        }
    }

    /**
     * Encodes the bitmap with the current packetSize and getMaxWidth(); packetSize is read at call
     * time, so it must be set before pages are built.
     */
    @Override
    public PageData createPageData(byte[] bitmap, int pageWidth, int pageHeight, boolean reversed, boolean rotated) {
        PageData pageData = PrintDataBuilder.encodeBitmap(bitmap, pageWidth, pageHeight, this.packetSize, getMaxWidth(), reversed, rotated);
        return pageData;
    }

    /**
     * Asks the printer up to ten times to confirm the row count. A result of 1 confirms; 3
     * re-sends the whole buffer with the same chunking before asking again; any other result just
     * asks again. The last argument tells the check whether the state is 0. After ten attempts,
     * error 1539 is raised.
     */
    public int resendPacket(int packetNumber, byte[] printData) {

        for (int attempt = 0; attempt < 10; ++attempt) {
            int checkResult = DataCheck.printCheckDataDataResend(this.outputStream, this.inputStream, packetNumber, printState.get() == 0);

            SdkLogger.debug("ProtocolV3PrinterTask", "checkLine", "result:" + checkResult);
            if (checkResult == 1) {
                return 1;
            }

            if (checkResult == 3) {
                try {
                    if (chunkDelay == 0) {
                        this.outputStream.write(printData);
                        SdkLogger.info("DataSend", "writeData 重发", "    allData length:" + printData.length + "     " + String.format("SDK测试-send data %s", ByteUtil.toHexLog(printData)));
                    } else {


                        if (chunkSize == 0) {
                            chunkSize = 200;
                        }
                        int count = (int) Math.ceil((float) printData.length / chunkSize);  //  分包数
                        for (int i = 0; i < count; i++) {
                            byte[] chunk;
                            int startId = chunkSize * i;
                            int end = chunkSize * (i + 1);
                            if (end > printData.length) {
                                end = printData.length;
                            }

                            chunk = Arrays.copyOfRange(printData, startId, end);

                            SdkLogger.info("DataSend", "writeData", "    sendData length:" + chunk.length + "     " + String.format("SDK测试-send data %s", ByteUtil.toHexLog(chunk)));
                            this.outputStream.write(chunk);
                            SystemClock.sleep(chunkDelay);


                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        throw new JCPrinter.PrinterException(1539);
    }


    /**
     * Sends one status query and applies the reply. It returns true when the job had already
     * stopped or an error was raised, and false otherwise. A complete reply updates sparePacket,
     * the page, batch and flag counters, the credited copies, jobStatus and the error state.
     */
    public boolean pollWaitStatus(boolean checkResidue) {
        if (printState.get() == 0
                || printState.get() == 3
                || printState.get() == 4) {

            return true;
        }
        SdkLogger.info("ProtocolV3PrinterTask", "waitProgress", "开始发送数据a3：" + printState.get());
        byte[] reply = DataSend.printWaitPageNumber(outputStream, inputStream);

        if (reply == null) {

            handleException(new JCPrinter.PrinterException(5632));
        } else if (Arrays.equals(reply, new byte[reply.length])) {
            emptyCount++;
            SdkLogger.info("ProtocolV3PrinterTask", "waitProgress", "emptyCount:" + emptyCount);
            if (emptyCount >= 5) {
                handleException(new JCPrinter.PrinterException(5632));
                return true;
            }
        } else {
            emptyCount = 0;
        }

        if (printState.get() == 0
                || printState.get() == 3
                || printState.get() == 4) {
            return false;
        }

        // Layout relative to the M1 marker: 0x55 0x55 0xB3 header, length at +3, page at +4/+5,
        // batch +6, flag +7, free space +8/+9, error +10, job status +11, and two 0xAA bytes after
        // length+5. An out-of-range read is caught and falls through to the error-packet check.
        int index = DataResloveUtil.getByteIndexOf(reply, CommandBytes.M1);

        if (index != -1) {
            try {
                if (reply[index] == 85 && reply[index + 1] == 85 && reply[index + 2] == -77) {

                    byte totalBytes = reply[3 + index];


                    int i = index + totalBytes;
                    if (reply[i + 5] == -86 && reply[i + 6] == -86) { //检测包是否完整

                        // 走到这里，包是完整的；
                        if (reply.length >= index + 8) {
                            // Free space is read high byte first: 0x01 0x90 gives 400.
                            sparePacket = ByteUtil.byte2int(reply[index + 8]) << 8;
                            sparePacket += ByteUtil.byte2int(reply[index + 9]);
                            SdkLogger.info("ProtocolV3PrinterTask", "waitProgress", "sparePacket is " + sparePacket);
                        }

                        if (reply.length >= index + 6) {
                            int packetCurrent = (reply[index + 4] << 8) + ByteUtil.byte2int(reply[index + 5]);
                            int battchCurrent = ByteUtil.byte2int(reply[index + 6]);
                            int flagCurrent = ByteUtil.byte2int(reply[index + 7]);

                            // Any change in batch, flag or page counts as progress and restarts
                            // the timeout count.
                            if (battchCurrent != lastBatch) {
                                lastBatch = battchCurrent;
                                timeoutCounter = 0;
                            }
                            if (flagCurrent != lastFlag) {
                                lastFlag = flagCurrent;
                                timeoutCounter = 0;
                            }
                            if (packetCurrent != lastPage) {
                                timeoutCounter = 0;
                                SdkLogger.debug("ProtocolV3PrinterTask", "waitProgress", "page:" + packetCurrent + "   lastPage:" + lastPage + " byte：" + ByteUtil.toHexLog(reply));
                                int printedCount = packetCurrent - lastPage;
                                lastPage = packetCurrent;

                                SdkLogger.debug("ProtocolV3PrinterTask", "waitProgress", "   设置lastPage:" + lastPage);

                                if (pagePrintTask != null) {

                                    for (int i1 = 0; i1 < printedCount; i1++) {
                                        pagePrintTask.printOne();
                                        totalQuantity--;
                                        SdkLogger.debug("ProtocolV3PrinterTask", "waitProgress", "pagePrintTask:" + pagePrintTask.toString());
                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }

                                        OnPrintProgress progress = new OnPrintProgress();
                                        progress.waitTime = parseStatusByte(reply, index, totalBytes);
                                        progress.pageIndex = pagePrintTask.getPageIndex();
                                        progress.quantityIndex = pagePrintTask.getQuantityIndex();
                                        if (useRibbon) {

                                            PageData pageData = (PageData) pagePrintTask.data;
                                            progress.ribbonUsed = pageData.rotation == 90
                                                    || pageData.rotation == 270
                                                    ? pageData.rotatedRibbonCount
                                                    : pageData.ribbonCount;
                                        }
                                        postProgress(progress);
                                        if (pagePrintTask.isFinished()) {
                                            cancelList.remove(pagePrintTask);
                                            if (cancelList.size() > 0) {
                                                pagePrintTask = cancelList.get(0);
                                            } else {
                                                // When the queue is empty, the task is cleared under
                                                // stateLock, and a page queued in the meantime by
                                                // sendPageData is picked up.
                                                synchronized (stateLock) {
                                                    if (pagePrintTask != null) {
                                                        pagePrintTask = null;
                                                    }
                                                    if (cancelList.size() > 0) {
                                                        pagePrintTask = cancelList.get(0);
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }

                            }
                        }
                        if (reply.length >= index + 11) {
                            jobStatus = reply[index + 11];
                        }
                        if (reply.length >= index + 10) {
                            byte errorByte = reply[index + 10];
                            // Bytes are signed, so only error values 1 to 127 count; a code that
                            // maps to 0 is reported as 65280.
                            if (errorByte > 0) {
                                int error = DataProcess.getCallBackErrorCode(errorByte);
                                handleException(new JCPrinter.PrinterException(error != 0 ? error : 65280));
                                return true;
                            }
                        }
                    } else {
                        // An incomplete reply counts toward the timeout only in state 1 with
                        // checkResidue set.
                        SdkLogger.info("ProtocolV3PrinterTask", "waitProgress", "包不完整：" + ByteUtil.toHexLog(reply));
                        if (printState.get() == 1 && checkResidue) {
                            timeoutCounter++;
                        }
                        return false;
                    }
                }
            } catch (IndexOutOfBoundsException ex) {
            }
        }

        // Replies without a complete status packet are checked for an error packet with header
        // 0x55 0x55 0xDB and the error code at +4.
        int errorIndex = DataResloveUtil.getByteIndexOf(reply, CommandBytes.P1);
        if (errorIndex != -1 && reply.length > errorIndex + 4
                && reply[errorIndex] == 85 && reply[errorIndex + 1] == 85 && reply[errorIndex + 2] == -37) {
            int error = DataProcess.getCallBackErrorCode(reply[errorIndex + 4]);
            handleException(new JCPrinter.PrinterException(error != 0 ? error : 65280));
            return true;
        }

        // This is also reached after a complete status reply, so timeoutCounter counts polls since
        // the last change. Unlike in waitForProgress, the error is raised here without setting
        // state 4 first.
        if (printState.get() == 1 && checkResidue) {
            timeoutCounter++;
        }

        if (timeoutCounter > defaultChunkHeight) {
            SdkLogger.info("ProtocolV3PrinterTask", "waitProgressAlways", "超时抛出异常：");
            throw new JCPrinter.PrinterException(5644);
        }
        return false;
    }

    /**
     * maxPacket mirrors packetLimit, so the same value decides single-copy framing and the initial
     * free space.
     */
    public void setPacketSize(int packetLimit, int packetSize) {
        this.packetSize = packetSize;
        this.packetLimit = packetLimit;
        this.maxPacket = packetLimit;
    }

    /**
     * Reports only the first error of a job: errors are dropped after a cancel (state 3) and once
     * state 4 is set. An error arriving within a second of a resume is delayed by a second first.
     */
    @Override
    public void handleException(JCPrinter.PrinterException exception) {

        if (System.currentTimeMillis() - lastResumeTime < 1000) {
            try {
                Thread.sleep(1000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (printState.get() == 3) {
            SdkLogger.debug("ProtocolV3PrinterTask", "handleException", "取消后抛异常return:");
            return;
        }
        //已抛出异常，不再重复执行回调
        if (printState.get() == 4) {
            return;
        }
        printState.set(4);
        super.handleException(exception);
    }


    /**
     * A size of zero becomes 200; a delay of zero makes writes unchunked.
     */
    public void setChunkConfig(int size, int delay) {

        this.chunkSize = size == 0 ? 200 : size;
        this.chunkDelay = delay;
    }

    public void setDataCallBack(NeedDataCallBack callBack) {
        dataCallBack = callBack;
    }

    public void setPrintColor(int printColor) {
        this.printColor = printColor;
    }

    public void setDoubleColorCacheSize(int doubleColorCacheSize) {
        this.doubleColorCacheSize = doubleColorCacheSize;
    }

    public void setSixteenGrayPacket(int sixteenGrayPacket) {
        this.sixteenGrayPacket = sixteenGrayPacket;
    }

    public void setGapHeight(int gapHeight) {
        this.gapHeight = gapHeight;
    }

    public void setPrintQuality(int printQuality) {
        this.printQuality = printQuality;
    }

    public float getMultiple() {
        return getDotsPerMm();
    }

    /**
     * Sends only the page start command, with the same 5637 failure.
     */
    public void sendStartInstruction2() {
        sendPageStart();
    }

    public int getLineBytes() {
        return getMaxWidth();
    }

    /**
     * Always returns 0 here, so progress waitTime stays 0 unless a subclass overrides this method.
     */
    public int parseStatusByte(byte[] currentBytes, int idx, int totalBytes) {
        return 0;
    }
}
