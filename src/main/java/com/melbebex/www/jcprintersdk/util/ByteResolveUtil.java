/*
 * Decodes printer responses into settings. Most methods read fixed offsets counted from a
 * caller-supplied base `length` into a response array, combine two bytes big-endian where a value
 * needs 16 bits, and check the byte at `length + 3` before reading some fields. Every method
 * catches exceptions, such as an index past the array end, and returns a fixed default instead, so
 * a short response yields 0, 1 or 200 rather than failing. reslovePrinterConfig instead scans for
 * a header and walks key/length/value entries into a ConfigBean. resloveConfigColor fills a
 * caller's array from that bean's supportColor digits.
 */
package com.melbebex.www.jcprintersdk.util;

import android.text.TextUtils;

import com.melbebex.www.jcprintersdk.ProtocolCodes;
import com.melbebex.www.jcprintersdk.bean.ConfigBean;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ByteResolveUtil {



    /**
     * Reads the byte at length + 14 as 0..255 only when the byte at length + 3 is at least 13;
     * otherwise, or when the array is too short, it returns 0.
     */
    public static int resloveSupportColor(byte[] data, int length) {
        try {
            if (data[length + 3] >= 13) {
                return ByteUtil.byte2int(data[length + 14]);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static int resloveProtocolVersion(byte[] data, int length) {
        try {
            if (data[length + 3] >= 13) {
                // Combines two bytes as major * 100 + minor. Bytes 2 and 4 give 204, which maps to
                // 3; bytes 3 and 1 give 301, which maps to 4; 302 or higher maps to 5; anything
                // below 204 maps to 0.
                int fir = ByteUtil.byte2int(data[length + 15]) * 100;
                int sec = ByteUtil.byte2int(data[length + 16]);
                int res = fir + sec;
                if (res < 204) {
                    return 0;
                }
                if (res >= 204 && res < 300) {
                    return 3;
                }
                if (res >= 300 && res < 302) {
                    return 4;
                }
                if (res >= 302) {
                    return 5;
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }



    public static ConfigBean reslovePrinterConfig(byte[] data) {
        try {
            int index = DataResloveUtil.getByteIndexOf(data, ProtocolCodes.PRINTER_CONFIG_HEAD);
            if (index == -1) {
                return null;
            }
            // The byte three places after the header match holds the total byte count of the
            // entries that follow.
            index += 3;
            int length = ByteUtil.byte2int(data[index]);
            index++;

            Map<Integer, byte[]> result = new LinkedHashMap<>();
            ConfigBean configBean = new ConfigBean();
            // Caps the walk: i starts at 40 and the method returns once it drops below zero, so at
            // most 41 entries are decoded even if the length byte is larger.
            int i = 40;
            int next;
            // each entry is laid out as: key byte, value length byte, value bytes
            for (int start = index; start < index + length; start = next) {
                int firIndex = start;
                int secIndex = start + 2;
                // Example: entry bytes 05 02 AA BB give key 5 and value {AA, BB}, and the next
                // entry starts four bytes later. Arrays.copyOfRange pads with zeros if a value
                // runs past the array end.
                next = secIndex + ByteUtil.byte2int(data[firIndex + 1]);
                byte[] bt = Arrays.copyOfRange(data, secIndex, next);
                result.put(ByteUtil.byte2int(data[firIndex]), bt);
                ConfigBean.printConfig(configBean, ByteUtil.byte2int(data[firIndex]), bt);
                if (--i < 0) {
                    return configBean;
                }
            }
            return configBean;
        } catch (Exception e) {
            return null;
        }
    }


    public static int resloveDoubleColorMaxCacheSize(byte[] datas, int length) {
        try {
            // Reads a 16-bit big-endian value from length + 17 and length + 18; for example, bytes
            // 0x01 0x2C give 300.
            return (ByteUtil.byte2int(datas[length + 17]) << 8) + ByteUtil.byte2int(datas[length + 18]);
        } catch (Exception e) {
        }
        return 0;
    }

    public static int reslovePacketSize(byte[] data, int length) {
        try {
            return (ByteUtil.byte2int(data[length + 8]) << 8) + ByteUtil.byte2int(data[length + 9]);
        } catch (Exception e) {
        }
        // 200 is the fallback packet size when the response is too short.
        return 200;
    }

    public static int[] resloveConfigColor(ConfigBean bean,int[] colors) {
        try {
            // Only a supportColor string longer than two characters is applied. Each character's
            // numeric value goes into the same index of colors, which is changed in place and
            // returned; for example, "110" gives {1, 1, 0}. If the string is shorter than the
            // array, charAt throws and the remaining entries keep their old values.
            if (!TextUtils.isEmpty(bean.supportColor)&&bean.supportColor.length()>2) {
                for (int i=0;i<colors.length;i++){
                    colors[i]=  Character.getNumericValue(bean.supportColor.charAt(i));
                }
            }
        } catch (Exception e) {
        }
        return colors;
    }

    public static int reslovePacketInterval(byte[] datas, int length) {
        try {
            // The interval and the send length are read only when the byte at length + 3 is at
            // least 10; otherwise the defaults 1 and 200 apply.
            if (datas[length + 3] >= 10) {
                return ByteUtil.byte2int(datas[length + 12]);
            }
        } catch (Exception e) {
        }
        return 1;
    }

    public static int resloveSendPacketLength(byte[] datas, int length) {
        try {
            if (datas[length + 3] >= 10) {
                return (ByteUtil.byte2int(datas[length + 10]) << 8) + ByteUtil.byte2int(datas[length + 11]);
            }
        } catch (Exception e) {
        }
        return 200;
    }

    public static int resloveSingleColorMaxCacheSize(byte[] datas, int length) {
        try {
            return (ByteUtil.byte2int(datas[length + 6]) << 8) + ByteUtil.byte2int(datas[length + 7]);
        } catch (Exception e) {
        }
        return 0;
    }

    public static int[] resloveWifiPacketSizeAndInterval(byte[] datas, int length) {
        int[] result = new int[2];
        int firstFieldIndex = length + 20;
        try {
            // skip two length-prefixed fields to reach packet size and interval
            int firstFieldLength = ByteUtil.byte2int(datas[firstFieldIndex]);
            // Example: with base 0, a first length byte of 3 at index 20 and a second length byte
            // of 4 at index 24 give an offset of 27. Packet size then comes from bytes 29 and 30,
            // and the interval from byte 31.
            int offset = length + 19 + firstFieldLength + 1
                    + ByteUtil.byte2int(datas[firstFieldIndex + firstFieldLength + 1]);
            result[0] = (ByteUtil.byte2int(datas[offset + 2]) << 8) + ByteUtil.byte2int(datas[offset + 3]);
            result[1] = ByteUtil.byte2int(datas[offset + 4]);
            return result;
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

}
