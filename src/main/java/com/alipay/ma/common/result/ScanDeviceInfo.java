/*
 * Holds the camera, frame-analysis, user-tap, recognition and main-state values used for scan
 * decisions. updateState takes a string key, maps it to a State constant, and routes by the
 * constant's numeric range to one of five updaters. Each updater accepts only the exact boxed type
 * listed for its key and silently ignores anything else. reset restores the device, camera and tap
 * defaults but leaves curState, ISO, exposure, focus distance and recognition fields as they were.
 */
package com.alipay.ma.common.result;

import android.graphics.Point;

import com.alipay.ma.decode.MaDecode;
import com.alipay.mobile.mascanengine.obfuscated.ScanEngineLogger;

/**
 * 用于存放扫码过程中与video相关的各个成员变量。
 */
public class ScanDeviceInfo {
    public static final String TAG = "ScanDeviceInfo";

    /***
     *
     * 主状态机
     */
    public enum State {
        S_NORMAL("s_normal", 0),
        S_FOCUSING("s_focusing", 1),
        S_FOCUSED("s_focused", 2),
        S_CANCELING("s_canceling", 3),
        S_ANT_FOCUSING("s_ant_focusing", 4),
        /**
         * S_STATE_MAX and the other *_MAX constants are the inclusive upper bound of their group;
         * updateState compares values against them, so a new constant needs a value inside its
         * group's range.
         */
        S_STATE_MAX("state_max", 100),

        /***
         * 间接影响状态机的条件
         */
        STABLE("stable", 10000),
        GRAY_VAL("gray", 10001),
        LIGHT_VAL("light", 10002),
        SCENE_VAL("scene", 10003),
        DEVICE_MAX("device_max", 19999),

        /***
         * 相机状态
         */
        FLASH("flash", 20000),
        ZOOMING("zooming", 20001),
        ZOOM_VAL("zoom", 20002),
        FOCUSING("focusing", 20003),
        FOCUS_POS("focus_pos", 20004),
        ISO_DARK("iso_dark", 20005),
        ISO("iso", 20006),
        ISO_MIN("iso_min", 20007),
        ISO_MAX("iso_max", 20008),
        EXPOSURE_TIME("exposure_time", 20009),
        EXPOSURE_TIME_MIN("exposure_time_min", 20010),
        EXPOSURE_TIME_MAX("exposure_time_max", 20011),
        TOUCH_FOCUSING_EFFECTIVE("touch_focusing_effective", 20012),
        FOCUSING_SHARPNESS("focusing_sharpness", 20013),
        FOCUS_DISTANCE("focus_distance", 20014),
        CAMERA_MAX("camera_max", 29999),

        /***
         * 用户操作
         */

        TOUCH("touch", 30003),
        USER_MAX("user_max", 39999),

        /***
         * Recognize状态
         */
        HAS_CODE("hasCode", 40001),
        HAS_CODE_AREA("hasCodeArea", 40002),
        RECOGNIZE_MAX("recognize_max", 49999),

        /**
         * Its value is above RECOGNIZE_MAX, so an unknown key mapped to TOTAL matches no branch in
         * updateState and is ignored.
         */
        TOTAL("total", 1234567890);

        private State(String key, int value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Linear scan returning null when no constant has the value; the *_MAX bounds also map,
         * e.g. 29999 gives "camera_max".
         */
        static public String int2String(int in) {
            for (State s : State.values()) {
                if (s.value == in) {
                    return s.key;
                }
            }
            return null;
        }

        /**
         * Exact, case-sensitive match on key; "Flash" or "" returns TOTAL, not null.
         */
        static public State string2State(String in) {
            for (State s : State.values()) {
                if (s.key.equals(in)) {
                    return s;
                }
            }
            return State.TOTAL;
        }

        public String key;
        public int value;
    }

    /***
     *
     * 用于决策的信息
     *
     * 用户操作：
     * tapPos：当用户点击时
     *
     * video状态
     * curState：主状态机
     * flash：闪光灯
     * zooming：zoom状态
     * zoomValue：zoom值
     * focusing：自动对焦状态
     * isoDark：ISO暗场景
     * iso：曝光ISO
     * isoMin：ISO最小值
     * isoMax：ISO最大值
     * exposureTime：曝光时间
     * stability：画面稳定性检测结果
     * gray：画面灰度
     * scanSceneType: 场景检测结果
     * light: 环境亮度
     *
     */
    public State curState = State.S_NORMAL;         //主状态机
    public boolean flash;                           //闪光灯
    public boolean zooming;                         //zoom状态
    public float zoomValue;                         //zoom值
    public boolean focusing;                        //自动对焦状态
    public int[] tapPos;                            //用户点击时传递，状态切换时清零
    public int isoDark;                           //ISO暗场景
    public int focusingSharpness;
    public float focusDistance;
    public boolean touchFocusingEffective;
    /**
     * Set only by resetCameraState, so it stays false until reset is first called.
     */
    public boolean isCamera2;

    public long exposureTime;						//曝光时间
    public int iso;								//曝光ISO
    public int isoMin;
    public int isoMax;
    public long exposureTimeMin;
    public long exposureTimeMax;


    public boolean hasCode; // 是否有码

   /*
     * 稳定性检测结果
     */
    public boolean stability;

    /**
     * 画面灰度值
     */
    public int gray;

    /**
     * 场景检测结果
     */
    public int scanSceneType;

    /**
     * 是否有码区域
     */
    public boolean hasCodeArea;

    /**
     * 环境亮度
     */
    public float light;

    public ScanDeviceInfo() {
    }

    /**
     * stability defaults to true, and gray and light start at -1 until updates arrive.
     */
    private void resetDeviceState() {
        stability = true;
        gray = -1;
        scanSceneType = 0;
        light = -1;
    }

    /**
     * isCamera2 is recomputed from the static MaDecode.cameraAPI on each reset, so it reflects
     * that value at reset time.
     */
    private void resetCameraState() {
        flash = false;
        zooming = false;
        zoomValue = 1.0f;
        focusing = false;
        touchFocusingEffective = true;
        focusingSharpness = -1;
        isoDark = 0;
        isCamera2 = "camera2".equals(MaDecode.cameraAPI);
    }

    private void resetTapPos() {
        tapPos = null;
    }

    /**
     * Order does not matter, because the three helpers touch disjoint fields.
     */
    public void reset() {
        resetDeviceState();
        resetCameraState();
        resetTapPos();
    }

    /**
     * A value of the wrong boxed type is dropped; for example, Integer 5 for LIGHT_VAL is ignored
     * because only Float is accepted.
     */
    private void updateDeviceState(State s, Object value) {
        if (value == null) {
            return;
        }
        if (s == State.STABLE && value instanceof Boolean) {//稳定性
            stability = (boolean) value;
            return;
        }
        if (s == State.GRAY_VAL && value instanceof Integer) {//灰度值
            gray = (int) value;
            return;
        }
        if (s == State.LIGHT_VAL && value instanceof Float) {//环境亮度
            light = (float) value;
            return;
        }
        if (s == State.SCENE_VAL && value instanceof Integer) {
            scanSceneType = (int) value;
            return;
        }
    }

    private void updateCameraState(State s, Object value) {
        if (value == null) {
            return;
        }
        if (s == State.FLASH && value instanceof Boolean) {
            flash = (boolean) value;
            return;
        }
        if (s == State.ZOOMING && value instanceof Boolean) {
            zooming = (boolean) value;
            return;
        }
        if (s == State.ZOOM_VAL && value instanceof Float) {
            zoomValue = (float) value;
            return;
        }
        if (s == State.FOCUSING && value instanceof Boolean) {
            focusing = (boolean) value;
            return;
        }
        if (s == State.ISO_DARK && value instanceof Integer) {
            isoDark = (int) value;
            return;
        }
        if (s == State.ISO && value instanceof Integer) {
            iso = (int) value;
            return;
        }
        if (s == State.ISO_MIN && value instanceof Integer) {
            isoMin = (int) value;
            return;
        }
        if (s == State.ISO_MAX && value instanceof Integer) {
            isoMax = (int) value;
            return;
        }
        if (s == State.EXPOSURE_TIME && value instanceof Long) {
            exposureTime = (long) value;
            return;
        }
        if (s == State.FOCUS_DISTANCE && value instanceof Float) {
            focusDistance = (float) value;
            return;
        }
        if (s == State.EXPOSURE_TIME_MIN && value instanceof Long) {
            exposureTimeMin = (long) value;
            return;
        }
        if (s == State.EXPOSURE_TIME_MAX && value instanceof Long) {
            exposureTimeMax = (long) value;
            // Caps the maximum at 100000000; for example, 250000000 is stored as 100000000, while
            // values at or below the cap are kept.
            if (exposureTimeMax > 100000000) {
                exposureTimeMax = 100000000L;
            }
            return;
        }
        if (s == State.TOUCH_FOCUSING_EFFECTIVE && value instanceof Boolean) {
            touchFocusingEffective = (boolean) value;
            return;
        }
        if (s == State.FOCUSING_SHARPNESS && value instanceof Integer) {
            focusingSharpness = (int) value;
            return;
        }

    }

    /**
     * Only a null value leaves tapPos unchanged; TOUCH with a non-Point value, or the "user_max"
     * key, clears it.
     */
    private void updateUserState(State s, Object value) {
        if (value == null) {
            return;
        }
        if (s == State.TOUCH && value instanceof Point) {
            // A fresh array is made each time, so an array read earlier from tapPos keeps its old
            // coordinates.
            tapPos = new int[2];
            tapPos[0] = ((Point) value).x;
            tapPos[1] = ((Point) value).y;
            return;
        }
        resetTapPos();
    }

    /**
     * S_FOCUSING and S_FOCUSED keep any pending tap; a "state_max" key would also be stored here
     * as curState.
     */
    public void updateWithState(State newState) {
        if (newState == State.S_NORMAL
                || newState == State.S_CANCELING
                || newState == State.S_ANT_FOCUSING) {
            tapPos = null; //tap消费完
        }
        curState = newState;
    }

    /**
     * Public, and it has no null check because instanceof is false for null, which leaves the
     * flags unchanged.
     */
    public void updateRecognizeState(State s, Object value) {
        if (s == State.HAS_CODE && value instanceof Boolean) {
            hasCode = (boolean) value;
            return;
        }

        if (s == State.HAS_CODE_AREA && value instanceof Boolean) {
            hasCodeArea = (boolean) value;
            return;
        }
    }

    /**
     * 外界可通过updateState来修改video的状态
     *
     * @param key 状态名，对应 State.key
     * @param value stability: Boolean
     *            gray: Integer
     *            scanSceneType: Integer
     *            flash: Boolean
     *            zooming: Boolean
     *            zoomValue: Float
     *            focusing: Boolean
     *            touch: Point
     *            exposureTime: Long
     *            ISO: Integer
     */
    public void updateState(String key, Object value) {
        ScanEngineLogger.debug(TAG, "updateState:" + key + ", " + value);
        // A null key is still logged before it is ignored.
        if (key == null) {
            return;
        }

        // Example: "zoom" maps to ZOOM_VAL 20002, which is above 19999 and at most 29999, so it
        // goes to updateCameraState; "focusing" maps to 20003, the camera FOCUSING, not
        // S_FOCUSING.
        State s = State.string2State(key);
        if (s.value <= State.S_STATE_MAX.value) {
            updateWithState(s);
        } else if (s.value <= State.DEVICE_MAX.value) {
            updateDeviceState(s, value);
        } else if (s.value <= State.CAMERA_MAX.value) {
            updateCameraState(s, value);
        } else if (s.value <= State.USER_MAX.value) {
            updateUserState(s, value);
        } else if (s.value <= State.RECOGNIZE_MAX.value) {
            updateRecognizeState(s, value);
        }
    }
}
