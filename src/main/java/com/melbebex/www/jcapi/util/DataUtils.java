/*
 * Converts row points from BitmapUtils into byte arrays, with each list capped at 576 entries.
 */
package com.melbebex.www.jcapi.util;

import java.util.List;

public class DataUtils {
    public static byte[] getPointByCoordinates(List<BitmapUtils.ImageData> allPoints) {
        byte[] bytes = new byte[allPoints.size() * 2];
        // Each x becomes two big-endian bytes, so x=300 gives 0x01,0x2C and x=100 gives 0,0x64;
        // slots after entry 576 stay zero.
        for (int i = 0, j = Math.min(allPoints.size(), 576); i < j; i++) {
            int x = allPoints.get(i).getX();
            byte[] hexByOctal = ByteUtils.getHexByOctal(x);
            if (x > 255) {
                bytes[i * 2] = hexByOctal[0];
                bytes[i * 2 + 1] = hexByOctal[1];
            } else {
                bytes[i * 2] = 0;
                bytes[i * 2 + 1] = hexByOctal[0];
            }
        }
        return bytes;
    }

    public static byte[] getPointByData(List<BitmapUtils.ImageData> everyPoints) {
        byte[] bytes = new byte[Math.min(everyPoints.size(), 576)];
        for (int i = 0, j = Math.min(everyPoints.size(), 576); i < j; i++) {
            // Black (gray 0) becomes 1 and every other gray becomes 0.
            bytes[i] = (byte) (everyPoints.get(i).getGray() == 0 ? 0x01 : 0);
        }
        return bytes;
    }
}
