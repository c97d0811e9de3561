/*
 * Drives a print job for a printer whose printable width is 384 dots at 8 dots per mm, which is 48
 * mm. Each page handed to sendPageData(PagePrintTask) is queued in pendingPages, then sent as a
 * start instruction, a page size, the image packets and an end-page command. Before each packet it
 * polls the printer for free buffer space, completed pages and error status. pause, resume and
 * cancelJob change the shared printState and take stateLock, while the sending loops re-check
 * printState between steps. Sending stops whenever the state is 0, 3 or 4.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.OnPrintPause;
import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.bean.OnPrintResume;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;
import com.melbebex.www.jcprintersdk.util.ByteUtil;
import com.melbebex.www.jcprintersdk.util.DataResloveUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class B21PrintTask2 extends ProtocolV3PrinterTask {

    public static B21PrintTask2 instance;

    /**
     * Lazily creates one shared task; the second null check inside the class lock keeps two
     * threads that both passed the first check from each creating an instance.
     */
    public static B21PrintTask2 getInstance() {
        if (instance == null) {
            synchronized (B21PrintTask2.class) {
                if (instance == null) {
                    instance = new B21PrintTask2();
                }
            }
        }
        return instance;
    }

    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        // The trimmed pixel count is applied to both sides, as the second and fourth entries; the
        // third entry comes from getScaleFactor, so only print type 2 adds a non-zero value there.
        int marginPix = BitmapFileUtils.getTrimming(rotation, (int)width, (int)height, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES,getMaxWidth());
        if(marginPix > 0)
            return new int[]{0 , marginPix , mm2Pix(getScaleFactor(printType)) , marginPix};
        else
            return new int[]{0 , 0 , mm2Pix(getScaleFactor(printType)) , 0};
    }


    @Override
    public void sendPageInfo(PagePrintTask printTask) {
        // The start and page-size commands go out under stateLock so that pause or cancelJob
        // cannot change the state between the check and the commands.
        synchronized (stateLock) {
            SdkLogger.debug("B21C2BZXPrintTask","sendPageInfo","获得printLock锁");
            // stateLock.wait releases the lock while paused, so resume can take it and set the
            // state back to 1.
            while (printState.get() == 2) {
                sendIdle = true;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    stateLock.wait(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                SdkLogger.debug("B21C2BZXPrintTask","sendPageInfo","state： " + printState.get());
                return;
            }
            //发送打印开始指令
            sendStartInstruction2();
            sendPageSize(printTask);
        }

        //发送打印数据
        sendPageData(printTask.pageData);

        synchronized (stateLock) {
            // The state is checked again because a cancel during data transfer must suppress the
            // end-page command.
            if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                SdkLogger.debug("B21C2BZXPrintTask","sendPageInfo","state： " + printState.get());
                return;
            }
            sendEndPage();
        }
    }


    @Override
    public void sendPageSize(PagePrintTask printTask) {
        PageData pageData = printTask.pageData;
        // A page at least maxPacket rows tall is declared with quantity 1 and resent once per
        // repeat; a shorter page carries its full quantity in one declaration. For example, with
        // maxPacket 200, a 300-row page gets 1 and a 150-row page gets printTask.quantity.
        int packetSizeTmp = pageData.height >= maxPacket ? 1 : printTask.quantity;
        synchronized (DataSend.sendDataLock) {
            int resultValue = DataSend.sendPageSize(pageData.height, pageData.width, packetSizeTmp, outputStream, inputStream, callback);
            if (resultValue != 0) {
                // Any non-zero reply to the page-size command aborts the page through this
                // exception, which sendPageData(PagePrintTask) passes to handleException.
                throw new JCPrinter.PrinterException(5642);
            }
        }
    }

    @Override
    public boolean cancelJob(OutputStream outputStream, InputStream is) {
        SdkLogger.debug("B21C2BZXPrintTask","cancelJob","call method");
        // The state is set before taking stateLock so that sending loops, which check printState
        // without the lock, stop at their next check while this thread waits for the lock.
        printState.set(3);
        synchronized (stateLock) {
            SdkLogger.debug("B21C2BZXPrintTask","cancelJob","获得printLock锁");
            try {
                sendEndJob();
                if (executor != null) {
                    executor.shutdownNow();
                }
                // The end-job command, executor shutdown and this one-second pause all run while
                // stateLock is held, so no page step can start in between; any exception is only
                // printed and the method still returns true.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SdkLogger.debug("B21C2BZXPrintTask","cancelJob","end " + printState);
            GlobalFlag.getInstance().setEnabled(true);
            // Clearing the current task stops pollWaitStatus from counting further progress
            // against the cancelled job.
            pagePrintTask = null;
            return true;
        }
    }

    @Override
    public void sendStartInstruction() {
        int resultValue = 0;
        // The start command, which carries totalQuantity, is skipped when the job is already in
        // state 1, but the state is set to 1 either way.
        if (printState.get() != 1) {
            resultValue = DataSend.printStartInstructionSendV3(outputStream, inputStream, totalQuantity);
            if (resultValue != 0) {
                throw new JCPrinter.PrinterException(2306);
            }
        }
        SdkLogger.info("B21C2BZXPrintTask","sendPrintStart","设置为PRINT_STATE_START");
        printState.set(1);
    }


    @Override
    public void pause(InputStream inputStream, OutputStream outputStream) {
        SdkLogger.debug("B21C2BZXPrintTask","pause","begin");
        // In state 4 no pause command is sent: pages still waiting are reported back through
        // onError, an end-job check is attempted with any failure ignored, and the pause callback
        // still fires.
        if (printState.get() == 4) {
            handleWaitPage();
            dataCallBack.onError(pendingPages);
            try {
                DataCheck.checkEndJob(15, outputStream, inputStream);
            } catch (Exception e) {
            }
            GlobalFlag.getInstance().setEnabled(true);
            OnPrintPause printPause = new OnPrintPause(true);
            callback.sdkCallback(printPause);

            SdkLogger.debug("B21C2BZXPrintTask","pause","end, state:" + printState.get());
        } else {
            synchronized (stateLock) {
                SdkLogger.debug("B21C2BZXPrintTask","pause","获得printLock锁");
                // Setting state 2 under the lock makes sendPageInfo and sendPageData spin in their
                // wait loops until resume sets state 1.
                printState.set(2);
                try {
                    //发送暂停命令
                    DataSend.sendPauseOrResume(true, outputStream, inputStream, callback);

                    handleWaitPage();

                    sendIdle = true;
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                OnPrintPause printPause = new OnPrintPause(true);
                callback.sdkCallback(printPause);

                SdkLogger.debug("B21C2BZXPrintTask","pause","end, state:" + printState.get());
            }
        }

    }

    @Override
    public void resume(InputStream inputStream, OutputStream outputStream) {
        SdkLogger.debug("B21C2BZXPrintTask","resume","begin");
        // The global flag stays disabled while printing continues; cancelJob and the state-4 pause
        // path set it back to enabled.
        GlobalFlag.getInstance().setEnabled(false);

        if (printState.get() == 2) {
            synchronized (stateLock) {
                SdkLogger.debug("B21C2BZXPrintTask","resume","获得printLock锁");
                try {
                    DataSend.sendPauseOrResume(false, outputStream, inputStream, callback);
                } catch (Exception e) {
                } finally {
                    System.currentTimeMillis();
                    // The state returns to 1 in finally, so sending continues even if the resume
                    // command throws.
                    printState.set(1);
                    SdkLogger.debug("B21C2BZXPrintTask","resume","end " + printState);
                }
            }
            try {
                Thread.sleep(1000);
                OnPrintResume printResume = new OnPrintResume(true);
                callback.sdkCallback(printResume);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            OnPrintResume printResume = new OnPrintResume(true);
            callback.sdkCallback(printResume);

            // Outside state 2 the job is restarted from state 0 through printPages instead of
            // sending a resume command.
            printState.set(0);
            printPages();
        }

    }


    @Override
    public void sendPageData(PagePrintTask printTask) {
        synchronized (stateLock) {
            // The first task to arrive becomes the one whose progress pollWaitStatus counts; later
            // tasks wait in pendingPages until it finishes.
            if (pagePrintTask == null) {
                pagePrintTask = printTask;
            }
            if (printTask == null) {
                SdkLogger.debug("B21C2BZXPrintTask","sendPageData","无数据");
                return;
            } else {
                SdkLogger.debug("B21C2BZXPrintTask","sendPageData","printTask:" + printTask.toString() + " page_height:" + printTask.pageData.height + "   maxPacket:" + maxPacket);
                // In state 4 a new page is not queued but handed straight back through onError as
                // a single-item list.
                if (printState.get() == 4) {
                    List<PagePrintTask> printTasks = new ArrayList<>();
                    printTasks.add(printTask);
                    dataCallBack.onError(new ArrayList<>(printTasks));
                    return;
                }
                pendingPages.add(printTask);
            }
        }
        if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
            return;
        }
        sendIdle = false;
        try {
            // A tall page is sent repeatCount times, each as its own start, size, data and end
            // sequence, matching the quantity of 1 declared in sendPageSize.
            if (printTask.pageData.height >= maxPacket) {
                for (int i = 0; i < printTask.repeatCount; i++) {
                    if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                        return;
                    }
                    sendPageInfo(printTask);
                }
            } else {
                //发送一页的信息：开始打印开始指令、打印信息、打印数据、结束打印指令
                sendPageInfo(printTask);
            }
            sendIdle = true;
            if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                return;
            }
            //处理获取数据
            dataCallBack.need();
        } catch (JCPrinter.PrinterException e) {
            handleException(e);
        }
    }

    @Override
    public void sendPageData(PageData pageData) {
        int page_height = pageData.height;
        SdkLogger.debug("B21C2BZXPrintTask","sendPrintData","pageHeight is " + page_height);
        PageData.Packet[] packets = pageData.packets;
        // priorityUsed counts packets sent so far and, multiplied by packetSize, gives the running
        // row total sent to the data check.
        int priorityUsed = 1;
        for (PageData.Packet printPacket : packets) {
            while (true) {
                try {
                    if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                        SdkLogger.debug("B21C2BZXPrintTask","sendPrintData","state： " + printState.get());
                        return;
                    }
                    if (needWait) {
                        break;
                    }
                    if (printState.get() == 2) {
                        sendIdle = true;
                        Thread.sleep(100);
                        synchronized (stateLock) {
                            stateLock.wait(5);
                        }
                        continue;
                    }
                    if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                        SdkLogger.debug("B21C2BZXPrintTask","sendPrintData","state： " + printState.get());
                        return;
                    }
                    // Polling refreshes sparePacket from the printer's status reply before
                    // deciding whether this packet fits.
                    pollWaitStatus(true);
                    // 剩余空间足够时发送，否则等待后重新查询
                    if (sparePacket > printPacket.chunks.length || sparePacket > packetSize || sparePacket > pageData.height) {
                        break;
                    }
                    SdkLogger.debug("B21C2BZXPrintTask","sendPrintData","空间不足 " + sparePacket);
                    Thread.sleep(100);
                    synchronized (stateLock) {
                        stateLock.wait(5);
                    }
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            while (printState.get() == 2) {
                try {
                    sendIdle = true;
                    Thread.sleep(100);
                    synchronized (stateLock) {
                        stateLock.wait(5);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SdkLogger.debug("B21C2BZXPrintTask","sendPrintData","暂停等待中： " + printState.get());
            }
            if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
                SdkLogger.debug("B21C2BZXPrintTask","sendPrintData","state： " + printState.get());
                return;
            }
            sendIdle = false;
            needWait = false;
            PageData.Chunk[] printPackets = printPacket.chunks;
            for (PageData.Chunk postPacket : printPackets) {
                writePacket(postPacket);
            }
            int packetBytes;
            // Rows reported per packet are cumulative, with the last packet reporting the whole
            // height. For example, with packetSize 100 and height 250, packets report 100, 200 and
            // then 250 once page_height has dropped to 50.
            if (page_height < packetSize) {
                packetBytes = pageData.height;
            } else {
                packetBytes = packetSize * priorityUsed;
            }
            // Spare space is reduced locally by one packet so that back-to-back packets do not
            // overrun the printer before the next status poll refreshes it.
            sparePacket -= packetSize;
            SdkLogger.debug("B21C2BZXPrintTask","sendPrintData","sparePacket is " + sparePacket + " packetsize:" + packetSize + "   maxPacket:" + maxPacket);
            int result = sendPacketWithRetry(packetBytes, printPacket);
            // sendPacketWithRetry either returns 1 or throws, so the remaining height always drops
            // by packetSize here.
            if (result == 1) {
                page_height -= packetSize;
            }
            priorityUsed++;
        }
    }

    @Override
    public PageData createPageData(byte[] data, int pageWidth, int pageHeight, boolean isCompress, boolean isCompose) {
        // The packet size passed to encoding is the same packetSize used to count rows in
        // sendPageData(PageData).
        return PrintDataBuilder.encodeBitmap(data, pageWidth, pageHeight, this.packetSize, getMaxWidth(), isCompress, isCompose);
    }

    @Override
    public float getDotsPerMm() {
        return 8f;
    }

    @Override
    public int getMaxWidth() {
        return 384;
    }

    public int sendPacketWithRetry(int packetBytes, PageData.Packet printPacket) {
        // Up to ten checks are made: result 1 is success, result 3 resends every chunk of the
        // packet before checking again, and any other result just checks again. The last argument
        // is true only when the state is 0.
        for (int i = 0; i < 10; i++) {
            int result = 0;
            synchronized (DataSend.sendDataLock) {
                result = DataCheck.printCheckDataDataResend(outputStream, inputStream, packetBytes, printState.get() == 0);
            }
            SdkLogger.info("B21C2BZXPrintTask","sendPrintData","result:" + result);
            if (result == 1) {
                return 1;
            } else if (result == 3) {
                // 重发
                PageData.Chunk[] printPackets = printPacket.chunks;
                for (PageData.Chunk postPacket : printPackets) {
                    writePacket(postPacket);
                }
            }
        }
        throw new JCPrinter.PrinterException(1539);
    }

    @Override
    public synchronized boolean pollWaitStatus(boolean isCount) {
        // Returns true to tell the caller to stop: when the job is stopped, after an error status
        // or after too many empty replies; false means keep sending.
        if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
            return true;
        }
        SdkLogger.debug("B21C2BZXPrintTask","waitProgress","开始发送数据a3");
        byte[] waitData = DataSend.printWaitPageNumber(outputStream, inputStream);
        if(waitData == null){
            handleException(new JCPrinter.PrinterException(5632));
        }else{
            // An all-zero reply counts as empty; five empty replies in a row raise an error, and
            // any non-zero reply resets the count.
            byte[] zeroData = new byte[waitData.length];
            if (Arrays.equals(waitData, zeroData)) {
                emptyCount++;
                SdkLogger.debug("B21C2BZXPrintTask","waitProgress","emptyCount:" + emptyCount);
                if (emptyCount >= 5) {
                    handleException(new JCPrinter.PrinterException(5632));
                    return true;
                }
            } else {
                emptyCount = 0;
            }
        }
        if (printState.get() == 0 || printState.get() == 3 || printState.get() == 4) {
            return false;
        }
        int index = DataResloveUtil.getByteIndexOf(waitData, ProtocolCodes.M1);
        byte status = 0;
        // A status frame starts with 0x55 0x55 0xB3 at the position where the M1 pattern is found;
        // free space, page count and error status are read at fixed offsets from it.
        if (index != -1 && (waitData[index] & 0xFF) == 0x55 && (waitData[index + 1] & 0xFF) == 0x55 && (waitData[index + 2] & 0xFF) == 0xB3) {
            if (waitData.length >= (index + 8)) {
                // Spare space is a two-byte value, with the high byte shifted left by 8 plus the
                // low byte, so bytes 1 and 44 give 300.
                sparePacket = waitData[(index + 8)] << 8;
                sparePacket += ByteUtil.byte2int(waitData[(index + 9)]);
                SdkLogger.debug("B21C2BZXPrintTask","waitProgress","sparePacket is " + sparePacket);
            }
            // 处理进度数据
            if (waitData.length >= (index + 6)) {
                int page = waitData[(index + 4)];
                page = (page << 8) + ByteUtil.byte2int(waitData[(index + 5)]);
                // A changed page count resets the timeout counter. Each newly finished page
                // advances the current task, lowers totalQuantity and posts one progress event, so
                // a jump from lastPage 3 to 5 completes two pages.
                if (page != lastPage) {
                    timeoutCounter = 0;
                    SdkLogger.info("B21C2BZXPrintTask","waitProgress","page:" + page + "   lastPage:" + lastPage + " byte：" + ByteUtil.toHexLog(waitData));
                    // 获取当前完成页数
                    int diffPage = page - lastPage;
                    lastPage = page;
                    SdkLogger.info("B21C2BZXPrintTask","waitProgress","   设置lastPage:" + lastPage);
                    if (pagePrintTask != null) {
                        for (int i = 0; i < diffPage; i++) {
                            pagePrintTask.completeOne();
                            totalQuantity--;
                            SdkLogger.info("B21C2BZXPrintTask","waitProgress","pagePrintTask:" + pagePrintTask.toString());
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            OnPrintProgress printProgress = new OnPrintProgress();
                            printProgress.pageIndex = pagePrintTask.getPageIndex();
                            printProgress.quantityIndex = pagePrintTask.getQuantityIndex();
                            postProgress(printProgress);

                            // When the current task finishes, the next queued task becomes
                            // current; progress stops being counted once the queue is empty.
                            if (pagePrintTask.isFinished()) {
                                pendingPages.remove(pagePrintTask);
                                if (pendingPages.size() > 0) {
                                    pagePrintTask = pendingPages.get(0);
                                } else {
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

            if (waitData.length >= index + 10) {
                status = waitData[(index + 10)];
                // A positive status byte is mapped to an error code, and an unmapped status (code
                // 0) becomes 65280, so every non-zero status still raises an error.
                if (status > 0x00) {
                    int code = DataProcess.getCallBackErrorCode(status);
                    if (code == 0) {
                        code = 65280;
                    }
                    handleException(new JCPrinter.PrinterException(code));
                    return true;
                }
            }
        }

        index = DataResloveUtil.getByteIndexOf(waitData, ProtocolCodes.P1);
        // A frame starting with 0x55 0x55 0xDB at the P1 position carries an error status at
        // offset 4, handled with the same 65280 fallback.
        if (index != -1 && (waitData[index] & 0xFF) == 0x55 && (waitData[index + 1] & 0xFF) == 0x55 && (waitData[index + 2] & 0xFF) == 0xDB) {
            status = waitData[(index + 4)];
            int code = DataProcess.getCallBackErrorCode(status);
            if (code == 0) {
                code = 65280;
            }
            handleException(new JCPrinter.PrinterException(code));
            return true;
        }

        // Only counted polls in state 1 advance the timeout. More than 200 polls in a row with no
        // page change throw an exception that is not caught here.
        if (printState.get() == 1 && isCount) {
            timeoutCounter++;
        }
        if (timeoutCounter > 200) {
            //超时处理
            throw new JCPrinter.PrinterException(5644);
        }
        return false;
    }

    /**
     * Returns the value that computeMargins converts with mm2Pix for its third margin entry.
     */
    public double getScaleFactor(int printType) {
        // Print type 2 gives a 1 mm margin. Any other print type gives none.
        if(printType == 2)
            return 1.0;
        else
            return 0;
    }
}
