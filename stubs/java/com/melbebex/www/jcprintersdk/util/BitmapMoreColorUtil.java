// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.util;

import com.melbebex.www.jcprintersdk.PageData;

public class BitmapMoreColorUtil {
    public static PageData generatePageData(byte[] a0, int a1, int a2, int a3, int a4, boolean a5) {
        return null;
    }
    public static PageData.BlockPacket getLineData(byte[] data, int rowSize, int index, int count, int printerWidth) {
        PageData.BlockPacket packet = new PageData.BlockPacket();
        packet.index = index;
        packet.data = java.util.Arrays.copyOfRange(data, index * rowSize, index * rowSize + Math.min(rowSize, printerWidth));
        return packet;
    }
}
