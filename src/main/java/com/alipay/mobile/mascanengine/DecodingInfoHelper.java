/*
 * Turns each decode result into updates on the scan device state and into optional UI callbacks:
 * code areas to draw, a focus frame to show or remove, exposure settings and a custom autofocus
 * trigger. onGetDecodeInfo does nothing until setEnabled(true) is called. It then records whether
 * a code was found, may forward code areas, and moves through focus states by comparing the
 * device's current state with the state carried by the decode result. Every callback goes through
 * a private helper that acts only when the callback implements IOnMaSDKDecodeInfo and logs any
 * exception instead of throwing it.
 */
package com.alipay.mobile.mascanengine;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.alipay.ma.common.result.ScanDeviceInfo;
import com.alipay.ma.decode.DecodeInfo;
import com.alipay.ma.decode.DecodeType;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.mascanengine.obfuscated.ScanEngineLogger;

import java.util.ArrayList;

public class DecodingInfoHelper {
    public static final String KEY_SHOW_CODE_AREAS        = "show_code_areas";
    public static String       KEY_USE_DECODE_INFO        = "use_decode_info";
    /**
     * Defaults to false, so onGetDecodeInfo and destroy do nothing until setEnabled(true) is
     * called.
     */
    private boolean            enabled                    = false;
    /**
     * Gates code-area drawing in both needShowCodeAreas and onGetDecodeInfo.
     */
    private boolean            showCodeAreas;
    
    /**
     * 配置是否显示中间层扫码区域
     * @param showCodeAreas
     */
    public void setShowCodeArea(boolean showCodeAreas) {
        this.showCodeAreas = showCodeAreas;
    }

    /**
     * 获取配置项
     * @return showCodeAreas
     */
    public boolean getShowCodeAreas() {
        return showCodeAreas;
    }
    
    /**
     * 判断识别结构，是否需要显示扫码区域
     * @param decodeInfo
     * @param callback
     */
    public void needShowCodeAreas(DecodeInfo decodeInfo, MaScanCallback callback) {
        // decodeInfo must be non-null, as it is read without a check; the enabled flag is not
        // consulted here.
        if (this.showCodeAreas) {
            invokeShowMaAreas(callback, decodeInfo.codeRect, decodeInfo.codeType);
        }
    }

    /**
     * 获取扫描结果时的回调，包含了各种状态
     * @param deviceInfo
     * @param decodeInfo
     * @param scanCallback
     */
    public void onGetDecodeInfo(ScanDeviceInfo deviceInfo, DecodeInfo decodeInfo, MaScanCallback scanCallback) {
        if (MPaasLogger.isDebuggable()) {
            ScanEngineLogger.debug("DecodingInfoHelper", "[DEBUG]onGetDecodeInfo: decodeInfo=" + decodeInfo
                    + ", deviceInfo=" + deviceInfo + ", mEnable=" + this.enabled);
        }
        // If the helper is disabled or an input is missing, the device state is left untouched and
        // no callback fires.
        if (!this.enabled || deviceInfo == null || decodeInfo == null) {
            return;
        }

        deviceInfo.updateState(ScanDeviceInfo.State.HAS_CODE.key, decodeInfo.hasCode);
        // HAS_CODE_AREA is true only when the list of code rectangles exists and holds at least
        // one entry.
        deviceInfo.updateState(ScanDeviceInfo.State.HAS_CODE_AREA.key,decodeInfo.codeRect != null && !decodeInfo.codeRect.isEmpty());
        if (showCodeAreas) {
            invokeShowMaAreas(scanCallback, decodeInfo.codeRect, decodeInfo.codeType);
        }
        //根据对焦状态
        String focusState = ScanDeviceInfo.State.int2String(decodeInfo.focusState);
        // A null focus state skips every transition and leaves the stored state as it is.
        // Otherwise the branches below are tried in order and the first match wins. The incoming
        // state is then stored as current, so the next frame compares against it.
        if (focusState != null) {
            if (MPaasLogger.isDebuggable()) {
                ScanEngineLogger.debug("DecodingInfoHelper", "[DEBUG] onGetDecodeInfo: curState=" + deviceInfo.curState.key
                        + ", inState=" + focusState);
            }
            //1. 正常状态-> 对焦中
            if ((deviceInfo.curState == ScanDeviceInfo.State.S_NORMAL || deviceInfo.curState == ScanDeviceInfo.State.S_FOCUSED)
                    && (TextUtils.equals(ScanDeviceInfo.State.S_FOCUSING.key, focusState))) {
                // Moving from normal or focused into focusing raises the FOCUSING flag and asks
                // the UI to show the focus frame at the reported point.
                deviceInfo.updateState(ScanDeviceInfo.State.FOCUSING.key, Boolean.TRUE);
                invokeGet2FPosition(decodeInfo.focusPoint, decodeInfo.focusArea, scanCallback);
            }
            //2. 对焦中 -> 对焦失败/超时
            else if ((deviceInfo.curState == ScanDeviceInfo.State.S_FOCUSING
                || deviceInfo.curState == ScanDeviceInfo.State.S_ANT_FOCUSING
                || deviceInfo.curState == ScanDeviceInfo.State.S_FOCUSED)
                    && TextUtils.equals(ScanDeviceInfo.State.S_CANCELING.key, focusState)) {
                // A canceling state that arrives while focusing, custom focusing or focused
                // removes the focus frame.
                invokeLost2FPosition(scanCallback);
            }
            //3. 对焦中 -> 已对焦
            else if (deviceInfo.curState == ScanDeviceInfo.State.S_FOCUSED
                    && (TextUtils.equals(ScanDeviceInfo.State.S_FOCUSED.key, focusState))) {
                // Exposure time and ISO are sent only as a pair, when both are positive; otherwise
                // a nonzero compensation step is sent. For example, exposureTime 0, iso 100 and
                // step -1 send step -1, and all-zero values send nothing.
                if (decodeInfo.exposureTime > 0 && decodeInfo.iso > 0) {
                    invokeSetExposureTimeAndIso(scanCallback, decodeInfo.exposureTime, decodeInfo.iso);
                } else if (decodeInfo.expCompensationStep != 0) {
                    invokeSetExposureCompensationStep(scanCallback, decodeInfo.expCompensationStep);
                }
            }
            //4. 触发自定义对焦
            else if (deviceInfo.curState == ScanDeviceInfo.State.S_FOCUSING
                    && (TextUtils.equals(ScanDeviceInfo.State.S_ANT_FOCUSING.key, focusState))) {
                // Only a move from focusing straight to custom focusing fires the trigger; custom
                // focusing from any other state just updates the stored state.
                invokeTriggerAntCustomAf(scanCallback);
            }
            else if(TextUtils.equals(ScanDeviceInfo.State.S_ANT_FOCUSING.key, focusState)){
            }
            //更新当前状态
            deviceInfo.updateState(focusState, null);
        }
    }

    /**
     * 销毁时，移除对焦框
     * @param deviceInfo
     * @param scanCallback
     */
    public void destroy(ScanDeviceInfo deviceInfo, MaScanCallback scanCallback) {
        //销毁时，需要取消对焦
        if (this.enabled && scanCallback != null && deviceInfo != null) {
            // The focus frame is removed only when the device reports that it is still focusing.
            if (deviceInfo.focusing) {
                invokeLost2FPosition(scanCallback);
            }
        }
    }
    
    /**
     * 触发自定义对焦回调
     * @param scanCallback
     */
    private static void invokeTriggerAntCustomAf(MaScanCallback scanCallback) {
        // Callbacks that do not implement IOnMaSDKDecodeInfo are skipped silently, and a throwing
        // callback is logged and swallowed so the exception does not reach the decode path.
        if (scanCallback instanceof IOnMaSDKDecodeInfo) {
            try {
                ((IOnMaSDKDecodeInfo) scanCallback).onTriggerAntCustomAF();
            } catch (Exception e) {
                ScanEngineLogger.error("DecodingInfoHelper", "", e);
            }
        }
    }

    /**
     * 显示对焦框API
     * @param point 对焦点
     * @param focusArea 对焦片区坐标
     * @param scanCallback 扫码回调，通知调用者框框
     */
    private static void invokeGet2FPosition(Point point, Rect focusArea, MaScanCallback scanCallback) {
        // Without a focus point no frame is shown; focusArea may be null and is passed through
        // unchanged.
        if (point == null) {
            return;
        }
        if (scanCallback instanceof IOnMaSDKDecodeInfo) {
            try {
                ((IOnMaSDKDecodeInfo) scanCallback).onGet2FPosition(point.x, point.y, focusArea);
            } catch (Exception e) {
                ScanEngineLogger.error("DecodingInfoHelper", "", e);
            }
        }
    }

    /**
     * 移除对焦框API
     * @param scanCallback
     */
    private static void invokeLost2FPosition(MaScanCallback scanCallback) {
        if (scanCallback instanceof IOnMaSDKDecodeInfo) {
            try {
                ((IOnMaSDKDecodeInfo) scanCallback).onLost2FPosition();
            } catch (Exception e) {
                ScanEngineLogger.error("DecodingInfoHelper", "invokeOnGet2FPosition: ", e);
            }
        }
    }

    /**
     * 多码展示
     * 调用API，显示/隐藏识别区域
     * @param scanCallback
     * @param areas
     * @param codeTypes
     */
    private static void invokeShowMaAreas(MaScanCallback scanCallback, ArrayList<Rect> areas, ArrayList<Integer> codeTypes) {
        if (scanCallback instanceof IOnMaSDKDecodeInfo) {
            try {
                // Missing, empty or mismatched lists clear the shown areas with two nulls. For
                // example, two rectangles with one code type clear the areas rather than drawing
                // them.
                if (areas == null || areas.isEmpty() || codeTypes == null || areas.size() != codeTypes.size()) {
                    ((IOnMaSDKDecodeInfo) scanCallback).showMaAreas(null, null);
                    return;
                }
                ArrayList<String> typeNames = new ArrayList<String>();
                for(int i=0; i<codeTypes.size(); i++){
                    // Each numeric code type becomes the name of its DecodeType, at the same index
                    // as its rectangle.
                    typeNames.add(DecodeType.getTypeFromValue(codeTypes.get(i)).name());
                }
                ((IOnMaSDKDecodeInfo) scanCallback).showMaAreas(areas, typeNames);
            } catch (Exception e) {
                ScanEngineLogger.error("DecodingInfoHelper", "invokeShowMaAreas:", e);
            }
        }
    }

    /**
     * 动态调节曝光补偿，调节亮度
     * @param scanCallback
     * @param step
     */
    private static void invokeSetExposureCompensationStep(MaScanCallback scanCallback, int step) {
        if (scanCallback instanceof IOnMaSDKDecodeInfo) {
            try {
                ((IOnMaSDKDecodeInfo) scanCallback).onGetExposureCompensationStep(step);
            } catch (Exception e) {
                ScanEngineLogger.error("DecodingInfoHelper", "invokeSetExposureCompensationStep: ", e);
            }
        }
    }
    private static void invokeSetExposureTimeAndIso(MaScanCallback scanCallback, long exposureTime, int iso) {
        if (scanCallback instanceof IOnMaSDKDecodeInfo) {
            try {
                ((IOnMaSDKDecodeInfo) scanCallback).onGetExposureTimeAndIso(exposureTime, iso);
            } catch (Exception e) {
                ScanEngineLogger.error("DecodingInfoHelper", "invokeSetExposureTimeAndIso: ", e);
            }
        }
    }
    
    /**
     * 配置是否启用
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    /**
     * 当前启用状态
     * @return
     */
    public boolean isEnabled() {
        return this.enabled;
    }
}
