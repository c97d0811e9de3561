/*
 * Hosts a QR or barcode scan fragment inside a FragmentActivity and reports the outcome to whoever
 * started the scan. startScan builds arguments from the launch intent, picks NewScanFragment or
 * BaseScanFragment and adds it to the activity with this router attached. The fragment then calls
 * back onScanResult, onScanFinish, onScanBatchFinish, onScanError or onScanCancel. Each callback
 * forwards either to the ScanService found in the micro-application context or to the
 * MPScanServiceImpl singleton, depending on useExtService. The pause, resume, immersive and
 * activity-result methods all branch on useNewUi, which is set by the latest startScan.
 */
package com.alipay.mobile.scansdk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.alipay.android.phone.scancode.export.ScanService;
import com.alipay.android.phone.scancode.export.adapter.MPScanError;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.android.phone.scancode.export.adapter.MPScanStarter;
import com.alipay.android.phone.scancode.export.permission.PermissionDelegate;
import com.alipay.android.phone.scancode.export.ui.ScanExportResources;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;
import com.alipay.mobile.scansdk.util.ImmersionUtil;
import com.alipay.mobile.scansdk.service.MPScanServiceImpl;
import com.alipay.mobile.scansdk.ui.BaseScanFragment;
import com.alipay.mobile.scansdk.ui2.MPCustomScanView;
import com.alipay.mobile.scansdk.ui2.NewScanFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivityScanRouter implements ScanRouter {
    private static final String FRAGMENTS_STATE_KEY = "android:support:fragments";
    private FragmentActivity activity;
    /**
     * Each fragment is created on the first startScan and reused by later calls, so it keeps the
     * arguments and delegate it was first given.
     */
    private BaseScanFragment baseFragment;
    private NewScanFragment newFragment;
    /**
     * Limits the old-UI path to one result notification per scan. startScan clears it, and it is
     * set once a result, pause or resume notification has been sent.
     */
    private boolean resultHandled;
    private boolean translucentStatusBar;
    private boolean useNewUi;
    private boolean useExtService;
    private boolean immersionEnabled;

    public ActivityScanRouter(FragmentActivity fragmentActivity, boolean useExtService) {
        this.activity = fragmentActivity;
        this.useExtService = useExtService;
    }

    public void detach() {
        this.activity = null;
    }

    /**
     * Removing the saved support-fragment state (the same key as FRAGMENTS_STATE_KEY) keeps the
     * activity from restoring previously attached fragments from the bundle. The zero transition
     * also suppresses the opening animation.
     */
    public void prepareForCreate(Bundle bundle) {
        this.activity.overridePendingTransition(0, 0);
        if (bundle != null) {
            bundle.remove("android:support:fragments");
        }
    }

    /**
     * Does nothing once detach has cleared the activity. The arguments copy the intent extras,
     * force the MA scan type and default the UI type to qr. The type switches to bar only when the
     * scanType extra equals bar, ignoring case: scanType=BAR gives key_ma_ui_type=bar, and a
     * missing scanType keeps qr.
     */
    public void startScan(Bundle bundle) {
        if (this.activity != null) {
            this.resultHandled = false;
            Intent intent = this.activity.getIntent();
            Bundle arguments = new Bundle();
            if (!(intent == null || intent.getExtras() == null)) {
                arguments.putAll(intent.getExtras());
            }
            arguments.putString("key_scan_type", "scan_type_ma");
            arguments.putString("key_ma_ui_type", "qr");
            if ("bar".equalsIgnoreCase(arguments.getString("scanType"))) {
                arguments.putString("key_ma_ui_type", "bar");
            }
            this.translucentStatusBar = arguments.getBoolean("translucentStatusBar", false);
            this.useNewUi = arguments.getBoolean("useNewUI", false);
            MPCustomScanView customScanView = null;
            if (this.activity instanceof MPaasToolsCaptureActivity) {
                customScanView = ((MPaasToolsCaptureActivity) this.activity).getCustomScanView();
            }
            PermissionDelegate permissionDelegate = null;
            if (this.activity instanceof PermissionDelegate) {
                permissionDelegate = (PermissionDelegate) this.activity;
            }
            // A custom scan view from MPaasToolsCaptureActivity forces the new UI even when
            // useNewUI is false, because only NewScanFragment is wired to that view.
            this.useNewUi |= customScanView != null;
            // The activity serves as permission delegate when it implements PermissionDelegate.
            // Otherwise the delegate registered on MPScanServiceImpl is used, and only the new UI
            // receives it.
            if (permissionDelegate == null) {
                permissionDelegate = MPScanServiceImpl.getInstance().getPermissionDelegate();
            }
            if (this.useNewUi) {
                // applyImmersive acts only when this flag is set. startScan never resets it, so
                // once set it stays set for this router.
                if (ImmersionUtil.isImmersionSupported()) {
                    this.immersionEnabled = true;
                    arguments.putString("scan_support_immersion", "yes");
                }
                if (this.newFragment == null) {
                    this.newFragment = new NewScanFragment();
                    if (customScanView != null) {
                        this.newFragment.setCustomScanView(customScanView);
                        customScanView.setNewScanFragment(this.newFragment);
                    }
                    this.newFragment.setArguments(arguments);
                    this.newFragment.setRouter(this);
                    this.newFragment.setPermissionDelegate(permissionDelegate);
                }
            } else {
                if (this.translucentStatusBar) {
                    this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                if (this.baseFragment == null) {
                    this.baseFragment = new BaseScanFragment();
                    this.baseFragment.setTranslucentStatusBar(this.translucentStatusBar);
                    this.baseFragment.setArguments(arguments);
                    this.baseFragment.setRouter(this);
                }
            }
            // If the activity already has a content root, the fragment goes straight into
            // android.R.id.content. Otherwise the SDK scan layout is inflated and the fragment
            // goes into its container.
            if (this.activity.findViewById(android.R.id.content) != null) {
                this.activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, this.useNewUi ? this.newFragment : this.baseFragment).commit();
                return;
            }
            this.activity.setContentView(ScanExportResources.layout.mp_scanexport_activity_scan);
            this.activity.getSupportFragmentManager().beginTransaction().add(ScanExportResources.id.scan_frag_container, this.useNewUi ? this.newFragment : this.baseFragment).commit();
        }
    }

    /**
     * Takes effect only for the new UI, after startScan found immersion supported. On Android P
     * and later the window extends into the short-edge display cutout. The translucent status flag
     * is then cleared, fullscreen sticky-immersive visibility is applied, and the flag is added
     * back.
     */
    public void applyImmersive() {
        if (this.useNewUi && this.immersionEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                this.activity.getWindow().setAttributes(attributes);
            }
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void disableEnterAnimation() {
        this.activity.overridePendingTransition(0, 0);
    }

    /**
     * With the new UI, every resume is reported as a cancellation. With the old UI, an unhandled
     * result with no intent is reported at most once until the next startScan.
     */
    public void resumeScan() {
        if (this.useNewUi) {
            onScanCancel();
        } else if (!this.resultHandled) {
            notifyResult(false, null);
            this.resultHandled = true;
        }
    }

    /**
     * Old UI only: a pause before any result reports the scan as unhandled. It shares
     * resultHandled with resumeScan and onScanResult, so at most one such report goes out.
     */
    public void pauseScan() {
        if (!this.useNewUi && !this.resultHandled) {
            notifyResult(false, null);
            this.resultHandled = true;
        }
        this.activity.overridePendingTransition(0, 0);
    }

    /**
     * Forwards to whichever fragment startScan chose, so startScan must have run first.
     */
    public void onScanActivityResult(int requestCode, int resultCode, Intent intent) {
        if (this.useNewUi) {
            this.newFragment.onActivityResult(requestCode, resultCode, intent);
        } else {
            this.baseFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Single routing point for result notifications. It uses the ScanService looked up by
     * interface name when useExtService is true, and the MPScanServiceImpl singleton otherwise.
     */
    private void notifyResult(boolean handled, Intent intent) {
        if (this.useExtService) {
            ((ScanService)
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(ScanService.class.getName())).notifyScanResult(handled, intent);
        } else {
            MPScanServiceImpl.getInstance().notifyScanResult(handled, intent);
        }
    }

    public void restartAutoScan() {
        if (this.useNewUi) {
            this.newFragment.reStartAutoScan();
        }
    }

    /**
     * Maps the engine scan type to the MaType extra. PRODUCT, MEDICINE and EXPRESS give barCode,
     * QR and TB_ANTI_FAKE give qrCode, and anything else gives error; for example, an EXPRESS scan
     * yields barCode.
     */
    private String getResultKind(MaScanResult maScanResult) {
        if (MaScanType.PRODUCT == maScanResult.type || MaScanType.MEDICINE == maScanResult.type || MaScanType.EXPRESS == maScanResult.type) {
            return "barCode";
        }
        if (MaScanType.QR == maScanResult.type || MaScanType.TB_ANTI_FAKE == maScanResult.type) {
            return "qrCode";
        }
        return "error";
    }

    @Override
    public boolean onScanResult(MaScanResult maScanResult) {
        // A null result still counts as handled: the listener gets a null intent, the activity
        // closes without setResult, and false is returned to the caller.
        if (maScanResult == null) {
            notifyResult(true, null);
            this.resultHandled = true;
            this.activity.finish();
            return false;
        }
        String resultKind = getResultKind(maScanResult);
        Intent intent = new Intent();
        // The decoded text becomes the intent's data URI, the type name and its kind go in as
        // extras, and -1 is Activity.RESULT_OK.
        intent.setData(Uri.parse(maScanResult.text));
        intent.putExtra("etaoResultType", String.valueOf(maScanResult.type));
        intent.putExtra("MaType", resultKind);
        this.activity.setResult(-1, intent);
        notifyResult(true, intent);
        this.resultHandled = true;
        this.activity.finish();
        return true;
    }

    @Override
    public void onScanFinish(MaScanResult maScanResult, boolean flag) {
        // The activity is cast to MPScanStarter, so an activity used with this router must
        // implement it or this callback throws ClassCastException.
        MPScanResult scanResult = MPScanResult.fromMaScanResult(maScanResult);
        if (this.useExtService) {
            ((ScanService)
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(ScanService.class.getName())).notifyScanFinish(this.activity, scanResult, (MPScanStarter) this.activity);
        } else {
            MPScanServiceImpl.getInstance().notifyScanFinish(this.activity, scanResult, (MPScanStarter) this.activity);
        }
    }

    @Override
    public void onScanBatchFinish(MaScanResult[] maScanResults, boolean flag) {
        List<MPScanResult> results = new ArrayList<>();
        // Entries whose conversion yields null are dropped, so the list can be shorter than the
        // array, or empty.
        for (MaScanResult maScanResult : maScanResults) {
            MPScanResult scanResult = MPScanResult.fromMaScanResult(maScanResult);
            if (scanResult != null) {
                results.add(scanResult);
            }
        }
        if (this.useExtService) {
            ((ScanService)
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(ScanService.class.getName())).notifyScanFinish(this.activity, results, (MPScanStarter) this.activity);
        } else {
            MPScanServiceImpl.getInstance().notifyScanFinish(this.activity, results, (MPScanStarter) this.activity);
        }
    }

    @Override
    public void onScanError(MPScanError error) {
        // Errors and cancellations follow the same ext-service or singleton routing as
        // notifyResult and pass the activity along.
        if (this.useExtService) {
            ((ScanService)
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(ScanService.class.getName())).notifyScanError(this.activity, error);
        } else {
            MPScanServiceImpl.getInstance().notifyScanError(this.activity, error);
        }
    }

    @Override
    public void onScanCancel() {
        if (this.useExtService) {
            ((ScanService)
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(ScanService.class.getName())).notifyScanCancel(this.activity);
        } else {
            MPScanServiceImpl.getInstance().notifyScanCancel(this.activity);
        }
    }
}
