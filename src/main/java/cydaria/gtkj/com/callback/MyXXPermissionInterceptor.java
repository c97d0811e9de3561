/*
 * Wraps a com.hjq.permissions request with an explanatory popup. On launch it shows a
 * PermissionMsgDialog with the given title and message, then starts the request fragment with
 * itself as the interceptor. Grant and denial results pass straight to the callback, and finishing
 * dismisses the popup. The popup is held in one field from launch to finish, so a second launch
 * before finish replaces that reference, and only the newer popup is then dismissed.
 */
package cydaria.gtkj.com.callback;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.PermissionFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.dialog.PermissionMsgDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请
 */
public class MyXXPermissionInterceptor implements OnPermissionInterceptor {
    private CharSequence msg;
    private CharSequence title;
    private BasePopupView dialog;

    public MyXXPermissionInterceptor(CharSequence title, CharSequence msg) {
        this.title = title;
        this.msg = msg;
    }

    @Override
    public void launchPermissionRequest(Activity activity, final List<String> allPermissions, OnPermissionCallback callback) {
        showMsg(activity, title, msg);
        // Passes a copy of the list, so later changes to allPermissions do not reach the fragment.
        PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);
    }

    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback) {
        // With a null callback the result is dropped.
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedPermissions, all);
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onDenied(deniedPermissions, never);
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        // Dismisses the popup whatever the value of skipRequest.
        dismiss();
    }

    private void showMsg(Activity activity, CharSequence title, CharSequence msg) {
        // isDestroyOnDismiss(true) releases the popup when it closes, so each request builds a new
        // one instead of reusing it.
        dialog = new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asCustom(new PermissionMsgDialog(activity, title, msg))
                .show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
