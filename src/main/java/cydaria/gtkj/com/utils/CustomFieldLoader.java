/*
 * Fetches the field configuration for a business type, turns the visible custom entries into
 * CustomFieldInfo objects ordered by their sort value, then fills in the choice lists of drop-down
 * fields before handing the finished list to the caller. load posts the request and builds the
 * list. loadOptions then walks that list by index, starting each option request only from the
 * previous one's callback, so the requests run strictly one after another and the caller's
 * Callback is reached at the end of that chain.
 */
package cydaria.gtkj.com.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.bean.CustomFieldInfo;
import cydaria.gtkj.com.bean.FIELD01;
import cydaria.gtkj.com.bean.ResultData;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

/**
 * 自定义字段统一加载器
 */
public final class CustomFieldLoader {
    private CustomFieldLoader() {}

    /**
     * Gson serialises BusinessTypeRequest to a body with a single businessType member. The
     * caller's Callback receives either the ordered field list or a failure message.
     */
    public static void load(int businessType, Callback callback) {
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl("api/FieldSet/GetFields_App"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Only the exception message is passed on, and it may be null.
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // FIELD01 objects inside the list rather than generic maps.
                    Type type = new TypeToken<ResultData<List<FIELD01>>>() {
                    }.getType();
                    ResultData<List<FIELD01>> result = new Gson().fromJson(response, type);
                    // A null result, as Gson returns for an empty body, or a false status ends
                    // with failure, and no option requests are made.
                    if (result == null || !result.isStatus()) {
                        callback.onFailure(result == null ? "字段配置返回为空" : result.getErrorMsg());
                        return;
                    }
                    // Missing data becomes an empty list, which runs straight through loadOptions
                    // to onSuccess with no fields.
                    List<FIELD01> configs = result.getData() == null ? new ArrayList<>() : result.getData();
                    // Sorts in place by ascending sort value. Collections.sort is stable, so
                    // entries with equal sort values keep the order they were received in.
                    Collections.sort(configs, (x, y) -> Integer.compare(x.getSort(), y.getSort()));
                    List<CustomFieldInfo> fields = new ArrayList<>();
                    for (FIELD01 config : configs) {
                        // Skips entries that are not custom, are hidden or have an empty name. The
                        // name becomes the field id that loadOptions later uses to find the config
                        // again.
                        if (!config.isCustomField() || !config.isVisible() || TextUtils.isEmpty(config.getFieldName())) {
                            continue;
                        }
                        CustomFieldInfo field = new CustomFieldInfo();
                        field.setId(config.getFieldName());
                        // An empty alias falls back to the field name.
                        field.setText(TextUtils.isEmpty(config.getFieldAlias()) ? config.getFieldName() : config.getFieldAlias());
                        // Field type 6 maps to data type 2, which loadOptions treats as needing
                        // option values. Every other type maps to 0 and is skipped there.
                        field.setDataType(config.getFieldType() == 6 ? 2 : 0);
                        field.setFieldType(config.getFieldType());
                        field.setInputLength(config.getInputLength());
                        field.setMultiSelect(config.isMultiSelect());
                        field.setRequired(config.isRequired());
                        fields.add(field);
                    }
                    // The success callback is invoked from inside this chain, possibly after
                    // several network round trips.
                    loadOptions(configs, fields, 0, callback);
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                }
            }
        }, new Gson().toJson(new BusinessTypeRequest(businessType)));
    }

    /**
     * Each call advances index by one, either directly or from an option request's callback.
     * Example: with three fields where only the second has data type 2, index 0 moves on at once,
     * index 1 waits for its request, index 2 moves on, and index 3 equals size, so onSuccess
     * fires.
     */
    private static void loadOptions(List<FIELD01> configs, List<CustomFieldInfo> fields, int index, Callback callback) {
        if (index == fields.size()) {
            callback.onSuccess(fields);
            return;
        }
        CustomFieldInfo field = fields.get(index);
        if (field.getDataType() != 2) {
            loadOptions(configs, fields, index + 1, callback);
            return;
        }
        // Finds the config again by name to get its numeric field id; with duplicate names, the
        // first match in sorted order wins.
        FIELD01 matchedConfig = null;
        for (FIELD01 config : configs) {
            if (field.getId().equals(config.getFieldName())) {
                matchedConfig = config;
                break;
            }
        }
        // Reached only when no config has this name; the chain stops with a failure instead of
        // continuing.
        if (matchedConfig == null) {
            callback.onFailure("下拉字段配置缺失");
            return;
        }
        // Options are requested with the config's field id as the id parameter.
        OkhttpManager.getAsyn(PathUtils.getBaseUrl("api/ParameterSetting/ListDropDownValueByCustomId"),
                new OkhttpManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A failed option request does not fail the load: the field gets an empty
                        // option string and the chain moves to the next index.
                        field.setSelectValues("");
                        loadOptions(configs, fields, index + 1, callback);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Type type = new TypeToken<ResultData<List<String>>>() {
                            }.getType();
                            ResultData<List<String>> result = new Gson().fromJson(response, type);
                            if (result == null || !result.isStatus()) {
                                field.setSelectValues("");
                                loadOptions(configs, fields, index + 1, callback);
                                return;
                            }
                            // Options are stored as one comma-joined string; for example,
                            // ["A","B"] becomes "A,B" and a null list becomes "".
                            field.setSelectValues(TextUtils.join(",", result.getData() == null ? new ArrayList<>() : result.getData()));
                            loadOptions(configs, fields, index + 1, callback);
                        } catch (Exception e) {
                            // A response that cannot be parsed is handled like a failed request.
                            field.setSelectValues("");
                            loadOptions(configs, fields, index + 1, callback);
                        }
                    }
                },
                new OkhttpManager.Param("id", String.valueOf(matchedConfig.getFieldId())));
    }

    /**
     * onFailure may receive a server message, an exception message or a fixed text.
     */
    public interface Callback {
        void onSuccess(List<CustomFieldInfo> fields);

        void onFailure(String message);
    }

    /**
     * Gson reads the private field reflectively, so the field name becomes the JSON key.
     */
    private static final class BusinessTypeRequest {
        private final int businessType;

        private BusinessTypeRequest(int businessType) {
            this.businessType = businessType;
        }
    }
}
