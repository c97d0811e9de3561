/*
 * Converts a row-major image with one byte per pixel into printer raster rows. Each public path
 * first passes the pixels through RemoveHeadAndEndUtil, which drops all-0xFF rows at top and
 * bottom when isColorReverse is true. It then pads every row to a multiple of eight pixels and
 * packs it: one bit per pixel for single color, two bit planes side by side for double color, or
 * two pixels per byte via BitmapMultiorderUtil for the multi-order form. The generate methods wrap
 * the packed rows in a PageData.
 */
package com.melbebex.www.jcprintersdk.util;

import com.melbebex.www.jcprintersdk.PageData;

public class ImageCompressUtil {
    public static PageData generateSingleColorPageData(byte[] bytes, int width, int height, boolean isColorReverse) {
        byte[][] packets = getSingleColorPacketData(bytes, width, height, isColorReverse);
        PageData pageData = new PageData();
        // height and width are the caller's arguments, so when trimming ran, rows may hold fewer
        // rows than height states.
        pageData.height = height;
        pageData.width = width;
        pageData.rows = packets;
        return pageData;
    }

    public static PageData generateDoubleColorPageData(byte[] bytes, int width, int height, boolean isColorReverse) {
        byte[][] packets = getDoubleColorPacketData(bytes, width, height, isColorReverse);
        PageData pageData = new PageData();
        pageData.height = height;
        pageData.width = width;
        pageData.rows = packets;
        return pageData;
    }



    public static PageData generateMultiorderColorPageData(byte[] bytes, int width, int height, boolean isColorReverse) {
        byte[][] packets = getMultiorderColorPacketData(bytes, width, height, isColorReverse);
        PageData pageData = new PageData();
        pageData.height = height;
        pageData.width = width;
        pageData.rows = packets;
        return pageData;
    }


    public static byte[][] getSingleColorPacketData(byte[] bytes, int width, int height, boolean isColorReverse) {
        RemoveHeadAndEndUtil.DataBean dataBean = RemoveHeadAndEndUtil.removeHeadAndEnd(bytes, width, height, isColorReverse);
        bytes = dataBean.bytes;
        height = dataBean.height;
        // Rounds width up to a multiple of 8: width 10 gives 16 columns, packed into 2 bytes per
        // row.
        int round2Width = (width + 7) & (~7);
        int data16Length = round2Width / 8;
        byte[][] packetsData = new byte[height][data16Length];
        for (int row = 0; row < height; row++) {
            byte[] dataReal = new byte[round2Width];
            // Assumes bytes holds width bytes for every trimmed row; a shorter array makes
            // arraycopy throw.
            System.arraycopy(bytes, row * width, dataReal, 0, width);
            for (int column = 0; column < width; column++) {
                // 0xFF (-1) becomes a clear bit and every other value a set bit; padding columns
                // stay clear.
                dataReal[column] = dataReal[column] == -1 ? (byte) 0 : 1;
            }
            for (int column = width; column < round2Width; column++) {
                dataReal[column] = 0;
            }
            for (int j = 0; j < data16Length; j++) {
                byte pixByte = 0x00;
                for (int i = 0; i < 8; i++) {
                    int shiftNum = j * 8 + i;
                    // Column j*8 goes to bit 7, so the leftmost pixel of each group is the most
                    // significant bit.
                    pixByte |= (dataReal[shiftNum] & 0xff) << 7 - i;
                }
                packetsData[row][j] = pixByte;
            }
        }
        return packetsData;
    }

   public static byte[][] getDoubleColorPacketData(byte[] bytes, int width, int height, boolean isColorReverse) {
        RemoveHeadAndEndUtil.DataBean dataBean = RemoveHeadAndEndUtil.removeHeadAndEnd(bytes, width, height, isColorReverse);
        bytes = dataBean.bytes;
        height = dataBean.height;

        int round2TimesWidth = (width + 7) & (~7);
        int data16Length = round2TimesWidth / 8;
        // Each row holds the first plane's bytes followed by the second plane's, so width 10 gives
        // 2 + 2 = 4 bytes.
        int data16AllLength = 2 * data16Length;
        byte[][] packetsData = new byte[height][data16AllLength];
        for (int row = 0; row < height; row++) {
            byte[] dataReal = new byte[round2TimesWidth];
            byte[] dataRedReal = new byte[round2TimesWidth];
            System.arraycopy(bytes, row * width, dataReal, 0, width);
            for (int column = 0; column < width; column++) {
                // -1 sets neither plane, 0 sets the first plane and 1 sets the second, so each of
                // these three values lights at most one plane.
                if (dataReal[column] == -1) {
                    dataReal[column] = 0x00;
                    dataRedReal[column] = 0x00;
                } else if (dataReal[column] == 0) {
                    dataReal[column] = 0x01;
                    dataRedReal[column] = 0x00;
                } else if (dataReal[column] == 1) {
                    dataReal[column] = 0x00;
                    dataRedReal[column] = 0x01;
                }
            }
            for (int column = width; column < round2TimesWidth; column++) {
                dataReal[column] = 0;
                dataRedReal[column] = 0;
            }
            // Indices below data16Length pack dataReal; higher indices restart at column 0 and
            // pack dataRedReal.
            for (int j = 0; j < data16AllLength; j++) {
                byte pixByte = 0x00;
                if (j < data16Length) {
                    for (int i = 0; i < 8; i++) {
                        int shiftNum = j * 8 + i;
                        pixByte |= (dataReal[shiftNum] & 0xff) << 7 - i;
                    }
                    packetsData[row][j] = pixByte;
                } else {
                    for (int i = 0; i < 8; i++) {
                        int shiftNum = (j - data16Length) * 8 + i;
                        pixByte |= (dataRedReal[shiftNum] & 0xff) << 7 - i;
                    }
                    packetsData[row][j] = pixByte;
                }
            }
        }
        return packetsData;
    }

    public static byte[][] getMultiorderColorPacketData(byte[] bytes, int width, int height, boolean isColorReverse) {
        RemoveHeadAndEndUtil.DataBean dataBean = RemoveHeadAndEndUtil.removeHeadAndEnd(bytes, width, height, isColorReverse);
        bytes = dataBean.bytes;
        height = dataBean.height;

        int roundWidth = (width + 7) & (~7);
        // Two pixels share a byte, so width 10 rounds to 16 and gives 8 bytes per row.
        int dataLength = roundWidth / 2;
        byte[][] packetsData = new byte[height][dataLength];
        for (int row = 0; row < height; row++) {
            byte[] dataReal = new byte[roundWidth];
            byte hex;
            System.arraycopy(bytes, row * width, dataReal, 0, width);
            for (int column = width; column < roundWidth; column++) {
                // Padding columns get 0x0F before conversion, unlike the zero padding of the
                // bit-packed forms.
                dataReal[column] = 0x0F;
            }
            for (int j = 0; j < dataLength; j++) {
                // Pixels 2j and 2j+1 each pass through hexToInverted, and mergeNibbles combines
                // them into one output byte.
                hex = BitmapMultiorderUtil.mergeNibbles(BitmapMultiorderUtil.hexToInverted(dataReal[j * 2]), BitmapMultiorderUtil.hexToInverted(dataReal[j * 2 + 1]));
                packetsData[row][j] = hex;
            }
        }

        return packetsData;
    }
}
