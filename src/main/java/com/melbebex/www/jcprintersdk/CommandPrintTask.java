/*
 * Prints one page through a command sequence, then follows the printer's page number responses
 * until the page's copies are done, while other threads can pause or cancel. printPages sends the
 * commands and waits in waitProgressResponse2 while holding lock. Its lock.wait(10) calls release
 * the lock briefly, so pause and cancelJob, which also synchronize on lock, can run between polls.
 * The reading helpers poll inputStream, turn any of the eight abnormal responses into state 4 and
 * a PrinterException, and otherwise pass the bytes to parsePrintQuantity. currentPage and
 * pausePage let a pause stop waiting once a page beyond the one seen at the pause request is
 * reported.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.OnPrintPause;
import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataGenerator;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CommandPrintTask extends PrintTask2 {


    /**
     * 读打印张数，实际上是读打印的页数
     */
    private int readQuantityResponse(InputStream inputStream) {
        // Reads whatever is available at this moment, which may be zero bytes. Abnormal response i
        // (1 to 8) sets state 4 and throws i << 8, so 3 gives 768. An IOException becomes 5632.
        try {
            byte[] bytes = new byte[inputStream.available()];
            DataSend.readData(inputStream, bytes);
            for (int i = 1; i <= 8; i++) {
                boolean containData = DataCheck.isContainData(bytes, DataGenerator.generateAbnormalResponse(i));
                if (containData) {
                    printState.set(4);
                    throw new JCPrinter.PrinterException(i << 8);
                }
            }
            return parsePrintQuantity(bytes);
        } catch (IOException e) {
            throw new JCPrinter.PrinterException(5632);
        }
    }


    /**
     * Returns the shared instance, creating it once under the class lock; the null check is
     * repeated inside so two racing callers do not both create one.
     */
    public static PrintTask2 getInstance() {
        if (instance == null) {
            synchronized (CommandPrintTask.class) {
                if (instance == null) {
                    instance = new CommandPrintTask();
                }
            }
        }
        return instance;
    }

    /**
     * Called by pause to read the page responses still due before pausing. Each round reads one
     * page number, advances the task by one copy and posts progress. It stops when the task
     * finishes, when no page number arrives, or on any PrinterException, which is swallowed.
     */
    private void waitLastProgressResponse2() {
        SdkLogger.log("l3", "waitLastProgressResponse", "begin");
        try {
            while (pagePrintTask != null && !pagePrintTask.isFinished()) {
                synchronized (lock) {
                    if (pagePrintTask == null) {
                        break;
                    }
                    //如果可读打印张数，顺便读一下
                    int current = waitPrintQuantity(inputStream);
                    // waitPrintQuantity returns -1 in state 4, or once a page past pausePage has
                    // been seen, and that ends the wait.
                    if (current <= 0) {
                        break;
                    }
                    pagePrintTask.onPagePrinted();
                    SdkLogger.log("l3", "waitLastProgressResponse", "onProgress:" + pagePrintTask.getQuantityIndex());
                    postProgress(new OnPrintProgress(pagePrintTask.getPageIndex(), pagePrintTask.getQuantityIndex()));
                    try {
                        // wait(10) releases lock for up to 10 ms each round, so other threads that
                        // synchronize on lock can run between reads.
                        lock.wait(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } catch (JCPrinter.PrinterException e) {

        }
        SdkLogger.log("l3", "waitLastProgressResponse", "end");
    }

    /**
     * Runs only while the state is 1. Each positive page number counts as exactly one printed
     * copy, whatever its value, and is stored in currentPage for the pause check.
     */
    private void waitProgressResponse2() {
        SdkLogger.log("g3", "waitProgressResponse", "begin");
        int current;
        while (pagePrintTask != null && !pagePrintTask.isFinished() && printState.get() == 1) {
            synchronized (lock) {
                if (pagePrintTask == null) {
                    break;
                }
                if ((current = waitAndReadPrintQuantity(inputStream)) > 0) {
                    currentPage = current;
                    SdkLogger.log("l3", "waitProgressResponse", "收到页码后，剩余张数：" + pagePrintTask.remainingQuantity);
                    pagePrintTask.onPagePrinted();
                    SdkLogger.log("g3", "waitProgressResponse", "onProgress:" + pagePrintTask.getQuantityIndex());
                    postProgress(new OnPrintProgress(pagePrintTask.getPageIndex(), pagePrintTask.getQuantityIndex()));
                }
                try {
                    // wait releases lock fully even though printPages also holds it, so cancelJob
                    // and pause can enter between polls; the loop ends once they change the state.
                    lock.wait(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        SdkLogger.log("g3", "waitProgressResponse", "剩余张数：" + (pagePrintTask != null ? pagePrintTask.remainingQuantity : 0) + "  当前份数:" + retryCount + " 当前页数:" + pageIndex);
        SdkLogger.log("g3", "waitProgressResponse", "end");
    }


    @Override
    public int waitAndReadPrintQuantity(InputStream inputStream) {
        try {
            waitAvailableData(inputStream, 0, 0);
            byte[] bytes = new byte[inputStream.available()];
            DataSend.readData(inputStream, bytes);
            for (int i = 1; i <= 8; i++) {
                boolean containData = DataCheck.isContainData(bytes, DataGenerator.generateAbnormalResponse(i));
                if (containData) {
                    printState.set(4);
                    throw new JCPrinter.PrinterException(i << 8);
                }
            }
            return parsePrintQuantity(bytes);
        } catch (IOException e) {
            throw new JCPrinter.PrinterException(5632);
        }
    }

    @Override
    public int waitPrintQuantity(InputStream inputStream) {
        try {
            return waitPrintQuantityResponse2(inputStream, 0, 0);
        } catch (IOException e) {
            throw new JCPrinter.PrinterException(5632);
        }
    }


    @Override
    public boolean cancelJob(OutputStream outputStream, InputStream inputStream) {
        SdkLogger.log("g3", "cancelJob", "begin");
        boolean isSuccess;
        try {
            synchronized (lock) {
                printState.set(3);
                try {
                    isSuccess = waitForCancelAck(outputStream, inputStream);
                } catch (Exception e) {
                    SdkLogger.log("D110PrintTask", "cancelJob", "取消任务结束和等待页码抛出异常ErrorCode.COMMUNICATION_EXCEPTION");
                    throw new JCPrinter.PrinterException(5632);
                } finally {
                    lock.notify();
                }
                //取消成功后，状态复位为“未开始打印”
                printState.set(0);
                pausePage = 0;
                currentPage = 0;
            }
        } finally {
            // This cleanup runs even when the cancel fails: the ignored error list set by
            // printPages is cleared, the task is dropped, the global flag is re-enabled and the
            // page counters are zeroed.
            DataProcess.setIgnoredErrors(new byte[0]);
            synchronized (lock) {
                pagePrintTask = null;
            }
            GlobalFlag.getInstance().setEnabled(true);
            pausePage = 0;
            currentPage = 0;
            SdkLogger.log("g3", "cancelJob", "end");
        }
        return isSuccess;
    }


    @Override
    public void printPages() {
        SdkLogger.log("g3", "printPage", "begin");

        try {
            // The global flag stays disabled and error byte 10 stays ignored for the job;
            // cancelJob and a confirmed pause re-enable the flag.
            GlobalFlag.getInstance().setEnabled(false);
            DataProcess.setIgnoredErrors(new byte[]{10});
            // The start instruction is sent only from state 0, and the page commands follow only
            // if the state is 1 afterwards, so a failed start skips them.
            if (printState.get() == 0) {
                sendStartInstruction();//可能会抛出异常
            }
            if (printState.get() == 1) {//如果异常则不再走后面的解析页面的流程
                synchronized (lock) {
                    checkPrinterVersion();//可能会抛出异常
                    sendPageStart();
                    sendPageHeight(pageData);
                    // The copy count sent is the task's remainingQuantity at this moment.
                    sendPrintTimes(pagePrintTask.remainingQuantity);
                    sendPageData(pageData);
                    sendEndPage();
                    waitProgressResponse2();//等待打印完成
                    // After the wait loop, a pending pause or cancel gets another 10 ms with lock
                    // released before printPages returns.
                    if (printState.get() == 2 || printState.get() == 3) {
                        try {
                            lock.wait(10);//等待cancelJob或pause
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (JCPrinter.PrinterException e) {
            printState.set(4);
            handleException(e);
        } finally {
            synchronized (lock) {
                // notifyAll wakes every thread waiting on lock, whether the page finished or
                // failed.
                lock.notifyAll();
            }
            SdkLogger.log("g3", "printPage", "end");
        }
    }


    @Override
    public void pause(InputStream inputStream, OutputStream outputStream) {
        SdkLogger.log("l3", "pause", "begin");
        // From state 4 the job goes straight to state 2 and a successful pause is reported, with
        // nothing sent to the printer.
        if (printState.get() == 4) {
            printState.set(2);
            GlobalFlag.getInstance().setEnabled(true);
            callback.sdkCallback(new OnPrintPause(true));
        } else {
            // pausePage is recorded before the repeat check, so a second request still updates it
            // to the latest currentPage.
            pausePage = currentPage;
            // a pause request is already in progress
            if (printState.get() == 2) {
                return;
            }
            //设置打印状态为“等待进入暂停状态”
            printState.set(2);
            synchronized (lock) {
                // The pause request is sent only after the outstanding page responses have been
                // read. A failed send or an unconfirmed pause reports false, and only a confirmed
                // pause re-enables the global flag.
                waitLastProgressResponse2();//等待上一个页码的回应，等待完成后才进入暂停状态
                if (!sendPauseRequest()) {
                    callback.sdkCallback(new OnPrintPause(false));
                } else if (isPauseConfirmed()) {
                    callback.sdkCallback(new OnPrintPause(true));
                    GlobalFlag.getInstance().setEnabled(true);
                } else {
                    callback.sdkCallback(new OnPrintPause(false));
                }
            }
        }
        SdkLogger.log("l3", "pause", "end");
    }


    /**
     * Polls about every 100 ms and returns the first page number of zero or more that it reads,
     * storing it in currentPage. It returns -1 when the state becomes 4 or a page beyond pausePage
     * was already seen, for example pausePage 3 and currentPage 4. After 100 tries, about 10 s, it
     * throws 5644.
     */
    private int waitPrintQuantityResponse2(InputStream inputStream, int failTimes, int availableCount) throws IOException {
        int current;
        SdkLogger.log("l3", "waitPrintQuantityResponse", "begin");
        while (availableCount == 0 && printState.get() != 4) {
            SdkLogger.log("l3", "waitPrintQuantityResponse", "currentPage:" + currentPage + "  pausePage:" + pausePage);
            if (currentPage > 0 && currentPage > pausePage) {
                return -1;
            }

            inputStream.available();
            try {
                failTimes++;
                if (failTimes > 100) {
                    throw new JCPrinter.PrinterException(5644);
                }
                Thread.sleep(100);
                current = readQuantityResponse(inputStream);
                if (current < 0) {
                    // availableCount is never raised, so the loop ends only through a return,
                    // state 4 or an exception.
                    availableCount = 0;
                } else {
                    currentPage = current;
                    SdkLogger.log("l3", "waitPrintQuantityResponse", "end");
                    return current;
                }
            } catch (InterruptedException e) {
                throw new JCPrinter.PrinterException(5632);
            }
        }
        SdkLogger.log("l3", "waitPrintQuantityResponse", "end");
        return -1;
    }

    /**
     * Polls every 10 ms until bytes are available. It also stops on state 4, or on state 2 with
     * nothing to read, and throws 5644 after 1000 tries, about 10 s. An interrupt during the sleep
     * is ignored and polling continues.
     */
    private void waitAvailableData(InputStream inputStream, int failTimes, int availableCount) throws IOException {
        while (availableCount == 0) {
            int state = printState.get();
            if (state == 4) {
                break;
            }
            availableCount = inputStream.available();
            if (availableCount == 0 && state == 2) {
                break;
            }
            try {
                failTimes++;
                if (failTimes > 1000) {
                    throw new JCPrinter.PrinterException(5644);
                }
                Thread.sleep(10);
            } catch (InterruptedException e) {

            }
        }
    }

}
