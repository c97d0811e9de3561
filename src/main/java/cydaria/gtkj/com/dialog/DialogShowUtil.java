package cydaria.gtkj.com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.ImageUtils;

/**
 * 常用对话框
 */
public class DialogShowUtil {

    /**
     * 加载中对话框, closed by the back key.
     */
    public static BasePopupView showLoadingDialog(Context context, String title) {
        return showLoadingDialog(context, title, true);
    }

    /**
     * 加载中对话框: returns the shown LoadingPopupView; the caller dismisses it. Touching outside
     * never closes it, the back key only when cancelable.
     */
    public static BasePopupView showLoadingDialog(Context context, String title, boolean cancelable) {
        // The popup is destroyed on dismiss, so the returned view cannot be shown again; call this
        // method again for a new one.
        return new XPopup.Builder(context)
                .dismissOnBackPressed(cancelable)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asLoading(title)
                .show();
    }

    /**
     * 查看大图: the picture (a local path or an address on the server) over the whole screen; a
     * tap closes it.
     */
    public static void showBigImage(Context context, String path) {
        // With no context or an empty path, nothing is shown.
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        // Backslashes become slashes, so "a\\b.jpg" loads as "a/b.jpg".
        String p = path.replaceAll("\\\\", "/");
        // The "http" prefix also matches https. Server addresses go through
        // ImageUtils.getGlideUrl, while local paths load as plain strings.
        Object model = p.startsWith("http") ? ImageUtils.getGlideUrl(p) : p;
        showBigImage(context, model);
    }

    /**
     * 查看大图: a picture of the app's own resources.
     */
    public static void showBigImage(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The cast selects the private Object overload; without it this call would recurse into
        // itself.
        showBigImage(context, (Object) resId);
    }

    private static void showBigImage(Context context, Object model) {
        // A new full-screen dialog is built on each call. A tap or the back key closes it.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        Glide.with(context)
                .load(model)
                .placeholder(R.mipmap.load_image)
                .error(R.mipmap.fail_image)
                .into(imageView);
        dialog.show();
    }

    /**
     * 权限被永久拒绝: explains that the named permissions are needed and offers the app's page in
     * the system settings, where they can be granted.
     */
    public static void showPermissionManagerDialog(Context context, String permissionName) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.permission_dialog_title, permissionName))
                .setMessage(context.getString(R.string.permission_dialog_tips, context.getString(R.string.app_name), permissionName))
                .setNegativeButton(R.string.permission_dialog_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.permission_dialog_ok, (dialog, which) -> {
                    dialog.dismiss();
                    // Opens this app's own page in the system settings.
                    AppUtils.launchAppDetailsSettings();
                })
                .show();
    }

    /**
     * 表单未提交时返回: asks before leaving, and closes the screen on OK.
     */
    public static void showFormBackDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.com_tips))
                .setMessage(activity.getString(R.string.str_1057))
                .setNegativeButton(activity.getString(R.string.com_cancel), null)
                .setPositiveButton(activity.getString(R.string.com_ok), (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .show();
    }

    /**
     * 提示对话框 with one OK button.
     */
    public static BasePopupView showTipsDialog(Context context, String title, String message) {
        return TipsDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setOnConfirmClickListener(context.getString(R.string.com_ok), null)
                .build()
                .showDialog();
    }
}
