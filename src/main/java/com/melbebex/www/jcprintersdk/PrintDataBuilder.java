/*
 * Turns a page of one-byte-per-pixel image data, where 0 marks a black dot, into framed printer
 * row commands. encodeBitmapPage runs encodeLines, which splits rows into groups of interval rows
 * and merges consecutive identical rows into one command with a repeat count, and toBitmapResult
 * copies the nested byte lists into PageData blocks and packets. buildLineCommand picks the frame
 * from the black dots that collectPixelLists finds: an empty-row frame, a frame listing up to five
 * dot positions, or a bitmask frame. generateDiffLineData compares a page with the previous one
 * and encodes only the changed rows, giving up when too many differ. The remaining helpers count
 * white margin rows and read the repeat count back out of a command header.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.util.BitmapMoreColorUtil;
import com.melbebex.www.jcprintersdk.util.ByteUtil;
import com.melbebex.www.jcprintersdk.util.RemoveHeadAndEndUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrintDataBuilder {
    /**
     * Shared by all callers and overwritten by every encodeLines call. The grouping test in
     * encodeLines reads it, so its value belongs to the most recent encode.
     */
    public static int rowInterval = 200;

    /**
     * 打印图片生成
     *
     * @param bytes        图片数据
     * @param pageWidth    总像素
     * @param pageHeight   图片行数
     * @param interval     发包间隔
     * @param printerWidth 打印机宽度
     * @param isPrintImage 去除首尾空白行时使用
     * @param isCharging   是否按三段统计黑点数
     * @return 整页数据
     */
    public static PageData encodeBitmapPage(byte[] bytes, int pageWidth, int pageHeight, int interval, int printerWidth,
                                            boolean isPrintImage, boolean isCharging) {
        int lineCount = pageHeight;
        byte[] pageData = bytes;

        int rowWith = pageWidth;


        List<List<List<Byte>>> bytesContainer = encodeLines(pageData, rowWith, lineCount, interval, printerWidth, isPrintImage, isCharging);
        PageData result = toBitmapResult(bytesContainer);
        // rowCount and rowSize record the height and width the caller passed in, not the row count
        // left after removeHeadAndEnd.
        result.rowCount = lineCount;
        result.rowSize = rowWith;
        return result;
    }

    public static PageData encodeBitmap(byte[] bytes, int pageWidth, int pageHeight, int interval, int printerWidth,
                                        boolean isPrintImage, boolean isCharging) {
        return encodeBitmapPage(bytes, pageWidth, pageHeight, interval, printerWidth, isPrintImage, isCharging);
    }

    /**
     * Each outer list becomes a BitmapBlock and each inner list becomes a BlockPacket whose index
     * is its position inside that block, not a row number. The Byte lists are unboxed into plain
     * byte arrays.
     */
    public static PageData toBitmapResult(List<List<List<Byte>>> bytesContainer) {
        PageData bitmapResult;
        bitmapResult = new PageData();
        {
            PageData.BitmapBlock[] blocks = new PageData.BitmapBlock[bytesContainer.size()];
            for (int i = 0; i < bytesContainer.size(); i++) {
                PageData.BitmapBlock block = new PageData.BitmapBlock();
                {
                    PageData.BlockPacket[] packets = new PageData.BlockPacket[bytesContainer.get(i).size()];
                    for (int j = 0; j < bytesContainer.get(i).size(); j++) {
                        PageData.BlockPacket packet = new PageData.BlockPacket();
                        {
                            byte[] array = new byte[bytesContainer.get(i).get(j).size()];
                            packet.data = array;
                            packet.index = j;
                            for (int m = 0; m < array.length; m++) {
                                array[m] = bytesContainer.get(i).get(j).get(m);
                            }
                            packets[j] = packet;
                        }
                    }
                    block.packets = packets;
                }
                blocks[i] = block;
            }
            bitmapResult.blocks = blocks;
        }
        return bitmapResult;
    }

    public static List<List<List<Byte>>> encodeLines(byte[] pageData, int rowWith, int lineCount, int interval, int printerWidth, boolean isPrintImage, boolean isCharging) {
        // The row data and row count used from here on come from removeHeadAndEnd.
        // collectPixelLists is therefore indexed into that returned data, not into the caller's
        // page.
        rowInterval = interval;
        RemoveHeadAndEndUtil.DataBean result = RemoveHeadAndEndUtil.removeHeadAndEnd(pageData, rowWith, lineCount, isPrintImage);
        byte[] data = result.bytes;
        int trimmedRowCount = result.height;
        List<List<List<Byte>>> newBytesContainer = new ArrayList<>();
        List<List<Byte>> bytesContainer = new ArrayList<>();

        // 初始化空数据行
        byte[] prevLineData = new byte[rowWith];
        // Length of the current run of identical rows. The run ends at the row before lineIndex,
        // so its first row is lineIndex - prevIsEmptyLineCount.
        int prevIsEmptyLineCount = 1;

        // Example with interval 200 and five rows, where rows 0 to 2 are equal and rows 3 and 4
        // differ. Row 0 opens a run of 1, and rows 1 and 2 grow it to 3. Row 3 differs, so it
        // emits (start 0, count 3) and starts a run of 1. Row 4 is the last row, so it emits (3,
        // 1) and then (4, 1) and closes one block of three commands.
        for (int lineIndex = 0; lineIndex < trimmedRowCount; lineIndex++) {
            // 当前行数据
            byte[] lineData = new byte[rowWith];
            boolean isDeal = false;
            // isDeal marks the last row of each interval-sized group, or the page's last row.
            // Reaching it flushes everything pending and closes the current block.
            if (lineIndex % rowInterval == interval - 1 || lineIndex == trimmedRowCount - 1) {
                isDeal = true;
            }
            System.arraycopy(data, lineIndex * rowWith, lineData, 0, rowWith);

            // With more than one row, row 0 only seeds the first run. A single-row page falls
            // through to the group-start branch and is emitted alone.
            if (lineIndex == 0 && trimmedRowCount > 1) {
                prevLineData = lineData;
                continue;
            }

            // 到达分组起始行
            if (lineIndex % rowInterval == 0) {
                if (lineIndex == trimmedRowCount - 1) {
                    //处理当前行
                    List<List<PixelEntry>> tempLines = collectPixelLists(data, rowWith, lineIndex, printerWidth);
                    bytesContainer.add(buildLineCommand(lineIndex, 1, tempLines, tempLines.get(0), printerWidth, isCharging));
                    newBytesContainer.add(bytesContainer);
                    bytesContainer = new ArrayList<>();
                    prevIsEmptyLineCount = 0;
                } else {
                    prevIsEmptyLineCount = 1;
                }
            } else if (isSameRow(rowWith, prevLineData, lineData)) {
                // 当前行跟上一行一致，累计重复行数
                if (!isDeal) {
                    if (prevIsEmptyLineCount >= 255) {
                        List<List<PixelEntry>> tempLines = collectPixelLists(data, rowWith, lineIndex - prevIsEmptyLineCount, printerWidth);
                        bytesContainer.add(buildLineCommand(lineIndex - prevIsEmptyLineCount, prevIsEmptyLineCount, tempLines, tempLines.get(0), printerWidth, isCharging));
                        prevIsEmptyLineCount = 0;
                    }
                    prevIsEmptyLineCount++;
                } else {
                    //处理当前行
                    List<List<PixelEntry>> tempLines = collectPixelLists(data, rowWith, lineIndex - prevIsEmptyLineCount, printerWidth);
                    bytesContainer.add(buildLineCommand(lineIndex - prevIsEmptyLineCount, prevIsEmptyLineCount + 1, tempLines, tempLines.get(0), printerWidth, isCharging));
                    newBytesContainer.add(bytesContainer);
                    bytesContainer = new ArrayList<>();
                    prevIsEmptyLineCount = 0;
                }
            } else {
                // 当前行跟上一行不一致，先输出之前累计的行
                if (!isDeal) {
                    List<List<PixelEntry>> tempLines = collectPixelLists(data, rowWith, lineIndex - prevIsEmptyLineCount, printerWidth);
                    bytesContainer.add(buildLineCommand(lineIndex - prevIsEmptyLineCount, prevIsEmptyLineCount, tempLines, tempLines.get(0), printerWidth, isCharging));
                    prevIsEmptyLineCount = 1;
                } else {
                    List<List<PixelEntry>> tempLines = collectPixelLists(data, rowWith, lineIndex - prevIsEmptyLineCount, printerWidth);
                    bytesContainer.add(buildLineCommand(lineIndex - prevIsEmptyLineCount, prevIsEmptyLineCount, tempLines, tempLines.get(0), printerWidth, isCharging));
                    List<List<PixelEntry>> lines1 = collectPixelLists(data, rowWith, lineIndex, printerWidth);
                    bytesContainer.add(buildLineCommand(lineIndex, 1, lines1, lines1.get(0), printerWidth, isCharging));
                    newBytesContainer.add(bytesContainer);
                    bytesContainer = new ArrayList<>();
                    prevIsEmptyLineCount = 0;
                }
            }
            prevLineData = lineData;
        }
        return newBytesContainer;
    }

    // 返回顺序：黑点、整行像素、前三分之一黑点、中间三分之一黑点、后三分之一黑点
    public static List<List<PixelEntry>> collectPixelLists(byte[] data, int rowWith, int lineIndex, int printerWidth) {
        // The row at lineIndex is split into five lists in the order stated above. Black dots
        // carry value 0 and all others carry 255, and the full-row list keeps every position in
        // order. buildLineCommand uses list 0 to pick the frame, lists 2 to 4 for the per-third
        // counts, and list 1 for the bitmask.
        List<PixelEntry> tempList = new ArrayList<>();
        List<PixelEntry> pixelsHeader = new ArrayList<>();
        List<PixelEntry> pixelsMiddle = new ArrayList<>();
        List<PixelEntry> pixelsFooter = new ArrayList<>();
        List<PixelEntry> pixels = new ArrayList<>();
        List<List<PixelEntry>> lines = new ArrayList<>();

        byte[] line = new byte[rowWith];

        System.arraycopy(data, lineIndex * rowWith, line, 0, rowWith);

        for (int i = 0; i < rowWith; i++) {
            PixelEntry pixelEntry;
            if (line[i] == 0) {
                pixelEntry = new PixelEntry(i, 0);
                tempList.add(pixelEntry);

                // Thirds come from printerWidth, not the row width. For printerWidth 384, space is
                // 128, so positions 0 to 127 count as head, 128 to 255 as middle, and 256 onward,
                // including any past the printer width, as footer.
                final int space = printerWidth / 3;

                if (i < space) {
                    pixelsHeader.add(pixelEntry);
                } else if (i < space * 2) {
                    pixelsMiddle.add(pixelEntry);
                } else {
                    pixelsFooter.add(pixelEntry);
                }
            } else {
                pixelEntry = new PixelEntry(i, 255);
            }
            pixels.add(pixelEntry);
        }
        lines.add(tempList);
        lines.add(pixels);
        lines.add(pixelsHeader);
        lines.add(pixelsMiddle);
        lines.add(pixelsFooter);
        return lines;
    }

    /**
     * Encodes one command for count identical rows starting at row index, using only that row's
     * pixels. Unlike toBitmapResult, the packet index here is the row number.
     */
    public static PageData.BlockPacket encodeBitmap(byte[] data, int rowSize, int index, int count, int printerWidth,
                                                    boolean isCharging) {
        List<List<PixelEntry>> lines = collectPixelLists(data, rowSize, index, printerWidth);
        List<Byte> byteList = buildLineCommand(index, count, lines, lines.get(0), printerWidth, isCharging);
        PageData.BlockPacket packet = new PageData.BlockPacket();
        int size = byteList.size();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = byteList.get(i);
        }
        packet.index = index;
        packet.data = bytes;
        return packet;
    }

    /**
     * The frame is chosen by the number of black dots: none gives the 0x84 empty frame, one to
     * five give the 0x83 position list, and six or more give the 0x85 bitmask. count is written as
     * a single byte in every frame.
     */
    public static List<Byte> buildLineCommand(int index, int count, List<List<PixelEntry>> lines, List<PixelEntry> tempList, int printerWidth, boolean isCharging) {
        int headIndex = lines.get(2).size();
        int middleIndex = lines.get(3).size();
        int footIndex = lines.get(4).size();

        // The row number is split into two bytes, high then low; for example, 300 gives high 1 and
        // low 44.
        byte rowIndexHigh = (byte) (index / 256);
        byte rowIndexLow = (byte) (index % 256);

        if (tempList.size() == 0) {
            return buildEmptyCommand(count, rowIndexHigh, rowIndexLow);
        } else if (tempList.size() < 6) {
            return buildCompressedCommand(tempList, count, headIndex, middleIndex, footIndex,
                    rowIndexHigh, rowIndexLow, printerWidth, isCharging);
        } else {
            return buildPackedCommand(lines, count, headIndex, middleIndex, footIndex, rowIndexHigh, rowIndexLow, printerWidth, isCharging);
        }
    }

    /**
     * 命令 0x55 0x55 0x84 0x03 rowIndexHigh rowIndexLow count check 0xAA 0xAA
     */
    public static List<Byte> buildEmptyCommand(int count, byte rowIndexHigh, byte rowIndexLow) {
        List<Byte> result = new ArrayList<>();

        result.add((byte) 0x55);
        result.add((byte) 0x55);
        result.add((byte) 0x84);
        result.add((byte) 0x03);

        result.add(rowIndexHigh);
        result.add(rowIndexLow);
        result.add((byte) count);
        // The checksum XORs every byte from the opcode through count, excluding the 0x55 and 0xAA
        // markers. For row 0 with count 1 it is 0x84 ^ 0x03 ^ 0 ^ 0 ^ 1 = 0x86.
        byte xor = 0;
        xor ^= 0x84;
        xor ^= 0x03;
        xor ^= rowIndexHigh;
        xor ^= rowIndexLow;
        xor ^= count;

        result.add(xor);
        result.add((byte) 0xAA);
        result.add((byte) 0xAA);
        return result;
    }

    public static List<Byte> buildCompressedCommand(List<PixelEntry> tempList, int count, int headIndex,
                                                    int middleIndex, int footIndex, byte rowIndexHigh, byte rowIndexLow,
                                                    int printerWidth, boolean isCharging) {
        byte[] pixels = packPixelPositions(tempList, printerWidth);
        // size counts the six fixed bytes (two row bytes, three dot-count bytes and count) plus
        // two bytes per listed dot. Three black dots give 6 position bytes and a size of 12.
        int size = 6 + pixels.length;
        List<Byte> result = new ArrayList<>();

        byte xor = 0;

        result.add((byte) 0x55);
        result.add((byte) 0x55);
        result.add((byte) 0x83);
        result.add((byte) size);

        result.add(rowIndexHigh);
        result.add(rowIndexLow);
        // When charging, the three bytes hold the per-third dot counts. Otherwise the first byte
        // is 0 and the next two hold the total dot count as high and low bytes. The reassigned
        // locals keep the checksum below matching the bytes actually written.
        if (isCharging) {
            result.add((byte) headIndex);
            result.add((byte) middleIndex);
            result.add((byte) footIndex);
        } else {
            int index = headIndex + middleIndex + footIndex;
            middleIndex = (byte) (index / 256);
            footIndex = (byte) (index % 256);
            result.add((byte) 0x00);
            result.add((byte) middleIndex);
            result.add((byte) footIndex);
            headIndex = 0;
        }
        result.add((byte) count);

        xor ^= 0x83;
        xor ^= size;
        xor ^= rowIndexHigh;
        xor ^= rowIndexLow;
        xor ^= headIndex;
        xor ^= middleIndex;
        xor ^= footIndex;
        xor ^= count;

        // Every position byte is appended and also folded into the same XOR, so the checksum
        // covers the whole payload.
        for (byte pixel : pixels) {
            result.add(pixel);
            xor ^= pixel;
        }

        result.add(xor);
        result.add((byte) 0xAA);
        result.add((byte) 0xAA);
        return result;
    }

    public static List<Byte> buildPackedCommand(List<List<PixelEntry>> lines, int count, int headIndex,
                                                int middleIndex, int footIndex, byte rowIndexHigh, byte rowIndexLow,
                                                int printerWidth, boolean isCharging) {
        // The mask holds one byte per pixel (1 for black), capped at printerWidth. It is then
        // zero-padded to a multiple of 8; for example, 380 pixels leave a remainder of 4 and are
        // padded by 4 to 384.
        byte[] pixels = toMaskBytes(lines.get(1), printerWidth);

        int tempInt = pixels.length % 8;

        if (tempInt != 0) {
            tempInt = 8 - tempInt;
            ByteBuffer buf = ByteBuffer.allocate(pixels.length + tempInt);
            buf.put(pixels);
            for (int i = 0; i < tempInt; i++) {
                buf.put((byte) 0);
            }
            pixels = buf.array();
        }

        // Each integer returned by ByteUtil.getString contributes one payload byte, taken at index
        // 3 of ByteUtil.int2ByteArray. The payload length is therefore the list size, and
        // totalLength adds the six fixed bytes.
        List<Integer> tempIntegerList = ByteUtil.getString(pixels);
        int size = tempIntegerList.size();

        int totalLength = size + 6; // 总共长度
        List<Byte> result = new ArrayList<>();

        byte xor = 0;

        result.add((byte) 0x55);
        result.add((byte) 0x55);
        result.add((byte) 0x85);
        result.add((byte) totalLength);

        result.add(rowIndexHigh);
        result.add(rowIndexLow);
        if (isCharging) {
            result.add((byte) headIndex);
            result.add((byte) middleIndex);
            result.add((byte) footIndex);
            xor ^= 0x85;
            xor ^= totalLength;
            xor ^= rowIndexHigh;
            xor ^= rowIndexLow;
            xor ^= headIndex;
            xor ^= middleIndex;
            xor ^= footIndex;
        } else {
            // Without charging, the total dot count is written as high and low bytes after a zero;
            // for example, 300 dots give 0, 1, 44. The zero byte is left out of the XOR because it
            // does not change it.
            int index = headIndex + middleIndex + footIndex;
            middleIndex = (byte) (index / 256);
            footIndex = (byte) (index % 256);
            headIndex = 0;
            result.add((byte) headIndex);
            result.add((byte) middleIndex);
            result.add((byte) footIndex);
            xor ^= 0x85;
            xor ^= totalLength;
            xor ^= rowIndexHigh;
            xor ^= rowIndexLow;
            xor ^= middleIndex;
            xor ^= footIndex;
        }

        xor ^= count;

        result.add((byte) count);
        for (int i = 0; i < size; i++) {
            result.add(ByteUtil.int2ByteArray(tempIntegerList.get(i))[3]);
            xor ^= ByteUtil.int2ByteArray(tempIntegerList.get(i))[3];
        }

        result.add(xor);
        result.add((byte) 0xAA);
        result.add((byte) 0xAA);
        return result;
    }

    public static byte[] packPixelPositions(List<PixelEntry> pixels, int printerWidth) {
        // Each dot takes two bytes. Positions up to 255 are written as 0 followed by the single
        // byte from getHexByOctal, and larger positions use both bytes it returns. Only the first
        // min(size, printerWidth) entries are filled.
        byte[] result = new byte[pixels.size() * 2];

        int limit = Math.min(pixels.size(), printerWidth);

        for (int i = 0; i < limit; i++) {

            int position = pixels.get(i).position;
            byte[] hex = ByteUtil.getHexByOctal(position);
            if (position > 255) {
                result[i * 2] = hex[0];
                result[i * 2 + 1] = hex[1];
            } else {
                result[i * 2] = 0;
                result[i * 2 + 1] = hex[0];
            }
        }

        return result;
    }

    public static byte[] toMaskBytes(List<PixelEntry> pixels, int printerWidth) {
        // Pixels past printerWidth are dropped, so a 400-pixel row on a 384-dot head yields 384
        // mask bytes.
        int limit = Math.min(pixels.size(), printerWidth); // 最大像素

        byte[] result = new byte[limit];

        for (int i = 0; i < limit; i++) {
            result[i] = (byte) (pixels.get(i).value == 0 ? 1 : 0);
        }

        return result;
    }

    public static boolean isSameRow(int rowWith, byte[] prevLineData, byte[] lineData) {
        boolean result = true;
        // Compares only the first rowWith bytes, so both arrays must be at least that long. The
        // loop stops at the first difference.
        for (int i = 0; i < rowWith; i++) {
            if (prevLineData[i] != lineData[i]) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * One pixel of a row: its column position and 0 for black or 255 otherwise.
     */
    public static class PixelEntry {
        public int position;
        public int value;

        public PixelEntry(int position, int value) {
            this.position = position;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof PixelEntry) {
                PixelEntry pixelEntry = (PixelEntry) o;
                if (pixelEntry.position == position && pixelEntry.value == value) {
                    return true;
                }
            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            // Mixes position and value with the usual 17/31 scheme, so entries with the same
            // position and value hash alike.
            int result = 17;
            result = 31 * result + position;
            result = 31 * result + value;
            return result;
        }
    }

    /**
     * 差异化发送任务包
     *
     * @param pageData      本页数据
     * @param prevPageData  上一页的数据
     * @param labelType     纸张类型，0 和 2 按单色编码，其它按多色编码
     * @param printerWidth  打印机头宽度
     * @param labelRowCount 允许的最大行数，减去本页行数即为允许的差异行数
     * @param linesPerBlock 每个数据块包含的差异行数
     * @return 返回差异化修改后的数据，长度为0说明差异行过多或者没有差异
     */
    public static PageData.BitmapBlock[] generateDiffLineData(PageData pageData, PageData prevPageData, int labelType,
                                                             int printerWidth, int labelRowCount, int linesPerBlock) {
        // diffValue is how many changed rows are allowed: the label's maximum row count minus this
        // page's rows. A page that already uses every row allows none.
        int diffValue = labelRowCount - pageData.rowCount;
        List<List<PageData.BlockPacket>> diffData = new ArrayList<>();
        List<Integer> version = new ArrayList<>();
        List<PageData.BlockPacket> tasks = new ArrayList<>();
        // diffBlockTask holds the first row of the current run of identical changed rows (its
        // bytes and row index), and intervalCount is that run's length. tasks collects the encoded
        // runs of the current block, and version records each block's changed-row count.
        PageData.BlockPacket diffBlockTask = null;
        int diffLineCount = 0;
        int intervalCount = 1;
        int blockDiffLineCount = 0;
        // Example with 10 rows, labelRowCount 14 (4 changes allowed) and a large linesPerBlock,
        // where rows 2 and 3 changed identically and row 7 changed. Row 4 flushes packet (2, 2)
        // and row 8 flushes (7, 1). At row 9 one block with lineCount 3 and two packets is
        // emitted, and diffLineCount ends at 3.
        for (int j = 0; j < pageData.rowCount; j++) {
            byte[] bytes = Arrays.copyOfRange(pageData.data, j * pageData.rowSize, (j + 1) * prevPageData.rowSize);
            byte[] prevBytes = Arrays.copyOfRange(prevPageData.data, j * prevPageData.rowSize, (j + 1) * prevPageData.rowSize);
            if (!Arrays.equals(bytes, prevBytes)) {
                // 有差异行的处理
                if (diffBlockTask == null) {
                    diffBlockTask = new PageData.BlockPacket();
                    diffBlockTask.data = bytes;
                    diffBlockTask.index = j;
                } else if (Arrays.equals(diffBlockTask.data, bytes)) {
                    intervalCount++;
                    // The cap keeps the repeat count within one byte.
                    if (intervalCount >= 255) {
                        tasks.add(labelType != 0 && labelType != 2
                                ? BitmapMoreColorUtil.getLineData(pageData.data, pageData.rowSize, diffBlockTask.index, intervalCount, printerWidth)
                                : encodeBitmap(pageData.data, pageData.rowSize, diffBlockTask.index, intervalCount, printerWidth, true));
                        diffBlockTask = new PageData.BlockPacket();
                        diffBlockTask.data = bytes;
                        diffBlockTask.index = j;
                        intervalCount = 1;
                    }
                } else if (diffBlockTask != null) {
                    tasks.add(labelType != 0 && labelType != 2
                            ? BitmapMoreColorUtil.getLineData(pageData.data, pageData.rowSize, diffBlockTask.index, intervalCount, printerWidth)
                            : encodeBitmap(pageData.data, pageData.rowSize, diffBlockTask.index, intervalCount, printerWidth, true));
                    diffBlockTask = new PageData.BlockPacket();
                    diffBlockTask.data = bytes;
                    diffBlockTask.index = j;
                    intervalCount = 1;
                }
                blockDiffLineCount++;
                diffLineCount++;
            } else if (diffBlockTask != null) {
                // 此行没有差异的时候
                tasks.add(labelType != 0 && labelType != 2
                        ? BitmapMoreColorUtil.getLineData(pageData.data, pageData.rowSize, diffBlockTask.index, intervalCount, printerWidth)
                        : encodeBitmap(pageData.data, pageData.rowSize, diffBlockTask.index, intervalCount, printerWidth, true));
                diffBlockTask = null;
                intervalCount = 1;
            }

            // A block closes each time the running changed-row total reaches a multiple of
            // linesPerBlock. The blockDiffLineCount check stops an unchanged row from closing an
            // empty block a second time at the same total.
            if (diffLineCount != 0 && blockDiffLineCount != 0 && diffLineCount % linesPerBlock == 0) {
                if (diffBlockTask != null) {
                    tasks.add(labelType != 0 && labelType != 2
                            ? BitmapMoreColorUtil.getLineData(pageData.data, pageData.rowSize, diffBlockTask.index, intervalCount, printerWidth)
                            : encodeBitmap(pageData.data, pageData.rowSize, diffBlockTask.index, intervalCount, printerWidth, true));
                    diffBlockTask = null;
                    intervalCount = 1;
                }

                version.add(blockDiffLineCount);
                diffData.add(tasks);
                SdkLogger.log("BitmapUtil", "generateDiffLineData", "添加200行：" + tasks.size());
                tasks = new ArrayList<>();
                blockDiffLineCount = 0;
            }

            // The last row flushes any open run and adds the remaining packets as a final block.
            // If a block boundary was just closed on this row, tasks is empty and nothing is added
            // twice.
            if (j == pageData.rowCount - 1) {
                if (diffBlockTask != null) {
                    tasks.add(labelType != 0 && labelType != 2
                            ? BitmapMoreColorUtil.getLineData(pageData.data, pageData.rowSize, diffBlockTask.index, intervalCount, printerWidth)
                            : encodeBitmap(pageData.data, pageData.rowSize, diffBlockTask.index, intervalCount, printerWidth, true));
                    diffBlockTask = null;
                    intervalCount = 1;
                }
                if (tasks.size() != 0) {
                    diffData.add(tasks);
                    version.add(blockDiffLineCount);
                    blockDiffLineCount = 0;
                }
                SdkLogger.log("BitmapUtil", "generateDiffLineData",
                        "添加200行：     lineDatas.size:" + tasks.size() + "       diffData.size:" + diffData.size());
            }

            //差异行数已经大于允许的数量，断定这页不能差量
            if (diffLineCount > diffValue) {
                // -1 in diffLineCount tells the caller the page has too many changes for a partial
                // update. This separates it from the empty result for a page with no changes,
                // which leaves 0.
                pageData.diffLineCount = -1;
                new ArrayList<>();
                SdkLogger.log("BitmapUtil", "generateDiffLineData", "超过允许最大局部行数" + diffValue + "       " + diffLineCount);

                return new PageData.BitmapBlock[0];
            }
        }
        pageData.diffLineCount = 0;
        if (diffData.size() == 0) {
            return new PageData.BitmapBlock[0];
        }
        int size = diffData.size();
        PageData.BitmapBlock[] block = new PageData.BitmapBlock[size];
        for (int i = 0; i < size; i++) {
            PageData.BitmapBlock bitmapBlock = new PageData.BitmapBlock();
            PageData.BlockPacket[] objects = diffData.get(i).toArray(new PageData.BlockPacket[0]);
            // Each block's lineCount is the number of changed rows it covers, which is not its
            // packet count.
            bitmapBlock.lineCount = version.get(i);
            bitmapBlock.packets = objects;
            block[i] = bitmapBlock;
        }
        // Written only when blocks are returned, as the total number of changed rows.
        pageData.diffLineCount = diffLineCount;
        return block;
    }

    // 统计顶部连续空行数
    public static int countLeadingWhiteRows(byte[] imageData, int rowWith) {
        int count = 0;
        // Height is the integer quotient, so a trailing partial row is ignored. A row is white
        // only when every byte is (byte) 255, and an all-white image returns its full height.
        int pageHeight = imageData.length / rowWith;

        byte[] data = new byte[rowWith];

        for (int i = 0; i < pageHeight; i++) {
            System.arraycopy(imageData, i * rowWith, data, 0, rowWith);

            boolean isWhiteRow = true;
            for (int j = 0; j < rowWith; j++) {
                if (data[j] != (byte) 255) {
                    isWhiteRow = false;
                    break;
                }
            }

            if (!isWhiteRow) {
                break;
            }

            count++;
        }

        return count;
    }

    // 统计尾部连续空数据行数
    public static int countTrailingWhiteRows(byte[] imageData, int rowWith) {
        int count = 0;
        int pageHeight = imageData.length / rowWith;

        byte[] data = new byte[rowWith];

        for (int i = 0; i < pageHeight; i++) {
            // Rows are read backwards from the array's end, so when the length is not a multiple
            // of rowWith, they align to the end rather than the start.
            System.arraycopy(imageData, imageData.length - (i + 1) * rowWith, data, 0, rowWith);

            boolean isWhiteRow = true;
            for (int j = 0; j < rowWith; j++) {
                if (data[j] != (byte) 255) {
                    isWhiteRow = false;
                    break;
                }
            }

            if (!isWhiteRow) {
                break;
            }

            count++;
        }

        return count;
    }

    public static int countPackets(byte[] header) {
        return getRowCountFromHeader(header);
    }

    public static int getRowCountFromHeader(byte[] header) {
        // Reads the repeat-count byte at a fixed offset for each opcode. For 0x83 and 0x85 it is
        // index 9, after the markers, opcode, length, two row bytes and three count bytes; for
        // 0x84 it is index 6. For 0x8A the offset depends on header[4], and 0x8D uses index 8. Any
        // other opcode counts as one row.
        if (header[2] == (byte) 0x83 || header[2] == (byte) 0x85) {
            return ByteUtil.byte2int(header[9]);
        } else if (header[2] == (byte) 0x84) {
            return ByteUtil.byte2int(header[6]);
        } else if (header[2] == (byte) 0x8A) {
            if (header[4] == 3) {
                return ByteUtil.byte2int(header[7]);
            } else {
                return ByteUtil.byte2int(header[8]);
            }
        } else if (header[2] == (byte) 0x8D) {
            return ByteUtil.byte2int(header[8]);
        }
        return 1;
    }
}
