/*
 * Runs a full-screen code scanner on top of the mPaaS capture activity, using a MyScanView that
 * the SDK obtains through getCustomScanView. Results from a camera-detected code (via the view's
 * icon callback) or from one gallery image picked with Matisse and decoded on a worker thread all
 * pass through onMPScanSuccess. That method moves to the UI thread, wraps the result text as an
 * Intent data URI, hands it to ScanHelper and finishes the activity. When camera permission is
 * missing, an explanatory popup is shown at creation and dismissed once scanning starts, the
 * camera fails, or a permission result arrives. Subclasses can add a bottom view and toggle the
 * back and gallery buttons.
 */
package cydaria.gtkj.com.customScan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.mobile.scansdk.activity.MPaasToolsCaptureActivity;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.callback.MyXXPermissionInterceptor;
import cydaria.gtkj.com.customScan.widgetfull.MyScanView;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.dialog.PermissionMsgDialog;
import cydaria.gtkj.com.utils.PermissionHelper;

import java.util.List;

public class BaseScanFullActivity extends MPaasToolsCaptureActivity {

    /**
     * Built in getCustomScanView and null before that, which setBackVisibility and
     * setGalleryVisibility guard against.
     */
    private MyScanView mScanView;

    /**
     * Marks the Matisse picker result so onActivityResult can tell it apart from other results.
     */
    private static final int REQUEST_CODE_PHOTO = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window draws behind the system bars; the insets
        // listener below then keeps the scan view's controls clear of the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);

        // The popup only explains the camera request; it is dismissed through the scan view
        // callbacks or onRequestPermissionsResult.
        if (!XXPermissions.isGranted(this, Permission.CAMERA)) {
            showPermissionMsgDialog();
        }

        // mScanView must already exist when super.onCreate returns, because the listener is
        // attached to it here.
        ViewCompat.setOnApplyWindowInsetsListener(mScanView, (view, insets) -> {
            Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Only the bottom is padded. For example, a 48px navigation bar gives bottom padding
            // 48, with top and sides left at 0; the insets are returned unconsumed.
            view.setPadding(0, 0, 0, barInsets.bottom);

            return insets;
        });
    }

    /**
     * The SDK's factory for its scan UI: builds the view, attaches the optional bottom view, and
     * routes the view's events back to this activity.
     */
    @Override
    protected com.alipay.mobile.scansdk.ui2.MPCustomScanView getCustomScanView() {
        mScanView = new MyScanView(this);
        // Subclass hook; the default returns null, so no bottom view is added.
        View view = getCustomBottomView();
        if (view != null) {
            mScanView.addFlBottom(view);
        }

        mScanView.setCallback(new MyScanView.Callback() {
            @Override
            public void onBackClicked(View view) {
                onBackPressed();
            }

            @Override
            public void onGalleryClicked(View view) {
                doOpenRead();
            }

            @Override
            public void onMaIconClicked(View view, MPScanResult result) {
                onMPScanSuccess(result);
            }

            @Override
            public void onStartScan() {
                dismissPermissionMsgDialog();
            }

            // With the permission granted, the failure lies with the camera itself, so only a
            // toast is shown. Otherwise the user is sent to the settings dialog.
            @Override
            public void openCameraFailed() {
                dismissPermissionMsgDialog();
                if (XXPermissions.isGranted(BaseScanFullActivity.this, Permission.CAMERA)) {
                    ToastUtils.showShort(R.string.str_1649);
                } else {
                    gotoPermissionSetting();
                }
            }
        });

        return mScanView;
    }

    /**
     * Posts to the UI thread because the gallery path calls this from a worker thread. A null
     * result is still forwarded so the listener is told that nothing was found.
     */
    private void onMPScanSuccess(MPScanResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    onScanSuccess(null);
                } else {
                    Intent intent = new Intent();
                    // The scanned text becomes the Intent's data URI, which is how ScanHelper
                    // receives the content.
                    intent.setData(Uri.parse(result.getText()));
                    onScanSuccess(intent);
                }
            }
        });
    }

    /**
     * Public so subclasses can override it; the activity closes after every notification,
     * including a null one.
     */
    public void onScanSuccess(Intent data) {
        ScanHelper.getInstance().notifyScanResult(data);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code does nothing.
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK) {
            if (data != null) {
                final List<Uri> uriList = Matisse.obtainResult(data);
                // The picker allows only one image, so only the first URI is decoded, off the main
                // thread because decoding an image file is slow.
                if (uriList != null && uriList.size() > 0) {
                    ThreadUtil.runOnSubThread(new Runnable() {
                        @Override
                        public void run() {
                            List<MPScanResult> list = mScanView.scanFromPath(uriList.get(0).toString());
                            onMPScanSuccess(list == null ? null : list.get(0));
                        }
                    });
                }
            }
        }
    }

    public void setBackVisibility(boolean visible) {
        if (mScanView != null) {
            mScanView.setBackVisibility(visible);
        }
    }

    public void setGalleryVisibility(boolean visible) {
        if (mScanView != null) {
            mScanView.setGalleryVisibility(visible);
        }
    }

    /**
     * Removes the icons marking previously detected codes before restarting the scan, so stale
     * markers do not remain; the view must already be built.
     */
    public void restartScan() {
        mScanView.removeAllIconViews();
        restart();
    }

    public View getCustomBottomView() {
        return null;
    }

    /**
     * Opens the single-image picker only when every requested image permission is granted; the
     * interceptor shows the rationale text during the request.
     */
    private void doOpenRead() {
        XXPermissions.with(this)
                .permission(PermissionHelper.getPermissionWithImage())
                .interceptor(new MyXXPermissionInterceptor(StringUtils.getString(R.string.permission_title2), StringUtils.getString(R.string.permission_msg2)))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            Matisse.from(BaseScanFullActivity.this)
                                    .choose(MimeType.ofImage(), false)
                                    .maxSelectable(1)
                                    .showSingleMediaType(true)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_PHOTO);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        // A permanent denial leads to a dialog about managing permissions; a plain
                        // denial offers a retry that calls doOpenRead again.
                        if (doNotAskAgain) {
                            DialogShowUtil.showPermissionManagerDialog(BaseScanFullActivity.this, StringUtils.getString(R.string.permission_storage));
                        } else {
                            new AlertDialog.Builder(BaseScanFullActivity.this)
                                    .setTitle(getString(R.string.register_dialog_title))
                                    .setMessage(getString(R.string.str_1580))
                                    .setNegativeButton(getString(R.string.com_cancel), null)
                                    .setPositiveButton(getString(R.string.str_650), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            doOpenRead();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

    /**
     * The dialog is not cancelable and both buttons finish the scanner. The positive button also
     * opens the app's camera permission settings first.
     */
    private void gotoPermissionSetting() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.permission_dialog_title, getString(R.string.permission_camera)))
                .setMessage(getString(R.string.permission_dialog_tips, getString(R.string.app_name), getString(R.string.permission_camera)))
                .setNegativeButton(R.string.permission_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton(R.string.permission_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        XXPermissions.startPermissionActivity(BaseScanFullActivity.this, Permission.CAMERA);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Assumes mScanView is already built; subclasses use the returned container for their own
     * bottom content.
     */
    public FrameLayout getFlBottom() {
        return mScanView.getFlBottom();
    }

    public MyScanView getScanView() {
        return mScanView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any permission result closes the explainer popup, whether the permission was granted or
        // denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        dismissPermissionMsgDialog();
    }

    /**
     * Null when the popup was never shown, which dismissPermissionMsgDialog checks.
     */
    private BasePopupView permissionMsgDialog;

    private void showPermissionMsgDialog() {

        // The popup is destroyed when dismissed, so each call builds a fresh one.
        permissionMsgDialog = new XPopup.Builder(this).isDestroyOnDismiss(true)
                .asCustom(new PermissionMsgDialog(this, StringUtils.getString(R.string.permission_title1), StringUtils.getString(R.string.permission_msg1)))
                .show();
    }

    private void dismissPermissionMsgDialog() {
        if (permissionMsgDialog != null) {
            permissionMsgDialog.dismiss();
        }
    }
}
