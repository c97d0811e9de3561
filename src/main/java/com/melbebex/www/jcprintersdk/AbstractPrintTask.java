/*
 * Drives one print job over a pair of printer streams. startJob stores the streams and callback
 * and sets the state to idle, commitData hands a page task to printPages, and endJob, pause or
 * cancelJob finish the job. printPages sends a start instruction when the state is 0, then repeats
 * page start, page height, the bitmap packets (with a check after each full chunk of rows) and end
 * page until the task reports finished, posting progress to the main thread after each page. The
 * AtomicInteger printState and the stateLock monitor are shared between the printing thread and
 * pause or cancel, which change the state under the same lock so that the page loop stops.
 * Subclasses supply margins, maximum width and dots per millimetre, which generatePageData uses to
 * turn a four-byte-per-pixel image into PageData.
 */
package com.melbebex.www.jcprintersdk;

import android.os.Handler;
import android.os.Looper;

import com.melbebex.www.jcprintersdk.bean.ImageParam;
import com.melbebex.www.jcprintersdk.bean.OnPrintError;
import com.melbebex.www.jcprintersdk.bean.OnPrintPause;
import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.bean.OnPrintResume;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractPrintTask implements PrintTask {
    public PagePrintTask pagePrintTask;
    public GlobalCallback callback;
    public PageData pageData;
    public int retryCount = 0;
    public Handler mainHandler;
    /**
     * Reset to 1 by startJob and returned by getPageIndex. Progress events take their page index
     * from the PagePrintTask instead.
     */
    public int pageIndex = 1;
    /**
     * Job state read by every entry point. startJob, endJob and resume set 0, sendStartInstruction
     * sets 1, pause sets 2 and then 6 once its end-job instruction is sent, cancelJob sets 3, and
     * send failures set 4. commitData also accepts 5.
     */
    public AtomicInteger printState;
    public OutputStream outputStream;
    public InputStream inputStream;//输入流
    /**
     * Holds only filler text while writePacket busy-waits, and is set back to null afterwards.
     */
    public StringBuffer busyWaitBuffer;
    public int defaultChunkHeight = 200;
    /**
     * Static, so it is shared by every task. sendPageData runs a data check after a block only
     * while the remaining page height is at least this value.
     */
    public static int maxChunkHeight = 200;// 页高超过此值需要分块
    /**
     * Both printPages and pause or cancel synchronize on this, so a state change lands between
     * pages rather than in the middle of one.
     */
    public final Object stateLock = new Object();


    public AbstractPrintTask() {
        mainHandler = new Handler(Looper.getMainLooper());
        printState = new AtomicInteger();
        aborted = false;
    }

    /**
     * When this returns true, printPages turns the heartbeat off before sending data. Subclasses
     * may override it.
     */
    public boolean shouldHoldWakeLock() {
        return true;
    }

    public boolean aborted;

    /**
     * State 3 is set only by cancelJob. Once it is set, handleException stops reporting errors.
     */
    public boolean isCancelled() {
        return printState.get() == 3;
    }

    @Override
    public synchronized void commitData(PagePrintTask pagePrintTask, String printerType, String printerName) {

        int state = printState.get();
        if (state != 0
                && state != 1
                && state != 5
        ) {
            return;
        }
        this.pagePrintTask = pagePrintTask;
        Logger2.debug("g4", "commitData", "task is "+pagePrintTask.toString());
        pageData = pagePrintTask.pageData;
        try {
            // printPages catches and reports PrinterException itself. Any other exception is only
            // printed here and never reaches the caller.
            printPages();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void startJob(GlobalCallback printListener, InputStream inputStream, OutputStream outputStream) {
        // Called once per job, before commitData. It replaces the streams and callback that every
        // later send uses.
        pageIndex = 1;
        this.inputStream = inputStream;
        this.outputStream = outputStream;
        this.callback = printListener;
        Logger2.info("NiimbotPrinterTask", "startJob", "inputStream:" + inputStream + "  this:" + this);
        try {

            // The heartbeat stays off for the whole job. endJob, pause and cancelJob turn it back
            // on.
            HeartbeatController.getInstance().setHeartbeatEnabled(false);
            printState.set(0);
            Logger2.info("NiimbotPrinterTask", "startJob", "设置为PRINT_STATE_IDLE");
        } catch (JCPrinter.PrinterException e) {
            handleException(e);
        }

    }


    /**
     * Forwards the error code to the callback. It does nothing when there is no callback, when the
     * job is cancelled, or when the code is in getIgnoredErrors.
     */
    public void handleException(JCPrinter.PrinterException e) {
        Logger2.debug("g4", "handleException", e);
        if (callback != null && !isCancelled() && !getIgnoredErrors().contains(e.errorCode)) {
            OnPrintError error = new OnPrintError();
            error.errorCode = e.errorCode;
            Logger2.info("NiimbotPrinterTask", "handleException", "打印异常" + e.errorCode);
            callback.sdkCallback(error);
        }
    }


    /**
     * Returns an empty set, so every code is reported unless a subclass overrides this.
     */
    public HashSet<Integer> getIgnoredErrors() {
        return new HashSet<>();
    }


    public void postProgress(final OnPrintProgress progress) {//在主线程回调打印进度
        // Posting to the main looper makes progress callbacks run on the UI thread, not on the
        // thread that is sending data.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.sdkCallback(progress);
            }
        });
    }


    @Override
    public boolean endJob(OutputStream printOutputStream, InputStream printInputStream) {
        try {
            //输入输出流尚未赋值时使用传入的流
            if (outputStream == null) {
                this.outputStream = printOutputStream;
            }
            if (inputStream == null) {
                this.inputStream = printInputStream;
            }
            int curState = printState.get();

            // In state 6 pause has already sent the end-job instruction, and in state 3 cancelJob
            // has, so it is sent again only in other states.
            if (curState != 6) {
                if (curState != 3) {
                    sendEndJob();
                }
            }

            // The task returns to state 0 whether or not the end-job check succeeded, so it can
            // take a new job.
            printState.set(0);
            return true;
        } catch (JCPrinter.PrinterException e) {
            handleException(e);
            return false;
        } finally {
            // Runs on success and on exception, so the heartbeat is always turned back on.
            HeartbeatController.getInstance().setHeartbeatEnabled(true);
        }
    }

    /**
     * Returns true when DataCheck.checkEndJob returns 0. Any other result sends error 5632 with
     * printState 3 in the event to the callback, but the printState field itself is left
     * unchanged.
     */
    public boolean sendEndJob() {
        int result = -1;
        Logger2.debug("g4", "sendEndJob", "begin");

        try {//发送结束任务指令
            result = DataCheck.checkEndJob(15, outputStream, inputStream);
            if (result == 0) {
                return true;
            }
            if (callback != null) {
                OnPrintError error = new OnPrintError();
                error.errorCode = 5632;
                error.printState = 3;
                callback.sdkCallback(error);
            }
            return false;
        } finally {
            Logger2.debug("g4", "sendEndJob", "end");
        }
    }

    /**
     * Sends every page of the committed task while the state stays 1. Any PrinterException from a
     * send step moves the state to 4 and is reported through handleException.
     */
    public void printPages() {
        final PagePrintTask task = pagePrintTask;
        try {

            // Passes an empty byte array to DataProcess.setIgnoredErrors before each run.
            DataProcess.setIgnoredErrors(new byte[0]);
            if (shouldHoldWakeLock()) {
                HeartbeatController.getInstance().setHeartbeatEnabled(false);
            }

            synchronized (stateLock) {//同步锁，保证连贯性
                Logger2.debug("g4", "printPage", "begin state:" + printState.get());
                // A paused job (2) or a cancelled job (3) sends nothing.
                if (printState.get() == 2
                        || printState.get() == 3) {
                    return;
                }
                Logger2.info(TAG, "startJob", "printPage");

                // Only an idle job needs the start instruction. In state 1 printing continues
                // without it.
                if (printState.get() == 0) {//如果当前任务为空闲
                    sendStartInstruction();
                }

                // Each pass prints one copy of the same pageData. pause and cancelJob end the loop
                // by moving the state away from 1.
                while (!task.isFinished() && printState.get() == 1) {//判断是否已打印完，是否为开始
                    Logger2.debug("g4", "printPage", "send PageData begin");
                    sendPageStart();
                    sendPageHeight(pageData);
                    sendPageData(pageData);
                    sendEndPage();
                    task.onPagePrinted();
                    OnPrintProgress progress = new OnPrintProgress();
                    progress.pageIndex = task.getPageIndex();
                    progress.quantityIndex = task.getQuantityIndex();
                    postProgress(progress);
                    // Leaves as soon as the last copy has been printed if a pause arrived during
                    // it.
                    if (pagePrintTask.remain <= 0 && printState.get() == 2) {
                        Logger2.debug("g4", "startPrint", "pagePrintTask.remain is" + pagePrintTask.remain + "----print state is " + printState);

                        break;
                    }

                    try {
                        // wait releases stateLock for up to 10 ms, which is what lets pause or
                        // cancelJob take the lock between pages.
                        stateLock.wait(10);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                    Logger2.debug("g4", "printPage", "send PageData end, state:" + printState.get());
                }
            }
        } catch (JCPrinter.PrinterException e) {

            printState.set(4);
            handleException(e);
        }
        Logger2.debug("g4", "printPage", "end state:" + printState);
    }

    /**
     * In state 1 no instruction is sent, and the state is set to 1 either way. A nonzero reply
     * sets state 4 and throws error 2306.
     */
    public void sendStartInstruction() {
        if (printState.get() != 1) {
            if (DataSend.printStartInstructionSend(outputStream, inputStream) != 0) {
                printState.set(4);
                throw new JCPrinter.PrinterException(2306);
            }
        }
        Logger2.info(TAG, "startJob", "设置为PRINT_STATE_START");
        printState.set(1);
    }

    public void sendPageStart() {
        if (DataSend.printPageStartInstructionSend(outputStream, inputStream, callback) != 0) {
            printState.set(4);
            throw new JCPrinter.PrinterException(5637);
        }
        Logger2.info(TAG, "sendPageStart", "页开始成功");
    }

    /**
     * Unlike sendPageStart, a failure here does not set state 4 itself. printPages's catch sets
     * it.
     */
    public void sendPageHeight(PageData pageData) {

        int result = DataSend.printPageHeightInstructionSend(pageData.pageHeight, outputStream, inputStream, callback);
        if (result != 0) {
            throw new JCPrinter.PrinterException(5642);
        }
    }

    /**
     * Writes each block's packets in order. After a block, while the remaining height is still at
     * least maxChunkHeight, it asks the printer to check the data, numbering the checks from 1.
     */
    public void sendPageData(PageData pageData) {
        PageData.BlockPacket[] packets;

        int pageHeight = pageData.pageHeight;
        Logger2.debug("g4", "sendPrintData", "pageHeight is " + pageHeight);

        int pageStartNo = 1;
        for (PageData.BitmapBlock bitmapBlock : pageData.blocks) {
            packets = bitmapBlock.packets;
            for (PageData.BlockPacket packet : packets) {
                writePacket(packet);
            }

            // Example: with a page height of 450, check 1 runs after block 1 and leaves 250, check
            // 2 runs after block 2 and leaves 50, and block 3 gets no check.
            if (pageHeight >= maxChunkHeight) {//剩余页高达到分块高度时校验已发送的数据
                // The last argument is true only in state 0. During printPages, whose loop runs
                // only in state 1, it is normally false.
                boolean result = DataCheck.printCheckData200(outputStream, inputStream, pageStartNo++, printState.get() == 0);
                pageHeight -= maxChunkHeight;
                if (!result) {
                    throw new JCPrinter.PrinterException(1539);
                }
            }

        }
    }

    /**
     * Writes one packet and busy-waits about 1 ms before the next. A RuntimeException from the
     * write is rethrown as error 5632.
     */
    public void writePacket(PageData.BlockPacket packet) {//处理写入的图像数组数据
        try {
            DataSend.writeData(outputStream, packet.data);

            //写入后忙等约1毫秒
            long currentTimeMillis = System.currentTimeMillis();
            busyWaitBuffer = new StringBuffer();
            // Spins on the clock instead of sleeping. The buffer only gives the loop some work to
            // do.
            while (System.currentTimeMillis() - currentTimeMillis < 1) {
                busyWaitBuffer.append("1111111111");
            }
            busyWaitBuffer = null;

        } catch (RuntimeException e) {

            throw new JCPrinter.PrinterException(5632);
        }
    }

    /**
     * Returns the first index in source from fromIndex up to toIndex where target occurs, or -1.
     * It also returns -1 for null or empty arrays. toIndex is clamped to the source length.
     */
    public int indexOfBytes(byte[] source, final byte[] target, int fromIndex, int toIndex) {//比对数据内容数据
        if (source == null || target == null) {
            return -1;
        }
        final int sourceLength = source.length;
        final int targetLength = target.length;
        if (sourceLength == 0 || targetLength == 0) {
            return -1;
        }
        if (toIndex > sourceLength) {
            toIndex = sourceLength;
        }

        for (int i = fromIndex; i < toIndex; i++) {
            // A start position is tried only if i plus the target length is below toIndex.
            // Example: source {9,3,4,7}, target {3,4}, range 0 to 4: at i=1, 1+2=3<4, source[2]=4
            // matches, so the result is 1.
            if (source[i] != target[0] || targetLength + i >= toIndex) {
                continue;
            }
            int j = 1;
            while (j < targetLength) {
                if (source[i + j] != target[j]) {
                    break;
                }
                j++;
            }
            if (j == targetLength) {
                return i;
            }
        }
        return -1;
    }

    protected final static String TAG = "NiimbotPrinterTask";

    /**
     * A result of -1 becomes error 5632. Any other nonzero result is thrown unchanged as the error
     * code.
     */
    public void sendPrintTimes(int printTimes) {
        int result = DataSend.printTimesInstructionSend(printTimes, outputStream, inputStream, callback);
        if (result != 0) {
            if (result == -1) {
                throw new JCPrinter.PrinterException(5632);
            }
            throw new JCPrinter.PrinterException(result);
        }
    }

    @Override
    public int mm2Pix(double mm) {
        double v = mm * getDotsPerMm();
        double i = Math.floor(v);
        if (v - i >= 1e-10) {
            v = (int) v + 1;
        }
        return (int) v;
    }

    /**
     * generatePageData reads the result as insets in the order top, left, bottom, right.
     */
    public abstract int[] computeMargins(int printType, int rotation, double width, double height);

    public abstract int getMaxWidth();

    public abstract float getDotsPerMm();

    /**
     * Create PageData
     *
     * @return PageData object
     */
    public PageData createPageData(byte[] data, int pageWidth, int pageHeight, boolean inversion, boolean needEncode) {
        PageData pageData = PrintDataBuilder.encodeBitmap(data, pageWidth, pageHeight, 200, getMaxWidth(), inversion, needEncode);
        return pageData;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void resume(InputStream inputStream, OutputStream outputStream) {
        Logger2.debug("g4", "resume", "begin");
        printState.set(0);
        if (callback != null) {
            callback.sdkCallback(new OnPrintResume(true));
        }
        Logger2.debug("g4", "resume", "end " + printState);

    }

    @Override
    public void pause(InputStream inputStream, OutputStream outputStream) {

        Logger2.debug("g4", "pause", "begin, state:" + printState.get());
        synchronized (stateLock) {
            printState.set(2);
            sendEndJob();
            printState.set(6);
        }
        HeartbeatController.getInstance().setHeartbeatEnabled(true);
        OnPrintPause result = new OnPrintPause(true);
        callback.sdkCallback(result);
        Logger2.debug("g4", "pause", "end, state:" + printState.get());
    }

    @Override
    public boolean cancelJob(OutputStream printOutputStream, InputStream printInputStream) {
        Logger2.debug("g4", "cancelJob", "call method");
        pagePrintTask = null;
        synchronized (stateLock) {
            if (printState.get() == 6) {
                return true;
            }
            printState.set(3);
            sendEndJob();
        }

        printState.set(3);
        HeartbeatController.getInstance().setHeartbeatEnabled(true);
        return true;
    }

    @Override
    public PagePrintTask getPagePrintTask() {
        return pagePrintTask;
    }

    @Override
    public Object generatePageData(int printType, byte[] bytes, int customWidth, int customHeight, int marginTop, int marginLeft, int marginBottom, int marginRight, int quantity) {
        // The input must hold at least width times height times 4 bytes. Otherwise error 6656 is
        // thrown.
        if (bytes.length < customWidth * 4 * customHeight) {
            throw new JCPrinter.PrinterException(6656);
        } else {
            int imageWidth = customWidth;
            int imageHeight = customHeight;

            int[] space = computeMargins(printType, 0, imageWidth, imageHeight);
            // width and height here are exclusive end bounds, the image size minus the right and
            // bottom insets. Example: a 100-pixel-wide image with left and right insets of 2 gives
            // an end of 98 and 96 output columns.
            int width = imageWidth - space[3];
            int height = imageHeight - space[2];
            ByteBuffer buf = ByteBuffer.allocate((width - space[1]) * (height - space[0]));
            // Negative margins, or margins wider or taller than the image, throw error 5376.
            if (marginLeft + marginRight <= imageWidth && marginTop + marginBottom <= imageHeight && marginTop >= 0 && marginLeft >= 0 && marginBottom >= 0 && marginRight >= 0) {
                for (int i = 0; i < imageHeight; ++i) {
                    for (int j = 0; j < imageWidth; ++j) {
                        if (space[1] <= j && j < width && space[0] <= i && i < height) {
                            int p = (i * imageWidth + j) * 4;
                            boolean isTrans = !(space[1] + marginLeft <= j && j <= width - marginRight) || !(space[0] + marginTop <= i && i < height - marginBottom);
                            if (isTrans) {
                                buf.put((byte) -1);
                            } else {
                                int aa;
                                try {
                                    // Only bytes 1 to 3 of each pixel are read. A pixel whose
                                    // three bytes are all -1 becomes 255, and any other pixel
                                    // becomes 0. An out-of-range read also gives 255.
                                    aa = (bytes[p + 1] != -1 || bytes[p + 2] != -1 || bytes[p + 3] != -1) ? 0 : 255;
                                } catch (Exception e) {
                                    aa = 255;
                                }
                                buf.put((byte) aa);
                            }
                        }
                    }
                }

                ImageParam rtn = new ImageParam();
                rtn.width = imageWidth - space[1] - space[3];
                rtn.height = imageHeight - space[0] - space[2];
                rtn.data = buf.array();
                Logger2.debug("g4", "generatePageData", "pageHeight is " + rtn.height);
                // The cropped width must be positive and no larger than getMaxWidth, and the
                // height must be positive. Otherwise error 6147 is thrown.
                if (rtn.width > this.getMaxWidth()) {
                    throw new JCPrinter.PrinterException(6147);
                } else if (rtn.width > 0 && rtn.height > 0) {
                    PageData data = this.createPageData(rtn.data, rtn.width, rtn.height, false, true);
                    // The millimetre size comes from the full image size before cropping, while
                    // the pixel size is the cropped size.
                    data.widthMm = imageWidth / this.getDotsPerMm();
                    data.heightMm = imageHeight / this.getDotsPerMm();
                    data.pageHeight = rtn.height;
                    data.pageWidth = rtn.width;
                    data.pixelData = rtn.data;
                    data.startIndex = 0;
                    return data;
                } else {
                    throw new JCPrinter.PrinterException(6147);
                }
            } else {
                throw new JCPrinter.PrinterException(5376);
            }
        }
    }

    /**
     * Sends the end-page check with 15 as its first argument. Any nonzero result throws 5638,
     * which printPages turns into state 4.
     */
    public void sendEndPage() {
        int result = DataCheck.checkEndPage(15, outputStream, inputStream, callback);
        Logger2.info("g4", "sendEndPage", "receive response");
        if (result != 0) {
            throw new JCPrinter.PrinterException(5638);
        }
    }
}
