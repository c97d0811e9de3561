/*
 * Trims blank rows from the bottom and then the top of a row-major image with one byte per pixel,
 * and reports the new row count in a DataBean. A row is blank when every byte in it is 0xFF (-1).
 * width must be positive, since both scans divide the array length by it.
 */
package com.melbebex.www.jcprintersdk.util;

public class RemoveHeadAndEndUtil {
    public static DataBean removeHeadAndEnd(byte[] sourceData, int width, int height,boolean isRemoveWhiteRows) {
        DataBean dataBean = new DataBean();
        dataBean.bytes = sourceData;
        dataBean.height = height;
        if(isRemoveWhiteRows) {
            // The tail is trimmed first and the head is counted on the shortened array. An
            // all-blank image therefore loses every row at the tail, leaves nothing for the head,
            // and ends with height 0.
            int endBlankWriteLine = getTailBlankLine(sourceData, width);
            if (endBlankWriteLine > 0) {
                byte[] sourceEndData = new byte[sourceData.length - endBlankWriteLine * width];
                System.arraycopy(sourceData, 0, sourceEndData, 0, sourceEndData.length);
                sourceData = sourceEndData;
            }
            int beginBlankWriteLine = getHeadBlankLine(sourceData, width);
            if (beginBlankWriteLine > 0) {
                byte[] sourceBeginData = new byte[sourceData.length - beginBlankWriteLine * width];
                System.arraycopy(sourceData, beginBlankWriteLine * width, sourceBeginData, 0, sourceBeginData.length);
                sourceData = sourceBeginData;
            }
            dataBean.bytes = sourceData;
            // Example: width 2 with rows blank, ink, blank, blank gives 2 tail rows and 1 head
            // row, so height 4 becomes 1.
            dataBean.height = height - endBlankWriteLine - beginBlankWriteLine;
        }
        return dataBean;
    }

    public static int getHeadBlankLine(byte[] sourceData, int width) {
        int lineNum = sourceData.length / width;
        byte[] rowData = new byte[width];
        int whiteLines = 0;
        for (int m = 0; m < lineNum; m++) {
            System.arraycopy(sourceData, m * width, rowData, 0, width);
            boolean isWhiteLine = true;
            for (int i = 0; i < width; i++) {
                // A row counts as blank only if every byte is -1, and the scan stops at the first
                // row that is not blank.
                if (rowData[i] != -1) {
                    isWhiteLine = false;
                    break;
                }
            }
            if (isWhiteLine) {
                whiteLines++;
            } else {
                break;
            }
        }
        return whiteLines;
    }

    public static int getTailBlankLine(byte[] sourceData, int width) {
        int sourceDataLength = sourceData.length;
        int rowNumber = sourceDataLength / width;
        byte[] rowData = new byte[width];
        int whiteLines = 0;
        for (int j = 0; j < rowNumber; j++) {
            System.arraycopy(sourceData, (sourceDataLength - (j + 1) * width), rowData, 0, width);
            boolean isWhiteLine = true;
            for (int i = 0; i < width; i++) {
                if (rowData[i] != -1) {
                    isWhiteLine = false;
                    break;
                }
            }
            if (isWhiteLine) {
                whiteLines++;
            } else {
                break;
            }
        }
        return whiteLines;
    }

    /**
     * When the flag is false, bytes is the caller's array unchanged and height is the original
     * value.
     */
    public static class DataBean {
        public byte[] bytes;
        public int height;
    }


}
