/*
 * Print task for printers whose maximum width is 192. getInstance lazily builds a single
 * DefaultPrinter in the inherited instance field. Margins come from BitmapFileUtils trimming, and
 * the page size is sent through DataSend.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.BitmapFileUtils;

/**
 * @describe 打印机任务类
 */
public class DefaultPrinter extends PrintTask2 {

    public static PrintTask2 getInstance() {
        if(instance == null){
            synchronized(DefaultPrinter.class){
                if(instance == null){
                    instance = new DefaultPrinter();
                }
            }
        }

        return instance;
    }

    @Override
    public int[] computeMargins(int printType, int rotation, double width, double height) {
        int cuttingAxis = BitmapFileUtils.getTrimming(rotation, (int)width, (int)height, BitmapFileUtils.CUTTING_POSITION_BOTH_SIDES, this.getMaxWidth());
        // A positive trimming value fills the second and fourth entries and the rest stay 0. Zero
        // or a negative value gives no margins.
        return cuttingAxis > 0 ? new int [] {0, cuttingAxis, 0, cuttingAxis} : new int [] {0, 0, 0, 0};
    }

    @Override
    public void sendPageHeight(PageData pageData) {

        // A nonzero result from DataSend aborts the job with PrinterException 5642.
        if (DataSend.sendPageSize(pageData.height, pageData.width, copies, printerModel, outputStream) != 0) {
            throw new JCPrinter.PrinterException(5642);
        }
    }

    @Override
    public int getMaxWidth() {
        return 192;
    }
}
