/*
 * Print task for a 384-dot head at 8 dots/mm, kept as one shared instance. It trims pages on the
 * right and, for print type 2, reserves one millimetre, converted to dots, at the bottom.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;

import java.util.ArrayList;

public class B21PrintTask extends AbstractPrintTask {

    public static B21PrintTask instance;

    public B21PrintTask() {
        new ArrayList<>();
    }

    public static B21PrintTask getInstance() {
        if (instance == null)
            synchronized (B21PrintTask.class) {
                if (instance == null) instance = new B21PrintTask();
            }
        return instance;
    }

    /**
     * 处理上页剪切
     */
    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        int[] margins = new int[4];
        margins[0] = 0;
        margins[1] = 0;
        int trimming = BitmapFileUtils.getTrimming(rotation, (int) width, (int) height, BitmapFileUtils.CUTTING_POSITION_RIGHT,
                getMaxWidth());
        margins[2] = mm2Pix(getPaperScale(printType));
        margins[3] = trimming;
        return margins;
    }

    @Override
    public void sendPageStart() {
        //页开始后在发送指令
        if (DataSend.printPageStartInstructionSend(outputStream, inputStream, 16, callback) != 0) {
            printState.set(4);
            throw new JCPrinter.PrinterException(5637);
        }
        SdkLogger.info("B21PrintTask", "sendPageStart", "页开始成功");
    }

    /**
     * 纸张缩尺
     */
    public double getPaperScale(int type) {
        if (type == 2) {
            return 1.0;
        }
        return 0.0;
    }

    /**
     * 最大打印宽度
     */
    @Override
    public int getMaxWidth() {
        return 384;
    }

    /**
     * 分辨率
     */
    @Override
    public float getDotsPerMm() {
        return 8;
    }

    /**
     * Accepts the count and ignores it.
     */
    @Override
    public void setTotalQuantityOfPrints(int totalQuantityOfPrints) {
    }

}
