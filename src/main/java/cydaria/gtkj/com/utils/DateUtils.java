/*
 * Converts between date strings, Date objects and epoch timestamps, and formats durations and
 * display labels, mostly around the pattern yyyy-MM-dd HH:mm:ss. The class holds no fields and
 * each method builds its own SimpleDateFormat, so no formatter is shared between calls. Loose
 * server strings (with a T separator, minute precision or a bare date) are normalised by
 * getSimpleChangeDate. The span helpers all funnel into getTimeSpanNullIs0, which hands the
 * normalised strings to TimeUtils.getTimeSpan. Results follow the device clock and default time
 * zone, except getWebsiteDatetime, which pins UTC+8.
 */
package cydaria.gtkj.com.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import cydaria.gtkj.com.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 获取当前毫秒数
     *
     * @return
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * 获取东八区当前时间
     *
     * @return
     */
    public static String getWebsiteDatetime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Fixing the zone makes the result UTC+8 wall time whatever the device's default zone is.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return dateFormat.format(new Date());
    }
    /**
     * Returns true only when str1 is strictly later than str2; equal times and a failed yyyy-MM-dd
     * HH:mm:ss parse of either string both yield false.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//年-月-日 时:分:秒
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
            return isBigger;
        }
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }


    //    /** * 把时间戳转化成时间 * @param timeStamp * @return */
    public static String stampToDate(String timeStamp) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // new Long throws NumberFormatException for non-numeric text, and this method does not
        // catch it.
        long lt = new Long(timeStamp);
        // 长度不是13位时按秒级时间戳处理
        if (timeStamp.length() != 13) {
            // Any length other than 13, for example a 10-digit value, is read as seconds and
            // scaled to milliseconds; a 13-digit value is used as milliseconds unchanged.
            lt = lt * 1000;
        }
        Date date = new Date(lt);
        // Formatting uses the device's default time zone.
        res = simpleDateFormat.format(date);
        return res;
    }


    //    /** * 把日期转化成秒级时间戳 * @param dateStr * @return */
    public static String dateToStamp(String dateStr) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Only the yyyy-MM-dd prefix is read, at local midnight; trailing text is ignored by
        // parse(String), and the division drops milliseconds to whole seconds.
        Date date = simpleDateFormat.parse(dateStr);
        long ts = date.getTime() / 1000;
        res = String.valueOf(ts);
        return res;
    }


    /**
     * 字符串转日期
     */
    @SuppressLint("SimpleDateFormat")
    public static Date str2Date(String time) {
        Date date = null;
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null is returned when the text does not match yyyy-MM-dd HH:mm, so callers must check
        // the result.
        return date;
    }

    /**
     * Same contract as str2Date but the pattern includes seconds, so a minute-only string fails to
     * parse and yields null.
     */
    @SuppressLint("SimpleDateFormat")
    public static Date str2Dates(String time) {
        Date date = null;
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 日期转字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String date2Str(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }


    /**
     * Takes seconds and truncates any fraction through intValue. With at least one minute the
     * two-argument template gets minutes and seconds, otherwise the one-argument template gets
     * seconds alone. Example: 125.7 becomes 125, so 2 and 5 are passed; 45 passes only 45. Null
     * returns an empty string.
     */
    public static String getUseTime(Double second) {
        String str = "";
        if (second == null) {
            return str;
        }
        int time = second.intValue();
        int min = (time / 60);
        if (min > 0) {
            str = String.format(StringUtils.getString(R.string.str_1615), min, time % 60);
        } else {
            str = String.format(StringUtils.getString(R.string.str_1616), time % 60);
        }
        return str;
    }

    /**
     * Same as getUseTime(Double) for a whole number of seconds.
     */
    public static String getUseTime(long second) {
        return getUseTime(Double.valueOf(second));
    }

    /**
     * Treats time as minutes. Example: 1500 gives hour 25, so day 1, hour 1 and minute 0 go to the
     * day template. From 1440 to 1499 minutes hour is 24, which is not greater than 24, so the
     * hour-and-minute template is used there. It is the same template getUseTime fills with
     * minutes and seconds.
     */
    public static String getUseDayTime(long time) {
        String str = "";

        long hour = (time / 60);
        if (hour > 24) {//超过一天，显示天+小时+分钟
            long day = time / 1440;//60 * 24
            str = String.format(StringUtils.getString(R.string.str_1614), day, (hour % 24), time % 60);
        } else {
            if (hour > 0) {//超过一小时,显示小时+分钟
                str = String.format(StringUtils.getString(R.string.str_1615), hour, time % 60);
            } else {//只显示分钟
                str = String.format(StringUtils.getString(R.string.str_1616), time % 60);
            }
        }
        return str;
    }


    /**
     * A 5-character HH:mm value gets today's date prefixed and :00 appended; an 8-character value
     * containing a colon is taken as HH:mm:ss. Anything else, full dates included, goes through
     * getSimpleChangeDate. Today's date comes from the device clock.
     */
    public static String getCurDateByHm(String HH_mm) {
        if (MyTextUtils.getValue(HH_mm).length() == 5) {//HH:mm--2020-10-10 HH:mm:ss
            return TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")) + " " + HH_mm + ":00";
        } else if (MyTextUtils.getValue(HH_mm).length() == 8 && HH_mm.contains(":")) {//HH:mm:ss--2020-10-10 HH:mm:ss
            return TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")) + " " + HH_mm;
        } else {
            return getSimpleChangeDate(HH_mm);
        }
    }

    /**
     * 将带T格式的时间转换成带空格正常时间
     *
     * @param date
     * @return
     */
    public static String getSimpleChangeDate(String date) {
        // Every T becomes a space before the length checks, so a 23-character
        // yyyy-MM-ddTHH:mm:ss.SSS value is cut to the 19-character seconds form.
        date = MyTextUtils.getValue(date).replaceAll("T", " ").trim();
        String simpleDate;
        if (date.length() > 19) {
            simpleDate = date.substring(0, 19);
        } else if (date.length() == 19) {
            simpleDate = date;
        } else if (date.length() == 16) {//HH:mm 转换成 HH:mm:ss
            simpleDate = date + ":00";
        } else if (date.length() == 10) {//转换成 yyyy-MM-dd HH:mm:ss
            simpleDate = date + " 00:00:00";
        } else {
            // Lengths other than 10, 16 and 19 or more pass through unchanged and may still fail
            // to parse later.
            simpleDate = date;
        }
        return simpleDate;
    }


    /**
     * 显示时间
     *
     * @return
     */
    public static String getShowDate(String date) {
        // Every 00:00:00 occurrence is removed, so a midnight timestamp shows as the date alone;
        // trim drops the space left behind.
        return MyTextUtils.getValue(date).replaceAll("T", " ").replaceAll("00:00:00", "").trim();
    }

    /**
     * 获取小时--转换成HH
     *
     * @return
     */
    public static String getHours(String date) {
        // Only an exactly 5-character value that splits into two parts with a 2-character hour
        // part is used, and digits are not checked. Any other input returns the current hour from
        // the device clock.
        if (!TextUtils.isEmpty(date) && MyTextUtils.getValue(date).length() == 5) {
            String[] timeArr = date.split(":");
            if (timeArr != null && timeArr.length == 2 && timeArr[0].length() == 2) {
                return timeArr[0];
            } else {
                return new SimpleDateFormat("HH").format(TimeUtils.getNowDate());
            }
        } else {
            return new SimpleDateFormat("HH").format(TimeUtils.getNowDate());
        }
    }

    /**
     * 获取分钟 转换成mm
     *
     * @return
     */
    public static String getMinutes(String date) {
        // Same rules as getHours but checks the minute part; the fallback is the current minute.
        if (!TextUtils.isEmpty(date) && MyTextUtils.getValue(date).length() == 5) {
            String[] timeArr = date.split(":");
            if (timeArr != null && timeArr.length == 2 && timeArr[1].length() == 2) {
                return timeArr[1];
            } else {
                return new SimpleDateFormat("mm").format(TimeUtils.getNowDate());
            }
        } else {
            return new SimpleDateFormat("mm").format(TimeUtils.getNowDate());
        }
    }

    /**
     * 获取前几天的格式化日期 yyyy-MM-dd
     *
     * @param beforeDays
     * @return
     */
    public static String getTimeBefore(int beforeDays) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // A negative offset lets Calendar roll across month and year boundaries; a negative
        // beforeDays yields a future date.
        calendar.add(Calendar.DAY_OF_YEAR, -beforeDays);
        return dateFormat.format(calendar.getTime());
    }


    /**
     * 验证结束时间是否不早于开始时间（按分钟），任一为空返回true
     */
    public static boolean checkStartEnd(String fromDate, String toDate) {
        if (TextUtils.isEmpty(fromDate) || TextUtils.isEmpty(toDate)) {
            return true;
        } else {
            // Normalising first gives both strings the yyyy-MM-dd HH:mm:ss shape before the span
            // is taken.
            fromDate = getSimpleChangeDate(fromDate);
            toDate = getSimpleChangeDate(toDate);
            // Arguments go in as to, then from, so span is the end minus the start in whole
            // minutes. An end one minute before the start gives -1 and false.
            long span = TimeUtils.getTimeSpan(toDate, fromDate, 60 * 1000);
            if (span < 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 判断第一个时间减第二个时间的差是否小于0
     */
    public static boolean isTimeUnNormal(String fromDate, String toDate) {
        if (TextUtils.isEmpty(toDate) || TextUtils.isEmpty(fromDate)) {
            return false;
        }
        // Seconds precision is used only when both strings are longer than 16 characters; if
        // either lacks seconds, both are compared by minute. The result is true when fromDate is
        // earlier than toDate.
        if (MyTextUtils.getValue(toDate).length() > 16 && MyTextUtils.getValue(fromDate).length() > 16) {//不包含秒的小于等于16位
            return getTimeSpanNullIs0(fromDate, toDate, 1000) < 0;
        }
        return getTimeSpanMinutesIgnoreSec(fromDate, toDate) < 0;//不包含秒，如2020-06-10 10:10
    }

    /**
     * 计算第一个时间减第二个时间的差 指定时间单位下 若为空返回0
     */
    public static long getTimeSpanNullIs0(String fromDate, String toDate, int timeSpan) {
        if (TextUtils.isEmpty(toDate) || TextUtils.isEmpty(fromDate)) {
            return 0;
        }
        // The empty check runs before normalisation, so only null or empty inputs give 0.
        fromDate = getSimpleChangeDate(fromDate);
        toDate = getSimpleChangeDate(toDate);
        // timeSpan is the unit in milliseconds, for example 1000 for seconds or 60 * 1000 for
        // minutes.
        return TimeUtils.getTimeSpan(fromDate, toDate, timeSpan);
    }

    /**
     * 计算第一个时间减第二个时间的秒数 若为空返回0
     */
    public static long getTimeSpan(String fromDate, String toDate) {
        return getTimeSpanNullIs0(fromDate, toDate, 1000);
    }

    /**
     * 计算两个时间的分钟差 若为空返回0 忽略秒 例如2020-06-22 18:38
     */
    public static long getTimeSpanMinutesIgnoreSec(String fromDate, String toDate) {
        try {
            // Cutting to 16 characters keeps yyyy-MM-dd HH:mm, and getSimpleChangeDate then
            // appends :00, so two times in the same minute give 0. Any exception is logged and
            // returned as 0.
            return getTimeSpanNullIs0(MyTextUtils.getValue(fromDate).length() > 16 ? fromDate.substring(0, 16) : fromDate,
                    MyTextUtils.getValue(toDate).length() > 16 ? toDate.substring(0, 16) : toDate
                    , 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 计算两个时间的分钟差 若为空返回0 带秒时不足一分钟的部分按一分钟计
     */
    public static long getTimeSpanMinutes(String fromDate, String toDate) {
        try {
            if (MyTextUtils.getValue(toDate).length() > 16 && MyTextUtils.getValue(fromDate).length() > 16) {//不包含秒的小于等于16位
                long tsl = getTimeSpanNullIs0(fromDate, toDate, 1000);
                // Rounds a partial minute away from zero. 125 s gives 2 remainder 5 and returns 3;
                // -125 s gives -2 remainder -5, since Java's remainder keeps the dividend's sign,
                // and returns -3; 120 s returns exactly 2.
                long tslh = tsl / 60;
                long tslm = tsl % 60;
                if (tslm == 0) {
                    return tslh;
                }
                return tslh + (tslm > 0 ? 1 : -1);
            } else {
                return getTimeSpanMinutesIgnoreSec(fromDate, toDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shortens a timestamp to minute precision, dropping the yyyy- prefix when the year equals the
     * device's current year. A 16-character value becomes MM-dd HH:mm or stays whole. A value of
     * 19 or more characters has T replaced and is cut to MM-dd HH:mm or yyyy-MM-dd HH:mm. Other
     * lengths are returned unchanged.
     */
    public static String getPlanTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        if (date.length() == 16) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);

            if (date.substring(0, 4).equals("" + year)) {
                return date.substring(5);
            } else {
                return date;
            }
        } else if (date.length() >= 19) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            date = date.replace("T", " ");
            String yearStr = date.substring(0, 4);
            if (yearStr.equals("" + year)) {
                return date.substring(5, 16);
            } else {
                return date.substring(0, 16);
            }
        }

        return date;
    }


    /**
     * Keeps only the date: MM-dd in the current year, otherwise yyyy-MM-dd. All three branches
     * return the same slices, because index 10, where a T would sit, is never part of the result.
     * Values under 10 characters are returned as they are.
     */
    public static String getKeepTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        if (date.length() == 16) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            if (date.substring(0, 4).equals("" + year)) {
                return date.substring(5, 10);
            } else {
                return date.substring(0, 10);
            }
        } else if (date.length() >= 19) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            date = date.replace("T", " ");
            String yearStr = date.substring(0, 4);
            if (yearStr.equals("" + year)) {
                return date.substring(5, 10);
            } else {
                return date.substring(0, 10);
            }
        } else if (date.length() >= 10) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);

            if (date.substring(0, 4).equals("" + year)) {
                return date.substring(5, 10);
            } else {
                return date.substring(0, 10);
            }
        }
        return date;
    }


    /**
     * Returns the first 10 characters, the yyyy-MM-dd part of a full timestamp; shorter values
     * pass through and null or empty input gives an empty string.
     */
    public static String getYearTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        if (date.length() > 10) {
            return date.substring(0, 10);
        } else {
            return date;
        }
    }

}
