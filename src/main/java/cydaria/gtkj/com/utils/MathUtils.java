/*
 * Static helpers with no shared state that turn numbers into text, turn text into numbers and do
 * decimal arithmetic. Formatters round to a fixed number of places through DecimalFormat or
 * BigDecimal, and some strip trailing zeros with the same regex pair as subZeroAndDot. Parsers
 * swallow bad input and return zero. add, sub, mul and div compute in BigDecimal and return a
 * double.
 */
package cydaria.gtkj.com.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

public class MathUtils {

    /**
     * Null gives an empty string; otherwise six places, half up, with the default locale's
     * symbols, e.g. 1.5 gives "1.500000".
     */
    public static String doubleToStr6(Double data) {
        if (data == null) return "";

        DecimalFormat df = new DecimalFormat("0.000000");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(data);
    }


    /**
     * 使用java正则表达式去掉多余的.与0
     */
    public static String getStringDouble(double s) {
        String dou = "";
        try {
            // new BigDecimal(double) takes the exact binary value and setScale(4) leaves four
            // fraction digits, so 2.5 becomes "2.5000" and then "2.5" below; NaN or infinity
            // throws in the constructor, and the empty catch turns that into an empty string.
            BigDecimal bigDecimal = new BigDecimal(s);
            // 保留4位小数
            String fix = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString();
            if (null != fix && fix.indexOf(".") > 0) {
                // Anchoring at $ makes the lazy run stretch over every trailing zero, while inner
                // zeros stay, so "10.5000" becomes "10.5".
                fix = fix.replaceAll("0+?$", "");//去掉后面无用的零
                fix = fix.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
            }
            return fix;
        } catch (Exception e) {
        }
        return dou;
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     */
    public static String getStringDouble(Double s) {
        String dou = "";
        try {
            // A null argument fails on unboxing and ends up as an empty string.
            BigDecimal bigDecimal = new BigDecimal(s);
            // 保留4位小数
            String fix = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString();
            if (null != fix && fix.indexOf(".") > 0) {
                fix = fix.replaceAll("0+?$", "");//去掉后面无用的零
                fix = fix.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
            }
            return fix;
        } catch (Exception e) {
        }
        return dou;
    }

    public static String getDecimal(double a) {
        // The callers parse the text back with Double.parseDouble, so the separator is always "."
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // Half up replaces DecimalFormat's default half-even rounding; 2.5 gives "2.50".
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(a);
    }

    /**
     * Null, malformed or out-of-range text logs the stack trace and returns 0, which looks the
     * same as a real "0".
     */
    public static long getLong(String str) {
        try {
            //  转换成数字
            return Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }

    public static int getInt(String str) {
        try {
            //  转换成数字

            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same fallback as getLong and getInt, returning 0.0f for text Float.parseFloat rejects.
     */
    public static float getFloat(String str) {
        try {
            //  转换成数字
            return Float.parseFloat(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0f;
    }

    public static double getDouble(String str) {
        double df = 0.0;
        try {
            //  转换成数字
            df = Double.parseDouble(str);
            // Rounds the exact binary value to two places, e.g. "3.14159" gives 3.14; if parsing
            // fails, df stays 0.0.
            df = new BigDecimal(df).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 保留两位小数
        } catch (Exception e) {
            e.printStackTrace();
        }
        return df;
    }

    public static double getDouble(Double value, int scale) {
        BigDecimal b;
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        if (value == null) {
            b = new BigDecimal("0.0");
        } else {
            // Double.toString rounds the short decimal text instead of the binary value, so 2.675
            // at scale 2 gives 2.68; null counts as zero.
            b = new BigDecimal(Double.toString(value));
        }
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double getDoubleValue(String str) {
        try {
            //  转换成数字
            return Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    //判断 小数点 有 一个或者没有 数
    public static boolean stringIsNumBer(String needCheckStr) {
        // Optional minus, digits, then optionally a dot with at least one digit: "-12.5" passes,
        // "12.", ".5" and "+1" fail, and null gives false.
        String patter = "^(-?\\d+)(\\.\\d+)?$";
        return (needCheckStr != null && needCheckStr.matches(patter));
    }

    public static String Transfloat(double data2, int length) {
        // Whole numbers and lengths of zero or less skip formatting: length 0 returns the shortest
        // text, e.g. 5.0 gives "5" and 2.75 gives "2.75"; every other such case truncates to a
        // long, e.g. 2.75 at length -1 gives "2".
        if ((Math.round(data2) - data2) == 0 || length <= 0) {
            String d = String.valueOf(data2);
            if (length == 0) {
                return subZeroAndDot(d);
            } else
                return String.valueOf((long) data2);
        }
        DecimalFormat df;
        // Fraction digits are capped at eight; shorter lengths get exactly that many zeros, e.g.
        // length 3 builds "#########0.000".
        if (length > 8) {
            df = new DecimalFormat("#########0.00000000");

        } else {
            StringBuilder _length = new StringBuilder();
            _length.append("#########0.");
            for (int i = 1; i <= length; i++)
                _length.append("0");
            df = new DecimalFormat(_length.toString());


        }
        // Formats with the default half-even rounding, parses the text back with the same format
        // and formats that value again, e.g. 2.71828 at length 3 gives "2.718".
        String fix = df.format(data2);
        Double fix1 = df.parse(fix, new ParsePosition(0)).doubleValue();
        BigDecimal bigDecimal = new BigDecimal(fix1);
        return df.format(bigDecimal);
    }

    public static String Transfloat(double data2) {
        // Whole values print as an int; others round to four places, are parsed back and printed
        // by String.valueOf, which drops trailing zeros, e.g. 2.5 goes "2.5000", then 2.5, then
        // "2.5".
        if ((Math.round(data2) - data2) == 0) {
            return String.valueOf((int) data2);
        }
        DecimalFormat df = new DecimalFormat("########.0000");
        String fix = df.format(data2);
        return String.valueOf(df.parse(fix, new ParsePosition(0)).doubleValue());
    }

    //判断是否超过最大量: 小数部分最多8位, 无小数点时最多10位
    public static Boolean NumBerStringIsFormat(String _str) {
        // count is the number of characters after the dot, or the full length when there is none.
        // More than eight characters after a dot fails, e.g. "1.123456789"; without a dot, more
        // than ten characters fails, e.g. "12345678901"; empty text passes and null throws.
        if (!_str.isEmpty()) {
            int count = (_str.length() - 1) - (_str.toString().indexOf("."));
            if (count > 8) {
                if (_str.toString().indexOf(".") != -1)//有小数点
                {
                    return false;
                }
            }
            if (_str.toString().indexOf(".") == -1 && (_str.toString().length() > 10)) {
                char[] charArray = _str.toString().toCharArray();
                if (charArray.length > 10) {
                    if (!String.valueOf(charArray[10]).equals(".")) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static String subZeroAndDot(String s) {
        // Acts only when a dot follows at least one character, so "100" and ".50" stay as they are
        // while "0.500" becomes "0.5" and "3.0" becomes "3"; null throws.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉后面无用的零
            s = s.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return s;
    }

    /**
     * Parses the decimal text exactly, so "0.1" plus "0.2" is exactly 0.3 before the conversion to
     * double; text BigDecimal rejects throws, as in sub and mul.
     */
    public static double add(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).doubleValue();
    }

    public static double sub(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).doubleValue();
    }

    public static double mul(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }

    public static double div(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // A negative scale has already thrown above; the quotient rounds half up, e.g. "10", "3",
        // 2 gives 3.33, and a zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
