/*
 * Turns a JSON array of per-code strategies into SceneType entries for one scan code.
 * parseCodeStrategies finds the first strategy whose code field equals the given code and passes
 * it to parseSceneTypes. That method builds one SceneType for each basicModels or thirdModels
 * entry, keeps only those that pass valid(), and returns null rather than an empty list.
 */
package com.alipay.ma.aiboost;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneStrategyCenter {
    public static final String TAG = "[scan]SceneStrategyCenter";

    /**
     * Every entry carries the priority as maIndex. A scope of 1.0 or less gives type 1, and a
     * larger scope gives type 2; a missing scope becomes 0.0 and so type 1. Example: 0.5 gives
     * type 1 and 3 gives type 2.
     */
    private static List<SceneType> parseSceneTypes(JSONObject code, int priority) throws JSONException {
        List<SceneType> sceneTypes = new ArrayList<>();
        if (code.optJSONArray("basicModels") != null) {
            JSONArray basicModels = code.optJSONArray("basicModels");
            int i = 0;
            while (i < basicModels.length()) {
                JSONObject model = basicModels.getJSONObject(i);
                SceneType sceneType = new SceneType();
                sceneType.subType = model.optString("modelName");
                sceneType.maIndex = priority;
                float scope = (float) model.optDouble("scope", 0.0d);
                sceneType.type = scope <= 1.0f ? 1 : 2;
                sceneType.scope = scope;
                if (sceneType.valid()) {
                    sceneTypes.add(sceneType);
                }
                i++;
            }
        }
        if (code.optJSONArray("thirdModels") != null) {
            JSONArray thirdModels = code.optJSONArray("thirdModels");
            for (int i = 0; i < thirdModels.length(); i++) {
                JSONObject model = thirdModels.getJSONObject(i);
                SceneType sceneType = new SceneType();
                // The subType is fixed to sec, so valid() also requires modelId, modelName,
                // modelMd5, modelConfig and a positive outMaxDim.
                sceneType.subType = "sec";
                sceneType.maIndex = priority;
                float scope = (float) model.optDouble("scope", 0.0d);
                sceneType.type = scope <= 1.0f ? 1 : 2;
                sceneType.scope = scope;
                sceneType.modelName = model.optString("modelName");
                sceneType.modelId = model.optString("modelId");
                sceneType.modelMd5 = model.optString("modelMd5");
                sceneType.modelConfig = model.optString("modelConfig");
                // Without outMaxDim the value is -1, which valid() rejects. A non-numeric value
                // throws NumberFormatException, and parseCodeStrategies catches it and returns
                // null.
                String strMaxDim = model.optString("outMaxDim", "-1");
                sceneType.outMaxDim = strMaxDim != null ? Integer.parseInt(strMaxDim) : -1;
                // Only the exact lowercase string true turns this on.
                sceneType.needSyncDownload = "true".equals(model.optString("needSyncDownload"));
                if (sceneType.valid()) {
                    sceneTypes.add(sceneType);
                }
            }
        }
        if (sceneTypes.isEmpty()) {
            return null;
        }
        return sceneTypes;
    }

    /**
     * Returns null for an empty code, a null or empty array, no match, or any parse error. Only
     * the first matching strategy counts. Example: code A against [{"code":"B"},{"code":"A",...}]
     * parses the second element.
     */
    public static List<SceneType> parseCodeStrategies(int priority, String code, JSONArray strategies) {
        if (code == null || code.length() == 0) {
            return null;
        }
        if (strategies != null) {
            if (strategies.length() != 0) {
                try {
                    for (int i = 0; i < strategies.length(); i++) {
                        // If an element is not an object this throws, and the catch then drops the
                        // whole search instead of skipping that element.
                        JSONObject oneCodeStrategy = strategies.getJSONObject(i);
                        if (oneCodeStrategy != null) {
                            String codeSubType = oneCodeStrategy.optString("code");
                            if (codeSubType != null) {
                                if (TextUtils.equals(code, codeSubType)) {
                                    return parseSceneTypes(oneCodeStrategy, priority);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // malformed strategies yield no scene types
                }
                return null;
            }
        }
        return null;
    }
}
