/*
 * Turns a packed bitmap of 4-bit grey values into printer row frames. getPacketData merges runs of
 * identical consecutive rows, and dealRowBtPostData turns each run into one frame. A single-value
 * row becomes a short fill frame; any other row has its pixels packed two per byte and run-length
 * compressed by filterAndRecordRepeats. Frames are grouped into packets, and generatePageData
 * hands those packets to PrintDataBuilder.toBitmapResult. Both frame kinds start with 0x55 0x55,
 * end with 0xAA 0xAA and carry an XOR check byte.
 */
package com.melbebex.www.jcprintersdk.util;

import com.melbebex.www.jcprintersdk.PageData;
import com.melbebex.www.jcprintersdk.PrintDataBuilder;
import com.melbebex.www.jcprintersdk.bean.ImagePointBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class BitmapMultiorderUtil {

    /**
     * Row span of one packet. getPacketData overwrites it with nexNumMaxNum before reading it, and
     * because it is static, every caller shares the last value written.
     */
    private static int CHECK_FOR_200 = 200;

    /**
     * 处理行数据
     */
    private static List<Byte> dealRowBtPostData(int num, int nextNum, ImagePointBean data, int pageWidth) {

        List<PrintDataBuilder.PixelEntry> blackList = data.blackData;
        List<PrintDataBuilder.PixelEntry> allLiat = data.allData;

        // The row index is split with num / 256 written first and num % 256 second, so row 300
        // gives 1 then 44.
        byte numLow = (byte) (num / 256);
        byte numHigh = (byte) (num % 256);
        // colorNumber counts runs of equal neighbouring values, so 1 means the whole row holds one
        // value and only that value is sent. nextNum is the number of consecutive identical rows
        // this frame stands for.
        if (data.colorNumber == 1) {
            //全部都是空白行
            return generateBlankLineData(nextNum, numLow, numHigh, data.color);
        } else {
            return generateCoordinateData(allLiat, nextNum, numLow, numHigh, pageWidth);
        }
    }


    /**
     * 压缩
     */
    public static byte[][] filterAndRecordRepeats(byte[] deal) {

        // Empty input is rejected because the first byte seeds the first run. The result holds the
        // two-byte run records at index 0 and the remaining data bytes at index 1.
        if (deal == null || deal.length == 0) {
            throw new IllegalArgumentException("Byte array cannot be null or empty");
        }

        List<RepeatInfo> repeatRecords = new ArrayList<>();
        List<Byte> filteredBytes = new ArrayList<>();

        byte currentByte = deal[0];
        int repeatCount = 1;

        // The loop goes one step past the end so that the else branch flushes the final run. Runs
        // stop at 127 so the count fits in seven bits. Example: 7,7,7,7,7,1,2 records five 7s at
        // output position 0 and leaves 7,1,2.
        for (int i = 1; i <= deal.length; i++) {
            if (i < deal.length && deal[i] == currentByte && repeatCount < 127) {
                repeatCount++;
            } else {
                // A run of four or more keeps one copy of its byte. The recorded position is the
                // index of that copy in the filtered output, not in the input.
                if (repeatCount >=4){
                    repeatRecords.add(new RepeatInfo(filteredBytes.size(), currentByte, repeatCount));
                    //重复数据只记录最后一个
                    filteredBytes.add(deal[i - 1]);
                }

                // Runs shorter than four are copied back unchanged from input indexes
                // i-repeatCount to i-1. For three bytes, one kept byte plus a two-byte record
                // would cost at least as much as the raw bytes.
                if (repeatCount < 4) {
                    //不满足压缩条件，原数据恢复
                    for (int j = i-repeatCount ; j <i; j++) {
                        filteredBytes.add(deal[j]);
                    }
                }

                if (i < deal.length) {
                    currentByte = deal[i];
                    repeatCount = 1;
                }
            }
        }


        byte[] results = new byte[filteredBytes.size()];

        for (int i = 0; i < filteredBytes.size(); i++) {
            results[i] = filteredBytes.get(i);
        }

        ByteArrayOutputStream repeatTlv = new ByteArrayOutputStream();
        for (int i = 0; i < repeatRecords.size(); i++) {
            // Writes the count so that its last digit sits one place before the end, which equals
            // repeatCount << 1. The final bit is set when position / 256 is at least 1. Example:
            // count 5 at position 300 gives 00001011 (0x0B), then 300 % 256 = 44.
            StringBuilder string = new StringBuilder("00000000");

            RepeatInfo repeatInfo = repeatRecords.get(i);
            String repeatCountString = Integer.toBinaryString(repeatInfo.repeatCount);
            string.replace(
                    string.length() - (repeatCountString.length()+1),
                    string.length() - (repeatCountString.length()+1)+repeatCountString.length(),
                    repeatCountString
            );

            int position = repeatInfo.position;
            byte positionLow = (byte) (position / 256);
            byte positionHigh = (byte) (position % 256);
            if (positionLow >= 1 ){
                string.replace(7,8,"1");

            }
            repeatTlv.write( (byte) Integer.parseInt(string.toString(), 2));
            repeatTlv.write(positionHigh);
        }

        byte[] repeatTlvBytes = null;

        try {
            repeatTlvBytes = repeatTlv.toByteArray();
            repeatTlv.close();
        } catch (IOException e) {

        }

        return new byte[][] { repeatTlvBytes,results };
    }


    public static class RepeatInfo {
        public int position; // 重复开始位置
        public byte byteValue; // 重复字节值
        public int repeatCount; // 重复次数

        public RepeatInfo(int position, byte byteValue, int repeatCount) {
            this.position = position;
            this.byteValue = byteValue;
            this.repeatCount = repeatCount;
        }

        @Override
        public String toString() {
            return "RepeatInfo{" +
                    "position=" + position +
                    ", byteValue=" + byteValue +
                    ", repeatCount=" + repeatCount +
                    '}';
        }
    }


    /**
     * 空白行处理
     */
    public static List<Byte> generateBlankLineData(int nextNum, byte numLow, byte numHigh, int color) {
        // Builds a fixed 13-byte fill frame in this order: header, 0x8D, data length 0x00 0x05,
        // command 0x84, two row bytes, repeat count, fill value, check byte and trailer. The five
        // counted bytes run from 0x84 through color.
        List<Byte> bytes = new ArrayList<>();
        //帧头
        Byte frameHeader = (byte) 0x55;
        bytes.add(frameHeader);
        bytes.add(frameHeader);
        //包序号
        bytes.add((byte) 0x8D);
        //数据区长度
        bytes.add((byte) 0x00);
        bytes.add((byte) 0x05);

        bytes.add((byte) 0x84);

        //行号
        bytes.add(numLow);
        // The check byte XORs every byte from 0x8D through color. The constant 0x0C is 0x8D ^ 0x00
        // ^ 0x05 ^ 0x84, folded in ahead of time.
        bytes.add(numHigh);
        //行值
        bytes.add((byte) nextNum);
        //填充值
        bytes.add((byte) (color));
        //校验
        bytes.add((byte) (nextNum ^ (0x0C ^ numHigh ^ numLow) ^ (byte) color));

        Byte frameEnd = (byte) 0xAA;
        bytes.add(frameEnd);
        bytes.add(frameEnd);

        return bytes;
    }


    /**
     * 获取上行点阵信息
     */
    private static List<Byte> generateCoordinateData(List<PrintDataBuilder.PixelEntry> allLiat, int nextNum, byte numLow, byte numHigh, int pageWidth) {

        //处理单行点阵数据，加0
        byte[] datas = BitmapMultiorderUtil.getPointByData(allLiat,pageWidth);

        // getPointByData keeps at most pageWidth values. Their count is padded with zeros to a
        // multiple of 8, so pointsToBytes, which pairs values, never drops one. Example: 12 values
        // become 16, which pack into 8 bytes.
        int length = datas.length;
        if (length % 8 != 0) {
            int newLength = length + (8 - length % 8);
            ByteBuffer byteBuffer = ByteBuffer.allocate(newLength);
            byteBuffer.put(datas);

            for (int i = 0; i < (8 - length % 8); i++) {
                byteBuffer.put((byte) 0x00);
            }

            datas = byteBuffer.array();
        }

        byte[] intToBytes = BitmapMultiorderUtil.pointsToBytes(datas);

        byte[][] filterAndRecordRepeats = filterAndRecordRepeats(intToBytes);

        byte[] results = filterAndRecordRepeats[1];
        byte[] repeatTlvBytes = filterAndRecordRepeats[0];

        // The 5 counts the command byte 0x86, the two row bytes, nextNum and the record-length
        // byte. The total is split with / 256 first, like the row index.
        length = results.length + 5 + filterAndRecordRepeats[0].length;
        List<Byte> bytes = new ArrayList<>();
        //帧头
        Byte frameHeader = (byte) 0x55;
        bytes.add(frameHeader);
        bytes.add(frameHeader);
        //包序号
        bytes.add((byte) 0x8D);
        //数据区长度
        byte dataLengthLid = (byte) (length / 256);
        byte dataLengthHid = (byte) (length % 256);
        bytes.add(dataLengthLid);
        bytes.add(dataLengthHid);

        bytes.add((byte) 0x86);

        //行号
        bytes.add(numLow);
        bytes.add(numHigh);

        //包序号
        bytes.add((byte) nextNum);

        //重复标识指令长度
        bytes.add((byte) filterAndRecordRepeats[0].length);

        //校验
        int checkSum = 0x8D ^ dataLengthLid ^ dataLengthHid ^ 0x86 ^ numHigh ^ numLow ^ (byte) nextNum ^ (byte) filterAndRecordRepeats[0].length;

        // checkSum XORs every byte from 0x8D onward, with the records sent before the data. Bytes
        // are sign-extended when XORed into the int, but the final cast keeps only the low eight
        // bits, so the result is unaffected.
        for (int i = 0; i < repeatTlvBytes.length; i++) {
            bytes.add(repeatTlvBytes[i]);
            checkSum ^= repeatTlvBytes[i];
        }

        for (int i = 0; i < results.length; i++) {
            bytes.add(results[i]);
            checkSum ^= results[i];
        }

        bytes.add((byte) checkSum);
        Byte frameEnd = (byte) 0xAA;
        bytes.add(frameEnd);
        bytes.add(frameEnd);

        return bytes;
    }

    /**
     * 获取上行点阵信息
     */
    public static PageData generatePageData(byte[] bitmap, int bitmapBytes, int rowCount, int nexNumMaxNum, int pageWidth, boolean flag) {

        //点阵数据
        List<List<List<Byte>>> pointCommandList = getPacketData(bitmap, bitmapBytes, rowCount, nexNumMaxNum, pageWidth, flag);
        // rowCount stored here is the value passed in. Trimming inside getPacketData changes only
        // that method's own copy of the int.
        PageData pageData = PrintDataBuilder.toBitmapResult(pointCommandList);
        pageData.rowCount = rowCount;
        pageData.rowBytes = bitmapBytes;
        return pageData;
    }


    /**
     * 单行数据处理
     */
    public static ImagePointBean getGrayPointLine(byte[] pixelArray, int bitmapByte, int line) {
        // Reads the bitmapByte bytes starting at line * bitmapByte and inverts each to a 4-bit
        // value. blackData and allData receive the same PixelEntry objects in column order.
        ImagePointBean data = new ImagePointBean();
        List<PrintDataBuilder.PixelEntry> blackList = new ArrayList<>();
        List<PrintDataBuilder.PixelEntry> allLiat = new ArrayList<>();
        data.blackData = blackList;
        data.allData = allLiat;

        int cycleTime = bitmapByte;
        byte[] dealOne = new byte[cycleTime];
        //提取第n行数据
        System.arraycopy(pixelArray, line * cycleTime, dealOne, 0, cycleTime);

        byte color = (byte) 0;
        // -1 marks an unset count. After that, colorCount counts runs of equal neighbours, not
        // distinct values: 3,3,5,3 gives 3. A zero-length row leaves it at -1.
        int colorCount = -1;

        for (int k = 0; k < cycleTime; k++) {
            byte grayValue = hexToInverted(dealOne[k]);

            PrintDataBuilder.PixelEntry pixelData = new PrintDataBuilder.PixelEntry(k, grayValue);
            if (colorCount == -1) {
                //初始化颜色
                colorCount = 1;
                color = grayValue;
            } else if (grayValue != color) {
                //不同颜色，颜色段数+1，保存数据
                colorCount++;
                color = grayValue;
            }
            blackList.add(pixelData);
            allLiat.add(pixelData);
        }

        data.colorNumber = colorCount;
        data.color = color;
        return data;
    }


    /**
     * 获取上行点阵信息
     */
    public static List<List<List<Byte>>> getPacketData(
            byte[] bitmapToBytes,
            int bitmapByte,
            int rowCount,
            int nexNumMaxNum,
            int pageWidth,
            boolean isReversecolor
    ) {
        CHECK_FOR_200 = nexNumMaxNum;
        // 图片是否要去除空白像素
        if (isReversecolor) {
            // With isReversecolor set, white rows are trimmed from the bottom first and then from
            // the top of what remains. rowCount is reduced by both counts.
            int lastRowCount = PrintDataBuilder.countTrailingWhiteRows(bitmapToBytes, bitmapByte);
            if (lastRowCount > 0) {
                byte[] tempArray = new byte[bitmapToBytes.length - bitmapByte * lastRowCount];
                System.arraycopy(bitmapToBytes, 0, tempArray, 0, tempArray.length);
                bitmapToBytes = tempArray;
            }

            int firstRowCount = PrintDataBuilder.countLeadingWhiteRows(bitmapToBytes, bitmapByte);
            if (firstRowCount > 0) {
                byte[] tempArray = new byte[bitmapToBytes.length - bitmapByte * firstRowCount];
                System.arraycopy(bitmapToBytes, bitmapByte * firstRowCount, tempArray, 0, tempArray.length);
                bitmapToBytes = tempArray;
            }
            rowCount = rowCount - firstRowCount - lastRowCount;
        }


        //响应指令
        List<List<List<Byte>>> lineDataList = new ArrayList<List<List<Byte>>>();
        //响应定包
        List<List<Byte>> packetData = new ArrayList<List<Byte>>();

        //上一行数据
        byte[] lastByteLine = new byte[bitmapByte];

        //重复几行
        int repeatIime = 1;

        // repeatIime is the length of the pending run of identical rows ending at row k-1, so the
        // run starts at k - repeatIime. A packet closes after the last row or after a row where k
        // % CHECK_FOR_200 equals span - 1. Example, span 200, five rows with rows 0-2 equal:
        // frames (0,3), (3,1), (4,1) form one packet.
        for (int k = 0; k < rowCount; k++) {
            byte[] currentByteLine = new byte[bitmapByte];
            //是否是200
            boolean iSFor200 = k % CHECK_FOR_200 == nexNumMaxNum - 1 || k == rowCount - 1;
            //提取当前行数据
            System.arraycopy(bitmapToBytes, k * bitmapByte, currentByteLine, 0, bitmapByte);

            // Row 0 is emitted on its own here only when it is the only row. Otherwise it only
            // becomes the start of the first run that a later row flushes.
            if (k == 0 && k == rowCount - 1) {
                ImagePointBean dealOne = getGrayPointLine(bitmapToBytes, bitmapByte, k);
                packetData.add(dealRowBtPostData(k, 1, dealOne,pageWidth));
                lineDataList.add(packetData);
                packetData = new ArrayList<List<Byte>>();
            }
            if (k != 0) {

                //k是200的整数倍
                if (k % CHECK_FOR_200 == 0) {

                    if (k == rowCount - 1) {
                        //行数正好被200整除
                        ImagePointBean dealOne = getGrayPointLine(bitmapToBytes, bitmapByte, k);
                        packetData.add(dealRowBtPostData(k, 1, dealOne,pageWidth));

                        //最后的一包放入响应定包
                        lineDataList.add(packetData);

                        //初始化定包
                        packetData = new ArrayList<List<Byte>>();

                        //定置重复0行
                        repeatIime = 0;
                    } else {
                        //不是最后一行,重复次数需要重置，下次比较的时候用
                        repeatIime = 1;
                    }

                } else {
                    //判断与上一条指令的重复次数
                    boolean isSame = PrintDataBuilder.isSameRow(bitmapByte, lastByteLine, currentByteLine);
                    if (isSame) {
                        //重复数 + 1
                        if (iSFor200) {
                            //需要进位
                            int beforSumRow = k - repeatIime;
                            ImagePointBean dealOne = getGrayPointLine(bitmapToBytes, bitmapByte, beforSumRow);
                            repeatIime++;
                            packetData.add(dealRowBtPostData(beforSumRow, repeatIime, dealOne,pageWidth));

                            //初始化
                            lineDataList.add(packetData);
                            packetData = new ArrayList<List<Byte>>();
                            repeatIime = 0;
                        } else {

                            // Runs are capped at 255 so the count fits the one-byte nextNum field.
                            // The full run is sent, and the increment below makes the current row
                            // a new run of one.
                            if (repeatIime >= 255) {
                                // 需要进位
                                int beforSumRow = k - repeatIime;
                                ImagePointBean dealOne = getGrayPointLine(bitmapToBytes, bitmapByte, beforSumRow);
                                packetData.add(dealRowBtPostData(beforSumRow, repeatIime, dealOne,pageWidth));
                                repeatIime = 0;
                            }
                            //重复数加一
                            repeatIime++;
                        }
                    } else {
                        //每次不同压制上一条数据
                        if (iSFor200) {

                            int num = k - repeatIime;
                            ImagePointBean dealOne = getGrayPointLine(bitmapToBytes, bitmapByte, num);
                            packetData.add(dealRowBtPostData(num, repeatIime, dealOne,pageWidth));


                            int num1 = k;
                            ImagePointBean dealNext = getGrayPointLine(bitmapToBytes, bitmapByte, num1);
                            packetData.add(dealRowBtPostData(num1, 1, dealNext,pageWidth));


                            //放入定包
                            lineDataList.add(packetData);
                            packetData = new ArrayList<List<Byte>>();

                            repeatIime = 0;
                        } else {

                            int num = k - repeatIime;
                            ImagePointBean dealOne = getGrayPointLine(bitmapToBytes, bitmapByte, num);
                            packetData.add(dealRowBtPostData(num, repeatIime, dealOne,pageWidth));
                            repeatIime = 1;
                        }
                    }
                }
            }
            lastByteLine = currentByteLine;
        }

        // When no rows remain, for example after trimming, the list is empty.
        return lineDataList;

    }

    /**
     * 获取点指令点阵
     */
    public static byte[] getPointByData(List<PrintDataBuilder.PixelEntry> data,int bitmapByte) {
        //1、取出当前行有像素的组合
        byte[] intData = new byte[Math.min(data.size(), bitmapByte)];


        // generateCoordinateData passes pageWidth as bitmapByte, so rows longer than the page
        // width are cut to that width.
        for (int k = 0; k < intData.length; k++) {
            intData[k] = (byte) data.get(k).value;
        }

        return intData;
    }


    /**
     * 颜色转换  0-15
     */
    public static byte hexToInverted(byte hex) {
        // Keeps the low nibble of 15 - hex, which is the inverse of the low four bits: 0 becomes
        // 15 and 0x3A becomes 5.
        return (byte) ((15 - hex) & 0xF);
    }


    /**
     * 两位数颜色合并为16进制
     * bit0为数据的第一位
     * bit1为数据的第二位
     */
    public static byte mergeNibbles(int highNibble, int lowNibble) {
        // Example: 3 and 10 give 0x3A. Bits of highNibble above the fourth are lost in the byte
        // cast.
        highNibble <<= 4;  // 将高4位左移4位，移动到高4位
        lowNibble &= 0x0F;  // 将低4位屏蔽掉其他位，只保留低4位
        return (byte) (highNibble | lowNibble);  // 合并操作
    }


    /**
     * 获取灰度值是 通过点数据改造为byte
     */
    private static byte[] pointsToBytes(byte[] points) {

        if (points != null) {
            // The first value of each pair fills the high nibble. An odd last value would be
            // dropped, which the zero padding in generateCoordinateData prevents. Null input
            // returns null.
            byte[] bytes = new byte[points.length / 2];

            for (int k = 0; k < bytes.length; k++) {
                byte pointHigh = points[k * 2];
                byte pointLow = points[k * 2 + 1];
                int highNibble = pointHigh;
                int lowNibble = pointLow;
                byte mergedValue = mergeNibbles(highNibble, lowNibble);
                bytes[k] = mergedValue;
            }
            return bytes;
        }
        return null;
    }

    /**
     * 获取点数据
     */
    public static byte getPointColor(byte red, byte green, byte blue) {

        byte color;

        // A grey pixel, with all three channels equal, yields the low four bits of red. Any
        // coloured pixel yields 15.
        if ((red == green) && (green == blue)) {
            return (byte) (red & 0x0F);
        } else {
            color = (byte) 15;
        }
        return color;
    }

}
