// Stand-in for the pre-loader library (com.billy.android.preloader): runs a DataLoader on a
// background thread as soon as it is handed in, keeps the result under an id, and passes it on (on
// the main thread) to the listeners that ask for that id, before or after the load has finished.
package com.billy.android.preloader;

import android.os.Handler;
import android.os.Looper;

import com.billy.android.preloader.interfaces.DataListener;
import com.billy.android.preloader.interfaces.DataLoader;
import com.billy.android.preloader.util.PreLoaderLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class PreLoader {

    static final PreLoaderLogger logger = new PreLoaderLogger();

    private static final AtomicInteger ID_MAKER = new AtomicInteger(0);
    private static final Map<Integer, Worker<?>> WORKERS = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Starts the loader at once and returns the id under which its result is kept (ids start at 1,
     * so 0 means "no pre-load").
     */
    public static <DATA> int preLoad(DataLoader<DATA> loader) {
        int id = ID_MAKER.incrementAndGet();
        Worker<DATA> worker = new Worker<>(id, loader);
        WORKERS.put(id, worker);
        worker.start();
        return id;
    }

    /**
     * Hands the result of pre-load id to the listener: right away if it is there, otherwise as
     * soon as the loader finishes. Returns false when no pre-load has that id.
     */
    @SuppressWarnings("unchecked")
    public static <DATA> boolean listenData(int id, DataListener<DATA> listener) {
        Worker<DATA> worker = (Worker<DATA>) WORKERS.get(id);
        if (worker == null) {
            logger.warning("no pre-load with id " + id);
            return false;
        }
        worker.addListener(listener);
        return true;
    }

    /**
     * Drops pre-load id and its listeners.
     */
    public static void destroy(int id) {
        Worker<?> worker = WORKERS.remove(id);
        if (worker != null) {
            worker.destroy();
        }
    }

    public static boolean exists(int id) {
        return WORKERS.containsKey(id);
    }

    public static void showLog(boolean show) {
        logger.showLog(show);
    }

    private static class Worker<DATA> {
        private final int id;
        private final DataLoader<DATA> loader;
        private final List<DataListener<DATA>> listeners = new ArrayList<>();
        private boolean loaded;
        private boolean destroyed;
        private DATA data;

        Worker(int id, DataLoader<DATA> loader) {
            this.id = id;
            this.loader = loader;
        }

        void start() {
            EXECUTOR.execute(() -> {
                DATA result = null;
                try {
                    result = loader.loadData();
                } catch (Throwable e) {
                    logger.throwable(e);
                }
                List<DataListener<DATA>> toCall;
                synchronized (this) {
                    if (destroyed) {
                        return;
                    }
                    data = result;
                    loaded = true;
                    toCall = new ArrayList<>(listeners);
                }
                logger.info("pre-load " + id + " finished");
                for (DataListener<DATA> l : toCall) {
                    deliver(l, result);
                }
            });
        }

        void addListener(DataListener<DATA> listener) {
            if (listener == null) {
                return;
            }
            DATA ready;
            synchronized (this) {
                if (destroyed) {
                    return;
                }
                listeners.add(listener);
                if (!loaded) {
                    return;
                }
                ready = data;
            }
            deliver(listener, ready);
        }

        private void deliver(DataListener<DATA> listener, DATA value) {
            MAIN.post(() -> {
                synchronized (this) {
                    if (destroyed || !listeners.contains(listener)) {
                        return;
                    }
                }
                listener.onDataArrived(value);
            });
        }

        synchronized void destroy() {
            destroyed = true;
            listeners.clear();
            data = null;
        }
    }
}
