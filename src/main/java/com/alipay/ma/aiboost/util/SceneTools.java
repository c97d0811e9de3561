/*
 * Picks the "important" codes from scan results, which are QR always and HMCODE only when the
 * static flag is on, and collects their text. The flag is shared across the process and read on
 * every call, so a change to it affects all later checks. The two asyncRunTask overloads run a
 * Runnable on a fresh scheduled pool that is shut down right after submission.
 */
package com.alipay.ma.aiboost.util;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SceneTools {

    /**
     * Defaults to false, so until it is set, HMCODE results are ignored by all three checks.
     */
    private static boolean supportHmCode = false;

    public static void setSupportHmCode(boolean flag) {
        supportHmCode = flag;
    }

    /**
     * 识别到二维码，或在支持时识别到 HMCODE
     */
    public static boolean isImportantCode(MaScanResult result) {
        // result must be non-null; reading type on a null reference throws NullPointerException.
        return result.type == MaScanType.QR
                || (supportHmCode && result.type == MaScanType.HMCODE);
    }

    public static boolean hasImportantCode(MaScanResult[] results) {
        if (results == null || results.length == 0) {
            return false;
        }

        // Returns at the first QR or enabled HMCODE; every array element must be non-null.
        for (int i = 0; i < results.length; i++) {
            MaScanResult oneResult = results[i];
            if (oneResult.type == MaScanType.QR) {
                return true;
            }
            if (supportHmCode && (oneResult.type == MaScanType.HMCODE)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns an empty list rather than null for null or empty input; it keeps input order and
     * keeps duplicates.
     */
    public static List<String> composeRequestCode(MaScanResult[] results) {
        List<String> scanRes = new ArrayList<String>();

        if (results == null || results.length == 0) {
            return scanRes;
        }

        for (int i = 0; i < results.length; i++) {
            if (results[i].type == MaScanType.QR
                    || (supportHmCode && results[i].type == MaScanType.HMCODE)) {
                String url = results[i].text;
                scanRes.add(url);
            }
        }

        return scanRes;
    }

    public static void asyncRunTask(Runnable task) {
        // Each call builds a new four-thread pool that is shut down once the task is submitted,
        // so its threads end after the task runs.
        ScheduledExecutorService taskExecutor = Executors.newScheduledThreadPool(4);
        taskExecutor.execute(task);
        taskExecutor.shutdown();
    }

    /**
     * With the default ScheduledThreadPoolExecutor policy, delayed tasks still run after shutdown,
     * so the task fires after the delay and the pool then terminates.
     */
    public static void asyncRunTask(Runnable task, long delay, TimeUnit timeUnit) {
        ScheduledExecutorService taskExecutor = Executors.newScheduledThreadPool(4);
        taskExecutor.schedule(task, delay, timeUnit);
        taskExecutor.shutdown();
    }
}
