// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.PageData.BitmapBlock;
import com.melbebex.www.jcprintersdk.PageData.Packet;

public class PageData extends Object {
    public int width;
    public int height;
    public int cutType;
    public int pageHeight;
    public BitmapBlock[] blocks;
    public float widthMm;
    public float heightMm;
    public int pageWidth;
    public byte[] pixelData;
    public int startIndex;
    public int rotation;
    public float rotatedRibbonCount;
    public float ribbonCount;
    public int pixelHeight;
    public int pixelWidth;
    public byte[] data;
    public int pageFlag;
    public float labelWidth;
    public float labelHeight;
    public int quantity;
    public int orientation;
    public int heightPx;
    public int widthPx;
    public int diffRef;
    public BitmapBlock[] diffBlocks;
    public int copies;
    public byte[][] rows;
    public Packet[] packets;
    public int rowCount;
    public int rowBytes;
    public int rowSize;
    public int diffLineCount;
    public static class BlockPacket {
        public byte[] data;
        public int index;
    }
    public static class BitmapBlock {
        public BlockPacket[] packets;
        public int size;
        public int lineCount;
    }
    public static class Packet {
        public Chunk[] chunks;
    }
    public static class Chunk extends BlockPacket {
    }
}
