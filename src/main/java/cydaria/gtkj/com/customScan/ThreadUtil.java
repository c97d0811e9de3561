/*
 * Queues each Runnable on one shared background thread, so tasks run one at a time in the order
 * they were submitted.
 */
package cydaria.gtkj.com.customScan;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程工具：runs work off the main thread.
 */
public class ThreadUtil {
    private static final ExecutorService SUB_THREAD = Executors.newSingleThreadExecutor();

    public static void runOnSubThread(Runnable runnable) {
        SUB_THREAD.execute(runnable);
    }
}
