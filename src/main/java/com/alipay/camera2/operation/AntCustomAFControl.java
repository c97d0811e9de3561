/*
 * Decides whether a touch focus has worked and drives a frame-by-frame custom autofocus search
 * through the scan engine. A check session opens with checkTouchFocusingEffective(..., true). It
 * then collects focus distances from that method and sharpness values from
 * updateFrameCustomAFState, and endCheckTouchFocusingEffective closes it and judges the collected
 * sharpness. Afterwards startAntCustomAF moves afState from 0 to 1, and each later frame given to
 * updateFrameCustomAFState advances it through 1, 2, 4, 6 and back to 0, asking the engine for
 * target positions and passing them to the scan service. The feature only works while it is
 * enabled, the initial position is non-negative, and the device is stable and not zooming.
 */
package com.alipay.camera2.operation;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.bqcscanservice.MPaasScanService;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public class AntCustomAFControl {

    private final static String TAG = "AntCustomAFControl";

    private MPaasScanService scanService;

    /**
     * Starting lens position given to antAfOpen; a negative value keeps the custom AF unavailable.
     */
    private float initialFocusPos;

    /**
     * 蚂蚁 AF算法 指令类型存放位置
     */
    public static final int AF_CMD_GET_INITPOS = 0;
    public static final int AF_CMD_GET_NEXTPOS = 1;
    public static final int AF_CMD_SET_INPUT   = 2;
    public static final int AF_CMD_GET_OUTPUT  = 3;
    public static final int AF_CMD_SET_CLEAN   = 4;
    public static final int AF_CMD_SET_MODE    = 5;

    /**
     * 蚂蚁 AF算法开关
     */
    private boolean enableAntCustomAF    = false;

    /**
     * 摄像头静止状态
     */
    private boolean stable               = true;

    /**
     * Set through update("zooming", ...); while true the custom AF is unavailable.
     */
    private boolean zooming              = false;
    /**
     * 蚂蚁AF快速聚焦检测校验锁：软件聚焦时ture,反之false。 使用 checkTouchFocusingEffective和endCheckTouchFocusingEffective处理
     */
    private AtomicBoolean focusingCheckActive = new AtomicBoolean(false);
    /**
     * 记录当前自定义聚焦Frame的聚焦区域
     */
    private Rect focusCodeArea           = null;
    /**
     * Sharpness of the latest frame measured in a check session, or -1 when none was measured or
     * the focus area was unusable.
     */
    private int  lastFocusingSharpness   = -1;
    /**
     * Sharpness history of the current check session, created lazily, capped at 30 entries with
     * the oldest dropped first, and cleared by resetFocusState.
     */
    private Queue<Integer> sharpnessQueue;
    /**
     * Focus distances reported during the current check session; created lazily, capped and
     * cleared the same way as sharpnessQueue.
     */
    private Queue<Float> focusDistanceQueue;
    /**
     * 自定义AF功能：聚焦状态；0-未开始；1-设置模式；2-移动；4-取结果；6-等待结束
     */
    private volatile int afState = 0;
    /**
     * 自定义AF功能：记录刚切换到聚焦模式的帧序号
     */
    private int frameCounter = 0;

    /**
     * 自定义
     * AF功能：延迟时间
     */
    private long delayTimeMs   = 350;
    /**
     * 自定义AF功能：记录聚焦状态变化时间
     */
    private long stateChangeTime = 0;

    public AntCustomAFControl(float initialFocusPos, MPaasScanService scanService) {
        this.initialFocusPos = initialFocusPos;
        this.scanService = scanService;
    }

    public void setEnableAntCustomAF(boolean enable) {
        this.enableAntCustomAF = enable;
    }

    /**
     * 是否可用，在可用后截帧数据会进行锐度获取
     */
    private boolean isCustomAFAvailable() {
        // checkTouchFocusingEffective, endCheckTouchFocusingEffective, needCheckFocusingFrameInfo
        // and updateFrameCustomAFState all return early when this is false.
        return enableAntCustomAF && initialFocusPos >= 0 && !zooming && stable;
    }

    public int getLastFrameFocusingSharpness() {
        return lastFocusingSharpness;
    }

    /**
     * 更新sensor变化 stable true为静止。可以开始聚焦
     */
    public void update(String property, boolean value) {
        // Sensor updates are dropped while the feature is off, so stable and zooming keep their
        // old values until it is enabled.
        if (!enableAntCustomAF) {
            return;
        }

        // Names match case-insensitively, and any property other than stable or zooming is
        // ignored; logging only happens on an actual change.
        if ("stable".equalsIgnoreCase(property)) {
            if (stable != value) {
                stable = value;
                if (MPaasLogger.isDebuggable()) {
                    MPaasLogger.d(TAG, "update ", property, ",val:", value);
                }
            }
        } else if ("zooming".equalsIgnoreCase(property)) {
            if (zooming != value) {
                zooming = value;
                if (MPaasLogger.isDebuggable()) {
                    MPaasLogger.d(TAG, "update ", property, ",val:", value);
                }
            }
        }
    }

    public void setFocusCodeArea(Rect focusArea) {
        // The area is frozen while a run is in progress (afState non-zero), so the mode flag and
        // the area fed to SET_INPUT stay the same for the whole run.
        if (afState == 0) {
            focusCodeArea = focusArea;
        }
    }

    /**
     * Records one focus distance and reports whether it was accepted. With begin true it opens a
     * session, which is refused if one is already open, and clears earlier samples. With begin
     * false it appends to an open session, which is refused if none is open.
     */
    public synchronized boolean checkTouchFocusingEffective(float focusDistance, boolean begin) {
        if (!isCustomAFAvailable()) {
            return false;
        }
        if (begin) {
            if (focusingCheckActive.get()) {
                return false;
            }

        } else {
            if (!focusingCheckActive.get()) {
                return false;
            }
        }

        // Created here so that isSharpnessStable, which only reads it while a session is open,
        // always finds a queue.
        if (focusDistanceQueue == null) {
            focusDistanceQueue = new LinkedList<>();
        }

        if (begin) {
            focusingCheckActive.set(true);
            resetFocusState();
        } else {
            // Keeps at most 30 distances: the oldest is removed before the add, so the 31st sample
            // evicts the first.
            if (focusDistanceQueue.size() >= 30) {
                focusDistanceQueue.remove();
            }
        }

        focusDistanceQueue.add(focusDistance);

        if (MPaasLogger.isDebuggable()) {
            MPaasLogger.d(TAG, "[DEBUG] callBackFocusDistance focus onCaptureCompleted focusDistance: ", focusDistance, ",firstCheck:", begin, ",size:", focusDistanceQueue.size());
        }
        return true;
    }

    /**
     * Called when a session opens and when endCheckTouchFocusingEffective closes it, so each
     * session starts with empty histories and frameCounter at 0.
     */
    private void resetFocusState() {
        if (focusDistanceQueue != null) {
            focusDistanceQueue.clear();
        }
        if (sharpnessQueue != null) {
            sharpnessQueue.clear();
        }
        lastFocusingSharpness = -1;
        frameCounter = 0;
    }

    /**
     * Closes the session and returns true unless the collected sharpness looks poor. With an open
     * session and needStartCustomAF set, the result is the negation of checkAntCustomAFCondition,
     * and afState is left as it is. The other two paths reset afState to 0 and return true. If the
     * feature is unavailable, it returns true and the session flag and queues are not touched.
     */
    public synchronized boolean endCheckTouchFocusingEffective(boolean needStartCustomAF) {
        if (!isCustomAFAvailable()) {
            return true;
        }

        boolean effective;
        if (focusingCheckActive.get()) {
            if (needStartCustomAF) {
                effective = !checkAntCustomAFCondition();
            } else {
                // A close without needStartCustomAF cancels any running custom AF by returning
                // afState to idle.
                afState = 0;
                effective = true;
            }

            focusingCheckActive.set(false);
        } else {
            afState = 0;
            effective = true;
        }
        MPaasLogger.d(TAG, "Check Focusing sharpness END ,result:", effective, ",normalEnd=", needStartCustomAF);
        // Must run after the judgement, because checkAntCustomAFCondition reads the queues and
        // lastFocusingSharpness that this clears.
        resetFocusState();
        return effective;
    }

    /**
     * Needs an open session, which guarantees focusDistanceQueue exists, and at least five
     * samples. For example, 3.2, 3.5, 3.9, 3.4 and 3.6 span 0.7 and count as stable.
     */
    private boolean isSharpnessStable() {
        // 聚焦距离的最大值与最小值相差不足1.0
        boolean sharpnessStable = false;
        if (focusingCheckActive.get() && focusDistanceQueue.size() >= 5) {
            float[] focusDistanceInfo = new float[3];
            if (computeFloatStats(focusDistanceQueue, focusDistanceInfo)) {
                if (Math.abs(focusDistanceInfo[0] - focusDistanceInfo[1]) < 1.0f) {
                    sharpnessStable = true;
                }
            }
        }
        return sharpnessStable;
    }

    /**
     * Returns true when the session's sharpness looks poor. The latest value must lie in [0,
     * 35000), so the -1 from an unusable area never qualifies. Below 25000 it qualifies on its
     * own. With more than five samples it also qualifies when the history's max-min spread is
     * under 30% of the mean, or when the latest value is under half the maximum.
     */
    private boolean checkAntCustomAFCondition() {
        boolean effective = false;
        // 1.锐度要在合理区间内 2. 锐度无变化或偏低
        if (stable && !zooming && lastFocusingSharpness >= 0 && lastFocusingSharpness < 35000) {
            boolean sharpnessNoChange;
            boolean sharpnessStableSmall = false;
            if (sharpnessQueue != null && sharpnessQueue.size() > 5)  {
                int[] sharpnessInfo = new int[3];
                computeIntStats(sharpnessQueue, sharpnessInfo);
                // Integer arithmetic: max 30000, min 28000 and mean 29000 give 2000 < 8700, so
                // sharpnessNoChange is true; a latest value of 28000 against a max of 60000 gives
                // 28000 < 30000, so sharpnessStableSmall is true.
                sharpnessNoChange = (sharpnessInfo[0] - sharpnessInfo[1]) < sharpnessInfo[2]*3/10;
                sharpnessStableSmall = lastFocusingSharpness < sharpnessInfo[0]*5/10;
                effective = sharpnessNoChange || sharpnessStableSmall;
                MPaasLogger.d(TAG, "checkAntCustomAFCondition sharpnessNoChange:", sharpnessNoChange, ",sharpnessStableSmall:", sharpnessStableSmall);
            } else {
                sharpnessNoChange = false;
            }

            // Low absolute sharpness qualifies on its own, even with five or fewer samples.
            if (lastFocusingSharpness < 25000) {
                sharpnessStableSmall = true;
            }
            effective = sharpnessNoChange || sharpnessStableSmall;

            if (!effective) {
                sharpnessNoChange = isSharpnessStable();
                if (lastFocusingSharpness < 15000 && sharpnessNoChange) {
                    effective = true;
                }
                MPaasLogger.d(TAG, "checkAntCustomAFCondition sharpnessNoChange:", sharpnessNoChange, ",sharpness:", lastFocusingSharpness);
            }
        }
        return effective;
    }

    /**
     * Fills stats with {max, min, integer mean} and returns true; an empty queue returns false and
     * leaves stats untouched. For example, 10, 40 and 25 give {40, 10, 25}.
     */
    private static boolean computeIntStats(Queue<Integer> sharpnessQueue, int[] stats) {
        if (sharpnessQueue.size() <= 0) {
            return false;
        }
        stats[0] = sharpnessQueue.element();
        stats[1] = sharpnessQueue.element();
        stats[2] = 0;
        for(Integer item : sharpnessQueue) {
            if (stats[0] < item) {
                stats[0] = item;
            }
            if (stats[1] > item) {
                stats[1] = item;
            }
            stats[2] += item;
        }
        // Integer division truncates the mean, so 10, 20 and 25 give 55/3 = 18.
        stats[2] = stats[2]/sharpnessQueue.size();
        return true;
    }

    /**
     * Float counterpart of computeIntStats: stats gets {max, min, mean}, and an empty queue
     * returns false.
     */
    private static boolean computeFloatStats(Queue<Float> sharpnessQueue, float[] stats) {
        if (sharpnessQueue.size() <= 0) {
            return false;
        }
        stats[0] = sharpnessQueue.element();
        stats[1] = sharpnessQueue.element();
        stats[2] = 0;
        for(Float item : sharpnessQueue) {
            if (stats[0] < item) {
                stats[0] = item;
            }
            if (stats[1] > item) {
                stats[1] = item;
            }
            stats[2] += item;
        }
        stats[2] = stats[2]/sharpnessQueue.size();
        return true;
    }

    /**
     * Reports whether updateFrameCustomAFState currently has work: only while the feature is
     * available and either a check session is open or a run is in progress.
     */
    public synchronized boolean needCheckFocusingFrameInfo() {
        return isCustomAFAvailable() && (focusingCheckActive.get() || afState > 0);
    }

    /**
     * Starts a run only from idle with no open session; calls during a session or a run are
     * ignored. The run itself advances only in updateFrameCustomAFState.
     */
    public void startAntCustomAF() {
        if (!focusingCheckActive.get() && afState == 0) {
            afState = 1;
            MPaasLogger.d(TAG, "startAntCustomAF...");
        }
    }

    /**
     * Called per frame. While a session is open it measures sharpness inside focusCodeArea and
     * records it; otherwise it advances the state machine by at most one state, except that state
     * 2 can fall through to state 4 in the same frame. runTimeMs is taken before any engine work
     * and becomes the timestamp sent with SET_INPUT.
     */
    public void updateFrameCustomAFState(BQCScanEngine bqcScanEngine, byte[] data, int width, Point focusPoint, float focusDistance) {
        if (!isCustomAFAvailable() || bqcScanEngine == null) {
            return;
        }

        long runTimeMs = SystemClock.elapsedRealtime();
        int sharpness = -1;
        // Publishes -1 first, so the ext info reads -1 for every frame that does not measure
        // sharpness.
        if (scanService != null) {
            scanService.setEngineExtInfo("focusing_sharpness", sharpness);
        }

        if (focusingCheckActive.get()) {
            // Without an area whose right and bottom are non-zero, the engine is not called and -1
            // is queued, which later makes checkAntCustomAFCondition false.
            if (focusCodeArea != null && focusCodeArea.right != 0 && focusCodeArea.bottom != 0) {
                sharpness = bqcScanEngine.focusSharpness(data, width, focusCodeArea.left, focusCodeArea.top, focusCodeArea.right, focusCodeArea.bottom, 0);
            }

            if (sharpnessQueue == null) {
                sharpnessQueue = new LinkedList<>();
            }

            // Same 30-entry cap as the distance history.
            if (sharpnessQueue.size() >= 30) {
                sharpnessQueue.remove();
            }

            sharpnessQueue.add(sharpness);

            lastFocusingSharpness = sharpness;
            if (scanService != null) {
                scanService.setEngineExtInfo("focusing_sharpness", sharpness);
            }
            if (MPaasLogger.isDebuggable()) {
                MPaasLogger.d(TAG, "[DEBUG] updateFrameCustomAFState focusingEffective check, sharpness:" + sharpness + ",size=" + sharpnessQueue.size() + ",area=" + (focusCodeArea != null ? focusCodeArea.toString() : "null"));
            }
        } else if (afState > 0) {
            //当 afState == 0 不做锐度算法
            if (afState == 1) {

                //设置初始Pos
                bqcScanEngine.antAfOpen(width, focusPoint.y, initialFocusPos);

                //设置为对焦模式
                double[] mode = new double[]{focusCodeArea != null ? 1 : 0,focusDistance};
                bqcScanEngine.antAfCmd(AF_CMD_SET_MODE, null, mode, null);

                // The current distance becomes the first requested position. The delay is zeroed,
                // so the waits in states 2 and 6 only last until elapsedRealtime moves past
                // stateChangeTime; nothing in this class sets it back to 350.
                scanService.setNextFocusDistance(focusDistance);
                delayTimeMs = 0;

                MPaasLogger.d(TAG, "#" + frameCounter + " change customAF state to AF_CMD_SET_MODE, Pos= " + focusDistance + ",delayTime=" + delayTimeMs + ",curPos=" + focusDistance);

                stateChangeTime = SystemClock.elapsedRealtime();
                afState = 2;

            } else if (afState == 2 && SystemClock.elapsedRealtime() - stateChangeTime > delayTimeMs) {
                //get next pos
                float[] nextPos = new float[2];
                // The engine fills nextPos. A first element above 0.5 means keep searching at
                // position nextPos[1]; anything else ends the search and moves to state 4 within
                // this same frame.
                bqcScanEngine.antAfCmd(AF_CMD_GET_NEXTPOS, null, null, nextPos);
                float targetPos = -1;
                if (nextPos[0] > 0.5f) {
                    //开启蚂蚁AF算法搜寻清晰场景
                    targetPos = nextPos[1];
                } else {
                    //结束蚂蚁AF算法
                    afState = 4;
                }

                // targetPos stays -1 when the search ended, so no move or input is sent then.
                if (targetPos >= 0) {

                    if (MPaasLogger.isDebuggable()) {
                        MPaasLogger.d(TAG, "#" + frameCounter + " change customAF state to ANT_CUSTOM_STATE_MOVE ," +
                                " targetPos= " + targetPos + ",delayTime=" + delayTimeMs + ",curPos=" + focusDistance
                                + ",lastFocusingCodeArea=" + (focusCodeArea != null ? focusCodeArea.toString() : "null")
                        );
                    }

                    scanService.setNextFocusDistance(targetPos);

                    //计算蚂蚁预处理
                    double[] input = new double[8];
                    // Layout: current distance, target, an area flag (1 when an area is set), the
                    // area's left, top, right and bottom (left as 0 without an area), and the
                    // frame timestamp; the frame bytes are passed with it.
                    input[0] = focusDistance;
                    input[1] = targetPos;
                    input[2] = 0;
                    if (focusCodeArea != null) {
                        input[2] = 1;
                        input[3] = focusCodeArea.left;
                        input[4] = focusCodeArea.top;
                        input[5] = focusCodeArea.right;
                        input[6] = focusCodeArea.bottom;
                    }

                    input[7] = runTimeMs;
                    bqcScanEngine.antAfCmd(AF_CMD_SET_INPUT, data, input, null);
                }
                // Reached in the same frame in which GET_NEXTPOS signalled the end; the engine's
                // chosen final position is read from finalres[1].
                if (afState == 4) {
                    //结束蚂蚁AF
                    float[] finalres = new float[8];
                    bqcScanEngine.antAfCmd(AF_CMD_GET_OUTPUT, null, null, finalres);
                    targetPos = finalres[1];

                    scanService.setNextFocusDistance(targetPos);

                    MPaasLogger.d(TAG, "#" + frameCounter + " change customAF state to ANT_CUSTOM_STATE_SEL1 ," +
                            " next Pos= " + targetPos + ",delayTime=" + delayTimeMs + ",curPos=" + focusDistance);
                    // State 6 waits out delayTimeMs after the final move before returning to idle.
                    afState = 6;
                    stateChangeTime = SystemClock.elapsedRealtime();
                }
            } else if (afState == 6 && SystemClock.elapsedRealtime() - stateChangeTime > delayTimeMs){

                afState = 0;
                MPaasLogger.d(TAG, "#" + frameCounter + " change customAF state to ANT_CUSTOM_STATE_OK, 自定义AF end,delayTime="
                        + delayTimeMs + ",curPos=" + focusDistance);
            }
            // Counts frames spent in a run, for the log lines; resetFocusState sets it back to 0.
            frameCounter++;
        }
    }

    public void destroy() {

    }
}
