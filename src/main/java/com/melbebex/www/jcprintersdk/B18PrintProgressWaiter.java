/*
 * Polls the printer for its count of completed pages and turns each newly completed page into a
 * progress callback. Callers use the shared instance and call waitProgress repeatedly. Each call
 * polls up to 300 times and returns true once it has posted progress for new pages, or false when
 * the shared print state is 2 or 3. A missing reply, five all-zero replies, an error frame or
 * running out of polls sets the state to 4 and throws. The inherited lastPage carries the last
 * reported count from one call to the next.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.ByteUtil;

import java.util.Arrays;

/**
 * 轮询打印机返回的打印进度
 */
public class B18PrintProgressWaiter extends AbstractPrinterInfoSetter {

    public static B18PrintProgressWaiter instance;

    /**
     * Double-checked creation: the class lock is taken only while the instance is still null, and
     * the inner check stops two threads that both saw null from each building one.
     */
    public static B18PrintProgressWaiter getInstance() {
        if (null == instance) {
            synchronized (B18PrintProgressWaiter.class) {
                if (null == instance) {
                    instance = new B18PrintProgressWaiter();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean waitProgress() {

        // The empty-reply counter restarts on every call, so the limit of five applies within a
        // single call.
        emptyCount = 0;

        // At most 300 polls with a 100 ms pause after each poll that does not return, so a call
        // gives up after roughly 30 seconds plus reply time.
        for (int pollCount = 0; pollCount < 300; pollCount++) {

            byte[] responseData = DataSend.printWaitPageNumber(connection, printerModel);
            // No reply at all fails at once: the state becomes 4 and 5644 is thrown without
            // further polling.
            if (responseData == null) {
                printState.set(4);
                throw new JCPrinter.PrinterException(5644);
            }

            // Comparing with a fresh zero-filled array of the same length matches replies made
            // only of zero bytes, including a zero-length reply.
            if (Arrays.equals(responseData, new byte[responseData.length])) {
                emptyCount++;
                if (emptyCount == 5) {
                    printState.set(4);
                    throw new JCPrinter.PrinterException(5644);
                }
                // 空包也要继续轮询，不能在此处return
            } else {
                // Any non-empty reply resets the counter, so only five all-zero replies in a row
                // cause the failure.
                emptyCount = 0;

                // States 2 and 3 are set outside this method; the check comes before any frame is
                // parsed, so progress in this reply is not posted.
                if (printState.get() == 2 || printState.get() == 3) {
                    return false;
                }

                // 错误帧
                int errorIndex = ByteArrayFinder.indexOfBytes(responseData, ProtocolCodes.ERROR_SIGNATURE);
                if (errorIndex != -1) {
                    if (responseData[errorIndex] == (byte) 0x55
                            && responseData[errorIndex + 1] == (byte) 0x55
                            && responseData[errorIndex + 2] == (byte) 0xDB) {

                        printState.set(4);
                        // The error code sits at offset 4 from the 55 55 DB header; if the reply
                        // ends before that byte, 5644 is thrown instead.
                        int codeIndex = errorIndex + 4;
                        if (codeIndex >= responseData.length) {
                            throw new JCPrinter.PrinterException(5644);
                        }
                        // Code 0x11 is reported as 0x0F. The code then moves into the high byte,
                        // so 0x0F becomes 0x0F00 = 3840.
                        if (responseData[codeIndex] == 0x11) {
                            responseData[codeIndex] = 0x0F;
                        }
                        throw new JCPrinter.PrinterException(responseData[codeIndex] << 8);
                    }
                } else {
                    // 进度帧
                    int progressIndex = ByteArrayFinder.indexOfBytes(responseData, ProtocolCodes.PROGRESS_SIGNATURE);
                    // The length check requires 6 bytes from progressIndex onward.
                    if (progressIndex != -1
                            && responseData[progressIndex] == (byte) 0x55
                            && responseData[progressIndex + 1] == (byte) 0x55
                            && responseData[progressIndex + 2] == (byte) 0xB3
                            && responseData.length >= progressIndex + 6) {

                        // The page count is big-endian at offsets 4 and 5, with the low byte
                        // converted by byte2int. For example, 0x01 and 0x2C give 256 + 44 = 300.
                        int page = (responseData[progressIndex + 4] << 8) + ByteUtil.byte2int(responseData[progressIndex + 5]);

                        // Only a changed count is posted; an unchanged count falls through to the
                        // sleep and the next poll.
                        if (page != lastPage) {
                            SdkLogger.log("B18NewPrintTask", "waitProgress", "page:" + page + "   lastPage:" + lastPage);
                            int delta = (page - lastPage);
                            lastPage = page;

                            // 一次 n 页，循环 n 次发送进度
                            for (int i = 0; i < delta; i++) {
                                progressTracker.advance();

                                OnPrintProgress progress = new OnPrintProgress();
                                progress.pageIndex = progressTracker.getPageIndex();
                                progress.quantityIndex = progressTracker.getQuantityIndex();
                                // Ribbon used per page is the page height when the page is rotated
                                // 90 or 270 degrees, and the width otherwise.
                                progress.ribbonUsed = (pageData.rotation == 90 || pageData.rotation == 270)
                                        ? pageData.pageHeight
                                        : pageData.pageWidth;
                                postProgress(progress);

                                if (progressTracker.isFinished()) {
                                    printing = false;
                                }
                            }

                            try {
                                stateLock.wait(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            return true; // 已经返回进度，不用再循环
                        }
                        // 不足一页也要继续轮询，不能在此 return
                    }
                }
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        printState.set(4);
        throw new JCPrinter.PrinterException(5644);
    }
}
