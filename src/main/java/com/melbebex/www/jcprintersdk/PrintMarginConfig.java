/*
 * Supplies print geometry for one printer model through a lazily created singleton: a fixed
 * maximum width of 864, 11.81 dots per mm, and four margin values built from the print type and a
 * trimming amount.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;

public class PrintMarginConfig extends AbstractProtocolV4Task {
    public static PrintMarginConfig instance;

    public static PrintMarginConfig getInstance() {
        if (instance == null) {
            synchronized (PrintMarginConfig.class) {
                if (instance == null) {
                    instance = new PrintMarginConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        // Only a positive trim from getTrimming becomes the second and fourth margin; zero or
        // negative gives 0. The first and third margins always come from getUnitScale, so they are
        // mm2Pix(1.0) for print type 2 and mm2Pix(0.0) otherwise.
        int trim = BitmapFileUtils.getTrimming(rotation, (int)width, (int)height, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES , getMaxWidth());
        if (trim > 0) {
            return new int[]{mm2Pix(getUnitScale(printType)), trim, mm2Pix(getUnitScale(printType)), trim};
        } else {
            return new int[]{mm2Pix(getUnitScale(printType)), 0, mm2Pix(getUnitScale(printType)), 0};
        }
    }

    @Override
    public int getMaxWidth() {
        return 864;
    }

    @Override
    public float getDotsPerMm() {
        return 11.81f;
    }

    /***
     * 边距类型对应的毫米数
     * @param marginType 边距类型
     * @return 边距（毫米），类型为2时为1.0，其余为0
     **/
    public double getUnitScale(int marginType) {
        switch (marginType) {
            case 2:
                return 1.0d;
            default:
                return 0.0d;
        }
    }
}
