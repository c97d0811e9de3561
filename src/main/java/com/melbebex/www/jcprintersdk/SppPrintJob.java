/*
 * Runs a print job on a label printer over a serial Bluetooth link, as a lazily created singleton
 * built on B21PrintTask. printPages sends the page commands for the current pageData while holding
 * lock, then polls progress responses until pagePrintTask is done. printPages, pause and cancelJob
 * coordinate through the shared integer printState: 0 idle, 1 printing, 2 pause requested, 3
 * cancelling, 4 failed, 5 page done, 6 paused. The printer reports progress indexes that
 * finishedCount offsets before they reach recordProgress. cancelPrint, sendEndPage and sendEndJob
 * share a retry loop: send a request, then scan the replies for abnormal-status frames, progress
 * frames and the matching acknowledgment.
 */
package com.melbebex.www.jcprintersdk;

import android.os.SystemClock;
import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.bean.OnPrintPause;
import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.controller.OldPrinter;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.data.NiimbotSppPacket;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;
import com.melbebex.www.jcprintersdk.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * SPP tasks
 *
 * @noinspection unused
 */
public class SppPrintJob extends B21PrintTask {
    /**
     * Declared volatile so the double-checked locking in getInstance4 never hands a thread a
     * partly built instance.
     */
    public volatile static SppPrintJob instance3;

    /**
     * The second null check inside the synchronized block stops two threads that both saw null
     * from each creating an instance.
     */
    public static SppPrintJob getInstance4() {
        if (instance3 == null) {
            synchronized (SppPrintJob.class) {
                if (instance3 == null) {
                    instance3 = new SppPrintJob();
                }
            }
        }
        return instance3;
    }

    /**
     * Guards the start, pause and cancel state changes. It is also the monitor for the short timed
     * waits in printPages and waitProgressResponse, and each wait releases it.
     */
    public final Object lock = new Object();

    /**
     * Page tasks whose quantity has already been added to finishedCount. The set lets
     * updateFinishedCount count each task once, even when both handlePacket and
     * waitProgressResponse see it finish.
     */
    public final HashSet<PagePrintTask> finishedTasks = new HashSet<>();
    /**
     * Subtracted from each progress index before it reaches recordProgress. Example: after a task
     * with quantityIndex 3 finishes, this is 3, so a reported index of 5 passes 2 for the next
     * task.
     */
    public int finishedCount = 0;
    /**
     * Cleared when a page cannot be sent and when a job is cancelled.
     */
    public LinkedBlockingDeque<TaskRunnable> taskQueue = new LinkedBlockingDeque<>();


    /**
     * Prints the current pageData for pagePrintTask. The heartbeat stays disabled until endJob or
     * cancelJob turns it back on. If pause was requested before the page began (state 2), the
     * method returns without sending anything.
     */
    @Override
    public void printPages() {
        Logger2.debug("i2", "printPage", "method begin");
        DataProcess.setIgnoredErrors(new byte[0]);
        // disable heartbeat
        HeartbeatController.getInstance().setEnabled(false);

        if (printState.get() == 2) {
            Logger2.debug("c4", "printPage", "开始任务之前点击了暂停");
            return;
        }

        try {
            synchronized (lock) {
                Logger2.debug("i2", "printPage", "start print begin");
                int state = printState.get();
                // Only a fresh job (0) or a job whose last page finished (5) may send a page. The
                // job-start instruction goes out only from state 0, so later pages of the same job
                // skip it.
                if (state != 0 && state != 5) {
                    Logger2.error("i2", "printPage", "failed to start print cause of wrong state:" + state);
                    return;
                }

                // send task start instructions
                if (printState.get() == 0) {
                    sendStartInstruction();
                }
                // Set while holding lock, so pause and cancelJob, which test for state 1 under the
                // same lock, either see the whole send sequence or none of it.
                printState.set(1);
                Logger2.debug("i2", "printPage", "send page data begin");

                // Other code can change printState without taking lock, so the value is read again
                // here. Anything other than 1 abandons the page and drops the queued tasks.
                int currentState = printState.get();
                if (currentState == 1) {
                    // Fixed order: page start, optional RFID write, size, copy count, bitmap, page
                    // end. Each step may throw PrinterException, which skips the rest.
                    sendPageStart();
                    //Write RFID
                    if (!TextUtils.isEmpty(pagePrintTask.rfidString) && (2050 == OldPrinter.sPrinterType || 2052 == OldPrinter.sPrinterType)) {
                        // The RFID is written only for printer types 2050 and 2052. For those
                        // types parseProgress then ignores the 2-byte progress frames, so progress
                        // comes from the 14-byte frames that carry the RFID.
                        sendRfid(pagePrintTask.rfidString);
                    }
                    sendPageSize(pageData.pixelWidth, pageData.pixelHeight);
                    // number of printed pages
                    sendPrintTimes(
                            pagePrintTask.remainingQuantity);
                    // Prepare to print pictures
                    sendPageData(pageData);
                    // End page printing by instruction
                    sendEndPage();
                    // Waits up to 10 ms and releases lock meanwhile. An interrupt is recorded on
                    // the thread again, not swallowed.
                    try {
                        // short pause before reading the progress
                        lock.wait(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    Logger2.debug("i2", "printPage", "send page data end");
                } else {
                    Logger2.error("i2", "printPage", "failed to send page data cause of wrong state:" + currentState);
                    this.taskQueue.clear();
                }
            }
            // Polling runs outside lock so pause and cancelJob can take it and change the state
            // while this thread waits for progress.
            if (printState.get() == 1) {
                this.waitProgressResponse(true);//Wait for the print progress response and get the print progress. Print in a loop until the last page
            }
        } catch (JCPrinter.PrinterException e) {
            printState.set(4);
            handleException(e);
        }
        Logger2.debug("i2", "printPage", "end");
    }

    /**
     * Collects progress for pagePrintTask. With isContinue true it keeps looping while the state
     * is 1, posting one progress event per pass; it ends once the task is done (state 5) or the
     * state changes. With false it makes one pass, which pause and cancelJob use to pick up the
     * last response after a cancel.
     */
    public void waitProgressResponse(boolean isContinue) {
        Logger2.debug("i2", "waitProgressResponse", "begin" + " isContinue:" + isContinue);
        do {
        if (pagePrintTask == null) {
            return;
        }
        // Checked before each read. After the last copy is recorded, the next pass lands here,
        // counts the task once and sets 5, which ends the outer loop.
        if (pagePrintTask.isDone()) {
            // the task has already completed
            updateFinishedCount();
            synchronized (lock) {
                printState.set(5);
            }
            return;
        }

        int retryCount = 0;

        ProgressResult progressResult;

        // Allows up to three empty reads per pass and stops early on cancel (3) or failure (4). If
        // the state is still 1, the outer loop begins a new pass with the counter reset.
        while (retryCount < 3) {
            if (printState.get() == 3 || printState.get() == 4) {
                break;
            }

            progressResult = readProgress(
                    isContinue);

            //Read the print progress information. If the progress cannot be read, it is retried
            if (progressResult == null) {
                retryCount++;
                continue;
            }
            Logger2.debug("i2", "waitProgressResponse", "progress:" + progressResult.toString());
            // Turns the printer's index into a count for this task. Example: index 7 with
            // finishedCount 4 passes 3.
            pagePrintTask.recordProgress(progressResult.index - finishedCount);
            Logger2.debug("i2", "waitProgressResponse", "progress response:" + progressResult.index + ", task remain quantity:" + pagePrintTask.remainingQuantity);

            OnPrintProgress progress = new OnPrintProgress();
            double ribbonUsed;
            // Ribbon use is the page length along the feed. Example: a 50 × 30 mm page rotated 90
            // reports 50, and unrotated it reports 30.
            if (pageData.rotation == 90 || pageData.rotation == 270) {
                ribbonUsed = pageData.widthMm;
            } else {
                ribbonUsed = pageData.heightMm;
            }
            progress.ribbonUsed = ribbonUsed;
            if (!TextUtils.isEmpty(progressResult.rfid)) {
                progress.rfid = progressResult.rfid;
            }
            progress.ribbonUsed = ribbonUsed;
            progress.pageIndex = pagePrintTask.getPageIndex();
            progress.quantityIndex = pagePrintTask.getQuantityIndex();
            postProgress(progress);
            // Stops after one progress is posted; the outer do-while decides whether to read
            // again.
            break;
        }
        // When continuing, this repeats once per progress response until the task is done (state
        // 5) or the state leaves 1.
        } while (isContinue && printState.get() == 1);
    }

    /**
     * Cancels the job and always reports success. Under lock, a printing job is sent a cancel and
     * moved to 3. A paused job (6) is only reset, because pause already ended it. A finished or
     * failed job is ended. A cancelling job first gets one progress pass if its page is
     * unfinished, then is ended.
     */
    @Override
    public boolean cancelJob(OutputStream outputStream, InputStream inputStream) {
        Logger2.debug("i2", "cancelJob", "begin");
        int oldState;
        synchronized (lock) {
            Logger2.debug("i2", "cancelJob", "synchronized begin");
            oldState = printState.get();
            if (oldState == 1) {
                // function:Cancel printing progress
                cancelPrint();
                // update status
                printState.set(3);
                Logger2.debug("i2", "cancelJob", "set state:" + "PRINT_STATE_CANCEL");
            }
            Logger2.debug("i2", "cancelJob", "synchronized end");
        }
        // task is paused by user
        if (oldState == 6) {
            printState.set(0);
        }
        // task complete or task failed
        else if (printState.get() == 4 || printState.get() == 5) {
            endJob(outputStream, inputStream);
            printState.set(0);
        }
        // task is being cancelled
        else if (printState.get() == 3) {
            if (pagePrintTask != null && !pagePrintTask.isDone()) {
                // one page is being cancelled
                try {
                    //Wait for the print progress response and get the print progress
                    this.waitProgressResponse(false);
                } catch (JCPrinter.PrinterException ignored) {
                }
            }
            // end ready to cancel job
            endJob(outputStream, inputStream);
            printState.set(0);
        }

        // Clears the counters, restores the heartbeat and drops queued tasks on every path,
        // whichever branch ran above.
        clearState();
        HeartbeatController.getInstance().setEnabled(true);
        this.taskQueue.clear();
        Logger2.debug("i2", "cancelJob", "end");
        return true;
    }

    /**
     * An idle job (0) returns true without sending anything, so a second call after pause or
     * cancel is a no-op. The result of sendEndJob is not checked, so state 0 is set even after 20
     * unacknowledged attempts. false is returned only when a PrinterException occurs. The
     * heartbeat is re-enabled in both cases.
     */
    @Override
    public boolean endJob(OutputStream outputStream, InputStream inputStream) {
        synchronized (lock) {
            if (printState.get() == 0) {
                return true;
            }
        }
        try {
            sendEndJob();
            printState.set(0);
        } catch (JCPrinter.PrinterException e) {
            handleException(e);
            return false;
        } finally {
            HeartbeatController.getInstance().setEnabled(true);
        }
        return true;
    }

    /**
     * Sends CANCEL_PRINT up to 10 times. No reply at all throws 0x1600. In each reply, 0xDB frames
     * may throw and mark failure, and 0xE0 progress frames are recorded. A 0xD0 frame with 0 waits
     * 500 ms and abandons the rest of that reply for a new attempt; one with 1 makes the method
     * return true. After 10 attempts it returns false. The waits alone can add up to about 5
     * seconds.
     */
    public boolean cancelPrint() {
        Logger2.info("i2", "cancelPrint", "call method");
        int retryCount = 0;
        while (retryCount < 10) {
            try {
                NiimbotSppPacket[] responses = DataSend.sendRequest(10, outputStream, inputStream, ProtocolCodes.CANCEL_PRINT);

                // when print cancel command might have no response
                if (responses.length == 0) {
                    throw new JCPrinter.PrinterException(0x1600);
                }
                boolean isValid = false;
                for (NiimbotSppPacket packet : responses) {
                    // abnormal response analysis
                    if (packet.getCommandWord() == (byte) 0xDB) {
                        checkAbnormalResponse(packet.toBytes());
                    }
                    // progress response
                    if (packet.getCommandWord() == (byte) 0xE0) {
                        handlePacket(packet);
                    }
                    // cancel response
                    if (packet.getCommandWord() == (byte) 0xD0) {
                        byte[] data = packet.getData();
                        if (data != null) {
                            if (data[0] == 0) {
                                // not accepted yet, retry
                                SystemClock.sleep(500);
                                break;
                            } else if (data[0] == 1) {
                                // cancel accepted
                                isValid = true;
                            }
                        }
                    }
                }
                if (isValid) {
                    return true;
                }
                retryCount++;
            } catch (IOException e) {
                throw new JCPrinter.PrinterException(0x1600);
            }
        }
        return false;
    }

    /**
     * Handles a progress frame that arrived inside another command's reply. It applies the same
     * finishedCount offset and ribbon rule as waitProgressResponse. When the task completes, it
     * counts the task and sets state 5 without taking lock.
     */
    public final void handlePacket(NiimbotSppPacket packet) {
        ProgressResult progressResult = parseProgress(packet.toBytes());

        if (progressResult != null) {

            OnPrintProgress progress = new OnPrintProgress();
            pagePrintTask.recordProgress(progressResult.index - finishedCount);

            double ribbonUsed;
            if (pageData.rotation == 90 || pageData.rotation == 270) {
                ribbonUsed = pageData.widthMm;
            } else {
                ribbonUsed = pageData.heightMm;
            }
            progress.ribbonUsed = ribbonUsed;

            if (!TextUtils.isEmpty(progressResult.rfid)) {
                progress.rfid = progressResult.rfid;
            }

            progress.pageIndex = pagePrintTask.getPageIndex();
            progress.quantityIndex = pagePrintTask.getQuantityIndex();
            postProgress(progress);

            if (pagePrintTask.isDone()) {
                updateFinishedCount();
                printState.set(5);
            }
        }
    }


    /**
     * Pixel width limit passed to BitmapFileUtils.getTrimming by computeMargins.
     */
    @Override
    public int getMaxWidth() {
        return 856;
    }

    /**
     * 11.81 dots per mm is about 300 dots per inch (11.81 × 25.4 ≈ 300).
     */
    @Override
    public float getDotsPerMm() {
        return 11.81F;
    }

    /**
     * Element type of taskQueue; subclasses supply run(), and the constructor does not keep its
     * tag.
     */
    public abstract static class TaskRunnable implements Runnable {
        public TaskRunnable(String tag) {
        }
    }

    /**
     * With pagePrintTask null, waitProgressResponse returns at once until a new task is assigned.
     */
    public void clearState() {
        finishedTasks.clear();
        finishedCount = 0;
        pagePrintTask = null;
    }

    /**
     * Save current print progress
     */
    public void saveFinishedCount() {
        // Sets finishedCount to minus the copies already printed of an unfinished task. Example:
        // pausing after 2 of 5 copies gives -2, so a later index of 1 passes 1 - (-2) = 3 to
        // recordProgress. A finished or missing task leaves 0.
        Logger2.debug("i2", "saveFinishedCount", "begin");
        finishedTasks.clear();
        finishedCount = 0;
        if (pagePrintTask != null && !pagePrintTask.isDone()) {
            finishedCount -= pagePrintTask.getQuantityIndex();
        }
        Logger2.debug("i2", "saveFinishedCount", "finishedPrintCount is" + finishedCount);
        Logger2.debug("i2", "saveFinishedCount", "end");
    }

    /**
     * HashSet.add returns false for a task already present, so repeated completion reports add its
     * quantityIndex only once.
     */
    public void updateFinishedCount() {
        if (pagePrintTask != null) {
            if (finishedTasks.add(pagePrintTask)) {
                finishedCount += pagePrintTask.getQuantityIndex();
            }
        }
        Logger2.debug("i2", "updateFinishedCount", "finishedPrintCount: " + finishedCount);
    }

    /**
     * Resets the counters after the base setup so a new job's indexes are not offset by the
     * previous job.
     */
    @Override
    public void startJob(GlobalCallback callback, InputStream inputStream, OutputStream outputStream) {
        super.startJob(callback, inputStream, outputStream);
        // Reset the number of prints
        finishedTasks.clear();
        finishedCount = 0;
    }

    /**
     * Under lock, a printing job is sent a cancel and marked 2. Any state except 6, 3 and 0 then
     * collects any final progress, ends the job, saves the offset, becomes 6 and reports success.
     * Idle (0) reports success and sets 2, so printPages returns at its first check. States 6 and
     * 3 report failure.
     */
    @Override
    public void pause(InputStream inputStream, OutputStream outputStream) {
        synchronized (lock) {
            if (printState.get() == 1) {
                // cancel print progress
                cancelPrint();
                // temporarily stop printing
                printState.set(2);
            }
        }

        int state = printState.get();
        // state is the value read after the locked block, so a job that was printing shows up here
        // as 2.
        if (state != 6 && state != 3 && state != 0) {
            if (state == 2) {
                if (pagePrintTask != null && !pagePrintTask.isDone()) {
                    // the task has already started
                    try {
                        //Wait for the print progress response and get the print progress
                        this.waitProgressResponse(false);
                    } catch (JCPrinter.PrinterException ignored) {
                    }
                }
            }

            Logger2.debug("i2", "pause", "send endJob state: state " + state);

            synchronized (lock) {
                if (state == 1) {
                    //Wait for the print progress response and get the print progress
                    this.waitProgressResponse(false);
                }

                // The state is not 0 here, so this sends END_PRINT to the printer.
                endJob(outputStream, inputStream);
                HeartbeatController.getInstance().setEnabled(true);

                // save finished print count
                saveFinishedCount();
                // Must follow saveFinishedCount; cancelJob treats 6 as a job already ended.
                printState.set(6);
                if (callback != null) {
                    OnPrintPause pause = new OnPrintPause(true);
                    callback.sdkCallback(pause);
                }

                Logger2.debug("i2", "pause", "end");
                return;
            }
        }
        if (state == 0) {
            // there is no task yet
            if (callback != null) {
                OnPrintPause pause = new OnPrintPause(true);
                callback.sdkCallback(pause);
            }
            // Leaves 2 so the next printPages call stops before sending anything.
            printState.set(2);
            return;
        }
        if (callback != null) {
            OnPrintPause pause = new OnPrintPause(false);
            callback.sdkCallback(pause);
        }
        Logger2.error("i2", "pause", "fail to pause cause of wrong state: state" + state);
    }


    /**
     * The arguments are passed to DataSend in height, width order. Result -3 becomes 0x1800, and
     * any other non-zero code is thrown as it is.
     */
    public final void sendPageSize(int width, int height) {
        int result = DataSend.sendPageSize(height, width, outputStream, inputStream, callback);
        if (result == -3) {
            throw new JCPrinter.PrinterException(0x1800);
        } else if (result != 0) {
            throw new JCPrinter.PrinterException(result);
        }
    }

    /**
     * Only -3 stops the page, with 0x1400. Other failures and IOException are logged and the page
     * prints without the RFID.
     */
    public final void sendRfid(String rfid) {
        Logger2.debug("i2", "sendWriteRFID", rfid);
        try {
            int result = DataSend.sendWriteRFID(ByteUtil.convertRFIDStringToBytes(rfid), outputStream, inputStream, callback);
            if (result == -3) {
                throw new JCPrinter.PrinterException(0x1400);
            }
            if (result == 0) {
                Logger2.debug("i2", "sendWriteRFID", "success");
                return;
            }
        } catch (IOException ignored) {
        }
        Logger2.debug("i2", "sendWriteRFID", "fail");
    }

    /**
     * Same scan as cancelPrint, but up to 20 attempts and the acknowledgment is 0xF4. Returns
     * false when no attempt is accepted; endJob does not act on that.
     */
    @Override
    public boolean sendEndJob() {
        int retryCount = 0;
        while (retryCount < 20) {
            try {
                NiimbotSppPacket[] responses = DataSend.sendRequest(10, outputStream, inputStream, ProtocolCodes.END_PRINT);

                if (responses.length == 0) {
                    // has no response
                    throw new JCPrinter.PrinterException(0x1600);
                }

                boolean isValid = false;

                for (NiimbotSppPacket packet : responses) {
                    // abnormal response analysis
                    if (packet.getCommandWord() == (byte) 0xDB) {
                        checkAbnormalResponse(packet.toBytes());
                    }

                    // progress response
                    if (packet.getCommandWord() == (byte) 0xE0) {
                        this.handlePacket(packet);
                    }

                    if (packet.getCommandWord() == (byte) 0xF4) {
                        byte[] data = packet.getData();
                        if (data != null) {
                            if (data[0] == 0) {
                                // not accepted yet, retry
                                SystemClock.sleep(500);
                                break;
                            } else if (data[0] == 1) {
                                // job ends
                                isValid = true;
                            }
                        }
                    }
                }
                if (isValid) {
                    return true;
                }
                retryCount++;
            } catch (IOException e) {
                throw new JCPrinter.PrinterException(0x1600);
            }
        }
        return false;
    }

    /**
     * Same scan with up to 10 attempts and acknowledgment 0xE4. If all attempts go unaccepted it
     * returns quietly and printPages carries on to polling.
     */
    @Override
    public void sendEndPage() {
        int retryCount = 0;

        while (retryCount < 10) {
            try {
                NiimbotSppPacket[] responses = DataSend.sendRequest(10, outputStream, inputStream, ProtocolCodes.END_PAGE_PRINT);

                if (responses.length == 0) {
                    throw new JCPrinter.PrinterException(0x1600);
                }

                boolean isValid = false;

                for (NiimbotSppPacket packet : responses) {
                    // abnormal response analysis
                    if (packet.getCommandWord() == (byte) 0xDB) {
                        checkAbnormalResponse(packet.toBytes());
                    }
                    // progress response
                    if (packet.getCommandWord() == (byte) 0xE0) {
                        this.handlePacket(packet);
                    }
                    if (packet.getCommandWord() == (byte) 0xE4) {
                        byte[] data = packet.getData();
                        if (data != null) {
                            if (data[0] == 0) {
                                // not accepted yet, retry
                                SystemClock.sleep(500);
                                break;
                            } else if (data[0] == 1) {
                                // page ends
                                isValid = true;
                            }
                        }
                    }
                }
                if (isValid) {
                    return;
                }
                retryCount++;
            } catch (IOException e) {
                throw new JCPrinter.PrinterException(0x1600);
            }
        }
    }

    /**
     * A new empty set on each call.
     */
    @Override
    public HashSet<Integer> getIgnoredErrors() {
        return new HashSet<>();
    }

    /**
     * Waits for reply bytes, then reads everything available in one go. It checks those bytes for
     * abnormal frames, which may throw and set 4, before parsing progress. Returns null when the
     * wait ended with nothing to read. IOException becomes 0x1600.
     */
    public ProgressResult readProgress(boolean needRead) {
        try {
            waitPrintQuantityResponse(0, 0, needRead);

            if (inputStream.available() > 0) {
                byte[] bytes = new byte[inputStream.available()];
                DataSend.readData(inputStream, bytes);
                checkAbnormalResponse(bytes);
                return parseProgress(bytes);
            }

            return null;

        } catch (IOException e) {
            e.printStackTrace();
            throw new JCPrinter.PrinterException(0x1600);
        }
    }


    /**
     * Wait until the Bluetooth response data becomes available
     *
     * @param count           wait counts
     * @param available       amount of data available from the bluetooth response
     * @param checkInterrupt  stop waiting early when the task is cancelled, paused or failed
     * @throws IOException io
     */

    public void waitPrintQuantityResponse(int count, int available, boolean checkInterrupt) throws IOException {
        // Polls inputStream.available() every 50 ms for up to 150 polls, about 7.5 s. A non-zero
        // starting available skips the loop. With checkInterrupt set, a pause, cancel or failure
        // ends the wait only after 50 polls, about 2.5 s, leaving time for a final reply.
        Logger2.debug("i2", "waitPrintQuantityResponse", "wait begin, printState: " + printState);
        int times = 50;
        int max = 150;
        while (available == 0) {
            // check task state to terminate wait loop
            int state = printState.get();
            if ((state == 3 || state == 2 || state == 4) && checkInterrupt && count >= times) {
                Logger2.debug("i2", "waitPrintQuantityResponse", "wait interrupt, printState: " + printState);
                break;
            }
            available = inputStream.available();
            count++;

            if (count <= max) {
                // Re-entrant when the caller already holds lock, as pause does. The wait releases
                // the monitor for up to 50 ms.
                synchronized (lock) {
                    try {
                        lock.wait(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            } else {
                // A timeout throws 0x160C only while printing. In any other state it just stops
                // waiting and readProgress returns null.
                if (printState.get() == 1) {
                    Logger2.debug("i2", "waitPrintQuantityResponse", "wait timeout");
                    throw new JCPrinter.PrinterException(0x160C);
                } else {
                    break;
                }
            }
        }
        Logger2.debug("i2", "waitPrintQuantityResponse", "wait end, printState: " + printState);
    }

    /**
     * Looks for abnormal-response frames for codes 1 to 8, then 0x0A, 0x0E and 0x0F. The first
     * match sets state 4 and throws. Codes 1 to 8 are shifted left by 8, so code 3 becomes 0x0300.
     * The other three map to 0x1400, 0x0D00 and 0x0C00.
     */
    public final void checkAbnormalResponse(byte[] bytes) {
        int errorCode;
        for (errorCode = 0x01; errorCode <= 0x08; errorCode++) {
            if (DataCheck.isContainData(bytes, DataGenerator.generateAbnormalResponse(errorCode))) {
                printState.set(4);
                throw new JCPrinter.PrinterException(errorCode << 8);
            }
        }
        if (DataCheck.isContainData(bytes, DataGenerator.generateAbnormalResponse(0x0A))) {
            printState.set(4);
            throw new JCPrinter.PrinterException(0x1400);
        }
        if (DataCheck.isContainData(bytes, DataGenerator.generateAbnormalResponse(0x0E))) {
            printState.set(4);
            throw new JCPrinter.PrinterException(0x0D00);
        }
        if (DataCheck.isContainData(bytes, DataGenerator.generateAbnormalResponse(0x0F))) {
            printState.set(4);
            throw new JCPrinter.PrinterException(0x0C00);
        }
    }

    /**
     * Returns the first progress frame found. A 2-byte 0xE0 payload gives a big-endian index, for
     * example 0x01 0x02 gives 258. A 14-byte payload adds 12 RFID bytes after the index. 0xC6
     * frames are only logged. Null is returned when no progress frame is present. The 2-byte case
     * reads pagePrintTask, so it needs a current task.
     */
    public final ProgressResult parseProgress(byte[] data) {
        for (ResponseFrame packet : ResponseFrame.parse(data)) {
            if (packet.command == (byte) 0xE0 && packet.payload.length == 2) {
                // no progress is taken from here for these printer types while an RFID is written
                if (!TextUtils.isEmpty(pagePrintTask.rfidString) && (2050 == OldPrinter.sPrinterType || 2052 == OldPrinter.sPrinterType)) {
                    return null;
                }
                return new ProgressResult(ByteUtil.byte2int(packet.payload[0]) << 8 | ByteUtil.byte2int(packet.payload[1]), new byte[0]);

            }
            else if (packet.command == (byte) 0xE0 && packet.payload.length == 14) {
                return new ProgressResult((ByteUtil.byte2int(packet.payload[0]) << 8
                        | ByteUtil.byte2int(packet.payload[1])), Arrays.copyOfRange(packet.payload, 2, 14));

            } else if (packet.command == (byte) 0xC6) {
                Logger2.debug("i2", "byteToProgress", "reset timeout");
            }
        }
        return null;
    }

    /**
     * Progress index from the printer plus the RFID as a string. 2-byte frames pass an empty byte
     * array for the RFID.
     */
    public static class ProgressResult {
        public int index;
        public String rfid;
        public int count = 0;

        public ProgressResult(int index, byte[] rfidBytes) {
            this.index = index;
            rfid = ByteUtil.convertRFIDBytesToString(rfidBytes);
        }

        @Override
        public String toString() {
            return "index:" + index + "rfid:" + rfid;
        }
    }

    @Override
    public PageData createPageData(byte[] pageBytes, int pageWidth, int pageHeight, boolean needInvertBlack, boolean needInvertColor) {
        return super.createPageData(pageBytes, pageWidth, pageHeight, false, false);
    }

    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        int trimming = BitmapFileUtils.getTrimming(rotation, (int) width, (int) height, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, getMaxWidth());
        if (trimming > 0) {
            return new int[]{0, trimming, mm2Pix(getPaperScale(printType)), trimming};
        }
        return new int[]{0, 0, mm2Pix(getPaperScale(printType)), 0};
    }
}
