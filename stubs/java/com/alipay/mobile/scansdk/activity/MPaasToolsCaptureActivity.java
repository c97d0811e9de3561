// Stand-in for the mPaaS scan SDK (com.alipay.mobile.scansdk.activity): the capture screen that
// shows the app's own scan view, asks for the camera and tells the view when scanning starts or the
// camera cannot be opened. The camera frames are a device and are not rebuilt: no code is decoded
// from the camera here.
package com.alipay.mobile.scansdk.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alipay.mobile.scansdk.ui2.MPCustomScanView;

public class MPaasToolsCaptureActivity extends FragmentActivity {
    private static final int REQUEST_CODE_CAMERA = 0x5c;
    private MPCustomScanView scanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanView = getCustomScanView();
        setContentView(scanView);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * The app's scan view shown on this screen.
     */
    protected MPCustomScanView getCustomScanView() {
        return new MPCustomScanView(this);
    }

    /**
     * Scans again after a result was handled.
     */
    public void restart() {
        startScan();
    }

    private void startScan() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            scanView.onStartScan();
        } else {
            scanView.onCameraOpenFailed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                scanView.onCameraOpenFailed();
            }
        }
    }
}
