/*
 * Printer info getter that refuses Bluetooth address queries on older hardware.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.bean.BluetoothAddressResult;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.controller.OldPrinter;

import java.io.InputStream;
import java.io.OutputStream;

public class OldHardwareBluetoothPrinter extends LegacyPrinterInfoGetter {

    public OldHardwareBluetoothPrinter(int type) {
        super(type);
    }

    @Override
    public BluetoothAddressResult getPrinterBluetoothAddress(OutputStream outputStream, InputStream inputStream, Callback callback) {
        // Reads the version from the static OldPrinter.sPrinterInfo, so that must be filled in
        // first. Example: version 4.5 returns a result of -3 and sends nothing. Version 5.0 or
        // above delegates to the parent.
        if (OldPrinter.sPrinterInfo.getPrinterHardwareVersionNumber() < 5.0) {
            return new BluetoothAddressResult(-3);
        }
        return super.getPrinterBluetoothAddress(outputStream, inputStream, callback);
    }
}
