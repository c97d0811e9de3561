/*
 * Maps a device identification string to a PrinterManufacturer by checking a fixed sequence of
 * tests, and the first match wins. Five case-insensitive patterns give DeTong and one gives zicox.
 * A T2 or BTP prefix gives T2, and anything else falls back to JC.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.util.PrinterManufacturer;

import java.util.regex.Pattern;

public class ManufacturerResolver {


    /**
     * Examples: "B11-12345678" and "s1-123456789" give DeTong, "B3_1234" gives zicox, and "BTP-X"
     * gives T2. The prefix tests are case-sensitive, unlike the patterns, and a null string throws
     * NullPointerException at the first match.
     */
    public static PrinterManufacturer getManufacturer(String deviceIdentification) {
        String pattern_de_1 = "^B[1]{2}[a-zA-Z]?-\\d{8,12}$"; //德佟B11 系列，标签打印机
        String pattern_de_2 = "^B[5][0][a-zA-Z]?-\\d{8,12}$";//德佟B50 系列，标签打印机
        String pattern_de_3 =  "^U\\d{2}[a-zA-Z]?-\\d{8,12}$";
        String pattern_de_4 =  "^[ST]\\d-\\d{8,12}$";
        String pattern_de_5 =  "^JC-M[9][0]-\\d{8,12}$";

        String pattern_zicox_1 = "^B[3]_\\d{4,6}$";//芷创B3系列打印机
        if (Pattern.compile(pattern_de_1, Pattern.CASE_INSENSITIVE).matcher(deviceIdentification).matches() ||
                Pattern.compile(pattern_de_2, Pattern.CASE_INSENSITIVE).matcher(deviceIdentification).matches()||
                Pattern.compile(pattern_de_3, Pattern.CASE_INSENSITIVE).matcher(deviceIdentification).matches()||
                Pattern.compile(pattern_de_4, Pattern.CASE_INSENSITIVE).matcher(deviceIdentification).matches()||
                Pattern.compile(pattern_de_5, Pattern.CASE_INSENSITIVE).matcher(deviceIdentification).matches()) {
            return PrinterManufacturer.DeTong;
        }else if (Pattern.compile(pattern_zicox_1, Pattern.CASE_INSENSITIVE).matcher(deviceIdentification).matches()) {
            return PrinterManufacturer.zicox;
        }else if (deviceIdentification.startsWith("T2") || deviceIdentification.startsWith("BTP") || deviceIdentification.startsWith("T2S")) {
            return PrinterManufacturer.T2;
        }else return PrinterManufacturer.JC;
    }
}
