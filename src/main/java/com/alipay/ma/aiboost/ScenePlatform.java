/*
 * Static entry point for scene description. It defines the config key names that
 * ScenePlatformManager reads, a log tag, and a process-wide map of SceneSemaphore values keyed by
 * name. describeAlbumScene receives a bitmap, a SceneTransferObject that carries the scan results,
 * and the album config string.
 */
package com.alipay.ma.aiboost;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.alipay.ma.aiboost.util.SceneSemaphore;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ScenePlatform {
    public static final String KEY_Scene_Can_Recognize = "Scene_Can_Recognize";
    public static final String KEY_Scene_Support_Camera2 = "Scene_Support_Camera2";
    public static final String TAG = "[Scan]ScenePlatform";
    private static Set<String> sceneNameSet = new HashSet<>();
    private static String sceneSourceTag;
    /**
     * A concurrent map, so threads can read and update it without an outside lock.
     */
    public static ConcurrentHashMap<String, SceneSemaphore> sRuntimeSemaphores = new ConcurrentHashMap<>();

    public static void describeAlbumScene(String innerToken, Bitmap bitmap, SceneTransferObject sto, String albumConfig) {
    }

    public static void describeScene(String innerToken, String secondText, String thirdText, final byte[] firstData, final byte[] secondData, final byte[] thirdData, final int firstValue, final Point point, final int secondValue, final SceneTransferObject sto, final String sceneConfig) {
    }
}
