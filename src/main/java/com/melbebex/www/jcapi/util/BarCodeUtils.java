/*
 * Validates and normalizes barcode content keyed by an integer type code from 20 to 28, and any
 * other code is handled like type 20. barcodeFormatCheck dispatches to a per-type checker that
 * returns 0 for acceptable content and 1 to 3 for length or character problems.
 * barcodeContentFormat dispatches to a formatter that pads, truncates or drops a bad check digit
 * so the result has an accepted length. The EAN-8, EAN-13, UPC-A and UPC-E paths all call
 * getCheckNumber, which delegates the check-digit arithmetic to UPCEANReader. All methods are
 * static and keep no state.
 */
package com.melbebex.www.jcapi.util;

import com.melbebex.www.jcapi.zxing.FormatException;
import com.melbebex.www.jcapi.zxing.oned.UPCEANReader;
import com.melbebex.www.jcapi.zxing.oned.UPCEReader;

import java.util.regex.Pattern;

/**
 * @Description: 条形码工具类
 */
public class BarCodeUtils {

    /**
     * 获取校验码
     * @param type 类型
     * @param content 内容
     * @return 校验值，无法计算时返回 -1
     */
    public static int getCheckNumber(int type, String content){

        int length = content.length();

        // Only 7, 11 and 12 characters are computed, which are the data-part lengths the
        // EAN-8/UPC-E, UPC-A and EAN-13 paths pass in. Any other length returns -1 without calling
        // the reader.
        if (length == 7 || length == 11 || length == 12){
            try {
                // Type 22 is the only value that changes the calculation. Every other type goes to
                // the plain checksum, including the 24 passed for UPC-A data.
                if (type == 22){
                    // UPC-E 先展开为 UPC-A 再计算
                    return UPCEANReader.getStandardUPCEANChecksum(UPCEReader.convertUPCEtoUPCA(content));
                }else {
                    return UPCEANReader.getStandardUPCEANChecksum(content);
                }
            } catch (FormatException e) {
                // The exception is printed and swallowed, so the method falls through to -1.
                // Callers compare String.valueOf of the result with a single digit, and "-1" never
                // matches, so the content is treated as having a wrong check digit.
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 验证条形码的内容格式
     * @param barcodeType 条形码类型
     * @param content 条形码内容
     */
    public static int barcodeFormatCheck(int barcodeType, String content){
        // Each branch returns the chosen checker's code unchanged. An unrecognised type is checked
        // as code128, which accepts any ASCII content of 1 to 80 characters.
        int codeIndex;
        if (barcodeType == 20){
            codeIndex = code128FormatCheck(content);
        }else if (barcodeType == 21){
            codeIndex = upcAFormatCheck(content);
        }else if (barcodeType == 22){
            codeIndex = upcEFormatCheck(content);
        }else if (barcodeType == 23){
            codeIndex = ean13FormatCheck(content);
        }else if (barcodeType == 24){
            codeIndex = ean8FormatCheck(content);
        }else if (barcodeType == 25){
            codeIndex = code39FormatCheck(content);
        }else if (barcodeType == 26){
            codeIndex = code93FormatCheck(content);
        }else if (barcodeType == 27){
            codeIndex = codeBarFormatCheck(content);
        }else if (barcodeType == 28){
            codeIndex = itf25FormatCheck(content);
        }else {
            codeIndex = code128FormatCheck(content);
        }
        return codeIndex;
    }

    /**
     * 格式化条码内容
     * @param barcodeType 条形码类型
     * @param content 条形码内容
     * @return 格式化后的内容
     */
    public static String barcodeContentFormat(int barcodeType, String content){
        // Types 20, 25 and 26, along with any unknown type, share codeContentFormat, which only
        // repairs empty or over-80 input.
        if (barcodeType == 21){
            content = upcAContentFormat(content);
        }else if (barcodeType == 22){
            content = upcEContentFormat(content);
        }else if (barcodeType == 23){
            content = ean13ContentFormat(content);
        }else if (barcodeType == 24){
            content = ean8ContentFormat(content);
        }else if (barcodeType == 27){
            content = codeBarContentFormat(content);
        }else if (barcodeType == 28){
            content = itf25ContentFormat(content);
        }else if (barcodeType == 25 || barcodeType == 26){
            content = codeContentFormat(content);
        }else if (barcodeType == 20){
            content = codeContentFormat(content);
        }else {
            content = codeContentFormat(content);
        }
        return content;
    }

    /**
     * EAN13 格式检测
     * 应该是12位数字+1位校验位
     * @param content 条形码内容
     * @return 0 合法
     *              1 校验位错误或长度不合法
     *              2 长度合法但内容不合法
     *              3 长度和内容不合法
     */
    private static int ean13FormatCheck(String content){
        int length = content.length();
        // Twelve digits are the data part without a check digit and are accepted as they are.
        if (length == 12) {
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                return 0;
            }else {
                return 2;
            }
        }else if (length == 13){
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                // For 13 digits the last character is compared as a string with the checksum of
                // the first 12; a final "5" is accepted only when getCheckNumber returns 5.
                String checkNumber = content.substring(12, 13);
                String markCheckNumber
                        = String.valueOf(getCheckNumber(23, content.substring(0, 12)));
                if (checkNumber.equals(markCheckNumber)){
                    return 0;
                }else {
                    return 1;
                }
            }else {
                return 2;
            }
        }else {
            // This branch covers every other length, including 0. "" does not match "[0-9]+",
            // which needs at least one digit, so it yields 3, while "12345" yields 1.
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                return 1;
            }else {
                return 3;
            }
        }
    }

    /**
     * EAN13 内容格式化
     * @param content 条形码内容
     * @return 返回合法的内容
     */
    private static String ean13ContentFormat(String content){
        int length = content.length();
        // Twelve characters are returned unchanged, and they are not checked to be digits.
        if (length == 12){
            return content;
        }else if (length == 13){
            String checkNumber = content.substring(12, 13);
            String markCheckNumber
                    = String.valueOf(getCheckNumber(23, content.substring(0, 12)));
            // A 13-character input keeps its last digit only if it equals the computed check
            // digit; otherwise that digit is dropped, leaving the 12-character data part.
            if (checkNumber.equals(markCheckNumber)){
                return content;
            }else {
                return content.substring(0, 12);
            }
        }else if (length > 13){
            return content.substring(0, 12);
        }else {
            // Shorter input is right-padded with zeros to 12 characters, so "123" becomes
            // "123000000000" and "" becomes twelve zeros.
            int leftLength = 12 - length;
            StringBuilder left = new StringBuilder();
            for (int i = 0; i < leftLength; i++){
                left.append("0");
            }
            return content + left.toString();
        }

    }

    /**
     * EAN8 格式检测
     * 应该是7位数字+1位校验位
     * @param content 条形码内容
     * @return 0 合法
     *              1 校验位错误或长度不合法
     *              2 长度合法但内容不合法
     *              3 长度和内容不合法
     */
    private static int ean8FormatCheck(String content){
        int length = content.length();
        // This follows the EAN-13 scheme with 7 data digits. Seven digits pass without a check
        // digit, and for 8 digits the eighth is compared with getCheckNumber of the first seven.
        if (length == 7) {
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                return 0;
            }else {
                return 2;
            }
        }else if (length == 8){
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                String checkNumber = content.substring(7, 8);
                String markCheckNumber
                        = String.valueOf(getCheckNumber(24, content.substring(0, 7)));
                if (checkNumber.equals(markCheckNumber)){
                    return 0;
                }else {
                    return 1;
                }
            }else {
                return 2;
            }
        }else {
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                return 1;
            }else {
                return 3;
            }
        }
    }

    /**
     * EAN8 内容格式化
     * @param content 条形码内容
     * @return 返回合法的内容
     */
    private static String ean8ContentFormat(String content){
        int length = content.length();
        if (length == 7){
            return content;
        }else if (length == 8){
            String checkNumber = content.substring(7, 8);
            String markCheckNumber
                    = String.valueOf(getCheckNumber(24, content.substring(0, 7)));
            if (checkNumber.equals(markCheckNumber)){
                return content;
            }else {
                return content.substring(0, 7);
            }
        }else if (length > 8){
            return content.substring(0, 7);
        }else {
            // Input is right-padded to 7 characters, so "12" becomes "1200000"; UPC-A and UPC-E
            // below pad on the left instead.
            int leftLength = 7 - length;
            StringBuilder left = new StringBuilder();
            for (int i = 0; i < leftLength; i++){
                left.append("0");
            }
            return content + left.toString();
        }

    }

    /**
     * UPC-A检测
     * 应该是11位数字+1位校验位
     * @param content 条形码内容
     * @return 0 合法
     *              1 校验位错误或长度不合法
     *              2 长度合法但内容不合法
     *              3 长度和内容不合法
     */
    private static int upcAFormatCheck(String content){
        int length = content.length();
        // Eleven digits are the data part; for twelve digits the last is compared with the
        // checksum of the first eleven.
        if (length == 11) {
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                return 0;
            }else {
                return 2;
            }
        }else if (length == 12){
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                String checkNumber = content.substring(11, 12);
                String markCheckNumber
                        = String.valueOf(getCheckNumber(21, content.substring(0, 11)));
                if (checkNumber.equals(markCheckNumber)){
                    return 0;
                }else {
                    return 1;
                }
            }else {
                return 2;
            }
        }else {
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                return 1;
            }else {
                return 3;
            }
        }
    }

    /**
     * UPC-A 内容格式化
     * @param content 条形码内容
     * @return 返回合法的内容
     */
    private static String upcAContentFormat(String content){
        int length = content.length();
        if (length == 11){
            return content;
        }else if (length == 12){
            String checkNumber = content.substring(11, 12);
            // This passes type 24 rather than 21, but getCheckNumber only special-cases 22, so the
            // result is the same plain checksum of the 11 data digits.
            String markCheckNumber
                    = String.valueOf(getCheckNumber(24, content.substring(0, 11)));
            if (checkNumber.equals(markCheckNumber)){
                return content;
            }else {
                return content.substring(0, 11);
            }
        }else if (length > 12){
            return content.substring(0, 11);
        }else {
            // UPC-A is left-padded with zeros so the given digits stay at the end; "123" becomes
            // "00000000123".
            int leftLength = 11 - length;
            StringBuilder left = new StringBuilder();
            for (int i = 0; i < leftLength; i++){
                left.append("0");
            }
            return left.toString() + content;
        }

    }


    /**
     * UPC-E 检测
     * 应该是7位数字+1位校验位
     * 还需检查系统位（0或1）
     *@param content 条形码内容
     * @return 0 合法
     *              1 校验位或系统位错误，或长度不合法
     *              2 长度合法但内容不合法
     *              3 长度和内容不合法
     */
    private static int upcEFormatCheck(String content){
        int length = content.length();
        if (length == 7) {
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                // For 7 digits only the leading system digit is checked further, so "0123456"
                // gives 0 and "2123456" gives 1.
                char system = content.charAt(0);
                if (system != '1' && system != '0'){
                    return 1;
                }else {
                    return 0;
                }
            }else {
                return 2;
            }
        }else if (length == 8){
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                String checkNumber = content.substring(7, 8);
                // Type 22 makes getCheckNumber expand the 7-digit code to UPC-A before computing.
                // The system digit is examined only after the check digit matches, and both
                // failures return 1.
                String markCheckNumber
                        = String.valueOf(getCheckNumber(22, content.substring(0, 7)));
                if (checkNumber.equals(markCheckNumber)){
                    char system = content.charAt(0);
                    if (system != '1' && system != '0'){
                        return 1;
                    }else {
                        return 0;
                    }
                }else {
                    return 1;
                }
            }else {
                return 2;
            }
        }else {
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                return 1;
            }else {
                return 3;
            }
        }
    }

    /**
     * UPC-E 内容格式化
     * @param content 条形码内容
     * @return 返回合法的内容
     */
    private static String upcEContentFormat(String content){

        // An empty string is taken as having system digit 0 and is padded below.
        char system = content.isEmpty() ? '0' : content.charAt(0);
        // Content that does not start with 0 or 1 gets a leading 0 before the length rules run,
        // which can change the branch taken. "5123456" becomes 8 characters and is then treated as
        // data plus check digit, so its last digit is kept only if it matches the checksum of
        // "0512345".
        if (system != '1' && system != '0'){
            content = "0" + content;
        }

        // From here every non-empty content starts with 0 or 1, and the later branches either keep
        // its front or zero-pad it. The returned value therefore always starts with 0 or 1.
        int length = content.length();
        if (length == 7){
            return content;
        }else if (length == 8){
            String checkNumber = content.substring(7, 8);
            String markCheckNumber
                    = String.valueOf(getCheckNumber(22, content.substring(0, 7)));
            if (checkNumber.equals(markCheckNumber)){
                return content;
            }else {
                return content.substring(0, 7);
            }
        }else if (length > 8){
            return content.substring(0, 7);
        }else {

            // The value is left-padded to 7 characters, so "01" becomes "0000001".
            int leftLength = 7 - length;
            StringBuilder left = new StringBuilder();
            for (int i = 0; i < leftLength; i++){
                left.append("0");
            }
            return left.toString() + content;
        }

    }

    /**
     * 交织25检测
     * 长度应为非零偶数，不能超过80
     * 内容是数字
     * @param content 条形码内容
     * @return 0 合法
     *              1 内容合法但长度不合法
     *              2 长度合法但内容不合法
     *              3 长度和内容均不合法
     */
    private static int itf25FormatCheck(String content){
        int length = content.length();
        // Accepted lengths are 2, 4, and so on up to 80. "1234" gives 0, "123" gives 1, "12a4"
        // gives 2, and "" gives 3 because "[0-9]+" needs a digit.
        if (length != 0 && length % 2 == 0 && length <= 80) {
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                return 0;
            }else {
                return 2;
            }
        }else {
            Pattern numberPattern = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                return 1;
            }else {
                return 3;
            }
        }
    }

    /**
     * 交织25内容格式化
     * 长度应为偶数，不能超过80
     * @param content 条形码内容
     * @return 返回合法的内容
     */
    private static String itf25ContentFormat(String content){
        int length = content.length();
        // Empty input becomes "00", odd lengths below 80 get a leading zero ("123" becomes
        // "0123"), and anything over 80 is cut to 80. Since 80 is even, the result always has even
        // length. Characters are not checked.
        if (length == 0){
            return "00";
        }else if (length % 2 != 0 && length < 80){
            return "0" + content;
        }else if (length > 80){
            return content.substring(0, 80);
        }else {
            return content;
        }
    }

    /**
     * code39检测
     * 长度为1到80
     * 内容包括大写字母，数字和一些符号
     * @param content 条形码内容
     * @return 0 合法
     *              1 内容合法但长度不合法
     *              2 长度合法但内容不合法
     *              3 长度和内容均不合法
     */
    private static int code39FormatCheck(String content){
        int length = content.length();
        // There is no CASE_INSENSITIVE flag, so lowercase letters fail, and \s admits any
        // whitespace. The * quantifier matches "", so an empty string yields 1 rather than 3.
        if (length != 0 && length <= 80) {
            Pattern numberPattern = Pattern.compile("[A-Z0-9$%+\\-/.\\s]*");
            if (numberPattern.matcher(content).matches()){
                return 0;
            }else {
                return 2;
            }
        }else {
            Pattern numberPattern = Pattern.compile("[A-Z0-9$%+\\-/.\\s]*");
            if (numberPattern.matcher(content).matches()){
                return 1;
            }else {
                return 3;
            }
        }
    }

    /**
     * 通用内容格式化（code128、code39、code93 等）
     * @param content 条形码内容
     * @return 返回合法的内容
     */
    private static String codeContentFormat(String content){
        int length = content.length();
        // Empty input becomes "0" and anything over 80 characters is cut to its first 80.
        // Characters are left untouched, so content that failed a character check still fails
        // after formatting.
        if (length == 0){
            return "0";
        }else if (length > 80){
            return content.substring(0, 80);
        }else {
            return content;
        }
    }

    /**
     * code93检测
     * 长度为1到80
     * 内容包括大写字母，数字和一些符号
     * @param content 条形码内容
     * @return 0 合法
     *              1 内容合法但长度不合法
     *              2 长度合法但内容不合法
     *              3 长度和内容均不合法
     */
    private static int code93FormatCheck(String content){
        int length = content.length();
        // The length range and character class are the same as in code39FormatCheck, so the two
        // methods return identical codes for any input.
        if (length != 0 && length <= 80) {
            Pattern numberPattern = Pattern.compile("[A-Z0-9$%+\\-/.\\s]*");
            if (numberPattern.matcher(content).matches()){
                return 0;
            }else {
                return 2;
            }
        }else {
            Pattern numberPattern = Pattern.compile("[A-Z0-9$%+\\-/.\\s]*");
            if (numberPattern.matcher(content).matches()){
                return 1;
            }else {
                return 3;
            }
        }
    }


    /**
     * code Bar检测
     * 长度2到80
     * 内容包括数字和一些符号
     * @param content 条形码内容
     * @return 0 合法
     *              1 内容合法但长度不合法
     *              2 长度合法但内容不合法
     *              3 长度和内容均不合法
     */
    private static int codeBarFormatCheck(String content){
        int length = content.length();
        // At least 2 characters are required, and the class holds only digits and $ + - / . :. So
        // "A123B" gives 2 and a single "7" gives 1.
        if (length >= 2 && length <= 80) {
            Pattern numberPattern = Pattern.compile("[0-9$+\\-/.:]*", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                return 0;
            }else {
                return 2;
            }
        }else {
            Pattern numberPattern = Pattern.compile("[0-9$+\\-/.:]*", Pattern.CASE_INSENSITIVE);
            if (numberPattern.matcher(content).matches()){
                return 1;
            }else {
                return 3;
            }
        }
    }

    /**
     * codeBar 内容格式化
     * @param content 条形码内容
     * @return 返回合法的内容
     */
    private static String codeBarContentFormat(String content){
        int length = content.length();
        // Lengths 0 and 1 are padded to the 2-character minimum that codeBarFormatCheck requires
        // ("" becomes "00", "7" becomes "70"), and input over 80 is truncated.
        if (length == 0){
            return "00";
        }else if (length == 1){
            return content + "0";
        }else if (length > 80){
            return content.substring(0, 80);
        }else {
            return content;
        }
    }



    /**
     * code128检测
     * 长度应该为1到80
     * 内容应包括的字符为ASCⅡ码为0-127
     * @param content 条形码内容
     * @return 0 合法
     *              1 内容合法但长度不合法
     *              2 长度合法但内容不合法
     *              3 长度和内容均不合法
     */
    private static int code128FormatCheck(String content){
        int length = content.length();
        // Any character above 127 fails, and the loop stops at the first one. "é" (233) gives 2,
        // while "" gives 1 because the empty loop finds nothing illegal.
        if (length >= 1 && length <= 80) {
            boolean illegalChar = false;
            for (char c : content.toCharArray()){
                if (c > 127){
                    illegalChar = true;
                    break;
                }
            }
            if (illegalChar){
                return 2;
            }else {
                return 0;
            }
        }else {
            boolean illegalChar = false;
            for (char c : content.toCharArray()){
                if (c > 127){
                    illegalChar = true;
                    break;
                }
            }
            if (illegalChar){
                return 3;
            }else {
                return 1;
            }
        }
    }

}
