/*
 * Text helpers for views and forms: empty-to-default values, cleanup of scanned codes and
 * invisible characters, TextView widths measured from sample strings at the view's text size,
 * hidden and required form columns read from stored JSON with a bundled resource fallback, bold
 * spans and comma lists. Widths flow from getTextStringWidth into the width setters and
 * getMaxWidth, and both ShowWriteInfo builders start from getHideRequireControl.
 */
package cydaria.gtkj.com.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.HideRequireInfo;
import cydaria.gtkj.com.bean.ShowWriteInfo;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyTextUtils {

    public static final String TITLE = "Title";
    public static final String FragmentInfo = "FragmentInfo";
    public static final String ONLY_LOOK = "OnlyLook";
    public static final String Com_IsCan = "IsCan";
    public static final String FormInfo = "FormInfo";

    public static String getString(int resId) {
        return StringUtils.getString(resId);
    }

    public static String getValue(String s) {
        return getValue(s, "");
    }

    /**
     * Null and the empty string both give noValue.
     */
    public static String getValue(String s, String noValue) {
        if (TextUtils.isEmpty(s))
            return noValue;
        else
            return s;
    }

    // 优先取 Url 中 Dcode 参数的值
    public static String getDeviceCode(String barcode) {
        // Null becomes "" first. A non-null Dcode value from the URL replaces the whole code; then
        // one trailing CR, LF or tab is cut and trim removes the remaining edge whitespace and
        // control characters, e.g. "ABC\r\n" gives "ABC".
        barcode = getValue(barcode);
        String codes = UrlParse.getUrlParam(barcode, "Dcode");
        if (codes != null)
            barcode = codes;
        if (barcode.endsWith("\r") || barcode.endsWith("\n") || barcode.endsWith("\t")) {
            barcode = barcode.substring(0, barcode.length() - 1);
        }
        return barcode.trim();
    }

    public static String clearInvisibleCharacter(String needReplacedStr) {
        String temp = MyTextUtils.getValue(needReplacedStr);
        // \p{C} covers control, format, private-use, surrogate and unassigned characters, so line
        // breaks and tabs go too, along with characters such as a zero-width space, anywhere in
        // the text.
        Pattern pattern = Pattern.compile("\\p{C}");
        Matcher matcher = pattern.matcher(temp);
        return matcher.replaceAll("");
    }

    public static String trimInvisibleCharacter(String needReplacedStr) {
        String temp = MyTextUtils.getValue(needReplacedStr);
        // Only leading and trailing runs of whitespace or \p{C} are removed; the same characters
        // inside the text stay.
        Pattern pattern = Pattern.compile("^[\\s\\p{C}]+|[\\s\\p{C}]+$");
        Matcher matcher = pattern.matcher(temp);
        return matcher.replaceAll("");
    }

    public static final String LimitWidth1 = "五个半中文:  ";
    public static final String LimitWidth2 = "五个半中:  ";

    // 比对长度 加上 10
    public static int getMaxWidth(String longText, TextView tv, String... texts) {
        // Takes the widest of texts, caps it at the width of longText and adds 10 dp, e.g. widths
        // 80 and 120 with longText at 100 give 100 plus 10 dp; with no texts the result is just 10
        // dp.
        int maxText = 0;
        for (String str : texts) {
            int textWidth = getTextStringWidth(tv.getTextSize(), str);
            if (textWidth > maxText) {
                maxText = textWidth;
            }
        }
        int textWidth = getTextStringWidth(tv.getTextSize(), longText);
        if (maxText > textWidth) {
            maxText = textWidth;
        }
        maxText = maxText + ConvertUtils.dp2px(10);
        return maxText;
    }

    public static void setTextViewMinMax(TextView tv) {
        // The empty string measures zero, so there is no minimum width; the maximum is the width
        // of the sample string, on one line.
        setTextViewMinMax(tv, "", "最大八个中文长度:", 1);
    }

    public static void setTextViewMinMax(TextView tv, String minWidth, String maxWidth, int maxRow) {
        tv.setMinWidth(getTextStringWidth(tv.getTextSize(), minWidth));
        tv.setMaxWidth(getTextStringWidth(tv.getTextSize(), maxWidth));
        // A maxRow of 1 or less means a single line; overflowing text ends with an ellipsis in
        // both cases.
        if (maxRow <= 1) {
            tv.setSingleLine(true);
        } else {
            tv.setMaxLines(maxRow);
        }
        tv.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static void setTextViewWidth(TextView tv) {
        int maxWidth = getTextStringWidth(tv.getTextSize(), "六个中文长度");
        setTextViewWidth(tv, maxWidth);
    }

    public static void setTextViewWidth(TextView tv, int maxWidth) {
        // Min and max are equal, so the width is fixed; the right padding becomes 5 dp while the
        // other sides are kept.
        tv.setMinWidth(maxWidth);
        tv.setMaxWidth(maxWidth);
        tv.setMaxLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), ConvertUtils.dp2px(5), tv.getPaddingBottom());
    }

    public static int getTextStringWidth(float dipValue, String word) {
        // Measures with a fresh TextPaint that has only the text size set, so the view's typeface
        // is not considered; the size is used as given, and TextView.getTextSize returns pixels.
        TextPaint paint = new TextPaint();
        float textSize = dipValue;
        paint.setTextSize(textSize);
        return (int) paint.measureText(word);
    }

    /**
     * 获取隐藏必填项
     */
    public static HideRequireInfo getHideRequireControl() {
        try {
            String hideRequire = MySPUtils.getString("HIDE_REQUIRE_INFO");
            // When Gson yields null for the stored text, the bundled hide_require JSON is used; a
            // parse error falls back to the same resource in the catch.
            HideRequireInfo requireInfo = new Gson().fromJson(hideRequire, HideRequireInfo.class);
            if (requireInfo == null) {
                requireInfo = new Gson().fromJson(Utils.getApp().getResources().getText(R.string.hide_require).toString(), HideRequireInfo.class);
            }
            return requireInfo;
        } catch (Exception exception) {
            HideRequireInfo requireInfo = new Gson().fromJson(Utils.getApp().getResources().getText(R.string.hide_require).toString(), HideRequireInfo.class);
            return requireInfo;
        }
    }

    /**
     * 故障登记表单的隐藏列与必填列 (from getHideRequireControl)
     */
    public static ShowWriteInfo getTroubleShowWrite() {
        HideRequireInfo requireInfo = getHideRequireControl();
        ShowWriteInfo info = new ShowWriteInfo();
        // A null settings object or null list becomes an empty list, so the setters never receive
        // null.
        info.setHideColumn(requireInfo == null || requireInfo.getHideTrouble() == null ? new ArrayList<>() : requireInfo.getHideTrouble());
        info.setRequireColumn(requireInfo == null || requireInfo.getRequireTrouble() == null ? new ArrayList<>() : requireInfo.getRequireTrouble());
        return info;
    }

    /**
     * 维修表单的隐藏列与必填列 (from getHideRequireControl)
     */
    public static ShowWriteInfo getRepairShowWrite() {
        HideRequireInfo requireInfo = getHideRequireControl();
        ShowWriteInfo info = new ShowWriteInfo();
        // Same defaults as getTroubleShowWrite, using the repair lists.
        info.setHideColumn(requireInfo == null || requireInfo.getHideRepair() == null ? new ArrayList<>() : requireInfo.getHideRepair());
        info.setRequireColumn(requireInfo == null || requireInfo.getRequireRepair() == null ? new ArrayList<>() : requireInfo.getRequireRepair());
        return info;
    }

    /**
     * 多段字符串加粗
     */
    public static SpannableString getDifferBold(String allString, String[] differ) {
        // 字符串为空时直接返回空内容
        if (TextUtils.isEmpty(allString))
            return new SpannableString("");
        if (differ == null || differ.length == 0) {
            return new SpannableString(allString);
        }
        SpannableString spannableString = new SpannableString(allString);
        for (String str : differ) {
            // Empty search strings are skipped. Searching again from start + 1 also finds
            // overlapping matches, e.g. "aa" in "aaa" is bolded from 0 and from 1; each span is
            // inclusive at its start, so text inserted there is bolded too.
            if (!str.isEmpty() && allString.contains(str)) {
                List<Integer> differerSplit = new ArrayList<>();
                int start = allString.indexOf(str);
                while (start >= 0) {
                    differerSplit.add(start);
                    start = allString.indexOf(str, start + 1);
                }
                for (Integer rastStartDiffer : differerSplit) {
                    StyleSpan span = new StyleSpan(Typeface.BOLD);//粗体
                    spannableString.setSpan(span, rastStartDiffer, rastStartDiffer + str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * 多段拼接字符串处理
     */
    public static List<String> getCommaList(String data) {
        if (TextUtils.isEmpty(data))
            return new ArrayList<>();
        data = getValue(data);
        // split drops trailing empty items, so "a,b," gives [a, b] while ",a" keeps a leading "";
        // the result is a modifiable ArrayList.
        String[] datas = data.split(",");
        return new ArrayList<>(Arrays.asList(datas));
    }

    public static String getCommaStr(List<String> getValue) {
        // Joins with commas and removes the last one; an empty list gives "" and a null item
        // prints as "null".
        StringBuilder data = new StringBuilder();
        for (String str : getValue) {
            data.append(str + ",");
        }
        if (data.length() > 0) {
            data.deleteCharAt(data.length() - 1);
        }
        return data.toString();
    }
}
