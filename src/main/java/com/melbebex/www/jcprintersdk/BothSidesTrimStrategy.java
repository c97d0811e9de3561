/*
 * Print task for a 96-dot head at 8 dots/mm that trims the same number of dots from the left and
 * right edges; it is shared as one instance.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;

public class BothSidesTrimStrategy extends ProtocolV3PrinterTask {

    public static BothSidesTrimStrategy instance;

    public static BothSidesTrimStrategy getInstance() {
        if (instance == null)
            synchronized (BothSidesTrimStrategy.class) {
                if (instance == null) instance = new BothSidesTrimStrategy();
            }
        return instance;
    }

    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        int margins = BitmapFileUtils.getTrimming(rotation, (int) width, (int) height, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES,
                getMaxWidth());
        if (margins > 0) return new int[] { 0, margins, 0, margins };
        return new int[] { 0, 0, 0, 0 };
    }

    @Override
    public int getMaxWidth() {
        return 96;
    }

    @Override
    public float getDotsPerMm() {
        return 8;
    }
}
