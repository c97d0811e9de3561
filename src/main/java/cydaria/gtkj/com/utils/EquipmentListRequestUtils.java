/*
 * Builds the JSON request body for an equipment list query from two string maps of parameters. The
 * maps are merged, then paging, search and filter keys become fixed fields with defaults. Each
 * remaining non-empty entry is routed to the top level, to the SpeEquipmentInfo object or to the
 * OtherInfo object. LinkedHashMap keeps the insertion order, which Gson follows when it serialises
 * the result.
 */
package cydaria.gtkj.com.utils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设备台账请求参数工具类
 *
 * <p>把传入的查询参数整理成请求用的 JSON 结构。</p>
 */
public final class EquipmentListRequestUtils {

    private static final String KEY_PAGE = "page";
    private static final String KEY_ROWS = "rows";
    private static final String KEY_SEARCH = "SearchCondition";
    private static final String KEY_DEVICE_TYPE = "DeviceType";
    private static final String KEY_DEPARTMENT = "UsingDepartMent";
    private static final String KEY_TROUBLE = "troubleDevice";
    private static final String KEY_PARENT_ID = "ParentId";
    private static final String KEY_TYPE_ID = "TypeId";
    private static final String KEY_SCAN = "ScanCode";
    private static final String LEGACY_FIELD_MARK = "DeviceTag";
    private static final String FIELD_STATUS = "EQEQ0107";
    private static final String FIELD_DEVICE_TYPE = "EQEQ01_EQPS0701";
    private static final String FIELD_DEPARTMENT = "EQEQ01_EQPS0501";
    private static final String FIELD_MARK = "EQEQ0125";
    private static final String QUERY_GROUP_PREFIX = "__query_group__";

    private EquipmentListRequestUtils() {
    }

    public static String buildRequestJson(Map<String, String> transInfo, Map<String, String> extTransInfo) {
        Map<String, String> params = new HashMap<>();
        if (extTransInfo != null) {
            params.putAll(extTransInfo);
        }
        // extTransInfo is copied first, so transInfo wins on duplicate keys.
        if (transInfo != null) {
            params.putAll(transInfo);
        }

        Map<String, Object> paramMap = new LinkedHashMap<>();
        // Missing or non-numeric page and rows fall back to 1 and 20.
        paramMap.put(KEY_PAGE, getInteger(params.get(KEY_PAGE), 1));
        paramMap.put(KEY_ROWS, getInteger(params.get(KEY_ROWS), 20));
        paramMap.put("quickSearch", getString(params.get(KEY_SEARCH)));
        // Only the presence of troubleDevice matters, even with an empty value: present gives 3,
        // absent gives 1.
        paramMap.put("DOCState", params.containsKey(KEY_TROUBLE) ? 3 : 1);

        // Only a TypeId of 0, which includes an absent or non-numeric one, sends DeviceType; any
        // other number leaves it out.
        boolean paneDevice = getInteger(params.get(KEY_TYPE_ID), 0) == 0;
        if (paneDevice) {
            putInteger(paramMap, FIELD_DEVICE_TYPE, params.get(KEY_DEVICE_TYPE));
        }

        putInteger(paramMap, FIELD_DEPARTMENT, params.get(KEY_DEPARTMENT));
        putInteger(paramMap, KEY_PARENT_ID, params.get(KEY_PARENT_ID));
        putInteger(paramMap, KEY_TYPE_ID, params.get(KEY_TYPE_ID));

        Map<String, Object> otherInfo = new LinkedHashMap<>();
        Map<String, Object> speInfo = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Keys handled above are skipped here, and ScanCode is one of them, so it never
            // reaches the JSON.
            if (isControlKey(key) || isEmpty(value)) {
                continue;
            }

            // 分组 2 归入特种设备信息，分组 1 直接作为顶层字段
            int group = getInteger(params.get(QUERY_GROUP_PREFIX + key), 0);
            if (group == 2) {
                speInfo.put(key, value);
                continue;
            }

            if (group == 1 || FIELD_STATUS.equals(key) || FIELD_MARK.equals(key)) {
                paramMap.put(key, value);
                continue;
            }

            // The DeviceTag key is sent under the EQEQ0125 name instead of its own.
            if (LEGACY_FIELD_MARK.equals(key)) {
                paramMap.put(FIELD_MARK, value);
                continue;
            }

            otherInfo.put(key, value);
        }

        // Empty nested groups are left out rather than sent as empty objects.
        if (!otherInfo.isEmpty()) {
            paramMap.put("OtherInfo", otherInfo);
        }
        if (!speInfo.isEmpty()) {
            paramMap.put("SpeEquipmentInfo", speInfo);
        }
        paramMap.put("AwaitDoing", 0);
        return new Gson().toJson(paramMap);
    }

    private static boolean isControlKey(String key) {
        return KEY_PAGE.equals(key)
                || KEY_ROWS.equals(key)
                || KEY_SEARCH.equals(key)
                || KEY_SCAN.equals(key)
                || KEY_DEVICE_TYPE.equals(key)
                || KEY_DEPARTMENT.equals(key)
                || KEY_TROUBLE.equals(key)
                || KEY_PARENT_ID.equals(key)
                || KEY_TYPE_ID.equals(key)
                || key.startsWith(QUERY_GROUP_PREFIX);
    }

    /**
     * Only positive parsed values are written; 0, negative, missing or non-numeric values leave
     * the field out.
     */
    private static void putInteger(Map<String, Object> paramMap, String field, String value) {
        int intValue = getInteger(value, 0);
        if (intValue > 0) {
            paramMap.put(field, intValue);
        }
    }

    /**
     * parseInt throws for null, blank, padded or out-of-range text, so each of these returns
     * defaultValue.
     */
    private static int getInteger(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String getString(String value) {
        return value == null ? "" : value;
    }
}
