/*
 * Declares a print job driven over a printer's stream pair: start it with a GlobalCallback, pause,
 * resume, cancel or end it, build page data from image bytes, page size, margins and quantity, and
 * commit PagePrintTask pages.
 */
package com.melbebex.www.jcprintersdk.printerInterface;

import com.melbebex.www.jcprintersdk.PagePrintTask;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;

import java.io.InputStream;
import java.io.OutputStream;

public interface PrintTask {
    void startJob(GlobalCallback callback, InputStream in, OutputStream out);

    boolean endJob(OutputStream out, InputStream in);

    /**
     * Takes the input stream first, as startJob and resume do, whereas endJob and cancelJob take
     * the output stream first.
     */
    void pause(InputStream in, OutputStream out);

    void resume(InputStream in, OutputStream out);

    boolean cancelJob(OutputStream out, InputStream in);

    void commitData(PagePrintTask task, String tsPl, String ecpl);

    Object generatePageData(int printType, byte[] bytes, int customWidth, int customHeight, int marginTop, int marginLeft, int marginBottom, int marginRight, int quantity);

    int mm2Pix(double width);

    int getPageIndex();

    void setTotalQuantityOfPrints(int totalPrintQuantity);

    PagePrintTask getPagePrintTask();
}
