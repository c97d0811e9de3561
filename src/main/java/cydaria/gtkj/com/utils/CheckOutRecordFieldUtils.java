/*
 * Turns check-out records into labelled display values, driven by a list of FIELD01 field
 * settings. Callers filter and order the configured fields with getVisibleFields, check single
 * fields with isVisible or isVisibleWithConfig, and take a label from getAlias or getDefaultName.
 * They then fetch a value by reflection from the EQCK01 record, falling back to the EQCK02 record,
 * and format it with getDisplayValue. No state is held, and the private constructor keeps the
 * class from being instantiated.
 */
package cydaria.gtkj.com.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.EQCK01;
import cydaria.gtkj.com.bean.EQCK02;
import cydaria.gtkj.com.bean.FIELD01;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CheckOutRecordFieldUtils {

    public static final int BUSINESS_RECORD = 309;

    public static final int BUSINESS_DETAIL = 310;

    private CheckOutRecordFieldUtils() {
    }

    /**
     * Builds a new list, never null, of entries that are non-null, visible and have a non-empty
     * name, sorted ascending by getSort; Collections.sort is stable, so equal sort values keep
     * their input order, and a null input yields an empty list.
     */
    public static List<FIELD01> getVisibleFields(List<FIELD01> fields) {
        List<FIELD01> visibleFields = new ArrayList<>();
        if (fields != null) {
            for (FIELD01 field : fields) {
                if (field != null && field.isVisible() && !TextUtils.isEmpty(field.getFieldName())) {
                    visibleFields.add(field);
                }
            }
        }
        Collections.sort(visibleFields, Comparator.comparingInt(FIELD01::getSort));
        return visibleFields;
    }

    /**
     * Linear, case-sensitive search returning the first entry whose name equals fieldName; a null
     * list, an empty name or no match gives null, and null entries are skipped.
     */
    public static FIELD01 findField(List<FIELD01> fields, String fieldName) {
        if (fields == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        for (FIELD01 field : fields) {
            if (field != null && fieldName.equals(field.getFieldName())) {
                return field;
            }
        }
        return null;
    }

    /**
     * Permissive check: a field missing from the configuration counts as visible, so only an entry
     * that is present and hidden returns false.
     */
    public static boolean isVisible(List<FIELD01> fields, String fieldName) {
        FIELD01 field = findField(fields, fieldName);
        return field == null || field.isVisible();
    }

    /**
     * Strict check: with no configuration at all (null or empty) everything is shown, but once any
     * entry exists a field must be listed and marked visible, so an unlisted field returns false,
     * unlike isVisible.
     */
    public static boolean isVisibleWithConfig(List<FIELD01> fields, String fieldName) {
        if (fields == null || fields.isEmpty()) {
            return true;
        }
        FIELD01 field = findField(fields, fieldName);
        return field != null && field.isVisible();
    }

    public static String getAlias(FIELD01 field, String fallback) {
        if (field != null && !TextUtils.isEmpty(field.getFieldAlias())) {
            return field.getFieldAlias();
        }
        return fallback;
    }

    /**
     * The first record wins: a field missing from EQCK01, or present there with a null value, is
     * looked up on EQCK02 instead; null comes back when neither record yields a value.
     */
    public static Object getRawValue(String fieldName, EQCK01 record01, EQCK02 record02) {
        Object value = readValue(record01, fieldName);
        if (value != null) {
            return value;
        }
        return readValue(record02, fieldName);
    }

    public static String getDisplayValue(String fieldName, Object value) {
        if (value == null) {
            return "";
        }
        // For EQCK0103 and EQCK0109, a value of 1 or 2, given as a number or as numeric text (2.0
        // truncates to 2), picks a string resource label, and any other value is returned as plain
        // text.
        if ("EQCK0103".equals(fieldName)) {
            Integer status = toInteger(value);
            if (status != null && status == 1) {
                return StringUtils.getString(R.string.str_1788);
            }
            if (status != null && status == 2) {
                return StringUtils.getString(R.string.str_1789);
            }
            return String.valueOf(value);
        } else if ("EQCK0109".equals(fieldName)) {
            Integer status = toInteger(value);
            if (status != null && status == 1) {
                return StringUtils.getString(R.string.str_1790);
            }
            if (status != null && status == 2) {
                return StringUtils.getString(R.string.str_1791);
            }
            return String.valueOf(value);
        } else if ("EQCK0202".equals(fieldName)) {
            Integer status = toInteger(value);
            if (status != null && status == 1) {
                return StringUtils.getString(R.string.str_1792);
            }
            if (status != null && status == 2) {
                return StringUtils.getString(R.string.str_1793);
            }
            if (status != null && status == 3) {
                return StringUtils.getString(R.string.str_1794);
            }
        }
        // Floating values go through MathUtils.getStringDouble; anything else becomes text in
        // which every T turns into a space and a midnight time part is then removed, so
        // yyyy-MM-ddT00:00:00 becomes yyyy-MM-dd.
        if (value instanceof Double || value instanceof Float) {
            return MathUtils.getStringDouble(((Number) value).doubleValue());
        }
        String display = String.valueOf(value);
        return display.replace("T", " ").replace(" 00:00:00", "");
    }

    /**
     * Fallback labels from string resources for known column names; some columns share one label
     * (EQCK0110 with EQCK0205, EQCK0206 with EQCK0210 and so on), and an unknown name is returned
     * unchanged as its own label.
     */
    public static String getDefaultName(String fieldName) {
        if ("EQCK0102".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1813);
        }
        if ("EQCK0103".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1798);
        }
        if ("EQCK0104".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1795);
        }
        if ("EQCK0105".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1796);
        }
        if ("EQCK0106".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1802);
        }
        if ("EQCK0107".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1801);
        }
        if ("EQCK0108".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1803);
        }
        if ("EQCK0109".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1799);
        }
        if ("EQCK0110".equals(fieldName) || "EQCK0205".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1809);
        }
        if ("EQCK0112".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1804);
        }
        if ("EQCK0113".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1811);
        }
        if ("EQCK0114".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1800);
        }
        if ("EQCK0202".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1797);
        }
        if ("EQCK0203".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1808);
        }
        if ("EQCK0204".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1812);
        }
        if ("EQCK0206".equals(fieldName) || "EQCK0210".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1805);
        }
        if ("EQCK0207".equals(fieldName) || "EQCK0211".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1806);
        }
        if ("EQCK0208".equals(fieldName) || "EQCK0212".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1807);
        }
        if ("EQCK0209".equals(fieldName)) {
            return StringUtils.getString(R.string.str_1810);
        }
        if ("EQCK02_EQEQ0102".equals(fieldName)) {
            return StringUtils.getString(R.string.f_sbmc);
        }
        if ("EQCK02_EQEQ0103".equals(fieldName)) {
            return StringUtils.getString(R.string.f_sbbm);
        }
        if ("EQCK02_EQEQ0104".equals(fieldName)) {
            return StringUtils.getString(R.string.f_ggxh);
        }
        return fieldName;
    }

    /**
     * getDeclaredField searches only the target's own class, not its superclasses, and
     * setAccessible lets private bean fields be read; any failure, such as no such field, yields
     * null, which getRawValue treats as absent.
     */
    private static Object readValue(Object target, String fieldName) {
        if (target == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        try {
            Field declaredField = target.getClass().getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            return declaredField.get(target);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Numbers are truncated with intValue; other values are parsed from their text, so "1" gives
     * 1, while "1.0" or non-numeric text fails and yields null.
     */
    private static Integer toInteger(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.valueOf(String.valueOf(value));
        } catch (Exception e) {
            return null;
        }
    }
}
