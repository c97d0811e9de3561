/*
 * Computes the margins and crop position for a printer with 8 dots per mm and a maximum width of
 * 576 dots, served as a lazily created singleton. computeMargins checks the label length against a
 * minimum for the print type and returns the minimum length in pixels, two zeros, and a right-side
 * trimming value.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;

/**
 * 计算打印边距与裁剪位置
 */
public class PrintRegionCalculator extends ProtocolV3PrinterTask {
    public static PrintRegionCalculator instance;

    public static PrintRegionCalculator getInstance() {

        // Double-checked creation: the class lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (PrintRegionCalculator.class) {
                if (instance == null) {
                    instance = new PrintRegionCalculator();
                }
            }
        }
        return instance;
    }

    @Override
    public float getDotsPerMm() {
        return 8f;
    }

    @Override
    public int getMaxWidth() {
        return 576;
    }

    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        double minLengthMm = getMinLengthMm(printType);
        int trimming = BitmapFileUtils.getTrimming(rotation, (int) width, (int) height, BitmapFileUtils.CUTTING_POSITION_RIGHT, getMaxWidth());
        // At 90 or 270 degrees the width is checked; otherwise the height is checked. For example,
        // print type 2 at rotation 0 with height 5 is below 6 and throws 6145.
        if (rotation == 90 || rotation == 270) {
            if (width < minLengthMm) {
                throw new JCPrinter.PrinterException(6148);
            }
        } else {
            if (height < minLengthMm) {
                throw new JCPrinter.PrinterException(6145);
            }
        }
        int minLengthPx = mm2Pix(minLengthMm);

        return new int[]{minLengthPx, 0, 0, trimming};
    }


    /**
     * Only label type 2 has a minimum length of 6 mm; every other type returns 0, so the length
     * check cannot fail for them unless the size is negative.
     */
    public double getMinLengthMm(int labelType) {
        int minLength = 0;
        if (labelType == 2) {
            minLength = 6;
        }
        return minLength;
    }
}
