/*
 * Runs scan RPC work in submission order on one background thread named ScanRpcThread, at priority
 * 10. getInstance2 creates the shared instance lazily with double-checked locking, and execute
 * queues tasks on it. close2 shuts the thread down and clears the instance, so the next
 * getInstance2 builds a fresh executor.
 */
package com.alipay.mobile.scansdk.rpc;

import android.os.Process;
import android.util.Log;

import com.alipay.mobile.bqcscanservice.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RpcExecutor {
    private static RpcExecutor instance;
    private ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            final Thread thread = new Thread((ThreadGroup) null, runnable, "ScanRpcThread");
            thread.setPriority(10);
            return thread;
        }
    });
    private static volatile long tid;

    public static final String TAG = "ScanRpcExecutor";

    public static RpcExecutor getInstance2() {
        Log.d(TAG, "getInstance(): " + instance);
        if (instance == null) {
            synchronized (RpcExecutor.class) {
                if (instance == null) {
                    instance = new RpcExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * The first queued task records the worker's Linux thread id. getTid therefore returns 0 until
     * that task has run, and after that the id of the most recently started worker.
     */
    private RpcExecutor() {
        // Save thread id.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (RpcExecutor.class) {
                    tid = Process.myTid();
                }
            }
        });
    }

    public void execute(Runnable runnable) {
        if (executor != null) {
            // After close2 has shut this executor down, a submission through an old reference
            // throws RejectedExecutionException, which is only logged, and the task does not run.
            try {
                executor.execute(runnable);
            } catch (Exception e) {
                Logger.d(TAG, e.getMessage());
            }
        } else {
            Logger.e(TAG, "Executor is dead");
        }
    }

    public static void close2() {
        Logger.d(TAG, "close(): mInstance=null? ", (instance == null));
        synchronized (RpcExecutor.class) {
            if (instance != null) {
                if (instance.executor != null && !instance.executor.isShutdown() && !instance.executor.isTerminated()) {
                    // shutdown lets already queued tasks finish but accepts no new ones.
                    instance.executor.shutdown();
                }
                instance = null;
            }
        }
    }

    public static synchronized long getTid() {
        return tid;
    }
}
