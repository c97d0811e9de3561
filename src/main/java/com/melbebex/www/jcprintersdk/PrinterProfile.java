/*
 * Holds a printer type and firmware version string and picks the helpers for them. getPrintTask
 * parses firmwareVersion as a number and returns the shared B21PrintTask2 only when the version is
 * at most 33.05 and OldPrinter.sPrinterType is 775; otherwise it returns DefaultPrintTask. The
 * info getter and setter are new objects built from type on each call.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.controller.OldPrinter;
import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

public class PrinterProfile extends PrinterBase {

    public String firmwareVersion = "0.0";

    public PrinterProfile(int type) {
        this.type = type;
    }

    @Override
    public PrintTask getPrintTask() {
        double floatV = 0.0;
        try {
            // An unparsable version such as "v1" leaves floatV at 0.0, which passes the 33.05
            // test.
            floatV = Double.parseDouble(firmwareVersion);
        } catch (Exception ignored) {
        }
        if (floatV <= 33.05 && OldPrinter.sPrinterType == 775) {
            return B21PrintTask2.getInstance();
        } else {
            return DefaultPrintTask.getInstance();
        }
    }

    @Override
    public PrinterInfoGetter getInfoGetter() {
        return new LegacyPrinterQuery(type);
    }

    @Override
    public PrinterInfoSetter getInfoSetter() {
        return new PrinterInfoWriter2(type);
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
