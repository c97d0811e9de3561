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
     * Returns null, not an empty list, when no entry passes SceneType.valid().
     */
    private static List<SceneType> parseSceneTypes(JSONObject code, int priority) throws JSONException {
        List<SceneType> sceneTypes = new ArrayList<>();
        if (code.optJSONArray("basicModels") != null) {
            JSONArray basicModels = code.optJSONArray("basicModels");
            int i = 0;
            while (i < basicModels.length()) {
                JSONObject one = basicModels.getJSONObject(i);
                SceneType sceneType = new SceneType();
                sceneType.subType = one.optString("modelName");
                sceneType.maIndex = priority;
                float scope = (float) one.optDouble("scope", 0.0d);
                // A scope of 1 or less gives global type 1 and anything larger gives local type 2;
                // a missing scope reads as 0, so type 1.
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
            for (int i2 = 0; i2 < thirdModels.length(); i2++) {
                JSONObject one2 = thirdModels.getJSONObject(i2);
                SceneType sceneType2 = new SceneType();
                // Every third-party model gets subType "sec", so valid() requires its full model
                // fields.
                sceneType2.subType = "sec";
                sceneType2.maIndex = priority;
                float scope2 = (float) one2.optDouble("scope", 0.0d);
                sceneType2.type = scope2 <= 1.0f ? 1 : 2;
                sceneType2.scope = scope2;
                sceneType2.modelName = one2.optString("modelName");
                sceneType2.modelId = one2.optString("modelId");
                sceneType2.modelMd5 = one2.optString("modelMd5");
                sceneType2.modelConfig = one2.optString("modelConfig");
                String strMaxDim = one2.optString("outMaxDim", "-1");
                // A non-numeric outMaxDim throws NumberFormatException, and the caller's catch
                // turns that into null. The default -1 fails valid().
                sceneType2.outMaxDim = strMaxDim != null ? Integer.parseInt(strMaxDim) : -1;
                sceneType2.needSyncDownload = "true".equals(one2.optString("needSyncDownload"));
                if (sceneType2.valid()) {
                    sceneTypes.add(sceneType2);
                }
            }
        }
        if (sceneTypes.isEmpty()) {
            return null;
        }
        return sceneTypes;
    }

    /**
     * Only the first strategy whose "code" equals the given code is used; later duplicates are
     * ignored.
     */
    public static List<SceneType> parseCodeStrategies(int priority, String code, JSONArray strategies) {
        // A null or empty code, a missing or empty array, or a parse error all yield null.
        if (code == null || code.length() == 0) {
            return null;
        }
        if (strategies != null) {
            if (strategies.length() != 0) {
                try {
                    for (int i = 0; i < strategies.length(); i++) {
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
