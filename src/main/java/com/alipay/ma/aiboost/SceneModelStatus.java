/*
 * Mutable holder for a model path, xnnSoPath and a prepared flag that starts false.
 */
package com.alipay.ma.aiboost;

public class SceneModelStatus {
    public String modelPath;
    public boolean modelPrepared = false;
    public String xnnSoPath;
}
