package com.melbebex.www.jcprintersdk;

import com.snbc.sdk.exception.BarFunctionNoSupportException;

import java.io.IOException;

/**
 * Barcode commands.
 */
public interface BarcodeCommands {

    /**
     * Start barcode mode
     *
     * @throws BarFunctionNoSupportException barcode function no support exception
     * @throws IOException ioexception
     */
    void startBarcodeMode() throws BarFunctionNoSupportException, IOException;

    /**
     * Stop barcode mode.
     *
     * @throws IOException ioexception
     */
    void endBarcodeMode() throws IOException;

    /**
     * Setting barcode size.
     *
     * @throws IOException ioexception
     */
    void setBarcodeSize(int param1, int param2) throws IOException;

}
