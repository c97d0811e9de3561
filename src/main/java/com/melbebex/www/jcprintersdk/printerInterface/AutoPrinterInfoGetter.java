/*
 * Declares the extra device queries a printer offers on top of the general PrinterInfoGetter
 * queries and the RFID-writing contract this interface also extends. Every query here receives an
 * output stream and an input stream for the printer link and, unlike most PrinterInfoGetter
 * queries, no Callback. Most return a typed result bean; getTestPage alone returns a bare int.
 * Several readings pair with a setter in AutoPrinterInfoSetter: tube info, half cut, printer time,
 * time format and key function.
 */
package com.melbebex.www.jcprintersdk.printerInterface;

import com.melbebex.www.jcprintersdk.bean.CurrentTimeFormatResult;
import com.melbebex.www.jcprintersdk.bean.HalfCutResult;
import com.melbebex.www.jcprintersdk.bean.HalfCutSupportResult;
import com.melbebex.www.jcprintersdk.bean.KeyFunctionBean;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateHistoryResult;
import com.melbebex.www.jcprintersdk.bean.PaperInfoResult;
import com.melbebex.www.jcprintersdk.bean.PrintQualityResult;
import com.melbebex.www.jcprintersdk.bean.PrintQualitySupportResult;
import com.melbebex.www.jcprintersdk.bean.PrinterLogResult;
import com.melbebex.www.jcprintersdk.bean.PrinterTimeBean;
import com.melbebex.www.jcprintersdk.bean.PrinterUsageResult;
import com.melbebex.www.jcprintersdk.bean.TemplateInfoResult;
import com.melbebex.www.jcprintersdk.bean.TubeInfoResult;
import com.melbebex.www.jcprintersdk.bean.WifiResult;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Anything typed as this interface must also answer every PrinterInfoGetter query and the
 * PrinterSupportrWriteRfid methods, so an implementing class provides all three sets. The
 * supported ranges from getPrintQualitySupport and getHalfSupport come from separate calls from
 * the current values returned by getPrintQuality and getHalfCut.
 */
public interface AutoPrinterInfoGetter extends PrinterInfoGetter, PrinterSupportrWriteRfid {

    /**
     * 获取设备运行状态
     */
    PrinterUsageResult getPrinterUsage(OutputStream out, InputStream in);

    /**
     * 获取标签出纸量
     */
    PaperInfoResult getPaperInfo(OutputStream out, InputStream in);

    /**
     * 获取管型信息
     */
    TubeInfoResult getTubeTypeAndWidth(OutputStream out, InputStream in);

    /**
     * 获取印头自检(测试打印)
     */
    int getTestPage(OutputStream out, InputStream in);

    /**
     * 获取打印日志
     */
    PrinterLogResult getPrinterLog(OutputStream out, InputStream in);

    /**
     * 获取打印浓度
     */
    PrintQualityResult getPrintQuality(OutputStream out, InputStream in);

    /**
     * 获取WiFi配置
     */
    WifiResult getWifiConfig(OutputStream out, InputStream in);

    /**
     * 获取标签半切参数
     */
    HalfCutResult getHalfCut(OutputStream out, InputStream in);

    /**
     * 获取印控时间
     */
    PrinterTimeBean getPrinterTime(OutputStream out, InputStream in);

    /**
     * 获取印控时间格式
     */
    CurrentTimeFormatResult getCurrentTimeFormat(OutputStream out, InputStream in);

    /**
     * 获取支持的浓度范围
     */
    PrintQualitySupportResult getPrintQualitySupport(OutputStream out, InputStream in);

    /**
     * 获取支持的半切范围
     */
    HalfCutSupportResult getHalfSupport(OutputStream out, InputStream in);

    /**
     * 获取模板存储情况
     */
    LocalTemplateHistoryResult getTemplateHistory(OutputStream out, InputStream in);

    /**
     * 获取模板情况
     */
    TemplateInfoResult getTemplateInfo(OutputStream out, InputStream in);

    /**
     * 获取智能印控按键功能
     */
    KeyFunctionBean getKeyFunction(OutputStream out, InputStream in);
}
