/*
 * Counts how many captures have completed on a Camera2 session so that subclasses can ask, through
 * called(), whether at most one has finished.
 */
package com.alipay.camera2.operation.callback;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public class Camera2CaptureSingleCallback extends CameraCaptureSession.CaptureCallback {
    private int captureCount = 0;

    /**
     * True after zero or one completed capture; from the second completion on it stays false.
     */
    protected boolean called() {
        return captureCount <= 1;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        captureCount = captureCount + 1;
    }
}
