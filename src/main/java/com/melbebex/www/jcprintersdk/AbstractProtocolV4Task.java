/*
 * Turns a bitmap with four bytes per dot into one byte per printable dot, then encodes it into
 * printer page data for the current colorMode, on top of the V3 task. generatePageData calls
 * generateImageParam, which crops to computeMargins and blanks the caller's insets. It then calls
 * createPageData, which picks an encoder by colorMode. setColorMode also copies into maxPacket a
 * level stored by setPrimaryLevel or setSecondaryLevel, so those setters must be called first.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.ImageParam;
import com.melbebex.www.jcprintersdk.bean.OnPrintError;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapMoreColorUtil;
import com.melbebex.www.jcprintersdk.util.BitmapMultiorderUtil;

import java.nio.ByteBuffer;

public abstract class AbstractProtocolV4Task extends ProtocolV3PrinterTask {

    /**
     * Drives both the per-dot conversion in generateImageParam and the encoder in createPageData.
     * Mode 1 maps pure red to 1 and other ink to 0, mode 3 uses BitmapMultiorderUtil, and any
     * other value is plain two-tone.
     */
    public int colorMode;//色彩

    /**
     * Returns one byte per dot inside the device margins, with the width and height of that
     * cropped area. Example: a 384x240 page with margins {0,0,8,0} gives 384x232 and an 89088-byte
     * buffer. Throws 6656 for a short bitmap, 5376 for negative or oversized insets, and 6147 when
     * the width exceeds getMaxWidth or either side is not positive.
     */
    public ImageParam generateImageParam(int printType, byte[] bitmap, int customWidth, int customHeight, int marginTop, int marginLeft, int marginBottom, int marginRight, int quantity) {
        int[] margins;
        if (bitmap.length < customWidth * 4 * customHeight) {
            throw new JCPrinter.PrinterException(6656);
        }
        // The four entries are read as the top, left, bottom and right trims, in dots.
        margins = computeMargins(printType, 0, customWidth, customHeight);
        int right = customWidth - margins[3];
        int bottom = customHeight - margins[2];
        ByteBuffer pageBuffer = ByteBuffer.allocate((right - margins[1]) * (bottom - margins[0]));

         /*检查剩余可打印区域是否符合打印规范*/
        if (marginLeft + marginRight > customWidth || marginTop + marginBottom > customHeight) {
            throw new JCPrinter.PrinterException(5376);
        }

        if (marginTop < 0 || marginLeft < 0 || marginBottom < 0 || marginRight < 0) {
            throw new JCPrinter.PrinterException(5376);
        }

        // Dots are visited row by row, so the buffer holds rows of (right - left) bytes. Dots
        // outside the device margins are skipped and take no space.
        for (int i = 0; i < customHeight; i++) {
            for (int j = 0; j < customWidth; j++) {
                if (!(margins[1] <= j && j < right && margins[0] <= i && i < bottom)) continue;
                // Dots within the margins but inside the marginLeft, marginTop, marginRight or
                // marginBottom insets are filled with 0xFF.
                if (!(margins[1] + marginLeft <= j && j <= right - marginRight && margins[0] + marginTop <= i && i < bottom - marginBottom)) {
                    pageBuffer.put(((byte) 0b11111111));
                    continue;
                }
                // -1 (0xFF) marks a blank dot. It stays so for white pixels, and also when reading
                // the pixel throws, because that exception is swallowed.
                byte pageByte = -1;
                // Each pixel takes four bytes: the first is skipped and the next three are read as
                // red, green and blue.
                int pixelOffset = (customWidth * i + j) * 4;
                try {
                    byte red = bitmap[pixelOffset + 1];
                    byte green = bitmap[pixelOffset + 2];
                    byte blue = bitmap[pixelOffset + 3];
                    if (colorMode == 1) {
                        if (red == -1 && green == -1 && blue == -1) {
                            // 白色像素保持空白
                        } else if (red == -1 && green == 0 && blue == 0) {
                            pageByte = 1;
                        } else {
                            pageByte = 0;
                        }
                    } else if (colorMode == 3) {
                        pageByte = BitmapMultiorderUtil.getPointColor(red, green, blue);
                    } else if (!(red == -1 && green == -1 && blue == -1)) {
                        pageByte = 0;
                    }
                } catch (Exception e) {

                }
                pageBuffer.put(pageByte);
            }
        }

        ImageParam imageParam = new ImageParam();
        imageParam.width = customWidth - margins[1] - margins[3];
        imageParam.height = customHeight - margins[0] - margins[2];
        imageParam.data = pageBuffer.array();

        SdkLogger.debug("g4", "generatePageData", "pageHeight is " + imageParam.height);

        // These checks run after the buffer is filled, so a bad size is reported only once the
        // whole page has been converted.
        if (imageParam.width > getMaxWidth()) {
            throw new JCPrinter.PrinterException(6147);
        }
        if (imageParam.width <= 0 || imageParam.height <= 0) {
            throw new JCPrinter.PrinterException(6147);
        }
        return imageParam;
    }

    /**
     * Takes effect only through setColorMode, which copies this level into maxPacket for mode 1,
     * so call it before setColorMode.
     */
    public void setPrimaryLevel(int level) {
        spareCounterF = level;
    }

    /**
     * 设置色彩模式
     */
    public void setColorMode(int mode) {
        if (mode == 1) {
            maxPacket = spareCounterF;
        } else if (mode == 3) {
            maxPacket = spareCounterG;
        } else {
            maxPacket = packetLimit;
        }
        colorMode = mode;
    }

    /**
     * Used only when setColorMode is later called with mode 3.
     */
    public void setSecondaryLevel(int level) {
        spareCounterG = level;
    }

    @Override
    public Object generatePageData(int printType, byte[] bitmap, int customWidth, int customHeight, int marginTop, int marginLeft, int marginBottom, int marginRight, int quantity) {
        ImageParam imageParam = generateImageParam(printType, bitmap, customWidth, customHeight, marginTop, marginLeft, marginBottom, marginRight, quantity);
        PageData pageData = createPageData(imageParam.data, imageParam.width, imageParam.height, false, true);
        if (pageData == null) {
            return null;
        }
        pageData.widthMm = customWidth / getDotsPerMm();
        pageData.heightMm = customHeight / getDotsPerMm();
        pageData.pixelHeight = imageParam.height;
        pageData.pixelWidth = imageParam.width;
        pageData.data = imageParam.data;
        pageData.pageFlag = 0;
        onPageGenerated(pageData);
        return pageData;
    }
    /**
     * Hook that gets each finished page before it is returned; it does nothing here.
     */
    public void onPageGenerated(PageData pageData) { }

    /**
     * 打印开始指令
     */
    @Override
    public void sendStartInstruction() {
        // The start instruction is sent at most once: when printState is already 1, the call only
        // logs and keeps the state.
        if (printState.get() != 1) {
            if (DataSend.printStartInstructionSendV4(outputStream, inputStream, totalQuantity, colorMode) != 0) {
                throw new JCPrinter.PrinterException(2306);
            }
        }
        SdkLogger.info("ProtocolV4PrinterTask", "sendPrintStart", "设置为PRINT_STATE_START");
        printState.set(1);
    }

    @Override
    public PageData createPageData(byte[] data, int pageWidth, int pageHeight, boolean reverse, boolean b1) {
        try {
            if (colorMode == 0 || colorMode == 2) {
                return PrintDataBuilder.encodeBitmap(data, pageWidth, pageHeight, packetSize, getMaxWidth(), reverse, b1);
            } else if (colorMode == 3) {
                return BitmapMultiorderUtil.generatePageData(data, pageWidth, pageHeight, packetSize, getMaxWidth(),reverse);
            } else if (colorMode == 1) {
                return BitmapMoreColorUtil.generatePageData(data, pageWidth, pageHeight, packetSize, getMaxWidth(),reverse);
            } else {
                return PrintDataBuilder.encodeBitmap(data, pageWidth, pageHeight, packetSize, getMaxWidth(), reverse, b1);
            }
        } catch (JCPrinter.PrinterException ie) {
            printState.set(3);
            OnPrintError onPrintError = new OnPrintError();
            onPrintError.errorCode = ie.errorCode;
            callback.sdkCallback(onPrintError);
        } catch (Exception e) {
            printState.set(3);
            OnPrintError onPrintError = new OnPrintError();
            onPrintError.errorCode = 6656;
            callback.sdkCallback(onPrintError);
        }
        return null;
    }

    @Override
    public int parseStatusByte(byte[] buffer, int index, int length) {
        if (length > 8) {
            index = index + 0xC;
            try {
                byte fieldLength = buffer[index];
                if (length > fieldLength + 9 && buffer.length > index + fieldLength + 0x1) {
                    SdkLogger.debug("ProtocolV4PrinterTask", "resolveTime", "时间：" + buffer[index + fieldLength + 0x1]);
                    return buffer[index + fieldLength + 1];
                }
            } catch (Exception e) {
                SdkLogger.debug("ProtocolV4PrinterTask", "resolveTime", "未解析到时间");
            }
        }
        return 0;
    }
}
