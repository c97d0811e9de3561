package cydaria.gtkj.com.customScan;

import android.content.Context;
import android.content.Intent;

/**
 * 扫码帮助类：opens the scan screen and hands its one result (the decoded text as the Intent data,
 * or null) to the callback given with it.
 */
public class ScanHelper {
    private static final ScanHelper INSTANCE = new ScanHelper();
    /**
     * Holds one callback at a time: starting a second scan before the first result replaces the
     * first callback, and that one is never called.
     */
    private ScanCallback scanCallback;

    public interface ScanCallback {
        void onScanResult(Intent data);
    }

    public static ScanHelper getInstance() {
        return INSTANCE;
    }

    public void scan(Context context, ScanCallback callback) {
        this.scanCallback = callback;
        Intent intent = new Intent(context, BaseScanFullActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void notifyScanResult(Intent data) {
        // Cleared before the call, so each callback gets at most one result, and a callback that
        // starts a new scan keeps its new callback.
        ScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onScanResult(data);
        }
    }
}
