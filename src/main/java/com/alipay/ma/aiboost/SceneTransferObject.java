/*
 * Carries the data for one scene description: string maps for global and local OCR results, an RPC
 * JSON array and the scan results.
 */
package com.alipay.ma.aiboost;

import com.alipay.mobile.mascanengine.MultiMaScanResult;

import java.util.HashMap;

import org.json.JSONArray;

public class SceneTransferObject {
    public HashMap<String, String> globalResults = new HashMap<>();
    public HashMap<String, String> localOcrResults = new HashMap<>();
    public JSONArray rpcArray;
    public MultiMaScanResult scanResults;
}
