/*
 * Process-wide singleton setter that sends the print-clear instruction only to hardware of version
 * 3.0 or above, and checks that result against the connected printer. checkPrinterVersion reads
 * the version from OldPrinter.sPrinterInfo and uses the streams and callback held by the base
 * class, turning a result of -1 or -3 into a PrinterException.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.controller.OldPrinter;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 标签参数设置类
 */
public class ModernPrinterInfoSetter extends AbstractPrinterInfoSetter {
    public static ModernPrinterInfoSetter instance;

    public static ModernPrinterInfoSetter getInstance() {
        if (instance == null) {
            synchronized (ModernPrinterInfoSetter.class) {
                if (instance == null)
                    instance = new ModernPrinterInfoSetter();
            }
        }
        return instance;
    }


    /**
     * 设置打印清空，硬件版本不低于3.0时才发送指令
     *
     * @return 指令发送结果；版本过低时返回0
     */
    @Override
    public int allowPrintClear(String hardwareVersion, OutputStream outputStream, InputStream inputStream, GlobalCallback allowPrintClearCallback) {
        // A non-numeric version string throws NumberFormatException; "3.0" or "3.1" sends the
        // instruction, while "2.9" skips it and returns 0.
        if (Double.parseDouble(hardwareVersion) >= 3.0) {
            return DataSend.allowPrintClearInstructionSend(outputStream, inputStream, allowPrintClearCallback);
        }
        return 0;
    }

    /**
     * 结束打印
     *
     * @param outputStream 输出流
     * @param inputStream  输入流
     * @return 结束结果
     */
    @Override
    public boolean endJob(OutputStream outputStream, InputStream inputStream) {
        // Sets the job state before handing over to the base implementation.
        jobState = 1;
        return super.endJob(outputStream, inputStream);
    }

    @Override
    public void checkPrinterVersion() {
        int result = allowPrintClear(OldPrinter.sPrinterInfo.getPrinterHardwareVersion(), outputStream, inputStream, type);
        // A 0 from older hardware passes without an exception.
        if (result == -3 || result == -1) {
            throw new JCPrinter.PrinterException(result);
        }
    }
}
