/*
 * Streams label pages to a printer over a framed request and response protocol, and tracks printed
 * pages from the printer's replies. onPageGenerated compares each new page with the previous one
 * and may attach difference blocks. sendPageSize then chooses a full or partial update and
 * announces the page. sendPageData waits for buffer space, pause and cancel, then sends raw
 * packets or LZO-compressed batches. receiveProgress parses replies into the shared fields
 * sparePacket, lastPage, jobStatus, timeoutCounter and the current pagePrintTask, which
 * waitForSpace and waitWhilePaused poll. Each exchange with the printer holds
 * DataSend.sendDataLock.
 */
package com.melbebex.www.jcprintersdk;

import android.os.SystemClock;
import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.bean.ConfigBean;
import com.melbebex.www.jcprintersdk.bean.OnPrintProgress;
import com.melbebex.www.jcprintersdk.bean.PressBean;
import com.melbebex.www.jcprintersdk.bean.SendPageSizeBean;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.ByteUtil;
import com.melbebex.www.jcprintersdk.util.DataResloveUtil;
import com.melbebex.www.jcprintersdk.util.ImageCompressUtil;
import com.niimbot.printsdk.minilzo.Minilzo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Where extendedProtocol is 0, the wait-page, polling and status-parsing paths fall back to the
 * parent's behaviour.
 */
public class ProtocolV6PrinterTask extends ProtocolV4PrinterTask {
    /**
     * 上一次打印的PageData
     */
    public PageData previousPageData;
    /**
     * Zero selects the parent's wait-page and poll handling and the shorter status layout in
     * parseStatusByte; any other value selects this class's frame handling.
     */
    public long extendedProtocol = 0L;
    /**
     * Set by sendPageSize for each page and read by sendPageData, so sendPageSize must run first
     * for the same page; false only when a difference update was chosen.
     */
    public boolean fullPage = true;
    /**
     * Capability flags are read through the first character of supportImageCompress and
     * partSupport ('1' on, '0' off). sendPageSize reads partSupport.charAt(0) with no empty check,
     * so that string must be non-empty before a page is sent.
     */
    public ConfigBean printerInfo = new ConfigBean();


    /**
     * A positive maxCompress also serves as the batch byte limit passed to sendCompressed.
     */
    public boolean supportsCompress() {
        return printerInfo.maxCompress > 0;
    }

    public boolean supportsImageCompress() {
        // An empty flag string counts as unsupported instead of failing on charAt.
        return printerInfo.supportImageCompress.isEmpty() ? false : printerInfo.supportImageCompress.charAt(0) == '1';
    }

    /**
     * In the extended protocol, this asks for the printer's page counter with packet number 0,
     * checks the reply frame's trailer, and advances pagePrintTask once for each page printed
     * since lastPage, posting a progress event each time.
     */
    @Override
    public void handleWaitPage() {
        if (extendedProtocol == 0) {
            super.handleWaitPage();
            return;
        }
        // With no active page task there is nothing to advance, so no query is sent.
        if (this.pagePrintTask == null) {
            return;
        }
        // Holding the send lock keeps this request and its reply from interleaving with data
        // packets sent by other threads.
        synchronized (DataSend.sendDataLock) {
            byte[] _lastWaitPageBuf = DataSend.printCompressWaitPageNumber(outputStream, inputStream, 0);
            // -1 means no reply frame was found in the buffer, so the method ends without changing
            // state.
            int index = DataResloveUtil.getByteIndexOf(_lastWaitPageBuf, CommandBytes.N1);
            if (index != -1) {
                // response
                try {
                    // Frames too short for a field end in the IndexOutOfBoundsException handler
                    // below and are dropped quietly, so a broken reply never advances pages.
                    if (_lastWaitPageBuf.length < index + 6) {
                        //长度太短
                        return;
                    }
                    // The page counter is big-endian across bytes index+7 and index+8.
                    int page = (_lastWaitPageBuf[index + 7] << 8)
                            + ByteUtil.byte2int(_lastWaitPageBuf[index + 8]);
                    // Byte index+3 is the payload length, and the trailer sits right after the
                    // payload; for example, _len 12 puts the two 0xAA bytes at index+17 and
                    // index+18.
                    int _len = _lastWaitPageBuf[index + 3];
                    // Trailer check: the 0xAA 0xAA bytes follow the payload whose length is at
                    // index + 3.
                    if (_lastWaitPageBuf[index + _len + 5] != (byte) 0xAA
                            || _lastWaitPageBuf[index + _len + 6] != (byte) 0xAA) {
                        return;
                    }
                    // An unchanged counter means progress for this page was already reported.
                    if (page != lastPage) {
                        Logger2.info("ProtocolV6PrinterTask", "pauseWaitPage",
                                "page:" + page + "   lastPage:" + lastPage + " byte：" + ByteUtil.toHexLog(_lastWaitPageBuf));
                        // Example: lastPage 3 and a reported page 5 give two advances, two
                        // progress events and totalQuantity lowered by 2.
                        int _pageIncreCount = page - lastPage;
                        lastPage = page;
                        Logger2.info("ProtocolV6PrinterTask", "pauseWaitPage", "   设置lastPage:" + lastPage);
                        for (int i = 0; i < _pageIncreCount; i++) {
                            this.pagePrintTask.advance();
                            totalQuantity--;
                            Logger2.info("ProtocolV6PrinterTask", "waitProgress", "pagePrintTask:" + this.pagePrintTask.toString());
                            SystemClock.sleep(10);
                            OnPrintProgress _onPrintProgress = new OnPrintProgress();

                            // With more than 11 payload bytes, byte index+15 gives the RFID length
                            // and the RFID bytes start at index+16; they are used only when the
                            // buffer holds all of them.
                            if (supportsRfid()) {
                                if (_len > 11) {
                                    int rifdLen = _lastWaitPageBuf[index + 15];
                                    if (rifdLen > 0 && _lastWaitPageBuf.length > index + 16 + rifdLen) {
                                        byte[] _tempRfidS = Arrays.copyOfRange(_lastWaitPageBuf, index + 16, index + 16 + rifdLen);
                                        String rfids = ByteUtil.convertRFIDBytesToString(_tempRfidS);
                                        Logger2.info("ProtocolV6PrinterTask", "waitProgress", "   rfids:" + rfids);
                                        if (!TextUtils.isEmpty(rfids)) {
                                            _onPrintProgress.rfid = rfids;
                                        }
                                    }
                                }
                            }
                            // The wait time comes from the variable-position time byte located by
                            // parseStatusByte.
                            _onPrintProgress.waitTime = parseStatusByte(_lastWaitPageBuf, index, _len);
                            _onPrintProgress.pageIndex = this.pagePrintTask.getPageIndex();
                            _onPrintProgress.quantityIndex = this.pagePrintTask.getQuantityIndex();
                            // For rotated pages (90 or 270), the used ribbon length is the bitmap
                            // height, otherwise its width; for example, 400x240 at 90 reports 240.
                            if (isRibbonPrinter()) {
                                PageData taskData = (PageData) pagePrintTask.data;
                                _onPrintProgress.ribbonUsed = taskData.orientation == 90 || taskData.orientation == 270
                                        ? taskData.heightPx : taskData.widthPx;
                            }
                            postProgress(_onPrintProgress);
                            // A finished task is removed from pendingPages, and the next pending
                            // task becomes current when one is left.
                            if (this.pagePrintTask.isFinished()) {
                                pendingPages.remove(this.pagePrintTask);
                                if (pendingPages.size() > 0) {
                                    this.pagePrintTask = pendingPages.get(0);
                                }
                            }
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                }
            }
        }
    }

    @Override
    public void sendPageSize(PagePrintTask pagePrintTask) {
        // Pages shorter than maxPacket announce their copyCount as the quantity; taller pages
        // always announce 1.
        int _quantity = 1;
        PageData _data = (PageData) pagePrintTask.data;
        if (_data.pageHeight < maxPacket) {
            _quantity = pagePrintTask.copyCount;
        }
        // A partial update needs all four: no forced wait, a page under one packet, a valid
        // diffRef and computed diffBlocks; otherwise the page goes whole.
        if (!needWait && _data.pageHeight < maxPacket && _data.diffRef != -1 && _data.diffBlocks != null
        ) {//计算局部差异更新生效
            fullPage = false;
        } else {
            fullPage = true;
        }
        synchronized (DataSend.sendDataLock) {
            // Size type stays 0 when image compression is supported or partial updates are not;
            // otherwise 1 is full and 2 is partial. For example, supportImageCompress "0",
            // partSupport "1" and fullPage false give 2.
            int _sizeType = 0;
            if ((printerInfo.supportImageCompress.isEmpty() || printerInfo.supportImageCompress.charAt(0) == '0') && printerInfo.partSupport.charAt(0) == '1') {//是否支持差异更新
                if (fullPage) {
                    //全量 直接发
                    _sizeType = 1;
                } else {
                    //增量
                    _sizeType = 2;
                }
            }

            // A full page carries reference 0, so a stale diffRef never reaches the printer.
            int diffRef = fullPage ? 0 : _data.diffRef;
            SendPageSizeBean sendPageSizeBean = new SendPageSizeBean(_data.pageHeight, _data.pageWidth, _quantity, 0, _data.copies, _sizeType, diffRef);
            sendPageSizeBean.serialNumber = pagePrintTask.serialNumber;
            int status = DataSend.sendPageSize(sendPageSizeBean, this.outputStream, this.inputStream, this.callback);
            // Any nonzero status from the size command aborts the page with PrinterException 5642.
            if (status != 0) {
                throw new JCPrinter.PrinterException(5642);
            }
        }
    }

    @Override
    public PageData createPageData(byte[] sourceBmp, int bitmapWidth, int bitmapHeight, boolean isBlackWhite, boolean isCacheImg) {
        // colorMode selects the generator: 1 is double color, 0 and 2 are single color and 3 is
        // multiorder. Other modes, or printers without image compression, use the parent's
        // builder.
        if (supportsImageCompress()) {
            switch (colorMode) {
                case 1:
                    return ImageCompressUtil.generateDoubleColorPageData(sourceBmp, bitmapWidth, bitmapHeight, isBlackWhite);
                case 0:
                case 2:
                    return ImageCompressUtil.generateSingleColorPageData(sourceBmp, bitmapWidth, bitmapHeight, isBlackWhite);
                case 3:
                    return ImageCompressUtil.generateMultiorderColorPageData(sourceBmp, bitmapWidth, bitmapHeight, isBlackWhite);
            }
        }
        return super.createPageData(sourceBmp, bitmapWidth, bitmapHeight, isBlackWhite, isCacheImg);
    }

    @Override
    public void sendPageData(PageData data) {
        // The order is poll status, wait for space for one packet, wait out a pause, then check
        // for cancel. This way the printer's latest free space and state are known before any page
        // bytes go out.
        pollWaitStatus(true);
        waitForSpace(1);
        waitWhilePaused();
        if (isCancelled2()) {
            return;
        }
        // The five paths are: compressed image rows; compressed full blocks; raw full blocks;
        // compressed difference blocks; raw difference blocks.
        if (supportsImageCompress()) {
            // A printer that claims image compression but reports a zero batch limit fails with
            // PrinterException 1537 rather than sending empty batches.
            if (printerInfo.maxImageCompress == 0) {
                throw new JCPrinter.PrinterException(1537);
            }
            sendCompressed(data, printerInfo.maxImageCompress, false);
        } else if (fullPage) {//全量数据处理
            if (supportsCompress()) {
                if (printerInfo.maxCompress == 0) {
                    throw new JCPrinter.PrinterException(1537);
                }
                sendCompressed(data, printerInfo.maxCompress, false);
            } else {
                //全量单色

                int pageHeight = data.pageHeight;
                Logger2.debug("ProtocolV6PrinterTask", "sendPrintData", "pageHeight is " + pageHeight);
                // A 1-based block counter, used to work out how many page rows the current block
                // completes.
                int blockNumber = 1;
                for (PageData.BitmapBlock block : data.blocks) {
                    sendIdle = false;
                    waitForSpace(block.packets.length);
                    waitWhilePaused();
                    if (isCancelled2()) {
                        return;
                    }
                    synchronized (DataSend.sendDataLock) {
                        try {
                            Logger2.debug("ProtocolV6PrinterTask", "sendPrintData", "生成包数据前： ");

                            //本页剩余的总行数
                            int height = pageHeight < packetSize ? data.pageHeight : packetSize * blockNumber;
                            // The check height is the whole page height when the page is shorter
                            // than one packet, otherwise packetSize times the block number; for
                            // example, packetSize 8 on the third block gives 24.
                            int resendTime = sendPacket(block, height);
                            // A local estimate that keeps waitForSpace from overfilling the
                            // buffer; the next status frame replaces it with the printer's own
                            // count.
                            sparePacket -= packetSize; //每发送一包，减少空闲缓存包的计数
                            Logger2.debug("ProtocolV6PrinterTask", "sendPrintData", "sparePacket is " + sparePacket + " packetsize:" + packetSize + "   maxPacket:" + maxPacket);
                            // Only a resend result of 1 counts the packet's rows as done.
                            if (resendTime == 1) { //发送结果为1时，本页剩余行数减少一包
                                pageHeight -= packetSize;
                            }
                        } catch (IOException e) {
                            // An I/O failure on one block is printed and the loop goes on with the
                            // next block.
                            e.printStackTrace();
                        }
                    }
                    blockNumber++;
                }
            }
        } else if (supportsCompress()) {
            sendCompressed(data, printerInfo.maxCompress, true);
        } else {
            //增量单色
            try {
                // diffSize is the running total of difference block sizes passed as the check
                // value; for example, blocks of sizes 3 and 5 pass 3, then 8.
                int diffSize = 0;
                for (PageData.BitmapBlock block : data.diffBlocks) {
                    diffSize += block.size;
                    Logger2.debug("ProtocolV6PrinterTask", "sendPrintData", "diffSize is " + diffSize);
                    sendIdle = false;
                    // waitForSpace returns true only when the job was cancelled while waiting.
                    if (waitForSpace(block.size)) {
                        return;
                    }
                    if (isCancelled2()) {
                        return;
                    }
                    // A pause can last a long time, so cancellation is checked again after it
                    // ends.
                    waitWhilePaused();
                    if (isCancelled2()) {
                        return;
                    }
                    synchronized (DataSend.sendDataLock) {
                        sendPacket(block, diffSize);
                        sparePacket -= packetSize;
                    }
                }
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void startJob(GlobalCallback callback, InputStream inputStream, OutputStream outputStream) {
        // Clearing the previous page keeps the first page of a new job from being compared with a
        // page from an earlier job.
        previousPageData = null;
        try {
            Logger2.debug("ProtocolV6PrinterTask", "startJob", "maxCompress " + printerInfo.maxCompress + "   ImageCompress:" + printerInfo.maxImageCompress);
        } catch (Exception e) {

        }
        // Logging is done before the parent starts the job, so failures while building the log
        // text cannot stop it.
        super.startJob(callback, inputStream, outputStream);
    }

    @Override
    public void onPageGenerated(PageData pageData) {
        try {
            // Difference blocks are computed only when partial updates are on, a previous page
            // exists, the page is under one packet, image compression is off, and the width and
            // height match the previous page.
            Logger2.info("ProtocolV6PrinterTask", "diffData", "partSupport:" + printerInfo.partSupport.charAt(0) +
                    " comparePageData " + previousPageData + "   maxPacket:" + maxPacket + "  datas.pageHeight:" + pageData.pageHeight);
            //差异更新最多能发送一包的数据
            if (printerInfo.partSupport.charAt(0) == '1' && previousPageData != null && pageData.pageHeight < maxPacket
                    && printerInfo.supportImageCompress.charAt(0) == '0'
            ) {
                //进行生成局部变化块， 需要校验宽高是否一致
                if (pageData.pageWidth == previousPageData.pageWidth && pageData.pageHeight == previousPageData.pageHeight) {
                    //宽高不变的情况下，计算真实数据的增量
                    pageData.diffBlocks = PrintDataBuilder.generateDiffLineData(pageData, previousPageData,
                            colorMode, getLineBytes(), maxPacket, packetSize);
                    Logger2.info("ProtocolV6PrinterTask", "diffData", "diffData.size():" + pageData.diffBlocks.length);
                }
            }
            // The page becomes the comparison base even when no difference was computed; an
            // exception thrown earlier, for example from an empty flag string, skips this
            // assignment and keeps the old base.
            this.previousPageData = pageData;
        } catch (Exception e) {

        }
    }

    /**
     * 无压缩发送
     *
     * @param bb_block    数据块
     * @param blockNumber 传给重发校验的行数
     * @return 重发校验结果
     * @throws IOException
     */
    public final int sendPacket(PageData.BitmapBlock bb_block, int blockNumber) throws IOException {
        // The packet payloads of the block are joined into one buffer, so the block goes out as a
        // single write or a chunk sequence.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for (PageData.BlockPacket bp : bb_block.packets) {
            // 写入数据区
            outputStream.write(bp.data);
        }
        Logger2.debug("ProtocolV6PrinterTask", "sendPrintData", "生成包数据后： ");

        byte[] allData = outputStream.toByteArray();
        Logger2.debug("DataSend", "writeData", "    allData length:" + allData.length + "     " + "SDK测试-" + String.format("send data %s", ByteUtil.toHexLog(allData)));
        outputStream.close();
        /*
         * chunkDelay为0时整包发送，否则分批发送
         */
        if (chunkDelay == 0) {
            this.outputStream.write(allData);
        } else {
            // A zero chunkSize is replaced by 200, and the change persists in the field for later
            // sends.
            if (chunkSize == 0) {
                chunkSize = 200;
            }
            // Example: 450 bytes with chunkSize 200 gives 3 chunks covering 0-200, 200-400 and
            // 400-450, with a chunkDelay sleep after each.
            int chunk = (int) Math.ceil((float) allData.length / chunkSize);
            for (int i = 0; i < chunk; i++) {
                int start = i * chunkSize;
                int end = (i + 1) * chunkSize;
                if (end > allData.length) {
                    end = allData.length;
                }
                byte[] sendData = Arrays.copyOfRange(allData, start, end);
                Logger2.debug("DataSend", "writeData", "start:" + start + "  end:" + end + "    sendData. length:" + sendData.length + "     " + "SDK测试-" + String.format("send data %s", ByteUtil.toHexLog(sendData)));
                this.outputStream.write(sendData);
                SystemClock.sleep(chunkDelay);
            }
        }

        // The check value and the sent bytes go to the parent's resendPacket, whose result is
        // returned to the caller.
        return resendPacket(blockNumber, allData);
    }

    @Override
    public int parseStatusByte(byte[] statusData, int off, int len) {
        // The older layout puts the length byte of the variable field at off+12 with a base length
        // of 8; the extended one uses off+15 and 11. The time byte follows that field.
        if (extendedProtocol == 0) {
            int timeLen = 8;
            if (len > timeLen) {
                int timeFlagIndex = off + 12;
                try {
                    int timeIndexLen = statusData[timeFlagIndex];
                    if (len > timeIndexLen + timeLen + 1) {
                        // Example (extended, off 0): statusData[15] = 4 puts the time at index 20.
                        // This needs len above 16 and an array longer than 20; otherwise the
                        // method returns 0.
                        int timeIndex = timeFlagIndex + timeIndexLen + 1;
                        if (statusData.length > timeIndex) {
                            Logger2.debug("ProtocolV6PrinterTask", "resolveTime", "时间：" + statusData[timeIndex]);
                            return statusData[timeIndex];
                        }
                    }
                } catch (Exception e) {
                    Logger2.debug("ProtocolV6PrinterTask", "resolveTime", "未解析到时间");
                }
            }
        } else {
            int timeLen = 11;
            if (len > timeLen) {
                int timeFlagIndex = off + 15;
                try {
                    int timeIndexLen = statusData[timeFlagIndex];
                    if (len > timeIndexLen + timeLen + 1) {
                        int timeIndex = timeFlagIndex + timeIndexLen + 1;
                        if (statusData.length > timeIndex) {
                            Logger2.debug("ProtocolV6PrinterTask", "resolveTime", "时间：" + statusData[timeIndex]);
                            return statusData[timeIndex];
                        }
                    }
                } catch (Exception e) {
                    Logger2.debug("ProtocolV6PrinterTask", "resolveTime", "未解析到时间");
                }
            }
        }
        return 0;
    }


    @Override
    public boolean pollWaitStatus(boolean readRpy) {
        // Returns true on both paths; the extended path makes one counted query with packet number
        // 0 that honours cancellation.
        if (extendedProtocol == 0) {
            super.pollWaitStatus(readRpy);
        } else {
            receiveProgress(true, 0, false, false);
        }
        return true;
    }

    /**
     * 接收进度反馈
     *
     * @param countTimeout         是否统计发送的次数
     * @param packetNumber         发包号
     * @param ignoreCancel         是否忽略取消状态
     * @param alwaysListenResponse 是否先直接读取一次响应数据
     */
    public int receiveProgress(boolean countTimeout, int packetNumber, boolean ignoreCancel, boolean alwaysListenResponse) {
        // Returns -1 on cancellation or a printer error. Otherwise it returns the response code
        // echoed for packetNumber, which is 0 when the frame has none for that packet.
        if (!ignoreCancel && isCancelled2()) {
            return -1;
        }
        Logger2.debug("ProtocolV6PrinterTask", "waitProgress", "开始发送数据a3");
        byte responseCode = 0;
        int len;
        byte[] _lastWaitPageBuf = null;
        try {
            // With alwaysListenResponse set, any reply already waiting is read without sending a
            // new query; this picks up the answer to a data batch that was just written.
            if (alwaysListenResponse && DataSend.waitResponse(inputStream)) {
                len = inputStream.available();
                _lastWaitPageBuf = new byte[len];
                inputStream.read(_lastWaitPageBuf);
                Logger2.debug("DataSend", "readData", "SDK测试-" + String.format("receive data %s", ByteUtil.toHexLog(_lastWaitPageBuf)));
            }
        } catch (Exception _ex) {
        }
        // Only when nothing was read is a wait-page query sent for this packet number.
        if (_lastWaitPageBuf == null) {
            _lastWaitPageBuf = DataSend.printCompressWaitPageNumber(outputStream, inputStream, packetNumber);
        }
        if (_lastWaitPageBuf == null) {
            handleException(new JCPrinter.PrinterException(5632));
        } else if (Arrays.equals(_lastWaitPageBuf, new byte[_lastWaitPageBuf.length])) {
            emptyCount++;
            Logger2.debug("ProtocolV6PrinterTask", "waitProgress", "emptyCount:" + emptyCount);
            if (emptyCount >= 5) {
                handleException(new JCPrinter.PrinterException(5632));
                return -1;
            }
        } else {
            emptyCount = 0;
        }
        if (!ignoreCancel && isCancelled2()) {
            return -1;
        }
        int index = DataResloveUtil.getByteIndexOf(_lastWaitPageBuf, CommandBytes.N1);
        if (index != -1) {
            // response
            try {
                // A progress frame starts with 0x55 0x55 0x88, followed by the payload length at
                // index+3 and two 0xAA trailer bytes at index+len+5 and index+len+6.
                if (_lastWaitPageBuf[index] == 0x55 && _lastWaitPageBuf[index + 1] == 0x55 && _lastWaitPageBuf[index + 2] == (byte) 0x88) {
                    len = _lastWaitPageBuf[index + 3];
                    if (_lastWaitPageBuf[index + len + 5] != (byte) 0xAA || _lastWaitPageBuf[index + len + 6] != (byte) 0xAA) {
                        Logger2.debug("ProtocolV6PrinterTask", "waitProgress", "包不完整：" + ByteUtil.toHexLog(_lastWaitPageBuf));
                        // An incomplete frame counts toward the timeout only while printing
                        // (printState 1) and when the caller asked for counting. The method
                        // returns 0 so the caller polls again.
                        if (printState.get() == 1 && countTimeout) {
                            timeoutCounter++;
                        }
                        return 0;
                    }
                    if (_lastWaitPageBuf.length >= index + 8) {
                        // Free buffer space is big-endian in bytes index+11 and index+12; for
                        // example, 0x01 0x20 gives 288. This replaces the local decrements made by
                        // the send loops.
                        int _spareM = ByteUtil.byte2int(_lastWaitPageBuf[index + 11]);
                        int _spareL = ByteUtil.byte2int(_lastWaitPageBuf[index + 12]);
                        sparePacket = (_spareM << 8) +  _spareL;
                        Logger2.debug("ProtocolV6PrinterTask", "waitProgress", "sparePacket is " + sparePacket);
                    }
                    byte rfidLen = 0;
                    if (_lastWaitPageBuf.length >= index + 6) { // 解析页码、批次和任务标志
                        // Any change in page, batch or task flag shows the printer is still
                        // progressing, so each one resets timeoutCounter.
                        int page = (_lastWaitPageBuf[index + 7] << 8) + ByteUtil.byte2int(_lastWaitPageBuf[index + 8]);
                        int batch = ByteUtil.byte2int(_lastWaitPageBuf[index + 9]);
                        int task = ByteUtil.byte2int(_lastWaitPageBuf[index + 10]);
                        if (batch != lastBatch) {
                            lastBatch = batch;
                            timeoutCounter = 0;
                        }
                        if (task != lastFlag) {
                            lastFlag = task;
                            timeoutCounter = 0;
                        }
                        if (page != lastPage) {
                            timeoutCounter = 0;
                            Logger2.info("ProtocolV6PrinterTask", "waitProgress", "page:" + page + "   lastPage:" + lastPage + " byte：" + ByteUtil.toHexLog(_lastWaitPageBuf));
                            int _pageIncreCount = page - lastPage;
                            lastPage = page;
                            Logger2.info("ProtocolV6PrinterTask", "waitProgress", "   设置lastPage:" + lastPage);
                            if (pagePrintTask != null) {
                                // The null check is repeated on each step because finishing the
                                // last pending page clears pagePrintTask inside the loop.
                                for (int i = 0; i < _pageIncreCount && this.pagePrintTask != null; i++) {
                                    this.pagePrintTask.advance();
                                    totalQuantity--;
                                    Logger2.info("ProtocolV6PrinterTask", "waitProgress", "pagePrintTask:" + this.pagePrintTask.toString());
                                    SystemClock.sleep(10);
                                    OnPrintProgress _onPrintProgress = new OnPrintProgress();
                                    if (supportsRfid()) {
                                        if (len > 11) {
                                            rfidLen = _lastWaitPageBuf[index + 15];
                                            if (rfidLen > 0 && _lastWaitPageBuf.length > index + 16 + rfidLen) {
                                                byte[] _tempRfidS = Arrays.copyOfRange(_lastWaitPageBuf, index + 16, index + 16 + rfidLen);
                                                String rfids = ByteUtil.convertRFIDBytesToString(_tempRfidS);
                                                Logger2.info("ProtocolV6PrinterTask", "waitProgress", "   rfids:" + rfids);
                                                if (!TextUtils.isEmpty(rfids)) {
                                                    _onPrintProgress.rfid = rfids;
                                                }
                                            }
                                        }
                                    }
                                    _onPrintProgress.waitTime = parseStatusByte(_lastWaitPageBuf, index, len);
                                    _onPrintProgress.pageIndex = this.pagePrintTask.getPageIndex();
                                    _onPrintProgress.quantityIndex = this.pagePrintTask.getQuantityIndex();
                                    if (isRibbonPrinter()) {
                                        PageData taskData = (PageData) pagePrintTask.data;
                                        _onPrintProgress.ribbonUsed = taskData.orientation == 90 || taskData.orientation == 270
                                                ? taskData.heightPx : taskData.widthPx;
                                    }
                                    postProgress(_onPrintProgress);
                                    if (this.pagePrintTask.isFinished()) {
                                        pendingPages.remove(this.pagePrintTask);
                                        if (pendingPages.size() > 0) {
                                            this.pagePrintTask = pendingPages.get(0);
                                        } else {
                                            // Under stateLock the finished task is cleared, then a
                                            // page queued meanwhile by another thread is picked
                                            // up, if there is one.
                                            synchronized (stateLock) {
                                                if (this.pagePrintTask != null) {
                                                    this.pagePrintTask = null;
                                                }
                                                if (pendingPages.size() > 0) {
                                                    this.pagePrintTask = pendingPages.get(0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (_lastWaitPageBuf.length >= index + 14) {
                        // Byte index+14 is the printer's job state; a value of 2 is what
                        // waitWhilePaused waits on. The status callback runs only when the payload
                        // extends past the RFID data; rfidLen stays 0 unless an RFID was read
                        // above.
                        jobStatus = _lastWaitPageBuf[index + 14];
                        if (len > rfidLen + 13) {
                            handleStatusCallback(3, _lastWaitPageBuf, index, rfidLen);
                        }
                    }
                    if (_lastWaitPageBuf.length >= index + 13) {
                        // A nonzero byte at index+13 is a printer error code, mapped through
                        // getCallBackErrorCode; an unmapped code becomes 65280.
                        byte batQuantity = _lastWaitPageBuf[index + 13];
                        if (batQuantity > 0) {
                            int errorCode = DataProcess.getCallBackErrorCode(batQuantity);
                            handleException(new JCPrinter.PrinterException(errorCode == 0 ? 65280 : errorCode));
                            return -1;
                        }
                    }
                }
                // 发包号一致时读取重发状态
                byte high = (byte) (packetNumber / 256);
                byte low = (byte) (packetNumber % 256);
                // The echoed packet number is compared in two bytes; for example, packet 300 must
                // appear as 1 and 44. Only then is byte index+6 taken as the resend verdict. This
                // check runs even when the frame header above did not match.
                if (_lastWaitPageBuf[index + 4] == high && _lastWaitPageBuf[index + 5] == low) {
                    responseCode = _lastWaitPageBuf[index + 6];
                }
            } catch (IndexOutOfBoundsException _ex) {
                // A frame too short for these reads yields code 0, which callers treat as "ask
                // again".
                responseCode = 0;
            }
        }
        // 检查错误响应包
        int _errorIndex = DataResloveUtil.getByteIndexOf(_lastWaitPageBuf, CommandBytes.P1);
        // A separate error frame (0x55 0x55 0xDB, code at offset 4) ends the job; a missing or
        // truncated one is ignored.
        if (!(_errorIndex == -1 || _lastWaitPageBuf.length <= _errorIndex + 4 || (_lastWaitPageBuf[_errorIndex] != 0x55 || _lastWaitPageBuf[_errorIndex + 1] != 0x55 || _lastWaitPageBuf[_errorIndex + 2] != (byte) 0xdb))) {
            int errorCode = DataProcess.getCallBackErrorCode(_lastWaitPageBuf[_errorIndex + 4]);
            handleException(new JCPrinter.PrinterException(errorCode == 0 ? 65280 : errorCode));
            return -1;
        }
        // Each counted call while printing moves the counter closer to the defaultChunkHeight
        // limit, beyond which the job fails with 5644.
        if (printState.get() == 1 && countTimeout) {
            timeoutCounter++;
        }
        if (timeoutCounter > defaultChunkHeight) {
            Logger2.debug("ProtocolV6PrinterTask", "waitProgressAlways", "超时抛出异常：");
            throw new JCPrinter.PrinterException(5644);
        } else {
            Logger2.info("ProtocolV6PrinterTask", "sendCompressData", "retryStatus:" + responseCode);
        }
        return responseCode;
    }

    /**
     * 压缩发送
     *
     * @param data    页面数据
     * @param compLen 每次压缩的最大数据长度
     * @param diff    是否发送差异数据
     */
    public final void sendCompressed(PageData data, long compLen, boolean diff) {
        // Batches are cut so that each holds at most compLen raw bytes. Example: five 100-byte
        // rows with compLen 250 give batches of 2, 2 and 1 rows. Each batch records its packet
        // count, capped at maxPacket.
        ByteArrayOutputStream src = new ByteArrayOutputStream();
        ArrayList<PressBean> pressBeans = new ArrayList<>();

        // Row data goes out with the image compression command, block data with the N4-style
        // command.
        boolean isN4 = true;
        try {

            // 解析并组合像素数据
            int curLen = 0; // 当前累计长度
            int number = 0; // 当前累计包数
            if (printerInfo.supportImageCompress.charAt(0) == '1' && data.rows.length > 0) {
                // compression logic for rows
                isN4 = false;
                for (int i = 0; i < data.rows.length; i++) {
                    byte[] row = data.rows[i];

                    if ((curLen + row.length) > compLen) {
                        PressBean pb = new PressBean();
                        pb.data = src.toByteArray();
                        pb.number = Math.min(maxPacket, number);
                        pressBeans.add(pb);

                        src.close();
                        src = new ByteArrayOutputStream();
                        curLen = 0;
                        number = 0;
                    }

                    src.write(row);
                    curLen += row.length;
                    number++;

                    // The last row always closes the open batch, so the remainder is never lost.
                    if (i == data.rows.length - 1) {
                        PressBean pb = new PressBean();
                        pb.data = src.toByteArray();
                        pb.number = Math.min(maxPacket, number);
                        pressBeans.add(pb);

                        src = new ByteArrayOutputStream();
                    }
                }
            } else {
                PageData.BitmapBlock[] bb_blocks;
                // A difference send batches diffBlocks; a full send batches the page's blocks.
                if (diff) {
                    bb_blocks = data.diffBlocks;
                } else {
                    bb_blocks = data.blocks;
                }
                for (int i = 0; i < bb_blocks.length; i++) {
                    for (int j = 0; j < bb_blocks[i].packets.length; j++) {
                        PageData.BlockPacket bp = bb_blocks[i].packets[j];

                        if ((curLen + bp.data.length) > compLen) {
                            PressBean pb = new PressBean();
                            pb.data = src.toByteArray();
                            pb.number = Math.min(maxPacket, number);
                            pressBeans.add(pb);

                            src = new ByteArrayOutputStream();
                            src.write(bp.data);
                            curLen = bp.data.length;


                            // In difference mode, a packet's contribution to the count comes from
                            // countPackets on its bytes; in full mode, each block packet counts as
                            // one.
                            number = diff ? PrintDataBuilder.countPackets(bp.data) : 1;
                        } else {
                            src.write(bp.data);
                            curLen += bp.data.length;
                            if (diff) {
                                number += PrintDataBuilder.countPackets(bp.data);
                            } else {
                                number++;
                            }
                        }
                    }

                    // The remainder is flushed after the last block; an empty remainder adds no
                    // batch.
                    if (i == bb_blocks.length - 1) {
                        PressBean pb = new PressBean();
                        pb.data = src.toByteArray();
                        pb.number = Math.min(maxPacket, number);
                        if (pb.data.length > 0) {
                            pressBeans.add(pb);
                        }

                    }
                }
            }
            src.close();
        } catch (IOException e) {
            // ByteArrayOutputStream.close 不可能触发异常
        }


        int counter = 0;
        while (counter < pressBeans.size()) {
            // 获取压缩数据
            byte[] compData = Minilzo.compress(pressBeans.get(counter).data, pressBeans.get(counter).data.length);
            sendIdle = false;
            if (waitForSpace(pressBeans.get(counter).number)) {
                return;
            }
            if (isCancelled2()) {
                return;
            }
            waitWhilePaused();
            if (isCancelled2()) {
                return;
            }
            byte[] sendData;
            if (isN4) {
                // The batch index goes into the command as its packet number, and receiveProgress
                // matches replies against it.
                sendData = DataSend.getCompressCommand(compData, counter);
            } else {
                sendData = DataSend.getCompressImage(compData, counter);
            }
            //包数发送
            int high = pressBeans.get(counter).number / 256;
            int low = pressBeans.get(counter).number % 256;
            // The buffer is nine bytes longer than the command, and those trailing bytes stay zero
            // in what is written.
            ByteBuffer packetSendInfoBuffer = ByteBuffer.allocate(sendData.length + 9);
            packetSendInfoBuffer.put(sendData);
            byte[] packetSendInfo = packetSendInfoBuffer.array();


            // Each batch is written up to 10 times under the send lock. After each write, up to 50
            // polls run: 1 means accepted, so the next batch goes; 2 means resend; -1 aborts the
            // send; 0 waits 10 ms and polls again. If the 50 polls bring no verdict, the batch is
            // written again.
            synchronized (DataSend.sendDataLock) {
                // 打印数据，最多发送10次
                resend:
                for (int selfReending = 0; selfReending < 10; selfReending++) {
                    try {
                        if (chunkDelay == 0) {
                            outputStream.write(packetSendInfo);
                            Logger2.info("ProtocolV6PrinterTask", "sendPress", ByteUtil.toHexLog(packetSendInfo));
                        } else {
                            int chunk = 0;
                            if (chunkSize == 0) {
                                chunkSize = 200;
                            }
                            // Chunking matches sendPacket: pieces of chunkSize bytes, 200 when
                            // unset, with chunkDelay after each.
                            chunk = (int) Math.ceil((float) packetSendInfo.length / chunkSize);

                            for (int i = 0; i < chunk; i++) {
                                int start = i * chunkSize;
                                int end = (i + 1) * chunkSize;

                                if (end > packetSendInfo.length)
                                    end = packetSendInfo.length;
                                byte[] chunkData = Arrays.copyOfRange(packetSendInfo, start, end);

                                Logger2.debug("DataSend", "writeData", "start:" + start + "  end:" + end + "    sendData. length:" + sendData.length + "     " + "SDK测试-" + String.format("send data %s", ByteUtil.toHexLog(chunkData)));

                                outputStream.write(chunkData);
                                SystemClock.sleep(chunkDelay);
                            }
                        }
                    } catch (IOException e) {
                    }
                    // 读取状态
                    int noWaitCount = 0;
                    while (noWaitCount < 50) {
                        // ignoreCancel is true so that a cancel during a batch still drains the
                        // printer's reply. A -1 still stops the send because it also signals
                        // printer errors.
                        int retry = receiveProgress(true, counter, true, true);
                        if (retry == 0) {
                            SystemClock.sleep(10);
                        }
                        if (retry == 1) {
                            break resend;
                        } else if (retry == 2) {
                            break;
                        } else if (retry == -1) {
                            return;
                        }
                        noWaitCount++;
                    }
                }
            }
            counter++;
        }
    }

    public final void waitWhilePaused() {
        // The wait lasts only while the printer reports a paused job (jobStatus 2) and the local
        // state is also paused (2) with quantity left. jobStatus changes only when a reply frame
        // is parsed.
        while (jobStatus == 2 && printState.get() == 2 && totalQuantity != 0) {
            try {
                Thread.sleep(100);
                synchronized (stateLock) {
                    stateLock.wait(5);
                }
                // sendIdle is true while paused and is reset to false on exit, so other code can
                // see that no data is in flight.
                sendIdle = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger2.debug("ProtocolV6PrinterTask", "sendPrintData", "暂停等待中： " + printState.get());
        }
        sendIdle = false;
    }

    /**
     * Returns true only when the job was cancelled, and false once sparePacket covers the need or
     * needWait is set; a set needWait is cleared without checking space. Example: need 4 with
     * sparePacket 2 polls the printer, and a reply of 6 returns false.
     */
    public final boolean waitForSpace(int needPacketSize) {
        while (true) {
            try {
                while (!needWait) {
                    if (isCancelled2()) {
                        return true;
                    }
                    Logger2.debug("ProtocolV6PrinterTask", "sendPrintData", "剩余空间 " + sparePacket + "    needPacket:" + needPacketSize);
                    if (sparePacket >= needPacketSize) {
                        return false;
                    }
                    // A fresh status poll refreshes sparePacket before the second check, so a
                    // single poll can end the wait.
                    pollWaitStatus(true);

                    if (sparePacket >= needPacketSize) {
                        return false;
                    }
                    Logger2.debug("ProtocolV6PrinterTask", "sendPrintData", "空间不足 " + sparePacket);
                    // Between polls the wait is about 155 ms, spent in sleeps and a short wait on
                    // stateLock.
                    Thread.sleep(100);
                    synchronized (stateLock) {
                        stateLock.wait(5);
                    }
                    Thread.sleep(50);
                }
                needWait = false;
                return false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final boolean isCancelled2() {
        // States 0, 3 and 4, or a zero remaining quantity, all count as cancelled; this makes a
        // finished job stop the send loops as a cancel does.
        if ((printState.get() == 0)
                || (printState.get() == 3)
                || (printState.get() == 4)
                || totalQuantity == 0) {
            Logger2.debug("ProtocolV6PrinterTask", "isCancel", "state： " + printState.get() + "  totalQuantity:" + totalQuantity);
            return true;
        }
        return false;
    }
}
