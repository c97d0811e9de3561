/*
 * Decodes printer capability replies into a ConfigBean. Each call to printConfig handles one
 * reply, choosing a field by the numeric code and filling it from the leading bytes of the
 * payload, so a caller builds up a full bean by calling it once per code on the same instance.
 * Flag fields are stored as 8-character bit strings, reversed so that character i is bit i of the
 * byte. Two-byte counts are read big-endian. toString dumps every field for logging and returns a
 * short failure text while the pause-time flag is still unset.
 */
package com.melbebex.www.jcprintersdk.bean;

import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.Logger2;
import com.melbebex.www.jcprintersdk.util.ByteUtil;

import java.util.TreeMap;

/**
 * 打印机相关配置
 */
public class ConfigBean {
    /**
     * 打印机语言
     */
    public String language;
    /**
     * 打印机型号
     */
    public String printerModel;
    /**
     * 超高频芯片类型
     */
    public String superRfid;
    /**
     * 打印机分辨率
     */
    public int printerDpi;
    /**
     * 支持的RFID类型
     */
    public String rfidSupport;
    /**
     * 最大电量，最小电量
     */
    public int[] electric;
    /**
     * 最大浓度，最小浓度
     */
    public int[] density;
    /**
     * 最大速度，最小速度
     */
    public int[] speed;
    /**
     * 支持标签类型
     */
    public String lableType;
    /**
     * 打印头宽度
     */
    public int printerWidth;
    /**
     * 最大打印长度
     */
    public int printerHeight;
    /**
     * 切刀高度
     */
    public int cutHeight;
    /**
     * 打印头位置
     */
    public int printerPosition;
    /**
     * 是否支持语音
     */
    public String voiceSupport;
    /**
     * 打印机主板信息
     */
    public String styleSupport;
    /**
     * 支持协议
     */
    public String supportProtocol;
    /**
     * 最大  最小关机时间
     */
    public int[] supportAutoClose;
    /**
     * 是否支持切刀
     */
    public String slicer;
    /**
     * 最大  最小切刀深度
     */
    public int[] slicerHigh;
    /**
     * 打印控制
     */
    public String printerControl;
    /**
     * 是否支持获取暂停时间
     */
    public String supportGetPauseTime;
    /**
     * 是否支持测纸
     */
    public int testPageMaxTime;
    /**
     * 是否支持获取时间
     */
    public String currentTime;
    /**
     * 按键功能集合
     */
    public TreeMap<Integer,String> keyBeans;
    /**
     * 打印机是否支持彩色打印
     */
    public String supportColor;
    /**
     * 打印模式（速度或质量）
     */
    public String speedQuality;
    /**
     * 走管长度校准
     */
    public String pipeCalibration;
    /**
     * 是否支持部分重传
     */
    public String partSupport = "00000000";
    /**
     * 最大压缩行
     */
    public int maxCompress = 0;
    /**
     *是否支持套管
     */
    public String supportTube = "00000000";
    /**
     * 16阶灰阶最大缓存和
     */
    public int sixteenGrayPacket = 0;
    /**
     * 是否支持图片压缩
     */
    public String supportImageCompress = "00000000";
    /**
     * 图片压缩最大压缩字节数
     */
    public Long maxImageCompress = 0L;
    /**
     * 是否支持本地模版
     */
    public String localTemplate = "00000000";
    /**
     * 本地模板支持的最大时间个数
     */
    public int maxTimeCount = 0;

    /**
     * 解析打印机配置
     */
    public static void printConfig(ConfigBean configBean, int commend, byte[] resultData) {
        String tag = "ConfigBean";
        String functionName = "printConfig";
        // The codes form one if/else chain, and each branch reads a fixed number of leading bytes
        // (one, two or four; code 24 reads the whole array). A payload shorter than its branch
        // needs throws ArrayIndexOutOfBoundsException. A code with no branch, such as 25 or
        // anything above 36, leaves the bean unchanged.
        if (commend == 1) {
            // Flag bytes are reversed after conversion so that the string index matches the bit
            // number. For example, 0x05 gives "00000101", which reverses to "10100000", so
            // charAt(0) is bit 0. Codes 2, 3, 5, 14–16, 18, 20, 21, 23 and 26–29, 31, 33 and 34
            // use the same single-byte pattern.
            configBean.language = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"打印机语言   " + configBean.language);
        } else if (commend == 2) {
            configBean.printerModel = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"打印模式   " + configBean.printerModel);
        } else if (commend == 3) {
            configBean.superRfid = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"超高频rfid：" + configBean.superRfid);
        } else if (commend == 4) {
            // Two bytes are read big-endian, high byte first. For example, 0x01 0x2C gives 1*256 +
            // 44 = 300. Codes 10, 11, 30 and 32 use the same formula.
            configBean.printerDpi = ByteUtil.byte2int(resultData[0]) * 256 + ByteUtil.byte2int(resultData[1]);
            Logger2.log(tag, functionName,"打印头DPI：" + configBean.printerDpi);
        } else if (commend == 5) {
            configBean.rfidSupport = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"支持的rfid：" + configBean.rfidSupport);
        } else if (commend == 6) {
            // A new two-element array is allocated on each call. Index 0 comes from the first byte
            // and is logged as the maximum; index 1 comes from the second byte and is logged as
            // the minimum. Codes 7, 8 and 17 follow the same layout.
            configBean.electric = new int[2];
            configBean.electric[0] = ByteUtil.byte2int(resultData[0]);
            configBean.electric[1] = ByteUtil.byte2int(resultData[1]);
            Logger2.log(tag, functionName,"最大电量：" + configBean.electric[0] + "最小电量：" + configBean.electric[1]);
        } else if (commend == 7) {
            configBean.density = new int[2];
            configBean.density[0] = ByteUtil.byte2int(resultData[0]);
            configBean.density[1] = ByteUtil.byte2int(resultData[1]);
            Logger2.log(tag, functionName,"最大浓度：" + configBean.density[0] + "最小浓度：" + configBean.density[1]);
        } else if (commend == 8) {
            configBean.speed = new int[2];
            configBean.speed[0] = ByteUtil.byte2int(resultData[0]);
            configBean.speed[1] = ByteUtil.byte2int(resultData[1]);
            Logger2.log(tag, functionName,"最大速度：" + configBean.speed[0] + "最小速度：" + configBean.speed[1]);
        } else if (commend == 9) {
            // The four bytes are joined MSB-first as byte0|byte1|byte2|byte3 and then reversed as
            // a whole. Character 0 is therefore bit 0 of resultData[3], and characters 24–31 hold
            // resultData[0]'s bits from bit 0 up.
            configBean.lableType = new StringBuffer(getBinaryString(resultData[0]) + getBinaryString(resultData[1]) + getBinaryString(resultData[2]) + getBinaryString(resultData[3])).reverse().toString();
            Logger2.log(tag, functionName,"支持的纸张类型：" + configBean.lableType);
        } else if (commend == 10) {
            configBean.printerWidth = ByteUtil.byte2int(resultData[0]) * 256 + ByteUtil.byte2int(resultData[1]);
            Logger2.log(tag, functionName,"打印头宽度：" + configBean.printerWidth);
        } else if (commend == 11) {
            configBean.printerHeight = ByteUtil.byte2int(resultData[0]) * 256 + ByteUtil.byte2int(resultData[1]);
            Logger2.log(tag, functionName,"最大打印高度：" + configBean.printerHeight);
        } else if (commend == 12) {
            // This field holds a single byte, unlike the two-byte counts.
            configBean.cutHeight = ByteUtil.byte2int(resultData[0]);
            Logger2.log(tag, functionName,"标签高度与缝隙：" + configBean.cutHeight);
        }else if (commend == 13) {
            configBean.printerPosition = ByteUtil.byte2int(resultData[0]);
            Logger2.log(tag, functionName,"打印头位置：" + configBean.printerPosition);
        } else if (commend == 14) {
            configBean.voiceSupport = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"打印机音量：" + configBean.voiceSupport);
        } else if (commend == 15) {
            configBean.styleSupport = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"打印主机：" + configBean.styleSupport);
        } else if (commend == 16) {
            configBean.supportProtocol = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"打印协议：" + configBean.supportProtocol);
        } else if (commend == 17) {
            configBean.supportAutoClose = new int[2];
            configBean.supportAutoClose[0] = ByteUtil.byte2int(resultData[0]);
            configBean.supportAutoClose[1] = ByteUtil.byte2int(resultData[1]);
            Logger2.log(tag, functionName,"最大关机时间：" + configBean.supportAutoClose[0] + "最小关机时间：" + configBean.supportAutoClose[1]);
        } else if (commend == 18) {
            configBean.slicer = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"切刀功能：" + configBean.slicer);
        } else if (commend == 19) {
            configBean.slicerHigh = new int[2];
            // These values are taken as raw signed bytes without byte2int, so a byte of 0xC8 is
            // stored as -56 rather than 200.
            configBean.slicerHigh[0] = resultData[0];
            configBean.slicerHigh[1] = resultData[1];
            Logger2.log(tag, functionName,"最大切刀深度：" + configBean.slicerHigh[0] + "最小切刀深度：" + configBean.slicerHigh[1]);
        } else if (commend == 20) {
            configBean.printerControl = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"打印控制：" + configBean.printerControl);
        }else if (commend == 21) {
            configBean.supportGetPauseTime = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"暂停时间：" + configBean.supportGetPauseTime);
        } else if (commend == 22) {
            configBean.testPageMaxTime =ByteUtil.byte2int(resultData[0]);
            Logger2.log(tag, functionName,"测纸功能：" + configBean.testPageMaxTime);
        } else if (commend == 23) {
            configBean.currentTime = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"实时时间功能：" + configBean.currentTime);
        }
        else if (commend == 24) {
            // tx is built only for the log line below. keyBeans is replaced with a fresh map on
            // each code-24 reply.
            String tx="";
            configBean.keyBeans = new TreeMap<>();
            // 每个按键占5个字节：1个按键编号 + 4个功能位字节
            for (int i = 0; i < resultData.length/5; i++) {
                // The key number is a signed byte. A repeated number overwrites the earlier entry
                // in the map, because put replaces it.
                int commendItem = resultData[5*i];
                tx=tx+commendItem+",";
                // The four function bytes are joined in reverse order, 4,3,2,1, before the whole
                // string is reversed. Character 0 is then bit 0 of byte 1+5i and character 31 is
                // bit 7 of byte 4+5i. This is the opposite byte order from the code-9 label type.
                StringBuffer keyBit = new StringBuffer(getBinaryString(resultData[(4+5*i)]) + getBinaryString(resultData[(3+5*i)])
                        + getBinaryString(resultData[(2+5*i)])+ getBinaryString(resultData[(1+5*i)]));
                String functionBits = keyBit.reverse().toString();
                tx=tx+functionBits+"&";
                configBean.keyBeans.put(commendItem,functionBits);
            }
            Logger2.log(tag, functionName,"按键功能：" +tx);
        }
        else if (commend == 26) {
            configBean.supportColor = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"打印颜色：" + configBean.supportColor);
        }
        else if (commend == 27) {
            configBean.speedQuality = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"速度/质量模式：" + configBean.speedQuality);
        }
        else if (commend == 28) {
            configBean.pipeCalibration = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"走管长度校准：" + configBean.pipeCalibration);
        }
        else if (commend == 29) {
            // This overwrites the "00000000" default, which stays in place for printers that never
            // send code 29. The same holds for codes 31, 33 and 34.
            configBean.partSupport= new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"是否支持部分重传：" + configBean.partSupport);
        }
        else if (commend == 30) {
            configBean.maxCompress = ByteUtil.byte2int(resultData[0]) * 256 + ByteUtil.byte2int(resultData[1]);
            Logger2.log(tag, functionName,"最大压缩行：" + configBean.maxCompress);
        }
        else if (commend == 31) {
            configBean.supportTube= new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"是否支持套管：" + configBean.supportTube);
        }
        else if (commend == 32) {
            configBean.sixteenGrayPacket = ByteUtil.byte2int(resultData[0]) * 256 + ByteUtil.byte2int(resultData[1]);
            Logger2.log(tag, functionName,"16阶灰阶最大缓存和：" + configBean.sixteenGrayPacket);
        }
        else if (commend == 33) {
            configBean.localTemplate= new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"本地模版：" + configBean.localTemplate);
        }
        else if (commend == 34) {
            configBean.supportImageCompress = new StringBuffer(getBinaryString(resultData[0])).reverse().toString();
            Logger2.log(tag, functionName,"是否支持图片压缩：" + configBean.supportImageCompress);
        }
        else if (commend == 35) {
            // Four bytes are combined big-endian with int shifts before boxing. For example, 0x00
            // 0x01 0x00 0x00 gives 65536.
            configBean.maxImageCompress = Long.valueOf((ByteUtil.byte2int(resultData[0]) << 24) + (ByteUtil.byte2int(resultData[1]) << 16) + (ByteUtil.byte2int(resultData[2]) << 8) + ByteUtil.byte2int(resultData[3]));
            Logger2.log(tag, functionName,"图片压缩最大压缩字节数：" + configBean.maxImageCompress);
            }
        else if (commend == 36) {
            configBean.maxTimeCount= ByteUtil.byte2int(resultData[0]);
            Logger2.log(tag, functionName,"本地模板支持的最大时间个数：" + configBean.maxTimeCount);
        }
    }


    /**
     * Adding 256 forces a 9-bit value, so dropping the first character always leaves exactly 8
     * digits with leading zeros kept. For example, 0x05 gives 261, which is "100000101" in binary,
     * and the result is "00000101". Masking with 0xff first makes negative bytes map to 128–255.
     */
    public static String getBinaryString(byte bt) {
        int bt2 = (bt & 0xff) + 256;
        return Integer.toBinaryString(bt2).substring(1);
    }

    @Override
    public String toString() {
        // A null or empty supportGetPauseTime, meaning code 21 has not been decoded, makes the
        // whole dump collapse to this failure text even if other fields are set.
        if (TextUtils.isEmpty(supportGetPauseTime)){
            return "获取失败";
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("打印机语言   " + language + "\n");
        stringBuffer.append("打印模式   " + printerModel + "\n");
        stringBuffer.append("超高频rfid：" + superRfid + "\n");
        stringBuffer.append("打印头DPI：" + printerDpi + "\n");
        stringBuffer.append("支持的rfid：" + rfidSupport + "\n");
        // The int arrays stay null until their code arrives, so they are checked before indexing.
        // String fields that were never set are appended as "null".
        if (electric != null) {
            stringBuffer.append("最大电量：" + electric[0] + "最小电量：" + electric[1] + "\n");
        }
        if (density != null) {
            stringBuffer.append("最大浓度：" + density[0] + "最小浓度：" + density[1] + "\n");
        }
        if (speed != null) {
            stringBuffer.append("最大速度：" + speed[0] + "最小速度：" + speed[1] + "\n");
        }
        stringBuffer.append("纸张类型：" + lableType + "\n");
        stringBuffer.append("打印头宽度：" + printerWidth + "\n");
        stringBuffer.append("最大打印高度：" + printerHeight + "\n");
        stringBuffer.append("标签高度与缝隙：" + cutHeight + "\n");
        stringBuffer.append("打印头位置：" + printerPosition + "\n");
        stringBuffer.append("打印机音量：" + voiceSupport + "\n");
        stringBuffer.append("打印主机：" + styleSupport + "\n");
        stringBuffer.append("打印协议：" + supportProtocol + "\n");
        if (supportAutoClose != null) {
            stringBuffer.append("最大关机时间：" + supportAutoClose[0] + "最小关机时间：" + supportAutoClose[1] + "\n");
        }
        stringBuffer.append("切刀功能：" + slicer + "\n");
        if (slicerHigh != null) {
            stringBuffer.append("最大切刀深度：" + slicerHigh[0] + "最小切刀深度：" + slicerHigh[1] + "\n");
        }
        stringBuffer.append("打印控制：" + printerControl + "\n");
        stringBuffer.append("暂停时间：" + supportGetPauseTime + "\n");
        stringBuffer.append("测纸功能：" + testPageMaxTime + "\n");
        stringBuffer.append("实时时间功能：" + currentTime + "\n");
        // The TreeMap prints in ascending key order, or as "null" if code 24 was never received.
        stringBuffer.append("按键功能：" +keyBeans+"\n");
        stringBuffer.append("打印颜色：" +supportColor+"\n");
        stringBuffer.append("速度/质量模式：" +speedQuality+"\n");
        stringBuffer.append("走管长度校准：" +pipeCalibration+"\n");
        stringBuffer.append("是否支持部分重传：" +partSupport+"\n");
        stringBuffer.append("最大压缩行：" +maxCompress+"\n");
        stringBuffer.append("是否支持套管：" +supportTube+"\n");
        stringBuffer.append("16阶最大缓存行：" +sixteenGrayPacket+"\n");
        stringBuffer.append("是否支持图片压缩：" + supportImageCompress + "\n");
        stringBuffer.append("图片压缩最大压缩字节数：" + maxImageCompress + "\n");
        stringBuffer.append("是否支持本地模版：" + localTemplate + "\n");
        stringBuffer.append("本地模板支持的最大时间个数：" + maxTimeCount + "\n");
       return stringBuffer.toString();

    }

}
