/*
 * Describes one scene model entry and checks whether its fields form a usable configuration.
 */
package com.alipay.ma.aiboost;

import android.text.TextUtils;

public class SceneType {
    public static final String BIZ_MODEL_INFO = "sec";
    public static final String COLOR_INFO = "rgb";
    public static final int GlobalInformation = 1;
    public static final String LBS_INFO = "lbs";
    public static final int LocalInformation = 2;
    public static final String OCR_INFO = "ocr";
    public static final String SCREEN_INFO = "screen";
    public static final int ALBUM_OPERATION = 2;
    public static final int CAMERA_OPERATION = 1;
    public int maIndex;
    public String modelConfig;
    public String modelId;
    public String modelMd5;
    public String modelName;
    public boolean needSyncDownload;
    public int outMaxDim;
    /**
     * Defaults to 3.0; SceneStrategyCenter overwrites it for every entry it builds.
     */
    public float scope = 3.0f;
    public String subType;
    public int type;

    /**
     * Requires type 1 or 2 and a non-empty subType. Any subType other than sec then passes, while
     * sec also needs non-empty modelId, modelName, modelMd5 and modelConfig and an outMaxDim above
     * zero. Example: sec with outMaxDim 0 fails.
     */
    public boolean valid() {
        if (this.type != 1 && this.type != 2) {
            return false;
        }
        if (TextUtils.isEmpty(this.subType)) {
            return false;
        }
        if (!"sec".equals(this.subType) || (!TextUtils.isEmpty(this.modelId) && !TextUtils.isEmpty(this.modelName) && !TextUtils.isEmpty(this.modelMd5) && !TextUtils.isEmpty(this.modelConfig) && this.outMaxDim > 0)) {
            return true;
        }
        return false;
    }
}
