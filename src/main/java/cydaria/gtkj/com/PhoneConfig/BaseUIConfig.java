/*
 * Common base for configuring the phone-number auth login page. The static init maps a type to a
 * concrete layout config, and each subclass implements configAuthPage to push its settings into
 * the shared PhoneNumberAuthHelper. A subclass calls updateScreenSize before it reads
 * mScreenWidthDp and mScreenHeightDp, which stay 0 until then. onResume is an empty hook for
 * subclasses to override.
 */
package cydaria.gtkj.com.PhoneConfig;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import cydaria.gtkj.com.R;

public abstract class BaseUIConfig {

    public Context mContext;
    public Activity mActivity;
    public PhoneNumberAuthHelper mAuthHelper;

    /**
     * Screen size in dp, adjusted for the orientation the page will use. Only updateScreenSize
     * sets it.
     */
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    /**
     * Type 0 gives the portrait config and 1 the landscape one. Any other value returns null, so
     * callers must check the result.
     */
    public static BaseUIConfig init(int type, Activity activity,
                                    PhoneNumberAuthHelper mAuthHelper) {
        switch (type) {
            case 0:
                return new FullPortConfig(activity, mAuthHelper);
            case 1:
                return new FullLandConfig(activity, mAuthHelper);
            default:
                break;
        }

        return null;
    }

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
        this.mActivity = activity;
        this.mContext = activity.getApplicationContext();
        this.mAuthHelper = mAuthHelper;
    }

    public void onResume() {

    }

    public abstract void configAuthPage();

    /**
     * 创建切换登录方式的文字控件
     */
    protected View initOtherView(int bootomY) {
        // The view is built here but not added to any parent. Its top margin is bootomY dp and its
        // height is 50 dp, and it is centred horizontally when placed in a RelativeLayout.
        TextView switchTextView = new TextView(mActivity);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ConvertUtils.dp2px(50));
        // 设置边距
        params.setMargins(0, ConvertUtils.dp2px(bootomY), 0, 0);
        // 设置相对位置
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // 设置控件文字内容
        switchTextView.setText(R.string.switch_msg);
        // 设置文字颜色
        switchTextView.setTextColor(0xff000000);
        // 设置文字字号
        switchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 绑定添加参数
        switchTextView.setLayoutParams(params);

        return switchTextView;
    }


    /**
     * 转换屏幕的宽与高
     */
    protected void updateScreenSize(int oldOrientation) {

        // Both sizes are converted from pixels to dp before any swapping.
        int screenHeight = ConvertUtils.px2dp((float) (ScreenUtils.getScreenHeight()));
        int screenWidth = ConvertUtils.px2dp((float) (ScreenUtils.getScreenWidth()));

        int screenRotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();

        // BEHIND means the caller has already set the requested orientation on the Activity, so
        // that value is read back instead.
        if (oldOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) { // 未指定具体方向时，使用当前请求的方向
            oldOrientation = mActivity.getRequestedOrientation();
        }
        // A requested orientation overrides the display's real rotation. Landscape variants force
        // ROTATION_90 and portrait variants force ROTATION_180, while any other value keeps the
        // rotation read above.
        switch (oldOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                screenRotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                screenRotation = Surface.ROTATION_180;
                break;
            default:
                break;
        }
        // For 90 and 270 the width and height are exchanged. For example, a 360 x 640 dp reading
        // with a landscape request gives mScreenHeightDp 360 and mScreenWidthDp 640.
        switch (screenRotation) {
            case Surface.ROTATION_0:
                mScreenHeightDp = screenHeight;
                mScreenWidthDp = screenWidth;
                break;
            case Surface.ROTATION_90:
                mScreenHeightDp = screenWidth;
                mScreenWidthDp = screenHeight;
                break;
            case Surface.ROTATION_180:
                mScreenHeightDp = screenHeight;
                mScreenWidthDp = screenWidth;
                break;
            case Surface.ROTATION_270:
                mScreenHeightDp = screenWidth;
                mScreenWidthDp = screenHeight;
                break;
            default:
                break;
        }
    }
}
