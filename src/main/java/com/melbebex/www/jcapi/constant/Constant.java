/*
 * Holds the fixed byte frames exchanged with the printer. Every frame except UPDATE_SUCCESS is 8
 * bytes: two FRAME_HEADER bytes, a command byte, a length of 0x01, one data byte, a checksum and
 * two FRAME_END bytes. The checksum is the XOR of the bytes between header and checksum; for
 * REFUSE_START_PRINT that is 0x02 ^ 0x01 ^ 0x00 = 0x03. Allow/refuse pairs such as ALLOW_PRINTING
 * and REFUSE_PRINTING share a command byte and differ only in data (0x01 versus 0x00) and
 * therefore checksum. UPDATE_SUCCESS is 10 bytes, with two extra zero bytes after its command.
 */
package com.melbebex.www.jcapi.constant;

/**
 * @Description: 一些常量数据
 */
public class Constant {
    /**
     * 帧头
     */
    public static final byte FRAME_HEADER = (byte) 0x55;
    /**
     * 中止符
     */
    public static final byte FRAME_END = (byte) 0xAA;

    //transmit data
    /**
     * 向打印机发出连接命令
     */
    public static final byte[] CONNECT = {FRAME_HEADER, FRAME_HEADER, (byte) 0xC1, 0x01, 0x01, (byte) 0xC1, FRAME_END, FRAME_END};
    /**
     * 打印机收到指令后的响应
     */
    public static final byte[] RESPONSE = {FRAME_HEADER, FRAME_HEADER, (byte) 0xC2, 0x01, 0x01, (byte) 0xC2, FRAME_END, FRAME_END};
    /**
     * 请求打印机是否允许开始打印
     */
    public static final byte[] START_PRINT = {FRAME_HEADER, FRAME_HEADER, 0x01, 0x01, 0x01, 0x01, FRAME_END, FRAME_END};
    /**
     * 允许开始打印
     */
    public static final byte[] ALLOW_START_PRINT = {FRAME_HEADER, FRAME_HEADER, 0x02, 0x01, 0x01, 0x02, FRAME_END, FRAME_END};
    /**
     * 拒绝开始打印
     */
    public static final byte[] REFUSE_START_PRINT = {FRAME_HEADER, FRAME_HEADER, 0x02, 0x01, 0x00, 0x03, FRAME_END, FRAME_END};

    /**
     * 上位机请求打印图像
     */
    public static final byte[] REQUEST_PRINT = {FRAME_HEADER, FRAME_HEADER, 0x03, 0x01, 0x01, 0x03, FRAME_END, FRAME_END};
    /**
     * 允许打印图像
     */
    public static final byte[] ALLOW_PRINTING = {FRAME_HEADER, FRAME_HEADER, 0x04, 0x01, 0x01, 0x04, FRAME_END, FRAME_END};
    /**
     * 拒绝打印图像
     */
    public static final byte[] REFUSE_PRINTING = {FRAME_HEADER, FRAME_HEADER, 0x04, 0x01, 0x00, 0x05, FRAME_END, FRAME_END};

    /**
     * 指示上位机接收到页高
     */
    public static final byte[] RECEIVED_PAGE_HEIGHT = {FRAME_HEADER, FRAME_HEADER, 0x14, 0x01, 0x01, 0x14, FRAME_END, FRAME_END};
    /**
     * 指示打印机结束标签打印
     */
    public static final byte[] END_PAGE = {FRAME_HEADER, FRAME_HEADER, (byte) 0xe4, 0x01, 0x01, (byte) 0xe4, FRAME_END, FRAME_END};
    /**
     *  拒绝结束标签打印
     */
    public static final byte[] REFUSE_END_PAGE={FRAME_HEADER, FRAME_HEADER, (byte)0xe4, 0x01, 0x00, (byte)0xe5, FRAME_END, FRAME_END};
    /**
     * 指示打印机结束打印任务
     */
    public static final byte[] END_PRINT = {FRAME_HEADER, FRAME_HEADER, (byte) 0xf4, 0x01, 0x01, (byte) 0xf4, FRAME_END, FRAME_END};
    /**
     * 设置打印浓度成功
     */
    public static final byte[] SET_PRINT_DENCITY_SUCCESS = {FRAME_HEADER, FRAME_HEADER, 0x31, 0x01, 0x01, 0x31, FRAME_END, FRAME_END};

    /**
     * Command 0x32 with data 0x01; the checksum equals the command because the length and data
     * bytes cancel in the XOR (0x32 ^ 0x01 ^ 0x01 = 0x32).
     */
    public static final byte[] SET_PRINT_SPEED_SUCCESS = {FRAME_HEADER, FRAME_HEADER, 0x32, 0x01, 0x01, 0x32, FRAME_END, FRAME_END};

    /**
     * Same layout with command 0x33, so the checksum is also 0x33.
     */
    public static final byte[] SET_LABEL_TYPE_SUCCESS = {FRAME_HEADER, FRAME_HEADER, 0x33, 0x01, 0x01, 0x33, FRAME_END, FRAME_END};

    /**
     * Same layout with command 0x36, so the checksum is also 0x36.
     */
    public static final byte[] SET_PRINT_LANGUAGE_SUCCESS = {FRAME_HEADER, FRAME_HEADER, 0x36, 0x01, 0x01, 0x36, FRAME_END, FRAME_END};


    /**
     * Same layout with command 0x37, so the checksum is also 0x37.
     */
    public static final byte[] SET_PRINTER_AUTO_SHUTDOWN_TIME_SUCCESS = {FRAME_HEADER, FRAME_HEADER, 0x37, 0x01, 0x01, 0x37, FRAME_END, FRAME_END};

    /**
     * Same layout with command 0x38, so the checksum is also 0x38.
     */
    public static final byte[] SET_PRINTER_RESET_SUCCESS = {FRAME_HEADER, FRAME_HEADER, 0x38, 0x01, 0x01, 0x38, FRAME_END, FRAME_END};


    /**
     * 更新固件成功
     */
    public static final byte[] UPDATE_SUCCESS = {FRAME_HEADER, FRAME_HEADER, (byte) 0x9d, 0x00, 0x00, 0x01, 0x01, (byte) 0x9d, FRAME_END, FRAME_END};
    /**
     * 请求光电数据
     */
    public static final byte[] REQUEST_PHOTOELECTRIC_DATA = {FRAME_HEADER, FRAME_HEADER, 0x50, 0x01, 0x01, 0x50, FRAME_END, FRAME_END};
    /**
     * 结束请求光电数据
     */
    public static final byte[] REQUEST_PHOTOELECTRIC_DATA_END = {FRAME_HEADER, FRAME_HEADER, 0x61, 0x01, 0x01, 0x61, FRAME_END, FRAME_END};

    //请求取消打印任务
    public static final byte[] CANCEL_PRINT_JOB = {FRAME_HEADER, FRAME_HEADER, (byte) 0xda, 0x01, 0x01, (byte) 0xda, FRAME_END, FRAME_END};
    //允许取消打印任务
    public static final byte[] ALLOW_CANCEL_PRINT_JOB = {FRAME_HEADER, FRAME_HEADER, (byte) 0xd0, 0x01, 0x01, (byte) 0xd0, FRAME_END, FRAME_END};


}
