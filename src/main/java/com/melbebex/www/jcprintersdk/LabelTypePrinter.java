/*
 * Printer info setter whose setLabelType sends any label type to the printer without a range
 * check. It passes on only the label type and the streams, and returns DataSend's result.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.data.DataSend;

import java.io.InputStream;
import java.io.OutputStream;

public class LabelTypePrinter extends TypedPrinterInfoSetter {

    public LabelTypePrinter(int type) {
        super(type);
    }

    @Override
    public int setLabelType(int labelType, String printerType, OutputStream outputStream, InputStream inputStream, Callback callback) {
        return DataSend.printerLabelSetterInstructionSend(labelType, outputStream, inputStream);
    }
}
