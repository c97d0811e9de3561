package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;

/**
 * 计算打印边距与裁剪位置
 */
public class PrintRegionCalculator extends ProtocolV3PrinterTask {
    public static PrintRegionCalculator instance;

    /**
     * Lazy singleton; the field is not volatile.
     */
    public static PrintRegionCalculator getInstance() {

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
    public int[] computeMargins(int labelType, int row, double wm, double hm) {
        double minLengthMm = getMinLengthMm(labelType);
        int pxLeft = BitmapFileUtils.getTrimming(row, (int) wm, (int) hm, BitmapFileUtils.CUTTING_POSITION_RIGHT, getMaxWidth());
        if (row == 90 || row == 270) {
            if (wm < minLengthMm) {
                throw new JCPrinter.PrinterException(6148);
            }
        } else {
            if (hm < minLengthMm) {
                throw new JCPrinter.PrinterException(6145);
            }
        }
        int t = mm2Pix(minLengthMm);

        return new int[]{t, 0, 0, pxLeft};
    }


    /**
     * Only label type 2 has a minimum of 6 mm, which is 48 px at 8 dots per mm. All other types
     * use 0 and never throw.
     */
    public double getMinLengthMm(int labelType) {
        int minLength = 0;
        if (labelType == 2) {
            minLength = 6;
        }
        return minLength;
    }
}
