/*
 * Extends the album picture engine so that six decode entry points (path, file descriptor and
 * bitmap, each with a single and a multi result) first get their result from the superclass. When
 * that result carries non-empty text, it is handed with its source image to a ScenePlatformManager
 * recognition call, and the result is then returned unchanged. The single variants test the result
 * itself, while the multi variants test only the first entry of maScanResults. Each recognition
 * call gets a token made of MaDecode.scanInnerToken, an underscore and the result's decodeToken.
 */
package com.alipay.mobile.mascanengine.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alipay.ma.aiboost.ScenePlatformManager;
import com.alipay.ma.decode.MaDecode;
import com.alipay.mobile.mascanengine.AlipayWalletLogger;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;

/**
 * 相册图片服务实现 - 解码成功后触发场景平台识别
 */
class MaPictureEngineServiceImplAlipay extends MaPictureEngineServiceImpl {

    public MaPictureEngineServiceImplAlipay() {}

    /**
     * Null-safe: a null result, or a result with null or empty text, means no recognition call is
     * made.
     */
    private static boolean hasScanText(MaScanResult maScanResult) {
        return maScanResult != null && !TextUtils.isEmpty(maScanResult.text);
    }


    /**
     * True only when the array exists, is non-empty and its first entry has text; later entries
     * are never examined, so a result with text only at index 1 triggers nothing.
     */
    private static boolean hasMultiScanText(MultiMaScanResult multiMaScanResult) {
        return multiMaScanResult != null && multiMaScanResult.maScanResults != null && multiMaScanResult.maScanResults.length > 0
                && hasScanText(multiMaScanResult.maScanResults[0]);
    }

    @Override
    public MaScanResult process(String picPath, boolean useXnn) {
        MaScanResult scanResult = super.process(picPath, useXnn);
        if (hasScanText(scanResult)) {
            // The token joins the two values with an underscore, so scanInnerToken "s1" and
            // decodeToken "d9" give "s1_d9"; the superclass result is returned whether or not this
            // call runs.
            ScenePlatformManager.asyncSingleAlbumSceneRecognizePath(picPath,scanResult,getScanInnerToken()+"_"+scanResult.decodeToken);
        }
        return scanResult;
    }

    @Override
    public MultiMaScanResult processMultiMa(String picPath, int orientation,boolean useXnn) {
        MultiMaScanResult multiMaScanResult = super.processMultiMa(picPath, orientation, useXnn);
        if(hasMultiScanText(multiMaScanResult)){
            // Index 0 is safe here because hasMultiScanText has already proved the array is
            // non-empty.
            ScenePlatformManager.asyncAlbumSceneRecognizePath(picPath,multiMaScanResult,getScanInnerToken()+"_"+multiMaScanResult.maScanResults[0].decodeToken);//调用场景平台识别,只对路径识别
        }
        return multiMaScanResult;
    }

    @Override
    public MaScanResult processByFd(String uriStr, Context context, boolean b) {
        MaScanResult scanResult = super.processByFd(uriStr, context, b);
        if(hasScanText(scanResult)){
            ScenePlatformManager.asyncSingleAlbumSceneRecognizeFd(context,uriStr,scanResult,getScanInnerToken()+"_"+scanResult.decodeToken);
        }
        return scanResult;
    }

    @Override
    public MultiMaScanResult processMultiMaByFd(String uriStr, Context context, int i, boolean b) {
        MultiMaScanResult multiMaScanResult = super.processMultiMaByFd(uriStr, context, i, b);
        if(hasMultiScanText(multiMaScanResult)){
            ScenePlatformManager.asyncAlbumSceneRecognizeFd(context,uriStr,multiMaScanResult,getScanInnerToken()+"_"+multiMaScanResult.maScanResults[0].decodeToken);//调用场景平台识别,只对fd识别
        }
        return multiMaScanResult;
    }

    @Override
    public MaScanResult process(Bitmap bitmap, boolean useXnn) {
        MaScanResult scanResult = super.process(bitmap, useXnn);
        if(hasScanText(scanResult)){
            ScenePlatformManager.asyncSingleAlbumSceneRecognize(bitmap,scanResult,getScanInnerToken()+"_"+scanResult.decodeToken);//调用场景平台识别,只对bitmap识别
        }
        return scanResult;
    }

    @Override
    public MultiMaScanResult processMultiMa(Bitmap bitmap, int orientation, boolean useXnn) {
        // Only the bitmap multi-result path logs its call and the useXnn flag.
        AlipayWalletLogger.d("MaPictureEngineServiceImplAlipay", "processMultiMa called, useXNN:" + String.valueOf(useXnn));
        MultiMaScanResult multiMaScanResult = super.processMultiMa(bitmap, orientation, useXnn);
        if(hasMultiScanText(multiMaScanResult)){
            ScenePlatformManager.asyncAlbumSceneRecognize(bitmap,multiMaScanResult,getScanInnerToken()+"_"+multiMaScanResult.maScanResults[0].decodeToken);//调用场景平台识别,只对bitmap识别
        }
        return multiMaScanResult;
    }

    /**
     * The static field is read on every call, so each token uses the value MaDecode holds at that
     * moment.
     */
    private static String getScanInnerToken() {
        return MaDecode.scanInnerToken;
    }
}
