/*
 * Supplies page margins for bitmap printing on a 384-dot print head at 8 dots per mm, which is 48
 * mm wide. computeMargins asks BitmapFileUtils for a trim value, using both-sides cutting and the
 * width from getMaxWidth, and adds a print-type-dependent mm2Pix value. One shared instance is
 * created on demand by getInstance.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;

public class BitmapTrimPrinter extends ProtocolV3PrinterTask {

    public static BitmapTrimPrinter instance;

    /**
     * Checks for null outside the lock so that later calls skip locking. It checks again inside
     * the lock so that a thread that waited there does not build a second instance.
     */
    public static BitmapTrimPrinter getInstance() {
        if (instance == null) {
            synchronized (BitmapTrimPrinter.class) {
                if (instance == null) {
                    instance = new BitmapTrimPrinter();
                }
            }
        }
        return instance;
    }

    public double getScale(int printType) {
        // Print type 2 gets a 1 mm margin, converted by mm2Pix. All other print types get 0.
        if (printType == 2) return 1.0;
        return 0.0;
    }

    /**
     * Truncates width and height to int before trimming. The second and fourth entries get the
     * same trim value, and the third entry gets mm2Pix of the scale. Example: print type 1 with
     * trimming 0 gives {0, 0, mm2Pix(0.0), 0}. Print type 2 with trimming 16 gives {0, 16,
     * mm2Pix(1.0), 16}.
     */
    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        // 计算裁切参数。
        int trimming = BitmapFileUtils.getTrimming(rotation, (int) width, (int) height, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, getMaxWidth());
        int[] pageMargins = null;
        if (trimming > 0) {
            int _pageOffsetPix = trimming;
            pageMargins = new int[]{0, _pageOffsetPix, mm2Pix(getScale(printType)), _pageOffsetPix};
        } else {
            pageMargins = new int[]{0, 0, mm2Pix(getScale(printType)), 0};
        }
        return pageMargins;
    }

    @Override
    public int getMaxWidth() {
        return 384;
    }

    @Override
    public float getDotsPerMm() {
        return 8.0f;
    }
}
