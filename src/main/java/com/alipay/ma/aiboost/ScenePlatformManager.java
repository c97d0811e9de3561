/*
 * Runs album scene recognition in the background for a scan result whose picture came as a file
 * path, a content URI string or a Bitmap. Each entry point first checks the remote album switch.
 * The single-result variants wrap one MaScanResult in a one-element MultiMaScanResult and pass it
 * to the matching multi-result method. That method schedules a SceneTools task with a 1000 ms
 * delay, which gets a bitmap, calls recognizeAlbumScene and recycles the bitmap it made.
 * recognizeAlbumScene takes the Album entry from a JSON config and passes it to
 * ScenePlatform.describeAlbumScene.
 */
package com.alipay.ma.aiboost;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.ma.aiboost.util.SceneTools;
import com.alipay.ma.util.BitmapDecodeUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.mascanengine.AlipayTools;
import com.alipay.mobile.mascanengine.AlipayWalletLogger;
import com.alipay.mobile.mascanengine.BehaviorWrapper;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ScenePlatformManager {
    public static final String Key_Scene_Support_Album = "Scene_Support_Album";
    public static final String Key_Scene_Support_HmCode = "Scene_Support_HmCode";
    public static final String Key_Scene_Support_Long_Press_Scan_Image_Disable = "Scene_Support_Long_Press_Scan_Image_Disable";
    public static final String TAG = "[ScenePlatform]Manager";

    /**
     * Only the text yes, in any case, disables; a null or any other config value leaves long-press
     * scanning enabled.
     */
    private static boolean isLongPressScanImageDisabled() {
        return "yes".equalsIgnoreCase(AlipayTools.getConfig(Key_Scene_Support_Long_Press_Scan_Image_Disable));
    }

    /**
     * Same rule: album recognition runs only when the value equals yes, ignoring case, and null
     * counts as off.
     */
    private static boolean isAlbumSupported() {
        return "yes".equalsIgnoreCase(AlipayTools.getConfig(Key_Scene_Support_Album));
    }

    /**
     * Parses the Scene_Can_Recognize config as a JSON object and sends its Album string, with the
     * scan results, to the scene platform. Example: {"Album":"x"} passes x, while {"Other":1}
     * returns early.
     */
    private static void recognizeAlbumScene(Bitmap bitmap, MultiMaScanResult multiMaScanResult, String innerToken) {
        String albumConfig = AlipayTools.getConfig(ScenePlatform.KEY_Scene_Can_Recognize);
        // No config at all means no album recognition, and nothing is logged.
        if (TextUtils.isEmpty(albumConfig)) {
            return;
        }
        String albumSceneConfig;
        try {
            JSONObject jobj = JSONObject.parseObject(albumConfig);
            if (jobj == null || !jobj.containsKey("Album")) {
                return;
            }
            albumSceneConfig = jobj.getString("Album");
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "asyncSceneRecognize failed" + e.getMessage());
            return;
        }
        SceneTransferObject transferObject = new SceneTransferObject();
        transferObject.scanResults = multiMaScanResult;
        ScenePlatform.describeAlbumScene(innerToken, bitmap, transferObject, albumSceneConfig);
        // The log entry and the behavior record come only after describeAlbumScene returns, so
        // they mark calls that reached the platform.
        AlipayWalletLogger.i(TAG, "syncAlbumSceneRecognize is called, innerToken:" + innerToken);
        BehaviorWrapper.record("ScenePlatform", "scene_can_recognize", innerToken, albumSceneConfig, null, null);
    }

    /**
     * Wraps one result so that the path flow always works on a MultiMaScanResult; the delegate
     * checks the switch a second time.
     */
    public static void asyncSingleAlbumSceneRecognizePath(String filePath, MaScanResult maScanResult, String innerToken) {
        if (isAlbumSupported()) {
            MultiMaScanResult multiMaScanResult = new MultiMaScanResult();
            multiMaScanResult.maScanResults = new MaScanResult[1];
            multiMaScanResult.maScanResults[0] = maScanResult;
            asyncAlbumSceneRecognizePath(filePath, multiMaScanResult, innerToken);
        }
    }

    /**
     * The caller gets no result back; the file is decoded on the worker thread after a 1000 ms
     * delay.
     */
    public static void asyncAlbumSceneRecognizePath(final String filePath, final MultiMaScanResult multiMaScanResult, final String innerToken) {
        if (isAlbumSupported()) {
            SceneTools.asyncRunTask(new Runnable() {
                public final void run() {
                    try {
                        // Any exception from decoding, recognition or recycling is caught below
                        // and logged, so the scheduled task itself never throws.
                        Bitmap bitmap = BitmapDecodeUtil.decodeFile(new File(filePath), null);
                        ScenePlatformManager.recognizeAlbumScene(bitmap, multiMaScanResult, innerToken);
                        // This task created the bitmap, so it recycles it once recognition
                        // returns.
                        bitmap.recycle();
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger().error(ScenePlatformManager.TAG, "asyncAlbumSceneRecognizePath: " + e.getMessage());
                    }
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Same wrapping as the path variant, here for a content URI given as a string.
     */
    public static void asyncSingleAlbumSceneRecognizeFd(Context context, String uriStr, MaScanResult maScanResult, String innerToken) {
        if (isAlbumSupported()) {
            MultiMaScanResult multiMaScanResult = new MultiMaScanResult();
            multiMaScanResult.maScanResults = new MaScanResult[1];
            multiMaScanResult.maScanResults[0] = maScanResult;
            asyncAlbumSceneRecognizeFd(context, uriStr, multiMaScanResult, innerToken);
        }
    }

    /**
     * Opens the URI read-only through the ContentResolver on the worker thread; the catch logs a
     * parse or open failure.
     */
    public static void asyncAlbumSceneRecognizeFd(final Context context, final String uriStr, final MultiMaScanResult multiMaScanResult, final String innerToken) {
        if (isAlbumSupported()) {
            SceneTools.asyncRunTask(new Runnable() {
                public final void run() {
                    try {
                        Uri uri = Uri.parse(uriStr);
                        Bitmap bitmap = BitmapDecodeUtil.decodeFileDescriptor(context.getContentResolver().openFileDescriptor(uri, "r").getFileDescriptor(), null);
                        ScenePlatformManager.recognizeAlbumScene(bitmap, multiMaScanResult, innerToken);
                        bitmap.recycle();
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger().error(ScenePlatformManager.TAG, "asyncAlbumSceneRecognizeFd: " + e.getMessage());
                    }
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Unlike the path and URI variants, this one also returns early when config disables
     * long-press image scanning.
     */
    public static void asyncSingleAlbumSceneRecognize(Bitmap bitmap, MaScanResult maScanResult, String innerToken) {
        if (isAlbumSupported()) {
            if (isLongPressScanImageDisabled()) {
                return;
            }
            MultiMaScanResult multiMaScanResult = new MultiMaScanResult();
            multiMaScanResult.maScanResults = new MaScanResult[1];
            multiMaScanResult.maScanResults[0] = maScanResult;
            asyncAlbumSceneRecognize(bitmap, multiMaScanResult, innerToken);
        }
    }

    /**
     * Checks both switches again, since callers can reach this public method directly.
     */
    public static void asyncAlbumSceneRecognize(final Bitmap bitmap, final MultiMaScanResult multiMaScanResult, final String innerToken) {
        if (isAlbumSupported()) {
            if (!isLongPressScanImageDisabled()) {
                SceneTools.asyncRunTask(new Runnable() {
                    public final void run() {
                        // The task runs 1000 ms later, so the caller may have recycled the bitmap
                        // by then; this check skips it instead of copying a dead bitmap.
                        if (bitmap == null || bitmap.isRecycled()) {
                            AlipayWalletLogger.i(ScenePlatformManager.TAG, "asyncAlbumSceneRecognize is Recycle, return");
                            return;
                        }
                        // Recognition works on a copy, which may be the same object for an immutable
                        // bitmap, so only a distinct copy is recycled and the caller's bitmap is left alone.
                        Bitmap copyBmp = Bitmap.createBitmap(bitmap);
                        ScenePlatformManager.recognizeAlbumScene(copyBmp, multiMaScanResult, innerToken);
                        if (copyBmp != bitmap) {
                            copyBmp.recycle();
                        }
                    }
                }, 1000, TimeUnit.MILLISECONDS);
            }
        }
    }
}
