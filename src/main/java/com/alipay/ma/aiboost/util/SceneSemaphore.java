/*
 * Builds a counting semaphore whose permit count is the number of passed scene types with subType
 * "lbs" or "ocr". Callers take one permit or all of them at once. Both acquire paths block, and on
 * interruption they log a warning and return false instead of throwing. The factory returns null
 * for a null or empty list, or when no matching scene type is present, so callers must null-check
 * its result.
 */
package com.alipay.ma.aiboost.util;

import com.alipay.ma.aiboost.SceneType;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * 场景平台信号量, 许可数为 lbs/ocr 场景的数量
 */
public class SceneSemaphore {

    public static final String TAG = "ScenePlatformSemaphore";
    public Semaphore semaphore;
    /**
     * Fixed at construction; acquireAll and releaseAll use it as the total number of permits.
     */
    public int count;

    private SceneSemaphore(int count) {
        this.count = count;
        semaphore = new Semaphore(count);
    }

    public boolean acquire() {
        try {
            semaphore.acquire();
            return true;
        } catch (InterruptedException e) {
            LoggerFactory.getTraceLogger().warn(TAG, "acquire:" + e.getMessage());
        }
        return false;
    }

    public void release() {
        semaphore.release();
    }

    /**
     * Blocks until every permit is free, that is, until each single acquire has been released;
     * with count 2 and one holder, it waits for that holder to release.
     */
    public boolean acquireAll() {
        try {
            semaphore.acquire(count);
            return true;
        } catch (InterruptedException e) {
            LoggerFactory.getTraceLogger().warn(TAG, "acquireAll:" + e.getMessage());
        }
        return false;
    }

    /**
     * Meant to pair with a successful acquireAll; Semaphore adds permits regardless of who holds
     * them, so an unpaired call leaves more than count available.
     */
    public void releaseAll() {
        semaphore.release(count);
    }

    public static SceneSemaphore produceSceneSemaphore(List<SceneType> passedCodeTypes) {
        if (passedCodeTypes == null || passedCodeTypes.size() == 0) {
            return null;
        }

        // Example: subTypes [lbs, qr, ocr] give count 2; [qr] gives 0, and the method returns
        // null.
        int count = 0;
        for (int i = 0; i < passedCodeTypes.size(); i++) {
            if ("lbs".equals(passedCodeTypes.get(i).subType) || "ocr".equals(passedCodeTypes.get(i).subType)) {
                count++;
            }
        }
        if (count > 0) {
            return new SceneSemaphore(count);
        }
        return null;
    }
}
