/*
 * Byte and bit-string conversions. getHexByOctal gives the minimal big-endian bytes of a number
 * through its hex text, while int2ByteArray always gives four. getString turns bytes into text,
 * cuts it into 8-character groups and reads each group as binary.
 */
package com.melbebex.www.jcapi.util;

import java.util.ArrayList;
import java.util.List;

public class ByteUtils {

    public static byte[] getHexByOctal(int num) {
        //得到十六进制字符串
        String s = Integer.toHexString(num);
        // Odd-length hex gets a leading zero so it splits into whole bytes; 300 is "12c", which
        // becomes "012c" and then {0x01, 0x2C}.
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        //将十六进制的字符串转换成byte数组
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            baKeyword[i] = (byte) Integer.parseInt(
                    s.substring(i * 2, i * 2 + 2), 16);
        }
        return baKeyword;
    }

    public static List<Integer> getString(byte[] bytes) {
        StringBuilder outStr = new StringBuilder();
        // 逐个拼接成2进制字符串
        for (byte b : bytes) {
            // Appends each byte's signed decimal text, for example {1,0,1} gives "101".
            outStr.append(b);
        }
        List<String> strList = getString(outStr.toString(), 8);
        List<Integer> resultList = new ArrayList<>();
        for (int i = 0, j = strList.size(); i < j; i++) {
            // Base-2 parsing throws NumberFormatException if a group holds any character other
            // than 0 or 1.
            resultList.add(Integer.parseInt(strList.get(i), 2));
        }

        return resultList;
    }

    private static List<String> getString(String in, int length) {
        int strLength = in.length();
        int rest = strLength % length;
        int groupCount = strLength / length;

        // Rounds the group count up, so 9 characters make 2 groups.
        if (rest != 0) {
            groupCount++;
        }
        List<String> strList = getStrList(in, length, groupCount);

        return strList;
    }

    private static List<String> getStrList(String inStr, int length,
                                           int size) {
        List<String> strList = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            String childStr = substring(inStr, index * length,
                    (index + 1) * length, length);
            strList.add(childStr);
        }

        return strList;
    }

    /**
     * 如果最后长度不足bit位，用0填充
     */
    private static String substring(String str, int start, int end, int bit) {
        if (start > str.length()) return null;
        if (end > str.length()) {
            StringBuilder bstr = new StringBuilder(str.substring(start, str.length()));
            // Only the last short group is padded, on the left: "101" becomes "00000101", which
            // parses to 5.
            for (int i = 0; i < (bit - str.substring(start, str.length()).length()); i++) {
                bstr.insert(0, "0");
            }
            return bstr.toString();
        } else {
            return str.substring(start, end);
        }
    }

    /**
     * byte 转int
     */
    public static int byte2int(byte b) {
        // Masking undoes sign extension, so -1 gives 255.
        return b & 0xFF;
    }

    public static byte[] int2ByteArray(int num) {
        byte[] result = new byte[4];
        // Most significant byte first.
        result[0] = (byte)((num >> 24) & 0xFF);
        result[1] = (byte)((num >> 16) & 0xFF);
        result[2] = (byte)((num >> 8) & 0xFF);
        result[3] = (byte)(num & 0xFF);
        return result;
    }
}
