/*
 * Holds two material name constants and a small pair type that ties a cloud id to an MD5 string.
 */
package com.alipay.ma.aiboost;

public class MaterialModelManager {
    public static final String materialCodeDetect = "codeDetect";
    public static final String materialOverallClassify = "overallClassify";

    public static class MaterialModel {
        public String cloudId;
        public String md5;

        public MaterialModel(String cloudId, String md5) {
            this.cloudId = cloudId;
            this.md5 = md5;
        }
    }
}
