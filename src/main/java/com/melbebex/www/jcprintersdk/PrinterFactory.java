/*
 * Abstract factory for the three printer services: subclasses return a print task, an info getter
 * and an info setter. The public type field starts at 0, is never set in this class, and is read
 * back through getType.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoGetter;
import com.melbebex.www.jcprintersdk.printerInterface.PrinterInfoSetter;

/**
 * 创建标签打印、获取SDK信息以及设置标签信息的工厂模式接口
 *
 */
public abstract class PrinterFactory {

    public int type;

    public int getType() {
        return type;
    }

    /**
     * 创建打印类
     *
     * @return 打印类对象
     */
    public abstract PrintTask getPrintTask();

    /**
     * 创建获取SDK信息类
     *
     * @return 获取SDK信息类对象
     */
    public abstract PrinterInfoGetter getPrinterInfoGetter();

    /**
     * 创建设置标签信息类
     *
     * @return 设置标签信息类对象
     */
    public abstract PrinterInfoSetter getPrinterInfoSetter();
}
