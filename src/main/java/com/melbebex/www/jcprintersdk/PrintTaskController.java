/*
 * Runs a print job as a queue between the app and the printer. The app is asked for pages through
 * OnPrintBuffer events and hands each one to commitData2, which builds a PagePrintTask and adds it
 * to pageTaskQueue. A background executor takes pages off the queue and sends them through the
 * task from printerTaskFactory. waitDataCommit drives this with its own loop, while
 * waitDataCommitNew registers a NeedDataCallBack so the protocol-V3 task pulls pages and app data
 * when it needs them. printState is shared by every thread and decides when loops wait or stop;
 * lock wakes waiting loops. Start with one of the wait methods, commit pages, then call endPrint
 * or cancelPrint.
 */
package com.melbebex.www.jcprintersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.bean.CommitJobParameter;
import com.melbebex.www.jcprintersdk.bean.OnBaseData;
import com.melbebex.www.jcprintersdk.bean.OnPrintBuffer;
import com.melbebex.www.jcprintersdk.bean.OnPrintError;
import com.melbebex.www.jcprintersdk.bean.OnPrintPause;
import com.melbebex.www.jcprintersdk.bean.OnPrintPauseing;
import com.melbebex.www.jcprintersdk.bean.OnPrintResume;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.callback.NeedDataCallBack;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.util.ThreadUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 打印队列控制器
 */
public class PrintTaskController {
    public static final String TAG = "t0";

    // *************************************************** 内部状态 ***************************************************/

    /**
     * 当前打印状态:
     * 0: 空闲（default）
     * 1: 打印中,
     * 2：暂停中
     * 3: 结束打印(主动停止)
     * 4: 异常结束
     * 7: 打印暂停中
     */
    public volatile int printState = 0;

    /**
     * 上一次打印状态
     * 0: 空闲（default）
     * 1: 打印中,
     * 3: 结束打印(主动停止)
     * 4: 异常结束
     */
    public volatile int lastPrintState = 0;

    //*************************************************** 后台打印线程 ***************************************************/

    /**
     * 线程池，用于每次打印任务执行
     */
    public ExecutorService printExecutor = null;

    /**
     * This second executor is used only by waitDataCommitNew to keep requesting app data. That way
     * page requests do not run on the thread that sends pages.
     */
    public ExecutorService appDataExecutor = null;

    /**
     * Holds pages ready to send. Both start paths ask the app for more while it holds 4 or fewer
     * pages.
     */
    public final LinkedBlockingDeque<PagePrintTask> pageTaskQueue = new LinkedBlockingDeque<>();

    /**
     * Guards the queue-size check together with the buffer request. It is also the monitor the
     * waitDataCommit loop waits on while paused; resume, cancel and a new start notify it.
     */
    public final Object lock = new Object();

    /**
     * Set to true when a buffer request is sent and cleared by commitData2, so the needAppData
     * loop does not ask again while a request is outstanding.
     */
    public boolean isNeedingAppData = false;

    /**
     * User error events are posted here so they reach the app on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PrinterFactory printerTaskFactory;//打印机工厂
    public OutputStream mOutputStream;
    public InputStream mInputStream;

    //*************************************************** 参数信息 ***************************************************/

    //打印模式
    public int mPrintMode;

    //*************************************************** 锁（互斥）区域 ***************************************************/

    /**
     * 当前页
     */
    public AtomicInteger pageIndexCounter = new AtomicInteger();

    /**
     * The print task reports to this handler, which updates printState before forwarding each
     * event to userCallback. Recoverable errors pause the job. Other errors cancel it (unless
     * fatal), return the state to idle and stop the executor.
     */
    public final GlobalCallback printerEventHandler = new GlobalCallback() {
        @Override
        public void sdkCallback(final OnBaseData data) {
            if (data instanceof OnPrintError) {
                OnPrintError onPrintError = (OnPrintError) data;
                int errorCode = onPrintError.errorCode;
                // Any error first marks the state as 4. pausePrint accepts state 4, so it can
                // still pause the job in the recoverable branch.
                printState = 4;
                lastPrintState = 4;
                //判断是否可以继续打印
                boolean isRecoverable = ErrorCodes.isRecoverable(errorCode);
                // Recoverable errors leave the job paused at state 2, waiting for resumePrint once
                // the user has dealt with the cause.
                if (isRecoverable) {//暂停打印，等待用户处理后，重新开始继续打印
                    //1.暂停打印
                    pausePrint();
                    //2.通过全局监听，将错误吐给用户
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            OnPrintError onPrintError = (OnPrintError) data;
                            // The error code is shifted right by 8 in place on the event object. A
                            // result of 0xff is replaced by -1; otherwise the shifted value is
                            // reported. For example, 0xff01 becomes -1 and 0x0203 becomes 2.
                            if (((onPrintError.errorCode >>= 8) == 0xff)) {
                                onPrintError.errorCode = -1;
                            }
                            // The event carries printState 1 in this recoverable branch and 2 in
                            // the ending branch below.
                            onPrintError.printState = 1;
                            userCallback.sdkCallback(onPrintError);
                        }
                    });
                } else {//结束打印
                    //1.判断是否致命错误
                    boolean isFatal = ErrorCodes.isFatal(errorCode);
                    // Non-fatal errors still send a cancel to the printer, and any exception from
                    // it is ignored. Fatal errors skip the cancel.
                    if (!isFatal) {
                        //2.结束打印
                        try {
                            cancelPrint();
                        } catch (Exception e) {
                        }
                    }
                    // Idle state 0 makes both print loops and the app-data loop exit on their next
                    // check.
                    printState = 0;
                    //3.关闭线程池
                    if (printExecutor != null) {
                        printExecutor.shutdownNow();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            OnPrintError onPrintError = (OnPrintError) data;
                            if (((onPrintError.errorCode >>= 8) == 0xff)) {
                                onPrintError.errorCode = -1;
                            }
                            onPrintError.printState = 2;
                            userCallback.sdkCallback(onPrintError);
                        }
                    });
                }
            } else if (data instanceof OnPrintPauseing) {
                //设置打印暂停中状态
                printState = 7;
                // Pausing, paused and resumed events set printState to 7, 2 and 1 before they are
                // forwarded. All other events pass through unchanged.
                userCallback.sdkCallback(data);
            } else if (data instanceof OnPrintPause) {
                //设置打印暂停状态
                printState = 2;
                userCallback.sdkCallback(data);
            } else if (data instanceof OnPrintResume) {
                //重置状态为开始打印
                printState = 1;
                userCallback.sdkCallback(data);
            } else {
                userCallback.sdkCallback(data);
            }
        }
    };
    public GlobalCallback userCallback;

    public PrintTaskController() {

    }

    //*************************************************** 业务流程区域 ***************************************************/

    public int getLastPrintState() {
        return lastPrintState;
    }

    /**
     * The streams and factory stored here are used by every later call. The job starts idle.
     */
    public PrintTaskController(OutputStream outputStream, InputStream inputStream, PrinterFactory printerFactory, GlobalCallback callback) {
        this.userCallback = callback;
        printerTaskFactory = printerFactory;
        mOutputStream = outputStream;
        mInputStream = inputStream;
        this.printState = 0;
    }

    /**
     * The job is paused only from printing (1) or error (4). The state is set to 2 before the
     * pause is sent, so the loops start waiting at once. If the pause throws, it is only logged
     * and the state stays 2.
     */
    public boolean pausePrint() {
        SdkLogger.info(TAG, "pausePrint", "begin");
        OnPrintPause onPrintPause = new OnPrintPause(false);
        if (printState == 1 || printState == 4) {
            printState = 2;
            try {
                printerTaskFactory.getPrintTask().pause(mInputStream, mOutputStream);
            } catch (JCPrinter.PrinterException e) {
                SdkLogger.error("JCPrinter", "pausePrint", e);
            }
            SdkLogger.info(TAG, "pausePrint", "end2");
            return true;
        }
        if (printerEventHandler != null) {
            // These events go through printerEventHandler, so the state becomes 7 for the pausing
            // event or 2 for the pause event. Only state 7 reports true.
            if (printState == 7) {
                printerEventHandler.sdkCallback(new OnPrintPauseing(2));
                return true;
            }
            printerEventHandler.sdkCallback(onPrintPause);
        }
        SdkLogger.info(TAG, "pausePrint", "end1");
        return false;
    }

    public void resumePrint() {
        SdkLogger.info(TAG, "resumePrint", "begin");
        OnPrintResume onPrintResume = new OnPrintResume(false);
        // Only paused state 2 actually resumes. In any other state a resume event is emitted
        // instead, and printerEventHandler sets printState to 1.
        if (printState != 2 || printState == 7) {
            printerEventHandler.sdkCallback(onPrintResume);
            SdkLogger.info(TAG, "resumePrint", "end");
            return;
        }
        // The state is set to 1 before the notify, so the woken waitDataCommit loop sees printing
        // and continues.
        printState = 1;
        lastPrintState = printState;
        printerTaskFactory.getPrintTask().resume(mInputStream, mOutputStream);
        synchronized (lock) {
            lock.notify();
        }
        SdkLogger.info(TAG, "resumePrint", "end");
    }

    public int getPrintState() {
        return printState;
    }

    /**
     * 开始工作——等待打印数据
     */
    public void startJob2() {
        // printerEventHandler is passed in so that events from the task update printState.
        PrintTask printTask = printerTaskFactory.getPrintTask();
        printTask.startJob(printerEventHandler, mInputStream, mOutputStream);
    }

    /**
     * 每一页开始打印——生成页数据
     */
    public void commitData2(CommitJobParameter jobParameter) {
        try {
            // Missing images or a zero size count as nothing to print. The flag is cleared, no
            // page is queued, and the page counter does not advance.
            if (jobParameter.images == null || jobParameter.width == 0 || jobParameter.height == 0) {
                isNeedingAppData = false;
                return;
            }

            PrintTask printTask = printerTaskFactory.getPrintTask();

            Object pageData = printTask.generatePageData(mPrintMode, jobParameter.images, jobParameter.width, jobParameter.height, 0, 0, 0, 0, jobParameter.quantity);
            // getAndAdd returns the current value before incrementing, so the first page after a
            // start gets index 1.
            PagePrintTask pagePrintTask = new PagePrintTask(pageIndexCounter.getAndAdd(1), pageData, jobParameter.quantity);
            int pageWidth = jobParameter.width / 8;
            // Integer division by 8; for example, a height of 403 gives 50.
            int pageHeight = jobParameter.height / 8;
            pagePrintTask.pageHeight = pageHeight;
            // The template id is made exactly 32 bytes: null or empty becomes "", it is cut to 32
            // characters, and its bytes are copied into a zero-filled 32-byte buffer. Any encoded
            // bytes beyond 32 are dropped.
            if (TextUtils.isEmpty(jobParameter.templateId)) {
                jobParameter.templateId = "";
            }
            if (jobParameter.templateId.length() > 32) {
                jobParameter.templateId = jobParameter.templateId.substring(0, 32);
            }
            byte[] bytes = jobParameter.templateId.getBytes();
            pagePrintTask.templateBytes = ByteBuffer.allocate(32).put(bytes, 0, Math.min(bytes.length, 32)).array();
            // The cut type and RFID EPC are set only when the generated page data is a PageData.
            if (pageData instanceof PageData) {//PageData 进行切刀赋值
                ((PageData) pageData).cutType = jobParameter.cutType;
                pagePrintTask.rfidEpc = jobParameter.rfidEpc;
            }

            SdkLogger.info("JCPrinter", "commitData", "printTask is " + pagePrintTask);

            pageTaskQueue.add(pagePrintTask);
        } catch (Exception e) {
            SdkLogger.error(TAG, "commitData", e);
        }
        // The flag is cleared on every path, including after an exception, so the needAppData loop
        // can request again.
        isNeedingAppData = false;
    }

    /**
     * 每一页开始打印 新协议
     * 开始工作——等待打印数据
     */
    public void waitDataCommitNew(final int printMode) {
        // The page counter is reset to 1 and the queue is cleared, so no pages from an earlier job
        // are sent.
        mPrintMode = printMode;
        SdkLogger.info(TAG, "waitDataCommitNew", "start waitDataCommitNew");
        pageIndexCounter.set(1);
        pageTaskQueue.clear();
        isNeedingAppData = false;

        // A previous job is stopped first: notifyAll wakes any thread waiting on lock, shutdownNow
        // interrupts the executors, and the loop sleeps 10 ms at a time until shutdown is
        // reported.
        if (printExecutor != null) {
            synchronized (lock) {
                lock.notifyAll();
            }
            if (appDataExecutor != null) {
                appDataExecutor.shutdownNow();
            }
            printExecutor.shutdownNow();
            while (!printExecutor.isShutdown()) {
                SystemClock.sleep(10);
            }
        }

        printExecutor = ThreadUtil.getSingleThreadPool("PrintQueue-" + UUID.randomUUID());
        appDataExecutor = ThreadUtil.getSingleThreadPool("AppData-" + UUID.randomUUID());
        ProtocolV3PrinterTask printTask = null;
        try {
            // If the task is not a ProtocolV3PrinterTask, the method returns before the state
            // changes or a job starts, and the new executors stay idle.
            printTask = (ProtocolV3PrinterTask) printerTaskFactory.getPrintTask();
        } catch (Exception e) {
            return;
        }
        printState = 1;
        lastPrintState = printState;
        final ProtocolV3PrinterTask finalPrintTask = printTask;
        printTask.setDataCallBack(new NeedDataCallBack() {
            // Pages handed back by onError are kept here, in page order, and are resent before any
            // new page from the queue.
            public ArrayList<PagePrintTask> alreadyCommit = new ArrayList<>();

            @Override
            public void need() {
                printExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SdkLogger.info(TAG, "need()", "pageTaskQueue.size:" + pageTaskQueue.size() + "     alreadyCommit.size:" + alreadyCommit.size());
                            if (alreadyCommit.size() > 0) {
                                PagePrintTask pagePrintTask = alreadyCommit.get(0);
                                alreadyCommit.remove(0);
                                finalPrintTask.sendPageData(pagePrintTask);
                            } else {
                                PagePrintTask toPrint = null;
                                // Up to four polls of 2 seconds each, about 8 seconds in total,
                                // and the wait stops early on state 0 or 3. If all four polls time
                                // out, toPrint is still null and is passed on as is.
                                for (int i = 0; i < 4; i++) {
                                    if (printState == 0 || printState == 3) {
                                        return;
                                    }
                                    toPrint = pageTaskQueue.poll(2, TimeUnit.SECONDS);
                                    if (toPrint != null) {
                                        break;
                                    }
                                }

                                finalPrintTask.sendPageData(toPrint);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SdkLogger.info(TAG, "need()", "error:" + e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void needAppData() {
                // The executor is captured so the catch below clears the field only if no newer
                // job has replaced it.
                final ExecutorService appExecutor = appDataExecutor;
                appExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            while (!Thread.currentThread().isInterrupted()) {
                                // While a request is outstanding, the loop re-checks every 1 ms.
                                // An interrupt from shutdownNow ends it through the loop test or
                                // through sleep throwing.
                                if (isNeedingAppData) {
                                    if (printState == 0 || printState == 3) {
                                        return;
                                    }
                                    Thread.sleep(1);
                                    continue;
                                }
                                if (printState == 0 || printState == 3) {
                                    return;
                                }

                                synchronized (lock) {
                                    // More data is requested only when the queue holds 4 or fewer
                                    // pages; for example, with 5 pages queued the loop keeps
                                    // spinning without asking. The flag is set before the event so
                                    // that the next pass waits for commitData2.
                                    if (pageTaskQueue.size() <= 4 && printState != 3) {
                                        SdkLogger.debug(TAG, "needAppData", pageTaskQueue.size() + "");
                                        //向上层请求数据
                                        OnPrintBuffer printBuffer = new OnPrintBuffer();
                                        printBuffer.index = pageIndexCounter.get();
                                        isNeedingAppData = true;
                                        printerEventHandler.sdkCallback(printBuffer);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (appDataExecutor == appExecutor) {
                                appDataExecutor = null;
                            }
                        }
                    }
                });
            }

            @Override
            public synchronized void onError(ArrayList<PagePrintTask> preparedPageList) {
                if (null != preparedPageList && preparedPageList.size() > 0) {
                    for (PagePrintTask pagePrintTask : preparedPageList) {
                        if (!alreadyCommit.contains(pagePrintTask)) {
                            alreadyCommit.add(pagePrintTask);
                            SdkLogger.info(TAG, "need()  onError", "pagePrintTask:" + pagePrintTask.toString());
                        }

                    }
                    Collections.sort(alreadyCommit, new Comparator<PagePrintTask>() {
                        @Override
                        public int compare(PagePrintTask o1, PagePrintTask o2) {
                            return o1.getPageIndex() < o2.getPageIndex() ? -1 : 1;
                        }
                    });

                }


            }
        });

        // The job starts only after the data callback is registered, so the task can request pages
        // as soon as printPages runs.
        startJob2();
        SdkLogger.debug(TAG, "waitDataCommitNew", "outputStrem:" + finalPrintTask.inputStream + "    outputStrem2:" + ((AbstractPrintTask) printerTaskFactory.getPrintTask()).inputStream);
        // 这里开始循环打印
        final ExecutorService jobExecutor = printExecutor;
        jobExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // printPages runs on the page executor. If it throws, the executor field is
                    // cleared only if it still refers to this job's executor.
                    finalPrintTask.printPages();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (printExecutor == jobExecutor) {
                        printExecutor = null;
                    }
                    SdkLogger.info(TAG, "waitDataCommitNew#run", "Exception:" + e.getMessage());
                }
                SdkLogger.info(TAG, "waitDataCommitNew#run", "exit print loop");
            }
        });

    }

    /**
     * 每一页开始打印
     * 开始工作——等待打印数据
     */
    public void waitDataCommit(final int printMode) {
        // Older path: a single loop requests data, takes pages off the queue and sends them,
        // without NeedDataCallBack.
        mPrintMode = printMode;
        SdkLogger.info(TAG, "waitDataCommit", "start waitDataCommit");
        pageIndexCounter.set(1);
        pageTaskQueue.clear();
        if (printExecutor != null) {
            synchronized (lock) {
                lock.notifyAll();
            }
            printExecutor.shutdownNow();
            while (!printExecutor.isShutdown()) {
                SystemClock.sleep(10);
            }
        }
        printState = 1;
        lastPrintState = printState;
        printExecutor = ThreadUtil.getSingleThreadPool("PrintQueue-" + UUID.randomUUID());
        final ExecutorService loopExecutor = printExecutor;
        loopExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        // While paused, the loop blocks on lock until resumePrint, cancelPrint or
                        // a new start notifies it.
                        if (printState == 2) {
                            synchronized (lock) {
                                lock.wait();
                            }
                        }
                        SdkLogger.debug(TAG, "startJob", "判断printState：" + printState);
                        // Stop (3) or idle (0) ends the loop, whether it is set by the caller or
                        // by the error handler.
                        if (printState == 0 || printState == 3) {
                            break;
                        }

                        synchronized (lock) {
                            if (pageTaskQueue.size() <= 4 && printState != 3) {
                                //向上层请求数据
                                OnPrintBuffer printBuffer = new OnPrintBuffer();
                                printBuffer.index = pageIndexCounter.get();
                                printerEventHandler.sdkCallback(printBuffer);
                            }
                        }

                        // If the poll times out after 2 seconds, the loop goes round again,
                        // re-checking the state and requesting more pages.
                        PagePrintTask toPrint = pageTaskQueue.poll(2, TimeUnit.SECONDS);
                        if (toPrint == null) {
                            continue;
                        }
                        // Pages already marked finished are skipped by polling again.
                        while (toPrint.isFinished()) {
                            toPrint = pageTaskQueue.poll(2, TimeUnit.SECONDS);
                        }

                        //逐页发送
                        printerTaskFactory.getPrintTask().commitData(toPrint, "", "");
                        SdkLogger.info(TAG, "execute", "commitData finish    pagePrintTask.isFinish():" + toPrint.isFinished() + "taskSize:" + pageTaskQueue.size());

                        // commitData may leave a page unfinished. Such a page is put back at the
                        // head of the queue so it resumes before any newer page.
                        if (!toPrint.isFinished()) {
                            pageTaskQueue.addFirst(toPrint);
                        }
                    }
                } catch (Exception e) {
                    //直接结束打印
                    if (printExecutor == loopExecutor) {
                        // Any exception ends the loop. The executor field is cleared only if it
                        // was not replaced by a newer job.
                        printExecutor = null;
                    }
                }
                SdkLogger.info(TAG, "waitDataCommit#run", "exit print loop");
            }
        });

    }

    /**
     * 完成所有的打印后，结束工作
     */
    public boolean endPrint() {
        SdkLogger.info(TAG, "endPrint", "begin");
        PrintTask printTask = printerTaskFactory.getPrintTask();

        // endJob runs before the state is set to 3, so the executors are still running while the
        // job is being closed on the printer.
        boolean result = printTask.endJob(mOutputStream, mInputStream);
        printState = 3;
        // Both executors are interrupted and awaited, then cleared, so the next start creates
        // fresh ones. The endJob result is returned.
        if (printExecutor != null) {
            printExecutor.shutdownNow();
            while (!printExecutor.isShutdown()) {
                SystemClock.sleep(10);
            }
        }
        if (appDataExecutor != null) {
            appDataExecutor.shutdownNow();
            while (!appDataExecutor.isShutdown()) {
                SystemClock.sleep(10);
            }
        }
        if (appDataExecutor != null) {
            appDataExecutor = null;
        }
        printExecutor = null;
        return result;
    }

    public boolean cancelPrint() {
        SdkLogger.info(TAG, "cancelPrint", "begin：");
        // lastPrintState becomes 3 on every call. A repeat call while the state is already 3
        // returns true without sending anything.
        lastPrintState = 3;
        if (printerTaskFactory != null) {
            if (printState != 3) {
                printState = 3;
                boolean result = false;
                try {
                    result = printerTaskFactory.getPrintTask().cancelJob(mOutputStream, mInputStream);
                } catch (JCPrinter.PrinterException e) {
                    SdkLogger.error("JCPrinter", "cancelPrint", e);
                } finally {
                    // State 3 holds only while cancelJob runs. The finally block sets idle 0
                    // whether the cancel succeeds or throws, and the loops exit on either value.
                    printState = 0;
                }
                // notify wakes a waitDataCommit loop blocked in the paused state so it can see the
                // stop and exit.
                synchronized (lock) {
                    lock.notify();
                }
                if (printExecutor != null) {
                    if (appDataExecutor != null) {
                        appDataExecutor.shutdownNow();
                    }
                    printExecutor.shutdownNow();
                    // Shutdown is requested again on each 10 ms wait until the executor reports it
                    // has shut down.
                    while (!printExecutor.isShutdown()) {
                        SystemClock.sleep(10);
                        printExecutor.shutdownNow();
                    }
                }
                printExecutor = null;
                SdkLogger.info(TAG, "cancelPrint", "end");
                return result;
            }
            return true;
        }
        return true;
    }
}
