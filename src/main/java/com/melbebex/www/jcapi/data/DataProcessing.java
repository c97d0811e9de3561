/*
 * Turns bitmap rows into printer frames and merges runs of identical consecutive rows into one
 * frame with a repeat count. pointProcessing gets one row's point lists from
 * BitmapUtils.getGrayPointInLine and compares them with the pending run held in static fields. It
 * returns zero, one or two frames. dealRowBtPostData chooses among an empty-row frame (0x84), a
 * coordinate frame built by getCoordinate (0x83) and a point-data frame (0x85). The run state is
 * static and shared, so the rows of one image must be fed in order from 0 to totalRows-1. The
 * flush at the last row sets sLastLine back to null for the next image.
 */
package com.melbebex.www.jcapi.data;

import android.graphics.Bitmap;

import com.melbebex.www.jcapi.util.BitmapUtils;
import com.melbebex.www.jcapi.util.ByteUtils;
import com.melbebex.www.jcapi.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 数据处理, 将位图转成蓝牙可发送的数据
 */
public class DataProcessing {

    /**
     * A pending run is flushed at rows 199, 399 and so on, so no run spans more than 200 rows and
     * its repeat count fits the single count byte of each frame.
     */
    private final static int CHECK_FOR_200 = 200;
    /**
     * 上一行数据
     */
    private static List<BitmapUtils.ImageData> sLastLine;
    /**
     * 上一行灰色点
     */
    private static List<List<BitmapUtils.ImageData>> sLastGrayPointInLine;
    /**
     * 打印的重复次数 默认为1
     */
    private static int sReCount = 1;
    /**
     * 相同的行号
     */
    private static int sRow;
    /**
     * 设备类型
     */
    private static int mDeviceType;

    /**
     * 设置设备类型
     */
    public void setDeviceType(int deviceType) {
        // mDeviceType is static, so this setting applies to every instance and to the static frame
        // builders.
        mDeviceType = deviceType;
    }


    private static List<List<Byte>> pointProcessing(Bitmap bitmap, int row, int length, int totalRows) {

        // Index 0 of this list is the row's point list used for the identical-row comparison;
        // indices 1 to 4 are read later by dealRowBtPostData.
        List<List<BitmapUtils.ImageData>> pointInLine = BitmapUtils.getGrayPointInLine(bitmap, length, row);
        List<BitmapUtils.ImageData> lineData = pointInLine.get(0);


        List<List<Byte>> commands = new ArrayList<>();
        //第一次进来
        if (sLastLine == null) {
            //记录行位置
            sLastGrayPointInLine = new ArrayList<>();
            // Start a run at this row, keeping the lists returned for it as the pending frame
            // source with a count of 1.
            sLastGrayPointInLine = pointInLine;
            sLastLine = new ArrayList<>();
            sLastLine = lineData;
            sReCount = 1;
            sRow = row;
        } else {

            //查看是否与上一行数据相同（比较大小和内容），不同则生成之前相同行的数据
            if (lineData.size() != sLastLine.size() || !lineData.containsAll(sLastLine)) {
                //生成数据
                List<Byte> command = dealRowBtPostData(sRow, sLastGrayPointInLine, sLastLine);
                //记录行位置
                sLastGrayPointInLine = new ArrayList<>();
                // The row differs, so the previous run was encoded just above with its own sRow
                // and sReCount. This row now replaces it. Two rows count as equal when their sizes
                // match and every element of the previous row is contained in this one, regardless
                // of order.
                sLastGrayPointInLine = pointInLine;
                sLastLine = new ArrayList<>();
                sLastLine = lineData;
                sReCount = 1;
                sRow = row;
                commands.add(command);
            } else {
                // An identical row extends the run. For example, if rows 10 to 14 are identical
                // they produce one frame with row 10 and count 5.
                sReCount++;
            }
        }

        // A flush is forced at every 200th row and at the last row. It emits the pending run,
        // which already includes the current row.
        boolean checkRow = false;
        //每200行的最后一行
        if (row % CHECK_FOR_200 == 199) {
            checkRow = true;
        }
        //最后一行
        if (row == totalRows - 1) {
            // Example: with totalRows 5 and rows 0 to 4 identical, nothing is emitted until row 4,
            // which returns one frame for row 0 with count 5.
            checkRow = true;
        }

        if (checkRow) {
            List<Byte> command = dealRowBtPostData(sRow, sLastGrayPointInLine, sLastLine);
            // Clearing sLastLine makes the next call take the first-row branch, where sRow,
            // sReCount and the gray lists are overwritten.
            sLastLine = null;
            commands.add(command);
        }
        return commands;

    }

    /**
     * 生成点行蓝牙指令
     */
    private static List<Byte> dealRowBtPostData(int row, List<List<BitmapUtils.ImageData>> pointInLine, List<BitmapUtils.ImageData> point) {

        // The sizes of lists 2, 3 and 4 become header bytes B5 to B7 and enter the checksum, so
        // pointInLine needs at least five entries.
        int b5 = pointInLine.get(2).size();
        int b6 = pointInLine.get(3).size();
        int b7 = pointInLine.get(4).size();
        // The row number is split into a high and a low byte; row 300 gives b4 = 1 and b3 = 44.
        byte b4 = (byte) (row / 256);
        byte b3 = (byte) (row % 256);

        // Rows with fewer points than this threshold are sent as coordinates (0x83) and the others
        // as point data (0x85); device type 2 lowers the threshold from 36 to 6.
        int CHECK_ROW = 36;
        if (mDeviceType == 2) {
            CHECK_ROW = 6;
        }

        if (point.size() == 0) {
            // B3   8位  LSB 行号低位字节
            // B4   8位  MSB 行号高位字节
            // 空行命令
            byte command = (byte) 0x84;
            // The length counts b4, b3 and the count, so an empty-row frame is 10 bytes in total.
            // The checksum XORs the length, the command and those three bytes, the same rule the
            // Constant frames follow.
            int length = 3;
            int checkSum = length ^ command ^ b4 ^ b3 ^ sReCount;
            List<Byte> data = new ArrayList<>();
            data.add(Byte.valueOf((byte) 0x55));
            data.add(Byte.valueOf((byte) 0x55));
            data.add(Byte.valueOf(command));
            data.add(Byte.valueOf( (byte) length));
            data.add(Byte.valueOf(b4));
            data.add(Byte.valueOf(b3));
            data.add(Byte.valueOf((byte) sReCount));
            data.add(Byte.valueOf((byte) checkSum));
            data.add(Byte.valueOf((byte) 0xaa));
            data.add(Byte.valueOf((byte) 0xaa));
            return data;

        } else if (point.size() < CHECK_ROW) {
            return getCoordinate(point, b5, b6, b7, b4, b3);
        } else {
            // 获取点数据
            List<Integer> pointByData = ByteUtils.getString(DataUtils.getPointByData(pointInLine.get(1)));
            int count = sReCount;

            // The 6 covers b4, b3, b5, b6, b7 and the count, plus one byte per pointByData entry;
            // the sum is written as a single byte.
            int commandLength = 6 + pointByData.size();
            byte command = (byte) 0x85;
            // CHECKSUM BYTE
            int checkSum = commandLength ^ command ^ b4 ^ b3 ^ b5 ^ b6 ^ b7 ^ count;

            List<Byte> data = new ArrayList<>();
            data.add(Byte.valueOf((byte) 0x55));
            data.add(Byte.valueOf((byte) 0x55));
            data.add(Byte.valueOf(command));
            data.add(Byte.valueOf((byte) commandLength));
            data.add(Byte.valueOf(b4));
            data.add(Byte.valueOf(b3));
            data.add(Byte.valueOf((byte) b5));
            data.add(Byte.valueOf((byte) b6));
            data.add(Byte.valueOf((byte) b7));
            data.add(Byte.valueOf((byte) count));

            // Each entry contributes element [3] of ByteUtils.int2ByteArray, both to the frame and
            // to the running XOR checksum.
            for (int j = 0; j < pointByData.size(); j++) {
                data.add(Byte.valueOf(ByteUtils.int2ByteArray(pointByData.get(j))[3]));
                checkSum = checkSum ^ ByteUtils.int2ByteArray(pointByData.get(j))[3];
            }

            // Only the low 8 bits of the XOR are sent; the sign extension of byte operands in the
            // XOR does not change those bits.
            data.add(Byte.valueOf((byte) checkSum));
            data.add(Byte.valueOf((byte) 0xaa));
            data.add(Byte.valueOf((byte) 0xaa));

            return data;
        }


    }

    /**
     * 点数较少时，按坐标生成点行指令
     */
    private static List<Byte> getCoordinate(List<BitmapUtils.ImageData> point, int b5, int b6, int b7, byte b4, byte b3) {
        byte[] pointByCoordinates = DataUtils.getPointByCoordinates(point);
        int count = sReCount;
        // The header matches the point-data frame, but the payload is the bytes from
        // DataUtils.getPointByCoordinates, so the length is 6 plus their count.
        int commandLength = 6 + pointByCoordinates.length;

        int checkSum = 0;
        byte command = (byte) 0x83;
        // CHECKSUM BYTE
        checkSum = commandLength ^ command ^ b4 ^ b3 ^ b5 ^ b6 ^ b7 ^ count;
        List<Byte> data = new ArrayList<>();
        data.add(Byte.valueOf((byte) 0x55));
        data.add(Byte.valueOf((byte) 0x55));
        data.add(Byte.valueOf(command));
        data.add(Byte.valueOf((byte) commandLength));
        data.add(Byte.valueOf(b4));
        data.add(Byte.valueOf(b3));
        data.add(Byte.valueOf((byte) b5));
        data.add(Byte.valueOf((byte) b6));
        data.add(Byte.valueOf((byte) b7));
        data.add(Byte.valueOf((byte) count));
        for (int j = 0; j < pointByCoordinates.length; j++) {
            data.add(Byte.valueOf(pointByCoordinates[j]));
            checkSum = checkSum ^ pointByCoordinates[j];
        }
        data.add(Byte.valueOf((byte) checkSum));
        data.add(Byte.valueOf((byte) 0xaa));
        data.add(Byte.valueOf((byte) 0xaa));
        return data;
    }


}
